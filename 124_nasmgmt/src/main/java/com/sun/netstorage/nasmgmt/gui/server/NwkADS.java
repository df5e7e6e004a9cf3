/*
 * Holds one NFSmb session to the server for reading and writing Active Directory settings.
 * getInstance creates the shared object, drops it and returns null if setup fails, and calls
 * addRef for each caller that receives it. getADSInfo copies the NFSmb fields filled by
 * smbGetADSCfg into an immutable ADSInfo, which refreshADS caches in m_info for isADSEnabled;
 * refresh re-reads the SMB parameters and notifies observers.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFSmb;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

public final class NwkADS extends ApiWrapper {

	static final int ENABLED = 1;
	static final int DISABLED = 0;

	private static NwkADS m_instance;

	private NFSmb m_smb;
    private ADSInfo m_info;

	private NwkADS() {
		m_smb = new NFSmb(StartupInit.sysInfo.getSrvName());
		// Both calls must return 0; && skips smbParamGet when init fails.
		m_bInitialized = (m_smb.init() == 0) && (m_smb.smbParamGet() == 0);
		if(!m_bInitialized)
			MsgLog.sharedInstance().println(Globalizer.res.getString("NwkSMB_INIT_CLASS"));
		setChanged();
		notifyObservers(this);
	}

	public static synchronized NwkADS getInstance() {

		if (null == m_instance) {
			m_instance = new NwkADS();
            // A failed instance is not kept, so the next call tries to construct again; callers
            // must handle a null return.
            if( !m_instance.m_bInitialized ) {
                m_instance = null;
			}
	    }

        if (null != m_instance)
        {
            //add one reference for this caller
            m_instance.addRef();
        }

        return m_instance;
	}

	/**
	 * Release all references to the current instance
	 */
	protected void releaseInstance() {
		m_bInitialized = false;
		m_smb = null;
		m_instance = null;
	}

	public boolean refresh() {

		// When not initialized, smbParamGet is not called; observers are notified whatever the
		// result.
		boolean bRet = m_bInitialized && (m_smb.smbParamGet() == 0);
		if (bRet)
		{
			refreshADS();
		}

		setChanged();

		notifyObservers(this);

		return bRet;
	}

	public void set(boolean activate, String domain, String user, String password,
			String container, String site, String realm, String kdc)
					throws ApiException	{

		// The flag is sent as 1 or 0, and only a return of -1 counts as failure.
		if (m_smb.smbSetADSCfg((activate ? ENABLED : DISABLED), domain, user, password,
				container, site, realm, kdc) == -1) {
			throw new ApiException("Set ADSCfg FAILED");
		}
	}

	public ADSInfo getADSInfo	() throws ApiException {
		int nRet = m_smb.smbGetADSCfg();
		if (nRet == -1) {
			throw new ApiException("Get ADSCfg FAILED");
		} else {
			// The values are read from NFSmb fields after the call, and any return other than -1
			// is kept in m_result.
			return new ADSInfo((m_smb.adsEnable == ENABLED),
							   m_smb.adsDomain, m_smb.adsUser, m_smb.adsPasswd,
							   m_smb.adsContainer, m_smb.adsSite, m_smb.adsRealm,
							   m_smb.adsKDC, nRet);
		}
	}

    public boolean isADSEnabled()
    {
        // Fetches only while nothing is cached; after a failed fetch m_info stays null, so each
        // call retries and returns false.
        if( null == m_info )
            refreshADS();
        if( null != m_info )
            return m_info.m_Enabled;
        return false;
    }

    public void refreshADS()
    {
        try {
			m_info = getADSInfo();
			MsgLog.sharedInstance().printMessage("WINADS_INFO_OK_MSG");
        } catch (ApiException ex) {
			PLog.getLog().write("Caught exception: " + ex.getMessage(),
							1, this.getClass().toString(),
							"refreshADS");
			MsgLog.sharedInstance().printMessage("WINADS_INFO_ERROR_MSG");
        }
    }

    public static class ADSInfo {
        public final boolean m_Enabled;
        public final String m_Domain;
        public final String m_User;
        public final String m_Passwd;
        public final String m_Container;
        public final String m_Site;
        public final String m_KRealm;
        public final String m_KDC;
        public final int m_result;

        public ADSInfo (boolean bEnabled, String domain, String user,
                String pass, String container, String site, String realm,
                String kdc, int result) {

            m_Enabled = bEnabled;
            m_Domain = domain;
            m_User = user;
            m_Passwd = pass;
            m_Container = container;
            m_Site = site;
            m_KRealm = realm;
            m_KDC = kdc;
            m_result = result;
        }
    }

}
