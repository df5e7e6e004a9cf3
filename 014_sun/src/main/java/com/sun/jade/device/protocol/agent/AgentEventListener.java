/*
 * Receives agent events for one device key and names its agent.
 */
package com.sun.jade.device.protocol.agent;

public interface AgentEventListener {

	void notify(AgentEvent event);
	String getDeviceKey();
	String getAgent();
	public static final String sccs_id = "@(#)AgentEventListener.java\t1.3 01/16/04 SMI";
}
