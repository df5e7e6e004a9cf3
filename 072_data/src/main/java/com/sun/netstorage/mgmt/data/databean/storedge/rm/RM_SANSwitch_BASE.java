package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem;

import java.util.Date;
import java.util.HashMap;

/**
 * RM_SANSwitch_BASE
 * @version 0.49
 */
public class RM_SANSwitch_BASE extends ComputerSystem
{
    //instance variables

    protected static HashMap ManagementStateMap = new HashMap();

    /**
     * Codes for the ManagementState property; setManagementState accepts only values that have an
     * entry in ManagementStateMap.
     */
    public static final short MANAGEMENTSTATE_Discovered = 0;
    public static final short MANAGEMENTSTATE_Unmanaged = 1;
    public static final short MANAGEMENTSTATE_Managed = 2;
    public static final short MANAGEMENTSTATE_Managed_Missing = 3;
    public static final short MANAGEMENTSTATE_Deleted = 4;


    /**
     * Keys are decimal strings matching Short.toString(); a Short of 3 gives "3" and maps to
     * "Managed - Missing".
     */
    static
    {
        // A new state needs both a constant and an entry here, or setManagementState rejects it.
        ManagementStateMap.put("0", "Discovered");
        ManagementStateMap.put("1", "Unmanaged");
        ManagementStateMap.put("2", "Managed");
        ManagementStateMap.put("3", "Managed - Missing");
        ManagementStateMap.put("4", "Deleted");
    }

    //Constructors
    /**
     * Class Constructor.
     * @param delphi The Delphi object to be used to make the connection
     * used to retrieve data.
     */
    public RM_SANSwitch_BASE(Delphi delphi) {
        // Both the public constructors use the StorEdge_RM_SANSwitch class name.
        this("StorEdge_RM_SANSwitch", delphi);
    }
    /**
     * Constructor without a Delphi object.
     */
    public RM_SANSwitch_BASE() {
        this("StorEdge_RM_SANSwitch", null);
    }
    /**
     * Construct the bean. Subclass of DataBean.
     * @param className The name of the CIM class.
     * @param delphi The Delphi interface
     */
    protected RM_SANSwitch_BASE(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added here; the keys come from ComputerSystem.
        keyNamesInitialized = true;
        this.m_BeanVersion = "0.49";
    }

    //Accessors and Mutators

    /**
     * Get the value of a counter of the current number of critical alarms posted on the Switch asset
     * <p>Property name: CriticalAlarms</p>
     * <p>Property type: UINT32</p>
     * @return Count of Critical alarms on the switch
     */
    public Integer getCriticalAlarms() {
        // UINT32 counters are held as Integer here, so a count above Integer.MAX_VALUE cannot be
        // represented.
        return ((Integer)getProperty("CriticalAlarms"));
    }

    /**
     * Set the value of a counter of the current number of critical alarms posted on the Switch asset
     * <p>Property name: CriticalAlarms</p>
     * <p>Property type: UINT32</p>
     * @param criticalAlarms Count of Critical alarms on the switch
     */
    public void setCriticalAlarms(Integer criticalAlarms) throws DelphiException {
        setProperty("CriticalAlarms", criticalAlarms);
    }

    /**
     * Get the value of a counter of the current number of down alarms posted on the Switch asset
     * <p>Property name: DownAlarms</p>
     * <p>Property type: UINT32</p>
     * @return Count of Down alarms on the switch
     */
    public Integer getDownAlarms() {
        return ((Integer)getProperty("DownAlarms"));
    }

    /**
     * Set the value of a counter of the current number of down alarms posted on the Switch asset
     * <p>Property name: DownAlarms</p>
     * <p>Property type: UINT32</p>
     * @param downAlarms Count of Down alarms on the switch
     */
    public void setDownAlarms(Integer downAlarms) throws DelphiException {
        setProperty("DownAlarms", downAlarms);
    }

    /**
     * Get the value of pre-defined ESM schema term
     * <p>Property name: ESMClassName</p>
     * <p>Property type: STRING</p>
     * @return Agent instantiating bean
     */
    public String getESMClassName() {
        return ((String)getProperty("ESMClassName"));
    }

