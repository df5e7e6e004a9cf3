package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.DeviceAccessedByFile;

import java.util.Date;

/**
 * Auto Generated class. This class represents the relationship
 * between RM_DatabaseFile and RM_StorageVolume. This class provides all the
 * props that exist in the relationship.
 */
public class RM_VolumeAccessedByFile extends DeviceAccessedByFile
{
    /**
     * Constructor for RM_VolumeAccessedByFile using the given delphi instance
     * @param delphi Delphi instance to be used
     */
    public RM_VolumeAccessedByFile(Delphi delphi)
    {
        // The class name string is passed up to the superclass and must match the name the
        // persistence layer knows this bean by; the no-argument constructor repeats the same
        // literal.
        this("StorEdge_RM_VolumeAccessedByFile", delphi);
    }

    /**
     * Constructor for RM_VolumeAccessedByFile without a delphi instance
     */
    public RM_VolumeAccessedByFile()
    {
        this("StorEdge_RM_VolumeAccessedByFile", null);
    }

    /**
     * Constructor
     * 
     * @param className Name of class to use
     * @param delphi Delphi instance to be used
     */

    protected RM_VolumeAccessedByFile(String className, Delphi delphi)
    {
        // The superclass constructor runs first, so the keys added below come after any key names
        // the superclass may already have registered.
        super(className, delphi);
        // Antecedent and Dependent together form the key of this relationship, so two instances
        // with the same file and volume identify the same row.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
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

    /**
     * getAntecedent
     *
     * @return RM_DatabaseFile - Retrieves the antecedent of this relationship
     */
    public Object getAntecedent()
    {
        // The declared return type is Object, but the value is cast to RM_DatabaseFile, so a
        // stored value of another type throws ClassCastException here.
        return((RM_DatabaseFile)(getProperty("Antecedent")));
    }

    /**
     * setAntecedent
     *
     * @param dir - Sets the antecedent of this relationship
     */
    public void setAntecedent(RM_DatabaseFile dir)
    {
        // Unlike the other setters, this one declares no DelphiException.
        setProperty("Antecedent", dir);
    }

    /**
     * getDependent
     *
     * @return RM_StorageVolume - Retrieves the dependent of this relationship
     */
    public Object getDependent()
    {
        // Cast to RM_StorageVolume; a null property comes back as null, any other type fails with
        // ClassCastException.
        return((RM_StorageVolume)(getProperty("Dependent")));
    }

    /**
     * setDependent
     *
     * @param sv - Sets the dependent of this relationship
     */
    public void setDependent(RM_StorageVolume sv)
    {
        setProperty("Dependent", sv);
    }
}
