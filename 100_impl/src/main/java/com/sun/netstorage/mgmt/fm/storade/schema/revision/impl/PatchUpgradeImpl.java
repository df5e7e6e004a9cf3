/*
 * Maps the top level of a patch-upgrade report onto Java accessors: DATE, ERROR_COUNT, STDOUT and
 * TRACE are single text elements, and DEVICE is a repeating child read as PatchUpgradeDevice
 * objects. Nothing is cached in fields. Each call locks the document monitor, confirms that the
 * object is still attached, and works directly on the XMLBeans store. Text setters create their
 * element when it is missing, and DEVICE entries are addressed by position among DEVICE siblings,
 * so indices shift whenever an entry is inserted or removed.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgrade;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeDevice;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class PatchUpgradeImpl extends XmlComplexContentImpl implements PatchUpgrade {
    /**
     * The names have no namespace and are matched literally against the schema's spelling (for
     * example ERROR_COUNT), so a changed spelling makes lookups return null.
     */
    private static final QName DATE_QNAME = new QName("", "DATE");
    private static final QName DEVICE_QNAME = new QName("", "DEVICE");
    private static final QName ERRORCOUNT_QNAME = new QName("", "ERROR_COUNT");
    private static final QName STDOUT_QNAME = new QName("", "STDOUT");
    private static final QName TRACE_QNAME = new QName("", "TRACE");

    public PatchUpgradeImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * DATE comes back as stored text with no date parsing. Null means the element is missing.
     */
    public String getDATE() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DATE_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    /**
     * Returns the live DATE node, so edits through it change the document directly.
     */
    public XmlString xgetDATE() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DATE_QNAME, 0);
            return target;
        }
    }

    /**
     * Writes the date string as given. Callers are responsible for its format.
     */
    public void setDATE(String date) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DATE_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(DATE_QNAME);
            target.setStringValue(date);
        }
    }

    public void xsetDATE(XmlString date) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DATE_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(DATE_QNAME);
            target.set(date);
        }
    }

    /**
     * The error count is text here, not a number. Callers must parse it and must handle null when
     * ERROR_COUNT is absent.
     */
    public String getERRORCOUNT() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ERRORCOUNT_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    public XmlString xgetERRORCOUNT() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ERRORCOUNT_QNAME, 0);
            return target;
        }
    }

    /**
     * Any string is accepted, so a non-numeric count is stored without complaint.
     */
    public void setERRORCOUNT(String errorcount) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ERRORCOUNT_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(ERRORCOUNT_QNAME);
            target.setStringValue(errorcount);
        }
    }

    public void xsetERRORCOUNT(XmlString errorcount) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ERRORCOUNT_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(ERRORCOUNT_QNAME);
            target.set(errorcount);
        }
    }

    /**
     * Returns the STDOUT element's text in full, or null when the report has none.
     */
    public String getSTDOUT() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(STDOUT_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    public XmlString xgetSTDOUT() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(STDOUT_QNAME, 0);
            return target;
        }
    }

    /**
     * Creates STDOUT on first use and replaces its whole text afterwards. Nothing is appended to
     * the existing text.
     */
    public void setSTDOUT(String stdout) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(STDOUT_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(STDOUT_QNAME);
            target.setStringValue(stdout);
        }
    }

    public void xsetSTDOUT(XmlString stdout) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(STDOUT_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(STDOUT_QNAME);
            target.set(stdout);
        }
    }

    /**
     * TRACE is read like the other text fields: first element only, null when absent.
     */
    public String getTRACE() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TRACE_QNAME, 0);
            if (target == null)
                return null;
            return target.getStringValue();
        }
    }

    public XmlString xgetTRACE() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TRACE_QNAME, 0);
            return target;
        }
    }

    public void setTRACE(String trace) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TRACE_QNAME, 0);
            if (target == null)
                target = (SimpleValue)get_store().add_element_user(TRACE_QNAME);
            target.setStringValue(trace);
        }
    }

    /**
     * Copies the given node's value into TRACE instead of attaching the argument itself.
     */
    public void xsetTRACE(XmlString trace) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TRACE_QNAME, 0);
            if (target == null)
                target = (XmlString)get_store().add_element_user(TRACE_QNAME);
            target.set(trace);
        }
    }

    /**
     * Returns a fresh array of the DEVICE children in document order. It is empty, not null, when
     * there are none, and it does not track later additions or removals.
     */
    public PatchUpgradeDevice[] getDEVICEArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(DEVICE_QNAME, targetList);
            PatchUpgradeDevice[] result = new PatchUpgradeDevice[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Throws an IndexOutOfBoundsException when fewer than i + 1 DEVICE elements exist; for
     * example, i = 1 fails when the report lists a single device.
     */
    public PatchUpgradeDevice getDEVICEArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeDevice target = null;
            target = (PatchUpgradeDevice)get_store().find_element_user(DEVICE_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Counts DEVICE children in the store at call time.
     */
    public int sizeOfDEVICEArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(DEVICE_QNAME);
        }
    }

    /**
     * Makes the DEVICE children match the given array, removing surplus elements and adding
     * missing ones.
     */
    public void setDEVICEArray(PatchUpgradeDevice[] deviceArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(deviceArray, DEVICE_QNAME);
        }
    }

    /**
     * Copies device into the existing i-th entry. It does not insert one, so an index at or past
     * the end throws.
     */
    public void setDEVICEArray(int i, PatchUpgradeDevice device) {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeDevice target = null;
            target = (PatchUpgradeDevice)get_store().find_element_user(DEVICE_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(device);
        }
    }

    /**
     * The new empty device takes position i, and each later device's index grows by one.
     */
    public PatchUpgradeDevice insertNewDEVICE(int i) {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeDevice target = null;
            target = (PatchUpgradeDevice)get_store().insert_element_user(DEVICE_QNAME, i);
            return target;
        }
    }

    /**
     * Returns the added device object. The caller fills it through PatchUpgradeDevice's setters
     * and list methods.
     */
    public PatchUpgradeDevice addNewDEVICE() {
        synchronized (monitor()) {
            check_orphaned();
            PatchUpgradeDevice target = null;
            target = (PatchUpgradeDevice)get_store().add_element_user(DEVICE_QNAME);
            return target;
        }
    }

    /**
     * Removing an entry shifts later devices down. A PatchUpgradeDevice obtained for the removed
     * entry fails on its next call.
     */
    public void removeDEVICE(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(DEVICE_QNAME, i);
        }
    }
}
