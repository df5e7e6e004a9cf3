package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;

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
 * Java bean for the CIM PhysicalConnector class.
 */
public class CIM_PhysicalConnector extends CIM_PhysicalElement implements Cloneable {

    /**
     * Null means the value is unset; ConnectorType may also be an empty array, which is not the
     * same as null.
     */
    public CIMString ConnectorPinout;

    public CIMString getConnectorPinout() {
	    return this.ConnectorPinout;
    }

    public void setConnectorPinout(CIMString a_m_ConnectorPinout) {
	    this.ConnectorPinout = a_m_ConnectorPinout;
    }

    public CIMUint16[] ConnectorType;

    public CIMUint16[] getConnectorType() {
	    return this.ConnectorType;
    }

    public void setConnectorType(CIMUint16[] a_m_ConnectorType) {
	    this.ConnectorType = a_m_ConnectorType;
    }

    public CIMString OtherTypeDescription;

    public CIMString getOtherTypeDescription() {
	    return this.OtherTypeDescription;
    }

    public void setOtherTypeDescription(CIMString a_m_OtherTypeDescription) {
	    this.OtherTypeDescription = a_m_OtherTypeDescription;
    }

    /**
     * Constructor: this bean has no Java bean children.
     */
    public CIM_PhysicalConnector() {
	    super();
        className = "CIM_PhysicalConnector";
    }

