/*
 * An XML document type.
 * Localname: SEListArrayResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * A document containing one SEListArrayResult(@) element.
 *
 * This is a complex type.
 */
public class SEListArrayResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The SchemaType argument ties this bean to its generated document type; the superclass holds
     * it.
     */
    public SEListArrayResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for the root SEListArrayResult child, shared by the three root-level accessors below.
     */
    private static final javax.xml.namespace.QName SELISTARRAYRESULT$0 = 
        new javax.xml.namespace.QName("", "SEListArrayResult");
    
    
    /**
     * Gets the "SEListArrayResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult getSEListArrayResult()
    {
        // Lock on the document-wide monitor, then confirm this object is still attached, before
        // reading the store.
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult target = null;
            // Finds the first SEListArrayResult child; none yields null.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult)get_store().find_element_user(SELISTARRAYRESULT$0, 0);
            if (target == null)
            {
                // An empty document is reported as null instead of throwing, so check the result
                // before reading DEVICES or ERROR.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "SEListArrayResult" element
     */
    public void setSEListArrayResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult seListArrayResult)
    {
        // Singleton mode on index 0 overwrites the root result read by the getter rather than
        // adding a sibling.
        generatedSetterHelperImpl(seListArrayResult, SELISTARRAYRESULT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "SEListArrayResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult addNewSEListArrayResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult target = null;
            // Appends a new, empty root element every time it is called, so a second call produces
            // a second SEListArrayResult that the getter does not see.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult)get_store().add_element_user(SELISTARRAYRESULT$0);
            return target;
        }
    }
    /**
     * An XML SEListArrayResult(@).
     *
     * This is a complex type.
     */
    public static class SEListArrayResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Inner bean for SEListArrayResult, carrying an optional Devices listing and an optional
         * Error, both addressed at index 0.
         */
        public SEListArrayResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name keys for the DEVICES and ERROR children used by every accessor in this class.
         */
        private static final javax.xml.namespace.QName DEVICES$0 = 
            new javax.xml.namespace.QName("", "DEVICES");
        private static final javax.xml.namespace.QName ERROR$2 = 
            new javax.xml.namespace.QName("", "ERROR");
        
        
        /**
         * Gets the "DEVICES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Devices getDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Devices target = null;
                // Returns the first DEVICES child as a Devices object, or null when the listing is
                // absent.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Devices)get_store().find_element_user(DEVICES$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "DEVICES" element
         */
        public boolean isSetDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when one or more DEVICES children exist; an empty Devices element still
                // counts.
                return get_store().count_elements(DEVICES$0) != 0;
            }
        }
        
        /**
         * Sets the "DEVICES" element
         */
        public void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.Devices devices)
        {
            // Replaces the first DEVICES child, or supplies it if missing, so the result keeps one
            // listing.
            generatedSetterHelperImpl(devices, DEVICES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "DEVICES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Devices addNewDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Devices target = null;
                // Appends a new empty Devices without checking for an existing one. After a second
                // call, getDEVICES still returns the first.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Devices)get_store().add_element_user(DEVICES$0);
                return target;
            }
        }
        
        /**
         * Unsets the "DEVICES" element
         */
        public void unsetDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only index 0 is removed; a second DEVICES added by addNewDEVICES would remain.
                get_store().remove_element(DEVICES$0, 0);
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
                // First ERROR child, or null when the result carries no error.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "ERROR" element
         */
        public boolean isSetERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Lets callers tell an error result from a normal listing without fetching the
                // Error object.
                return get_store().count_elements(ERROR$2) != 0;
            }
        }
        
        /**
         * Sets the "ERROR" element
         */
        public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error)
        {
            // ERROR is set through the same singleton helper as DEVICES but under its own name, so
            // setting one never disturbs the other.
            generatedSetterHelperImpl(error, ERROR$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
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
                // Adds an empty Error child for the caller to populate; any existing ERROR remains
                // first.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$2);
                return target;
            }
        }
        
        /**
         * Unsets the "ERROR" element
         */
        public void unsetERROR()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first ERROR child only; DEVICES is not affected.
                get_store().remove_element(ERROR$2, 0);
            }
        }
    }
}
