package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/** A base class for Logical Networks.
 */
public class CIM_LogicalNetwork extends CIM_CollectionOfMSEs implements Cloneable {

    /**
     * The first four fields are the key properties: buildCIMInstance qualifies them with "key",
     * and both completeness checks require them to be non-null.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString SystemCreationClassName;
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString SystemName;
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString CreationClassName;
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString Name;
    /**
     * NetworkType and OtherTypeDescription are plain properties. They are not keys, and nothing
     * requires them to be set.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString NetworkType;
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString OtherTypeDescription;
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";


    /** Get the value of SystemCreationClassName.
        @return value of SystemCreationClassName.
    */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getSystemCreationClassName() {
        return SystemCreationClassName;
    }

    /** Set the value of SystemCreationClassName.
        @param v  Value to assign to SystemCreationClassName.
    */
    public void setSystemCreationClassName(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString v) {
        this.SystemCreationClassName = v;
    }

    /** Get the value of SystemName.
        @return value of SystemName.
    */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getSystemName() {
        return SystemName;
    }

    /** Set the value of SystemName.
        @param v  Value to assign to SystemName.
    */
    public void setSystemName(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString v) {
        this.SystemName = v;
    }

    /** Get the value of CreationClassName.
        @return value of CreationClassName.
    */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getCreationClassName() {
        return CreationClassName;
    }

    /** Set the value of CreationClassName.
        @param v  Value to assign to CreationClassName.
    */
    public void setCreationClassName(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString v) {
        this.CreationClassName = v;
    }

    /** Get the value of Name.
        @return value of Name.
    */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getName() {
        return Name;
    }

    /** Set the value of Name.
        @param v  Value to assign to Name.
    */
    public void setName(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString v) {
        this.Name = v;
    }

    /** Get the value of NetworkType.
        @return value of NetworkType.
    */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getNetworkType() {
        return NetworkType;
    }

    /** Set the value of NetworkType.
        @param v  Value to assign to NetworkType.
    */
    public void setNetworkType(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString v) {
        this.NetworkType = v;
    }

    /** Get the value of OtherTypeDescription.
        @return value of OtherTypeDescription.
    */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString getOtherTypeDescription() {
        return OtherTypeDescription;
    }

    /** Set the value of OtherTypeDescription.
        @param v  Value to assign to OtherTypeDescription.
    */
    public void setOtherTypeDescription(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString v) {
        this.OtherTypeDescription = v;
    }

    /** Construct a default instance of CIM_LogicalNetwork.
    */
    public CIM_LogicalNetwork () {
        // Only the default constructor sets className here. The CIMInstance constructor leaves
        // className to the superclass chain.
        className = "CIM_LogicalNetwork";
    }

    /** Construct an instance of CIM_LogicalNetwork from a CIMInstance.
        @param instance  The <code>CIMInstance</code> that represents this CIM_LogicalNetwork.
    */
    public CIM_LogicalNetwork (CIMInstance instance) {
        // The superclass reads its own properties from the instance first, and then this class
        // reads the six properties it declares. A property missing from the instance leaves its
        // field as whatever CIMStringProperty returns.
        super (instance);
        this.SystemCreationClassName = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMStringProperty(instance, "SystemCreationClassName");
        this.SystemName = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMStringProperty(instance, "SystemName");
        this.CreationClassName = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMStringProperty(instance, "CreationClassName");
        this.Name = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMStringProperty(instance, "Name");
        this.NetworkType = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMStringProperty(instance, "NetworkType");
        this.OtherTypeDescription = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMStringProperty(instance, "OtherTypeDescription");
    }

