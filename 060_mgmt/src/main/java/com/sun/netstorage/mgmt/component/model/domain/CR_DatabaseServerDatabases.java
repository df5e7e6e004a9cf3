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

/**
 * Represents a connection between a database server and databases on that server.
 */
public class CR_DatabaseServerDatabases extends CIMAssociationModelBean implements Cloneable {

    /* Property */
    public CIMRef Antecedent;

    public CIMRef getAntecedent() { return Antecedent; }
    public void setAntecedent(CIMRef x) { Antecedent = x; }

    /* Property */
    public CIMRef Dependent;

    public CIMRef getDependent() { return Dependent; }
    public void setDependent(CIMRef x) { Dependent = x; }
    /* SCCS version string */
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * The association name and the class name are both set to the bean name.
     */
    public CR_DatabaseServerDatabases() {
        super();
        AssociationName = "CR_DatabaseServerDatabases";
        className = "CR_DatabaseServerDatabases";
    }

    /**
     * The parent constructor does not set AssociationName, so it is set here before the references
     * are read.
     */
    public CR_DatabaseServerDatabases(CIMInstance x) {
        super(x);
        AssociationName = "CR_DatabaseServerDatabases";
        Antecedent =  CIMRefProperty(x, "Antecedent");
        Dependent =  CIMRefProperty(x, "Dependent");
    }
    /**
     * Reads the two reference columns after the parent's columns. The names must match
     * getInsertColumnNames.
     */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);

        Antecedent = CIMRef.getSQLValue(rs, "Antecedent");
        Dependent = CIMRef.getSQLValue(rs, "Dependent");
    }

    /**
     * The values follow the parent's values, in the same order as getInsertColumnNames.
     */
    public String getInsertString() {
        StringBuffer insert = new StringBuffer();

        insert.append(super.getInsertString());
        insert.append("," + CIMRef.toSQLString(Antecedent));
        insert.append("," + CIMRef.toSQLString(Dependent));

        return insert.toString();
    }

    public String getInsertColumnNames() {
        return super.getInsertColumnNames()
            + ", Antecedent"
            + ", Dependent"
;
    }

    /**
     * Reference* fields.
     */
    public String[] getReferenceColumnNames() {
        // Antecedent and Dependent are added only if the parent has not listed them already, so no
        // name appears twice in the result.
        Vector temp = new Vector(Arrays.asList(super.getReferenceColumnNames()));

        if (!temp.contains("Antecedent")) {
            temp.add("Antecedent");
        }
        if (!temp.contains("Dependent")) {
            temp.add("Dependent");
        }
        return (String[])temp.toArray(new String[temp.size()]);
    }

    public HashMap getUpdateValues() {
        HashMap update = super.getUpdateValues();

        // Adds both references to the parent's update map, keyed by column name.
        update.put("Antecedent", CIMRef.toSQLString(Antecedent));
        update.put("Dependent", CIMRef.toSQLString(Dependent));
        return update;
    }

    public String getBeanName() { return "CR_DatabaseServerDatabases"; }

    public String getFullyQualifiedBeanName() { return "com.sun.netstorage.mgmt.component.model.domain.CR_DatabaseServerDatabases"; }

    public String getAssociationName() { return AssociationName; }

    public String getTableName() {
        return getBeanName();
    }

    /**
     * Unlike CR_DatabaseServer, neither reference gets the key qualifier here. A null reference is
     * left out of the instance.
     */
    protected Vector buildCIMInstance() {
        Vector values = super.buildCIMInstance();
        Object val = null;
        CIMQualifier qkey = new CIMQualifier();

        qkey.setName("key");
        CIMProperty prop = null;

        prop = CIMRef.getCIMProperty("Antecedent", Antecedent);
        if (prop != null) {
            values.add(prop);
        }
        prop = CIMRef.getCIMProperty("Dependent", Dependent);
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
        // The references are not checked, so a bean with no Antecedent or Dependent can still
        // count as complete.
        return (super.isCIMComplete());
    }

    /**
     * @return boolean true if this model bean has enough information to verify that the
     * current model bean and persistent model bean represent the same runtime instance.
     * In other words, enough information is available to do
     * comparisons in the persistence context.
     */
    public boolean isPersistenceComplete() {
        return (super.isPersistenceComplete());
    }

    /**
     * Property-wise equals method.
     *
     * @return true if obj is a CR_DatabaseServerDatabases with equal parent state and equal references
     */
    public boolean equals(Object obj) {
        boolean result = false;

        if ( this == obj ) {
            result = true;
        } else {
            if (obj instanceof CR_DatabaseServerDatabases) {
                CR_DatabaseServerDatabases foo = (CR_DatabaseServerDatabases)obj;
                // The parent must match first. Then a null reference equals only a null reference.
                result = (super.equals(foo) // same parent
                    && (Antecedent == null ? foo.getAntecedent() == null : Antecedent.equals(foo.getAntecedent()))
                    && (Dependent == null ? foo.getDependent() == null : Dependent.equals(foo.getDependent()))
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
        int result = 17;

        // Null references are skipped, which keeps the hash consistent with equals.
        result = 37 * result + super.hashCode(); // parent class is a part of instance identity.
        if (Antecedent != null) { result = 37 * result + Antecedent.hashCode(); }
        if (Dependent != null) { result = 37 * result + Dependent.hashCode(); }

        return result;
    }

    /**
     * <p>
     * Clones this bean and deep-copies its non-null references.
     * <p>
     *
     * @return Object clone.
     */
    public Object clone() {
        // Each non-null reference is cloned so the copy does not share CIMRef objects with this
        // bean.
        CR_DatabaseServerDatabases copy = (CR_DatabaseServerDatabases)super.clone();
        if (Antecedent != null) { copy.setAntecedent((CIMRef)Antecedent.clone()); }
        if (Dependent != null) { copy.setDependent((CIMRef)Dependent.clone()); }
        return copy;
    }

    /**
     * Update this instance of an object with non-null data values of another instance.
     *
     * @return int number of data values this method updated in the instance
     */
    public int updateFields(CR_DatabaseServerDatabases update) {
        // A null reference in update leaves this side unchanged. Only new or different values are
        // copied and counted.
        int count = 0;

        count += super.updateFields(update);
        if (Antecedent == null && update.getAntecedent() != null
            || Antecedent != null && update.getAntecedent() != null
                && !Antecedent.equals(update.getAntecedent())) {
            Antecedent = update.getAntecedent();
            count++;
        }
        if (Dependent == null && update.getDependent() != null
            || Dependent != null && update.getDependent() != null
                && !Dependent.equals(update.getDependent())) {
            Dependent = update.getDependent();
            count++;
        }

        return count;
    }

    /**
     * A null reference gives a CIMValue holding null. Any name that is not matched goes to the
     * superclass.
     */
    public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
        // get property by name, like used in the CIMInstance

        CIMValue val = null;

        if (propertyName.equalsIgnoreCase("Antecedent")) {
            val = new CIMValue(getAntecedent() == null ? null : getAntecedent().getCIMValue());
        }
        else if (propertyName.equalsIgnoreCase("Dependent")) {
            val = new CIMValue(getDependent() == null ? null : getDependent().getCIMValue());
        } else {
            val = super.getCIMProperty(propertyName); // recurse into superclass
        }

        return val;
    }

    /**
     * The wrapped value must be a CIMRef, or IllegalArgumentException is thrown. A null val fails
     * before any name is matched.
     */
    public void setCIMProperty(String propertyName, CIMValue val) throws IllegalArgumentException {
        // set property by name, like used in the CIMInstance
        Object o = val.getValue();

        if (propertyName.equalsIgnoreCase("Antecedent")) {
            if (!(o instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
            }
            setAntecedent((CIMRef)o);
        }
        else if (propertyName.equalsIgnoreCase("Dependent")) {
            if (!(o instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: Dependent requires a CIMRef value.");
            }
            setDependent((CIMRef)o);
        } else {
            super.setCIMProperty(propertyName, val); // recurse into superclass
        }
    }
}
