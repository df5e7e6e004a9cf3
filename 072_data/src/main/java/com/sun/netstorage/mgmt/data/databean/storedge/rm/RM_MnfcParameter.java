/*
 * Typed parameter bean extending RM_Parameter that holds array, port and device details plus a
 * proxy host and an update time. Each value is stored through the inherited setProperty and read
 * back by casting getProperty under a fixed key.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_MnfcParameter
    extends RM_Parameter 
{

    /* Constructors */

    public RM_MnfcParameter(Delphi delphi)
    {
        this("StorEdge_RM_MnfcParameter", delphi);
    }

    public RM_MnfcParameter()
    {
        // Leaves the Delphi null, and passes the same class name as the one-argument constructor,
        // so both build the same kind of bean.
        this("StorEdge_RM_MnfcParameter", null);
    }

    protected RM_MnfcParameter(String className, Delphi delphi)
    {
        super(className, delphi);
        // These two assignments follow super, so they overwrite anything the superclass
        // constructor set for the same fields.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /* Getter and Setter Methods */

    public String [] getArrayPortWWN()
    {
        // The array getters return whatever array was stored, cast from Object, so a stored value
        // of another type raises ClassCastException.
        return (String [])getProperty("ArrayPortWWN");
    }

    public void setArrayPortWWN(String [] value)
        throws DelphiException
    {
        // The setter declares DelphiException, so callers must handle a rejection from
        // setProperty, because no check is done here.
        setProperty("ArrayPortWWN", value);
    }

    public String getArrayWWN()
    {
        return (String)getProperty("ArrayWWN");
    }

    public void setArrayWWN(String value)
        throws DelphiException
    {
        setProperty("ArrayWWN", value);
    }

    public String getDevicePath()
    {
        return (String)getProperty("DevicePath");
    }

    public void setDevicePath(String value)
        throws DelphiException
    {
        setProperty("DevicePath", value);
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

    public String [] getHBAPortWWN()
    {
        return (String [])getProperty("HBAPortWWN");
    }

    public void setHBAPortWWN(String [] value)
        throws DelphiException
    {
        setProperty("HBAPortWWN", value);
    }

    public String getProxyHost()
    {
        return (String)getProperty("ProxyHost");
    }

    public void setProxyHost(String value)
        throws DelphiException
    {
        setProperty("ProxyHost", value);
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
