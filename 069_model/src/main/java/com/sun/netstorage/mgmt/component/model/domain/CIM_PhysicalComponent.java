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
 * Java bean for the CIM PhysicalComponent class.
 */
public class CIM_PhysicalComponent extends CIM_PhysicalElement implements Cloneable {

    /**
     * Null means the value is unknown or unset; every method below treats null as "absent" rather
     * than false.
     */
    public CIMBoolean Removable;

    public CIMBoolean getRemovable() {
	    return this.Removable;
    }

    public void setRemovable(CIMBoolean a_m_Removable) {
	    this.Removable = a_m_Removable;
    }

    public CIMBoolean Replaceable;

    public CIMBoolean getReplaceable() {
	    return this.Replaceable;
    }

    public void setReplaceable(CIMBoolean a_m_Replaceable) {
	    this.Replaceable = a_m_Replaceable;
    }

    public CIMBoolean HotSwappable;

    public CIMBoolean getHotSwappable() {
	    return this.HotSwappable;
    }

    public void setHotSwappable(CIMBoolean a_m_HotSwappable) {
	    this.HotSwappable = a_m_HotSwappable;
    }

    /**
     * Constructor: this bean has no Java bean children.
     */
    public CIM_PhysicalComponent() {
	    super();
        className = "CIM_PhysicalComponent";
    }

    /**
     * Constructor: this bean has no Java bean children.
     */
    public CIM_PhysicalComponent(CIMInstance ci) {
	    super(ci);

	    // Each property is read by name from the incoming instance; the result may be null, and
	    // the other methods accept that.
	    Removable = (CIMBoolean) this.CIMBooleanProperty(ci, "Removable");
	    Replaceable = (CIMBoolean) this.CIMBooleanProperty(ci, "Replaceable");
	    HotSwappable = (CIMBoolean) this.CIMBooleanProperty(ci, "HotSwappable");
    }

