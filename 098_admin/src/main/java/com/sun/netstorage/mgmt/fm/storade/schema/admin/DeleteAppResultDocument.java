/*
 * Gives typed access to an XML document whose root element holds an ERROR child and a DELETEAPP
 * string. The outer interface models the whole document and offers get, set and addNew for its one
 * root element. The nested interface models that element, with a plain and an XmlString pair of
 * accessors for DELETEAPP. Each level resolves its own SchemaType once from the shared
 * TypeSystemHolder. The two Factory classes pass the matching type to the XmlBeans context type
 * loader: the outer one parses or creates whole documents, and the inner one only creates empty
 * element values.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * Only the DeleteAppResult root is reachable from here. Reading ERROR or DELETEAPP from a parsed
 * document first takes a call to getDeleteAppResult.
 */
public interface DeleteAppResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Document-level schema type, looked up once by handle when the interface initializes. The
     * outer Factory passes it on every call, and the cast on each result depends on the loader
     * producing this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("deleteappresultaa7adoctype");
    
    /**
     * Gets the "DeleteAppResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.DeleteAppResult getDeleteAppResult();
    
    /**
     * Sets the "DeleteAppResult" element
     */
    void setDeleteAppResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.DeleteAppResult deleteAppResult);
    
    /**
     * Appends and returns a new empty "DeleteAppResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.DeleteAppResult addNewDeleteAppResult();
    
    /**
     * An XML DeleteAppResult element.
     *
     * This is a complex type.
     */
    public interface DeleteAppResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Element-level schema type, separate from the document type. Only the nested Factory uses
         * it, so its products are element values rather than documents.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("deleteappresultad49elemtype");
        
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
         * Gets the "DELETEAPP" element
         */
        java.lang.String getDELETEAPP();
        
        /**
         * Gets (as xml) the "DELETEAPP" element
         */
        org.apache.xmlbeans.XmlString xgetDELETEAPP();
        
        /**
         * Sets the "DELETEAPP" element
         */
        void setDELETEAPP(java.lang.String deleteapp);
        
        /**
         * Sets (as xml) the "DELETEAPP" element
         */
        void xsetDELETEAPP(org.apache.xmlbeans.XmlString deleteapp);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty element value that sits in no document. It can be attached with
             * setDeleteAppResult, whereas addNewDeleteAppResult creates the element directly
             * inside an existing document. Null options leave the loader on its defaults.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.DeleteAppResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.DeleteAppResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.DeleteAppResult.type, null ); }
            
            /**
             * Works like the form above, but forwards the caller's XmlOptions to the loader.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.DeleteAppResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.DeleteAppResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.DeleteAppResult.type, options ); }
            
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
         * Creates a document with no root element. Calling addNewDeleteAppResult on it adds the
         * root, which then accepts ERROR and DELETEAPP.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, null ); }
        
        /**
         * Options variant of newInstance, passing the caller's XmlOptions instead of null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text as this document type. Badly formed text, or text the loader cannot
          // read as this type, raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse using the caller's XmlOptions in place of the defaults.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses a file. Trouble reading it is IOException, and trouble parsing it is
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File variant with caller-supplied XmlOptions.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses the content fetched from the URL, with the same two exception kinds as the file
          // form.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL variant with caller-supplied XmlOptions.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses bytes, so the XML parser determines the encoding. The Reader form below takes
          // characters that are already decoded.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // InputStream variant with caller-supplied XmlOptions.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters already decoded by the Reader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader variant with caller-supplied XmlOptions.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Turns the content of an existing DOM node into the typed document. Content that does
          // not match the type raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM variant with caller-supplied XmlOptions.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads an XmlBeans event stream. Stream faults surface as XMLStreamException, and parse
          // or type faults surface as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Event-stream variant with caller-supplied XmlOptions.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, options ); }
        
            public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
              // Returns a stream that validates the events of xis against the document type while
              // they are read. No DeleteAppResultDocument object is built.
              return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, null ); }
            
                public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
                  // Validating-stream variant that forwards the caller's XmlOptions to the loader.
                  return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteAppResultDocument.type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
        }
