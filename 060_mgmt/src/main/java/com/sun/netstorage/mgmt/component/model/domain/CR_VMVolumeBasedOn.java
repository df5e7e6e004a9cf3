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

/**
 * Description: Present VM objects based on relationships between the VM objects.
 *
 */
public class CR_VMVolumeBasedOn extends CIM_BasedOn implements Cloneable {

    //-----------------------------------------------------------------
// Association Properties
    //-----------------------------------------------------------------
    public CIMRef Antecedent;
    public CIMRef Dependent;
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /**
     * Returns this class's own field, which may differ from the superclass copy if the field was
     * assigned directly rather than through the setter.
     */
    public CIMRef getAntecedent() {
        return this.Antecedent;
    }

    /**
     * Stores the reference both here and in the superclass so the inherited association logic and
     * this class see the same antecedent.
     */
    public void setAntecedent(CIMRef _antecedent) {
        super.setAntecedent(_antecedent);
        this.Antecedent = _antecedent;
    }

    public CIMRef getDependent() {
        return this.Dependent;
    }

    /**
     * Stores the reference both here and in the superclass so the inherited association logic and
     * this class see the same dependent.
     */
    public void setDependent(CIMRef _dependent) {
        super.setDependent(_dependent);
        this.Dependent = _dependent;
    }


    //-----------------------------------------------------------------
// Constructor
    //-----------------------------------------------------------------
    /**
     * Create a new CR_VMVolumeBasedOn and set the class name and association
     * name.
     */
    public CR_VMVolumeBasedOn() {
        // Table name, bean name and association name all resolve to this string, so renaming one
        // without the others breaks persistence lookups.
        this.className = "CR_VMVolumeBasedOn";
        this.AssociationName = "CR_VMVolumeBasedOn";
    }

    //-----------------------------------------------------------------
// Constructor
    //-----------------------------------------------------------------
    /**
     * Create a new CR_VMVolumeBasedOn
     *
     * @param cimInstance the CIM instance (Provides attempts to populate the properties
     *                    for this object)
     */
    public CR_VMVolumeBasedOn(CIMInstance cimInstance) {
        super(cimInstance);
        this.AssociationName = "CR_VMVolumeBasedOn";
        // Assigned directly, not through the setter, so only this class's field is filled here;
        // the superclass copy depends on what super(cimInstance) read.
        this.Antecedent = CIMRefProperty(cimInstance, "Antecedent");
        this.Dependent = CIMRefProperty(cimInstance, "Dependent");
    }

    //-----------------------------------------------------------------
// Methods
    //-----------------------------------------------------------------

