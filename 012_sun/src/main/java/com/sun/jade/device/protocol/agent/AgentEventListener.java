/*
 * Receives events from the dispatcher whose target equals the registered device key.
 */
package com.sun.jade.device.protocol.agent;

public interface AgentEventListener {
	void notify(AgentEvent event) ;
	public static final String sccs_id = "@(#)AgentEventListener.java\t1.2 06/19/02 SMI";
}
