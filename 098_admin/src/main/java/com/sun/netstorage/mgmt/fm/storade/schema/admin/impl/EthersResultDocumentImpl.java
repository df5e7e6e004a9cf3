/*
 * Binds an XML document whose root EthersResult element holds an alarmSummary and a DEVICES
 * container. The document class reaches EthersResult, and EthersResultImpl reaches its two
 * children; the device list itself is handled by the EthersDevices binding. All methods
 * synchronize on monitor() and call check_orphaned() before using the store. Getters return null
 * for absent children, setters find or create the first child, and addNew methods always append.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EthersResultDocumentImpl extends XmlComplexContentImpl
    implements EthersResultDocument {
    /**
     * Root element name with an empty namespace URI, matched exactly.
     */
    private static final QName ETHERSRESULT$0 =
        new QName("", "EthersResult");

    public EthersResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first EthersResult child, or null when the document has not been populated.
     */
    public EthersResultDocument.EthersResult getEthersResult() {
        synchronized(monitor()) {
            check_orphaned();
            EthersResultDocument.EthersResult target = null;
            target = (EthersResultDocument.EthersResult)
                     get_store().find_element_user(ETHERSRESULT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Reuses the existing root when present, so repeated calls overwrite rather than duplicate it;
     * set copies the argument's content in.
     */
    public void setEthersResult(
        EthersResultDocument.EthersResult ethersResult) {
        synchronized(monitor()) {
            check_orphaned();
            EthersResultDocument.EthersResult target = null;
            target = (EthersResultDocument.EthersResult)
                     get_store().find_element_user(ETHERSRESULT$0, 0);
            if (target == null) {
                target = (EthersResultDocument.EthersResult)
                         get_store().add_element_user(ETHERSRESULT$0);
            }
            target.set(ethersResult);
        }
    }

    /**
     * Appends unconditionally; when a root already exists a second one is added, and
     * getEthersResult keeps returning the first.
     */
    public EthersResultDocument.EthersResult addNewEthersResult() {
        synchronized(monitor()) {
            check_orphaned();
            EthersResultDocument.EthersResult target = null;
            target = (EthersResultDocument.EthersResult)
                     get_store().add_element_user(ETHERSRESULT$0);
            return target;
        }
    }

    /**
     * Binds the content of the EthersResult element: two optional children, each accessed at index
     * 0.
     */
    public static class EthersResultImpl extends XmlComplexContentImpl
        implements EthersResultDocument.EthersResult {
        private static final QName ALARMSUMMARY$0 =
            new QName("", "alarmSummary");
        private static final QName DEVICES$2 = new QName("", "DEVICES");

        public EthersResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Null when no alarmSummary child exists yet.
         */
        public AlarmSummary getAlarmSummary() {
            synchronized(monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)
                         get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Find-or-create, then copy, as in the document-level setter.
         */
        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized(monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)
                         get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null) {
                    target = (AlarmSummary)
                             get_store().add_element_user(ALARMSUMMARY$0);
                }
                target.set(alarmSummary);
            }
        }

        /**
         * Appends an empty alarmSummary even if one exists; only the first is read back by
         * getAlarmSummary.
         */
        public AlarmSummary addNewAlarmSummary() {
            synchronized(monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)
                         get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }

        /**
         * Returns the first DEVICES container or null; its devices are reached through
         * getDEVICEArray and the other EthersDevices methods.
         */
        public EthersDevices getDEVICES() {
            synchronized(monitor()) {
                check_orphaned();
                EthersDevices target = null;
                target = (EthersDevices)
                         get_store().find_element_user(DEVICES$2, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Replaces the first DEVICES child's content, including its whole DEVICE list, with a copy
         * of the argument.
         */
        public void setDEVICES(EthersDevices devices) {
            synchronized(monitor()) {
                check_orphaned();
                EthersDevices target = null;
                target = (EthersDevices)
                         get_store().find_element_user(DEVICES$2, 0);
                if (target == null) {
                    target = (EthersDevices)
                             get_store().add_element_user(DEVICES$2);
                }
                target.set(devices);
            }
        }

        /**
         * Appends an empty DEVICES container for the caller to fill with addNewDEVICE; only the
         * first container is seen by getDEVICES.
         */
        public EthersDevices addNewDEVICES() {
            synchronized(monitor()) {
                check_orphaned();
                EthersDevices target = null;
                target = (EthersDevices)get_store().add_element_user(DEVICES$2);
                return target;
            }
        }
    }
}
