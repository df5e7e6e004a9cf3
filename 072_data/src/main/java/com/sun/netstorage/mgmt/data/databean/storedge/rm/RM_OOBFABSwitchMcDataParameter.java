/*
 * Typed parameter bean for an out-of-band fabric switch, extending RM_Parameter, whose getters
 * cast what getProperty returns and whose setters hand values straight to setProperty. Address,
 * login and password each appear both as one String and as a String array under separate keys. A
 * primaryIpAddr field sits next to them.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_OOBFABSwitchMcDataParameter
    extends RM_Parameter 
{

    /* Constructors */

    public RM_OOBFABSwitchMcDataParameter(Delphi delphi)
    {
        this("StorEdge_RM_OOBFABSwitchMcDataParameter", delphi);
    }

    public RM_OOBFABSwitchMcDataParameter()
    {
        // Passes a null Delphi along with the same class name that the one-argument constructor
        // uses.
        this("StorEdge_RM_OOBFABSwitchMcDataParameter", null);
    }

    protected RM_OOBFABSwitchMcDataParameter(String className, Delphi delphi)
    {
        super(className, delphi);
        // Assigned after super, so these values win over any set by the superclass constructor.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /* Getter and Setter Methods */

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

    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date value)
        throws DelphiException
    {
        setProperty("UpdateTime", value);
    }

    public String getIpAddr()
    {
        // The key text is lower-case ipAddr, not the accessor's capitalised form, so the strings
        // here cannot be derived from the method names.
        return (String)getProperty("ipAddr");
    }

    public void setIpAddr(String value)
        throws DelphiException
    {
        setProperty("ipAddr", value);
    }

    public String [] getIpAddrs()
    {
        return (String [])getProperty("ipAddrs");
    }

    public void setIpAddrs(String [] value)
        throws DelphiException
    {
        // Stored separately from ipAddr: writing the array leaves the single value untouched, and
        // no code here keeps them in step.
        setProperty("ipAddrs", value);
    }

    public String getLogin()
    {
        return (String)getProperty("login");
    }

    public void setLogin(String value)
        throws DelphiException
    {
        setProperty("login", value);
    }

    public String [] getLogins()
    {
        return (String [])getProperty("logins");
    }

    public void setLogins(String [] value)
        throws DelphiException
    {
        setProperty("logins", value);
    }

    public String getPassword()
    {
        return (String)getProperty("password");
    }

    public void setPassword(String value)
        throws DelphiException
    {
        // Stored like any other String property; this class neither checks nor transforms it.
        setProperty("password", value);
    }

    public String [] getPasswords()
    {
        return (String [])getProperty("passwords");
    }

    public void setPasswords(String [] value)
        throws DelphiException
    {
        setProperty("passwords", value);
    }

    public String getPrimaryIpAddr()
    {
        return (String)getProperty("primaryIpAddr");
    }

    public void setPrimaryIpAddr(String value)
        throws DelphiException
    {
        // Kept under its own key, distinct from both ipAddr and ipAddrs.
        setProperty("primaryIpAddr", value);
    }

}