    /**
        Expects that the <code>ResultSet</code> exists and is positioned at a
        row containing this objects values. Allows for subclasses to perform
        additional construction.
    */
    protected void create(ResultSet r) throws SQLException {
        // Parent columns are read before this class's columns. The string column names must match
        // the names used in getInsertColumnNames and getUpdateValues, because they name the same
        // table columns.
        super.create(r);
        this.SystemCreationClassName = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMString.getSQLValue(r, "SystemCreationClassName");
        this.SystemName = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMString.getSQLValue(r, "SystemName");
        this.CreationClassName = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMString.getSQLValue(r, "CreationClassName");
        this.Name = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMString.getSQLValue(r, "Name");
        this.NetworkType = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMString.getSQLValue(r, "NetworkType");
        this.OtherTypeDescription = (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CIMString.getSQLValue(r, "OtherTypeDescription");
    }

    /**
        Returns the string that contains the values for this object to be used in an
        <code>INSERT</code> statement.
    */
    public String getInsertString() {
        // Values are appended in the same order as getInsertColumnNames lists the columns. Adding,
        // removing or reordering a field here without the same change there misaligns the INSERT.
        // Each value starts with a comma, so the superclass is expected to supply at least one
        // leading value.
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        sb.append("," + CIMString.toSQLString(this.SystemCreationClassName));
        sb.append("," + CIMString.toSQLString(this.SystemName));
        sb.append("," + CIMString.toSQLString(this.CreationClassName));
        sb.append("," + CIMString.toSQLString(this.Name));
        sb.append("," + CIMString.toSQLString(this.NetworkType));
        sb.append("," + CIMString.toSQLString(this.OtherTypeDescription));
        return sb.toString();
    }

    /**
        Returns the string that contains the column names 
        to be used in an
        <code>INSERT</code> statement.
        @see #getInsertString
    */
    public String getInsertColumnNames() {
        // This order must stay in step with getInsertString, field for field.
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertColumnNames());
        sb.append(", SystemCreationClassName");
        sb.append(", SystemName");
        sb.append(", CreationClassName");
        sb.append(", Name");
        sb.append(", NetworkType");
        sb.append(", OtherTypeDescription");
        return sb.toString();
    }

    /**
     *  Get an array of column names whose values must be resolved before
     *  an <code>UPDATE</code> or <code>INSERT</code> statement can be performed on this bean.
     */
    public String[] getReferenceColumnNames() {
        // This class adds no reference columns of its own, so the array holds exactly the
        // superclass's names, copied into a new array.
        Vector v = new java.util.Vector(java.util.Arrays.asList(super.getReferenceColumnNames()));
        return (String[])v.toArray(new String[v.size()]);
    }

    /**
        Returns a map of column names to their SQL values for an update. All column names from this
        bean and all parent beans are included.
    */
    public HashMap getUpdateValues() {
        // The map comes from the superclass and gains this class's six columns, so a subclass that
        // calls this also gets every ancestor column. A null field is still put, as whatever
        // toSQLString yields for null.
        HashMap hm = super.getUpdateValues();
        hm.put("SystemCreationClassName", CIMString.toSQLString(this.SystemCreationClassName));
        hm.put("SystemName", CIMString.toSQLString(this.SystemName));
        hm.put("CreationClassName", CIMString.toSQLString(this.CreationClassName));
        hm.put("Name", CIMString.toSQLString(this.Name));
        hm.put("NetworkType", CIMString.toSQLString(this.NetworkType));
        hm.put("OtherTypeDescription", CIMString.toSQLString(this.OtherTypeDescription));
        return hm;
    }

    /** Returns the bean name for this object.
    */
    public String getBeanName() {
        return "CIM_LogicalNetwork";
    }

