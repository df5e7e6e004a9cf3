/*
 * Maps the CIM SystemComponent association, which links a group object to a part object through
 * two references. It is a bean that converts between a CIMInstance, a SQL row and name-keyed
 * CIMValue access, and each conversion delegates to CIM_Component first. The setters also store
 * both references in the superclass, so the two levels hold the same objects. In SQL the
 * references are reference columns and update-map entries rather than insert columns. In the CIM
 * instance they replace any inherited property of the same name and keep its key qualifier.
 */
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
import javax.wbem.cim.CIMValue;

public class CIM_SystemComponent

 extends CIM_Component
 implements Cloneable {

    /**
     * Key reference to the containing object; equality, hashing, cloning and updates all include
     * it.
     */
    public CIMRef   GroupComponent; // ["key"]
    public CIMRef   PartComponent; // ["key"]

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    public CIMRef getGroupComponent() {
        return this.GroupComponent;
    }
    public void setGroupComponent(CIMRef groupComponent) {
        // Forwards to the superclass first, so the inherited reference and this field hold the
        // same object.
        super.setGroupComponent(groupComponent);
        this.GroupComponent = groupComponent;
    }

    public CIMRef getPartComponent() {
        return this.PartComponent;
    }
    public void setPartComponent(CIMRef partComponent) {
        super.setPartComponent(partComponent);
        this.PartComponent = partComponent;
    }

    //-------------------------------------------------------------------------
    // Constructors for the standard Java Bean behaviors

    public CIM_SystemComponent() {
        className = "CIM_SystemComponent";
        // The association name is set alongside the class name, and getAssociationName returns it.
        AssociationName = "CIM_SystemComponent";
    }

    public CIM_SystemComponent(CIMInstance i) {
        super(i);
        // Set after super(i), so it overrides any value the superclass constructor left.
        AssociationName = "CIM_SystemComponent";

        GroupComponent = (CIMRef) CIMRefProperty(i, "GroupComponent");
        PartComponent = (CIMRef) CIMRefProperty(i, "PartComponent");
    }

    //-------------------------------------------------------------------------
    // SQL methods

    protected void create(ResultSet rs)
        throws SQLException
    {
        // Superclass columns are read first, and then the two reference columns are read by name.
        super.create(rs);
        GroupComponent = CIMRef.getSQLValue(rs, "GroupComponent");
        PartComponent = CIMRef.getSQLValue(rs, "PartComponent");
    }

    public String getInsertString() {
        StringBuffer sb = new StringBuffer();
        // Appends nothing, because the references are listed by getReferenceColumnNames instead.
        // It returns the superclass values unchanged and must stay aligned with
        // getInsertColumnNames below.
        sb.append(super.getInsertString());

        return sb.toString();
    }

    public String getInsertColumnNames() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertColumnNames());

        return sb.toString();
    }

    public String [] getReferenceColumnNames() {
        Vector vec = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        // The contains checks keep the list free of duplicates when the superclass already names a
        // column. For example, a superclass list of [GroupComponent] yields [GroupComponent,
        // PartComponent].
        if (!vec.contains("GroupComponent")) {
            vec.add("GroupComponent");
        }
        if (!vec.contains("PartComponent")) {
            vec.add("PartComponent");
        }

        return (String []) vec.toArray(new String[vec.size()]);
    }

    public HashMap getUpdateValues() {
        HashMap map = super.getUpdateValues();
        // References are written in CIMRef's SQL form and replace any entries the superclass put
        // under the same keys.
        map.put("GroupComponent", CIMRef.toSQLString(GroupComponent));
        map.put("PartComponent", CIMRef.toSQLString(PartComponent));

        return map;
    }

    public String getBeanName() {
        return "CIM_SystemComponent";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_SystemComponent";
    }

    public String getAssociationName() {
        return AssociationName;
    }

    public String getTableName() {
        return getBeanName();
    }

    //-------------------------------------------------------------------------
    protected Vector buildCIMInstance() {
        Vector vec = super.buildCIMInstance();

        CIMQualifier k = null;
        if (k == null) {
            k = new CIMQualifier();
            k.setName("key");
        }
        CIMProperty p = null;
        p = CIMRef.getCIMProperty("GroupComponent", GroupComponent);
        if (p != null) {
            // Replace the inherited property, keeping its key qualifier
            int index = vec.indexOf(p);
            if (index != -1) {
                CIMProperty ep = (CIMProperty) vec.get(index);
                // The qualifier built above is not attached; only the inherited property's key
                // qualifier is copied. If the inherited property has none, k becomes null and p
                // goes in without a key qualifier.
                k = ep.getQualifier("key");
                if (k != null) {
                    try {
                        p.addQualifier(k);
                    } catch(Exception e) {
                        // This should not fail
                        e.printStackTrace();
                    }
                }
                // Removing the existing element before adding p avoids a duplicate; when no equal
                // element exists, p is simply appended.
                vec.remove(ep);
            }
            vec.add(p);
        }

        // Makes a fresh key qualifier if the lookup above left k null; for PartComponent, k is
        // again replaced by the inherited property's qualifier whenever an equal property is
        // found.
        if (k == null) {
            k = new CIMQualifier();
            k.setName("key");
        }
        p = null;
        p = CIMRef.getCIMProperty("PartComponent", PartComponent);
        if (p != null) {
            int index = vec.indexOf(p);
            if (index != -1) {
                CIMProperty ep = (CIMProperty) vec.get(index);
                k = ep.getQualifier("key");
                if (k != null) {
                    try {
                        p.addQualifier(k);
                    } catch(Exception e) {
                        // This should not fail
                        e.printStackTrace();
                    }
                }
                vec.remove(ep);
            }
            vec.add(p);
        }


        return vec;

    }

    //-------------------------------------------------------------------------
    // Boolean methods

    public boolean isCIMComplete() {
        boolean b = true;
        // Adds no requirement beyond the superclass; the two references are not checked here.
        b &= super.isCIMComplete();
        return b;
    }

    public boolean isPersistenceComplete() {
        boolean b = true;
        b &= super.isPersistenceComplete();
        return b;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof CIM_SystemComponent))
            return false;

        CIM_SystemComponent o = (CIM_SystemComponent)obj;

        boolean b = true;
        // A null reference equals only null, and both results are combined with the superclass
        // comparison.
        b &= super.equals(o);
        b &= (GroupComponent == null ? o.getGroupComponent() == null : GroupComponent.equals(o.getGroupComponent()));
        b &= (PartComponent == null ? o.getPartComponent() == null : PartComponent.equals(o.getPartComponent()));

        return b;
    }
    public int hashCode() {
        int result = 17;

        result = 37 * result + super.hashCode();
        if (GroupComponent != null) {
            result = 37 * result + GroupComponent.hashCode();
        }
        if (PartComponent != null) {
            result = 37 * result + PartComponent.hashCode();
        }

        return result;
    }

    public Object clone() { // creating a clone.
        // Each non-null reference is cloned and set through its setter, which also updates the
        // clone's superclass copy of that reference.
        CIM_SystemComponent o = (CIM_SystemComponent)super.clone();
        if (GroupComponent != null) {
            o.setGroupComponent((CIMRef)GroupComponent.clone());
        }
        if (PartComponent != null) {
            o.setPartComponent((CIMRef)PartComponent.clone());
        }
        return o;
    }

    public int updateFields(CIM_SystemComponent c) {
        // Counts changes starting from the superclass count, and a null in c never clears a
        // reference. For example, a differing GroupComponent with an equal PartComponent adds 1.
        int updateCount = super.updateFields(c);

        if ( (GroupComponent == null && c.getGroupComponent() != null) ||
             (GroupComponent != null && c.getGroupComponent() != null &&
              !GroupComponent.equals(c.getGroupComponent())) ) {

            GroupComponent = c.getGroupComponent();
            updateCount++;
        }
        if ( (PartComponent == null && c.getPartComponent() != null) ||
             (PartComponent != null && c.getPartComponent() != null &&
              !PartComponent.equals(c.getPartComponent())) ) {

            PartComponent = c.getPartComponent();
            updateCount++;
        }

        return updateCount;
    }

    //-------------------------------------------------------------------------
    // Generic property access by name; unknown names are passed to the superclass.

    public CIMValue getCIMProperty(String key)
        throws IllegalArgumentException {

        // Case-insensitive match. The reference must be non-null because getCIMValue is called on
        // it directly.
        if (key.equalsIgnoreCase("GroupComponent")) {
            return new CIMValue(getGroupComponent().getCIMValue());
        } else if (key.equalsIgnoreCase("PartComponent")) {
            return new CIMValue(getPartComponent().getCIMValue());
        } else {
            return super.getCIMProperty(key);
        }
    }

    public void setCIMProperty(String key, CIMValue value)
       throws IllegalArgumentException {

       // Each reference name requires a CIMRef inside the CIMValue. Any other type throws
       // IllegalArgumentException and leaves the field unchanged.
       Object val = value.getValue();
        if (key.equalsIgnoreCase("GroupComponent")) {
            if (!(val instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: "
                                                   +"GroupComponent requires a CIMRef value.");
            }
            setGroupComponent((CIMRef)val);
        } else if (key.equalsIgnoreCase("PartComponent")) {
            if (!(val instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: "
                                                   +"PartComponent requires a CIMRef value.");
            }
            setPartComponent((CIMRef)val);
        } else {
            super.setCIMProperty(key, value);
        }
    }

} //--EOF CIM_SystemComponent
