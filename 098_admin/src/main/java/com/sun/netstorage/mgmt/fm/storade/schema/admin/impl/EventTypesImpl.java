package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML eventTypes(@).
 * <p/>
 * This is a complex type.
 */
public class EventTypesImpl extends XmlComplexContentImpl
    implements EventTypes {
    /**
     * Element name with an empty namespace URI, so it only matches unqualified VALUE children.
     */
    private static final QName VALUE_QNAME = new QName (
        "", "VALUE");

    /**
     * Constructor.
     * @param sType SchemaType
     */
    public EventTypesImpl (final SchemaType sType) {
        super (sType);
    }

    /**
     * Returns an array of all of the "VALUE" element.
     *
     * @return Value[]
     */
    public Value[] getVALUEArray() {
        // Holds the store monitor and checks for orphaning, as every accessor here does, so
        // concurrent edits cannot interleave.
        synchronized (monitor()) {
            check_orphaned();
            List<Value> targetList = new ArrayList<Value>();
            get_store().find_all_element_users(VALUE_QNAME, targetList);
            // An object with no VALUE children yields a zero-length array, never null.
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
            // The store returns null rather than throwing when index i has no element.
            target = (Value) get_store().find_element_user (VALUE_QNAME, i);
            if (target == null) {
                // An out-of-range index becomes an exception, so this getter never returns null.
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
            // The element count ends equal to vArray's length, with elements added or removed as
            // needed.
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
            // Copies the contents of value into the element already at i; that element keeps its
            // place in the sequence.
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
            // Elements at i and after move up one; the new element starts empty.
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
            // Later elements shift down one, so indexes taken before this call no longer line up.
            get_store().remove_element (VALUE_QNAME, i);
        }
    }
}
