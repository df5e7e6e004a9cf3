/*
 * Gives list-style access to a repeated event child element in no namespace, where each item is an
 * Event held in the XmlBeans store. Every method locks monitor() and calls check_orphaned() before
 * touching the store, and items are addressed by their position among the event children only. The
 * bulk read returns a snapshot array, indexed reads and writes throw IndexOutOfBoundsException
 * past the end, and insert, add and remove change the live list.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Alarms;
import com.sun.netstorage.mgmt.fm.storade.schema.Event;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AlarmsImpl extends XmlComplexContentImpl implements Alarms {
    private static final QName EVENT$0 = new QName("", "event");

    public AlarmsImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * Copies every event child into a new array whose length is fixed at call time. With three
     * events it has length 3, even if an event is added afterwards.
     */
    public Event[] getEventArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(EVENT$0, targetList);
            Event[] result = new Event[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    
    /**
     * A null result from find_element_user becomes IndexOutOfBoundsException, for example when
     * index 3 is asked for but only indices 0 to 2 exist.
     */
    public Event getEventArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Event target = null;
            target = (Event) get_store().find_element_user(EVENT$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    
    public int sizeOfEventArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(EVENT$0);
        }
    }

    
    /**
     * arraySetterHelper replaces the whole run of event children so that it matches the given
     * array in order and length.
     */
    public void setEventArray(Event[] eventArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(eventArray, EVENT$0);
        }
    }

    
    public void setEventArray(int i, Event event) {
        synchronized (monitor()) {
            check_orphaned();
            Event target = null;
            target = (Event) get_store().find_element_user(EVENT$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(event);
        }
    }

    
    /**
     * Creates an empty Event at position i, so events at i and later each move up one index. The
     * new Event is returned for the caller to fill in.
     */
    public Event insertNewEvent(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Event target = null;
            target = (Event) get_store().insert_element_user(EVENT$0, i);
            return target;
        }
    }

    
    public Event addNewEvent() {
        synchronized (monitor()) {
            check_orphaned();
            Event target = null;
            target = (Event) get_store().add_element_user(EVENT$0);
            return target;
        }
    }

    
    public void removeEvent(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EVENT$0, i);
        }
    }
}
