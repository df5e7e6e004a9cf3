/*
 * Wraps one managed device record as a property bean: typed getters and setters read and write
 * named properties through the inherited getProperty and setProperty, and four key names are
 * registered at construction for the inherited code to use. Four enumerated properties are checked
 * against static code-to-label maps before being stored, and matching ...Value getters turn stored
 * codes back into labels. The rest of the class follows six association classes. Each has three
 * methods: one lists the association beans, one lists the beans at the other end, and one adds a
 * new link to a given end point.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_SystemDevice;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Subclasses reuse the key list and the code maps by calling the protected two-argument
 * constructor with their own class name.
 */
public class LogicalDevice extends EnabledLogicalElement {
	/**
	 * Labels for AdditionalAvailability codes. Keys are the decimal string of each code rather
	 * than an Integer, so every lookup and check converts the value with toString first. It holds
	 * the same 21 entries as AvailabilityMap, and being protected and static, one map is shared by
	 * all instances and subclasses.
	 */
	protected static HashMap AdditionalAvailabilityMap = new HashMap();
	/**
	 * The constants are listed in the string order of their keys, so 10 to 19 sit between 1 and 2;
	 * each value matches a key in the map below.
	 */
	public static final int ADDITIONALAVAILABILITY_Other = 1;
	public static final int ADDITIONALAVAILABILITY_Degraded = 10;
	public static final int ADDITIONALAVAILABILITY_NotInstalled = 11;
	public static final int ADDITIONALAVAILABILITY_InstallError = 12;
	public static final int ADDITIONALAVAILABILITY_PowerSave_Unknown = 13;
	public static final int ADDITIONALAVAILABILITY_PowerSave_LowPowerMode = 14;
	public static final int ADDITIONALAVAILABILITY_PowerSave_Standby = 15;
	public static final int ADDITIONALAVAILABILITY_PowerCycle = 16;
	public static final int ADDITIONALAVAILABILITY_PowerSave_Warning = 17;
	public static final int ADDITIONALAVAILABILITY_Paused = 18;
	public static final int ADDITIONALAVAILABILITY_NotReady = 19;
	public static final int ADDITIONALAVAILABILITY_Unknown = 2;
	public static final int ADDITIONALAVAILABILITY_NotConfigured = 20;
	public static final int ADDITIONALAVAILABILITY_Quiesced = 21;
	public static final int ADDITIONALAVAILABILITY_RunningFullPower = 3;
	public static final int ADDITIONALAVAILABILITY_Warning = 4;
	public static final int ADDITIONALAVAILABILITY_InTest = 5;
	public static final int ADDITIONALAVAILABILITY_NotApplicable = 6;
	public static final int ADDITIONALAVAILABILITY_PowerOff = 7;
	public static final int ADDITIONALAVAILABILITY_OffLine = 8;
	public static final int ADDITIONALAVAILABILITY_OffDuty = 9;

	/**
	 * Labels for the single Availability value, with the same codes 1 to 21 as
	 * AdditionalAvailabilityMap; setAvailability checks against this map.
	 */
	protected static HashMap AvailabilityMap = new HashMap();
	public static final int AVAILABILITY_Other = 1;
	public static final int AVAILABILITY_Degraded = 10;
	public static final int AVAILABILITY_NotInstalled = 11;
	public static final int AVAILABILITY_InstallError = 12;
	public static final int AVAILABILITY_PowerSave_Unknown = 13;
	public static final int AVAILABILITY_PowerSave_LowPowerMode = 14;
	public static final int AVAILABILITY_PowerSave_Standby = 15;
	public static final int AVAILABILITY_PowerCycle = 16;
	public static final int AVAILABILITY_PowerSave_Warning = 17;
	public static final int AVAILABILITY_Paused = 18;
	public static final int AVAILABILITY_NotReady = 19;
	public static final int AVAILABILITY_Unknown = 2;
	public static final int AVAILABILITY_NotConfigured = 20;
	public static final int AVAILABILITY_Quiesced = 21;
	public static final int AVAILABILITY_RunningFullPower = 3;
	public static final int AVAILABILITY_Warning = 4;
	public static final int AVAILABILITY_InTest = 5;
	public static final int AVAILABILITY_NotApplicable = 6;
	public static final int AVAILABILITY_PowerOff = 7;
	public static final int AVAILABILITY_OffLine = 8;
	public static final int AVAILABILITY_OffDuty = 9;

