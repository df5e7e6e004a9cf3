/*
 * Stores one agent run record as eight text-valued child elements: HOST, DEVICE, NUMBER_OF_RUNS,
 * LAST_RUN_DATE, LAST_DURATION, MAX_DURATION, MAX_DURATION_DATE and AVERAGE. For each element, a
 * getter returns the first matching child as a String and an x-getter returns the XmlString node.
 * Two setters write a String or an XmlString. Every method takes the document-wide monitor and
 * calls check_orphaned before touching the store, so threads sharing one document are serialized.
 * Setters create a missing child on first write, so no element has to exist beforehand.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Every accessor uses one of the QName constants above, and all of them have an empty namespace
 * URI. Only children with no namespace match, so a HOST element in some other namespace is
 * invisible to these methods.
 */
public class AgentStatisticImpl extends XmlComplexContentImpl
		implements AgentStatistic {
	/**
	 * The schema type goes to the XmlBeans base class, which types the children the store creates.
	 * This class keeps no instance fields, so all record state lives in the underlying store.
	 */
	public AgentStatisticImpl(SchemaType sType) {
		super(sType);
	}
	/**
     * HOST  qname
     */
    private static final javax.xml.namespace.QName HOST =
        new javax.xml.namespace.QName(
            "", "HOST");
/**
     * DEVICE  qname
     */
    private static final javax.xml.namespace.QName DEVICE =
        new javax.xml.namespace.QName(
            "", "DEVICE");
/**
     * NUMBER_OF_RUNS  qname
     */
    private static final javax.xml.namespace.QName NUMBEROFRUNS =
        new javax.xml.namespace.QName(
            "", "NUMBER_OF_RUNS");
/**
     * LAST_RUN_DATE  qname
     */
    private static final javax.xml.namespace.QName LASTRUNDATE =
        new javax.xml.namespace.QName(
            "", "LAST_RUN_DATE");
/**
     * LAST_DURATION  qname
     */
    private static final javax.xml.namespace.QName LASTDURATION =
        new javax.xml.namespace.QName(
            "", "LAST_DURATION");
/**
     * MAX_DURATION  qname
     */
    private static final javax.xml.namespace.QName MAXDURATION =
        new javax.xml.namespace.QName(
            "", "MAX_DURATION");
/**
     * MAX_DURATION_DATE  qname
     */
    private static final javax.xml.namespace.QName MAXDURATIONDATE =
        new javax.xml.namespace.QName(
            "", "MAX_DURATION_DATE");
/**
     * AVERAGE  qname
     */
    private static final javax.xml.namespace.QName AVERAGE =
        new javax.xml.namespace.QName(
            "", "AVERAGE");
	/**
	 * Returns the text of the first HOST child, or null when there is none. This lets callers tell
	 * a missing HOST from an empty <HOST/>, which yields "".
	 */
	public java.lang.String getHOST() {
		synchronized (monitor()) {
			// Runs before get_store so that a node detached from its document fails here instead
			// of reading from the store.
			check_orphaned();
			java.lang.String target = null;
			// Index 0 picks the first HOST; every accessor in this class uses index 0, so any
			// duplicate HOST children are never read or written.
			org.apache.xmlbeans.SimpleValue boolTarget =
				(org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
					HOST, 0);
			if (boolTarget == null) {
				return null;
			}
			target = (java.lang.String) boolTarget.getStringValue();
			return target;
		}
	}
	/**
	 * Returns the XmlString node as found in the store rather than its text. It is null when no
	 * HOST child exists.
	 */
	public org.apache.xmlbeans.XmlString xgetHOST() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store()
				.find_element_user(HOST, 0);
			return target;
		}
	}

	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic#setHOST(java.lang.String)
	 */
	public void setHOST(java.lang.String host) {
		// The lock is held across the find and the add, so two threads cannot both see no HOST and
		// each add one.
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue tmpTarget =
				(org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
		    		HOST, 0);
			// The first write creates the child. For example, on an empty record setHOST("h1")
			// adds <HOST>h1</HOST>. A second call finds that node at index 0 and overwrites its
			// text, so one HOST remains.
			if (tmpTarget == null) {
				tmpTarget = (org.apache.xmlbeans.SimpleValue) get_store().
		        	add_element_user(HOST);
			}
			tmpTarget.setStringValue(host);
	   	}
	}
	/**
	 * Follows the same find-or-add path as setHOST, but takes the value from another XmlString
	 * instead of from a Java String.
	 */
	public void xsetHOST(org.apache.xmlbeans.XmlString host) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store()
				.find_element_user(HOST, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString) get_store()
					.add_element_user(HOST);
	    	}
			// Reached only after the null branch, so target is always an existing or freshly added
			// HOST node.
			target.set(host);
		}
	}

	/**
	 * Reads DEVICE the same way getHOST reads HOST: null when the child is absent, otherwise its
	 * text.
	 */
	public java.lang.String getDEVICE() {
		synchronized (monitor()) {
			check_orphaned();
			java.lang.String target = null;
			org.apache.xmlbeans.SimpleValue boolTarget =
				(org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DEVICE,0);
			if (boolTarget == null) {
				return null;
			}
			target = (java.lang.String) boolTarget.getStringValue();
			return target;
		}
	}
	/**
	 * Returns the DEVICE node itself, or null when absent; no child is created on read.
	 */
	public org.apache.xmlbeans.XmlString xgetDEVICE() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DEVICE, 0);
			return target;
		}
	}

	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic#setDEVICE(java.lang.String)
	 */
	public void setDEVICE(java.lang.String device) {
		// Find-or-add under the lock, as for HOST: the first call adds DEVICE and later calls
		// overwrite its text.
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue tmpTarget =
				(org.apache.xmlbeans.SimpleValue) get_store().find_element_user(DEVICE, 0);
			if (tmpTarget == null) {
				tmpTarget = (org.apache.xmlbeans.SimpleValue) get_store().
			    	add_element_user(DEVICE);
			}
			tmpTarget.setStringValue(device);
	  	}
	}
	/**
	 * Sets DEVICE from an XmlString, adding the child first if the record has none.
	 */
	public void xsetDEVICE(org.apache.xmlbeans.XmlString device) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store()
				.find_element_user(DEVICE, 0);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString) get_store()
					.add_element_user(DEVICE);
			}
			target.set(device);
	   	}
	}

	/**
	 * The run count is held and returned as text and is not parsed here. A child
	 * <NUMBER_OF_RUNS>12</NUMBER_OF_RUNS> yields "12", so callers that need a number must parse it
	 * and handle failures.
	 */
	public java.lang.String getNUMBEROFRUNS() {
		synchronized (monitor()) {
			check_orphaned();
			java.lang.String target = null;
			org.apache.xmlbeans.SimpleValue boolTarget =
				(org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NUMBEROFRUNS,0);
			if (boolTarget == null) {
				return null;
			}
			target = (java.lang.String) boolTarget.getStringValue();
	        return target;
		}
	}
	/**
	 * Returns the NUMBER_OF_RUNS node as an XmlString, or null when the record has no such child.
	 */
	public org.apache.xmlbeans.XmlString xgetNUMBEROFRUNS() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(NUMBEROFRUNS, 0);
	        return target;
	    }
	}

	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic#setNUMBEROFRUNS(java.lang.String)
	 */
	public void setNUMBEROFRUNS(java.lang.String numberOfRuns) {
		// Takes the count as a String, so 5 must be passed as "5". Nothing in this method checks
		// range or format.
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue tmpTarget =
				(org.apache.xmlbeans.SimpleValue) get_store().find_element_user(NUMBEROFRUNS, 0);
	        if (tmpTarget == null) {
	        	tmpTarget = (org.apache.xmlbeans.SimpleValue) get_store().
		        	add_element_user(NUMBEROFRUNS);
	       	}
	        tmpTarget.setStringValue(numberOfRuns);
		}
	}
	/**
	 * Writes NUMBER_OF_RUNS from an XmlString, adding the child first when it is missing.
	 */
	public void xsetNUMBEROFRUNS(org.apache.xmlbeans.XmlString numberOfRuns) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString) get_store().
	    		find_element_user(NUMBEROFRUNS, 0);
	    	if (target == null) {
	    		target = (org.apache.xmlbeans.XmlString) get_store().
		        	add_element_user(NUMBEROFRUNS);
	       	}
	       	target.set(numberOfRuns);
	    }
	}

	/**
	 * Returns the last run date exactly as stored text; no date parsing or time-zone handling
	 * happens in this class.
	 */
	public java.lang.String getLASTRUNDATE() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	java.lang.String target = null;
	    	org.apache.xmlbeans.SimpleValue boolTarget =
	    		(org.apache.xmlbeans.SimpleValue) get_store().
	    		find_element_user(LASTRUNDATE,0);
	    	if (boolTarget == null) {
		        return null;
		    }
		    target = (java.lang.String) boolTarget.getStringValue();
		    return target;
	    }
	}
	/**
	 * Returns the LAST_RUN_DATE node, or null; reading never adds the element.
	 */
	public org.apache.xmlbeans.XmlString xgetLASTRUNDATE() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(LASTRUNDATE, 0);
	        return target;
	    }
	}

	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic#setLASTRUNDATE(java.lang.String)
	 */
	public void setLASTRUNDATE(java.lang.String lastRunDate) {
		// Stores whatever string is given, adding LAST_RUN_DATE if missing, with no check that it
		// is a date.
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue tmpTarget =
				(org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LASTRUNDATE, 0);
	        if (tmpTarget == null) {
	        	tmpTarget = (org.apache.xmlbeans.SimpleValue)get_store().
		        	add_element_user(LASTRUNDATE);
	       	}
	        tmpTarget.setStringValue(lastRunDate);
	    }
	}
	/**
	 * Writes LAST_RUN_DATE from an XmlString via the same find-or-add steps.
	 */
	public void xsetLASTRUNDATE(org.apache.xmlbeans.XmlString lastRunDate) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(LASTRUNDATE, 0);
	    	if (target == null) {
	    		target = (org.apache.xmlbeans.XmlString)get_store().
		        	add_element_user(LASTRUNDATE);
	       	}
	       	target.set(lastRunDate);
	    }
	}

	/**
	 * Returns the last duration as raw text, with no unit conversion; null when the child is
	 * absent.
	 */
	public java.lang.String getLASTDURATION() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	java.lang.String target = null;
	    	org.apache.xmlbeans.SimpleValue boolTarget =
	    		(org.apache.xmlbeans.SimpleValue)get_store().
	    		find_element_user(LASTDURATION,0);
	    	if (boolTarget == null) {
		        return null;
		    }
		    target = (java.lang.String) boolTarget.getStringValue();
		    return target;
	    }
	}
	/**
	 * Returns the LAST_DURATION node, or null when absent.
	 */
	public org.apache.xmlbeans.XmlString xgetLASTDURATION() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(LASTDURATION, 0);
	        return target;
	    }
	}

	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic#setLASTDURATION(java.lang.String)
	 */
	public void setLASTDURATION(java.lang.String lastDuration) {
		// Find-or-add for LAST_DURATION; repeated calls keep a single child and replace its text.
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.SimpleValue tmpTarget =
	    		(org.apache.xmlbeans.SimpleValue)get_store().
	    		find_element_user(LASTDURATION, 0);
	        if (tmpTarget == null) {
	        	tmpTarget = (org.apache.xmlbeans.SimpleValue)get_store().
		        	add_element_user(LASTDURATION);
	       	}
	        tmpTarget.setStringValue(lastDuration);
	    }
	}
	/**
	 * Writes LAST_DURATION from an XmlString, adding the child first if needed.
	 */
	public void xsetLASTDURATION(org.apache.xmlbeans.XmlString lastDuration) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(LASTDURATION, 0);
		    if (target == null) {
		    	target = (org.apache.xmlbeans.XmlString)get_store().
		        	add_element_user(LASTDURATION);
	       	}
		   	target.set(lastDuration);
	    }
	}

	/**
	 * Returns MAX_DURATION as text, or null when the record has none.
	 */
	public java.lang.String getMAXDURATION() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	java.lang.String target = null;
	    	org.apache.xmlbeans.SimpleValue boolTarget =
	    		(org.apache.xmlbeans.SimpleValue)get_store().
	    		find_element_user(MAXDURATION,0);
	    	if (boolTarget == null) {
		        return null;
		    }
		    target = (java.lang.String) boolTarget.getStringValue();
		    return target;
	    }
	}
	/**
	 * Returns the MAX_DURATION node, or null when absent.
	 */
	public org.apache.xmlbeans.XmlString xgetMAXDURATION() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(MAXDURATION, 0);
	        return target;
	    }
	}

	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic#setMAXDURATION(java.lang.String)
	 */
	public void setMAXDURATION(java.lang.String maxDuration) {
		// Each element is written on its own. This setter does not touch MAX_DURATION_DATE, so the
		// two change together only if the caller calls both setters.
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.SimpleValue tmpTarget =
	    		(org.apache.xmlbeans.SimpleValue)get_store().
	    		find_element_user(MAXDURATION, 0);
	        if (tmpTarget == null) {
	        	tmpTarget = (org.apache.xmlbeans.SimpleValue)get_store().
		        	add_element_user(MAXDURATION);
	       	}
	        tmpTarget.setStringValue(maxDuration);
	    }
	}
	/**
	 * Writes MAX_DURATION from an XmlString, adding the child first when missing.
	 */
	public void xsetMAXDURATION(org.apache.xmlbeans.XmlString maxDuration) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(MAXDURATION, 0);
		    if (target == null) {
		    	target = (org.apache.xmlbeans.XmlString)get_store().
		        	add_element_user(MAXDURATION);
	       	}
		   	target.set(maxDuration);
	    }
	}

	/**
	 * Returns MAX_DURATION_DATE as stored text, or null when absent.
	 */
	public java.lang.String getMAXDURATIONDATE() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	java.lang.String target = null;
	    	org.apache.xmlbeans.SimpleValue boolTarget =
	    		(org.apache.xmlbeans.SimpleValue)get_store().
	    		find_element_user(MAXDURATIONDATE,0);
	    	if (boolTarget == null) {
		        return null;
		    }
		    target = (java.lang.String) boolTarget.getStringValue();
		    return target;
	    }
	}
	/**
	 * Returns the MAX_DURATION_DATE node, or null when absent.
	 */
	public org.apache.xmlbeans.XmlString xgetMAXDURATIONDATE() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(MAXDURATIONDATE, 0);
	        return target;
	    }
	}

	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic#setMAXDURATIONDATE(java.lang.String)
	 */
	public void setMAXDURATIONDATE(java.lang.String maxDurationDate) {
		// Find-or-add for MAX_DURATION_DATE; the value is stored without any date check.
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.SimpleValue tmpTarget =
	    		(org.apache.xmlbeans.SimpleValue)get_store().
	    		find_element_user(MAXDURATIONDATE, 0);
	        if (tmpTarget == null) {
	        	tmpTarget = (org.apache.xmlbeans.SimpleValue)get_store().
		        	add_element_user(MAXDURATIONDATE);
	       	}
	        tmpTarget.setStringValue(maxDurationDate);
	    }
	}
	/**
	 * Writes MAX_DURATION_DATE from an XmlString using the same find-or-add steps.
	 */
	public void xsetMAXDURATIONDATE(org.apache.xmlbeans.XmlString
			maxDurationDate) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(MAXDURATIONDATE, 0);
		    if (target == null) {
		    	target = (org.apache.xmlbeans.XmlString)get_store().
		        	add_element_user(MAXDURATIONDATE);
	       	}
		   	target.set(maxDurationDate);
	    }
	}

	/**
	 * Returns AVERAGE as text, or null when absent. No number is computed from the other elements
	 * here; this only reads what was stored.
	 */
	public java.lang.String getAVERAGE() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	java.lang.String target = null;
	    	org.apache.xmlbeans.SimpleValue boolTarget =
	    		(org.apache.xmlbeans.SimpleValue)get_store().
	    		find_element_user(AVERAGE,0);
	    	if (boolTarget == null) {
		        return null;
		    }
		    target = (java.lang.String) boolTarget.getStringValue();
		    return target;
	    }
	}
	/**
	 * Returns the AVERAGE node, or null when the record has none.
	 */
	public org.apache.xmlbeans.XmlString xgetAVERAGE() {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(AVERAGE, 0);
	        return target;
	    }
	}

	/* (non-Javadoc)
	 * @see com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentStatistic#setAVERAGE(java.lang.String)
	 */
	public void setAVERAGE(java.lang.String average) {
		// Stores the given average string as is, creating AVERAGE on the first call.
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.SimpleValue tmpTarget =
	    		(org.apache.xmlbeans.SimpleValue)get_store().
	    		find_element_user(AVERAGE, 0);
	        if (tmpTarget == null) {
	        	tmpTarget = (org.apache.xmlbeans.SimpleValue)get_store().
		        	add_element_user(AVERAGE);
	       	}
	        tmpTarget.setStringValue(average);
	    }
	}
	/**
	 * Writes AVERAGE from an XmlString, adding the child first when it is missing.
	 */
	public void xsetAVERAGE(org.apache.xmlbeans.XmlString average) {
		synchronized (monitor()) {
	    	check_orphaned();
	    	org.apache.xmlbeans.XmlString target = null;
	    	target = (org.apache.xmlbeans.XmlString)get_store().
	    		find_element_user(AVERAGE, 0);
		    if (target == null) {
		    	target = (org.apache.xmlbeans.XmlString)get_store().
		        	add_element_user(AVERAGE);
	       	}
		   	target.set(average);
	    }
	}
}
