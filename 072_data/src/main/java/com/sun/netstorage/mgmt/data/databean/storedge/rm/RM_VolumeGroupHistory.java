package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Auto Generated class. This class represents an instance of RM_History
 * classes.  It holds ESM specific properties of the instances
 */
public class RM_VolumeGroupHistory extends RM_History
{
    /**
     * Constructor for RM_VolumeGroupHistory using the given delphi instance
     * @param delphi Delphi instance to be used
     */
    public RM_VolumeGroupHistory(Delphi delphi)
    {
        // Subclasses can pass another class name through the protected constructor; this public
        // one always uses the volume group history class.
        this("StorEdge_RM_VolumeGroupHistory", delphi);
    }

    /**
     * Constructor for RM_VolumeGroupHistory without a delphi instance
     */
    public RM_VolumeGroupHistory()
    {
        this("StorEdge_RM_VolumeGroupHistory", null);
    }

    /**
     * Constructor
     * 
     * @param className Name of class to use
     * @param delphi Delphi instance to be used
     */

    protected RM_VolumeGroupHistory(String className, Delphi delphi)
    {
        super(className, delphi);
        // A history row is keyed by consolidation type, scan time and the volume group path, so
        // each scan of each group can hold one row per consolidation type.
        keyNames.add("ConsolidationType");
        keyNames.add("LastScanTime");
        keyNames.add("VolumeGroupESMOP");
        //turns on key observation
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * getConsolidationType
     *
     * @return String - Retrieves the consolidation type
     */
    public String getConsolidationType()
    {
        return((String)(getProperty("ConsolidationType")));
    }

    /**
     * setConsolidationType
     *
     * @param consolidationType sets the consolidation type, String
     * @throws DelphiException - setProperty may throw this exception
     */
    public void setConsolidationType(String consolidationType)
      throws DelphiException
    {
        setProperty("ConsolidationType", consolidationType);
    }

    /**
     * getESMClassName
     *
     * @return String - Retrieve class name of ESM and pass it as a string
     */
    public String getESMClassName()
    {
        return((String)(getProperty("ESMClassName")));
    }

    /**
     * setESMClassName
     *
     * @param esmClassName - set the class name of ESM to this bean, String
     * @throws DelphiException - setProperty may throw this exception
     */
    public void setESMClassName(String esmClassName)
      throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * getESMObjectPath
     *
     * @return String - Retrieve object path of ESM and pass it as a string
     */
    public String getESMObjectPath()
    {
        return((String)(getProperty("ESMObjectPath")));
    }

    /**
     * setESMObjectPath
     *
     * @param esmObjectPath - set the object path of ESM to this bean, String
     * @throws DelphiException - setProperty may throw this exception
     */
    public void setESMObjectPath(String esmObjectPath)
      throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * getIsConsolidated
     *
     * @return Boolean - to denote the data is consolidated or not
     */
    public Boolean getIsConsolidated()
    {
        return((Boolean)(getProperty("IsConsolidated")));
    }

    /**
     * setIsConsolidated
     *
     * @param isConsolidated to denote data consolidation  value, Boolean
     * @throws DelphiException - setProperty may throw this exception
     */
    public void setIsConsolidated(Boolean isConsolidated)
      throws DelphiException
    {
        setProperty("IsConsolidated", isConsolidated);
    }

    /**
     * getLastScanTime
     *
     * @return Date - Retrieves the last scan time stamp
     */
    public Date getLastScanTime()
    {
        // LastScanTime is part of the key, so changing it through the setter refers to a different
        // history row.
        return((Date)(getProperty("LastScanTime")));
    }

    /**
     * setLastScanTime
     *
     * @param lastScanTime - sets the last scan time stamp in to the bean, Date
     * @throws DelphiException - setProperty may throw this exception
     */
    public void setLastScanTime(Date lastScanTime)
      throws DelphiException
    {
        setProperty("LastScanTime", lastScanTime);
    }

    /**
     * getUpdateTime
     *
     * @return Date - Retrieves the date and time of the update, Date
     */
    public Date getUpdateTime()
    {
        return((Date)(getProperty("UpdateTime")));
    }

    /**
     * setUpdateTime
     *
     * @param updateTime - sets the update time of the date into the bean, Date
     * @throws DelphiException - setProperty may throw this exception
     */
    public void setUpdateTime(Date updateTime)
      throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

    /**
     * getVolumeGroupESMOP
     *
     * @return String - Retrieves the VolumeGroupESMOP property
     */
    public String getVolumeGroupESMOP()
    {
        // This value is one of the key properties added in the constructor.
        return((String)(getProperty("VolumeGroupESMOP")));
    }

    /**
     * setVolumeGroupESMOP
     *
     * @param volumeGroupESMOP - sets the VolumeGroupESMOP property, String
     * @throws DelphiException - setProperty may throw this exception
     */
    public void setVolumeGroupESMOP(String volumeGroupESMOP)
      throws DelphiException
    {
        setProperty("VolumeGroupESMOP", volumeGroupESMOP);
    }
}
