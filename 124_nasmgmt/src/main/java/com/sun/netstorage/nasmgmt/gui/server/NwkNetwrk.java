package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFDns;
import com.sun.netstorage.nasmgmt.api.NFLog;
import com.sun.netstorage.nasmgmt.api.NFNetwrk;
import com.sun.netstorage.nasmgmt.api.NFNis;
import com.sun.netstorage.nasmgmt.api.NFNisp;
import com.sun.netstorage.nasmgmt.api.Nic;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This provides services related to Networking
 */
public final class NwkNetwrk extends ApiWrapper {

	/**
	 * Native API handle; it is used only while m_bInitialized is true.
	 */
	private NFNetwrk m_NFNetwrk = null;
	private String m_strServerName = "";
	/**
	 * A cache of the non-empty NIC type names, filled once when the object is constructed.
	 */
	private ArrayList m_NicType = new ArrayList();
    private static NwkNetwrk m_instance = null;

	private NwkNetwrk() {

		m_NFNetwrk = new NFNetwrk(StartupInit.sysInfo.getSrvName());

		int status = -1;
		int tries = 0;

		try {
			// Tries init up to 10 times, 100 ms apart, so construction can block for about 1
			// second before giving up.
			while (status != 0 && tries < 10) {
				tries++;
				status = m_NFNetwrk.init();
				m_bInitialized = (status == 0);
				if (m_bInitialized) {
					break;
				}

				try {
					Thread.sleep(100);
				} catch(Exception e) {
					// An interrupt while waiting ends the retries early, leaving m_bInitialized
					// false.
					break;
				}
			}

			if (!m_bInitialized) {
	        	MsgLog.sharedInstance().println(new StringBuffer().append(Globalizer.res.getString("API_ERROR_INIT")).append("NFNetwrk").toString());
			}

			// get Nic types
			refreshNicTypes();

		} catch(Exception e) {

			// Exceptions are logged and swallowed, so a failed constructor still returns an object
			// with m_bInitialized false.
			PLog.getLog().write("Caught exception: " + e.getMessage(),
					1, getClass().toString(), "NwkNetwrk");

		}
	}

	/**
	 * Singleton accessor
	 *
	 * @return the singleton instance, or null if initialization failed
	 */
	public static synchronized NwkNetwrk getInstance() {
		if (null == m_instance) {
		    m_instance = new NwkNetwrk();
			// A failed instance is dropped rather than cached, and the next call retries the whole
			// init sequence.
			if (!m_instance.m_bInitialized) {
				m_instance = null;
			}
		}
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
		m_NFNetwrk = null;
		m_instance = null;
	}

	/**
	 * Refresh
	 *
	 * @return true if successful
	 */
	public boolean refresh() {
	    // Nothing is cached that needs reloading; each getter goes to the API directly.
	    return true;
	}

	/**
	* Display errors
	*
	* @param error error number
	*
	* @return false if error
	*/
	private boolean showLastError(int error) {
		// Turns an API status into a boolean and writes a localized message for known failures.
		// Only 0 means success.
		switch(error) {
			case 0:
				return true;

			case -1:
				MsgLog.sharedInstance().println(Globalizer.res.getString("API_FAILED"));
				break;

			// These three codes all report the same enable-related message.
			case -2:
			case -11:
			case -21:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_ENABLE"));
				break;

			case -12:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_DNS_COUNT"));
				break;

			case -13:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_DNS_RANGE"));
				break;

			case -22:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_DNS_PARAM"));
				break;

			case -3:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_NIS_GROUP"));
				break;

			case -4:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_NIS_HOSTS"));
				break;

			case -5:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_NIS_USERS"));
				break;

			case -6:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_NIS_UPDATE"));
				break;

			case -1004:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_IF_CONFIG"));
				break;

			case -1005:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_IP_INVALID"));
				break;

			case -1006:
				MsgLog.sharedInstance().println(Globalizer.res.getString("NwkNetwrk_HOST"));
				break;

			default:
				// Unknown codes are still logged, with their raw number.
				MsgLog.sharedInstance().println("NFNetwrk RPC call returned " + error);
				break;
		}
		return false;
	}



