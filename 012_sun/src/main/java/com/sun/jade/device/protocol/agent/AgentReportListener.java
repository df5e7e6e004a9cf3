/*
 * Receives reports that the dispatcher routes by host id or as fallback.
 */
package com.sun.jade.device.protocol.agent;

public interface AgentReportListener {
	void notify(AgentReport report) ;

}
