/*
 * Gives typed read and write access to an XML document whose root child is RenvResult, which holds
 * an alarmSummary child and an ENV child carrying a list of VALUE elements. Every accessor takes
 * the monitor() lock, calls check_orphaned() to refuse a node detached from its tree, and then
 * finds, appends, inserts or removes children in the XMLBeans store by unqualified name and
 * position. The three classes nest the same way as the elements: the document reads RenvResult,
 * RenvResultImpl reads alarmSummary and ENV, and ENVImpl reads the repeated VALUE children.
 * Single-child getters return null when the child is absent, setters create it on first use, and
 * addNew methods always append.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.RenvResultDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * It has one element, "RenvResult".
 * A bean is generated for this element.
 */
public class RenvResultDocumentImpl extends XmlComplexContentImpl implements RenvResultDocument {

    /**
     * Hands the schema type to XmlComplexContentImpl, which ties this node to that type; every
     * accessor below relies on the store that the superclass provides.
     */
    public RenvResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The namespace URI is empty, so only an unqualified RenvResult child matches; a namespaced
     * one would not be found.
     */
    static private final QName RENVRESULT$0 = new QName("", "RenvResult");


    /**
     * Gets the "RenvResult" element.
     */
    public RenvResult getRenvResult() {
        // The store is read and changed only while holding the shared monitor, so a find and the
        // cast that follows it act as one step with respect to other threads using the same
        // document.
        synchronized (monitor()) {
            // Throws before any store access if this node has been removed from its document.
            check_orphaned();
            RenvResult target = null;
            // Index 0 selects the first RenvResult child; if addNewRenvResult has appended a
            // second one, neither this getter nor the setter can reach it.
            target = (RenvResult) get_store().find_element_user(RENVRESULT$0, 0);
            // A missing child yields null rather than an exception, so callers must test the
            // result.
            if (target == null) {
                return null;
            } else {
                return target;
            }
        }
    }


    /**
     * Sets the "RenvResult" element.
     */
    public void setRenvResult(RenvResult renvResult) {
        synchronized (monitor()) {
            check_orphaned();
            RenvResult target = null;
            target = (RenvResult) get_store().find_element_user(RENVRESULT$0, 0);
            // Adding the child when it is absent lets the setter work on an empty document;
            // without this step set would be called on null.
            if (target == null) {
                target = (RenvResult) get_store().add_element_user(RENVRESULT$0);
            }
            // set copies the argument's content into the stored child instead of attaching the
            // argument object itself.
            target.set(renvResult);
        }
    }


    /**
     * Appends and returns a new empty "RenvResult" element.
     */
    public RenvResult addNewRenvResult() {
        synchronized (monitor()) {
            check_orphaned();
            RenvResult target = null;
            // Appends unconditionally, even when a RenvResult already exists; the returned node is
            // live, so filling it in changes the document directly.
            target = (RenvResult) get_store().add_element_user(RENVRESULT$0);
            return target;
        }
    }
    /**
     * An XML RenvResult(@)
     *
     * This is a complex type.
     */
    public static class RenvResultImpl extends XmlComplexContentImpl implements RenvResult {

        public RenvResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Name matching is case-sensitive, so the lower-case alarmSummary and the upper-case ENV
         * must match the XML spelling exactly.
         */
        static private final QName ALARMSUMMARY$0 = new QName("", "alarmSummary");
        static private final QName ENV$2 = new QName("", "ENV");