    /** Returns the fully qualified bean name for this object.
    */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalNetwork";
    }

    /** Returns the table name for this object.
    */
    public String getTableName() {
        // The table is named after the bean, so renaming the bean renames the table it reads and
        // writes.
        return getBeanName();
    }

    /** Returns a Vector of <code>CIMProperty</code>s of this object.
        Key properties carry a "key" qualifier.
    */
    protected Vector buildCIMInstance() {
        // The same "key" qualifier object is added to each of the four key properties below.
        // NetworkType and OtherTypeDescription are added without it.
        Vector children = super.buildCIMInstance();
        CIMProperty cp = null;
        CIMQualifier key = null;
        key = new CIMQualifier();
        key.setName("key");

        cp = CIMString.getCIMProperty("SystemCreationClassName", this.SystemCreationClassName);
        // A property is left out when getCIMProperty returns null for it, so the Vector can hold
        // fewer entries than there are fields.
        if (cp != null) {
            try {
                cp.addQualifier(key);
            } catch (Exception e) {
                // A failure to add the qualifier is only printed, and the property is still added,
                // without the key marking.
                e.printStackTrace();
            }
            children.add(cp);
        }
        cp = CIMString.getCIMProperty("SystemName", this.SystemName);
        if (cp != null) {
            try {
                cp.addQualifier(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            children.add(cp);
        }
        cp = CIMString.getCIMProperty("CreationClassName", this.CreationClassName);
        if (cp != null) {
            try {
                cp.addQualifier(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            children.add(cp);
        }
        cp = CIMString.getCIMProperty("Name", this.Name);
        if (cp != null) {
            try {
                cp.addQualifier(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            children.add(cp);
        }
        cp = CIMString.getCIMProperty("NetworkType", this.NetworkType);
        if (cp != null) {
            children.add(cp);
        }
        cp = CIMString.getCIMProperty("OtherTypeDescription", this.OtherTypeDescription);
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
        // The same four key fields are required here as in isPersistenceComplete and in the
        // qualified properties of buildCIMInstance. Changing the key set means changing all three
        // places.
        return super.isCIMComplete() &&
            this.SystemCreationClassName != null &&
            this.SystemName != null &&
            this.CreationClassName != null &&
            this.Name != null;
    }

    /**
     * Returns true if all the key attributes have values, false otherwise.
     * 
     * @return <code>true</code> if all the key attributes have values,
     * <code>false</code> otherwise
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete() &&
            this.SystemCreationClassName != null &&
            this.SystemName != null &&
            this.CreationClassName != null &&
            this.Name != null;
    }

    /** Tests this class for logical equality with an <code>Object</code>
    * @param obj   The other <code>Object</code> to test for equality
    * @return <code>true</code> if the Objects are equal, <code> false</code> otherwise;
    */
    public boolean equals( Object obj ) {
        // Two fields that are both null count as equal. Every field, key or not, takes part, after
        // the superclass comparison passes.
        if ( this == obj ) return true;
        if (!(obj instanceof CIM_LogicalNetwork))
            return false;
        CIM_LogicalNetwork rhs = (CIM_LogicalNetwork)obj;
        return super.equals(rhs) &&
                (SystemCreationClassName == null ? rhs.getSystemCreationClassName() == null : SystemCreationClassName.equals(rhs.getSystemCreationClassName())) &&
                (SystemName == null ? rhs.getSystemName() == null : SystemName.equals(rhs.getSystemName())) &&
                (CreationClassName == null ? rhs.getCreationClassName() == null : CreationClassName.equals(rhs.getCreationClassName())) &&
                (Name == null ? rhs.getName() == null : Name.equals(rhs.getName())) &&
                (NetworkType == null ? rhs.getNetworkType() == null : NetworkType.equals(rhs.getNetworkType())) &&
                (OtherTypeDescription == null ? rhs.getOtherTypeDescription() == null : OtherTypeDescription.equals(rhs.getOtherTypeDescription()));
    }

    /** Returns a hash code value for this class
    * @return  hash code value
    */
    public int hashCode() {
        // Null fields are skipped rather than hashed as zero. With a superclass hash s and only
        // Name set to n, the result is (17*37 + s)*37 + n, which is (629 + s)*37 + n. Any field
        // compared in equals must also feed this hash, so equal beans hash alike.
        int hash = 17;
        hash = hash * 37 + super.hashCode();
        if (SystemCreationClassName != null) {
            hash = hash * 37 + SystemCreationClassName.hashCode();
        }
        if (SystemName != null) {
            hash = hash * 37 + SystemName.hashCode();
        }
        if (CreationClassName != null) {
            hash = hash * 37 + CreationClassName.hashCode();
        }
        if (Name != null) {
            hash = hash * 37 + Name.hashCode();
        }
        if (NetworkType != null) {
            hash = hash * 37 + NetworkType.hashCode();
        }
        if (OtherTypeDescription != null) {
            hash = hash * 37 + OtherTypeDescription.hashCode();
        }
        return hash;
    }

    public Object clone()
    {
        // Each non-null CIMString is replaced by its own clone, so changing a field object on the
        // copy does not reach this bean. Null fields stay null, as the superclass copy left them.
        CIM_LogicalNetwork newClass = (CIM_LogicalNetwork)super.clone();
        if( SystemCreationClassName != null ) {
            newClass.setSystemCreationClassName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)SystemCreationClassName.clone());
        }
        if( SystemName != null ) {
            newClass.setSystemName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)SystemName.clone());
        }
        if( CreationClassName != null ) {
            newClass.setCreationClassName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CreationClassName.clone());
        }
        if( Name != null ) {
            newClass.setName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)Name.clone());
        }
        if( NetworkType != null ) {
            newClass.setNetworkType((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)NetworkType.clone());
        }
        if( OtherTypeDescription != null ) {
            newClass.setOtherTypeDescription((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)OtherTypeDescription.clone());
        }

        return newClass;
    }

    /**
     *  Updates this class's fields from another instance.
     *  @param otherBean the instance which is to be used to update this class, all non-null fields in that
     *   instance that differ will replace those in this instance.
     *  @return number of fields updated
     */
    public int updateFields(CIM_LogicalNetwork otherBean) {
        // The superclass fields are merged first, and its count is the starting value. A null
        // field in otherBean never clears a value here. A field is replaced only when otherBean's
        // value is non-null and differs, and each replacement adds one. The replacement shares
        // otherBean's object rather than a clone.
        int counter = super.updateFields(otherBean);
        if( (this.SystemCreationClassName == null && otherBean.getSystemCreationClassName() != null) ||
            (this.SystemCreationClassName != null && otherBean.getSystemCreationClassName() != null && !this.SystemCreationClassName.equals(otherBean.getSystemCreationClassName())) ) {
            this.SystemCreationClassName = otherBean.getSystemCreationClassName();
            counter++;
        }
        if( (this.SystemName == null && otherBean.getSystemName() != null) ||
            (this.SystemName != null && otherBean.getSystemName() != null && !this.SystemName.equals(otherBean.getSystemName())) ) {
            this.SystemName = otherBean.getSystemName();
            counter++;
        }
        if( (this.CreationClassName == null && otherBean.getCreationClassName() != null) ||
            (this.CreationClassName != null && otherBean.getCreationClassName() != null && !this.CreationClassName.equals(otherBean.getCreationClassName())) ) {
            this.CreationClassName = otherBean.getCreationClassName();
            counter++;
        }
        if( (this.Name == null && otherBean.getName() != null) ||
            (this.Name != null && otherBean.getName() != null && !this.Name.equals(otherBean.getName())) ) {
            this.Name = otherBean.getName();
            counter++;
        }
        if( (this.NetworkType == null && otherBean.getNetworkType() != null) ||
            (this.NetworkType != null && otherBean.getNetworkType() != null && !this.NetworkType.equals(otherBean.getNetworkType())) ) {
            this.NetworkType = otherBean.getNetworkType();
            counter++;
        }
        if( (this.OtherTypeDescription == null && otherBean.getOtherTypeDescription() != null) ||
            (this.OtherTypeDescription != null && otherBean.getOtherTypeDescription() != null && !this.OtherTypeDescription.equals(otherBean.getOtherTypeDescription())) ) {
            this.OtherTypeDescription = otherBean.getOtherTypeDescription();
            counter++;
        }
        return counter;
    }

    /**
     * Name matching ignores case, so "name" and "NAME" both select Name. A name not handled here
     * is passed up to the superclass chain.
     */
    public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
        if(propertyName.equalsIgnoreCase("SystemCreationClassName")) {
            return new CIMValue(getSystemCreationClassName().getCIMValue());
        }else if(propertyName.equalsIgnoreCase("SystemName")) {
            return new CIMValue(getSystemName().getCIMValue());
        }else if(propertyName.equalsIgnoreCase("CreationClassName")) {
            return new CIMValue(getCreationClassName().getCIMValue());
        }else if(propertyName.equalsIgnoreCase("Name")) {
            return new CIMValue(getName().getCIMValue());
        }else if(propertyName.equalsIgnoreCase("NetworkType")) {
            return getNetworkType() == null ? new CIMValue((Object)null) : new CIMValue(getNetworkType().getCIMValue());
        }else if(propertyName.equalsIgnoreCase("OtherTypeDescription")) {
            return getOtherTypeDescription() == null ? new CIMValue((Object)null) : new CIMValue(getOtherTypeDescription().getCIMValue());
        }else {
            return super.getCIMProperty(propertyName);
        }
    }

    /**
     * The value is unwrapped before the name is matched. A matched name whose value is not a
     * CIMString throws IllegalArgumentException, and the field is left unchanged.
     */
    public void setCIMProperty(String propertyName, CIMValue value) throws IllegalArgumentException {
        Object o = value.getValue();
        if(propertyName.equalsIgnoreCase("SystemCreationClassName")) {
            if (! (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString))
                throw new IllegalArgumentException("setCIMProperty: SystemCreationClassName requires a CIMString value.");
            setSystemCreationClassName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)o);
        }else if(propertyName.equalsIgnoreCase("SystemName")) {
            if (! (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString))
                throw new IllegalArgumentException("setCIMProperty: SystemName requires a CIMString value.");
            setSystemName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)o);
        }else if(propertyName.equalsIgnoreCase("CreationClassName")) {
            if (! (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString))
                throw new IllegalArgumentException("setCIMProperty: CreationClassName requires a CIMString value.");
            setCreationClassName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)o);
        }else if(propertyName.equalsIgnoreCase("Name")) {
            if (! (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString))
                throw new IllegalArgumentException("setCIMProperty: Name requires a CIMString value.");
            setName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)o);
        }else if(propertyName.equalsIgnoreCase("NetworkType")) {
            if (! (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString))
                throw new IllegalArgumentException("setCIMProperty: NetworkType requires a CIMString value.");
            setNetworkType((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)o);
        }else if(propertyName.equalsIgnoreCase("OtherTypeDescription")) {
            if (! (o instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString))
                throw new IllegalArgumentException("setCIMProperty: OtherTypeDescription requires a CIMString value.");
            setOtherTypeDescription((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)o);
        }else {
            super.setCIMProperty(propertyName,value);
        }
    }
}
