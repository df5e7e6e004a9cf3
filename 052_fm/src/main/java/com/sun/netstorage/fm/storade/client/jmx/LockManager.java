/*
 * Exposes the HTTP lock manager client as a JMX MBean, passing the agent URL, user and credential
 * to LockManagerImpl.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.netstorage.fm.storade.client.http.LockManagerImpl;

import java.net.URL;

public class LockManager extends LockManagerImpl implements LockManagerMBean {
	
	public LockManager(URL agent, String user, String credential) {
		super(agent,user,credential);
	}

}