    /**
     * The superclass reads its own columns first, so this row must hold both the inherited columns
     * and the three columns added here.
     */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);

        // The SQL column names match the CIM property names, so each column read here must match a
        // name given in getInsertColumnNames.
        Removable = (CIMBoolean) CIMBoolean.getSQLValue(rs, "Removable");

        Replaceable = (CIMBoolean) CIMBoolean.getSQLValue(rs, "Replaceable");

        HotSwappable = (CIMBoolean) CIMBoolean.getSQLValue(rs, "HotSwappable");
    }

    /**
     * Return an insert string for this class.
     */
    public String getInsertString() {
        StringBuffer sb = new StringBuffer();
        // The inherited values come first, so each value here is added with a leading comma to
        // extend that list.
        sb.append(super.getInsertString());

        // The order of these values must match the order of the column names in
        // getInsertColumnNames. Reordering one list without the other puts values into the wrong
        // columns.
        sb.append("," + CIMBoolean.toSQLString(Removable));
        sb.append("," + CIMBoolean.toSQLString(Replaceable));
        sb.append("," + CIMBoolean.toSQLString(HotSwappable));
        return sb.toString();
    }

    public String getInsertColumnNames() {
        StringBuffer names = new StringBuffer().append(super.getInsertColumnNames());
        // Column names are appended in the same order as the values in getInsertString, each with
        // a leading comma after the inherited names.
        names.append(", Removable");
        names.append(", Replaceable");
        names.append(", HotSwappable");
        return names.toString();
    }

    /**
     * Return a list of namespaced id columns.
     */
    public String[] getReferenceColumnNames() {
        // This class adds no reference columns, so the result holds exactly the inherited names in
        // the same order.
        Vector referenceColumns = new Vector
                            (Arrays.asList(super.getReferenceColumnNames()));
        return (String[]) referenceColumns.toArray
                                            (new String[referenceColumns.size()]);
    }

    public HashMap getUpdateValues() {
        // The map from the superclass is extended in place, so the inherited column names and the
        // ones added here must not clash.
        HashMap h = super.getUpdateValues();
        h.put("Removable", CIMBoolean.toSQLString(Removable));
        h.put("Replaceable", CIMBoolean.toSQLString(Replaceable));
        h.put("HotSwappable", CIMBoolean.toSQLString(HotSwappable));

        return h;
    }

    public String getBeanName() {
        return "CIM_PhysicalComponent";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_PhysicalComponent";
    }

    /**
     * The table name is the bean name, so renaming the bean also renames the table it persists to.
     */
    public String getTableName() {
        return getBeanName();
    }

    // ----------------- Java/CIM conversion -------------------
    protected Vector buildCIMInstance() {
        Vector v = super.buildCIMInstance();

        CIMProperty prop = null;

        CIMQualifier key = new CIMQualifier();
        key.setName("key");

        // A property is added only when a non-null one comes back, so unset fields are left out of
        // the built instance.
        prop = CIMBoolean.getCIMProperty("Removable", (CIMBoolean) Removable);
        if (prop != null) {
            v.add(prop);
        }
        prop = CIMBoolean.getCIMProperty("Replaceable", (CIMBoolean) Replaceable);
        if (prop != null) {
            v.add(prop);
        }
        prop = CIMBoolean.getCIMProperty("HotSwappable", (CIMBoolean) HotSwappable);
        if (prop != null) {
            v.add(prop);
        }

        return v;
    }

    /**
     * Return true if and only if this Bean has the minimum fields set
     * to represent the CIM instance in the originating provider
     */
    public boolean isCIMComplete() {
        // No property of this class is required, so completeness depends only on the superclass.
        boolean complete = super.isCIMComplete();

        return (complete);
    }

    public boolean isPersistenceComplete() {
        boolean complete = super.isPersistenceComplete();

        return (complete);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CIM_PhysicalComponent)) return false;

        CIM_PhysicalComponent other = (CIM_PhysicalComponent) obj;
        // Two nulls count as equal here. The trailing true only closes the chain of conditions.
        return super.equals(other) &&
        (this.Removable == null ? other.getRemovable() == null : this.Removable.equals(other.getRemovable())) &&
        (this.Replaceable == null ? other.getReplaceable() == null : this.Replaceable.equals(other.getReplaceable())) &&
        (this.HotSwappable == null ? other.getHotSwappable() == null : this.HotSwappable.equals(other.getHotSwappable())) &&
        true;
    }

    public int hashCode() {
        int result = 17;

        // For each field that is an extension of the existing hash
        result = 37 * result + super.hashCode();

        // Null fields add nothing to the hash, so equal objects with the same null fields still
        // hash alike.
        if (this.Removable != null) { result = 37 * result + this.Removable.hashCode(); }
        if (this.Replaceable != null) { result = 37 * result + this.Replaceable.hashCode(); }
        if (this.HotSwappable != null) { result = 37 * result + this.HotSwappable.hashCode(); }
        return result;
    }

    public Object clone() {
        CIM_PhysicalComponent o = (CIM_PhysicalComponent) super.clone();
        // For each field that needs to be cloned
        if (this.Removable != null) { o.setRemovable((CIMBoolean) this.Removable.clone()); }
        if (this.Replaceable != null) { o.setReplaceable((CIMBoolean) this.Replaceable.clone()); }
        if (this.HotSwappable != null) { o.setHotSwappable((CIMBoolean) this.HotSwappable.clone()); }
        return o;
    }

    /**
     * Copies into this instance each field of update that is set and
     * differs from the local value, counting the fields that changed.
     *
     * @param update the instance to take the values from.
     * @return int the number of fields which have been updated.
     */
    public int updateFields(CIM_PhysicalComponent update) {
        // The count includes the changes made by the superclass. A field that is null in update
        // never clears the local value.
        int updateCount = super.updateFields(update);

        // For each field that varies from null to reference fix up with update.get..see if an
        // update has occured
        if ((this.Removable == null && update.getRemovable() != null) ||
                (this.Removable != null && update.getRemovable() != null &&
                !this.Removable.equals(update.getRemovable()))) {
            // Here update's non-null value is either new or different, so it replaces the local
            // one and counts as one change.
            this.Removable = update.getRemovable();
            updateCount++;
        }
        if ((this.Replaceable == null && update.getReplaceable() != null) ||
                (this.Replaceable != null && update.getReplaceable() != null &&
                !this.Replaceable.equals(update.getReplaceable()))) {
            this.Replaceable = update.getReplaceable();
            updateCount++;
        }
        if ((this.HotSwappable == null && update.getHotSwappable() != null) ||
                (this.HotSwappable != null && update.getHotSwappable() != null &&
                !this.HotSwappable.equals(update.getHotSwappable()))) {
            this.HotSwappable = update.getHotSwappable();
            updateCount++;
        }
        return updateCount;
    }

    /**
     * Get the CIMValue of a property of this CIM class
     *
     * @param propertyName The property of this Java class to retrieve
     * @throws IllegalArgumentException If the field requested can not be
     * mapped into a CIMValue object.
     * @return The same CIMValue as the original object.
     */
    public CIMValue getCIMProperty(String propertyName)
            throws IllegalArgumentException {
        CIMValue property = null;

        // Property names match without regard to case; any name not listed here goes to the
        // superclass.
        if (propertyName.equalsIgnoreCase("Removable")) {
            // The field is dereferenced directly, so asking for a property that is still null
            // fails rather than returning null.
            property = new CIMValue(getRemovable().getCIMValue());
        } else if (propertyName.equalsIgnoreCase("Replaceable")) {
            property = new CIMValue(getReplaceable().getCIMValue());
        } else if (propertyName.equalsIgnoreCase("HotSwappable")) {
            property = new CIMValue(getHotSwappable().getCIMValue());
        } else {
            property = super.getCIMProperty(propertyName);
        }
        return property;
    }

    /**
     * Set the property of this CIM class to be the value specified by the
     * CIMValue
     *
     * @param propertyName The property of this Java class to set
     * @param value The value to be set at the corresponding property in this
     * CIM object
     * @throws IllegalArgumentException If the value given does not have
     * the type the property requires.
     */
    public void setCIMProperty(String propertyName, CIMValue value)
            throws IllegalArgumentException {
        Object objValue = value.getValue();

        if (propertyName.equalsIgnoreCase("Removable")) {
            // Only a CIMBoolean is accepted, so a null value or a plain Boolean is rejected here.
            if ((objValue instanceof CIMBoolean) ) {
                setRemovable((CIMBoolean) objValue);
            } else {
                throw new IllegalArgumentException("setCIMProperty: " +
                "Removable requires a CIMBoolean value.");
            }
        } else if (propertyName.equalsIgnoreCase("Replaceable")) {
            if ((objValue instanceof CIMBoolean) ) {
                setReplaceable((CIMBoolean) objValue);
            } else {
                throw new IllegalArgumentException("setCIMProperty: " +
                "Replaceable requires a CIMBoolean value.");
            }
        } else if (propertyName.equalsIgnoreCase("HotSwappable")) {
            if ((objValue instanceof CIMBoolean) ) {
                setHotSwappable((CIMBoolean) objValue);
            } else {
                throw new IllegalArgumentException("setCIMProperty: " +
                "HotSwappable requires a CIMBoolean value.");
            }
        } else {
            super.setCIMProperty(propertyName, value);
        }
    }

    static final String sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
