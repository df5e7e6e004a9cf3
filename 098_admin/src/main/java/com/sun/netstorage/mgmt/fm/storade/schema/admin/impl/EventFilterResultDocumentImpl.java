/*
 * Wraps a document whose top-level element is EventFilterResult. The nested EventFilterResultImpl
 * models that element's optional children HOSTS, CATEGORIES, TOPICS, TYPES and SEVERITIES, each
 * typed by its own interface. Every accessor takes the monitor() lock, calls check_orphaned() to
 * make sure the object is still attached to a document, and then reads or writes through
 * get_store(). Getters return the first matching child or null. Setters copy a value into the
 * first child, creating it when missing, and the addNew methods append a fresh empty child. Code
 * that reads a result must therefore handle null from any getter whose child is absent.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventSeverities;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTopics;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EventFilterResultDocumentImpl extends XmlComplexContentImpl implements EventFilterResultDocument {
    /**
     * This is an unqualified name that is matched exactly, case included.
     */
    private static final QName EVENTFILTERRESULT$0 = new QName("", "EventFilterResult");

    public EventFilterResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Looks only at index 0, so if several EventFilterResult elements exist, the later ones cannot
     * be reached through this getter. A null result means the document has no such element yet.
     */
    public EventFilterResultDocument.EventFilterResult getEventFilterResult() {
        synchronized (monitor()) {
            check_orphaned();
            EventFilterResultDocument.EventFilterResult target = null;
            target = (EventFilterResultDocument.EventFilterResult)get_store().find_element_user(EVENTFILTERRESULT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Reuses the first existing element, so repeated calls overwrite it rather than add more. With
     * none present, an empty element is added first, and set() then copies the argument's content
     * into it.
     */
    public void setEventFilterResult(EventFilterResultDocument.EventFilterResult eventFilterResult) {
        synchronized (monitor()) {
            check_orphaned();
            EventFilterResultDocument.EventFilterResult target = null;
            target = (EventFilterResultDocument.EventFilterResult)get_store().find_element_user(EVENTFILTERRESULT$0, 0);
            if (target == null) {
                target = (EventFilterResultDocument.EventFilterResult)get_store().add_element_user(EVENTFILTERRESULT$0);
            }
            target.set(eventFilterResult);
        }
    }

    /**
     * Appends without checking for an existing element. Calling this after setEventFilterResult or
     * an earlier addNew leaves two elements, and getEventFilterResult keeps returning the first.
     */
    public EventFilterResultDocument.EventFilterResult addNewEventFilterResult() {
        synchronized (monitor()) {
            check_orphaned();
            EventFilterResultDocument.EventFilterResult target = null;
            target = (EventFilterResultDocument.EventFilterResult)get_store().add_element_user(EVENTFILTERRESULT$0);
            return target;
        }
    }
    /**
     * An XML EventFilterResult(@).
     *
     * This is a complex type.
     */
    public static class EventFilterResultImpl extends XmlComplexContentImpl implements EventFilterResult {
        /**
         * The child names are upper-case and case-sensitive, so HOSTS here does not match the
         * element named Hosts in EventListResultImpl.
         */
        private static final QName HOSTS$0 = new QName("", "HOSTS");
        private static final QName CATEGORIES$2 = new QName("", "CATEGORIES");
        private static final QName TOPICS$4 = new QName("", "TOPICS");
        private static final QName TYPES$6 = new QName("", "TYPES");
        private static final QName SEVERITIES$8 = new QName("", "SEVERITIES");

        public EventFilterResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Returns null when no HOSTS child exists, so callers must check before reading the host
         * list.
         */
        public EventHosts getHOSTS() {
            synchronized (monitor()) {
                check_orphaned();
                EventHosts target = null;
                target = (EventHosts)get_store().find_element_user(HOSTS$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Traced for a result with no HOSTS child: the find returns null, add_element_user creates
         * an empty HOSTS, and set() copies hOSTS into it. A later call finds that child and
         * overwrites it in place instead.
         */
        public void setHOSTS(EventHosts hOSTS) {
            synchronized (monitor()) {
                check_orphaned();
                EventHosts target = null;
                target = (EventHosts)get_store().find_element_user(HOSTS$0, 0);
                if (target == null) {
                    target = (EventHosts)get_store().add_element_user(HOSTS$0);
                }
                target.set(hOSTS);
            }
        }

        /**
         * Appends an empty HOSTS child and returns it for the caller to fill. A second call
         * creates a second HOSTS, and getHOSTS only ever sees the first.
         */
        public EventHosts addNewHOSTS() {
            synchronized (monitor()) {
                check_orphaned();
                EventHosts target = null;
                target = (EventHosts)get_store().add_element_user(HOSTS$0);
                return target;
            }
        }

        /**
         * Uses the same index-0 lookup as getHOSTS but for CATEGORIES, and returns null when that
         * child is absent.
         */
        public EventCategories getCATEGORIES() {
            synchronized (monitor()) {
                check_orphaned();
                EventCategories target = null;
                target = (EventCategories)get_store().find_element_user(CATEGORIES$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Keeps a single CATEGORIES child when used alone: it overwrites the first one if present,
         * and otherwise creates it before copying.
         */
        public void setCATEGORIES(EventCategories cATEGORIES) {
            synchronized (monitor()) {
                check_orphaned();
                EventCategories target = null;
                target = (EventCategories)get_store().find_element_user(CATEGORIES$2, 0);
                if (target == null) {
                    target = (EventCategories)get_store().add_element_user(CATEGORIES$2);
                }
                target.set(cATEGORIES);
            }
        }

        /**
         * Adds a new CATEGORIES child even if one is already there, which can leave more than one.
         */
        public EventCategories addNewCATEGORIES() {
            synchronized (monitor()) {
                check_orphaned();
                EventCategories target = null;
                target = (EventCategories)get_store().add_element_user(CATEGORIES$2);
                return target;
            }
        }

        /**
         * Returns the first TOPICS child or null, and never creates one.
         */
        public EventTopics getTOPICS() {
            synchronized (monitor()) {
                check_orphaned();
                EventTopics target = null;
                target = (EventTopics)get_store().find_element_user(TOPICS$4, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Uses find-then-add so that the set() call always has a target element, because set()
         * copies content and cannot create the child itself.
         */
        public void setTOPICS(EventTopics tOPICS) {
            synchronized (monitor()) {
                check_orphaned();
                EventTopics target = null;
                target = (EventTopics)get_store().find_element_user(TOPICS$4, 0);
                if (target == null) {
                    target = (EventTopics)get_store().add_element_user(TOPICS$4);
                }
                target.set(tOPICS);
            }
        }

        public EventTopics addNewTOPICS() {
            synchronized (monitor()) {
                check_orphaned();
                EventTopics target = null;
                target = (EventTopics)get_store().add_element_user(TOPICS$4);
                return target;
            }
        }

        /**
         * The TYPES child is optional, and null here means it is absent from the result.
         */
        public EventTypes getTYPES() {
            synchronized (monitor()) {
                check_orphaned();
                EventTypes target = null;
                target = (EventTypes)get_store().find_element_user(TYPES$6, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Overwrites the first TYPES child, or creates it when missing, and copies tYPES into it.
         */
        public void setTYPES(EventTypes tYPES) {
            synchronized (monitor()) {
                check_orphaned();
                EventTypes target = null;
                target = (EventTypes)get_store().find_element_user(TYPES$6, 0);
                if (target == null) {
                    target = (EventTypes)get_store().add_element_user(TYPES$6);
                }
                target.set(tYPES);
            }
        }

        public EventTypes addNewTYPES() {
            synchronized (monitor()) {
                check_orphaned();
                EventTypes target = null;
                target = (EventTypes)get_store().add_element_user(TYPES$6);
                return target;
            }
        }

        /**
         * Reads only the first SEVERITIES child and returns null if none exists.
         */
        public EventSeverities getSEVERITIES() {
            synchronized (monitor()) {
                check_orphaned();
                EventSeverities target = null;
                target = (EventSeverities)get_store().find_element_user(SEVERITIES$8, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Follows the same create-if-missing rule as the other setters, so calling it on an empty
         * result leaves exactly one SEVERITIES child.
         */
        public void setSEVERITIES(EventSeverities sEVERITIES) {
            synchronized (monitor()) {
                check_orphaned();
                EventSeverities target = null;
                target = (EventSeverities)get_store().find_element_user(SEVERITIES$8, 0);
                if (target == null) {
                    target = (EventSeverities)get_store().add_element_user(SEVERITIES$8);
                }
                target.set(sEVERITIES);
            }
        }

        /**
         * Each call appends one more empty SEVERITIES child regardless of what is already present.
         */
        public EventSeverities addNewSEVERITIES() {
            synchronized (monitor()) {
                check_orphaned();
                EventSeverities target = null;
                target = (EventSeverities)get_store().add_element_user(SEVERITIES$8);
                return target;
            }
        }
    }
}
