package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMClassModelBean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/** Abstract base of the CIM model beans, holding the Caption and
 *  Description properties.
 */
public abstract class CIM_ManagedElement extends CIMClassModelBean implements Cloneable {

    /**
     * Neither field is a key. Both are optional, and the completeness checks do not consider them.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString Caption;
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString Description;
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


    /** Get the value of Caption.
        @return value of Caption.
    */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getCaption() {
        return Caption;
    }

    /** Set the value of Caption.
        @param v  Value to assign to Caption.
    */
    public void setCaption(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString v) {
        this.Caption = v;
    }

    /** Get the value of Description.
        @return value of Description.
    */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getDescription() {
        return Description;
    }

    /** Set the value of Description.
        @param v  Value to assign to Description.
    */
    public void setDescription(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString v) {
        this.Description = v;
    }

    /** Construct a default instance of CIM_ManagedElement.
    */
    public CIM_ManagedElement () {
        // Each concrete subclass's default constructor overwrites this name with its own.
        className = "CIM_ManagedElement";
    }

    /** Construct an instance of CIM_ManagedElement from a CIMInstance.
        @param instance  The <code>CIMInstance</code> that represents this CIM_ManagedElement.
    */
    public CIM_ManagedElement (CIMInstance instance) {
        // The model-bean base class is initialised from the instance first, and then Caption and
        // Description are read by name.
        super (instance);
        this.Caption = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMStringProperty(instance, "Caption");
        this.Description = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMStringProperty(instance, "Description");
    }

    /**
        Expects that the <code>ResultSet</code> exists and is positioned at a
        row containing this objects values. Allows for subclasses to perform
        additional construction.
    */
    protected void create(ResultSet r) throws SQLException {
        super.create(r);
        // The column names "Caption" and "Description" must match those used in
        // getInsertColumnNames and getUpdateValues.
        this.Caption = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMString.getSQLValue(r, "Caption");
        this.Description = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMString.getSQLValue(r, "Description");
    }

