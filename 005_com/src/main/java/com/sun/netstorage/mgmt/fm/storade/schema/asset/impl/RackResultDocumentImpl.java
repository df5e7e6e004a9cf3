/*
 * An XML document type.
 * Localname: RackResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * A document containing one RackResult(@) element.
 *
 * This is a complex type.
 */
public class RackResultDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Takes the schema type of the RackResult document; its single root element is reached through
     * the accessors below.
     */
    public RackResultDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Unqualified name of the root element of this document type.
     */
    private static final javax.xml.namespace.QName RACKRESULT$0 = 
        new javax.xml.namespace.QName("", "RackResult");
    
    
    /**
     * Gets the "RackResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult getRackResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult target = null;
            // Returns the live RackResult root, so changes through it edit this document; null
            // when no root has been added.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult)get_store().find_element_user(RACKRESULT$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "RackResult" element
     */
    public void setRackResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult rackResult)
    {
        // The helper reuses or creates the root at index 0 and copies the argument's content in,
        // leaving the argument detached; locking is left to the helper.
        generatedSetterHelperImpl(rackResult, RACKRESULT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "RackResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult addNewRackResult()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult target = null;
            // Appends without checking for an existing root, returning an empty element for the
            // caller to fill in place.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult)get_store().add_element_user(RACKRESULT$0);
            return target;
        }
    }
    /**
     * An XML RackResult(@).
     *
     * This is a complex type.
     */
    public static class RackResultImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Nested bean for the RackResult element; its four children, all optional, are
         * alarmSummary, INFO, StorageSystem and ALARMS.
         */
        public RackResultImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Element names are unqualified and case sensitive: alarmSummary is lower camel case while
         * INFO and ALARMS are upper case.
         */
        private static final javax.xml.namespace.QName ALARMSUMMARY$0 = 
            new javax.xml.namespace.QName("", "alarmSummary");
        private static final javax.xml.namespace.QName INFO$2 = 
            new javax.xml.namespace.QName("", "INFO");
        private static final javax.xml.namespace.QName STORAGESYSTEM$4 = 
            new javax.xml.namespace.QName("", "StorageSystem");
        /**
         * AlarmSummary and Alarms types come from the schema package, not from asset, while
         * StorageSystem comes from asset.
         */
        private static final javax.xml.namespace.QName ALARMS$6 = 
            new javax.xml.namespace.QName("", "ALARMS");
        
        
        /**
         * Gets the "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary target = null;
                // Returns the live alarmSummary child; null when absent.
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
                // Any count above zero reports true; only the first alarmSummary is reached by the
                // other accessors.
                return get_store().count_elements(ALARMSUMMARY$0) != 0;
            }
        }
        
        /**
         * Sets the "alarmSummary" element
         */
        public void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary)
        {
            // Copies the given summary into the first alarmSummary child, creating it if missing,
            // so there is never more than one after repeated calls.
            generatedSetterHelperImpl(alarmSummary, ALARMSUMMARY$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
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
                // Appends a new empty alarmSummary without checking for an existing one.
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
                // Removes the first alarmSummary; getAlarmSummary returns null afterwards if it
                // was the only one.
                get_store().remove_element(ALARMSUMMARY$0, 0);
            }
        }
        
        /**
         * Gets the "INFO" element
         */
        public java.lang.String getINFO()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // INFO is a plain text child, read through SimpleValue unlike the complex children
                // in this class.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(INFO$2, 0);
                if (target == null)
                {
                    return null;
                }
                // Null only when INFO is missing; an empty INFO yields an empty string.
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "INFO" element
         */
        public org.apache.xmlbeans.XmlString xgetINFO()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(INFO$2, 0);
                // Live XmlString for INFO, so setting it edits the document; null when absent.
                return target;
            }
        }
        
        /**
         * True if has "INFO" element
         */
        public boolean isSetINFO()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence test that reads and creates nothing.
                return get_store().count_elements(INFO$2) != 0;
            }
        }
        
        /**
         * Sets the "INFO" element
         */
        public void setINFO(java.lang.String info)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(INFO$2, 0);
                // The first INFO is updated in place; a new one is appended only when none exists.
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(INFO$2);
                }
                target.setStringValue(info);
            }
        }
        
        /**
         * Sets (as xml) the "INFO" element
         */
        public void xsetINFO(org.apache.xmlbeans.XmlString info)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(INFO$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(INFO$2);
                }
                // Copies the value of the given XmlString into the INFO node rather than attaching
                // the argument.
                target.set(info);
            }
        }
        
        /**
         * Unsets the "INFO" element
         */
        public void unsetINFO()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes only the first INFO element.
                get_store().remove_element(INFO$2, 0);
            }
        }
        
        /**
         * Gets the "StorageSystem" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem getStorageSystem()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem target = null;
                // Returns the live StorageSystem child; null means this rack result carries no
                // storage system.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem)get_store().find_element_user(STORAGESYSTEM$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "StorageSystem" element
         */
        public boolean isSetStorageSystem()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence check for StorageSystem based on the element count.
                return get_store().count_elements(STORAGESYSTEM$4) != 0;
            }
        }
        
        /**
         * Sets the "StorageSystem" element
         */
        public void setStorageSystem(com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem storageSystem)
        {
            // The helper copies the given StorageSystem into the first such child, creating it
            // when missing; the argument stays separate from this document.
            generatedSetterHelperImpl(storageSystem, STORAGESYSTEM$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "StorageSystem" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem addNewStorageSystem()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem target = null;
                // Appends a new empty StorageSystem whether or not one is already present.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem)get_store().add_element_user(STORAGESYSTEM$4);
                return target;
            }
        }
        
        /**
         * Unsets the "StorageSystem" element
         */
        public void unsetStorageSystem()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first StorageSystem child.
                get_store().remove_element(STORAGESYSTEM$4, 0);
            }
        }
        
        /**
         * Gets the "ALARMS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Alarms getALARMS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Alarms target = null;
                // Returns the live ALARMS child, so edits made through it change this result; null
                // when absent.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Alarms)get_store().find_element_user(ALARMS$6, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }
        
        /**
         * True if has "ALARMS" element
         */
        public boolean isSetALARMS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Any count above zero counts as set.
                return get_store().count_elements(ALARMS$6) != 0;
            }
        }
        
        /**
         * Sets the "ALARMS" element
         */
        public void setALARMS(com.sun.netstorage.mgmt.fm.storade.schema.Alarms alarms)
        {
            // Copies the given Alarms into the first ALARMS child, creating it when missing, so
            // the result keeps a single ALARMS.
            generatedSetterHelperImpl(alarms, ALARMS$6, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
        }
        
        /**
         * Appends and returns a new empty "ALARMS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Alarms addNewALARMS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                com.sun.netstorage.mgmt.fm.storade.schema.Alarms target = null;
                // Appends a fresh ALARMS without looking for an existing one; the caller fills the
                // returned object.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Alarms)get_store().add_element_user(ALARMS$6);
                return target;
            }
        }
        
        /**
         * Unsets the "ALARMS" element
         */
        public void unsetALARMS()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first ALARMS element; getALARMS returns null afterwards unless
                // another ALARMS followed it.
                get_store().remove_element(ALARMS$6, 0);
            }
        }
    }
}
