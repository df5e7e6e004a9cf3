/*
 * Holds a repeating list of AGENT_STAT child elements, each seen as an AgentStatistic, with
 * whole-array, indexed, insert, append and remove access. Every method takes the document monitor
 * and calls check_orphaned before using the store. Indexes count only AGENT_STAT children,
 * starting at 0.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistics;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AgentStatisticsImpl extends XmlComplexContentImpl
		implements AgentStatistics {
	public AgentStatisticsImpl(SchemaType sType) {
		super(sType);
	}
	/*
	 * AGENT_STAT  qname
	 */
	private static final javax.xml.namespace.QName AGENTSTAT =
		new javax.xml.namespace.QName("", "AGENT_STAT");
	/**
	 * Collects every AGENT_STAT child into a fresh list, then copies it into an array of matching
	 * size. With no children the result is a zero-length array, not null.
	 */
	public AgentStatistic[] getAGENTSTATArray() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	java.util.List targetList = new java.util.ArrayList();
	    	get_store().find_all_element_users(AGENTSTAT, targetList);
	    	AgentStatistic[] result =
	    		new AgentStatistic[targetList.size()];
	    	targetList.toArray(result);
	    	return result;
	    }
	}
	/**
	 * A missing index comes back from the store as null and becomes IndexOutOfBoundsException;
	 * with two children, i = 2 throws.
	 */
	public AgentStatistic getAGENTSTATArray(int i) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	AgentStatistic target = null;
	    	target = (AgentStatistic)get_store().
	    		find_element_user(AGENTSTAT, i);
		    if (target == null) {
	        	throw new IndexOutOfBoundsException();
	        }
	        return target;
	    }
	}
	public int sizeOfAGENTSTATArray() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	return get_store().count_elements(AGENTSTAT);
	    }
	}

	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistics#setAGENTSTATArray(com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic[])
	 */
	public void setAGENTSTATArray(AgentStatistic[] agentstatArray) {
		synchronized (monitor()) {
	    	check_orphaned();
			// The base class helper rewrites the AGENT_STAT children to match the given array.
			arraySetterHelper(agentstatArray,AGENTSTAT);
	    }
	}
	/**
	 * Replaces the content of an existing child only and never adds one, so i must be below
	 * sizeOfAGENTSTATArray().
	 */
	public void setAGENTSTATArray(int i, AgentStatistic agentstat) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	AgentStatistic target = null;
	    	target = (AgentStatistic)get_store().
	    		find_element_user(AGENTSTAT, i);
		    if (target == null) {
	        	throw new IndexOutOfBoundsException();
	       	}
	       	target.set(agentstat);
	    }
	}
	/**
	 * Creates an empty AGENT_STAT at position i among the AGENT_STAT children and returns it for
	 * the caller to fill.
	 */
	public AgentStatistic insertNewAGENTSTAT(int i) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	AgentStatistic target = null;
	    	target = (AgentStatistic)get_store().
	    		insert_element_user(AGENTSTAT, i);
	        return target;
	    }
	}
	/**
	 * Adds a new empty AGENT_STAT and returns it for the caller to fill in.
	 */
	public AgentStatistic addNewAGENTSTAT() {
		synchronized (monitor()) {
			check_orphaned();
	    	AgentStatistic target = null;
	    	target = (AgentStatistic)get_store().
	    		add_element_user(AGENTSTAT);
	        return target;
	    }
	}
	/**
	 * After a removal, later children shift down one index, so removing in a loop by ascending
	 * index skips every other element.
	 */
	public void removeAGENTSTAT(int i) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	get_store().remove_element(AGENTSTAT, i);
	    }
	}
}
