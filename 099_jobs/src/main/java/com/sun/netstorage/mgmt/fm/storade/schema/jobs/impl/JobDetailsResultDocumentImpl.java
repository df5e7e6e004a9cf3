/*
 * Gives typed access to a document that holds one unqualified jobDetailsResult element, and a
 * nested type gives access to that element's alarmSummary and DETAILS children. Each accessor
 * locks the object's monitor and checks that the object is still attached to its store. It then
 * finds or appends child elements by qualified name. Getters return the first matching child or
 * null, setters overwrite the first match or append one when none exists, and addNew methods
 * always append, so mixing them can leave extra children that the getter never sees.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one jobDetailsResult(@) element.
 *
 * This is a complex type.
 */
public class JobDetailsResultDocumentImpl extends XmlComplexContentImpl
    implements JobDetailsResultDocument {

    /**
     * The namespace URI is empty, so only an unqualified jobDetailsResult child matches, never one
     * in a namespace.
     */
    private static final QName JOBDETAILSRESULT$0 = new QName("", "jobDetailsResult");

    public JobDetailsResultDocumentImpl(SchemaType sType) {
	super(sType);
    }

    /**
     * Gets the "jobDetailsResult" element.
     */
    public JobDetailsResult getJobDetailsResult() {
	// Holding monitor() makes the lookup and any later change to the store one step with respect
	// to other threads that use the same monitor.
	synchronized (monitor()) {
	    // Throws if this object has been detached from its document, and does so before the store
	    // is touched.
	    check_orphaned();
	    JobDetailsResult target = null;
	    // Index 0 selects the first jobDetailsResult child, and the result is null when there is
	    // none.
	    target = (JobDetailsResult) get_store().find_element_user(JOBDETAILSRESULT$0, 0);
	    if (target == null) {
		return null;
	    }
	    return target;
	}
    }

    /**
     * Sets the "jobDetailsResult" element.
     */
    public void setJobDetailsResult(JobDetailsResult jobDetailsResult) {
	synchronized (monitor()) {
	    check_orphaned();
	    JobDetailsResult target = null;
	    target = (JobDetailsResult)
		get_store().find_element_user(JOBDETAILSRESULT$0, 0);
	    // Find-or-create reuses the existing first child, so calling set again replaces its
	    // content rather than adding a second element.
	    if (target == null) {
		target = (JobDetailsResult)
		    get_store().add_element_user(JOBDETAILSRESULT$0);
	    }
	    // set copies the argument's content into the child held by the store; the caller's object
	    // itself is not inserted.
	    target.set(jobDetailsResult);
	}
    }

    /**
     * Appends and returns a new empty "jobDetailsResult" element.
     */
    public JobDetailsResult addNewJobDetailsResult() {
	synchronized (monitor()) {
	    check_orphaned();
	    JobDetailsResult target = null;
	    // Appends without checking first, so after two calls there are two jobDetailsResult
	    // children and getJobDetailsResult returns the first.
	    target = (JobDetailsResult)
		get_store().add_element_user(JOBDETAILSRESULT$0);
	    return target;
	}
    }
    /**
     * An XML jobDetailsResult(@).
     *
     * This is a complex type.
     */
    public static class JobDetailsResultImpl extends XmlComplexContentImpl
	implements JobDetailsResult {

	/**
	 * These are the unqualified names of the two child elements this type reads and writes.
	 */
	private static final QName ALARMSUMMARY$0 = new QName("", "alarmSummary");
	private static final QName DETAILS$2 = new QName("", "DETAILS");

	public JobDetailsResultImpl(SchemaType sType) {
	    super(sType);
	}

	/**
	 * Gets the "alarmSummary" element.
	 */
	public AlarmSummary getAlarmSummary() {
	    synchronized (monitor()) {
		check_orphaned();
		AlarmSummary target = null;
		target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
		if (target == null) {
		    return null;
		}
		return target;
	    }
	}

	/**
	 * Sets the "alarmSummary" element.
	 */
	public void setAlarmSummary(AlarmSummary alarmSummary) {
	    synchronized (monitor()) {
		check_orphaned();
		AlarmSummary target = null;
		target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0,
			0);
		if (target == null) {
		    target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
		}
		target.set(alarmSummary);
	    }
	}

	/**
	 * Appends and returns a new empty "alarmSummary" element.
	 */
	public AlarmSummary addNewAlarmSummary() {
	    synchronized (monitor()) {
		check_orphaned();
		AlarmSummary target = null;
		target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
		return target;
	    }
	}

	/**
	 * Gets the "DETAILS" element.
	 */
	public JobDetails getDETAILS() {
	    synchronized (monitor()) {
		check_orphaned();
		JobDetails target = null;
		target = (JobDetails)get_store().find_element_user(DETAILS$2, 0);
		if (target == null) {
		    return null;
		}
		return target;
	    }
	}

	/**
	 * Sets the "DETAILS" element.
	 */
	public void setDETAILS(JobDetails DETAILS) {
	    synchronized (monitor()) {
		check_orphaned();
		JobDetails target = null;
		target = (JobDetails)
		    get_store().find_element_user(DETAILS$2, 0);
		if (target == null) {
		    target = (JobDetails)get_store().add_element_user(DETAILS$2);
		}
		target.set(DETAILS);
	    }
	}

	/**
	 * Appends and returns a new empty "DETAILS" element.
	 */
	public JobDetails addNewDETAILS() {
	    synchronized (monitor()) {
		check_orphaned();
		JobDetails target = null;
		// Like addNewAlarmSummary, this appends without checking for an existing DETAILS child.
		target = (JobDetails) get_store().add_element_user(DETAILS$2);
		return target;
	    }
	}
    }
}
