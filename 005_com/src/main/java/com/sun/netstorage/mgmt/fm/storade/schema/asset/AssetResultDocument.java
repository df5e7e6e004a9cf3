/*
 * An XML document type.
 * Localname: AssetResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * A document containing one AssetResult(@) element.
 *
 * This is a complex type.
 */
public interface AssetResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Wraps a whole XML document whose single root element is AssetResult, so a result can be
     * parsed from any XML source or built from scratch. The outer type field identifies the
     * document type and is used by the outer Factory. The nested AssetResult interface has its own
     * type field and a Factory that only creates empty instances. Reading goes through
     * Factory.parse, getAssetResult, then getReport or getAlarmSummary, either of which may be
     * absent since both have isSet and unset. Building goes through newInstance,
     * addNewAssetResult, then addNewReport or addNewAlarmSummary.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AssetResultDocument.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("assetresult74f4doctype");
    
    /**
     * Gets the "AssetResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult getAssetResult();
    
    /**
     * Sets the "AssetResult" element
     */
    void setAssetResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult assetResult);
    
    /**
     * Appends and returns a new empty "AssetResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult addNewAssetResult();
    
    /**
     * An XML AssetResult(@).
     *
     * This is a complex type.
     */
    public interface AssetResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolved apart from the document's type field because the AssetResult element's content
         * has its own schema type, distinct from the document type. Only the nested Factory below
         * passes this field to the loader.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AssetResult.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("assetresultf4bdelemtype");
        
        /**
         * Gets the "alarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        /**
         * True if has "alarmSummary" element
         */
        boolean isSetAlarmSummary();
        
        /**
         * Sets the "alarmSummary" element
         */
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary comSunNetstorageMgmtFmStoradeSchemaAlarmSummary);
        
        /**
         * Appends and returns a new empty "alarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Unsets the "alarmSummary" element
         */
        void unsetAlarmSummary();
        
        /**
         * Gets the "Report" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport getReport();
        
        /**
         * True if has "Report" element
         */
        boolean isSetReport();
        
        /**
         * Sets the "Report" element
         */
        void setReport(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport report);
        
        /**
         * Appends and returns a new empty "Report" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetReport addNewReport();
        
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
             * Creates a detached AssetResult with no alarm summary and no report. To place it in a
             * document, pass it to setAssetResult on an AssetResultDocument.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as newInstance() but with caller options forwarded to the loader; null options
             * behave like the no-argument form.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument.AssetResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * The private constructor blocks instances. This nested Factory offers only the two
             * newInstance methods, so an AssetResult read from XML is reached through the outer
             * document's parse and then getAssetResult.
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
         * Creates an empty document that does not yet hold an AssetResult element. Call
         * addNewAssetResult or setAssetResult before reading content from it or writing it out.
         * The document accessors have no isSet or unset, unlike the element's children.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options are passed to the loader as given; with null this matches newInstance().
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses a complete XML document against the document type, so the root element is
          // expected to be AssetResult. Malformed input, or a root the type system does not
          // accept, raises XmlException rather than returning null.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * String overload with options. Every parse method here pairs a null-options form with one
         * that forwards the caller's XmlOptions.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file before returning the parsed document. I/O failures surface as
          // IOException and content errors as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the document from the URL, which may block on the network; both IOException and
         * XmlException can result.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Byte-stream input, so the XML parser determines the character encoding from the data
         * itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Character-stream input is already decoded, so the encoding in any XML declaration does
         * not affect how the text was read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Consumes events from a caller-supplied StAX reader; only XmlException is declared, so
         * reading problems arrive in that form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Loads from an existing DOM node without reparsing text. The node is expected to
         * represent an AssetResult document.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Relies on the XMLBeans streaming interface that the library marks deprecated. The
          // XMLStreamException here is the XMLBeans class, not the javax.xml.stream type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that checks events against the AssetResult document type as
          // the caller reads them. It does not build an AssetResultDocument.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options, passed unchanged to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor means the outer Factory is used only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
