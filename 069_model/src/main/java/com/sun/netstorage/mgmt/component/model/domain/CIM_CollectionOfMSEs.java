/*
 * Adds one CollectionID string property to CIM_Collection and carries it through every path the
 * parent defines. These paths are building from a CIMInstance, loading from a JDBC row, producing
 * SQL insert and update text, rebuilding a CIM property list, equality, hashing, cloning, merging
 * fields and reading or writing a property by name. Each override calls the superclass first and
 * then appends or applies CollectionID, so its value lands after all inherited values.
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
import javax.wbem.cim.CIMValue;

public abstract class CIM_CollectionOfMSEs extends CIM_Collection implements
        Cloneable {
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * May be null; equals, hashCode, clone and updateFields each handle the null case explicitly.
     */
    public CIMString CollectionID;

    public CIMString getCollectionID() {
        return CollectionID;
    }

    public void setCollectionID(CIMString data) {
        CollectionID = data;
    }

    public CIM_CollectionOfMSEs() {
        super();
        // Only the no-argument constructor assigns className; the CIMInstance constructor leaves
        // it to the superclass.
        className = "CIM_CollectionOfMSEs";
    }

    public CIM_CollectionOfMSEs(CIMInstance instance) {
        super(instance);
        // Read after the superclass constructor has processed the same instance.
        CollectionID = CIMStringProperty(instance, "CollectionID");
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
        // Superclass columns are read first, then the CollectionID column of the current row.
        CollectionID = CIMString.getSQLValue(rs, "CollectionID");
    }

    public String getInsertString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.getInsertString());
        // Appended last, matching the position of ", CollectionID" added in getInsertColumnNames;
        // changing one without the other would misalign values and columns.
        buffer.append("," + CIMString.toSQLString(CollectionID));
        return buffer.toString();
    }

    public String getInsertColumnNames() {
        String buffer = super.getInsertColumnNames();
        buffer = buffer + ", CollectionID";
        return buffer;
    }

    public String[] getReferenceColumnNames() {
        // CollectionID is a plain value, not a reference, so the superclass names are returned as
        // they are, in a new array.
        Vector rcols = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String[])rcols.toArray(new String[rcols.size()]);
    }

    public HashMap getUpdateValues() {
        HashMap hm = super.getUpdateValues();
        // The key is the column name and the value is SQL text; putting it after the superclass
        // call overwrites any entry already under that key.
        hm.put("CollectionID", CIMString.toSQLString(CollectionID));
        return hm;
    }

    public String getBeanName() {
        return "CIM_CollectionOfMSEs";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_CollectionOfMSEs";
    }

    public String getTableName() {
        return getBeanName();
    }

    protected Vector buildCIMInstance() {
        Vector properties = super.buildCIMInstance();
        CIMQualifier key = null;
        key = new CIMQualifier();
        key.setName("key");
        // CollectionID is added without the key qualifier
        CIMProperty p = CIMString.getCIMProperty("CollectionID", CollectionID);
        // A null property is left out of the vector rather than added.
        if (p != null) {
            properties.add(p);
        }
        return properties;
    }

    public boolean isCIMComplete() {
        boolean result = true;
        // No field of this class is required, so completeness is exactly the superclass result.
        if (!super.isCIMComplete()) {
            result = false;
        }
        return result;
    }

    public boolean isPersistenceComplete() {
        boolean result = true;
        if (!super.isPersistenceComplete()) {
            result = false;
        }
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CIM_CollectionOfMSEs)) {
            return false;
        }
        CIM_CollectionOfMSEs other = (CIM_CollectionOfMSEs) o;
        // Two null CollectionIDs count as equal, in line with hashCode skipping a null value.
        return super.equals(other)&&(CollectionID == null ? other.getCollectionID() == null : CollectionID.equals(other.getCollectionID()));
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + super.hashCode();
        // Example: with a superclass hash of 5, result becomes 37*17+5 = 634, then 37*634 plus the
        // CollectionID hash when one is set.
        if (CollectionID != null) result = 37 * result + CollectionID.hashCode();
        return result;
    }

    public Object clone() {
        // The clone then gets its own copy of CollectionID instead of this object's instance.
        CIM_CollectionOfMSEs clone = (CIM_CollectionOfMSEs) super.clone();
        if (CollectionID != null) {
            clone.setCollectionID((CIMString) CollectionID.clone());
        }
        return clone;
    }

    public int updateFields(CIM_CollectionOfMSEs other) {
        int changes = super.updateFields(other);
        // Copies only when the other value is non-null and differs, so a null in other never
        // clears this field; each copy adds one to the superclass count.
        if (((CollectionID == null) && (other.getCollectionID() != null)) ||
                ((CollectionID != null) && (other.getCollectionID() != null) &&
                !CollectionID.equals(other.getCollectionID()))) {
            CollectionID = other.getCollectionID();
            changes++;
        }
        return changes;
    }

    public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
        CIMValue val = null;

        if (propertyName.equalsIgnoreCase("CollectionID")) {
           // Names match ignoring case, so "collectionid" also takes this branch.
           val = new CIMValue(getCollectionID().getCIMValue());
        } else {
           val = super.getCIMProperty(propertyName);
        }
        return val;
    }

    public void setCIMProperty(String propertyName, CIMValue val)
            throws IllegalArgumentException {

        // val must not be null, since its value is read before the name is checked, for every
        // property name.
        Object data = val.getValue();

        if (propertyName.equalsIgnoreCase("CollectionID")) {
            // A null value also fails instanceof, so it is rejected here rather than stored.
            if (!(data instanceof CIMString)) {
                throw new IllegalArgumentException(
                        "setCIMProperty: CollectionID requires a CIMString value.");
            } else {
                setCollectionID((CIMString) data);
            }
        } else {
            super.setCIMProperty(propertyName, val);
        }
    }
}
