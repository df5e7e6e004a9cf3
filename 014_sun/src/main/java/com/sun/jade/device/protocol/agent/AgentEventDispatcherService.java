/*
 * Routes events and reports from storage agents to registered listeners, and registers this host
 * with the local agent so that the agent sends its events here. One instance is shared through
 * getService. Its constructor replaces the static defaults with values from the given properties.
 * Every subscribe overload ends in the six-argument form. That form first subscribes this host to
 * the agent on localhost, once, and then records the listener under its device key. Incoming
 * events are matched to a listener by their target, and reports by their host id. All three maps
 * are read and changed only while holding the instance lock.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.logic.service.StorAdeError;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.fm.storade.client.StoradeProviderSettings;
import com.sun.netstorage.mgmt.fm.storade.client.http.HTTPConnection;
import com.sun.netstorage.mgmt.fm.storade.client.http.SetProviderSettingsCommand;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AgentEventDispatcherService implements AgentEventDispatcher {

	/**
	 * 	Constructor
	 *
	 *	Private; the single instance is obtained through getService.
	 */
	private AgentEventDispatcherService(Properties properties){
		this.properties = properties;

		// Each property that is present overrides a static default. Because the fields are static,
		// the new values apply to every later use in the class.
		String key = properties.getProperty("key");
		if (key != null) {
			KEY = key;
		}
		
		String rasPort = properties.getProperty("ras_port");
		if (rasPort != null) {
			// A value that is not a number throws NumberFormatException out of the constructor and
			// out of getService, so service stays null and the next getService call tries again.
			RAS_PORT = Integer.parseInt(rasPort);
		}
		
		String webPort = properties.getProperty("web_port");
		if (webPort != null) {
			WEB_PORT = Integer.parseInt(webPort);
		}
		
		String protocol = properties.getProperty("protocol");
		if (protocol != null) {
			PROTOCOL = protocol;
		}

		String securedir = properties.getProperty("secure_dir");
		if (securedir != null) {
			SECUREDIR = securedir;
		}

		String stddir = properties.getProperty("standard_dir");
		if (stddir != null) {
			STANDARDDIR = stddir;
		}

		String userAgent = properties.getProperty("User-Agent");
		if (userAgent != null) {
			USER = userAgent;
		}
		
		String factoryClass = properties.getProperty("host.load.class");
		if (factoryClass != null) {
			try {
				// The named class must have a no-argument constructor that can be called and must
				// implement AgentReportListener. Any failure is only logged, and HBA_FACTORY keeps
				// its earlier value.
				HBA_FACTORY = (AgentReportListener) Class.forName(factoryClass).newInstance();
			} catch (Exception e) {
				Report.error.log(e, "No agent factory");
			}
		}
	}

	/**
	 *	Implementation methods defined in interface
	 */

	public synchronized void subscribeListener(String agent, String devKey, AgentEventListener listener) {
		// Missing arguments are filled in along the chain: RAS_PORT, then WEB_PORT, then false for
		// components.
		subscribeListener(agent, RAS_PORT, devKey, listener);
	}

	public synchronized void subscribeListener(String agent, int port, String devKey, AgentEventListener listener) {
		subscribeListener(agent, port, WEB_PORT, devKey, listener);
	}

	public synchronized void subscribeListener(String agent, int port, int wport, String devKey, AgentEventListener listener) {
		subscribeListener(agent, port, wport, false, devKey, listener);
	}

	public synchronized void subscribeToLocalAgent(int rasport, int webport, boolean components) {
		// The auth string is cached under "localhost", so the agent is contacted only until one
		// subscription succeeds. On failure nothing is stored, which makes the next subscribe try
		// again.
		if (null == agents.get("localhost")) {
			String auth = subscribeAgent("localhost", rasport, webport, components);
			if (auth != null) {
				agents.put("localhost", auth);
			} else {
				Report.error.log("Failed to find subscribe for events (retry next time agent is seen) for agent : localhost");
			}
		}
	}

	public synchronized void subscribeListener(String agent, int rasport, int webport, boolean components, String devKey, AgentEventListener listener) {
		
		// The subscription always targets localhost, whatever the agent argument is, and a failed
		// subscription does not stop the listener from being recorded.
		subscribeToLocalAgent(rasport, webport, components);
 		
		// The first listener for a device key keeps it; a later subscribe with the same key is
		// silently ignored.
		if (null == listeners.get(devKey)) {
			ListenerData ld = new ListenerData(agent, devKey, listener);
			listeners.put(devKey, ld);
		}
	}

	public synchronized void unsubscribeListener(AgentEventListener listener) {
		ListenerData registered = (ListenerData) listeners.get(listener.getDeviceKey());
		// The identity check means that a different listener reporting the same device key cannot
		// remove the one that is registered.
		if (registered != null && registered.listener == listener) {
			listeners.remove(listener.getDeviceKey());
		}
	}

	/**
	 * Reads the listener map under the lock, so a subscribe or unsubscribe running during
	 * dispatch does not disturb the lookup.
	 */
	public void dispatch(AgentEvent event) {
		event.getSource();
		String target = event.getTarget();
		// An event with no target is dropped without a log entry, unlike an event with an unknown
		// target.
		if (target == null) {
			return;
		}
		ListenerData ld;
		synchronized (this) {
			ld = (ListenerData) listeners.get(target);
		}
		if (ld == null) {
			String log = "Failed to find listener for target = " + target;
			Report.error.log(log);
			return;
		}
		// The notify call runs after the lock is released, so a slow listener does not hold up
		// subscribers or other dispatch calls.
		ld.listener.notify(event);
	}

	public synchronized void subscribeListener(String agent, AgentReportListener listener) {
		// Report listeners are keyed by getAgent of the listener; the key may be null, since
		// HashMap accepts a null key.
		if (null == reportList.get(agent)) {
			ReportListenerData rd = new ReportListenerData(agent, listener);
			reportList.put(agent, rd);
		}
	}

	public synchronized void unsubscribeListener(AgentReportListener listener) {
		ReportListenerData registered = (ReportListenerData) reportList.get(listener.getAgent());
		if (registered != null && registered.listener == listener) {
			reportList.remove(listener.getAgent());
		}
	}

	public void dispatch(AgentReport report) {
		// Reports are routed by their "info.hostid" property.
		String agent = report.getProperty(AgentReport.Info.hostid);
		ReportListenerData rd;
		synchronized (this) {
			rd = (ReportListenerData) reportList.get(agent);
		}
		if (rd == null) {
			return;
		}

		// Worked through: an entry stored under a null agent matches a report with no hostid; its
		// listener is notified, picked stays false, and HBA_FACTORY is notified as well. An entry
		// whose agent equals the hostid notifies only its listener. With no entry, neither is
		// called.
		boolean picked = false;
		if (rd.agent == null) {
			rd.listener.notify(report);
		} else if (rd.agent.equals(agent)) {
			rd.listener.notify(report);
			picked = true;
		}
		if (!picked) {
			if (HBA_FACTORY != null) {
				HBA_FACTORY.notify(report);
			}
		}
	}

	/**
	 *	Service methods
	 */

	public static synchronized AgentEventDispatcherService getService(Properties properties) {
		// Lazy creation; the properties of later calls are ignored once
		// the instance exists.
		if (service == null) {
			service = new AgentEventDispatcherService(properties);
		}
		return service;
	}

	public String getInterfaceName() {
		return "AgentEventDispatcher";
	}

	public String getName() {
		return "StorADE Agent";
	}

	public boolean isStarted() { return true; }
	public String getStatus() { return "OK"; }
	/**
	 * isStarted always reports true, and both startService and stopService always throw.
	 */
	public void startService() throws StorAdeException {
		throw new StorAdeException(StorAdeError.NOT_IMPLEMENTED);
	}

	public void stopService() throws StorAdeException {
		throw new StorAdeException(StorAdeError.NOT_IMPLEMENTED);
	}

	/**
	 * equals compares only agent and device key, not the listener.
	 */
	private class ListenerData {

		String agent;
		String deviceKey;
		AgentEventListener listener;

		ListenerData(String agent, String deviceKey, AgentEventListener listener) {
			// A null argument throws IllegalArgumentException out of subscribeListener before
			// anything is put into the map.
			if (agent == null || deviceKey == null || listener == null) {
				throw new IllegalArgumentException();
			}
			this.agent = agent;
			this.deviceKey = deviceKey;
			this.listener = listener;
		}

		public boolean equals(Object other) {
			ListenerData target = (ListenerData) other;
			if (this.agent.equals(target.agent) && this.deviceKey.equals(target.deviceKey))
				return true;
			return false;
		}
	}

	private class ReportListenerData {

		String agent;
		AgentReportListener listener;

		ReportListenerData(String agent, AgentReportListener listener) {
			this.agent = agent;
			this.listener = listener;
		}
	}

	private String subscribeAgent(String hostname, int rasport, int webport, boolean components) {
		InetAddress thisOne;
		
		try {
			// If the local address cannot be resolved, null is returned and the caller logs and
			// tries again on a later subscribe.
			thisOne = InetAddress.getLocalHost();
		} catch( UnknownHostException e ) {
			return null;
		}
		String auth = KEY;
		String protocol = PROTOCOL;
		String dir = SECUREDIR;
		// Example: with webport 8088 the callback uses "http" and STANDARDDIR; any other port uses
		// PROTOCOL and SECUREDIR.
		if (webport == 8088) {
			protocol = "http";
			dir = STANDARDDIR;
		}
		String host = protocol + "://" + thisOne.getHostAddress() + ":" + webport +
									dir + "?Auth=" + auth + "?Agent=" + hostname;
		StoradeProviderSettings provider = new StoradeProviderSettings("sae");
		provider.setProperty("ip", host);
		provider.setProperty("active", "Y");
		if (components) {
			provider.setProperty("components", "Y");
		} else {
			provider.setProperty("components", "N");
		}

		// The command goes to the agent at hostname:rasport. A null reply counts as failure;
		// otherwise the key that was sent is returned and cached by the caller.
		HTTPConnection connection = new HTTPConnection(hostname, rasport);
		SetProviderSettingsCommand cmd =
			new SetProviderSettingsCommand("sae", true, host, components, "tab");
		if (connection.sendHTTPCommand(cmd) == null) {
			return null;
		}
		return auth;
	}

	/**
	 * Maps agent name to ReportListenerData.
	 */
	private Map reportList = new HashMap();
	/**
	 * Maps device key to ListenerData.
	 */
	private Map listeners = new HashMap();
	/**
	 * Maps agent host to the auth key it accepted.
	 */
	private Map agents = new HashMap();
	private Properties properties;
	private static AgentEventDispatcherService service;
	private static String KEY = "StoradeAgent";
	private static String USER = "storade_7654";
	private static String PROTOCOL = "http";
	private static String SECUREDIR = "/esm/agent/StoradeEventHandler";
	private static String STANDARDDIR = "/jade/agent/storade";
	private static int RAS_PORT = 7654;
	private static int WEB_PORT = 8088;
	/**
	 * Fallback report listener, loaded from "host.load.class".
	 */
	private static AgentReportListener HBA_FACTORY;
	public static final String sccs_id = "@(#)AgentEventDispatcherService.java\t1.20 03/02/04 SMI";
}
