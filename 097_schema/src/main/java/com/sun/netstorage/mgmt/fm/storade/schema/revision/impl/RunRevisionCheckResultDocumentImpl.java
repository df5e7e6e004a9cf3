/*
 * Binds a document whose root element, RunRevisionCheckResult, holds an ERROR element and a string
 * RUN element, on top of the XmlBeans store. Each accessor locks the object's monitor, checks that
 * the object is still attached to its store, then finds or creates child elements by qualified
 * name. Getters return the first matching child or null when there is none. Setters reuse that
 * first child or append one before copying the value in. The addNew methods always append a child.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 *
 * This is a complex type.
 */
public class RunRevisionCheckResultDocumentImpl extends XmlComplexContentImpl implements RunRevisionCheckResultDocument {
    public RunRevisionCheckResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name with an empty namespace URI, so it only matches an unqualified
     * RunRevisionCheckResult element.
     */
    private static final QName RUN_REVISION_CHECK_RESULT$0 = new QName("", "RunRevisionCheckResult");

    /**
     * Gets the "RunRevisionCheckResult" element
     */
    public RunRevisionCheckResultDocument.RunRevisionCheckResult getRunRevisionCheckResult() {
        synchronized (monitor()) {
            check_orphaned();
            RunRevisionCheckResultDocument.RunRevisionCheckResult target = null;
            // Index 0 picks the first matching child, so any later RunRevisionCheckResult siblings
            // are ignored here.
            target = (RunRevisionCheckResultDocument.RunRevisionCheckResult)get_store().find_element_user(RUN_REVISION_CHECK_RESULT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "RunRevisionCheckResult" element
     */
    public void setRunRevisionCheckResult(RunRevisionCheckResultDocument.RunRevisionCheckResult runRevisionCheckResult) {
        synchronized (monitor()) {
            check_orphaned();
            RunRevisionCheckResultDocument.RunRevisionCheckResult target = null;
            target = (RunRevisionCheckResultDocument.RunRevisionCheckResult)get_store().find_element_user(RUN_REVISION_CHECK_RESULT$0, 0);
            // Creating the child on demand lets a set on an empty document work. For example, with
            // no root yet, one element is appended and then filled.
            if (target == null) {
                target = (RunRevisionCheckResultDocument.RunRevisionCheckResult)get_store().add_element_user(RUN_REVISION_CHECK_RESULT$0);
            }
            // Copies the argument's content into the child held by this store rather than linking
            // the argument object itself.
            target.set(runRevisionCheckResult);
        }
    }

    /**
     * Appends and returns a new empty "RunRevisionCheckResult" element
     */
    public RunRevisionCheckResultDocument.RunRevisionCheckResult addNewRunRevisionCheckResult() {
        synchronized (monitor()) {
            check_orphaned();
            RunRevisionCheckResultDocument.RunRevisionCheckResult target = null;
            // Appends without looking for an existing child, so two calls leave two
            // RunRevisionCheckResult elements.
            target = (RunRevisionCheckResultDocument.RunRevisionCheckResult)get_store().add_element_user(RUN_REVISION_CHECK_RESULT$0);
            return target;
        }
    }
    /**
     * An XML RunRevisionCheckResult element.
     *
     * This is a complex type.
     */
    public static class RunRevisionCheckResultImpl extends XmlComplexContentImpl implements RunRevisionCheckResultDocument.RunRevisionCheckResult {
        public RunRevisionCheckResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Both element names have no namespace and must match the schema's local names exactly,
         * including upper case.
         */
        private static final QName ERROR$0 = new QName("", "ERROR");
        private static final QName RUN$2 = new QName("", "RUN");

        /**
         * Gets the "ERROR" element
         */
        public Error getERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                // A null from the store means ERROR is absent, and that null is passed on to the
                // caller.
                target = (Error)get_store().find_element_user(ERROR$0, 0);
                if (target == null) {
                    return null;
                }
                return target;
            }
        }

        /**
         * Sets the "ERROR" element
         */
        public void setERROR(Error error) {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                target = (Error)get_store().find_element_user(ERROR$0, 0);
                if (target == null) {
                    target = (Error)get_store().add_element_user(ERROR$0);
                }
                // Overwrites the content of the first ERROR element only, so a second ERROR child
                // added through addNewERROR keeps its old value.
                target.set(error);
            }
        }

        /**
         * Appends and returns a new empty "ERROR" element
         */
        public Error addNewERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                // Appends even when ERROR already exists, so the first ERROR child stays the one
                // that getERROR and setERROR use.
                target = (Error)get_store().add_element_user(ERROR$0);
                return target;
            }
        }

        /**
         * Gets the "RUN" element
         */
        public String getRUN() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(RUN$2, 0);
                // An absent RUN gives null, which tells a missing element apart from a present but
                // empty one.
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "RUN" element
         */
        public XmlString xgetRUN() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Returns the typed XML node instead of its text, so no null check is needed
                // before returning null.
                target = (XmlString)get_store().find_element_user(RUN$2, 0);
                return target;
            }
        }

        /**
         * Sets the "RUN" element
         */
        public void setRUN(String run) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(RUN$2, 0);
                // The same find-or-append rule as setERROR, so repeated calls rewrite one RUN
                // element instead of adding more.
                if (target == null) {
                    target = (SimpleValue)get_store().add_element_user(RUN$2);
                }
                target.setStringValue(run);
            }
        }

        /**
         * Sets (as xml) the "RUN" element
         */
        public void xsetRUN(XmlString run) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(RUN$2, 0);
                if (target == null) {
                    target = (XmlString)get_store().add_element_user(RUN$2);
                }
                // Copies the value of the given XmlString into the store's RUN node, which differs
                // from setRUN that sets plain text.
                target.set(run);
            }
        }
    }
}
