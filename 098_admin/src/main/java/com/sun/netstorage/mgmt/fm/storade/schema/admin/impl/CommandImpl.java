/*
 * Maps an XML complex type with two string child elements, VALUE and RESULT, onto Java accessors
 * through Apache XMLBeans. Each pair offers a String form that reads or writes the element's text,
 * and an x-prefixed form that works with the XmlString node itself. Every accessor takes the
 * store's monitor and checks that the node is still attached, then touches only the first matching
 * child.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.Command;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CommandImpl extends XmlComplexContentImpl implements Command {
    /**
     * Both names are unqualified; this VALUE is a string child, unlike the VALUE inside AGENTS,
     * which holds Value objects.
     */
    private static final QName VALUE = new QName("", "VALUE");
    private static final QName RESULT = new QName("", "RESULT");

    public CommandImpl(SchemaType sType) {
        super(sType);
    }

    public String getVALUE() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reading through SimpleValue returns the element's text as a String.
            target = (SimpleValue) get_store().find_element_user(VALUE, 0);
            if (target == null) {
                return null;
            }
            // An absent element returns null, so callers can tell a missing VALUE from one that is
            // present.
            return target.getStringValue();
        }
    }

    public XmlString xgetVALUE() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the live XmlString node, or null when VALUE is absent; edits made through it
            // change this document directly.
            target = (XmlString) get_store().find_element_user(VALUE, 0);
            return target;
        }
    }

    public void setVALUE(String value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Creating VALUE only when it is missing lets one call work whether or not the element
            // exists, without adding duplicates.
            target = (SimpleValue) get_store().find_element_user(VALUE, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(VALUE);
            }
            target.setStringValue(value);
        }
    }

    public void xsetVALUE(XmlString value) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Uses the same find-or-create order as setVALUE, but the new value arrives as an
            // XmlString rather than raw text.
            target = (XmlString) get_store().find_element_user(VALUE, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(VALUE);
            }
            // set copies the given XmlString's content into the stored node rather than attaching
            // the argument itself.
            target.set(value);
        }
    }

    public String getRESULT() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(RESULT, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetRESULT() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(RESULT, 0);
            return target;
        }
    }

    public void setRESULT(String result) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // RESULT follows the same rules as VALUE: only the first RESULT child is read or
            // written, and it is created if absent.
            target = (SimpleValue) get_store().find_element_user(RESULT, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(RESULT);
            }
            target.setStringValue(result);
        }
    }

    public void xsetRESULT(XmlString result) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(RESULT, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(RESULT);
            }
            target.set(result);
        }
    }
}
