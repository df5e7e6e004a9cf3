/*
 * Gives typed access to an XML document whose top-level TestPatchProResult element holds an
 * optional ERROR child and a TESTPATCHPRO text child. Every accessor locks the object's monitor
 * and confirms that the object has not been detached. It then reads or changes the first child
 * with the matching name in the XmlBeans store. Setters write into that first child and append it
 * only when it is missing, so repeated sets keep one element. The addNew methods append
 * unconditionally, which can leave several same-named children of which getters see only the
 * first.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.TestPatchProResultDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one TestPatchProResult element.
 */
public class TestPatchProResultDocumentImpl
	extends XmlComplexContentImpl
	implements TestPatchProResultDocument {
	/**
	 * Name of the result element that the getter, setter and addNew method all look up or append
	 * under.
	 */
	private static final javax.xml.namespace.QName TESTPATCHPRORESULT$0 =
	    new javax.xml.namespace.QName("", "TestPatchProResult");

	public TestPatchProResultDocumentImpl(SchemaType sType) {
		// The schema type passed in is handed to the XmlBeans base class, which uses it for this
		// document's content.
		super(sType);
	}

	/**
	 * Gets the TestPatchProResult element
	 */
	public TestPatchProResult getTestPatchProResult() {
		synchronized (monitor()) {
			// Rejects the call if this object is no longer attached to a document, before any
			// store access.
			check_orphaned();
			TestPatchProResult target = null;
			target =
			    (TestPatchProResult)
			    get_store().find_element_user(TESTPATCHPRORESULT$0,
			                                  0);
			// No result element present means the method returns null rather than creating one.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the TestPatchProResult element
	 */
	public void setTestPatchProResult(TestPatchProResult testPatchProResult) {
		synchronized (monitor()) {
			check_orphaned();
			TestPatchProResult target = null;
			target =
			    (TestPatchProResult)
			    get_store().find_element_user(TESTPATCHPRORESULT$0,
			                                  0);
			// Looks before appending, so calling the setter on a document that already has the
			// element overwrites it instead of adding another.
			if (target == null) {
				target =
				    (TestPatchProResult)
				    get_store().add_element_user(TESTPATCHPRORESULT$0);
			}
			// Copies the given result's content into the stored element.
			target.set(testPatchProResult);
		}
	}

	/**
	 * Appends and returns a new empty TestPatchProResult element
	 */
	public TestPatchProResult addNewTestPatchProResult() {
		synchronized (monitor()) {
			check_orphaned();
			TestPatchProResult target = null;
			// Appends without a lookup: two calls yield two result elements, and only the first is
			// visible through getTestPatchProResult.
			target =
			    (TestPatchProResult)
			    get_store().add_element_user(TESTPATCHPRORESULT$0);
			return target;
		}
	}

	/**
	 * An XML TestPatchProResult.
	 *
	 * This is a complex type.
	 */
	public static class TestPatchProResultImpl
	    extends XmlComplexContentImpl
	    implements TestPatchProResult {
		/**
		 * Names of the two children managed by the nested result type.
		 */
		private static final javax.xml.namespace.QName ERROR$0 =
		    new javax.xml.namespace.QName("", "ERROR");
		private static final javax.xml.namespace.QName TESTPATCHPRO$2 =
		    new javax.xml.namespace.QName("", "TESTPATCHPRO");

		public TestPatchProResultImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Gets the ERROR element
		 */
		public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR() {
			synchronized (monitor()) {
				check_orphaned();
				com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
				// Index 0 picks the first ERROR child; further ones appended by addNewERROR are
				// not reachable through this getter.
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
					// An ERROR element is created only when the lookup found none, keeping a
					// single ERROR for repeated setERROR calls.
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
				// Appends a new empty ERROR element on every call and returns it for the caller to
				// populate.
				target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().add_element_user(ERROR$0);
				return target;
			}
		}

		/**
		 * Gets the TESTPATCHPRO element
		 */
		public java.lang.String getTESTPATCHPRO() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target =
				    (SimpleValue)
				    get_store().find_element_user(TESTPATCHPRO$2,
				                                  0);
				if (target == null) {
					return null;
				}
				// Reads the text of the first TESTPATCHPRO child; callers get null when it is
				// absent.
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the TESTPATCHPRO element
		 */
		public XmlString xgetTESTPATCHPRO() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target =
				    (XmlString)
				    get_store().find_element_user(TESTPATCHPRO$2,
				                                  0);
				// Returns the first TESTPATCHPRO node as an XmlString, or null, leaving conversion
				// to the caller.
				return target;
			}
		}

		/**
		 * Sets the TESTPATCHPRO element
		 */
		public void setTESTPATCHPRO(java.lang.String testPatchPro) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target =
				    (SimpleValue)
				    get_store().find_element_user(TESTPATCHPRO$2,
				                                  0);
				if (target == null) {
					target =
					    (SimpleValue)
					    get_store().add_element_user(TESTPATCHPRO$2);
				}
				// Writes the text into the element reused or created above.
				target.setStringValue(testPatchPro);
			}
		}

		/**
		 * Sets (as xml) the TESTPATCHPRO element
		 */
		public void xsetTESTPATCHPRO(XmlString testPatchPro) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target =
				    (XmlString)
				    get_store().find_element_user(TESTPATCHPRO$2,
				                                  0);
				if (target == null) {
					target =
					    (XmlString)
					    get_store().add_element_user(TESTPATCHPRO$2);
				}
				// Copies the supplied XmlString's value into the element, as the XML-typed form of
				// setTESTPATCHPRO.
				target.set(testPatchPro);
			}
		}
	}
}
