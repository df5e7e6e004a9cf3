/*
 * Wraps a runLinkTestResult element in an XML document where that element is the single root. The
 * element, the nested RunLinkTestResult type, carries a RUNLINKTEST text value, readable as a
 * String or an XmlString, and an ERROR child of the shared Error type. The outer Factory can
 * create an empty document or parse one from text, files, URLs, byte streams, readers, DOM nodes
 * or XMLInputStreams. The nested Factory can only create an empty RunLinkTestResult. Both
 * factories hand the matching static type to the XmlBeans context type loader and cast what it
 * returns.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

/**
 * A document containing one runLinkTestResult element.
 *
 * This is a complex type.
 */
public interface RunLinkTestResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Schema type of the document itself, as opposed to RunLinkTestResult.type for the element
     * inside it. The outer Factory passes this one, so parsing through it expects a whole document
     * with runLinkTestResult at its root.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("runlinktestresultaefbdoctype");

    /**
     * Gets the "runLinkTestResult" element
     */
    RunLinkTestResult getRunLinkTestResult();

    /**
     * Sets the "runLinkTestResult" element
     */
    void setRunLinkTestResult(RunLinkTestResult runLinkTestResult);

    /**
     * Appends and returns a new empty "runLinkTestResult" element
     */
    RunLinkTestResult addNewRunLinkTestResult();

    /**
     * An XML runLinkTestResult element.
     *
     * This is a complex type.
     */
    public interface RunLinkTestResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the runLinkTestResult element's content; the nested Factory uses it, and
         * the document accessors above return objects of this interface. RUNLINKTEST follows the
         * get, xget, set and xset pattern, while ERROR is a structured Error value that is either
         * replaced with setERROR or created in place with addNewERROR.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("runlinktestresult53cbelemtype");

        /**
         * Gets the "RUNLINKTEST" element
         */
        java.lang.String getRUNLINKTEST();

        /**
         * Gets (as xml) the "RUNLINKTEST" element
         */
        org.apache.xmlbeans.XmlString xgetRUNLINKTEST();

        /**
         * Sets the "RUNLINKTEST" element
         */
        void setRUNLINKTEST(java.lang.String runLinkTest);

        /**
         * Sets (as xml) the "RUNLINKTEST" element
         */
        void xsetRUNLINKTEST(org.apache.xmlbeans.XmlString runLinkTest);

        /**
         * Gets the "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();

        /**
         * Sets the "ERROR" element
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);

        /**
         * Appends and returns a new empty "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * The nested Factory has no parse methods. To read a runLinkTestResult from XML, parse
             * the whole document with the outer Factory and then call getRunLinkTestResult.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.RunLinkTestResult newInstance()
            {
              // Creates a free-standing empty RunLinkTestResult with default options; it belongs
              // to no document, and setRunLinkTestResult on a document is how its content gets
              // placed there.
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.RunLinkTestResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.RunLinkTestResult.type, null );
            }

            /**
             * Same as newInstance() but takes the caller's XmlOptions.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.RunLinkTestResult newInstance(org.apache.xmlbeans.XmlOptions options)
            {
              // Forwards the given options to the loader instead of null.
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.RunLinkTestResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.RunLinkTestResult.type, options );
            }

            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * To build a result from scratch, create the document here, call addNewRunLinkTestResult
         * on it, and fill RUNLINKTEST and ERROR on the returned element; this avoids creating the
         * element separately through the nested Factory.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument newInstance()
        {
          // Passes null options, so the loader's defaults apply.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument newInstance(org.apache.xmlbeans.XmlOptions options)
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.lang.String xmlAsString)
            throws org.apache.xmlbeans.XmlException
        {
          // Parses XML text as a whole runLinkTestResult document; text that is not well-formed,
          // or that the loader cannot read as this document type, ends in XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
        {
          // The options overloads differ from the one-argument forms only in forwarding the
          // caller's XmlOptions instead of null.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // File, URL, InputStream and Reader inputs must be read first, so they can fail with
          // IOException as well as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The URL is opened and read by the loader, so network or access failures arrive as
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Byte input: the XML parser decides the character encoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Character input: the Reader has already done the decoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, options );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException
        {
          // Takes an already-built DOM node and builds the XmlBeans view from it; only
          // XmlException is declared because nothing has to be read from a source.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, options );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Parses from an XMLBeans XMLInputStream; stream failures are reported as
          // XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, options );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Wraps the stream so that events read through the returned stream are validated against
          // the document type; unlike parse, it does not build a RunLinkTestResultDocument.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // With options, the validating stream uses the caller's XmlOptions instead of the
          // defaults.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.RunLinkTestResultDocument.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
