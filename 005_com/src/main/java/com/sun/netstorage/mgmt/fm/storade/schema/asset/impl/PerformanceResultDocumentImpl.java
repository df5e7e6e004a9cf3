/*
 * An XML document type.
 * Localname: PerformanceResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * A document containing one PerformanceResult(@) element.
 *
 * This is a complex type.
 */
public class PerformanceResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Takes the schema type of the document; the single root element is reached through the
     * accessors below.
     */
    public PerformanceResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Unqualified name of the root element that this document type carries as its top-level
     * element.
     */
    private static final javax.xml.namespace.QName PERFORMANCERESULT$0 = 
        new javax.xml.namespace.QName("", "PerformanceResult");
    
    
    /**
     * Gets the "PerformanceResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument.PerformanceResult getPerformanceResult()
    {
        synchronized (monitor())
        {
            // A document cut off from its store fails here before any lookup is tried.
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument.PerformanceResult target = null;
            // The returned object is the live root element, so edits made through it change this
            // document; null means no root element has been added yet.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument.PerformanceResult)get_store().find_element_user(PERFORMANCERESULT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "PerformanceResult" element
     */
    public void setPerformanceResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument.PerformanceResult performanceResult)
    {
        // The helper takes the existing root at index 0 or creates it, then copies the argument's
        // content into it, so the argument itself stays outside this document; this method holds
        // no lock of its own and leaves that to the helper.
        generatedSetterHelperImpl(performanceResult, PERFORMANCERESULT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "PerformanceResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument.PerformanceResult addNewPerformanceResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument.PerformanceResult target = null;
            // Unlike setPerformanceResult this does not look for an existing root first; it
            // appends a new empty element, which the caller then fills in place through the
            // returned object.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument.PerformanceResult)get_store().add_element_user(PERFORMANCERESULT$0);
            return target;
        }
    }
    /**
     * An XML PerformanceResult(@).
     *
     * This is a complex type.
     */
    public static class PerformanceResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument.PerformanceResult
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Nested bean for the PerformanceResult element itself; its one optional child is DEVICES.
         */
        public PerformanceResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Unqualified, case-sensitive name of the DEVICES child.
         */
        private static final javax.xml.namespace.QName DEVICES$0 = 
            new javax.xml.namespace.QName("", "DEVICES");
        
        
        /**
         * Gets the "DEVICES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES getDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES target = null;
                // Returns the live DEVICES child, so changes through it edit this result; null
                // when absent.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES)get_store().find_element_user(DEVICES$0, 0);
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
                // Presence check that avoids creating anything, useful before getDEVICES when a
                // null result must be told apart from an empty element.
                return get_store().count_elements(DEVICES$0) != 0;
            }
        }
        
        /**
         * Sets the "DEVICES" element
         */
        public void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES devices)
        {
            // Copies the given value into the first DEVICES child, creating it when missing, so
            // repeated calls keep a single DEVICES element.
            generatedSetterHelperImpl(devices, DEVICES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "DEVICES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES addNewDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES target = null;
                // Appends a fresh DEVICES without checking for an existing one; the returned
                // object is filled in place.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES)get_store().add_element_user(DEVICES$0);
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
                // Removes the first DEVICES child; getDEVICES returns null afterwards unless
                // another DEVICES followed it.
                get_store().remove_element(DEVICES$0, 0);
            }
        }
    }
}
