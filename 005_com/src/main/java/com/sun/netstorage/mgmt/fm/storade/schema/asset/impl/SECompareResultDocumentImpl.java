/*
 * An XML document type.
 * Localname: SECompareResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * A document containing one SECompareResult(@) element.
 *
 * This is a complex type.
 */
public class SECompareResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * As in the other result documents, the SchemaType passed in binds this bean to its generated
     * type; the base class keeps it.
     */
    public SECompareResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for the single root SECompareResult child, used by the getter, setter and appender in
     * this outer class.
     */
    private static final javax.xml.namespace.QName SECOMPARERESULT$0 = 
        new javax.xml.namespace.QName("", "SECompareResult");
    
    
    /**
     * Gets the "SECompareResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument.SECompareResult getSECompareResult()
    {
        // Reads run under the tree-wide monitor and only after confirming this object is still
        // attached to a store.
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument.SECompareResult target = null;
            // Looks up the first SECompareResult child; null means the document has no root result
            // yet.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument.SECompareResult)get_store().find_element_user(SECOMPARERESULT$0, 0);
            if (target == null)
            {
                // Callers get null rather than an exception for an empty document, so they must
                // check before going into File, DEVICES or ERROR.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "SECompareResult" element
     */
    public void setSECompareResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument.SECompareResult seCompareResult)
    {
        // The helper is given the same name and index 0 as the getter, so a later
        // getSECompareResult sees the element just set, not an extra one.
        generatedSetterHelperImpl(seCompareResult, SECOMPARERESULT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "SECompareResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument.SECompareResult addNewSECompareResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument.SECompareResult target = null;
            // Appends unconditionally. If a root result already exists this creates a second one,
            // which the index-0 getter will not return.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument.SECompareResult)get_store().add_element_user(SECOMPARERESULT$0);
            return target;
        }
    }
    /**
     * An XML SECompareResult(@).
     *
     * This is a complex type.
     */
    public static class SECompareResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument.SECompareResult
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Inner bean for SECompareResult, with three optional children: File (text), DEVICES (a
         * Devices object) and ERROR (an Error object).
         */
        public SECompareResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name keys for the three children. Every accessor below addresses the first child
         * matching one of these names.
         */
        private static final javax.xml.namespace.QName FILE$0 = 
            new javax.xml.namespace.QName("", "File");
        private static final javax.xml.namespace.QName DEVICES$2 = 
            new javax.xml.namespace.QName("", "DEVICES");
        private static final javax.xml.namespace.QName ERROR$4 = 
            new javax.xml.namespace.QName("", "ERROR");
        
        
        /**
         * Gets the "File" element
         */
        public java.lang.String getFile()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Index 0 limits the read to the first File child even if the store holds several.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FILE$0, 0);
                if (target == null)
                {
                    // Null signals that File is absent; isSetFile gives the same answer without
                    // reading the text.
                    return null;
                }
                // Returns just the text content of File as a String.
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "File" element
         */
        public org.apache.xmlbeans.XmlString xgetFile()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Hands back the typed XmlString for File, or null, for callers that need the
                // schema value rather than its text.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FILE$0, 0);
                return target;
            }
        }
        
        /**
         * True if has "File" element
         */
        public boolean isSetFile()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when there are one or more File children, regardless of their text.
                return get_store().count_elements(FILE$0) != 0;
            }
        }
        
        /**
         * Sets the "File" element
         */
        public void setFile(java.lang.String file)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reuses the existing first File child when there is one, so setFile never grows
                // the list of File elements.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FILE$0, 0);
                if (target == null)
                {
                    // Created only when missing, after which the text is written into either the
                    // old or the new element.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(FILE$0);
                }
                target.setStringValue(file);
            }
        }
        
        /**
         * Sets (as xml) the "File" element
         */
        public void xsetFile(org.apache.xmlbeans.XmlString file)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Same find-or-add order as setFile, but the value is applied through the typed
                // XmlString.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FILE$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(FILE$0);
                }
                target.set(file);
            }
        }
        
        /**
         * Unsets the "File" element
         */
        public void unsetFile()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Deletes the first File child; the DEVICES and ERROR children are untouched.
                get_store().remove_element(FILE$0, 0);
            }
        }
        
        /**
         * Gets the "DEVICES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Devices getDEVICES()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Devices target = null;
                // DEVICES is a complex Devices type, returned as the child object found at index
                // 0, or null when there is none.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Devices)get_store().find_element_user(DEVICES$2, 0);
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
                // Presence test for DEVICES, counted separately from File and ERROR.
                return get_store().count_elements(DEVICES$2) != 0;
            }
        }
        
        /**
         * Sets the "DEVICES" element
         */
        public void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.Devices devices)
        {
            // Replaces the first DEVICES child, or supplies one if absent, through the singleton
            // setter helper rather than appending.
            generatedSetterHelperImpl(devices, DEVICES$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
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
                // Always appends a new empty Devices child. Use this to build a fresh block and
                // setDEVICES to replace the existing one.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Devices)get_store().add_element_user(DEVICES$2);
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
                // Removes only the first DEVICES child.
                get_store().remove_element(DEVICES$2, 0);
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
                // The first ERROR child, or null when none is present.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().find_element_user(ERROR$4, 0);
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
                // True when any ERROR child exists. File and DEVICES can still be set alongside
                // it, since nothing here makes them exclusive.
                return get_store().count_elements(ERROR$4) != 0;
            }
        }
        
        /**
         * Sets the "ERROR" element
         */
        public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error)
        {
            // Singleton helper at index 0, keyed by the ERROR name rather than DEVICES, so the two
            // children never overwrite each other.
            generatedSetterHelperImpl(error, ERROR$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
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
                // Appends an empty Error even when one exists; the getters keep returning the
                // first.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error)get_store().add_element_user(ERROR$4);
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
                // Removes the first ERROR child and leaves the other children in place.
                get_store().remove_element(ERROR$4, 0);
            }
        }
    }
}
