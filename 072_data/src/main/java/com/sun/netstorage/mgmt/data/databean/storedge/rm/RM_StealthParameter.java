package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.util.Date;

/**
 * Data bean for StorEdge_RM_StealthParameter. It holds the connection settings for a target host:
 * host, protocol, user names, passwords and OS type.
 */
public class RM_StealthParameter
    extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter
{

    /**
     * Uses the default CIM class name.
     */
    public
    RM_StealthParameter(com.sun.netstorage.mgmt.data.databean.Delphi delphi)
    {
        this("StorEdge_RM_StealthParameter", delphi);
    }

    /**
     * Builds the bean with no Delphi attached.
     */
    public
    RM_StealthParameter()
    {
        this("StorEdge_RM_StealthParameter", null);
    }

    /**
     *  INTERNAL USE ONLY 
     * <p>
     * @param String CIM Class name for this class, to be passed to superclass
     *               constructors
     */
    protected
    RM_StealthParameter(String className,
                              com.sun.netstorage.mgmt.data.databean.Delphi
                                  delphi)
    {
        // The superclass must be built first so the property store exists before the flags are
        // set.
        super(className, delphi);
        // This subclass adds no key properties of its own.
        keyNamesInitialized = true;
          // Keep this version tag in step with the other beans in this package.
          m_BeanVersion = "0.49";
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * Existing CIM class name. Provides backward compatibility to existing
     * subclasses
     *
     * @return String CIM class name for the subclass supporting this extended
     * property
     */
    public
    String
    getESMClassName()
    {
        return (String) getProperty("ESMClassName");
    }

    /**
     * Existing CIM class name. Provides backward compatibility to existing
     * subclasses
     *
     * @param String CIM class name for the subclass supporting this extended
     * property
     */
    public
    void
    setESMClassName(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ESMClassName", value);
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Logical Object Path of this class in the emulated provider instance (ESM)
     *
     * @return String logical path for this object
     */
    public
    String
    getESMObjectPath()
    {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Logical Object Path of this class in the emulated provider instance (ESM)
     *
     * @param String logical path for this object
     */
    public
    void
    setESMObjectPath(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * operating system type of the host.
     * <p>
     * @return String
     */
    public
    String
    getOSType()
    {
        // Returns null when unset.
        return (String) getProperty("OSType");
    }

    /**
     * operating system type of the host.
     * <p>
     * @param String
     */
    public
    void
    setOSType(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("OSType", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * password on this host for agent to log on
     * <p>
     * @return String
     */
    public
    String
    getPassword()
    {
        // Stored and returned as a plain String property like any other value.
        return (String) getProperty("Password");
    }

    /**
     * password on this host for agent to log on
     * <p>
     * @param String
     */
    public
    void
    setPassword(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("Password", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * privileged password on this target host
     * <p>
     * @return String
     */
    public
    String
    getPrivPassword()
    {
        // Returns null when unset.
        return (String) getProperty("PrivPassword");
    }

    /**
     * privileged password on this target host
     * <p>
     * @param String
     */
    public
    void
    setPrivPassword(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("PrivPassword", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * user name with password privilege on this target host
     * <p>
     * @return String
     */
    public
    String
    getPrivUserName()
    {
        // Returns null when unset.
        return (String) getProperty("PrivUserName");
    }

    /**
     * user name with password privilege on this target host
     * <p>
     * @param String
     */
    public
    void
    setPrivUserName(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("PrivUserName", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * Protocol to use for target connection
     * <p>
     * @return String
     */
    public
    String
    getProtocol()
    {
        // Returns null when unset.
        return (String) getProperty("Protocol");
    }

    /**
     * Protocol to use for target connection
     * <p>
     * @param String
     */
    public
    void
    setProtocol(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("Protocol", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * host name, or ip address
     * <p>
     * @return String
     */
    public
    String
    getTargetHost()
    {
        // No format check is made; any String, or null, is accepted.
        return (String) getProperty("TargetHost");
    }

    /**
     * host name, or ip address
     * <p>
     * @param String
     */
    public
    void
    setTargetHost(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("TargetHost", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Date
     */
    public
    Date
    getUpdateTime()
    {
        // Returns null when unset.
        return (Date) getProperty("UpdateTime");
    }

    /**
     * @param Date
     */
    public
    void
    setUpdateTime(Date value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("UpdateTime", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * logon user name on this host for agent to log on
     * <p>
     * @return String
     */
    public
    String
    getUserName()
    {
        // Returns null when unset.
        return (String) getProperty("UserName");
    }

    /**
     * logon user name on this host for agent to log on
     * <p>
     * @param String
     */
    public
    void
    setUserName(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("UserName", value);
    }


}
