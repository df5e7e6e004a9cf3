/*
 * Maps a RecoverConfigResult document onto the XmlBeans store. The outer class holds a
 * RecoverConfigResult child, which carries an alarmSummary, a RECOVERCONFIG text value and an
 * ERROR element. Every accessor works under the store monitor after checking that the object is
 * still attached, and reads or writes the first child matching one of the QName constants.
 * RECOVERCONFIG is a simple value, so it has both a plain String getter and setter and xget/xset
 * forms that work with the typed XmlString, while the complex children come back as element
 * objects that the caller can edit in place.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.RecoverConfigResultDocument;

/**
 * A document containing one RecoverConfigResult element.
 *
 * This is a complex type.
 */
public class RecoverConfigResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements RecoverConfigResultDocument
{
    
    /**
     * Receives its schema type from the XmlBeans runtime; the base class keeps it.
     */
    public RecoverConfigResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Single child name used by all three accessors of this outer class.
     */
    private static final javax.xml.namespace.QName RECOVERCONFIGRESULT$0 = 
        new javax.xml.namespace.QName("", "RecoverConfigResult");
    
    
    /**
     * Gets the "RecoverConfigResult" element
     */
    public RecoverConfigResultDocument.RecoverConfigResult getRecoverConfigResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RecoverConfigResultDocument.RecoverConfigResult target = null;
            // First RecoverConfigResult child, or null when the document has none.
            target = (RecoverConfigResultDocument.RecoverConfigResult)get_store().find_element_user(RECOVERCONFIGRESULT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "RecoverConfigResult" element
     */
    public void setRecoverConfigResult(RecoverConfigResultDocument.RecoverConfigResult recoverConfigResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            RecoverConfigResultDocument.RecoverConfigResult target = null;
            // Finds the existing child before adding one, so repeated sets keep a single
            // RecoverConfigResult and overwrite its contents.
            target = (RecoverConfigResultDocument.RecoverConfigResult)get_store().find_element_user(RECOVERCONFIGRESULT$0, 0);
            if (target == null)
            {
                target = (RecoverConfigResultDocument.RecoverConfigResult)get_store().add_element_user(RECOVERCONFIGRESULT$0);
            }
            target.set(recoverConfigResult);
        }
    }
    
    /**
     * Appends and returns a new empty "RecoverConfigResult" element
     */
    public RecoverConfigResultDocument.RecoverConfigResult addNewRecoverConfigResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            RecoverConfigResultDocument.RecoverConfigResult target = null;
            // Always appends; after a prior set or addNew this leaves two children, and the getter
            // keeps returning the first.
            target = (RecoverConfigResultDocument.RecoverConfigResult)get_store().add_element_user(RECOVERCONFIGRESULT$0);
            return target;
        }
    }
    /**
     * An XML RecoverConfigResult.
     *
     * This is a complex type.
     */
    public static class RecoverConfigResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements RecoverConfigResultDocument.RecoverConfigResult
    {
        
        /**
         * Built by the runtime with the RecoverConfigResult schema type.
         */
        public RecoverConfigResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Names of the three members of RecoverConfigResult; every accessor below looks up its
         * member by one of these constants.
         */
        private static final javax.xml.namespace.QName ALARMSUMMARY$0 = 
            new javax.xml.namespace.QName("", "alarmSummary");
        private static final javax.xml.namespace.QName RECOVERCONFIG$2 = 
            new javax.xml.namespace.QName("", "RECOVERCONFIG");
        private static final javax.xml.namespace.QName ERROR$4 = 
            new javax.xml.namespace.QName("", "ERROR");
        
        
        /**
         * Gets the "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // Returns the first alarmSummary in the store, or null if none exists.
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
            // Taking the monitor before check_orphaned and the lookup keeps the find-or-create
            // below atomic, so two threads cannot both miss the element and each add one.
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // Creates the alarmSummary only on first use, then copies the argument's contents
                // into it.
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
                // Appends a new empty alarmSummary regardless of any existing one.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }
        
        /**
         * Gets the "RECOVERCONFIG" element
         */
        public java.lang.String getRECOVERCONFIG()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Read as a SimpleValue so the text can be pulled out with getStringValue; an
                // absent element gives null rather than a string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RECOVERCONFIG$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "RECOVERCONFIG" element
         */
        public org.apache.xmlbeans.XmlString xgetRECOVERCONFIG()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed XmlString element itself, or null when absent, so callers can
                // inspect or validate the XML value rather than only its text.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RECOVERCONFIG$2, 0);
                return target;
            }
        }
        
        /**
         * Sets the "RECOVERCONFIG" element
         */
        public void setRECOVERCONFIG(java.lang.String recoverconfig)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create: the first call adds RECOVERCONFIG, later calls replace the text
                // of that same element.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RECOVERCONFIG$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RECOVERCONFIG$2);
                }
                // setStringValue stores plain text on the element; the xset form below instead
                // copies a whole XmlString.
                target.setStringValue(recoverconfig);
            }
        }
        
        /**
         * Sets (as xml) the "RECOVERCONFIG" element
         */
        public void xsetRECOVERCONFIG(org.apache.xmlbeans.XmlString recoverconfig)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Same find-or-create as setRECOVERCONFIG, but the typed argument's value is
                // copied in with set.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RECOVERCONFIG$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RECOVERCONFIG$2);
                }
                target.set(recoverconfig);
            }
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
                // First ERROR element, or null when none is present.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$4, 0);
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
                // Creates ERROR on first use; later calls overwrite that element's contents with a
                // copy of the argument's.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$4, 0);
                if (target == null)
                {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$4);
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
                // Appends a new empty ERROR each call, so repeated calls can leave several, of
                // which getERROR returns the first.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$4);
                return target;
            }
        }
    }
}
