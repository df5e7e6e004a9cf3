package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;

/**
 * Generated class created from CIM_SystemDevice.
 *
 * public class CIM_SystemDevice extends CIM_SystemComponent {
 *
 *      // Properties.
 *
 *      public CIMRef GroupComponent;
 *      public CIMRef PartComponent;
 *
 * };
 */
public class CIM_SystemDevice extends CIM_SystemComponent implements Cloneable {

    /**
     * GroupComponent and PartComponent are also handed to the superclass setters, so this class
     * and CIM_SystemComponent each hold the reference. Assigning the public field directly skips
     * the superclass copy.
     */
    public CIMRef GroupComponent;
    public CIMRef PartComponent;

    public CIMRef getGroupComponent()
    {
        return GroupComponent;
    }

    public void setGroupComponent(CIMRef prop)
    {
        // The superclass is updated before the local field, so both copies agree once this
        // returns. Setting only the field would leave superclass logic reading the old reference.
        super.setGroupComponent(prop);
        GroupComponent = prop;
    }
    public CIMRef getPartComponent()
    {
        return PartComponent;
    }

    public void setPartComponent(CIMRef prop)
    {
        super.setPartComponent(prop);
        PartComponent = prop;
    }

    /**
     * Default constructor.
     */
    public CIM_SystemDevice()
    {
        className = "CIM_SystemDevice";
        // Only this constructor and the CIMInstance constructor set AssociationName here, and
        // getAssociationName returns it as is.
        AssociationName = "CIM_SystemDevice";
    }

    /**
     * Builds the object from a CIMInstance.
     */
    public CIM_SystemDevice(CIMInstance inst)
    {
        super(inst);
        // The superclass constructor runs first and may have set its own association name. This
        // line overrides it so the association is reported as CIM_SystemDevice.
        AssociationName = "CIM_SystemDevice";
        // These assignments go straight to the fields, not through the setters, so the superclass
        // copies are only whatever super(inst) read on its own.
        GroupComponent = CIMRefProperty(inst, "GroupComponent");
        PartComponent = CIMRefProperty(inst, "PartComponent");
    }

    /**
     * Loads the properties from a database row.
     */
    protected void create(ResultSet rs)
        throws SQLException
    {
        super.create(rs);
        GroupComponent = CIMRef.getSQLValue(rs, "GroupComponent");
        PartComponent = CIMRef.getSQLValue(rs, "PartComponent");
    }

