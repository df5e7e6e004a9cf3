package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;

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
 * This is the JavaBean class for CIM_ZoneSet. 
 *
 * <p>This code has been generated using the MofToMBeanGenerator.</p>
 * 
 */
public class CIM_ZoneSet
    extends CIM_SystemSpecificCollection
    implements Cloneable
{
    /**
     * Boolean indicating whether the ZoneSet is Active (true) or not (false).
     */
    public CIMBoolean Active;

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
     * Zero-argument constructor.
     */
    public
    CIM_ZoneSet()
    {
        // Sets the CIM class name the inherited code reads; the table name comes from getBeanName.
        this.className = "CIM_ZoneSet";
    }

    /**
     * Single-argument constructor which builds an instance of the class
     * based on the CIM Instance passed in.
     *
     * @param CIMInstance instance
     */
    public
    CIM_ZoneSet(CIMInstance instance)
    {
        super(instance);

        // The superclass fills inherited fields first; only Active is read here.
        Active = CIMBooleanProperty(instance, "Active");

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

        Active = CIMBoolean.getSQLValue(resultSet, "Active");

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

        // The value starts with its own comma and must stay at the same position as "Active" in
        // getInsertColumnNames.
        insertString.append("," + CIMBoolean.toSQLString(Active));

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
        + ", Active"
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
        // No key columns are added, so the reference columns match the superclass.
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

        map.put("Active", CIMBoolean.toSQLString(Active));

        return (map);
    }

    /**
     * Return the name of the bean
     */
    public String
    getBeanName()
    {
        return ("CIM_ZoneSet");
    }

    /**
     * Return the fully-qualified name of the bean.
     */
    public String
    getFullyQualifiedBeanName()
    {
        return ("com.sun.netstorage.mgmt.component.model.domain.CIM_ZoneSet");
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
        // This qualifier is never attached, so Active is not a key.
        new CIMQualifier().setName("key");

        // A null Active gives no property, so the built instance leaves it out.
        property = CIMBoolean.getCIMProperty("Active", Active);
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
        if (!(o instanceof CIM_ZoneSet)) return (false);
        CIM_ZoneSet that = (CIM_ZoneSet)o;
        // A null Active equals only another null Active.
        return (super.equals(that)
        && ((this.Active == null) ? that.getActive() == null : this.Active.equals(that.getActive()))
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
        // A null Active adds nothing to the hash, in line with equals.
        if(Active != null) {
            hash = 37 * hash + Active.hashCode();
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
        CIM_ZoneSet o = (CIM_ZoneSet)super.clone();
        if(Active != null) {
            // Active is cloned so the copy does not share it with this bean.
            o.setActive((CIMBoolean)Active.clone());
        }
        return (o);
    }

    /**
     * Copies each non-null field of the given bean that differs from this one.
     *
     * @return the number of fields changed, including inherited ones
     */
    public int
    updateFields(CIM_ZoneSet that)
    {
        int count = super.updateFields(that);

        // A null Active in that never clears this one; a non-null, different value is copied by
        // reference and counted.
        if((this.Active == null && that.getActive() != null)
        || (this.Active != null && that.getActive() != null
        && !this.Active.equals(that.getActive()))
        ) {
            this.Active = that.getActive();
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
        if(name.equalsIgnoreCase("Active")) {
            // An Active that is not set throws NullPointerException here.
            return (new CIMValue(getActive().getCIMValue()));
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
        // A null cimValue fails before the name is checked.
        Object value = cimValue.getValue();

        if(name.equalsIgnoreCase("Active")) {
            // Only the library's CIMBoolean wrapper is accepted; a raw Boolean is rejected.
            if(!(value instanceof CIMBoolean)) {
                throw new IllegalArgumentException("setCIMProperty: Active requires a CIMBoolean value.");
            }
            setActive((CIMBoolean)value);
        }
        else {
            super.setCIMProperty(name, cimValue);
        }
    }

}
