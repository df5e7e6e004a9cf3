/*
 * Keeps one cached syslog settings record (NFLog), fetched through the shared NwkNetwrk wrapper,
 * in a reference-counted singleton. Each getter first calls isInitialized, which fetches the
 * record via refresh on first use. While no record can be loaded, a getter returns a fixed
 * default: false, an empty string, 0, -1 or null. The full set method sends all settings through
 * NwkNetwrk and, only on success, copies them into the cached record and notifies observers. The
 * two-argument set takes the unchanged fields from that record.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFLog;

public final class NwkSyslogdInfo extends ApiWrapper {
    //////////////////
    // Constants
    //
    public static final int MAX_SERVER_LEN = 32;
    public static final int INVALID_VALUE = -666;

    //////////////////
    // Data members
    //
    private static NwkSyslogdInfo m_instance = null;
    /**
     * Shared network wrapper taken in the constructor; releaseInstance releases it and nulls it,
     * after which refresh always returns false.
     */
    private NwkNetwrk m_NwkNetwrk = null;
    /**
     * Stays null until refresh gets a record; getters read its fields only after isInitialized has
     * returned true.
     */
    private NFLog m_NFLog = null;

    //////////////////
    // Constructors
    //
    private NwkSyslogdInfo() {
        m_NwkNetwrk = NwkNetwrk.getInstance();
    }

    //////////////////
    // Method Definitions
    //
    public static synchronized NwkSyslogdInfo getInstance() {
        // The instance is created on first use, and addRef runs on every call, including the one
        // that creates it.
        if (null == m_instance)
            m_instance = new NwkSyslogdInfo();
        
        m_instance.addRef();
        
        return m_instance;
    }

    /**
     * Gives back the NwkNetwrk reference and clears the singleton, so the next getInstance builds
     * a new instance and fetches again.
     */
    protected void releaseInstance() {
        if (null != m_NwkNetwrk) {
            m_NwkNetwrk.release();
            m_NwkNetwrk = null;
        }
        m_instance = null;
    }
    
    public boolean isInitialized() {
        // Lazy load: once a record is held this is just the flag, but while loading fails every
        // getter call tries refresh again.
        return (m_bInitialized ? true : refresh());
    }
    
    public boolean refresh() {
        if (null == m_NwkNetwrk)
            return false;

        // If getSyslogd throws, m_NFLog keeps whatever it held before, so a previously loaded
        // record still counts as initialized.
        try {
            m_NFLog = m_NwkNetwrk.getSyslogd();
        }
        catch(Exception e) {
            e.printStackTrace(System.err);
        }

        m_bInitialized = (null != m_NFLog); 
        if (m_bInitialized) {
            setChanged();
            notifyObservers(this);
        }

        return m_bInitialized;
    }

    public boolean isEnabled() {
        // sl_enable is an int flag; only the value 1 counts as enabled, and any other value reads
        // as false.
        return (isInitialized() ? (1 == m_NFLog.sl_enable) : false);
    }
    
    public boolean isLocalEnabled() {
        return (isInitialized() ? (1 == m_NFLog.sl_local_enable) : false);
    }

    public String getLocalFile() {
        return (isInitialized() ? m_NFLog.sl_local_file : "");
    }

    public int getLocalArchives() {
        return (isInitialized() ? m_NFLog.sl_local_archives : 0);
    }
    
    public int getLocalArchivesize() {
        return (isInitialized() ? m_NFLog.sl_local_archivesize : 0);
    }
    
    public String getServer() {
        return (isInitialized() ? m_NFLog.sl_server : "");
    }
    
    public int getFacility() {
        // Returns -1 when no record is loaded; 0 is the default only for the archive counts.
        return (isInitialized() ? m_NFLog.sl_fac : -1);
    }
    
    public int[] getRemote() {
        // Returns the cached array itself, not a copy, so changes made by the caller alter the
        // cached record.
        return (isInitialized() ? m_NFLog.sl_remote : null);
    }
    
    public boolean set(boolean enable, String serverName,
                        int facilityNumber, int[] syslevel,
                        boolean localEnable, String localFilename,
                        int archives, int archiveSize) {
        // Nothing is sent to the server until a record is loaded, because the cached record is
        // needed to mirror the new values afterwards.
        boolean bSuccess = (isInitialized() ?
                                m_NwkNetwrk.setSyslogd(enable, serverName,
                                                        facilityNumber,
                                                        syslevel,
                                                        localEnable,
                                                        localFilename,
                                                        archives,
                                                        archiveSize)
                                :
                                false);
        // Mirroring the accepted values lets the getters return them at once, without fetching the
        // record again.
        if (bSuccess) {
            m_NFLog.sl_enable = (enable ? 1 : 0);
            // serverName must not be null, because new String(null) throws, and by this point the
            // server has already accepted the call.
            m_NFLog.sl_server = new String(serverName);
            m_NFLog.sl_fac = facilityNumber;
            // The caller's syslevel array is stored by reference and is not copied.
            m_NFLog.sl_remote = syslevel;
            m_NFLog.sl_local_enable = (localEnable ? 1 : 0);
            m_NFLog.sl_local_file = localFilename;
            m_NFLog.sl_local_archives = archives;
            m_NFLog.sl_local_archivesize = archiveSize;

            setChanged();
            notifyObservers(this);
        }
        
        return bSuccess;
    }

    /**
     * Reuses every other current setting from the cached record; m_NFLog is loaded first if needed,
     * and false is returned if it cannot be loaded.
     */
    public boolean set(String serverName, boolean enable) {
        if (!isInitialized())
            return false;
        return set(enable,
                    serverName,
                    m_NFLog.sl_fac,
                    m_NFLog.sl_remote,
                    (1 == m_NFLog.sl_local_enable),
                    m_NFLog.sl_local_file,
                    m_NFLog.sl_local_archives,
                    m_NFLog.sl_local_archivesize);
    }
}
