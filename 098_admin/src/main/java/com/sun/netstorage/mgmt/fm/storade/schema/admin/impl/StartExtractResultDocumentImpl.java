/*
 * Reads and writes an XML document whose top-level StartExtractResult element holds an optional
 * ERROR child and a STARTED text child. The values live in the XmlBeans store, not in Java fields.
 * Every accessor takes the object's monitor and checks that the object is still attached to a
 * tree. It then looks up or appends children by qualified name. Getters and setters work only on
 * the first matching child: setters overwrite it and append one only when none exists, while the
 * addNew methods always append.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.StartExtractResultDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one StartExtractResult element.
 */
public class StartExtractResultDocumentImpl
	extends XmlComplexContentImpl
	implements StartExtractResultDocument {
	/**
	 * Qualified name used both to find the result element in this document's store and to append a
	 * new one.
	 */
	private static final javax.xml.namespace.QName STARTEXTRACTRESULT$0 =
	    new javax.xml.namespace.QName("", "StartExtractResult");

	public StartExtractResultDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Gets the StartExtractResult element
	 */
	public StartExtractResult getStartExtractResult() {
		// Store reads and writes run under the object's monitor, so they do not interleave with
		// other accessors that lock it.
		synchronized (monitor()) {
			// Fails before the store is touched if this object has been detached from its
			// document.
			check_orphaned();
			StartExtractResult target = null;
			target =
			    (StartExtractResult)
			    get_store().find_element_user(STARTEXTRACTRESULT$0,
			                                  0);
			// An absent element gives null rather than an empty element, so callers must test the
			// result before using it.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the StartExtractResult element
	 */
	public void setStartExtractResult(StartExtractResult startExtractResult) {
		synchronized (monitor()) {
			check_orphaned();
			StartExtractResult target = null;
			target =
			    (StartExtractResult)
			    get_store().find_element_user(STARTEXTRACTRESULT$0,
			                                  0);
			// An element is appended only when none is found, so calling the setter twice
			// overwrites one element instead of creating two.
			if (target == null) {
				target =
				    (StartExtractResult)
				    get_store().add_element_user(STARTEXTRACTRESULT$0);
			}
			// Copies the argument's content into the stored element, so later changes to the
			// argument do not reach the document.
			target.set(startExtractResult);
		}
	}

	/**
	 * Appends and returns a new empty StartExtractResult element
	 */
	public StartExtractResult addNewStartExtractResult() {
		synchronized (monitor()) {
			check_orphaned();
			StartExtractResult target = null;
			// Appends every time: calling setStartExtractResult and then this method leaves two
			// elements, and the getter still returns the first.
			target =
			    (StartExtractResult)
			    get_store().add_element_user(STARTEXTRACTRESULT$0);
			return target;
		}
	}

	/**
	 * An XML StartExtractResult.
	 *
	 * This is a complex type.
	 */
	public static class StartExtractResultImpl
	    extends XmlComplexContentImpl
	    implements StartExtractResult {
		/**
		 * Child element names that the nested result type looks up and appends in its own store.
		 */
		private static final javax.xml.namespace.QName ERROR$0 =
		    new javax.xml.namespace.QName("", "ERROR");
		private static final javax.xml.namespace.QName STARTED$2 =
		    new javax.xml.namespace.QName("", "STARTED");

		public StartExtractResultImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Gets the ERROR element
		 */
		public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR() {
			synchronized (monitor()) {
				check_orphaned();
				com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
				// Index 0 selects the first ERROR child, so any further ERROR elements added by
				// addNewERROR are never returned here.
				target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().find_element_user(ERROR$0, 0);
				if (target == null) {
					return null;
				}
				return target;
			}
		}

		/**
		 * Sets the ERROR element
		 */
		public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error) {
			synchronized (monitor()) {
				check_orphaned();
				com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().find_element_user(ERROR$0, 0);
				if (target == null) {
					target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().add_element_user(ERROR$0);
				}
				target.set(error);
			}
		}

		/**
		 * Appends and returns a new empty ERROR element
		 */
		public com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR() {
			synchronized (monitor()) {
				check_orphaned();
				com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
				target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().add_element_user(ERROR$0);
				return target;
			}
		}

		/**
		 * Gets the STARTED element
		 */
		public java.lang.String getSTARTED() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target =
				    (SimpleValue)
				    get_store().find_element_user(STARTED$2,
				                                  0);
				// Returns null when STARTED is absent; otherwise the element's text content is
				// returned as a String.
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the STARTED element
		 */
		public XmlString xgetSTARTED() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				// Returns the typed node itself, or null, so callers can inspect it as XML without
				// converting it to a String.
				target =
				    (XmlString)
				    get_store().find_element_user(STARTED$2,
				                                  0);
				return target;
			}
		}

		/**
		 * Sets the STARTED element
		 */
		public void setSTARTED(java.lang.String started) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target =
				    (SimpleValue)
				    get_store().find_element_user(STARTED$2,
				                                  0);
				if (target == null) {
					target =
					    (SimpleValue)
					    get_store().add_element_user(STARTED$2);
				}
				// Writes the text into whichever element was found or just appended, through its
				// simple-value interface.
				target.setStringValue(started);
			}
		}

		/**
		 * Sets (as xml) the STARTED element
		 */
		public void xsetSTARTED(XmlString started) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target =
				    (XmlString)
				    get_store().find_element_user(STARTED$2,
				                                  0);
				if (target == null) {
					target =
					    (XmlString)
					    get_store().add_element_user(STARTED$2);
				}
				// Copies the given XmlString's value into the element, as the typed counterpart of
				// setSTARTED.
				target.set(started);
			}
		}
	}
}
