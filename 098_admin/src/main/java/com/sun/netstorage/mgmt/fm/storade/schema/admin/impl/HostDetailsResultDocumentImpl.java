/*
 * Exposes a host-details result XML document as typed Java objects backed by an Apache XMLBeans
 * store. The outer type holds one HostDetailsResult root element. Its nested implementation reads
 * and writes three named children: an alarm summary, an AGENTS element and a HOSTS element.
 * HOSTSImpl and AGENTSImpl manage repeated HOST and VALUE children by index. Each accessor first
 * takes the lock from monitor() and calls check_orphaned(), then finds, adds, inserts, counts or
 * removes child elements in the store by QName, so concurrent callers on the same tree are
 * serialised.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * (This is an implementation of an XML document.)
 */
public class HostDetailsResultDocumentImpl extends XmlComplexContentImpl
    implements HostDetailsResultDocument {

    /**
     * Element name used for every store lookup of the document's root element, so getter, setter
     * and addNew all act on the same child.
     */
    private static final QName HOSTDETAILSRESULT$0 =
        new QName("", "HostDetailsResult");

    /**
     * Receives the schema type describing this document; the superclass keeps it and uses it to
     * type the elements the store creates.
     */
    public HostDetailsResultDocumentImpl(final SchemaType sType) {

        super(sType);
    }

    /**
     * Returns the first HostDetailsResult element in the store, or null when the document has none
     * yet.
     */
    public HostDetailsResultDocument.HostDetailsResult getHostDetailsResult() {
        synchronized (monitor()) {

            // Fails when this object has been detached from its store, before any lookup is
            // attempted.
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin
                .HostDetailsResultDocument.HostDetailsResult target = null;
            // Index 0 selects the first element with this name; find_element_user returns null
            // rather than throwing when there is no such element.
            target = (
                com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .HostDetailsResultDocument.HostDetailsResult)get_store()
                        .find_element_user(HOSTDETAILSRESULT$0, 0);

            // A null result is passed through to the caller, who must then use the setter or
            // addNewHostDetailsResult to create the element.
            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Replaces the content of the existing root element with the given value, creating the element
     * first when the document is empty.
     */
    public void setHostDetailsResult(
        final HostDetailsResultDocument.HostDetailsResult
            hostDetailsResult) {

        synchronized (monitor()) {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin
                .HostDetailsResultDocument.HostDetailsResult target = null;
            target = (
                com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .HostDetailsResultDocument.HostDetailsResult)get_store()
                        .find_element_user(HOSTDETAILSRESULT$0, 0);

            // Only when no element exists is a new one added, so repeated calls overwrite one
            // element instead of appending more.
            if (target == null) {

                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.admin
                        .HostDetailsResultDocument.HostDetailsResult)get_store()
                            .add_element_user(HOSTDETAILSRESULT$0);
            }

            // Copies the argument's content into the element held by this store; the argument
            // itself is not attached to the document.
            target.set(hostDetailsResult);
        }
    }

    /**
     * Appends a new, empty HostDetailsResult element and returns it so the caller can fill in its
     * children.
     */
    public HostDetailsResultDocument.HostDetailsResult
        addNewHostDetailsResult() {

        synchronized (monitor()) {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin
                .HostDetailsResultDocument.HostDetailsResult target = null;
            // Unlike the setter, this does not look for an existing element first; it goes
            // straight to add_element_user.
            target = (
                com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .HostDetailsResultDocument.HostDetailsResult)get_store()
                        .add_element_user(HOSTDETAILSRESULT$0);
            return target;
        }
    }

    /**
     * Content of the HostDetailsResult element: optional single children for the alarm summary,
     * AGENTS and HOSTS, each handled by a get, set and addNew trio that works like the
     * document-level trio above.
     */
    public static class HostDetailsResultImpl extends XmlComplexContentImpl
        implements HostDetailsResultDocument.HostDetailsResult {

        /**
         * Child element names for this element; the accessors below pass these QNames to the
         * store.
         */
        private static final QName ALARMSUMMARY$0 =
            new QName("", "alarmSummary");
        private static final QName AGENTS$2 =
            new QName("", "AGENTS");
        private static final QName HOSTS$4 =
            new QName("", "HOSTS");

        /**
         * Receives the schema type for the HostDetailsResult element from the XMLBeans type
         * system.
         */
        public HostDetailsResultImpl(final SchemaType sType) {

            super(sType);
        }

        /**
         * Returns the first alarmSummary child, or null when it is absent.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.
            AlarmSummary getAlarmSummary() {

            synchronized (monitor()) {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target =
                    null;
                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)
                        get_store()
                            .find_element_user(ALARMSUMMARY$0, 0);

                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Looks up the first alarmSummary child and adds one only if none exists.
         */
        public void setAlarmSummary(
            final com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary
                alarmSummary) {

            synchronized (monitor()) {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target =
                    null;
                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)
                        get_store()
                            .find_element_user(ALARMSUMMARY$0, 0);

                if (target == null) {

                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)
                            get_store()
                                .add_element_user(ALARMSUMMARY$0);
                }

                // Copies the given summary's content into the stored child rather than linking the
                // caller's object into the tree.
                target.set(alarmSummary);
            }
        }

        /**
         * Appends a fresh alarmSummary child without checking for an existing one, and returns it
         * for the caller to populate.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary
            addNewAlarmSummary() {

            synchronized (monitor()) {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target =
                    null;
                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)
                        get_store()
                            .add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }

        /**
         * Returns the first AGENTS child, or null when the element has not been created.
         */
        public HostDetailsResultDocument.HostDetailsResult.AGENTS
            getAGENTS() {

            synchronized (monitor()) {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .HostDetailsResultDocument.HostDetailsResult.AGENTS target =
                        null;
                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.admin
                        .HostDetailsResultDocument.HostDetailsResult.AGENTS)
                            get_store()
                                .find_element_user(AGENTS$2, 0);

                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Overwrites the first AGENTS child with a copy of the argument, adding the child first
         * when it is missing.
         */
        public void setAGENTS(
            final HostDetailsResultDocument.HostDetailsResult.AGENTS agents) {

            synchronized (monitor()) {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .HostDetailsResultDocument.HostDetailsResult.AGENTS target =
                        null;
                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.admin
                        .HostDetailsResultDocument.HostDetailsResult.AGENTS)
                            get_store()
                                .find_element_user(AGENTS$2, 0);

                if (target == null) {

                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.admin
                            .HostDetailsResultDocument.HostDetailsResult.AGENTS)
                                get_store()
                                    .add_element_user(AGENTS$2);
                }

                target.set(agents);
            }
        }

        /**
         * Appends a new empty AGENTS child; its VALUE entries are then added through AGENTSImpl.
         */
        public
            HostDetailsResultDocument.HostDetailsResult.AGENTS
            addNewAGENTS() {

            synchronized (monitor()) {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .HostDetailsResultDocument.HostDetailsResult.AGENTS target =
                    null;
                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.admin
                        .HostDetailsResultDocument.HostDetailsResult.AGENTS)
                            get_store()
                                .add_element_user(AGENTS$2);
                return target;
            }
        }

        /**
         * Returns the first HOSTS child, or null when absent.
         */
        public HostDetailsResultDocument.HostDetailsResult.HOSTS getHOSTS() {

            synchronized (monitor()) {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .HostDetailsResultDocument.HostDetailsResult.HOSTS target =
                        null;
                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.admin
                        .HostDetailsResultDocument.HostDetailsResult.HOSTS)
                            get_store()
                                .find_element_user(HOSTS$4, 0);

                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Same find-or-add-then-copy sequence as setAGENTS, applied to the HOSTS child.
         */
        public void setHOSTS(
            final HostDetailsResultDocument.HostDetailsResult.HOSTS hosts) {

            synchronized (monitor()) {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .HostDetailsResultDocument.HostDetailsResult.HOSTS target =
                        null;
                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.admin
                        .HostDetailsResultDocument.HostDetailsResult.HOSTS)
                            get_store()
                                .find_element_user(HOSTS$4, 0);

                if (target == null) {

                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.admin
                            .HostDetailsResultDocument.HostDetailsResult.HOSTS)
                                get_store()
                                    .add_element_user(HOSTS$4);
                }

                target.set(hosts);
            }
        }

        /**
         * Appends a new empty HOSTS child whose HOST entries are then managed through HOSTSImpl.
         */
        public
            HostDetailsResultDocument.HostDetailsResult.HOSTS
            addNewHOSTS() {

            synchronized (monitor()) {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .HostDetailsResultDocument.HostDetailsResult.HOSTS target =
                    null;
                target = (
                    com.sun.netstorage.mgmt.fm.storade.schema.admin
                        .HostDetailsResultDocument.HostDetailsResult.HOSTS)
                            get_store()
                                .add_element_user(HOSTS$4);
                return target;
            }
        }

        /**
         * Content of the HOSTS element: a list of HOST children addressed by position. Indices
         * count only HOST elements, starting at 0, in document order.
         */
        public static class HOSTSImpl extends XmlComplexContentImpl
            implements HostDetailsResultDocument.HostDetailsResult.HOSTS {

            private static final QName HOST$0 =
                new QName("", "HOST");

            public HOSTSImpl(final SchemaType sType) {

                super(sType);
            }

            /**
             * Takes a snapshot of every HOST child in document order; an empty list yields a
             * zero-length array.
             */
            public
                com.sun.netstorage.mgmt.fm.storade.schema.admin.Host[]
                getHOSTArray() {

                synchronized (monitor()) {
                    check_orphaned();
                    final java.util.List targetList =
                        new java.util.ArrayList();
                    // Collects the matching children into targetList in document order.
                    get_store().find_all_element_users(HOST$0, targetList);
                    final com.sun.netstorage.mgmt.fm.storade.schema.admin
                        .Host[] result = new
                        com.sun.netstorage.mgmt.fm.storade.schema.admin
                            .Host[targetList .size()];
                    // The array is sized from the list, so toArray fills it in place and the
                    // returned array has exactly one slot per HOST.
                    targetList.toArray(result);
                    return result;
                }
            }

            /**
             * Returns the HOST at index i, for example index 2 is the last of three hosts.
             */
            public
            com.sun.netstorage.mgmt.fm.storade.schema.admin.Host getHOSTArray(
                final int i) {

                synchronized (monitor()) {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Host target =
                        null;
                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.admin.Host)
                            get_store()
                                .find_element_user(HOST$0, i);

                    // With three hosts, index 3 finds nothing and this throws
                    // IndexOutOfBoundsException instead of returning null.
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            /**
             * Counts the HOST children in the store; the count is the exclusive upper bound for
             * the indexed accessors.
             */
            public int sizeOfHOSTArray() {

                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(HOST$0);
                }
            }

            /**
             * Replaces the whole HOST list with the contents of the given array through the
             * superclass helper.
             */
            public void setHOSTArray(
                final com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .Host[] HOSTArray) {

                synchronized (monitor()) {
                    check_orphaned();
                    // arraySetterHelper makes the stored HOST children match the array, adding or
                    // removing elements as needed and copying each entry.
                    arraySetterHelper(HOSTArray, HOST$0);
                }
            }

            /**
             * Overwrites the HOST at index i; it never grows the list, so i must already be below
             * sizeOfHOSTArray().
             */
            public void setHOSTArray(
                final int i,
                final com.sun.netstorage.mgmt.fm.storade.schema.admin
                    .Host host) {

                synchronized (monitor()) {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Host target =
                        null;
                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.admin.Host)
                            get_store()
                                .find_element_user(HOST$0, i);

                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }

                    // Copies the given host's content into the stored element at that position.
                    target.set(host);
                }
            }

            /**
             * Inserts a new empty HOST so that it ends up at index i and returns it.
             */
            public
            com.sun.netstorage.mgmt.fm.storade.schema.admin.Host insertNewHOST(
                final int i) {

                synchronized (monitor()) {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Host target =
                        null;
                    // With three hosts, inserting at 1 makes the new element index 1, and the old
                    // entries at 1 and 2 move to 2 and 3.
                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.admin.Host)
                            get_store()
                                .insert_element_user(HOST$0, i);
                    return target;
                }
            }

            /**
             * Appends a new empty HOST after all existing ones, so with n hosts it gets index n.
             */
            public
            com.sun.netstorage.mgmt.fm.storade.schema.admin.Host addNewHOST() {

                synchronized (monitor()) {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Host target =
                        null;
                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.admin.Host)
                            get_store()
                                .add_element_user(HOST$0);
                    return target;
                }
            }

            /**
             * Removes the HOST at index i; later entries shift down, so with three hosts removing
             * 0 makes the old index 1 become index 0.
             */
            public void removeHOST(final int i) {

                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(HOST$0, i);
                }
            }
        }

        /**
         * Content of the AGENTS element: a list of VALUE children addressed by position, with the
         * same index rules as HOSTSImpl.
         */
        public static class AGENTSImpl extends XmlComplexContentImpl
            implements HostDetailsResultDocument.HostDetailsResult.AGENTS {

            private static final QName VALUE$0 =
                new QName("", "VALUE");

            public AGENTSImpl(final SchemaType sType) {

                super(sType);
            }

            /**
             * Returns a snapshot array of all VALUE children in document order, zero-length when
             * there are none.
             */
            public
            com.sun.netstorage.mgmt.fm.storade.schema.Value[] getVALUEArray() {

                synchronized (monitor()) {
                    check_orphaned();
                    final java.util.List targetList =
                        new java.util.ArrayList();
                    get_store().find_all_element_users(VALUE$0, targetList);
                    final com.sun.netstorage.mgmt.fm.storade.schema
                        .Value[] result =
                        new com.sun.netstorage.mgmt.fm.storade
                            .schema .Value[targetList .size()];
                    targetList.toArray(result);
                    return result;
                }
            }

            /**
             * Returns the VALUE at index i and throws IndexOutOfBoundsException when the store has
             * no element at that position.
             */
            public
            com.sun.netstorage.mgmt.fm.storade.schema.Value getVALUEArray(final int i) {

                synchronized (monitor()) {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.Value target =
                        null;
                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.Value)
                            get_store().find_element_user(VALUE$0, i);

                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            /**
             * Number of VALUE children; valid indices run from 0 to this count minus one.
             */
            public int sizeOfVALUEArray() {

                synchronized (monitor()) {
                    check_orphaned();
                    return get_store().count_elements(VALUE$0);
                }
            }

            /**
             * Replaces every VALUE child so the stored list matches the given array.
             */
            public void setVALUEArray(
                final com.sun.netstorage.mgmt.fm.storade.schema
                    .Value[] valueArray) {

                synchronized (monitor()) {
                    check_orphaned();
                    arraySetterHelper(valueArray, VALUE$0);
                }
            }

            /**
             * Copies the given value into the existing VALUE at index i, throwing
             * IndexOutOfBoundsException when that index does not exist.
             */
            public void setVALUEArray(
                final int i,
                final com.sun.netstorage.mgmt.fm.storade.schema.Value value) {

                synchronized (monitor()) {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.Value target =
                        null;
                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.Value)
                            get_store().find_element_user(VALUE$0, i);

                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }

                    target.set(value);
                }
            }

            /**
             * Inserts a new empty VALUE at index i, shifting the entry previously there and all
             * later ones up by one.
             */
            public
            com.sun.netstorage.mgmt.fm.storade.schema.Value insertNewVALUE(
                final int i) {

                synchronized (monitor()) {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.Value target =
                        null;
                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.Value)
                            get_store().insert_element_user(VALUE$0, i);
                    return target;
                }
            }

            /**
             * Appends a new empty VALUE after the existing ones and returns it for the caller to
             * fill.
             */
            public
            com.sun.netstorage.mgmt.fm.storade.schema.Value addNewVALUE() {

                synchronized (monitor()) {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.Value target =
                        null;
                    target = (
                        com.sun.netstorage.mgmt.fm.storade.schema.Value)
                            get_store().add_element_user(VALUE$0);
                    return target;
                }
            }

            /**
             * Deletes the VALUE at index i; the entries after it move down one index.
             */
            public void removeVALUE(final int i) {

                synchronized (monitor()) {
                    check_orphaned();
                    get_store().remove_element(VALUE$0, i);
                }
            }
        }
    }
}
