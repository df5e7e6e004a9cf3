/*
 * Exposes the repeating DEVICE children of a DEVICES element as an indexed list stored in the
 * XMLBeans store. Reads and writes lock the shared monitor() and call check_orphaned() first.
 * Index-based get and set throw IndexOutOfBoundsException when no DEVICE exists at that position,
 * while insertNewDEVICE and addNewDEVICE create elements.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device;
import com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML DEVICES(@).
 *
 * This is a complex type.
 */
public class DevicesImpl extends XmlComplexContentImpl implements Devices {
    private static final QName DEVICE$0 = new QName("", "DEVICE");

    public DevicesImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gathers every DEVICE child in document order into a new array; when there are none, the
     * result is an empty array, not null.
     */
    public Device[] getDEVICEArray() {
        synchronized (monitor()) {
            this.check_orphaned();

            List targetList = new ArrayList();
            this.get_store().find_all_element_users(DEVICE$0, targetList);

            Device[] result = new Device[targetList.size()];
            targetList.toArray(result);

            return result;
        }
    }

    /**
     * With two devices, indices 0 and 1 succeed, and index 2 makes the lookup return null, which
     * is turned into IndexOutOfBoundsException.
     */
    public Device getDEVICEArray(int i) {
        synchronized (monitor()) {
            this.check_orphaned();

            Device target = null;
            target = (Device)this.get_store().find_element_user(DEVICE$0, i);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return (Device)target;
        }
    }

    public int sizeOfDEVICEArray() {
        synchronized (monitor()) {
            this.check_orphaned();

            return this.get_store().count_elements(DEVICE$0);
        }
    }

    /**
     * Replaces the whole DEVICE list with the contents of the given array.
     */
    public void setDEVICEArray(Device[] device) {
        synchronized (monitor()) {
            this.check_orphaned();
            this.arraySetterHelper(device, DEVICE$0);
        }
    }

    /**
     * Overwrites an existing position only, and never extends the list, so appending needs
     * addNewDEVICE.
     */
    public void setDEVICEArray(int i, Device device) {
        synchronized (monitor()) {
            this.check_orphaned();

            Device target = null;
            target = (Device)this.get_store().find_element_user(DEVICE$0, i);

            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            target.set(device);
        }
    }

    /**
     * Inserts an empty DEVICE before position i, shifting later elements up one index.
     */
    public Device insertNewDEVICE(int i) {
        synchronized (monitor()) {
            this.check_orphaned();

            Device target = null;
            target = (Device)this.get_store().insert_element_user(DEVICE$0, i);

            return target;
        }
    }

    public Device addNewDEVICE() {
        synchronized (monitor()) {
            this.check_orphaned();

            Device target = null;
            target = (Device)this.get_store().add_element_user(DEVICE$0);

            return target;
        }
    }

    /**
     * Removes the DEVICE at index i, and the elements after it move down one index.
     */
    public void removeDEVICE(int i) {
        synchronized (monitor()) {
            this.check_orphaned();
            this.get_store().remove_element(DEVICE$0, i);
        }
    }
}
