/*
 * Wraps the root PatchUpgradeReportResult element of a report document, which holds an
 * alarmSummary and a PATCH_UPGRADE_REPORT body read through PatchUpgrade. The outer class reaches
 * the root element, and the nested class reaches the root's two children. Both lock the document
 * monitor, check attachment, then read or change the XMLBeans store. Getters return null for a
 * missing element, set methods copy the argument into an existing or newly created element, and
 * addNew methods add a fresh empty element without looking for one already there.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgrade;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchUpgradeReportResultDocumentImpl extends XmlComplexContentImpl implements PatchUpgradeReportResultDocument {
    /**
     * The root is matched by this exact local name in no namespace.
     */
    private static final QName PATCHUPGRADEREPORTRESULT_QNAME = new QName("", "PatchUpgradeReportResult");

    public PatchUpgradeReportResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the live root element object, or null when the document has no root yet.
     */
    public PatchUpgradeReportResult getPatchUpgradeReportResult() {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeReportResult target = null;
            target = (PatchUpgradeReportResult)get_store().find_element_user(PATCHUPGRADEREPORTRESULT_QNAME, 0);
            if (target == null)
                return null;
            return target;
        }
    }

    /**
     * Copies the given result into the existing root or, for an empty document, into a newly
     * created one. The caller's object is not itself attached.
     */
    public void setPatchUpgradeReportResult(PatchUpgradeReportResult patchUpgradeReportResult) {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeReportResult target = null;
            target = (PatchUpgradeReportResult)get_store().find_element_user(PATCHUPGRADEREPORTRESULT_QNAME, 0);
            if (target == null)
                target = (PatchUpgradeReportResult)get_store().add_element_user(PATCHUPGRADEREPORTRESULT_QNAME);
            target.set(patchUpgradeReportResult);
        }
    }

    /**
     * Unlike the set method, this does not look for an existing root first. Each call adds another
     * PatchUpgradeReportResult element, and the getter sees only the first.
     */
    public PatchUpgradeReportResult addNewPatchUpgradeReportResult() {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeReportResult target = null;
            target = (PatchUpgradeReportResult)get_store().add_element_user(PATCHUPGRADEREPORTRESULT_QNAME);
            return target;
        }
    }
    /**
     * An XML PatchUpgradeReportResult(@).
     *
     * This is a complex type.
     */
    public static class PatchUpgradeReportResultImpl extends XmlComplexContentImpl implements PatchUpgradeReportResult {
        /**
         * alarmSummary is camel case while PATCH_UPGRADE_REPORT is upper case. Both are compared
         * literally and must match the schema as written.
         */
        private static final QName ALARMSUMMARY_QNAME = new QName("", "alarmSummary");
        private static final QName PATCHUPGRADEREPORT_QNAME = new QName("", "PATCH_UPGRADE_REPORT");

        public PatchUpgradeReportResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the first alarmSummary child as a live object, or null when absent.
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY_QNAME, 0);
                if (target == null)
                    return null;
                return target;
            }
        }

        /**
         * Copies alarmSummary into the existing element or a newly added one, keeping a single
         * summary through this path.
         */
        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY_QNAME, 0);
                if (target == null)
                    target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY_QNAME);
                target.set(alarmSummary);
            }
        }

        /**
         * Adds a new summary on every call. The getter still returns only the first one.
         */
        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY_QNAME);
                return target;
            }
        }

        /**
         * The report body comes back typed as PatchUpgrade, which gives access to DATE, DEVICE and
         * the other top-level report fields.
         */
        public PatchUpgrade getPATCHUPGRADEREPORT() {
            synchronized (monitor()) {
                check_orphaned();
                PatchUpgrade target = null;
                target = (PatchUpgrade)get_store().find_element_user(PATCHUPGRADEREPORT_QNAME, 0);
                if (target == null)
                    return null;
                return target;
            }
        }

        /**
         * Copies the given report into the first PATCH_UPGRADE_REPORT element, creating it when
         * absent.
         */
        public void setPATCHUPGRADEREPORT(PatchUpgrade patchupgradereport) {
            synchronized (monitor()) {
                check_orphaned();
                PatchUpgrade target = null;
                target = (PatchUpgrade)get_store().find_element_user(PATCHUPGRADEREPORT_QNAME, 0);
                if (target == null)
                    target = (PatchUpgrade)get_store().add_element_user(PATCHUPGRADEREPORT_QNAME);
                target.set(patchupgradereport);
            }
        }

        /**
         * Adds an empty report body. Calling this when one already exists leaves the getter
         * pointing at the earlier element.
         */
        public PatchUpgrade addNewPATCHUPGRADEREPORT() {
            synchronized (monitor()) {
                check_orphaned();
                PatchUpgrade target = null;
                target = (PatchUpgrade)get_store().add_element_user(PATCHUPGRADEREPORT_QNAME);
                return target;
            }
        }
    }
}
