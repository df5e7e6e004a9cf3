package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.DatabaseSystem;

import java.util.Date;
import java.util.HashMap;

/**
 * The RM DatabaseSystem class extends the CIM DatabaseSystem class
 * to provide Resource Manager specific properties
 *
 * <p>This object is persisted in the Delphi Database
 * + CriticalAlarms : Integer -- Number of critical alarms
 * + DownAlarms : Integer -- Number of down alarms
 * + ESMClassName : String -- ESMClassName
 * + ESMObjectPath : String -- ESMObjectPath
 * + HadDiscoveryAlarm : Boolean -- TRUE if this Db has had a failed discovery alarm
 * + InfoAlarms : Integer -- Number of information alarms
 * + MajorAlarms : Integer -- Number of major alarms
 * + ManagementState : Short -- Management State enum property Delphi's has
 * + MinorAlarms : Integer -- Number of minor alarms
 * + ScanNowInProgress : Boolean -- True if this host is currently in a user scannow
 * + UpdateTime : Date -- Date/Time discovery or an update.
 */

public class RM_DatabaseSystem extends DatabaseSystem {

    /**
     * Hashmap between the management state array index and the String representation.
     */
    protected static HashMap ManagementStateMap = new HashMap();

    static {
        /**
         * Valid value of MANAGEMENTSTATE_Discovered (value = 0)
         */
        ManagementStateMap.put("0", "Discovered");
        /**
         * Valid value of MANAGEMENTSTATE_Unmanaged (value = 1)
         */
        ManagementStateMap.put("1", "Unmanaged");
        /**
         * Valid value of MANAGEMENTSTATE_Managed (value = 2)
         */
        ManagementStateMap.put("2", "Managed");
        /**
         * Valid value of MANAGEMENTSTATE_Managed_Missing (value = 3)
         */
        ManagementStateMap.put("3", "Managed - Missing");
        /**
         * Valid value of MANAGEMENTSTATE_Deleted (value = 4)
         */
        ManagementStateMap.put("4", "Deleted");
    }
    /**
     * Valid value of ManagementState
     */
    public static final short MANAGEMENTSTATE_Discovered = 0;
    /**
     * Valid value of ManagementState
     */
    public static final short MANAGEMENTSTATE_Unmanaged = 1;
    /**
     * Valid value of ManagementState
     */
    public static final short MANAGEMENTSTATE_Managed = 2;
    /**
     * Valid value of ManagementState
     */
    public static final short MANAGEMENTSTATE_Managed_Missing = 3;
    /**
     * Valid value of ManagementState
     */
    public static final short MANAGEMENTSTATE_Deleted = 4;

    /**
     * Constructs a <code>RM_DatabaseSystem</code> object associated
     * with the specified <code>Delphi</code>.
     *
     * @param delphi The <code>Delphi</code> to which the
     * <code>RM_DatabaseSystem</code> is associated.
     */
    public RM_DatabaseSystem(Delphi delphi)
    {
        // Every bean built through this constructor is tagged with the persisted class name
        // StorEdge_RM_DatabaseSystem; subclasses pass their own name through the protected
        // constructor instead.
        this("StorEdge_RM_DatabaseSystem", delphi);
    }

    /**
     * Constructs an empty <code>RM_DatabaseSystem</code> object.
     */
    public RM_DatabaseSystem()
    {
        // With no Delphi the bean is only an in-memory value holder until one is supplied
        // elsewhere.
        this("StorEdge_RM_DatabaseSystem", null);
    }

    /**
     * Constructs an empty <code>RM_DatabaseSystem</code> object.
     *
     * @param className The name of the class.
     * @param delphi The <code>Delphi</code> to which the
     * <code>RM_DatabaseSystem</code> is associated.
     */
    protected RM_DatabaseSystem(String className, Delphi delphi)
    {

        // The superclass must run first, because the flags assigned below are fields it declares
        // and could otherwise overwrite.
        super(className, delphi);
        // No key names are added here, so the key set is whatever the superclass chain registered;
        // marking it initialized stops it from being built again.
        keyNamesInitialized = true;
          // Bean version string stamped on this instance; the three RM beans shown all use the
          // same value.
          m_BeanVersion       = "0.49";
    }


    /**
    * Get the value of the property named CriticalAlarms.
    * @return Number of critical alarms
    */

    public Integer getCriticalAlarms()
    {
       // The cast assumes the stored value is an Integer; a value of another type put under this
       // name would fail here with ClassCastException. Returns null when the property was never
       // set.
       return (Integer) getProperty("CriticalAlarms");
    }

    /**
    * Set the value of the property named CriticalAlarms.
    * @param value Number of critical alarms
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setCriticalAlarms(Integer value)
          throws DelphiException
    {
       setProperty("CriticalAlarms", value);
    }

    /**
    * Get the value of the property named DownAlarms.
    * @return Number of down alarms
    */

    public Integer getDownAlarms()
    {
       return (Integer) getProperty("DownAlarms");
    }

    /**
    * Set the value of the property named DownAlarms.
    * @param value Number of down alarms
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setDownAlarms(Integer value)
          throws DelphiException
    {
       setProperty("DownAlarms", value);
    }

    /**
    * Get the value of the property named ESMClassName.
    * @return ESMClassName
    */

    public String getESMClassName()
    {
       return (String) getProperty("ESMClassName");
    }

