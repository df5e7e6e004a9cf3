/*
 * Typed bean for a database file, extending RM_DatabaseFile, with alarm counters by severity, scan
 * and discovery flags, a table space and an update time, all stored through the inherited property
 * calls. ManagementState is the one validated field. A static map from the decimal text of each
 * code to its label backs both the check in setManagementState and the lookup in
 * getManagementStateValue. The MANAGEMENTSTATE constants give the same codes as shorts.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

public class RM_OracleDBFile
    extends RM_DatabaseFile 
{

    /* Constructors */

    public RM_OracleDBFile(Delphi delphi)
    {
        this("StorEdge_RM_OracleDBFile", delphi);
    }

    public RM_OracleDBFile()
    {
        this("StorEdge_RM_OracleDBFile", null);
    }

    protected RM_OracleDBFile(String className, Delphi delphi)
    {
        // Subclasses supply their own class name here; the assignments below run after super and
        // take precedence over anything it set.
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /* Getter and Setter Methods */

    public Integer getCriticalAlarms()
    {
        // Alarm counts travel as Integer objects, so the cast fails if another number type, such
        // as Short, was stored under this key.
        return (Integer)getProperty("CriticalAlarms");
    }

    public void setCriticalAlarms(Integer value)
        throws DelphiException
    {
        setProperty("CriticalAlarms", value);
    }

    public Integer getDownAlarms()
    {
        return (Integer)getProperty("DownAlarms");
    }

    public void setDownAlarms(Integer value)
        throws DelphiException
    {
        setProperty("DownAlarms", value);
    }

    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String value)
        throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String value)
        throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    public Boolean getHadDiscoveryAlarm()
    {
        return (Boolean)getProperty("HadDiscoveryAlarm");
    }

    public void setHadDiscoveryAlarm(Boolean value)
        throws DelphiException
    {
        setProperty("HadDiscoveryAlarm", value);
    }

    public Boolean getIncludeAsData()
    {
        return (Boolean)getProperty("IncludeAsData");
    }

    public void setIncludeAsData(Boolean value)
        throws DelphiException
    {
        setProperty("IncludeAsData", value);
    }

    public Integer getInfoAlarms()
    {
        return (Integer)getProperty("InfoAlarms");
    }

    public void setInfoAlarms(Integer value)
        throws DelphiException
    {
        setProperty("InfoAlarms", value);
    }

    public Integer getMajorAlarms()
    {
        return (Integer)getProperty("MajorAlarms");
    }

    public void setMajorAlarms(Integer value)
        throws DelphiException
    {
        setProperty("MajorAlarms", value);
    }

    /**
     * Keys are the string forms of the codes, "0" to "4", because both lookups go through
     * Short.toString. The map is static, mutable and protected, so an entry added by a subclass
     * widens what every instance accepts.
     */
    protected static HashMap ManagementStateMap = new HashMap();
    static 
    {
        ManagementStateMap.put("0", "Discovered");
        ManagementStateMap.put("1", "Unmanaged");
        ManagementStateMap.put("2", "Managed");
        ManagementStateMap.put("3", "Managed - Missing");
        ManagementStateMap.put("4", "Deleted");
    }
    /**
     * These constants equal the map keys as numbers; box them as Short to pass them to
     * setManagementState.
     */
    public static final short MANAGEMENTSTATE_Discovered = 0; 
    public static final short MANAGEMENTSTATE_Unmanaged = 1; 
    public static final short MANAGEMENTSTATE_Managed = 2; 
    public static final short MANAGEMENTSTATE_Managed_Missing = 3; 
    public static final short MANAGEMENTSTATE_Deleted = 4; 

    public Short getManagementState()
    {
        return (Short)getProperty("ManagementState");
    }

    public String getManagementStateValue()
    {
        // Converts the stored Short to text and looks it up: 3 becomes "3" and yields "Managed -
        // Missing". A code outside the map gives null. The state must be set before calling, since
        // toString cannot be called on a null Short.
        return (String)ManagementStateMap.get(getManagementState().toString());
    }

    public void setManagementState(Short value)
        throws DelphiException
    {
        // A null value skips validation and is passed to setProperty unchecked.
        if (value != null)
        {
            if (!ManagementStateMap.containsKey(value.toString()))
            {
                // For example, 5 gives "5", which is not a key, so the exception is thrown before
                // setProperty and the stored state stays as it was.
                throw new InvalidValueException();
            }
        }
        setProperty("ManagementState", value);
    }

    public Integer getMinorAlarms()
    {
        return (Integer)getProperty("MinorAlarms");
    }

    public void setMinorAlarms(Integer value)
        throws DelphiException
    {
        setProperty("MinorAlarms", value);
    }

    public Boolean getScanNowInProgress()
    {
        return (Boolean)getProperty("ScanNowInProgress");
    }

    public void setScanNowInProgress(Boolean value)
        throws DelphiException
    {
        setProperty("ScanNowInProgress", value);
    }

    public String getTableSpace()
    {
        return (String)getProperty("TableSpace");
    }

    public void setTableSpace(String value)
        throws DelphiException
    {
        setProperty("TableSpace", value);
    }

    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date value)
        throws DelphiException
    {
        setProperty("UpdateTime", value);
    }

}
