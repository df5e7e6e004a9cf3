package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Auto Generated class. This class represents an instance of RM_History
 * classes.  It holds ESM specific properties of the instances
 */
public class RM_VolumeHistory extends RM_History
{
    /**
     * Constructor for RM_VolumeHistory using the given delphi instance
     * @param delphi Delphi instance to be used
     */
    public RM_VolumeHistory(Delphi delphi)
    {
        this("StorEdge_RM_VolumeHistory", delphi);
    }

    /**
     * Constructor for RM_VolumeHistory without a delphi instance
     */
    public RM_VolumeHistory()
    {
        this("StorEdge_RM_VolumeHistory", null);
    }

    /**
     * Constructor
     * 
     * @param className Name of class to use
     * @param delphi Delphi instance to be used
     */

    protected RM_VolumeHistory(String className, Delphi delphi)
    {
        super(className, delphi);
        // Same key layout as the volume group history, except the third key is the volume path
        // rather than the group path.
        keyNames.add("ConsolidationType");
        keyNames.add("LastScanTime");
        keyNames.add("VolumeESMOP");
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
        // LastScanTime is part of the key; each distinct scan time gives its own history entry for
        // the volume.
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
     * getVolumeESMOP
     *
     * @return String - Retrieves the VolumeESMOP property
     */
    public String getVolumeESMOP()
    {
        // This value is one of the key properties and, with the scan time and consolidation type,
        // picks out a single history row.
        return((String)(getProperty("VolumeESMOP")));
    }

    /**
     * setVolumeESMOP
     *
     * @param volumeESMOP - sets the VolumeESMOP property, String
     * @throws DelphiException - setProperty may throw this exception
     */
    public void setVolumeESMOP(String volumeESMOP)
      throws DelphiException
    {
        setProperty("VolumeESMOP", volumeESMOP);
    }
}
