/*
 * Maps an XML document rooted at testPatchProResult onto Java types through Apache XmlBeans. That
 * root element carries an ERROR child of the common schema Error type and a TESTPATCHPRO string
 * child, which is available as a plain String or as an XmlString. The outer Factory creates or
 * parses whole documents, while the inner Factory only creates bare root elements. Each factory
 * call forwards to the thread's context type loader together with one of the two static type
 * constants, and both constants are resolved through TypeSystemHolder when their interfaces are
 * initialized.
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
public interface TestPatchProResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up by handle in the generated type system the first time the interface is
     * initialized. This document-level constant is the one the outer Factory passes, so loaded XML
     * must have testPatchProResult as its root.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("testpatchproresult634ddoctype");

    /**
     * Gets the "testPatchProResult" element
     */
    TestPatchProResultDocument.TestPatchProResult getTestPatchProResult();

    /**
     * Sets the "testPatchProResult" element
     */
    void setTestPatchProResult(TestPatchProResultDocument.TestPatchProResult testPatchProResult);

    /**
     * Appends and returns a new empty "testPatchProResult" element
     */
    TestPatchProResultDocument.TestPatchProResult addNewTestPatchProResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Creates an empty document with default options. Until addNewTestPatchProResult or
         * setTestPatchProResult is called, it holds no root, and getTestPatchProResult has nothing
         * to return.
         */
        public static TestPatchProResultDocument newInstance() {
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TestPatchProResultDocument.type, null );
        }
        
        /**
         * Empty-document creation that applies the caller's XmlOptions.
         */
        public static TestPatchProResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TestPatchProResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static TestPatchProResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Treats the string as a complete XML document of this type. Bad syntax, or a root that
          // is not testPatchProResult, raises XmlException instead of returning a value.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, TestPatchProResultDocument.type, null );
        }
        
        public static TestPatchProResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse with the caller's options in place of the defaults.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, TestPatchProResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static TestPatchProResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the file itself. I/O failures appear as IOException, and
          // content problems appear as XmlException.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, TestPatchProResultDocument.type, null );
        }
        
        public static TestPatchProResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with the caller's options.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, TestPatchProResultDocument.type, options );
        }
        
        public static TestPatchProResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Retrieves the content at the URL before parsing it, so a resource that cannot be
          // reached gives IOException.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, TestPatchProResultDocument.type, null );
        }
        
        public static TestPatchProResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the caller's options.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, TestPatchProResultDocument.type, options );
        }
        
        public static TestPatchProResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes undecoded bytes, so the XML parser works out the character encoding.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, TestPatchProResultDocument.type, null );
        }
        
        public static TestPatchProResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with the caller's options.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, TestPatchProResultDocument.type, options );
        }
        
        public static TestPatchProResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes characters that are already decoded, so the charset the caller chose for the
          // Reader governs the text.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, TestPatchProResultDocument.type, null );
        }
        
        public static TestPatchProResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the caller's options.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, TestPatchProResultDocument.type, options );
        }
        
        public static TestPatchProResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Wraps content from an in-memory DOM node, so no IOException is declared.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, TestPatchProResultDocument.type, null );
        }
        
        public static TestPatchProResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the caller's options.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, TestPatchProResultDocument.type, options );
        }
        
        public static TestPatchProResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds the document from an XmlBeans event stream. Failures in reading events surface
          // as XMLStreamException.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, TestPatchProResultDocument.type, null );
        }
        
        public static TestPatchProResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Event-stream parse with the caller's options.
          return (TestPatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, TestPatchProResultDocument.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Gives back a stream, not a parsed document. Each event the caller reads from it is
          // validated against the document type along the way.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestPatchProResultDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating stream wrapper with the caller's options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestPatchProResultDocument.type, options );
        }
        
        /**
         * The private constructor keeps this a purely static helper.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML testPatchProResult element.
     * This is a complex type.
     */
    public interface TestPatchProResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Type of the root element alone, as opposed to the whole document. Only the inner Factory
         * refers to it.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("testpatchproresultc7adelemtype");
        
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
         * Gets the "TESTPATCHPRO" element
         */
        java.lang.String getTESTPATCHPRO();
        
        /**
         * Gets (as xml) the "TESTPATCHPRO" element
         */
        org.apache.xmlbeans.XmlString xgetTESTPATCHPRO();
        
        /**
         * Sets the "TESTPATCHPRO" element
         */
        void setTESTPATCHPRO(java.lang.String testpatchpro);
        
        /**
         * Sets (as xml) the "TESTPATCHPRO" element
         */
        void xsetTESTPATCHPRO(org.apache.xmlbeans.XmlString testpatchpro);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        final class Factory
        {
            /**
             * Produces a standalone testPatchProResult element with default options, outside any
             * document. It can be attached with setTestPatchProResult.
             */
            public static TestPatchProResultDocument.TestPatchProResult newInstance() {
              return (TestPatchProResultDocument.TestPatchProResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TestPatchProResultDocument.TestPatchProResult.type, null );
            }
            
            public static TestPatchProResultDocument.TestPatchProResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              // Standalone element creation with the caller's options.
              return (TestPatchProResultDocument.TestPatchProResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( TestPatchProResultDocument.TestPatchProResult.type, options );
            }
            
            /**
             * Private, so no instance can exist. Only creation is offered here, so XML input has
             * to be read through the document Factory.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
