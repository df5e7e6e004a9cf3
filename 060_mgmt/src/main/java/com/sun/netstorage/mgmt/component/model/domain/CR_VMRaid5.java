package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * <p>A CR_VMRaid5 represents a class that is a CR_StorageRedundancyGroup
 * It has the following defined properties:
 * <ul>
 * </ul>
 *
 *
 * @version     1.15 02/01/14
 * @see         CR_StorageRedundancyGroup
 *
 */

public class CR_VMRaid5 extends CR_StorageRedundancyGroup
    implements Cloneable {

/**
 * SCCS version and date information
 */
static final String sccs_id="@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

  /**
   * <p>No-Arg Constructor for CR_VMRaid5
   *
   */
    public CR_VMRaid5() {
        // Sets the class name used by the inherited logic; this class adds no fields, so every
        // other method only passes through to the superclass.
        className = "CR_VMRaid5";
    }

  /**
   * <p>Constructor for CR_VMRaid5, which initializes from a CIMInstance.
   *
   */
    public CR_VMRaid5(CIMInstance instance) {
        super(instance);
    }

  /**
   * <p>Initializes this CR_VMRaid5 from a ResultSet.
   *
   */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

  /**
   * <p>Returns a valid insert SQL statement for CR_VMRaid5
   *
   *
   * @return    a valid insert SQL statement
   */
    public String getInsertString() {
        StringBuffer result = new StringBuffer();
        result.append(super.getInsertString());
        return result.toString();
    }

  /**
   * <p>Returns the column names needed to insert a CR_VMRaid5 into the DB.
   *
   *
   * @return    the column names needed to insert a CR_VMRaid5 into the DB.
   */
    public String getInsertColumnNames() {
	    return super.getInsertColumnNames();
    }

  /**
   * <p>Returns the column names that reference other tables from CR_VMRaid5
   *
   *
   * @return    the column names that reference other tables
   */
    public String[] getReferenceColumnNames() {
	    Vector cols = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        // Returns a fresh array copied from the superclass list, so changes to it do not reach the
        // superclass.
        return (String[]) cols.toArray(new String[cols.size()]);
    }

  /**
   * <p>Returns a HashMap that can be used to update the DB.
   *
   *
   * @return    an HashMap that can be used to update the DB.
   */
    public HashMap getUpdateValues() {
	    HashMap 		aMap;
        aMap = super.getUpdateValues();
        return aMap;
    }

  /**
   * <p>Returns the bean name of this class
   *
   *
   * @return    the bean name of this class
   */
    public String getBeanName() {
        return "CR_VMRaid5";
    }

  /**
   * <p>Returns the fully qualified bean name of this class
   *
   *
   * @return    the fully qualified bean name of this class
   */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_VMRaid5";
    }

  /**
   * <p>Returns the table name for this class
   *
   *
   * @return new table name for this class
   */
    public String getTableName() {
        return getBeanName();
    }

  /**
   * <p>Create the CIMInstance
   *
   *
   * @return    the CIMInstance
   */
    protected Vector buildCIMInstance(){
        Vector properties = super.buildCIMInstance();
        return properties;
    }

  /**
   * <p>Checks for CIMCompleteness for major fields
   *
   *
   * @return true/false
   */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

  /**
   * <p>Checks for persistence completeness
   *
   *
   * @return true/false
   */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

  /**
   * <p>Returns whether or not another CR_VMRaid5 has all fields the same
   * as this CR_VMRaid5.
   *
   *
   * @param     other  the other object
   * @return    whether or not all fields are the same
   */
    public boolean equals(Object other) {
        if(this == other){
            return true;
        }
        if (!(other instanceof CR_VMRaid5)) {
	        return false;
        }
        CR_VMRaid5 cr_vmraid5 = (CR_VMRaid5) other;
        return super.equals(cr_vmraid5)
        ;
    }

  /**
   * <p>Returns a hash code for this instance
   *
   *
   * @return    a hash code for this instance
   */
    public int hashCode() {
        int result = 17;
        // Adds one mixing step over the superclass hash, so the result differs from the superclass
        // hash for the same state.
        result = 37*result + super.hashCode();
        return result;
    }

  /**
   * <p>Returns a clone of this instance
   *
   *
   * @return    a clone of this instance
   */
    public Object clone() {
        CR_VMRaid5 cr_vmraid5 = (CR_VMRaid5) super.clone();
        return cr_vmraid5;
    }

  /**
   * <p>Updates all fields in this object to match all fields of
   * this CR_VMRaid5. The other must be non-null and of the same type.
   * This method returns the number of fields that were updated.
   *
   *
   * @param     cr_vmraid5  the other CR_VMRaid5
   * @return    number of fields that were updated
   */
    public int updateFields(CR_VMRaid5 cr_vmraid5 ) {
        int fieldsChanged = super.updateFields(cr_vmraid5 );
        return fieldsChanged;
    }

 /**
  * <p>Returns the CIMValue for a property by the given name.
  *
  * @param name property name
  * @return     CIMValue for the property
  * @throws     IllegalArgumentException for an illegal property
  */
    public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
        return super.getCIMProperty(name);
    }

 /**
  * <p>Sets a property to the given CIMValue.
  *
  * @param name property name
  * @param cv   new value for the property
  * @throws     IllegalArgumentException for an illegal property
  */
    public void setCIMProperty(String name, CIMValue cv) throws IllegalArgumentException {
        // Calling getValue makes a null cv throw here even though the value itself is not used.
        Object value = cv.getValue();
        super.setCIMProperty(name, cv);
    }

}
