package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * This defines a class used to store information for a CIM object.
 */
public class Sun_NWS_IBT3_StorageVolume
        extends CIM_StorageVolume
    implements Cloneable {
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * The no-argument constructor sets className; the CIMInstance constructor does not, so
     * className keeps whatever the superclass sets.
     */
    public Sun_NWS_IBT3_StorageVolume() {
        super();
        // Must match getBeanName so the class name and the table name stay the same string.
        this.className =  "Sun_NWS_IBT3_StorageVolume";
    }

    public Sun_NWS_IBT3_StorageVolume(CIMInstance cimInstance) {
        super(cimInstance);
    }


    /**
     * Fills in the attributes based off of the information in the result set.
     * @param rs a valid result set from the result of a query on the
     *          table of this class.
     * @throws SQLException see rs.getXXX, if there is an issue.  One
     *  will be thrown.
     */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
    }

    /**
     * Used to get a boiler plate string that can be used for inserting
     * data into the database that this object represents.
     * @return an insert statement, as a string, to add the attributes
     * to the database that this object represents.
     */
    public String getInsertString() {
        StringBuffer buf = new StringBuffer();
        buf.append(super.getInsertString());
        return buf.toString();
    }


    /**
     * Returns the name of the attributes that may be inserted into this
     * object.
     * @return the name of the attributes that may be inserted into this
     * object.
     */
    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    /** Retrieves the column names that are inserted that point
     * to another object or column.
     * @return the fields that have foreign references.
     */
    public String [] getReferenceColumnNames() {
        // Copies the superclass column names into a fresh array, so a caller that edits the result
        // cannot change the superclass's array. Add any column names of this class to the Vector
        // before converting it.
        Vector fields = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String [])fields.toArray(new String[fields.size()]);
    }

    /**
     * Returns the values that can be used to update existing data.
     * @return the values that can be used to update existing data.
     */
    public HashMap getUpdateValues() {
        return super.getUpdateValues();
    }

    /**
     * Returns a singular short bean name represented
     * @return a singular short bean name represented
     */
    public String getBeanName() {
        return "Sun_NWS_IBT3_StorageVolume";
    }


    /**
     * Returns the fully qualified class name that represents
     * this object.
     * @return the fully qualified class name that represents
     * this object.
     */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBT3_StorageVolume";
    }

    /**
     * Identifies what the table name is that these
     * attributes may be inserted into.
     * @return what the table name is that these
     * attributes may be inserted into.
     */
    public String getTableName() {
        // The table name is the short bean name, so renaming getBeanName also renames the table
        // this class reads and writes.
        return getBeanName();
    }

    /**
     * Retrieves a CIMInstance of this object
     * @return a CIMInstance that represents this object
     */
    protected Vector buildCIMInstance() {
        return super.buildCIMInstance();
    }

    /**
     * Returns whether the CIM information of this object is complete.
     * @return true if the CIM information is complete, else false.
     */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    /**
     * Returns whether the persistence information of this object is complete.
     * @return true if the persistence information is complete, else false.
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     * @param o the obj being compared against.
     * @return true if o is equal to this object, false otherwise.
     */
    public boolean equals(Object o) {
        if (this == o) return true;

        // The instanceof check also returns false for null, so super.equals is never handed null
        // from here.
        if (!(o instanceof Sun_NWS_IBT3_StorageVolume)) return false;

        // Only state kept by the superclass is compared, because this class adds no fields of its
        // own.
        return super.equals((Sun_NWS_IBT3_StorageVolume)o);
    }

    /**
     * Returns a hash code value for the object.
     * @return a hash code value for the object.
     */
    public int hashCode() {
        int result = 17;
        // Mixes in the superclass hash so equal objects hash alike. Example: a super hash of 5
        // gives 37*17+5 = 634. Overflow wraps silently in int arithmetic.
        result = 37*result + super.hashCode();
        return result;
    }

    /**
     * @return a clone of this object.
     */
    public Object clone() {
        // The cast only narrows the type; callers still receive Object and must cast again.
        return (Sun_NWS_IBT3_StorageVolume) super.clone();
    }

    /**
     * This function updates the fields of the local
     * object from the passed object
     * @param updatedObj a valid Sun_NWS_IBT3_StorageVolume
     */
    public int updateFields(Sun_NWS_IBT3_StorageVolume updatedObj) {
        return super.updateFields(updatedObj);
    }

    public CIMValue getCIMProperty(String name)
            throws IllegalArgumentException {
        return super.getCIMProperty(name);
    }

    public void setCIMProperty(String name,
                               CIMValue val)
        throws IllegalArgumentException {
        // A null val fails here with NullPointerException before the superclass sees the call.
        val.getValue();

        super.setCIMProperty(name, val);
    }
}
