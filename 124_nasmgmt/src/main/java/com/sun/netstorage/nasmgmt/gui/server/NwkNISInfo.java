package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFNis;

/**
 * Encapsulate NFNis; provide NIS information functionality
 *
 */
public final class NwkNISInfo extends ApiWrapper {

	/**
	 * Lazily created by getInstance and cleared by releaseInstance, so a later getInstance builds
	 * a fresh object.
	 */
	private static NwkNISInfo m_instance = null;
	/**
	 * Stays null until the first successful refresh; every getter checks isInitialized first and
	 * so falls back to its default.
	 */
	private NFNis m_NFNis = null;
	private NwkNetwrk m_NwkNetwrk = null;
	public static final int MAX_NIS_DOMAIN = 32;
	public static final int MAX_NIS_SERVER = 32;

	/**
	 * Private constructor for singleton
	 */
	private NwkNISInfo() {
		// Holds a counted reference to the network singleton, and releaseInstance gives it back.
		// This can be null when NwkNetwrk failed to initialize.
		m_NwkNetwrk = NwkNetwrk.getInstance();
	}

	/**
	 * Singleton accessor
	 *
	 * @return the singleton instance
	 */
	public static synchronized NwkNISInfo getInstance() {
    	if (null == m_instance) {
		    m_instance = new NwkNISInfo();
		}
		// Counts every getInstance call, including the one that created the instance, so each
		// caller owes exactly one release.
		m_instance.addRef(); // internal reference counting
		return m_instance;
	}


	/**
     * release the instance - implementation of abstract method
	 * Static objects are not released
	 */
	protected void releaseInstance() {
		// Gives back the NwkNetwrk reference taken in the constructor, only once, since the field
		// is nulled straight after.
		if (null != m_NwkNetwrk) {
		    m_NwkNetwrk.release();
		    m_NwkNetwrk = null;
		}
		m_instance = null;
	}

