/*
 * Keeps one shared, lazily created cache of the server's system audit settings (enabled flag,
 * store volume and maximum log file size), read and written through a SystemAuditAPI bound to the
 * server name from StartupInit. updateServer sends new settings and then always calls serverPull,
 * which re-reads every value and notifies each registered listener. The getters only return what
 * the last successful pull stored.
 */
package com.sun.netstorage.nasmgmt.gui.server.monitor;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.SystemAuditAPI;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

import java.util.ArrayList;
import java.util.Iterator;

public class SystemAuditMgr {

	private SystemAuditAPI api;
	private static SystemAuditMgr sharedInstance;
	private ArrayList systemAuditListeners;
	private boolean auditEnabled;
	private String storeVolume;
	private long maxLogFileSize;
	
	/**
	 * Private so that callers obtain the manager through getSharedInstance; the API handle is
	 * fixed to the server name current at first use.
	 */
	private SystemAuditMgr() {

		systemAuditListeners = new ArrayList();

		String srvName = StartupInit.sysInfo.getSrvName();
		api = new SystemAuditAPI(srvName);
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static SystemAuditMgr getSharedInstance() {
		if (null == sharedInstance) {
			sharedInstance = new SystemAuditMgr();
		}
		return sharedInstance;
	}

	/**
	 * A sync interface to the server. Sends the audit settings and then
	 * reloads them from the server.
	 * 
	 */
	public void updateServer(boolean isAllEnables, String storeVolume, long maxLogFileSize) {

		SystemAuditAPI.SystemAuditDataObj  param = null;

		try {
			api.setSystemAuditEnabled(isAllEnables);

			param = new SystemAuditAPI.SystemAuditDataObj(storeVolume, maxLogFileSize);
			api.setValues(param);
		} catch (NFApiException err) {
			err.printStackTrace();
		}
		// Runs even when sending failed, so the cache and listeners reflect what the server
		// actually holds.
		serverPull();
	}

	public void serverPull() {
		try {
			SystemAuditAPI.SystemAuditDataObj data = api.getValues();
			auditEnabled = api.isSystemAuditEnabled();
			storeVolume = data.getStoreVolume();
			maxLogFileSize = data.getMaxLogFileSize();

			notifySystemAuditListeners();
		} catch (NFApiException ex) {
			ex.printStackTrace();
		}
	}

	public void addSystemAuditListener(SystemAuditListener sysListener) {
		systemAuditListeners.add(sysListener);
	}

	private void notifySystemAuditListeners() {
		Iterator itr = systemAuditListeners.iterator();
		while (itr.hasNext()) {
			SystemAuditListener listener = (SystemAuditListener) itr.next();
			// Each listener receives its own new event whose source is this manager, and can read
			// the refreshed values through the getters.
			listener.systemAuditChanged(new SystemAuditChangedEvent(this));
		}
	}

	/**
	 * Until a pull succeeds this is false, and the two getters below return null and zero.
	 */
	public boolean getAuditEnabled() {
		return auditEnabled;
	}

	public String getStoreVolume() {
		return storeVolume;
	}

	public long getMaxLogFileSize() {
		return maxLogFileSize;
	}
}
