package com.sun.netstorage.mgmt.component.model.api.cim;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * This class will act as an extension to the CIMClassModelBean in
 * order to add add-on functionality to the CIMClassModelBean so
 * that it can be persisted in device repository.
 *
 */
public abstract class CIMClassModelBean extends CIMModelBean
                                        implements Cloneable {

  /**
   * Dummy default constructor for the CIMClassModelBean
   */
  public CIMClassModelBean() {
    super();
  }

  /**
   * Creates a CIMClassModelBean with the given (typed) CIMInstance
   *
   * @param instance the CIMInstance to be represented
   *
   */
  public CIMClassModelBean(CIMInstance instance) {
    super(instance);
  }

  /**
   * This method should be used to set the values of the bean
   * from the ResultSet passed in
   *
   * @param row
   *
   * @throws SQLException
   */
  protected void create(ResultSet row) throws SQLException {
    super.create(row);
    return;
  }


  /**
   * This method is used to build a String that contains the values that are
   * be used as part of an insert statement for the table that backs this bean.
   */
  public String getInsertString() {
    return super.getInsertString();
  }


  /**
   * This method is to return a String containing the names of all the
   * fields that will be inserted into this object when it is first written
   * to the database.  Simply put, this returns the fields that will be passed
   * into the insert statement for this particular object.
   *
   * NOTE: This implementation of the method must return the fields in the same order
   *       that they appear in the output from getInsertString()!!
   */
  public String getInsertColumnNames() {
    return super.getInsertColumnNames();
  }


  /**
   * This method builds the values in the Hashmap that will correspond to the
   * column names 'key's in the table that backs this bean.
   */
  public HashMap getUpdateValues() {
    return super.getUpdateValues();
  }


  /**
   * This method returns a String containing the name of this bean.  This method
   * should be defined in the PersistentObject interface.
   */
  public String getBeanName() {
    // Also used as the table name through getTableName(), so a change here moves persistence to
    // another table.
    return "CIM_ClassModelBean";
  }


  /**
   * This method sets a property using the fully qualified
   * (ie. with the namespace) qualifier name for that property.
   */
  public void setCIMProperty(String fullyQualifiedQualName, CIMValue value)
                                                    throws IllegalArgumentException {
    super.setCIMProperty(fullyQualifiedQualName, value);
  }


  /**
   * This method returns a String containing the fully qualified name
   * for this class.
   */
  public String getFullyQualifiedBeanName() {
    return "com.sun.netstorage.mgmt.component.model.api.cim.CIMClassModelBean";
  }


  /**
   * This method returns a String containing the table name backing this bean.
   */
  public String getTableName() {
    return getBeanName();
  }


  /**
   * This method builds a CIMInstance that will have the
   * properties of this class set to the values contained in this object.
   *
   * @return the vector of CIMInstances created and returned
   *         by calling super.buildCIMInstance().
   *
   */
  protected Vector buildCIMInstance() {
    return super.buildCIMInstance();
  }


  /**
   * Method to tell if this object is the same or not as another using the
   * values in the fields of each object.
   *
   * @param o2 - the other object to compare
   * @returns true if they are equal
   */
  public boolean equals(Object o2) {
    // Any subclass instance passes this check. Equality then rests wholly on CIMModelBean fields.
    if (!(o2 instanceof CIMClassModelBean)) {
      return false;
    }
    return ( super.equals(o2) );
  }

  /**
   * Method to get a hashcode for this object for use in caching...
   *
   * @returns a hashcode based on the fields in this object
   */
  public int hashCode() {
    // Kept in line with equals(), which adds no fields of its own.
    return super.hashCode();
  }

  public Object clone() {
    return super.clone();
  }

  static final String sccs_id = "@(#)CIMClassModelBean.java 1.4   02/01/10 SMI";
}