    /**
        Returns the string that contains the values for this object to be used in an
        <code>INSERT</code> statement.
    */
    public String getInsertString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        // The order Caption then Description must match getInsertColumnNames. Each value is
        // comma-prefixed after whatever the base class writes.
        sb.append("," + CIMString.toSQLString(this.Caption));
        sb.append("," + CIMString.toSQLString(this.Description));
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
        // This must list columns in the same order as getInsertString appends values.
        sb.append(", Caption");
        sb.append(", Description");
        return sb.toString();
    }

    /**
     *  Get an array of column names whose values must be resolved before
     *  an <code>UPDATE</code> or <code>INSERT</code> statement can be performed on this bean.
     */
    public String[] getReferenceColumnNames() {
        // No reference columns are added at this level. The base class array is copied as is.
        Vector v = new java.util.Vector(java.util.Arrays.asList(super.getReferenceColumnNames()));
        return (String[])v.toArray(new String[v.size()]);
    }

    /**
        Returns a map of column names to their SQL values for an update. All column names from this
        bean and all parent beans are included.
    */
    public HashMap getUpdateValues() {
        // Subclasses build on this map, so every table write includes Caption and Description,
        // even when they are null.
        HashMap hm = super.getUpdateValues();
        hm.put("Caption", CIMString.toSQLString(this.Caption));
        hm.put("Description", CIMString.toSQLString(this.Description));
        return hm;
    }

    /** Returns the bean name for this object.
    */
    public String getBeanName() {
        return "CIM_ManagedElement";
    }

    /** Returns the fully qualified bean name for this object.
    */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_ManagedElement";
    }

    /** Returns the table name for this object.
    */
    public String getTableName() {
        return getBeanName();
    }

    /** Returns a Vector of <code>CIMProperty</code>s of this object.
    */
    protected Vector buildCIMInstance() {
        // A key qualifier is built here but attached to neither property, because neither is a
        // key.
        Vector children = super.buildCIMInstance();
        CIMProperty cp = null;
        CIMQualifier key = null;
        key = new CIMQualifier();
        key.setName("key");

        cp = CIMString.getCIMProperty("Caption", this.Caption);
        // A property is added only when getCIMProperty returns non-null for it.
        if (cp != null) {
            children.add(cp);
        }
        cp = CIMString.getCIMProperty("Description", this.Description);
        if (cp != null) {
            children.add(cp);
        }
        return children;
    }

    /**
     * Returns true if all the key fields of the class have values, false otherwise.
     * 
     * @return <code>true</code> if all the key fields of the class have values,
     * <code>false</code> otherwise
     */
    public boolean isCIMComplete() {
        // No key fields are declared here, so completeness is whatever the base class reports.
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
        if (!(obj instanceof CIM_ManagedElement))
            return false;
        CIM_ManagedElement rhs = (CIM_ManagedElement)obj;
        // Both fields take part, and two nulls compare equal. A subclass's equals calls this
        // first.
        return super.equals(rhs) &&
                (Caption == null ? rhs.getCaption() == null : Caption.equals(rhs.getCaption())) &&
                (Description == null ? rhs.getDescription() == null : Description.equals(rhs.getDescription()));
    }

    /** Returns a hash code value for this class
    * @return  hash code value
    */
    public int hashCode() {
        // A null field is skipped rather than added. With base hash s and both fields null, the
        // result is 17*37 + s, which is 629 + s.
        int hash = 17;
        hash = hash * 37 + super.hashCode();
        if (Caption != null) {
            hash = hash * 37 + Caption.hashCode();
        }
        if (Description != null) {
            hash = hash * 37 + Description.hashCode();
        }
        return hash;
    }

    public Object clone()
    {
        // Non-null fields are cloned, so the copy does not share CIMString objects with this bean.
        CIM_ManagedElement newClass = (CIM_ManagedElement)super.clone();
        if( Caption != null ) {
            newClass.setCaption((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)Caption.clone());
        }
        if( Description != null ) {
            newClass.setDescription((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)Description.clone());
        }

        return newClass;
    }

    /**
     *  Updates this class's fields from another instance.
     *  @param otherBean the instance which is to be used to update this class, all non-null fields in that
     *   instance that differ will replace those in this instance.
     *  @return number of fields updated
     */
    public int updateFields(CIM_ManagedElement otherBean) {
        // A null in otherBean never clears a field. A field is replaced only by a differing
        // non-null value, which adds one to the count.
        int counter = super.updateFields(otherBean);
        if( (this.Caption == null && otherBean.getCaption() != null) ||
            (this.Caption != null && otherBean.getCaption() != null && !this.Caption.equals(otherBean.getCaption())) ) {
            this.Caption = otherBean.getCaption();
            counter++;
        }
        if( (this.Description == null && otherBean.getDescription() != null) ||
            (this.Description != null && otherBean.getDescription() != null && !this.Description.equals(otherBean.getDescription())) ) {
            this.Description = otherBean.getDescription();
            counter++;
        }
        return counter;
    }

    /**
     * Matching ignores case. Unknown names go to the base class.
     */
    public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
        if(propertyName.equalsIgnoreCase("Caption")) {
            return getCaption() == null ? new CIMValue((Object)null) : new CIMValue(getCaption().getCIMValue());
        }else if(propertyName.equalsIgnoreCase("Description")) {
            return getDescription() == null ? new CIMValue((Object)null) : new CIMValue(getDescription().getCIMValue());
        }else {
            return super.getCIMProperty(propertyName);
        }
    }

    public void setCIMProperty(String propertyName, CIMValue value) throws IllegalArgumentException {
        // The value is unwrapped before the name is matched. A non-CIMString value for a known
        // name throws and leaves the field unchanged.
        Object o = value.getValue();
        if(propertyName.equalsIgnoreCase("Caption")) {
            if (! (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString))
                throw new IllegalArgumentException("setCIMProperty: Caption requires a CIMString value.");
            setCaption((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)o);
        }else if(propertyName.equalsIgnoreCase("Description")) {
            if (! (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString))
                throw new IllegalArgumentException("setCIMProperty: Description requires a CIMString value.");
            setDescription((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)o);
        }else {
            super.setCIMProperty(propertyName,value);
        }
    }
}
