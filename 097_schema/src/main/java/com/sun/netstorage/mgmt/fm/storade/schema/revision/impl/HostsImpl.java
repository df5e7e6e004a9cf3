/*
 * Holds and edits the repeated VALUE children of a Hosts element, each of the shared Value type,
 * in the XmlBeans store behind this object. Every method locks the document monitor and then calls
 * check_orphaned, so an object detached from its document fails before the store is touched. Only
 * after that does it read, count, replace, insert or remove VALUE children by their QName.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Hosts element.
 *
 * This is a complex type.
 */
public class HostsImpl extends XmlComplexContentImpl implements com.sun.netstorage.mgmt.fm.storade.schema.revision.Hosts
{
    /**
     * VALUE children carry no namespace, so only elements named VALUE with an empty namespace URI
     * are matched.
     */
    private static final QName VALUE$0 = new QName("", "VALUE");
    
    /**
     * The loader supplies the schema type; the superclass keeps it for the store.
     */
    public HostsImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets array of all "VALUE" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value[] getVALUEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List xgetlist = new java.util.ArrayList();
            // Collects every VALUE child in document order, then copies the list into a typed
            // array of the same size; with no VALUE children the result is a zero-length array,
            // not null.
            get_store().find_all_element_users(VALUE$0, xgetlist);
            com.sun.netstorage.mgmt.fm.storade.schema.Value[] result =
                new com.sun.netstorage.mgmt.fm.storade.schema.Value[xgetlist.size()];
            xgetlist.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "VALUE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value getVALUEArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.Value xgetObject = null;
            xgetObject = (com.sun.netstorage.mgmt.fm.storade.schema.Value) get_store().find_element_user(VALUE$0, i);
            // The store gives null for an index past the last VALUE, for example i = 2 when two
            // exist, and that is turned into IndexOutOfBoundsException.
            if (xgetObject == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return xgetObject;
        }
    }
    
    /**
     * Returns number of "VALUE" element
     */
    public int sizeOfVALUEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(VALUE$0);
        }
    }
    
    /**
     * Sets array of all "VALUE" element
     */
    public void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] vAlUEArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole VALUE sequence with the array contents, adding or removing
            // children so the count matches the array length.
            arraySetterHelper(vAlUEArray, VALUE$0);
        }
    }
    
    /**
     * Sets ith "VALUE" element
     */
    public void setVALUEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.Value vAlUE)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.Value xgetObject = null;
            xgetObject = (com.sun.netstorage.mgmt.fm.storade.schema.Value) get_store().find_element_user(VALUE$0, i);
            if (xgetObject == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Writes the given value into the existing i-th child in place instead of replacing
            // the node, so the number of VALUE children does not change.
            xgetObject.set(vAlUE);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value insertNewVALUE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
            // Inserts before the current i-th VALUE; with three children, insertNewVALUE(0) moves
            // the old ones to indices 1 to 3.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.Value) get_store().insert_element_user(VALUE$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "VALUE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value addNewVALUE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.sun.netstorage.mgmt.fm.storade.schema.Value target = null;
            // Appends after the last VALUE, so sizeOfVALUEArray grows by one and the new element
            // has the highest index.
            target = (com.sun.netstorage.mgmt.fm.storade.schema.Value) get_store().add_element_user(VALUE$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "VALUE" element
     */
    public void removeVALUE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later VALUE children move down one index after the removal.
            get_store().remove_element(VALUE$0, i);
        }
    }
}