	/**
	* Get NIS information
	*
	* @return NFNis object or null if unable to return object
	*/
	public NFNis getNISInfo() {
		if (m_bInitialized) {
			try {
			    // Returns a fresh API object. NwkNISInfo caches it and edits its fields after a
			    // successful set.
			    return m_NFNetwrk.getNis();
			} catch (Exception e) {
				PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "getNISInfo");
			}
		}
		else {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getNISInfo");
		}
		return null;
	}

	/**
	* Set NIS information
	*
	* @param enable setNis will set this state
	* @param domain setNis will set this domain
	* @param server setNis will set this server
	* @param updateHosts setNis will set this update hosts
	* @param updateUsers setNis will set this update users
	* @param updateGroups setNis will set this update groups
	* @param updateNetgroups setNis will set this netgroups
	* @param rateMin setNis will set this rate min
	* @param useBroadcast setNis will set this use broadcast
	*
	* @return true if set ok
	*/
	public boolean setNISInfo(boolean enable,
	                          String domain,
		                      String server,
		                      boolean updateHosts,
		                      boolean updateUsers,
		                      boolean updateGroups,
		                      boolean updateNetgroups,
		                      int rateMin,
		                      boolean useBroadcast) {
		if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "setNISInfo");
			return false;
		}
	    return showLastError(m_NFNetwrk.setNis((true == enable ? 1 : 0),
	                                           domain,
		                                       server,
		                                       (true == updateHosts ? 1 : 0),
		                                       (true == updateUsers ? 1 : 0),
		                                       (true == updateGroups ? 1 : 0),
		                                       (true == updateNetgroups ? 1 : 0),
		                                       rateMin,
		                                       (true == useBroadcast ? 1 : 0)));
	}

	/**
	* Get DNS information
	*
	* @return NFDns object or null if unable to return object
	*/
	public NFDns getDNSInfo() {
		if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getDNSInfo");
			return null;
		}
		// Unlike the other getters, this one catches no exception from the API call.
		NFDns ndns = m_NFNetwrk.getDns();
		return ndns;
	}

	/**
	* Set DNS information
	*
	* @param enable SetDns will set this state
	* @param domain SetDns will set this domain
	* @param server1 SetDns will set server 1
	* @param server2 SetDns will set server 2
	* @param timeout SetDns will set this timeout
	* @param retries SetDns will set this retry count
	* @param useTcp SetDns will set use TCP
	* @param searchList SetDns will set search list
	* @param extra SetDns will set extra
	*
	* @return true if set ok
	*/
	public boolean setDNSInfo(boolean enable,
	           String domain,
		       String server1,
		       String server2,
		       int timeout,
		       int retries,
		       boolean useTcp,
		       String searchList,
		       String extra) {
		if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "setDNSInfo");
			return false;
		}
	    int res = m_NFNetwrk.SetDns((enable ? 1 : 0),
	                            domain,
	                            server1, server2,
	                            timeout,
							   	retries,
							   	(useTcp ? 1 : 0),
							   	searchList,
							   	extra);

	    return showLastError(res);
	}

	/**
	* Get syslogd information
	*
	* @return NFLog object or null if unable to return object
	*/
	public NFLog getSyslogd() {
		NFLog pObj;
		try {
			if (!m_bInitialized) {
				PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getSyslogd");
				return null;
			}
			pObj = m_NFNetwrk.GetNFLog();
		} catch (Exception e) {
				PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "getSyslogd");
				return null;
		}
	    return pObj;
	}

	/**
	* Set syslogd information
	*
	* @param enable
	* @param host
	* @param port
	* @param severities
	* @param useTcp
	* @param facilityName
	* @param priority
	* @param facility
	*
	* @return true if set ok
	*/
	public boolean setSyslogd( boolean enable,
			                   String host,
			                   int port,
			                   int[] severities,
			                   boolean useTcp,
			                   String facilityName,
			                   int priority,
			                   int facility ) {
		if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "setSyslogd");
			return false;
		}
	    // If SetNFLog throws, -1 reaches showLastError and is reported as a generic API failure.
	    int res = -1;
	    try {
		    res = m_NFNetwrk.SetNFLog( (enable ? 1 : 0),
			                           host,
			                           port,
			                           severities ,
			                           (useTcp ? 1 : 0),
			                           facilityName,
			                           priority,
			                           facility);
		} catch (Exception e) {
	        PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "setSyslogd");
		}
	    return showLastError(res);
	}

	/**
	* Get gateway
	*
	* @return the gateway
	*/
	public String getGateway() {
		try {
			if (!m_bInitialized) {
				PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getGateway");
				return "";
			}
			return m_NFNetwrk.getGateway();
		} catch (Exception e) {
			PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "getGateway");
			return "";
		}
	}

	/**
	* Set gateway
	*
	* @param gateway the gateway IP address
	*
	* @return true if successful
	*/
	public boolean setGateway(String gateway) {
		if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "setGateway");
			return false;
		}
		return showLastError(m_NFNetwrk.setGateway(gateway));
	}

	/**
	* Get server name
	*
	* @return server name
	*/
	public String getServerName() {
		String s = "";
		if (m_bInitialized) {
			s = m_NFNetwrk.getHostName();
		} else {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getServerName");
		}
		// A null host name is normalised to empty, so the comparison below cannot throw.
		if (null == s) {
			s = "";
		}
		// Observers receive the new name string, not this object, and only when it differs
		// ignoring case.
		if (!m_strServerName.equalsIgnoreCase(s)) {
			m_strServerName = s;
		    setChanged();
		    notifyObservers(s);
		}
		return s;
	}

	/**
	* Set the system name
	*
	* @param hostname system name
	*/
	public boolean setServerName(String hostname) {
		if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "setServerName");
			return false;
		}
		int status = m_NFNetwrk.setHostName(hostname);
		// The cached name changes only when the server accepts it; failures are still reported
		// through showLastError.
		if( status == 0 ) {
			// Throws if hostname is null, because equalsIgnoreCase is called on it.
			if (!m_strServerName.equalsIgnoreCase(hostname)) {
				m_strServerName = hostname;
		    	setChanged();
		    	notifyObservers(hostname);
			}
		}
		return showLastError(status);
	}

	/**
	* Get nics count
	*
	* @return nics count
	*/
	public int getNicCount() {
		if (m_bInitialized) {
			return m_NFNetwrk.getNicCount();
		}
		PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getNicCount");
		return 0;
	}

	/**
	* Get nic
	*
	* @return nic
	*/
	public Nic getNic(int i) {
		if (m_bInitialized) {
			return m_NFNetwrk.getNic(i);
		}
		PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getNic");
		return null;
	}

	/**
	* Get bonding channel names
	*
	* @return array of bond channel names or null if none
	*/
	public String[] getBondingChannels() {
		if (m_bInitialized) {
			if (0 == m_NFNetwrk.getBondingChannels()) {
			    // The result is a shared field of the API object, which the next bonding call may
			    // overwrite.
			    return m_NFNetwrk.BondChnlList;
			}
		} else {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getBondingChannels");
		}
		return null;
	}


	/**
	* Get bond nics on the specified channel
	*
	* @param channelName the bond channel name
	*
	* @return array of nic names
	*/
	public String[] getBondNicNames(String channelName) {
		if (m_bInitialized) {
			int status;
		    if (0 == (status = m_NFNetwrk.getBondNicNames(channelName))) {
		        return m_NFNetwrk.BondChnlNics;
		    } else {
				showLastError(status);
			}
		} else {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getBondNicNames");
		}
		return null;
	}

	/**
	* Get available nics
	*
	* @param instanceName the bond channel name
	*
	* @return nic names of available nics
	*/
	public String[] getAvailNicsForBond(String instanceName) {
		if (m_bInitialized) {
			int status;
		    // Unlike getBondNicNames, a failure here is not reported through showLastError; the
		    // caller just gets null.
		    if (0 == (status = m_NFNetwrk.getAvailNicsForBond(instanceName))) {
		        return m_NFNetwrk.BondAvailNics;
		    }
		} else {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getAvailNicsForBond");
		}
		return null;
	}

	/**
	* Create bonding channel
	*
	* @param nicNames to include in channel
	*
	* @return true if successful
	*/
	public boolean createBondingChannel(String[] nicNames) {
	    if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "createBondingChannel");
			return false;
		}
		// The NIC list is passed to the API through its shared field before createBondingChannel
		// reads it.
		m_NFNetwrk.BondChnlNics = nicNames;
		int status = m_NFNetwrk.createBondingChannel();
		return showLastError(status);
	}

	/**
	* Delete bonding channel
	*
	* @param channelName the channel name
	*
	* @return true if successful
	*/
	public boolean deleteBondingChannel(String channelName) {
	    if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "deleteBondingChannel");
			return false;
		}
	    try {
	        // This API signals failure by exception instead of a status code, so success is
	        // assumed if nothing is thrown.
	        m_NFNetwrk.deleteBondingChannel(channelName);
	        return true;
		} catch (NFApiException e) {
		    MsgLog.sharedInstance().println(new StringBuffer().append("Delete bonding channel failed. ").append(e.getMessage()).toString());
			return false;
		}
	}

	/**
	* Get the current bonding channel name
	*
	* @return the bonding channel name
	*/
	public String getCurrentBondingChannel() {
	    if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getCurrentBondingChannel");
			return "";
		}
		// Returns whatever the last bonding API call left in this field, with no call made here.
		return m_NFNetwrk.BondName;
	}

	/**
	* get iterator to NicTypes (type = String)
	*/
	public Iterator getNicTypes() {
	    // Reflects the types fetched at construction time; there is no later refresh.
	    return m_NicType.iterator();
	}

	/**
	* Get NIC types
	* Populate NicType ArrayList with item in NFNetwrk.NicTypes
	*/
	private void refreshNicTypes() {
		if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "refreshNicTypes");
			return;
		}
		int ret, i, tries;
	    // Cleared first, so after a failed fetch the list is empty instead of stale.
	    m_NicType.clear();
		tries = 0;
	    ret = -1;
		// Same retry policy as init: up to 10 attempts, 100 ms apart.
		while ((ret != 0) && (tries++ < 10)) {
			if (0 == (ret = m_NFNetwrk.getNicTypes())) {
				break;
			}
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				break;
			}
	    }
		if (0 == ret) {
			for (i = 0; i < m_NFNetwrk.NicTypes.length; i++) {
	        	// Null and empty entries in the API array are skipped.
	        	if ((null != m_NFNetwrk.NicTypes[i]) &&
	            	(0 != m_NFNetwrk.NicTypes[i].length())) {
	            	m_NicType.add(m_NFNetwrk.NicTypes[i]);
	        	}
	    	}
		} else {
	    	System.out.println("NwkNetwrk.refreshNicTypes()... NFNetwrk.getNicTypes() failed");
		}
	}

	/**
	* Get NISp information
	*
	* @return NFNisp object or null if unable to return object
	*/
	public NFNisp getNISpInfo() {
		if (m_bInitialized) {
			try {
			    return m_NFNetwrk.getNisp();
			} catch (Exception e) {
				PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "getNISpInfo");
			}
		}
		else {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getNISpInfo");
		}
		return null;
	}

	/**
	* Set NISp information
	*
	* @param enable SetNisp will set this state
	* @param domain SetNisp will set this domain
	* @param server SetNisp will set this server
	* @param key SetNisp will set this key
	* @param password SetNisp will set this password
	* @param useKerberos SetNisp will enable/disable Kerberos
	*
	* @return true if set ok
	*/
	public boolean setNISpInfo(boolean enable,
	                           String domain,
		                       String server,
		                       String key,
		                       String password,
		                       boolean useKerberos) {
		if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "setNISpInfo");
			return false;
		}
	    int res = m_NFNetwrk.setNisp((true == enable ? 1 : 0),
	                                           domain,
		                                       server,
		                                       key,
		                                       password,
		                                       (true == useKerberos ? 1 : 0));


	    // Unlike the other setters, this result skips showLastError, so failures are not reported
	    // to the message log.
	    return ( 0 == res );
	}


	/**
	 * get status of NIS+ import operation
	 *
	 * @return				progress of import, -1=err
	 */
	public int getNispProgressStat() {
		if (!m_bInitialized) {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "getNispProgressStat");
			return -1;
		}
		return m_NFNetwrk.getNispProgressStat();
	}

	/**
	 * Trigger a dynamic DNS update
	 */
	public void dynDnsUpdate() {
		if (m_bInitialized) {
			// Only -1 is reported as a failure; any other status is ignored.
			if (-1 == m_NFNetwrk.dynDnsUpdate()) {
  		    	MsgLog.sharedInstance().println(Globalizer.res.getString("API_FAILED"));
			}
		} else {
			PLog.getLog().write("NFNetwrk not initialized", 1, getClass().toString(), "dynDnsUpdate");
		}
	}

}
