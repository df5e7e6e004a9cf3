/*
 * Represents a list of VALUE children and gives whole-array and indexed read, replace, insert and
 * remove operations on it through the XMLBeans store. Each method holds the monitor() lock and
 * starts with check_orphaned(), which keeps store access serialised and stops it once the object
 * is no longer part of a document.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventSeverities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EventSeveritiesImpl extends XmlComplexContentImpl implements EventSeverities
{
    /**
     * This is the exact, unqualified element name of each entry in the list.
     */
    private static final QName VALUE$0 = new QName("", "VALUE");
    
    public EventSeveritiesImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The returned array is created here with the same length as the child list, so it is empty
     * rather than null when there are no children.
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
     * Turns the store's null for an absent position into IndexOutOfBoundsException. With one
     * child, any i other than 0 finds nothing.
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
    
    /**
     * Returns the number of VALUE children currently in the store.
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
     * Brings the VALUE children into line with the array, one child per array entry and in the
     * same order.
     */
    public void setVALUEArray(Value[] vALUEArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(vALUEArray, VALUE$0);
        }
    }
    
    /**
     * This setter needs an existing child at i, and there set() copies vALUE's content into it.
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
     * Inserts a new empty child at i, and the children that were at i and after it each move up
     * one place.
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
    
    /**
     * Appends an empty VALUE at the end of the list and returns it for filling.
     */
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
     * Deletes the child at i. Every later child then has an index one lower than before.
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
