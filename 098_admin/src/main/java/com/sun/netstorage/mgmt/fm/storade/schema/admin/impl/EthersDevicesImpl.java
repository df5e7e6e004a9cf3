/*
 * Binds an element holding a repeated DEVICE child, each typed as EtherDevice, and offers array
 * operations over it: whole-array get and set, positional get, set, insert and remove, size and
 * append. Every method locks on monitor() and calls check_orphaned() first, and positions are
 * zero-based among DEVICE siblings.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EthersDevicesImpl extends XmlComplexContentImpl
    implements EthersDevices {
    private static final QName DEVICE$0 = new QName("", "DEVICE");

    public EthersDevicesImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the DEVICE children in document order as a new array sized to match; with no devices
     * it is empty, not null.
     */
    public EtherDevice[] getDEVICEArray() {
        synchronized(monitor()) {
            check_orphaned();
            List target = new ArrayList();
            get_store().find_all_element_users(DEVICE$0, target);
            EtherDevice[] result = new EtherDevice[target.size()];
            target.toArray(result);
            return result;
        }
    }

    /**
     * A missing position becomes IndexOutOfBoundsException; with two devices only 0 and 1 are
     * valid.
     */
    public EtherDevice getDEVICEArray(int i) {
        synchronized(monitor()) {
            check_orphaned();
            EtherDevice target = null;
            target = (EtherDevice)get_store().find_element_user(DEVICE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfDEVICEArray() {
        synchronized(monitor()) {
            check_orphaned();
            return get_store().count_elements(DEVICE$0);
        }
    }

    /**
     * Replaces the whole DEVICE list so it matches the given array.
     */
    public void setDEVICEArray(EtherDevice[] ip) {
        synchronized(monitor()) {
            check_orphaned();
            arraySetterHelper(ip, DEVICE$0);
        }
    }

    /**
     * Overwrites an existing device only and never grows the list.
     */
    public void setDEVICEArray(int i, EtherDevice ip) {
        synchronized(monitor()) {
            check_orphaned();
            EtherDevice target = null;
            target = (EtherDevice)get_store().find_element_user(DEVICE$0, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(ip);
        }
    }

    /**
     * Inserts before the current entry at i, pushing that device and every later one up by one
     * index.
     */
    public EtherDevice insertNewDEVICE(int i) {
        synchronized(monitor()) {
            check_orphaned();
            EtherDevice target = null;
            target = (EtherDevice)get_store().insert_element_user(DEVICE$0, i);
            return target;
        }
    }

    public EtherDevice addNewDEVICE() {
        synchronized(monitor()) {
            check_orphaned();
            EtherDevice target = null;
            target = (EtherDevice)get_store().add_element_user(DEVICE$0);
            return target;
        }
    }

    /**
     * Later devices shift down one index after the removal.
     */
    public void removeDEVICE(int i) {
        synchronized(monitor()) {
            check_orphaned();
            get_store().remove_element(DEVICE$0, i);
        }
    }
}
