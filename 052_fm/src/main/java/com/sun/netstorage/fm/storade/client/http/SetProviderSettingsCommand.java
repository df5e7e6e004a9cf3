/*
 * Builds a "Client::Control::setProviderSettings" agent command that names a provider and carries
 * its settings, taken either from a caller's property set or from separate arguments whose
 * booleans are sent as "Y" or "N".
 */
package com.sun.netstorage.fm.storade.client.http;

import java.util.Properties;

public class SetProviderSettingsCommand extends AgentCommand {
	
	public SetProviderSettingsCommand(String provider, Properties p) {
		super("Client::Control::setProviderSettings");
		setProperty("provider", provider);
		addProperties(p);
	}
	
	public SetProviderSettingsCommand(String provider, boolean active, String ip, boolean components, String format) {
		super("Client::Control::setProviderSettings");
		setProperty("provider", provider);
		String value = active ? "Y" : "N";
		setProperty("active", value);
		setProperty("ip", ip);
		value = components ? "Y" : "N";
		setProperty("components", value);
		// The format is passed to setFormat rather than stored as a property.
		setFormat(format);
	}

}
