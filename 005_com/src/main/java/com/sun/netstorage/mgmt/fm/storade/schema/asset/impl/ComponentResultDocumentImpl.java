/*
 * An XML document type.
 * Localname: ComponentResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * A document containing one ComponentResult(@) element.
 *
 * This is a complex type.
 */
public class ComponentResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument
{
    private static final long serialVersionUID = 1L;
    
    public ComponentResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Binds the document object to its schema type; the XmlBeans type system creates it when a
        // document is parsed or made new.
        super(sType);
    }
    
    /**
     * Root element name, matched with an empty namespace URI, so a namespaced ComponentResult root
     * is not found.
     */
    private static final javax.xml.namespace.QName COMPONENTRESULT$0 = 
        new javax.xml.namespace.QName("", "ComponentResult");
    
    
    /**
     * Gets the "ComponentResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult getComponentResult()
    {
        // Locks the monitor shared by the whole tree, so this read does not interleave with a
        // writer on another thread.
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult target = null;
            // Reads the root at index 0, the first ComponentResult child of the document.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult)get_store().find_element_user(COMPONENTRESULT$0, 0);
            // A document with no root yet reads as null, for example one just created before
            // addNewComponentResult is called.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ComponentResult" element
     */
    public void setComponentResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult componentResult)
    {
        // The singleton kind overwrites the existing root's content, or adds the root when the
        // document is empty.
        generatedSetterHelperImpl(componentResult, COMPONENTRESULT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "ComponentResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult addNewComponentResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult target = null;
            // Appends a new empty root without checking for one already present;
            // getComponentResult keeps returning the first one.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult)get_store().add_element_user(COMPONENTRESULT$0);
            return target;
        }
    }
    /**
     * An XML ComponentResult(@).
     *
     * This is a complex type.
     */
    public static class ComponentResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult
    {
        private static final long serialVersionUID = 1L;
        
        public ComponentResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            // Constructed by the XmlBeans type system for the ComponentResult element, whose only
            // child handled here is the optional Report.
            super(sType);
        }
        
        /**
         * Report child name in no namespace; only the first Report is used by the accessors below.
         */
        private static final javax.xml.namespace.QName REPORT$0 = 
            new javax.xml.namespace.QName("", "Report");
        
        
        /**
         * Gets the "Report" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport getReport()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport target = null;
                // Reads the first Report child, or gives null below when none exists.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport)get_store().find_element_user(REPORT$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "Report" element
         */
        public boolean isSetReport()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True when at least one Report child is present.
                return get_store().count_elements(REPORT$0) != 0;
            }
        }
        
        /**
         * Sets the "Report" element
         */
        public void setReport(com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport report)
        {
            // Sets the first Report child from the given report, creating it if absent, so this
            // path keeps a single Report.
            generatedSetterHelperImpl(report, REPORT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "Report" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport addNewReport()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport target = null;
                // Appends unconditionally; if a Report already exists, getReport keeps returning
                // the earlier one.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport)get_store().add_element_user(REPORT$0);
                return target;
            }
        }
        
        /**
         * Unsets the "Report" element
         */
        public void unsetReport()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the first Report; isSetReport is then false unless a second one had
                // been appended.
                get_store().remove_element(REPORT$0, 0);
            }
        }
    }
}
