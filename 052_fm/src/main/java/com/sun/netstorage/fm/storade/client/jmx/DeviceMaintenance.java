/*
 * Exposes the HTTP device maintenance client as a JMX MBean, passing the agent URL, user and
 * credential to DeviceMaintenanceImpl.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.netstorage.fm.storade.client.http.DeviceMaintenanceImpl;

import java.net.URL;

public class DeviceMaintenance extends DeviceMaintenanceImpl implements DeviceMaintenanceMBean {
	
	public DeviceMaintenance (URL agent, String user, String credential) {
		super(agent, user, credential);
	}
	
}
