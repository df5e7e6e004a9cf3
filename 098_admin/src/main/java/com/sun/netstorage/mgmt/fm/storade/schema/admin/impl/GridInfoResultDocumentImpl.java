/*
 * Wraps a GridInfoResult XML document as typed objects: the document holds a GridInfoResult
 * element, and that element holds one GRIDINFO child and one alarmSummary child. Every accessor
 * locks the object's monitor, checks that the object is still attached, and then reads or changes
 * children in the XMLBeans store by element name. Getters return null for a missing child, setters
 * overwrite the first match or create it, and addNew methods append without checking what is
 * already there.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

/**
 * A document containing one GridInfoResult(@) element.
 *
 * This is a complex type.
 */
public class GridInfoResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument
{
    
    /**
     * Binds the document object to its schema type; no other state is kept here.
     */
    public GridInfoResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Unqualified root name, matched with an empty namespace URI.
     */
    private static final javax.xml.namespace.QName GRIDINFORESULT$0 = 
        new javax.xml.namespace.QName("", "GridInfoResult");
    
    
    /**
     * Gets the "GridInfoResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult getGridInfoResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult target = null;
            // Only the first GridInfoResult child is read.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult)get_store().find_element_user(GRIDINFORESULT$0, 0);
            // A document without the element yields null, so callers must check before they
            // descend.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "GridInfoResult" element
     */
    public void setGridInfoResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult gridInfoResult)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult target = null;
            // Reuses an existing GridInfoResult so repeated sets overwrite it.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult)get_store().find_element_user(GRIDINFORESULT$0, 0);
            if (target == null)
            {
                // Creates the element on first use, e.g. on an empty document.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult)get_store().add_element_user(GRIDINFORESULT$0);
            }
            // Replaces the element's content with that of the argument.
            target.set(gridInfoResult);
        }
    }
    
    /**
     * Appends and returns a new empty "GridInfoResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult addNewGridInfoResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult target = null;
            // Appends unconditionally; after two calls getGridInfoResult still returns the first
            // element.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult)get_store().add_element_user(GRIDINFORESULT$0);
            return target;
        }
    }
    /**
     * An XML GridInfoResult(@).
     *
     * This is a complex type.
     */
    public static class GridInfoResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfoResultDocument.GridInfoResult
    {
        
        /**
         * Binds the inner element to its schema type through the base class.
         */
        public GridInfoResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Both child names have an empty namespace URI, so only unqualified GRIDINFO and
         * alarmSummary children match.
         */
        private static final javax.xml.namespace.QName GRIDINFO$0 = 
            new javax.xml.namespace.QName("", "GRIDINFO");
        private static final javax.xml.namespace.QName ALARMSUMMARY$2 = 
            new javax.xml.namespace.QName("", "alarmSummary");
        
        
        /**
         * Gets the "GRIDINFO" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo getGRIDINFO()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo target = null;
                // Reads the first GRIDINFO child, or returns null if there is none.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo)get_store().find_element_user(GRIDINFO$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * Sets the "GRIDINFO" element
         */
        public void setGRIDINFO(com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo gridinfo)
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo target = null;
                // Find-or-create keeps a single GRIDINFO when only setters are used.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo)get_store().find_element_user(GRIDINFO$0, 0);
                if (target == null)
                {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo)get_store().add_element_user(GRIDINFO$0);
                }
                // Copies all six GridInfo fields of the argument into this GRIDINFO element by
                // replacing its content.
                target.set(gridinfo);
            }
        }
        
        /**
         * Appends and returns a new empty "GRIDINFO" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo addNewGRIDINFO()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo target = null;
                // Adds a new empty GRIDINFO after any existing one, whose fields are then set
                // through the GridInfo accessors.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.admin.GridInfo)get_store().add_element_user(GRIDINFO$0);
                return target;
            }
        }
        
        /**
         * Gets the "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // Reads the first alarmSummary child only; null if it is missing.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().find_element_user(ALARMSUMMARY$2, 0);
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
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().find_element_user(ALARMSUMMARY$2, 0);
                if (target == null)
                {
                    // Creates alarmSummary only when the lookup above found none.
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$2);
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
                // Appends another alarmSummary, so getAlarmSummary returns the earliest one.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary)get_store().add_element_user(ALARMSUMMARY$2);
                return target;
            }
        }
    }
}
