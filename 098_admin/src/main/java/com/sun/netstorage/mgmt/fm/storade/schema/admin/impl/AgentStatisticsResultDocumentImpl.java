/*
 * Wraps a top-level AgentStatisticsResult element and, through the nested
 * AgentStatisticsResultImpl, its two children: an alarmSummary and an AGENT_STATS list. A reader
 * calls getAgentStatisticsResult, then getAGENTSTATS on the result, then walks the AgentStatistics
 * entries. A writer builds the same tree top-down with the addNew methods. Each accessor locks the
 * document monitor and checks that the node is still attached before using the store.
 * Single-valued children are read and replaced at index 0 only.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistics;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatisticsResultDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AgentStatisticsResultDocumentImpl extends XmlComplexContentImpl
		implements AgentStatisticsResultDocument {
	public AgentStatisticsResultDocumentImpl(SchemaType sType) {
		super(sType);
	}
	/*
	 * AgentStatisticsResult  qname
	 */
	private static final javax.xml.namespace.QName AGENTSTATISTICSRESULT =
		new javax.xml.namespace.QName("", "AgentStatisticsResult");
	/**
	 * Returns null rather than creating the element when the document has none, so readers must
	 * check for null before descending.
	 */
	public AgentStatisticsResult getAgentStatisticsResult() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	AgentStatisticsResult target = null;
	    	target = (AgentStatisticsResult)get_store().
	    		find_element_user(AGENTSTATISTICSRESULT, 0);
	        if (target == null) {
	            return null;
	        }
	        return target;
	    }
	}
	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatisticsResultDocument#setAgentStatisticsResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatisticsResultDocument.AgentStatisticsResult)
	 */
	public void setAgentStatisticsResult(AgentStatisticsResult agsr) {
		// If the element exists, its content is replaced from agsr; otherwise one is added first
		// and then filled. Either way only the first AgentStatisticsResult is touched.
		synchronized (monitor()) {
	    	check_orphaned();
	    	AgentStatisticsResult target = null;
	    	target = (AgentStatisticsResult)get_store().
	    		find_element_user(AGENTSTATISTICSRESULT, 0);
	        if (target == null) {
	        	target = (AgentStatisticsResult)get_store().
		        	add_element_user(AGENTSTATISTICSRESULT);
	       	}
	       	target.set(agsr);
	    }
	}
	/**
	 * Adds another AgentStatisticsResult even when one already exists. Calling it twice leaves
	 * two, and the getter and setter above only see the first.
	 */
	public AgentStatisticsResult addNewAgentStatisticsResult() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	AgentStatisticsResult target = null;
	    	target = (AgentStatisticsResult)get_store().
	    		add_element_user(AGENTSTATISTICSRESULT);
	        return target;
	    }
	}
	/**
	 * An XML AgentStatisticsResult(@).
	 *
	 * This is a complex type.
	 */
	public static class AgentStatisticsResultImpl
			extends XmlComplexContentImpl
			implements AgentStatisticsResult {
		/**
		 * The nested class is static, so it holds no reference to the outer object and reaches
		 * shared state only through the XML store and monitor.
		 */
		public AgentStatisticsResultImpl(SchemaType sType) {
			super(sType);
		}
		/**
	     * alarmSummary  qname
	     */
	    private static final javax.xml.namespace.QName ALARMSUMMARY =
	        new javax.xml.namespace.QName(
	            "", "alarmSummary");
	    /**
	     * AGENT_STATS  qname
	     */
	     private static final javax.xml.namespace.QName AGENTSTATS =
	         new javax.xml.namespace.QName(
	            "", "AGENT_STATS");

	    /* (non-Javadoc)
		 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.
		 * AgentStatisticsResultDocument.AgentStatisticsResult#getAlarmSummary()
		 */
		public AlarmSummary getAlarmSummary() {
			// Null when no alarmSummary child exists; nothing is created on read.
			synchronized (monitor()) {
		    	check_orphaned();
		    	AlarmSummary target = null;
		    	target = (AlarmSummary)get_store().
		    		find_element_user(ALARMSUMMARY, 0);
			    if (target == null) {
			        return null;
			    }
			    return target;
		    }
		}
		/* (non-Javadoc)
		 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.
		 * AgentStatisticsResultDocument.AgentStatisticsResult#setAlarmSummary
		 * (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)
		 */
		public void setAlarmSummary(AlarmSummary alrs) {
			// Find-or-add under the lock: the first call adds alarmSummary and later calls replace
			// its content from alrs.
			synchronized (monitor()) {
		   		check_orphaned();
		   		AlarmSummary target = null;
		    	target = (AlarmSummary)get_store().
		    		find_element_user(ALARMSUMMARY, 0);
			    if (target == null) {
			       	target = (AlarmSummary)get_store().
			       		add_element_user(ALARMSUMMARY);
			   	}
			   	target.set(alrs);
		    }
		}
		/* (non-Javadoc)
		 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.
		 * AgentStatisticsResultDocument.AgentStatisticsResult#
		 * addNewAlarmSummary()
		 */
		public AlarmSummary addNewAlarmSummary() {
			// Adds without looking for an existing child, so after two calls getAlarmSummary still
			// returns the first one.
			synchronized (monitor()) {
		    	check_orphaned();
		    	AlarmSummary target = null;
		    	target = (AlarmSummary)get_store().
		    		add_element_user(ALARMSUMMARY);
		        return target;
		    }
		}
		/* (non-Javadoc)
		 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.
		 * AgentStatisticsResultDocument.AgentStatisticsResult#
		 * getAGENTSTATS()
		 */
		public AgentStatistics getAGENTSTATS() {
			// Null when AGENT_STATS is absent, so callers must check before calling
			// getAGENTSTATArray on it.
			synchronized (monitor()) {
		    	check_orphaned();
		    	AgentStatistics target = null;
		    	target = (AgentStatistics)get_store().
		    		find_element_user(AGENTSTATS, 0);
			    if (target == null) {
			        return null;
			    }
			    return target;
		    }
		}
		/* (non-Javadoc)
		 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.
		 * AgentStatisticsResultDocument.AgentStatisticsResult#
		 * setAGENTSTATS
		 * (com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistics)
		 */
		public void setAGENTSTATS(AgentStatistics agst) {
			// set replaces the whole AGENT_STATS content, including every AGENT_STAT entry, with
			// that of agst.
			synchronized (monitor()) {
		    	check_orphaned();
		    	AgentStatistics target = null;
		    	target = (AgentStatistics)get_store().find_element_user(AGENTSTATS, 0);
		    	if (target == null) {
					target = (AgentStatistics)get_store().add_element_user(AGENTSTATS);
		       	}
		       	target.set(agst);
		    }
		}
		/* (non-Javadoc)
		 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.
		 * AgentStatisticsResultDocument.AgentStatisticsResult#
		 * addNewAGENTSTATS()
		 */
		public AgentStatistics addNewAGENTSTATS() {
			// Returns a new empty AGENT_STATS list, which callers fill through addNewAGENTSTAT on
			// the returned object.
			synchronized (monitor()) {
		    	check_orphaned();
		    	AgentStatistics target = null;
		    	target = (AgentStatistics)get_store().
		    		add_element_user(AGENTSTATS);
			    return target;
		    }
		}
	}
}
