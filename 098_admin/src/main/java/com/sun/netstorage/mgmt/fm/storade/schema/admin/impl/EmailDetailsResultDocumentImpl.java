/*
 * Binds an XML document whose root EmailDetailsResult element carries an alarmSummary, an AGENTS
 * list of VALUE elements and a NOTIFICATION list of NOTIF email contracts. Values are read and
 * written as child elements in the XmlBeans store, not kept in Java fields. Each nested impl class
 * handles one level: the document reaches EmailDetailsResult, which reaches AGENTS and
 * NOTIFICATION, whose array methods reach the repeated children. Every accessor locks on monitor()
 * and calls check_orphaned() before touching get_store(), so access is serialized on the store's
 * lock and fails once the object is disconnected from its document. Single-child accessors address
 * index 0; array accessors address children by position among same-named siblings.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailDetailsResultDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EmailDetailsResultDocumentImpl extends XmlComplexContentImpl
    implements EmailDetailsResultDocument {
    /**
     * Root element name with an empty namespace URI, so it matches only an unqualified
     * EmailDetailsResult element, and the match is case-sensitive.
     */
    private static final QName EMAILDETAILSRESULT$0 =
        new QName("", "EmailDetailsResult");

    /**
     * Called by the XmlBeans type system with the schema type this instance represents; nothing
     * else is stored here, so all state lives in the underlying store.
     */
    public EmailDetailsResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first EmailDetailsResult child, or null when the document has none yet; the
     * returned object is a live view, so changes made through it alter this document.
     */
    public EmailDetailsResultDocument.EmailDetailsResult getEmailDetailsResult() {
        synchronized(monitor()) {
            check_orphaned();
            EmailDetailsResultDocument.EmailDetailsResult target = null;
            target = (EmailDetailsResultDocument.EmailDetailsResult)
                     get_store().find_element_user(EMAILDETAILSRESULT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Find-or-create: reuses the existing first child, so repeated calls never add a second root,
     * and appends one only when none exists.
     */
    public void setEmailDetailsResult(
        EmailDetailsResultDocument.EmailDetailsResult emailDetailsResult) {
        synchronized(monitor()) {
            check_orphaned();
            EmailDetailsResultDocument.EmailDetailsResult target = null;
            target = (EmailDetailsResultDocument.EmailDetailsResult)
                     get_store().find_element_user(EMAILDETAILSRESULT$0, 0);
            if (target == null) {
                target = (EmailDetailsResultDocument.EmailDetailsResult)
                         get_store().add_element_user(EMAILDETAILSRESULT$0);
            }
            // set copies the argument's content into the stored element, so later changes to the
            // argument object do not reach this document.
            target.set(emailDetailsResult);
        }
    }

    /**
     * Always appends without checking for an existing child; calling it when one already exists
     * leaves two, and getEmailDetailsResult still returns only the first (index 0).
     */
    public EmailDetailsResultDocument.EmailDetailsResult addNewEmailDetailsResult() {
        synchronized(monitor()) {
            check_orphaned();
            EmailDetailsResultDocument.EmailDetailsResult target = null;
            target = (EmailDetailsResultDocument.EmailDetailsResult)
                     get_store().add_element_user(EMAILDETAILSRESULT$0);
            return target;
        }
    }

    /**
     * Binds the content of the EmailDetailsResult element; the set methods keep each of its three
     * children to one instance, but the addNew methods can append extra ones.
     */
    public static class EmailDetailsResultImpl extends XmlComplexContentImpl
        implements EmailDetailsResultDocument.EmailDetailsResult {
        /**
         * Child element names in no namespace; alarmSummary is lowercase while AGENTS and
         * NOTIFICATION are uppercase, and the store matches each spelling exactly.
         */
        private static final QName ALARMSUMMARY$0 =
            new QName("", "alarmSummary");
        private static final QName AGENTS$2 = new QName("", "AGENTS");
        private static final QName NOTIFICATION$4 =
            new QName("", "NOTIFICATION");

        public EmailDetailsResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the first alarmSummary child or null when absent, so callers must null-check
         * before reading from it.
         */
        public AlarmSummary getAlarmSummary() {
            synchronized(monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)
                         get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Same find-or-create pattern as the root setter: an existing alarmSummary is overwritten
         * in place, otherwise a new one is appended and then filled with a copy of the argument.
         */
        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized(monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)
                         get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null) {
                    target = (AlarmSummary)
                             get_store().add_element_user(ALARMSUMMARY$0);
                }
                target.set(alarmSummary);
            }
        }

        /**
         * Appends a fresh, empty alarmSummary for the caller to fill in; use it only when none
         * exists, because getAlarmSummary reads index 0 only.
         */
        public AlarmSummary addNewAlarmSummary() {
            synchronized(monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)
                         get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }

        /**
         * Returns the first AGENTS container or null; its VALUE entries are then reached through
         * the AGENTSImpl array methods.
         */
        public EmailDetailsResultDocument.EmailDetailsResult.AGENTS getAGENTS() {
            synchronized(monitor()) {
                check_orphaned();
                EmailDetailsResultDocument.EmailDetailsResult.AGENTS target = null;
                target = (EmailDetailsResultDocument.EmailDetailsResult.AGENTS)
                         get_store().find_element_user(AGENTS$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Overwrites the first AGENTS child with a copy of the argument, creating the child first
         * if missing, so its whole VALUE list is replaced at once.
         */
        public void setAGENTS(
            EmailDetailsResultDocument.EmailDetailsResult.AGENTS agents) {
            synchronized(monitor()) {
                check_orphaned();
                EmailDetailsResultDocument.EmailDetailsResult.AGENTS target = null;
                target = (EmailDetailsResultDocument.EmailDetailsResult.AGENTS)
                         get_store().find_element_user(AGENTS$2, 0);
                if (target == null) {
                    target = (EmailDetailsResultDocument.EmailDetailsResult.AGENTS)
                             get_store().add_element_user(AGENTS$2);
                }
                target.set(agents);
            }
        }

        /**
         * Appends an empty AGENTS container without checking for an existing one; only the first
         * is visible through getAGENTS.
         */
        public EmailDetailsResultDocument.EmailDetailsResult.AGENTS addNewAGENTS() {
            synchronized(monitor()) {
                check_orphaned();
                EmailDetailsResultDocument.EmailDetailsResult.AGENTS target = null;
                target = (EmailDetailsResultDocument.EmailDetailsResult.AGENTS)
                         get_store().add_element_user(AGENTS$2);
                return target;
            }
        }

        /**
         * Returns the first NOTIFICATION container or null; the email contracts are read through
         * its NOTIF array methods.
         */
        public EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION getNOTIFICATION() {
            synchronized(monitor()) {
                check_orphaned();
                EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION target = null;
                target = (EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION)
                         get_store().find_element_user(NOTIFICATION$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Find-or-create the first NOTIFICATION child, then copy the argument into it, replacing
         * every NOTIF entry it held.
         */
        public void setNOTIFICATION(
            EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION notification) {
            synchronized(monitor()) {
                check_orphaned();
                EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION target = null;
                target = (EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION)
                         get_store().find_element_user(NOTIFICATION$4, 0);
                if (target == null) {
                    target = (EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION)
                             get_store().add_element_user(NOTIFICATION$4);
                }
                target.set(notification);
            }
        }

        /**
         * Appends an empty NOTIFICATION container; a second one added this way is never returned
         * by getNOTIFICATION.
         */
        public EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION addNewNOTIFICATION() {
            synchronized(monitor()) {
                check_orphaned();
                EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION target = null;
                target = (EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION)
                         get_store().add_element_user(NOTIFICATION$4);
                return target;
            }
        }

        /**
         * Holds a repeated NOTIF element, each bound as an EmailContract; positions are zero-based
         * and counted among NOTIF siblings only.
         */
        public static class NOTIFICATIONImpl extends XmlComplexContentImpl
            implements EmailDetailsResultDocument.EmailDetailsResult.NOTIFICATION {
            private static final QName NOTIF$0 = new QName("", "NOTIF");

            public NOTIFICATIONImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Collects all NOTIF children in document order into a list, then copies them into an
             * array of exactly that size; with no NOTIF children it returns an empty array, not
             * null.
             */
            public EmailContract[] getNOTIFArray() {
                synchronized(monitor()) {
                    check_orphaned();
                    List target = new ArrayList();
                    get_store().find_all_element_users(NOTIF$0, target);
                    EmailContract[] result = new EmailContract[target.size()];
                    target.toArray(result);
                    return result;
                }
            }

            /**
             * The store returns null for a position past the last entry, and that is turned into
             * IndexOutOfBoundsException; for example with 3 NOTIF children, i=2 returns the last
             * and i=3 throws.
             */
            public EmailContract getNOTIFArray(int i) {
                synchronized(monitor()) {
                    check_orphaned();
                    EmailContract target = null;
                    target = (EmailContract)
                             get_store().find_element_user(NOTIF$0, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            /**
             * Counts NOTIF children straight from the store, without building the array that
             * getNOTIFArray makes.
             */
            public int sizeOfNOTIFArray() {
                synchronized(monitor()) {
                    check_orphaned();
                    return get_store().count_elements(NOTIF$0);
                }
            }

            /**
             * Replaces the whole NOTIF list through the base class helper so that it matches the
             * given array, rather than editing entries one by one.
             */
            public void setNOTIFArray(EmailContract[] npArray) {
                synchronized(monitor()) {
                    check_orphaned();
                    arraySetterHelper(npArray, NOTIF$0);
                }
            }

            /**
             * Overwrites an existing entry only and never appends, so an index equal to the
             * current size throws instead of growing the list.
             */
            public void setNOTIFArray(int i, EmailContract np) {
                synchronized(monitor()) {
                    check_orphaned();
                    EmailContract target = null;
                    target = (EmailContract)
                             get_store().find_element_user(NOTIF$0, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(np);
                }
            }

            /**
             * Inserts a new empty NOTIF at position i, moving the entry previously at i and all
             * after it one place later; with entries A,B, insertNewNOTIF(0) gives new,A,B.
             */
            public EmailContract insertNewNOTIF(int i) {
                synchronized(monitor()) {
                    check_orphaned();
                    EmailContract target = null;
                    target = (EmailContract)
                             get_store().insert_element_user(NOTIF$0, i);
                    return target;
                }
            }

            /**
             * Appends an empty NOTIF at the end, so after the call its index is sizeOfNOTIFArray()
             * - 1.
             */
            public EmailContract addNewNOTIF() {
                synchronized(monitor()) {
                    check_orphaned();
                    EmailContract target = null;
                    target = (EmailContract)get_store().add_element_user(NOTIF$0);
                    return target;
                }
            }

            /**
             * Removes the i-th NOTIF; later entries move down one index, so a forward loop that
             * removes by index skips the element after each removal.
             */
            public void removeNOTIF(int i) {
                synchronized(monitor()) {
                    check_orphaned();
                    get_store().remove_element(NOTIF$0, i);
                }
            }
        }

        /**
         * Same repeated-element pattern as NOTIFICATIONImpl, applied to VALUE children typed as
         * Value.
         */
        public static class AGENTSImpl extends XmlComplexContentImpl
            implements EmailDetailsResultDocument.EmailDetailsResult.AGENTS {
            private static final QName VALUE$0 = new QName("", "VALUE");

            public AGENTSImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * The returned array is a snapshot not linked to the store, so later adds or removals
             * of VALUE elements do not change it, though each element in it remains a live view.
             */
            public Value[] getVALUEArray() {
                synchronized(monitor()) {
                    check_orphaned();
                    List target = new ArrayList();
                    get_store().find_all_element_users(VALUE$0, target);
                    Value[] result = new Value[target.size()];
                    target.toArray(result);
                    return result;
                }
            }

            /**
             * Throws IndexOutOfBoundsException when i is past the last VALUE, where the
             * single-child getters of the enclosing classes return null instead.
             */
            public Value getVALUEArray(int i) {
                synchronized(monitor()) {
                    check_orphaned();
                    Value target = null;
                    target = (Value)get_store().find_element_user(VALUE$0, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            public int sizeOfVALUEArray() {
                synchronized(monitor()) {
                    check_orphaned();
                    return get_store().count_elements(VALUE$0);
                }
            }

            /**
             * Replaces every VALUE child so the list matches the given array.
             */
            public void setVALUEArray(Value[] vArray) {
                synchronized(monitor()) {
                    check_orphaned();
                    arraySetterHelper(vArray, VALUE$0);
                }
            }

            /**
             * Overwrites only an existing VALUE; an out-of-range index throws rather than
             * appending.
             */
            public void setVALUEArray(int i, Value v) {
                synchronized(monitor()) {
                    check_orphaned();
                    Value target = null;
                    target = (Value)get_store().find_element_user(VALUE$0, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(v);
                }
            }

            /**
             * Inserts before the current entry at i; with values X,Y,Z, insertNewVALUE(1) yields
             * X,new,Y,Z.
             */
            public Value insertNewVALUE(int i) {
                synchronized(monitor()) {
                    check_orphaned();
                    Value target = null;
                    target = (Value)get_store().insert_element_user(VALUE$0, i);
                    return target;
                }
            }

            /**
             * Appends an empty VALUE after the last one for the caller to fill.
             */
            public Value addNewVALUE() {
                synchronized(monitor()) {
                    check_orphaned();
                    Value target = null;
                    target = (Value)get_store().add_element_user(VALUE$0);
                    return target;
                }
            }

            /**
             * Later VALUE entries shift down by one, so any index a caller held for them is off by
             * one after this call.
             */
            public void removeVALUE(int i) {
                synchronized(monitor()) {
                    check_orphaned();
                    get_store().remove_element(VALUE$0, i);
                }
            }
        }
    }
}
