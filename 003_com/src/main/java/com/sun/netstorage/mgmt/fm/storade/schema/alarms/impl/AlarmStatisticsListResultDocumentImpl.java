/*
 * Gives typed access to an XML document whose root element is AlarmStatisticsListResult. That root
 * holds an alarmSummary child and a STATISTICS child. Both levels follow one pattern: lock
 * monitor(), verify with check_orphaned() that the node still belongs to a document, then find,
 * add or overwrite child elements in the backing store. Getters return the first match or null
 * without changing the tree. Setters reuse the first match or append one before copying the
 * argument in. The addNew methods always append a new empty element and return it.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.alarms.AlarmStatisticsListResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.alarms.Statistics;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a complex type.
 */
public class AlarmStatisticsListResultDocumentImpl extends XmlComplexContentImpl implements AlarmStatisticsListResultDocument {
    /**
     * Unqualified root name, matched exactly including case.
     */
    private static final QName ALARMSTATISTICSLISTRESULT = new QName("","AlarmStatisticsListResult");

    /**
     * The schema type goes to XmlComplexContentImpl, which types this node and the children it
     * creates.
     */
    public AlarmStatisticsListResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "AlarmStatisticsListResult" element
     */
    public AlarmStatisticsListResultDocument.AlarmStatisticsListResult getAlarmStatisticsListResult() {
        // The monitor is shared across the document, so this read cannot interleave with a write
        // elsewhere in the same tree.
        synchronized (monitor()) {
            // Throws if this node was detached from its document.
            check_orphaned();
            AlarmStatisticsListResultDocument.AlarmStatisticsListResult target = null;
            target = (AlarmStatisticsListResultDocument.AlarmStatisticsListResult) get_store().find_element_user(ALARMSTATISTICSLISTRESULT, 0);
            // Null means the root element is absent; nothing is created.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "AlarmStatisticsListResult" element
     */
    public void setAlarmStatisticsListResult(AlarmStatisticsListResultDocument.AlarmStatisticsListResult alarmStatisticsListResult) {
        synchronized (monitor()) {
            check_orphaned();
            AlarmStatisticsListResultDocument.AlarmStatisticsListResult target = null;
            target = (AlarmStatisticsListResultDocument.AlarmStatisticsListResult) get_store().find_element_user(ALARMSTATISTICSLISTRESULT, 0);
            // Appended only when absent, so repeated sets update one element instead of stacking
            // new ones.
            if (target == null) {
                target = (AlarmStatisticsListResultDocument.AlarmStatisticsListResult) get_store().add_element_user(ALARMSTATISTICSLISTRESULT);
            }
            // Copies the argument's content into the stored element rather than linking the
            // argument object into the tree.
            target.set(alarmStatisticsListResult);
        }
    }

    /**
     * Appends and returns a new empty "AlarmStatisticsListResult" element
     */
    public AlarmStatisticsListResultDocument.AlarmStatisticsListResult addNewAlarmStatisticsListResult() {
        synchronized (monitor()) {
            check_orphaned();
            AlarmStatisticsListResultDocument.AlarmStatisticsListResult target = null;
            // Appends without looking for an existing root; a second call leaves two, and the
            // getter returns the first.
            target = (AlarmStatisticsListResultDocument.AlarmStatisticsListResult) get_store().add_element_user(ALARMSTATISTICSLISTRESULT);
            return target;
        }
    }
    /**
     * An XML AlarmStatisticsListResult(@).
     * This is a complex type.
     */
    public static class AlarmStatisticsListResultImpl extends XmlComplexContentImpl implements AlarmStatisticsListResultDocument.AlarmStatisticsListResult {
        /**
         * The summary child is lower camel case and STATISTICS is upper case; both are without
         * namespace.
         */
        private static final QName ALARMSUMMARY = new QName("","alarmSummary");
        private static final QName STATISTICS = new QName("","STATISTICS");

        public AlarmStatisticsListResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "alarmSummary" element
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Reads only the first alarmSummary child.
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
                    // Creates the summary element when absent, so the copy below always has a
                    // target.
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
                // Appends regardless of an existing summary.
                target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY);
                return target;
            }
        }

        /**
         * Gets the "STATISTICS" element
         */
        public Statistics getSTATISTICS() {
            synchronized (monitor()) {
                check_orphaned();
                Statistics target = null;
                // Returns the first STATISTICS child as a Statistics node, or null when there is
                // none.
                target = (Statistics) get_store().find_element_user(STATISTICS, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "STATISTICS" element
         */
        public void setSTATISTICS(Statistics statistics) {
            synchronized (monitor()) {
                check_orphaned();
                Statistics target = null;
                target = (Statistics) get_store().find_element_user(STATISTICS, 0);
                // STATISTICS is appended only when missing; otherwise its content is overwritten
                // by the set below.
                if (target == null) {
                    target = (Statistics) get_store().add_element_user(STATISTICS);
                }
                target.set(statistics);
            }
        }

        /**
         * Appends and returns a new empty "STATISTICS" element
         */
        public Statistics addNewSTATISTICS() {
            synchronized (monitor()) {
                check_orphaned();
                Statistics target = null;
                // A new, empty STATISTICS element is appended and returned for direct filling.
                target = (Statistics) get_store().add_element_user(STATISTICS);
                return target;
            }
        }
    }
}
