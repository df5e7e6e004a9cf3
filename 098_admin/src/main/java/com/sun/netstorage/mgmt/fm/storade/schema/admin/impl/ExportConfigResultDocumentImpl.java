/*
 * Binds an XML document whose root is one ExportConfigResult element to typed accessors over the
 * XmlBeans store. The outer class reaches the root by element name, and the nested
 * ExportConfigResultImpl does the same for its optional alarmSummary child and its CONFIG text.
 * Every accessor takes the object's monitor and calls check_orphaned before touching the store.
 * The read, find-or-add and always-add methods differ only in how they treat a missing or already
 * present element.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.ExportConfigResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A Document containing one exportConfigResult(@).
 *
 * This is a complex type.
 */
public class ExportConfigResultDocumentImpl extends XmlComplexContentImpl
    implements ExportConfigResultDocument {
    /**
     * Unqualified name with an empty namespace, matched exactly; a root element in another
     * namespace or with other casing is not found by these accessors.
     */
    private static final QName EXPORTCONFIGRESULT_QNAME = new QName (
        "", "ExportConfigResult");

    /**
     * Constructor.
     *
     * @param sType SchemaType
     */
    public ExportConfigResultDocumentImpl (final SchemaType sType) {
        super (sType);
    }

    /**
     * Getter method for the ExportConfigResult.
     *
     * @return ExportConfigResult
     */
    public ExportConfigResult getExportConfigResult() {
        // The lookup and the use of its result run under one lock, so another thread on the same
        // document cannot change the children in between.
        synchronized (monitor()) {
            // Fails before any store access if this object has been detached from its document.
            check_orphaned();
            ExportConfigResult target = null;
            // Only index 0 is read, so with several ExportConfigResult elements the later ones are
            // never returned here; with none the result is null.
            target = (ExportConfigResult) get_store().find_element_user (
                EXPORTCONFIGRESULT_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Setter method for the ExportConfigResult.
     *
     * @param exportConfigResult ExportConfigResult
     */
    public void setExportConfigResult (final ExportConfigResult
        exportConfigResult) {
        synchronized (monitor()) {
            check_orphaned();
            ExportConfigResult target = null;
            target = (ExportConfigResult) get_store().find_element_user (
                EXPORTCONFIGRESULT_QNAME, 0);
            // Find-or-create: starting with no element, the first call appends one and later calls
            // overwrite it, so the count goes 0, 1, then stays 1.
            if (target == null) {
                target = (ExportConfigResult) get_store().add_element_user (
                    EXPORTCONFIGRESULT_QNAME);
            }
            // Overwrites the content of the element just found or added, so it keeps its position
            // among its siblings.
            target.set(exportConfigResult);
        }
    }

    /**
     * AddNew ExportConfigResult.
     *
     * @return ExportConfigResult
     */
    public ExportConfigResult addNewExportConfigResult() {
        synchronized (monitor()) {
            check_orphaned();
            ExportConfigResult target = null;
            // Always appends, even when an element already exists; after a set followed by addNew
            // there are two, and the getter still returns the first.
            target = (ExportConfigResult) get_store().add_element_user (
                EXPORTCONFIGRESULT_QNAME);
            return target;
        }
    }

    /**
     * Inner class -ExportConfigResultImpl.
     */
    public static class ExportConfigResultImpl
        extends XmlComplexContentImpl
        implements ExportConfigResult {
        /**
         * Mixed-case element name that must match the XML exactly, unlike the upper-case CONFIG
         * below.
         */
        private static final QName ALARMSUMMARY_QNAME = new QName (
            "", "alarmSummary");
        private static final QName CONFIG_QNAME = new QName (
            "", "CONFIG");

        /**
         * Constructor.
         * @param sType SchemaType
         */
        public ExportConfigResultImpl (final SchemaType sType) {
            super (sType);
        }

        /**
         * Getter method for the AlarmSummary
         *
         * @return AlarmSummary
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Returns the first alarmSummary child, or null when it is absent; reading never
                // creates one.
                target = (AlarmSummary) get_store().find_element_user (
                    ALARMSUMMARY_QNAME, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Setter method for the AlarmSummary.
         *
         * @param alarmSummary AlarmSummary
         */
        public void setAlarmSummary (final AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary) get_store().find_element_user (
                    ALARMSUMMARY_QNAME, 0);
                // Appends an alarmSummary only when none exists, so repeated sets keep a single
                // child.
                if (target == null) {
                    target = (AlarmSummary) get_store().add_element_user (
                        ALARMSUMMARY_QNAME);
                }
                target.set(alarmSummary);
            }
        }

        /**
         * Add AlarmSummary.
         *
         * @return AlarmSummary
         */
        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Appends a further alarmSummary each time it is called; getAlarmSummary and
                // setAlarmSummary only ever see the first.
                target = (AlarmSummary) get_store().add_element_user (
                    ALARMSUMMARY_QNAME);
                return target;
            }
        }

        /**
         * Getter method for CONFIG.
         *
         * @return String
         */
        public String getCONFIG() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Returns null rather than text when CONFIG is missing, so callers can tell a
                // missing element from one with empty text.
                target = (SimpleValue) get_store().find_element_user (
                    CONFIG_QNAME, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * XGetter method for CONFIG.
         *
         * @return XmlString
         */
        public XmlString xgetCONFIG() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same first CONFIG element as getCONFIG but in its XmlString form; null when
                // absent and nothing is created.
                target = (XmlString) get_store().find_element_user (
                    CONFIG_QNAME, 0);
                return target;
            }
        }

        /**
         * Setter method for CONFIG.
         *
         * @param config String
         */
        public void setCONFIG (final String config) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user (
                    CONFIG_QNAME, 0);
                // Creates CONFIG only when missing, so setCONFIG and xsetCONFIG both write the
                // same first element.
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user (
                        CONFIG_QNAME);
                }
                target.setStringValue(config);
            }
        }

        /**
         * XSetter method for CONFIG.
         *
         * @param config XmlString
         */
        public void xsetCONFIG (final XmlString config) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user (
                    CONFIG_QNAME, 0);
                if (target == null) {
                    // Same find-or-create step as setCONFIG, followed by a copy of the whole
                    // XmlString value rather than a plain string.
                    target = (XmlString) get_store().add_element_user (
                        CONFIG_QNAME);
                }
                target.set(config);
            }
        }
    }
}