	/**
	 * Capability codes start at 0, unlike the two availability maps, so 0 is valid here but is
	 * rejected by setAvailability and setAdditionalAvailability.
	 */
	protected static HashMap PowerManagementCapabilitiesMap = new HashMap();
	public static final int POWERMANAGEMENTCAPABILITIES_Unknown = 0;
	public static final int POWERMANAGEMENTCAPABILITIES_NotSupported = 1;
	public static final int POWERMANAGEMENTCAPABILITIES_Disabled = 2;
	public static final int POWERMANAGEMENTCAPABILITIES_Enabled = 3;
	public static final int POWERMANAGEMENTCAPABILITIES_PowerSavingModesEnteredAutomatically = 4;
	public static final int POWERMANAGEMENTCAPABILITIES_PowerStateSettable = 5;
	public static final int POWERMANAGEMENTCAPABILITIES_PowerCyclingSupported = 6;
	public static final int POWERMANAGEMENTCAPABILITIES_TimedPowerOnSupported = 7;

	/**
	 * Only codes 1 to 5 are valid StatusInfo values; 0 or 6 make setStatusInfo throw.
	 */
	protected static HashMap StatusInfoMap = new HashMap();
	public static final int STATUSINFO_Other = 1;
	public static final int STATUSINFO_Unknown = 2;
	public static final int STATUSINFO_Enabled = 3;
	public static final int STATUSINFO_Disabled = 4;
	public static final int STATUSINFO_NotApplicable = 5;

	static {
		// The maps are filled once, when the class is loaded, before any constructor or setter can
		// read them. A code missing here is rejected by the matching setter and reads back as a
		// null label.
		AdditionalAvailabilityMap.put("1", "Other");
		AdditionalAvailabilityMap.put("10", "Degraded");
		AdditionalAvailabilityMap.put("11", "Not Installed");
		AdditionalAvailabilityMap.put("12", "Install Error");
		AdditionalAvailabilityMap.put("13", "Power Save - Unknown");
		AdditionalAvailabilityMap.put("14", "Power Save - Low Power Mode");
		AdditionalAvailabilityMap.put("15", "Power Save - Standby");
		AdditionalAvailabilityMap.put("16", "Power Cycle");
		AdditionalAvailabilityMap.put("17", "Power Save - Warning");
		AdditionalAvailabilityMap.put("18", "Paused");
		AdditionalAvailabilityMap.put("19", "Not Ready");
		AdditionalAvailabilityMap.put("2", "Unknown");
		AdditionalAvailabilityMap.put("20", "Not Configured");
		AdditionalAvailabilityMap.put("21", "Quiesced");
		AdditionalAvailabilityMap.put("3", "Running/Full Power");
		AdditionalAvailabilityMap.put("4", "Warning");
		AdditionalAvailabilityMap.put("5", "In Test");
		AdditionalAvailabilityMap.put("6", "Not Applicable");
		AdditionalAvailabilityMap.put("7", "Power Off");
		AdditionalAvailabilityMap.put("8", "Off Line");
		AdditionalAvailabilityMap.put("9", "Off Duty");

		AvailabilityMap.put("1", "Other");
		AvailabilityMap.put("10", "Degraded");
		AvailabilityMap.put("11", "Not Installed");
		AvailabilityMap.put("12", "Install Error");
		AvailabilityMap.put("13", "Power Save - Unknown");
		AvailabilityMap.put("14", "Power Save - Low Power Mode");
		AvailabilityMap.put("15", "Power Save - Standby");
		AvailabilityMap.put("16", "Power Cycle");
		AvailabilityMap.put("17", "Power Save - Warning");
		AvailabilityMap.put("18", "Paused");
		AvailabilityMap.put("19", "Not Ready");
		AvailabilityMap.put("2", "Unknown");
		AvailabilityMap.put("20", "Not Configured");
		AvailabilityMap.put("21", "Quiesced");
		AvailabilityMap.put("3", "Running/Full Power");
		AvailabilityMap.put("4", "Warning");
		AvailabilityMap.put("5", "In Test");
		AvailabilityMap.put("6", "Not Applicable");
		AvailabilityMap.put("7", "Power Off");
		AvailabilityMap.put("8", "Off Line");
		AvailabilityMap.put("9", "Off Duty");

		PowerManagementCapabilitiesMap.put("0", "Unknown");
		PowerManagementCapabilitiesMap.put("1", "Not Supported");
		PowerManagementCapabilitiesMap.put("2", "Disabled");
		PowerManagementCapabilitiesMap.put("3", "Enabled");
		PowerManagementCapabilitiesMap.put("4", 
				"Power Saving Modes Entered Automatically");
		PowerManagementCapabilitiesMap.put("5", "Power State Settable");
		PowerManagementCapabilitiesMap.put("6", "Power Cycling Supported");
		PowerManagementCapabilitiesMap.put("7", "Timed Power On Supported");
		StatusInfoMap.put("1", "Other");
		StatusInfoMap.put("2", "Unknown");
		StatusInfoMap.put("3", "Enabled");
		StatusInfoMap.put("4", "Disabled");
		StatusInfoMap.put("5", "Not Applicable");
	}

