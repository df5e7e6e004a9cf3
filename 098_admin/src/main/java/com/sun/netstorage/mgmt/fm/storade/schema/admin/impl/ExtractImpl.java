/*
 * Maps the four optional child elements of an extract element, date, download_url, log and size,
 * to string accessors over the XmlBeans store. Each child has a String pair and an XmlString pair
 * of accessors, and both pairs address the same first element with that name, so a value written
 * through one pair is read back through the other. Every call locks the object's monitor and
 * checks that the object is still attached before reaching the store. Getters never create
 * elements; setters append a child only when none exists and otherwise overwrite the first.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.Extract;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML extract(@).
 * <p/>
 * This is a complex type.
 */
public class ExtractImpl extends XmlComplexContentImpl
    implements Extract {
    /**
     * Element names are unqualified and matched exactly, with an empty namespace.
     */
    private static final QName DATE_QNAME = new QName (
        "", "date");
    /**
     * The XML name has an underscore while the accessors are named downloadUrl; lookups use this
     * constant, not the method name.
     */
    private static final QName DOWNLOADURL_QNAME = new QName (
        "", "download_url");
    private static final QName LOG_QNAME = new QName (
        "", "log");
    /**
     * Size is exposed only as text; no number conversion or range check happens in this class.
     */
    private static final QName SIZE_QNAME = new QName (
        "", "size");

    /**
     * Constructor.
     * @param sType SchemaType
     */
    public ExtractImpl (final SchemaType sType) {
        super (sType);
    }

    /**
     * Getter method for date.
     *
     * @return String
     */
    public String getDate() {
        // Holding the lock keeps the lookup and the read of the value together against concurrent
        // changes.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // With two date children only the first is read; with none the method returns null.
            target = (SimpleValue) get_store().find_element_user (
                DATE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * XGetter method for date.
     *
     * @return XmlString
     */
    public XmlString xgetDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the first date element itself, or null, without adding one.
            target = (XmlString) get_store().find_element_user (
                DATE_QNAME, 0);
            return target;
        }
    }

    /**
     * Setter method for date.
     *
     * @param date String
     */
    public void setDate (final String date) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user (
                DATE_QNAME, 0);
            // Starting with no date element, the first setDate appends one and a second setDate
            // overwrites it, leaving exactly one.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user (
                    DATE_QNAME);
            }
            target.setStringValue(date);
        }
    }

    /**
     * XSetter method for date.
     *
     * @param date XmlString
     */
    public void xsetDate (final XmlString date) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user (
                DATE_QNAME, 0);
            // Shares the find-or-create step with setDate, so mixing both setters still leaves a
            // single date element.
            if (target == null) {
                target = (XmlString) get_store().add_element_user (
                    DATE_QNAME);
            }
            target.set(date);
        }
    }

    /**
     * Getter method for downloadUrl.
     *
     * @return String
     */
    public String getDownloadUrl() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user (
                DOWNLOADURL_QNAME, 0);
            // Missing download_url gives null, not an empty string.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Getter method for downloadUrl.
     *
     * @return XmlString
     */
    public XmlString xgetDownloadUrl() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Null when download_url is absent; the store is left unchanged.
            target = (XmlString) get_store().find_element_user (
                DOWNLOADURL_QNAME, 0);
            return target;
        }
    }

    /**
     * Setter method for downloadUrl.
     *
     * @param downloadUrl String
     */
    public void setDownloadUrl (final String downloadUrl) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user (
                DOWNLOADURL_QNAME, 0);
            // Appends download_url only when the lookup finds none, so the first such element is
            // the one updated on later calls.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user (
                    DOWNLOADURL_QNAME);
            }
            target.setStringValue(downloadUrl);
        }
    }

    /**
     * Setter method for downloadUrl.
     *
     * @param downloadUrl XmlString
     */
    public void xsetDownloadUrl (final XmlString downloadUrl) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user (
                DOWNLOADURL_QNAME, 0);
            // Same find-or-create as setDownloadUrl, then a copy of the XmlString value into the
            // element.
            if (target == null) {
                target = (XmlString) get_store().add_element_user (
                    DOWNLOADURL_QNAME);
            }
            target.set(downloadUrl);
        }
    }

    /**
     * Getter method for log.
     *
     * @return String
     */
    public String getLog() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user (
                LOG_QNAME, 0);
            // A missing log element yields null.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Getter method for log.
     *
     * @return XmlString
     */
    public XmlString xgetLog() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Gives the first log element or null and never adds an element.
            target = (XmlString) get_store().find_element_user (
                LOG_QNAME, 0);
            return target;
        }
    }

    /**
     * Setter method for log.
     *
     * @param log String
     */
    public void setLog (final String log) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user (
                LOG_QNAME, 0);
            // Only a missing log element is appended; an existing one has its text replaced.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user (
                    LOG_QNAME);
            }
            target.setStringValue(log);
        }
    }

    /**
     * Setter method for log.
     *
     * @param log XmlString
     */
    public void xsetLog (final XmlString log) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user (
                LOG_QNAME, 0);
            // Writes the same first log element as setLog, creating it only if absent.
            if (target == null) {
                target = (XmlString) get_store().add_element_user (
                    LOG_QNAME);
            }
            target.set(log);
        }
    }

    /**
     * Getter method for size.
     *
     * @return String
     */
    public String getSize() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user (
                SIZE_QNAME, 0);
            // Text of the first size element, or null when there is none.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Getter method for size.
     *
     * @return XmlString
     */
    public XmlString xgetSize() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Null when size is absent; calling this does not change the document.
            target = (XmlString) get_store().find_element_user (
                SIZE_QNAME, 0);
            return target;
        }
    }

    /**
     * Setter method for size.
     *
     * @param size String
     */
    public void setSize (final String size) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user (
                SIZE_QNAME, 0);
            // Appends size only when missing, so repeated calls keep one size element.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user (
                    SIZE_QNAME);
            }
            target.setStringValue(size);
        }
    }

    /**
     * Setter method for size.
     *
     * @param size XmlString
     */
    public void xsetSize (final XmlString size) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user (
                SIZE_QNAME, 0);
            // Same find-or-create as setSize, ending with a copy of the XmlString value.
            if (target == null) {
                target = (XmlString) get_store().add_element_user (
                    SIZE_QNAME);
            }
            target.set(size);
        }
    }

}
