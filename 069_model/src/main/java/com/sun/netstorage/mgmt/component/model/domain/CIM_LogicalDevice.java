/*
 * Maps a CIM logical device between three forms: a CIM instance from a WBEM client, a row in a SQL
 * table named after the class, and a set of typed public fields. Each conversion method first lets
 * the superclass handle its inherited properties, then reads or appends this class's seventeen
 * properties in one fixed order, so the superclass part always comes first. The four identifying
 * properties (system creation class name, system name, creation class name and device ID) are
 * tagged as keys when a CIM instance is rebuilt, and all four must be set before the object counts
 * as complete. Equality, hashing, cloning and the field merge in updateFields walk the four
 * array-valued properties element by element, and compare the other properties as whole values.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMArray;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;


/**
 * Abstract, so only subclasses are instantiated. The properties are public fields with plain
 * accessors, and every SQL and CIM conversion below reads and writes those fields directly.
 */
public abstract class CIM_LogicalDevice extends CIM_LogicalElement implements Cloneable {
  
	// ----------------------- //
	// ---- CIM_LogicalDevice  ------ //
	// ----------------------- //
	
	public CIMString SystemCreationClassName;
	public CIMString SystemName;
	public CIMString CreationClassName;
	public CIMString DeviceID;
	public CIMBoolean PowerManagementSupported;
	/**
	 * Array-valued properties may be null. equals treats null and an empty array as different,
	 * hashCode treats them the same because neither adds to the hash, and updateFields copies an
	 * empty array from the other object onto a null field.
	 */
	public CIMUint16 PowerManagementCapabilities[];
	public CIMUint16 Availability;
	public CIMUint16 StatusInfo;
	public CIMUint32 LastErrorCode;
	public CIMString ErrorDescription;
	public CIMBoolean ErrorCleared;
	public CIMString OtherIdentifyingInfo[];
	public CIMUint64 PowerOnHours;
	public CIMUint64 TotalPowerOnHours;
	public CIMString IdentifyingDescriptions[];
	public CIMUint16 AdditionalAvailability[];
	public CIMUint64 MaxQuiesceTime;

	static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

	/**
	 * Accessors store and return the given reference as is. An array handed to a setter or taken
	 * from a getter is therefore shared with this object, and changing its elements changes this
	 * object's state.
	 */
	public CIMString getSystemCreationClassName() { return SystemCreationClassName; }
	public void setSystemCreationClassName(CIMString value) { SystemCreationClassName = value; }
	public CIMString getSystemName() { return SystemName; }
	public void setSystemName(CIMString value) { SystemName = value; }
	public CIMString getCreationClassName() { return CreationClassName; }
	public void setCreationClassName(CIMString value) { CreationClassName = value; }
	public CIMString getDeviceID() { return DeviceID; }
	public void setDeviceID(CIMString value) { DeviceID = value; }
	public CIMBoolean getPowerManagementSupported() { return PowerManagementSupported; }
	public void setPowerManagementSupported(CIMBoolean value) { PowerManagementSupported = value; }
	public CIMUint16[] getPowerManagementCapabilities() { return PowerManagementCapabilities; }
	public void setPowerManagementCapabilities(CIMUint16[] values) { PowerManagementCapabilities = values; }
	public CIMUint16 getAvailability() { return Availability; }
	public void setAvailability(CIMUint16 value) { Availability = value; }
	public CIMUint16 getStatusInfo() { return StatusInfo; }
	public void setStatusInfo(CIMUint16 value) { StatusInfo = value; }
	public CIMUint32 getLastErrorCode() { return LastErrorCode; }
	public void setLastErrorCode(CIMUint32 value) { LastErrorCode = value; }
	public CIMString getErrorDescription() { return ErrorDescription; }
	public void setErrorDescription(CIMString value) { ErrorDescription = value; }
	public CIMBoolean getErrorCleared() { return ErrorCleared; }
	public void setErrorCleared(CIMBoolean value) { ErrorCleared = value; }
	public CIMString[] getOtherIdentifyingInfo() { return OtherIdentifyingInfo; }
	public void setOtherIdentifyingInfo(CIMString[] values) { OtherIdentifyingInfo = values; }
	public CIMUint64 getPowerOnHours() { return PowerOnHours; }
	public void setPowerOnHours(CIMUint64 value) { PowerOnHours = value; }
	public CIMUint64 getTotalPowerOnHours() { return TotalPowerOnHours; }
	public void setTotalPowerOnHours(CIMUint64 value) { TotalPowerOnHours = value; }
	public CIMString[] getIdentifyingDescriptions() { return IdentifyingDescriptions; }
	public void setIdentifyingDescriptions(CIMString[] values) { IdentifyingDescriptions = values; }
	public CIMUint16[] getAdditionalAvailability() { return AdditionalAvailability; }
	public void setAdditionalAvailability(CIMUint16[] values) { AdditionalAvailability = values; }
	public CIMUint64 getMaxQuiesceTime() { return MaxQuiesceTime; }
	public void setMaxQuiesceTime(CIMUint64 value) { MaxQuiesceTime = value; }
  
	// ------------------------------- //
	// ---- constructors/factories --- //
	// ------------------------------- //

	public CIM_LogicalDevice() { className = "CIM_LogicalDevice"; }
	
