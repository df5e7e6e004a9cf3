/*
 * Gives typed access to an XML document whose root element is
 * AlarmStatisticsReportGenerationResult. That root holds an alarmSummary child and a text element
 * REPORT_DATE. Each accessor locks monitor(), rejects detached nodes with check_orphaned(), and
 * then works on child elements in the backing store. REPORT_DATE has two pairs of accessors. One
 * pair reads and writes plain Java strings through SimpleValue. The other pair works with the
 * XmlString node itself, and setters in both pairs create the element when it is missing.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.alarms.AlarmStatisticsReportGenerationResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a complex type.
 */
public class AlarmStatisticsReportGenerationResultDocumentImpl extends XmlComplexContentImpl implements AlarmStatisticsReportGenerationResultDocument {
    /**
     * Unqualified root name; lookups under it only match an element with no namespace and exactly
     * this spelling.
     */
    private static final QName ALARMSTATISTICSREPORTGENERATIONRESULT = new QName("","AlarmStatisticsReportGenerationResult");

    /**
     * XmlComplexContentImpl keeps the schema type and uses it to give children their generated
     * types.
     */
    public AlarmStatisticsReportGenerationResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "AlarmStatisticsReportGenerationResult" element
     */
    public AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult getAlarmStatisticsReportGenerationResult() {
        // Shared document monitor; reads and writes on the same tree are serialized through it.
        synchronized (monitor()) {
            // Throws when this node no longer belongs to a document, before the store is touched.
            check_orphaned();
            AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult target = null;
            target = (AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult) get_store().find_element_user(ALARMSTATISTICSREPORTGENERATIONRESULT, 0);
            // A missing root is reported as null, never created on read.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "AlarmStatisticsReportGenerationResult" element
     */
    public void setAlarmStatisticsReportGenerationResult(AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult alarmStatisticsReportGenerationResult) {
        synchronized (monitor()) {
            check_orphaned();
            AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult target = null;
            target = (AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult) get_store().find_element_user(ALARMSTATISTICSREPORTGENERATIONRESULT, 0);
            // Appending only when absent keeps a single root across repeated sets.
            if (target == null) {
                target = (AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult) get_store().add_element_user(ALARMSTATISTICSREPORTGENERATIONRESULT);
            }
            // Copies the argument's content into the stored root; later edits to the argument do
            // not reach this document.
            target.set(alarmStatisticsReportGenerationResult);
        }
    }

    /**
     * Appends and returns a new empty "AlarmStatisticsReportGenerationResult" element
     */
    public AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult addNewAlarmStatisticsReportGenerationResult() {
        synchronized (monitor()) {
            check_orphaned();
            AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult target = null;
            // Appends even when a root already exists, in which case the getter still returns the
            // first one.
            target = (AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult) get_store().add_element_user(ALARMSTATISTICSREPORTGENERATIONRESULT);
            return target;
        }
    }
    /**
     * An XML AlarmStatisticsReportGenerationResult(@).
     * This is a complex type.
     */
    public static class AlarmStatisticsReportGenerationResultImpl extends XmlComplexContentImpl implements AlarmStatisticsReportGenerationResultDocument.AlarmStatisticsReportGenerationResult {
        /**
         * Summary child in lower camel case, and REPORT_DATE with an underscore, both unqualified
         * and matched exactly.
         */
        private static final QName ALARMSUMMARY = new QName("","alarmSummary");
        private static final QName REPORTDATE = new QName("","REPORT_DATE");

        public AlarmStatisticsReportGenerationResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "alarmSummary" element
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Only the first alarmSummary child is read.
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "alarmSummary" element
         */
        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY, 0);
                if (target == null) {
                    // Creates the summary when absent; otherwise the existing one is overwritten
                    // by the set below.
                    target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY);
                }
                target.set(alarmSummary);
            }
        }

        /**
         * Appends and returns a new empty "alarmSummary" element
         */
        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Always appends a new summary element.
                target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY);
                return target;
            }
        }

        /**
         * Gets the "REPORT_DATE" element
         */
        public String getREPORTDATE() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Looked up as a SimpleValue so the text can be read as a Java string without
                // handling the XmlString node.
                target = (SimpleValue) get_store().find_element_user(REPORTDATE, 0);
                // With no REPORT_DATE element the result is null, which differs from an element
                // present with empty text.
                if (target == null) {
                    return null;
                }
                // Returns the element's text content as stored.
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "REPORT_DATE" element
         */
        public XmlString xgetREPORTDATE() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the XmlString node itself, or null when the element is absent; changes
                // made to it alter the document directly.
                target = (XmlString) get_store().find_element_user(REPORTDATE, 0);
                return target;
            }
        }

        /**
         * Sets the "REPORT_DATE" element
         */
        public void setREPORTDATE(String reportDate) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(REPORTDATE, 0);
                // REPORT_DATE is appended when missing, so setting works on a result that has none
                // yet.
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user(REPORTDATE);
                }
                // Replaces the element's text with the given string.
                target.setStringValue(reportDate);
            }
        }

        /**
         * Sets (as xml) the "REPORT_DATE" element
         */
        public void xsetREPORTDATE(XmlString reportDate) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(REPORTDATE, 0);
                // Creates the element when missing, so the copy below always has a target node.
                if (target == null) {
                    target = (XmlString) get_store().add_element_user(REPORTDATE);
                }
                // Copies the given XmlString's value into the stored element instead of inserting
                // that node into the tree.
                target.set(reportDate);
            }
        }
    }
}
