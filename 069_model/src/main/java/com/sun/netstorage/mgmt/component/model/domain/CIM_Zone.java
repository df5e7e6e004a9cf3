package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * This is the JavaBean class for CIM_Zone. 
 *
 * <p>This code has been generated using the MofToMBeanGenerator.</p>
 * 
 */
public class CIM_Zone
    extends CIM_SystemSpecificCollection
    implements Cloneable
{
    /**
     * Boolean indicating whether the Zone is Active (true) or not (false).
     */
    public CIMBoolean Active;

    /**
     * Enumeration indicating the type of Zone.
     */
    public CIMUint16 ZoneType;

    /**
     * Protocol supported by the Zone.
     */
    public CIMUint16 ProtocolType;

    /**
     * Description when Zone.ProtocolType is "Other".
     */
    public CIMString OtherProtocolTypeDescription;

    /**
     * Boolean indicating whether the Zone definition is read-only (true)
     * or not (false).
     */
    public CIMBoolean ReadOnly;

    /**
     * Class version. Used for tracking purposes.
     */
    static final String sccs_id =
    "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Retrieve the value for Active.
     *
     * @return CIMBoolean
     */
    public CIMBoolean
    getActive() { return Active; }

    /**
     * Set the value for Active.
     *
     * @param CIMBoolean
     */
    public void
    setActive(CIMBoolean Active) { this.Active = Active; }

    /**
     * Retrieve the value for ZoneType.
     *
     * @return CIMUint16
     */
    public CIMUint16
    getZoneType() { return ZoneType; }

    /**
     * Set the value for ZoneType.
     *
     * @param CIMUint16
     */
    public void
    setZoneType(CIMUint16 ZoneType) { this.ZoneType = ZoneType; }

    /**
     * Retrieve the value for ProtocolType.
     *
     * @return CIMUint16
     */
    public CIMUint16
    getProtocolType() { return ProtocolType; }

    /**
     * Set the value for ProtocolType.
     *
     * @param CIMUint16
     */
    public void
    setProtocolType(CIMUint16 ProtocolType) { this.ProtocolType = ProtocolType; }

    /**
     * Retrieve the value for OtherProtocolTypeDescription.
     *
     * @return CIMString
     */
    public CIMString
    getOtherProtocolTypeDescription() { return OtherProtocolTypeDescription; }

    /**
     * Set the value for OtherProtocolTypeDescription.
     *
     * @param CIMString
     */
    public void
    setOtherProtocolTypeDescription(CIMString OtherProtocolTypeDescription) { this.OtherProtocolTypeDescription = OtherProtocolTypeDescription; }

    /**
     * Retrieve the value for ReadOnly.
     *
     * @return CIMBoolean
     */
    public CIMBoolean
    getReadOnly() { return ReadOnly; }

    /**
     * Set the value for ReadOnly.
     *
     * @param CIMBoolean
     */
    public void
    setReadOnly(CIMBoolean ReadOnly) { this.ReadOnly = ReadOnly; }

    /**
     * Zero-argument constructor.
     */
    public
    CIM_Zone()
    {
        // The table name and bean name come from separate methods, so this value is the one
        // inherited code sees when it reads className.
        this.className = "CIM_Zone";
    }

    /**
     * Single-argument constructor which builds an instance of the class
     * based on the CIM Instance passed in.
     *
     * @param CIMInstance instance
     */
    public
    CIM_Zone(CIMInstance instance)
    {
        // The superclass fills the inherited fields first; each property read below only sets the
        // fields this class declares.
        super(instance);

        Active = CIMBooleanProperty(instance, "Active");

        ZoneType = CIMUint16Property(instance, "ZoneType");

        ProtocolType = CIMUint16Property(instance, "ProtocolType");

        OtherProtocolTypeDescription = CIMStringProperty(instance, "OtherProtocolTypeDescription");

        ReadOnly = CIMBooleanProperty(instance, "ReadOnly");

    }

    /**
     * Fills the fields from the current row of a database result set.
     *
     * @exclude
     */
    protected void
    create(ResultSet resultSet)
    throws SQLException
    {
        // Inherited columns are read first, so a column missing from the row fails there before
        // any field of this class is set.
        super.create(resultSet);

        Active = CIMBoolean.getSQLValue(resultSet, "Active");

        ZoneType = CIMUint16.getSQLValue(resultSet, "ZoneType");

        ProtocolType = CIMUint16.getSQLValue(resultSet, "ProtocolType");

        OtherProtocolTypeDescription = CIMString.getSQLValue(resultSet, "OtherProtocolTypeDescription");

        ReadOnly = CIMBoolean.getSQLValue(resultSet, "ReadOnly");

    }

    /**
     * Used by persistence methods as part of a SQL Insert statement.
     *
     * @exclude
     */
    public String
    getInsertString()
    {
        // Values are appended in the same order as getInsertColumnNames lists its columns; adding
        // or moving a field in one method without the other would put values in the wrong columns.
        StringBuffer insertString = new StringBuffer();
        insertString.append(super.getInsertString());

        // Each value carries its own leading comma because the superclass string ends without one,
        // giving for example "...,true,2,1,NULL,false" after the inherited values.
        insertString.append("," + CIMBoolean.toSQLString(Active));

        insertString.append("," + CIMUint16.toSQLString(ZoneType));

        insertString.append("," + CIMUint16.toSQLString(ProtocolType));

        insertString.append("," + CIMString.toSQLString(OtherProtocolTypeDescription));

        insertString.append("," + CIMBoolean.toSQLString(ReadOnly));

        return (insertString.toString());
    }

    /**
     * Used by persistence methods as part of a SQL Insert statement.
     *
     * @exclude
     */
    public String
    getInsertColumnNames()
    {
        // Column order must match getInsertString exactly, and each name starts with ", " to
        // follow on from the inherited list.
        return (super.getInsertColumnNames()
        + ", Active"
        + ", ZoneType"
        + ", ProtocolType"
        + ", OtherProtocolTypeDescription"
        + ", ReadOnly"
        );
    }

    /**
     * Used by persistence methods as part of a SQL Update statement.
     *
     * @exclude
     */
    public String[]
    getReferenceColumnNames()
    {
        // No key columns are added here, so the reference columns are exactly the inherited ones,
        // copied into a new array.
        Vector keys = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return ((String[])keys.toArray(new String[keys.size()]));
    }

    /**
     * Used by persistence methods as part of a SQL Update statement.
     *
     * @exclude
     */
    public HashMap
    getUpdateValues()
    {
        // The map comes from the superclass and is filled in place, so these entries sit beside
        // the inherited ones and would replace any inherited entry of the same name.
        HashMap map = super.getUpdateValues();

        map.put("Active", CIMBoolean.toSQLString(Active));

        map.put("ZoneType", CIMUint16.toSQLString(ZoneType));

        map.put("ProtocolType", CIMUint16.toSQLString(ProtocolType));

        map.put("OtherProtocolTypeDescription", CIMString.toSQLString(OtherProtocolTypeDescription));

        map.put("ReadOnly", CIMBoolean.toSQLString(ReadOnly));

        return (map);
    }

    /**
     * Return the name of the bean
     */
    public String
    getBeanName()
    {
        return ("CIM_Zone");
    }

    /**
     * Return the fully-qualified name of the bean.
     */
    public String
    getFullyQualifiedBeanName()
    {
        return ("com.sun.netstorage.mgmt.component.model.domain.CIM_Zone");
    }

    /**
     * Returns the table name used in persistence layer.
     *
     * @exclude
     */
    public String
    getTableName()
    {
        // The table name is the bean name, so renaming the bean also renames the table it persists
        // to.
        return (getBeanName());
    }

    /**
     * Builds a CIM representation of this bean.
     *
     * @return the CIM properties of this bean, including inherited ones
     */
    protected Vector
    buildCIMInstance()
    {
        Vector properties = super.buildCIMInstance();

        CIMProperty property = null;
        // This qualifier is created and dropped; none of the properties below is marked as a key.
        new CIMQualifier().setName("key");

        // A null property is skipped rather than added, so an unset field leaves no property in
        // the built instance.
        property = CIMBoolean.getCIMProperty("Active", Active);
        if (property != null) properties.add(property);

        property = CIMUint16.getCIMProperty("ZoneType", ZoneType);
        if (property != null) properties.add(property);

        property = CIMUint16.getCIMProperty("ProtocolType", ProtocolType);
        if (property != null) properties.add(property);

        property = CIMString.getCIMProperty("OtherProtocolTypeDescription", OtherProtocolTypeDescription);
        if (property != null) properties.add(property);

        property = CIMBoolean.getCIMProperty("ReadOnly", ReadOnly);
        if (property != null) properties.add(property);

        return(properties);
    }

    /**
     * Returns the superclass's CIM completeness check.
     *
     * @return true if the superclass reports CIM completeness
     */
    public boolean
    isCIMComplete()
    {
        // No field of this class is required for CIM completeness; only the inherited check
        // counts.
        return (super.isCIMComplete()
        );
    }

    /**
     * Returns the superclass's persistence completeness check.
     *
     * @return true if the superclass reports persistence completeness
     */
    public boolean
    isPersistenceComplete()
    {
        return (super.isPersistenceComplete()
        );
    }

    /**
     * {@inheritDoc}
     * 
     */
    public boolean
    equals(Object o)
    {
        if (this == o) return (true);
        if (!(o instanceof CIM_Zone)) return (false);
        CIM_Zone that = (CIM_Zone)o;
        // Two nulls count as equal, and a null on one side only counts as different; the Uint16
        // fields are compared through the UnsignedInt16 cast.
        return (super.equals(that)
        && ((this.Active == null) ? that.getActive() == null : this.Active.equals(that.getActive()))
        && ((this.ZoneType == null) ? that.getZoneType() == null : ((UnsignedInt16)this.ZoneType).equals(that.getZoneType()))
        && ((this.ProtocolType == null) ? that.getProtocolType() == null : ((UnsignedInt16)this.ProtocolType).equals(that.getProtocolType()))
        && ((this.OtherProtocolTypeDescription == null) ? that.getOtherProtocolTypeDescription() == null : this.OtherProtocolTypeDescription.equals(that.getOtherProtocolTypeDescription()))
        && ((this.ReadOnly == null) ? that.getReadOnly() == null : this.ReadOnly.equals(that.getReadOnly()))
        );
    }

    /**
     * {@inheritDoc}
     *
     */
    public int
    hashCode()
    {
        // Null fields add nothing to the hash, which keeps it consistent with equals, where two
        // nulls compare equal.
        int hash = 17;
        hash = 37 * hash + super.hashCode();
        if(Active != null) {
            hash = 37 * hash + Active.hashCode();
        }
        if(ZoneType != null) {
            hash = 37 * hash + ((UnsignedInt16)ZoneType).hashCode();
        }
        if(ProtocolType != null) {
            hash = 37 * hash + ((UnsignedInt16)ProtocolType).hashCode();
        }
        if(OtherProtocolTypeDescription != null) {
            hash = 37 * hash + OtherProtocolTypeDescription.hashCode();
        }
        if(ReadOnly != null) {
            hash = 37 * hash + ReadOnly.hashCode();
        }

        return (hash);
    }

    /**
     * {@inheritDoc}
     * 
     */
    public Object
    clone()
    {
        // Each non-null field is replaced with its own clone, so changes to a field object of the
        // copy do not reach this instance.
        CIM_Zone o = (CIM_Zone)super.clone();
        if(Active != null) {
            o.setActive((CIMBoolean)Active.clone());
        }
        if(ZoneType != null) {
            o.setZoneType((CIMUint16)ZoneType.clone());
        }
        if(ProtocolType != null) {
            o.setProtocolType((CIMUint16)ProtocolType.clone());
        }
        if(OtherProtocolTypeDescription != null) {
            o.setOtherProtocolTypeDescription((CIMString)OtherProtocolTypeDescription.clone());
        }
        if(ReadOnly != null) {
            o.setReadOnly((CIMBoolean)ReadOnly.clone());
        }
        return (o);
    }

    /**
     * Copies each non-null field of the given bean that differs from this one.
     *
     * @return the number of fields changed, including inherited ones
     */
    public int
    updateFields(CIM_Zone that)
    {
        // The count starts from the inherited changes, so the result covers the whole bean.
        int count = super.updateFields(that);

        // A null in that never clears a value here; a field is copied only when that holds a value
        // and it differs from or fills in this one.
        if((this.Active == null && that.getActive() != null)
        || (this.Active != null && that.getActive() != null
        && !this.Active.equals(that.getActive()))
        ) {
            // The object from that is stored by reference rather than cloned, so both beans share
            // it afterwards.
            this.Active = that.getActive();
            ++count;
        }

        if((this.ZoneType == null && that.getZoneType() != null)
        || (this.ZoneType != null && that.getZoneType() != null
        && !((UnsignedInt16)this.ZoneType).equals(that.getZoneType()))
        ) {
            this.ZoneType = that.getZoneType();
            ++count;
        }

        if((this.ProtocolType == null && that.getProtocolType() != null)
        || (this.ProtocolType != null && that.getProtocolType() != null
        && !((UnsignedInt16)this.ProtocolType).equals(that.getProtocolType()))
        ) {
            this.ProtocolType = that.getProtocolType();
            ++count;
        }

        if((this.OtherProtocolTypeDescription == null && that.getOtherProtocolTypeDescription() != null)
        || (this.OtherProtocolTypeDescription != null && that.getOtherProtocolTypeDescription() != null
        && !this.OtherProtocolTypeDescription.equals(that.getOtherProtocolTypeDescription()))
        ) {
            this.OtherProtocolTypeDescription = that.getOtherProtocolTypeDescription();
            ++count;
        }

        if((this.ReadOnly == null && that.getReadOnly() != null)
        || (this.ReadOnly != null && that.getReadOnly() != null
        && !this.ReadOnly.equals(that.getReadOnly()))
        ) {
            this.ReadOnly = that.getReadOnly();
            ++count;
        }

        return(count);
    }

    /**
     * Return the CIM property values for the property corresponding to name.
     *
     * @param name is the unqualified CIM property name
     *
     * @return CIMValue for the property name
     */
    public CIMValue
    getCIMProperty(String name)
    throws IllegalArgumentException
    {
        // Names are matched without regard to case, and a property that is not set throws
        // NullPointerException here instead of returning an empty value.
        if(name.equalsIgnoreCase("Active")) {
            return (new CIMValue(getActive().getCIMValue()));
        }
        else if(name.equalsIgnoreCase("ZoneType")) {
            return (new CIMValue(getZoneType().getCIMValue()));
        }
        else if(name.equalsIgnoreCase("ProtocolType")) {
            return (new CIMValue(getProtocolType().getCIMValue()));
        }
        else if(name.equalsIgnoreCase("OtherProtocolTypeDescription")) {
            return (new CIMValue(getOtherProtocolTypeDescription().getCIMValue()));
        }
        else if(name.equalsIgnoreCase("ReadOnly")) {
            return (new CIMValue(getReadOnly().getCIMValue()));
        }
        else {
            // Names that do not belong to this class are passed to the superclass.
            return (super.getCIMProperty(name));
        }
    }

    /**
     * Set the specified named property with the associated value. NOTE: this
     * implementation handles property naming but not client read/write
     * access checks.
     *
     * @param String name of CIMProperty as defined by MOF
     *
     */
    public void
    setCIMProperty(String name, CIMValue cimValue)
    throws IllegalArgumentException
    {
        // The CIMValue is unwrapped before the name is checked, so a null cimValue fails even for
        // a name the superclass would handle.
        Object value = cimValue.getValue();

        if(name.equalsIgnoreCase("Active")) {
            // The value must already be this library's wrapper type; a raw Boolean from the CIM
            // value is rejected.
            if(!(value instanceof CIMBoolean)) {
                throw new IllegalArgumentException("setCIMProperty: Active requires a CIMBoolean value.");
            }
            setActive((CIMBoolean)value);
        }
        else if(name.equalsIgnoreCase("ZoneType")) {
            // An UnsignedInt16 that is not a CIMUint16 is rejected here.
            if(!(value instanceof CIMUint16)) {
                throw new IllegalArgumentException("setCIMProperty: ZoneType requires a CIMUint16 value.");
            }
            setZoneType((CIMUint16)value);
        }
        else if(name.equalsIgnoreCase("ProtocolType")) {
            if(!(value instanceof CIMUint16)) {
                throw new IllegalArgumentException("setCIMProperty: ProtocolType requires a CIMUint16 value.");
            }
            setProtocolType((CIMUint16)value);
        }
        else if(name.equalsIgnoreCase("OtherProtocolTypeDescription")) {
            if(!(value instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: OtherProtocolTypeDescription requires a CIMString value.");
            }
            setOtherProtocolTypeDescription((CIMString)value);
        }
        else if(name.equalsIgnoreCase("ReadOnly")) {
            if(!(value instanceof CIMBoolean)) {
                throw new IllegalArgumentException("setCIMProperty: ReadOnly requires a CIMBoolean value.");
            }
            setReadOnly((CIMBoolean)value);
        }
        else {
            super.setCIMProperty(name, cimValue);
        }
    }

}
