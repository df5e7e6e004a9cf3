package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.math.BigInteger;
import java.util.Date;

/**
 * The NFS class is used to represent the specifics of being a mount of a
 * NetworkedFileSystem, using the Network File System (NFS) protocol. It is
 * derived from RemoteFileSystem.
 */
public class NFS extends RemoteFileSystem
{
    //========================================================================
    //========================================================================
    /**
     * Constructor
     * @param delphi the Delphi instance this databean uses
     */
    public NFS(Delphi delphi)
    {
        // Binds this bean to the CIM_NFS class name; subclasses pass their own name through the
        // protected constructor.
        this("CIM_NFS", delphi);
    }

    /**
     * Constructor
     */
    public NFS ()
    {
        // Builds the bean with no Delphi instance, passing null for the Delphi argument.
        this("CIM_NFS", null);
    }

    /**
     * Constructor
     * @param classname specify the classname this databean is representing
     * @param bean the Delphi instance this databean uses
     */
    protected NFS(String classname, Delphi bean)
    {
        super(classname, bean);

        // NFS adds no key names of its own, so the keys are whatever the RemoteFileSystem
        // constructor put in keyNames.
        keyNamesInitialized = true;

        // Assigned after the super call, so this version replaces the one set by the parent
        // constructor.
        m_BeanVersion = "0.49";
    }
    //========================================================================
    //========================================================================

    /**
     * Indicates whether attribute
     * caching is enabled. If enabled, a client machine will use cached
     * information about a remote FileSystem, if not enabled the client will
     * always ask the server for the current value.
     */
    public Boolean getAttributeCaching()
    {
        // Returns null when the property was never set, so callers should not unbox the result
        // directly.
        return ((Boolean)getProperty("AttributeCaching"));
    }
    /**
     * Indicates whether attribute
     * caching is enabled. If enabled, a client machine will use cached
     * information about a remote FileSystem, if not enabled the client will
     * always ask the server for the current value.
     */
    public void setAttributeCaching(Boolean val) throws DelphiException
    {
        setProperty("AttributeCaching", val);
    }

    /**
     * The maximum number of
     * seconds that attribute information for a directory is to be cached by a
     * client.
     */
    public Integer getAttributeCachingForDirectoriesMax()
    {
        // Value is in seconds; nothing here checks it against the matching minimum, so min greater
        // than max is accepted.
        return ((Integer)getProperty("AttributeCachingForDirectoriesMax"));
    }
    /**
     * The maximum number of
     * seconds that attribute information for a directory is to be cached by a
     * client.
     */
    public void setAttributeCachingForDirectoriesMax(Integer val) throws DelphiException
    {
        // No range check is made; negative values and a maximum below the minimum are stored as
        // given.
        setProperty("AttributeCachingForDirectoriesMax", val);
    }

    /**
     * The minimum number of
     * seconds that attribute information for a directory is to be cached by a
     * client.
     */
    public Integer getAttributeCachingForDirectoriesMin()
    {
        return ((Integer)getProperty("AttributeCachingForDirectoriesMin"));
    }
    /**
     * The minimum number of
     * seconds that attribute information for a directory is to be cached by a
     * client.
     */
    public void setAttributeCachingForDirectoriesMin(Integer val) throws DelphiException
    {
        // No range check is made; the minimum is not compared with
        // AttributeCachingForDirectoriesMax.
        setProperty("AttributeCachingForDirectoriesMin", val);
    }

    /**
     * The maximum number of
     * seconds that attribute information for a regular file is to be cached by
     * a client.
     */
    public Integer getAttributeCachingForRegularFilesMax()
    {
        return ((Integer)getProperty("AttributeCachingForRegularFilesMax"));
    }
    /**
     * The maximum number of
     * seconds that attribute information for a regular file is to be cached by
     * a client.
     */
    public void setAttributeCachingForRegularFilesMax(Integer val) throws DelphiException
    {
        // No range check is made; the maximum is not compared with
        // AttributeCachingForRegularFilesMin.
        setProperty("AttributeCachingForRegularFilesMax", val);
    }

    /**
     * The minimum number of
     * seconds that attribute information for a regular file is to be cached by
     * a client.
     */
    public Integer getAttributeCachingForRegularFilesMin()
    {
        return ((Integer)getProperty("AttributeCachingForRegularFilesMin"));
    }
    /**
     * The minimum number of
     * seconds that attribute information for a regular file is to be cached by
     * a client.
     */
    public void setAttributeCachingForRegularFilesMin(Integer val) throws DelphiException
    {
        // No range check is made; the minimum is not compared with
        // AttributeCachingForRegularFilesMax.
        setProperty("AttributeCachingForRegularFilesMin", val);
    }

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

