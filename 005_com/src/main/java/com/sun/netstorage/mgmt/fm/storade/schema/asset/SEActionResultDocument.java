/*
 * An XML document type.
 * Localname: SEActionResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * A document containing one SEActionResult(@) element.
 *
 * This is a complex type.
 */
public interface SEActionResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Schema type of the whole document, resolved once when the interface is initialized: the
     * named type system is loaded through this interface's own class loader, then the handle is
     * looked up in it. If either step throws, the interface fails to initialize, and later uses of
     * it fail as well. Every Factory method below passes this field to the type loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SEActionResultDocument.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("seactionresulte61edoctype");
    
    /**
     * Gets the "SEActionResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult getSEActionResult();
    
    /**
     * Sets the "SEActionResult" element
     */
    void setSEActionResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult seActionResult);
    
    /**
     * Appends and returns a new empty "SEActionResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult addNewSEActionResult();
    
    /**
     * An XML SEActionResult(@).
     *
     * This is a complex type.
     */
    public interface SEActionResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Type of the inner SEActionResult element, taken from the same type system as the
         * document type but under its own handle. The inner Factory reads this field rather than
         * the document's field, because the nearer enclosing interface's type shadows the outer
         * one.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SEActionResult.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("seactionresult444delemtype");
        
        /**
         * Gets the "SEACTION" element
         */
        java.lang.String getSEACTION();
        
        /**
         * Gets (as xml) the "SEACTION" element
         */
        org.apache.xmlbeans.XmlString xgetSEACTION();
        
        /**
         * True if has "SEACTION" element
         */
        boolean isSetSEACTION();
        
        /**
         * Sets the "SEACTION" element
         */
        void setSEACTION(java.lang.String seaction);
        
        /**
         * Sets (as xml) the "SEACTION" element
         */
        void xsetSEACTION(org.apache.xmlbeans.XmlString seaction);
        
        /**
         * Unsets the "SEACTION" element
         */
        void unsetSEACTION();
        
        /**
         * Gets the "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();
        
        /**
         * True if has "ERROR" element
         */
        boolean isSetERROR();
        
        /**
         * Sets the "ERROR" element
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);
        
        /**
         * Appends and returns a new empty "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();
        
        /**
         * Unsets the "ERROR" element
         */
        void unsetERROR();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds an empty SEActionResult, with neither SEACTION nor ERROR present, through the
             * context type loader that XmlBeans picks for the current thread. Null options mean
             * the loader's defaults.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult newInstance() {
              // The cast holds only when the loader maps this element type to a class implementing
              // SEActionResult. A type system that resolves the handle to some other class would
              // make it throw ClassCastException.
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, but the caller's XmlOptions reach the loader, so
             * creation can be tuned without touching the schema.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              // Options are passed through unchanged. A null here behaves like the no-argument
              // overload.
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument.SEActionResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * A private constructor means Factory is only ever used through its static methods, so
             * it carries no per-instance state.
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
         * Creates an empty SEActionResultDocument with no root element yet. A caller adds one with
         * addNewSEActionResult or setSEActionResult before filling in SEACTION or ERROR.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument newInstance() {
          // Uses the document type resolved above, not the inner element type, so the object
          // returned is the document wrapper around the root.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Overload that lets the caller supply XmlOptions for the new document.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // With options null, this matches newInstance() exactly.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text and binds it to the document type. Malformed text, or a root element
          // the type does not accept, surfaces as XmlException, not as a null result.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options travel with the parse, so loading behaviour can change per call while the
          // target type stays fixed.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the whole file. Failing to read it gives IOException, and bad content
          // gives XmlException, so callers must handle both.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File variant with caller-supplied options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL itself. Network or access failures therefore arrive
          // as IOException from this call.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL variant with options; the target type is still the document type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads bytes from the caller's stream, so the character encoding comes from
          // the XML content, not from the caller.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Stream variant with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader supplies characters that are already decoded, so any encoding declared inside
          // the XML does not change how the text is read here.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader variant with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Takes its input as events from the caller's StAX reader, not from raw text. Only
          // XmlException is declared, because no stream is opened here.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX variant with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node, so no text parsing or character
          // decoding takes place in this call.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM variant with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Kept for the deprecated XMLInputStream API. It binds the events to the document type
          // just as the other parse overloads do.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated stream variant with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Does not bind anything; it returns a stream wrapping xis that checks events against
          // the document type as the caller reads them.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller-supplied options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * No instances; every member of this Factory is static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