	/**
	 * Uses the CIM_LogicalDevice class name and passes the given Delphi on to the parent.
	 */
	public LogicalDevice(Delphi delphi) {
		this("CIM_LogicalDevice", delphi);
	}

	/**
	 * Same class name as the form above, but with a null Delphi.
	 */
	public LogicalDevice() {
		this("CIM_LogicalDevice", null);
	}

	/**
	 * Subclasses call this with their own class name. The key names are added after super returns,
	 * so every class built on this one gets the same four keys.
	 */
	protected LogicalDevice(String className, Delphi delphi) {
		super(className, delphi);
		keyNames.add("CreationClassName");
		keyNames.add("DeviceID");
		keyNames.add("SystemCreationClassName");
		keyNames.add("SystemName");
		// Marks the key list complete only after all four names have been added.
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	/**
	 * Returns whatever getProperty yields, including null when unset; the cast throws
	 * ClassCastException if a value of another type is stored.
	 */
	public Integer[] getAdditionalAvailability() {
		return (Integer[]) getProperty("AdditionalAvailability");
	}

	/**
	 * Builds a label array of the same length as the stored codes, index for index. The property
	 * must be set: a null array or a null element ends in a NullPointerException, and a code with
	 * no map entry gives a null label. Example: {3, 8} yields {"Running/Full Power", "Off Line"}.
	 */
	public String[] getAdditionalAvailabilityValue() {
		Integer[] val = getAdditionalAvailability();
		String[] result = new String[val.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (String)AdditionalAvailabilityMap.get(val[i].toString());
		}
		return result;
	}

	/**
	 * Every element is checked before anything is stored, so one bad code leaves the old value
	 * untouched. A null array and null elements pass the check. Example: {3, null} is stored,
	 * while {3, 22} throws InvalidValueException because "22" is not a key.
	 */
	public void setAdditionalAvailability(Integer[] val) 
		throws DelphiException {
		if (val != null) {
			for (int i = 0; i < val.length; i++) {
				if (val[i] == null) continue;
				if (!AdditionalAvailabilityMap.containsKey(val[i].toString())) {
					throw new InvalidValueException();
				}
			}
		}
		// Reached only when every non-null element is a known code.
		setProperty("AdditionalAvailability", val);
	}

	public Integer getAvailability() {
		return (Integer) getProperty("Availability");
	}

	/**
	 * Maps the stored code through its decimal string: 3 becomes "3" and then "Running/Full
	 * Power". When the property is unset, intval is null and toString throws NullPointerException.
	 */
	public String getAvailabilityValue() {
		Integer intval = getAvailability();
		return (String)AvailabilityMap.get(intval.toString());
	}

	/**
	 * Null is accepted and stored as given. Any other value must be a key in AvailabilityMap, so
	 * 21 is accepted, while 0 or 22 throw InvalidValueException before anything is stored.
	 */
	public void setAvailability(Integer val) throws DelphiException {
		if (val != null && !AvailabilityMap.containsKey(val.toString())) {
			throw new InvalidValueException();
		}
		setProperty("Availability", val);
	}

	/**
	 * CreationClassName is one of the four key properties named in the constructor; the setter
	 * applies no check of its own.
	 */
	public String getCreationClassName() {
		return (String) getProperty("CreationClassName");
	}

	public void setCreationClassName(String val) 
		throws DelphiException {
		setProperty("CreationClassName", val);
	}

	/**
	 * DeviceID is a key property, stored without any check here.
	 */
	public String getDeviceID() {
		return (String) getProperty("DeviceID");
	}

	public void setDeviceID(String val) throws DelphiException {
		setProperty("DeviceID", val);
	}

	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	public void setESMClassName(String val) throws DelphiException {
		setProperty("ESMClassName", val);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String val) throws DelphiException {
		setProperty("ESMObjectPath", val);
	}

	public Boolean getErrorCleared() {
		return (Boolean) getProperty("ErrorCleared");
	}

	public void setErrorCleared(Boolean val) throws DelphiException {
		setProperty("ErrorCleared", val);
	}

	public String getErrorDescription() {
		return (String) getProperty("ErrorDescription");
	}

	public void setErrorDescription(String val) 
		throws DelphiException {
		setProperty("ErrorDescription", val);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[]) getProperty("IdentifyingDescriptions");
	}

