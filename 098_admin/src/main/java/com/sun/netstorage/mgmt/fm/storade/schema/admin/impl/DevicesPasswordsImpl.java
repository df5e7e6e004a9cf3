package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.DevicePassword;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.DevicesPasswords;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Binding for a list of DEVICE children, each a DevicePassword. Indexes are zero-based and follow
 * document order.
 */
public class DevicesPasswordsImpl extends XmlComplexContentImpl
        implements DevicesPasswords {

    /** DEVICE element. **/
    private static final QName DEVICE$0 = new QName("", "DEVICE");


    /**
     * Constructor to create by passing a SchemaType.
     * @param sType schema type of this element.
     */
    public DevicesPasswordsImpl(final SchemaType sType) {
        super(sType);
    }


    //////////////////////////
    // Accessors and mutators

    /**
     * Getter for property of type DevicePassword array.
     *
     * @return DevicePassword array.
     */
    public DevicePassword[] getDEVICEArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();

            // The nodes are collected in document order; the returned array is a snapshot, but its
            // entries are live nodes.
            get_store().find_all_element_users(DEVICE$0, targetList);

            DevicePassword[] result = new DevicePassword[targetList.size()];

            targetList.toArray(result);

            return result;
        }
    }

    /**
     * Getter for property of type DevicePassword object.
     *
     * @param i Index of the DEVICE array.
     * @return  DevicePassword object at index <code>i</code> .
     */
    public DevicePassword getDEVICEArray(final int i) {
        synchronized (monitor()) {
            check_orphaned();
            DevicePassword target = null;

            target = (DevicePassword)
                    get_store().find_element_user(DEVICE$0, i);

            // The store returns null past the end; that is turned into IndexOutOfBoundsException
            // here, so unlike the single-value getters, this never returns null.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target;
        }
    }


    /**
     * Return the size of the array.
     *
     * @return integer value.
     */
    public int sizeOfDEVICEArray() {
        synchronized (monitor()) {
            check_orphaned();

            return get_store().count_elements(DEVICE$0);
        }
    }


    /**
     * Setter for property of type DevicePassword array.
     *
     * @param device DevicePassword array.
     */
    public void setDEVICEArray(final DevicePassword[] device) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole DEVICE sequence: the count afterwards equals the array length,
            // and extra existing children are removed.
            arraySetterHelper(device, DEVICE$0);
        }
    }

    /**
     * Setter for property of type DevicePassword Object at Index <code>i</code>.
     *
     * @param i Index
     * @param device DevicePassword object.
     */
    public void setDEVICEArray(final int i,
                                       final DevicePassword device) {
        synchronized (monitor()) {
            check_orphaned();
            DevicePassword target = null;

            target = (DevicePassword)
                    get_store().find_element_user(DEVICE$0, i);

            // Unlike the single-value setters, this never appends; the index must already exist,
            // for example 0 to 2 when there are three devices.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.set(device);
        }
    }


    /**
     * Insert a new DevicePassword element at index <code>i</code>.
     * @param i Index
     * @return DevicePassword object.
     */
    public DevicePassword insertNewDEVICE(final int i) {
        synchronized (monitor()) {
            check_orphaned();
            DevicePassword target = null;

            // The new element goes at position i and later devices shift up by one. Inserting at 3
            // into three devices appends it.
            target = (DevicePassword) get_store().insert_element_user(
                    DEVICE$0, i);

            return target;
        }
    }


    /**
     * Add a new DevicePassword element.
     *
     * @return DevicePassword object.
     */
    public DevicePassword addNewDEVICE() {
        synchronized (monitor()) {
            check_orphaned();
            DevicePassword target = null;

            target = (DevicePassword)
                    get_store().add_element_user(DEVICE$0);

            return target;
        }
    }


    /**
     * Remove the DevicePassword object at index <code>i</code>.
     *
     * @param i Index.
     */
    public void removeDEVICE(final int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later devices shift down, so removing several by ascending index skips entries;
            // remove from the highest index first.
            get_store().remove_element(DEVICE$0, i);
        }
    }
}
