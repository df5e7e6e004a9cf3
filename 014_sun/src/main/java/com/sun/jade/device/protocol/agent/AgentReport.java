/*
 * Wraps a Properties set received from an agent as a device report, with string and integer
 * lookups. The two-argument forms join the prefix and the name with a dot.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.netstorage.mgmt.fm.storade.util.DeviceProperties;

import java.util.Properties;

public class AgentReport implements DeviceProperties
{
	/*	
	*	Constructor
	*/
	public AgentReport(Properties properties){
		this.properties = properties;
	}

	/*	
	*	Property accessors
	*/
	public Properties getProperties(){
		return properties;
	}

	public String getProperty(String property){
		return properties.getProperty(property);
	}
	
	public String getStringValue(String property) {
		return (properties.getProperty(property));
	}

	public String getStringValue(String proto, String prop) {
		// Example: getStringValue("info", "hostid") reads "info.hostid", the same key as
		// Info.hostid.
		return (properties.getProperty(proto+"."+prop));
	}

	public int getIntValue(String property) {
		// A missing or non-numeric property makes parseInt throw NumberFormatException.
		return (Integer.parseInt(getStringValue(property)));
	}


	public int getIntValue(String proto, String prop) {
		return (Integer.parseInt(getStringValue(proto,prop)));
	}

	private Properties properties;
	public static final String sccs_id = "@(#)AgentReport.java\t1.4 11/21/03 SMI";
	/**
	 * Full dotted property keys, used as in dispatch, which reads Info.hostid.
	 */
	public interface Info {
		final String ipno = "info.ipno";
		final String hostid = "info.hostid";
		final String name = "info.name";
		final String model = "info.model";
		final String type = "info.type";
	}				   
}
