/*
 * Gives typed access to the NAME and LOCATION text children and the DEVICETYPE child of a
 * SupportingApp XML element, all held in the XmlBeans store. Each accessor locks the object's
 * monitor, checks that the object is still attached, and works on the first child with the
 * requested name. The string getters and setters convert through the simple-value interface. The
 * x-variants and the DEVICETYPE accessors pass the XML node itself. Setters reuse an existing
 * child and append one only if none exists, while addNewDEVICETYPE always appends.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML SupportingApp.
 *
 * This is a complex type.
 */
public class SupportingAppImpl
	extends XmlComplexContentImpl
	implements SupportingApp {
	/**
	 * Names of the three children; each accessor pair below uses exactly one of them to find or
	 * append its element.
	 */
	private static final javax.xml.namespace.QName NAME$0 =
	    new javax.xml.namespace.QName("", "NAME");
	private static final javax.xml.namespace.QName LOCATION$2 =
	    new javax.xml.namespace.QName("", "LOCATION");
	private static final javax.xml.namespace.QName DEVICETYPE$4 =
	    new javax.xml.namespace.QName("", "DEVICETYPE");

	public SupportingAppImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Gets the NAME element
	 */
	public java.lang.String getNAME() {
		synchronized (monitor()) {
			// Throws instead of reading if this element has been detached from its document.
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NAME$0, 0);
			if (target == null) {
				return null;
			}
			// Absent NAME gives null; a present one yields its text content as a String.
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the NAME element
	 */
	public XmlString xgetNAME() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			// Returns the first NAME node as an XmlString, or null, without any string conversion.
			target = (XmlString) get_store().find_element_user(NAME$0, 0);
			return target;
		}
	}

	/**
	 * Sets the NAME element
	 */
	public void setNAME(java.lang.String name) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(NAME$0, 0);
			// Reusing the first NAME element keeps repeated calls from piling up duplicate NAME
			// children.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(NAME$0);
			}
			target.setStringValue(name);
		}
	}

	/**
	 * Sets (as xml) the NAME element
	 */
	public void xsetNAME(XmlString name) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(NAME$0, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(NAME$0);
			}
			// Copies the value of the given XmlString into the stored node rather than inserting
			// that object into the tree.
			target.set(name);
		}
	}

	/**
	 * Gets the LOCATION element
	 */
	public java.lang.String getLOCATION() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target =
			    (SimpleValue) get_store().find_element_user(LOCATION$2, 0);
			if (target == null) {
				return null;
			}
			// Same lookup as getNAME, but against the LOCATION name, so the two fields never read
			// each other's element.
			return target.getStringValue();
		}
	}

	/**
	 * Gets (as xml) the LOCATION element
	 */
	public XmlString xgetLOCATION() {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target =
			    (XmlString) get_store().find_element_user(LOCATION$2, 0);
			return target;
		}
	}

	/**
	 * Sets the LOCATION element
	 */
	public void setLOCATION(java.lang.String location) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target =
			    (SimpleValue) get_store().find_element_user(LOCATION$2, 0);
			if (target == null) {
				// Appended only when absent, so after any number of setLOCATION calls there is
				// still a single LOCATION child.
				target = (SimpleValue) get_store().add_element_user(LOCATION$2);
			}
			target.setStringValue(location);
		}
	}

	/**
	 * Sets (as xml) the LOCATION element
	 */
	public void xsetLOCATION(XmlString location) {
		synchronized (monitor()) {
			check_orphaned();
			XmlString target = null;
			target =
			    (XmlString) get_store().find_element_user(LOCATION$2, 0);
			if (target == null) {
				target = (XmlString) get_store().add_element_user(LOCATION$2);
			}
			target.set(location);
		}
	}

	/**
	 * Gets the DEVICETYPE element
	 */
	public Value getDEVICETYPE() {
		synchronized (monitor()) {
			check_orphaned();
			Value target = null;
			// DEVICETYPE is a structured Value node rather than text, so it is returned as the
			// node itself, or null when missing.
			target =
			    (Value) get_store().find_element_user(DEVICETYPE$4, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the DEVICETYPE element
	 */
	public void setDEVICETYPE(Value deviceType) {
		synchronized (monitor()) {
			check_orphaned();
			Value target = null;
			target =
			    (Value) get_store().find_element_user(DEVICETYPE$4, 0);
			if (target == null) {
				target = (Value) get_store().add_element_user(DEVICETYPE$4);
			}
			// Copies the argument's content into the existing or newly appended DEVICETYPE
			// element.
			target.set(deviceType);
		}
	}

	/**
	 * Appends and returns a new empty DEVICETYPE element
	 */
	public Value addNewDEVICETYPE() {
		synchronized (monitor()) {
			check_orphaned();
			Value target = null;
			// Appends on every call, so after setDEVICETYPE and then this method there are two
			// DEVICETYPE children and getDEVICETYPE returns the first.
			target = (Value) get_store().add_element_user(DEVICETYPE$4);
			return target;
		}
	}
}
