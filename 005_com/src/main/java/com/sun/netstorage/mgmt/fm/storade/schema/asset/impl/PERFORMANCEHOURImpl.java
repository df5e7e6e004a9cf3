/*
 * XML Type:  performanceHour
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;
/**
 * An XML performanceHour(@).
 *
 * This is a complex type.
 */
public class PERFORMANCEHOURImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR
{
    private static final long serialVersionUID = 1L;
    
    public PERFORMANCEHOURImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Binds the hour object to its schema type through the XmlBeans base class.
        super(sType);
    }
    
    /**
     * Unit children are matched by this capitalized local name in no namespace; XML names are
     * case-sensitive, so a unit element would not match.
     */
    private static final javax.xml.namespace.QName UNIT$0 = 
        new javax.xml.namespace.QName("", "Unit");
    /**
     * Key of the lowercase value attribute of the hour; it is an attribute here, not a child
     * element.
     */
    private static final javax.xml.namespace.QName VALUE$2 = 
        new javax.xml.namespace.QName("", "value");
    
    
    /**
     * Gets array of all "Unit" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT[] getUnitArray()
    {
        // Holds the tree-wide monitor for the whole collection, so another thread cannot change
        // the Unit list partway through.
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects Unit children in document order into a new list, which is then copied into
            // a typed array of the same length.
            get_store().find_all_element_users(UNIT$0, targetList);
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT[] result = new com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "Unit" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT getUnitArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT target = null;
            // Counts i among Unit children only, skipping any other children that sit between
            // them.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT)get_store().find_element_user(UNIT$0, i);
            // Null from the store means no Unit at index i, which is reported as
            // IndexOutOfBoundsException.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "Unit" element
     */
    public int sizeOfUnitArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The count bounds the valid indexes for getUnitArray, setUnitArray with an index, and
            // removeUnit: 0 to count minus one.
            return get_store().count_elements(UNIT$0);
        }
    }
    
    /**
     * Sets array of all "Unit" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setUnitArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT[] unitArray)
    {
        check_orphaned();
        // Makes the Unit children match the given array in order, adding or removing elements as
        // needed.
        arraySetterHelper(unitArray, UNIT$0);
    }
    
    /**
     * Sets ith "Unit" element
     */
    public void setUnitArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT unit)
    {
        // The array-item kind overwrites the Unit already at index i and does not append, so an
        // index equal to the count is out of range here.
        generatedSetterHelperImpl(unit, UNIT$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Unit" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT insertNewUnit(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT target = null;
            // The new empty Unit goes before the current ith one; inserting at index 0 makes it
            // the first Unit.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT)get_store().insert_element_user(UNIT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Unit" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT addNewUnit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT target = null;
            // Appends after the last Unit; for an hour with two units the new one is index 2.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT)get_store().add_element_user(UNIT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "Unit" element
     */
    public void removeUnit(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Units after index i each move down one place.
            get_store().remove_element(UNIT$0, i);
        }
    }
    
    /**
     * Gets the "value" attribute
     */
    public java.lang.String getValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$2);
            // A missing value attribute returns null, not an empty string, so callers can tell
            // unset from empty.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "value" attribute
     */
    public org.apache.xmlbeans.XmlString xgetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null when unset; otherwise the attribute object is bound to the document, so writes
            // through it change this hour.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$2);
            return target;
        }
    }
    
    /**
     * True if has "value" attribute
     */
    public boolean isSetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks presence only; an empty value attribute still counts as set.
            return get_store().find_attribute_user(VALUE$2) != null;
        }
    }
    
    /**
     * Sets the "value" attribute
     */
    public void setValue(java.lang.String value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$2);
            // Adds the attribute only on first set; later calls overwrite that same attribute.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VALUE$2);
            }
            target.setStringValue(value);
        }
    }
    
    /**
     * Sets (as xml) the "value" attribute
     */
    public void xsetValue(org.apache.xmlbeans.XmlString value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$2);
            // Same find-or-add step as setValue, for a typed XmlString argument.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VALUE$2);
            }
            target.set(value);
        }
    }
    
    /**
     * Unsets the "value" attribute
     */
    public void unsetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, isSetValue is false and getValue and xgetValue return null.
            get_store().remove_attribute(VALUE$2);
        }
    }
}
