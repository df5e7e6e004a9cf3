package com.sun.netstorage.fm.storade.resource.discovery;

import com.sun.netstorage.fm.storade.service.device.DeviceProperties;
import com.sun.netstorage.fm.util.LocalizedString;

import java.util.LinkedList;
import java.util.Properties;

/**
 * A standard wrapper for the result of a probe of one or more devices.
 */
public class ProbeResult {
	/**
	 * A result with OK status and no devices; devices can be added later.
	 */
	public ProbeResult() {
		status = ProbeStatus.OK;
	}

	public ProbeResult(DeviceProperties p) {
		plist.add(p.getProperties());
		status = ProbeStatus.OK;
	}

	public ProbeResult(Properties p) {
		plist.add(p);
		status = ProbeStatus.OK;
	}

	/**
	 * A result carrying a status, usually not OK, and a message; the device list starts empty.
	 */
	public ProbeResult(String status, LocalizedString msg) {
		this.status = status;
		this.msg = msg;
	}

	public ProbeResult(String status, String msg) {
		this.status = status;
		this.msg = new LocalizedString(msg);
	}

	/**
	 * Get the properties of all devices determined during probe.
	 *
	 * @return Array of Properties objects describing the devices.
	 */
	public Properties[] getDiscoveredProperties() {
		// Returns a new array, so changing it does not change this result's list; an empty result
		// gives a zero-length array.
		Properties[] devs = new Properties[plist.size()];
		plist.toArray(devs);
		return devs;
	}

	/**
	 * Method which adds device(s) to the properties list.
	 */
	public void addDevice(DeviceProperties p) {
		plist.add(p.getProperties());
	}

	/**
	 * Method which adds device(s) to the properties list.
	 */
	public void addDevice(Properties p) {
		plist.add(p);
	}

	/**
	 * Return the size of the discovered device properties list
	 */
	public int sizeOfDiscoveredDevices() {
		return plist.size();
	}

	/**
	 * Return the message about the results of the probe.
	 *
	 * @return LocalizedString message about the probe results.
	 */
	public LocalizedString getMessage() {
		return msg;
	}

	/**
	 * Return the localized message about the results of the probe.
	 *
	 * @return localized String message about the probe results.
	 */
	public String getLocalizedMessage() {
		// Results built without a message have a null msg, so this returns null for them.
		if (msg == null)
			return null;
		return msg.getMessage();
	}

	/**
	 * Return the overall status of the results of the probe.
	 *
	 * @return Status from  probe
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Holds Properties objects only; DeviceProperties are unwrapped before they are added.
	 */
	private LinkedList plist = new LinkedList();
	private LocalizedString msg;
	private String status;

	public static final String cvs_id =
		"$Id: ProbeResult.java,v 1.2 2004/10/13 18:09:59 devuser Exp $";
}
