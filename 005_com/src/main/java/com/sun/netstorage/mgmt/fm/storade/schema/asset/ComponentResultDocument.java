/*
 * An XML document type.
 * Localname: ComponentResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * A document containing one ComponentResult(@) element.
 *
 * This is a complex type.
 */
public interface ComponentResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Handle for the document type, which wraps a single ComponentResult root element. It is
     * looked up, through this interface's class loader, in the same compiled type system named for
     * ComponentReport.type, when the interface is first initialized. The document Factory methods
     * pass it, so parsed input is read as a whole document and not as a bare fragment.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ComponentResultDocument.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("componentresultedc1doctype");
    
    /**
     * Gets the "ComponentResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult getComponentResult();
    
    /**
     * Sets the "ComponentResult" element
     */
    void setComponentResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult componentResult);
    
    /**
     * Appends and returns a new empty "ComponentResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult addNewComponentResult();
    
    /**
     * An XML ComponentResult(@).
     *
     * This is a complex type.
     */
    public interface ComponentResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Handle for the element type of ComponentResult, distinct from the document's own type.
         * Its only child is a Report of type ComponentReport that isSetReport and unsetReport let
         * be absent, so a result can exist without any report.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ComponentResult.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("componentresult9017elemtype");
        
        /**
         * Gets the "Report" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport getReport();
        
        /**
         * True if has "Report" element
         */
        boolean isSetReport();
        
        /**
         * Sets the "Report" element
         */
        void setReport(com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport report);
        
        /**
         * Appends and returns a new empty "Report" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentReport addNewReport();
        
        /**
         * Unsets the "Report" element
         */
        void unsetReport();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Inside this nested Factory the simple name type resolves to ComponentResult.type and
             * not to the outer document's type, because the nearest enclosing interface declares
             * its own field. The result is an empty, detached ComponentResult with no Report.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same creation with XmlOptions; null options gives the no-argument result. This
             * nested Factory has no parse methods, so a ComponentResult read from XML comes from
             * ComponentResultDocument.Factory.parse followed by getComponentResult().
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument.ComponentResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * The private constructor leaves this nested Factory as a set of static methods only.
             */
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
         * Creates an empty document that has no root element yet. Call addNewComponentResult() or
         * setComponentResult() first, because getComponentResult() has no element to return until
         * one of them has run.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Empty-document creation with XmlOptions; null options behaves as newInstance().
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the complete XML text as a ComponentResult document. Malformed text throws
          // XmlException; schema validity is only checked by a later validate() call on the
          // result.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // In-memory text parse with XmlOptions; null options reduces it to the one-argument
          // form.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file as a document. An unreadable file raises IOException, and content
          // that is not well-formed XML raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse that passes caller XmlOptions to the loader; null options matches
          // parse(File).
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Retrieves the resource behind the URL and parses it, so network or read failures
          // appear as IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with XmlOptions; retrieval works as in the single-argument version.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Consumes undecoded bytes and leaves encoding detection to the parser, which reads it
          // from the XML content.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse carrying XmlOptions; null options behaves as parse(InputStream).
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Consumes characters that have already been decoded, so any encoding given in the XML
          // declaration plays no part in decoding them.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader-based parse carrying XmlOptions; null options behaves as parse(Reader).
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Pulls StAX events from the reader to build the document; the signature declares
          // XmlException only.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with XmlOptions; with null options it is the same as the one-argument
          // overload.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a W3C DOM node that the caller already holds, with no text
          // serialization step.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM-based parse carrying XmlOptions; null options gives the parse(Node) result.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Entry point for the deprecated XmlBeans XMLInputStream API; new code can use the
          // javax.xml.stream reader overloads instead.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated-stream parse with XmlOptions; it may raise XMLStreamException from that API
          // as well as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream, not a document: the wrapper checks each event from the given stream
          // against the document type while the caller reads.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream wrapper with XmlOptions; null options is equivalent to the
          // one-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor means this Factory is used only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
