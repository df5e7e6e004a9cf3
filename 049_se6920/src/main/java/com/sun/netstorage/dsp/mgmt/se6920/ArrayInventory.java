/*
 * Maintains one process-wide list of storage arrays. init reads host, port, credentials and an
 * optional listener port from a properties file once, builds an ArrayObject and passes it to
 * addInventoryMember. addInventoryMember stores the object and registers it with RequestBroker,
 * DevComm and ModifyBroker. Callers reach the shared object through getInstance and look arrays up
 * by host address.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class ArrayInventory implements Constants {

	/**
	 * Static, so every reference sees the same list; the private constructor replaces it, and
	 * getInstance calls that constructor only once.
	 */
	private static ArrayList inventory = null;
	private static ArrayInventory instance = null;
	/**
	 * Guards init so the properties file is read at most once per process.
	 */
	private static boolean initialized = false;

	private ArrayInventory() {
		inventory = new ArrayList();
	}

	public static synchronized ArrayInventory getInstance() {
		if (instance == null) {
			instance = new ArrayInventory();
		}
		return instance;
	}

	/**
	 * Scans the whole list without stopping early, so if two entries share a host the later one
	 * wins; returns null when none matches.
	 */
	public synchronized ArrayObject getArrayObject(String hostIP) {
		Iterator invIter = inventory.iterator();
		ArrayObject ret = null;

		while (invIter.hasNext()) {
			ArrayObject tempObj = (ArrayObject) invIter.next();
			if (tempObj.getHost().equals(hostIP))
				ret = tempObj;
		}
		return ret;
	}

	public ArrayList getArrayInventory() {
		// Returns the live list rather than a copy, outside the lock.
		return inventory;
	}

	public void removeInventoryMember(String hostIP) {
		removeInventoryMember(ArrayObject.getInstance(hostIP, "user", "pass"));
	}

	public synchronized void removeInventoryMember(ArrayObject ao) {
	}

	public synchronized void addInventoryMember(ArrayObject ao) {
		// The duplicate check relies on ArrayObject's equals. Only a new entry triggers the broker
		// registrations, and each time DevComm is reinitialised with the full inventory.
		if (!inventory.contains(ao)) {
			inventory.add(ao);
			RequestBroker.getInstance().addArray(ao);
			DevComm.getInstance().init(instance.getArrayInventory());
			ModifyBroker.addArray(ao);
		}
	}

	public synchronized void updateInventoryMember(ArrayObject ao) {
	}

	public synchronized void init() {
		String METHOD = "init";
		String DSPPROPFILE = "/opt/se6x20/resources/dsp.properties";		
		// On Solaris the fixed path is used; elsewhere the path comes from the DSP_PROPERTIES_FILE
		// system property.
		if (!System.getProperty("os.name").equals("SunOS"))
			DSPPROPFILE = System.getProperty("DSP_PROPERTIES_FILE");
		final String HOSTKEY = "HOST";
		final String PORTKEY = "PORT";
		final String USERKEY = "USERNAME";
		final String PASSKEY = "PASSWORD";
		final String LISTENERKEY = "LISTENER_PORT";
		final String PROPHDR = "DSP Properties File";

		String host = "10.10.10.10";
		int port = 80;
		String username = "root";
		String password = "root";

		if (!initialized) {
			try {
				InputStream propStream = new FileInputStream(DSPPROPFILE);
				Properties props = new Properties();
				try {
					props.load(propStream);
				} finally {
					propStream.close();
				}

				host = props.getProperty(HOSTKEY);
				String portString = props.getProperty(PORTKEY);
				// A missing or non-numeric PORT throws here; the catch below logs it, and no array
				// is added.
				Integer portInteger = new Integer(portString);
				port = portInteger.intValue();
				username = props.getProperty(USERKEY);
				password = props.getProperty(PASSKEY);
				

				Trace.info(this, METHOD, "Array Inventory host = " + host);
				Trace.info(this, METHOD, "Array Inventory port = " + port);
				Trace.info(this, METHOD, "Array Inventory username = " + username);
				Trace.info(this, METHOD, "Array Inventory password = ********");
				
				ArrayObject ao = ArrayObject.getInstance(host, port, username, password);
				// the port of the engine's change notifications (default 3002)
				if (props.getProperty(LISTENERKEY) != null) {
					ao.setListenerPort(Integer.parseInt(props.getProperty(LISTENERKEY).trim()));
				}
				getInstance().addInventoryMember(ao);
			} catch (Exception ex) {
				Trace.error(this, "Could not create ArrayObject:", ex);
			}
			// Set even after a failure, so later calls do not retry loading.
			initialized = true;
		}
	}
}
