/*
 * Binds one device entry of a patch-upgrade XML report to Java accessors. Its NAME, IP, KEY, TYPE,
 * ALARM_SEVERITY, PATCHID and PATCH_SYNOPSIS children are read and written as strings, and its
 * repeating FRU and PATCHDATA children as typed objects. No element data sits in Java fields: each
 * method locks the document's shared monitor, checks that this object is still attached, and then
 * reads or changes the XMLBeans store from get_store(). Single-value setters create their element
 * on first use, while list accessors address FRU and PATCHDATA children by position among siblings
 * of the same name.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchData;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeDevice;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchUpgradeDeviceImpl extends XmlComplexContentImpl implements PatchUpgradeDevice {
    /**
     * Each name uses the empty namespace, so it matches only unqualified child elements. The local
     * part is compared literally, so it must keep the schema's spelling (for example
     * ALARM_SEVERITY with its underscore), or every lookup returns null.
     */
    private static final QName NAME_QNAME = new QName("", "NAME");
    private static final QName IP_QNAME = new QName("", "IP");
    private static final QName KEY_QNAME = new QName("", "KEY");
    private static final QName TYPE_QNAME = new QName("", "TYPE");
    private static final QName ALARMSEVERITY_QNAME = new QName("", "ALARM_SEVERITY");
    private static final QName PATCHID_QNAME = new QName("", "PATCHID");
    private static final QName PATCHSYNOPSIS_QNAME = new QName("", "PATCH_SYNOPSIS");
    private static final QName FRU_QNAME = new QName("", "FRU");
    private static final QName PATCHDATA_QNAME = new QName("", "PATCHDATA");

    /**
     * The schema type tells the base class which content model this object follows. All element
     * data lives in the store, not in this object.
     */
    public PatchUpgradeDeviceImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the text of the first NAME child, or null when no NAME element exists. An element
     * that is present but empty gives "" instead, so callers can tell an absent name from a blank
     * one.
     */
    public String getNAME() {
        // Locking the monitor that the whole document shares makes the lookup and the read atomic
        // with respect to other accessor calls on that document. check_orphaned then rejects use
        // of an object whose element was already removed from its parent.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 picks the first NAME element. If a parsed document holds more than one,
            // every NAME accessor here ignores the others.
            target = (SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    /**
     * Returns the live XmlString node rather than its text, so changes made through the node
     * appear in the document. Returns null when NAME is absent.
     */
    public XmlString xgetNAME() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME_QNAME, 0);
            return target;
        }
    }

    /**
     * The find-then-add order means the first call creates NAME and later calls overwrite its
     * text, so repeated calls never add a second NAME element.
     */
    public void setNAME(String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(NAME_QNAME);
            target.setStringValue(name);
        }
    }

    /**
     * Copies the content of the given XmlString into this document's own NAME element. The
     * argument itself is not attached, so later changes to it do not show up here.
     */
    public void xsetNAME(XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(NAME_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(NAME_QNAME);
            target.set(name);
        }
    }

    /**
     * Follows the same read pattern as getNAME. The IP value comes back exactly as stored text,
     * with no address parsing or checking.
     */
    public String getIP() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IP_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    public XmlString xgetIP() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(IP_QNAME, 0);
            return target;
        }
    }

    /**
     * Stores ip as plain text with no format check, so any string is accepted and written as
     * given.
     */
    public void setIP(String ip) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IP_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(IP_QNAME);
            target.setStringValue(ip);
        }
    }

    public void xsetIP(XmlString ip) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(IP_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(IP_QNAME);
            target.set(ip);
        }
    }

    /**
     * Only the first KEY child is read, and a missing element yields null rather than an
     * exception.
     */
    public String getKEY() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(KEY_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    public XmlString xgetKEY() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(KEY_QNAME, 0);
            return target;
        }
    }

    /**
     * As with NAME, the lookup before the add keeps this method from creating a second KEY
     * element.
     */
    public void setKEY(String key) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(KEY_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(KEY_QNAME);
            target.setStringValue(key);
        }
    }

    public void xsetKEY(XmlString key) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(KEY_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(KEY_QNAME);
            target.set(key);
        }
    }

    /**
     * TYPE is returned as free text. Nothing here maps it to a fixed set of values, so callers
     * compare strings.
     */
    public String getTYPE() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    public XmlString xgetTYPE() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TYPE_QNAME, 0);
            return target;
        }
    }

    /**
     * Writes type verbatim, creating the TYPE element if the device has none yet.
     */
    public void setTYPE(String type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(TYPE_QNAME);
            target.setStringValue(type);
        }
    }

    public void xsetTYPE(XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TYPE_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(TYPE_QNAME);
            target.set(type);
        }
    }

    /**
     * The severity is kept as text and not converted to a level or number, so callers must handle
     * both the string form and null when ALARM_SEVERITY is missing.
     */
    public String getALARMSEVERITY() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ALARMSEVERITY_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    public XmlString xgetALARMSEVERITY() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ALARMSEVERITY_QNAME, 0);
            return target;
        }
    }

    /**
     * Any string is accepted as the severity. No validation is done before it is written.
     */
    public void setALARMSEVERITY(String alarmseverity) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ALARMSEVERITY_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(ALARMSEVERITY_QNAME);
            target.setStringValue(alarmseverity);
        }
    }

    public void xsetALARMSEVERITY(XmlString alarmseverity) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ALARMSEVERITY_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(ALARMSEVERITY_QNAME);
            target.set(alarmseverity);
        }
    }

    /**
     * Reads the first PATCHID child as text, or null if the device lists no patch id.
     */
    public String getPATCHID() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PATCHID_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    public XmlString xgetPATCHID() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PATCHID_QNAME, 0);
            return target;
        }
    }

    /**
     * Creates PATCHID on first use and overwrites it afterwards, so the device carries one patch
     * id through this path.
     */
    public void setPATCHID(String patchid) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PATCHID_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(PATCHID_QNAME);
            target.setStringValue(patchid);
        }
    }

    public void xsetPATCHID(XmlString patchid) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PATCHID_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(PATCHID_QNAME);
            target.set(patchid);
        }
    }

    /**
     * Returns the PATCH_SYNOPSIS text unchanged, including any whitespace the document holds, or
     * null when absent.
     */
    public String getPATCHSYNOPSIS() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PATCHSYNOPSIS_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    public XmlString xgetPATCHSYNOPSIS() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PATCHSYNOPSIS_QNAME, 0);
            return target;
        }
    }

    public void setPATCHSYNOPSIS(String value) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PATCHSYNOPSIS_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(PATCHSYNOPSIS_QNAME);
            target.setStringValue(value);
        }
    }

    /**
     * Copies the given node's value into the existing or newly added PATCH_SYNOPSIS element
     * instead of attaching the argument.
     */
    public void xsetPATCHSYNOPSIS(XmlString value) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PATCHSYNOPSIS_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(PATCHSYNOPSIS_QNAME);
            target.set(value);
        }
    }

    /**
     * Collects every FRU child, in document order, into a new array. The array is a snapshot:
     * later adds or removes do not resize it, but each entry stays a live view of its element.
     * With no FRU children the result is an empty array, never null.
     */
    public PatchUpgradeFRU[] getFRUArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(FRU_QNAME, targetList);
            PatchUpgradeFRU[] result = new PatchUpgradeFRU[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Position i counts only FRU siblings. With two FRU elements, i = 0 and i = 1 return them; i =
     * 2 finds nothing, and that null is turned into an IndexOutOfBoundsException instead of being
     * returned.
     */
    public PatchUpgradeFRU getFRUArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeFRU target = null;
            target = (PatchUpgradeFRU)get_store().find_element_user(FRU_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Counts FRU children directly in the store, so the result reflects adds and removes made
     * after any earlier getFRUArray snapshot.
     */
    public int sizeOfFRUArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FRU_QNAME);
        }
    }

    /**
     * Makes the FRU children match the given array through the base-class helper. Surplus elements
     * are removed and missing ones added; for example, three existing FRUs and a one-element array
     * leave a single FRU.
     */
    public void setFRUArray(PatchUpgradeFRU[] fruArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(fruArray, FRU_QNAME);
        }
    }

    /**
     * Overwrites the existing i-th FRU with a copy of fru. It never adds an element, so i must
     * already be below sizeOfFRUArray or an IndexOutOfBoundsException is thrown.
     */
    public void setFRUArray(int i, PatchUpgradeFRU fru) {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeFRU target = null;
            target = (PatchUpgradeFRU)get_store().find_element_user(FRU_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(fru);
        }
    }

    /**
     * Inserts an empty FRU before the current i-th FRU and returns it for filling in. With three
     * FRUs, insertNewFRU(1) puts the new one at index 1 and shifts the old entries at 1 and 2 to 2
     * and 3.
     */
    public PatchUpgradeFRU insertNewFRU(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeFRU target = null;
            target = (PatchUpgradeFRU)get_store().insert_element_user(FRU_QNAME, i);
            return target;
        }
    }

    /**
     * Adds an empty FRU element and returns the live object, which the caller then fills through
     * its own setters.
     */
    public PatchUpgradeFRU addNewFRU() {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeFRU target = null;
            target = (PatchUpgradeFRU)get_store().add_element_user(FRU_QNAME);
            return target;
        }
    }

    /**
     * Removes the i-th FRU, and later FRUs move down one position. Any object obtained earlier for
     * the removed element then fails in check_orphaned on its next call.
     */
    public void removeFRU(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(FRU_QNAME, i);
        }
    }

    /**
     * Follows the same snapshot rules as getFRUArray, applied to PATCHDATA children. The result is
     * an empty array when there are none.
     */
    public PatchData[] getPATCHDATAArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PATCHDATA_QNAME, targetList);
            PatchData[] result = new PatchData[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Throws an IndexOutOfBoundsException when fewer than i + 1 PATCHDATA elements exist, for
     * example i = 0 on a device with no patch data.
     */
    public PatchData getPATCHDATAArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PatchData target = null;
            target = (PatchData)get_store().find_element_user(PATCHDATA_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfPATCHDATAArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PATCHDATA_QNAME);
        }
    }

    /**
     * Replaces the whole PATCHDATA list so that its length and contents follow the given array.
     */
    public void setPATCHDATAArray(PatchData[] patchDataArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(patchDataArray, PATCHDATA_QNAME);
        }
    }

    /**
     * Copies patchData into an element that must already exist at position i; this method never
     * grows the list.
     */
    public void setPATCHDATAArray(int i, PatchData patchData) {
        synchronized (monitor()) {
            check_orphaned();
            PatchData target = null;
            target = (PatchData)get_store().find_element_user(PATCHDATA_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(patchData);
        }
    }

    /**
     * The new empty PATCHDATA takes position i, and the entries from i onward shift up by one.
     */
    public PatchData insertNewPATCHDATA(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PatchData target = null;
            target = (PatchData)get_store().insert_element_user(PATCHDATA_QNAME, i);
            return target;
        }
    }

    public PatchData addNewPATCHDATA() {
        synchronized (monitor()) {
            check_orphaned();
            PatchData target = null;
            target = (PatchData)get_store().add_element_user(PATCHDATA_QNAME);
            return target;
        }
    }

    /**
     * Indices of the PATCHDATA entries after i drop by one. The removed entry's object becomes
     * unusable.
     */
    public void removePATCHDATA(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PATCHDATA_QNAME, i);
        }
    }
}