	/**
	 * Builds the object from a CIM instance by looking up each property by its CIM name through
	 * the inherited typed helpers. The helper is chosen by the property's declared CIM type, so a
	 * new property must use the helper that matches its field type.
	 */
	public CIM_LogicalDevice(CIMInstance instance) {
		
		// The superclass constructor must run first so that inherited properties, and anything the
		// superclass initialises, are in place before this class's own properties are read.
		super(instance);
		
		// The first four lookups fill the key properties that isCIMComplete and
		// isPersistenceComplete require to be non-null.
		SystemCreationClassName = CIMStringProperty(instance, "SystemCreationClassName");
		SystemName = CIMStringProperty(instance, "SystemName");
		CreationClassName = CIMStringProperty(instance, "CreationClassName");
		DeviceID = CIMStringProperty(instance, "DeviceID");
		PowerManagementSupported = CIMBooleanProperty(instance, "PowerManagementSupported");
		// Array properties use the array variants of the helpers, so the field receives a whole
		// array, or whatever the helper yields when the instance lacks the property.
		PowerManagementCapabilities = CIMUint16ArrayProperty(instance, "PowerManagementCapabilities");
		Availability = CIMUint16Property(instance, "Availability");
		StatusInfo = CIMUint16Property(instance, "StatusInfo");
		LastErrorCode = CIMUint32Property(instance, "LastErrorCode");
		ErrorDescription = CIMStringProperty(instance, "ErrorDescription");
		ErrorCleared = CIMBooleanProperty(instance, "ErrorCleared");
		OtherIdentifyingInfo = CIMStringArrayProperty(instance, "OtherIdentifyingInfo");
		PowerOnHours = CIMUint64Property(instance, "PowerOnHours");
		TotalPowerOnHours = CIMUint64Property(instance, "TotalPowerOnHours");
		IdentifyingDescriptions = CIMStringArrayProperty(instance, "IdentifyingDescriptions");
		AdditionalAvailability = CIMUint16ArrayProperty(instance, "AdditionalAvailability");
		MaxQuiesceTime = CIMUint64Property(instance, "MaxQuiesceTime");
	
	}
	
	// overridable SQL creator
	protected void create(java.sql.ResultSet set) throws java.sql.SQLException {
		// Reads the inherited columns first, then this class's columns by name, so the order of
		// the result set's columns does not matter here.
		super.create(set);
		 
		SystemCreationClassName = CIMString.getSQLValue(set, "SystemCreationClassName");
		SystemName = CIMString.getSQLValue(set, "SystemName");
		CreationClassName = CIMString.getSQLValue(set, "CreationClassName");
		DeviceID = CIMString.getSQLValue(set, "DeviceID");
		PowerManagementSupported = CIMBoolean.getSQLValue(set, "PowerManagementSupported");
		// The cast must match the element type of the column. The third argument is 2 for both
		// CIMUint16 arrays and 8 for both CIMString arrays, and must stay paired with the matching
		// cast.
		PowerManagementCapabilities = (CIMUint16[]) CIMArray.getSQLValue(set, "PowerManagementCapabilities", 2);
		Availability = CIMUint16.getSQLValue(set, "Availability");
		StatusInfo = CIMUint16.getSQLValue(set, "StatusInfo");
		LastErrorCode = CIMUint32.getSQLValue(set, "LastErrorCode");
		ErrorDescription = CIMString.getSQLValue(set, "ErrorDescription");
		ErrorCleared = CIMBoolean.getSQLValue(set, "ErrorCleared");
		OtherIdentifyingInfo = (CIMString[]) CIMArray.getSQLValue(set, "OtherIdentifyingInfo", 8);
		PowerOnHours = CIMUint64.getSQLValue(set, "PowerOnHours");
		TotalPowerOnHours = CIMUint64.getSQLValue(set, "TotalPowerOnHours");
		IdentifyingDescriptions = (CIMString[]) CIMArray.getSQLValue(set, "IdentifyingDescriptions", 8);
		AdditionalAvailability = (CIMUint16[]) CIMArray.getSQLValue(set, "AdditionalAvailability", 2);
		MaxQuiesceTime = CIMUint64.getSQLValue(set, "MaxQuiesceTime");
		
	}
	
	// SQL specific string builder (generic)
	public String getInsertString() {
		
		// Generate StringBuffer and build INSERT statement string
		StringBuffer buffer = new StringBuffer();
		// Builds the values part of an INSERT statement. Each value is prefixed with a comma and
		// follows the superclass values, so its position must match the column listed at the same
		// place in getInsertColumnNames, or values land in the wrong columns.
		buffer.append(super.getInsertString());
		buffer.append("," + CIMString.toSQLString(SystemCreationClassName));		
		buffer.append("," + CIMString.toSQLString(SystemName));		
		buffer.append("," + CIMString.toSQLString(CreationClassName));		
		buffer.append("," + CIMString.toSQLString(DeviceID));		
		buffer.append("," + CIMBoolean.toSQLString(PowerManagementSupported));		
		// Array fields of either element type are serialised through CIMArray rather than through
		// their element type, so one column holds the whole array.
		buffer.append("," + CIMArray.toSQLString(PowerManagementCapabilities));		
		buffer.append("," + CIMUint16.toSQLString(Availability));		
		buffer.append("," + CIMUint16.toSQLString(StatusInfo));		
		buffer.append("," + CIMUint32.toSQLString(LastErrorCode));		
		buffer.append("," + CIMString.toSQLString(ErrorDescription));		
		buffer.append("," + CIMBoolean.toSQLString(ErrorCleared));		
		buffer.append("," + CIMArray.toSQLString(OtherIdentifyingInfo));		
		buffer.append("," + CIMUint64.toSQLString(PowerOnHours));		
		buffer.append("," + CIMUint64.toSQLString(TotalPowerOnHours));		
		buffer.append("," + CIMArray.toSQLString(IdentifyingDescriptions));		
		buffer.append("," + CIMArray.toSQLString(AdditionalAvailability));		
		buffer.append("," + CIMUint64.toSQLString(MaxQuiesceTime));
	 
		// Returns only the comma-separated value list; the caller assembles the full statement
		// around it.
		return buffer.toString();
		
	}
	
	// SQL specific columns (generic)
	public String getInsertColumnNames() {
		
		StringBuffer buffer = new StringBuffer();
		// Lists the columns in the same order as getInsertString appends values. A new property
		// has to be added here, to getInsertString, to getUpdateValues and to create, at matching
		// positions.
		buffer.append(super.getInsertColumnNames());
		buffer.append(", SystemCreationClassName");
		buffer.append(", SystemName");
		buffer.append(", CreationClassName");
		buffer.append(", DeviceID");
		buffer.append(", PowerManagementSupported");
		buffer.append(", PowerManagementCapabilities");
		buffer.append(", Availability");
		buffer.append(", StatusInfo");
		buffer.append(", LastErrorCode");
		buffer.append(", ErrorDescription");
		buffer.append(", ErrorCleared");
		buffer.append(", OtherIdentifyingInfo");
		buffer.append(", PowerOnHours");
		buffer.append(", TotalPowerOnHours");
		buffer.append(", IdentifyingDescriptions");
		buffer.append(", AdditionalAvailability");
		buffer.append(", MaxQuiesceTime");
	
		return buffer.toString();
		
	}
	
