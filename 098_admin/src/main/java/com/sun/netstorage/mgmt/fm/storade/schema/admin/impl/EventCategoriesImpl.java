/*
 * Models an element whose content is a list of VALUE children, with whole-array and indexed access
 * backed by the XMLBeans store from get_store(). Each method takes the monitor() lock and calls
 * check_orphaned() first, so reads and changes run under that lock and only while this object is
 * still attached to its document.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EventCategoriesImpl extends XmlComplexContentImpl implements EventCategories
{
    /**
     * The namespace URI is empty, so only an unqualified child named exactly VALUE matches, and
     * the match is case-sensitive.
     */
    private static final QName VALUE$0 = new QName("", "VALUE");
    
    public EventCategoriesImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gathers every VALUE child in document order into a list, then copies it into an array of
     * exactly that length. With no children the result is a zero-length array rather than null.
     */
    public Value[] getVALUEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(VALUE$0, targetList);
            Value[] result = new Value[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * The store returns null for an index with no child, and that null becomes
     * IndexOutOfBoundsException here. For example, with two VALUE children, i = 2 throws.
     */
    public Value getVALUEArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            target = (Value)get_store().find_element_user(VALUE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    public int sizeOfVALUEArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(VALUE$0);
        }
    }
    
    public void setVALUEArray(Value[] vALUEArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Makes the VALUE children match the given array in count and order.
            arraySetterHelper(vALUEArray, VALUE$0);
        }
    }
    
    /**
     * Only overwrites a child that already exists, so it cannot grow the list. With three
     * children, i = 3 throws, so use addNewVALUE or insertNewVALUE to add one.
     */
    public void setVALUEArray(int i, Value vALUE)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            target = (Value)get_store().find_element_user(VALUE$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(vALUE);
        }
    }
    
    public Value insertNewVALUE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            target = (Value)get_store().insert_element_user(VALUE$0, i);
            return target;
        }
    }
    
    public Value addNewVALUE()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            target = (Value)get_store().add_element_user(VALUE$0);
            return target;
        }
    }
    
    /**
     * Children after index i shift down by one, so a loop that removes by ascending index skips
     * every other element.
     */
    public void removeVALUE(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(VALUE$0, i);
        }
    }
}
