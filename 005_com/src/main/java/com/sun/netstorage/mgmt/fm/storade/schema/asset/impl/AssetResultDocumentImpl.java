/*
 * An XML document type.
 * Localname: AssetResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * A document containing one AssetResult(@) element.
 *
 * This is a complex type.
 */
public class AssetResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument
{
    private static final long serialVersionUID = 1L;
    
    public AssetResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name of the document's root element, in the empty namespace, so only an unqualified
     * AssetResult element matches.
     */
    private static final javax.xml.namespace.QName ASSETRESULT$0 = 
        new javax.xml.namespace.QName("", "AssetResult");
    
    
    /**
     * Gets the "AssetResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult getAssetResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult target = null;
            // Index 0 reads the root element; a newly created document has none yet, which gives
            // null.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult)get_store().find_element_user(ASSETRESULT$0, 0);
            if (target == null)
            {
                // Callers must check for null before reading alarm or report data through the
                // root.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "AssetResult" element
     */
    public void setAssetResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult assetResult)
    {
        // The helper takes the lock itself and copies the given AssetResult into the root slot,
        // creating the root if the document is still empty; the argument stays separate from the
        // document.
        generatedSetterHelperImpl(assetResult, ASSETRESULT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "AssetResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult addNewAssetResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult target = null;
            // On a fresh document this creates the root, and the caller then fills it through the
            // returned live object.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult)get_store().add_element_user(ASSETRESULT$0);
            return target;
        }
    }
    /**
     * An XML AssetResult(@).
     *
     * This is a complex type.
     */
    public static class AssetResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * XMLBeans creates one of these for each AssetResult element; being a static nested class,
         * it needs no enclosing document object.
         */
        public AssetResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Both child names are unqualified; "alarmSummary" carries a type from the parent schema
         * package while "Report" carries the asset report type.
         */
        private static final javax.xml.namespace.QName ALARMSUMMARY$0 = 
            new javax.xml.namespace.QName("", "alarmSummary");
        private static final javax.xml.namespace.QName REPORT$2 = 
            new javax.xml.namespace.QName("", "Report");
        
        
        /**
         * Gets the "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary()
        {
            // The monitor comes from the backing store, so accessors on this element and on the
            // enclosing document take the same lock.
            synchronized (monitor())
            {
                // Rejects use after this element has been removed from its document, since its
                // store would no longer reflect the XML.
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // Reads the first "alarmSummary" child only; a result with no summary gives null.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "alarmSummary" element
         */
        public boolean isSetAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True as soon as one "alarmSummary" child exists, judged by count rather than by
                // lookup.
                return get_store().count_elements(ALARMSUMMARY$0) != 0;
            }
        }
        
        /**
         * Sets the "alarmSummary" element
         */
        public void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary comSunNetstorageMgmtFmStoradeSchemaAlarmSummary)
        {
            // Copies the given summary into slot 0, creating the child when absent, so later edits
            // to the argument do not reach this document.
            generatedSetterHelperImpl(comSunNetstorageMgmtFmStoradeSchemaAlarmSummary, ALARMSUMMARY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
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
                // The new summary starts empty and is already in the document, so callers populate
                // it in place.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }
        
        /**
         * Unsets the "alarmSummary" element
         */
        public void unsetAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first "alarmSummary" child; afterwards getAlarmSummary returns null
                // when no other summary follows it.
                get_store().remove_element(ALARMSUMMARY$0, 0);
            }
        }
        
        /**
         * Gets the "Report" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport getReport()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport target = null;
                // Returns the live first "Report" child, or null when the result carries no
                // report.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport)get_store().find_element_user(REPORT$2, 0);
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
                // A count of zero means no report, so this stays in step with getReport returning
                // null.
                return get_store().count_elements(REPORT$2) != 0;
            }
        }
        
        /**
         * Sets the "Report" element
         */
        public void setReport(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport report)
        {
            // Copies the given report into the single "Report" slot at index 0; the helper locks
            // and creates the slot as needed.
            generatedSetterHelperImpl(report, REPORT$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "Report" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport addNewReport()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport target = null;
                // The empty report returned here is already attached; its ID and Content are added
                // through its own setters.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport)get_store().add_element_user(REPORT$2);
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
                // Drops the first "Report" child together with its content and ID attribute.
                get_store().remove_element(REPORT$2, 0);
            }
        }
    }
}
