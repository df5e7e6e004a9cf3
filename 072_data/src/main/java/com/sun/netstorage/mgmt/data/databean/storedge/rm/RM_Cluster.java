/*
 * Typed bean for the StorEdge_RM_Cluster class, extending Cluster. Its accessors read and write
 * alarm counters, scan and discovery flags, version and ESM fields as named properties. The
 * management state is checked against a fixed code table shared by all instances. That table also
 * turns a stored code into its display label.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.Cluster;

import java.util.HashMap;

public class RM_Cluster extends Cluster {

    /**
     * The static map is filled once, when the class loads, and is shared by all instances; its
     * keys are the decimal strings of the MANAGEMENTSTATE codes, not Short objects.
     */
    protected static HashMap ManagementStateMap = new HashMap();
    public static final short MANAGEMENTSTATE_Discovered = 0;
    public static final short MANAGEMENTSTATE_Unmanaged = 1;
    public static final short MANAGEMENTSTATE_Managed = 2;
    public static final short MANAGEMENTSTATE_Managed_Missing = 3;
    public static final short MANAGEMENTSTATE_Deleted = 4;
    static {
        // Each key matches a constant above, for example MANAGEMENTSTATE_Managed_Missing (3) is
        // stored as the key "3" with the label "Managed - Missing".
        ManagementStateMap.put("0", "Discovered");
        ManagementStateMap.put("1", "Unmanaged");
        ManagementStateMap.put("2", "Managed");
        ManagementStateMap.put("3", "Managed - Missing");
        ManagementStateMap.put("4", "Deleted");
    }

    /**
     * Constructor 
     * @param delphi
     */
    public RM_Cluster (
                    Delphi delphi
    ) {

        // The public constructors fix the class name and delegate to the protected constructor;
        // the no-argument one passes a null Delphi.
        this("StorEdge_RM_Cluster", delphi);
    }

    /**
     * Constructor - with no creation parameters. 
     */
    public RM_Cluster () {
        this("StorEdge_RM_Cluster", null);
    }

    /**
     * Constructor that can only be used by subclass
     * 
     * @param classname class Name
     * @param delphi
     */
    protected RM_Cluster(
                    String classname,
                    Delphi delphi
    ) {
        super(classname, delphi);
        // No key names are added here, so the key list comes from Cluster.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getClusterType () {
        return (String) getProperty("ClusterType");
    }

    public void setClusterType (String val)
        throws DelphiException {
        setProperty("ClusterType", val);
    }

    public Integer getCriticalAlarms () {
        return (Integer) getProperty("CriticalAlarms");
    }

    public void setCriticalAlarms (Integer val)
        throws DelphiException {
        setProperty("CriticalAlarms", val);
    }

    public Integer getDownAlarms () {
        return (Integer) getProperty("DownAlarms");
    }

    public void setDownAlarms (Integer val)
        throws DelphiException {
        setProperty("DownAlarms", val);
    }

    public String getESMClassName () {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName (String val)
        throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath () {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath (String val)
        throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public Boolean getHadDiscoveryAlarm () {
        return (Boolean) getProperty("HadDiscoveryAlarm");
    }

    public void setHadDiscoveryAlarm (Boolean val)
        throws DelphiException {
        setProperty("HadDiscoveryAlarm", val);
    }

    public Integer getInfoAlarms () {
        return (Integer) getProperty("InfoAlarms");
    }

    public void setInfoAlarms (Integer val)
        throws DelphiException {
        setProperty("InfoAlarms", val);
    }

    public Integer getMajorAlarms () {
        return (Integer) getProperty("MajorAlarms");
    }

    public void setMajorAlarms (Integer val)
        throws DelphiException {
        setProperty("MajorAlarms", val);
    }

    public Short getManagementState () {
        return (Short) getProperty("ManagementState");
    }

    public String getManagementStateValue () {
         // Turns the stored Short into its string to look up the label; for example a state of 2
         // becomes "2" and gives "Managed". A code not in the table gives null.
         return (String)ManagementStateMap.get(getManagementState().toString());
    }

    public void setManagementState (Short val)
        throws DelphiException {
        // Only a non-null value is checked: its string form must be a key of the table, so 0 to 4
        // pass and 5 throws InvalidValueException before setProperty runs, leaving the stored
        // state unchanged. A null value skips the check and is stored.
        if (val != null)
            if (!ManagementStateMap.containsKey(val.toString()))
                throw new InvalidValueException();
        setProperty("ManagementState", val);
    }


    public Integer getMinorAlarms () {
        return (Integer) getProperty("MinorAlarms");
    }

    public void setMinorAlarms (Integer val)
        throws DelphiException {
        setProperty("MinorAlarms", val);
    }

    public Boolean getScanNowInProgress () {
        return (Boolean) getProperty("ScanNowInProgress");
    }

    public void setScanNowInProgress (Boolean val)
        throws DelphiException {
        setProperty("ScanNowInProgress", val);
    }

    public String getSoftwareVersion () {
        return (String) getProperty("SoftwareVersion");
    }

    public void setSoftwareVersion (String val)
        throws DelphiException {
        setProperty("SoftwareVersion", val);
    }

    public java.util.Date getUpdateTime () {
        return (java.util.Date) getProperty("UpdateTime");
    }

    public void setUpdateTime (java.util.Date val)
        throws DelphiException {
        setProperty("UpdateTime", val);
    }

}