	public String[] getReferenceColumnNames() {
		// Adds no reference columns of its own. The superclass names are copied into a Vector and
		// back, so the caller receives a newly allocated array sized exactly to the superclass
		// list.
		java.util.Vector columns = new java.util.Vector(java.util.Arrays.asList(super.getReferenceColumnNames()));
		return (String[]) columns.toArray(new String[columns.size()]);
	}
	
	// SQL specific hash map of column name -> values (generic)
	public java.util.HashMap getUpdateValues() {
		
		// Extends the map returned by the superclass instead of creating a new one. The keys are
		// the same column names used for INSERT, and the values are produced by the same
		// toSQLString calls, so an insert and an update of the same object write identical SQL
		// text.
		java.util.HashMap values = super.getUpdateValues();
		values.put("SystemCreationClassName", CIMString.toSQLString(SystemCreationClassName));		
		values.put("SystemName", CIMString.toSQLString(SystemName));		
		values.put("CreationClassName", CIMString.toSQLString(CreationClassName));		
		values.put("DeviceID", CIMString.toSQLString(DeviceID));		
		values.put("PowerManagementSupported", CIMBoolean.toSQLString(PowerManagementSupported));		
		values.put("PowerManagementCapabilities", CIMArray.toSQLString(PowerManagementCapabilities));		
		values.put("Availability", CIMUint16.toSQLString(Availability));		
		values.put("StatusInfo", CIMUint16.toSQLString(StatusInfo));		
		values.put("LastErrorCode", CIMUint32.toSQLString(LastErrorCode));		
		values.put("ErrorDescription", CIMString.toSQLString(ErrorDescription));		
		values.put("ErrorCleared", CIMBoolean.toSQLString(ErrorCleared));		
		values.put("OtherIdentifyingInfo", CIMArray.toSQLString(OtherIdentifyingInfo));		
		values.put("PowerOnHours", CIMUint64.toSQLString(PowerOnHours));		
		values.put("TotalPowerOnHours", CIMUint64.toSQLString(TotalPowerOnHours));		
		values.put("IdentifyingDescriptions", CIMArray.toSQLString(IdentifyingDescriptions));		
		values.put("AdditionalAvailability", CIMArray.toSQLString(AdditionalAvailability));		
		values.put("MaxQuiesceTime", CIMUint64.toSQLString(MaxQuiesceTime));
		
		return values;
		
	}
  
	// Persistence functionality

	public String getBeanName() { return "CIM_LogicalDevice"; }
	public String getFullyQualifiedBeanName() { return "com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalDevice"; }
	/**
	 * The table name is taken from getBeanName through a virtual call, so a subclass that
	 * overrides getBeanName also changes its table name unless it overrides this method too.
	 */
	public String getTableName() { return getBeanName(); }

	// ---- CIM Methods ---
	protected java.util.Vector buildCIMInstance() {
		// Starts from the superclass property list, then appends this class's properties in
		// declaration order.
		java.util.Vector v = super.buildCIMInstance();
		CIMProperty prop;
		
		// One qualifier object named key is created once and attached to all four identifying
		// properties.
		CIMQualifier key = new CIMQualifier();
		key.setName("key");
	
		prop = CIMString.getCIMProperty("SystemCreationClassName", SystemCreationClassName);
		// If adding the qualifier fails, the stack trace is printed and the property is still
		// added, just without the key qualifier. When the helper returns null for a field, the
		// property is left out of the instance entirely.
		if (prop != null) { try { prop.addQualifier(key); } catch (java.lang.Exception e) { e.printStackTrace(); }; 	v.add(prop); }; 
		prop = CIMString.getCIMProperty("SystemName", SystemName);
		if (prop != null) { try { prop.addQualifier(key); } catch (java.lang.Exception e) { e.printStackTrace(); }; 	v.add(prop); }; 
		prop = CIMString.getCIMProperty("CreationClassName", CreationClassName);
		if (prop != null) { try { prop.addQualifier(key); } catch (java.lang.Exception e) { e.printStackTrace(); }; 	v.add(prop); }; 
		prop = CIMString.getCIMProperty("DeviceID", DeviceID);
		if (prop != null) { try { prop.addQualifier(key); } catch (java.lang.Exception e) { e.printStackTrace(); }; 	v.add(prop); }; 
		prop = CIMBoolean.getCIMProperty("PowerManagementSupported", PowerManagementSupported);
		// Non-key properties are added without any qualifier, and only when their helper returns a
		// property.
		if (prop != null) v.add(prop); 
		prop = CIMArray.getCIMProperty("PowerManagementCapabilities", PowerManagementCapabilities);
		if (prop != null) v.add(prop); 
		prop = CIMUint16.getCIMProperty("Availability", Availability);
		if (prop != null) v.add(prop); 
		prop = CIMUint16.getCIMProperty("StatusInfo", StatusInfo);
		if (prop != null) v.add(prop); 
		prop = CIMUint32.getCIMProperty("LastErrorCode", LastErrorCode);
		if (prop != null) v.add(prop); 
		prop = CIMString.getCIMProperty("ErrorDescription", ErrorDescription);
		if (prop != null) v.add(prop); 
		prop = CIMBoolean.getCIMProperty("ErrorCleared", ErrorCleared);
		if (prop != null) v.add(prop); 
		prop = CIMArray.getCIMProperty("OtherIdentifyingInfo", OtherIdentifyingInfo);
		if (prop != null) v.add(prop); 
		prop = CIMUint64.getCIMProperty("PowerOnHours", PowerOnHours);
		if (prop != null) v.add(prop); 
		prop = CIMUint64.getCIMProperty("TotalPowerOnHours", TotalPowerOnHours);
		if (prop != null) v.add(prop); 
		prop = CIMArray.getCIMProperty("IdentifyingDescriptions", IdentifyingDescriptions);
		if (prop != null) v.add(prop); 
		prop = CIMArray.getCIMProperty("AdditionalAvailability", AdditionalAvailability);
		if (prop != null) v.add(prop); 
		prop = CIMUint64.getCIMProperty("MaxQuiesceTime", MaxQuiesceTime);
		if (prop != null) v.add(prop); 

		return v;
	}
	