	/**
	 * Refresh NIS info
	 *
	 * @return true if successful
	 */
	public boolean refresh() {
		// Without a network wrapper the NIS state cannot be fetched, and m_bInitialized keeps its
		// previous value.
		if (null == m_NwkNetwrk) {
		    return false;
		}
		try {
			m_NFNis = m_NwkNetwrk.getNISInfo();
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		// A failed fetch leaves m_NFNis as it was, so a snapshot from an earlier successful
		// refresh still counts as initialized.
		m_bInitialized = null != m_NFNis;
		if (m_bInitialized) {
		    // set a notification
		    setChanged();
		    // Observers are told only when data is present; a failed refresh sends no
		    // notification.
		    notifyObservers(this);
		}
		return m_bInitialized;
	}

	/**
	 * Get NIS domain
	 *
	 * @return the domain
	 */
	public String getDomain() {
		// Returns an empty string instead of null before the first successful refresh.
		String s = "";
		try {
			if (isInitialized()) {
			    s = m_NFNis.yp_domain;
			}
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		return s;
	}

	/**
	 * Get NIS server
	 *
	 * @return the server
	 */
	public String getServer() {
		String s = "";
		try {
			if (isInitialized()) {
			    s = m_NFNis.yp_server;
			}
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		return s;
	}

	/**
	 * Get state
	 *
	 * @return the state
	 */
	public boolean getState() {
		boolean b = false;
		try {
			if (isInitialized()) {
			    // The API stores flags as ints, and only the value 1 counts as true.
			    b = (1 == m_NFNis.yp_enable);
			}
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		return b;
	}

	/**
	 * Get state of updating from NIS hosts
	 *
	 * @return true if updating local hosts file using NIS hosts map
	 */
	public boolean getUpdateHosts() {
		boolean b = false;
		try {
			if (isInitialized()) {
			    b = (1 == m_NFNis.yp_upd_hosts);
			}
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		return b;
	}

	/**
	 * Get state of updating from NIS users
	 *
	 * @return true if updating local password file using NIS passwd map
	 */
	public boolean getUpdateUsers() {
		boolean b = false;
		try {
			if (isInitialized()) {
			    b = (1 == m_NFNis.yp_upd_users);
			}
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		return b;
	}

	/**
	 * Get state of updating from NIS groups
	 *
	 * @return true if updating local groups file using NIS group map
	 */
	public boolean getUpdateGroups() {
		boolean b = false;
		try {
			if (isInitialized()) {
			    b = (1 == m_NFNis.yp_upd_groups);
			}
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		return b;
	}

	/**
	 * Get state of updating from NIS netgroups
	 *
	 * @return true if updating local netgroups file using NIS netgroups map
	 */
	public boolean getUpdateNetgroups() {
		boolean b = false;
		try {
			if (isInitialized()) {
			    b = (1 == m_NFNis.yp_upd_netgroups);
			}
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		return b;
	}

	/**
	 * Get rate min
	 *
	 * @return rate min
	 */
	public int getRateMin() {
		// Returns 0 before the first successful refresh.
		int r = 0;
		try {
			if (isInitialized()) {
			    r = m_NFNis.yp_rate_min;
			}
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		return r;
	}

	/**
	 * Get use broadcast
	 *
	 * @return true if using NIS broadcast to find an NIS server
	 */
	public boolean getUseBroadcast() {
		boolean b = false;
		try {
			if (isInitialized()) {
			    b = (1 == m_NFNis.yp_broadcast);
			}
		} catch (Exception e) {
	        e.printStackTrace(System.err);
		}
		return b;
	}

	/**
	 * Set NIS parameters
	 *
	 * @param enable true = NIS enabled
	 * @param domain NIS domain
	 * @param server NIS server
	 * @param updateHosts true = update NIS hosts map in local hosts file
	 * @param updateUsers true = update NIS users map in local password file
	 * @param updateGroups true = update NIS groups map in local groups file
	 * @param updateNetgroups true = update NIS netgroups map in local netgroups file
	 * @param useBroadcast true = use NIS broadcast to find server
	 *
	 * @return true if successful
	 */
	public boolean set(boolean enable,
	                   String domain,
	                   String server,
	                   boolean updateHosts,
	                   boolean updateUsers,
	                   boolean updateGroups,
	                   boolean updateNetgroups,
	                   boolean useBroadcast) {
	    // A null domain or server throws here; over-length values are rejected before any remote
	    // call is made.
	    if ((domain.length() > MAX_NIS_DOMAIN) ||
	        (server.length() > MAX_NIS_SERVER)) {
	        return false;
	    }
        if (null == m_NwkNetwrk) {
            return false;
        }
        // The caller cannot set the rate minimum, so the current value is sent back unchanged, or
        // 5 when nothing has been read yet.
        boolean b = m_NwkNetwrk.setNISInfo(enable,
                                           domain,
                                           server,
                                           updateHosts,
                                           updateUsers,
                                           updateGroups,
                                           updateNetgroups,
                                           null != m_NFNis ? m_NFNis.yp_rate_min : 5,
                                           useBroadcast);
		// The cached copy is updated only after the server accepts the change, so the getters
		// reflect it without another refresh. When nothing has been read yet, the state is
		// fetched from the server instead.
		if (b && null == m_NFNis) {
			refresh();
			return b;
		}
		if (b) {
			m_NFNis.yp_enable = (enable ? 1 : 0);
			m_NFNis.yp_domain = new String(domain);
			m_NFNis.yp_server = new String(server);
			m_NFNis.yp_upd_hosts = (updateHosts ? 1 : 0);
			m_NFNis.yp_upd_users = (updateUsers ? 1 : 0);
			m_NFNis.yp_upd_groups = (updateGroups ? 1 : 0);
			m_NFNis.yp_upd_netgroups = (updateNetgroups ? 1 : 0);
			m_NFNis.yp_broadcast = (useBroadcast ? 1 : 0);

			// set a notification
			setChanged();
			notifyObservers(this);
		}
		return b;
    }
}
