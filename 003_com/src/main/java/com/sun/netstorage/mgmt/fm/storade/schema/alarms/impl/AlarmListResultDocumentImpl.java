/*
 * Gives typed access to an XML document whose root element is AlarmListResult. Below the root, the
 * content is an alarmSummary child and an ALARMS container, which in turn holds a repeating list
 * of event elements. Each accessor locks monitor(), checks that the node is still attached to its
 * document, and works on the backing store. Single-child accessors get the first match or null,
 * set into an existing or newly appended child, or append a new one. The event methods add indexed
 * reads, writes, inserts and removals on the ordered list of event children, where positions count
 * only event elements.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.alarms.AlarmListResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.alarms.Event;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a complex type.
 */
public class AlarmListResultDocumentImpl extends XmlComplexContentImpl implements AlarmListResultDocument {
    /**
     * Unqualified root element name; a document whose root carries a namespace would not be found
     * under this QName.
     */
    private static final QName ALARMLISTRESULT = new QName("","AlarmListResult");

    /**
     * The schema type passed here is kept by XmlComplexContentImpl and decides the generated types
     * of child nodes.
     */
    public AlarmListResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "AlarmListResult" element
     */
    public AlarmListResultDocument.AlarmListResult getAlarmListResult() {
        // All access to the tree goes through the document-wide monitor, so a reader never sees a
        // half-applied change from another thread.
        synchronized (monitor()) {
            // Throws instead of reading stale data when this object is no longer part of a
            // document.
            check_orphaned();
            AlarmListResultDocument.AlarmListResult target = null;
            target = (AlarmListResultDocument.AlarmListResult) get_store().find_element_user(ALARMLISTRESULT, 0);
            // An absent root element yields null; the getter never creates one.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "AlarmListResult" element
     */
    public void setAlarmListResult(AlarmListResultDocument.AlarmListResult alarmListResult) {
        synchronized (monitor()) {
            check_orphaned();
            AlarmListResultDocument.AlarmListResult target = null;
            target = (AlarmListResultDocument.AlarmListResult) get_store().find_element_user(ALARMLISTRESULT, 0);
            // Only when no AlarmListResult exists is one appended, keeping repeated sets from
            // adding more roots.
            if (target == null) {
                target = (AlarmListResultDocument.AlarmListResult) get_store().add_element_user(ALARMLISTRESULT);
            }
            // The argument's content is copied into the element held in the store; the argument
            // object stays outside the tree.
            target.set(alarmListResult);
        }
    }

    /**
     * Appends and returns a new empty "AlarmListResult" element
     */
    public AlarmListResultDocument.AlarmListResult addNewAlarmListResult() {
        synchronized (monitor()) {
            check_orphaned();
            AlarmListResultDocument.AlarmListResult target = null;
            // Appends unconditionally, so calling this on a document that already has a root
            // leaves the getter returning the older element.
            target = (AlarmListResultDocument.AlarmListResult) get_store().add_element_user(ALARMLISTRESULT);
            return target;
        }
    }
    /**
     * An XML AlarmListResult(@).
     * This is a complex type.
     */
    public static class AlarmListResultImpl extends XmlComplexContentImpl implements AlarmListResultDocument.AlarmListResult {
        /**
         * Child names of AlarmListResult: a lower camel case summary and an upper case ALARMS
         * container, both without namespace.
         */
        private static final QName ALARMSUMMARY = new QName("","alarmSummary");
        private static final QName ALARMS = new QName("","ALARMS");

        public AlarmListResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "alarmSummary" element
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Only the first alarmSummary is reachable here; index 0 is fixed.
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
                // Adds the summary element only if absent, then the set below copies the new
                // content over it.
                if (target == null) {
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
                // Always appends, even next to an existing summary.
                target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY);
                return target;
            }
        }

        /**
         * Gets the "ALARMS" element
         */
        public AlarmListResultDocument.AlarmListResult.ALARMS getALARMS() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmListResultDocument.AlarmListResult.ALARMS target = null;
                // Returns the ALARMS container itself, through which the event list is read and
                // edited.
                target = (AlarmListResultDocument.AlarmListResult.ALARMS) get_store().find_element_user(ALARMS, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "ALARMS" element
         */
        public void setALARMS(AlarmListResultDocument.AlarmListResult.ALARMS alarms) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmListResultDocument.AlarmListResult.ALARMS target = null;
                target = (AlarmListResultDocument.AlarmListResult.ALARMS) get_store().find_element_user(ALARMS, 0);
                // Creates the container when missing so that the copy below has a target.
                if (target == null) {
                    target = (AlarmListResultDocument.AlarmListResult.ALARMS) get_store().add_element_user(ALARMS);
                }
                target.set(alarms);
            }
        }

