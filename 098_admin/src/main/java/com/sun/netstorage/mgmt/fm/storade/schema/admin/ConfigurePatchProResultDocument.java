/*
 * Gives typed access to an XML document whose root element carries an ERROR child and a
 * PATCHPROSETUP string. The outer interface stands for the whole document and reaches its single
 * root element through get, set and addNew, while the nested interface exposes that element's
 * children. Each level holds its own SchemaType, resolved once by handle from the shared
 * TypeSystemHolder. Every Factory method hands the matching type to the XmlBeans context type
 * loader, which creates or parses an instance that is cast back to the interface. A parsed
 * document is read by calling getConfigurePatchProResult first and then reading ERROR or
 * PATCHPROSETUP from the returned element.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * The document-level accessors work only on the ConfigurePatchProResult root element. Code reading
 * a parsed document always goes through that element before it can reach ERROR or PATCHPROSETUP.
 */
public interface ConfigurePatchProResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Schema type of the whole document, looked up in the shared type system when the interface is
     * first initialized. Every method of the outer Factory passes this value to the loader, so the
     * loader knows which type to build or parse into. The cast in those methods relies on the
     * loader producing an object of this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("configurepatchproresult3d8fdoctype");
    
    /**
     * Gets the "ConfigurePatchProResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.ConfigurePatchProResult getConfigurePatchProResult();
    
    /**
     * Sets the "ConfigurePatchProResult" element
     */
    void setConfigurePatchProResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.ConfigurePatchProResult configurePatchProResult);
    
    /**
     * Appends and returns a new empty "ConfigurePatchProResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.ConfigurePatchProResult addNewConfigurePatchProResult();
    
    /**
     * An XML ConfigurePatchProResult element.
     *
     * This is a complex type.
     */
    public interface ConfigurePatchProResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the root element's content, which is separate from the document type
         * above. The nested Factory uses this one, so the objects it creates are bare element
         * values rather than whole documents.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("configurepatchproresultd333elemtype");
        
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
         * Gets the "PATCHPROSETUP" element
         */
        java.lang.String getPATCHPROSETUP();
        
        /**
         * Gets (as xml) the "PATCHPROSETUP" element
         */
        org.apache.xmlbeans.XmlString xgetPATCHPROSETUP();
        
        /**
         * Sets the "PATCHPROSETUP" element
         */
        void setPATCHPROSETUP(java.lang.String patchprosetup);
        
        /**
         * Sets (as xml) the "PATCHPROSETUP" element
         */
        void xsetPATCHPROSETUP(org.apache.xmlbeans.XmlString patchprosetup);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty element value that belongs to no document, which can then be passed
             * to setConfigurePatchProResult. By contrast, addNewConfigurePatchProResult creates
             * the element directly inside an existing document. Passing null options means the
             * loader uses its defaults.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.ConfigurePatchProResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.ConfigurePatchProResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.ConfigurePatchProResult.type, null ); }
            
            /**
             * Works like the no-argument form, but forwards the caller's XmlOptions to the loader
             * instead of null.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.ConfigurePatchProResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.ConfigurePatchProResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.ConfigurePatchProResult.type, options ); }
            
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
         * Creates an empty document with no root element yet. Calling
         * addNewConfigurePatchProResult on it is how a root is added before ERROR or PATCHPROSETUP
         * can be filled in.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, null ); }
        
        /**
         * Options variant of newInstance: the loader receives the caller's XmlOptions, where the
         * form above passes null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text against the document type. Text that is not well formed, or that the
          // loader cannot read as this type, ends in XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same string parse, with the caller's XmlOptions controlling the loader instead of its
          // defaults.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the named file. IOException covers failures to read it, and
          // XmlException covers failures to parse it as this document.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the content behind the URL and parses it as the file form does, with the same
          // two kinds of exception.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a byte stream, so the XML parser works out the character encoding from the
          // bytes. The Reader form below receives characters that are already decoded.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters that the Reader has already decoded, so any encoding declaration in
          // the text plays no part in decoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the typed document from an existing DOM node. The node's content has to match
          // the document type, otherwise XmlException is thrown.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Consumes an XmlBeans XMLInputStream event stream. Errors from the stream surface as
          // XMLStreamException, and parse or type errors surface as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, options ); }
        
            public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
              // Returns a wrapping stream that checks the events of xis against the document type
              // as they are read. Unlike parse, it does not build a
              // ConfigurePatchProResultDocument object.
              return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, null ); }
            
                public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
                  // Validating-stream variant that forwards the caller's XmlOptions to the loader
                  // in place of null.
                  return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.ConfigurePatchProResultDocument.type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
