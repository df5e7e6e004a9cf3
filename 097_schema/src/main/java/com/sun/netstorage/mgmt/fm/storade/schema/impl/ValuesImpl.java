package com.sun.netstorage.mgmt.fm.storade.schema.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.Values;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 *
 * This class contains a number of Values. Each value object is called as
 * 'value' and can be retrieved or set by the appropriate methods.
 *
 */
public class ValuesImpl extends XmlComplexContentImpl implements Values
{
    /**
     * Each item is a child element named "VALUE" in the empty namespace, with upper case as
     * written.
     */
    private static final QName VALUE$0 = new QName("", "VALUE");

    public ValuesImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * This method gets all the value objects as an array.
     *
     * @return array of value objects.
     */
    public Value[] getVALUEArray() {
        synchronized (monitor()) {
            check_orphaned();
            Value [] result = null;
            // The store fills this list, and the result is a new array, so changes to the array do
            // not change the document although the elements in it are live.
            List list = new ArrayList();
            get_store().find_all_element_users(VALUE$0, list);
            // When there are no VALUE children this gives an empty array, never null.
            result = new Value[list.size()];
            list.toArray(result);
            return result;
        }
    }

    /**
     * This method gets the specified value object from the complex element.
     * (For other word it retrieves a 'value' object).
     *
     * @param index Position of the value<br>starting from 0.
     *
     * @return Value a value object.
     */
    public Value getVALUEArray(int index) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            // The index is zero-based over VALUE children only; a position past the end gives null
            // from the store and is turned into an exception.
            target = (Value) get_store().find_element_user(VALUE$0, index);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * This method returns the number of values in the array.
     *
     * @return int
     */
    public int sizeOfVALUEArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(VALUE$0);
        }
    }

    /**
     * This method sets the given array of  'value' objects into
     * a complex element.
     *
     * @param vALUEArray The array of value objects.
     */
    public void setVALUEArray(Value[] vALUEArray) {
        synchronized (monitor()) {
            check_orphaned();
            // The XmlBeans helper replaces the whole VALUE sequence with the given array, so
            // entries left out are removed.
            arraySetterHelper(vALUEArray, VALUE$0);
        }
    }

    /**
     * This method sets the value object at the position defined in
     * the first argument.
     *
     * @param index position of the existing value
     * @param value  value to be set
     */
    public void setVALUEArray(int index, Value value) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            // This replaces an existing entry only and never appends, so index must be below
            // sizeOfVALUEArray().
            target = (Value) get_store().find_element_user(VALUE$0, index);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // The contents of the argument are copied into the existing node; the argument is not
            // inserted itself.
            target.set(value);
        }
    }

    /**
     * This method inserts a value object into the first argument position.
     *
     * @param index Index where the new object is to get inserted.
     *
     * @return Value returns a <b>value</b> object.
     */
    public Value insertNewVALUE(int index) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            // The new empty VALUE goes before the current entry at index, which moves later
            // entries up by one; for example, inserting at 1 into [a,b] gives [a,new,b].
            target = (Value) get_store().insert_element_user(VALUE$0, index);
            return target;
        }
    }

    /**
     * This method adds the new 'value' object into
     * a complex element.
     *
     * @return Value A 'value' object.
     */
    public Value addNewVALUE() {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            // The new empty VALUE is appended after the last one and returned so the caller can
            // fill in its text and ID.
            target = (Value) get_store().add_element_user(VALUE$0);
            return target;
        }
    }

    /**
     * This method removes the 'value' object of the given position.
     *
     * @param index position which is to be removed.
     */
    public void removeVALUE(int index) {
        synchronized (monitor()) {
            check_orphaned();
            // Later entries move down by one, so removing several by ascending index skips
            // elements; remove from the highest index first.
            get_store().remove_element(VALUE$0, index);
        }
    }
}
