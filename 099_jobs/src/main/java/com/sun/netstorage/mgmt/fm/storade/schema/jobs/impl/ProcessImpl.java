/*
 * Backs one process record held in an XmlBeans store: seven single-valued text child elements,
 * each reached through a string get/set pair and an XmlString xget/xset pair. Every accessor takes
 * the store's monitor, confirms the object is still attached with check_orphaned, then looks up
 * the first child with that element name. Getters return null when the child is absent. Setters
 * create the child on first use and overwrite it afterwards, so repeated sets never add a second
 * copy. No accessor depends on another being called first.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * All element data lives in the XmlBeans store reached through get_store(); the class adds no
 * instance fields, only the shared element-name constants below.
 */
public class ProcessImpl extends XmlComplexContentImpl implements Process {

    /**
     * Hands the schema type to the base class, which keeps it as this value's type.
     */
    public ProcessImpl(SchemaType sType) {super(sType);}


    /**
     * Element names carry an empty namespace URI, so they match only unqualified children such as
     * <ID>, not elements in a namespace; the same holds for the six names below.
     */
    private static final QName ID$0 = new QName("", "ID");
    private static final QName HOST$2 = new QName("", "HOST");
    private static final QName START$4 = new QName("", "START");
    private static final QName END$6 = new QName("", "END");
    private static final QName STATUS$8 = new QName("", "STATUS");
    private static final QName TYPE$10 = new QName("", "TYPE");
    private static final QName NAME$12 = new QName("", "NAME");


