/*
 * Wraps a document with one top-level EventListResult element. The nested EventListResultImpl
 * exposes its optional alarmSummary, DEVICES, Hosts and LOG children, and LOGImpl inside it models
 * LOG as a repeating list of EVENT elements. All methods take the monitor() lock and call
 * check_orphaned() before using the XMLBeans store from get_store(). The single-child properties
 * share one rule: get returns the first child or null, set overwrites the first child or creates
 * it, and addNew appends a new one. The EVENT list is indexed, so lookups past the end throw
 * IndexOutOfBoundsException, and insert, remove and whole-array set move the positions of later
 * events.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Devices;
import com.sun.netstorage.mgmt.fm.storade.schema.Values;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EVENT;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EventListResultDocumentImpl extends XmlComplexContentImpl implements EventListResultDocument
{
    /**
     * This element name has no namespace and must match exactly, case included.
     */
    private static final QName EVENTLISTRESULT$0 = new QName("", "EventListResult");
    
    public EventListResultDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Returns the first EventListResult element, or null when the document does not yet contain
     * one.
     */
    public EventListResultDocument.EventListResult getEventListResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EventListResultDocument.EventListResult target = null;
            target = (EventListResultDocument.EventListResult)get_store().find_element_user(EVENTLISTRESULT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Looks up index 0 and adds an element only if that lookup fails, so repeated calls keep a
     * single element and overwrite its content through set().
     */
    public void setEventListResult(EventListResultDocument.EventListResult eventListResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EventListResultDocument.EventListResult target = null;
            target = (EventListResultDocument.EventListResult)get_store().find_element_user(EVENTLISTRESULT$0, 0);
            if (target == null)
            {
                target = (EventListResultDocument.EventListResult)get_store().add_element_user(EVENTLISTRESULT$0);
            }
            target.set(eventListResult);
        }
    }
    
    /**
     * Always appends, so using it on a document that already has a result creates a second one
     * that getEventListResult will not return.
     */
    public EventListResultDocument.EventListResult addNewEventListResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EventListResultDocument.EventListResult target = null;
            target = (EventListResultDocument.EventListResult)get_store().add_element_user(EVENTLISTRESULT$0);
            return target;
        }
    }
    /**
     * An XML EventListResult(@).
     * 
     * This is a complex type.
     */
    public static class EventListResultImpl extends XmlComplexContentImpl implements EventListResult
    {
        /**
         * The names mix spelling styles, with alarmSummary in lower camel case, Hosts capitalised
         * and the others upper-case. Each must match the XML exactly, since element names are
         * case-sensitive.
         */
        private static final QName ALARMSUMMARY$0 = new QName("", "alarmSummary");
        private static final QName DEVICES$2 = new QName("", "DEVICES");
        private static final QName HOSTS$4 = new QName("", "Hosts");
        private static final QName LOG$6 = new QName("", "LOG");
        
        public EventListResultImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The alarm summary is optional, so null means the result has no alarmSummary child.
         */
        public AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * When no alarmSummary exists, an empty one is added first, because set() can only copy
         * into an existing element.
         */
        public void setAlarmSummary(AlarmSummary alarmSummary)
        {
            synchronized (monitor())
            {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                }
                target.set(alarmSummary);
            }
        }
        
        /**
         * Appends an empty alarmSummary even if one is present, and getAlarmSummary keeps
         * returning the first.
         */
        public AlarmSummary addNewAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }
        
        /**
         * Returns the first DEVICES child, or null if the list result has none.
         */
        public Devices getDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Devices target = null;
                target = (Devices)get_store().find_element_user(DEVICES$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Overwrites the first DEVICES child in place. On a result without one, the find returns
         * null, add_element_user creates the child, and set() fills it from dEVICES.
         */
        public void setDEVICES(Devices dEVICES)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Devices target = null;
                target = (Devices)get_store().find_element_user(DEVICES$2, 0);
                if (target == null)
                {
                    target = (Devices)get_store().add_element_user(DEVICES$2);
                }
                target.set(dEVICES);
            }
        }
        
        /**
         * Each call adds another DEVICES child, so calling it twice leaves two.
         */
        public Devices addNewDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Devices target = null;
                target = (Devices)get_store().add_element_user(DEVICES$2);
                return target;
            }
        }
        
        /**
         * Reads the child named Hosts, typed as the shared Values type rather than a host-specific
         * one, and returns null when it is absent.
         */
        public Values getHosts()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Values target = null;
                target = (Values)get_store().find_element_user(HOSTS$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Keeps at most one Hosts child when used on its own, creating it only when the lookup at
         * index 0 finds nothing.
         */
        public void setHosts(Values hosts)
        {
            synchronized (monitor())
            {
                check_orphaned();
                Values target = null;
                target = (Values)get_store().find_element_user(HOSTS$4, 0);
                if (target == null)
                {
                    target = (Values)get_store().add_element_user(HOSTS$4);
                }
                target.set(hosts);
            }
        }
        
        /**
         * Appends a fresh, empty Hosts child for the caller to fill.
         */
        public Values addNewHosts()
        {
            synchronized (monitor())
            {
                check_orphaned();
                Values target = null;
                target = (Values)get_store().add_element_user(HOSTS$4);
                return target;
            }
        }
        
        /**
         * Returns the LOG child holding the events, or null when the result carries no log.
         */
        public LOG getLOG()
        {
            synchronized (monitor())
            {
                check_orphaned();
                LOG target = null;
                target = (LOG)get_store().find_element_user(LOG$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Copies lOG into the first LOG child, creating that child first if it is missing.
         */
        public void setLOG(LOG lOG)
        {
            synchronized (monitor())
            {
                check_orphaned();
                LOG target = null;
                target = (LOG)get_store().find_element_user(LOG$6, 0);
                if (target == null)
                {
                    target = (LOG)get_store().add_element_user(LOG$6);
                }
                target.set(lOG);
            }
        }
        
        /**
         * Creates a new empty LOG. Events are then added to it with addNewEVENT or insertNewEVENT.
         */
        public LOG addNewLOG()
        {
            synchronized (monitor())
            {
                check_orphaned();
                LOG target = null;
                target = (LOG)get_store().add_element_user(LOG$6);
                return target;
            }
        }
        /**
         * An XML LOG(@).
         * 
         * This is a complex type.
         */
        public static class LOGImpl extends XmlComplexContentImpl implements LOG
        {
            /**
             * Matches unqualified EVENT children of the LOG element only.
             */
            private static final QName EVENT$0 = new QName("", "EVENT");
            
            public LOGImpl(SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * Snapshots the EVENT children in document order into a newly built array. A LOG with
             * no events gives a zero-length array.
             */
            public EVENT[] getEVENTArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    List targetList = new ArrayList();
                    get_store().find_all_element_users(EVENT$0, targetList);
                    EVENT[] result = new EVENT[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * The store gives null for a missing position, which is turned into
             * IndexOutOfBoundsException. With five events, valid indices run from 0 to 4, and i =
             * 5 throws.
             */
            public EVENT getEVENTArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    EVENT target = null;
                    target = (EVENT)get_store().find_element_user(EVENT$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
            /**
             * Counting through the store avoids building the array that getEVENTArray creates.
             */
            public int sizeOfEVENTArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    return get_store().count_elements(EVENT$0);
                }
            }
            
            /**
             * Makes the EVENT children follow the given array in count and order. An empty array
             * leaves the LOG with no events.
             */
            public void setEVENTArray(EVENT[] eVENTArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    arraySetterHelper(eVENTArray, EVENT$0);
                }
            }
            
            /**
             * Replaces the content of an existing event only. An index equal to the current count
             * throws, because nothing exists there to overwrite.
             */
            public void setEVENTArray(int i, EVENT eVENT)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    EVENT target = null;
                    target = (EVENT)get_store().find_element_user(EVENT$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(eVENT);
                }
            }
            
            /**
             * Inserts an empty EVENT at position i and shifts the following events up by one, so
             * saved indices of later events become one too small.
             */
            public EVENT insertNewEVENT(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    EVENT target = null;
                    target = (EVENT)get_store().insert_element_user(EVENT$0, i);
                    return target;
                }
            }
            
            /**
             * Adds an empty EVENT after the existing ones, and it is returned so its fields can be
             * set.
             */
            public EVENT addNewEVENT()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    EVENT target = null;
                    target = (EVENT)get_store().add_element_user(EVENT$0);
                    return target;
                }
            }
            
            /**
             * Removing index i moves each later event down by one. To delete several events by
             * index, remove from the highest index down.
             */
            public void removeEVENT(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    get_store().remove_element(EVENT$0, i);
                }
            }
        }
    }
}
