/*
 * Maps one StorEdge_RM_ComputerSystem record onto typed Java accessors. Each getter casts what the
 * inherited getProperty returns, and each setter hands its value to setProperty under the same
 * property name. ManagementState is the one validated property. Its short codes are checked
 * against a static code-to-label table before they are stored, and the same table turns a stored
 * code back into its label. The static initializer fills that table once, when the class loads, so
 * it is ready before any instance can call a setter.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

public class RM_ComputerSystem_BASE extends ComputerSystem
{

    /**
     * Used by both public constructors and by subclasses that pass their own class name. It adds
     * no key names and still marks them initialized, so this class contributes no key properties
     * of its own.
     */
    protected RM_ComputerSystem_BASE(String className, Delphi delphi)
    {
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public RM_ComputerSystem_BASE(Delphi delphi)
    {
        this("StorEdge_RM_ComputerSystem", delphi);
    }

    /**
     * Passes a null Delphi handle up the chain; only the class name is fixed here.
     */
    public RM_ComputerSystem_BASE()
    {
        this("StorEdge_RM_ComputerSystem", null);
    }

    public Integer getCriticalAlarms()
    {
        // The cast needs the stored value to be an Integer or null; any other stored type raises
        // ClassCastException, and the same holds for every typed getter in this class.
        return (Integer)getProperty("CriticalAlarms");
    }

    public void setCriticalAlarms(Integer criticalAlarms)
        throws DelphiException
    {
        setProperty("CriticalAlarms", criticalAlarms);
    }

    public Integer getDownAlarms()
    {
        return (Integer)getProperty("DownAlarms");
    }

    public void setDownAlarms(Integer downAlarms)
        throws DelphiException
    {
        setProperty("DownAlarms", downAlarms);
    }

    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String esmClassName)
        throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String esmObjectPath)
        throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Boolean getHadDiscoveryAlarm()
    {
        return (Boolean)getProperty("HadDiscoveryAlarm");
    }

    public void setHadDiscoveryAlarm(Boolean hadDiscoveryAlarm)
        throws DelphiException
    {
        setProperty("HadDiscoveryAlarm", hadDiscoveryAlarm);
    }

    public Integer getInfoAlarms()
    {
        return (Integer)getProperty("InfoAlarms");
    }

    public void setInfoAlarms(Integer infoAlarms)
        throws DelphiException
    {
        setProperty("InfoAlarms", infoAlarms);
    }

    public Integer getMajorAlarms()
    {
        return (Integer)getProperty("MajorAlarms");
    }

    public void setMajorAlarms(Integer majorAlarms)
        throws DelphiException
    {
        setProperty("MajorAlarms", majorAlarms);
    }

    public Short getManagementState()
    {
        return (Short)getProperty("ManagementState");
    }

    public String getManagementStateValue()
    {
        // Looks up by the code's decimal text: a stored 3 becomes key "3" and yields "Managed -
        // Missing". toString is called directly, so the property must be set. A code missing from
        // the table yields null.
        return (String)ManagementStateMap.get(getManagementState().toString());
    }

    public void setManagementState(Short managementState)
        throws DelphiException
    {
        // Null skips the check so the property can be cleared. Otherwise the code's text must be a
        // table key: 4 is stored, while 5 throws InvalidValueException and setProperty is never
        // reached.
        if(managementState != null && !ManagementStateMap.containsKey(managementState.toString()))
            throw new InvalidValueException();
        else
            setProperty("ManagementState", managementState);
    }

    public Integer getMaxInstalledProcessorSpeed()
    {
        return (Integer)getProperty("MaxInstalledProcessorSpeed");
    }

    public void setMaxInstalledProcessorSpeed(Integer maxInstalledProcessorSpeed)
        throws DelphiException
    {
        setProperty("MaxInstalledProcessorSpeed", maxInstalledProcessorSpeed);
    }

    public Integer getMinorAlarms()
    {
        return (Integer)getProperty("MinorAlarms");
    }

    public void setMinorAlarms(Integer minorAlarms)
        throws DelphiException
    {
        setProperty("MinorAlarms", minorAlarms);
    }

    public Integer getNumInstalledProcessors()
    {
        return (Integer)getProperty("NumInstalledProcessors");
    }

    public void setNumInstalledProcessors(Integer numInstalledProcessors)
        throws DelphiException
    {
        setProperty("NumInstalledProcessors", numInstalledProcessors);
    }

    public String getOSType()
    {
        return (String)getProperty("OSType");
    }

    public void setOSType(String osType)
        throws DelphiException
    {
        setProperty("OSType", osType);
    }

    public String getOSVersion()
    {
        return (String)getProperty("OSVersion");
    }

    public void setOSVersion(String osVersion)
        throws DelphiException
    {
        setProperty("OSVersion", osVersion);
    }

    public BigInteger getRAM()
    {
        // RAM is held as a BigInteger, so its size is not limited to the long range.
        return (BigInteger)getProperty("RAM");
    }

    public void setRAM(BigInteger ram)
        throws DelphiException
    {
        setProperty("RAM", ram);
    }

    public Boolean getScanNowInProgress()
    {
        return (Boolean)getProperty("ScanNowInProgress");
    }

    public void setScanNowInProgress(Boolean scanNowInProgress)
        throws DelphiException
    {
        setProperty("ScanNowInProgress", scanNowInProgress);
    }

    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime)
        throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

    /**
     * Keys are the decimal text of the codes below, not Short objects, because both the getter and
     * the setter look up by toString(). A new state needs both a constant and a matching put in
     * the static block.
     */
    protected static HashMap ManagementStateMap = new HashMap();
    public static final short MANAGEMENTSTATE_Discovered = 0;
    public static final short MANAGEMENTSTATE_Unmanaged = 1;
    public static final short MANAGEMENTSTATE_Managed = 2;
    public static final short MANAGEMENTSTATE_Managed_Missing = 3;
    public static final short MANAGEMENTSTATE_Deleted = 4;

    static 
    {
        // Runs once at class load, so validation in setManagementState always sees the full table.
        ManagementStateMap.put("0", "Discovered");
        ManagementStateMap.put("1", "Unmanaged");
        ManagementStateMap.put("2", "Managed");
        ManagementStateMap.put("3", "Managed - Missing");
        ManagementStateMap.put("4", "Deleted");
    }
}