	public boolean isCIMComplete() { 
		// Complete for CIM purposes when the superclass is complete and all four key properties
		// are set. Every other property of this class may still be null.
		return (super.isCIMComplete() && SystemCreationClassName != null && SystemName != null && CreationClassName != null && DeviceID != null); 
	}
	
	public boolean isPersistenceComplete() { 
		// Uses the same four key properties as isCIMComplete. The check is kept as a separate
		// method so subclasses can override the two checks independently.
		return (super.isPersistenceComplete() && SystemCreationClassName != null && SystemName != null && CreationClassName != null && DeviceID != null); 
	}
	
	// Overridden Methods
	public boolean equals(Object o) {
		// Identity short-cuts the comparison. The instanceof test then accepts any subclass
		// instance, so two different subclasses can compare equal on the fields checked here.
		if (this == o) return true;
		if (!(o instanceof CIM_LogicalDevice)) return false;
		
		CIM_LogicalDevice obj = (CIM_LogicalDevice)o;
		
		// The four arrays are compared before the scalar fields and the superclass. Fields are
		// read directly on this side and through getters on the other side, so a subclass
		// overriding a getter changes what is compared.
		CIMUint16[] valuePowerManagementCapabilities = obj.getPowerManagementCapabilities();
		if (valuePowerManagementCapabilities != null) {
			// Arrays must have equal length, and null differs from empty. For example, this side
			// null and the other side of length 0 gives false at the else branch, and lengths 2
			// and 3 give false here before any element is compared.
			if (PowerManagementCapabilities == null || PowerManagementCapabilities.length != valuePowerManagementCapabilities.length) return false;
			for (int i=0; i < PowerManagementCapabilities.length; i++) {
				// Elements are compared in order through the library's UnsignedInt16 equality.
				// This side's element is dereferenced, so its elements are expected to be
				// non-null.
				if (!((javax.wbem.cim.UnsignedInt16) PowerManagementCapabilities[i]).equals(valuePowerManagementCapabilities[i])) return false;
			}
		} else {
			if (PowerManagementCapabilities != null) return false;
		}
		CIMString[] valueOtherIdentifyingInfo = obj.getOtherIdentifyingInfo();
		if (valueOtherIdentifyingInfo != null) {
			if (OtherIdentifyingInfo == null || OtherIdentifyingInfo.length != valueOtherIdentifyingInfo.length) return false;
			for (int i=0; i < OtherIdentifyingInfo.length; i++) {
				if (!OtherIdentifyingInfo[i].equals(valueOtherIdentifyingInfo[i])) return false;
			}
		} else {
			if (OtherIdentifyingInfo != null) return false;
		}
		CIMString[] valueIdentifyingDescriptions = obj.getIdentifyingDescriptions();
		if (valueIdentifyingDescriptions != null) {
			if (IdentifyingDescriptions == null || IdentifyingDescriptions.length != valueIdentifyingDescriptions.length) return false;
			for (int i=0; i < IdentifyingDescriptions.length; i++) {
				if (!IdentifyingDescriptions[i].equals(valueIdentifyingDescriptions[i])) return false;
			}
		} else {
			if (IdentifyingDescriptions != null) return false;
		}
		CIMUint16[] valueAdditionalAvailability = obj.getAdditionalAvailability();
		if (valueAdditionalAvailability != null) {
			if (AdditionalAvailability == null || AdditionalAvailability.length != valueAdditionalAvailability.length) return false;
			for (int i=0; i < AdditionalAvailability.length; i++) {
				if (!((javax.wbem.cim.UnsignedInt16) AdditionalAvailability[i]).equals(valueAdditionalAvailability[i])) return false;
			}
		} else {
			if (AdditionalAvailability != null) return false;
		}
		// Scalar fields use a null-safe check: two nulls match, null against a value does not, and
		// otherwise the value's equals decides. Unsigned fields are compared through the library's
		// unsigned integer classes.
		return (super.equals(obj) &&
		(SystemCreationClassName == null ? obj.getSystemCreationClassName() == null : SystemCreationClassName.equals(obj.getSystemCreationClassName())) &&
		(SystemName == null ? obj.getSystemName() == null : SystemName.equals(obj.getSystemName())) &&
		(CreationClassName == null ? obj.getCreationClassName() == null : CreationClassName.equals(obj.getCreationClassName())) &&
		(DeviceID == null ? obj.getDeviceID() == null : DeviceID.equals(obj.getDeviceID())) &&
		(PowerManagementSupported == null ? obj.getPowerManagementSupported() == null : PowerManagementSupported.equals(obj.getPowerManagementSupported())) &&
		(Availability == null ? obj.getAvailability() == null : ((javax.wbem.cim.UnsignedInt16) Availability).equals(obj.getAvailability())) &&
		(StatusInfo == null ? obj.getStatusInfo() == null : ((javax.wbem.cim.UnsignedInt16) StatusInfo).equals(obj.getStatusInfo())) &&
		(LastErrorCode == null ? obj.getLastErrorCode() == null : ((javax.wbem.cim.UnsignedInt32) LastErrorCode).equals(obj.getLastErrorCode())) &&
		(ErrorDescription == null ? obj.getErrorDescription() == null : ErrorDescription.equals(obj.getErrorDescription())) &&
		(ErrorCleared == null ? obj.getErrorCleared() == null : ErrorCleared.equals(obj.getErrorCleared())) &&
		(PowerOnHours == null ? obj.getPowerOnHours() == null : ((javax.wbem.cim.UnsignedInt64) PowerOnHours).equals(obj.getPowerOnHours())) &&
		(TotalPowerOnHours == null ? obj.getTotalPowerOnHours() == null : ((javax.wbem.cim.UnsignedInt64) TotalPowerOnHours).equals(obj.getTotalPowerOnHours())) &&
		(MaxQuiesceTime == null ? obj.getMaxQuiesceTime() == null : ((javax.wbem.cim.UnsignedInt64) MaxQuiesceTime).equals(obj.getMaxQuiesceTime())));
	}
	
