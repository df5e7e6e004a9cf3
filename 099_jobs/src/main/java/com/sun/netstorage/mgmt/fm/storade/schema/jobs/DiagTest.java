/*
 * Gives typed XmlBeans access to one complex schema type made of a TESTPREWARNING string, a single
 * TESTINFO child and a repeated TESTOPT list. The text value has both String and XmlString
 * accessors, so callers can work with either the plain value or its XML form. The static type
 * field binds the interface to the compiled type system, and every Factory method hands that field
 * plus optional XmlOptions to the thread's context type loader, then casts the result back to
 * DiagTest. TESTOPT indexes start at 0: with three TESTOPT children, sizeOfTESTOPTArray returns 3,
 * and insertNewTESTOPT(1) makes the new empty element second, pushing the old second one to third.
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
 * An XML DIAGTEST(@).
 *
 * This is a complex type.
 */
public interface DiagTest extends XmlObject {
    /**
     * Resolved once, when the interface is first initialized, by looking the handle up in the
     * TypeSystemHolder's type system. Every Factory call passes this same SchemaType, so the
     * loader builds or parses objects of exactly this type; changing the handle string would tie
     * the interface to a different schema type.
     */
    public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("diagtest0c26type");

    /**
     * Gets the TESTPREWARNING element
     */
    java.lang.String getTESTPREWARNING();

    /**
     * Gets (as xml) the TESTPREWARNING element
     */
    org.apache.xmlbeans.XmlString xgetTESTPREWARNING();

    /**
     * Sets the TESTPREWARNING element
     */
    void setTESTPREWARNING(java.lang.String testprewarning);

    /**
     * Sets (as xml) the TESTPREWARNING element
     */
    void xsetTESTPREWARNING(org.apache.xmlbeans.XmlString testprewarning);

    /**
     * Gets the TESTINFO element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo getTESTINFO();

    /**
     * Sets the TESTINFO element
     */
    void setTESTINFO(com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo testinfo);

    /**
     * Appends and returns a new empty TESTINFO element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo addNewTESTINFO();

    /**
     * Gets array of all TESTOPT elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestOpt[] getTESTOPTArray();

    /**
     * Gets ith TESTOPT element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestOpt getTESTOPTArray(int i);

    /**
     * Returns number of TESTOPT element
     */
    int sizeOfTESTOPTArray();

    /**
     * Sets array of all TESTOPT element
     */
    void setTESTOPTArray(com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestOpt[] testoptArray);

    /**
     * Sets ith TESTOPT element
     */
    void setTESTOPTArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestOpt testopt);

    /**
     * Inserts and returns a new empty value (as xml) as the ith TESTOPT element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestOpt insertNewTESTOPT(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last TESTOPT element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestOpt addNewTESTOPT();

    /**
     * Removes the ith TESTOPT element
     */
    void removeTESTOPT(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates a detached, empty DiagTest with no TESTPREWARNING, TESTINFO or TESTOPT content
         * yet; callers fill it through the setters or the addNew and insertNew methods.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }

        /**
         * Same as the no-argument form, but the given options reach the loader; the no-argument
         * form simply passes null, which gives default behaviour.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the whole string as XML and returns it typed as DiagTest; malformed XML
            // surfaces as XmlException, and no IOException is declared since no external source is
            // read.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.io.File file) throws XmlException, IOException {
            // Reads and parses the file; a missing or unreadable file fails with IOException, bad
            // XML with XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Fetches the document from the URL before parsing, so network or protocol failures arrive
         * as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.net.URL u) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Reads raw bytes, leaving the character encoding to be worked out from the XML
         * declaration or byte order mark.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.io.InputStream is) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Takes already decoded characters, so any encoding named in the XML declaration does not
         * change how the text is read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.io.Reader r) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Builds the result from an existing DOM node instead of text; only XmlException is
         * declared because nothing is read from a file or stream.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(org.w3c.dom.Node node) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Consumes events from the XmlBeans XMLInputStream; read errors from that stream come back
         * as XMLStreamException rather than IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Does not build a DiagTest; it wraps the given stream so its events are checked against
         * this type while being read, and the returned stream must still be consumed by the
         * caller.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
