/*
 * Exposes the HTTP alarm query client as a JMX MBean, passing the agent URL, user and credential
 * to AlarmQueryImpl.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.netstorage.fm.storade.client.http.AlarmQueryImpl;

import java.net.URL;

public class AlarmQuery extends AlarmQueryImpl implements AlarmQueryMBean {
	
	public AlarmQuery (URL agent, String user, String credential) {
		super(agent, user, credential);
	}

}
