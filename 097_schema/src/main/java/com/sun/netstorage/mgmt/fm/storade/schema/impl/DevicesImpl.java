/*
 * Keeps a list of DEVICE children, each a Device that in turn holds its own VALUE list, inside an
 * XmlBeans store. Each method locks the shared monitor, verifies the object is still attached to
 * its document, and then works on the DEVICE children by position. Reads return snapshots or throw
 * IndexOutOfBoundsException for a missing index, while setters, insert, add and remove edit the
 * document in place.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Device;
import com.sun.netstorage.mgmt.fm.storade.schema.Devices;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DevicesImpl extends XmlComplexContentImpl implements Devices {
    /**
     * Matched exactly as the uppercase DEVICE in no namespace, the same way DeviceImpl matches
     * VALUE.
     */
    private static final QName DEVICE$0 = new QName("", "DEVICE");

    public DevicesImpl(SchemaType sType) {
        super(sType);
    }


    /**
     * Returns a snapshot array; an empty document yields a zero-length array, not null.
     */
    public Device[] getDEVICEArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(DEVICE$0, targetList);
            Device[] result = new Device[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    
    /**
     * Throws IndexOutOfBoundsException instead of returning null, so any negative index or one at
     * or past sizeOfDEVICEArray() fails here.
     */
    public Device getDEVICEArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Device target = null;
            target = (Device) get_store().find_element_user(DEVICE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    
    public int sizeOfDEVICEArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(DEVICE$0);
        }
    }

    
    /**
     * Replaces every existing DEVICE child with the contents of the given array, in the same
     * order.
     */
    public void setDEVICEArray(Device[] deviceArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(deviceArray, DEVICE$0);
        }
    }

    
    /**
     * Copies the given Device's content, including its VALUE children, over the device already at
     * i. The argument is not attached to this document.
     */
    public void setDEVICEArray(int i, Device device) {
        synchronized (monitor()) {
            check_orphaned();
            Device target = null;
            target = (Device) get_store().find_element_user(DEVICE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(device);
        }
    }

    
    /**
     * Inserting at 0 into a list of two devices makes the new one index 0 and shifts the old ones
     * to indices 1 and 2.
     */
    public Device insertNewDEVICE(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Device target = null;
            target = (Device) get_store().insert_element_user(DEVICE$0, i);
            return target;
        }
    }

    
    public Device addNewDEVICE() {
        synchronized (monitor()) {
            check_orphaned();
            Device target = null;
            target = (Device) get_store().add_element_user(DEVICE$0);
            return target;
        }
    }

    
    /**
     * Removes the DEVICE at i, so each later device moves down one index.
     */
    public void removeDEVICE(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(DEVICE$0, i);
        }
    }
}
