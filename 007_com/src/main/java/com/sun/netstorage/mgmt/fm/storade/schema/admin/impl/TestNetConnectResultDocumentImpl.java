/*
 * Binds an XML document whose root element TestNetConnectResult holds an ERROR element of the
 * Error schema type and a string TESTNETCONNECT element. Every accessor first locks the store's
 * monitor and checks that the object is still attached to its document, then finds or adds child
 * elements in the backing store by qualified name. Getters return null when the element is absent.
 * Setters overwrite the first matching element or append one if none exists. The addNew methods
 * always append a fresh empty element.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TestNetConnectResultDocumentImpl extends XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument
{
    
    public TestNetConnectResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The namespace URI is empty, so only an unqualified TestNetConnectResult child matches.
     */
    private static final javax.xml.namespace.QName TESTNETCONNECTRESULT$0 = 
        new javax.xml.namespace.QName("", "TestNetConnectResult");
    
    
    /**
     * Gets the "TestNetConnectResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult getTestNetConnectResult()
    {
        // Locking monitor() serializes access with every other accessor that shares the same store
        // lock.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, before the store is
            // touched.
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult target = null;
            // Index 0 selects the first matching child, so any later duplicates appended by
            // addNewTestNetConnectResult are never returned here.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult)get_store().find_element_user(TESTNETCONNECTRESULT$0, 0);
            // A document with no TestNetConnectResult child yet yields null rather than an empty
            // element.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "TestNetConnectResult" element
     */
    public void setTestNetConnectResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult testNetConnectResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult)get_store().find_element_user(TESTNETCONNECTRESULT$0, 0);
            // Find-then-add makes the setter create the element on first use and overwrite it
            // afterwards, so two calls leave one child, not two.
            if (target == null)
            {
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult)get_store().add_element_user(TESTNETCONNECTRESULT$0);
            }
            target.set(testNetConnectResult);
        }
    }
    
    /**
     * Appends and returns a new empty "TestNetConnectResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult addNewTestNetConnectResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult target = null;
            // Appends unconditionally: calling this twice gives two TestNetConnectResult children,
            // while get and set still see only the first.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult)get_store().add_element_user(TESTNETCONNECTRESULT$0);
            return target;
        }
    }
    /**
     * An XML TestNetConnectResult(@).
     *
     * This is a complex type.
     */
    public static class TestNetConnectResultImpl extends XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.TestNetConnectResultDocument.TestNetConnectResult
    {
        
        /**
         * Built by the XmlBeans runtime with the schema type it should report.
         */
        public TestNetConnectResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Both element names are unqualified, so they match only children in no namespace.
         */
        private static final javax.xml.namespace.QName ERROR$0 = 
            new javax.xml.namespace.QName("", "ERROR");
        private static final javax.xml.namespace.QName TESTNETCONNECT$2 = 
            new javax.xml.namespace.QName("", "TESTNETCONNECT");
        
        
        /**
         * Gets the "ERROR" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // Absent ERROR gives null, which callers can read as no error being reported.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "ERROR" element
         */
        public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // Same find-or-append pattern as the other setters: at most one ERROR element is
                // created by repeated calls.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$0, 0);
                if (target == null)
                {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$0);
                }
                target.set(error);
            }
        }
        
        /**
         * Appends and returns a new empty "ERROR" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // Appends a new empty ERROR even if one already exists; only the first is visible
                // to getERROR.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$0);
                return target;
            }
        }
        
        /**
         * Gets the "TESTNETCONNECT" element
         */
        public java.lang.String getTESTNETCONNECT()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reads the element through SimpleValue so the text comes back as a Java String,
                // or null when the element is missing.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TESTNETCONNECT$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "TESTNETCONNECT" element
         */
        public org.apache.xmlbeans.XmlString xgetTESTNETCONNECT()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed XmlString view of the same element, also null when absent,
                // letting callers inspect or edit it as XML.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TESTNETCONNECT$2, 0);
                return target;
            }
        }
        
        /**
         * Sets the "TESTNETCONNECT" element
         */
        public void setTESTNETCONNECT(java.lang.String testnetconnect)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Looks up the first TESTNETCONNECT child and appends one only if none exists, so
                // the value replaces rather than accumulates.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TESTNETCONNECT$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TESTNETCONNECT$2);
                }
                // Stores the string as the element's text content.
                target.setStringValue(testnetconnect);
            }
        }
        
        /**
         * Sets (as xml) the "TESTNETCONNECT" element
         */
        public void xsetTESTNETCONNECT(org.apache.xmlbeans.XmlString testnetconnect)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Typed counterpart of setTESTNETCONNECT, using the same find-or-append rule
                // before setting from an XmlString.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TESTNETCONNECT$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(TESTNETCONNECT$2);
                }
                target.set(testnetconnect);
            }
        }
    }
}
