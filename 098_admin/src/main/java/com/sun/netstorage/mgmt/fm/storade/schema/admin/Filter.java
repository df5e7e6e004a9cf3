/*
 * Declares the XmlBeans binding for a filter that holds an ID string and an ordered, repeatable
 * list of VALUE children. The array accessors reach that list by index, letting a caller read,
 * replace, insert, append or remove a single entry, or swap the whole list at once. As in the
 * sibling bindings, the SchemaType is resolved once from the shared TypeSystemHolder. Each Factory
 * method passes that type to the context type loader to create or parse a Filter.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface Filter extends XmlObject {
    SchemaType type =
        (SchemaType) (Object) TypeSystemHolder.typeSystem
                .resolveHandle("filter8f41type");

    /**
     * Returns all VALUE children as an array in document order; a filter without values gives an
     * array of length zero.
     */
    Value[] getVALUEArray();

    /**
     * Indices are zero-based and must stay below sizeOfVALUEArray(); for a filter with 3 values,
     * the valid indices are 0, 1 and 2.
     */
    Value getVALUEArray(int integer);

    int sizeOfVALUEArray();

    /**
     * Replaces the whole list with the given values, so afterwards the size equals the array's
     * length.
     */
    void setVALUEArray(Value[] value);

    /**
     * Replaces only the entry at the given index, leaving the list size unchanged.
     */
    void setVALUEArray(int integer, Value value);

    /**
     * Creates an empty VALUE at the index and shifts later entries back by one. With 3 values,
     * insertNewVALUE(1) leaves 4, and the old entry at index 1 moves to index 2.
     */
    Value insertNewVALUE(int integer);

    /**
     * Appends an empty VALUE after the last entry and returns it for filling.
     */
    Value addNewVALUE();

    /**
     * Removes the entry at the index and moves later entries forward. With 4 values,
     * removeVALUE(0) leaves 3, and the old index 1 becomes index 0.
     */
    void removeVALUE(int integer);

    /**
     * Returns the ID as a Java String, whereas xgetID and xsetID work with the XmlString node
     * instead.
     */
    java.lang.String getID();

    org.apache.xmlbeans.XmlString xgetID();

    void setID(java.lang.String id);

    void xsetID(org.apache.xmlbeans.XmlString id);

    public static final class Factory
    {
        /**
         * Creates an empty Filter with no VALUE entries and no ID, to be built up with addNewVALUE
         * and setID.
         */
        public static Filter newInstance() {
          return (Filter) XmlBeans.getContextTypeLoader().newInstance(Filter.type, null);
        }

        public static Filter newInstance(XmlOptions options) {
          return (Filter) XmlBeans.getContextTypeLoader().newInstance(Filter.type, options);
        }

        private Factory() { } // No instance of this class allowed

        /**
         * Parses XML text into a Filter with default options. Malformed XML, or a root that does
         * not match this type, raises XmlException.
         */
        public static Filter parse(String xmlAsString)
            throws XmlException {
                return (Filter) XmlBeans.getContextTypeLoader().parse(xmlAsString, Filter.type, null);
        }

        public static Filter parse(String xmlAsString,
                                   XmlOptions options)
            throws XmlException {
                return (Filter) XmlBeans.getContextTypeLoader().parse(xmlAsString, Filter.type, options);
        }

        /**
         * The File, URL, InputStream and Reader overloads add IOException for failures while
         * reading the source.
         */
        public static Filter parse(File file)
            throws XmlException, IOException {
               return (Filter) XmlBeans.getContextTypeLoader().parse(file, Filter.type, null);
        }

        public static Filter parse(File file, XmlOptions options)
            throws XmlException, IOException {
               return (Filter) XmlBeans.getContextTypeLoader().parse(file, Filter.type, options);
        }

        public static Filter parse(URL u)
            throws XmlException, IOException {
              return (Filter) XmlBeans.getContextTypeLoader().parse(u, Filter.type, null);
        }

        public static Filter parse(URL u, XmlOptions options)
            throws XmlException, IOException {
              return (Filter) XmlBeans.getContextTypeLoader().parse(u, Filter.type, options);
        }

        public static Filter parse(InputStream is)
            throws XmlException, IOException {
               return (Filter) XmlBeans.getContextTypeLoader().parse(is, Filter.type, null);
        }

        public static Filter parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
               return (Filter) XmlBeans.getContextTypeLoader().parse(is, Filter.type, options);
        }

        public static Filter parse(Reader r)
            throws XmlException, IOException {
               return (Filter) XmlBeans.getContextTypeLoader().parse(r, Filter.type, null);
        }

        public static Filter parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
               return (Filter) XmlBeans.getContextTypeLoader().parse(r, Filter.type, options);
        }

        /**
         * Parses a DOM node already in memory, so only XmlException is declared.
         */
        public static Filter parse(Node node)
            throws XmlException {
                return (Filter) XmlBeans.getContextTypeLoader().parse(node, Filter.type, null);
        }

        public static Filter parse(Node node,
                                   XmlOptions options)
            throws XmlException {
                return (Filter) XmlBeans.getContextTypeLoader().parse(node, Filter.type, options);
        }

        /**
         * Reads from an XmlBeans XMLInputStream, and a failure of the stream surfaces as
         * XMLStreamException.
         */
        public static Filter parse(XMLInputStream xis)
            throws XmlException, XMLStreamException {
               return (Filter) XmlBeans.getContextTypeLoader().parse(xis, Filter.type, null);
        }

        public static Filter parse(XMLInputStream xis,
                                   XmlOptions options)
            throws XmlException, XMLStreamException {
               return (Filter) XmlBeans.getContextTypeLoader().parse(xis, Filter.type, options);
        }

        /**
         * Wraps a stream so that its events are validated against the Filter type while being
         * read, rather than building a Filter.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException {
               return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Filter.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
                                                                 XmlOptions options)
            throws XmlException, XMLStreamException {
               return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Filter.type, options);
        }
    }
}