        /**
         * Gets the "alarmSummary" element.
         */
        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // First alarmSummary child only; null when there is none.
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY$0, 0);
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
                target = (AlarmSummary) get_store().find_element_user(ALARMSUMMARY$0, 0);
                if (target == null) {
                    // Created on first set, so calling the setter on an empty RenvResult adds the
                    // element.
                    target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY$0);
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
                // Always appends a new empty alarmSummary, even if one is already present.
                target = (AlarmSummary) get_store().add_element_user(ALARMSUMMARY$0);
                return target;
            }
        }


        /**
         * Gets the "ENV" element.
         */
        public ENV getENV() {
            synchronized (monitor()) {
                check_orphaned();
                ENV target = null;
                // Same lookup as for alarmSummary, keyed on the ENV name.
                target = (ENV) get_store().find_element_user(ENV$2, 0);
                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }


        /**
         * Sets the "ENV" element.
         */
        public void setENV(ENV env) {
            synchronized (monitor()) {
                check_orphaned();
                ENV target = null;
                target = (ENV) get_store().find_element_user(ENV$2, 0);
                if (target == null) {
                    // Adds ENV only when it is missing, then copies the argument's content into
                    // it.
                    target = (ENV) get_store().add_element_user(ENV$2);
                }
                target.set(env);
            }
        }


        /**
         * Appends and returns a new empty "ENV" element.
         */
        public ENV addNewENV() {
            synchronized (monitor()) {
                check_orphaned();
                ENV target = null;
                // Always appends; a second ENV is invisible to getENV and setENV, which use index
                // 0.
                target = (ENV) get_store().add_element_user(ENV$2);
                return target;
            }
        }
        /**
         * An XML ENV(@).
         *
         * This is a complex type.
         */
        public static class ENVImpl extends XmlComplexContentImpl implements ENV {

            public ENVImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Key for the repeated children of ENV; every indexed method below counts positions
             * among VALUE elements only.
             */
            static private final QName VALUE$0 = new QName("", "VALUE");


            /**
             * Gets array of all "VALUE" elements.
             */
            public Value[] getVALUEArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Collects every VALUE child in document order into a fresh list, then copies
                    // it into an array of matching size; with no children the result is an empty
                    // array, never null.
                    List targetList = new ArrayList();
                    get_store().find_all_element_users(VALUE$0, targetList);
                    Value[] result = new Value[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }


            /**
             * Gets ith "VALUE" element.
             */
            public Value getVALUEArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    Value target = null;
                    // Uses the same zero-based position as sizeOfVALUEArray: with three VALUE
                    // children, i = 2 returns the last one.
                    target = (Value) get_store().find_element_user(VALUE$0, i);
                    if (target == null) {
                        // A missing ith child becomes an exception rather than null: with three
                        // children, i = 3 throws.
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }


            /**
             * Returns number of "VALUE" element.
             */
            public int sizeOfVALUEArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Valid indices for the indexed getter and setter run from 0 up to this count
                    // minus 1.
                    return get_store().count_elements(VALUE$0);
                }
            }


            /**
             * Sets array of all "VALUE" element.
             */
            public void setVALUEArray(Value[] valueArray) {
                synchronized (monitor()) {
                    check_orphaned();
                    // arraySetterHelper makes the VALUE children match the array one for one,
                    // adding or removing children so the counts agree.
                    arraySetterHelper(valueArray, VALUE$0);
                }
            }


            /**
             * Sets ith "VALUE" element.
             */
            public void setVALUEArray(int i, Value value) {
                synchronized (monitor()) {
                    check_orphaned();
                    Value target = null;
                    target = (Value) get_store().find_element_user(VALUE$0, i);
                    // Unlike the whole-array setter, this cannot grow the list: an index with no
                    // existing child throws instead of appending.
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(value);
                }
            }


            /**
             * Inserts and returns a new empty value (as xml) as the ith "VALUE" element.
             */
            public Value insertNewVALUE(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    Value target = null;
                    // Inserts before the current ith VALUE: with two children, i = 0 makes the new
                    // empty node first and moves the old ones to indices 1 and 2.
                    target = (Value) get_store().insert_element_user(VALUE$0, i);
                    return target;
                }
            }


            /**
             * Appends and returns a new empty value (as xml) as the last "VALUE" element.
             */
            public Value addNewVALUE() {
                synchronized (monitor()) {
                    check_orphaned();
                    Value target = null;
                    // Appends after the last VALUE, so with two children the new node gets index
                    // 2.
                    target = (Value) get_store().add_element_user(VALUE$0);
                    return target;
                }
            }


            /**
             * Removes the ith "VALUE" element.
             */
            public void removeVALUE(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Later VALUE children shift down by one: removing index 0 of three leaves the
                    // former indices 1 and 2 at 0 and 1.
                    get_store().remove_element(VALUE$0, i);
                }
            }
        }
    }
}
