/*
 * Models a CIM association as two references, GroupComponent for the containing end and
 * PartComponent for the contained end, on top of CIMAssociationModelBean. Each persistence and CIM
 * method calls the superclass first and then handles both references in the same order, group
 * before part, so insert values line up with insert column names. Both references are listed as
 * reference columns and are marked with the key qualifier when rebuilt as CIM properties. Both
 * must be non-null for the bean to count as complete for CIM or for persistence.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMAssociationModelBean;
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

public abstract class CIM_Component extends CIMAssociationModelBean implements
        Cloneable {
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * A null value here makes both isCIMComplete and isPersistenceComplete return false.
     */
    public CIMRef GroupComponent;

    public CIMRef getGroupComponent() {
        return GroupComponent;
    }

    public void setGroupComponent(CIMRef data) {
        GroupComponent = data;
    }
    /**
     * Handled after GroupComponent in every ordered step, such as reading, insert text and CIM
     * property building.
     */
    public CIMRef PartComponent;

    public CIMRef getPartComponent() {
        return PartComponent;
    }

    public void setPartComponent(CIMRef data) {
        PartComponent = data;
    }

    public CIM_Component() {
        super();
        className = "CIM_Component";
        // AssociationName is set in both constructors, while className is assigned only in this
        // one.
        AssociationName = "CIM_Component";
    }

    public CIM_Component(CIMInstance instance) {
        super(instance);
        AssociationName = "CIM_Component";
        // Both references are read only after the superclass constructor has processed the
        // instance.
        GroupComponent = CIMRefProperty(instance, "GroupComponent");
        PartComponent = CIMRefProperty(instance, "PartComponent");
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
        // Read in the same group-then-part order used when writing.
        GroupComponent = CIMRef.getSQLValue(rs, "GroupComponent");
        PartComponent = CIMRef.getSQLValue(rs, "PartComponent");
    }

    public String getInsertString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.getInsertString());
        buffer.append("," + CIMRef.toSQLString(GroupComponent));
        // Order must match ", GroupComponent, PartComponent" in getInsertColumnNames; swapping
        // either line would put each reference under the other column.
        buffer.append("," + CIMRef.toSQLString(PartComponent));
        return buffer.toString();
    }

    public String getInsertColumnNames() {
        String buffer = super.getInsertColumnNames();
        buffer = buffer + ", GroupComponent" + ", PartComponent";
        return buffer;
    }

    public String[] getReferenceColumnNames() {
        Vector rcols = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        // The contains checks prevent duplicates when a superclass already lists a column; for
        // example, if the superclass returns ["GroupComponent"], the result is ["GroupComponent",
        // "PartComponent"].
        if (!rcols.contains("GroupComponent")) {
            rcols.add("GroupComponent");
        }
        if (!rcols.contains("PartComponent")) {
            rcols.add("PartComponent");
        }
        return (String[])rcols.toArray(new String[rcols.size()]);
    }

    public HashMap getUpdateValues() {
        HashMap hm = super.getUpdateValues();
        // Keys are column names and values are SQL text, written after the superclass entries so
        // these keys override any inherited ones.
        hm.put("GroupComponent", CIMRef.toSQLString(GroupComponent));
        hm.put("PartComponent", CIMRef.toSQLString(PartComponent));
        return hm;
    }

    public String getBeanName() {
        return "CIM_Component";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_Component";
    }

    public String getAssociationName() {
        // Returns the field set in the constructors rather than a fixed string as getBeanName
        // does.
        return this.AssociationName;
    }

    public String getTableName() {
        return getBeanName();
    }

    protected Vector buildCIMInstance() {
        Vector properties = super.buildCIMInstance();
        CIMQualifier key = null;
        // One qualifier object is attached to both reference properties, marking each as part of
        // the key.
        key = new CIMQualifier();
        key.setName("key");
        CIMProperty p = CIMRef.getCIMProperty("GroupComponent", GroupComponent);
        if (p != null) {
            // An exception while attaching the qualifier is printed and ignored, and the property
            // is still added to the vector.
            try {
                p.addQualifier(key);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            properties.add(p);
        }
        // A null property for either reference is simply left out, so the vector can hold zero,
        // one or two of them.
        p = CIMRef.getCIMProperty("PartComponent", PartComponent);
        if (p != null) {
            try {
                p.addQualifier(key);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            properties.add(p);
        }
        return properties;
    }

    public boolean isCIMComplete() {
        boolean result = true;
        if (!super.isCIMComplete()) {
            result = false;
        }
        // Each reference is checked separately, and either one being null is enough to return
        // false.
        if (GroupComponent == null) {
            result = false;
        }
        if (PartComponent == null) {
            result = false;
        }
        return result;
    }

    public boolean isPersistenceComplete() {
        boolean result = true;
        if (!super.isPersistenceComplete()) {
            result = false;
        }
        if (GroupComponent == null) {
            result = false;
        }
        if (PartComponent == null) {
            result = false;
        }
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CIM_Component)) {
            return false;
        }
        CIM_Component other = (CIM_Component) o;
        // Each reference is compared null-safely, and both must match along with the superclass
        // state.
        return super.equals(other)
                && (GroupComponent == null ? other.getGroupComponent() == null
                        : GroupComponent.equals
                        (other.getGroupComponent()))
                && (PartComponent == null ? other.getPartComponent() == null
                        : PartComponent.equals
                        (other.getPartComponent()));
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + super.hashCode();
        // A null reference adds nothing, which keeps equal objects with null references at equal
        // hashes.
        if (GroupComponent != null)
            result = 37 * result + GroupComponent.hashCode();
        if (PartComponent != null)
            result = 37 * result + PartComponent.hashCode();
        return result;
    }

    public Object clone() {
        // Each non-null reference is replaced in the clone by its own copy, so later changes to
        // one object's references leave the other's untouched.
        CIM_Component clone = (CIM_Component) super.clone();
        if (GroupComponent != null){
            clone.setGroupComponent((CIMRef)GroupComponent.clone());
        }
        if (PartComponent != null){
            clone.setPartComponent((CIMRef)PartComponent.clone());
        }
        return clone;
    }

    public int updateFields(CIM_Component other) {
        int changes = super.updateFields(other);
        // A reference is copied only when the other's is non-null and differs, so nulls in other
        // never clear a field. The result is the superclass count plus zero, one or two.
        if (((GroupComponent == null)
                && (other.getGroupComponent() != null)) ||
                ((GroupComponent != null)
                && (other.getGroupComponent() != null)
                && !GroupComponent.equals(other.getGroupComponent()))) {
            GroupComponent = other.getGroupComponent();
            changes++;
        }
        if (((PartComponent == null)
                && (other.getPartComponent() != null)) ||
                ((PartComponent != null)
                && (other.getPartComponent() != null)
                && !PartComponent.equals(other.getPartComponent()))) {
            PartComponent = other.getPartComponent();
            changes++;
        }
        return changes;

    }

    public CIMValue getCIMProperty(String propertyName)
            throws IllegalArgumentException {
        CIMValue val = null;

        if (propertyName.equalsIgnoreCase("GroupComponent")) {
           // Names match ignoring case, and the reference's CIM value is wrapped in a new
           // CIMValue.
           val = new CIMValue(getGroupComponent().getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("PartComponent")) {
           val = new CIMValue(getPartComponent().getCIMValue());
        }
        else {
            val = super.getCIMProperty(propertyName);
        }
        return val;
    }

    public void setCIMProperty(String propertyName, CIMValue val)
            throws IllegalArgumentException {

        // val must not be null, since its value is read before any name is compared.
        Object data = val.getValue();

        if (propertyName.equalsIgnoreCase("GroupComponent")) {
            // A null value also fails instanceof, so it raises IllegalArgumentException instead of
            // clearing the reference.
            if (!(data instanceof CIMRef)) {
                throw new IllegalArgumentException
                        ("setCIMProperty: GroupComponent requires a CIMRef value.");
            }
            else {
                setGroupComponent((CIMRef) data);
            }
        }
        else if (propertyName.equalsIgnoreCase("PartComponent")) {
            if (!(data instanceof CIMRef)) {
                throw new IllegalArgumentException
                        ("setCIMProperty: PartComponent requires a CIMRef value.");
            }
            else {
                setPartComponent((CIMRef) data);
            }
        }
        else {
            // Any other name is handed to the superclass, which decides how to treat it.
            super.setCIMProperty(propertyName, val);
        }
    }
}