    @Override
    public java.lang.String getID() {
        // Holding the store's monitor makes the lookup and the read one step with respect to other
        // threads working on the same document.
        synchronized (monitor()) {
            // Fails with an exception if this object has been detached from its document, instead
            // of reading from a store it no longer belongs to.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first ID child; if the XML holds several, every ID accessor here
            // ignores the others.
            target = (SimpleValue)get_store().find_element_user(ID$0, 0);
            // A missing element yields null rather than an empty string, so callers can tell an
            // absent ID from an empty one.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Returns the XmlString node held in the store, so changes made through it alter the document;
     * null when ID is absent, and unlike setID it never creates the element.
     */
    @Override
    public XmlString xgetID() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ID$0, 0);
            return target;
        }
    }

    /**
     * Setting ID twice, for example to "a" and then "b", appends the element on the first call and
     * overwrites it on the second, leaving a single <ID>b</ID>.
     */
    @Override
    public void setID(java.lang.String id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ID$0, 0);
            // Only on first use is a new ID element appended; later calls reuse the child at index
            // 0.
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(ID$0);
            }
            target.setStringValue(id);
        }
    }

    /**
     * Sets (as xml) the "ID" element
     */
    @Override
    public void xsetID(XmlString id) {
        // Same find-or-append step as setID, but takes the value as an XmlString instead of plain
        // text.
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ID$0, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(ID$0);
            }
            // set copies the given value's content into the node found or appended above, so the
            // argument itself is not attached to this document.
            target.set(id);
        }
    }

    /**
     * Same lookup as getID but keyed by HOST; returns null when no HOST child exists.
     */
    @Override
    public java.lang.String getHOST() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(HOST$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Yields the HOST node or null; it performs no append, so reading never changes the document.
     */
    @Override
    public XmlString xgetHOST() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(HOST$2, 0);
            return target;
        }
    }

    @Override
    public void setHOST(java.lang.String host) {
        // Creates HOST only when absent; a second call replaces the text in place.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(HOST$2, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(HOST$2);
            }
            target.setStringValue(host);
        }
    }

    /**
     * Sets (as xml) the "HOST" element
     */
    @Override
    public void xsetHOST(XmlString host) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(HOST$2, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(HOST$2);
            }
            // As in xsetID, the value's content is copied into the HOST node rather than the
            // argument being inserted.
            target.set(host);
        }
    }

    /**
     * Gets the "START" element
     */
    @Override
    public java.lang.String getSTART() {
        // No date or number parsing is done for START; the element's text is returned as a string.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(START$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "START" element
     */
    @Override
    public XmlString xgetSTART() {
        // Returns null when START is absent, so a caller that only reads never adds an empty START
        // element.
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(START$4, 0);
            return target;
        }
    }

    /**
     * Sets the "START" element
     */
    @Override
    public void setSTART(java.lang.String start) {
        // Runs the same find-or-append step as setID, so START holds one value no matter how many
        // times it is set.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(START$4, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(START$4);
            }
            target.setStringValue(start);
        }
    }

    /**
     * Sets (as xml) the "START" element
     */
    @Override
    public void xsetSTART(XmlString start) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(START$4, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(START$4);
            }
            // Copies the content of start into the first START child, appending that child only if
            // none exists yet.
            target.set(start);
        }
    }

    /**
     * Gets the "END" element
     */
    @Override
    public java.lang.String getEND() {
        // Returns null while END has never been set or is missing from parsed XML, so callers must
        // allow for a process with no end value.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(END$6, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "END" element
     */
    @Override
    public XmlString xgetEND() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(END$6, 0);
            return target;
        }
    }

    /**
     * Sets the "END" element
     */
    @Override
    public void setEND(java.lang.String end) {
        // First call appends END; any later call rewrites the text of that same element.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(END$6, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(END$6);
            }
            target.setStringValue(end);
        }
    }

    /**
     * Sets (as xml) the "END" element
     */
    @Override
    public void xsetEND(XmlString end) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(END$6, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(END$6);
            }
            target.set(end);
        }
    }

    /**
     * Gets the "STATUS" element
     */
    @Override
    public java.lang.String getSTATUS() {
        // STATUS text is passed through as is; this class checks it against no set of allowed
        // values.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(STATUS$8, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "STATUS" element
     */
    @Override
    public XmlString xgetSTATUS() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(STATUS$8, 0);
            return target;
        }
    }

    /**
     * Sets the "STATUS" element
     */
    @Override
    public void setSTATUS(java.lang.String status) {
        // Overwrites the existing STATUS text or appends the element when absent, so the record
        // keeps one STATUS.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(STATUS$8, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(STATUS$8);
            }
            target.setStringValue(status);
        }
    }

    /**
     * Sets (as xml) the "STATUS" element
     */
    @Override
    public void xsetSTATUS(XmlString status) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(STATUS$8, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(STATUS$8);
            }
            target.set(status);
        }
    }

    /**
     * Gets the "TYPE" element
     */
    @Override
    public java.lang.String getTYPE() {
        // Reads the first TYPE child's text, or null when the record has no TYPE.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TYPE$10, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "TYPE" element
     */
    @Override
    public XmlString xgetTYPE() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TYPE$10, 0);
            return target;
        }
    }

    /**
     * Sets the "TYPE" element
     */
    @Override
    public void setTYPE(java.lang.String type) {
        // Like the other setters, appends TYPE only if the lookup at index 0 finds nothing.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TYPE$10, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(TYPE$10);
            }
            target.setStringValue(type);
        }
    }

    /**
     * Sets (as xml) the "TYPE" element
     */
    @Override
    public void xsetTYPE(XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TYPE$10, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(TYPE$10);
            }
            target.set(type);
        }
    }

    /**
     * Gets the "NAME" element
     */
    @Override
    public java.lang.String getNAME() {
        // Returns the first NAME child's text, or null when no NAME is present.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NAME$12, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "NAME" element
     */
    @Override
    public XmlString xgetNAME() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME$12, 0);
            return target;
        }
    }

    /**
     * Sets the "NAME" element
     */
    @Override
    public void setNAME(java.lang.String name) {
        // A repeated call replaces the NAME text rather than adding a second NAME element.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NAME$12, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(NAME$12);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Sets (as xml) the "NAME" element
     */
    @Override
    public void xsetNAME(XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME$12, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(NAME$12);
            }
            // Copies the content of name into the NAME node found or appended above; the argument
            // stays separate from this document.
            target.set(name);
        }
    }
}
