/*
 * Builds a "Client::Control::SiteInfo" command whose "command" property picks the action: the
 * no-argument form lists the site properties, and the other form sets the given ones.
 */
package com.sun.netstorage.fm.storade.client.http;

import java.util.Properties;

public class SitePropertiesCommand extends AgentCommand {
	
	public SitePropertiesCommand() {
		super("Client::Control::SiteInfo");
		setCommand("list");
	}
	
	public SitePropertiesCommand(Properties p) {
		super("Client::Control::SiteInfo");
		setCommand(SET);
		addProperties(p);
	}
	
	/**
	 * Replaces the action chosen by the constructor, for example with UPDATE.
	 */
	public void setCommand(String command) {
		setProperty("command", command);
	}
	
	public static String UPDATE = "update";
	public static String SET = "set";

}
