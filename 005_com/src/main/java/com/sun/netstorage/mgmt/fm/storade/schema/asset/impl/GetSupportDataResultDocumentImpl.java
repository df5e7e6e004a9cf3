/*
 * Maps an XML document whose root is one GetSupportDataResult element, and that element's two
 * unqualified children: GETSUPPORTDATA, which holds text, and ERROR. Each method first takes the
 * store monitor and checks that the object has not been detached, then works on children through
 * the XmlBeans store, keyed by the QName constants. Single-valued setters follow a
 * find-then-create order, so the first matching child is always the one read and written. The
 * addNew methods append unconditionally and hand back the empty element for the caller to
 * populate.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * <p/>
 * This is a complex type.
 */
public class GetSupportDataResultDocumentImpl extends XmlComplexContentImpl
        implements GetSupportDataResultDocument {
    /**
     * Empty namespace URI: the root is looked up as an unqualified GetSupportDataResult element.
     */
    private static final QName GETSUPPORTDATARESULT$0 =
    new QName("", "GetSupportDataResult");

    /**
     * Creates a new GetSupportDataResultDocumentImpl object.
     */
    public GetSupportDataResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the document's first root element, or null for a document that has none yet.
     */
    public GetSupportDataResultDocument.GetSupportDataResult getGetSupportDataResult() {
        // Serializes access with every other accessor that shares this store.
        synchronized (monitor()) {
            // Fails fast if this object no longer belongs to a document.
            check_orphaned();

            GetSupportDataResultDocument.GetSupportDataResult target =
                null;
            // Position 0 is the first matching child; any later duplicates are never returned
            // here.
            target = (GetSupportDataResultDocument.GetSupportDataResult) get_store()
                         .find_element_user(GETSUPPORTDATARESULT$0, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }

    /**
     * Sets the GetSupportDataResult
     */
    public void setGetSupportDataResult(GetSupportDataResultDocument.GetSupportDataResult getSupportDataResult) {
        synchronized (monitor()) {
            check_orphaned();

            GetSupportDataResultDocument.GetSupportDataResult target =
                null;
            // Looks for an existing root first so that repeated sets update one element instead of
            // growing the document.
            target = (GetSupportDataResultDocument.GetSupportDataResult) get_store()
                         .find_element_user(GETSUPPORTDATARESULT$0, 0);

            if (target == null) {
                target = (GetSupportDataResultDocument.GetSupportDataResult) get_store()
                             .add_element_user(GETSUPPORTDATARESULT$0);
            }

            // Overwrites the root's content with the content of the argument.
            target.set(getSupportDataResult);
        }
    }

    /**
     * Appends a fresh empty root and returns it; on a document that already has a root, this
     * creates a second one that getGetSupportDataResult ignores.
     */
    public GetSupportDataResultDocument.GetSupportDataResult addNewGetSupportDataResult() {
        synchronized (monitor()) {
            check_orphaned();

            GetSupportDataResultDocument.GetSupportDataResult target =
                null;
            target = (GetSupportDataResultDocument.GetSupportDataResult) get_store()
                         .add_element_user(GETSUPPORTDATARESULT$0);

            return target;
        }
    }

    /**
     * An XML GetSupportDataResult(@).
     * <p/>
     * This is a complex type.
     */
    public static class GetSupportDataResultImpl extends XmlComplexContentImpl
            implements GetSupportDataResultDocument.GetSupportDataResult {
        /**
         * Unqualified text child that carries the support data payload.
         */
        private static final QName GETSUPPORTDATA$0 =
        new QName("", "GETSUPPORTDATA");

        /**
         * Unqualified child that carries error details.
         */
        private static final QName ERROR$2 = new QName("", "ERROR");

        /**
         * Creates a new GetSupportDataResultImpl object.
         */
        public GetSupportDataResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Gets the value of the GETSUPPORTDATA element
         */
        public String getGETSUPPORTDATA() {
            synchronized (monitor()) {
                check_orphaned();

                SimpleValue target = null;
                // Reads the child as a simple value so that getStringValue can return its text.
                target = (SimpleValue) get_store()
                             .find_element_user(GETSUPPORTDATA$0, 0);

                // An absent GETSUPPORTDATA element is reported as null, which callers can tell
                // apart from an empty string.
                if (target == null) {
                    return null;
                }

                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the XmlString(@).
         */
        public XmlString xgetGETSUPPORTDATA() {
            synchronized (monitor()) {
                check_orphaned();

                XmlString target = null;
                // No null check is needed for the return value: an absent element comes back as
                // null.
                target = (XmlString) get_store()
                             .find_element_user(GETSUPPORTDATA$0, 0);

                return target;
            }
        }

        /**
         * Sets the value of the GETSUPPORTDATA element
         */
        public void setGETSUPPORTDATA(String getsupportdata) {
            synchronized (monitor()) {
                check_orphaned();

                SimpleValue target = null;
                // The first set creates the child; later sets find it and replace only its text.
                target = (SimpleValue) get_store()
                             .find_element_user(GETSUPPORTDATA$0, 0);

                if (target == null) {
                    target = (SimpleValue) get_store()
                                 .add_element_user(GETSUPPORTDATA$0);
                }

                // Writes the text into the element that was just found or created.
                target.setStringValue(getsupportdata);
            }
        }

        /**
         * Sets (as xml) the XmlString(@)
         */
        public void xsetGETSUPPORTDATA(XmlString getsupportdata) {
            synchronized (monitor()) {
                check_orphaned();

                XmlString target = null;
                // Same find-or-create order as the string setter, so both setters act on the same
                // single child.
                target = (XmlString) get_store()
                             .find_element_user(GETSUPPORTDATA$0, 0);

                if (target == null) {
                    target = (XmlString) get_store()
                                 .add_element_user(GETSUPPORTDATA$0);
                }

                // Copies the typed value's content into the stored XmlString.
                target.set(getsupportdata);
            }
        }

        /**
         * Returns the first ERROR child, or null if no error was recorded.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR() {
            synchronized (monitor()) {
                check_orphaned();

                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // The ERROR child is cast to the schema's Error type defined outside this package.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().find_element_user(ERROR$2, 0);

                if (target == null) {
                    return null;
                }

                return target;
            }
        }

        /**
         * Sets the ERROR
         */
        public void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error) {
            synchronized (monitor()) {
                check_orphaned();

                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // Reuses an existing ERROR child, so setERROR never leaves two error elements.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().find_element_user(ERROR$2, 0);

                if (target == null) {
                    target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().add_element_user(ERROR$2);
                }

                // Replaces the stored error's content with the content of the given Error.
                target.set(error);
            }
        }

        /**
         * Appends and returns a new empty ERROR child without checking for an existing one.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR() {
            synchronized (monitor()) {
                check_orphaned();

                com.sun.netstorage.mgmt.fm.storade.schema.Error target = null;
                // The store creates the child and returns it already typed, ready for the caller
                // to fill in.
                target = (com.sun.netstorage.mgmt.fm.storade.schema.Error) get_store().add_element_user(ERROR$2);

                return target;
            }
        }
    }
}