    /**
     * Returns the properties of this object in the form of a string of
     * comma delimited column values, formatted as the SQL insert statement
     * would expect.
     */
    public String getInsertString()
    {
        // No columns are added after the superclass values. The references are stored through
        // getReferenceColumnNames and getUpdateValues, and this string must stay aligned with
        // getInsertColumnNames, which adds nothing either.
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());
        return sb.toString();
    }

    /**
     * Returns the column string for the insert statement.
     */
    public String getInsertColumnNames()
    {
        return super.getInsertColumnNames();
    }

    /**
     * Returns the columns used to hold property references.
     */
    public String[] getReferenceColumnNames()
    {
        // The superclass list may already name these columns. The contains checks keep each name
        // once, for example ["GroupComponent"] becomes ["GroupComponent", "PartComponent"].
        String[] ids = super.getReferenceColumnNames();
        Vector v = new Vector(Arrays.asList(ids));
        if (!v.contains("GroupComponent"))
        {
            v.add("GroupComponent");
        }
        if (!v.contains("PartComponent"))
        {
            v.add("PartComponent");
        }
        return (String[])v.toArray(new String[v.size()]);
    }

    /**
     * Returns a HashMap of the fields and associated
     * field values of this object.
     */
    public HashMap getUpdateValues()
    {
        HashMap values = super.getUpdateValues();
        values.put("GroupComponent", CIMRef.toSQLString(GroupComponent));
        values.put("PartComponent", CIMRef.toSQLString(PartComponent));
        return values;
    }

    public String getBeanName()
    {
        return "CIM_SystemDevice";
    }

    public String getFullyQualifiedBeanName()
    {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_SystemDevice";
    }

    public String getAssociationName()
    {
        return AssociationName;
    }

    public String getTableName()
    {
        return getBeanName();
    }

    /**
     * Override to add the properties from this class.
     */
    protected Vector buildCIMInstance()
    {
        // Get superclass properties.
        Vector v = super.buildCIMInstance();

        // CIMProperty being added
        CIMProperty p = null;

        // Single CIMQualifier to construct key properties
        CIMQualifier qual = new CIMQualifier();
        qual.setName("key");

        // add GroupComponent
        p = CIMRef.getCIMProperty("GroupComponent", GroupComponent);
        if (p != null) // NULL
        {
            // indexOf finds an entry already in the vector that equals p. If the superclass added
            // a property of the same name, its key qualifier is moved onto p and the old entry is
            // removed, so the name appears only once.
            int index = v.indexOf(p);
            if (index != -1)
            {
                // super class cimproperty is a key -- copy the qualifier and set to the new cimproperty
                CIMProperty prop = (CIMProperty)v.get(index);

                // copy the old key qualifier
                CIMQualifier iqual = prop.getQualifier("key");
                if (iqual != null)
                {
                    try
                    {
                        // If adding the qualifier fails, the error is printed and p is still added
                        // without it, so the instance can lose its key marking.
                        p.addQualifier(iqual);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // remove the prop and replace it with the new one
                v.remove(prop);
            }
            // A null reference gives no property and is skipped. The built instance then simply
            // lacks GroupComponent rather than carrying a null value.
            v.add(p);
        }

        // add PartComponent
        p = CIMRef.getCIMProperty("PartComponent", PartComponent);
        if (p != null) // NULL
        {
            int index = v.indexOf(p);
            if (index != -1)
            {
                // super class cimproperty is a key -- copy the qualifier and set to the new cimproperty
                CIMProperty prop = (CIMProperty)v.get(index);

                // copy the old key qualifier
                CIMQualifier iqual = prop.getQualifier("key");
                if (iqual != null)
                {
                    try
                    {
                        p.addQualifier(iqual);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // remove the prop and replace it with the new one
                v.remove(prop);
            }
            v.add(p);
        }

        return v;
    }

    public boolean isCIMComplete()
    {
        // Neither reference is checked, so an instance with null GroupComponent or PartComponent
        // still counts as complete if the superclass does.
        return 
                super.isCIMComplete();
    }

    public boolean isPersistenceComplete()
    {
        return 
                super.isPersistenceComplete();
    }

    /**
     * Field-by-field equals.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        if (obj instanceof CIM_SystemDevice == false)
            return false;

        CIM_SystemDevice rCIM_SystemDevice = (CIM_SystemDevice)obj;
        boolean result = true;
        result = result && super.equals(rCIM_SystemDevice);
        // Null is equal only to null. hashCode skips null fields in the same way, so objects that
        // are equal here also get equal hashes.
        result = result && (GroupComponent == null ? rCIM_SystemDevice.getGroupComponent() == null : GroupComponent.equals(rCIM_SystemDevice.getGroupComponent()));
        result = result && (PartComponent == null ? rCIM_SystemDevice.getPartComponent() == null : PartComponent.equals(rCIM_SystemDevice.getPartComponent()));
        return result;
    }

    /**
     * Field-by-field hashCode.
     */
    public int hashCode()
    {
        int result = 17;
        // Example: with super.hashCode() = 5 and both references null, the result is 37*17 + 5 =
        // 634.
        result = 37 * result + super.hashCode();
        if (GroupComponent != null)
        {    result = 37 * result + GroupComponent.hashCode();    }
        if (PartComponent != null)
        {    result = 37 * result + PartComponent.hashCode();    }
        return result;
    }

    /**
     * Field-by-field clone.
     */
    public Object clone()
    {
        // The references are cloned and set through the setters, so the copy does not share CIMRef
        // objects with this one, and its superclass copies are refreshed too.
        CIM_SystemDevice obj = (CIM_SystemDevice)super.clone();
        if (GroupComponent != null)
        {
            obj.setGroupComponent((CIMRef)GroupComponent.clone());
        }
        if (PartComponent != null)
        {
            obj.setPartComponent((CIMRef)PartComponent.clone());
        }
        return obj;
    }

    /**
     * Field-by-field copy, returns the number of values updated (changed or empty).
     */
    public int updateFields(CIM_SystemDevice newobj)
    {
        int change = super.updateFields(newobj);
        // A field is replaced only when the new value is non-null and different. A null in newobj
        // never clears an existing value. The count adds to the superclass count.
        if (((GroupComponent == null) && (newobj.getGroupComponent() != null)) ||
            (((GroupComponent != null) && (newobj.getGroupComponent() != null)) &&
             (!GroupComponent.equals(newobj.getGroupComponent()))))
        {
            // This is a plain field assignment, not the setter, so the superclass copy of the
            // reference keeps its old value.
            GroupComponent = newobj.getGroupComponent();
            change++;
        }
        if (((PartComponent == null) && (newobj.getPartComponent() != null)) ||
            (((PartComponent != null) && (newobj.getPartComponent() != null)) &&
             (!PartComponent.equals(newobj.getPartComponent()))))
        {
            PartComponent = newobj.getPartComponent();
            change++;
        }
        return change;
    }

    public javax.wbem.cim.CIMValue getCIMProperty(String propertyName)
        throws IllegalArgumentException
    {
        // The name match ignores case. If the reference is null, getCIMValue is called on null and
        // throws NullPointerException.
        if (propertyName.equalsIgnoreCase("GroupComponent"))
            return new javax.wbem.cim.CIMValue(this.getGroupComponent().getCIMValue());
        else if (propertyName.equalsIgnoreCase("PartComponent"))
            return new javax.wbem.cim.CIMValue(this.getPartComponent().getCIMValue());
        else
            return super.getCIMProperty(propertyName);
    }

    public void setCIMProperty(String propertyName, 
                               javax.wbem.cim.CIMValue setCIMValue)
        throws IllegalArgumentException
    {
        Object inProperty = setCIMValue.getValue();
        if (propertyName.equalsIgnoreCase("GroupComponent"))
        {
            // instanceof is false for null, so a null value is rejected here with
            // IllegalArgumentException instead of clearing the reference.
            if (inProperty instanceof CIMRef == false)
            {
                throw new IllegalArgumentException("setCIMProperty: GroupComponent requires a CIMRef value.");
            }
            setGroupComponent((CIMRef)inProperty);
        }
        else if (propertyName.equalsIgnoreCase("PartComponent"))
        {
            if (inProperty instanceof CIMRef == false)
            {
                throw new IllegalArgumentException("setCIMProperty: PartComponent requires a CIMRef value.");
            }
            setPartComponent((CIMRef)inProperty);
        }
        else
        {
            super.setCIMProperty(propertyName, setCIMValue);
        }
    }
    static final String sccs_id="@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
