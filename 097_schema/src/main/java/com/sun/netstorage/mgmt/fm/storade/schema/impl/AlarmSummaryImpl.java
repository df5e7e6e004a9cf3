/*
 * Backs an XML element with five optional child elements (date, down, critical, major and minor),
 * all in no namespace and each held as text in the XmlBeans store behind this object. Every
 * accessor takes the document lock from monitor(), confirms with check_orphaned() that the object
 * is still attached, and then looks the child up by its QName at index 0. The plain getters and
 * setters work on the child's text, while the x-prefixed pairs hand out or copy the XmlString node
 * itself. Setters create a child on first use, so a getter called before any set or parse returns
 * null.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AlarmSummaryImpl extends XmlComplexContentImpl implements AlarmSummary {
    /**
     * All five names use the empty namespace URI, so they match unqualified tags such as <date>. A
     * tag qualified with a namespace would not be found, and its getter would return null.
     */
    private static final QName DATE$0 = new QName("", "date");
    private static final QName DOWN$2 = new QName("", "down");
    private static final QName CRITICAL$4 = new QName("", "critical");
    private static final QName MAJOR$6 = new QName("", "major");
    private static final QName MINOR$8 = new QName("", "minor");

    /**
     * Passes the schema type unchanged to XmlComplexContentImpl, whose store every lookup below
     * goes through.
     */
    public AlarmSummaryImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * Returns the text of the first date child, or null when there is none. Because the lookup
     * index is fixed at 0, a second date child in the XML is never read.
     */
    public String getDate() {
        // Holding monitor() across both the find and the read keeps another thread from removing
        // or replacing the child between those two steps.
        synchronized (monitor()) {
            // check_orphaned() throws if this object has been detached from its document, so a
            // detached store is never read.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DATE$0, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    
    /**
     * Returns the live XmlString node rather than its text, so changes made through it show up in
     * the document. Returns null when the child is absent.
     */
    public XmlString xgetDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DATE$0, 0);
            return target;
        }
    }

    
    /**
     * Reuses the first date child if there is one and otherwise adds one, so calling this twice
     * leaves a single element holding the last value.
     */
    public void setDate(String date) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DATE$0, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(DATE$0);
            }
            target.setStringValue(date);
        }
    }

    
    /**
     * set() copies the argument's value into this document's own date node. The argument itself is
     * not attached, so later edits to it do not carry over.
     */
    public void xsetDate(XmlString date) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DATE$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(DATE$0);
            }
            target.set(date);
        }
    }

    
    /**
     * Uses the same lookup as getDate, for the down child. The value comes back as raw text, so a
     * count stored as "3" is returned as the string "3" and any parsing is left to the caller.
     */
    public String getDown() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DOWN$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    
    public XmlString xgetDown() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DOWN$2, 0);
            return target;
        }
    }

    
    /**
     * Creates the down child on the first call and overwrites its text on later calls. Nothing
     * checks that the string is numeric.
     */
    public void setDown(String down) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DOWN$2, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(DOWN$2);
            }
            target.setStringValue(down);
        }
    }

    
    public void xsetDown(XmlString down) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DOWN$2, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(DOWN$2);
            }
            target.set(down);
        }
    }

    
    /**
     * Returns null rather than an empty string when critical is missing, so a caller can tell an
     * absent child from a blank one.
     */
    public String getCritical() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CRITICAL$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    
    public XmlString xgetCritical() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CRITICAL$4, 0);
            return target;
        }
    }

    
    public void setCritical(String critical) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CRITICAL$4, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CRITICAL$4);
            }
            target.setStringValue(critical);
        }
    }

    
    public void xsetCritical(XmlString critical) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CRITICAL$4, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CRITICAL$4);
            }
            target.set(critical);
        }
    }

    
    /**
     * Reads the major child like the other getters, and like them it waits on monitor() while
     * another thread is updating the same document.
     */
    public String getMajor() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(MAJOR$6, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    
    public XmlString xgetMajor() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(MAJOR$6, 0);
            return target;
        }
    }

    
    public void setMajor(String major) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(MAJOR$6, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(MAJOR$6);
            }
            target.setStringValue(major);
        }
    }

    
    public void xsetMajor(XmlString major) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(MAJOR$6, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(MAJOR$6);
            }
            target.set(major);
        }
    }

    
    public String getMinor() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(MINOR$8, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    
    public XmlString xgetMinor() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(MINOR$8, 0);
            return target;
        }
    }

    
    /**
     * Sets minor independently; nothing here keeps down, critical, major, minor and date
     * consistent with each other.
     */
    public void setMinor(String minor) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(MINOR$8, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(MINOR$8);
            }
            target.setStringValue(minor);
        }
    }

    
    /**
     * Like the other x-setters, this adds the minor node when it is missing and then copies the
     * given value into it.
     */
    public void xsetMinor(XmlString minor) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(MINOR$8, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(MINOR$8);
            }
            target.set(minor);
        }
    }
}
