package com.sun.netstorage.mgmt.component.model.api.cim;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;

/**
 * This class will act as an extension to the CIM_AssociationModelBean in
 * order to add add-on functionality to the CIM_AssociationModelBean so
 * that it can be persisted in device repository.
 *
 */
public class CIMAssociationModelBean extends CIMModelBean
                                     implements Cloneable {

  protected String AssociationName = "CIM_AssociationModelBean";



  /**
   * Creates a new CIMAssociationModelBean
   */
  public CIMAssociationModelBean() {
    super();
  }

  /**
   * Creates a CIMAssociationModelBean with the given
   * (typed) CIMInstance
   *
   * @param instance the CIMInstance to be represented
   *
   */
  public CIMAssociationModelBean(CIMInstance instance) {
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
    // Overwrites the default with the stored column value, but getInsertString writes
    // getBeanName() instead, so a loaded value is not what gets inserted.
    AssociationName = row.getString("AssociationName");
    return;
  }


  /**
   * This method is used to build a String that contains the values that are
   * be used as part of an insert statement for the table that backs this bean.
   */
  public String getInsertString() {
    // Building an SQL Insert String like this:
    //         "('val1', 42, 'Ƈ', 'aBlobValue', 09.24)"
    StringBuffer buff = new StringBuffer();
    buff.append(super.getInsertString());
    // Writes the bean name, not AssociationName. The column order must match
    // getInsertColumnNames().
    buff.append(",'"+getBeanName()+"'");
    return buff.toString();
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
    // Must stay last so that it lines up with the value appended in getInsertString().
    return super.getInsertColumnNames() + ", AssociationName";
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
    return "CIM_AssociationModelBean";
  }


  /**
   * This method returns a String containing the fully qualified name
   * for this class.
   */
  public String getFullyQualifiedBeanName() {
    return "com.sun.netstorage.mgmt.component.model.api.cim.CIMAssociationModelBean";
  }


  public String getAssociationName() {
    return AssociationName;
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
   * This method is used to update the current values of this bean
   * with values of the same fields from the passed in CIMModelBean
   * if they are
   * different.  This can also be thought of as resetting the values of
   * this object with the values passed into this method - if they are different.
   *
   * @param other the CIMModelBean containing values to update
   *        this object with
   * @return the number of field values that were updated
   */
  public int updateFields(CIMModelBean other) {
    return super.updateFields(other);
  }



  /**
   * Method to tell if this object is the same or not as another using the
   * values in the fields of each object.
   *
   * @param o2 - the other object to compare
   * @returns true if they are equal
   */
  public boolean equals(Object o2) {
    if (!(o2 instanceof CIMAssociationModelBean)) {
      return false;
    }
    // Compares AssociationName too, so beans loaded with different stored names are unequal even
    // if the parent fields match.
    return ( super.equals(o2) &&
             (this.getAssociationName().equals( ((CIMAssociationModelBean)o2).getAssociationName()) ) );
  }

  /**
   * Method to get a hashcode for this object for use in caching...
   *
   * @returns a hashcode based on the fields in this object
   */
  public int hashCode() {
    int result = 17;
    result = 37*result + super.hashCode();
    // Keeps the hash consistent with equals by mixing in the same AssociationName field.
    result = 37*result + getAssociationName().hashCode();
    return result;
  }


  public Object clone() {
    CIMAssociationModelBean clonedBean = (CIMAssociationModelBean)super.clone();
    // Throws NullPointerException if create() read a null AssociationName.
    clonedBean.AssociationName = new StringBuffer(AssociationName).toString();
    return clonedBean;
  }

  static final String sccs_id = "@(#)CIMAssociationModelBean.java 1.7   02/01/17 SMI";
}
