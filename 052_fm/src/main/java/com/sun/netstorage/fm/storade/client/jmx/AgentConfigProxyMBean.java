/*
 * Interface of AgentConfigProxy, exposing a single operation that reads the agent list along with
 * the JMX exceptions a remote attribute read can raise.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.netstorage.fm.storade.service.agent.AgentSummary;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ReflectionException;

public interface AgentConfigProxyMBean {
	
	public AgentSummary[] getAgentList() throws InstanceNotFoundException, AttributeNotFoundException, ReflectionException, MBeanException;

}
