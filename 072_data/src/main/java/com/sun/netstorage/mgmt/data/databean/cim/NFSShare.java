package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * The name of a FileShare that is available for NFSMounts from remote computer
 * systems.<p>
 *
 * Refer to FileShare class for more details about the features of a FileShare
 * that are independent of the protocol used for remote access.
 */
public class NFSShare extends FileShare
{
    //========================================================================
    //========================================================================
    /**
     * Constructor
     * @param delphi the Delphi instance this databean uses
     */
    public NFSShare(Delphi delphi)
    {
        // Binds this bean to the CIM_NFSShare class name; subclasses pass their own name through
        // the protected constructor.
        this("CIM_NFSShare", delphi);
    }

    /**
     * Constructor
     */
    public NFSShare ()
    {
        // Builds the bean with no Delphi instance, passing null for the Delphi argument.
        this("CIM_NFSShare", null);
    }

    /**
     * Constructor
     * @param classname specify the classname this databean is representing
     * @param bean the Delphi instance this databean uses
     */
    protected NFSShare(String classname, Delphi bean)
    {
        super(classname, bean);
        // Adds Name to the key names received from FileShare, so Name takes part in identifying
        // the share.
        keyNames.add("Name");
        keyNamesInitialized = true;

        // Assigned after the super call, so this version replaces the one set by the parent
        // constructor.
        m_BeanVersion = "0.49";
    }
    //========================================================================
    //========================================================================

    public String getESMClassName()
    {
        return ((String)getProperty("ESMClassName"));
    }
    public void setESMClassName(String val) throws DelphiException
    {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath()
    {
        return ((String)getProperty("ESMObjectPath"));
    }
    public void setESMObjectPath(String val) throws DelphiException
    {
        setProperty("ESMObjectPath", val);
    }

    public String getName()
    {
        return ((String)getProperty("Name"));
    }
    public void setName(String val) throws DelphiException
    {
        // Changing Name changes a key property, and with it the identity of this share instance.
        setProperty("Name", val);
    }

    public Date getUpdateTime()
    {
        return ((Date)getProperty("UpdateTime"));
    }
    public void setUpdateTime(Date val) throws DelphiException
    {
        setProperty("UpdateTime", val);
    }

//==============================================================================
}
