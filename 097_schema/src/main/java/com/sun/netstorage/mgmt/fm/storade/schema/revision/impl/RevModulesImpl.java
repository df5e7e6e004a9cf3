/*
 * Exposes the VALUE children of a RevModules element as an indexed list through Apache XmlBeans.
 * Each method locks monitor() and calls check_orphaned() before touching the store. Position-based
 * get and set throw IndexOutOfBoundsException when the index holds no element. addNewVALUE appends
 * a child, and insertNewVALUE places a new child at a given index.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.RevModules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML RevModules holding a list of VALUE elements.
 *
 */
public class RevModulesImpl extends XmlComplexContentImpl
        implements RevModules {
    private static final QName VALUE$0 =
            new QName("", "VALUE");

    public RevModulesImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Puts all VALUE children, in document order, into a freshly sized array; an element with no
     * VALUE children yields an empty array.
     */
    public Value[] getVALUEArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList<Value>();
            get_store().find_all_element_users(VALUE$0, targetList);
            Value[] result = new Value[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * find_element_user returns null past the last child, for example i = 2 with two children, and
     * this method reports that as IndexOutOfBoundsException.
     */
    public Value getVALUEArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target =
                    (Value) get_store().find_element_user(VALUE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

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
     * Changes only an existing VALUE; an index with no element throws instead of growing the list.
     */
    public void setVALUEArray(int i, Value value) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target =
                    (Value) get_store().find_element_user(VALUE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(value);
        }
    }

    /**
     * The new child takes position i and the elements from i onward each move one position later.
     */
    public Value insertNewVALUE(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target =
                    (Value) get_store().insert_element_user(
                            VALUE$0, i);
            return target;
        }
    }

    public Value addNewVALUE() {
        synchronized (monitor()) {
            check_orphaned();
            Value target = null;
            target =
                    (Value) get_store().add_element_user(VALUE$0);
            return target;
        }
    }

    /**
     * Removes the VALUE at position i, so later children each move one position earlier.
     */
    public void removeVALUE(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(VALUE$0, i);
        }
    }

}
