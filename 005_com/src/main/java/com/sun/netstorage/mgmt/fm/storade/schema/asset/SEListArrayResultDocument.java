/*
 * An XML document type.
 * Localname: SEListArrayResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * A document containing one SEListArrayResult(@) element.
 *
 * This is a complex type.
 */
public interface SEListArrayResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Document type for SEListArrayResultDocument, resolved once at interface initialization. The
     * named type system is loaded through this interface's class loader and the handle is looked
     * up in it. A throw at either step stops initialization, and any later use of the interface
     * fails as well. The outer Factory methods all pass this field on.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SEListArrayResultDocument.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("selistarrayresulta04ddoctype");
    
    /**
     * Gets the "SEListArrayResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult getSEListArrayResult();
    
    /**
     * Sets the "SEListArrayResult" element
     */
    void setSEListArrayResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult seListArrayResult);
    
    /**
     * Appends and returns a new empty "SEListArrayResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult addNewSEListArrayResult();
    
    /**
     * An XML SEListArrayResult(@).
     *
     * This is a complex type.
     */
    public interface SEListArrayResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Element type for the nested SEListArrayResult, a separate handle in the same type
         * system. The nested Factory sees this type, not the document's, because the nearer
         * enclosing interface's field shadows the outer one.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SEListArrayResult.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("selistarrayresult596felemtype");
        
        /**
         * Gets the "DEVICES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Devices getDEVICES();
        
        /**
         * True if has "DEVICES" element
         */
        boolean isSetDEVICES();
        
        /**
         * Sets the "DEVICES" element
         */
        void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.Devices devices);
        
        /**
         * Appends and returns a new empty "DEVICES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Devices addNewDEVICES();
        
        /**
         * Unsets the "DEVICES" element
         */
        void unsetDEVICES();
        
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
             * Creates an empty SEListArrayResult, with no DEVICES and no ERROR child, through the
             * context type loader for the current thread, using default options.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult newInstance() {
              // Succeeds only when the loader's class for this type implements SEListArrayResult;
              // any other class throws ClassCastException at the cast.
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same creation, with the caller's XmlOptions handed to the loader.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              // Null options reduce this to the no-argument form.
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument.SEListArrayResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * Private, so Factory is never instantiated and acts only as a holder for static
             * methods.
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
         * Returns an empty SEListArrayResultDocument without a root element. Callers add the root
         * with addNewSEListArrayResult or setSEListArrayResult, then set DEVICES or ERROR on it.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument newInstance() {
          // Here type is the document type, so the object is the document wrapper, not the inner
          // element.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Document creation with caller-supplied options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // With options null, the result matches newInstance().
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text as this document type. Malformed text, or a root the type does not
          // allow, throws XmlException, not a null return.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options are forwarded with the same target type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it. I/O failures raise IOException and bad XML raises
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens the URL itself, so fetch failures show up as IOException from this
          // call.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads bytes from the caller's stream, with the character decoding driven by the XML
          // content.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A Reader gives characters that are already decoded, so the XML declaration's encoding
          // has no effect on reading.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Input comes as events from the caller's StAX reader. Only XmlException is declared
          // because nothing is opened here.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds an existing DOM node to this document type, with no text parsing or character
          // decoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Entry point for the deprecated XMLInputStream API, bound to the document type like the
          // other parse overloads.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated stream parse with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps xis in a stream that validates events against the document type while the caller
          // reads; no document is built.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Prevents instantiation; the Factory exposes only static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