	public int hashCode() {
		// Folds each non-null field into the hash with the 17 and 37 multiply-add scheme, starting
		// from the superclass hash. With a superclass hash of 0 and every field null, the result
		// is 37 * 17 + 0 = 629.
		int hash = 17;
		hash = 37 * hash + super.hashCode();
		if (SystemCreationClassName != null) hash = 37 * hash + SystemCreationClassName.hashCode();
		if (SystemName != null) hash = 37 * hash + SystemName.hashCode();
		if (CreationClassName != null) hash = 37 * hash + CreationClassName.hashCode();
		if (DeviceID != null) hash = 37 * hash + DeviceID.hashCode();
		if (PowerManagementSupported != null) hash = 37 * hash + PowerManagementSupported.hashCode();
		// Each array element is folded in separately, so element order affects the hash. A null
		// array and an empty array both add nothing, which is consistent with equals because
		// unequal objects may share a hash.
		if (PowerManagementCapabilities != null) for (int i=0; i < PowerManagementCapabilities.length; i++) hash = 37 * hash + ((javax.wbem.cim.UnsignedInt16) PowerManagementCapabilities[i]).hashCode();
		if (Availability != null) hash = 37 * hash + ((javax.wbem.cim.UnsignedInt16) Availability).hashCode();
		if (StatusInfo != null) hash = 37 * hash + ((javax.wbem.cim.UnsignedInt16) StatusInfo).hashCode();
		if (LastErrorCode != null) hash = 37 * hash + ((javax.wbem.cim.UnsignedInt32) LastErrorCode).hashCode();
		if (ErrorDescription != null) hash = 37 * hash + ErrorDescription.hashCode();
		if (ErrorCleared != null) hash = 37 * hash + ErrorCleared.hashCode();
		if (OtherIdentifyingInfo != null) for (int i=0; i < OtherIdentifyingInfo.length; i++) hash = 37 * hash + OtherIdentifyingInfo[i].hashCode();
		if (PowerOnHours != null) hash = 37 * hash + ((javax.wbem.cim.UnsignedInt64) PowerOnHours).hashCode();
		if (TotalPowerOnHours != null) hash = 37 * hash + ((javax.wbem.cim.UnsignedInt64) TotalPowerOnHours).hashCode();
		if (IdentifyingDescriptions != null) for (int i=0; i < IdentifyingDescriptions.length; i++) hash = 37 * hash + IdentifyingDescriptions[i].hashCode();
		if (AdditionalAvailability != null) for (int i=0; i < AdditionalAvailability.length; i++) hash = 37 * hash + ((javax.wbem.cim.UnsignedInt16) AdditionalAvailability[i]).hashCode();
		if (MaxQuiesceTime != null) hash = 37 * hash + ((javax.wbem.cim.UnsignedInt64) MaxQuiesceTime).hashCode();
		
		// Arithmetic may overflow int and wrap around, which is acceptable for a hash value.
		return hash;
	}
	
	public Object clone() {
		CIM_LogicalDevice obj;
			try {
				// The superclass clone gives a field-by-field copy. Every non-null scalar field is
				// then replaced by its own clone, so the copy does not share those value objects
				// with the original. Any Throwable raised here, checked or not, leaves through
				// rethrow unchanged.
				obj = (CIM_LogicalDevice) super.clone();
		
				if (SystemCreationClassName != null) { obj.setSystemCreationClassName((CIMString) SystemCreationClassName.clone()); }
				if (SystemName != null) { obj.setSystemName((CIMString) SystemName.clone()); }
				if (CreationClassName != null) { obj.setCreationClassName((CIMString) CreationClassName.clone()); }
				if (DeviceID != null) { obj.setDeviceID((CIMString) DeviceID.clone()); }
				if (PowerManagementSupported != null) { obj.setPowerManagementSupported((CIMBoolean) PowerManagementSupported.clone()); }
				// Cloning an array copies only its element references. The new array can be
				// replaced element by element without affecting the original, but the element
				// objects themselves are still shared.
				if (PowerManagementCapabilities != null) { obj.setPowerManagementCapabilities((CIMUint16[])getPowerManagementCapabilities().clone()); }
				if (Availability != null) { obj.setAvailability((CIMUint16) Availability.clone()); }
				if (StatusInfo != null) { obj.setStatusInfo((CIMUint16) StatusInfo.clone()); }
				if (LastErrorCode != null) { obj.setLastErrorCode((CIMUint32) LastErrorCode.clone()); }
				if (ErrorDescription != null) { obj.setErrorDescription((CIMString) ErrorDescription.clone()); }
				if (ErrorCleared != null) { obj.setErrorCleared((CIMBoolean) ErrorCleared.clone()); }
				if (OtherIdentifyingInfo != null) { obj.setOtherIdentifyingInfo((CIMString[])getOtherIdentifyingInfo().clone()); }
				if (PowerOnHours != null) { obj.setPowerOnHours((CIMUint64) PowerOnHours.clone()); }
				if (TotalPowerOnHours != null) { obj.setTotalPowerOnHours((CIMUint64) TotalPowerOnHours.clone()); }
				if (IdentifyingDescriptions != null) { obj.setIdentifyingDescriptions((CIMString[])getIdentifyingDescriptions().clone()); }
				if (AdditionalAvailability != null) { obj.setAdditionalAvailability((CIMUint16[])getAdditionalAvailability().clone()); }
				if (MaxQuiesceTime != null) { obj.setMaxQuiesceTime((CIMUint64) MaxQuiesceTime.clone()); }
									
				// Fields that were null stay null in the copy through the superclass copy, since
				// the guarded replacements skip them.
				return obj;
			} catch (java.lang.Throwable ex) { throw rethrow(ex); }
	}
	