    /**
     * Set the value of pre-defined ESM schema term
     * <p>Property name: ESMClassName</p>
     * <p>Property type: STRING</p>
     * @param esmClassName Agent instantiating bean
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * Get the value of the ESM object path
     * <p>Property name: ESMObjectPath</p>
     * <p>Property type: STRING</p>
     * @return ESM object path
     */
    public String getESMObjectPath() {
        return ((String)getProperty("ESMObjectPath"));
    }

    /**
     * Set the value of the ESM object path
     * <p>Property name: ESMObjectPath</p>
     * <p>Property type: STRING</p>
     * @param esmObjectPath ESM object path
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * Get the value of The WWN of the fabric this switch is part of
     * <p>Property name: FabricIdentifier</p>
     * <p>Property type: STRING</p>
     * @return WWN of the switches that are part of this fabric
     */
    public String getFabricIdentifier() {
        return ((String)getProperty("FabricIdentifier"));
    }

    /**
     * Set the value of The WWN of the fabric this switch is part of
     * <p>Property name: FabricIdentifier</p>
     * <p>Property type: STRING</p>
     * @param fabricIdentifier WWN of the switches that are part of this fabric
     */
    public void setFabricIdentifier(String fabricIdentifier) throws DelphiException {
        setProperty("FabricIdentifier", fabricIdentifier);
    }

    /**
     * Get the value of The Firmware Revision.
     * <p>Property name: FirmwareRev</p>
     * <p>Property type: STRING</p>
     * @return Firmware revision of the switch.
     */
    public String getFirmwareRev() {
        return ((String)getProperty("FirmwareRev"));
    }

    /**
     * Set the value of The Firmware Revision.
     * <p>Property name: FirmwareRev</p>
     * <p>Property type: STRING</p>
     * @param firmwareRev Firmware revision of the switch.
     */
    public void setFirmwareRev(String firmwareRev) throws DelphiException {
        setProperty("FirmwareRev", firmwareRev);
    }

    /**
     * Get the value of A boolean indicating whether the switch has had a discovery alarm
     * <p>Property name: HadDiscoveryAlarm</p>
     * <p>Property type: BOOLEAN</p>
     * @return Whether the switch had a discovery alarm
     */
    public Boolean getHadDiscoveryAlarm() {
        // Returns null when unset; callers unboxing the result get a NullPointerException.
        return ((Boolean)getProperty("HadDiscoveryAlarm"));
    }

    /**
     * Set the value of A boolean indicating whether the switch has had a discovery alarm
     * <p>Property name: HadDiscoveryAlarm</p>
     * <p>Property type: BOOLEAN</p>
     * @param hadDiscoveryAlarm Whether the switch had a discovery alarm
     */
    public void setHadDiscoveryAlarm(Boolean hadDiscoveryAlarm) throws DelphiException {
        setProperty("HadDiscoveryAlarm", hadDiscoveryAlarm);
    }

    /**
     * Get the value of a counter of the current number of info alarms posted on the Switch asset
     * <p>Property name: InfoAlarms</p>
     * <p>Property type: UINT32</p>
     * @return Count of info alarms on the switch
     */
    public Integer getInfoAlarms() {
        return ((Integer)getProperty("InfoAlarms"));
    }

    /**
     * Set the value of a counter of the current number of info alarms posted on the Switch asset
     * <p>Property name: InfoAlarms</p>
     * <p>Property type: UINT32</p>
     * @param infoAlarms Count of info alarms on the switch
     */
    public void setInfoAlarms(Integer infoAlarms) throws DelphiException {
        setProperty("InfoAlarms", infoAlarms);
    }

    /**
     * Get the value of a counter of the current number of major alarms posted on the Switch asset
     * <p>Property name: MajorAlarms</p>
     * <p>Property type: UINT32</p>
     * @return Count of Major alarms on the switch
     */
    public Integer getMajorAlarms() {
        return ((Integer)getProperty("MajorAlarms"));
    }

    /**
     * Set the value of a counter of the current number of major alarms posted on the Switch asset
     * <p>Property name: MajorAlarms</p>
     * <p>Property type: UINT32</p>
     * @param majorAlarms Count of Major alarms on the switch
     */
    public void setMajorAlarms(Integer majorAlarms) throws DelphiException {
        setProperty("MajorAlarms", majorAlarms);
    }

