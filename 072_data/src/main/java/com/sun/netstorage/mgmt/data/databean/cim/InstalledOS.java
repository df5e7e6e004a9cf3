package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *  InstalledOS
 *
 *  Version: 0.49
 */
public class InstalledOS
    extends SystemComponent
{

    //
    // Instance data
    //

    //
    // Property PrimaryOS: PrimaryOS is a boolean indicating, if true, that 
    // this operating system is the primary OS installed/running on the 
    // ComputerSystem.
    //

    //
    // Constructors
    //

    /**
     *  InstalledOS Constructor
     */
    public InstalledOS(Delphi delphi)
    {
        this("CIM_InstalledOS", delphi);

    }

    /**
     *  InstalledOS Constructor
     */
    public InstalledOS()
    {
        // A null Delphi is passed through to the superclass unchanged; this constructor never
        // supplies one.
        this("CIM_InstalledOS", null);

    }

    // Constructor to be used by child classes.
    protected InstalledOS( String className, Delphi delphi )
    {
        super(className, delphi);

        // Initialize keyNames
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

    //
    // Property access methods
    //

    /**
     *  Method to access property ESMClassName.
     */
    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    /**
     *  Method to set property ESMClassName.
     */
    public void setESMClassName(String value) throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    /**
     *  Method to access property ESMObjectPath.
     */
    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     *  Method to set property ESMObjectPath.
     */
    public void setESMObjectPath(String value) throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    /**
     *  Method to access property PrimaryOS.
     *  PrimaryOS is a boolean indicating, if true, that this operating 
     *  system is the primary OS installed/running on the ComputerSystem.
     */
    public Boolean getPrimaryOS()
    {
        return (Boolean)getProperty("PrimaryOS");
    }

    /**
     *  Method to set property PrimaryOS.
     */
    public void setPrimaryOS(Boolean value) throws DelphiException
    {
        setProperty("PrimaryOS", value);
    }

    /**
     *  Method to access property UpdateTime.
     */
    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    /**
     *  Method to set property UpdateTime.
     */
    public void setUpdateTime(Date value) throws DelphiException
    {
        setProperty("UpdateTime", value);
    }

    //
    // Non-property methods
    //

    /**
     *  Method to get/set GroupComponent.
     */
    public Object getGroupComponent()
    {
        // The declared return type is Object while the value is cast to ComputerSystem, so a
        // stored value of another type throws ClassCastException here.
        return (ComputerSystem)getProperty("GroupComponent");
    }

    /**
     * Unlike the property setters, this setter declares no DelphiException.
     */
    public void setGroupComponent(ComputerSystem value)
    {
        setProperty("GroupComponent", value);
    }

    /**
     *  Method to get/set PartComponent.
     */
    public Object getPartComponent()
    {
        // The cast to OperatingSystem makes a wrongly typed stored value fail here rather than in
        // the caller.
        return (OperatingSystem)getProperty("PartComponent");
    }

    public void setPartComponent(OperatingSystem value)
    {
        setProperty("PartComponent", value);
    }

}
