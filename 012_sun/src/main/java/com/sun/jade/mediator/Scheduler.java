/*
 * Declares polling control: starting, stopping and querying polling overall or per type, plus an
 * interval whose setter may throw.
 */
package com.sun.jade.mediator;

import com.sun.jade.logic.service.StorAdeException;

public interface Scheduler {

	// public method signatures
	void startPolling();
	void startPolling (String type);
	void stopPolling();
	void stopPolling (String type);
	public void setInterval(int interval) throws StorAdeException;
	public int getInterval();
	boolean isPollingActive(String type);		
}