    /**
     * Get the value of Management State of the switch.
     * <p>Property name: ManagementState</p>
     * <p>Property type: UINT16</p>
     * <p>Value map:</p>
     * <ul>
     *   <li>0 : Discovered</li>
     *   <li>1 : Unmanaged</li>
     *   <li>2 : Managed</li>
     *   <li>3 : Managed - Missing</li>
     *   <li>4 : Deleted</li>
     * </ul>
     * @return Numeric representation of the management state
     */
    public Short getManagementState() {
        // UINT16 is held as a Short; only 0 to 4 can be stored through setManagementState.
        return ((Short)getProperty("ManagementState"));
    }

    /**
     * Get the String version of the value of Management State of the switch.
     * <p>Property name: ManagementState</p>
     * <p>Property type: UINT16</p>
     * <p>Value map:</p>
     * <ul>
     *   <li>0 : Discovered</li>
     *   <li>1 : Unmanaged</li>
     *   <li>2 : Managed</li>
     *   <li>3 : Managed - Missing</li>
     *   <li>4 : Deleted</li>
     * </ul>
     * @return String representation of the management state
     */
    public String getManagementStateValue() {
        // Throws NullPointerException when ManagementState is unset, because toString() is called
        // on null.
        return ((String)ManagementStateMap.get(getManagementState().toString()));
    }

    /**
     * Set the value of Management State of the switch.
     * <p>Property name: ManagementState</p>
     * <p>Property type: UINT16</p>
     * <p>Value map:</p>
     * <ul>
     *   <li>0 : Discovered</li>
     *   <li>1 : Unmanaged</li>
     *   <li>2 : Managed</li>
     *   <li>3 : Managed - Missing</li>
     *   <li>4 : Deleted</li>
     * </ul>
     * @param managementState Numeric representation of the management state
     * @throws InvalidValueException This will be thrown if the value (managementState)
     * is not in the list of possible values.
     */
    public void setManagementState(Short managementState) throws DelphiException {
        // Null is allowed and clears the property.
        if (managementState == null) {
            setProperty("ManagementState", managementState);
        } else if (ManagementStateMap.containsKey(managementState.toString())) {
            setProperty("ManagementState", managementState);
        } else {
                // Nothing is stored when the value is rejected, so the previous state is kept.
                throw new InvalidValueException();
            }
    }

    /**
     * Get the value of a counter of the current number of minor alarms posted on the Switch asset
     * <p>Property name: MinorAlarms</p>
     * <p>Property type: UINT32</p>
     * @return Count of minor alarms on the switch
     */
    public Integer getMinorAlarms() {
        return ((Integer)getProperty("MinorAlarms"));
    }

    /**
     * Set the value of a counter of the current number of minor alarms posted on the Switch asset
     * <p>Property name: MinorAlarms</p>
     * <p>Property type: UINT32</p>
     * @param minorAlarms Count of minor alarms on the switch
     */
    public void setMinorAlarms(Integer minorAlarms) throws DelphiException {
        setProperty("MinorAlarms", minorAlarms);
    }

    /**
     * Get the value of The Port Speed configured on the switch (capacity of the ports on the switch)
     * <p>Property name: PortSpeed</p>
     * <p>Property type: STRING</p>
     * @return Max capacity of the ports of the switch.
     */
    public String getPortSpeed() {
        return ((String)getProperty("PortSpeed"));
    }

    /**
     * Set the value of The Port Speed configured on the switch (capacity of the ports on the switch)
     * <p>Property name: PortSpeed</p>
     * <p>Property type: STRING</p>
     * @param portSpeed Max capacity of the ports of the switch.
     */
    public void setPortSpeed(String portSpeed) throws DelphiException {
        setProperty("PortSpeed", portSpeed);
    }

    /**
     * Get the value of The current Discovery mode boolean, specifying if the user has issued a Scan Now for this asset
     * <p>Property name: ScanNowInProgress</p>
     * <p>Property type: BOOLEAN</p>
     * @return Whether a Scan Now is in progress on this switch
     */
    public Boolean getScanNowInProgress() {
        return ((Boolean)getProperty("ScanNowInProgress"));
    }

