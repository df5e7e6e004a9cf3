package com.sun.jade.device.protocol.agent;

/**
 * Receiver of whole agent reports; getAgent is the key used to unsubscribe it.
 */
public interface AgentReportListener {

	/**
	 *	Method to receive notification of a report
	 *
	 *	@param report	the report to be delivered.
	 */
	void notify(AgentReport report);
	String getAgent();
}