    /**
     * Constructor: this bean has no Java bean children.
     */
    public CIM_PhysicalConnector(CIMInstance ci) {
	    super(ci);

	    ConnectorPinout = (CIMString) this.CIMStringProperty(ci, "ConnectorPinout");
	    // The array property may come back null when the instance does not carry it.
	    ConnectorType = (CIMUint16[]) this.CIMUint16ArrayProperty(ci, "ConnectorType");
	    OtherTypeDescription = (CIMString) this.CIMStringProperty(ci, "OtherTypeDescription");
    }

    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);

        ConnectorPinout = (CIMString) CIMString.getSQLValue(rs, "ConnectorPinout");

        // The array is read through CIMArray using the element kind argument 2 to rebuild a
        // CIMUint16[].
        ConnectorType = (CIMUint16[]) CIMArray.getSQLValue(rs, "ConnectorType", 2);

        OtherTypeDescription = (CIMString) CIMString.getSQLValue(rs, "OtherTypeDescription");
    }

    /**
     * Return an insert string for this class.
     */
    public String getInsertString() {
        // The values are appended in the same order as the names in getInsertColumnNames and must
        // stay aligned with them.
        StringBuffer sb = new StringBuffer();
        sb.append(super.getInsertString());

        sb.append("," + CIMString.toSQLString(ConnectorPinout));
        // The whole array is written as one SQL value in the single ConnectorType column.
        sb.append("," + CIMArray.toSQLString(ConnectorType));
        sb.append("," + CIMString.toSQLString(OtherTypeDescription));
        return sb.toString();
    }

    public String getInsertColumnNames() {
        StringBuffer names = new StringBuffer().append(super.getInsertColumnNames());
        // The order must match getInsertString, or values land in the wrong columns.
        names.append(", ConnectorPinout");
        names.append(", ConnectorType");
        names.append(", OtherTypeDescription");
        return names.toString();
    }

    /**
     * Return a list of namespaced id columns.
     */
    public String[] getReferenceColumnNames() {
        // No reference columns are added, so the list is exactly the superclass list.
        Vector referenceColumns = new Vector
                            (Arrays.asList(super.getReferenceColumnNames()));
        return (String[]) referenceColumns.toArray
                                            (new String[referenceColumns.size()]);
    }

    public HashMap getUpdateValues() {
        HashMap h = super.getUpdateValues();
        h.put("ConnectorPinout", CIMString.toSQLString(ConnectorPinout));
        // The array is stored under one key in the same single-value form used for insert.
        h.put("ConnectorType", CIMArray.toSQLString(ConnectorType));
        h.put("OtherTypeDescription", CIMString.toSQLString(OtherTypeDescription));

        return h;
    }

    public String getBeanName() {
        return "CIM_PhysicalConnector";
    }

    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_PhysicalConnector";
    }

    public String getTableName() {
        return getBeanName();
    }

    // ----------------- Java/CIM conversion -------------------
    protected Vector buildCIMInstance() {
        Vector v = super.buildCIMInstance();

        CIMProperty prop = null;

        CIMQualifier key = new CIMQualifier();
        key.setName("key");

        prop = CIMString.getCIMProperty("ConnectorPinout", (CIMString) ConnectorPinout);
        if (prop != null) {
            v.add(prop);
        }
        // A null array property is skipped, so no ConnectorType entry is added.
        prop = CIMArray.getCIMProperty("ConnectorType", (CIMUint16[]) ConnectorType);
        if (prop != null) {
            v.add(prop);
        }
        prop = CIMString.getCIMProperty("OtherTypeDescription", (CIMString) OtherTypeDescription);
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
        // No property here is required, so completeness comes only from the superclass.
        boolean complete = super.isCIMComplete();

        return (complete);
    }

    public boolean isPersistenceComplete() {
        boolean complete = super.isPersistenceComplete();

        return (complete);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CIM_PhysicalConnector)) return false;

        CIM_PhysicalConnector other = (CIM_PhysicalConnector) obj;
        // Arrays are compared element by element, because array equals would only compare
        // identity. Arrays of different length are unequal, and a null array equals only another
        // null array.
        CIMUint16[] otherConnectorType = other.getConnectorType();
        if (otherConnectorType != null) {
            if (ConnectorType == null || ConnectorType.length != otherConnectorType.length) {
                return false;
            }
            for (int i = 0; i < ConnectorType.length; i++) {
                // Each element is dereferenced, so a null element in this array is not handled
                // here.
                if (!ConnectorType[i].equals(otherConnectorType[i])) {
                    return false;
                }
            }
        // If otherConnectorType is null but this is not, return false.
        } else if (ConnectorType != null) {
            return false;
        }


        // The inner true stands in the place of ConnectorType, which is already checked above.
        return super.equals(other) &&
        (this.ConnectorPinout == null ? other.getConnectorPinout() == null : this.ConnectorPinout.equals(other.getConnectorPinout())) &&
        true &&
        (this.OtherTypeDescription == null ? other.getOtherTypeDescription() == null : this.OtherTypeDescription.equals(other.getOtherTypeDescription())) &&
        true;
    }

    public int hashCode() {
        int result = 17;

        // For each field that is an extension of the existing hash
        result = 37 * result + super.hashCode();

        if (this.ConnectorPinout != null) { result = 37 * result + this.ConnectorPinout.hashCode(); }
        // Each element is hashed in order, so two arrays with the same elements in a different
        // order hash differently, as they also compare unequal.
        if (this.ConnectorType != null) {
            for (int i = 0; i < this.ConnectorType.length; i++) {
                result = 37 * result + this.ConnectorType[i].hashCode();
            }
        }
        if (this.OtherTypeDescription != null) { result = 37 * result + this.OtherTypeDescription.hashCode(); }
        return result;
    }

    public Object clone() {
        CIM_PhysicalConnector o = (CIM_PhysicalConnector) super.clone();
        // For each field that needs to be cloned
        if (this.ConnectorPinout != null) { o.setConnectorPinout((CIMString) this.ConnectorPinout.clone()); }
        // This copies the array but not its elements, so the clone shares its CIMUint16 elements
        // with this object.
        if (this.ConnectorType != null) { o.setConnectorType((CIMUint16[]) this.getConnectorType().clone()); }
        if (this.OtherTypeDescription != null) { o.setOtherTypeDescription((CIMString) this.OtherTypeDescription.clone()); }
        return (Object) o;
    }

    /**
     * Copies into this instance each field of update that is set and
     * differs from the local value, counting the fields that changed.
     *
     * @param update the instance to take the values from.
     * @return int the number of fields which have been updated.
     */
    public int updateFields(CIM_PhysicalConnector update) {
        int updateCount = super.updateFields(update);

        // For each field that varies from null to reference fix up with update.get..see if an
        // update has occured
        if ((this.ConnectorPinout == null && update.getConnectorPinout() != null) ||
                (this.ConnectorPinout != null && update.getConnectorPinout() != null &&
                !this.ConnectorPinout.equals(update.getConnectorPinout()))) {
            this.ConnectorPinout = update.getConnectorPinout();
            updateCount++;
        }
        // An array is never replaced when update's is null.
        if ((this.ConnectorType == null && update.getConnectorType() != null)
                || ((this.ConnectorType != null) && update.getConnectorType() != null)) {
            // A null local array, or one of a different length, is always taken from update.
            // Otherwise the loop looks for the first element that differs.
            boolean updated = (this.ConnectorType == null || this.ConnectorType.length != update.getConnectorType().length);
            CIMUint16[] otherConnectorType = update.getConnectorType();
            for (int i = 0; !updated && i < this.ConnectorType.length; i++) {
                // A null element in update counts as no change for that position.
                if (otherConnectorType[i] != null && !this.ConnectorType[i].equals(otherConnectorType[i])) {
                    updated = true;
                    break;
                }
            }
            if (updated) {
                // The whole array is replaced by update's own array, not a copy, and counts as one
                // change.
                this.ConnectorType = update.getConnectorType();
                updateCount++;
            }
        }
        if ((this.OtherTypeDescription == null && update.getOtherTypeDescription() != null) ||
                (this.OtherTypeDescription != null && update.getOtherTypeDescription() != null &&
                !this.OtherTypeDescription.equals(update.getOtherTypeDescription()))) {
            this.OtherTypeDescription = update.getOtherTypeDescription();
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

        // Property names match without regard to case; names not listed here go to the superclass.
        if (propertyName.equalsIgnoreCase("ConnectorPinout")) {
            property = new CIMValue(getConnectorPinout().getCIMValue());
        } else if (propertyName.equalsIgnoreCase("ConnectorType")) {
            Vector arr = new Vector();
            // Each element is converted on its own into a Vector that backs the array value. A
            // null array fails here.
            for (int i = 0; i < getConnectorType().length; i++) {
              arr.add(getConnectorType()[i].getCIMValue());
            }
            property = new CIMValue(arr);
        } else if (propertyName.equalsIgnoreCase("OtherTypeDescription")) {
            property = new CIMValue(getOtherTypeDescription().getCIMValue());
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

        if (propertyName.equalsIgnoreCase("ConnectorPinout")) {
            if ((objValue instanceof CIMString) ) {
                setConnectorPinout((CIMString) objValue);
            } else {
                throw new IllegalArgumentException("setCIMProperty: " +
                "ConnectorPinout requires a CIMString value.");
            }
        } else if (propertyName.equalsIgnoreCase("ConnectorType")) {
            // Only a CIMUint16[] array is accepted; a Vector of values or a null value is
            // rejected.
            if ((objValue instanceof CIMUint16[]) ) {
                setConnectorType((CIMUint16[]) objValue);
            } else {
                throw new IllegalArgumentException("setCIMProperty: " +
                "ConnectorType requires a CIMUint16[] value.");
            }
        } else if (propertyName.equalsIgnoreCase("OtherTypeDescription")) {
            if ((objValue instanceof CIMString) ) {
                setOtherTypeDescription((CIMString) objValue);
            } else {
                throw new IllegalArgumentException("setCIMProperty: " +
                "OtherTypeDescription requires a CIMString value.");
            }
        } else {
            super.setCIMProperty(propertyName, value);
        }
    }

    static final String sccs_id =
        "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
}