	public int updateFields(CIM_LogicalDevice obj) {
	 int numfields = 0;
	 
	 // The count starts from the number of inherited fields the superclass merged, so the result
	 // covers the whole class hierarchy.
	 numfields = super.updateFields(obj);
	 
	// A scalar is taken from obj when this field is null and obj's is set, or when both are set
	// and differ, and each case adds one to the count. A null in obj never clears a value. For
	// example, this DeviceID "a" with obj "b" counts 1 and takes "b", while obj null leaves "a"
	// unchanged.
	if (SystemCreationClassName == null && obj.getSystemCreationClassName() != null || SystemCreationClassName != null && obj.getSystemCreationClassName() != null && !SystemCreationClassName.equals(obj.getSystemCreationClassName())) { numfields++; SystemCreationClassName = obj.getSystemCreationClassName(); }
	if (SystemName == null && obj.getSystemName() != null || SystemName != null && obj.getSystemName() != null && !SystemName.equals(obj.getSystemName())) { numfields++; SystemName = obj.getSystemName(); }
	if (CreationClassName == null && obj.getCreationClassName() != null || CreationClassName != null && obj.getCreationClassName() != null && !CreationClassName.equals(obj.getCreationClassName())) { numfields++; CreationClassName = obj.getCreationClassName(); }
	if (DeviceID == null && obj.getDeviceID() != null || DeviceID != null && obj.getDeviceID() != null && !DeviceID.equals(obj.getDeviceID())) { numfields++; DeviceID = obj.getDeviceID(); }
	if (PowerManagementSupported == null && obj.getPowerManagementSupported() != null || PowerManagementSupported != null && obj.getPowerManagementSupported() != null && !PowerManagementSupported.equals(obj.getPowerManagementSupported())) { numfields++; PowerManagementSupported = obj.getPowerManagementSupported(); }
	// An array is copied when this field is null or when both are set and differ in length. When
	// both have the same length, it is replaced as a whole on the first differing element, which
	// counts as one change. Null elements in obj are skipped.
	if (PowerManagementCapabilities == null && obj.getPowerManagementCapabilities() != null || PowerManagementCapabilities != null && obj.getPowerManagementCapabilities() != null && PowerManagementCapabilities.length != obj.getPowerManagementCapabilities().length) { numfields++; PowerManagementCapabilities = obj.getPowerManagementCapabilities(); }
	else if (PowerManagementCapabilities != null && obj.getPowerManagementCapabilities() != null && PowerManagementCapabilities.length == obj.getPowerManagementCapabilities().length) {
		// The array from obj is adopted by reference rather than copied, so after a replacement
		// this object and obj share the same array.
		CIMUint16 valuePowerManagementCapabilities[] = obj.getPowerManagementCapabilities();
		// Example: this [1, 2] and obj [1, 3] differ at index 1, so the count rises by 1 and obj's
		// array replaces this one. With obj [1, null], index 0 matches and index 1 is skipped, so
		// nothing changes.
		for (int i=0; i < PowerManagementCapabilities.length; i++) { 
			if (valuePowerManagementCapabilities[i] != null && !((javax.wbem.cim.UnsignedInt16) PowerManagementCapabilities[i]).equals(valuePowerManagementCapabilities[i])) { numfields++; PowerManagementCapabilities = obj.getPowerManagementCapabilities(); break; }
		}
	}
	// Unsigned scalars are compared through the library's unsigned integer equality, following the
	// same null rules as the string and boolean fields.
	if (Availability == null && obj.getAvailability() != null || Availability != null && obj.getAvailability() != null && !((javax.wbem.cim.UnsignedInt16) Availability).equals(obj.getAvailability())) { numfields++; Availability = obj.getAvailability(); }
	if (StatusInfo == null && obj.getStatusInfo() != null || StatusInfo != null && obj.getStatusInfo() != null && !((javax.wbem.cim.UnsignedInt16) StatusInfo).equals(obj.getStatusInfo())) { numfields++; StatusInfo = obj.getStatusInfo(); }
	if (LastErrorCode == null && obj.getLastErrorCode() != null || LastErrorCode != null && obj.getLastErrorCode() != null && !((javax.wbem.cim.UnsignedInt32) LastErrorCode).equals(obj.getLastErrorCode())) { numfields++; LastErrorCode = obj.getLastErrorCode(); }
	if (ErrorDescription == null && obj.getErrorDescription() != null || ErrorDescription != null && obj.getErrorDescription() != null && !ErrorDescription.equals(obj.getErrorDescription())) { numfields++; ErrorDescription = obj.getErrorDescription(); }
	if (ErrorCleared == null && obj.getErrorCleared() != null || ErrorCleared != null && obj.getErrorCleared() != null && !ErrorCleared.equals(obj.getErrorCleared())) { numfields++; ErrorCleared = obj.getErrorCleared(); }
	// String arrays follow the same length-then-elements rule as the unsigned arrays, using
	// CIMString equality for each element.
	if (OtherIdentifyingInfo == null && obj.getOtherIdentifyingInfo() != null || OtherIdentifyingInfo != null && obj.getOtherIdentifyingInfo() != null && OtherIdentifyingInfo.length != obj.getOtherIdentifyingInfo().length) { numfields++; OtherIdentifyingInfo = obj.getOtherIdentifyingInfo(); }
	else if (OtherIdentifyingInfo != null && obj.getOtherIdentifyingInfo() != null && OtherIdentifyingInfo.length == obj.getOtherIdentifyingInfo().length) {
		CIMString valueOtherIdentifyingInfo[] = obj.getOtherIdentifyingInfo();
		for (int i=0; i < OtherIdentifyingInfo.length; i++) { 
			if (valueOtherIdentifyingInfo[i] != null && !OtherIdentifyingInfo[i].equals(valueOtherIdentifyingInfo[i])) { numfields++; OtherIdentifyingInfo = obj.getOtherIdentifyingInfo(); break; }
		}
	}
	if (PowerOnHours == null && obj.getPowerOnHours() != null || PowerOnHours != null && obj.getPowerOnHours() != null && !((javax.wbem.cim.UnsignedInt64) PowerOnHours).equals(obj.getPowerOnHours())) { numfields++; PowerOnHours = obj.getPowerOnHours(); }
	if (TotalPowerOnHours == null && obj.getTotalPowerOnHours() != null || TotalPowerOnHours != null && obj.getTotalPowerOnHours() != null && !((javax.wbem.cim.UnsignedInt64) TotalPowerOnHours).equals(obj.getTotalPowerOnHours())) { numfields++; TotalPowerOnHours = obj.getTotalPowerOnHours(); }
	// Same array rule for the second string array. Only the first difference is counted, because
	// the loop breaks after adopting obj's array.
	if (IdentifyingDescriptions == null && obj.getIdentifyingDescriptions() != null || IdentifyingDescriptions != null && obj.getIdentifyingDescriptions() != null && IdentifyingDescriptions.length != obj.getIdentifyingDescriptions().length) { numfields++; IdentifyingDescriptions = obj.getIdentifyingDescriptions(); }
	else if (IdentifyingDescriptions != null && obj.getIdentifyingDescriptions() != null && IdentifyingDescriptions.length == obj.getIdentifyingDescriptions().length) {
		CIMString valueIdentifyingDescriptions[] = obj.getIdentifyingDescriptions();
		for (int i=0; i < IdentifyingDescriptions.length; i++) { 
			if (valueIdentifyingDescriptions[i] != null && !IdentifyingDescriptions[i].equals(valueIdentifyingDescriptions[i])) { numfields++; IdentifyingDescriptions = obj.getIdentifyingDescriptions(); break; }
		}
	}
	// Same array rule for the second unsigned array, where a null element in obj is treated as no
	// change at that index.
	if (AdditionalAvailability == null && obj.getAdditionalAvailability() != null || AdditionalAvailability != null && obj.getAdditionalAvailability() != null && AdditionalAvailability.length != obj.getAdditionalAvailability().length) { numfields++; AdditionalAvailability = obj.getAdditionalAvailability(); }
	else if (AdditionalAvailability != null && obj.getAdditionalAvailability() != null && AdditionalAvailability.length == obj.getAdditionalAvailability().length) {
		CIMUint16 valueAdditionalAvailability[] = obj.getAdditionalAvailability();
		for (int i=0; i < AdditionalAvailability.length; i++) { 
			if (valueAdditionalAvailability[i] != null && !((javax.wbem.cim.UnsignedInt16) AdditionalAvailability[i]).equals(valueAdditionalAvailability[i])) { numfields++; AdditionalAvailability = obj.getAdditionalAvailability(); break; }
		}
	}
	if (MaxQuiesceTime == null && obj.getMaxQuiesceTime() != null || MaxQuiesceTime != null && obj.getMaxQuiesceTime() != null && !((javax.wbem.cim.UnsignedInt64) MaxQuiesceTime).equals(obj.getMaxQuiesceTime())) { numfields++; MaxQuiesceTime = obj.getMaxQuiesceTime(); }
	 
	 // A result of zero means no field in this class or its superclasses took a new value from
	 // obj.
	 return numfields;
	}
	
