/*
 * Binds an XML document whose root element is testNetConnectResult to Java objects through Apache
 * XmlBeans. The root holds an ERROR child of the shared schema Error type and a TESTNETCONNECT
 * text child, which can be read either as a Java String or as an XmlString. Callers get the
 * document from a Factory parse method or from Factory.newInstance, then reach the root with
 * getTestNetConnectResult or create it with addNewTestNetConnectResult. Every factory method hands
 * its input and the matching static type constant to the context type loader, so both constants
 * must resolve from TypeSystemHolder before any factory call can succeed.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.sE51C5E7DB2755BA067041A2C5D550A60.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 * It is a restricted wrapper for a Java representation of XML content.
 * This manages the entire document, has a single child element that is
 * the root, and provides access to XML information items such
 * as comments and processing instructions that are outside the root element.
 */
public interface TestNetConnectResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by looking up its handle in the compiled
     * type system held by TypeSystemHolder. Every Factory method below passes this document-level
     * type, not the inner element type, so the loader builds or parses a whole document.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("testnetconnectresult8dd5doctype");

    /**
     * Gets the "testNetConnectResult" element
     */
    TestNetConnectResultDocument.TestNetConnectResult getTestNetConnectResult();

    /**
     * Sets the "testNetConnectResult" element
     */
    void setTestNetConnectResult(TestNetConnectResultDocument.TestNetConnectResult testNetConnectResult);

    /**
     * Appends and returns a new empty "testNetConnectResult" element
     */
    TestNetConnectResultDocument.TestNetConnectResult addNewTestNetConnectResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Uses the current thread's context type loader, and null options, which means library
         * defaults. The new document has no root element yet, so call addNewTestNetConnectResult
         * before filling in ERROR or TESTNETCONNECT.
         */
        public static TestNetConnectResultDocument newInstance() {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TestNetConnectResultDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, except that the given XmlOptions control how the loader
         * creates the instance.
         */
        public static TestNetConnectResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TestNetConnectResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static TestNetConnectResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML of this document type. Malformed text, or a root
          // element that does not match the type, ends in XmlException. The cast relies on the
          // loader returning an instance of the requested type.
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, TestNetConnectResultDocument.type, null );
        }
        
        /**
         * String parse that uses the caller's XmlOptions in place of the defaults.
         */
        public static TestNetConnectResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, TestNetConnectResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static TestNetConnectResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file through the loader. A failure to open or read it comes back as
          // IOException, kept separate from XmlException, which is raised for bad content.
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, TestNetConnectResultDocument.type, null );
        }
        
        /**
         * File parse that uses the caller's options.
         */
        public static TestNetConnectResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, TestNetConnectResultDocument.type, options );
        }
        
        /**
         * Fetches the resource at the URL and parses it, so network or access errors come back as
         * IOException.
         */
        public static TestNetConnectResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, TestNetConnectResultDocument.type, null );
        }
        
        /**
         * URL parse that uses the caller's options.
         */
        public static TestNetConnectResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, TestNetConnectResultDocument.type, options );
        }
        
        /**
         * Reads raw bytes from the stream and leaves character decoding to the XML parser.
         */
        public static TestNetConnectResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, TestNetConnectResultDocument.type, null );
        }
        
        /**
         * Byte-stream parse that uses the caller's options.
         */
        public static TestNetConnectResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, TestNetConnectResultDocument.type, options );
        }
        
        /**
         * Reads characters the Reader has already decoded, so the caller's choice of charset, not
         * the XML declaration, decides how bytes become text.
         */
        public static TestNetConnectResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, TestNetConnectResultDocument.type, null );
        }
        
        /**
         * Reader parse that uses the caller's options.
         */
        public static TestNetConnectResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, TestNetConnectResultDocument.type, options );
        }
        
        /**
         * Builds the typed view from an existing DOM node, so no I/O takes place and only
         * XmlException can be thrown.
         */
        public static TestNetConnectResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, TestNetConnectResultDocument.type, null );
        }
        
        /**
         * DOM parse that uses the caller's options.
         */
        public static TestNetConnectResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, TestNetConnectResultDocument.type, options );
        }
        
        /**
         * Consumes events from an XmlBeans XMLInputStream. Errors in the stream itself come back
         * as XMLStreamException rather than XmlException.
         */
        public static TestNetConnectResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, TestNetConnectResultDocument.type, null );
        }
        
        /**
         * Event-stream parse that uses the caller's options.
         */
        public static TestNetConnectResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (TestNetConnectResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, TestNetConnectResultDocument.type, options );
        }
        
        /**
         * Returns a wrapped stream, not a document. Events pulled through it are checked against
         * the document type as they are read, so the caller drives the reading.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestNetConnectResultDocument.type, null );
        }
        
        /**
         * Validating wrapper that uses the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestNetConnectResultDocument.type, options );
        }
        
        /**
         * Private, so the class serves only as a holder for static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML testNetConnectResult element.
     * This is a complex type.
     */
    public interface TestNetConnectResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Element-level type, distinct from the document type above. Only the nested Factory uses
         * it, to create a root element on its own.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("testnetconnectresult666delemtype");
        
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
         * Gets the "TESTNETCONNECT" element
         */
        java.lang.String getTESTNETCONNECT();
        
        /**
         * Gets (as xml) the "TESTNETCONNECT" element
         */
        org.apache.xmlbeans.XmlString xgetTESTNETCONNECT();
        
        /**
         * Sets the "TESTNETCONNECT" element
         */
        void setTESTNETCONNECT(java.lang.String testnetconnect);
        
        /**
         * Sets (as xml) the "TESTNETCONNECT" element
         */
        void xsetTESTNETCONNECT(org.apache.xmlbeans.XmlString testnetconnect);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        final class Factory
        {
            /**
             * Creates a detached testNetConnectResult element of this complex type with default
             * options, not wrapped in any document. It can then be passed to
             * setTestNetConnectResult.
             */
            public static TestNetConnectResultDocument.TestNetConnectResult newInstance() {
              return (TestNetConnectResultDocument.TestNetConnectResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TestNetConnectResultDocument.TestNetConnectResult.type, null );
            }
            
            /**
             * Detached-element creation that uses the caller's options.
             */
            public static TestNetConnectResultDocument.TestNetConnectResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (TestNetConnectResultDocument.TestNetConnectResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TestNetConnectResultDocument.TestNetConnectResult.type, options );
            }
            
            /**
             * Private, so the class is never instantiated. This factory has no parse methods, so
             * parsing goes through the document Factory and then getTestNetConnectResult.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
