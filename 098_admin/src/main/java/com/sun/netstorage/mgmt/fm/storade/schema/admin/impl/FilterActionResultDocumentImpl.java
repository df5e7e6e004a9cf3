/*
 * Binds a document whose root is one FilterActionResult element, holding a single FILTERACTION
 * text child, to typed accessors over the XmlBeans store. The outer class finds, sets or appends
 * the root element by name, and the nested FilterActionResultImpl does the same for FILTERACTION
 * in both String and XmlString form. All accessors lock the object's monitor and check that it is
 * still attached before reading or writing the store.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.admin.FilterActionResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A Document containing one filterActionResult(@).
 * <p/>
 * This is a complex type.
 */
public class FilterActionResultDocumentImpl extends XmlComplexContentImpl
    implements FilterActionResultDocument {
    /**
     * Unqualified root element name, matched exactly with an empty namespace.
     */
    private static final QName FILTERACTIONRESULT_QNAME = new QName (
        "", "FilterActionResult");

    /**
     * Constructor.
     *
     * @param sType SchemaType
     */
    public FilterActionResultDocumentImpl (final SchemaType sType) {
        super (sType);
    }

    /**
     * Getter method for the filterActionResult.
     *
     * @return FilterActionResult
     */
    public FilterActionResult getFilterActionResult() {
        synchronized (monitor()) {
            check_orphaned();
            FilterActionResult target = null;
            // Reads only the first FilterActionResult; null when the document has none.
            target = (FilterActionResult) get_store().find_element_user (
                    FILTERACTIONRESULT_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Setter method for the filterActionResult.
     *
     * @param filterActionResult FilterActionResult
     */
    public void setFilterActionResult (
            final FilterActionResult filterActionResult) {
        synchronized (monitor()) {
            check_orphaned();
            FilterActionResult target = null;
            target = (FilterActionResult) get_store().find_element_user (
                    FILTERACTIONRESULT_QNAME, 0);
            // Find-or-create: with no root element one is appended, otherwise the first one is
            // overwritten.
            if (target == null) {
                target = (FilterActionResult) get_store().add_element_user (
                        FILTERACTIONRESULT_QNAME);
            }
            target.set(filterActionResult);
        }
    }

    /**
     * AddNew FilterActionResult.
     *
     * @return FilterActionResult
     */
    public FilterActionResult addNewFilterActionResult() {
        synchronized (monitor()) {
            check_orphaned();
            FilterActionResult target = null;
            // Appends on every call, even when a root element exists; the getter and setter keep
            // using the first.
            target = (FilterActionResult) get_store().add_element_user (
                    FILTERACTIONRESULT_QNAME);
            return target;
        }
    }

    /**
     * Inner class -FilterActionResultImpl.
     */
    public static class FilterActionResultImpl
            extends XmlComplexContentImpl
            implements FilterActionResult {
        /**
         * Upper-case child name that must match the XML exactly.
         */
        private static final QName FILTERACTION_QNAME = new QName (
            "", "FILTERACTION");

        /**
         * Constructor.
         * @param sType SchemaType
         */
        public FilterActionResultImpl (final SchemaType sType) {
            super (sType);
        }

        /**
         * Getter method for FILTERACTION.
         *
         * @return String
         */
        public String getFILTERACTION() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                // Returns the first FILTERACTION text, or null when that child is missing.
                target = (SimpleValue) get_store().find_element_user (
                        FILTERACTION_QNAME, 0);
                if (target == null) {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * XGetter method for FILTERACTION.
         *
         * @return XmlString
         */
        public XmlString xgetFILTERACTION() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                // Same element as getFILTERACTION in XmlString form; null when absent and nothing
                // is created.
                target = (XmlString) get_store().find_element_user (
                    FILTERACTION_QNAME, 0);
                return target;
            }
        }

        /**
         * Setter method for FILTERACTION.
         *
         * @param addFiltersActionResponse String
         */
        public void setFILTERACTION (final String addFiltersActionResponse) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user (
                        FILTERACTION_QNAME, 0);
                // Creates FILTERACTION only when missing, so the string and XmlString setters
                // write the same first child.
                if (target == null) {
                    target = (SimpleValue) get_store().add_element_user (
                            FILTERACTION_QNAME);
                }
                target.setStringValue(addFiltersActionResponse);
            }
        }

        /**
         * XSetter method for FILTERACTION.
         *
         * @param addFiltersActionResponse XmlString
         */
        public void xsetFILTERACTION (
                final XmlString addFiltersActionResponse) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user (
                        FILTERACTION_QNAME, 0);
                // Same find-or-create step as setFILTERACTION; repeated calls leave one
                // FILTERACTION child.
                if (target == null) {
                    target = (XmlString) get_store().add_element_user (
                            FILTERACTION_QNAME);
                }
                // Copies the whole XmlString value into the found or new element.
                target.set(addFiltersActionResponse);
            }
        }
    }
}
