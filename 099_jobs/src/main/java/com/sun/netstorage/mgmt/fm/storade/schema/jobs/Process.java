/*
 * Models a process record as an XML value with seven string child elements, ID, HOST, START, END,
 * STATUS, TYPE and NAME. Each element can be read and written as a plain Java String through get
 * and set, or as a schema-typed XmlString through xget and xset. Instances come from the nested
 * Factory, which asks the XmlBeans context type loader to create or parse an object of the schema
 * type held in the static type field, then casts the result to Process. The type field is resolved
 * through TypeSystemHolder when the interface is initialized, so it is set before any Factory
 * method passes it on. The Processes interface holds ordered lists of these values.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

public interface Process extends org.apache.xmlbeans.XmlObject
{
    /**
     * Schema type handle for Process; the Factory methods pass it to the loader so that created or
     * parsed objects take this shape. The string must match a handle known to
     * TypeSystemHolder.typeSystem, or it will not resolve to this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("processd3c6type");

    /**
     * Returns the ID element's text converted to a Java String; use xgetID when the schema-typed
     * value itself is needed, for example to validate it.
     */
    java.lang.String getID();

    /**
     * Same ID element as getID, but returned as an XmlString rather than converted to a Java
     * String.
     */
    org.apache.xmlbeans.XmlString xgetID();

    /**
     * Stores a Java String as the ID element's text; xsetID takes an XmlString instead, so a value
     * that is already schema-typed can be set without first turning it into a String.
     */
    void setID(java.lang.String id);

    void xsetID(org.apache.xmlbeans.XmlString id);

    /**
     * HOST, and the elements below it, follow the same four-method pattern as ID: get and set work
     * on Java Strings, xget and xset on XmlString.
     */
    java.lang.String getHOST();

    org.apache.xmlbeans.XmlString xgetHOST();

    void setHOST(java.lang.String host);

    void xsetHOST(org.apache.xmlbeans.XmlString host);

    /**
     * START and END are exposed only as strings, so this interface gives them no time type and no
     * ordering between them; their format is whatever the writer stored.
     */
    java.lang.String getSTART();

    org.apache.xmlbeans.XmlString xgetSTART();

    void setSTART(java.lang.String start);

    void xsetSTART(org.apache.xmlbeans.XmlString start);

    java.lang.String getEND();

    org.apache.xmlbeans.XmlString xgetEND();

    void setEND(java.lang.String end);

    void xsetEND(org.apache.xmlbeans.XmlString end);

    java.lang.String getSTATUS();

    org.apache.xmlbeans.XmlString xgetSTATUS();

    void setSTATUS(java.lang.String status);

    void xsetSTATUS(org.apache.xmlbeans.XmlString status);

    /**
     * The TYPE element accessors are unrelated to the static type field above: getTYPE reads an
     * element's text, while type is the schema type the Factory uses. The parameter named type in
     * setTYPE is just the new element text.
     */
    java.lang.String getTYPE();

    org.apache.xmlbeans.XmlString xgetTYPE();

    void setTYPE(java.lang.String type);

    void xsetTYPE(org.apache.xmlbeans.XmlString type);

    java.lang.String getNAME();

    org.apache.xmlbeans.XmlString xgetNAME();

    void setNAME(java.lang.String name);

    void xsetNAME(org.apache.xmlbeans.XmlString name);

    /**
     * Static creation and parsing entry points for Process; every method here delegates to
     * XmlBeans.getContextTypeLoader() with Process.type and differs only in the input source and
     * whether XmlOptions are passed.
     */
    final class Factory
    {
        /**
         * Creates an empty Process with default options by passing null for XmlOptions; its
         * elements can then be filled through the setters.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process newInstance()
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, null );
        }

        /**
         * Same as newInstance() but forwards the caller's XmlOptions to the loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process newInstance(org.apache.xmlbeans.XmlOptions options)
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.lang.String xmlAsString)
            throws org.apache.xmlbeans.XmlException
        {
          // Parses XML text into a Process; malformed XML or content the loader cannot read as
          // this type surfaces as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
        {
          // The options overloads forward the given XmlOptions in place of the null used by the
          // one-argument forms.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Sources that must be opened and read (a File here, and a URL, InputStream or Reader
          // below) can fail with IOException as well as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The loader opens and reads the URL itself, so a failure to fetch it appears as
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads raw bytes and leaves character decoding to the XML parser, unlike the Reader
          // overload, which receives characters already decoded.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads characters that the caller's Reader has already decoded.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, options );
        }

        /**
         * Builds a Process from an existing DOM node instead of text; no IOException is declared
         * because nothing has to be read from a source.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, options );
        }

        /**
         * Consumes events from an XMLBeans XMLInputStream, so stream errors arrive as
         * XMLStreamException alongside XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, options );
        }

        /**
         * Wraps the given stream so that events read through the returned stream are checked
         * against the Process schema type; it builds no Process object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Process.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
