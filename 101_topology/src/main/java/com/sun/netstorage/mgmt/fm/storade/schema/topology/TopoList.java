package com.sun.netstorage.mgmt.fm.storade.schema.topology;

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

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML topoList.
 *
 * This is a complex type.
 */
public interface TopoList extends XmlObject {
    /**
     * Gets array of all "topo" elements
     */
    Topo[] getTopoArray();

    /**
     * Gets ith "topo" element
     */
    Topo getTopoArray(int i);

    /**
     * Returns number of "topo" element
     */
    int sizeOfTopoArray();

    /**
     * Sets array of all "topo" element
     */
    void setTopoArray(Topo[] topoArray);

    /**
     * Sets ith "topo" element
     */
    void setTopoArray(int i, Topo topo);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "topo" element
     */
    Topo insertNewTopo(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "topo" element
     */
    Topo addNewTopo();

    /**
     * Removes the ith "topo" element
     */
    void removeTopo(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        public static TopoList newInstance() {
            // A new list holds zero topo elements; getTopoArray then returns an empty array and
            // sizeOfTopoArray returns 0.
            return (TopoList) XmlBeans.getContextTypeLoader().newInstance(TopoList.type, null);
        }

        public static TopoList newInstance(XmlOptions options) {
            return (TopoList) XmlBeans.getContextTypeLoader().newInstance(TopoList.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static TopoList parse(String xmlAsString) throws XmlException {
            // Each parsed topo child is reached by index through getTopoArray(i), which takes
            // indexes from 0 to sizeOfTopoArray() minus 1.
            return (TopoList) XmlBeans.getContextTypeLoader().parse(xmlAsString, TopoList.type, null);
        }

        public static TopoList parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (TopoList) XmlBeans.getContextTypeLoader().parse(xmlAsString, TopoList.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static TopoList parse(File file) throws XmlException, IOException {
            // Reads the whole file; IOException covers access failures and XmlException covers
            // malformed XML.
            return (TopoList) XmlBeans.getContextTypeLoader().parse(file, TopoList.type, null);
        }

        public static TopoList parse(File file, XmlOptions options) throws XmlException, IOException {
            return (TopoList) XmlBeans.getContextTypeLoader().parse(file, TopoList.type, options);
        }

        public static TopoList parse(URL u) throws XmlException, IOException {
            return (TopoList) XmlBeans.getContextTypeLoader().parse(u, TopoList.type, null);
        }

        public static TopoList parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (TopoList) XmlBeans.getContextTypeLoader().parse(u, TopoList.type, options);
        }

        public static TopoList parse(InputStream inputStream) throws XmlException, IOException {
            // The stream is read to its end; closing it is left to the caller.
            return (TopoList) XmlBeans.getContextTypeLoader().parse(inputStream, TopoList.type, null);
        }

        public static TopoList parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (TopoList) XmlBeans.getContextTypeLoader().parse(inputStream, TopoList.type, options);
        }

        public static TopoList parse(Reader reader) throws XmlException, IOException {
            return (TopoList) XmlBeans.getContextTypeLoader().parse(reader, TopoList.type, null);
        }

        public static TopoList parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (TopoList) XmlBeans.getContextTypeLoader().parse(reader, TopoList.type, options);
        }

        /** @param node the node value to parse */
        public static TopoList parse(Node node) throws XmlException {
            // Parses from an existing DOM node instead of text, so no IOException can occur.
            return (TopoList) XmlBeans.getContextTypeLoader().parse(node, TopoList.type, null);
        }

        public static TopoList parse(Node node, XmlOptions options) throws XmlException {
            return (TopoList) XmlBeans.getContextTypeLoader().parse(node, TopoList.type, options);
        }

        /**
         * @param xis the xml stream to parse
         */
        public static TopoList parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
            return (TopoList) XmlBeans.getContextTypeLoader()
                    .parse(xis, TopoList.type, null);
        }

        public static TopoList parse(final XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (TopoList) XmlBeans.getContextTypeLoader()
                    .parse(xis, TopoList.type, options);
        }

        /**
         * Returns a stream that validates events against TopoList.type as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TopoList.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TopoList.type, options);
        }

        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Resolved once, when the interface is first initialized; TopoList is a sequence of Topo
     * elements, so both handles must come from the same compiled type system.
     */
    public static final SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("topolistb2e1type");
}
