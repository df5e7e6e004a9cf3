/*
 * Gives typed XmlBeans access to one discovery record: a DISCOVERYMODE string, three whole-number
 * counts named AGENTSRUNNING, AGENTSSTOP and DEVICESFOUND, and a single DEVICES child. Each simple
 * value has a plain getter and setter, plus an x-prefixed pair that works on the XmlString or
 * XmlInteger form instead of the Java value. The counts use BigInteger, so values larger than a
 * long are carried without overflow. A caller wanting an int must narrow them, for example with
 * intValue, which keeps only the low 32 bits. The static type field and the Factory overloads hand
 * the type and options to the context type loader and cast the result.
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
 * An XML DISCOVERY(@).
 *
 * This is a complex type.
 */
public interface Discovery extends XmlObject {
    /**
     * Resolved by handle from the TypeSystemHolder's type system when the interface is first used.
     * Every Factory method passes it, which is how the loader knows to build a Discovery rather
     * than some other type.
     */
    public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("discovery4147type");

    /**
     * Gets the DISCOVERYMODE element
     */
    java.lang.String getDISCOVERYMODE();

    /**
     * Gets (as xml) the DISCOVERYMODE element
     */
    org.apache.xmlbeans.XmlString xgetDISCOVERYMODE();

    /**
     * Sets the DISCOVERYMODE element
     */
    void setDISCOVERYMODE(java.lang.String discoverymode);

    /**
     * Sets (as xml) the DISCOVERYMODE element
     */
    void xsetDISCOVERYMODE(org.apache.xmlbeans.XmlString discoverymode);

    /**
     * Gets the AGENTSRUNNING element
     */
    java.math.BigInteger getAGENTSRUNNING();

    /**
     * Gets (as xml) the AGENTSRUNNING element
     */
    org.apache.xmlbeans.XmlInteger xgetAGENTSRUNNING();

    /**
     * Sets the AGENTSRUNNING element
     */
    void setAGENTSRUNNING(java.math.BigInteger agentsrunning);

    /**
     * Sets (as xml) the AGENTSRUNNING element
     */
    void xsetAGENTSRUNNING(org.apache.xmlbeans.XmlInteger agentsrunning);

    /**
     * Gets the AGENTSSTOP element
     */
    java.math.BigInteger getAGENTSSTOP();

    /**
     * Gets (as xml) the AGENTSSTOP element
     */
    org.apache.xmlbeans.XmlInteger xgetAGENTSSTOP();

    /**
     * Sets the AGENTSSTOP element
     */
    void setAGENTSSTOP(java.math.BigInteger agentsstop);

    /**
     * Sets (as xml) the AGENTSSTOP element
     */
    void xsetAGENTSSTOP(org.apache.xmlbeans.XmlInteger agentsstop);

    /**
     * Gets the DEVICESFOUND element
     */
    java.math.BigInteger getDEVICESFOUND();

    /**
     * Gets (as xml) the DEVICESFOUND element
     */
    org.apache.xmlbeans.XmlInteger xgetDEVICESFOUND();

    /**
     * Sets the DEVICESFOUND element
     */
    void setDEVICESFOUND(java.math.BigInteger devicesfound);

    /**
     * Sets (as xml) the DEVICESFOUND element
     */
    void xsetDEVICESFOUND(org.apache.xmlbeans.XmlInteger devicesfound);

    /**
     * Gets the DEVICES element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices getDEVICES();

    /**
     * Sets the DEVICES element
     */
    void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices devices);

    /**
     * Appends and returns a new empty DEVICES element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices addNewDEVICES();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty Discovery; its mode, counts and DEVICES child are all absent until set,
         * and addNewDEVICES creates the child in place.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }

        /**
         * Options go to the loader; the no-argument variant passes null for default behaviour.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.lang.String xmlAsString) throws XmlException {
            // No IO is involved, so only XmlException can arise, for example from malformed
            // markup.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            // Parsing alone does not check that the result is schema-valid; calling validate() on
            // the returned object does that check.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.io.File file) throws XmlException, IOException {
            // Reads and parses the file; access problems come back as IOException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Fetches the URL content first, so connection failures arrive as IOException before any
         * parsing.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.net.URL u) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Reads bytes and lets the XML declaration or byte order mark choose the encoding.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.io.InputStream is) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        /**
         * The options-taking overloads differ from their neighbours only in that the options are
         * forwarded instead of null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Takes decoded characters from the Reader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.io.Reader r) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Builds from an existing DOM node; with nothing to read from disk or network, only
         * XmlException is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(org.w3c.dom.Node node) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Parses from an XmlBeans XMLInputStream; errors from the stream itself surface as
         * XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        /**
         * Either the stream or the XML content can fail, hence the two declared exceptions.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discovery) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Wraps the stream so each event is checked against the Discovery type as it passes,
         * rather than returning a parsed object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * Options, for example an error listener, reach the validating wrapper unchanged.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
