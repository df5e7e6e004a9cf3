package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.Filter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML filter(@).
 * <p/>
 * This is a complex type.
 */
public class FilterImpl extends XmlComplexContentImpl
    implements Filter {
    /**
     * VALUE is a repeated child element, while ID is read and written as an attribute; both are
     * unqualified.
     */
    private static final QName VALUE_QNAME = new QName (
        "", "VALUE");
    private static final QName ID_QNAME = new QName (
        "", "ID");

    /**
     * Constructor.
     * @param sType SchemaType
     */
    public FilterImpl (final SchemaType sType) {
        super (sType);
    }

    /**
     * Returns an array of all of the "VALUE" element.
     *
     * @return Value[]
     */
    public Value[] getVALUEArray() {
        // Each accessor holds the store monitor and checks for orphaning first, so edits to the
        // child list stay consistent.
        synchronized (monitor()) {
            check_orphaned();
            List<Value> targetList = new ArrayList<Value>();
            get_store().find_all_element_users(VALUE_QNAME, targetList);
            // With no VALUE children this returns an empty array, not null.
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
            target = (Value) get_store().find_element_user (VALUE_QNAME, i);
            // An index with no element becomes an exception, so this getter never returns null.
            if (target == null) {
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
            // Resizes the VALUE sequence to vArray's length and copies each entry into it.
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
                // Setting at a missing index throws rather than appending.
                throw new IndexOutOfBoundsException();
            }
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
            // Elements at i and after shift up one; the new element starts empty.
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
            // Later VALUE indexes shift down by one.
            get_store().remove_element (VALUE_QNAME, i);
        }
    }

    /**
     * Getter method for ID.
     *
     * @return String
     */
    public String getID() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Uses the attribute store, not the element store, so a child element named ID would
            // not be found.
            target = (SimpleValue) get_store().find_attribute_user (
                ID_QNAME);
            if (target == null) {
                // A missing ID attribute returns null.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * XGetter method for ID.
     *
     * @return XmlString
     */
    public XmlString xgetID() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user (
                ID_QNAME);
            return target;
        }
    }

    /**
     * Setter method for ID.
     *
     * @param id String
     */
    public void setID (final String id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user (
                    ID_QNAME);
            if (target == null) {
                // Adds the attribute on first set; an element can carry only one attribute with a
                // given name, so later sets overwrite it.
                target = (SimpleValue) get_store().add_attribute_user (
                    ID_QNAME);
            }
            target.setStringValue(id);
        }
    }

    /**
     * XSetter method for ID.
     *
     * @param id XmlString
     */
    public void xsetID (final XmlString id) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user (
                ID_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user (
                    ID_QNAME);
            }
            target.set(id);
        }
    }
}
