package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.PSState;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML PSState(@).
 * <p/>
 * This is a complex type.
 */
public class PSStateImpl extends XmlComplexContentImpl
        implements PSState {
    /**
     * VALUE is a repeating child element, while ID is stored as an attribute.
     */
    private static final QName VALUE$0 = new QName("", "VALUE");

    private static final QName ID$2 = new QName("", "ID");

    /**
     * Creates a new PSStateImpl object.
     */
    public PSStateImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets array of all "VALUE" elements
     */
    public Value[] getValueArray() {
        synchronized (monitor()) {
            check_orphaned();

            List targetList = new ArrayList();
            // Collects every VALUE child in document order; an element with none yields an empty
            // array, not null.
            get_store().find_all_element_users(VALUE$0, targetList);

            Value[] result = new Value[targetList.size()];
            // The array is sized to the list, so toArray fills it in place and returns it without
            // reallocating.
            targetList.toArray(result);

            return result;
        }
    }

    /**
     * Gets ith "VALUE" element
     */
    public Value getValueArray(int i) {
        synchronized (monitor()) {
            check_orphaned();

            Value target = null;
            // Index i is zero based; a missing position is reported as IndexOutOfBoundsException
            // instead of null.
            target = (Value) get_store().find_element_user(VALUE$0, i);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target;
        }
    }

    /**
     * Returns number of "VALUE" element
     */
    public int sizeOfValueArray() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().count_elements(VALUE$0);
        }
    }

    /**
     * Sets array of all "VALUE" element
     */
    public void setValueArray(Value[] valueArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole VALUE sequence with the given array, adding or removing elements
            // so the count matches.
            arraySetterHelper(valueArray, VALUE$0);
        }
    }

    /**
     * Sets ith "VALUE" element
     */
    public void setValueArray(int i, Value value) {
        synchronized (monitor()) {
            check_orphaned();

            Value target = null;
            // Unlike the single-value setters, this never creates an element; i must already
            // exist, with values from 0 to sizeOfValueArray() - 1.
            target = (Value) get_store().find_element_user(VALUE$0, i);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.set(value);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "VALUE"
     * element
     */
    public Value insertNewValue(int i) {
        synchronized (monitor()) {
            check_orphaned();

            Value target = null;
            // Inserts before the current ith VALUE, shifting it and later ones up by one. For
            // example, inserting at 1 into [a, b] gives [a, new, b].
            target = (Value) get_store().insert_element_user(VALUE$0, i);

            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "VALUE"
     * element
     */
    public Value addNewValue() {
        synchronized (monitor()) {
            check_orphaned();

            Value target = null;
            target = (Value) get_store().add_element_user(VALUE$0);

            return target;
        }
    }

    /**
     * Removes the ith "VALUE" element
     */
    public void removeValue(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later VALUE elements shift down by one, so indexes held from before the removal are
            // off by one after it.
            get_store().remove_element(VALUE$0, i);
        }
    }

    /**
     * Gets the value of the ID attribute
     */
    public java.lang.String getID() {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            // ID is read from an attribute; an absent attribute gives null, and isSetID separates
            // this from an empty value.
            target = (SimpleValue) get_store().find_attribute_user(ID$2);

            if (target == null) {
                return null;
            }

            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the XmlString(@)
     */
    public XmlString xgetID() {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ID$2);

            return target;
        }
    }

    /**
     * True if has "ID" attribute
     */
    public boolean isSetID() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().find_attribute_user(ID$2) != null;
        }
    }

    /**
     * Sets the value of the ID attribute
     */
    public void setID(java.lang.String id) {
        synchronized (monitor()) {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID$2);

            if (target == null) {
                // Adds the attribute only when it is missing, since an element holds at most one
                // ID attribute.
                target = (SimpleValue) get_store().add_attribute_user(ID$2);
            }

            target.setStringValue(id);
        }
    }

    /**
     * Sets (as xml) the XmlString(@)
     */
    public void xsetID(XmlString id) {
        synchronized (monitor()) {
            check_orphaned();

            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ID$2);

            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ID$2);
            }

            target.set(id);
        }
    }

    /**
     * Unset the "ID" attribute
     */
    public void unsetID() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the ID attribute, after which getID returns null and isSetID returns false.
            get_store().remove_attribute(ID$2);
        }
    }
}
