package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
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
 * Class CIM_UnitaryComputerSystem represents a single-instance, or unitary, computer system.
 */
public class CIM_UnitaryComputerSystem
    extends CIM_ComputerSystem
    implements Cloneable {

	/**
	 * Array of strings describing individual actions taken by the BIOS
	 * as part of its initial loading. Each string describes a BIOS
	 * action or event.
	 */
	public CIMString[] InitialLoadInfo;

	// Mutator for the array of strings for InitialLoadInfo.
	public void setInitialLoadInfo(CIMString[] values) {
		InitialLoadInfo = values;
	}

	/**
	 * Accessor for the array of strings for InitialLoadInfo.
	 */
	public CIMString[] getInitialLoadInfo() {
		return InitialLoadInfo;
	}

    /**
	 * The last set of information retrieved during initial loading of
	 * the BIOS.
	 */
	public CIMString LastLoadInfo;

	// Mutator for the last set of information.
	public void setLastLoadInfo(CIMString value) {
		LastLoadInfo = value;
	}

	/**
	 * Accessor for the last set of information.
	 */
	public CIMString getLastLoadInfo() {
		return LastLoadInfo;
	}

    /**
	 * ResetCapability indicates the hardware capabilities of the
	 * resettable ComputerSystem.
	 */
	public CIMUint16 ResetCapability;

	// Mutator for the ResetCapability.
	public void setResetCapability(CIMUint16 value) {
		ResetCapability = value;
	}

	/**
	 * Accessor for the ResetCapability.
	 */
	public CIMUint16 getResetCapability() {
		return ResetCapability;
	}

	/**
	 * Boolean indicating whether any power management capabilities are
	 * supported.
	 */
	public CIMBoolean PowerManagementSupported;

	// Mutator for the PowerManagementSupported.
	public void setPowerManagementSupported(CIMBoolean value) {
		PowerManagementSupported = value;
	}

	/**
	 * Accessor for the PowerManagementSupported.
	 */
	public CIMBoolean getPowerManagementSupported() {
		return PowerManagementSupported;
	}

	/**
	 * An enumeration indicating the specific power-related capabilities of
	 * the system.
	 */
	public CIMUint16[] PowerManagementCapabilities;

	// Mutator for the PowerManagementCapabilities.
	public void setPowerManagementCapabilities(CIMUint16[] values) {
		PowerManagementCapabilities = values;
	}

	/**
	 * Accessor for the PowerManagementCapabilities.
	 */
	public CIMUint16[] getPowerManagementCapabilities() {
		return PowerManagementCapabilities;
	}

	/**
	 * Indicates the current power state of the ComputerSystem and its associated Operating System.
	 */
	public CIMUint16 PowerState;

	// Mutator for the PowerState.
	public void setPowerState(CIMUint16 value) {
		PowerState = value;
	}

	/**
	 * Accessor for the PowerState.
	 */
	public CIMUint16 getPowerState() {
		return PowerState;
	}

	/**
	 * The wake-up type of the ComputerSystem.
	 */
	public CIMUint16 WakeUpType;

	// Mutator for the WakeUpType.
	public void setWakeUpType(CIMUint16 value) {
		WakeUpType = value;
	}

	/**
	 * Accessor for the WakeUpType.
	 */
	public CIMUint16 getWakeUpType() {
		return WakeUpType;
	}
    /**
     * Constructor accepting nothing.
     */
    public CIM_UnitaryComputerSystem() {
        super();
        // The class name is set after the superclass constructor, so it replaces whatever name the
        // superclass set.
        className = "CIM_UnitaryComputerSystem";
    }

    /**
     * Constructor accepting a CIMInstance.
     * @param ci Valid instance of <CODE>CIM_UnitaryComputerSystem</CODE>
     */
	public CIM_UnitaryComputerSystem(CIMInstance ci) {
        // The superclass reads its own properties first. Each property below is then read from the
        // same instance by name.
        super(ci);
		InitialLoadInfo = CIMStringArrayProperty(ci, "InitialLoadInfo");
		LastLoadInfo = CIMStringProperty(ci, "LastLoadInfo");
		ResetCapability = CIMUint16Property(ci, "ResetCapability");
		PowerManagementSupported = CIMBooleanProperty(ci, "PowerManagementSupported");
		PowerManagementCapabilities = CIMUint16ArrayProperty(ci, "PowerManagementCapabilities");
		PowerState = CIMUint16Property(ci, "PowerState");
		WakeUpType = CIMUint16Property(ci, "WakeUpType");
	}

    /**
	 * Injects values from a JDBC ResultSet containing a CIM_UnitaryComputerSystem row.
	 * @param rs Valid JDBC ResultSet further positioned at a row containing a CIM_UnitaryComputerSystem row.
	 * @throws SQLException A problem occurred during processing.
	 */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
        // The last argument is the element type code passed to CIMArray.
        InitialLoadInfo = (CIMString[])CIMArray.getSQLValue(rs, "InitialLoadInfo", 8);
        LastLoadInfo = CIMString.getSQLValue(rs, "LastLoadInfo");
        ResetCapability = CIMUint16.getSQLValue(rs, "ResetCapability");
        PowerManagementSupported = CIMBoolean.getSQLValue(rs, "PowerManagementSupported");
        PowerManagementCapabilities = (CIMUint16[])CIMArray.getSQLValue(rs, "PowerManagementCapabilities", 2);
        PowerState = CIMUint16.getSQLValue(rs, "PowerState");
        WakeUpType = CIMUint16.getSQLValue(rs, "WakeUpType");
    }

    /**
     * Provides an SQL-friendly set of comma-delimited values appropriate for insertion into a database table.
     */
    public String getInsertString() {
        StringBuffer insert = new StringBuffer();
        insert.append(super.getInsertString());
        // Values are appended in the same order as the names in getInsertColumnNames, after the
        // superclass's values. Reordering, adding or removing a field here needs the same change
        // there, or values land in the wrong columns.
        insert.append(",").append(CIMArray.toSQLString(InitialLoadInfo));
        insert.append(",").append(CIMString.toSQLString(LastLoadInfo));
        insert.append(",").append(CIMUint16.toSQLString(ResetCapability));
        insert.append(",").append(CIMBoolean.toSQLString(PowerManagementSupported));
        insert.append(",").append(CIMArray.toSQLString(PowerManagementCapabilities));
        insert.append(",").append(CIMUint16.toSQLString(PowerState));
        insert.append(",").append(CIMUint16.toSQLString(WakeUpType));
        return insert.toString();
    }

    /**
     * Provides an SQL-friendly set of column names appropriate for insertion into a database table.
     */
    public String getInsertColumnNames() {
        StringBuffer columnNames = new StringBuffer();
        // The superclass's names come first, and each name here starts with ", ". The superclass
        // list must therefore be non-empty, or the result would begin with a comma.
        columnNames.append(super.getInsertColumnNames());
        columnNames.append(", InitialLoadInfo");
        columnNames.append(", LastLoadInfo");
        columnNames.append(", ResetCapability");
        columnNames.append(", PowerManagementSupported");
        columnNames.append(", PowerManagementCapabilities");
        columnNames.append(", PowerState");
        columnNames.append(", WakeUpType");
        return columnNames.toString();
    }

    /**
     * @return A list of reference columns' names.
     */
    public String[] getReferenceColumnNames() {
        // This class adds no reference columns of its own, so the result holds the superclass's
        // names in a new array.
        Vector allReferences = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return (String[])allReferences.toArray(new String[allReferences.size()]);
    }

    /**
     * @return All fields of this bean represented by a String -> String HashMap, in unescaped (sql) form.  Useful for relationship updates.
     */
    public HashMap getUpdateValues () {
        // The superclass's map is extended in place. The keys are the column names, so a key here
        // that matches one from the superclass would overwrite that entry.
        HashMap updateValues = super.getUpdateValues();
        updateValues.put("InitialLoadInfo", CIMArray.toSQLString(InitialLoadInfo));
        updateValues.put("LastLoadInfo", CIMString.toSQLString(LastLoadInfo));
        updateValues.put("ResetCapability", CIMUint16.toSQLString(ResetCapability));
        updateValues.put("PowerManagementSupported", CIMBoolean.toSQLString(PowerManagementSupported));
        updateValues.put("PowerManagementCapabilities", CIMArray.toSQLString(PowerManagementCapabilities));
        updateValues.put("PowerState", CIMUint16.toSQLString(PowerState));
        updateValues.put("WakeUpType", CIMUint16.toSQLString(WakeUpType));
        return updateValues;
    }

    /**
     * @return The simple name of this class.
     */
    public String getBeanName() {
        return "CIM_UnitaryComputerSystem";
    }

    /**
     * @return The fully qualified name of this class.
     */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_UnitaryComputerSystem";
    }

    /**
     * @return The table representing this class in the database.
     */
    public String getTableName() {
        // The table name is always the same as the simple bean name.
        return getBeanName();
    }

	/**
	 * Creates an appropriately generated CIMInstance, with fields copied from this object.
	 * @return Vector containing CIMProperty objects appropriate for inclusion in a CIMInstance.
	 * Will only contain properties that are not null.
	 */
	protected Vector buildCIMInstance() {
        // Properties for this class are appended after the superclass's properties. A field that
        // is null is left out because its getCIMProperty helper returns null for it.
        Vector properties = super.buildCIMInstance();

		CIMProperty prop = null;

        CIMQualifier keyQualifier = new CIMQualifier();
        keyQualifier.setName("key");

		prop = CIMArray.getCIMProperty("InitialLoadInfo", InitialLoadInfo);
        if (prop != null) {
            properties.add(prop);
		}

		prop = CIMString.getCIMProperty("LastLoadInfo", LastLoadInfo);
        if (prop != null) {
            properties.add(prop);
		}

		prop = CIMUint16.getCIMProperty("ResetCapability", ResetCapability);
        if (prop != null) {
            properties.add(prop);
		}

		prop = CIMBoolean.getCIMProperty("PowerManagementSupported", PowerManagementSupported);
        if (prop != null) {
            properties.add(prop);
		}

		prop = CIMArray.getCIMProperty("PowerManagementCapabilities", PowerManagementCapabilities);
        if (prop != null) {
            properties.add(prop);
		}

		prop = CIMUint16.getCIMProperty("PowerState", PowerState);
        if (prop != null) {
            properties.add(prop);
		}

		prop = CIMUint16.getCIMProperty("WakeUpType", WakeUpType);
        if (prop != null) {
            properties.add(prop);
		}

		return properties;
    }

	public boolean isCIMComplete() {
		// This class adds no fields of its own that are needed for CIM completeness.
		return super.isCIMComplete();
	}

	/**
	 * @return true if this bean has all the necessary fields to be persisted.
	 */
	public boolean isPersistenceComplete() {
		// This class adds no fields of its own that are needed for persistence. Any field here may
		// be null.
		boolean complete = super.isPersistenceComplete();

		return complete;
	}

	/**
	 * Implementation of equals operator. Only instances of CIM_UnitaryComputerSystem
	 * can be equal to this bean.
	 *
     * @param obj Object to be compared.
	 * @return true if bean and argument carry the same values.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;

		if (!(obj instanceof CIM_UnitaryComputerSystem)) return false;

		CIM_UnitaryComputerSystem other = (CIM_UnitaryComputerSystem)obj;

		// Arrays are compared element by element, in order. A null array only equals another null
		// array. Two arrays of different lengths are never equal.
		if (other.getInitialLoadInfo() != null) {
			if (InitialLoadInfo == null || InitialLoadInfo.length != other.getInitialLoadInfo().length) return false;

			for (int i =0; i < InitialLoadInfo.length; i++) {
				// Each element in this array must be non-null, or this comparison throws. A null
				// element in the other array makes the beans unequal.
				if (!(InitialLoadInfo[i].equals(other.getInitialLoadInfo()[i]))) return false;
			}
		} else {
			if (InitialLoadInfo != null) return false;
		}

		if (other.getPowerManagementCapabilities() != null) {
			if (PowerManagementCapabilities == null || PowerManagementCapabilities.length != other.getPowerManagementCapabilities().length) return false;

			for (int i =0; i < PowerManagementCapabilities.length; i++) {
				if (!(PowerManagementCapabilities[i].equals(other.getPowerManagementCapabilities()[i]))) return false;
			}
		} else {
			if (PowerManagementCapabilities != null) return false;
		}

		// Every scalar field is compared after the arrays. For each one, two nulls count as equal.
		return
			super.equals(other) &&
			(LastLoadInfo != null ? LastLoadInfo.equals(other.getLastLoadInfo()) : other.getLastLoadInfo() == null) &&
			(ResetCapability != null ? ResetCapability.equals(other.getResetCapability()) : other.getResetCapability() == null) &&
			(PowerManagementSupported != null ? PowerManagementSupported.equals(other.getPowerManagementSupported()) : other.getPowerManagementSupported() == null) &&
			(PowerState != null ? PowerState.equals(other.getPowerState()) : other.getPowerState() == null) &&
			(WakeUpType != null ? WakeUpType.equals(other.getWakeUpType()) : other.getWakeUpType() == null);
	}

	/**
	 * @return A valid hashcode for this bean.
	 */
	public int hashCode() {
		int result = 17;
		// The superclass hash is folded in first, so beans that are equal here also agree on the
		// superclass fields.
		result = 37 * result + super.hashCode();

		// A null array adds nothing to the hash, and an empty array also adds nothing. Both can be
		// equal only to a bean with the same value, so this stays consistent with equals.
		if (InitialLoadInfo!=null) {
			for (int i = 0; i < InitialLoadInfo.length; i++) {
			  // Elements are folded in order, so the same values in a different order give a
			  // different hash, as in equals. Any null element would throw here.
			  result = 37 * result + InitialLoadInfo[i].hashCode();
			}
		}

		if (LastLoadInfo!=null) result = 37 * result + LastLoadInfo.hashCode();

		if (ResetCapability!=null) result = 37 * result + ResetCapability.hashCode();

		if (PowerManagementSupported!=null) result = 37 * result + PowerManagementSupported.hashCode();

		if (PowerManagementCapabilities!=null) {
			for (int i = 0; i < PowerManagementCapabilities.length; i++) {
			  result = 37 * result + PowerManagementCapabilities[i].hashCode();
			}
		}

		if (PowerState!=null) result = 37 * result + PowerState.hashCode();

		if (WakeUpType!=null) result = 37 * result + WakeUpType.hashCode();

        return result;
	}

	static final String sccs_id = "@(" + "#)" + "MofToMBeanGenerator.java" + " 1.15  " + "02/01/14" + " SMI";

	/**
	 * Provides a clone of this bean; non-null fields are cloned as well.
	 * @return A copy of this bean.
	 */
	public Object clone() {
		// Fields are first copied by the superclass clone. Each non-null field is then replaced
		// with its own copy.
		CIM_UnitaryComputerSystem bean = (CIM_UnitaryComputerSystem)super.clone();

		if (InitialLoadInfo != null) {
			// Cloning a Java array copies only the element references. The new bean gets its own
			// array but shares the CIMString elements with this bean.
			bean.setInitialLoadInfo((CIMString[])getInitialLoadInfo().clone());
		}

		if (LastLoadInfo != null) {
			bean.setLastLoadInfo((CIMString)LastLoadInfo.clone());
		}

		if (ResetCapability != null) {
			bean.setResetCapability((CIMUint16)ResetCapability.clone());
		}

		if (PowerManagementSupported != null) {
			bean.setPowerManagementSupported((CIMBoolean)PowerManagementSupported.clone());
		}

		if (PowerManagementCapabilities != null) {
			// This is the same shallow array copy as for InitialLoadInfo. The CIMUint16 elements
			// are shared with this bean.
			bean.setPowerManagementCapabilities((CIMUint16[])getPowerManagementCapabilities().clone());
		}

		if (PowerState != null) {
			bean.setPowerState((CIMUint16)PowerState.clone());
		}

		if (WakeUpType != null) {
			bean.setWakeUpType((CIMUint16)WakeUpType.clone());
		}

		return bean;
	}

	/**
	 * Copies field values from the argument: fields that are null here are taken over when present
	 * in the argument, and fields whose non-null values differ from the argument's are replaced.
	 * Arrays of different lengths are replaced whole.
	 * @param other Other instance containing newer field values.
	 * @return Count of fields updated.
	 */
	public int updateFields(CIM_UnitaryComputerSystem other) {
		 // The count starts with the fields the superclass updated. Each field here adds at most
		 // one.
		 int result = super.updateFields(other);

		// A null field in the argument never clears a field here. It only fills a field that is
		// null here.
		if ((InitialLoadInfo == null && other.getInitialLoadInfo() != null) || (InitialLoadInfo != null && other.getInitialLoadInfo() != null && InitialLoadInfo.length != other.getInitialLoadInfo().length)) {
			InitialLoadInfo = other.getInitialLoadInfo();
			result++;
		} else if (InitialLoadInfo != null && other.getInitialLoadInfo() != null && InitialLoadInfo.length == other.getInitialLoadInfo().length) {
			CIMString[] otherValue = other.getInitialLoadInfo();

			for (int i = 0; i < InitialLoadInfo.length; i++) {
				if (otherValue[i] != null && !(InitialLoadInfo[i].equals(otherValue[i]))) {
					// The argument's array itself is taken, not a copy. Both beans then share the
					// same array.
					InitialLoadInfo = other.getInitialLoadInfo();
					result++;
					break;
				}
			}
		}

		// A scalar is replaced when it is null here and non-null in the argument, or when both are
		// non-null and differ.
		if ((LastLoadInfo == null && other.getLastLoadInfo() != null) || (LastLoadInfo != null && other.getLastLoadInfo() != null && !(LastLoadInfo.equals(other.getLastLoadInfo())))) {
			LastLoadInfo = other.getLastLoadInfo();
			result++;
		}

		if ((ResetCapability == null && other.getResetCapability() != null) || (ResetCapability != null && other.getResetCapability() != null && !(ResetCapability.equals(other.getResetCapability())))) {
			ResetCapability = other.getResetCapability();
			result++;
		}

		if ((PowerManagementSupported == null && other.getPowerManagementSupported() != null) || (PowerManagementSupported != null && other.getPowerManagementSupported() != null && !(PowerManagementSupported.equals(other.getPowerManagementSupported())))) {
			PowerManagementSupported = other.getPowerManagementSupported();
			result++;
		}

		// This follows the same rules as InitialLoadInfo: fill when null, replace when the lengths
		// differ, or when the lengths match and some non-null element differs.
		if ((PowerManagementCapabilities == null && other.getPowerManagementCapabilities() != null) || (PowerManagementCapabilities != null && other.getPowerManagementCapabilities() != null && PowerManagementCapabilities.length != other.getPowerManagementCapabilities().length)) {
			PowerManagementCapabilities = other.getPowerManagementCapabilities();
			result++;
		} else if (PowerManagementCapabilities != null && other.getPowerManagementCapabilities() != null && PowerManagementCapabilities.length == other.getPowerManagementCapabilities().length) {
			CIMUint16[] otherValue = other.getPowerManagementCapabilities();

			for (int i = 0; i < PowerManagementCapabilities.length; i++) {
				if (otherValue[i] != null && !(PowerManagementCapabilities[i].equals(otherValue[i]))) {
					PowerManagementCapabilities = other.getPowerManagementCapabilities();
					result++;
					break;
				}
			}
		}

		if ((PowerState == null && other.getPowerState() != null) || (PowerState != null && other.getPowerState() != null && !(PowerState.equals(other.getPowerState())))) {
			PowerState = other.getPowerState();
			result++;
		}

		if ((WakeUpType == null && other.getWakeUpType() != null) || (WakeUpType != null && other.getWakeUpType() != null && !(WakeUpType.equals(other.getWakeUpType())))) {
			WakeUpType = other.getWakeUpType();
			result++;
		}

		return result;
	}

	/**
	 * Gets property values by id. Should not need to be called, but included to facilitate generic property retrieval.
	 * @param propertyName Name of desired property.
	 * @return CIMValue object of requested content.
	 * @throws IllegalArgumentException If illegal property id specified.
	 */
	public CIMValue getCIMProperty(String propertyName) throws IllegalArgumentException {
		// Names are matched without regard to case, and any name not handled here goes to the
		// superclass. The requested field must be non-null, or this throws.
		if (propertyName.equalsIgnoreCase("InitialLoadInfo")) {
			// An array property is returned as a CIMValue wrapping a Vector of each element's
			// CIMValue, in array order.
			Vector temp = new Vector();

			for (int i = 0; i < getInitialLoadInfo().length; i++) {
				temp.add(getInitialLoadInfo()[i].getCIMValue());
			}
	
			return new CIMValue(temp);
		}

		if (propertyName.equalsIgnoreCase("LastLoadInfo")) {
			// Each scalar is returned as its own CIMValue, wrapped in a new CIMValue.
			return new CIMValue(getLastLoadInfo().getCIMValue());
		}

		if (propertyName.equalsIgnoreCase("ResetCapability")) {
			return new CIMValue(getResetCapability().getCIMValue());
		}

		if (propertyName.equalsIgnoreCase("PowerManagementSupported")) {
			return new CIMValue(getPowerManagementSupported().getCIMValue());
		}

		if (propertyName.equalsIgnoreCase("PowerManagementCapabilities")) {
			Vector temp = new Vector();

			for (int i = 0; i < getPowerManagementCapabilities().length; i++) {
				temp.add(getPowerManagementCapabilities()[i].getCIMValue());
			}
	
			return new CIMValue(temp);
		}

		if (propertyName.equalsIgnoreCase("PowerState")) {
			return new CIMValue(getPowerState().getCIMValue());
		}

		if (propertyName.equalsIgnoreCase("WakeUpType")) {
			return new CIMValue(getWakeUpType().getCIMValue());
		}

		return super.getCIMProperty(propertyName);
	}

	/**
	 * Sets property values by id. Should not need to be called, but included to facilitate generic property setting.
	 * @param propertyName Name of desired property.
	 * @param value CIMValue holding property contents.
	 * @throws IllegalArgumentException If illegal property id specified.
	 */
	public void setCIMProperty(String propertyName,  CIMValue value) throws IllegalArgumentException {
		// The value is read before the name is checked, so value must be non-null for every
		// property name, including names passed on to the superclass.
		Object newValue = value.getValue();

		if (propertyName.equalsIgnoreCase("InitialLoadInfo")) {
			// The wrapped object must already be the bean's own type, such as CIMString[].
			// Otherwise the call fails with IllegalArgumentException, and the field keeps its old
			// value.
			if (!(newValue instanceof CIMString[])) throw new IllegalArgumentException("setCIMProperty: InitialLoadInfo requires a CIMString[] value.");

			setInitialLoadInfo((CIMString[])newValue);
			return;
		}

		if (propertyName.equalsIgnoreCase("LastLoadInfo")) {
			if (!(newValue instanceof CIMString)) throw new IllegalArgumentException("setCIMProperty: LastLoadInfo requires a CIMString value.");

			setLastLoadInfo((CIMString)newValue);
			return;
		}

		if (propertyName.equalsIgnoreCase("ResetCapability")) {
			if (!(newValue instanceof CIMUint16)) throw new IllegalArgumentException("setCIMProperty: ResetCapability requires a CIMUint16 value.");

			setResetCapability((CIMUint16)newValue);
			return;
		}

		if (propertyName.equalsIgnoreCase("PowerManagementSupported")) {
			if (!(newValue instanceof CIMBoolean)) throw new IllegalArgumentException("setCIMProperty: PowerManagementSupported requires a CIMBoolean value.");

			setPowerManagementSupported((CIMBoolean)newValue);
			return;
		}

		if (propertyName.equalsIgnoreCase("PowerManagementCapabilities")) {
			if (!(newValue instanceof CIMUint16[])) throw new IllegalArgumentException("setCIMProperty: PowerManagementCapabilities requires a CIMUint16[] value.");

			setPowerManagementCapabilities((CIMUint16[])newValue);
			return;
		}

		if (propertyName.equalsIgnoreCase("PowerState")) {
			if (!(newValue instanceof CIMUint16)) throw new IllegalArgumentException("setCIMProperty: PowerState requires a CIMUint16 value.");

			setPowerState((CIMUint16)newValue);
			return;
		}

		if (propertyName.equalsIgnoreCase("WakeUpType")) {
			if (!(newValue instanceof CIMUint16)) throw new IllegalArgumentException("setCIMProperty: WakeUpType requires a CIMUint16 value.");

			setWakeUpType((CIMUint16)newValue);
			return;
		}

		// Names not matched here, without regard to case, are passed on to the superclass.
		super.setCIMProperty(propertyName, value);
	}
}
