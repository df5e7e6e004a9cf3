package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFNTP;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

/**
 * NTP class
 *
 */
public final class NwkNTP extends ApiWrapper {

	/**
	 * Null whenever construction failed to initialize the native object, so getInstance can return
	 * null.
	 */
	private static NwkNTP m_instance = null;
	private NFNTP m_ntp = null;
	public static final int NTP_SERVER_1_IDX = 0;
	public static final int NTP_SERVER_2_IDX = 1;
	// logger object
	private Log m_msg;

	/**
	 * Private constructor for singleton
	 */
	private NwkNTP() {
        // get an NFNTP object
		m_ntp = new NFNTP(StartupInit.sysInfo.getSrvName());
		// initialize object
		m_bInitialized = (0 == m_ntp.init());

		m_msg = MsgLog.sharedInstance();
		// Observers still get a notification on failure, but getInstance discards this instance
		// and returns null.
		if (!m_bInitialized) {
		    m_msg.println(Globalizer.res.getString("NTP_INIT_CLASS"));
	    	// set a notification
		    setChanged();
		    notifyObservers(this);
			return;
		}

		// Loads the current NTP settings straight away, so the getters have data as soon as
		// getInstance returns.
		refresh();
	}

	/**
	 * Singleton accessor
	 *
	 * @return the singleton instance
	 */
	public static synchronized NwkNTP getInstance() {
    	if (null == m_instance) {
		    m_instance = new NwkNTP();
			// A failed instance is not cached, so the next getInstance call tries construction
			// again.
			if (!m_instance.m_bInitialized) {
			    m_instance = null;
			}
		}
		// The reference count is raised only for an instance actually handed back; on null the
		// caller must not call release.
		if (null != m_instance) {
		    m_instance.addRef(); // internal reference counting
		}
		return m_instance;
	}

	/**
     * release the instance - implementation of abstract method
	 * Static objects are not released
	 */
	protected void releaseInstance() {
	    // Afterwards the guarded methods become no-ops, while the unguarded accessors below would
	    // throw on the nulled m_ntp.
	    m_bInitialized = false;
		m_ntp = null;
		m_instance = null;
	}

	/**
	 * Refresh NTP
	 *
	 * @return true if successful
	 */
	public boolean refresh() {
	    boolean b = false;
		if (m_bInitialized) {
		    // Both refresh and setNTPInfo treat a return of 0 from NFNTP as success.
		    b = (0 == m_ntp.refresh());
		    if (b) {
		    	// set a notification
		        setChanged();
		        notifyObservers(this);
			} else {
			    m_msg.println(Globalizer.res.getString("NTP_INIT_CLASS"));
			}
		}
		return b;
	}

	/**
	 * Set NTP Info
	 *
	 * @return true if successful
	 */
	public boolean setNTPInfo() {
	    // Sends the values staged by the setters below to the server, one call for all of them.
	    // The setters by themselves only change local state.
	    boolean b = false;
		if (m_bInitialized) {
        	int i = m_ntp.setNTPInfo();
		    b = (0 == i);
		    if (b) {
		    	// set a notification
		        setChanged();
		        notifyObservers(this);
			} else {
			    m_msg.println("Set NTP info failed");
			}
		}
		return b;
	}

	//------------------ Synchronization Mode ----------------------

    /**
     * Over-ride default synchronization mode
     *
     * @param i synchronization mode
     */
	public void setSynchMode(int i) {
		if (m_bInitialized) {
		    m_ntp.setSynchMode(i);
		}
    }

    /**
     * Get synch mode
     *
     * @return synch mode, 0 if not initialized
     */
	public int getSynchMode() {
		if (m_bInitialized) {
		    return m_ntp.getSynchMode();
		}
		// 0 is also what callers get when the wrapper is not initialized, so it cannot be told
		// apart from a real mode 0.
		return 0;
	}

	//------------------ RDATE Server/Tolerance  ----------------------

