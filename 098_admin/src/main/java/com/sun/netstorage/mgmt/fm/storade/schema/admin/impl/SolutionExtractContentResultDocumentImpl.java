/*
 * Gives typed read and write access to a document whose root child is
 * SolutionExtractContentResult, which holds a FILES child and an ERROR child, with FILES holding a
 * list of text FILE elements. Each accessor locks the shared monitor, calls check_orphaned() to
 * refuse a detached node, and then reads or edits children in the XMLBeans store by unqualified
 * name and position. Single-child getters return null when the child is absent, setters add it on
 * first use, and addNew methods always append. FILESImpl offers each FILE operation twice: String
 * methods read and write element text through SimpleValue, while x-prefixed methods pass the
 * XmlString nodes themselves.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Error;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.SolutionExtractContentResultDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document.
 * This is a document type.
 * It has one element, "SolutionExtractContentResult".
 * A bean is generated for this element.
 */
public class SolutionExtractContentResultDocumentImpl extends XmlComplexContentImpl implements SolutionExtractContentResultDocument {

    /**
     * Hands the schema type to XmlComplexContentImpl, which binds this node to it and provides the
     * store used by every accessor.
     */
    public SolutionExtractContentResultDocumentImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The empty namespace URI means only an unqualified SolutionExtractContentResult child
     * matches.
     */
    static private final QName SOLUTIONEXTRACTCONTENTRESULT$0 = new QName("", "SolutionExtractContentResult");


    /**
     * Gets the "SolutionExtractContentResult" element.
     */
    public SolutionExtractContentResult getSolutionExtractContentResult() {
        synchronized (monitor()) {
            check_orphaned();
            SolutionExtractContentResult target = null;
            // Index 0 returns the first matching child; a document without one gives null.
            target = (SolutionExtractContentResult) get_store().find_element_user(SOLUTIONEXTRACTCONTENTRESULT$0, 0);
            if (target == null) {
                return null;
            } else {
                return target;
            }
        }
    }


    /**
     * Sets the "SolutionExtractContentResult" element.
     */
    public void setSolutionExtractContentResult(SolutionExtractContentResult solutionExtractContentResult) {
        synchronized (monitor()) {
            check_orphaned();
            SolutionExtractContentResult target = null;
            target = (SolutionExtractContentResult) get_store().find_element_user(SOLUTIONEXTRACTCONTENTRESULT$0, 0);
            // Creating the child when missing lets the setter work on an empty document; set then
            // copies the argument's content into it.
            if (target == null) {
                target = (SolutionExtractContentResult) get_store().add_element_user(SOLUTIONEXTRACTCONTENTRESULT$0);
            }
            target.set(solutionExtractContentResult);
        }
    }


    /**
     * Appends and returns a new empty "SolutionExtractContentResult" element.
     */
    public SolutionExtractContentResult addNewSolutionExtractContentResult() {
        synchronized (monitor()) {
            check_orphaned();
            SolutionExtractContentResult target = null;
            // Appends even when the element already exists, and the getter and setter only ever
            // see the first one.
            target = (SolutionExtractContentResult) get_store().add_element_user(SOLUTIONEXTRACTCONTENTRESULT$0);
            return target;
        }
    }
    /**
     * An XML SolutionExtractContentResult(@).
     *
     * This is a complex type.
     */
    public static class SolutionExtractContentResultImpl extends XmlComplexContentImpl implements SolutionExtractContentResult {

        public SolutionExtractContentResultImpl(SchemaType sType) {
            super(sType);
        }

        /**
         * Case-sensitive, unqualified names for the two children read by this type.
         */
        static private final QName FILES$0 = new QName("", "FILES");
        static private final QName ERROR$2 = new QName("", "ERROR");


        /**
         * Gets the "FILES" element.
         */
        public FILES getFILES() {
            synchronized (monitor()) {
                check_orphaned();
                FILES target = null;
                // First FILES child; null when absent.
                target = (FILES) get_store().find_element_user(FILES$0, 0);
                if (target == null) {
                    return null;
                } else {
                    return target;
                }
            }
        }


        /**
         * Sets the "FILES" element.
         */
        public void setFILES(FILES files) {
            synchronized (monitor()) {
                check_orphaned();
                FILES target = null;
                target = (FILES) get_store().find_element_user(FILES$0, 0);
                if (target == null) {
                    // FILES is added on first set, then overwritten with the argument's content.
                    target = (FILES) get_store().add_element_user(FILES$0);
                }
                target.set(files);
            }
        }


        /**
         * Appends and returns a new empty "FILES" element.
         */
        public FILES addNewFILES() {
            synchronized (monitor()) {
                check_orphaned();
                FILES target = null;
                // Always appends a new empty FILES; its FILE list starts with zero entries.
                target = (FILES) get_store().add_element_user(FILES$0);
                return target;
            }
        }