	public void setIdentifyingDescriptions(String[] val) 
		throws DelphiException {
		setProperty("IdentifyingDescriptions", val);
	}

	public Long getLastErrorCode() {
		return (Long) getProperty("LastErrorCode");
	}

	public void setLastErrorCode(Long val) throws DelphiException {
		setProperty("LastErrorCode", val);
	}

	public BigInteger getMaxQuiesceTime() {
		return (BigInteger) getProperty("MaxQuiesceTime");
	}

	public void setMaxQuiesceTime(BigInteger val) 
		throws DelphiException {
		setProperty("MaxQuiesceTime", val);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[]) getProperty("OtherIdentifyingInfo");
	}

	public void setOtherIdentifyingInfo(String[] val) 
		throws DelphiException {
		setProperty("OtherIdentifyingInfo", val);
	}

	public Integer[] getPowerManagementCapabilities() {
		return (Integer[]) getProperty("PowerManagementCapabilities");
	}

	/**
	 * Same mapping as getAdditionalAvailabilityValue, but against PowerManagementCapabilitiesMap.
	 * Example: {0, 5} yields {"Unknown", "Power State Settable"}; a null array or null element
	 * throws NullPointerException.
	 */
	public String[] getPowerManagementCapabilitiesValue() {
		Integer[] val = getPowerManagementCapabilities();
		String[] result = new String[val.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = (String)PowerManagementCapabilitiesMap.get(
					val[i].toString());
		}
		return result;
	}

	/**
	 * Same all-or-nothing check as setAdditionalAvailability, but the valid codes run from 0 to 7,
	 * so {2, 8} throws without storing anything.
	 */
	public void setPowerManagementCapabilities(Integer[] val) 
		throws DelphiException {
		if (val != null) {
			for (int i = 0; i < val.length; i++) {
				if (val[i] == null) continue;
				if (!PowerManagementCapabilitiesMap.containsKey(
							val[i].toString())) {
					throw new InvalidValueException();
				}
			}
		}
		setProperty("PowerManagementCapabilities", val);
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean) getProperty("PowerManagementSupported");
	}

	public void setPowerManagementSupported(Boolean val) 
		throws DelphiException {
		setProperty("PowerManagementSupported", val);
	}

	/**
	 * PowerOnHours and TotalPowerOnHours are held as BigInteger, and their setters check no range
	 * or sign.
	 */
	public BigInteger getPowerOnHours() {
		return (BigInteger) getProperty("PowerOnHours");
	}

	public void setPowerOnHours(BigInteger val) throws DelphiException {
		setProperty("PowerOnHours", val);
	}

	public Integer getStatusInfo() {
		return (Integer) getProperty("StatusInfo");
	}

	/**
	 * A stored 4 gives "Disabled"; an unset property throws NullPointerException at toString.
	 */
	public String getStatusInfoValue() {
		Integer intval = getStatusInfo();
		return (String)StatusInfoMap.get(intval.toString());
	}

	/**
	 * Accepts null or 1 to 5. The check runs before setProperty, so a rejected value leaves the
	 * old one in place.
	 */
	public void setStatusInfo(Integer val) throws DelphiException {
		if (val != null && !StatusInfoMap.containsKey(val.toString())) {
			throw new InvalidValueException();
		}
		setProperty("StatusInfo", val);
	}

	/**
	 * SystemCreationClassName and SystemName are the other two key properties from the
	 * constructor.
	 */
	public String getSystemCreationClassName() {
		return (String) getProperty("SystemCreationClassName");
	}

	public void setSystemCreationClassName(String val) 
		throws DelphiException {
		setProperty("SystemCreationClassName", val);
	}

	public String getSystemName() {
		return (String) getProperty("SystemName");
	}

	public void setSystemName(String val) throws DelphiException {
		setProperty("SystemName", val);
	}

	public BigInteger getTotalPowerOnHours() {
		return (BigInteger) getProperty("TotalPowerOnHours");
	}

	public void setTotalPowerOnHours(BigInteger val) 
		throws DelphiException {
		setProperty("TotalPowerOnHours", val);
	}

	public Date getUpdateTime() {
		return (Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(Date val) throws DelphiException {
		setProperty("UpdateTime", val);
	}

	/**
	 * Fetches CIM_DeviceAccessedByFile association beans for the role "Dependent" in the given
	 * sort order, then copies them into a typed array. Each element is cast on its own because a
	 * DataBean[] cannot be cast to a narrower array type; an element of another type throws
	 * ClassCastException. An empty result gives an empty array.
	 */
	public DeviceAccessedByFile[] getDeviceAccessedByFile(
			SortProperty[] orderBy) throws DelphiException {
		DataBean[] result = super.getAssociations("CIM_DeviceAccessedByFile",
				"Dependent", orderBy, true, false);
		DeviceAccessedByFile[] formatedResult = 
				new DeviceAccessedByFile[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (DeviceAccessedByFile)result[i];
		}
		return formatedResult;
	}

	/**
	 * Same association and role, but returns the beans at the other end, typed as DeviceFile; the
	 * last argument here is null, where the association query passes false.
	 */
	public DeviceFile[] getInstancesByDeviceAccessedByFile(
			SortProperty[] orderBy) throws DelphiException {
		DataBean[] result = super.getInstancesBy("CIM_DeviceAccessedByFile",
				"Dependent", orderBy, true, null);
		DeviceFile[] formatedResult = 
				new DeviceFile[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (DeviceFile)result[i];
		}
		return formatedResult;
	}

	/**
	 * Links this device to endPoint through CIM_DeviceAccessedByFile under the "Dependent" role
	 * and returns the new association bean. The cast throws ClassCastException if another type
	 * comes back.
	 */
	public DeviceAccessedByFile addInstanceByDeviceAccessedByFile(
			DeviceFile endPoint) throws DelphiException {
		return (DeviceAccessedByFile) super.addInstanceBy(
				"CIM_DeviceAccessedByFile", "Dependent", endPoint); 
	}

	/**
	 * Same pattern as getDeviceAccessedByFile, using CIM_Realizes and the role "Dependent".
	 */
	public Realizes[] getRealizes(SortProperty[] orderBy) 
			throws DelphiException {
		DataBean[] result = super.getAssociations("CIM_Realizes",
				"Dependent", orderBy, true, false);
		Realizes[] formatedResult = 
				new Realizes[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (Realizes)result[i];
		}
		return formatedResult;
	}

	/**
	 * The other ends of CIM_Realizes, each cast to PhysicalElement.
	 */
	public PhysicalElement[] getInstancesByRealizes(
			SortProperty[] orderBy) throws DelphiException {
		DataBean[] result = super.getInstancesBy("CIM_Realizes",
				"Dependent", orderBy, true, null);
		PhysicalElement[] formatedResult = 
				new PhysicalElement[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (PhysicalElement)result[i];
		}
		return formatedResult;
	}

	/**
	 * Adds a CIM_Realizes link from this device to the given PhysicalElement.
	 */
	public Realizes addInstanceByRealizes(PhysicalElement endPoint) 
			throws DelphiException {
		return (Realizes) super.addInstanceBy(
				"CIM_Realizes", "Dependent", endPoint); 
	}

	/**
	 * CIM_SystemDevice uses the role "PartComponent" rather than "Dependent"; otherwise it follows
	 * the same cast-and-copy steps.
	 */
	public SystemDevice[] getSystemDevice(SortProperty[] orderBy) 
			throws DelphiException {
		DataBean[] result = super.getAssociations("CIM_SystemDevice",
				"PartComponent", orderBy, true, false);
		SystemDevice[] formatedResult = 
				new SystemDevice[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (SystemDevice)result[i];
		}
		return formatedResult;
	}

	/**
	 * System is the package's own bean type, which shadows java.lang.System inside this package,
	 * so each element is cast to that bean class.
	 */
	public System[] getInstancesBySystemDevice(
			SortProperty[] orderBy) throws DelphiException {
		DataBean[] result = super.getInstancesBy("CIM_SystemDevice",
				"PartComponent", orderBy, true, null);
		System[] formatedResult = 
				new System[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (System)result[i];
		}
		return formatedResult;
	}

	/**
	 * Adds a CIM_SystemDevice link to the given System under the "PartComponent" role.
	 */
	public SystemDevice addInstanceBySystemDevice(System endPoint) 
			throws DelphiException {
		return (SystemDevice) super.addInstanceBy(
				"CIM_SystemDevice", "PartComponent", endPoint); 
	}

        /**
         * Same query as getSystemDevice, but the class name "Solaris_SystemDevice" has no CIM_
         * prefix, and results are cast to the imported Solaris_SystemDevice type.
         */
        public Solaris_SystemDevice[] getSolaris_SystemDevice(SortProperty[] orderBy)
                        throws DelphiException {
                DataBean[] result = super.getAssociations("Solaris_SystemDevice",
                                "PartComponent", orderBy, true, false);
                Solaris_SystemDevice[] formatedResult =
                                new Solaris_SystemDevice[result.length];
                for (int i = 0; i < result.length; i++) {
                        formatedResult[i] = (Solaris_SystemDevice)result[i];
                }
                return formatedResult;
        }

        /**
         * The other ends are still typed as the package's System bean.
         */
        public System[] getInstancesBySolaris_SystemDevice(
                        SortProperty[] orderBy) throws DelphiException {
                DataBean[] result = super.getInstancesBy("Solaris_SystemDevice",
                                "PartComponent", orderBy, true, null);
                System[] formatedResult =
                                new System[result.length];
                for (int i = 0; i < result.length; i++) {
                        formatedResult[i] = (System)result[i];
                }
                return formatedResult;
        }

        /**
         * Adds a Solaris_SystemDevice link, again under the "PartComponent" role.
         */
        public Solaris_SystemDevice addInstanceBySolaris_SystemDevice(System endPoint)
                        throws DelphiException {
                return (Solaris_SystemDevice) super.addInstanceBy(
                                "Solaris_SystemDevice", "PartComponent", endPoint);
        }

	/**
	 * CIM_DeviceSAPImplementation is queried with the role "Antecedent".
	 */
	public DeviceSAPImplementation[] getDeviceSAPImplementation(SortProperty[] 
			orderBy) throws DelphiException {
		DataBean[] result = super.getAssociations("CIM_DeviceSAPImplementation",
				"Antecedent", orderBy, true, false);
		DeviceSAPImplementation[] formatedResult = 
				new DeviceSAPImplementation[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (DeviceSAPImplementation)result[i];
		}
		return formatedResult;
	}

	/**
	 * The other ends are cast to ServiceAccessPoint; an element of any other type throws
	 * ClassCastException.
	 */
	public ServiceAccessPoint[] getInstancesByDeviceSAPImplementation(
			SortProperty[] orderBy) throws DelphiException {
		DataBean[] result = super.getInstancesBy("CIM_DeviceSAPImplementation",
				"Antecedent", orderBy, true, null);
		ServiceAccessPoint[] formatedResult = 
				new ServiceAccessPoint[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (ServiceAccessPoint)result[i];
		}
		return formatedResult;
	}

	/**
	 * Adds a CIM_DeviceSAPImplementation link to the given ServiceAccessPoint under the
	 * "Antecedent" role.
	 */
	public DeviceSAPImplementation addInstanceByDeviceSAPImplementation(
			ServiceAccessPoint endPoint) throws DelphiException {
		return (DeviceSAPImplementation) super.addInstanceBy(
				"CIM_DeviceSAPImplementation", "Antecedent", endPoint); 
	}

	/**
	 * CIM_DeviceServiceImplementation, also with the role "Antecedent", returned as typed
	 * association beans.
	 */
	public DeviceServiceImplementation[] 
			getDeviceServiceImplementation(SortProperty[] orderBy) 
			throws DelphiException {
		DataBean[] result = super.getAssociations(
				"CIM_DeviceServiceImplementation",
				"Antecedent", orderBy, true, false);
		DeviceServiceImplementation[] formatedResult = 
				new DeviceServiceImplementation[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (DeviceServiceImplementation)result[i];
		}
		return formatedResult;
	}

	/**
	 * The other ends of CIM_DeviceServiceImplementation, each cast to Service.
	 */
	public Service[] getInstancesByDeviceServiceImplementation(
			SortProperty[] orderBy) throws DelphiException {
		DataBean[] result = super.getInstancesBy(
				"CIM_DeviceServiceImplementation",
				"Antecedent", orderBy, true, null);
		Service[] formatedResult = 
				new Service[result.length];
		for (int i = 0; i < result.length; i++) {
			formatedResult[i] = (Service)result[i];
		}
		return formatedResult;
	}

	/**
	 * Adds a CIM_DeviceServiceImplementation link to the given Service and returns the new
	 * association bean.
	 */
	public DeviceServiceImplementation addInstanceByDeviceServiceImplementation(
			Service endPoint) throws DelphiException {
		return (DeviceServiceImplementation) super.addInstanceBy(
				"CIM_DeviceServiceImplementation", "Antecedent", endPoint); 
	}
}
