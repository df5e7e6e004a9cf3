/*
 * Exposes a FiltersResult XML document as typed objects at three levels: the document holds a
 * FiltersResult element, which holds an alarmSummary element and a FILTERS element, and FILTERS
 * holds a list of FILTER elements. Every accessor locks the object's monitor and checks that the
 * object is still attached before it reads or changes children in the underlying XMLBeans store by
 * element name. Objects returned from getters and addNew methods are views into that same tree,
 * not separate values. Single-element setters overwrite the first matching child or create one,
 * while addNew methods append without looking first.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

/**
 * A document containing one FiltersResult(@) element.
 *
 * This is a complex type.
 */
public class FiltersResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument
{
    
    /**
     * Passes the schema type to the XMLBeans base class, which binds this object to its type; this
     * class keeps no other per-instance state.
     */
    public FiltersResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name used by every accessor in this class; the empty namespace URI means only an unqualified
     * FiltersResult child is matched.
     */
    private static final javax.xml.namespace.QName FILTERSRESULT$0 = 
        new javax.xml.namespace.QName("", "FiltersResult");
    
    
    /**
     * Gets the "FiltersResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult getFiltersResult()
    {
        // All access runs under the monitor from the base class, so a lookup cannot interleave
        // with a write made through another object on the same tree.
        synchronized (monitor())
        {
            // Stops before the store is touched if this object no longer belongs to a live
            // document.
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult target = null;
            // Index 0 restricts the lookup to the first FiltersResult child; the store returns
            // null when there is none.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult)get_store().find_element_user(FILTERSRESULT$0, 0);
            // A missing element is reported as null rather than an exception, so callers must test
            // the result before using it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "FiltersResult" element
     */
    public void setFiltersResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult filtersResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult target = null;
            // Looks for an existing first child so that repeated calls overwrite it in place
            // instead of adding siblings.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult)get_store().find_element_user(FILTERSRESULT$0, 0);
            if (target == null)
            {
                // On an empty document the first call creates the element here, and a second call
                // finds that element and overwrites it.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult)get_store().add_element_user(FILTERSRESULT$0);
            }
            // Replaces the element's content with the content of the argument.
            target.set(filtersResult);
        }
    }
    
    /**
     * Appends and returns a new empty "FiltersResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult addNewFiltersResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult target = null;
            // Appends unconditionally: two calls leave two FiltersResult children, and
            // getFiltersResult keeps returning the first of them.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult)get_store().add_element_user(FILTERSRESULT$0);
            return target;
        }
    }
    /**
     * An XML FiltersResult(@).
     *
     * This is a complex type.
     */
    public static class FiltersResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult
    {
        
        /**
         * Same binding as the outer constructor; this class also holds no state beyond what the
         * base class keeps.
         */
        public FiltersResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Both child names have an empty namespace URI, so they match only unqualified
         * alarmSummary and FILTERS children.
         */
        private static final javax.xml.namespace.QName ALARMSUMMARY$0 = 
            new javax.xml.namespace.QName("", "alarmSummary");
        private static final javax.xml.namespace.QName FILTERS$2 = 
            new javax.xml.namespace.QName("", "FILTERS");
        
        
        /**
         * Gets the "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                // Stops early if this FiltersResult has been detached from its document.
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // Only the first alarmSummary child is read; if there is none, the caller gets
                // null.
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
                // Uses the existing first alarmSummary if there is one, so this setter never
                // creates a duplicate.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    // Created only when the lookup above finds nothing.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                }
                // Copies the argument's content into the alarmSummary element held in this tree.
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
                // A new alarmSummary goes after any that already exist, so getAlarmSummary may
                // still return an older one.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }
        
        /**
         * Gets the "FILTERS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS getFILTERS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS target = null;
                // Only the first FILTERS child is read, and null signals that it is absent.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS)get_store().find_element_user(FILTERS$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "FILTERS" element
         */
        public void setFILTERS(com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS filters)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS target = null;
                // Reuses the first FILTERS child if present, which keeps a single FILTERS element
                // across repeated sets.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS)get_store().find_element_user(FILTERS$2, 0);
                if (target == null)
                {
                    // Adds FILTERS only when it is missing; e.g. after removal of the FILTERS
                    // element, the next call creates it again.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS)get_store().add_element_user(FILTERS$2);
                }
                // Replaces the whole FILTERS content, including its FILTER list, with that of the
                // argument.
                target.set(filters);
            }
        }
        
        /**
         * Appends and returns a new empty "FILTERS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS addNewFILTERS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS target = null;
                // Appends another FILTERS element without checking for an existing one.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS)get_store().add_element_user(FILTERS$2);
                return target;
            }
        }
        /**
         * An XML FILTERS(@).
         *
         * This is a complex type.
         */
        public static class FILTERSImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.FiltersResultDocument.FiltersResult.FILTERS
        {
            
            /**
             * Binds the list container to its schema type; it keeps no state of its own.
             */
            public FILTERSImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * The one child name this container works with, matched without a namespace.
             */
            private static final javax.xml.namespace.QName FILTER$0 = 
                new javax.xml.namespace.QName("", "FILTER");
            
            
            /**
             * Gets array of all "FILTER" elements
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter[] getFILTERArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Collects every FILTER child into a temporary list and then copies it into a
                    // typed array of the same size; with no FILTER children the result is an empty
                    // array, never null.
                    java.util.List targetList = new java.util.ArrayList();
                    get_store().find_all_element_users(FILTER$0, targetList);
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter[] result = new com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter[targetList.size()];
                    // The array already has the list's size, so toArray fills it in place and no
                    // new array is allocated.
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * Gets ith "FILTER" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter getFILTERArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter target = null;
                    // The store returns null when no FILTER child exists at position i.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter)get_store().find_element_user(FILTER$0, i);
                    // Unlike the single-element getters, a missing entry is an error here: with
                    // three FILTER children, i = 3 ends in IndexOutOfBoundsException.
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
            /**
             * Returns number of "FILTER" element
             */
            public int sizeOfFILTERArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts only FILTER children; valid indices for the indexed methods run from
                    // 0 to this count minus one.
                    return get_store().count_elements(FILTER$0);
                }
            }
            
            /**
             * Sets array of all "FILTER" element
             */
            public void setFILTERArray(com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter[] filterArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Passes the whole array and the FILTER name to the inherited helper, which
                    // replaces the FILTER children with the array's entries.
                    arraySetterHelper(filterArray, FILTER$0);
                }
            }
            
            /**
             * Sets ith "FILTER" element
             */
            public void setFILTERArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter filter)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter target = null;
                    // Looks up position i only; this setter never creates an element.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter)get_store().find_element_user(FILTER$0, i);
                    if (target == null)
                    {
                        // Out-of-range i fails here; to grow the list, use addNewFILTER or
                        // insertNewFILTER.
                        throw new IndexOutOfBoundsException();
                    }
                    // Overwrites the content of the FILTER element at position i in place.
                    target.set(filter);
                }
            }
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "FILTER" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter insertNewFILTER(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter target = null;
                    // The new empty FILTER takes position i, so the element that was at i moves to
                    // i + 1; e.g. inserting at 0 into a list of two yields three, and the new one
                    // comes first.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter)get_store().insert_element_user(FILTER$0, i);
                    return target;
                }
            }
            
            /**
             * Appends and returns a new empty value (as xml) as the last "FILTER" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter addNewFILTER()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter target = null;
                    // The new FILTER goes at the end; its index is the count before the call.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter)get_store().add_element_user(FILTER$0);
                    return target;
                }
            }
            
            /**
             * Removes the ith "FILTER" element
             */
            public void removeFILTER(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removing position i moves each later FILTER down by one, so indices held
                    // from before the call no longer point at the same elements.
                    get_store().remove_element(FILTER$0, i);
                }
            }
        }
    }
}
