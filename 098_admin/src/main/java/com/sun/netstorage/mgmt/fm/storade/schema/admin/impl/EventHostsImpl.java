/*
 * Holds a list of VALUE children, with whole-array and indexed reads, writes, inserts and removals
 * carried out on the XMLBeans store. Every method first locks monitor() and then calls
 * check_orphaned(), so no store access happens without the lock or after the object has been
 * detached from its document.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EventHostsImpl extends XmlComplexContentImpl implements EventHosts
{
    /**
     * This unqualified, case-sensitive name selects the VALUE children.
     */
    private static final QName VALUE$0 = new QName("", "VALUE");
    
    public EventHostsImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Builds a new array sized to the current count of VALUE children, in document order. If there
     * are no children it returns an empty array, so callers never need a null check.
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
     * An index with no matching child comes back from the store as null and is raised as
     * IndexOutOfBoundsException. For example, on an empty list i = 0 throws.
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
            // Replaces the VALUE children so that their number and order follow the given array.
            arraySetterHelper(vALUEArray, VALUE$0);
        }
    }
    
    /**
     * Can only overwrite an existing child, since a missing index throws before set() is reached.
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
    
    /**
     * Puts a new empty VALUE at position i and moves later children up by one. Inserting at 1 into
     * [a, b] gives [a, new, b].
     */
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
     * Later indices drop by one after the removal, so an index read before this call may no longer
     * point at the same element.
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