    /**
    * Set the value of the property named ESMClassName.
    * @param value ESMClassName
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setESMClassName(String value)
          throws DelphiException
    {
       setProperty("ESMClassName", value);
    }

    /**
    * Get the value of the property named ESMObjectPath.
    * @return ESMObjectPath
    */

    public String getESMObjectPath()
    {
       return (String) getProperty("ESMObjectPath");
    }

    /**
    * Set the value of the property named ESMObjectPath.
    * @param value ESMObjectPath
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setESMObjectPath(String value)
          throws DelphiException
    {
       setProperty("ESMObjectPath", value);
    }

    /**
    * Get the value of the property named HadDiscoveryAlarm.
    * @return TRUE if this Db has had a failed discovery alarm
    */

    public Boolean getHadDiscoveryAlarm()
    {
       return (Boolean) getProperty("HadDiscoveryAlarm");
    }

    /**
    * Set the value of the property named HadDiscoveryAlarm.
    * @param value TRUE if this Db has had a failed discovery alarm
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setHadDiscoveryAlarm(Boolean value)
          throws DelphiException
    {
       setProperty("HadDiscoveryAlarm", value);
    }

    /**
    * Get the value of the property named InfoAlarms.
    * @return Number of information alarms
    */

    public Integer getInfoAlarms()
    {
       return (Integer) getProperty("InfoAlarms");
    }

    /**
    * Set the value of the property named InfoAlarms.
    * @param value Number of information alarms
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setInfoAlarms(Integer value)
          throws DelphiException
    {
       setProperty("InfoAlarms", value);
    }

    /**
    * Get the value of the property named MajorAlarms.
    * @return Number of major alarms
    */

    public Integer getMajorAlarms()
    {
       return (Integer) getProperty("MajorAlarms");
    }

    /**
    * Set the value of the property named MajorAlarms.
    * @param value Number of major alarms
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setMajorAlarms(Integer value)
          throws DelphiException
    {
       setProperty("MajorAlarms", value);
    }

    /**
    * Get the numeric value of the property named ManagementState.
    * @return ManagementState enum property Delphi's has
    */

    public Short getManagementState()
    {
       // Null when unset; otherwise expected to be one of the MANAGEMENTSTATE_ constants, since
       // the setter rejects any other number.
       return (Short) getProperty("ManagementState");
    }

    /**
     * Return the String version of this property.
     *
     * <p>We use the defined <code>public static final short</code>
     * values to map a String String representation to the actual number.</p>
     *
     * @return The string value with this property.  The string value
     * that is associated with this Property.  <code>NULL</code>
     * if the number associated with this property does not have a defined
     * value or if the value has not been set.
     *
     * @see #getManagementState
     */
    public String getManagementStateValue()
    {
        // The map is keyed by the decimal string of the number, so the lookup goes through
        // toString; for example Short 3 becomes "3" and maps to "Managed - Missing".
        Short state = getManagementState();
        if (state == null) {
            // An unset state gives null rather than an exception, the same result as an unknown
            // number.
            return null;
        }
        // Yields null for any number not in the map, such as 7 read back from storage.
        return (String) ManagementStateMap.get(state.toString());
    }

    /**
    * Set the numeric value of the property named ManagementState.
    * @param value ManagementState enum property Delphi's has
    * @throws DelphiException On any error.
    */

    public void  setManagementState(Short value)
          throws DelphiException
    {
        // Validate that the data value is acceptable
        if ((value != null) && (! ManagementStateMap.containsKey(value.toString()))) {
            // Only 0 to 4 pass, because those are the only keys in ManagementStateMap; null skips
            // the check so the property can be cleared. Adding a state means adding both a
            // constant and a map entry, or the setter will reject it.
            throw new InvalidValueException();
        }

        // Reached only after validation, so a rejected value never replaces the current one.
        setProperty("ManagementState", value);
    }

    /**
    * Get the value of the property named MinorAlarms.
    * @return Number of minor alarms
    */

    public Integer getMinorAlarms()
    {
       return (Integer) getProperty("MinorAlarms");
    }

    /**
    * Set the value of the property named MinorAlarms.
    * @param value Number of minor alarms
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setMinorAlarms(Integer value)
          throws DelphiException
    {
       setProperty("MinorAlarms", value);
    }

    /**
    * Get the value of the property named ScanNowInProgress.
    * @return True if this host is currently in a user scannow
    */

    public Boolean getScanNowInProgress()
    {
       return (Boolean) getProperty("ScanNowInProgress");
    }

    /**
    * Set the value of the property named ScanNowInProgress.
    * @param value True if this host is currently in a user scannow
    * @throws DelphiException if unable to set the property value into the object
    */

    public void  setScanNowInProgress(Boolean value)
          throws DelphiException
    {
       setProperty("ScanNowInProgress", value);
    }

    /**
    * Get the value of the property named UpdateTime.
    * @return Date/Time discovery or an update.
    */

    public Date getUpdateTime()
    {
       // Returns the stored Date object itself; nothing here copies it.
       return (Date) getProperty("UpdateTime");
    }

    /**
    * Set the value of the property named UpdateTime.
    * @param date Date/Time discovery or an update.
    *
    * @throws DelphiException if unable to set the property value into the object
    */

    public void setUpdateTime(Date date) throws DelphiException
    {
        // Null is passed straight through to clear the timestamp; no validation is done here.
        setProperty("UpdateTime", date);
    }

}
