/*
 * Wraps an XML document whose single top-level element is EmailActionResult, which holds an
 * optional NOTIFICATION element, which in turn holds an ordered list of VALUE elements. Each of
 * the three classes reads and edits only its own children, directly in the XMLBeans store. Getters
 * look a child up by qualified name. Setters find the child or create it, then copy the supplied
 * value in. The addNew and insertNew methods create empty children for the caller to fill. Every
 * accessor takes the monitor() lock and calls check_orphaned() before touching the store, so edits
 * from several threads to one document do not interleave, and a node detached from its tree fails
 * early.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

/*
 * Document type for the "EmailActionResult" element
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument
 */
public class EmailActionResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
    implements com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument
{
    
    public EmailActionResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name shared by the getter, the setter and addNew, so all three reach the same
     * child; changing it moves all of them to a different element.
     */
    private static final javax.xml.namespace.QName EMAILACTIONRESULT$0 = 
        new javax.xml.namespace.QName("", "EmailActionResult");
    
    
    /**
     * Gets the "EmailActionResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult getEmailActionResult()
    {
        // The lock makes the lookup atomic with respect to other threads editing the same
        // document.
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult target = null;
            // Index 0 selects the first matching child, so if addNewEmailActionResult has run more
            // than once, the later copies are never returned here.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult)get_store().find_element_user(EMAILACTIONRESULT$0, 0);
            // An absent element yields null rather than an exception, so callers must test the
            // result before using it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "EmailActionResult" element
     */
    public void setEmailActionResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult emailActionResult)
    {
        // The lookup and the possible creation run under one lock, so two concurrent setters
        // cannot both append an element.
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult)get_store().find_element_user(EMAILACTIONRESULT$0, 0);
            // With no element present, one is appended so that the copy below has a target;
            // otherwise the first existing element is overwritten in place.
            if (target == null)
            {
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult)get_store().add_element_user(EMAILACTIONRESULT$0);
            }
            // set copies the argument's content into the stored node rather than attaching the
            // argument itself to this document.
            target.set(emailActionResult);
        }
    }
    
    /**
     * Appends and returns a new empty "EmailActionResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult addNewEmailActionResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult target = null;
            // add_element_user appends on every call without checking for an existing
            // EmailActionResult, so two calls leave two children, and the getter and setter see
            // only the first. The returned node is already part of the document and is filled in
            // place.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult)get_store().add_element_user(EMAILACTIONRESULT$0);
            return target;
        }
    }
    /**
     * An XML EmailActionResult(@).
     *
     * This is a complex type.
     */
    public static class EmailActionResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
        implements com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult
    {
        
        public EmailActionResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name used by this nested type's three accessors to find its single NOTIFICATION child;
         * it follows the same find, create-on-set and append pattern as the outer class.
         */
        private static final javax.xml.namespace.QName NOTIFICATION$0 = 
            new javax.xml.namespace.QName("", "NOTIFICATION");
        
        
        /**
         * Gets the "NOTIFICATION" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION getNOTIFICATION()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION)get_store().find_element_user(NOTIFICATION$0, 0);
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
        public void setNOTIFICATION(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION notification)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION)get_store().find_element_user(NOTIFICATION$0, 0);
                if (target == null)
                {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION)get_store().add_element_user(NOTIFICATION$0);
                }
                target.set(notification);
            }
        }
        
        /**
         * Appends and returns a new empty "NOTIFICATION" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION addNewNOTIFICATION()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION target = null;
                // Appends without checking for an existing NOTIFICATION, just like
                // addNewEmailActionResult above.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION)get_store().add_element_user(NOTIFICATION$0);
                return target;
            }
        }
        /**
         * An XML NOTIFICATION(@).
         *
         * This is a complex type.
         */
        public static class NOTIFICATIONImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl
            implements com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION
        {
            
            public NOTIFICATIONImpl(org.apache.xmlbeans.SchemaType sType)
            {
                super(sType);
            }
            
            /**
             * Every VALUE list method below locates, counts, inserts or removes children by this
             * name.
             */
            private static final javax.xml.namespace.QName VALUE$0 = 
                new javax.xml.namespace.QName("", "VALUE");
            
            
            /**
             * Gets array of all "VALUE" elements
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.Value[] getVALUEArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // The store fills a plain list, and the list is then copied into a Value array
                    // sized to its count. With no VALUE children the result is a zero-length
                    // array, not null. Adding or removing children later does not resize an array
                    // already returned.
                    java.util.List targetList = new java.util.ArrayList();
                    get_store().find_all_element_users(VALUE$0, targetList);
                    com.sun.netstorage.mgmt.fm.storade.schema.Value[] result = new com.sun.netstorage.mgmt.fm.storade.schema.Value[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }
            
            /**
             * Gets ith "VALUE" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.Value getVALUEArray(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
                    // i counts VALUE children only, from 0; with three VALUE elements, i = 3 finds
                    // nothing.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Value)get_store().find_element_user(VALUE$0, i);
                    if (target == null)
                    {
                        // A missing position becomes an IndexOutOfBoundsException, unlike the
                        // single-element getters above, which return null.
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }
            
            /**
             * Returns number of "VALUE" element
             */
            public int sizeOfVALUEArray()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    return get_store().count_elements(VALUE$0);
                }
            }
            
            /**
             * Sets array of all "VALUE" element
             */
            public void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] valueArray)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // arraySetterHelper brings the VALUE children in line with the array, so the
                    // list afterwards has the array's length and entries in order.
                    arraySetterHelper(valueArray, VALUE$0);
                }
            }
            
            /**
             * Sets ith "VALUE" element
             */
            public void setVALUEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.Value value)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
                    // Only an existing position can be overwritten; this setter never grows the
                    // list, which is left to addNewVALUE or insertNewVALUE.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Value)get_store().find_element_user(VALUE$0, i);
                    if (target == null)
                    {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(value);
                }
            }
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.Value insertNewVALUE(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
                    // The new element takes position i and later ones shift up: with A, B present,
                    // insertNewVALUE(1) gives A, new, B.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Value)get_store().insert_element_user(VALUE$0, i);
                    return target;
                }
            }
            
            /**
             * Appends and returns a new empty value (as xml) as the last "VALUE" element
             */
            public com.sun.netstorage.mgmt.fm.storade.schema.Value addNewVALUE()
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Value)get_store().add_element_user(VALUE$0);
                    return target;
                }
            }
            
            /**
             * Removes the ith "VALUE" element
             */
            public void removeVALUE(int i)
            {
                synchronized (monitor())
                {
                    check_orphaned();
                    // Later VALUE elements shift down one place: removing index 0 from A, B, C
                    // leaves B at 0 and C at 1.
                    get_store().remove_element(VALUE$0, i);
                }
            }
        }
    }
}
