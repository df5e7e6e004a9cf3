package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Auto Generated class. This class models a zone group
 * (a group of zones).
 */
public class RM_ZoneGroup_BASE extends RM_AbstractGroup
{
    /**
     * Constructor for RM_ZoneGroup_BASE using the given delphi instance
     * @param delphi Delphi instance to be used
     */
    public RM_ZoneGroup_BASE(Delphi delphi)
    {
        // Every instance made through these public constructors uses this class name.
        this("StorEdge_RM_ZoneGroup", delphi);
    }

    /**
     * Constructor for RM_ZoneGroup_BASE without a delphi instance
     */
    public RM_ZoneGroup_BASE()
    {
        this("StorEdge_RM_ZoneGroup", null);
    }

    /**
     * Constructor
     * 
     * @param className Name of class to use
     * @param delphi Delphi instance to be used
     */

    protected RM_ZoneGroup_BASE(String className, Delphi delphi)
    {
        // No key names are added at this level, so the key comes only from what the superclass
        // registered.
        super(className, delphi);
        //turns on key observation
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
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
}
