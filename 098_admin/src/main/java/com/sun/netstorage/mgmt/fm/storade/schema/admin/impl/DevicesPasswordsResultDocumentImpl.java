package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.DevicesPasswords;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.DevicesPasswordsResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Binding for a document whose root element is DevicesPasswordsResult, holding an alarm summary
 * and the device password list.
 */
public class DevicesPasswordsResultDocumentImpl extends XmlComplexContentImpl
        implements DevicesPasswordsResultDocument {

    /** DevicesPasswordsResult element. **/
    private static final QName DEVICESPASSWORDSRESULT$0
            = new QName("", "DevicesPasswordsResult");


    /**
     * Constructor to create by passing a SchemaType.
     * @param sType schema type of this document.
     */
    public DevicesPasswordsResultDocumentImpl(final SchemaType sType) {
        super(sType);
    }


    //////////////////////////
    // Accessors and mutators

    /**
     * Getter for property of type DevicesPasswordsResult Object.
     *
     * @return DevicesPasswordsResult Object.
     */
    public DevicesPasswordsResult getDevicesPasswordsResult() {
        synchronized (monitor()) {
            check_orphaned();
            DevicesPasswordsResult target = null;

            // Returns only the first root child, or null when the document is still empty.
            target = (DevicesPasswordsResult)
                    get_store().find_element_user(DEVICESPASSWORDSRESULT$0, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Setter for property of type DevicesPasswordsResult Object.
     *
     * @param devicesPasswordsResult DevicesPasswordsResult Object.
     */
    public void setDevicesPasswordsResult(
            final DevicesPasswordsResult devicesPasswordsResult) {
        synchronized (monitor()) {
            check_orphaned();
            DevicesPasswordsResult target = null;

            target = (DevicesPasswordsResult)
                    get_store().find_element_user(DEVICESPASSWORDSRESULT$0, 0);

            // Find-or-add so that repeated sets reuse one root element instead of adding siblings.
            if (target == null) {
                target = (DevicesPasswordsResult)
                        get_store().add_element_user(DEVICESPASSWORDSRESULT$0);
            }

            target.set(devicesPasswordsResult);
        }
    }


    /**
     * Helper method to add a DevicesPasswordsResult object.
     * @return DevicesPasswordsResult Object.
     */
    public DevicesPasswordsResult addNewDevicesPasswordsResult() {
        synchronized (monitor()) {
            check_orphaned();
            DevicesPasswordsResult target = null;

            // Always appends; use this on an empty document, otherwise getDevicesPasswordsResult
            // keeps returning the earlier element.
            target = (DevicesPasswordsResult)
                    get_store().add_element_user(DEVICESPASSWORDSRESULT$0);

            return target;
        }
    }


    /**
     * DevicesPasswordsResult class.
     */
    public static class DevicesPasswordsResultImpl extends XmlComplexContentImpl
            implements DevicesPasswordsResultDocument.DevicesPasswordsResult {

        /** AlarmSummary element in XML. **/
        private static final QName ALARMSUMMARY$0 = new QName("", "alarmSummary");

        /** PASSWORDS element in XML. **/
        private static final QName PASSWORDS$2 = new QName("", "PASSWORDS");


        /**
         * Constructor to create with an SchemaType.
         * @param sType schema type of this element.
         */
        public DevicesPasswordsResultImpl(final SchemaType sType) {
            super(sType);
        }


        //////////////////////////////
        // Accessors and mutators.

        /**
         * Getter for property of type AlarmSummary Object.
         *
         * @return AlarmSummary Object.
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;

                // Null when the alarmSummary child is absent.
                target = (AlarmSummary)
                        get_store().find_element_user(ALARMSUMMARY$0, 0);

                if (target == null) {
                    return null;
                }

                return target;
            }
        }


        /**
         * Setter for property of type AlarmSummary Object.
         *
         * @param alarmSummary AlarmSummary Object.
         */
        public void setAlarmSummary(final AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;

                target = (AlarmSummary)
                        get_store().find_element_user(ALARMSUMMARY$0, 0);

                // Creates the alarmSummary child on first set so later sets overwrite it in place.
                if (target == null) {
                    target = (AlarmSummary)
                            get_store().add_element_user(ALARMSUMMARY$0);
                }

                target.set(alarmSummary);
            }
        }


        /**
         * Helper method to add a AlarmSummary Object.
         *
         * @return AlarmSummary Object.
         */
        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;

                // Appends unconditionally; a second call makes a second alarmSummary that the
                // getter never returns.
                target = (AlarmSummary)
                        get_store().add_element_user(ALARMSUMMARY$0);

                return target;
            }
        }


        /**
         * Getter for property of type DevicesPasswords Object.
         *
         * @return DevicesPasswords Object.
         */
        public DevicesPasswords getPASSWORDS() {
            synchronized (monitor()) {
                check_orphaned();
                DevicesPasswords target = null;

                // Null when PASSWORDS is absent; an empty list is a present PASSWORDS element with
                // zero DEVICE children.
                target = (DevicesPasswords)
                        get_store().find_element_user(PASSWORDS$2, 0);

                if (target == null) {
                    return null;
                }

                return target;
            }
        }


        /**
         * Setter for property of type DevicesPasswords Object.
         *
         * @param passwords DevicesPasswords Object.
         */
        public void setPASSWORDS(final DevicesPasswords passwords) {
            synchronized (monitor()) {
                check_orphaned();
                DevicesPasswords target = null;

                target = (DevicesPasswords)
                        get_store().find_element_user(PASSWORDS$2, 0);

                if (target == null) {
                    target = (DevicesPasswords)
                            get_store().add_element_user(PASSWORDS$2);
                }

                // Copies the whole DEVICE list of the argument into the stored PASSWORDS element,
                // replacing what it held.
                target.set(passwords);
            }
        }


        /**
         * Helper method to add a DevicesPasswords Object.
         * @return DevicesPasswords Object.
         */
        public DevicesPasswords addNewPASSWORDS() {
            synchronized (monitor()) {
                check_orphaned();
                DevicesPasswords target = null;

                // Appends a new empty PASSWORDS element to fill with addNewDEVICE; call it only
                // once per result.
                target = (DevicesPasswords)
                        get_store().add_element_user(PASSWORDS$2);

                return target;
            }
        }
    }
}
