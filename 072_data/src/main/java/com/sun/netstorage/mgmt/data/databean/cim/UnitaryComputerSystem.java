package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * <p>A class derived from ComputerSystem that represents a single-node computer.  Additional platform and context specific information from PhysicalPackage, System, LogicalElement and ManagedSystemElement may be provided.  In addition, the InitialLoadInfo and LastLoadInfo arrays may be populated with implementation specific groupings of load information.</p>
 */
public class UnitaryComputerSystem extends ComputerSystem {
    /**
     * Maps the string form of PowerState codes 0 to 9 to labels, used both to validate input and
     * to translate values.
     */
    protected static HashMap PowerStateMap = new HashMap();
    /**
     * Unknown
     */
    public static final int POWERSTATE_Unknown = 0;
    /**
     * Full Power
     */
    public static final int POWERSTATE_FullPower = 1;
    /**
     * Power Save - Low Power Mode
     */
    public static final int POWERSTATE_PowerSave_LowPowerMode = 2;
    /**
     * Power Save - Standby
     */
    public static final int POWERSTATE_PowerSave_Standby = 3;
    /**
     * Power Save - Unknown
     */
    public static final int POWERSTATE_PowerSave_Unknown = 4;
    /**
     * Power Cycle
     */
    public static final int POWERSTATE_PowerCycle = 5;
    /**
     * Power Off
     */
    public static final int POWERSTATE_PowerOff = 6;
    /**
     * Power Save - Warning
     */
    public static final int POWERSTATE_PowerSave_Warning = 7;
    /**
     * Power Save - Hibernate
     */
    public static final int POWERSTATE_PowerSave_Hibernate = 8;
    /**
     * Power Save - Soft Off
     */
    public static final int POWERSTATE_PowerSave_SoftOff = 9;
    /**
     * Maps the string form of WakeUpType codes 0 to 8 to labels, used both to validate input and
     * to translate values.
     */
    protected static HashMap WakeUpTypeMap = new HashMap();
    /**
     * Reserved
     */
    public static final int WAKEUPTYPE_Reserved = 0;
    /**
     * Other
     */
    public static final int WAKEUPTYPE_Other = 1;
    /**
     * Unknown
     */
    public static final int WAKEUPTYPE_Unknown = 2;
    /**
     * APM Timer
     */
    public static final int WAKEUPTYPE_APMTimer = 3;
    /**
     * Modem Ring
     */
    public static final int WAKEUPTYPE_ModemRing = 4;
    /**
     * LAN Remote
     */
    public static final int WAKEUPTYPE_LANRemote = 5;
    /**
     * Power Switch
     */
    public static final int WAKEUPTYPE_PowerSwitch = 6;
    /**
     * PCI PME#
     */
    public static final int WAKEUPTYPE_PCIPME = 7;
    /**
     * A/C Power Restored
     */
    public static final int WAKEUPTYPE_ACPowerRestored = 8;
    // map initializer
    static {
        // Keys must equal Integer.toString() of the code, for example "5" for Power Cycle.
        PowerStateMap.put("0", "Unknown");
        PowerStateMap.put("1", "Full Power");
        PowerStateMap.put("2", "Power Save - Low Power Mode");
        PowerStateMap.put("3", "Power Save - Standby");
        PowerStateMap.put("4", "Power Save - Unknown");
        PowerStateMap.put("5", "Power Cycle");
        PowerStateMap.put("6", "Power Off");
        PowerStateMap.put("7", "Power Save - Warning");
        PowerStateMap.put("8", "Power Save - Hibernate");
        PowerStateMap.put("9", "Power Save - Soft Off");
        // 0 is a valid WakeUpType code labeled Reserved, so the setter accepts it.
        WakeUpTypeMap.put("0", "Reserved");
        WakeUpTypeMap.put("1", "Other");
        WakeUpTypeMap.put("2", "Unknown");
        WakeUpTypeMap.put("3", "APM Timer");
        WakeUpTypeMap.put("4", "Modem Ring");
        WakeUpTypeMap.put("5", "LAN Remote");
        WakeUpTypeMap.put("6", "Power Switch");
        WakeUpTypeMap.put("7", "PCI PME#");
        WakeUpTypeMap.put("8", "A/C Power Restored");
    } // done with initializer

    /**
     * Constructor for creating an instance of this bean from Delphi
     *
     * @param   pDelphi The Delphi to be used
     */
    public UnitaryComputerSystem(final Delphi pDelphi) {
        this("CIM_UnitaryComputerSystem", pDelphi);
    }

    /**
     * Constructor for creating an instance
     * Does not associate with Delphi on construction
     */
    public UnitaryComputerSystem() {
        this("CIM_UnitaryComputerSystem", null);
    }

