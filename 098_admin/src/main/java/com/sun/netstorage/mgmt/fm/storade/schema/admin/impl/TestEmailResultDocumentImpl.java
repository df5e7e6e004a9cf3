/*
 * Gives typed access to an XML document whose top-level TestEmailResult element holds an optional
 * ERROR child and a TESTEMAIL text child. All data stays in the XmlBeans store, and the document
 * and its nested result type follow the same scheme. Each method first locks the object's monitor
 * and verifies that the object is still attached. It then finds the first child with the requested
 * name, or appends one. Setters overwrite the first match or create it when missing, while the
 * addNew methods always append a further child.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.TestEmailResultDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one TestEmailResult element.
 */
public class TestEmailResultDocumentImpl
	extends XmlComplexContentImpl
	implements TestEmailResultDocument {
	/**
	 * Qualified name of the single result element this document's accessors find and append.
	 */
	private static final javax.xml.namespace.QName TESTEMAILRESULT$0 =
	    new javax.xml.namespace.QName("", "TestEmailResult");

	public TestEmailResultDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Gets the TestEmailResult element
	 */
	public TestEmailResult getTestEmailResult() {
		// Holds the object's monitor for the whole lookup, so the find and a possible append act
		// as one step against other accessors that lock it.
		synchronized (monitor()) {
			check_orphaned();
			TestEmailResult target = null;
			target =
			    (TestEmailResult)
			    get_store().find_element_user(TESTEMAILRESULT$0,
			                                  0);
			// A document without the result element yields null, so callers must handle a missing
			// result.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the TestEmailResult element
	 */
	public void setTestEmailResult(TestEmailResult testEmailResult) {
		synchronized (monitor()) {
			check_orphaned();
			TestEmailResult target = null;
			target =
			    (TestEmailResult)
			    get_store().find_element_user(TESTEMAILRESULT$0,
			                                  0);
			// Appending only when the lookup fails keeps one result element, however often the
			// setter runs.
			if (target == null) {
				target =
				    (TestEmailResult)
				    get_store().add_element_user(TESTEMAILRESULT$0);
			}
			// The stored element takes a copy of the argument's content; the argument object is
			// not placed in the document.
			target.set(testEmailResult);
		}
	}

	/**
	 * Appends and returns a new empty TestEmailResult element
	 */
	public TestEmailResult addNewTestEmailResult() {
		synchronized (monitor()) {
			check_orphaned();
			TestEmailResult target = null;
			// Unlike the setter, this appends without looking first; a second call adds a second
			// element that getTestEmailResult never returns.
			target =
			    (TestEmailResult)
			    get_store().add_element_user(TESTEMAILRESULT$0);
			return target;
		}
	}

	/**
	 * An XML TestEmailResult.
	 *
	 * This is a complex type.
	 */
	public static class TestEmailResultImpl
	    extends XmlComplexContentImpl
	    implements TestEmailResult {
		/**
		 * Element names used by the nested result accessors; ERROR and TESTEMAIL are handled
		 * independently.
		 */
		private static final javax.xml.namespace.QName ERROR$0 =
		    new javax.xml.namespace.QName("", "ERROR");
		private static final javax.xml.namespace.QName TESTEMAIL$2 =
		    new javax.xml.namespace.QName("", "TESTEMAIL");

		public TestEmailResultImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Gets the ERROR element
		 */
		public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR() {
			synchronized (monitor()) {
				check_orphaned();
				com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
				// Only the first ERROR child is returned; null means the result carries no ERROR
				// element.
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
				// Each call adds a fresh empty ERROR element after any existing ones, so callers
				// fill in the returned node.
				target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().add_element_user(ERROR$0);
				return target;
			}
		}

		/**
		 * Gets the TESTEMAIL element
		 */
		public java.lang.String getTESTEMAIL() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target =
				    (SimpleValue)
				    get_store().find_element_user(TESTEMAIL$2,
				                                  0);
				// Missing TESTEMAIL gives null; a present element gives its text content.
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the TESTEMAIL element
		 */
		public XmlString xgetTESTEMAIL() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target =
				    (XmlString)
				    get_store().find_element_user(TESTEMAIL$2,
				                                  0);
				return target;
			}
		}

		/**
		 * Sets the TESTEMAIL element
		 */
		public void setTESTEMAIL(java.lang.String testEmail) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target =
				    (SimpleValue)
				    get_store().find_element_user(TESTEMAIL$2,
				                                  0);
				// Creates the TESTEMAIL element on first use; later calls reuse it and replace its
				// text.
				if (target == null) {
					target =
					    (SimpleValue)
					    get_store().add_element_user(TESTEMAIL$2);
				}
				target.setStringValue(testEmail);
			}
		}

		/**
		 * Sets (as xml) the TESTEMAIL element
		 */
		public void xsetTESTEMAIL(XmlString testEmail) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target =
				    (XmlString)
				    get_store().find_element_user(TESTEMAIL$2,
				                                  0);
				if (target == null) {
					target =
					    (XmlString)
					    get_store().add_element_user(TESTEMAIL$2);
				}
				// Copies the value of the supplied XmlString into the element found or just
				// appended.
				target.set(testEmail);
			}
		}
	}
}
