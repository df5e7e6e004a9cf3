/*
 * XML Type:  storageSystem
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML storageSystem(@).
 *
 * This is a complex type.
 */
public class StorageSystemImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type passed in goes to the XmlBeans base class, which binds this instance to it;
     * the backing store that every accessor below reads and writes is reached through get_store(),
     * not set up here.
     */
    public StorageSystemImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each QName keys one child element in the store; the empty namespace URI means the element is
     * matched by its local name alone, so the case of "SUMMARY" must match exactly.
     */
    private static final javax.xml.namespace.QName SUMMARY$0 = 
        new javax.xml.namespace.QName("", "SUMMARY");
    private static final javax.xml.namespace.QName SYSTEMID$2 = 
        new javax.xml.namespace.QName("", "SystemID");
    private static final javax.xml.namespace.QName RACK$4 = 
        new javax.xml.namespace.QName("", "Rack");
    
    
    /**
     * Gets the "SUMMARY" element
     */
    public java.lang.String getSUMMARY()
    {
        // Each accessor locks the store's monitor and calls check_orphaned before touching the
        // store, so a bean cut loose from its document fails at once instead of reading stale
        // data.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_element_user with index 0 returns the first SUMMARY child or null when there is
            // none; the null branch turns an absent element into a null string rather than an
            // empty one.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUMMARY$0, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "SUMMARY" element
     */
    public org.apache.xmlbeans.XmlString xgetSUMMARY()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Hands back the live XmlString node, or null when SUMMARY is absent; edits made
            // through that node go straight into this document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SUMMARY$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "SUMMARY" element
     */
    public boolean isSetSUMMARY()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts SUMMARY children rather than reading one, so an element that is present but
            // has empty text still reports true.
            return get_store().count_elements(SUMMARY$0) != 0;
        }
    }
    
    /**
     * Sets the "SUMMARY" element
     */
    public void setSUMMARY(java.lang.String summary)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the first SUMMARY child when present and appends one only when absent, so
            // calling the setter twice overwrites one element instead of creating two.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SUMMARY$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SUMMARY$0);
            }
            target.setStringValue(summary);
        }
    }
    
    /**
     * Sets (as xml) the "SUMMARY" element
     */
    public void xsetSUMMARY(org.apache.xmlbeans.XmlString summary)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SUMMARY$0, 0);
            if (target == null)
            {
                // Same find-or-append step as setSUMMARY, but set then copies the given
                // XmlString's value into the element rather than a plain string.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SUMMARY$0);
            }
            target.set(summary);
        }
    }
    
    /**
     * Unsets the "SUMMARY" element
     */
    public void unsetSUMMARY()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first SUMMARY child, at index 0.
            get_store().remove_element(SUMMARY$0, 0);
        }
    }
    
    /**
     * Gets the "SystemID" element
     */
    public java.lang.String getSystemID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as getSUMMARY: a missing SystemID gives null, not an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SYSTEMID$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "SystemID" element
     */
    public org.apache.xmlbeans.XmlString xgetSystemID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SYSTEMID$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "SystemID" element
     */
    public boolean isSetSystemID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SYSTEMID$2) != 0;
        }
    }
    
    /**
     * Sets the "SystemID" element
     */
    public void setSystemID(java.lang.String systemID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SYSTEMID$2, 0);
            if (target == null)
            {
                // An absent SystemID is appended after any children already in the store.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SYSTEMID$2);
            }
            target.setStringValue(systemID);
        }
    }
    
    /**
     * Sets (as xml) the "SystemID" element
     */
    public void xsetSystemID(org.apache.xmlbeans.XmlString systemID)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SYSTEMID$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SYSTEMID$2);
            }
            target.set(systemID);
        }
    }
    
    /**
     * Unsets the "SystemID" element
     */
    public void unsetSystemID()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(SYSTEMID$2, 0);
        }
    }
    
    /**
     * Gets array of all "Rack" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack[] getRackArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // find_all_element_users adds every Rack child, in document order, to targetList; the
            // array is sized from that list so toArray fills it exactly, and with no racks the
            // result is a zero-length array, never null.
            get_store().find_all_element_users(RACK$4, targetList);
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack[] result = new com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "Rack" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack getRackArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack target = null;
            // Unlike the single-element getters, a missing ith Rack throws
            // IndexOutOfBoundsException instead of returning null; with three racks, i = 3 throws.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)get_store().find_element_user(RACK$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "Rack" element
     */
    public int sizeOfRackArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Valid indexes for getRackArray(int), setRackArray(int, Rack) and removeRack run from
            // 0 to this count minus one.
            return get_store().count_elements(RACK$4);
        }
    }
    
    /**
     * Sets array of all "Rack" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setRackArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack[] rackArray)
    {
        check_orphaned();
        // Passes the whole array to the base-class helper, which makes the Rack children match its
        // entries; no monitor block is taken in this method.
        arraySetterHelper(rackArray, RACK$4);
    }
    
    /**
     * Sets ith "Rack" element
     */
    public void setRackArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack rack)
    {
        // The array-item kind makes the base-class helper write into the existing ith Rack rather
        // than append a new one; this method takes no monitor block and makes no check_orphaned
        // call of its own.
        generatedSetterHelperImpl(rack, RACK$4, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Rack" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack insertNewRack(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack target = null;
            // The new empty Rack lands at position i and racks that were at i and above move up by
            // one; with racks at 0 and 1, insertNewRack(1) puts the new one at 1 and the old
            // second rack at 2.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)get_store().insert_element_user(RACK$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Rack" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack addNewRack()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack target = null;
            // The new Rack goes after all existing racks, so afterwards its index is
            // sizeOfRackArray() minus one.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack)get_store().add_element_user(RACK$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "Rack" element
     */
    public void removeRack(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Racks after i shift down by one; removing index 0 of three leaves the former 1 and 2
            // at indexes 0 and 1.
            get_store().remove_element(RACK$4, i);
        }
    }
}
