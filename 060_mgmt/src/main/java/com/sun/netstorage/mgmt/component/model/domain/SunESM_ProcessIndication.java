package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Description: Minimal schema model for SunESM_ProcessIndication
 *
 */
public abstract class SunESM_ProcessIndication extends CIM_ProcessIndication implements Cloneable {

    /**
     * Adds no properties of its own; every method below defers to the superclass, so the persisted
     * and CIM forms match the superclass.
     */
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    //-----------------------------------------------------------------
// Constructor
    //-----------------------------------------------------------------
    /**
     * Create a base SunESM_ProcessIndication
     */
    public SunESM_ProcessIndication() {
        // Only the no-argument constructor sets the class name; the CIMInstance constructor leaves
        // whatever the superclass set.
        super();
        this.className = "SunESM_ProcessIndication";
    }

    //-----------------------------------------------------------------
// Constructor
    //-----------------------------------------------------------------
    /**
     * Create a base SunESM_ProcessIndication
     *
     * @param cimInstance the CIM instance
     */
    public SunESM_ProcessIndication(CIMInstance cimInstance) {
        // The class name is not set here, unlike the no-argument constructor.
        super(cimInstance);
    }

    //-----------------------------------------------------------------
// Methods
    //-----------------------------------------------------------------

    /**
     * Create an object from a ResultSet
     *
     * @param rs ResultSet containing valid data
     * @throws SQLException if a column cannot be read
     */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

    /**
     * Create a string which is used in a sql "insert into tablename"
     * statement that corresponds to this model object.
     *
     * @return String
     */
    public String getInsertString() {
        StringBuffer s = new StringBuffer();
        //  (Note: Subclass first calls it's superclass before touching
        //         itself and it's added values.)
        s.append(super.getInsertString());

        return s.toString();
    }

    /**
     * Create a string which contains the columns names of the insert
     * string that corresponds to this model object.
     *
     * @return String
     */
    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    /**
     * Get an array of column names that can be used in a WHERE statement
     * to uniquely identify this instance.
     *
     * @return String[]
     */
    public String[] getReferenceColumnNames() {
        // Copies the superclass names unchanged; no column is added at this level.
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String[]) v.toArray(new String[v.size()]);
    }

    /**
     * Get a HashMap which contains an array of column name/column value pairs
     * that are needed when a subset of columns in this object need to be
     * updated.
     * <p/>
     * Note: This method goes with
     * <CODE>
     * public int updateFields(SunESM_ProcessIndication objInstance)
     * </CODE>
     *
     * @return HashMap
     */
    public HashMap getUpdateValues() {
        HashMap map = super.getUpdateValues();
        return map;
    }


    /**
     * Get the name of the SunESM_ProcessIndication class
     *
     * @return String containing the string name of the bean class
     */
    public String getBeanName() {
        // Also used as the table name, so subclasses that override getBeanName change the table
        // too.
        return "SunESM_ProcessIndication";
    }

    /**
     * Get the fully qualified class name of the type.
     *
     * @return String containing the name of the class type.
     */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.SunESM_ProcessIndication";
    }


    /**
     * Get the name of the table for this model object.
     *
     * @return String containing the name of the table.
     */
    public String getTableName() {
        return this.getBeanName();
    }

    /**
     * Build the CIM properties which correspond to this model object.
     *
     * @return Vector Vector of CIMProperty entries
     */
    protected Vector buildCIMInstance() {
        // Returns the superclass property vector unchanged, since this class contributes no
        // properties.
        Vector v = super.buildCIMInstance();

        return v;
    }


    /**
     * Boolean flag which determines if the object instance has supplied all
     * the appropriate properties to build a cim object.
     *
     * @return boolean True if composite elements satisfy all cim obligations.
     */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }


    /**
     * Boolean flag which determines if the object instance has supplied all
     * the appropriate properties to build events that correspond to persistence.
     *
     * @return boolean True if composite elements satisfy all persisitence obligations.
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }


    /**
     * Implements Equals
     *
     * @return boolean <CODE>true</CODE> if objects are equal,
     *         <CODE>false</CODE> otherwise
     */
    public boolean equals(Object obj) {
        //  Check for instance of same object
        if (this == obj) {
            return true;
        }

        //  Check if the same class
        if (!(obj instanceof SunESM_ProcessIndication)) {
            return false;
        }

        SunESM_ProcessIndication tst = (SunESM_ProcessIndication) obj;
        return super.equals(tst);
    }


    /**
     * Method hashCode.
     *
     * @see Object#hashCode()
     */
    public int hashCode() {
        //  Use a prime number to help prevent collision
        int nonNullHash = 17;
        int nonNullMultiplier = 37;

        // Example: a superclass hash of 5 gives 37 * 17 + 5 = 634; equal objects get equal hashes
        // because equals also defers to the superclass.
        int FinalHash = nonNullMultiplier * nonNullHash + super.hashCode();
        return FinalHash;
    }


    /**
     * Implements clone
     *
     * @return Object (Cast to SunESM_ProcessIndication)
     *
     * @see Object#clone()
     */
    public Object clone() {
        SunESM_ProcessIndication obj = (SunESM_ProcessIndication) super.clone();
        return obj;
    }

    /**
     * Updates the field properties of this class. (NOTE: This method goes with
     * the method {@link #getUpdateValues getUpdateValues} for efficiency when updating
     * a database.
     *
     * @param updatingObj SunESM_ProcessIndication
     * @return The number of values that were updated in this object.
     */
    public int updateFields(SunESM_ProcessIndication updatingObj) {

        // No fields at this level, so the count is exactly the superclass count.
        int updateCount = super.updateFields(updatingObj);

        return updateCount;
    }

    /**
     * Method getCIMProperty.
     *
     * @param property Name of CIM property to retrieve.
     * @return CIMValue The CIMValue of the desired property.
     * @throws IllegalArgumentException When property is not CIMProperty.
     * @see javax.wbem.cim.CIMInstance#getProperty
     */
    public CIMValue getCIMProperty(String property) throws IllegalArgumentException {

        return super.getCIMProperty(property);
    }


    /**
     * Method setCIMProperty.
     *
     * @param property Name of CIM property to set.
     * @param value    The new value of the given CIM property.
     * @throws IllegalArgumentException When property is not CIMProperty or
     *                                  the value is the wrong object type.
     * @see javax.wbem.cim.CIMInstance#setProperty
     */
    public void setCIMProperty(String property, CIMValue value) throws IllegalArgumentException {
        // Unused except that a null value throws NullPointerException here before the superclass
        // is reached.
        Object v = value.getValue();

        super.setCIMProperty(property, value);
    }


}
