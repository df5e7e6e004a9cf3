/*
 * Holds five string properties of a database server and moves them between three forms: a CIM
 * instance, a JDBC result-set row, and SQL insert or update text. Each method first lets
 * CIM_ManagedElement handle the inherited state and then adds its own five fields, so inherited
 * columns and values always come first. ComputerSystemName, DatabaseSoftwareManufacturer and
 * DatabaseServerName act as keys. They get the "key" qualifier, both completeness checks require
 * them, and getCIMProperty dereferences them without a null check. The insert value list and the
 * insert column list must keep the same field order so that values line up with columns.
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

/**
 * Represents a database server.
 */
public class CR_DatabaseServer extends CIM_ManagedElement implements Cloneable {

    /* Property */
    public CIMString ComputerSystemName;

    public CIMString getComputerSystemName() { return ComputerSystemName; }
    public void setComputerSystemName(CIMString x) { ComputerSystemName = x; }

    /* Property */
    public CIMString DatabaseSoftwareManufacturer;

    public CIMString getDatabaseSoftwareManufacturer() { return DatabaseSoftwareManufacturer; }
    public void setDatabaseSoftwareManufacturer(CIMString x) { DatabaseSoftwareManufacturer = x; }

    /* Property */
    public CIMString DatabaseServerName;

    public CIMString getDatabaseServerName() { return DatabaseServerName; }
    public void setDatabaseServerName(CIMString x) { DatabaseServerName = x; }

    /* Property */
    public CIMString DatabaseSoftwareProduct;

    public CIMString getDatabaseSoftwareProduct() { return DatabaseSoftwareProduct; }
    public void setDatabaseSoftwareProduct(CIMString x) { DatabaseSoftwareProduct = x; }

    /* Property */
    public CIMString DatabaseSoftwareProductRevision;

    public CIMString getDatabaseSoftwareProductRevision() { return DatabaseSoftwareProductRevision; }
    public void setDatabaseSoftwareProductRevision(CIMString x) { DatabaseSoftwareProductRevision = x; }
    /* SCCS version string */
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * All five properties start null, so isCIMComplete and isPersistenceComplete stay false until
     * the three key properties have been set.
     */
    public CR_DatabaseServer() {
        super();
        className = "CR_DatabaseServer";
    }

