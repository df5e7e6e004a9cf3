/*
 * Maps the DATA and TRACE string children of a JobInfo element to accessors in two forms. The
 * plain getters and setters convert to and from Java strings, while the x-prefixed ones return the
 * XmlString node itself or copy one into the document. Each method locks the object's monitor and
 * checks that it is still attached before touching the store. Setters append the child when it is
 * missing, so later calls reuse it.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML JobInfo(@).
 *
 * This is a complex type.
 */
public class JobInfoImpl extends XmlComplexContentImpl
    implements JobInfo {

    /**
     * These element names are unqualified, so a DATA or TRACE child in any namespace does not
     * match.
     */
    private static final QName DATA$0 = new QName("", "DATA");
    private static final QName TRACE$2 = new QName("", "TRACE");

    public JobInfoImpl(SchemaType sType) {
	super(sType);
    }

    /**
     * Gets the "DATA" element.
     */
    public String getDATA() {
	synchronized (monitor()) {
	    check_orphaned();
	    SimpleValue target = null;
	    target = (SimpleValue)get_store().find_element_user(DATA$0, 0);
	    // A missing DATA child yields null, which is different from an empty element, which yields
	    // an empty string.
	    if (target == null) {
		return null;
	    }
	    return target.getStringValue();
	}
    }

    /**
     * Gets (as xml) the "DATA" element.
     */
    public XmlString xgetDATA() {
	synchronized (monitor()) {
	    check_orphaned();
	    XmlString target = null;
	    // Returns the store's own node, or null when DATA is absent, so edits made through the
	    // result change the document.
	    target = (XmlString)get_store().find_element_user(DATA$0, 0);
	    return target;
	}
    }

    /**
     * Sets the "DATA" element.
     */
    public void setDATA(String DATA) {
	synchronized (monitor()) {
	    check_orphaned();
	    SimpleValue target = null;
	    target = (SimpleValue)get_store().find_element_user(DATA$0, 0);
	    if (target == null) {
		target = (SimpleValue)get_store().add_element_user(DATA$0);
	    }
	    // Writes the text content of the DATA child, whether it already existed or was just
	    // appended.
	    target.setStringValue(DATA);
	}
    }

    /**
     * Sets (as xml) the "DATA" element.
     */
    public void xsetDATA(XmlString DATA) {
	synchronized (monitor()) {
	    check_orphaned();
	    XmlString target = null;
	    target = (XmlString)get_store().find_element_user(DATA$0, 0);
	    if (target == null) {
		target = (XmlString)get_store().add_element_user(DATA$0);
	    }
	    // Copies the given XmlString's value into the child rather than inserting the given
	    // object.
	    target.set(DATA);
	}
    }

    /**
     * Gets (as xml) the "TRACE" element.
     */
    public XmlString xgetTRACE() {
	synchronized (monitor()) {
	    check_orphaned();
	    XmlString target = null;
	    target = (XmlString)get_store().find_element_user(TRACE$2, 0);
	    return target;
	}
    }

    /**
     * Gets the "TRACE" element.
     */
    public String getTRACE() {
	synchronized (monitor()) {
	    check_orphaned();
	    SimpleValue target = null;
	    target = (SimpleValue)get_store().find_element_user(TRACE$2, 0);
	    if (target == null) {
		return null;
	    }
	    return target.getStringValue();
	}
    }

    /**
     * Sets (as xml) the "TRACE" element.
     */
    public void xsetTRACE(XmlString TRACE) {
	synchronized (monitor()) {
	    check_orphaned();
	    XmlString target = null;
	    target = (XmlString)get_store().find_element_user(TRACE$2, 0);
	    if (target == null) {
		target = (XmlString)get_store().add_element_user(TRACE$2);
	    }
	    target.set(TRACE);
	}
    }

    /**
     * Sets the "TRACE" element.
     */
    public void setTRACE(String TRACE) {
	synchronized (monitor()) {
	    check_orphaned();
	    SimpleValue target = null;
	    target = (SimpleValue)get_store().find_element_user(TRACE$2, 0);
	    if (target == null) {
		target = (SimpleValue)get_store().add_element_user(TRACE$2);
	    }
	    // Uses the same find-or-append pattern as setDATA, applied to the first TRACE child.
	    target.setStringValue(TRACE);
	}
    }
}
