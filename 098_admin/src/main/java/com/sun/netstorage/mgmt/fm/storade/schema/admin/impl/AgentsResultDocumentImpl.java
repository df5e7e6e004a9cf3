/*
 * Binds an XML document whose root AgentsResult element holds an alarmSummary child and an AGENTS
 * child, which in turn holds a list of VALUE elements. The mapping is done through Apache
 * XMLBeans. Each accessor takes the store's monitor, then calls check_orphaned to confirm the
 * object still belongs to a document. It then reads or edits child elements in the backing store
 * by qualified name. Getters return null when an element is absent, and setters create the element
 * first if it is missing. Each addNew method appends a fresh element, so calling it when the child
 * already exists gives a second one rather than a replacement.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.AgentsResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AgentsResultDocumentImpl extends XmlComplexContentImpl implements AgentsResultDocument {
    /**
     * The namespace URI is empty, so only an unqualified AgentsResult element matches; one
     * carrying any namespace with the same local name is not found.
     */
    private static final QName AGENTSRESULT = new QName("", "AgentsResult");

    public AgentsResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    public AgentsResultDocument.AgentsResult getAgentsResult() {
        // The store's monitor serializes this read with edits made through other XMLBeans objects
        // on the same document.
        synchronized (monitor()) {
            // check_orphaned throws if this object has been removed from its document, so none of
            // the work below runs on a detached node.
            check_orphaned();
            AgentsResultDocument.AgentsResult target = null;
            // Index 0 picks the first AgentsResult child; any later ones, such as those added by
            // repeated addNewAgentsResult calls, are ignored by this getter and by the setter.
            target = (AgentsResultDocument.AgentsResult)
                    get_store().find_element_user(AGENTSRESULT, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    public void setAgentsResult(AgentsResultDocument.AgentsResult agentsResult) {
        synchronized (monitor()) {
            check_orphaned();
            AgentsResultDocument.AgentsResult target = null;
            // Looking up the existing element first lets the setter overwrite it in place rather
            // than append a duplicate; a new element is added only when none exists.
            target = (AgentsResultDocument.AgentsResult)
                    get_store().find_element_user(AGENTSRESULT, 0);
            if (target == null) {
                target = (AgentsResultDocument.AgentsResult)
                        get_store().add_element_user(AGENTSRESULT);
            }
            // set copies the argument's content into the stored element, so later changes to the
            // argument do not reach this document.
            target.set(agentsResult);
        }
    }

    public AgentsResultDocument.AgentsResult addNewAgentsResult() {
        synchronized (monitor()) {
            check_orphaned();
            AgentsResultDocument.AgentsResult target = null;
            // No lookup comes before the append, so on a document that already has an AgentsResult
            // this creates a second one; the returned element is empty and already attached, so
            // callers fill it directly.
            target = (AgentsResultDocument.AgentsResult)
                    get_store().add_element_user(AGENTSRESULT);
            return target;
        }
    }
/**
 * An XML AgentsResult(@).
 *
 * This is a complex type.
 */
    public static class AgentsResultImpl extends XmlComplexContentImpl implements AgentsResultDocument.AgentsResult {
        /**
         * QName matching is case-sensitive, so the XML must spell these exactly as alarmSummary
         * and AGENTS, with their differing case.
         */
        private static final QName ALARMSUMMARY = new QName("", "alarmSummary");
        private static final QName AGENTS = new QName("", "AGENTS");

        public AgentsResultImpl(SchemaType sType) {
            super(sType);
        }

        public AlarmSummary getAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)
                        get_store().find_element_user(ALARMSUMMARY, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public void setAlarmSummary(AlarmSummary alarmSummary) {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                target = (AlarmSummary)
                        get_store().find_element_user(ALARMSUMMARY, 0);
                // The summary is created on demand, so this setter works on an empty AgentsResult
                // as well as on one already holding a summary.
                if (target == null) {
                    target = (AlarmSummary)
                            get_store().add_element_user(ALARMSUMMARY);
                }
                target.set(alarmSummary);
            }
        }

        public AlarmSummary addNewAlarmSummary() {
            synchronized (monitor()) {
                check_orphaned();
                AlarmSummary target = null;
                // Appends even when a summary exists; getAlarmSummary keeps returning the earlier
                // one at index 0.
                target = (AlarmSummary)
                        get_store().add_element_user(ALARMSUMMARY);
                return target;
            }
        }

        public AgentsResultDocument.AgentsResult.AGENTS getAGENTS() {
            synchronized (monitor()) {
                check_orphaned();
                AgentsResultDocument.AgentsResult.AGENTS target = null;
                // Returns only the AGENTS wrapper; its VALUE entries are reached through
                // AGENTSImpl, and null here means the wrapper is absent, not that it has no
                // entries.
                target = (AgentsResultDocument.AgentsResult.AGENTS)
                        get_store().find_element_user(AGENTS, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        public void setAGENTS(AgentsResultDocument.AgentsResult.AGENTS agents) {
            synchronized (monitor()) {
                check_orphaned();
                AgentsResultDocument.AgentsResult.AGENTS target = null;
                target = (AgentsResultDocument.AgentsResult.AGENTS)
                        get_store().find_element_user(AGENTS, 0);
                if (target == null) {
                    target = (AgentsResultDocument.AgentsResult.AGENTS)
                            get_store().add_element_user(AGENTS);
                }
                target.set(agents);
            }
        }

        public AgentsResultDocument.AgentsResult.AGENTS addNewAGENTS() {
            synchronized (monitor()) {
                check_orphaned();
                AgentsResultDocument.AgentsResult.AGENTS target = null;
                target = (AgentsResultDocument.AgentsResult.AGENTS)
                        get_store().add_element_user(AGENTS);
                return target;
            }
        }
/**
 * An XML AGENTS(@).
 *
 * This is a complex type.
 */
        public static class AGENTSImpl extends XmlComplexContentImpl implements AgentsResultDocument.AgentsResult.AGENTS {
            /**
             * VALUE may repeat inside AGENTS, so the accessors below treat it as a zero-based list
             * in document order.
             */
            private static final QName VALUE = new QName("", "VALUE");

            public AGENTSImpl(SchemaType sType) {
                super(sType);
            }

            public Value[] getVALUEArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Collects every VALUE child in document order and copies them into a typed
                    // array; with no VALUE elements the result is an empty array, not null.
                    java.util.List targetList = new java.util.ArrayList();
                    get_store().find_all_element_users(VALUE, targetList);
                    Value[] result = new Value[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }

            public Value getVALUEArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    Value target = null;
                    // Index i counts only VALUE children, so other child elements do not shift the
                    // numbering.
                    target = (Value)
                            get_store().find_element_user(VALUE, i);
                    // Unlike the single-element getters, a missing index throws instead of
                    // returning null; with three entries, i = 3 finds nothing and throws.
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }

            public int sizeOfVALUEArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Counts in the store without building an array, so valid indexes for the
                    // indexed get, set and remove run from 0 to this count minus one.
                    return get_store().count_elements(VALUE);
                }
            }

            public void setVALUEArray(Value[] values) {
                synchronized (monitor()) {
                    check_orphaned();
                    // arraySetterHelper replaces the whole VALUE list with the contents of values,
                    // leaving as many VALUE children as the array has entries.
                    arraySetterHelper(values, VALUE);
                }
            }

            public void setVALUEArray(int i, Value value) {
                synchronized (monitor()) {
                    check_orphaned();
                    Value target = null;
                    target = (Value)
                            get_store().find_element_user(VALUE, i);
                    // The indexed setter never extends the list: setVALUEArray(size, v) throws,
                    // and growing the list needs addNewVALUE or insertNewVALUE.
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(value);
                }
            }

            public Value insertNewVALUE(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    Value target = null;
                    target = (Value)
                            get_store().insert_element_user(VALUE, i);
                    return target;
                }
            }

            public Value addNewVALUE() {
                synchronized (monitor()) {
                    check_orphaned();
                    Value target = null;
                    target = (Value)
                            get_store().add_element_user(VALUE);
                    return target;
                }
            }

            public void removeVALUE(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Later entries move down one index, so removing while counting upward from 0
                    // skips every other entry.
                    get_store().remove_element(VALUE, i);
                }
            }
        }
    }
}
