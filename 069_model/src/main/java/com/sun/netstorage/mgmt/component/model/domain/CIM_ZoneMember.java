package com.sun.netstorage.mgmt.component.model.domain;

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
 * This is the JavaBean class for CIM_ZoneMember. 
 *
 * <p>This code has been generated using the MofToMBeanGenerator.</p>
 * 
 */
public class CIM_ZoneMember
    extends CIM_MemberOfCollection
    implements Cloneable
{
    /**
     * Type of the ZoneMember, indicating its descriptor.
     */
    public CIMUint16 ZoneMemberType;

    /**
     * Class version. Used for tracking purposes.
     */
    static final String sccs_id =
    "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Retrieve the value for ZoneMemberType.
     *
     * @return CIMUint16
     */
    public CIMUint16
    getZoneMemberType() { return ZoneMemberType; }

    /**
     * Set the value for ZoneMemberType.
     *
     * @param CIMUint16
     */
    public void
    setZoneMemberType(CIMUint16 ZoneMemberType) { this.ZoneMemberType = ZoneMemberType; }

    /**
     * Zero-argument constructor.
     */
    public
    CIM_ZoneMember()
    {
        // Sets the CIM class name the inherited code reads; the table name comes from getBeanName
        // instead.
        this.className = "CIM_ZoneMember";
    }

    /**
     * Single-argument constructor which builds an instance of the class
     * based on the CIM Instance passed in.
     *
     * @param CIMInstance instance
     */
    public
    CIM_ZoneMember(CIMInstance instance)
    {
        super(instance);

        // Inherited fields are filled by the superclass first; only ZoneMemberType is read here.
        ZoneMemberType = CIMUint16Property(instance, "ZoneMemberType");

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
        super.create(resultSet);

        // Inherited columns are read first, then this class's one column from the same row.
        ZoneMemberType = CIMUint16.getSQLValue(resultSet, "ZoneMemberType");

    }

    /**
     * Used by persistence methods as part of a SQL Insert statement.
     *
     * @exclude
     */
    public String
    getInsertString()
    {
        StringBuffer insertString = new StringBuffer();
        insertString.append(super.getInsertString());

        // This value must stay at the same position as ZoneMemberType in getInsertColumnNames, or
        // it lands in the wrong column.
        insertString.append("," + CIMUint16.toSQLString(ZoneMemberType));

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
        return (super.getInsertColumnNames()
        + ", ZoneMemberType"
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
        // No key columns are added, so the reference columns are just the inherited ones.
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
        HashMap map = super.getUpdateValues();

        map.put("ZoneMemberType", CIMUint16.toSQLString(ZoneMemberType));

        return (map);
    }

    /**
     * Return the name of the bean
     */
    public String
    getBeanName()
    {
        return ("CIM_ZoneMember");
    }

    /**
     * Return the fully-qualified name of the bean.
     */
    public String
    getFullyQualifiedBeanName()
    {
        return ("com.sun.netstorage.mgmt.component.model.domain.CIM_ZoneMember");
    }

    /**
     * Returns the table name used in persistence layer.
     *
     * @exclude
     */
    public String
    getTableName()
    {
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
        // This qualifier is never attached, so ZoneMemberType is not marked as a key.
        new CIMQualifier().setName("key");

        // When ZoneMemberType is null no property is produced and nothing is added.
        property = CIMUint16.getCIMProperty("ZoneMemberType", ZoneMemberType);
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
        if (!(o instanceof CIM_ZoneMember)) return (false);
        CIM_ZoneMember that = (CIM_ZoneMember)o;
        // A null ZoneMemberType equals only another null; otherwise the values are compared as
        // UnsignedInt16.
        return (super.equals(that)
        && ((this.ZoneMemberType == null) ? that.getZoneMemberType() == null : ((UnsignedInt16)this.ZoneMemberType).equals(that.getZoneMemberType()))
        );
    }

    /**
     * {@inheritDoc}
     *
     */
    public int
    hashCode()
    {
        int hash = 17;
        hash = 37 * hash + super.hashCode();
        // A null field adds nothing to the hash, matching equals, where nulls compare equal.
        if(ZoneMemberType != null) {
            hash = 37 * hash + ((UnsignedInt16)ZoneMemberType).hashCode();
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
        CIM_ZoneMember o = (CIM_ZoneMember)super.clone();
        if(ZoneMemberType != null) {
            // The field is cloned so the copy does not share the value object with this bean.
            o.setZoneMemberType((CIMUint16)ZoneMemberType.clone());
        }
        return (o);
    }

    /**
     * Copies each non-null field of the given bean that differs from this one.
     *
     * @return the number of fields changed, including inherited ones
     */
    public int
    updateFields(CIM_ZoneMember that)
    {
        int count = super.updateFields(that);

        // A null in that never clears this field; it is copied only when non-null and different,
        // and then shared by reference.
        if((this.ZoneMemberType == null && that.getZoneMemberType() != null)
        || (this.ZoneMemberType != null && that.getZoneMemberType() != null
        && !((UnsignedInt16)this.ZoneMemberType).equals(that.getZoneMemberType()))
        ) {
            this.ZoneMemberType = that.getZoneMemberType();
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
        if(name.equalsIgnoreCase("ZoneMemberType")) {
            // A ZoneMemberType that is not set throws NullPointerException rather than returning
            // an empty value.
            return (new CIMValue(getZoneMemberType().getCIMValue()));
        }
        else {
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
        // A null cimValue fails here before the name is looked at.
        Object value = cimValue.getValue();

        if(name.equalsIgnoreCase("ZoneMemberType")) {
            // The value must be the library's CIMUint16 wrapper; any other type is rejected.
            if(!(value instanceof CIMUint16)) {
                throw new IllegalArgumentException("setCIMProperty: ZoneMemberType requires a CIMUint16 value.");
            }
            setZoneMemberType((CIMUint16)value);
        }
        else {
            super.setCIMProperty(name, cimValue);
        }
    }

}
