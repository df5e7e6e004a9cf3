/*
 * Maps an XML document whose root is one PSStateResult element that holds a repeating list of
 * PSSTATE children. The document class manages the single root by find-then-create, as the other
 * result documents here do, while the nested result class exposes indexed list operations over the
 * PSSTATE children. All operations lock the store monitor and check for detachment before touching
 * the XmlBeans store. Indexed reads and writes need an element to exist already at that position,
 * while insert and append grow the list.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.asset.PSState;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.PSStateResultDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * <p/>
 * This is a complex type.
 */
public class PSStateResultDocumentImpl extends XmlComplexContentImpl
        implements PSStateResultDocument {
    /**
     * Empty namespace URI, so the root is matched as an unqualified PSStateResult element.
     */
    private static final QName PSSTATERESULT$0 = new QName("", "PSStateResult");

    /**
     * Creates a new PSStateResultDocumentImpl object.
     */
    public PSStateResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the first root element, or null for a document with no root yet.
     */
    public PSStateResultDocument.PSStateResult getPSStateResult() {
        synchronized (monitor()) {
            check_orphaned();

            PSStateResultDocument.PSStateResult target = null;
            // Index 0 selects the first PSStateResult child; duplicates after it are never
            // returned.
            target = (PSStateResultDocument.PSStateResult) get_store()
                         .find_element_user(PSSTATERESULT$0, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Sets the PSStateResult
     */
    public void setPSStateResult(PSStateResultDocument.PSStateResult psStateResult) {
        synchronized (monitor()) {
            check_orphaned();

            PSStateResultDocument.PSStateResult target = null;
            // Finds the existing root before adding one, so that repeated sets keep the document
            // to a single root.
            target = (PSStateResultDocument.PSStateResult) get_store()
                         .find_element_user(PSSTATERESULT$0, 0);

            if (target == null) {
                target = (PSStateResultDocument.PSStateResult) get_store()
                             .add_element_user(PSSTATERESULT$0);
            }

            // Replaces the root's content, including its PSSTATE list, with the content of the
            // argument.
            target.set(psStateResult);
        }
    }

    /**
     * Appends a new empty root unconditionally; getPSStateResult still returns the first one.
     */
    public PSStateResultDocument.PSStateResult addNewPSStateResult() {
        synchronized (monitor()) {
            check_orphaned();

            PSStateResultDocument.PSStateResult target = null;
            target = (PSStateResultDocument.PSStateResult) get_store()
                         .add_element_user(PSSTATERESULT$0);

            return target;
        }
    }

    /**
     * An XML PSStateResult(@).
     * <p/>
     * This is a complex type.
     */
    public static class PSStateResultImpl extends XmlComplexContentImpl
            implements PSStateResultDocument.PSStateResult {
        /**
         * Unqualified name of the repeating child; all list operations below are keyed by it.
         */
        private static final QName PSSTATE$0 = new QName("", "PSSTATE");

        /**
         * Creates a new PSStateResultImpl object.
         */
        public PSStateResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets array of all
         * "PSSTATE" element
         */
        public PSState[] getPSSTATEArray() {
            // The list is snapshotted under the monitor, so the returned array does not change if
            // children are added later.
            synchronized (monitor()) {
                check_orphaned();

                List targetList = new ArrayList();
                // Collects every PSSTATE child in document order into the list.
                get_store().find_all_element_users(PSSTATE$0, targetList);

                // An empty list gives a zero-length array, never null.
                PSState[] result = new PSState[targetList.size()];
                targetList.toArray(result);

                return result;
            }
        }

        /**
         * Gets ith "PSSTATE" element
         */
        public PSState getPSSTATEArray(int i) {
            synchronized (monitor()) {
                check_orphaned();

                PSState target = null;
                // Looks up the child at position i; with two PSSTATE children, i = 2 finds
                // nothing.
                target = (PSState) get_store().find_element_user(PSSTATE$0, i);

                // A missing position is reported as an exception rather than as null, unlike the
                // single-element getters.
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                return target;
            }
        }

        /**
         * Returns number of "PSSTATE" element
         */
        public int sizeOfPSSTATEArray() {
            synchronized (monitor()) {
                check_orphaned();

                // The store counts the children directly, without building an array.
                return get_store().count_elements(PSSTATE$0);
            }
        }

        /**
         * Sets array of all "PSSTATE" element
         */
        public void setPSSTATEArray(PSState[] psstateArray) {
            synchronized (monitor()) {
                check_orphaned();
                // Makes the PSSTATE children match the given array, so three existing children set
                // from a two-element array leave two.
                arraySetterHelper(psstateArray, PSSTATE$0);
            }
        }

        /**
         * Sets ith "PSSTATE" element
         */
        public void setPSSTATEArray(int i, PSState psstate) {
            synchronized (monitor()) {
                check_orphaned();

                PSState target = null;
                // Only an existing position can be overwritten; this method never appends.
                target = (PSState) get_store().find_element_user(PSSTATE$0, i);

                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }

                // Replaces the content of the i-th PSSTATE with the content of the argument.
                target.set(psstate);
            }
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "PSSTATE" element
         */
        public PSState insertNewPSSTATE(int i) {
            synchronized (monitor()) {
                check_orphaned();

                PSState target = null;
                // Inserts at position i and shifts later children: with three children, inserting
                // at 1 moves the old index 1 to index 2.
                target = (PSState) get_store().insert_element_user(PSSTATE$0, i);

                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "PSSTATE" element
         */
        public PSState addNewPSSTATE() {
            synchronized (monitor()) {
                check_orphaned();

                PSState target = null;
                // Appends after the last PSSTATE child and returns the new empty element.
                target = (PSState) get_store().add_element_user(PSSTATE$0);

                return target;
            }
        }

        /**
         * Removes the ith "PSSTATE" element
         */
        public void removePSSTATE(int i) {
            synchronized (monitor()) {
                check_orphaned();
                // Removes the i-th PSSTATE; children after it move down one index.
                get_store().remove_element(PSSTATE$0, i);
            }
        }
    }
}
