/*
 * Binds the PatchUpgradeReportResult XML document to Java through Apache XmlBeans. The outer class
 * reads, replaces or creates the document's root element, and the nested class gives access to
 * that root's child elements alarmSummary, ERROR, DATE and PATCH_UPGRADE_REPORT. Every accessor
 * first takes the lock returned by monitor(). It then calls check_orphaned() so a disconnected
 * object fails before touching the store, and works on the child found by its QName. Getters and
 * setters act on the first child with that name (index 0), setters create it when it is absent,
 * and the addNew methods always append another one.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgrade;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML PatchUpgradeReportResult(@).
 * <p/>
 * A document containing one PatchUpgradeReportResult(@) element.
 *
 */
public class PatchUpgradeReportResultDocumentImpl extends XmlComplexContentImpl
        implements PatchUpgradeReportResultDocument {

    /**
     * Qualified name of the root element; the empty namespace URI means lookups match only an
     * unqualified PatchUpgradeReportResult element.
     */
    private static final QName PATCHUPGRADEREPORTRESULT$0 =
            new QName("", "PatchUpgradeReportResult");

    /**
     * Receives the schema type this document instance was created for and hands it to the XmlBeans
     * base class.
     */
    public PatchUpgradeReportResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first PatchUpgradeReportResult child of the document, or null when the document
     * has no root element yet, as with a freshly created empty document.
     */
    public PatchUpgradeReportResult getPatchUpgradeReportResult() {
        synchronized (monitor()) {
            // check_orphaned() throws when this object has been disconnected from its store, so a
            // stale reference fails here instead of reading detached data.
            check_orphaned();
            PatchUpgradeReportResult target = null;
            target =
                    (PatchUpgradeReportResult) get_store().find_element_user(
                            PATCHUPGRADEREPORTRESULT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Replaces the content of the root element with the given value, creating the root first when
     * the document is empty; calling it twice updates the same element rather than adding a second
     * one.
     */
    public void setPatchUpgradeReportResult(PatchUpgradeReportResult patchUpgradeReportResult) {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeReportResult target = null;
            target =
                    (PatchUpgradeReportResult) get_store().find_element_user(
                            PATCHUPGRADEREPORTRESULT$0, 0);
            // Reached only when no root exists yet; without this step set() below would be called
            // on null.
            if (target == null) {
                target =
                        (PatchUpgradeReportResult) get_store().add_element_user(
                                PATCHUPGRADEREPORTRESULT$0);
            }
            // set() is applied to the element held in the store, whether it was just found or just
            // created.
            target.set(patchUpgradeReportResult);
        }
    }

    /**
     * Appends a new root element and returns it for the caller to fill; unlike the setter it does
     * not look for an existing one, so on a document that already has a root it adds another and
     * the getter keeps returning the first.
     */
    public PatchUpgradeReportResult addNewPatchUpgradeReportResult() {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeReportResult target = null;
            target =
                    (PatchUpgradeReportResult) get_store().add_element_user(
                            PATCHUPGRADEREPORTRESULT$0);
            return target;
        }
    }

    /**
     * An XML PatchUpgradeReportResult(@).
     * <p/>
     * This is a complex type.
     */
    public static class PatchUpgradeReportResultImpl extends XmlComplexContentImpl
            implements PatchUpgradeReportResult {

        /**
         * Child element names used by the nested class, all in no namespace; each accessor group
         * below addresses its element only through one of these names.
         */
        private static final QName ALARMSUMMARY$0 =
                new QName("", "alarmSummary");
        private static final QName ERROR$2 =
                new QName("", "ERROR");
        private static final QName DATE$4 =
                new QName("", "DATE");
        private static final QName PATCHUPGRADEREPORT$6 =
                new QName("", "PATCH_UPGRADE_REPORT");

        public PatchUpgradeReportResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the first alarmSummary child, or null when the result has none.
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target =
                        (AlarmSummary) get_store().find_element_user(
                                ALARMSUMMARY$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Finds the first alarmSummary child or creates one, then sets its content from the
         * argument, so repeated calls keep working on one alarmSummary element.
         */
        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target =
                        (AlarmSummary) get_store().find_element_user(
                                ALARMSUMMARY$0, 0);
                if (target == null) {
                    target =
                            (AlarmSummary) get_store().add_element_user(
                                    ALARMSUMMARY$0);
                }
                target.set(alarmSummary);
            }
        }

        /**
         * Always appends a new alarmSummary element and returns it, even when one already exists.
         */
        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target =
                        (AlarmSummary) get_store().add_element_user(
                                ALARMSUMMARY$0);
                return target;
            }
        }

        /**
         * Reads ERROR as a plain string: null means the element is absent, otherwise the element's
         * text comes back through getStringValue().
         */
        public String getERROR() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target =
                        (SimpleValue) get_store().find_element_user(
                                ERROR$2, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Typed view of ERROR; the store lookup result is returned unchanged, so it is null when
         * there is no ERROR element.
         */
        public XmlString xgetERROR() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target =
                        (XmlString) get_store().find_element_user(
                                ERROR$2, 0);
                return target;
            }
        }

        /**
         * Tests presence by counting ERROR children, so it is true whenever at least one exists,
         * whatever its text.
         */
        public boolean isSetERROR() {
            synchronized (monitor()) {
                check_orphaned();
                return get_store().count_elements(ERROR$2) != 0;
            }
        }

        /**
         * Sets the ERROR text, creating the element first when absent, so after this call
         * isSetERROR() is true.
         */
        public void setERROR(String error) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target =
                        (SimpleValue) get_store().find_element_user(
                                ERROR$2, 0);
                if (target == null) {
                    target =
                            (SimpleValue) get_store().add_element_user(
                                    ERROR$2);
                }
                // Writes through the SimpleValue view of the same element that xsetERROR targets,
                // so both setters edit one ERROR element.
                target.setStringValue(error);
            }
        }

        /**
         * Typed counterpart of setERROR: find or create the element, then set() its value from the
         * given XmlString.
         */
        public void xsetERROR(XmlString error) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target =
                        (XmlString) get_store().find_element_user(
                                ERROR$2, 0);
                if (target == null) {
                    target =
                            (XmlString) get_store().add_element_user(
                                    ERROR$2);
                }
                target.set(error);
            }
        }

        /**
         * Removes the first ERROR child; if it was the only one, getERROR() and xgetERROR() then
         * return null and isSetERROR() is false.
         */
        public void unsetERROR() {
            synchronized (monitor()) {
                check_orphaned();
                get_store().remove_element(ERROR$2, 0);
            }
        }

        /**
         * DATE is read like ERROR: null when absent, else the element's text; the date stays a
         * string and is neither parsed nor format-checked here.
         */
        public String getDATE() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target =
                        (SimpleValue) get_store().find_element_user(
                                DATE$4, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Typed view of DATE; returns the store lookup result directly, null when there is no DATE
         * element.
         */
        public XmlString xgetDATE() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target =
                        (XmlString) get_store().find_element_user(
                                DATE$4, 0);
                return target;
            }
        }

        /**
         * Find-or-create, then set the text, so repeated calls overwrite one DATE element.
         */
        public void setDATE(String date) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target =
                        (SimpleValue) get_store().find_element_user(
                                DATE$4, 0);
                if (target == null) {
                    target =
                            (SimpleValue) get_store().add_element_user(
                                    DATE$4);
                }
                target.setStringValue(date);
            }
        }

        /**
         * Typed setter for DATE, following the same find-or-create order as xsetERROR.
         */
        public void xsetDATE(XmlString date) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target =
                        (XmlString) get_store().find_element_user(
                                DATE$4, 0);
                if (target == null) {
                    target =
                            (XmlString) get_store().add_element_user(
                                    DATE$4);
                }
                target.set(date);
            }
        }

        /**
         * Returns the first PATCH_UPGRADE_REPORT child as a PatchUpgrade, or null when it is
         * missing.
         */
        public PatchUpgrade getPATCHUPGRADEREPORT() {
            synchronized (monitor()) {
                check_orphaned();
                PatchUpgrade target = null;
                target =
                        (PatchUpgrade) get_store().find_element_user(
                                PATCHUPGRADEREPORT$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Finds or creates the PATCH_UPGRADE_REPORT element, then set()s its content from the
         * given PatchUpgrade.
         */
        public void setPATCHUPGRADEREPORT(PatchUpgrade patchUpgradeReport) {
            synchronized (monitor()) {
                check_orphaned();
                PatchUpgrade target = null;
                target =
                        (PatchUpgrade) get_store().find_element_user(
                                PATCHUPGRADEREPORT$6, 0);
                if (target == null) {
                    target =
                            (PatchUpgrade) get_store().add_element_user(
                                    PATCHUPGRADEREPORT$6);
                }
                target.set(patchUpgradeReport);
            }
        }

        /**
         * Appends a new PATCH_UPGRADE_REPORT element and returns it for filling; repeated calls
         * add more siblings, while get and set keep using index 0.
         */
        public PatchUpgrade addNewPATCHUPGRADEREPORT() {
            synchronized (monitor()) {
                check_orphaned();
                PatchUpgrade target = null;
                target =
                        (PatchUpgrade) get_store().add_element_user(
                                PATCHUPGRADEREPORT$6);
                return target;
            }
        }
    }
}