    /**
     * Set RDATE server
     *
     * @param serv_ipaddr_str server or ip address to set
     */
    public void setRDATEServer(String serv_ipaddr_str) {
		// Unlike the mode accessors, this and the remaining accessors do not check m_bInitialized
		// and need a live m_ntp.
		m_ntp.setRDATEServer(serv_ipaddr_str);
    }

    /**
     * Get RDATE server
     */
    public String getRDATEServer() {
		return m_ntp.getRDATEServer();
    }

    /**
     * Set the RDATE tolerance
     */
    public void setRDATETolerance(int tolerance) {
		m_ntp.setRDATETolerance(tolerance);
    }

    /**
     * Get the RDATE tolerance
     */
    public int getRDATETolerance() {
		return m_ntp.getRDATETolerance();
    }

	//------------------ NTP Server Enable/Name  ----------------------

    /**
     * Set whether or not this NTP server should be used if NTP
	 * mode is ON.
     */
    public void setNTPServerEnable(int index, boolean flag) {
		// index is expected to be NTP_SERVER_1_IDX or NTP_SERVER_2_IDX.
		m_ntp.setNTPServerEnable(index , flag);
    }

    /**
     * Check to see if NTP server is enabled
	 *
	 * @return true if NTP server enabled
     */
	public boolean getNTPServerEnable(int index) {
		return m_ntp.getNTPServerEnable(index);
    }

    /**
     * Set the NTP server name or ip address
     *
     * @param serv_ipaddr_str NTP server or ip address
     */
    public void setServerName(int index, String serv_ipaddr_str) {
		m_ntp.setServerName(index , serv_ipaddr_str );
    }

    /**
     * Get NTP server name for configured server if available
     *
     * @return NTP server name or ip address
     */
    public String getServerName(int index) {
		return m_ntp.getServerName(index);
    }

	//----------------- NTP Server Authtype  ------------------

	/**
	 * Set the NTP server authtype of NTP mode configuration
	 */
	public void setAuthtype( int index , int type )
	{
		m_ntp.setAuthtype( index , type );
	}

    /**
     * Return the NTP server authtype of NTP mode configuration
     */
	public int getAuthtype(int index) {
		return m_ntp.getAuthtype(index);
	}

	//----------------- Key ID  ------------------

	/**
     * Set the server key id
	 *
	 */
	public void setKeyID(int index, int keyid) {
		m_ntp.setKeyID(index, keyid);
	}
	/**
     * Return the server key id
	 *
	 * @return key id
	 */
	public int getKeyID(int index) {
		return m_ntp.getKeyID(index);
	}

	//----------------- Broadcast Enabled  ------------------

	/**
	 * Enable the NTP server as a broadcast server
	 *
	 * @param flag broadcast enabled
	 */
	public void setBcastEnabled(boolean flag) {
		m_ntp.setBcastEnabled(flag);
	}

    /**
     * Return if configured as a broadcast server
	 *
	 * @return true if configured as broadcast server
     */
	public boolean isBcastEnabled() {
		return m_ntp.isBcastEnabled();
	}

    //----------------- Broadcast Auth  ------------------

    /**
	 * Set broadcast authentication
	 *
     * @param flag broadcast authentication enabled
     */
	public void setBcastAuth(boolean flag) {
		m_ntp.setBcastAuth(flag);
	}

    /**
     * Return if broadcast authentication is enabled
	 *
	 * @return true if broadcast authentication enabled
     */
	public boolean isBcastAuth() {
		return m_ntp.isBcastAuth();
	}

	//----------------- Server maxpoll ------------------

	/**
     * Set the max poll
	 *
     * @param value max poll
	 */
	public void setMaxPoll(int value) {
		m_ntp.setMaxPoll(value);
	}

    /**
     * Return the max poll
	 *
	 * @return max poll
     */
	public int getMaxPoll() {
		return m_ntp.getMaxPoll();
	}

	//----------------- Server minpoll ------------------

	/**
     * Set the min poll
	 *
     * @param value min poll
	 */
	public void setMinPoll(int value) {
		m_ntp.setMinPoll(value);
	}

    /**
     * Return the min poll
	 *
	 * @return min poll
     */
	public int getMinPoll() {
		return m_ntp.getMinPoll();
	}
}
