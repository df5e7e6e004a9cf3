/*
 * Binds the topo complex type, which carries only an ID string attribute, to a Java interface
 * through XmlBeans. The ID accessors come in plain String and XmlString forms, and isSetID and
 * unsetID let callers tell an absent attribute from a present one. Each Factory method hands
 * Topo.type and the caller's input to the context type loader and casts the result to Topo. The
 * type field is looked up once by handle in the shared TypeSystemHolder, and the first Factory
 * call that reads it triggers that lookup.
 */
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
import org.apache.xmlbeans.XmlString;
import org.w3c.dom.Node;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML topo.
 *
 * This is a complex type.
 */
public interface Topo extends XmlObject {
    /**
     * Gets the "ID" attribute
     */
    String getID();

    /**
     * Gets (as xml) the "ID" attribute
     */
    XmlString xgetID();

    /**
     * True if has "ID" attribute
     */
    boolean isSetID();

    /**
     * Sets the "ID" attribute
     */
    void setID(String ID);

    /**
     * Sets (as xml) the "ID" attribute
     */
    void xsetID(XmlString ID);

    /**
     * Unsets the "ID" attribute
     */
    void unsetID();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates a Topo with no ID yet, so isSetID reports false until setID or xsetID is called.
         */
        public static Topo newInstance() {
            return (Topo) XmlBeans.getContextTypeLoader().newInstance(Topo.type, null);
        }

        public static Topo newInstance(XmlOptions options) {
            return (Topo) XmlBeans.getContextTypeLoader().newInstance(Topo.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static Topo parse(String xmlAsString) throws XmlException {
            // The loader binds the parsed content to Topo.type, which is what the cast relies on;
            // malformed XML raises XmlException.
            return (Topo) XmlBeans.getContextTypeLoader().parse(xmlAsString, Topo.type, null);
        }

        public static Topo parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (Topo) XmlBeans.getContextTypeLoader().parse(xmlAsString, Topo.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static Topo parse(File file) throws XmlException, IOException {
            // A file read failure surfaces as IOException, separate from XmlException for bad
            // content.
            return (Topo) XmlBeans.getContextTypeLoader().parse(file, Topo.type, null);
        }

        public static Topo parse(File file, XmlOptions options) throws XmlException, IOException {
            return (Topo) XmlBeans.getContextTypeLoader().parse(file, Topo.type, options);
        }

        /**
         * The loader fetches the URL content itself; failure to reach or read it arrives as
         * IOException.
         */
        public static Topo parse(URL u) throws XmlException, IOException {
            return (Topo) XmlBeans.getContextTypeLoader().parse(u, Topo.type, null);
        }

        public static Topo parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (Topo) XmlBeans.getContextTypeLoader().parse(u, Topo.type, options);
        }

        /**
         * Bytes are decoded by the XML parser according to the document's own encoding
         * declaration.
         */
        public static Topo parse(InputStream inputStream) throws XmlException, IOException {
            return (Topo) XmlBeans.getContextTypeLoader().parse(inputStream, Topo.type, null);
        }

        public static Topo parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (Topo) XmlBeans.getContextTypeLoader().parse(inputStream, Topo.type, options);
        }

        /**
         * The Reader has already decoded the characters, so its charset decides the text.
         */
        public static Topo parse(Reader reader) throws XmlException, IOException {
            return (Topo) XmlBeans.getContextTypeLoader().parse(reader, Topo.type, null);
        }

        public static Topo parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (Topo) XmlBeans.getContextTypeLoader().parse(reader, Topo.type, options);
        }

        /** @param node the node value to parse */
        public static Topo parse(Node node) throws XmlException {
            // Binds from an existing W3C DOM node instead of raw text.
            return (Topo) XmlBeans.getContextTypeLoader().parse(node, Topo.type, null);
        }

        public static Topo parse(Node node, XmlOptions options) throws XmlException {
            return (Topo) XmlBeans.getContextTypeLoader().parse(node, Topo.type, options);
        }

        /**
         * @param xis the xml stream to parse
         */
        public static Topo parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
            // This path can also throw XMLStreamException raised by the event stream itself.
            return (Topo) XmlBeans.getContextTypeLoader()
                    .parse(xis, Topo.type, null);
        }

        public static Topo parse(final XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (Topo) XmlBeans.getContextTypeLoader()
                    .parse(xis, Topo.type, options);
        }

        /**
         * Returns a wrapping stream that checks events against Topo.type as the caller reads them,
         * instead of building a Topo.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Topo.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Topo.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Shared by every Factory method above; it is resolved once when the interface initializes.
     */
    public static final SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("topo17a3type");
}
