/*
 * Builds a "Client::Device::Update" command for one device key or for a list of keys.
 */
package com.sun.netstorage.fm.storade.client.http;

public class UpdateDeviceCommand extends AgentCommand {
	
	public UpdateDeviceCommand(String key) {
		super("Client::Device::Update");
		setDevice(key);
	}
	
	public void setDevice (String deviceKey) {
	    // A '|' after the first character marks a list sent as "devlist"; any other key is sent as
	    // "dev".
	    if(deviceKey.indexOf('|')>0) {
		setProperty("devlist", deviceKey);
	    } else {
		setProperty("dev", deviceKey);
	    }
	}

}
