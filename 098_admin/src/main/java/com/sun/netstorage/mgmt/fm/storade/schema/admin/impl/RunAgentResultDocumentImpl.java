/*
 * Gives typed read and write access to a document whose root child is RunAgentResult, which
 * carries an ERROR child, a text-valued RUNAGENT child and an alarmSummary child. Each accessor
 * locks the shared monitor, calls check_orphaned() to refuse a detached node, and then finds,
 * appends or overwrites children in the XMLBeans store by unqualified name at index 0. Getters
 * return null for a missing child, setters add the child on first use and then copy into it, and
 * addNew methods always append. RUNAGENT has two views: the String methods go through SimpleValue
 * text, while the x-prefixed methods work on the XmlString node itself.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.RunAgentResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * It has one element, "RunAgentResult".
 * A bean is generated for this element.
 */
public class RunAgentResultDocumentImpl extends XmlComplexContentImpl implements RunAgentResultDocument {

    /**
     * Passes the schema type to XmlComplexContentImpl, which binds this node to it and supplies
     * the store used below.
     */
    public RunAgentResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Empty namespace URI, so only an unqualified RunAgentResult child matches.
     */
    static private final QName RUNAGENTRESULT$0 = new QName("", "RunAgentResult");


    /**
     * Gets the "RunAgentResult" element.
     */
    public RunAgentResult getRunAgentResult() {
        synchronized (monitor()) {
            check_orphaned();
            RunAgentResult target = null;
            // Index 0 reads the first RunAgentResult child; null when the document has none.
            target = (RunAgentResult) get_store().find_element_user(RUNAGENTRESULT$0, 0);
            if (target == null) {
                return null;
            } else {
                return target;
            }
        }
    }


    /**
     * Sets the "RunAgentResult" element.
     */
    public void setRunAgentResult(RunAgentResult runAgentResult) {
        synchronized (monitor()) {
            check_orphaned();
            RunAgentResult target = null;
            target = (RunAgentResult) get_store().find_element_user(RUNAGENTRESULT$0, 0);
            // Adding the child when missing lets the setter fill an empty document; set then
            // copies the argument's content into it.
            if (target == null) {
                target = (RunAgentResult) get_store().add_element_user(RUNAGENTRESULT$0);
            }
            target.set(runAgentResult);
        }
    }


    /**
     * Appends and returns a new empty "RunAgentResult" element.
     */
    public RunAgentResult addNewRunAgentResult() {
        synchronized (monitor()) {
            check_orphaned();
            RunAgentResult target = null;
            // Always appends, so calling this when a RunAgentResult exists leaves a second one
            // that the getter and setter do not see.
            target = (RunAgentResult) get_store().add_element_user(RUNAGENTRESULT$0);
            return target;
        }
    }
    /**
     * An XML RunAgentResult(@).
     *
     * This is a complex type.
     */
    public static class RunAgentResultImpl extends XmlComplexContentImpl implements RunAgentResult {

        public RunAgentResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Names are matched case-sensitively and with no namespace, so ERROR, RUNAGENT and
         * alarmSummary must be spelled exactly as shown.
         */
        static private final QName ERROR$0 = new QName("", "ERROR");
        static private final QName RUNAGENT$2 = new QName("", "RUNAGENT");
        static private final QName ALARMSUMMARY$4 = new QName("", "alarmSummary");


        /**
         * Gets the "ERROR" element.
         */
        public Error getERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                // First ERROR child only; a missing ERROR returns null.
                target = (Error) get_store().find_element_user(ERROR$0, 0);
                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }


        /**
         * Sets the "ERROR" element.
         */
        public void setERROR(Error error) {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                target = (Error) get_store().find_element_user(ERROR$0, 0);
                if (target == null) {
                    // Created on first set, then overwritten with the argument's content.
                    target = (Error) get_store().add_element_user(ERROR$0);
                }
                target.set(error);
            }
        }


        /**
         * Appends and returns a new empty "ERROR" element.
         */
        public Error addNewERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                // Appends a new empty ERROR whether or not one already exists.
                target = (Error) get_store().add_element_user(ERROR$0);
                return target;
            }
        }


        /**
         * Gets the "RUNAGENT" element.
         */
        public String getRUNAGENT() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Casts to SimpleValue only to read the element's text; the typed XmlString view
                // is what xgetRUNAGENT returns.
                target = (SimpleValue) get_store().find_element_user(RUNAGENT$2, 0);
                // A missing RUNAGENT yields null rather than an exception.
                if (target == null) {
                    return null;
                } else {
                    return target.getStringValue();
                }
            }
        }


        /**
         * Gets (as xml) the "RUNAGENT" element.
         */
        public XmlString xgetRUNAGENT() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the node itself or null; changes made through the returned XmlString
                // change the document.
                target = (XmlString) get_store().find_element_user(RUNAGENT$2, 0);
                return target;
            }
        }


        /**
         * Sets the "RUNAGENT" element.
         */
        public void setRUNAGENT(String runagent) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(RUNAGENT$2, 0);
                if (target == null) {
                    // Creates RUNAGENT on first use, so the String setter never works on null.
                    target = (SimpleValue) get_store().add_element_user(RUNAGENT$2);
                }
                // Writes the text directly, whereas xsetRUNAGENT copies a whole XmlString value
                // through set.
                target.setStringValue(runagent);
            }
        }


        /**
         * Sets (as xml) the "RUNAGENT" element.
         */
        public void xsetRUNAGENT(XmlString runagent) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(RUNAGENT$2, 0);
                if (target == null) {
                    // Adds RUNAGENT when missing, so the typed setter also works on an empty
                    // RunAgentResult.
                    target = (XmlString) get_store().add_element_user(RUNAGENT$2);
                }
                target.set(runagent);
            }
        }


        /**
         * Gets the "alarmSummary" element.
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // First alarmSummary child; null when absent.
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY$4, 0);
                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }


        /**
         * Sets the "alarmSummary" element.
         */
        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY$4, 0);
                if (target == null) {
                    // Created on first set so the copy that follows has a target.
                    target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY$4);
                }
                target.set(alarmSummary);
            }
        }


        /**
         * Appends and returns a new empty "alarmSummary" element.
         */
        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Always appends a fresh alarmSummary.
                target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY$4);
                return target;
            }
        }
    }
}
