package com.sun.netstorage.mgmt.component.model;

import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.util.HashMap;

/**
 * This interface is for any application level objects that need
 * to be able to be persisted in device repository.
 *
 */
public interface PersistentObject {

  /**
   * This method should be used to instantiate this object to have
   * the values that were passed in from the ResultSet
   *
   * @param row - the ResultSet containing a row of data relevant to
   *              this persistent object
   * @param tx - the Transaction that was used to load the ResultSet
   *
   * @throws PersistenceException if there is an error creating the object
   *         from the ResultSet
   */
  public void create(ResultSet row, Transaction tx) throws PersistenceException;


  /**
   * This method is to return a String containing the names of all the
   * fields that will be inserted into this object when it is first written
   * to the database.  Simply put, this returns the fields that will be passed
   * into the insert statement for this particular object.
   *
   * NOTE: This implementation of the method must return the fields in the same order
   *       that they appear in the output from getInsertString()!!
   */
  public String getInsertColumnNames();


  /**
   * This method is used to return a String to be used when
   * inserting values into the database.  The values are the
   * return values of methods that have already been executed on this
   * persistent object - called at run time.
   */
  public String getInsertString();

  /**
   * This method should return the name of the bean being backed by this Persistent Object
   */
  public String getBeanName();

  /**
   * This method should return the table name that this object is backed by
   */
  public String getTableName();

  /**
   * This method will be used to build a hashmap containing all the
   * values (in object form) that need to be saved into the database in
   * the update statement
   */
  public HashMap getUpdateValues();

  /**
   * Version identification string for this interface.
   */
  static final String sccs_id = "@(#)PersistentObject.java 1.7   02/01/10 SMI";
}