        /**
         * Gets the "ERROR" element.
         */
        public Error getERROR() {
            synchronized (monitor()) {
                check_orphaned();
                Error target = null;
                // First ERROR child; null when absent.
                target = (Error) get_store().find_element_user(ERROR$2, 0);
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
                target = (Error) get_store().find_element_user(ERROR$2, 0);
                if (target == null) {
                    // Adds ERROR only when it is missing before copying into it.
                    target = (Error) get_store().add_element_user(ERROR$2);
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
                // Appends a new empty ERROR regardless of whether one exists.
                target = (Error) get_store().add_element_user(ERROR$2);
                return target;
            }
        }
        /**
         * An XML FILES(@).
         *
         * This is a complex type.
         */
        public static class FILESImpl extends XmlComplexContentImpl implements FILES {

            public FILESImpl(SchemaType sType) {
                super(sType);
            }

            /**
             * Key for the repeated children; every index below is a zero-based position among FILE
             * elements only.
             */
            static private final QName FILE$0 = new QName("", "FILE");


            /**
             * Gets array of all "FILE" elements.
             */
            public String[] getFILEArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Gathers all FILE nodes in document order; with none, the loop does not run
                    // and an empty array is returned.
                    List targetList = new ArrayList();
                    get_store().find_all_element_users(FILE$0, targetList);
                    String[] result = new String[targetList.size()];
                    // Converts each node to its text one by one, so the returned strings are
                    // detached from the document: changing the array does not change any FILE
                    // element.
                    for (int i = 0, len = targetList.size(); i < len; i++)
                        result[i] =
                                ((SimpleValue) targetList.get(i)).getStringValue();
                    return result;
                }
            }


            /**
             * Gets ith "FILE" element.
             */
            public String getFILEArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    // Same zero-based position as sizeOfFILEArray: with three FILE children, i = 2
                    // gives the last one's text.
                    target = (SimpleValue) get_store().find_element_user(FILE$0, i);
                    if (target == null) {
                        // An index with no FILE child throws rather than returning null: with
                        // three children, i = 3 throws.
                        throw new IndexOutOfBoundsException();
                    }
                    return target.getStringValue();
                }
            }


            /**
             * Gets (as xml) array of all "FILE" elements.
             */
            public XmlString[] xgetFILEArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Unlike getFILEArray, this array holds the live XmlString nodes, so setting a
                    // value on an entry changes the document.
                    List targetList = new ArrayList();
                    get_store().find_all_element_users(FILE$0, targetList);
                    XmlString[] result = new XmlString[targetList.size()];
                    targetList.toArray(result);
                    return result;
                }
            }


            /**
             * Gets (as xml) ith "FILE" element.
             */
            public XmlString xgetFILEArray(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    // Returns the ith node itself, for callers that need the typed value rather
                    // than its text.
                    target = (XmlString) get_store().find_element_user(FILE$0, i);
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    return target;
                }
            }


            /**
             * Returns number of "FILE" element.
             */
            public int sizeOfFILEArray() {
                synchronized (monitor()) {
                    check_orphaned();
                    // Valid indices for the indexed getters and setters run from 0 up to this
                    // count minus 1.
                    return get_store().count_elements(FILE$0);
                }
            }


            /**
             * Sets array of all "FILE" element.
             */
            public void setFILEArray(String[] fileArray) {
                synchronized (monitor()) {
                    check_orphaned();
                    // arraySetterHelper makes the FILE children match the array one for one,
                    // adding or removing elements so the counts agree.
                    arraySetterHelper(fileArray, FILE$0);
                }
            }


            /**
             * Sets ith "FILE" element.
             */
            public void setFILEArray(int i, String file) {
                synchronized (monitor()) {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue) get_store().find_element_user(FILE$0, i);
                    // Replacing text needs an existing element; this method cannot append, so an
                    // index equal to the count throws.
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    target.setStringValue(file);
                }
            }


            /**
             * Sets (as xml) array of all "FILE" element.
             */
            public void xsetFILEArray(XmlString[] fileArray) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Same replacement as setFILEArray(String[]), but each entry is copied in as a
                    // typed value instead of as text.
                    arraySetterHelper(fileArray, FILE$0);
                }
            }


            /**
             * Sets (as xml) ith "FILE" element.
             */
            public void xsetFILEArray(int i, XmlString file) {
                synchronized (monitor()) {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString) get_store().find_element_user(FILE$0, i);
                    // Like the String variant, this only overwrites an existing FILE and throws
                    // for any index that has none.
                    if (target == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    target.set(file);
                }
            }


            /**
             * Inserts the value as the ith "FILE" element.
             */
            public void insertFILE(int i, String file) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Inserts an empty FILE before the current ith one and then fills in its text:
                    // with FILE children a and b, insertFILE(1, c) yields a, c, b.
                    SimpleValue target =
                            (SimpleValue) get_store().insert_element_user(FILE$0, i);
                    target.setStringValue(file);
                }
            }


            /**
             * Appends the value as the last "FILE" element.
             */
            public void addFILE(String file) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Appends an empty FILE after the last one and then sets its text, so with two
                    // children the new value sits at index 2.
                    SimpleValue target =
                            (SimpleValue) get_store().add_element_user(FILE$0);
                    target.setStringValue(file);
                }
            }


            /**
             * Removes the ith "FILE" element.
             */
            public void removeFILE(int i) {
                synchronized (monitor()) {
                    check_orphaned();
                    // Later FILE children shift down by one: removing index 0 of a, b, c leaves b
                    // and c at indices 0 and 1.
                    get_store().remove_element(FILE$0, i);
                }
            }
        }
    }
}
