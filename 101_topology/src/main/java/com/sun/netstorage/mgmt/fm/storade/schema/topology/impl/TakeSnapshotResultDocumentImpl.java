/*
 * Wraps a document whose root is a single TakeSnapshotResult element, and nests the implementation
 * of that element's type. The outer class finds, replaces or appends the root element. The nested
 * class exposes an ERROR child of the schema's error type and a TAKESNAPSHOT child that holds
 * plain text. Every accessor locks the store monitor and checks that the node is still attached
 * before touching the store; getters return null when the element is absent, and setters create it
 * on demand.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.topology.TakeSnapshotResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one TakeSnapshotResult(@).
 *
 * This is a complex type.
 */
public class TakeSnapshotResultDocumentImpl extends XmlComplexContentImpl
	implements TakeSnapshotResultDocument {

	/**
   * Constructor
   * @param v the schema type
   */
	public TakeSnapshotResultDocumentImpl(SchemaType v) {
		super(v);
	}

	/**
	 * Unqualified name: only a TakeSnapshotResult element with no namespace matches.
	 */
	private static final QName TAKESNAPSHOTRESULT$0 = new QName("",
		"TakeSnapshotResult");

	public TakeSnapshotResult getTakeSnapshotResult() {
		synchronized (monitor()) {
			check_orphaned();
			TakeSnapshotResult target = null;
			// Looks only at the first matching child; null means the document holds no result yet.
			target = (TakeSnapshotResult) get_store().find_element_user(
				TAKESNAPSHOTRESULT$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public void setTakeSnapshotResult(TakeSnapshotResult takeSnapshotResult) {
		synchronized (monitor()) {
			check_orphaned();
			TakeSnapshotResult target = null;
			// Reuses the first existing result element and creates one only when none exists, then
			// copies the argument's content into it.
			target = (TakeSnapshotResult) get_store().find_element_user(
				TAKESNAPSHOTRESULT$0, 0);
			if (target == null) {
				target = (TakeSnapshotResult) get_store().add_element_user(
					TAKESNAPSHOTRESULT$0);
			}
			target.set(takeSnapshotResult);
		}
	}

	public TakeSnapshotResult addNewTakeSnapshotResult() {
		synchronized (monitor()) {
			check_orphaned();
			TakeSnapshotResult target = null;
			// Always appends; a second call adds a second result element beside the first, and the
			// getter and setter keep working on the first.
			target = (TakeSnapshotResult) get_store().add_element_user(
				TAKESNAPSHOTRESULT$0);
			return target;
		}
	}

	/**
   * An XML TakeSnapshotResult(@).
   *
   * This is a complex type.
   */
	public static class TakeSnapshotResultImpl extends XmlComplexContentImpl
		implements TakeSnapshotResult {

		/**
     * Constructor
     * @param v the schema type
     */
		public TakeSnapshotResultImpl(SchemaType v) {
			super(v);
		}

		private static final QName ERROR$0 = new QName("", "ERROR");

		/**
		 * TAKESNAPSHOT holds simple text content, so its accessors cast to SimpleValue or
		 * XmlString rather than to a complex type.
		 */
		private static final QName TAKESNAPSHOT$2 = new QName("",
			"TAKESNAPSHOT");

		public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR() {
			synchronized (monitor()) {
				check_orphaned();
				com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
				// The schema Error type is written fully qualified because a plain Error here
				// would resolve to java.lang.Error.
				target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store()
					.find_element_user(ERROR$0, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		public void setERROR(
			com.sun.netstorage.mgmt.fm.storade.schema.Error error) {
			synchronized (monitor()) {
				check_orphaned();
				com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store()
					.find_element_user(ERROR$0, 0);
				if (target == null) {
					target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store()
						.add_element_user(ERROR$0);
				}
				// Copies the given error's content into the first ERROR element, which the lines
				// above created if it was missing.
				target.set(error);
			}
		}

		public com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR() {
			synchronized (monitor()) {
				check_orphaned();
				com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store()
					.add_element_user(ERROR$0);
				return target;
			}
		}

		public String getTAKESNAPSHOT() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(
					TAKESNAPSHOT$2, 0);
				if (target == null) {
					return null;
				}
				// Returns the element's text; an absent element gives null instead.
				return target.getStringValue();
			}
		}

		public XmlString xgetTAKESNAPSHOT() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)
					get_store().find_element_user(TAKESNAPSHOT$2, 0);
				return target;
			}
		}

		public void setTAKESNAPSHOT(String takeSnapshot) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_element_user(
					TAKESNAPSHOT$2, 0);
				if (target == null) {
					// Creates the element only when it is missing, so repeated calls overwrite the
					// first TAKESNAPSHOT text.
					target = (SimpleValue) get_store().add_element_user(
						TAKESNAPSHOT$2);
				}
				target.setStringValue(takeSnapshot);
			}
		}

		public void xsetTAKESNAPSHOT(XmlString takeSnapshot) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)
					get_store().find_element_user(TAKESNAPSHOT$2, 0);
				if (target == null) {
					target = (XmlString) get_store().add_element_user(
						TAKESNAPSHOT$2);
				}
				// Copies the typed value's content into the element instead of attaching the
				// passed object.
				target.set(takeSnapshot);
			}
		}
	}
}
