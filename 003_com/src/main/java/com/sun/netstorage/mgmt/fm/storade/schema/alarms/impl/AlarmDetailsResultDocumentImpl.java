/*
 * Gives typed access to an XML document whose root element is AlarmDetailsResult, and to that
 * element's own content: an alarmSummary child and an ALARM child. Every accessor takes the lock
 * from monitor(), calls check_orphaned(), and then reads or changes child elements through
 * get_store(). Results are therefore live nodes of the XML tree rather than separate objects.
 * Getters return the first matching child or null. Setters reuse that child or create it first,
 * then copy the argument in. The addNew methods append unconditionally.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.alarms.AlarmDetails;
import com.sun.netstorage.mgmt.fm.storade.schema.alarms.AlarmDetailsResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a complex type.
 */
public class AlarmDetailsResultDocumentImpl extends XmlComplexContentImpl implements AlarmDetailsResultDocument {
    /**
     * The namespace URI is empty, so the element is matched as unqualified, and the local name
     * must match the XML exactly, case included.
     */
    private static final QName ALARMDETAILSRESULT = new QName("","AlarmDetailsResult");

    /**
     * The schema type is handed up to XmlComplexContentImpl, which uses it to type this node and
     * its children.
     */
    public AlarmDetailsResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Gets the "AlarmDetailsResult" element
     */
    public AlarmDetailsResultDocument.AlarmDetailsResult getAlarmDetailsResult() {
        // Store access on a document is serialized through this shared monitor, so concurrent
        // readers and writers of the same tree do not interleave.
        synchronized (monitor()) {
            // Fails before touching the store if this object has been detached from its document.
            check_orphaned();
            AlarmDetailsResultDocument.AlarmDetailsResult target = null;
            // Index 0 selects the first AlarmDetailsResult child; the cast relies on the store
            // creating children of the generated type for that element.
            target = (AlarmDetailsResultDocument.AlarmDetailsResult) get_store().find_element_user(ALARMDETAILSRESULT, 0);
            // A missing element is reported as null instead of being created, so reading never
            // alters the document.
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "AlarmDetailsResult" element
     */
    public void setAlarmDetailsResult(AlarmDetailsResultDocument.AlarmDetailsResult alarmDetailsResult) {
        synchronized (monitor()) {
            check_orphaned();
            AlarmDetailsResultDocument.AlarmDetailsResult target = null;
            target = (AlarmDetailsResultDocument.AlarmDetailsResult) get_store().find_element_user(ALARMDETAILSRESULT, 0);
            // Reusing the first element, or adding one only when none exists, means repeated calls
            // do not grow the number of elements.
            if (target == null) {
                target = (AlarmDetailsResultDocument.AlarmDetailsResult) get_store().add_element_user(ALARMDETAILSRESULT);
            }
            // XmlObject.set copies the argument's content into the stored element; the caller's
            // object itself is not linked into the tree.
            target.set(alarmDetailsResult);
        }
    }

    /**
     * Appends and returns a new empty "AlarmDetailsResult" element
     */
    public AlarmDetailsResultDocument.AlarmDetailsResult addNewAlarmDetailsResult() {
        synchronized (monitor()) {
            check_orphaned();
            AlarmDetailsResultDocument.AlarmDetailsResult target = null;
            // No check for an existing element is made, so a second call gives two
            // AlarmDetailsResult elements while the getter keeps returning the first.
            target = (AlarmDetailsResultDocument.AlarmDetailsResult) get_store().add_element_user(ALARMDETAILSRESULT);
            return target;
        }
    }
    /**
     * An XML AlarmDetailsResult(@).
     * This is a complex type.
     */
    public static class AlarmDetailsResultImpl extends XmlComplexContentImpl implements AlarmDetailsResultDocument.AlarmDetailsResult {
        /**
         * Both child names are unqualified; alarmSummary is lower camel case and ALARM upper case,
         * exactly as they appear in the XML.
         */
        private static final QName ALARMSUMMARY = new QName("","alarmSummary");
        private static final QName ALARM = new QName("","ALARM");

        public AlarmDetailsResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the "alarmSummary" element
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Looks up only the first alarmSummary child; any later ones are not reachable
                // through this getter.
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "alarmSummary" element
         */
        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY, 0);
                if (target == null) {
                    // Created only when absent, so the following set overwrites an existing
                    // summary in place.
                    target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY);
                }
                target.set(alarmSummary);
            }
        }

        /**
         * Appends and returns a new empty "alarmSummary" element
         */
        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Appends even if a summary already exists, leaving getAlarmSummary pointing at
                // the earlier one.
                target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY);
                return target;
            }
        }

        /**
         * Gets the "ALARM" element
         */
        public AlarmDetails getALARM() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmDetails target = null;
                // Returns the first ALARM child as AlarmDetails, or null when the result carries
                // no alarm.
                target = (AlarmDetails) get_store().find_element_user(ALARM, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "ALARM" element
         */
        public void setALARM(AlarmDetails alarm) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmDetails target = null;
                target = (AlarmDetails) get_store().find_element_user(ALARM, 0);
                if (target == null) {
                    // Appends an ALARM element when none exists, so setALARM works on an empty
                    // result.
                    target = (AlarmDetails) get_store().add_element_user(ALARM);
                }
                target.set(alarm);
            }
        }

        /**
         * Appends and returns a new empty "ALARM" element
         */
        public AlarmDetails addNewALARM() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmDetails target = null;
                // A fresh, empty ALARM is appended and returned for the caller to fill in
                // directly.
                target = (AlarmDetails) get_store().add_element_user(ALARM);
                return target;
            }
        }
    }
}
