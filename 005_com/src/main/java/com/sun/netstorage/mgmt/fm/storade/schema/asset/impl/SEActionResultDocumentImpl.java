/*
 * An XML document type.
 * Localname: SEActionResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * A document containing one SEActionResult(@) element.
 *
 * This is a complex type.
 */
public class SEActionResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Instances are built from a SchemaType handed to the base class, which holds that type; every
     * store access below goes through it.
     */
    public SEActionResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name key shared by the getter, setter and appender below to find, replace or add the root
     * SEActionResult child in the backing store.
     */
    private static final javax.xml.namespace.QName SEACTIONRESULT$0 = 
        new javax.xml.namespace.QName("", "SEActionResult");
    
    
    /**
     * Gets the "SEActionResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult getSEActionResult()
    {
        // The lookup runs under the monitor shared with the rest of this XML tree, so it cannot
        // interleave with another thread editing the same document.
        synchronized (monitor())
        {
            // Before touching the store, make sure this object is still attached to a live
            // document; a detached object cannot be read or changed.
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult target = null;
            // Index 0 picks the first matching child; find_element_user yields null when there is
            // none.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult)get_store().find_element_user(SEACTIONRESULT$0, 0);
            // A missing root element comes back as null, so callers must test for it before
            // reading SEACTION or ERROR from it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "SEActionResult" element
     */
    public void setSEActionResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult seActionResult)
    {
        // Singleton mode at index 0 targets the same first child the getter reads, so this
        // replaces the existing root element instead of adding a second one.
        generatedSetterHelperImpl(seActionResult, SEACTIONRESULT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "SEActionResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult addNewSEActionResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult target = null;
            // add_element_user appends without checking for an existing child. Calling this twice
            // leaves two SEActionResult elements, while the getter and setter only reach the
            // first.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult)get_store().add_element_user(SEACTIONRESULT$0);
            return target;
        }
    }
    /**
     * An XML SEActionResult(@).
     *
     * This is a complex type.
     */
    public static class SEActionResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Inner bean for the SEActionResult element. It holds an optional SEACTION text child and
         * an optional ERROR child, each reached by name at index 0.
         */
        public SEActionResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Name keys for the two children; each accessor below works only on the first child that
         * carries one of these names.
         */
        private static final javax.xml.namespace.QName SEACTION$0 = 
            new javax.xml.namespace.QName("", "SEACTION");
        private static final javax.xml.namespace.QName ERROR$2 = 
            new javax.xml.namespace.QName("", "ERROR");
        
        
        /**
         * Gets the "SEACTION" element
         */
        public java.lang.String getSEACTION()
        {
            // The same lock-then-check pattern as the outer document guards every accessor in this
            // class.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SEACTION$0, 0);
                if (target == null)
                {
                    // Null here means the SEACTION element is absent, which callers can also test
                    // with isSetSEACTION.
                    return null;
                }
                // Only the element's text is returned; use xgetSEACTION to get the typed
                // XmlString.
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "SEACTION" element
         */
        public org.apache.xmlbeans.XmlString xgetSEACTION()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed element object itself rather than its text, or null when
                // absent, so callers can work with the schema-typed value.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SEACTION$0, 0);
                return target;
            }
        }
        
        /**
         * True if has "SEACTION" element
         */
        public boolean isSetSEACTION()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when at least one SEACTION child exists, whatever its content.
                return get_store().count_elements(SEACTION$0) != 0;
            }
        }
        
        /**
         * Sets the "SEACTION" element
         */
        public void setSEACTION(java.lang.String seaction)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find first, then add only if missing. Repeated calls therefore overwrite one
                // element: setSEACTION("a") followed by setSEACTION("b") leaves a single SEACTION
                // whose text is "b".
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SEACTION$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SEACTION$0);
                }
                target.setStringValue(seaction);
            }
        }
        
        /**
         * Sets (as xml) the "SEACTION" element
         */
        public void xsetSEACTION(org.apache.xmlbeans.XmlString seaction)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SEACTION$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SEACTION$0);
                }
                // The value goes in through the typed XmlString form rather than a String, for
                // callers that already hold an XmlString.
                target.set(seaction);
            }
        }
        
        /**
         * Unsets the "SEACTION" element
         */
        public void unsetSEACTION()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only the first SEACTION (index 0) is removed; any others added through the store
                // stay in place.
                get_store().remove_element(SEACTION$0, 0);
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
                // ERROR is a complex Error type, so unlike SEACTION it has no text getter or xget
                // variant; the child object is returned as found.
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
                // Presence test for ERROR, independent of whether SEACTION is also present.
                return get_store().count_elements(ERROR$2) != 0;
            }
        }
        
        /**
         * Sets the "ERROR" element
         */
        public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error)
        {
            // Singleton mode at index 0 means the first ERROR child is the one set, not a new
            // appended one.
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
                // Appends a fresh, empty Error child for the caller to fill in; an existing ERROR
                // is left alone, and getERROR still returns the first one.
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
                // Removes the first ERROR child only.
                get_store().remove_element(ERROR$2, 0);
            }
        }
    }
}
