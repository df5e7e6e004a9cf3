package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * <p>A CR_VMSolarisStateDatabase represents a class that is a CIM_StorageExtent
 * It has the following defined properties:
 * <ul>
 *     <li> NumReplicas
 * </ul>
 *
 *
 * @version     1.15 02/01/14
 * @see         CIM_StorageExtent
 *
 */

public class CR_VMSolarisStateDatabase extends CIM_StorageExtent
    implements Cloneable {

/**
 * SCCS version and date information
 */
static final String sccs_id="@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /** NumReplicas field */
    public CIMUint32 NumReplicas;
 /**
  * <p>Gets the NumReplicas property.
  *
  */
    public CIMUint32 getNumReplicas() {
            return NumReplicas;
    }
 /**
  * <p>Sets the NumReplicas property.
  *
  */
    public void setNumReplicas(CIMUint32 NumReplicas) {
        this.NumReplicas = NumReplicas;
    }

  /**
   * <p>No-Arg Constructor for CR_VMSolarisStateDatabase
   *
   */
    public CR_VMSolarisStateDatabase() {
        className = "CR_VMSolarisStateDatabase";
    }

  /**
   * <p>Constructor for CR_VMSolarisStateDatabase, which initializes from a CIMInstance.
   *
   */
    public CR_VMSolarisStateDatabase(CIMInstance instance) {
        super(instance);
        // Absent in the instance leaves whatever the helper returns, which may be null.
        this.NumReplicas = super.CIMUint32Property(instance,"NumReplicas");
    }

  /**
   * <p>Initializes this CR_VMSolarisStateDatabase from a ResultSet.
   *
   */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
        this.NumReplicas = CIMUint32.getSQLValue(rs, "NumReplicas");
    }

  /**
   * <p>Returns a valid insert SQL statement for CR_VMSolarisStateDatabase
   *
   *
   * @return    a valid insert SQL statement
   */
    public String getInsertString() {
        StringBuffer result = new StringBuffer();
        result.append(super.getInsertString());
        // The value is appended in the same place that NumReplicas is appended to the column list,
        // so both lists must keep one order.
        result.append(","+CIMUint32.toSQLString(NumReplicas));
        return result.toString();
    }

  /**
   * <p>Returns the column names needed to insert a CR_VMSolarisStateDatabase into the DB.
   *
   *
   * @return    the column names needed to insert a CR_VMSolarisStateDatabase into the DB.
   */
    public String getInsertColumnNames() {
	    // Must match the value order in the insert string.
	    return super.getInsertColumnNames()+", NumReplicas";
    }

  /**
   * <p>Returns the column names that reference other tables from CR_VMSolarisStateDatabase
   *
   *
   * @return    the column names that reference other tables
   */
    public String[] getReferenceColumnNames() {
	    Vector cols = new Vector(Arrays.asList(super.getReferenceColumnNames()));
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
        aMap.put("NumReplicas"       ,CIMUint32.toSQLString(NumReplicas));
        return aMap;
    }

  /**
   * <p>Returns the bean name of this class
   *
   *
   * @return    the bean name of this class
   */
    public String getBeanName() {
        return "CR_VMSolarisStateDatabase";
    }

  /**
   * <p>Returns the fully qualified bean name of this class
   *
   *
   * @return    the fully qualified bean name of this class
   */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_VMSolarisStateDatabase";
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
        Vector q = null;
        CIMQualifier keyQual = new CIMQualifier();
        keyQual.setName("key");
        CIMProperty prop = null;

        prop = CIMUint32.getCIMProperty("NumReplicas",NumReplicas);
        if (prop != null) {
            // No key qualifier is handled here, unlike the reference properties in the association
            // classes; a null value adds no property.
            properties.add(prop);
        }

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
   * <p>Returns whether or not another CR_VMSolarisStateDatabase has all fields the same
   * as this CR_VMSolarisStateDatabase.
   *
   *
   * @param     other  the other object
   * @return    whether or not all fields are the same
   */
    public boolean equals(Object other) {
        if(this == other){
            return true;
        }
        if (!(other instanceof CR_VMSolarisStateDatabase)) {
	        return false;
        }
        CR_VMSolarisStateDatabase cr_vmsolarisstatedatabase = (CR_VMSolarisStateDatabase) other;
        return super.equals(cr_vmsolarisstatedatabase)
            &&
            ((this.NumReplicas == null) ? cr_vmsolarisstatedatabase.getNumReplicas() == null : this.NumReplicas.equals(cr_vmsolarisstatedatabase.getNumReplicas()))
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
        result = 37*result + super.hashCode();
        // A null count adds nothing to the hash.
        if (this.NumReplicas != null) {
            result = 37*result +  this.NumReplicas.hashCode();
        }
        return result;
    }

  /**
   * <p>Returns a clone of this instance
   *
   *
   * @return    a clone of this instance
   */
    public Object clone() {
        CR_VMSolarisStateDatabase cr_vmsolarisstatedatabase = (CR_VMSolarisStateDatabase) super.clone();
        if (this.NumReplicas != null) {
            // The clone gets its own copy of the count.
            cr_vmsolarisstatedatabase.setNumReplicas((CIMUint32)this.NumReplicas.clone());
        }
        return cr_vmsolarisstatedatabase;
    }

  /**
   * <p>Updates all fields in this object to match all fields of
   * this CR_VMSolarisStateDatabase. The other must be non-null and of the same type.
   * This method returns the number of fields that were updated.
   *
   *
   * @param     cr_vmsolarisstatedatabase  the other CR_VMSolarisStateDatabase
   * @return    number of fields that were updated
   */
    public int updateFields(CR_VMSolarisStateDatabase cr_vmsolarisstatedatabase ) {
        int fieldsChanged = super.updateFields(cr_vmsolarisstatedatabase );
        // A null count in the other object is never copied and is not counted as a change.
        if ((this.NumReplicas == null && cr_vmsolarisstatedatabase.getNumReplicas() != null)
            || (this.NumReplicas != null && cr_vmsolarisstatedatabase.getNumReplicas() != null && !this.NumReplicas.equals(cr_vmsolarisstatedatabase.getNumReplicas()))
        ) {
            this.NumReplicas = cr_vmsolarisstatedatabase.getNumReplicas();
            fieldsChanged++;
        }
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
        if (name.equalsIgnoreCase("NumReplicas")) {
            return new CIMValue(this.getNumReplicas() == null ? null : this.getNumReplicas().getCIMValue());
        }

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
        Object value = cv.getValue();

        if (name.equalsIgnoreCase("NumReplicas")) {
            // Only a CIMUint32 is accepted; anything else throws before the field changes.
            if (!(value instanceof CIMUint32))
                throw new IllegalArgumentException("setCIMProperty: NumReplicas requires a CIMUint32 value.");
            setNumReplicas((CIMUint32)value);
        }
        else

        super.setCIMProperty(name, cv);
    }

}
