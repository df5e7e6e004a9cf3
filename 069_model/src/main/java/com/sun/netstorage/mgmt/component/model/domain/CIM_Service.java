/*
 * Abstract model bean for a service-type managed element. It holds six typed properties and
 * converts them between a WBEM CIMInstance, a JDBC ResultSet row and SQL text for inserts and
 * updates. Every conversion, comparison and copy method first calls the CIM_LogicalElement version
 * and then appends or checks this class's own fields, so subclasses are expected to chain the same
 * way. CreationClassName, Name, SystemCreationClassName and SystemName get a shared "key"
 * qualifier when the CIM instance is built, and all four must be non-null for either completeness
 * check to pass; StartMode and Started are optional. Name is stored both here and, through
 * setName, in the base class.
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
 *  Common base class for CIM_Service.
 */

public abstract class CIM_Service extends CIM_LogicalElement
                                  implements Cloneable {
    /**
     * Key property: buildCIMInstance tags it with the key qualifier, and isCIMComplete and
     * isPersistenceComplete both require it to be non-null.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
        CreationClassName;
    /**
     * Key property held here and mirrored into the base class by setName; setCIMProperty and clone
     * both write it through that setter.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
        Name;
    /**
     * Optional, non-key property: buildCIMInstance adds it without a qualifier, and neither
     * completeness check looks at it.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
        StartMode;
    /**
     * Optional boolean wrapper, handled like StartMode but converted through the CIMBoolean
     * helpers instead of CIMString.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean
        Started;
    /**
     * Key property; together with SystemName it is qualified as a key and required by both
     * completeness checks.
     */
    public com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
        SystemCreationClassName;
    /**
     * Key property; it is the last field compared in equals and the last one folded into hashCode.
     */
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
     * Forwards the value to the base class before storing it locally, so both places hold the same
     * object; setCIMProperty("Name", ...) and clone rely on this path.
     */
    public void
    setName(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString name) {
        // Need to update base class too!
        super.setName(name);
        Name = name;
    }
    public
    com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString
    getStartMode() {
        return StartMode;
    }
    public void
    setStartMode(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString startMode) {
        StartMode = startMode;
    }
    public
    com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean
    getStarted() {
        return Started;
    }
    public void
    setStarted(com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean started) {
        Started = started;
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
     * Default constructor for building a bean in code: sets the inherited className to this CIM
     * class name and leaves all six fields null, so isCIMComplete stays false until the key fields
     * are set.
     */
    public CIM_Service() {
        super();
        className = "CIM_Service";
    }
    /**
     * The base constructor reads the inherited properties first; each field here is then fetched
     * by its CIM property name through the inherited CIMStringProperty or CIMBooleanProperty
     * helper and cast to the project's wrapper type.
     */
    public CIM_Service (CIMInstance from) {
        super (from);
        CreationClassName =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                CIMStringProperty(from, "CreationClassName");
        Name =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                CIMStringProperty(from, "Name");
        StartMode =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                CIMStringProperty(from, "StartMode");
        Started =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean)
                CIMBooleanProperty(from, "Started");
        SystemCreationClassName =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                CIMStringProperty(from, "SystemCreationClassName");
        SystemName =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                CIMStringProperty(from, "SystemName");
    }
    /**
     * Fills the bean from the current row of rs. super.create runs first so the inherited columns
     * are read, and each field here is then read from the column of the same name by the wrapper's
     * static getSQLValue.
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
        StartMode =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)
                com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString.
                getSQLValue(rs, "StartMode");
        Started =
            (com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean)
                com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean.
                getSQLValue(rs, "Started");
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
     * Appends this class's values to the base insert text as comma-prefixed SQL literals from
     * toSQLString. The order must match getInsertColumnNames column for column, or values land in
     * the wrong columns. Name has no entry in either list, so the two stay aligned.
     */
    public String getInsertString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append(super.getInsertString());
        buffer.append("," +
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMString.toSQLString(CreationClassName));
        buffer.append("," +
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMString.toSQLString(StartMode));
        buffer.append("," +
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMBoolean.toSQLString(Started));
        buffer.append("," +
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMString.toSQLString(SystemCreationClassName));
        buffer.append("," +
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMString.toSQLString(SystemName));

        return buffer.toString();
    }
    /**
     * Column list for the insert, in the same order as the values in getInsertString: base
     * columns, then CreationClassName, StartMode, Started, SystemCreationClassName and SystemName.
     */
    public String getInsertColumnNames() {
        return
            super.getInsertColumnNames() +
            ", CreationClassName" +
            ", StartMode" +
            ", Started" +
            ", SystemCreationClassName" +
            ", SystemName";
    }
    /**
     * Returns a new array holding the base class's reference columns unchanged; this class adds
     * none, so the Vector copy only yields a fresh array.
     */
    public String[] getReferenceColumnNames() {
        Vector columns =
            new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return
            (String[])columns.toArray(new String[columns.size()]);
    }
    /**
     * Extends the base map of column name to SQL literal with all six fields, including Name,
     * which getInsertString does not include. A key the base map already holds is overwritten with
     * this class's value.
     */
    public HashMap getUpdateValues() {
        HashMap hashMap = super.getUpdateValues();
        
        hashMap.put("CreationClassName",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
            CIMString.toSQLString(CreationClassName));
        hashMap.put("Name",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
            CIMString.toSQLString(Name));
        hashMap.put("StartMode",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
            CIMString.toSQLString(StartMode));
        hashMap.put("Started",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMBoolean.toSQLString(Started));
        hashMap.put("SystemCreationClassName",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMString.toSQLString(SystemCreationClassName));
        hashMap.put("SystemName",
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
                CIMString.toSQLString(SystemName));

        return hashMap;
    }
    /**
     * Bean name, which getTableName also uses as the table name.
     */
    public String getBeanName() {
        return "CIM_Service";
    }
    public String getFullyQualifiedBeanName() {
        return
            "com.sun.netstorage.mgmt.component.model.domain.CIM_Service";
    }
    // Hook method to allow mapping between bean name and table name.
    public String getTableName() {
        // The table name defaults to the bean name, so rows for this class go to a table named
        // CIM_Service unless a subclass overrides this hook.
        return getBeanName();
    }
    /**
     * Builds on the property list from the base class. One CIMQualifier named "key" is created
     * once, and that same instance is attached to each of the four key properties. When
     * getCIMProperty returns null, that property is left out.
     */
    protected Vector buildCIMInstance() {
        Vector vector = super.buildCIMInstance();
        CIMProperty property = null;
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
                // If attaching the qualifier throws, the stack trace is printed and the property
                // is still added below, just without the key marker.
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
        // The base list may already contain a Name property. remove drops the first element equal
        // to the new one (by CIMProperty.equals), so after the add Name appears once and carries
        // the key qualifier.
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

        // Process: StartMode
        property =
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
            CIMString.getCIMProperty(
                "StartMode",
                StartMode);
        // StartMode and Started are added without the key qualifier.
        if (property != null) {
            vector.add(property);
        }

        // Process: Started
        property =
            com.sun.netstorage.mgmt.component.model.domain.datatypes.
            CIMBoolean.getCIMProperty(
                "Started",
                Started);
        if (property != null) {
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
     * True only when the base check passes and all four key fields are set; StartMode and Started
     * may be null. For example, a bean with everything except SystemName set returns false.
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
     * Equal when other is any CIM_Service, subclasses included, that passes the base equals and
     * matches on all six fields, with two nulls counting as equal. The other bean's values are
     * read through its getters, so a subclass that overrides them takes part in the comparison.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof CIM_Service) {
            CIM_Service another = (CIM_Service)other;
            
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
                (StartMode == null ?
                    another.getStartMode() == null :
                        StartMode.equals(
                            another.getStartMode())) &&
                (Started == null ?
                    another.getStarted() == null :
                        Started.equals(
                            another.getStarted())) &&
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
     * Starts from 37*17 = 629 plus the base hash, then folds in each non-null field as 37*result +
     * fieldHash, wrapping on int overflow; null fields are skipped. Example: a base hash of 5
     * gives 634, and a CreationClassName hash of 10 then gives 37*634+10 = 23468. Every field
     * compared in equals is hashed here, so equal beans hash alike as long as the field types are
     * consistent.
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
        if (StartMode != null) {
            result =
                37 * result + StartMode.hashCode();
        }
        if (Started != null) {
            result =
                37 * result + Started.hashCode();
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
     * Starts from super.clone() and replaces each non-null field with its own clone through the
     * setter, so the copy does not share field objects with this bean. Name goes through setName,
     * which also updates the copy's base-class value. Null fields are left as super.clone()
     * produced them.
     */
    public Object clone() {
        CIM_Service cloned = (CIM_Service)super.clone();

        if (CreationClassName != null) {
            cloned.setCreationClassName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)CreationClassName.clone());
        }
        if (Name != null) {
            cloned.setName((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)Name.clone());
        }
        if (StartMode != null) {
            cloned.setStartMode((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)StartMode.clone());
        }
        if (Started != null) {
            cloned.setStarted((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean)Started.clone());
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
     * Merges other into this bean. Each field takes other's value when other's is non-null and
     * either this field is null or the two differ by equals; a null in other never clears a field.
     * Returns the base count plus one per changed field. For example, Name null here but set in
     * other, and StartMode set here but null in other, gives the base count + 1. Copied values are
     * shared with other, not cloned.
     */
    public int
    updateFields(CIM_Service other) {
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
        if (StartMode == null && other.getStartMode() != null) {
            StartMode = other.getStartMode();
            updates++;
        }
        else if (StartMode != null &&
                 other.getStartMode() != null &&
                 !StartMode.equals(other.getStartMode())) {
            StartMode = other.getStartMode();
            updates++;
        }
        if (Started == null && other.getStarted() != null) {
            Started = other.getStarted();
            updates++;
        }
        else if (Started != null &&
                 other.getStarted() != null &&
                 !Started.equals(other.getStarted())) {
            Started = other.getStarted();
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
        // Names match regardless of case, so "name" and "NAME" both select Name. The matching
        // field must be non-null because its getCIMValue is called directly, and the result is
        // wrapped in a new CIMValue. Unknown names go to the base class.
        if (propertyName.equalsIgnoreCase("CreationClassName")) {
            return
                new CIMValue(((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)getCreationClassName()).getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("Name")) {
            return
                new CIMValue(((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)getName()).getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("StartMode")) {
            return
                new CIMValue(((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)getStartMode()).getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("Started")) {
            return
                new CIMValue(((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean)getStarted()).getCIMValue());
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
     * Writes a field by property name, matched regardless of case. cv must be non-null, and its
     * value must already be the project's CIMString or CIMBoolean wrapper; otherwise an
     * IllegalArgumentException names the property and the type it needs. Name goes through
     * setName, so the base-class copy changes too, and names not handled here are passed to the
     * base class.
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
        else if (propertyName.equalsIgnoreCase("StartMode")) {
            if (value instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString) {
                setStartMode((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString)value);
            }
            else {
                throw
                    new IllegalArgumentException("setCIMProperty: " +
                        "StartMode requires a CIMString value.");

            }
        }
        else if (propertyName.equalsIgnoreCase("Started")) {
            if (value instanceof com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean) {
                setStarted((com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean)value);
            }
            else {
                throw
                    new IllegalArgumentException("setCIMProperty: " +
                        "Started requires a CIMBoolean value.");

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
