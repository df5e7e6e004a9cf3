package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *  InstalledSoftwareElement
 *
 *  Version: 0.49
 */
public class InstalledSoftwareElement
    extends BaseDataBean
{

    //
    // Constructors
    //

    /**
     *  InstalledSoftwareElement Constructor
     */
    public InstalledSoftwareElement(Delphi delphi)
    {
        this("CIM_InstalledSoftwareElement", delphi);

    }

    /**
     *  InstalledSoftwareElement Constructor
     */
    public InstalledSoftwareElement()
    {
        this("CIM_InstalledSoftwareElement", null);

    }

    // Constructor to be used by child classes.
    protected InstalledSoftwareElement( String className, Delphi delphi )
    {
        super(className, delphi);

        // Initialize keyNames
        keyNames.add("Software");
        keyNames.add("System");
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
     *  Method to get/set Software.
     */
    public Object getSoftware()
    {
        // This casts to SoftwareElement although the method returns Object, so a wrongly typed
        // stored value fails here.
        return (SoftwareElement)getProperty("Software");
    }

    public void setSoftware(SoftwareElement value)
    {
        setProperty("Software", value);
    }

    /**
     *  Method to get/set System.
     */
    public Object getSystem()
    {
        // The System reference is typed as ComputerSystem, so any other System subtype stored here
        // throws ClassCastException.
        return (ComputerSystem)getProperty("System");
    }

    public void setSystem(ComputerSystem value)
    {
        setProperty("System", value);
    }

}
