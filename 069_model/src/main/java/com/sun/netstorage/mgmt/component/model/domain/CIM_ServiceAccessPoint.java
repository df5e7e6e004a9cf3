/*
 * Abstract model bean for a service access point. It keeps four typed key properties and moves
 * them between a WBEM CIMInstance, a JDBC ResultSet row and SQL insert and update text. Each
 * method calls its CIM_LogicalElement version first and then adds or checks the four fields here.
 * All four get a shared "key" qualifier when the CIM instance is built, and all four must be
 * non-null for isCIMComplete or isPersistenceComplete to be true. Name is held here and, through
 * setName, in the base class as well.
 */
package com.sun.netstorage.mgmt.component.model.domain;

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
 * Common base class for CIM_ServiceAccessPoint.
 */

public abstract class CIM_ServiceAccessPoint extends CIM_LogicalElement
                                             implements Cloneable {
    /**
     * Key property; like the other three fields it is required by both completeness checks and
     * qualified as a key in buildCIMInstance.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
        CreationClassName;
    /**
     * Key property, also mirrored into the base class by setName; setCIMProperty and clone write
     * it through that setter.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
        Name;
    /**
     * Key property, read and written under the same name as both a database column and a CIM
     * property.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
        SystemCreationClassName;
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
        SystemName;

    public
    com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    getCreationClassName() {
        return CreationClassName;
    }

    public void
    setCreationClassName(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString creationClassName) {
        CreationClassName = creationClassName;
    }

    public
    com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    getName() {
        return Name;
    }

    /**
     * Calls the base setter before storing the value here, so both places hold the same object.
     */
    public void
    setName(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString name) {
        // Need to update base class too!
        super.setName(name);
        Name = name;
    }

    public
    com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    getSystemCreationClassName() {
        return SystemCreationClassName;
    }

    public void
    setSystemCreationClassName(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString systemCreationClassName) {
        SystemCreationClassName = systemCreationClassName;
    }

    public
    com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    getSystemName() {
        return SystemName;
    }

    public void
    setSystemName(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString systemName) {
        SystemName = systemName;
    }

    /**
     * Default constructor: sets the inherited className to this CIM class name and leaves all four
     * fields null, so both completeness checks fail until the fields are set.
     */
    public CIM_ServiceAccessPoint() {
        super();
        className = "CIM_ServiceAccessPoint";
    }
    /**
     * super(from) copies the base properties first; each of the four fields is then read by its
     * CIM property name with the inherited CIMStringProperty helper.
     */
    public CIM_ServiceAccessPoint (CIMInstance from) {
        super (from);
        CreationClassName =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                CIMStringProperty(from, "CreationClassName");
        Name =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                CIMStringProperty(from, "Name");
        SystemCreationClassName =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                CIMStringProperty(from, "SystemCreationClassName");
        SystemName =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                CIMStringProperty(from, "SystemName");
    }
    /**
     * super.create(rs) reads the inherited columns first; each field is then read from the column
     * with its own name by CIMString.getSQLValue on the current row.
     */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
        CreationClassName =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                getSQLValue(rs, "CreationClassName");
        Name =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                getSQLValue(rs, "Name");
        SystemCreationClassName =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                getSQLValue(rs, "SystemCreationClassName");
        SystemName =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                getSQLValue(rs, "SystemName");
    }
    /**
     * Values follow the base insert text, each comma-prefixed and rendered by toSQLString, in the
     * same order as getInsertColumnNames. Name is absent from both lists, which keeps them
     * aligned.
     */
    public String getInsertString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append(super.getInsertString());
        buffer.append("," +
            com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                toSQLString(CreationClassName));
        buffer.append("," +
            com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                toSQLString(SystemCreationClassName));
        buffer.append("," +
            com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                toSQLString(SystemName));

        return buffer.toString();
    }
    /**
     * This order is what getInsertString must follow: base columns, then CreationClassName,
     * SystemCreationClassName and SystemName.
     */
    public String getInsertColumnNames() {
        return
            super.getInsertColumnNames() +
            ", CreationClassName" +
            ", SystemCreationClassName" +
            ", SystemName";
    }
    /**
     * Adds no reference columns; returns a fresh array holding the base entries.
     */
    public String[] getReferenceColumnNames() {
        Vector columns =
            new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return
            (String[])columns.toArray(new String[columns.size()]);
    }
    /**
     * Puts all four fields, Name included, into the base map as SQL literals keyed by column name,
     * overwriting any entry of the same name from the base.
     */
    public HashMap getUpdateValues() {
        HashMap hashMap = super.getUpdateValues();

        hashMap.put("CreationClassName",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
            toSQLString(CreationClassName));
        hashMap.put("Name",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
            toSQLString(Name));
        hashMap.put("SystemCreationClassName",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                toSQLString(SystemCreationClassName));
        hashMap.put("SystemName",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                toSQLString(SystemName));

        return hashMap;
    }
    public String getBeanName() {
        return "CIM_ServiceAccessPoint";
    }
    public String getFullyQualifiedBeanName() {
        return
            "com.sun.netstorage.mgmt.component.model.domain.CIM_ServiceAccessPoint";
    }
    // Hook method to allow mapping between bean name and table name.
    public String getTableName() {
        // The table name equals the bean name, CIM_ServiceAccessPoint, unless a subclass overrides
        // this hook.
        return getBeanName();
    }
    /**
     * One "key" qualifier instance is built once and attached to every property this method adds.
     * A property is added only when getCIMProperty returns non-null.
     */
    protected Vector buildCIMInstance() {
        Vector       vector    = super.buildCIMInstance();
        CIMProperty  property  = null;
        CIMQualifier qualifier = null;

        // Add properties of this class.

        // Build key Qualifier.
        qualifier = new CIMQualifier();
        qualifier.setName("key");

        // Process: CreationClassName
        property =
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
            CIMString.getCIMProperty(
                "CreationClassName",
                CreationClassName);
        if (property != null) {
            // Mark property as key.
            try {
                // If addQualifier throws, the trace is printed and the property is still added
                // without the key marker.
                property.addQualifier(qualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }

            vector.add(property);
        }

        // Process: Name
        property =
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMString.getCIMProperty(
                    "Name",
                    Name);
        // Name may already be in the base list. remove drops the first element equal to the new
        // property, so the re-added Name appears once and carries the qualifier.
        if (property != null) {
            // Remove old prop added.
            vector.remove(property);

            // Mark property as key.
            try {
                property.addQualifier(qualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Add new prop.
            vector.add(property);
        }

        // Process: SystemCreationClassName
        property =
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMString.getCIMProperty(
                    "SystemCreationClassName",
                    SystemCreationClassName);
        if (property != null) {
            // Mark property as key.
            try {
                property.addQualifier(qualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }

            vector.add(property);
        }

        // Process: SystemName
        property =
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMString.getCIMProperty(
                    "SystemName",
                    SystemName);
        if (property != null) {
            // Mark property as key.
            try {
                property.addQualifier(qualifier);
            } catch (Exception e) {
                e.printStackTrace();
            }

            vector.add(property);
        }

        return vector;
    }
    /**
     * Needs the base check plus all four fields non-null; a single null key field, such as
     * SystemName, makes it false.
     */
    public boolean isCIMComplete() {
        return
            super.isCIMComplete() &&
            CreationClassName != null &&
            Name != null &&
            SystemCreationClassName != null &&
            SystemName != null;
    }
    /**
     * Applies the same four-field rule as isCIMComplete, on top of the base persistence check.
     */
    public boolean isPersistenceComplete() {
        return
            super.isPersistenceComplete() &&
            CreationClassName != null &&
            Name != null &&
            SystemCreationClassName != null &&
            SystemName != null;
    }
    /**
     * Any CIM_ServiceAccessPoint, subclasses included, is compared: base equals first, then each
     * field, with two nulls counting as equal. The other bean's values are read through its
     * getters.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof CIM_ServiceAccessPoint) {
            CIM_ServiceAccessPoint another =
                (CIM_ServiceAccessPoint)other;

            return
                super.equals(another) &&
                (CreationClassName == null ?
                    another.getCreationClassName() == null :
                        CreationClassName.equals(
                            another.getCreationClassName())) &&
                (Name == null ?
                    another.getName() == null :
                        Name.equals(
                            another.getName())) &&
                (SystemCreationClassName == null ?
                    another.getSystemCreationClassName() == null :
                        SystemCreationClassName.equals(
                            another.getSystemCreationClassName())) &&
                (SystemName == null ?
                    another.getSystemName() == null :
                        SystemName.equals(
                            another.getSystemName()));
        }
        return false;
    }
    /**
     * The hash is 629 (37*17) plus the base hash, then 37*result + fieldHash for each non-null
     * field in field order, with int overflow wrapping. Example: a base hash of 0 and only Name
     * set with hash 3 gives 37*629+3 = 23276. Null fields add nothing, which fits equals treating
     * two nulls as equal.
     */
    public int hashCode() {
        int result =
            37 * 17 + super.hashCode();

        if (CreationClassName != null) {
            result =
                37 * result + CreationClassName.hashCode();
        }
        if (Name != null) {
            result =
                37 * result + Name.hashCode();
        }
        if (SystemCreationClassName != null) {
            result =
                37 * result + SystemCreationClassName.hashCode();
        }
        if (SystemName != null) {
            result =
                37 * result + SystemName.hashCode();
        }

        return result;
    }
    /**
     * super.clone() gives the copy; each non-null field is then replaced by its own clone through
     * the setter, so no field objects are shared. Name's setter also updates the copy's base-class
     * value.
     */
    public Object clone() {
        CIM_ServiceAccessPoint cloned = (CIM_ServiceAccessPoint)super.clone();

        if (CreationClassName != null) {
            cloned.setCreationClassName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CreationClassName.clone());
        }
        if (Name != null) {
            cloned.setName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)Name.clone());
        }
        if (SystemCreationClassName != null) {
            cloned.setSystemCreationClassName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)SystemCreationClassName.clone());
        }
        if (SystemName != null) {
            cloned.setSystemName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)SystemName.clone());
        }

        return cloned;
    }
    /**
     * Pulls non-null values from other into this bean when this field is null or differs by
     * equals; a null in other leaves the field alone. The return is the base count plus one per
     * changed field, for example 2 if only CreationClassName and SystemName changed and the base
     * reported 0. Values are taken by reference, not cloned.
     */
    public int
    updateFields(CIM_ServiceAccessPoint other) {
        int updates = super.updateFields(other);

        if (CreationClassName == null && other.getCreationClassName() != null) {
            CreationClassName = other.getCreationClassName();
            updates++;
        }
        else if (CreationClassName != null &&
                 other.getCreationClassName() != null &&
                 !CreationClassName.equals(other.getCreationClassName())) {
            CreationClassName = other.getCreationClassName();
            updates++;
        }
        if (Name == null && other.getName() != null) {
            Name = other.getName();
            updates++;
        }
        else if (Name != null &&
                 other.getName() != null &&
                 !Name.equals(other.getName())) {
            Name = other.getName();
            updates++;
        }
        if (SystemCreationClassName == null && other.getSystemCreationClassName() != null) {
            SystemCreationClassName = other.getSystemCreationClassName();
            updates++;
        }
        else if (SystemCreationClassName != null &&
                 other.getSystemCreationClassName() != null &&
                 !SystemCreationClassName.equals(other.getSystemCreationClassName())) {
            SystemCreationClassName = other.getSystemCreationClassName();
            updates++;
        }
        if (SystemName == null && other.getSystemName() != null) {
            SystemName = other.getSystemName();
            updates++;
        }
        else if (SystemName != null &&
                 other.getSystemName() != null &&
                 !SystemName.equals(other.getSystemName())) {
            SystemName = other.getSystemName();
            updates++;
        }

        return updates;
    }
    
    //
    // Property get/set by property name. 
    // 
    public CIMValue
    getCIMProperty(String propertyName) throws IllegalArgumentException {
        // Names match regardless of case. The field must be set, since its getCIMValue is called
        // directly, and the result is wrapped in a new CIMValue. Other names go to the base class.
        if (propertyName.equalsIgnoreCase("CreationClassName")) {
            return
                new CIMValue(((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)getCreationClassName()).getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("Name")) {
            return
                new CIMValue(((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)getName()).getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("SystemCreationClassName")) {
            return
                new CIMValue(((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)getSystemCreationClassName()).getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("SystemName")) {
            return
                new CIMValue(((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)getSystemName()).getCIMValue());
        }
        else {
            return super.getCIMProperty(propertyName);
        }
    }
    
    /**
     * cv must be non-null and carry the project's CIMString wrapper as its value, or an
     * IllegalArgumentException is thrown. Names match regardless of case, Name goes through
     * setName, and any other name is passed to the base class.
     */
    public void
    setCIMProperty(String propertyName, CIMValue cv) throws IllegalArgumentException {
        Object value = cv.getValue();

        if (propertyName.equalsIgnoreCase("CreationClassName")) {
            if (value instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) {
                setCreationClassName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)value);
            }
            else {
                throw
                    new IllegalArgumentException("setCIMProperty: " +
                        "CreationClassName requires a CIMString value.");

            }
        }
        else if (propertyName.equalsIgnoreCase("Name")) {
            if (value instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) {
                setName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)value);
            }
            else {
                throw
                    new IllegalArgumentException("setCIMProperty: " +
                        "Name requires a CIMString value.");

            }
        }
        else if (propertyName.equalsIgnoreCase("SystemCreationClassName")) {
            if (value instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) {
                setSystemCreationClassName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)value);
            }
            else {
                throw
                    new IllegalArgumentException("setCIMProperty: " +
                        "SystemCreationClassName requires a CIMString value.");

            }
        }
        else if (propertyName.equalsIgnoreCase("SystemName")) {
            if (value instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) {
                setSystemName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)value);
            }
            else {
                throw
                    new IllegalArgumentException("setCIMProperty: " +
                        "SystemName requires a CIMString value.");

            }
        }
        else {
            super.setCIMProperty(propertyName, cv);
        }
    }

    static final String sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