        /**
         * Appends and returns a new empty "ALARMS" element
         */
        public AlarmListResultDocument.AlarmListResult.ALARMS addNewALARMS() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmListResultDocument.AlarmListResult.ALARMS target = null;
                // An empty ALARMS is appended and returned for events to be added via addNewEvent
                // or insertNewEvent.
                target = (AlarmListResultDocument.AlarmListResult.ALARMS) get_store().add_element_user(ALARMS);
                return target;
            }
        }
        /**
         * An XML ALARMS(@).
         * This is a complex type.
         */
        public static class ALARMSImpl extends XmlComplexContentImpl implements AlarmListResultDocument.AlarmListResult.ALARMS {
            /**
             * Repeating child of ALARMS; all the index arguments below count only these event
             * elements, in document order.
             */
            private static final QName EVENT = new QName("","event");

            public ALARMSImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Gets array of all "event" elements
             */
            public Event[] getEventArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Builds a new array on each call from the current children, so the array's
                    // length does not follow later inserts or removals, although its elements
                    // remain live nodes.
                    List targetList = new ArrayList();
                    // Collects every event child in document order into targetList.
                    get_store().find_all_element_users(EVENT, targetList);
                    // Sized from the list so toArray fills this typed array rather than allocating
                    // another; with no events the result is an empty array, not null.
                    Event[] result = new Event[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }

            /**
             * Gets ith "event" element
             */
            public Event getEventArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    Event target = null;
                    // For a list of 3 events, index 3 finds nothing and leads to the exception
                    // below rather than a null return.
                    target = (Event) get_store().find_element_user(EVENT, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            /**
             * Returns number of "event" element
             */
            public int sizeOfEventArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Counts the event children currently in the store; valid indexes for the
                    // indexed get and set run from 0 to this value minus one.
                    return get_store().count_elements(EVENT);
                }
            }

            /**
             * Sets array of all "event" element
             */
            public void setEventArray(Event[] eventArray) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Replaces the whole set of event children with the contents of eventArray, in
                    // array order.
                    arraySetterHelper(eventArray, EVENT);
                }
            }

            /**
             * Sets ith "event" element
             */
            public void setEventArray(int i, Event event) {
                synchronized (monitor()) {
                    check_orphaned();
                    Event target = null;
                    // Only an existing position can be set; unlike the single-element setters, no
                    // element is appended when it is missing.
                    target = (Event) get_store().find_element_user(EVENT, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    // Copies the given event's content over the element at position i.
                    target.set(event);
                }
            }

            /**
             * Inserts and returns a new empty value (as xml) as the ith "event" element
             */
            public Event insertNewEvent(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    Event target = null;
                    // The new element takes position i and later ones move up; with events [a, b,
                    // c], insertNewEvent(1) gives [a, new, b, c].
                    target = (Event) get_store().insert_element_user(EVENT, i);
                    return target;
                }
            }

            /**
             * Appends and returns a new empty value (as xml) as the last "event" element
             */
            public Event addNewEvent() {
                synchronized (monitor()) {
                    check_orphaned();
                    Event target = null;
                    // The new event becomes the last element, at index sizeOfEventArray() minus
                    // one.
                    target = (Event) get_store().add_element_user(EVENT);
                    return target;
                }
            }

            /**
             * Removes the ith "event" element
             */
            public void removeEvent(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Later events shift down by one, so an index held from before the removal may
                    // now point at a different event.
                    get_store().remove_element(EVENT, i);
                }
            }
        }
    }
}
