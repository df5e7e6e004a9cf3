/*
 * Gives typed access to a document that holds one unqualified jobsSummaryResult element. A nested
 * type for that element exposes its alarmSummary, PROCESSES, DISCOVERIES, VOL_VERIFY_REPORT and
 * TOPO_SNAPSHOTS children. Each child has the same three methods: a getter that returns the first
 * child of that name or null, a setter that copies a value into the first child after appending
 * one if none exists, and an addNew method that always appends an empty child. Each method holds
 * the object's monitor and checks that the object is still attached before using the store, so a
 * detached object fails on any call.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.TopoSnapshots;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyReport;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one jobsSummaryResult(@) element.
 *
 * This is a complex type.
 */
public class JobsSummaryResultDocumentImpl extends XmlComplexContentImpl
    implements JobsSummaryResultDocument {

    /**
     * There is no namespace URI, so the element must be unqualified to be found.
     */
    private static final QName JOBSSUMMARYRESULT$0 = new QName("", "jobsSummaryResult");

    public JobsSummaryResultDocumentImpl(SchemaType sType) {
	super(sType);
    }

    /**
     * Gets the "jobsSummaryResult" element.
     */
    public JobsSummaryResult getJobsSummaryResult() {
	synchronized (monitor()) {
	    check_orphaned();
	    JobsSummaryResult target = null;
	    // Only index 0 is looked up, so any further jobsSummaryResult children are never seen by
	    // this getter.
	    target = (JobsSummaryResult) get_store().find_element_user(
		    JOBSSUMMARYRESULT$0, 0);
	    if (target == null) {
		return null;
	    }
	    return target;
	}
    }

    /**
     * Sets the "jobsSummaryResult" element.
     */
    public void setJobsSummaryResult(JobsSummaryResult jobsSummaryResult) {
	synchronized (monitor()) {
	    check_orphaned();
	    JobsSummaryResult target = null;
	    target = (JobsSummaryResult) get_store().find_element_user(
		    JOBSSUMMARYRESULT$0, 0);
	    // Appending only when the lookup fails means repeated setJobsSummaryResult calls keep a
	    // single element and overwrite its content.
	    if (target == null) {
		target = (JobsSummaryResult) get_store().add_element_user(
			JOBSSUMMARYRESULT$0);
	    }
	    target.set(jobsSummaryResult);
	}
    }

    /**
     * Appends and returns a new empty "jobsSummaryResult" element.
     */
    public JobsSummaryResult addNewJobsSummaryResult() {
	synchronized (monitor()) {
	    check_orphaned();
	    JobsSummaryResult target = null;
	    // Unlike the setter, this does no lookup first, so a second call produces a second
	    // jobsSummaryResult element.
	    target = (JobsSummaryResult) get_store().add_element_user(
		    JOBSSUMMARYRESULT$0);
	    return target;
	}
    }


    /**
     * An XML jobsSummaryResult(@).
     *
     * This is a complex type.
     */
    public static class JobsSummaryResultImpl extends XmlComplexContentImpl
	implements JobsSummaryResult {

	/**
	 * All child names in this element's content are unqualified; VOL_VERIFY_REPORT and
	 * TOPO_SNAPSHOTS keep their underscores in the XML while the method names drop them.
	 */
	private static final QName ALARMSUMMARY$0 = new QName("", "alarmSummary");
	private static final QName PROCESSES$2 = new QName("", "PROCESSES");
	private static final QName DISCOVERIES$4 = new QName("", "DISCOVERIES");
	private static final QName VOLVERIFYREPORT$6 =
	    new QName("", "VOL_VERIFY_REPORT");
	private static final QName TOPOSNAPSHOTS$8 = new QName("", "TOPO_SNAPSHOTS");

	public JobsSummaryResultImpl(SchemaType sType) {
	    super(sType);
	}

	/**
	 * Gets the "alarmSummary" element.
	 */
	public AlarmSummary getAlarmSummary() {
	    synchronized (monitor()) {
		check_orphaned();
		AlarmSummary target = null;
		// Returns the first alarmSummary child or null, and no element is created on read.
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
		target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
		if (target == null) {
		    target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
		}
		// Copies the argument's content into the store's child, so later changes to the argument
		// do not reach this document.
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
	 * Gets the "PROCESSES" element.
	 */
	public Processes getPROCESSES() {
	    synchronized (monitor()) {
		check_orphaned();
		Processes target = null;
		// The lookup is by the PROCESSES name only, and the child's position among its siblings
		// plays no part.
		target = (Processes)get_store().find_element_user(PROCESSES$2, 0);
		if (target == null) {
		    return null;
		}
		return target;
	    }
	}

	/**
	 * Sets the "PROCESSES" element.
	 */
	public void setPROCESSES(Processes PROCESSES) {
	    synchronized (monitor()) {
		check_orphaned();
		Processes target = null;
		target = (Processes)get_store().find_element_user(PROCESSES$2, 0);
		if (target == null) {
		    // Appends only when no PROCESSES child exists yet, so the set that follows always has
		    // a target.
		    target = (Processes)get_store().add_element_user(PROCESSES$2);
		}
		target.set(PROCESSES);
	    }
	}

	/**
	 * Appends and returns a new empty "PROCESSES" element.
	 */
	public Processes addNewPROCESSES() {
	    synchronized (monitor()) {
		check_orphaned();
		Processes target = null;
		// Appends without a lookup, so calling this after setPROCESSES gives two PROCESSES
		// children, and getPROCESSES still returns the one that was set.
		target = (Processes)get_store().add_element_user(PROCESSES$2);
		return target;
	    }
	}

	/**
	 * Gets the "DISCOVERIES" element.
	 */
	public Discoveries getDISCOVERIES() {
	    synchronized (monitor()) {
		check_orphaned();
		Discoveries target = null;
		// Returns null when no DISCOVERIES child is present, so callers must check before reading
		// its content.
		target = (Discoveries)get_store().find_element_user(DISCOVERIES$4, 0);
		if (target == null) {
		    return null;
		}
		return target;
	    }
	}

	/**
	 * Sets the "DISCOVERIES" element.
	 */
	public void setDISCOVERIES(Discoveries DISCOVERIES) {
	    synchronized (monitor()) {
		check_orphaned();
		Discoveries target = null;
		target = (Discoveries)get_store().find_element_user(DISCOVERIES$4, 0);
		if (target == null) {
		    target = (Discoveries)get_store().add_element_user(DISCOVERIES$4);
		}
		// Overwrites the content of the first DISCOVERIES child, whether it was found or just
		// appended.
		target.set(DISCOVERIES);
	    }
	}

	/**
	 * Appends and returns a new empty "DISCOVERIES" element.
	 */
	public Discoveries addNewDISCOVERIES() {
	    synchronized (monitor()) {
		check_orphaned();
		Discoveries target = null;
		target = (Discoveries)get_store().add_element_user(DISCOVERIES$4);
		return target;
	    }
	}

	/**
	 * Gets the "VOL_VERIFY_REPORT" element.
	 */
	public VolVerifyReport getVOLVERIFYREPORT() {
	    synchronized (monitor()) {
		check_orphaned();
		VolVerifyReport target = null;
		target = (VolVerifyReport)
		    get_store().find_element_user(VOLVERIFYREPORT$6, 0);
		if (target == null) {
		    return null;
		}
		return target;
	    }
	}

	/**
	 * Sets the "VOL_VERIFY_REPORT" element.
	 */
	public void setVOLVERIFYREPORT(VolVerifyReport VOLVERIFYREPORT) {
	    synchronized (monitor()) {
		check_orphaned();
		VolVerifyReport target = null;
		target = (VolVerifyReport)get_store().find_element_user(VOLVERIFYREPORT$6, 0);
		if (target == null) {
		    target = (VolVerifyReport)
			get_store().add_element_user(VOLVERIFYREPORT$6);
		}
		// Uses the same find-or-append-then-copy step as the other setters, here for
		// VOL_VERIFY_REPORT.
		target.set(VOLVERIFYREPORT);
	    }
	}

	/**
	 * Appends and returns a new empty "VOL_VERIFY_REPORT" element.
	 */
	public VolVerifyReport addNewVOLVERIFYREPORT() {
	    synchronized (monitor()) {
		check_orphaned();
		VolVerifyReport target = null;
		target = (VolVerifyReport)
		    get_store().add_element_user(VOLVERIFYREPORT$6);
		return target;
	    }
	}

	/**
	 * Gets the "TOPO_SNAPSHOTS" element.
	 */
	public TopoSnapshots getTOPOSNAPSHOTS() {
	    synchronized (monitor()) {
		check_orphaned();
		TopoSnapshots target = null;
		target = (TopoSnapshots)
		    get_store().find_element_user(TOPOSNAPSHOTS$8, 0);
		if (target == null) {
		    return null;
		}
		return target;
	    }
	}

	/**
	 * Sets the "TOPO_SNAPSHOTS" element.
	 */
	public void setTOPOSNAPSHOTS(TopoSnapshots TOPOSNAPSHOTS) {
	    synchronized (monitor()) {
		check_orphaned();
		TopoSnapshots target = null;
		target = (TopoSnapshots)get_store().find_element_user(TOPOSNAPSHOTS$8, 0);
		if (target == null) {
		    target = (TopoSnapshots)get_store().add_element_user(TOPOSNAPSHOTS$8);
		}
		// Copies TOPOSNAPSHOTS into the first TOPO_SNAPSHOTS child, which exists by this point.
		target.set(TOPOSNAPSHOTS);
	    }
	}

	/**
	 * Appends and returns a new empty "TOPO_SNAPSHOTS" element.
	 */
	public TopoSnapshots addNewTOPOSNAPSHOTS() {
	    synchronized (monitor()) {
		check_orphaned();
		TopoSnapshots target = null;
		target = (TopoSnapshots)
		    get_store().add_element_user(TOPOSNAPSHOTS$8);
		return target;
	    }
	}
    }
}
