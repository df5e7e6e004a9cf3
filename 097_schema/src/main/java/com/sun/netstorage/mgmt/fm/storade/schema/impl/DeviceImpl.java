/*
 * Holds the repeated VALUE children of an element as a list of Value objects in the XmlBeans
 * store. The uppercase tag is matched exactly and in no namespace, so a lowercase value tag is not
 * counted. Every call locks monitor() and calls check_orphaned() first, then reads, counts,
 * replaces, inserts, appends or removes children by their index among VALUE elements only.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Device;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DeviceImpl extends XmlComplexContentImpl implements Device {
    private static final QName VALUE$0 = new QName("", "VALUE");

    public DeviceImpl(SchemaType sType) {
        super(sType);
    }

    
    /**
     * Returns a new array sized from the list filled by find_all_element_users. Adding or removing
     * VALUE children later does not change an array already returned.
     */
    public Value[] getVALUEArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(VALUE$0, targetList);
            Value[] result = new Value[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    
    /**
     * With two VALUE children, index 1 returns the second one and index 2 throws
     * IndexOutOfBoundsException.
     */
    public Value getVALUEArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target = (Value) get_store().find_element_user(VALUE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    
    /**
     * count_elements counts only VALUE children, so other child elements never affect the result.
     */
    public int sizeOfVALUEArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(VALUE$0);
        }
    }

    
    public void setVALUEArray(Value[] valueArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(valueArray, VALUE$0);
        }
    }

    
    /**
     * Copies the given Value's content into the existing child at i instead of inserting the
     * argument, so the index must already exist.
     */
    public void setVALUEArray(int i, Value value) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target = (Value) get_store().find_element_user(VALUE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(value);
        }
    }

    
    public Value insertNewVALUE(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target = (Value) get_store().insert_element_user(VALUE$0, i);
            return target;
        }
    }

    
    /**
     * Appends a new empty Value, so the size reported by sizeOfVALUEArray grows by one.
     */
    public Value addNewVALUE() {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target = (Value) get_store().add_element_user(VALUE$0);
            return target;
        }
    }

    
    public void removeVALUE(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(VALUE$0, i);
        }
    }
}
