package com.sun.netstorage.mgmt.fm.storade.schema.alarms;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

/**
 * An XML statistic(@).
 *
 * This is a complex type.
 */
public interface Statistic
    extends XmlObject
{
    /**
     * Resolves the statistic type. DATE and the counts MINOR, MAJOR, CRITICAL and DOWN are all
     * typed as plain strings, so callers must convert and check them themselves.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("statistic34e7type");

    /**
     * Gets the "TYPE" attribute
     */
    java.lang.String getTYPE();

    /**
     * Gets (as xml) the "TYPE" attribute
     */
    org.apache.xmlbeans.XmlString xgetTYPE();

    /**
     * Sets the "TYPE" attribute
     */
    void setTYPE(java.lang.String type);

    /**
     * Sets (as xml) the "TYPE" attribute
     */
    void xsetTYPE(org.apache.xmlbeans.XmlString type);

    /**
     * Gets the "DATE" attribute
     */
    java.lang.String getDATE();

    /**
     * Gets (as xml) the "DATE" attribute
     */
    org.apache.xmlbeans.XmlString xgetDATE();

    /**
     * Sets the "DATE" attribute
     */
    void setDATE(java.lang.String date);

    /**
     * Sets (as xml) the "DATE" attribute
     */
    void xsetDATE(org.apache.xmlbeans.XmlString date);

    /**
     * Gets the "INFO" attribute
     */
    java.lang.String getINFO();

    /**
     * Gets (as xml) the "INFO" attribute
     */
    org.apache.xmlbeans.XmlString xgetINFO();

    /**
     * Sets the "INFO" attribute
     */
    void setINFO(java.lang.String info);

    /**
     * Sets (as xml) the "INFO" attribute
     */
    void xsetINFO(org.apache.xmlbeans.XmlString info);

    /**
     * Gets the "MINOR" attribute
     */
    java.lang.String getMINOR();

    /**
     * Gets (as xml) the "MINOR" attribute
     */
    org.apache.xmlbeans.XmlString xgetMINOR();

    /**
     * Sets the "MINOR" attribute
     */
    void setMINOR(java.lang.String minor);

    /**
     * Sets (as xml) the "MINOR" attribute
     */
    void xsetMINOR(org.apache.xmlbeans.XmlString minor);

    /**
     * Gets the "MAJOR" attribute
     */
    java.lang.String getMAJOR();

    /**
     * Gets (as xml) the "MAJOR" attribute
     */
    org.apache.xmlbeans.XmlString xgetMAJOR();

    /**
     * Sets the "MAJOR" attribute
     */
    void setMAJOR(java.lang.String major);

    /**
     * Sets (as xml) the "MAJOR" attribute
     */
    void xsetMAJOR(org.apache.xmlbeans.XmlString major);

    /**
     * Gets the "CRITICAL" attribute
     */
    java.lang.String getCRITICAL();

    /**
     * Gets (as xml) the "CRITICAL" attribute
     */
    org.apache.xmlbeans.XmlString xgetCRITICAL();

    /**
     * Sets the "CRITICAL" attribute
     */
    void setCRITICAL(java.lang.String critical);

    /**
     * Sets (as xml) the "CRITICAL" attribute
     */
    void xsetCRITICAL(org.apache.xmlbeans.XmlString critical);

    /**
     * Gets the "DOWN" attribute
     */
    java.lang.String getDOWN();

    /**
     * Gets (as xml) the "DOWN" attribute
     */
    org.apache.xmlbeans.XmlString xgetDOWN();

    /**
     * Sets the "DOWN" attribute
     */
    void setDOWN(java.lang.String down);

    /**
     * Sets (as xml) the "DOWN" attribute
     */
    void xsetDOWN(org.apache.xmlbeans.XmlString down);

    /**
     * Factory methods for Statistic, all bound to Statistic.type so the loader's result matches
     * the cast.
     */
    public static final class Factory
    {
        /**
         * The new Statistic has no attributes set; each getter returns null until its value is
         * set.
         */
        public static Statistic newInstance() {
          return (Statistic) XmlBeans.getContextTypeLoader().newInstance( Statistic.type, null );
        }

        /**
         * Options are forwarded to the loader; null means defaults.
         */
        public static Statistic newInstance(XmlOptions options) {
          return (Statistic) XmlBeans.getContextTypeLoader().newInstance( Statistic.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static Statistic parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text as a statistic; input that does not fit the type raises XmlException.
          return (Statistic) XmlBeans.getContextTypeLoader().parse( xmlAsString, Statistic.type, null );
        }

        public static Statistic parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( xmlAsString, Statistic.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static Statistic parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads and parses a file; I/O failures are IOException.
          return (Statistic) XmlBeans.getContextTypeLoader().parse( file, Statistic.type, null );
        }

        public static Statistic parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( file, Statistic.type, options );
        }

        /**
         * Fetches the URL and parses what it returns.
         */
        public static Statistic parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( u, Statistic.type, null );
        }

        public static Statistic parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( u, Statistic.type, options );
        }

        /**
         * Byte input; the encoding comes from the XML declaration.
         */
        public static Statistic parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( is, Statistic.type, null );
        }

        public static Statistic parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( is, Statistic.type, options );
        }

        /**
         * Character input with decoding already done.
         */
        public static Statistic parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( r, Statistic.type, null );
        }

        public static Statistic parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( r, Statistic.type, options );
        }

        /**
         * Converts a DOM node into a Statistic.
         */
        public static Statistic parse(org.w3c.dom.Node node) throws XmlException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( node, Statistic.type, null );
        }

        public static Statistic parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( node, Statistic.type, options );
        }

        /**
         * Parses from a WebLogic XML stream; stream errors surface as XMLStreamException.
         */
        public static Statistic parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( xis, Statistic.type, null );
        }

        public static Statistic parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (Statistic) XmlBeans.getContextTypeLoader().parse( xis, Statistic.type, options );
        }

        /**
         * Returns a stream that checks events against the Statistic type while the caller reads
         * them.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Statistic.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Statistic.type, options );
        }

        /**
         * Not instantiable; only the static methods are used.
         */
        private Factory() { } // No instance of this class allowed
    }
}