    /**
     * Constructor for creating an instance with Delphi
     * Should never be directly called. For inheritance only
     *
     * @param   pClassName  The name that identifies the datatype of this bean
     *
     * @param   pDelphi The Delphi to be used
     */
    protected UnitaryComputerSystem(final String pClassName, final Delphi pDelphi) {
        super(pClassName, pDelphi);

        // No keys are added at this level, so the key names come only from ComputerSystem and its
        // superclasses.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Retrieves the esmClassName property
     *
     * @return  String
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * Sets the esmClassName property
     *
     * @param   pESMClassName The new ESMClassName for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMClassName(final String pESMClassName) throws DelphiException {
        setProperty("ESMClassName", pESMClassName);
    }

    /**
     * Retrieves the esmObjectPath property
     *
     * @return  String
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the esmObjectPath property
     *
     * @param   pESMObjectPath The new ESMObjectPath for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMObjectPath(final String pESMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", pESMObjectPath);
    }

    /**
     * <p>An array of information relevant to the platform\'s initial configuration.  Examples, for an x86-based hardware platform, would be the contents of the A20, MCFG, PNIT, RSDP, SLIC and FACP tables, as well as the POST minor revision and build secret that could be required for flashing the system BIOS.  This information is not volatile, and can be pro-actively obtained after initial installation.  (As an example, these elements do not represent the SystemLoadStart information obtained from the run-time BIOS.)</p>
     *
     * @return  String[]
     */
    public String[] getInitialLoadInfo() {
        // Returns the stored array itself as held by the bean.
        return (String[]) getProperty("InitialLoadInfo");
    }

    /**
     * Sets the initialLoadInfo property
     *
     * @param   pInitialLoadInfo The new InitialLoadInfo for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setInitialLoadInfo(final String[] pInitialLoadInfo) throws DelphiException {
        setProperty("InitialLoadInfo", pInitialLoadInfo);
    }

    /**
     * <p>Initial contents of a platform\'s CMOS.  Note that in some environments, an image of the CMOS could be dynamically changed as the computer is installed and made part of a prarticular distributed system\'s configuration.  If this is the case, then the representation and contents of this string will be vendor- or organization-dependent. </p>
     *
     * @return  String
     */
    public String getLastLoadInfo() {
        return (String) getProperty("LastLoadInfo");
    }

    /**
     * Sets the lastLoadInfo property
     *
     * @param   pLastLoadInfo The new LastLoadInfo for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setLastLoadInfo(final String pLastLoadInfo) throws DelphiException {
        setProperty("LastLoadInfo", pLastLoadInfo);
    }

    /**
     * <p>A Boolean indicating that power management features are supported.  This property does NOT indicate that power management, or any of the power states defined in the enumeration of PowerState, are enabled or disabled.  It simply expresses the capability. If true, then PowerState may be set to alter the System\'s power state.  </p>
     *
     * @return  Boolean
     */
    public Boolean getPowerManagementSupported() {
        return (Boolean) getProperty("PowerManagementSupported");
    }

    /**
     * Sets the powerManagementSupported property
     *
     * @param   pPowerManagementSupported The new PowerManagementSupported for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setPowerManagementSupported(final Boolean pPowerManagementSupported) throws DelphiException {
        setProperty("PowerManagementSupported", pPowerManagementSupported);
    }

    /**
     * <p>Integer indicating the current power state of the UnitaryComputerSystem.  Regarding SetPowerState, a value of 1 (Full Power) indicates that the machine should be fully powered on. 5 (Power Cycle) is a request to perform a \'Power Off\' action, followed by a \'Power On\' action. 6 (Power Off) specifies a \'Power Off\' action, in which the OS or applications are not notified. When the UnitaryComputerSystem is already in the PowerState requested, a SetPowerState request will be rejected.</p>
     *
     * @return  Integer
     */
    public Integer getPowerState() {
        return (Integer) getProperty("PowerState");
    }

    /**
     * converts int values for PowerState  to matching strings
     *
     * @return The matching PowerState value.
     */
	public String getPowerStateValue() {
        // Throws NullPointerException if PowerState is unset.
        return (String) PowerStateMap.get(getPowerState().toString());
	}

    /**
     * Sets the powerState property
     *
     * @param   pPowerState The new PowerState for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setPowerState(final Integer pPowerState) throws DelphiException {
        if (pPowerState != null) {
            // Values outside 0 to 9, for example 10 or -1, are rejected before anything is stored.
            if (!PowerStateMap.containsKey(pPowerState.toString())) {
                throw new InvalidValueException();
            }
        }
        // Null passes the check and is stored, which clears the property.
        setProperty("PowerState", pPowerState);
    }

    /**
     * Retrieves the updateTime property
     *
     * @return  Date
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the updateTime property
     *
     * @param   pUpdateTime The new UpdateTime for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setUpdateTime(final Date pUpdateTime) throws DelphiException {
        setProperty("UpdateTime", pUpdateTime);
    }

    /**
     * <p>Information about the source of a wake-up event.</p>
     *
     * @return  Integer
     */
    public Integer getWakeUpType() {
        return (Integer) getProperty("WakeUpType");
    }

    /**
     * converts int values for WakeUpType  to matching strings
     *
     * @return The matching WakeUpType value.
     */
	public String getWakeUpTypeValue() {
        // Throws NullPointerException if WakeUpType is unset.
        return (String) WakeUpTypeMap.get(getWakeUpType().toString());
	}

    /**
     * Sets  wakeUpType property
     *
     * @param   pWakeUpType The new WakeUpType for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setWakeUpType(final Integer pWakeUpType) throws DelphiException {
        if (pWakeUpType != null) {
            // Only codes 0 to 8 pass; 9 throws InvalidValueException.
            if (!WakeUpTypeMap.containsKey(pWakeUpType.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("WakeUpType", pWakeUpType);
    }
}
