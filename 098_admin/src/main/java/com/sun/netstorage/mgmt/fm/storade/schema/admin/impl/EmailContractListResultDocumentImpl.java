/*
 * Wraps an XML document whose top-level EmailContractListResult element holds an optional
 * alarmSummary and an optional NOTIFICATION element. NOTIFICATION in turn holds an ordered list of
 * NOTIF elements, each of the EmailContract type handled in EmailContractImpl, with its VALUE list
 * and ID attribute. Data is reached by walking down this chain: the document getter, then
 * getNOTIFICATION, then getNOTIFArray, each returning nodes that edit the same store in place.
 * Single children follow one pattern: the getter returns the first match or null, the setter
 * creates the child when absent and copies the value in, and addNew appends unconditionally. Every
 * accessor locks monitor() and calls check_orphaned() first, so concurrent edits to one document
 * are serialized.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

/*
 * Document type for the "EmailContractListResult" element
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument
 */
public class EmailContractListResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
    implements com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument
{
    
    public EmailContractListResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used by the getter, setter and addNew of the top-level element; all three
     * must agree on it to reach the same child.
     */
    private static final javax.xml.namespace.QName EMAILCONTRACTLISTRESULT$0 = 
        new javax.xml.namespace.QName("", "EmailContractListResult");
    
    
    /**
     * Gets the "EmailContractListResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult getEmailContractListResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult target = null;
            // Index 0 picks the first EmailContractListResult, so extra ones appended with addNew
            // are unreachable through this getter.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult)get_store().find_element_user(EMAILCONTRACTLISTRESULT$0, 0);
            // An absent element gives null, so callers building a new document must call addNew or
            // the setter before walking further down.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "EmailContractListResult" element
     */
    public void setEmailContractListResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult emailContractListResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult)get_store().find_element_user(EMAILCONTRACTLISTRESULT$0, 0);
            // The find and the create share one lock, so concurrent setters cannot each append
            // their own element.
            if (target == null)
            {
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult)get_store().add_element_user(EMAILCONTRACTLISTRESULT$0);
            }
            // set copies the argument's content into the node found or created above; the argument
            // itself does not become part of this document.
            target.set(emailContractListResult);
        }
    }
    
    /**
     * Appends and returns a new empty "EmailContractListResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult addNewEmailContractListResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult target = null;
            // Appends whether or not an element already exists; calling it on a parsed document
            // that already has one leaves two top-level children.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult)get_store().add_element_user(EMAILCONTRACTLISTRESULT$0);
            return target;
        }
    }
    /**
     * An XML EmailContractListResult(@).
     *
     * This is a complex type.
     */
    public static class EmailContractListResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
        implements com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult
    {
        
        public EmailContractListResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * alarmSummary and NOTIFICATION are independent optional children; each has its own name
         * constant, and setting one never touches the other.
         */
        private static final javax.xml.namespace.QName ALARMSUMMARY$0 = 
            new javax.xml.namespace.QName("", "alarmSummary");
        private static final javax.xml.namespace.QName NOTIFICATION$2 = 
            new javax.xml.namespace.QName("", "NOTIFICATION");
        
        
        /**
         * Gets the "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // The first alarmSummary is returned, or null when the element has none.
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
                // When alarmSummary is missing it is appended first, then overwritten by the copy
                // below; an existing one is overwritten in place.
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
                // Appends a further alarmSummary even if one exists, and only the first stays
                // reachable through the getter and setter.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }
        
        /**
         * Gets the "NOTIFICATION" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION getNOTIFICATION()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION target = null;
                // Returns the first NOTIFICATION, or null when absent; callers must check before
                // asking it for NOTIF entries.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION)get_store().find_element_user(NOTIFICATION$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "NOTIFICATION" element
         */
        public void setNOTIFICATION(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION notification)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION)get_store().find_element_user(NOTIFICATION$2, 0);
                // Create-if-missing keeps a single NOTIFICATION when only the setter is used.
                if (target == null)
                {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION)get_store().add_element_user(NOTIFICATION$2);
                }
                target.set(notification);
            }
        }
        
        /**
         * Appends and returns a new empty "NOTIFICATION" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION addNewNOTIFICATION()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION target = null;
                // Unconditional append, so mixing this with setNOTIFICATION can produce two
                // NOTIFICATION children.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION)get_store().add_element_user(NOTIFICATION$2);
                return target;
            }
        }
        /**
         * An XML NOTIFICATION(@).
         *
         * This is a complex type.
         */
        public static class NOTIFICATIONImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
            implements com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION
        {
            
            public NOTIFICATIONImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * Every NOTIF list method below addresses children by this name, and positions count
             * NOTIF elements only.
             */
            private static final javax.xml.namespace.QName NOTIF$0 = 
                new javax.xml.namespace.QName("", "NOTIF");
            
            
            /**
             * Gets array of all "NOTIF" elements
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract[] getNOTIFArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The store fills a plain list, which is then copied into an EmailContract
                    // array sized to its count. With no NOTIF children the result is a zero-length
                    // array. The array does not follow later additions or removals.
                    java.util.List targetList = new java.util.ArrayList();
                    get_store().find_all_element_users(NOTIF$0, targetList);
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract[] result = new com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * Gets ith "NOTIF" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract getNOTIFArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract target = null;
                    // With two NOTIF elements, i = 2 finds nothing, and the null lookup becomes an
                    // IndexOutOfBoundsException below.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract)get_store().find_element_user(NOTIF$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
            /**
             * Returns number of "NOTIF" element
             */
            public int sizeOfNOTIFArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Counts NOTIF children only, so valid indices for the methods here run from 0
                    // to this count minus one.
                    return get_store().count_elements(NOTIF$0);
                }
            }
            
            /**
             * Sets array of all "NOTIF" element
             */
            public void setNOTIFArray(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract[] notifArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The NOTIF list is replaced so that it matches the array in length and order.
                    arraySetterHelper(notifArray, NOTIF$0);
                }
            }
            
            /**
             * Sets ith "NOTIF" element
             */
            public void setNOTIFArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract notif)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract target = null;
                    // Only an existing position can be overwritten; a missing one throws rather
                    // than growing the list.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract)get_store().find_element_user(NOTIF$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    // Copies the whole EmailContract content, including its VALUE list and ID
                    // attribute, into the node at i.
                    target.set(notif);
                }
            }
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "NOTIF" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract insertNewNOTIF(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract target = null;
                    // The new empty contract takes position i and later ones shift up: with A, B
                    // present, insertNewNOTIF(0) gives new, A, B.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract)get_store().insert_element_user(NOTIF$0, i);
                    return target;
                }
            }
            
            /**
             * Appends and returns a new empty value (as xml) as the last "NOTIF" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract addNewNOTIF()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract target = null;
                    // Appends an empty EmailContract at the end, to be filled through its own
                    // setID and addNewVALUE.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract)get_store().add_element_user(NOTIF$0);
                    return target;
                }
            }
            
            /**
             * Removes the ith "NOTIF" element
             */
            public void removeNOTIF(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Removing a NOTIF shifts the later ones down one index: removing 1 from A, B,
                    // C leaves A, C.
                    get_store().remove_element(NOTIF$0, i);
                }
            }
        }
    }
}
