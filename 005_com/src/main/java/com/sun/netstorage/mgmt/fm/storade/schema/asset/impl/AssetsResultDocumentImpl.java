/*
 * An XML document type.
 * Localname: AssetsResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * A document containing one AssetsResult(@) element.
 *
 * This is a complex type.
 */
public class AssetsResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument
{
    private static final long serialVersionUID = 1L;
    
    public AssetsResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Root element name in the empty namespace; the document wraps exactly this one unqualified
     * element.
     */
    private static final javax.xml.namespace.QName ASSETSRESULT$0 = 
        new javax.xml.namespace.QName("", "AssetsResult");
    
    
    /**
     * Gets the "AssetsResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument.AssetsResult getAssetsResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument.AssetsResult target = null;
            // Index 0 reads the root; a document built without content has none, which gives null.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument.AssetsResult)get_store().find_element_user(ASSETSRESULT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "AssetsResult" element
     */
    public void setAssetsResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument.AssetsResult assetsResult)
    {
        // Copies the given AssetsResult into the root slot, creating the root when missing;
        // locking happens inside the helper.
        generatedSetterHelperImpl(assetsResult, ASSETSRESULT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "AssetsResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument.AssetsResult addNewAssetsResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument.AssetsResult target = null;
            // Typical start on a new document: create the root here, then call addNewDEVICES on
            // the returned object.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument.AssetsResult)get_store().add_element_user(ASSETSRESULT$0);
            return target;
        }
    }
    /**
     * An XML AssetsResult(@).
     *
     * This is a complex type.
     */
    public static class AssetsResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetsResultDocument.AssetsResult
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Created by XMLBeans for each AssetsResult element; the schema type passed in fixes which
         * children the store accepts.
         */
        public AssetsResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * The one child name this type reads and writes, unqualified, holding a device list from
         * the parent schema package.
         */
        private static final javax.xml.namespace.QName DEVICES$0 = 
            new javax.xml.namespace.QName("", "DEVICES");
        
        
        /**
         * Gets the "DEVICES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Devices getDEVICES()
        {
            // Locks on the store's monitor, shared with the enclosing document, before touching
            // the store.
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Devices target = null;
                // Takes the first "DEVICES" child; with none present the method returns null.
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
                // True when at least one "DEVICES" child exists.
                return get_store().count_elements(DEVICES$0) != 0;
            }
        }
        
        /**
         * Sets the "DEVICES" element
         */
        public void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.Devices devices)
        {
            // Copies the given device list into slot 0, so the caller's object stays independent
            // of this document.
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
                // The returned device list is empty but already attached, so filling it updates
                // the document directly.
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
                // Removes the first "DEVICES" child; afterwards getDEVICES returns null when no
                // other one follows.
                get_store().remove_element(DEVICES$0, 0);
            }
        }
    }
}
