/*
 * Binds the RevisionCheckResult XML document through Apache XmlBeans. The outer class handles the
 * root element, and the nested class exposes the root's children alarmSummary, RevModules,
 * RevMatrice and Hosts. All accessors lock monitor(), call check_orphaned() so a disconnected
 * object fails early, and then look up a child in the store by its QName. Get and set work on the
 * first matching child (index 0), set creates that child when it is missing, and addNew always
 * appends another. The VALUE lists inside RevModules and RevMatrice are reached through the
 * objects these accessors return.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.Hosts;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.RevModules;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.RevisionCheckResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML RevisionCheckResult(@).
 * <p/>
 * A document containing one RevisionCheckResult(@) element.
 *
 */
public class RevisionCheckResultDocumentImpl extends XmlComplexContentImpl
        implements RevisionCheckResultDocument {

    /**
     * Root element name in no namespace; lookups match only an unqualified RevisionCheckResult
     * element.
     */
    private static final QName REVISIONCHECKRESULT$0 = new QName("", "RevisionCheckResult");

    public RevisionCheckResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the root element, or null when the document is still empty.
     */
    public RevisionCheckResult getRevisionCheckResult() {
        synchronized (monitor()) {
            check_orphaned();
            RevisionCheckResult target = null;
            target = (RevisionCheckResult) get_store().find_element_user(REVISIONCHECKRESULT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Find-or-create, then set(), so repeated calls update the same root rather than adding more
     * roots.
     */
    public void setRevisionCheckResult(RevisionCheckResult revisionCheckResult) {
        synchronized (monitor()) {
            check_orphaned();
            RevisionCheckResult target = null;
            target = (RevisionCheckResult) get_store()
                    .find_element_user(REVISIONCHECKRESULT$0, 0);
            if (target == null) {
                target = (RevisionCheckResult) get_store()
                        .add_element_user(REVISIONCHECKRESULT$0);
            }
            target.set(revisionCheckResult);
        }
    }

    /**
     * Appends a root without checking for an existing one; if one already exists, the getter keeps
     * returning the first.
     */
    public RevisionCheckResult addNewRevisionCheckResult() {
        synchronized (monitor()) {
            check_orphaned();
            RevisionCheckResult target = null;
            target = (RevisionCheckResult) get_store().add_element_user(REVISIONCHECKRESULT$0);
            return target;
        }
    }

    /**
     * An XML RevisionCheckResult(@).
     * <p/>
     * This is a complex type.
     */
    public static class RevisionCheckResultImpl extends XmlComplexContentImpl
            implements RevisionCheckResult {

        /**
         * Child names, all unqualified; the store matches them by exact local name, so the casing
         * must match the XML, as in alarmSummary versus RevModules.
         */
        private static final QName ALARMSUMMARY$0 =
                new QName("", "alarmSummary");
        private static final QName REVMODULES$2 =
                new QName("", "RevModules");
        private static final QName REVMATRICE$4 =
                new QName("", "RevMatrice");
        private static final QName HOSTS$6 =
                new QName("", "Hosts");

        public RevisionCheckResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the first alarmSummary child, or null when absent.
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
         * Looks up the existing alarmSummary first and adds one only when none exists, so set()
         * always has a target.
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
         * Always appends a new alarmSummary and returns it, even when one exists.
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
         * Returns the first RevModules child, or null; its VALUE entries are read through the
         * returned object.
         */
        public RevModules getRevModules() {
            synchronized (monitor()) {
                check_orphaned();
                RevModules target = null;
                target =
                        (RevModules) get_store().find_element_user(
                                REVMODULES$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Same find-or-create order as setAlarmSummary, here for the RevModules child.
         */
        public void setRevModules(RevModules revModules) {
            synchronized (monitor()) {
                check_orphaned();
                RevModules target = null;
                target =
                        (RevModules) get_store().find_element_user(
                                REVMODULES$2, 0);
                if (target == null) {
                    target =
                            (RevModules) get_store().add_element_user(
                                    REVMODULES$2);
                }
                target.set(revModules);
            }
        }

        /**
         * Appends a new RevModules and returns it, so the caller can add VALUE entries to it
         * directly with its addNewVALUE().
         */
        public RevModules addNewRevModules() {
            synchronized (monitor()) {
                check_orphaned();
                RevModules target = null;
                target =
                        (RevModules) get_store().add_element_user(
                                REVMODULES$2);
                return target;
            }
        }

        /**
         * Returns the first RevMatrice child, or null when the result carries none.
         */
        public RevMatrice getRevMatrice() {
            synchronized (monitor()) {
                check_orphaned();
                RevMatrice target = null;
                target =
                        (RevMatrice) get_store().find_element_user(
                                REVMATRICE$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Finds or creates the RevMatrice child, then set()s its content from the argument.
         */
        public void setRevMatrice(RevMatrice revMatrice) {
            synchronized (monitor()) {
                check_orphaned();
                RevMatrice target = null;
                target =
                        (RevMatrice) get_store().find_element_user(
                                REVMATRICE$4, 0);
                if (target == null) {
                    target =
                            (RevMatrice) get_store().add_element_user(
                                    REVMATRICE$4);
                }
                target.set(revMatrice);
            }
        }

        /**
         * Appends a RevMatrice for the caller to fill; get and set still address only the first
         * one.
         */
        public RevMatrice addNewRevMatrice() {
            synchronized (monitor()) {
                check_orphaned();
                RevMatrice target = null;
                target =
                        (RevMatrice) get_store().add_element_user(
                                REVMATRICE$4);
                return target;
            }
        }

        /**
         * Returns the first Hosts child, or null when absent.
         */
        public Hosts getHosts() {
            synchronized (monitor()) {
                check_orphaned();
                Hosts target = null;
                target =
                        (Hosts) get_store().find_element_user(
                                HOSTS$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Finds or creates the Hosts child, then set()s it, so repeated calls keep one Hosts
         * element.
         */
        public void setHosts(Hosts hosts) {
            synchronized (monitor()) {
                check_orphaned();
                Hosts target = null;
                target =
                        (Hosts) get_store().find_element_user(
                                HOSTS$6, 0);
                if (target == null) {
                    target =
                            (Hosts) get_store().add_element_user(
                                    HOSTS$6);
                }
                target.set(hosts);
            }
        }

        /**
         * Always appends another Hosts element and returns it for filling.
         */
        public Hosts addNewHosts() {
            synchronized (monitor()) {
                check_orphaned();
                Hosts target = null;
                target =
                        (Hosts) get_store().add_element_user(
                                HOSTS$6);
                return target;
            }
        }
    }
}
