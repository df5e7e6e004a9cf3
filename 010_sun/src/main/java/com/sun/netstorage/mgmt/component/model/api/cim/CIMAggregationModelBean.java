package com.sun.netstorage.mgmt.component.model.api.cim;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;

/**
 * This class will act as an extension to the CIM_AggregationModelBean in
 * order to add add-on functionality to the CIM_AggregationModelBean so
 * that it can be persisted in device repository.
 *
 */
public class CIMAggregationModelBean extends CIMModelBean {

  /**
   * Always the class name literal here; it is never read back from a row in create().
   */
  protected String AggregationName = "CIM_AggregationModelBean";


  /**
   * Creates a new CIMAggregationModelBean
   */
  public CIMAggregationModelBean() {
    super();
  }

  /**
   * Creates a CIMAggregationModelBean with the given
   * (typed) CIMInstance
   *
   * @param instance the CIMInstance to be represented
   *
   */
  public CIMAggregationModelBean(CIMInstance instance) {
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
    // Building an SQL Insert String like this:
    //         "('val1', 42, 'Ƈ', 'aBlobValue', 09.24)"
    StringBuffer buff = new StringBuffer();
    buff.append(super.getInsertString());
    // Must stay in step with getInsertColumnNames(), which adds AggregationName last. The value is
    // quoted without escaping.
    buff.append(",'"+getAggregationName()+"'");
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
    // Appended after the parent's columns to match the value order in getInsertString().
    return super.getInsertColumnNames() + ", AggregationName";
  }


  /**
   * This method builds the values in the Hashmap that will correspond to the
   * column names 'key's in the table that backs this bean.
   */
  public HashMap getUpdateValues() {
    // Adds no entry for AggregationName, so updates never change that column.
    return super.getUpdateValues();
  }


  /**
   * This method returns a String containing the name of this bean.  This method
   * should be defined in the PersistentObject interface.
   */
  public String getBeanName() {
    return "CIM_AggregationModelBean";
  }


  /**
   * This method returns a String containing the fully qualified name
   * for this class.
   */
  public String getFullyQualifiedBeanName() {
    return "com.sun.netstorage.mgmt.component.model.api.cim.CIMAggregationModelBean";
  }


  /**
   * This method returns a String containing the table name backing this bean.
   */
  public String getTableName() {
    // Table name equals the bean name, so renaming the bean also changes the table name.
    return getBeanName();
  }


  public String getAggregationName() {
    return AggregationName;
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
    // Checked before super.equals so that the cast below cannot fail.
    if (!(o2 instanceof CIMAggregationModelBean)) {
      return false;
    }
    return ( super.equals(o2) &&
             (this.getAggregationName().equals( ((CIMAggregationModelBean)o2).getAggregationName()) ) );
  }

  /**
   * Method to get a hashcode for this object for use in caching...
   *
   * @returns a hashcode based on the fields in this object
   */
  public int hashCode() {
    // Uses the usual 17/37 mixing. Its fields match those in equals(), so equal beans hash
    // equally.
    int result = 17;
    result = 37*result + super.hashCode();
    result = 37*result + getAggregationName().hashCode();
    return result;
  }


  public Object clone() {
    CIMAggregationModelBean clonedBean = (CIMAggregationModelBean)super.clone();
    // Copies the string into the cloned bean, replacing the value shared by the shallow
    // super.clone().
    clonedBean.AggregationName = new StringBuffer(getAggregationName()).toString();
    return clonedBean;
  }


  static final String sccs_id = "@(#)CIMAggregationModelBean.java 1.6   02/01/10 SMI";
}
