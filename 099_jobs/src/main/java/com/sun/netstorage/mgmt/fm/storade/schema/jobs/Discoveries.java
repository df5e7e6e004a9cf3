/*
 * Gives typed XmlBeans access to a complex type whose only content is a repeated list of DISCOVERY
 * children, each one a Discovery object with its own accessors. The static type field binds the
 * interface to the compiled type system. Every Factory overload passes that field and its
 * XmlOptions, or null for defaults, to the context type loader before casting the result to
 * Discoveries. The list is indexed from 0, so after two addNewDISCOVERY calls,
 * sizeOfDISCOVERYArray returns 2 and getDISCOVERYArray(1) is the second one. A following
 * removeDISCOVERY(0) leaves the former second element at index 0.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML DISCOVERIES(@).
 *
 * This is a complex type.
 */
public interface Discoveries extends XmlObject {
    /**
     * Looked up once by handle in the TypeSystemHolder's type system when the interface
     * initializes. The Factory methods rely on it so that the loader returns objects of this type,
     * which is what lets them cast the results to Discoveries.
     */
    public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("discoveriesdc25type");

    /**
     * Gets array of all DISCOVERY elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery[] getDISCOVERYArray();

    /**
     * Gets ith DISCOVERY element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery getDISCOVERYArray(int i);

    /**
     * Returns number of DISCOVERY element
     */
    int sizeOfDISCOVERYArray();

    /**
     * Sets array of all DISCOVERY element
     */
    void setDISCOVERYArray(com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery[] discoveryArray);

    /**
     * Sets ith DISCOVERY element
     */
    void setDISCOVERYArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery discovery);

    /**
     * Inserts and returns a new empty value (as xml) as the ith DISCOVERY element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery insertNewDISCOVERY(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last DISCOVERY element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery addNewDISCOVERY();

    /**
     * Removes the ith DISCOVERY element
     */
    void removeDISCOVERY(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Returns an empty Discoveries with zero DISCOVERY children, ready for addNewDISCOVERY or
         * setDISCOVERYArray.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }

        /**
         * Passes the caller's options to the loader; the plain newInstance differs only by sending
         * null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the text in memory, so only XmlException is declared; malformed input fails
            // with that exception instead of yielding an object.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.io.File file) throws XmlException, IOException {
            // Reads the file and parses it, reporting file access problems as IOException and XML
            // errors as XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Opens and reads the URL before parsing, so fetch failures show up as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.net.URL u) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            // Options given here go to the loader unchanged; null is what the one-argument URL
            // form sends.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Parses bytes from the stream; the XML declaration or byte order mark decides the
         * encoding.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.io.InputStream is) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Parses characters that the Reader has already decoded.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.io.Reader r) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Starts from an in-memory DOM node, so no IOException can arise here.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(org.w3c.dom.Node node) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Parses from an XmlBeans XMLInputStream, whose read failures are reported as
         * XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * Both XmlException and XMLStreamException are declared, since either the stream or the
         * XML content can fail.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Returns a wrapping stream that checks events against this type as they are pulled
         * through it, rather than building a Discoveries object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * Same wrapping, with options such as an error listener passed through.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
