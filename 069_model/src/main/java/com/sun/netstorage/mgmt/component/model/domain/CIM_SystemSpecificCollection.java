/*
 * Maps a CIM collection that is scoped to one system across three forms: a CIMInstance, a database
 * row, and a vector of CIM properties for building an instance. It adds four string properties to
 * those of CIM_Collection. Every method runs the superclass step first and then appends this
 * class's values, so the inherited columns and properties always come first.
 * SystemCreationClassName, SystemName and InstanceID act as the key: buildCIMInstance marks them
 * with the key qualifier, and both completeness checks require them. InstanceName is optional.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;

/**
 * Generated class created from CIM_SystemSpecificCollection.
 *
 * public class CIM_SystemSpecificCollection extends CIM_Collection {
 *
 *      @Key public CIMString SystemCreationClassName;
 *      @Key public CIMString SystemName;
 *      @Key public CIMString InstanceID;
 *      public CIMString InstanceName;
 *
 * };
 */
public class CIM_SystemSpecificCollection extends CIM_Collection
    implements Cloneable {

    /**
     * Together with SystemName and InstanceID, this forms the key; the object is incomplete while
     * any of the three is null.
     */
    public CIMString SystemCreationClassName;
    public CIMString SystemName;
    public CIMString InstanceID;
    /**
     * InstanceName is not a key: it gets no qualifier and is not needed for completeness.
     */
    public CIMString InstanceName;

    public CIMString getSystemCreationClassName()
    {
        return SystemCreationClassName;
    }

    /**
     * The setters only assign the value, with no checks; a null key value makes isCIMComplete and
     * isPersistenceComplete return false.
     */
    public void setSystemCreationClassName(CIMString prop)
    {
        SystemCreationClassName = prop;
    }

    public CIMString getSystemName()
    {
        return SystemName;
    }

    public void setSystemName(CIMString prop)
    {
        SystemName = prop;
    }

    public CIMString getInstanceID()
    {
        return InstanceID;
    }

    public void setInstanceID(CIMString prop)
    {
        InstanceID = prop;
    }

    public CIMString getInstanceName()
    {
        return InstanceName;
    }

    public void setInstanceName(CIMString prop)
    {
        InstanceName = prop;
    }

    /**
     * Default constructor.
     */
    public CIM_SystemSpecificCollection()
    {
        // All four fields stay null here, so the object is incomplete until the three key fields
        // are set.
        className = "CIM_SystemSpecificCollection";
    }

    /**
     * Builds the object from a CIMInstance.
     */
    public CIM_SystemSpecificCollection(CIMInstance inst)
    {
        // The superclass reads its own properties first; then each of this class's properties is
        // read by name from the same instance.
        super(inst);
        SystemCreationClassName = CIMStringProperty(inst, "SystemCreationClassName");
        SystemName = CIMStringProperty(inst, "SystemName");
        InstanceID = CIMStringProperty(inst, "InstanceID");
        InstanceName = CIMStringProperty(inst, "InstanceName");
    }

    /**
     * Loads the properties from a database row.
     */
    protected void create(ResultSet rs)
        throws SQLException
    {
        // The superclass columns are loaded from the same row first; each column name matches its
        // field name.
        super.create(rs);
        SystemCreationClassName = CIMString.getSQLValue(rs, "SystemCreationClassName");
        SystemName = CIMString.getSQLValue(rs, "SystemName");
        InstanceID = CIMString.getSQLValue(rs, "InstanceID");
        InstanceName = CIMString.getSQLValue(rs, "InstanceName");
    }

    /**
     * Returns the properties of this object in the form of a string of
     * comma delimited column values, formatted as the SQL insert statement
     * would expect.
     */
    public String getInsertString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        // Each value gets a leading comma and follows the superclass values, in the same order as
        // the names in getInsertColumnNames. Reordering only one of the two methods would put
        // values under the wrong columns.
        sb.append("," + CIMString.toSQLString(SystemCreationClassName));
        sb.append("," + CIMString.toSQLString(SystemName));
        sb.append("," + CIMString.toSQLString(InstanceID));
        sb.append("," + CIMString.toSQLString(InstanceName));
        return sb.toString();
    }

    /**
     * Returns the column string for the insert statement.
     */
    public String getInsertColumnNames()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertColumnNames());
        sb.append(", SystemCreationClassName");
        sb.append(", SystemName");
        sb.append(", InstanceID");
        sb.append(", InstanceName");
        return sb.toString();
    }

    /**
     * Returns the columns used to hold property references.
     */
    public String[] getReferenceColumnNames()
    {
        // This class adds no reference columns, so the superclass list comes back unchanged, as a
        // new array.
        String[] ids = super.getReferenceColumnNames();
        Vector v = new Vector(Arrays.asList(ids));
        return (String[])v.toArray(new String[v.size()]);
    }

    /**
     * Returns a HashMap of the fields and associated
     * field values of this object.
     */
    public HashMap getUpdateValues()
    {
        HashMap values = super.getUpdateValues();
        // Map keys are column names, and the values use the same toSQLString formatting as
        // getInsertString.
        values.put("SystemCreationClassName", CIMString.toSQLString(SystemCreationClassName));
        values.put("SystemName", CIMString.toSQLString(SystemName));
        values.put("InstanceID", CIMString.toSQLString(InstanceID));
        values.put("InstanceName", CIMString.toSQLString(InstanceName));
        return values;
    }

    public String getBeanName()
    {
        return "CIM_SystemSpecificCollection";
    }

    public String getFullyQualifiedBeanName()
    {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_SystemSpecificCollection";
    }

    public String getTableName()
    {
        // The table name is the bean name, so rows go to a table called
        // CIM_SystemSpecificCollection.
        return getBeanName();
    }

    /**
     * Override to add the properties from this class.
     */
    protected Vector buildCIMInstance()
    {
        // Get superclass properties.
        Vector v = super.buildCIMInstance();

        // CIMProperty for constructing key properties
        CIMProperty p = null;

        // Single CIMQualifier to construct key properties
        CIMQualifier qual = new CIMQualifier();
        // One qualifier object is shared by all three key properties added below.
        qual.setName("key");

        // add SystemCreationClassName
        p = CIMString.getCIMProperty("SystemCreationClassName", SystemCreationClassName);
        // If getCIMProperty returns null, the property is left out of the vector.
        if (p != null) // NULL
        {
            // set this new cimproperty as a key -- put a qualifier in this properties map
            try
            {
                p.addQualifier(qual);
            }
            catch (Exception e)
            {
                // If the qualifier cannot be added, the error is printed and the property is still
                // added, but without its key marking.
                e.printStackTrace();
            }
            v.add(p);
        }

        // add SystemName
        p = CIMString.getCIMProperty("SystemName", SystemName);
        if (p != null) // NULL
        {
            // set this new cimproperty as a key -- put a qualifier in this properties map
            try
            {
                p.addQualifier(qual);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            v.add(p);
        }

        // add InstanceID
        p = CIMString.getCIMProperty("InstanceID", InstanceID);
        if (p != null) // NULL
        {
            // set this new cimproperty as a key -- put a qualifier in this properties map
            try
            {
                p.addQualifier(qual);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            v.add(p);
        }

        // add InstanceName
        p = CIMString.getCIMProperty("InstanceName", InstanceName);
        // InstanceName is added without the key qualifier.
        if (p != null) // NULL
        {
            v.add(p);
        }

        return v;
    }

    public boolean isCIMComplete()
    {
        // InstanceName may be null here. For example, with the superclass complete and only
        // InstanceID null, the result is false.
        return 
                super.isCIMComplete() && 
                SystemCreationClassName != null &&
                SystemName != null &&
                InstanceID != null;
    }

    public boolean isPersistenceComplete()
    {
        return 
                super.isPersistenceComplete() && 
                SystemCreationClassName != null &&
                SystemName != null &&
                InstanceID != null;
    }

    /**
     * Field-by-field equals.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        // A null argument fails the instanceof test, so it returns false.
        if (obj instanceof CIM_SystemSpecificCollection == false)
            return false;

        CIM_SystemSpecificCollection rCIM_SystemSpecificCollection = (CIM_SystemSpecificCollection)obj;
        boolean result = true;
        // A null field counts as equal only to a null field on the other object; the superclass
        // fields are compared first and stop the chain on a mismatch.
        result = result && super.equals(rCIM_SystemSpecificCollection);
        result = result && (SystemCreationClassName == null ? rCIM_SystemSpecificCollection.getSystemCreationClassName() == null : SystemCreationClassName.equals(rCIM_SystemSpecificCollection.getSystemCreationClassName()));
        result = result && (SystemName == null ? rCIM_SystemSpecificCollection.getSystemName() == null : SystemName.equals(rCIM_SystemSpecificCollection.getSystemName()));
        result = result && (InstanceID == null ? rCIM_SystemSpecificCollection.getInstanceID() == null : InstanceID.equals(rCIM_SystemSpecificCollection.getInstanceID()));
        result = result && (InstanceName == null ? rCIM_SystemSpecificCollection.getInstanceName() == null : InstanceName.equals(rCIM_SystemSpecificCollection.getInstanceName()));
        return result;
    }

    /**
     * Field-by-field hashCode.
     */
    public int hashCode()
    {
        // Null fields are skipped. With all four null, the result is 37 * 17 + super.hashCode(),
        // which is 629 plus the superclass hash.
        int result = 17;
        result = 37 * result + super.hashCode();
        if (SystemCreationClassName != null)
        {    result = 37 * result + SystemCreationClassName.hashCode();    }
        if (SystemName != null)
        {    result = 37 * result + SystemName.hashCode();    }
        if (InstanceID != null)
        {    result = 37 * result + InstanceID.hashCode();    }
        if (InstanceName != null)
        {    result = 37 * result + InstanceName.hashCode();    }
        return result;
    }

    /**
     * Field-by-field clone.
     */
    public Object clone()
    {
        // The superclass clone comes first; then each non-null field is replaced, through its
        // setter, with that field's own clone(). Null fields stay null in the copy.
        CIM_SystemSpecificCollection obj = (CIM_SystemSpecificCollection)super.clone();
        if (SystemCreationClassName != null)
        {
            obj.setSystemCreationClassName((CIMString)SystemCreationClassName.clone());
        }
        if (SystemName != null)
        {
            obj.setSystemName((CIMString)SystemName.clone());
        }
        if (InstanceID != null)
        {
            obj.setInstanceID((CIMString)InstanceID.clone());
        }
        if (InstanceName != null)
        {
            obj.setInstanceName((CIMString)InstanceName.clone());
        }
        return obj;
    }

    /**
     * Field-by-field copy, returns the number of values updated (changed or empty).
     */
    public int updateFields(CIM_SystemSpecificCollection newobj)
    {
        // A field is replaced and counted only if it is null and the new value is not, or if both
        // are non-null and differ. A null new value never clears a field. For example, current
        // SystemName set and new SystemName null: nothing changes and the count does not go up.
        int change = super.updateFields(newobj);
        if (((SystemCreationClassName == null) && (newobj.getSystemCreationClassName() != null)) ||
            (((SystemCreationClassName != null) && (newobj.getSystemCreationClassName() != null)) &&
             (!SystemCreationClassName.equals(newobj.getSystemCreationClassName()))))
        {
            SystemCreationClassName = newobj.getSystemCreationClassName();
            change++;
        }
        if (((SystemName == null) && (newobj.getSystemName() != null)) ||
            (((SystemName != null) && (newobj.getSystemName() != null)) &&
             (!SystemName.equals(newobj.getSystemName()))))
        {
            SystemName = newobj.getSystemName();
            change++;
        }
        if (((InstanceID == null) && (newobj.getInstanceID() != null)) ||
            (((InstanceID != null) && (newobj.getInstanceID() != null)) &&
             (!InstanceID.equals(newobj.getInstanceID()))))
        {
            InstanceID = newobj.getInstanceID();
            change++;
        }
        if (((InstanceName == null) && (newobj.getInstanceName() != null)) ||
            (((InstanceName != null) && (newobj.getInstanceName() != null)) &&
             (!InstanceName.equals(newobj.getInstanceName()))))
        {
            InstanceName = newobj.getInstanceName();
            change++;
        }
        return change;
    }

    public javax.wbem.cim.CIMValue getCIMProperty(String propertyName)
        throws IllegalArgumentException
    {
        // Names match without regard to case. The named field must be set, since getCIMValue() is
        // called on it directly. Any other name goes to the superclass.
        if (propertyName.equalsIgnoreCase("SystemCreationClassName"))
            return new javax.wbem.cim.CIMValue(this.getSystemCreationClassName().getCIMValue());
        else if (propertyName.equalsIgnoreCase("SystemName"))
            return new javax.wbem.cim.CIMValue(this.getSystemName().getCIMValue());
        else if (propertyName.equalsIgnoreCase("InstanceID"))
            return new javax.wbem.cim.CIMValue(this.getInstanceID().getCIMValue());
        else if (propertyName.equalsIgnoreCase("InstanceName"))
            return new javax.wbem.cim.CIMValue(this.getInstanceName().getCIMValue());
        else
            return super.getCIMProperty(propertyName);
    }

    public void setCIMProperty(String propertyName, 
                               javax.wbem.cim.CIMValue setCIMValue)
        throws IllegalArgumentException
    {
        // The value is taken out once, before the name match. Unknown names pass the original
        // CIMValue on to the superclass.
        Object inProperty = setCIMValue.getValue();
        if (propertyName.equalsIgnoreCase("SystemCreationClassName"))
        {
            // A value that is not a CIMString, including null, throws IllegalArgumentException
            // before any assignment, so the field keeps its old value.
            if (inProperty instanceof CIMString == false)
            {
                throw new IllegalArgumentException("setCIMProperty: SystemCreationClassName requires a CIMString value.");
            }
            setSystemCreationClassName((CIMString)inProperty);
        }
        else if (propertyName.equalsIgnoreCase("SystemName"))
        {
            if (inProperty instanceof CIMString == false)
            {
                throw new IllegalArgumentException("setCIMProperty: SystemName requires a CIMString value.");
            }
            setSystemName((CIMString)inProperty);
        }
        else if (propertyName.equalsIgnoreCase("InstanceID"))
        {
            if (inProperty instanceof CIMString == false)
            {
                throw new IllegalArgumentException("setCIMProperty: InstanceID requires a CIMString value.");
            }
            setInstanceID((CIMString)inProperty);
        }
        else if (propertyName.equalsIgnoreCase("InstanceName"))
        {
            if (inProperty instanceof CIMString == false)
            {
                throw new IllegalArgumentException("setCIMProperty: InstanceName requires a CIMString value.");
            }
            setInstanceName((CIMString)inProperty);
        }
        else
        {
            super.setCIMProperty(propertyName, setCIMValue);
        }
    }
    static final String sccs_id="@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
