/*
 * Wraps a document whose single root element, diagDetailsResult, holds an alarmSummary child and a
 * DETAILS child of type DiagDetails. The outer class gets, sets or appends the root, and the
 * nested class does the same for its two children. Each accessor locks the shared monitor, checks
 * that the object is still attached, and works on the first matching element, returning null when
 * that element is absent.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DiagDetailsResultDocumentImpl extends XmlComplexContentImpl implements DiagDetailsResultDocument {

	/**
	 * Unqualified root element name; a diagDetailsResult element in a namespace would not match.
	 */
	private static final QName DIAGDETAILSRESULT_QNAME = new QName("", "diagDetailsResult");

	public DiagDetailsResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

	/**
	 * Returns the live root node, or null for an empty document; callers must create it with
	 * addNewDiagDetailsResult before filling it.
	 */
	public DiagDetailsResultDocument.DiagDetailsResult getDiagDetailsResult() {
		synchronized (monitor()) {
			check_orphaned();
			DiagDetailsResultDocument.DiagDetailsResult target = null;
			target = (DiagDetailsResultDocument.DiagDetailsResult)get_store().find_element_user(DIAGDETAILSRESULT_QNAME, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Copies the given result into the existing root, or into a newly appended one, rather than
	 * attaching the argument object itself.
	 */
	public void setDiagDetailsResult(DiagDetailsResultDocument.DiagDetailsResult diagDetailsResult) {
		synchronized (monitor()) {
			check_orphaned();
			DiagDetailsResultDocument.DiagDetailsResult target = null;
			target = (DiagDetailsResultDocument.DiagDetailsResult)get_store().find_element_user(DIAGDETAILSRESULT_QNAME, 0);
			if (target == null) {
				target = (DiagDetailsResultDocument.DiagDetailsResult)get_store().add_element_user(DIAGDETAILSRESULT_QNAME);
			}
			target.set(diagDetailsResult);
		}
	}

	/**
	 * Always appends a root element; it is meant for a document that has no root yet, because
	 * lookups see only the first one.
	 */
	public DiagDetailsResultDocument.DiagDetailsResult addNewDiagDetailsResult() {
		synchronized (monitor()) {
			check_orphaned();
			DiagDetailsResultDocument.DiagDetailsResult target = null;
			target = (DiagDetailsResultDocument.DiagDetailsResult)get_store().add_element_user(DIAGDETAILSRESULT_QNAME);
			return target;
		}
	}

	/**
	 * An XML diagDetailsResult(@).
	 *
	 * This is a complex type.
	 */
	public static class DiagDetailsResultImpl extends XmlComplexContentImpl implements DiagDetailsResult {

		/**
		 * Both children are unqualified and are found by position 0 only, like the fields in
		 * DiagDetailsImpl.
		 */
		private static final QName ALARMSUMMARY_QNAME = new QName("", "alarmSummary");
		private static final QName DETAILS_QNAME = new QName("", "DETAILS");

		public DiagDetailsResultImpl(SchemaType sType) {
            super(sType);
        }

		/**
		 * Returns the live alarm summary node, or null when the result has none.
		 */
		public AlarmSummary getAlarmSummary() {
			synchronized (monitor()) {
				check_orphaned();
				AlarmSummary target = null;
				target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY_QNAME, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * Find-or-add followed by a content copy, so repeated calls keep a single alarmSummary
		 * child.
		 */
		public void setAlarmSummary(AlarmSummary alarmSummary) {
			synchronized (monitor()) {
				check_orphaned();
				AlarmSummary target = null;
				target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY_QNAME, 0);
				if (target == null) {
					target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY_QNAME);
				}
				target.set(alarmSummary);
			}
		}

		/**
		 * Appends without checking for an existing alarmSummary, so calling it twice leaves a
		 * second element that getAlarmSummary never returns.
		 */
		public AlarmSummary addNewAlarmSummary() {
			synchronized (monitor()) {
				check_orphaned();
				AlarmSummary target = null;
				target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY_QNAME);
				return target;
			}
		}

		/**
		 * Returns the nested DETAILS node typed as DiagDetails, whose field accessors are the ones
		 * shown in the other class; null when absent.
		 */
		public DiagDetails getDETAILS() {
			synchronized (monitor()) {
				check_orphaned();
				DiagDetails target = null;
				target = (DiagDetails)get_store().find_element_user(DETAILS_QNAME, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * Copies the given details into the first DETAILS child, creating that child when none
		 * exists.
		 */
		public void setDETAILS(DiagDetails details) {
			synchronized (monitor()) {
				check_orphaned();
				DiagDetails target = null;
				target = (DiagDetails)get_store().find_element_user(DETAILS_QNAME, 0);
				if (target == null) {
					target = (DiagDetails)get_store().add_element_user(DETAILS_QNAME);
				}
				target.set(details);
			}
		}

		/**
		 * Appends a new empty DETAILS element to be filled through its setters; it is not checked
		 * against an existing one.
		 */
		public DiagDetails addNewDETAILS() {
			synchronized (monitor()) {
				check_orphaned();
				DiagDetails target = null;
				target = (DiagDetails)get_store().add_element_user(DETAILS_QNAME);
				return target;
			}
		}

	}

}
