/*
 * Routes agent events and agent reports to registered listeners, with one shared instance handed
 * out by getService. Its constructor overwrites the static defaults (key, ports, protocol,
 * directory) from properties, and those values shape every later agent subscription. An event
 * listener is stored with a device name and device key, and the call may first register a callback
 * URL with the device's agent over HTTP. Events reach listeners whose device key equals the event
 * target. Reports reach listeners by their "info.hostid" property, and a report that matches no
 * host goes to an optional factory listener. List changes and the snapshots taken for dispatch are
 * synchronized on the instance, while listeners are called outside the lock.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.logic.service.StorAdeError;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.util.log.Report;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;

public class AgentEventDispatcherService implements AgentEventDispatcher {

	/**
	 * Falls back to the static RAS_PORT, which the constructor may have replaced from the
	 * "ras_port" property.
	 */
	public synchronized void subscribeListener(String deviceName,
			String deviceKey, AgentEventListener listener) {
		subscribeListener(deviceName, RAS_PORT, deviceKey, listener);
	}
	
	/**
	 * Falls back to the static WEB_PORT as the callback port, which may come from the "web_port"
	 * property.
	 */
	public synchronized void subscribeListener(String deviceName,int port,
			String deviceKey, AgentEventListener listener) {
		subscribeListener(deviceName, port, WEB_PORT, deviceKey, listener);
	}
    
    /**
     * The agent subscription runs before ListenerData checks its arguments, so a null device key
     * or listener throws IllegalArgumentException only after the HTTP command was sent. The list
     * accepts duplicates, so a listener subscribed twice is notified twice per event.
     */
    public synchronized void subscribeListener(String deviceName,int port,int webPort,
			String deviceKey, AgentEventListener listener) {
		String key;
		// The entry is stored under the key returned by subscribeAgent, so this lookup by device
		// name finds it only when that key equals the device name.
		if (agents.get(deviceName) == null) {
			key = subscribeAgent(deviceName, port, webPort );
			if (key != null) {
				agents.put(key, deviceName);
			}
		}
		ListenerData data = new ListenerData(deviceName, deviceKey, listener);
		listeners.add(data);
	}

	/**
	 * Matches by identity and removes every entry holding this instance, whatever device or key it
	 * was registered for.
	 */
	public synchronized void unsubscribeListener(AgentEventListener listener) {
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			ListenerData data = (ListenerData) it.next();
			if (listener == data.listener) {
				it.remove();
			}
		}
	}

	/**
	 * Iterates over a copy of the listeners taken under the lock, so a subscribe or unsubscribe
	 * running during dispatch does not disturb the iteration.
	 */
	public void dispatch(AgentEvent event) {
		event.getSource();
		// The target is compared with each listener's device key, so a null target notifies no
		// one.
		String name = event.getTarget();
		Collection snapshot;
		synchronized (this) {
			snapshot = new LinkedList(listeners);
		}
		Iterator it = snapshot.iterator();
		while (it.hasNext()) {
			ListenerData data = (ListenerData) it.next();
			if (name != null && name.equals(data.deviceKey)) {
				data.listener.notify(event);
			}
		}
	}
	
	/**
	 * A null device name makes this a catch-all listener that receives every report, including
	 * those also routed by host.
	 */
	public synchronized void subscribeListener(String deviceName,
			 AgentReportListener listener) {
		ReportListenerData data = new ReportListenerData(deviceName, listener);
		reportList.add(data);
	}

	/**
	 * Removes every entry whose listener is this exact instance.
	 */
	public synchronized void unsubscribeListener(AgentReportListener listener) {
		Iterator it = reportList.iterator();
		while (it.hasNext()) {
			ReportListenerData data = (ReportListenerData) it.next();
			if (listener == data.listener) {
				it.remove();
			}
		}
	}

	public void dispatch(AgentReport report) {

		// The routing key is the report's "info.hostid" value, which may be null.
		String key = report.getProperty(AgentReport.Info.hostid);
		Collection snapshot;
		synchronized (this) {
			snapshot = new LinkedList(reportList);
		}
		Iterator it = snapshot.iterator();
		boolean dispatched = false;
		while (it.hasNext()) {
			ReportListenerData data = (ReportListenerData) it.next();
			// Catch-all listeners are notified but do not set dispatched, so the fallback can
			// still run. Example: listeners [null, "h1"]: a report from "h2" reaches the catch-all
			// and HBA_FACTORY, and a report from "h1" reaches both listeners but not the factory.
			if (data.agent == null) {
				data.listener.notify(report);
				continue;
			}
			if (data.agent.equals(key)) {
				data.listener.notify(report);
				dispatched = true;
			}
		}
		// The factory listener sees only reports that no host-specific listener matched, and only
		// if the constructor loaded it.
		if (!dispatched)
		{
			if ( HBA_FACTORY != null)
				HBA_FACTORY.notify(report);
	    }
				
	} 

    /**
     * Lazy singleton; the properties of the first call win and later props are ignored.
     */
    public static synchronized AgentEventDispatcher getService(Properties props) 
    {
        // The first call's props must be non-null, since the constructor reads them directly.
        if (service == null)  
            service = new AgentEventDispatcherService(props);
		return service;
	}
    
    public String getInterfaceName()
    {
        return "AgentEventDispatcher";
    }
    
    public String getName() 
    {
        return "StorADE Agent";
    }
    
    /**
     * The service reports itself as started with status "OK" without any start step, and the start
     * and stop calls below throw NOT_IMPLEMENTED.
     */
    public boolean isStarted()
    {
        return true;
    }

    public String getStatus()
    {
        return "OK";
    }
    
    public void startService()
    throws StorAdeException
    {
        throw new StorAdeException(StorAdeError.NOT_IMPLEMENTED);
    }
     
    public void stopService()
    throws StorAdeException
    {
        throw new StorAdeException(StorAdeError.NOT_IMPLEMENTED);
    }

    /**
     * Holds the single instance created by getService.
     */
    private static AgentEventDispatcher service;

	/**
	 * These static defaults are changed by the constructor and are read on every agent
	 * subscription.
	 */
	private static String KEY = "StoradeAgent";

	private static String USER = "storade_7654";

	private static String PROTOCOL = "http";

	private static String DIR = "/esm/agent/StoradeEventHandler";
	
	private static int RAS_PORT = 7654;
	
	private static int WEB_PORT = 8088;

    /**
     * Optional report listener built from the "host.load.class" class name. It stays null when the
     * property is missing or loading fails.
     */
    private static AgentReportListener HBA_FACTORY;
	
    /**
     * Report listener entries, some of which may have a null agent.
     */
    private Collection reportList = new LinkedList();

	/**
	 * Event listener entries, each with a non-null device name, device key and listener.
	 */
	private Collection listeners = new LinkedList();

	/**
	 * Maps the key returned by subscribeAgent to a device name.
	 */
	private Map agents = new HashMap();

    private Properties properties;
    
	/**
	 * Our constructor.
	 */
	private AgentEventDispatcherService (Properties p) {
        // A non-numeric "ras_port" or "web_port" makes Integer.parseInt throw
        // NumberFormatException, which propagates out of getService and leaves the instance unset.
        properties = p;
        String key = properties.getProperty("key");
        if (key != null)
            KEY = key;
        String rasPort = properties.getProperty("ras_port");
        if (rasPort != null)
            RAS_PORT = Integer.parseInt(rasPort);
        String port = properties.getProperty("web_port");
        if (port != null)
            WEB_PORT = Integer.parseInt(port);
        String protoc = properties.getProperty("protocol");
        if (protoc != null)
            PROTOCOL = protoc;
        String direct = properties.getProperty("directory");
        if (direct != null)
            DIR = direct;
        String user = properties.getProperty("User-Agent");
        if (user != null)
            USER = user;
        String mgrFactory = properties.getProperty("host.load.class");
        if (mgrFactory != null)
            try {
                // Needs a public no-argument constructor. Any failure to load, instantiate or cast
                // the class is logged, and the factory stays null.
                HBA_FACTORY = (AgentReportListener)Class.forName(mgrFactory).newInstance();
            } catch (Exception e) {
                Report.error.log(e, "No agent factory");
            } 
	}

	/**
	 * Pairs an event listener with its device name and device key. Its equals compares device name
	 * and key but not the listener, and unsubscribe does not use it.
	 */
	private class ListenerData {
		String agent;

		String deviceKey;

		AgentEventListener listener;

		ListenerData(String agent, String deviceKey, AgentEventListener listener) {
			if (agent == null || deviceKey == null || listener == null) {
				throw new IllegalArgumentException();
			}

			this.agent = agent;
			this.deviceKey = deviceKey;
			this.listener = listener;
		}

		public boolean equals(Object o) {
			ListenerData other = (ListenerData) o;
			if (agent.equals(other.agent) && deviceKey.equals(other.deviceKey)) {
				return true;
			}
			return false;
		}
	}
	
	/**
	 * Pairs a report listener with the host id it filters on, where null means all reports.
	 */
	private class ReportListenerData {
		String agent;

		AgentReportListener listener;

		ReportListenerData(String agent, AgentReportListener listener) {
			this.agent = agent;
			this.listener = listener;
		}
	}
	
	private String subscribeAgent(String deviceName, int rasPort, int webPort ) {

		InetAddress addr = null;

		try {
			addr = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			return null;
		}
		String key = KEY;
		String urlStr = PROTOCOL + "://" + addr.getHostAddress() + ":" + webPort
				+ DIR + "?Auth=" + key + "?Agent=" + deviceName;
		// The command's response is not read, so a failed registration still returns the key.
		HTTPConnection connection = new HTTPConnection(deviceName, rasPort);
		connection.sendCommand(new SetProviderSettingsCommand(
				"sae", true, urlStr, false, "tab"));
		return key;
	}

	public static final String sccs_id = "@(#)AgentEventDispatcherService.java\t1.13 10/01/03 SMI";
}
