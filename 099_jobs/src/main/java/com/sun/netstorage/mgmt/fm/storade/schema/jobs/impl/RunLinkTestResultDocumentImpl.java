/*
 * Wraps a document whose content is one runLinkTestResult element and, inside it via the nested
 * RunLinkTestResultImpl, a RUNLINKTEST text child and an ERROR child of type Error. Both levels
 * follow the same pattern: take the store's monitor, reject a detached object, then find the first
 * child by unqualified name. Getters return null when a child is absent. setX creates the child on
 * first use and copies the value in, while addNewX appends a fresh empty child and returns it for
 * the caller to fill.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class RunLinkTestResultDocumentImpl extends XmlComplexContentImpl implements RunLinkTestResultDocument {

    public RunLinkTestResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Unqualified name: only a runLinkTestResult element with no namespace is matched.
     */
    private static final QName RUNLINKTESTRESULT$0 = new QName("", "runLinkTestResult");

    /**
     * Gets the "runLinkTestResult" element
     */
    public RunLinkTestResult getRunLinkTestResult() {
        synchronized (monitor()) {
            check_orphaned();
            RunLinkTestResult target = null;
            target = (RunLinkTestResult)get_store().find_element_user(RUNLINKTESTRESULT$0, 0);
            // An absent result element reads as null, for instance in a document created but not
            // yet filled.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "runLinkTestResult" element
     */
    public void setRunLinkTestResult(RunLinkTestResult runLinkTestResult) {
        synchronized (monitor()) {
            check_orphaned();
            RunLinkTestResult target = null;
            target = (RunLinkTestResult)get_store().find_element_user(RUNLINKTESTRESULT$0, 0);
            if (target == null) {
                target = (RunLinkTestResult)get_store().add_element_user(RUNLINKTESTRESULT$0);
            }
            // Copies the given result's content into the first element, creating it if needed, so
            // repeated calls keep a single element.
            target.set(runLinkTestResult);
        }
    }

    /**
     * Appends and returns a new empty "runLinkTestResult" element
     */
    public RunLinkTestResult addNewRunLinkTestResult() {
        synchronized (monitor()) {
            check_orphaned();
            RunLinkTestResult target = null;
            // Appends without looking for an existing element; if one is already there,
            // getRunLinkTestResult still returns the first, not the new one.
            target = (RunLinkTestResult)get_store().add_element_user(RUNLINKTESTRESULT$0);
            return target;
        }
    }

    /**
     * An XML runLinkTestResult(@).
     *
     * This is a complex type.
     */
    public static class RunLinkTestResultImpl extends XmlComplexContentImpl implements RunLinkTestResult {

        public RunLinkTestResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * RUNLINKTEST and ERROR are both looked up at index 0, so each is handled as a single
         * optional child of the result element.
         */
        private static final QName RUNLINKTEST$0 = new QName("", "RUNLINKTEST");
        private static final QName ERROR$2 = new QName("", "ERROR");

        /**
         * Gets the "RUNLINKTEST" element
         */
        public java.lang.String getRUNLINKTEST() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(RUNLINKTEST$0, 0);
                // Null means no RUNLINKTEST child; an empty element reads as an empty string
                // instead.
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "RUNLINKTEST" element
         */
        public XmlString xgetRUNLINKTEST() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(RUNLINKTEST$0, 0);
                return target;
            }
        }

        /**
         * Sets the "RUNLINKTEST" element
         */
        public void setRUNLINKTEST(java.lang.String runlinktest) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // The first call finds nothing and appends RUNLINKTEST; later calls find it at
                // index 0 and only rewrite its text.
                target = (SimpleValue)get_store().find_element_user(RUNLINKTEST$0, 0);
                if (target == null) {
                    target = (SimpleValue)get_store().add_element_user(RUNLINKTEST$0);
                }
                target.setStringValue(runlinktest);
            }
        }

        /**
         * Sets (as xml) the "RUNLINKTEST" element
         */
        public void xsetRUNLINKTEST(XmlString runlinktest) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(RUNLINKTEST$0, 0);
                if (target == null) {
                    target = (XmlString)get_store().add_element_user(RUNLINKTEST$0);
                }
                // Copies the XmlString's content into the RUNLINKTEST node rather than attaching
                // the argument.
                target.set(runlinktest);
            }
        }

        /**
         * Gets the "ERROR" element
         */
        public Error getERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                target = (Error)get_store().find_element_user(ERROR$2, 0);
                // When the XML has no ERROR child, null comes back here, so callers can test for
                // an error by checking for null.
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "ERROR" element
         */
        public void setERROR(Error error) {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                target = (Error)get_store().find_element_user(ERROR$2, 0);
                if (target == null) {
                    target = (Error)get_store().add_element_user(ERROR$2);
                }
                // set copies error's content into this document's ERROR node; the passed object
                // stays separate.
                target.set(error);
            }
        }

        /**
         * Appends and returns a new empty "ERROR" element
         */
        public Error addNewERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                // Unlike setERROR, this appends another ERROR even when one exists, and getERROR
                // keeps returning the first.
                target = (Error)get_store().add_element_user(ERROR$2);
                return target;
            }
        }
    }
}
