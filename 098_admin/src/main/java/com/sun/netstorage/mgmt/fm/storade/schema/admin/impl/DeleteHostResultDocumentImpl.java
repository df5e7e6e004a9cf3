package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XMLBeans binding for a document whose single root element is DeleteHostResult in the empty
 * namespace. Every accessor locks the shared store monitor and rejects orphaned nodes before
 * touching children.
 */
public class DeleteHostResultDocumentImpl extends XmlComplexContentImpl implements DeleteHostResultDocument {

    /** root node <code>DeleteHostResult</code> element. **/
    private static final QName DELETEHOSTRESULT$0 = new QName("", "DeleteHostResult");


    /**
     * Constructor to create using a SchemaType.
     * @param sType schema type of this document.
     */
    public DeleteHostResultDocumentImpl(final SchemaType sType) {
        super(sType);
    }


    ////////////////////////////
    // DeleteHostResultDocument Accessor and mutators.

    /**
     * Getter for property of type DeleteHostResult.
     *
     * @return DeleteHostResult object.
     */
    public DeleteHostResult getDeleteHostResult() {
        // The lock is the store monitor shared by the whole tree, so concurrent readers and
        // writers of any node in this document serialize here.
        synchronized (monitor()) {
            check_orphaned();
            DeleteHostResult target = null;

            // Only the first DeleteHostResult child is read; any further ones are ignored.
            target = (DeleteHostResult)
                    get_store().find_element_user(DELETEHOSTRESULT$0, 0);

            if (target == null) {
                return null;
            }

            return target;
        }
    }


    /**
     * Setter for property of type DeleteHostResult.
     *
     * @param deleteHostResult DeleteHostResult object.
     */
    public void setDeleteHostResult(final DeleteHostResult
                                           deleteHostResult) {
        // Find-or-add keeps at most one root child when the setter is used repeatedly: the first
        // call creates it, later calls overwrite it.
        synchronized (monitor()) {
            check_orphaned();
            DeleteHostResult target = null;

            target = (DeleteHostResult)
                    get_store().find_element_user(DELETEHOSTRESULT$0, 0);

            if (target == null) {
                target = (DeleteHostResult)
                        get_store().add_element_user(DELETEHOSTRESULT$0);
            }

            // The contents of the argument are copied into the stored element, so later changes to
            // the argument do not show up in this document.
            target.set(deleteHostResult);
        }
    }


    /**
     * Helper method to add a new DeleteHostResult property.
     *
     * @return DeleteHostResult object.
     */
    public DeleteHostResult addNewDeleteHostResult() {
        // Unlike the setter, this always appends, so calling it after a DeleteHostResult exists
        // leaves two root children, and the getters see only the first.
        synchronized (monitor()) {
            check_orphaned();
            DeleteHostResult target = null;

            target = (DeleteHostResult) get_store().add_element_user(
                    DELETEHOSTRESULT$0);

            return target;
        }
    }


    /**
     * DeleteHostResult class.
     */
    public static class DeleteHostResultImpl extends XmlComplexContentImpl
                implements DeleteHostResult {

        /** Error element. **/
        private static final QName ERROR$0 = new QName("", "ERROR");

        /** Delete Host element. **/
        private static final QName DELETEHOST$2 = new QName("", "DELETEHOST");


        /**
         * Constructor to create with an SchemaType.
         * @param sType schema type of this element.
         */
        public DeleteHostResultImpl(final SchemaType sType) {
            super(sType);
        }


        /////////////////////////////////
        //  Accessors and mutators.

        /**
         * Getter for property of type Error.
         *
         * @return Error object.
         */
        public Error getERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;

                // Returns null when no ERROR child exists, so callers can tell an error report
                // from a plain result.
                target = (Error) get_store().find_element_user(ERROR$0, 0);

                if (target == null) {
                    return null;
                }

                return target;
            }
        }


        /**
         * Setter for property of type Error.
         *
         * @param error Error object.
         */
        public void setERROR(final Error error) {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;

                target = (Error) get_store().find_element_user(ERROR$0, 0);

                // Create on first set, so repeated setERROR calls update one ERROR child instead
                // of adding more.
                if (target == null) {
                    target = (Error) get_store().add_element_user(ERROR$0);
                }

                target.set(error);
            }
        }


        /**
         * Helper method to add new Error type.
         *
         * @return Error object.
         */
        public Error addNewERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;

                // Always appends another ERROR child, even when one exists; getERROR still returns
                // only the first.
                target = (Error) get_store().add_element_user(ERROR$0);

                return target;
            }
        }


        /**
         * Getter for property of type string.
         *
         * @return String object.
         */
        public String getDELETEHOST() {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;

                target = (SimpleValue)
                        get_store().find_element_user(DELETEHOST$2, 0);

                // A missing DELETEHOST yields null, which differs from a present but empty
                // element, which yields "".
                if (target == null) {
                    return null;
                }

                return target.getStringValue();
            }
        }


        /**
         * Getter for property of type XmlString.
         *
         * @return XmlString object.
         */
        public XmlString xgetDELETEHOST() {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;

                // The typed view returns the live node or null and never creates one, so null
                // checks remain the caller's job.
                target = (XmlString)
                        get_store().find_element_user(DELETEHOST$2, 0);

                return target;
            }
        }


        /**
         * Setter for property of type string.
         *
         * @param deletehost String object.
         */
        public void setDELETEHOST(final String deletehost) {
            synchronized (monitor()) {
                check_orphaned();
                SimpleValue target = null;

                target = (SimpleValue)
                        get_store().find_element_user(DELETEHOST$2, 0);

                if (target == null) {
                    target = (SimpleValue)
                            get_store().add_element_user(DELETEHOST$2);
                }

                // The text replaces the whole value of the first DELETEHOST child; the element is
                // created if absent.
                target.setStringValue(deletehost);
            }
        }


        /**
         * Setter for property of type XmlString.
         *
         * @param deletehost XmlString object.
         */
        public void xsetDELETEHOST(final XmlString deletehost) {
            synchronized (monitor()) {
                check_orphaned();
                XmlString target = null;

                target = (XmlString)
                        get_store().find_element_user(DELETEHOST$2, 0);

                if (target == null) {
                    target = (XmlString)
                            get_store().add_element_user(DELETEHOST$2);
                }

                target.set(deletehost);
            }
        }
    }
}