    /**
     * Create an object from a ResultSet
     *
     * @param rs ResultSet containing valid data
     * @throws SQLException if a column cannot be read
     */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
        // Reads the reference columns after the superclass columns; a missing column raises
        // SQLException and leaves the object partly filled.
        this.Antecedent = CIMRef.getSQLValue(rs, "Antecedent");
        this.Dependent = CIMRef.getSQLValue(rs, "Dependent");
    }

    /**
     * Create a string which is used in a sql "insert into tablename"
     * statement that corresponds to this model object.
     *
     * @return String
     */
    public String getInsertString() {
        // Adds no columns of its own; the reference columns are written by the superclass insert
        // string.
        StringBuffer s = new StringBuffer();
        //  (Note: Subclass first calls it's superclass before touching
        //         itself and it's added values.)
        s.append(super.getInsertString());

        return s.toString();
    }

    /**
     * Create a string which contains the columns names of the insert
     * string that corresponds to this model object.
     *
     * @return String
     */
    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    /**
     * Get an array of column names that can be used in a WHERE statement
     * to uniquely identify this instance.
     *
     * @return String[]
     */
    public String[] getReferenceColumnNames() {
        // Both references are appended only if absent, so a superclass that already lists them
        // yields no duplicate WHERE columns.
        Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        if (!v.contains("Antecedent"))
            v.add("Antecedent");
        if (!v.contains("Dependent"))
            v.add("Dependent");
        return (String[]) v.toArray(new String[v.size()]);
    }

    /**
     * Get a HashMap which contains an array of column name/column value pairs
     * that are needed when a subset of columns in this object need to be
     * updated.
     * <p/>
     * Note: This method goes with
     * <CODE>
     * public int updateFields(CR_VMVolumeBasedOn objInstance)
     * </CODE>
     *
     * @return HashMap
     */
    public HashMap getUpdateValues() {
        HashMap map = super.getUpdateValues();
        // Null references are passed to toSQLString as they are, so its handling of null decides
        // the stored column value.
        map.put("Antecedent", CIMRef.toSQLString(this.Antecedent));
        map.put("Dependent", CIMRef.toSQLString(this.Dependent));
        return map;
    }


    /**
     * Get the name of the CR_VMVolumeBasedOn class
     *
     * @return String containing the string name of the bean class
     */
    public String getBeanName() {
        return "CR_VMVolumeBasedOn";
    }

    /**
     * Get the fully qualified class name of the type.
     *
     * @return String containing the name of the class type.
     */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_VMVolumeBasedOn";
    }

    public String getAssociationName() {
        return this.AssociationName;
    }


    /**
     * Get the name of the table for this model object.
     *
     * @return String containing the name of the table.
     */
    public String getTableName() {
        return this.getBeanName();
    }

    /**
     * Build the CIM properties which correspond to this model object.
     * Reference properties replace any existing entry of the same name,
     * keeping its "key" qualifier.
     *
     * @return Vector Vector of CIMProperty entries
     */
    protected Vector buildCIMInstance() {
        Vector v = super.buildCIMInstance();

        // This qualifier is built but never added to any property; the key qualifier actually kept
        // is copied from the old property.
        CIMQualifier key = new CIMQualifier();
        key.setName("key");

        CIMProperty cim = CIMRef.getCIMProperty("Antecedent", this.Antecedent);
        if (cim != null) {
            //Make it a part of the key if it already isn't
            int index = v.indexOf(cim);
            if (index != -1) {
                CIMProperty oldProperty = (CIMProperty) v.get(index);
                CIMQualifier theKey = oldProperty.getQualifier("key");
                if (theKey != null) {
                    try {
                        cim.addQualifier(theKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The old entry is removed before the new one is added so the vector holds a
                // single property per name.
                v.remove(oldProperty);
            }

            v.add(cim);
        }
        // Same replace-and-keep-key step as for Antecedent; a null Dependent leaves the superclass
        // entry untouched.
        cim = CIMRef.getCIMProperty("Dependent", this.Dependent);
        if (cim != null) {
            //Make it a part of the key if it already isn't
            int index = v.indexOf(cim);
            if (index != -1) {
                CIMProperty oldProperty = (CIMProperty) v.get(index);
                CIMQualifier theKey = oldProperty.getQualifier("key");
                if (theKey != null) {
                    try {
                        cim.addQualifier(theKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                v.remove(oldProperty);
            }

            v.add(cim);
        }
        return v;
    }


    /**
     * Boolean flag which determines if the object instance has supplied all
     * the appropriate properties to build a cim object.
     *
     * @return boolean True if composite elements satisfy all cim obligations.
     */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }


    /**
     * Boolean flag which determines if the object instance has supplied all
     * the appropriate properties to build events that correspond to persistence.
     *
     * @return boolean True if composite elements satisfy all persisitence obligations.
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }


    /**
     * Implements Equals
     *
     * @return boolean <CODE>true</CODE> if objects are equal,
     *         <CODE>false</CODE> otherwise
     */
    public boolean equals(Object obj) {
        //  Check for instance of same object
        if (this == obj) {
            return true;
        }

        //  Check if the same class
        if (!(obj instanceof CR_VMVolumeBasedOn)) {
            return false;
        }

        CR_VMVolumeBasedOn tst = (CR_VMVolumeBasedOn) obj;
        // Both references take part in equality, with two nulls counted as equal, matching
        // hashCode which skips null references.
        return super.equals(tst) &&
                (this.Antecedent == null ? tst.getAntecedent() == null : this.Antecedent.equals(tst.getAntecedent())) &&
                (this.Dependent == null ? tst.getDependent() == null : this.Dependent.equals(tst.getDependent()));
    }


    /**
     * Method hashCode.
     *
     * @see Object#hashCode()
     */
    public int hashCode() {
        //  Use a prime number to help prevent collision
        int nonNullHash = 17;
        int nonNullMultiplier = 37;

        // Example: a superclass hash of 5 with both references null gives 37 * 17 + 5 = 634.
        int FinalHash = nonNullMultiplier * nonNullHash + super.hashCode();
        if (this.Antecedent != null)
            FinalHash = nonNullMultiplier * FinalHash + this.Antecedent.hashCode();
        if (this.Dependent != null)
            FinalHash = nonNullMultiplier * FinalHash + this.Dependent.hashCode();
        return FinalHash;
    }


    /**
     * Implements clone
     *
     * @return Object (Cast to CR_VMVolumeBasedOn)
     *
     * @see Object#clone()
     */
    public Object clone() {
        // References are cloned and set through the setters so the copy does not share CIMRef
        // objects with this instance, in either field.
        CR_VMVolumeBasedOn obj = (CR_VMVolumeBasedOn) super.clone();
        if (this.Antecedent != null)
            obj.setAntecedent((CIMRef) this.Antecedent.clone());
        if (this.Dependent != null)
            obj.setDependent((CIMRef) this.Dependent.clone());
        return obj;
    }

    /**
     * Updates the field properties of this class. (NOTE: This method goes with
     * the method {@link #getUpdateValues getUpdateValues} for efficiency when updating
     * a database.
     *
     * @param updatingObj CR_VMVolumeBasedOn
     * @return The number of values that were updated in this object.
     */
    public int updateFields(CR_VMVolumeBasedOn updatingObj) {

        int updateCount = super.updateFields(updatingObj);

        // A null in updatingObj never clears an existing value; only a non-null, different
        // reference replaces it and counts as one update.
        if (this.Antecedent == null && updatingObj.getAntecedent() != null ||
                (this.Antecedent != null && updatingObj.getAntecedent() != null &&
                        !this.Antecedent.equals(updatingObj.getAntecedent()))) {
            // Assigned directly, so the superclass copy of the reference is not changed here.
            this.Antecedent = updatingObj.getAntecedent();
            updateCount++;
        }
        if (this.Dependent == null && updatingObj.getDependent() != null ||
                (this.Dependent != null && updatingObj.getDependent() != null && !this.Dependent.equals(updatingObj.getDependent()))) {
            this.Dependent = updatingObj.getDependent();
            updateCount++;
        }
        return updateCount;
    }

    /**
     * Method getCIMProperty.
     *
     * @param property Name of CIM property to retrieve.
     * @return CIMValue The CIMValue of the desired property.
     * @throws IllegalArgumentException When property is not CIMProperty.
     * @see javax.wbem.cim.CIMInstance#getProperty
     */
    public CIMValue getCIMProperty(String property) throws IllegalArgumentException {

        if (property.equalsIgnoreCase("Antecedent")) {
            return new CIMValue(getAntecedent() == null ? null : getAntecedent().getCIMValue());
        } else if (property.equalsIgnoreCase("Dependent")) {
            return new CIMValue(getDependent() == null ? null : getDependent().getCIMValue());
        } else {
            return super.getCIMProperty(property);
        }
    }


    /**
     * Method setCIMProperty.
     *
     * @param property Name of CIM property to set.
     * @param value    The new value of the given CIM property.
     * @throws IllegalArgumentException When property is not CIMProperty or
     *                                  the value is the wrong object type.
     * @see javax.wbem.cim.CIMInstance#setProperty
     */
    public void setCIMProperty(String property, CIMValue value) throws IllegalArgumentException {
        // A null value argument throws NullPointerException before the property name is checked.
        Object v = value.getValue();

        if (property.equalsIgnoreCase("Antecedent")) {
            // Only a CIMRef is accepted; anything else, including a null inner value, is rejected.
            if (!(v instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
            }
            setAntecedent((CIMRef) v);
        } else if (property.equalsIgnoreCase("Dependent")) {
            if (!(v instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: Dependent requires a CIMRef value.");
            }
            setDependent((CIMRef) v);
        } else {
            super.setCIMProperty(property, value);
        }
    }

}
