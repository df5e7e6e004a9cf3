/*
 * Binds an XML document whose root is a single DeleteAlarmResult element to typed Java accessors
 * built on the XmlBeans store. The outer class reads, replaces or appends that root child. The
 * nested class does the same for an ERROR child of the shared Error schema type and for a text
 * ALARM child. Every accessor takes the object's monitor lock, checks the object is still
 * attached, and then looks up or adds children by qualified name through get_store(). No element
 * values are kept in Java fields; the underlying XML store holds all state.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * The document wrapper holds no fields of its own beyond the element name, so two wrappers over
 * the same store see the same child.
 */
public class DeleteAlarmResultDocumentImpl extends XmlComplexContentImpl implements DeleteAlarmResultDocument
{
    /**
     * The namespace URI is empty, so only an unqualified DeleteAlarmResult child matches; a
     * namespaced element of the same local name is not found.
     */
    private static final javax.xml.namespace.QName DELETEALARMRESULT$0 = 
        new javax.xml.namespace.QName("", "DeleteAlarmResult");
    
    public DeleteAlarmResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "DeleteAlarmResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult getDeleteAlarmResult()
    {
        // The lock from monitor() is held across the lookup and the return, so a concurrent caller
        // using these accessors cannot swap the child halfway through.
        synchronized (monitor())
        {
            // check_orphaned runs before any store access, so a wrapper detached from its document
            // fails here rather than reading stale data.
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult target = null;
            // Index 0 selects the first matching child; if the document somehow holds two, the
            // second is ignored by every getter and setter here.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult)get_store().find_element_user(DELETEALARMRESULT$0, 0);
            // A missing child yields null and nothing is created, so reading never changes the
            // document.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "DeleteAlarmResult" element
     */
    public void setDeleteAlarmResult(com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult deleteAlarmResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult target = null;
            // Finding first and adding only on a miss means repeated calls reuse one element: two
            // calls to this setter still leave exactly one DeleteAlarmResult child.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult)get_store().find_element_user(DELETEALARMRESULT$0, 0);
            if (target == null)
            {
                target = (com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult)get_store().add_element_user(DELETEALARMRESULT$0);
            }
            // The value is applied to target, the node already in the document, not by inserting
            // the argument object itself.
            target.set(deleteAlarmResult);
        }
    }
    
    /**
     * Appends and returns a new empty "DeleteAlarmResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult addNewDeleteAlarmResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult target = null;
            // Unlike the setter, this always appends, so calling it after setDeleteAlarmResult
            // gives two children while get and set keep acting on the first.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult)get_store().add_element_user(DELETEALARMRESULT$0);
            return target;
        }
    }
    /**
     * An XML DeleteAlarmResult(@).
     *
     * This is a complex type.
     */
    public static class DeleteAlarmResultImpl extends XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.alarms.DeleteAlarmResultDocument.DeleteAlarmResult
    {
        /**
         * Both child names are unqualified, matching the outer element's empty-namespace
         * convention.
         */
        private static final javax.xml.namespace.QName ERROR$0 = 
            new javax.xml.namespace.QName("", "ERROR");
        private static final javax.xml.namespace.QName ALARM$2 = 
            new javax.xml.namespace.QName("", "ALARM");
        
        public DeleteAlarmResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Gets the "ERROR" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // Returns the first ERROR child as the shared Error type, or null when the result
                // carries no error.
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
                // Same find-or-add rule as the outer setter: an existing ERROR is overwritten in
                // place, otherwise one is added before the value is applied.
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
                // Appends even if an ERROR already exists; later getERROR calls still return only
                // the first one.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$0);
                return target;
            }
        }
        
        /**
         * Gets the "ALARM" element
         */
        public java.lang.String getALARM()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // ALARM is read through SimpleValue so the text comes back as a Java String; a
                // missing element gives null while an empty element gives an empty string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALARM$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "ALARM" element
         */
        public org.apache.xmlbeans.XmlString xgetALARM()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // The store node is handed back as XmlString with no text conversion, or null when
                // ALARM is absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ALARM$2, 0);
                return target;
            }
        }
        
        /**
         * Sets the "ALARM" element
         */
        public void setALARM(java.lang.String alarm)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // On the first call the element is missing and gets added; later calls rewrite
                // that same node's text.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALARM$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ALARM$2);
                }
                target.setStringValue(alarm);
            }
        }
        
        /**
         * Sets (as xml) the "ALARM" element
         */
        public void xsetALARM(org.apache.xmlbeans.XmlString alarm)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // xsetALARM follows the same find-or-add rule but takes the value from an
                // XmlString instead of plain text.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ALARM$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ALARM$2);
                }
                target.set(alarm);
            }
        }
    }
}