    /**
     * If set to true, the mount operation occurs in the foreground.
     */
    public Boolean getForegroundMount()
    {
        return ((Boolean)getProperty("ForegroundMount"));
    }
    /**
     * If set to true, the mount operation occurs in the foreground.
     */
    public void setForegroundMount(Boolean val) throws DelphiException
    {
        setProperty("ForegroundMount", val);
    }

    /**
     * If set to true, the host waits until the NetworkedFileSystem becomes
     * available to mount and activate the NetworkedFileSystem.
     */
    public Boolean getHardMount()
    {
        return ((Boolean)getProperty("HardMount"));
    }
    /**
     * If set to true, the host waits until the NetworkedFileSystem becomes
     * available to mount and activate the NetworkedFileSystem.
     */
    public void setHardMount(Boolean val) throws DelphiException
    {
        setProperty("HardMount", val);
    }

    /**
     * Indicates when true that a user may interrupt a mount operation after it
     * has been initiated.
     */
    public Boolean getInterrupt()
    {
        return ((Boolean)getProperty("Interrupt"));
    }
    /**
     * Indicates when true that a user may interrupt a mount operation after it
     * has been initiated.
     */
    public void setInterrupt(Boolean val) throws DelphiException
    {
        setProperty("Interrupt", val);
    }

    /**
     * The number of times the mount command is to retry before giving up when
     * initiating attempts to mount a remote FileSystem.
     */
    public Integer getMountFailureRetries()
    {
        // Returns null when unset; a count of zero and an unset value are different states.
        return ((Integer)getProperty("MountFailureRetries"));
    }
    /**
     * The number of times the mount command is to retry before giving up when
     * initiating attempts to mount a remote FileSystem.
     */
    public void setMountFailureRetries(Integer val) throws DelphiException
    {
        setProperty("MountFailureRetries", val);
    }

    /**
     * The size of the read buffer in bytes.
     */
    public BigInteger getReadBufferSize()
    {
        // Held as BigInteger so byte sizes beyond the long range can be stored without overflow.
        return ((BigInteger)getProperty("ReadBufferSize"));
    }
    /**
     * The size of the read buffer in bytes.
     */
    public void setReadBufferSize(BigInteger val) throws DelphiException
    {
        setProperty("ReadBufferSize", val);
    }

    /**
     * The maximum number of
     * retransmissions before generating an error at the mount.
     */
    public Integer getRetransmissionAttempts()
    {
        return ((Integer)getProperty("RetransmissionAttempts"));
    }
    /**
     * The maximum number of
     * retransmissions before generating an error at the mount.
     */
    public void setRetransmissionAttempts(Integer val) throws DelphiException
    {
        setProperty("RetransmissionAttempts", val);
    }

    /**
     * The time duration in tenths of a second the initial retransmission is to
     * wait for a response from a server.
     */
    public Long getRetransmissionTimeout()
    {
        // Units are tenths of a second, so 15 stands for 1.5 seconds.
        return ((Long)getProperty("RetransmissionTimeout"));
    }
    /**
     * The time duration in tenths of a second the initial retransmission is to
     * wait for a response from a server.
     */
    public void setRetransmissionTimeout(Long val) throws DelphiException
    {
        // Value is in tenths of a second; for example, 30 means 3 seconds. No range check is made.
        setProperty("RetransmissionTimeout", val);
    }

    /**
     * Denotes the port number for the FileSystem server.
     */
    public Long getServerCommunicationPort()
    {
        // Held as a Long and stored without range checks, so values outside the usual 0 to 65535
        // port range are accepted.
        return ((Long)getProperty("ServerCommunicationPort"));
    }
    /**
     * Denotes the port number for the FileSystem server.
     */
    public void setServerCommunicationPort(Long val) throws DelphiException
    {
        setProperty("ServerCommunicationPort", val);
    }

    public Date getUpdateTime()
    {
        return ((Date)getProperty("UpdateTime"));
    }
    public void setUpdateTime(Date val) throws DelphiException
    {
        setProperty("UpdateTime", val);
    }

    /**
     * The size of the write buffer in bytes.
     */
    public BigInteger getWriteBufferSize()
    {
        // Held as BigInteger so byte sizes beyond the long range can be stored without overflow.
        return ((BigInteger)getProperty("WriteBufferSize"));
    }
    /**
     * The size of the write buffer in bytes.
     */
    public void setWriteBufferSize(BigInteger val) throws DelphiException
    {
        setProperty("WriteBufferSize", val);
    }
//==============================================================================
}
