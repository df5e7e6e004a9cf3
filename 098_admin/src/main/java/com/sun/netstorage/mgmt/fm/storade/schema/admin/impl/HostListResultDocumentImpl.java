/*
 * Binds a result document to XML through the XmlBeans store. The outer class holds a
 * HostListResult child, which holds an alarmSummary and a HOSTS container, and HOSTS holds a
 * repeatable list of HOST entries. No data lives in fields: every accessor takes the store
 * monitor, checks that the object is still attached, and then reads or edits child elements found
 * by the QName constants, so all three classes work on one shared tree. Getters return the first
 * matching child or null, setters reuse that child or create it before copying the value in, and
 * each addNew method appends.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

/**
 * A document containing one HostListResult element.
 *
 * This is a complex type.
 */
public class HostListResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument
{
    
    /**
     * The XmlBeans runtime supplies the schema type when it builds this object; it is passed
     * straight to the base class, which keeps it as the type of this value.
     */
    public HostListResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name of the single child element; every lookup, append and set in this class keys on it, so
     * changing it changes which element all of them touch.
     */
    private static final javax.xml.namespace.QName HOSTLISTRESULT$0 = 
        new javax.xml.namespace.QName("", "HostListResult");
    
    
    /**
     * Gets the "HostListResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult getHostListResult()
    {
        // Holding the store's monitor keeps the lookup atomic with respect to other threads
        // editing the same document; check_orphaned then fails fast if this object has been
        // detached from its tree, before the store is touched.
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult target = null;
            // Index 0 picks the first HostListResult child; if addNewHostListResult has been
            // called twice, the second one is never returned here.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult)get_store().find_element_user(HOSTLISTRESULT$0, 0);
            // An absent element gives null rather than an exception, so callers must test the
            // result.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "HostListResult" element
     */
    public void setHostListResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult hostListResult)
    {
        // Holding the monitor across the find and the add makes find-or-create atomic; without it
        // two threads could each find nothing and each append a HostListResult.
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult target = null;
            // Reusing an existing child keeps repeated sets at one HostListResult; only when none
            // is found is one appended.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult)get_store().find_element_user(HOSTLISTRESULT$0, 0);
            if (target == null)
            {
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult)get_store().add_element_user(HOSTLISTRESULT$0);
            }
            // set copies the argument's contents into the stored element rather than attaching the
            // argument object itself.
            target.set(hostListResult);
        }
    }
    
    /**
     * Appends and returns a new empty "HostListResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult addNewHostListResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult target = null;
            // Appends unconditionally, even when a HostListResult already exists, and returns the
            // new empty element for the caller to fill in; the getter still returns the first one.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult)get_store().add_element_user(HOSTLISTRESULT$0);
            return target;
        }
    }
    /**
     * An XML HostListResult.
     *
     * This is a complex type.
     */
    public static class HostListResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult
    {
        
        /**
         * Built by the runtime with the schema type of the HostListResult element; the base class
         * keeps it.
         */
        public HostListResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Child names for the two members of HostListResult; the getter, setter and addNew method
         * for each member key on the matching constant.
         */
        private static final javax.xml.namespace.QName ALARMSUMMARY$0 = 
            new javax.xml.namespace.QName("", "alarmSummary");
        private static final javax.xml.namespace.QName HOSTS$2 = 
            new javax.xml.namespace.QName("", "HOSTS");
        
        
        /**
         * Gets the "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // Returns the first alarmSummary child or null when none exists; the returned
                // object is the element held in the store, so edits through it change this
                // document.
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
                // Always appends a new alarmSummary, so calling this after setAlarmSummary leaves
                // two, and getAlarmSummary keeps returning the first.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }
        
        /**
         * Gets the "HOSTS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS getHOSTS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS target = null;
                // Looks up the HOSTS container at index 0; null means the result carries no HOSTS
                // element at all, which differs from a HOSTS element with zero HOST children.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS)get_store().find_element_user(HOSTS$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "HOSTS" element
         */
        public void setHOSTS(com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS hosts)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS target = null;
                // Same find-or-create order as setAlarmSummary: an existing HOSTS element is
                // overwritten in place, so the HOST children it held are replaced by those of the
                // argument.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS)get_store().find_element_user(HOSTS$2, 0);
                if (target == null)
                {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS)get_store().add_element_user(HOSTS$2);
                }
                target.set(hosts);
            }
        }
        
        /**
         * Appends and returns a new empty "HOSTS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS addNewHOSTS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS target = null;
                // Appends a fresh HOSTS container with no HOST children, to be filled through
                // addNewHOST or insertNewHOST.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS)get_store().add_element_user(HOSTS$2);
                return target;
            }
        }
        /**
         * An XML HOSTS.
         *
         * This is a complex type.
         */
        public static class HOSTSImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS
        {
            
            public HOSTSImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * Name of the repeated child; every list operation below counts, indexes and edits
             * only children with this name.
             */
            private static final javax.xml.namespace.QName HOST$0 = 
                new javax.xml.namespace.QName("", "HOST");
            
            
            /**
             * Gets array of all "HOST" elements
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.Host[] getHOSTArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Collects every HOST child into a temporary list, then copies it into an
                    // array sized to the count at call time; three HOST children give length 3,
                    // and a container with none gives a zero-length array, not null.
                    java.util.List targetList = new java.util.ArrayList();
                    get_store().find_all_element_users(HOST$0, targetList);
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Host[] result = new com.sun.netstorage.mgmt.fm.storade.schema.admin.Host[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * Gets ith "HOST" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.Host getHOSTArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Host target = null;
                    // Index i is zero-based among HOST children; with three children, i = 3 finds
                    // nothing and the null is turned into IndexOutOfBoundsException instead of
                    // being returned.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.Host)get_store().find_element_user(HOST$0, i);
                    if (target == null)
                    {
                      throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
            /**
             * Returns number of "HOST" element
             */
            public int sizeOfHOSTArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts HOST children directly in the store, so it reflects adds and removes
                    // made since any earlier getHOSTArray snapshot.
                    return get_store().count_elements(HOST$0);
                }
            }
            
            /**
             * Sets array of all "HOST" element
             */
            public void setHOSTArray(com.sun.netstorage.mgmt.fm.storade.schema.admin.Host[] hostArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The base-class helper makes the HOST children match the given array, so the
                    // list ends up with one HOST per array entry, adding or dropping elements as
                    // needed.
                    arraySetterHelper(hostArray, HOST$0);
                }
            }
            
            /**
             * Sets ith "HOST" element
             */
            public void setHOSTArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.admin.Host host)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Host target = null;
                    // Only replaces an existing entry: with two HOST children, i = 2 throws
                    // IndexOutOfBoundsException rather than growing the list; use addNewHOST or
                    // insertNewHOST to grow it.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.Host)get_store().find_element_user(HOST$0, i);
                    if (target == null)
                    {
                      throw new IndexOutOfBoundsException();
                    }
                    target.set(host);
                }
            }
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "HOST" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.Host insertNewHOST(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Host target = null;
                    // Children at index i and beyond shift up by one: with two HOST children,
                    // inserting at 0 makes the new element index 0 and the old first one index 1.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.Host)get_store().insert_element_user(HOST$0, i);
                    return target;
                }
            }
            
            /**
             * Appends and returns a new empty value (as xml) as the last "HOST" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.Host addNewHOST()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.Host target = null;
                    // Appends after the last HOST child, so once this returns the new element's
                    // index is sizeOfHOSTArray() minus one.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.Host)get_store().add_element_user(HOST$0);
                    return target;
                }
            }
            
            /**
             * Removes the ith "HOST" element
             */
            public void removeHOST(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Later HOST children shift down by one, so removing in a loop by ascending
                    // index skips entries; removing from the highest index down avoids that.
                    get_store().remove_element(HOST$0, i);
                }
            }
        }
    }
}
