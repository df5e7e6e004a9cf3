/*
 * XML Type:  componentContent
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML componentContent(@).
 *
 * This is a complex type.
 */
public class ComponentContentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent
{
    private static final long serialVersionUID = 1L;
    
    public ComponentContentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name of the repeating child element, unqualified; every array method below works on the
     * children with this name.
     */
    private static final javax.xml.namespace.QName VALUE$0 = 
        new javax.xml.namespace.QName("", "Value");
    
    
    /**
     * Gets array of all "Value" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value[] getValueArray()
    {
        // Holding the monitor for the whole collect-and-copy keeps the snapshot consistent with
        // one state of the store.
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The store appends each matching child to the list in document order.
            get_store().find_all_element_users(VALUE$0, targetList);
            // The array is sized to the matches found; with three "Value" children it has length
            // 3, and with none it is an empty array rather than null.
            com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value[] result = new com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value[targetList.size()];
            // The array is a fresh snapshot, but each entry is the live element, so edits through
            // an entry change the document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "Value" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value getValueArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value target = null;
            // Looks up the child at position i counted among "Value" elements only, zero-based.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value)get_store().find_element_user(VALUE$0, i);
            if (target == null)
            {
                // A missing element at i, e.g. i = 3 when only three values exist, is reported as
                // out of bounds rather than null.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "Value" element
     */
    public int sizeOfValueArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only "Value" children; valid indexes for the indexed methods are 0 up to this
            // count minus one.
            return get_store().count_elements(VALUE$0);
        }
    }
    
    /**
     * Sets array of all "Value" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setValueArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value[] valueArray)
    {
        // The orphan check runs before the helper, so a detached object fails before any child is
        // replaced.
        check_orphaned();
        // The helper replaces the "Value" children so their count matches the array and each holds
        // a copy of the matching entry.
        arraySetterHelper(valueArray, VALUE$0);
    }
    
    /**
     * Sets ith "Value" element
     */
    public void setValueArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value value)
    {
        // Copies the given value into the existing child at index i; the helper does its own
        // locking.
        generatedSetterHelperImpl(value, VALUE$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Value" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value insertNewValue(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value target = null;
            // Existing children from index i shift up by one: with three values, inserting at 1
            // puts the new one at 1 and moves the old 1 and 2 to 2 and 3.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value)get_store().insert_element_user(VALUE$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Value" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value addNewValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value target = null;
            // The new empty element becomes the last "Value" child, at index equal to the previous
            // count.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value)get_store().add_element_user(VALUE$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "Value" element
     */
    public void removeValue(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later children shift down by one, so removing index 0 of three leaves the old 1 and
            // 2 at 0 and 1.
            get_store().remove_element(VALUE$0, i);
        }
    }
    /**
     * An XML Value(@).
     *
     * This is an atomic type that is a restriction of com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent$Value.
     */
    public static class ValueImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * The public constructor passes true to the string-holder base; the protected one lets a
         * subclass choose.
         */
        public ValueImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType, true);
        }
        
        protected ValueImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
        {
            super(sType, b);
        }
        
        /**
         * Each Value element carries its text in the base class and this optional ID attribute
         * alongside it.
         */
        private static final javax.xml.namespace.QName ID$0 = 
            new javax.xml.namespace.QName("", "ID");
        
        
        /**
         * Gets the "ID" attribute
         */
        public java.lang.String getID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // An absent attribute gives null, which getID passes on.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "ID" attribute
         */
        public org.apache.xmlbeans.XmlString xgetID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the live typed attribute, or null when absent.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$0);
                return target;
            }
        }
        
        /**
         * True if has "ID" attribute
         */
        public boolean isSetID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Present means set, whatever its text.
                return get_store().find_attribute_user(ID$0) != null;
            }
        }
        
        /**
         * Sets the "ID" attribute
         */
        public void setID(java.lang.String id)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Looking up first means repeated calls update the one attribute instead of adding
                // another.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ID$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ID$0);
                }
                // Replaces any earlier ID text on this Value element.
                target.setStringValue(id);
            }
        }
        
        /**
         * Sets (as xml) the "ID" attribute
         */
        public void xsetID(org.apache.xmlbeans.XmlString id)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(ID$0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(ID$0);
                }
                // Copies the value of the argument; the argument stays unattached.
                target.set(id);
            }
        }
        
        /**
         * Unsets the "ID" attribute
         */
        public void unsetID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Afterwards isSetID is false and getID returns null.
                get_store().remove_attribute(ID$0);
            }
        }
    }
}