    /**
     * super(x) fills the inherited state first; each property is then read from the instance by
     * the same name used as its SQL column and CIM property.
     */
    public CR_DatabaseServer(CIMInstance x) {
        super(x);
        ComputerSystemName =  CIMStringProperty(x, "ComputerSystemName");
        DatabaseSoftwareManufacturer =  CIMStringProperty(x, "DatabaseSoftwareManufacturer");
        DatabaseServerName =  CIMStringProperty(x, "DatabaseServerName");
        DatabaseSoftwareProduct =  CIMStringProperty(x, "DatabaseSoftwareProduct");
        DatabaseSoftwareProductRevision =  CIMStringProperty(x, "DatabaseSoftwareProductRevision");
    }
    /**
     * Reads the current row of rs, so the caller must already have positioned the cursor. Column
     * names equal the property names listed by getInsertColumnNames, and super.create reads the
     * inherited columns before these.
     */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);

        ComputerSystemName = CIMString.getSQLValue(rs, "ComputerSystemName");
        DatabaseSoftwareManufacturer = CIMString.getSQLValue(rs, "DatabaseSoftwareManufacturer");
        DatabaseServerName = CIMString.getSQLValue(rs, "DatabaseServerName");
        DatabaseSoftwareProduct = CIMString.getSQLValue(rs, "DatabaseSoftwareProduct");
        DatabaseSoftwareProductRevision = CIMString.getSQLValue(rs, "DatabaseSoftwareProductRevision");
    }

    /**
     * Values follow the superclass string, so each one is prefixed with a comma. For example, an
     * inherited part "A" yields "A,v1,v2,v3,v4,v5" in the order of getInsertColumnNames. A
     * property added to one list must go at the same position in the other.
     */
    public String getInsertString() {
        StringBuffer insert = new StringBuffer();

        insert.append(super.getInsertString());
        insert.append("," + CIMString.toSQLString(ComputerSystemName));
        insert.append("," + CIMString.toSQLString(DatabaseSoftwareManufacturer));
        insert.append("," + CIMString.toSQLString(DatabaseServerName));
        insert.append("," + CIMString.toSQLString(DatabaseSoftwareProduct));
        insert.append("," + CIMString.toSQLString(DatabaseSoftwareProductRevision));

        return insert.toString();
    }

    /**
     * The column order here must match the value order in getInsertString, because the two strings
     * are used as parallel lists.
     */
    public String getInsertColumnNames() {
        return super.getInsertColumnNames()
            + ", ComputerSystemName"
            + ", DatabaseSoftwareManufacturer"
            + ", DatabaseServerName"
            + ", DatabaseSoftwareProduct"
            + ", DatabaseSoftwareProductRevision"
;
    }

    /**
     * No Reference* fields, use super class definition.
     */
    public String[] getReferenceColumnNames() {
        // No reference columns are added, so the returned array holds only the superclass entries,
        // copied into a new array through the Vector.
        Vector temp = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        return (String[])temp.toArray(new String[temp.size()]);
    }

    /**
     * Adds one entry per property, keyed by column name, to the map returned by the superclass and
     * returns that same map. An inherited entry with the same name would be overwritten.
     */
    public HashMap getUpdateValues() {
        HashMap update = super.getUpdateValues();

        update.put("ComputerSystemName", CIMString.toSQLString(ComputerSystemName));
        update.put("DatabaseSoftwareManufacturer", CIMString.toSQLString(DatabaseSoftwareManufacturer));
        update.put("DatabaseServerName", CIMString.toSQLString(DatabaseServerName));
        update.put("DatabaseSoftwareProduct", CIMString.toSQLString(DatabaseSoftwareProduct));
        update.put("DatabaseSoftwareProductRevision", CIMString.toSQLString(DatabaseSoftwareProductRevision));
        return update;
    }

    public String getBeanName() { return "CR_DatabaseServer"; }

    public String getFullyQualifiedBeanName() { return "com.sun.netstorage.mgmt.component.model.domain.CR_DatabaseServer"; }

    /**
     * The table name is the bean name, so rows live in a table called CR_DatabaseServer.
     */
    public String getTableName() {
        return getBeanName();
    }

    // Key properties get the "key" qualifier.
    protected Vector buildCIMInstance() {
        // Extends the superclass's property vector, so inherited properties come before these five
        // in the built instance.
        Vector values = super.buildCIMInstance();
        Object val = null;
        // A single qualifier object is shared by the three key properties; the two product
        // properties never receive it.
        CIMQualifier qkey = new CIMQualifier();

        qkey.setName("key");
        CIMProperty prop = null;

        // A null from getCIMProperty leaves the property out entirely, so an unset key is absent
        // rather than present with an empty value.
        prop = CIMString.getCIMProperty("ComputerSystemName", ComputerSystemName);
        if (prop != null) {
            try {
                // If adding the qualifier fails, the stack trace is printed and the property is
                // still added, without the key marker.
                prop.addQualifier(qkey);
            } catch (Exception e) { e.printStackTrace(); }
            values.add(prop);
        }
        prop = CIMString.getCIMProperty("DatabaseSoftwareManufacturer", DatabaseSoftwareManufacturer);
        if (prop != null) {
            try {
                prop.addQualifier(qkey);
            } catch (Exception e) { e.printStackTrace(); }
            values.add(prop);
        }
        prop = CIMString.getCIMProperty("DatabaseServerName", DatabaseServerName);
        if (prop != null) {
            try {
                prop.addQualifier(qkey);
            } catch (Exception e) { e.printStackTrace(); }
            values.add(prop);
        }
        // DatabaseSoftwareProduct and DatabaseSoftwareProductRevision are plain properties, so no
        // key qualifier is added to them.
        prop = CIMString.getCIMProperty("DatabaseSoftwareProduct", DatabaseSoftwareProduct);
        if (prop != null) {
            values.add(prop);
        }
        prop = CIMString.getCIMProperty("DatabaseSoftwareProductRevision", DatabaseSoftwareProductRevision);
        if (prop != null) {
            values.add(prop);
        }

        return values;
    }

    /**
     * @return boolean true if this model bean has enough information to verify that the
     * current model bean and the current runtime instance are the same.
     * In other words, CIM only key properties etc., have values.
     */
    public boolean isCIMComplete() {
        // Only the three key properties are required here; the product name and revision may be
        // null without making the bean incomplete.
        return (super.isCIMComplete()
             && ComputerSystemName != null
             && DatabaseSoftwareManufacturer != null
             && DatabaseServerName != null
        );
    }

    /**
     * @return boolean true if this model bean has enough information to verify that the
     * current model bean and persistent model bean represent the same runtime instance.
     * In other words, enough information is available to do
     * comparisons in the persistence context.
     */
    public boolean isPersistenceComplete() {
        // Uses the same three properties as isCIMComplete; if the key set changes, both methods
        // and buildCIMInstance must change together.
        return (super.isPersistenceComplete()
             && ComputerSystemName != null
             && DatabaseSoftwareManufacturer != null
             && DatabaseServerName != null
        );
    }

    /**
     * Property-wise equals method.
     *
     * @return true if obj is a CR_DatabaseServer with equal parent state and equal properties
     */
    public boolean equals(Object obj) {
        boolean result = false;

        // Identity short-circuits the comparison, so a bean always equals itself even when its
        // properties are null.
        if ( this == obj ) {
            result = true;
        } else {
            if (obj instanceof CR_DatabaseServer) {
                CR_DatabaseServer foo = (CR_DatabaseServer)obj;
                // All five properties are compared, not just the keys. A null field matches only a
                // null field, so two beans with the same server name but different revisions are
                // not equal.
                result = (super.equals(foo) // same parent
                    && (ComputerSystemName == null ? foo.getComputerSystemName() == null : ComputerSystemName.equals(foo.getComputerSystemName()))
                    && (DatabaseSoftwareManufacturer == null ? foo.getDatabaseSoftwareManufacturer() == null : DatabaseSoftwareManufacturer.equals(foo.getDatabaseSoftwareManufacturer()))
                    && (DatabaseServerName == null ? foo.getDatabaseServerName() == null : DatabaseServerName.equals(foo.getDatabaseServerName()))
                    && (DatabaseSoftwareProduct == null ? foo.getDatabaseSoftwareProduct() == null : DatabaseSoftwareProduct.equals(foo.getDatabaseSoftwareProduct()))
                    && (DatabaseSoftwareProductRevision == null ? foo.getDatabaseSoftwareProductRevision() == null : DatabaseSoftwareProductRevision.equals(foo.getDatabaseSoftwareProductRevision()))
                );
            }
        }

        return result;
    }

    /**
     * <p>
     * Override Object.hashCode().
     * <p>
     *
     * @return int hash code of the object
     */
    public int hashCode() {
        // Starts from 17 and folds in each non-null property as 37 * result + hash, skipping
        // nulls. Equal beans have the same null pattern, so the result stays consistent with
        // equals. With inherited hash h and only ComputerSystemName set to hash c, the result is
        // (37*17 + h)*37 + c = (629 + h)*37 + c.
        int result = 17;

        result = 37 * result + super.hashCode(); // parent class is a part of instance identity.
        if (ComputerSystemName != null) { result = 37 * result + ComputerSystemName.hashCode(); }
        if (DatabaseSoftwareManufacturer != null) { result = 37 * result + DatabaseSoftwareManufacturer.hashCode(); }
        if (DatabaseServerName != null) { result = 37 * result + DatabaseServerName.hashCode(); }
        if (DatabaseSoftwareProduct != null) { result = 37 * result + DatabaseSoftwareProduct.hashCode(); }
        if (DatabaseSoftwareProductRevision != null) { result = 37 * result + DatabaseSoftwareProductRevision.hashCode(); }

        return result;
    }

    /**
     * <p>
     * Clones this bean and deep-copies its non-null properties.
     * <p>
     *
     * @return Object clone.
     */
    public Object clone() {
        // The cast relies on super.clone returning an instance of this class. Each non-null
        // property is then replaced by its own clone, so the copy and the original do not share
        // CIMString objects.
        CR_DatabaseServer copy = (CR_DatabaseServer)super.clone();
        if (ComputerSystemName != null) { copy.setComputerSystemName((CIMString)ComputerSystemName.clone()); }
        if (DatabaseSoftwareManufacturer != null) { copy.setDatabaseSoftwareManufacturer((CIMString)DatabaseSoftwareManufacturer.clone()); }
        if (DatabaseServerName != null) { copy.setDatabaseServerName((CIMString)DatabaseServerName.clone()); }
        if (DatabaseSoftwareProduct != null) { copy.setDatabaseSoftwareProduct((CIMString)DatabaseSoftwareProduct.clone()); }
        if (DatabaseSoftwareProductRevision != null) { copy.setDatabaseSoftwareProductRevision((CIMString)DatabaseSoftwareProductRevision.clone()); }
        return copy;
    }

    /**
     * Update this instance of an object with non-null data values of another instance.
     *
     * @return int number of data values this method updated in the instance
     */
    public int updateFields(CR_DatabaseServer update) {
        // A property is overwritten only when update holds a non-null value that differs from the
        // current one, so a null in update never clears a field. For example, if the current name
        // is null and update has "srv1", count rises by 1. An equal value adds 0. update must be
        // non-null because its getters are called.
        int count = 0;

        count += super.updateFields(update);
        if (ComputerSystemName == null && update.getComputerSystemName() != null
            || ComputerSystemName != null && update.getComputerSystemName() != null
                && !ComputerSystemName.equals(update.getComputerSystemName())) {
            ComputerSystemName = update.getComputerSystemName();
            count++;
        }
        if (DatabaseSoftwareManufacturer == null && update.getDatabaseSoftwareManufacturer() != null
            || DatabaseSoftwareManufacturer != null && update.getDatabaseSoftwareManufacturer() != null
                && !DatabaseSoftwareManufacturer.equals(update.getDatabaseSoftwareManufacturer())) {
            DatabaseSoftwareManufacturer = update.getDatabaseSoftwareManufacturer();
            count++;
        }
        if (DatabaseServerName == null && update.getDatabaseServerName() != null
            || DatabaseServerName != null && update.getDatabaseServerName() != null
                && !DatabaseServerName.equals(update.getDatabaseServerName())) {
            DatabaseServerName = update.getDatabaseServerName();
            count++;
        }
        if (DatabaseSoftwareProduct == null && update.getDatabaseSoftwareProduct() != null
            || DatabaseSoftwareProduct != null && update.getDatabaseSoftwareProduct() != null
                && !DatabaseSoftwareProduct.equals(update.getDatabaseSoftwareProduct())) {
            DatabaseSoftwareProduct = update.getDatabaseSoftwareProduct();
            count++;
        }
        if (DatabaseSoftwareProductRevision == null && update.getDatabaseSoftwareProductRevision() != null
            || DatabaseSoftwareProductRevision != null && update.getDatabaseSoftwareProductRevision() != null
                && !DatabaseSoftwareProductRevision.equals(update.getDatabaseSoftwareProductRevision())) {
            DatabaseSoftwareProductRevision = update.getDatabaseSoftwareProductRevision();
            count++;
        }

        return count;
    }

    /**
     * Names are matched without regard to case, and unknown names go to the superclass. A key
     * property that is null here throws NullPointerException, because its getter result is
     * dereferenced; an unset optional one gives a CIMValue holding null.
     */
    public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
        // get property by name, like used in the CIMInstance

        CIMValue val = null;

        // Matching ignores case, so "computersystemname" selects this branch as well.
        if (propertyName.equalsIgnoreCase("ComputerSystemName")) {
            val = new CIMValue(getComputerSystemName().getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("DatabaseSoftwareManufacturer")) {
            val = new CIMValue(getDatabaseSoftwareManufacturer().getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("DatabaseServerName")) {
            val = new CIMValue(getDatabaseServerName().getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("DatabaseSoftwareProduct")) {
            val = new CIMValue(getDatabaseSoftwareProduct() == null ? null : getDatabaseSoftwareProduct().getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("DatabaseSoftwareProductRevision")) {
            val = new CIMValue(getDatabaseSoftwareProductRevision() == null ? null : getDatabaseSoftwareProductRevision().getCIMValue());
        } else {
            // Names that match none of the five properties fall through to the superclass, which
            // decides how unknown names are handled.
            val = super.getCIMProperty(propertyName); // recurse into superclass
        }

        return val;
    }

    /**
     * val must be non-null because getValue is called on it first. Its value must itself be a
     * CIMString for any of the five names.
     */
    public void setCIMProperty(String propertyName, CIMValue val) throws IllegalArgumentException {
        // set property by name, like used in the CIMInstance
        Object o = val.getValue();

        if (propertyName.equalsIgnoreCase("ComputerSystemName")) {
            // instanceof is also false for null, so passing a CIMValue that holds null throws
            // IllegalArgumentException instead of clearing the property.
            if (!(o instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: ComputerSystemName requires a CIMString value.");
            }
            setComputerSystemName((CIMString)o);
        }
        else if (propertyName.equalsIgnoreCase("DatabaseSoftwareManufacturer")) {
            if (!(o instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: DatabaseSoftwareManufacturer requires a CIMString value.");
            }
            setDatabaseSoftwareManufacturer((CIMString)o);
        }
        else if (propertyName.equalsIgnoreCase("DatabaseServerName")) {
            if (!(o instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: DatabaseServerName requires a CIMString value.");
            }
            setDatabaseServerName((CIMString)o);
        }
        else if (propertyName.equalsIgnoreCase("DatabaseSoftwareProduct")) {
            if (!(o instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: DatabaseSoftwareProduct requires a CIMString value.");
            }
            setDatabaseSoftwareProduct((CIMString)o);
        }
        else if (propertyName.equalsIgnoreCase("DatabaseSoftwareProductRevision")) {
            if (!(o instanceof CIMString)) {
                throw new IllegalArgumentException("setCIMProperty: DatabaseSoftwareProductRevision requires a CIMString value.");
            }
            setDatabaseSoftwareProductRevision((CIMString)o);
        } else {
            // Only names not matched above reach the superclass, so an inherited property with one
            // of these five names could not be set through this method.
            super.setCIMProperty(propertyName, val); // recurse into superclass
        }
    }
}
