/*
 * Maps a ListAppsResult document onto the XmlBeans store. The outer class holds a ListAppsResult
 * child, which carries an alarmSummary and an APPS container whose repeated APP entries are
 * SupportingApp values. Each accessor locks the shared store monitor, confirms the object is still
 * attached, and then finds, appends, inserts or removes child elements named by the QName
 * constants. Single-valued getters return the first match or null, single-valued setters update
 * that match or create it first, and the list methods on APPS index APP children from zero,
 * throwing IndexOutOfBoundsException when a get or set index finds no child.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.ListAppsResultDocument;

/**
 * A document containing one ListAppsResult element.
 *
 * This is a complex type.
 */
public class ListAppsResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements ListAppsResultDocument
{
    /**
     * Receives its schema type from the XmlBeans runtime and hands it to the base class unchanged.
     */
    public ListAppsResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Child name shared by the getter, setter and addNew method, so all three work on the same
     * ListAppsResult element.
     */
    private static final javax.xml.namespace.QName LISTAPPSRESULT$0 = 
        new javax.xml.namespace.QName("", "ListAppsResult");
    
    
    /**
     * Gets the "ListAppsResult" element
     */
    public ListAppsResultDocument.ListAppsResult getListAppsResult()
    {
        // The monitor belongs to the store and guards the whole tree, so this read cannot
        // interleave with an edit made on another thread through any object of the same document.
        synchronized (monitor())
        {
            check_orphaned();
            ListAppsResultDocument.ListAppsResult target = null;
            // Returns the first ListAppsResult or null; it is the element in the store itself, so
            // edits through the returned object change the document.
            target = (ListAppsResultDocument.ListAppsResult)get_store().find_element_user(LISTAPPSRESULT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ListAppsResult" element
     */
    public void setListAppsResult(ListAppsResultDocument.ListAppsResult listAppsResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ListAppsResultDocument.ListAppsResult target = null;
            // Looking up before adding keeps repeated calls from piling up ListAppsResult
            // children.
            target = (ListAppsResultDocument.ListAppsResult)get_store().find_element_user(LISTAPPSRESULT$0, 0);
            if (target == null)
            {
                target = (ListAppsResultDocument.ListAppsResult)get_store().add_element_user(LISTAPPSRESULT$0);
            }
            // Copies the argument's contents into the stored element rather than attaching the
            // argument object.
            target.set(listAppsResult);
        }
    }
    
    /**
     * Appends and returns a new empty "ListAppsResult" element
     */
    public ListAppsResultDocument.ListAppsResult addNewListAppsResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ListAppsResultDocument.ListAppsResult target = null;
            // Appends even when a ListAppsResult already exists, so mixing this with the setter
            // can leave two, of which only the first is reachable through the getter.
            target = (ListAppsResultDocument.ListAppsResult)get_store().add_element_user(LISTAPPSRESULT$0);
            return target;
        }
    }
    /**
     * An XML ListAppsResult.
     *
     * This is a complex type.
     */
    public static class ListAppsResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements ListAppsResultDocument.ListAppsResult
    {
        /**
         * Constructed by the runtime with the ListAppsResult schema type.
         */
        public ListAppsResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Names of the alarmSummary and APPS children; each group of accessors below keys on one
         * of them.
         */
        private static final javax.xml.namespace.QName ALARMSUMMARY$0 = 
            new javax.xml.namespace.QName("", "alarmSummary");
        private static final javax.xml.namespace.QName APPS$2 = 
            new javax.xml.namespace.QName("", "APPS");
        
        
        /**
         * Gets the "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // First alarmSummary or null; a missing element is reported as null and never
                // turned into an exception.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "alarmSummary" element
         */
        public void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // Find-or-create: the first call adds the alarmSummary, later calls overwrite that
                // same element.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                }
                target.set(alarmSummary);
            }
        }
        
        /**
         * Appends and returns a new empty "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // Unconditional append; returns the new empty alarmSummary for the caller to fill.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }
        
        /**
         * Gets the "APPS" element
         */
        public ListAppsResultDocument.ListAppsResult.APPS getAPPS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ListAppsResultDocument.ListAppsResult.APPS target = null;
                // A null here means no APPS element at all, which callers have to tell apart from
                // an APPS element holding zero APP children.
                target = (ListAppsResultDocument.ListAppsResult.APPS)get_store().find_element_user(APPS$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "APPS" element
         */
        public void setAPPS(ListAppsResultDocument.ListAppsResult.APPS apps)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ListAppsResultDocument.ListAppsResult.APPS target = null;
                // Overwrites an existing APPS element in place, replacing the APP children it held
                // with the argument's; creates one only when absent.
                target = (ListAppsResultDocument.ListAppsResult.APPS)get_store().find_element_user(APPS$2, 0);
                if (target == null)
                {
                    target = (ListAppsResultDocument.ListAppsResult.APPS)get_store().add_element_user(APPS$2);
                }
                target.set(apps);
            }
        }
        
        /**
         * Appends and returns a new empty "APPS" element
         */
        public ListAppsResultDocument.ListAppsResult.APPS addNewAPPS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ListAppsResultDocument.ListAppsResult.APPS target = null;
                // Appends an APPS container with no APP children yet; fill it through addNewAPP or
                // insertNewAPP.
                target = (ListAppsResultDocument.ListAppsResult.APPS)get_store().add_element_user(APPS$2);
                return target;
            }
        }
        /**
         * An XML APPS.
         *
         * This is a complex type.
         */
        public static class APPSImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements ListAppsResultDocument.ListAppsResult.APPS
        {
            /**
             * Built by the runtime with the APPS container's schema type.
             */
            public APPSImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * Name of the repeated child; counting, indexing and removal below see only children
             * with this name.
             */
            private static final javax.xml.namespace.QName APP$0 = 
                new javax.xml.namespace.QName("", "APP");
            
            
            /**
             * Gets array of all "APP" elements
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp[] getAPPArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Builds a new array each call, sized to the APP count at that moment: two APP
                    // children give a length-2 array, none gives length 0, and APP children added
                    // afterwards do not lengthen an array already returned.
                    java.util.List targetList = new java.util.ArrayList();
                    get_store().find_all_element_users(APP$0, targetList);
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp[] result = new com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * Gets ith "APP" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp getAPPArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp target = null;
                    // Zero-based lookup; an index at or past sizeOfAPPArray() finds no child, and
                    // the null becomes IndexOutOfBoundsException, for example i = 2 with two APP
                    // children.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp)get_store().find_element_user(APP$0, i);
                    if (target == null)
                    {
                      throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
            /**
             * Returns number of "APP" element
             */
            public int sizeOfAPPArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counted from the store on each call, so it reflects the current number of
                    // APP children rather than an earlier snapshot.
                    return get_store().count_elements(APP$0);
                }
            }
            
            /**
             * Sets array of all "APP" element
             */
            public void setAPPArray(com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp[] appArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Base-class helper that makes the APP children match the array entry for
                    // entry, adding or dropping elements so the count equals the array length.
                    arraySetterHelper(appArray, APP$0);
                }
            }
            
            /**
             * Sets ith "APP" element
             */
            public void setAPPArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp app)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp target = null;
                    // Replaces the contents of an existing APP entry only; it never appends, so
                    // setting at index sizeOfAPPArray() throws.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp)get_store().find_element_user(APP$0, i);
                    if (target == null)
                    {
                      throw new IndexOutOfBoundsException();
                    }
                    target.set(app);
                }
            }
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "APP" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp insertNewAPP(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp target = null;
                    // Places the new APP at position i and pushes the one previously at i, and
                    // every one after it, up by one index.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp)get_store().insert_element_user(APP$0, i);
                    return target;
                }
            }
            
            /**
             * Appends and returns a new empty value (as xml) as the last "APP" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp addNewAPP()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp target = null;
                    // The new APP goes after the last one, at index sizeOfAPPArray() minus one.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.SupportingApp)get_store().add_element_user(APP$0);
                    return target;
                }
            }
            
            /**
             * Removes the ith "APP" element
             */
            public void removeAPP(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // APP children after index i move down by one, so an index read before the
                    // removal may now point at a different entry.
                    get_store().remove_element(APP$0, i);
                }
            }
        }
    }
}