	/**
	 * Property names match case-insensitively, so "deviceid" reaches the DeviceID branch. The
	 * chosen field is dereferenced to build the value, so it must be set before it is read this
	 * way.
	 */
	public javax.wbem.cim.CIMValue getCIMProperty(String name) throws IllegalArgumentException {
	
		if (name.equalsIgnoreCase("SystemCreationClassName")) {
			return new javax.wbem.cim.CIMValue(getSystemCreationClassName().getCIMValue());
		} else if (name.equalsIgnoreCase("SystemName")) {
			return new javax.wbem.cim.CIMValue(getSystemName().getCIMValue());
		} else if (name.equalsIgnoreCase("CreationClassName")) {
			return new javax.wbem.cim.CIMValue(getCreationClassName().getCIMValue());
		} else if (name.equalsIgnoreCase("DeviceID")) {
			return new javax.wbem.cim.CIMValue(getDeviceID().getCIMValue());
		} else if (name.equalsIgnoreCase("PowerManagementSupported")) {
			return new javax.wbem.cim.CIMValue(getPowerManagementSupported().getCIMValue());
		} else if (name.equalsIgnoreCase("PowerManagementCapabilities")) {
            // An array becomes a Vector of each element's CIM value in index order, then one
            // CIMValue wraps the whole Vector. An empty array yields an empty Vector.
            java.util.Vector v = new java.util.Vector();
            for (int i=0; i < getPowerManagementCapabilities().length; i++) v.add(getPowerManagementCapabilities()[i].getCIMValue());
			return new javax.wbem.cim.CIMValue(v);
		} else if (name.equalsIgnoreCase("Availability")) {
			return new javax.wbem.cim.CIMValue(getAvailability().getCIMValue());
		} else if (name.equalsIgnoreCase("StatusInfo")) {
			return new javax.wbem.cim.CIMValue(getStatusInfo().getCIMValue());
		} else if (name.equalsIgnoreCase("LastErrorCode")) {
			return new javax.wbem.cim.CIMValue(getLastErrorCode().getCIMValue());
		} else if (name.equalsIgnoreCase("ErrorDescription")) {
			return new javax.wbem.cim.CIMValue(getErrorDescription().getCIMValue());
		} else if (name.equalsIgnoreCase("ErrorCleared")) {
			return new javax.wbem.cim.CIMValue(getErrorCleared().getCIMValue());
		} else if (name.equalsIgnoreCase("OtherIdentifyingInfo")) {
            java.util.Vector v = new java.util.Vector();
            for (int i=0; i < getOtherIdentifyingInfo().length; i++) v.add(getOtherIdentifyingInfo()[i].getCIMValue());
			return new javax.wbem.cim.CIMValue(v);
		} else if (name.equalsIgnoreCase("PowerOnHours")) {
			return new javax.wbem.cim.CIMValue(getPowerOnHours().getCIMValue());
		} else if (name.equalsIgnoreCase("TotalPowerOnHours")) {
			return new javax.wbem.cim.CIMValue(getTotalPowerOnHours().getCIMValue());
		} else if (name.equalsIgnoreCase("IdentifyingDescriptions")) {
            java.util.Vector v = new java.util.Vector();
            for (int i=0; i < getIdentifyingDescriptions().length; i++) v.add(getIdentifyingDescriptions()[i].getCIMValue());
			return new javax.wbem.cim.CIMValue(v);
		} else if (name.equalsIgnoreCase("AdditionalAvailability")) {
            java.util.Vector v = new java.util.Vector();
            for (int i=0; i < getAdditionalAvailability().length; i++) v.add(getAdditionalAvailability()[i].getCIMValue());
			return new javax.wbem.cim.CIMValue(v);
		} else if (name.equalsIgnoreCase("MaxQuiesceTime")) {
			return new javax.wbem.cim.CIMValue(getMaxQuiesceTime().getCIMValue());
		} else {
			// Names not handled here are passed to the superclass, which resolves the inherited
			// properties.
			return super.getCIMProperty(name);
		}
	}
	
