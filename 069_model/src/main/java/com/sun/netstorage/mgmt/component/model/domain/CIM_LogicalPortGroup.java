package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/** A group of logical ports; adds no properties of its own to
    CIM_SystemSpecificCollection.
 */
public class CIM_LogicalPortGroup extends CIM_SystemSpecificCollection implements Cloneable {

    /**
     * This is a fixed identification string and is not read in the code shown here.
     */
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


    /** Construct a default instance of CIM_LogicalPortGroup.
    */
    public CIM_LogicalPortGroup () {
        // The default constructor records this class's CIM name in className.
        className = "CIM_LogicalPortGroup";
    }

    /** Construct an instance of CIM_LogicalPortGroup from a CIMInstance.
        @param instance  The <code>CIMInstance</code> that represents this CIM_LogicalPortGroup.
    */
    public CIM_LogicalPortGroup (CIMInstance instance) {
        super (instance);
    }

    /**
        Expects that the <code>ResultSet</code> exists and is positioned at a
        row containing this objects values. Allows for subclasses to perform
        additional construction.
    */
    protected void create(ResultSet r) throws SQLException {
        // This class has no columns of its own, so a row is read entirely by the superclass chain.
        super.create(r);
    }

    /**
        Returns the string that contains the values for this object to be used in an
        <code>INSERT</code> statement.
    */
    public String getInsertString() {
        // Nothing is appended, so the values, and the column names in getInsertColumnNames, are
        // exactly those of the superclass and stay aligned.
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        return sb.toString();
    }

    /**
        Returns the string that contains the column names 
        to be used in an
        <code>INSERT</code> statement.
        @see #getInsertString
    */
    public String getInsertColumnNames() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertColumnNames());
        return sb.toString();
    }

    /**
     *  Get an array of column names whose values must be resolved before
     *  an <code>UPDATE</code> or <code>INSERT</code> statement can be performed on this bean.
     */
    public String[] getReferenceColumnNames() {
        // No reference columns are added. This returns a copy of the superclass array.
        Vector v = new java.util.Vector(java.util.Arrays.asList(super.getReferenceColumnNames()));
        return (String[])v.toArray(new String[v.size()]);
    }

    /**
        Returns a map of column names to their SQL values for an update. All column names from this
        bean and all parent beans are included.
    */
    public HashMap getUpdateValues() {
        // The superclass map is returned unchanged, since this class contributes no columns.
        HashMap hm = super.getUpdateValues();
        return hm;
    }

    /** Returns the bean name for this object.
    */
    public String getBeanName() {
        return "CIM_LogicalPortGroup";
    }

    /** Returns the fully qualified bean name for this object.
    */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalPortGroup";
    }

    /** Returns the table name for this object.
    */
    public String getTableName() {
        // The table name follows the bean name, so this class maps to its own table,
        // CIM_LogicalPortGroup.
        return getBeanName();
    }

    /** Returns a Vector of <code>CIMProperty</code>s of this object.
    */
    protected Vector buildCIMInstance() {
        // No properties are added, so the CIM instance carries only the inherited ones.
        return super.buildCIMInstance();
    }

    /**
     * Returns true if all the key fields of the class have values, false otherwise.
     * 
     * @return <code>true</code> if all the key fields of the class have values,
     * <code>false</code> otherwise
     */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

    /**
     * Returns true if all the key attributes have values, false otherwise.
     * 
     * @return <code>true</code> if all the key attributes have values,
     * <code>false</code> otherwise
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

    /** Tests this class for logical equality with an <code>Object</code>
    * @param obj   The other <code>Object</code> to test for equality
    * @return <code>true</code> if the Objects are equal, <code> false</code> otherwise;
    */
    public boolean equals( Object obj ) {
        if ( this == obj ) return true;
        if (!(obj instanceof CIM_LogicalPortGroup))
            return false;
        CIM_LogicalPortGroup rhs = (CIM_LogicalPortGroup)obj;
        // Equality rests entirely on the inherited fields, but only another CIM_LogicalPortGroup
        // or subclass can be equal.
        return super.equals(rhs);
    }

    /** Returns a hash code value for this class
    * @return  hash code value
    */
    public int hashCode() {
        // Wrapping the superclass hash gives 17*37 + s, which is 629 + s. Equal beans still hash
        // alike, because equals uses only the superclass fields.
        int hash = 17;
        hash = hash * 37 + super.hashCode();
        return hash;
    }

    public Object clone()
    {
        CIM_LogicalPortGroup newClass = (CIM_LogicalPortGroup)super.clone();
        return newClass;
    }

    /**
     *  Updates this class's fields from another instance.
     *  @param otherBean the instance which is to be used to update this class, all non-null fields in that
     *   instance that differ will replace those in this instance.
     *  @return number of fields updated
     */
    public int updateFields(CIM_LogicalPortGroup otherBean) {
        // There are no local fields to merge, so the count is the superclass count.
        int counter = super.updateFields(otherBean);
        return counter;
    }

    public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
        return super.getCIMProperty(propertyName);
    }

    public void setCIMProperty(String propertyName, CIMValue value) throws IllegalArgumentException {
        // The value is unwrapped before delegating, so a null value argument fails here rather
        // than in the superclass.
        value.getValue();
        super.setCIMProperty(propertyName,value);
    }
}
