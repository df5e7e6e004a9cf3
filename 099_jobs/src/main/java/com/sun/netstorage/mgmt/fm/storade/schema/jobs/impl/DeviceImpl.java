/*
 * Maps a DEVICE element to five string-valued children, AGENT, DEVNAME, TYPE, KEY and NAME, each
 * reached through a plain getter and setter and an x-prefixed typed getter and setter. All twenty
 * accessors follow one pattern: lock the monitor() shared with the enclosing document, call
 * check_orphaned() so use after detachment fails, then find the first child element with the
 * field's QName in the XMLBeans store. String getters turn a missing child into null, and typed
 * getters return the node or null. Setters create the child on first use and overwrite it
 * afterwards, so each name has at most one child produced through these setters. Properties are
 * independent, and setting one never touches another.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML DEVICE(@).
 *
 * This is a complex type.
 */
public class DeviceImpl extends XmlComplexContentImpl implements Device {
    /**
     * Each QName has an empty namespace URI and an upper-case local name, and store lookups match
     * it exactly, so an element spelled "agent" or carrying a namespace is not found.
     */
    private static final QName AGENT$0 = new QName("", "AGENT");
    private static final QName DEVNAME$2 = new QName("", "DEVNAME");
    private static final QName TYPE$4 = new QName("", "TYPE");
    private static final QName KEY$6 = new QName("", "KEY");
    private static final QName NAME$8 = new QName("", "NAME");

    public DeviceImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first AGENT child's text, or null when it is missing, which lets callers tell an
     * absent agent from one holding an empty string.
     */
    public String getAGENT() {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(AGENT$0,
                    0);

            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Hands back the live store node, so changes made through the returned XmlString show up in
     * this DEVICE without a further set call.
     */
    public XmlString xgetAGENT() {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(AGENT$0,
                    0);

            return target;
        }
    }

    /**
     * Lookup then create-if-missing: on an empty DEVICE, setAGENT("a1") adds one AGENT child, and
     * a second call setAGENT("a2") overwrites that same child instead of adding another.
     */
    public void setAGENT(String agent) {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(AGENT$0,
                    0);

            if (target == null) {
                target = (SimpleValue)this.get_store().add_element_user(AGENT$0);
            }

            target.setStringValue(agent);
        }
    }

    /**
     * Same find-or-create order as setAGENT, but the typed XmlString value is written into the
     * node rather than a plain string.
     */
    public void xsetAGENT(XmlString agent) {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(AGENT$0,
                    0);

            if (target == null) {
                target = (XmlString)this.get_store().add_element_user(AGENT$0);
            }

            target.set(agent);
        }
    }

    /**
     * DEVNAME is read from child index 0 in the same way as AGENT, returning null when the element
     * is absent.
     */
    public String getDEVNAME() {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(DEVNAME$2,
                    0);

            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Returns the DEVNAME node itself, or null when it is absent, for callers that need the typed
     * value.
     */
    public XmlString xgetDEVNAME() {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(DEVNAME$2,
                    0);

            return target;
        }
    }

    /**
     * Creates DEVNAME only when it is missing, keeping a single DEVNAME child across repeated
     * calls.
     */
    public void setDEVNAME(String devName) {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(DEVNAME$2,
                    0);

            if (target == null) {
                target = (SimpleValue)this.get_store().add_element_user(DEVNAME$2);
            }

            target.setStringValue(devName);
        }
    }

    /**
     * Typed DEVNAME setter: writes the XmlString into the existing first child, or into a newly
     * appended one.
     */
    public void xsetDEVNAME(XmlString devName) {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(DEVNAME$2,
                    0);

            if (target == null) {
                target = (XmlString)this.get_store().add_element_user(DEVNAME$2);
            }

            target.set(devName);
        }
    }

    /**
     * Returns the TYPE text, or null when no TYPE child exists.
     */
    public String getTYPE() {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(TYPE$4, 0);

            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Returns the live TYPE node, so edits to it change this DEVICE.
     */
    public XmlString xgetTYPE() {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(TYPE$4, 0);

            return target;
        }
    }

    /**
     * The order matters: the lookup runs before any append, so an existing TYPE is overwritten and
     * not duplicated.
     */
    public void setTYPE(String type) {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(TYPE$4, 0);

            if (target == null) {
                target = (SimpleValue)this.get_store().add_element_user(TYPE$4);
            }

            target.setStringValue(type);
        }
    }

    /**
     * Typed TYPE setter with the same find-or-create rule.
     */
    public void xsetTYPE(XmlString type) {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(TYPE$4, 0);

            if (target == null) {
                target = (XmlString)this.get_store().add_element_user(TYPE$4);
            }

            target.set(type);
        }
    }

    /**
     * Returns the KEY text, or null; KEY is an ordinary element here, with nothing in this class
     * enforcing uniqueness or a format.
     */
    public String getKEY() {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(KEY$6, 0);

            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Typed view of the first KEY child, or null when it is absent.
     */
    public XmlString xgetKEY() {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(KEY$6, 0);

            return target;
        }
    }

    /**
     * Writes the KEY text into the first KEY child, creating it if needed.
     */
    public void setKEY(String key) {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(KEY$6, 0);

            if (target == null) {
                target = (SimpleValue)this.get_store().add_element_user(KEY$6);
            }

            target.setStringValue(key);
        }
    }

    /**
     * Typed KEY setter following the same find-or-create pattern.
     */
    public void xsetKEY(XmlString key) {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(KEY$6, 0);

            if (target == null) {
                target = (XmlString)this.get_store().add_element_user(KEY$6);
            }

            target.set(key);
        }
    }

    /**
     * Returns the NAME text, which is stored separately from DEVNAME; null when NAME is absent.
     */
    public String getNAME() {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(NAME$8, 0);

            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Returns the live NAME node, or null.
     */
    public XmlString xgetNAME() {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(NAME$8, 0);

            return target;
        }
    }

    /**
     * Sets NAME, adding the child only when none exists yet.
     */
    public void setNAME(String name) {
        synchronized (monitor()) {
            this.check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue)this.get_store().find_element_user(NAME$8, 0);

            if (target == null) {
                target = (SimpleValue)this.get_store().add_element_user(NAME$8);
            }

            target.setStringValue(name);
        }
    }

    /**
     * Typed NAME setter: the XmlString is written into the found or created node.
     */
    public void xsetNAME(XmlString name) {
        synchronized (monitor()) {
            this.check_orphaned();

            XmlString target = null;
            target = (XmlString)this.get_store().find_element_user(NAME$8, 0);

            if (target == null) {
                target = (XmlString)this.get_store().add_element_user(NAME$8);
            }

            target.set(name);
        }
    }
}
