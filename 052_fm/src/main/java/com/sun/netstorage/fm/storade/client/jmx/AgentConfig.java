/*
 * Exposes the HTTP agent configuration client as a JMX MBean, passing the agent URL, user and
 * credential to AgentConfigImpl.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.netstorage.fm.storade.client.http.AgentConfigImpl;

import java.net.URL;

public class AgentConfig extends AgentConfigImpl implements AgentConfigMBean {
	
	public AgentConfig (URL agent, String user, String credential) {
		super(agent, user, credential);
	}
	
}