    /**
     * Set the value of The current Discovery mode boolean, specifying if the user has issued a Scan Now for this asset
     * <p>Property name: ScanNowInProgress</p>
     * <p>Property type: BOOLEAN</p>
     * @param scanNowInProgress Whether a Scan Now is in progress on this switch
     */
    public void setScanNowInProgress(Boolean scanNowInProgress) throws DelphiException {
        setProperty("ScanNowInProgress", scanNowInProgress);
    }

    /**
     * Get the value of The globally unique serial number of the switch
     * <p>Property name: SerialNumber</p>
     * <p>Property type: STRING</p>
     * @return Serial number of the switch.
     */
    public String getSerialNumber() {
        return ((String)getProperty("SerialNumber"));
    }

    /**
     * Set the value of The globally unique serial number of the switch
     * <p>Property name: SerialNumber</p>
     * <p>Property type: STRING</p>
     * @param serialNumber Serial number of the switch.
     */
    public void setSerialNumber(String serialNumber) throws DelphiException {
        setProperty("SerialNumber", serialNumber);
    }

    /**
     * Get the value of Public Switch IP Address. This will show up as the switch name in the UI
     * <p>Property name: SwitchIPAddress</p>
     * <p>Property type: STRING</p>
     * @return IP Address of the switch
     */
    public String getSwitchIPAddress() {
        return ((String)getProperty("SwitchIPAddress"));
    }

    /**
     * Set the value of Public Switch IP Address. This will show up as the switch name in the UI
     * <p>Property name: SwitchIPAddress</p>
     * <p>Property type: STRING</p>
     * @param switchIPAddress IP Address of the switch
     */
    public void setSwitchIPAddress(String switchIPAddress) throws DelphiException {
        setProperty("SwitchIPAddress", switchIPAddress);
    }

    /**
     * Get the value of The model of the switch
     * <p>Property name: SwitchModel</p>
     * <p>Property type: STRING</p>
     * @return Model of the switch.
     */
    public String getSwitchModel() {
        return ((String)getProperty("SwitchModel"));
    }

    /**
     * Set the value of The model of the switch
     * <p>Property name: SwitchModel</p>
     * <p>Property type: STRING</p>
     * @param switchModel Model of the switch.
     */
    public void setSwitchModel(String switchModel) throws DelphiException {
        setProperty("SwitchModel", switchModel);
    }

    /**
     * Get the value of Switch Host Vendor. Common common name to reference the vendor of the switch
     * <p>Property name: SwitchVendor</p>
     * <p>Property type: STRING</p>
     * @return Vendor of the switch
     */
    public String getSwitchVendor() {
        return ((String)getProperty("SwitchVendor"));
    }

    /**
     * Set the value of Switch Host Vendor. Common common name to reference the vendor of the switch
     * <p>Property name: SwitchVendor</p>
     * <p>Property type: STRING</p>
     * @param switchVendor Vendor of the switch
     */
    public void setSwitchVendor(String switchVendor) throws DelphiException {
        setProperty("SwitchVendor", switchVendor);
    }

    /**
     * Get the value of The globally unique id ESM uses to identify
     * <p>Property name: UniqueIdentifier</p>
     * <p>Property type: STRING</p>
     * @return globally unique id key generated by ESM collector
     */
    public String getUniqueIdentifier() {
        return ((String)getProperty("UniqueIdentifier"));
    }

    /**
     * Set the value of The globally unique id ESM uses to identify
     * <p>Property name: UniqueIdentifier</p>
     * <p>Property type: STRING</p>
     * @param uniqueIdentifier globally unique id key generated by ESM collector
     */
    public void setUniqueIdentifier(String uniqueIdentifier) throws DelphiException {
        // RM_SANSwitch overrides this to upper-case WWN strings; calling it directly skips that
        // step.
        setProperty("UniqueIdentifier", uniqueIdentifier);
    }

    /**
     * Get the value of Last update of data for this switch instance (UTC)
     * <p>Property name: UpdateTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @return Last update time
     */
    public Date getUpdateTime() {
        return ((Date)getProperty("UpdateTime"));
    }

    /**
     * Set the value of Last update of data for this switch instance (UTC)
     * <p>Property name: UpdateTime</p>
     * <p>Property type: DATETIME</p>
     * <p>The date and time must be passed as a java.util.Date object.</p>
     * @param updateTime Last update time
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }
}