	public void setCIMProperty(String name, javax.wbem.cim.CIMValue cv) throws IllegalArgumentException {
	
		// The value is taken out of the CIMValue once and must already be one of this package's
		// CIM datatypes. A null value fails every instanceof test and raises
		// IllegalArgumentException, so a property cannot be cleared through this method.
		Object value = cv.getValue();
		if (name.equalsIgnoreCase("SystemCreationClassName")) {
			if (!(value instanceof CIMString)) throw new IllegalArgumentException("setCIMProperty: SystemCreationClassName requires a CIMString value."); 
			setSystemCreationClassName((CIMString) value);
		} else if (name.equalsIgnoreCase("SystemName")) {
			if (!(value instanceof CIMString)) throw new IllegalArgumentException("setCIMProperty: SystemName requires a CIMString value."); 
			setSystemName((CIMString) value);
		} else if (name.equalsIgnoreCase("CreationClassName")) {
			if (!(value instanceof CIMString)) throw new IllegalArgumentException("setCIMProperty: CreationClassName requires a CIMString value."); 
			setCreationClassName((CIMString) value);
		} else if (name.equalsIgnoreCase("DeviceID")) {
			if (!(value instanceof CIMString)) throw new IllegalArgumentException("setCIMProperty: DeviceID requires a CIMString value."); 
			setDeviceID((CIMString) value);
		} else if (name.equalsIgnoreCase("PowerManagementSupported")) {
			if (!(value instanceof CIMBoolean)) throw new IllegalArgumentException("setCIMProperty: PowerManagementSupported requires a CIMBoolean value."); 
			setPowerManagementSupported((CIMBoolean) value);
		} else if (name.equalsIgnoreCase("PowerManagementCapabilities")) {
			// Array properties require an array of the exact wrapper type; a Vector or an array of
			// another element type is rejected with IllegalArgumentException.
			if (!(value instanceof CIMUint16[])) throw new IllegalArgumentException("setCIMProperty: PowerManagementCapabilities requires a CIMUint16[] value."); 
			setPowerManagementCapabilities((CIMUint16[]) value);
		} else if (name.equalsIgnoreCase("Availability")) {
			if (!(value instanceof CIMUint16)) throw new IllegalArgumentException("setCIMProperty: Availability requires a CIMUint16 value."); 
			setAvailability((CIMUint16) value);
		} else if (name.equalsIgnoreCase("StatusInfo")) {
			if (!(value instanceof CIMUint16)) throw new IllegalArgumentException("setCIMProperty: StatusInfo requires a CIMUint16 value."); 
			setStatusInfo((CIMUint16) value);
		} else if (name.equalsIgnoreCase("LastErrorCode")) {
			if (!(value instanceof CIMUint32)) throw new IllegalArgumentException("setCIMProperty: LastErrorCode requires a CIMUint32 value."); 
			setLastErrorCode((CIMUint32) value);
		} else if (name.equalsIgnoreCase("ErrorDescription")) {
			if (!(value instanceof CIMString)) throw new IllegalArgumentException("setCIMProperty: ErrorDescription requires a CIMString value."); 
			setErrorDescription((CIMString) value);
		} else if (name.equalsIgnoreCase("ErrorCleared")) {
			if (!(value instanceof CIMBoolean)) throw new IllegalArgumentException("setCIMProperty: ErrorCleared requires a CIMBoolean value."); 
			setErrorCleared((CIMBoolean) value);
		} else if (name.equalsIgnoreCase("OtherIdentifyingInfo")) {
			if (!(value instanceof CIMString[])) throw new IllegalArgumentException("setCIMProperty: OtherIdentifyingInfo requires a CIMString[] value."); 
			setOtherIdentifyingInfo((CIMString[]) value);
		} else if (name.equalsIgnoreCase("PowerOnHours")) {
			if (!(value instanceof CIMUint64)) throw new IllegalArgumentException("setCIMProperty: PowerOnHours requires a CIMUint64 value."); 
			setPowerOnHours((CIMUint64) value);
		} else if (name.equalsIgnoreCase("TotalPowerOnHours")) {
			if (!(value instanceof CIMUint64)) throw new IllegalArgumentException("setCIMProperty: TotalPowerOnHours requires a CIMUint64 value."); 
			setTotalPowerOnHours((CIMUint64) value);
		} else if (name.equalsIgnoreCase("IdentifyingDescriptions")) {
			if (!(value instanceof CIMString[])) throw new IllegalArgumentException("setCIMProperty: IdentifyingDescriptions requires a CIMString[] value."); 
			setIdentifyingDescriptions((CIMString[]) value);
		} else if (name.equalsIgnoreCase("AdditionalAvailability")) {
			if (!(value instanceof CIMUint16[])) throw new IllegalArgumentException("setCIMProperty: AdditionalAvailability requires a CIMUint16[] value."); 
			setAdditionalAvailability((CIMUint16[]) value);
		} else if (name.equalsIgnoreCase("MaxQuiesceTime")) {
			if (!(value instanceof CIMUint64)) throw new IllegalArgumentException("setCIMProperty: MaxQuiesceTime requires a CIMUint64 value."); 
			setMaxQuiesceTime((CIMUint64) value);
		} else {
			// Unknown names are passed on so that inherited properties can be set through the same
			// entry point.
			super.setCIMProperty(name, cv);
		}
	}

	// rethrows any throwable unchanged, without wrapping or declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Generic type erasure means this cast is never checked at runtime, and the caller infers
		// T as an unchecked type, so no throws clause is needed. The declared RuntimeException
		// return type exists only so callers can write throw rethrow(ex) and have the compiler see
		// that the path ends; the method never returns normally.
		throw (T) thrown;
	}
}
