package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTopics;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML eventTopics(@).
 * <p/>
 * This is a complex type.
 */
public class EventTopicsImpl extends XmlComplexContentImpl
    implements EventTopics {
    /**
     * Element name with an empty namespace URI, so it only matches unqualified VALUE children.
     */
    private static final QName VALUE_QNAME = new QName (
        "", "VALUE");

    /**
     * Constructor.
     * @param sType SchemaType
     */
    public EventTopicsImpl (SchemaType sType) {
        super (sType);
    }

    /**
     * Returns an array of all of the "VALUE" element.
     *
     * @return Value[]
     */
    public Value[] getVALUEArray() {
        // Every accessor holds the store monitor and checks for orphaning first, so reads and
        // writes of the child list never interleave with another thread's edits.
        synchronized (monitor()) {
            check_orphaned();
            List<Value> targetList = new ArrayList<Value>();
            get_store().find_all_element_users(VALUE_QNAME, targetList);
            // The array is sized from the list just filled, so an object with no VALUE children
            // returns an empty array, not null.
            Value[] result = new Value[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Returns ith "VALUE" element.
     *
     * @param i int
     * @return Value
     */
    public Value getVALUEArray (final int i) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            // The store returns null rather than throwing when index i has no element, including
            // negative i and i at or past the count.
            target = (Value) get_store().find_element_user (VALUE_QNAME, i);
            if (target == null) {
                // Turns a missing element into an exception, so callers never get null back from
                // an indexed get.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "VALUE" element.
     *
     * @return int
     */
    public int sizeOfVALUEArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements (VALUE_QNAME);
        }
    }

    /**
     * Copies values from vArray to this xml object.
     *
     * @param vArray Value[]
     */
    public void setVALUEArray (final Value[] vArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole VALUE sequence to match vArray, adding or removing elements so
            // the count ends equal to the array length.
            arraySetterHelper (vArray, VALUE_QNAME);
        }
    }

    /**
     * Copies values from value to ith "VALUE" element.
     *
     * @param i int
     * @param value Value
     */
    public void setVALUEArray (final int i, final Value value) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target = (Value) get_store().find_element_user (
                VALUE_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the contents of value into the existing element; the passed object itself is
            // not stored.
            target.set(value);
        }
    }

    /**
     * Inserts and returns a newly created ith "VALUE" element.
     *
     * @param i int
     *
     * @return Value
     */
    public Value insertNewVALUE (final int i) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            // Shifts the elements at i and after up by one; the new element is empty until filled
            // in.
            target = (Value) get_store().insert_element_user (
                VALUE_QNAME, i);
            return target;
        }
    }

    /**
     * Adds and returns a newly created "VALUE" element.
     *
     * @return Value
     */
    public Value addNewVALUE() {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target = (Value) get_store().add_element_user (VALUE_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "VALUE" element.
     *
     * @param i int
     */
    public void removeVALUE (final int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later VALUE elements shift down by one, so indexes held from before the removal go
            // stale.
            get_store().remove_element (VALUE_QNAME, i);
        }
    }
}
