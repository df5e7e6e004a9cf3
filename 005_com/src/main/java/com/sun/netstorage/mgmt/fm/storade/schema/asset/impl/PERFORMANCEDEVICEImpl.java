/*
 * XML Type:  performanceDevice
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML performanceDevice(@).
 *
 * This is a complex type.
 */
public class PERFORMANCEDEVICEImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE
{
    private static final long serialVersionUID = 1L;
    
    public PERFORMANCEDEVICEImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * HOUR children are matched by this exact uppercase local name with no namespace; since XML
     * names are case-sensitive, an hour element spelled otherwise is not counted.
     */
    private static final javax.xml.namespace.QName HOUR$0 = 
        new javax.xml.namespace.QName("", "HOUR");
    /**
     * Key of the lowercase name attribute, also unqualified.
     */
    private static final javax.xml.namespace.QName NAME$2 = 
        new javax.xml.namespace.QName("", "name");
    
    
    /**
     * Gets array of all "HOUR" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR[] getHOURArray()
    {
        synchronized (monitor())
        {
            // Fails fast when this device node has been removed from its document, before touching
            // the store.
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Gathers the HOUR children in document order; the array made from them is a fresh
            // snapshot, so adding an hour afterwards does not grow it.
            get_store().find_all_element_users(HOUR$0, targetList);
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR[] result = new com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR[targetList.size()];
            // toArray fills the presized array in place, so a device with no hours yields an empty
            // array, not null.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "HOUR" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR getHOURArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR target = null;
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR)get_store().find_element_user(HOUR$0, i);
            // Turns the store's null for a missing index into an IndexOutOfBoundsException; with
            // four HOUR children the valid indexes are 0 to 3.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "HOUR" element
     */
    public int sizeOfHOURArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts HOUR children in the store directly, without building the array that
            // getHOURArray makes.
            return get_store().count_elements(HOUR$0);
        }
    }
    
    /**
     * Sets array of all "HOUR" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setHOURArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR[] hourArray)
    {
        check_orphaned();
        // Replaces the HOUR children with the array's entries in order; an empty array leaves the
        // device with no hours.
        arraySetterHelper(hourArray, HOUR$0);
    }
    
    /**
     * Sets ith "HOUR" element
     */
    public void setHOURArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR hour)
    {
        // The array-item kind overwrites an existing HOUR at index i and does not create a missing
        // one, so i must be below sizeOfHOURArray.
        generatedSetterHelperImpl(hour, HOUR$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "HOUR" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR insertNewHOUR(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR target = null;
            // Inserts before the current ith HOUR; with hours at 0, 1 and 2, inserting at 1 moves
            // the old 1 and 2 to 2 and 3.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR)get_store().insert_element_user(HOUR$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "HOUR" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR addNewHOUR()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR target = null;
            // Appends after the last HOUR, so with n hours the new one gets index n.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR)get_store().add_element_user(HOUR$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "HOUR" element
     */
    public void removeHOUR(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later HOUR children shift down one index, so removing several by ascending index
            // needs the index adjusted after each call.
            get_store().remove_element(HOUR$0, i);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$2);
            // An absent name attribute reads as null, the same absence isSetName reports.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the attribute bound to the document, or null; setting a value on it changes
            // this device's name.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$2);
            return target;
        }
    }
    
    /**
     * True if has "name" attribute
     */
    public boolean isSetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks presence only; an attribute set to an empty string still counts as set.
            return get_store().find_attribute_user(NAME$2) != null;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$2);
            // Creates the name attribute only when missing, so repeated calls keep a single
            // attribute.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$2);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$2);
            // Same find-or-add step as setName, taking a typed XmlString.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$2);
            }
            target.set(name);
        }
    }
    
    /**
     * Unsets the "name" attribute
     */
    public void unsetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getName and xgetName return null until a name is set again.
            get_store().remove_attribute(NAME$2);
        }
    }
}
