/*
 * Implements three nested XmlBeans levels: a document holding a RevisionReportResult element,
 * which holds an alarmSummary and a RevisionReport, which holds a LOG string, a repeating list of
 * REVISION elements and a status attribute. Callers build the tree top-down, using addNew methods
 * to create children and get methods to walk back to them. Single-valued children use
 * find-or-create setters that copy values in, and the REVISION list has indexed get, set, insert
 * and remove. Every accessor locks monitor() and runs check_orphaned() before using get_store().
 * All data lives in the store, and the Java fields hold only element and attribute names.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.Revision;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.RevisionReportResultDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one RevisionReportResult element.
 * <p/>
 * This is a complex type.
 */
public class RevisionReportResultDocumentImpl extends XmlComplexContentImpl implements RevisionReportResultDocument {
    /**
     * The empty namespace URI means only an unqualified RevisionReportResult element is matched.
     */
    private static final QName REVISIONREPORTRESULT_QNAME = new QName("", "RevisionReportResult");

    /**
     * Constructor.
     *
     * @param sType see complex type
     */
    public RevisionReportResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    public RevisionReportResultDocument.RevisionReportResult getRevisionReportResult() {
        synchronized (monitor()) {
            check_orphaned();
            RevisionReportResultDocument.RevisionReportResult target = null;
            // Returns the live first RevisionReportResult child, or null when the document has
            // none yet.
            target = (RevisionReportResultDocument.RevisionReportResult) get_store().find_element_user(
                    REVISIONREPORTRESULT_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setRevisionReportResult(RevisionReportResultDocument.RevisionReportResult revisionReportResult) {
        synchronized (monitor()) {
            check_orphaned();
            RevisionReportResultDocument.RevisionReportResult target = null;
            target = (RevisionReportResultDocument.RevisionReportResult) get_store().find_element_user(
                    REVISIONREPORTRESULT_QNAME, 0);
            // If no result element exists, one is appended so that set has a node to copy into.
            if (target == null) {
                target = (RevisionReportResultDocument.RevisionReportResult) get_store().add_element_user(
                        REVISIONREPORTRESULT_QNAME);
            }
            // set copies the argument's contents into this document's element. The caller's object
            // is not attached to the tree.
            target.set(revisionReportResult);
        }
    }

    public RevisionReportResultDocument.RevisionReportResult addNewRevisionReportResult() {
        synchronized (monitor()) {
            check_orphaned();
            RevisionReportResultDocument.RevisionReportResult target = null;
            // Always appends a new element and does no lookup. Calling this twice leaves two
            // RevisionReportResult elements, and getRevisionReportResult returns only the first.
            target = (RevisionReportResultDocument.RevisionReportResult) get_store().add_element_user(
                    REVISIONREPORTRESULT_QNAME);
            return target;
        }
    }

    /**
     * A XML Bean that implements the RevisionReportResult xml type.
     * <p/>
     * An XML RevisionReportResult element.
     * <p/>
     * This is a complex type.
     */

    public static class RevisionReportResultImpl extends XmlComplexContentImpl
            implements RevisionReportResultDocument.RevisionReportResult {
        private static final QName ALARMSUMMARY_QNAME = new QName("", "alarmSummary");
        private static final QName REVISIONREPORT_QNAME = new QName("", "RevisionReport");

        /**
         * Constructor.
         *
         * @param sType see complex type
         */
        public RevisionReportResultImpl(SchemaType sType) {
            super(sType);
        }

        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Returns the first alarmSummary child as a live AlarmSummary, or null.
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY_QNAME, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY_QNAME, 0);
                if (target == null) {
                    // alarmSummary is created only when absent, so repeated sets overwrite one
                    // element.
                    target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY_QNAME);
                }
                target.set(alarmSummary);
            }
        }

        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Appends unconditionally, unlike setAlarmSummary. Use this only when no
                // alarmSummary exists, or a second one is added.
                target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY_QNAME);
                return target;
            }
        }

        public RevisionReportResultDocument.RevisionReportResult.RevisionReport getRevisionReport() {
            synchronized (monitor()) {
                check_orphaned();
                RevisionReportResultDocument.RevisionReportResult.RevisionReport target = null;
                // Live first RevisionReport child, or null if none has been added.
                target = (RevisionReportResultDocument.RevisionReportResult.RevisionReport) get_store()
                        .find_element_user(REVISIONREPORT_QNAME, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public void setRevisionReport(RevisionReportResultDocument.RevisionReportResult.RevisionReport revisionReport) {
            synchronized (monitor()) {
                check_orphaned();
                RevisionReportResultDocument.RevisionReportResult.RevisionReport target = null;
                target = (RevisionReportResultDocument.RevisionReportResult.RevisionReport) get_store()
                        .find_element_user(REVISIONREPORT_QNAME, 0);
                if (target == null) {
                    // Creates RevisionReport on the first set, and later calls overwrite its
                    // contents.
                    target = (RevisionReportResultDocument.RevisionReportResult.RevisionReport) get_store()
                            .add_element_user(REVISIONREPORT_QNAME);
                }
                target.set(revisionReport);
            }
        }

        public RevisionReportResultDocument.RevisionReportResult.RevisionReport addNewRevisionReport() {
            synchronized (monitor()) {
                check_orphaned();
                RevisionReportResultDocument.RevisionReportResult.RevisionReport target = null;
                // Appends a new RevisionReport without checking for an existing one.
                target = (RevisionReportResultDocument.RevisionReportResult.RevisionReport) get_store()
                        .add_element_user(REVISIONREPORT_QNAME);
                return target;
            }
        }

        /**
         * A XML Bean that implements the RevisionReport xml type.
         * <p/>
         * An XML RevisionReport element.
         * <p/>
         * This is a complex type.
         */

        public static class RevisionReportImpl extends XmlComplexContentImpl implements
                RevisionReportResultDocument.RevisionReportResult.RevisionReport {
            private static final QName LOG_QNAME = new QName("", "LOG");
            private static final QName REVISION_QNAME = new QName("", "REVISION");
            /**
             * status is an attribute, not a child element. Its accessors therefore use the
             * find_attribute_user and add_attribute_user store calls.
             */
            private static final QName STATUS_ATTRIBUTE_QNAME = new QName("", "status");

            /**
             * Constructor.
             *
             * @param sType see complex type
             */
            public RevisionReportImpl(SchemaType sType) {
                super(sType);
            }

            public String getLOG() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Reads the first LOG child's text, returning null if there is no LOG element.
                    target = (SimpleValue) get_store().find_element_user(LOG_QNAME, 0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetLOG() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(LOG_QNAME, 0);
                    return target;
                }
            }

            public void setLOG(String log) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(LOG_QNAME, 0);
                    if (target == null) {
                        // LOG is added only when missing, then its text is set.
                        target = (SimpleValue) get_store().add_element_user(LOG_QNAME);
                    }
                    target.setStringValue(log);
                }
            }

            public void xsetLOG(XmlString log) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(LOG_QNAME, 0);
                    if (target == null) {
                        target = (XmlString) get_store().add_element_user(LOG_QNAME);
                    }
                    // Copies the XmlString's value into the found or new LOG node.
                    target.set(log);
                }
            }

            public Revision[] getREVISIONArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    List targetList = new ArrayList();
                    // Collects every REVISION child in document order into targetList.
                    get_store().find_all_element_users(REVISION_QNAME, targetList);
                    // The array is a fresh snapshot sized to the current count, so later adds or
                    // removes do not change it. Its elements are still live nodes.
                    Revision[] result = new Revision[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }

            public Revision getREVISIONArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    Revision target = null;
                    target = (Revision) get_store().find_element_user(REVISION_QNAME, i);
                    if (target == null) {
                        // A missing index throws instead of returning null. With two revisions, i
                        // = 2 finds nothing and throws IndexOutOfBoundsException.
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            public int sizeOfREVISIONArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // The count is taken from the store, so it matches the length of
                    // getREVISIONArray() read under the same lock.
                    return get_store().count_elements(REVISION_QNAME);
                }
            }

            public void setREVISIONArray(Revision[] revisionArray) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Replaces the REVISION children as a whole so they correspond to
                    // revisionArray.
                    arraySetterHelper(revisionArray, REVISION_QNAME);
                }
            }

            public void setREVISIONArray(int i, Revision revision) {
                synchronized (monitor()) {
                    check_orphaned();
                    Revision target = null;
                    target = (Revision) get_store().find_element_user(REVISION_QNAME, i);
                    if (target == null) {
                        // This overload only overwrites an existing entry and cannot grow the
                        // list. An index equal to the current size throws, so use addNewREVISION
                        // or insertNewREVISION to extend it.
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(revision);
                }
            }

            public Revision insertNewREVISION(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    Revision target = null;
                    // Inserts a new empty REVISION at position i and shifts later ones up.
                    // Inserting at 0 into [A, B] gives [new, A, B].
                    target = (Revision) get_store().insert_element_user(REVISION_QNAME, i);
                    return target;
                }
            }

            public Revision addNewREVISION() {
                synchronized (monitor()) {
                    check_orphaned();
                    Revision target = null;
                    // Appends an empty REVISION at the end of the list, for the caller to fill
                    // through its setters.
                    target = (Revision) get_store().add_element_user(REVISION_QNAME);
                    return target;
                }
            }

            public void removeREVISION(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Removes the REVISION at index i. Later entries shift down by one, so indexes
                    // held from before the call move.
                    get_store().remove_element(REVISION_QNAME, i);
                }
            }

            public String getStatus() {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // A missing status attribute yields null.
                    target = (SimpleValue) get_store().find_attribute_user(STATUS_ATTRIBUTE_QNAME);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetStatus() {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    // Live status attribute node, or null when the attribute is not present.
                    target = (XmlString) get_store().find_attribute_user(STATUS_ATTRIBUTE_QNAME);
                    return target;
                }
            }

            public void setStatus(String status) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_attribute_user(STATUS_ATTRIBUTE_QNAME);
                    if (target == null) {
                        // Adds the status attribute only if it is absent, then sets its text.
                        target = (SimpleValue) get_store().add_attribute_user(STATUS_ATTRIBUTE_QNAME);
                    }
                    target.setStringValue(status);
                }
            }

            public void xsetStatus(XmlString status) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_attribute_user(STATUS_ATTRIBUTE_QNAME);
                    if (target == null) {
                        // The value is copied into the existing or newly added status attribute.
                        target = (XmlString) get_store().add_attribute_user(STATUS_ATTRIBUTE_QNAME);
                    }
                    target.set(status);
                }
            }
        }
    }
}
