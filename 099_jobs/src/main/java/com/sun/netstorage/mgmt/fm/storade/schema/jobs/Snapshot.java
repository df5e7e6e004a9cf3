/*
 * Models a snapshot record as an XML value with eight string child elements, among them AGENT,
 * TYPE, STARTTIME, CREATED, MASTER, STATUS and ERROR. Each element can be read and written as a
 * Java String or as an XmlString. There are no nested or repeated parts, so building one takes a
 * newInstance call on the nested Factory followed by the setters. The Factory methods hand the
 * static type to the XmlBeans context type loader to create or parse an instance, then cast the
 * result to Snapshot.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

public interface Snapshot extends org.apache.xmlbeans.XmlObject
{
    /**
     * Schema type handle resolved from TypeSystemHolder when the interface is initialized; every
     * Factory method passes it to the loader so that results take the Snapshot shape.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("snapshot672dtype");

    /**
     * Returns the AGENT element's text as a Java String; xgetAGENT returns the same element as an
     * XmlString.
     */
    java.lang.String getAGENT();

    org.apache.xmlbeans.XmlString xgetAGENT();

    /**
     * Sets the AGENT text from a Java String; xsetAGENT does the same from an XmlString that is
     * already schema-typed.
     */
    void setAGENT(java.lang.String agent);

    void xsetAGENT(org.apache.xmlbeans.XmlString agent);

    /**
     * The TYPE element accessors read and write element text and are unrelated to the static type
     * field, which the Factory uses as the schema type; the setTYPE parameter named type is just
     * the new text.
     */
    java.lang.String getTYPE();

    org.apache.xmlbeans.XmlString xgetTYPE();

    void setTYPE(java.lang.String type);

    void xsetTYPE(org.apache.xmlbeans.XmlString type);

    /**
     * STARTTIME and CREATED are exposed only as strings, so this interface gives them no time type
     * and no ordering between them; their format is whatever the writer stored.
     */
    java.lang.String getSTARTTIME();

    org.apache.xmlbeans.XmlString xgetSTARTTIME();

    void setSTARTTIME(java.lang.String starttime);

    void xsetSTARTTIME(org.apache.xmlbeans.XmlString starttime);

    java.lang.String getCREATED();

    org.apache.xmlbeans.XmlString xgetCREATED();

    void setCREATED(java.lang.String created);

    void xsetCREATED(org.apache.xmlbeans.XmlString created);

    /**
     * MASTER follows the same get, xget, set and xset pattern, offering String and XmlString forms
     * of one element.
     */
    java.lang.String getMASTER();

    org.apache.xmlbeans.XmlString xgetMASTER();

    void setMASTER(java.lang.String master);

    void xsetMASTER(org.apache.xmlbeans.XmlString master);

    /**
     * STATUS is free text here; this interface defines no fixed set of status values.
     */
    java.lang.String getSTATUS();

    org.apache.xmlbeans.XmlString xgetSTATUS();

    void setSTATUS(java.lang.String status);

    void xsetSTATUS(org.apache.xmlbeans.XmlString status);

    java.lang.String getREVIEW();

    org.apache.xmlbeans.XmlString xgetREVIEW();

    void setREVIEW(java.lang.String review);

    void xsetREVIEW(org.apache.xmlbeans.XmlString review);

    /**
     * Here ERROR is plain text, read and written as a String or XmlString, unlike the ERROR
     * element of RunLinkTestResult, which is a structured Error object.
     */
    java.lang.String getERROR();

    org.apache.xmlbeans.XmlString xgetERROR();

    void setERROR(java.lang.String error);

    void xsetERROR(org.apache.xmlbeans.XmlString error);

    /**
     * Static entry points that create or parse Snapshot values; every method delegates to the
     * context type loader with Snapshot.type and differs only in input source and options.
     */
    final class Factory
    {
        /**
         * Creates an empty Snapshot with default options by passing null; its elements are then
         * filled through the setters.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot newInstance()
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, null );
        }

        /**
         * Same as newInstance() but forwards the caller's XmlOptions.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot newInstance(org.apache.xmlbeans.XmlOptions options)
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.lang.String xmlAsString)
            throws org.apache.xmlbeans.XmlException
        {
          // Parses XML text; malformed input, or content the loader cannot read as this type, ends
          // in XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
        {
          // The options overloads pass the caller's XmlOptions where the one-argument forms pass
          // null.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reading a File, and below a URL, InputStream or Reader, can also fail with
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The loader opens the URL itself, so access failures arrive as IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Byte input: the XML parser works out the character encoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Character input: the Reader has already decoded the text.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, options );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException
        {
          // Builds a Snapshot from an existing DOM node; nothing has to be read, so no IOException
          // is declared.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, options );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Reads from an XMLBeans XMLInputStream; stream failures come as XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, null );
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, options );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Returns a stream that checks its events against Snapshot.type as they are read,
          // without building a Snapshot.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Snapshot.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
