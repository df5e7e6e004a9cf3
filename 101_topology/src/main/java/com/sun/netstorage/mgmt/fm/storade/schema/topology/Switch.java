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
 * An XML switch.
 *
 * This is a complex type.
 */
public interface Switch extends XmlObject {
    /**
     * Gets the "info" element
     */
    Info getInfo();

    /**
     * Sets the "info" element
     */
    void setInfo(Info info);

    /**
     * Appends and returns a new empty "info" element
     */
    Info addNewInfo();

    /**
     * Gets the "port" element
     */
    Port getPort();

    /**
     * Sets the "port" element
     */
    void setPort(Port port);

    /**
     * Appends and returns a new empty "port" element
     */
    Port addNewPort();

    /**
     * Gets the "portInfo" element
     */
    PortInfo getPortInfo();

    /**
     * Sets the "portInfo" element
     */
    void setPortInfo(PortInfo portInfo);

    /**
     * Appends and returns a new empty "portInfo" element
     */
    PortInfo addNewPortInfo();

    /**
     * Gets the "ZONES" element
     */
    Zones getZONES();

    /**
     * Sets the "ZONES" element
     */
    void setZONES(Zones ZONES);

    /**
     * Appends and returns a new empty "ZONES" element
     */
    Zones addNewZONES();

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
        public static Switch newInstance() {
            // The context type loader is the current thread's, so the compiled schema must be
            // reachable from that thread's class loader or the lookup fails.
            return (Switch) XmlBeans.getContextTypeLoader().newInstance(Switch.type, null);
        }

        /**
         * Options are passed through to the loader unchanged; the no-argument overload is the same
         * call with null options.
         */
        public static Switch newInstance(XmlOptions options) {
            return (Switch) XmlBeans.getContextTypeLoader().newInstance(Switch.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static Switch parse(String xmlAsString) throws XmlException {
            // The cast relies on the loader returning an instance of Switch.type; a document whose
            // root is of another type is rejected with XmlException instead.
            return (Switch) XmlBeans.getContextTypeLoader().parse(xmlAsString, Switch.type, null);
        }

        public static Switch parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (Switch) XmlBeans.getContextTypeLoader().parse(xmlAsString, Switch.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static Switch parse(File file) throws XmlException, IOException {
            // Reads the whole file; IOException covers access failures and XmlException covers
            // malformed or mismatched XML.
            return (Switch) XmlBeans.getContextTypeLoader().parse(file, Switch.type, null);
        }

        public static Switch parse(File file, XmlOptions options) throws XmlException, IOException {
            return (Switch) XmlBeans.getContextTypeLoader().parse(file, Switch.type, options);
        }

        /**
         * The URL is opened and read by the loader, so the same two exceptions apply as for a
         * file.
         */
        public static Switch parse(URL u) throws XmlException, IOException {
            return (Switch) XmlBeans.getContextTypeLoader().parse(u, Switch.type, null);
        }

        public static Switch parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (Switch) XmlBeans.getContextTypeLoader().parse(u, Switch.type, options);
        }

        /**
         * The stream is read to its end; closing it is left to the caller.
         */
        public static Switch parse(InputStream inputStream) throws XmlException, IOException {
            return (Switch) XmlBeans.getContextTypeLoader().parse(inputStream, Switch.type, null);
        }

        public static Switch parse(InputStream inputStream, XmlOptions options)
                throws XmlException, IOException {
            return (Switch) XmlBeans.getContextTypeLoader().parse(inputStream, Switch.type, options);
        }

        /**
         * Like the InputStream form, but characters are already decoded, so the document's
         * declared encoding does not drive decoding.
         */
        public static Switch parse(Reader reader) throws XmlException, IOException {
            return (Switch) XmlBeans.getContextTypeLoader().parse(reader, Switch.type, null);
        }

        public static Switch parse(Reader reader, XmlOptions options)
                throws XmlException, IOException {
            return (Switch) XmlBeans.getContextTypeLoader().parse(reader, Switch.type, options);
        }

        /** @param node the node value to parse */
        public static Switch parse(Node node) throws XmlException {
            // Parses from an existing DOM node instead of text, so no IOException can occur.
            return (Switch) XmlBeans.getContextTypeLoader().parse(node, Switch.type, null);
        }

        public static Switch parse(Node node, XmlOptions options) throws XmlException {
            return (Switch) XmlBeans.getContextTypeLoader().parse(node, Switch.type, options);
        }

        /**
         * @param xis the xml stream to parse
         */
        public static Switch parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
            // Takes the WebLogic streaming input; stream errors surface as XMLStreamException,
            // separate from XmlException.
            return (Switch) XmlBeans.getContextTypeLoader()
                    .parse(xis, Switch.type, null);
        }

        public static Switch parse(final XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (Switch) XmlBeans.getContextTypeLoader()
                    .parse(xis, Switch.type, options);
        }

        /**
         * Returns a stream that checks events against Switch.type as they are read, instead of
         * building a Switch object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Switch.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Switch.type, options);
        }

        /**
         * Private so the factory is only used through its static methods.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Resolved once, when the interface is first initialized, from the compiled type system; every
     * factory method in this file passes this handle, so a wrong or missing handle makes all of
     * them fail.
     */
    public static final SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("switch8eddtype");
}
