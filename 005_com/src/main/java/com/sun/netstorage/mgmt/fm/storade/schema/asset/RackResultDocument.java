/*
 * An XML document type.
 * Localname: RackResult
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * A document containing one RackResult(@) element.
 *
 * This is a complex type.
 */
public interface RackResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, through its own class loader and the
     * named compiled type system. The outer Factory passes this value as the expected type to
     * every create, parse and validating-stream call.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RackResultDocument.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("rackresulta32ddoctype");
    
    /**
     * Gets the "RackResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult getRackResult();
    
    /**
     * Sets the "RackResult" element
     */
    void setRackResult(com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult rackResult);
    
    /**
     * Appends and returns a new empty "RackResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult addNewRackResult();
    
    /**
     * An XML RackResult(@).
     *
     * This is a complex type.
     */
    public interface RackResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Resolves the root element's own type, which hides XmlObject.type for the nested Factory.
         * The element has four optional children, alarmSummary, INFO, StorageSystem and ALARMS,
         * each with an isSet check and an unset call, so isSet tells a reader whether a given
         * child is present. INFO is plain text, offered both as a String and, through xgetINFO and
         * xsetINFO, as an XmlString.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RackResult.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("rackresult94adelemtype");
        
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
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Appends and returns a new empty "alarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Unsets the "alarmSummary" element
         */
        void unsetAlarmSummary();
        
        /**
         * Gets the "INFO" element
         */
        java.lang.String getINFO();
        
        /**
         * Gets (as xml) the "INFO" element
         */
        org.apache.xmlbeans.XmlString xgetINFO();
        
        /**
         * True if has "INFO" element
         */
        boolean isSetINFO();
        
        /**
         * Sets the "INFO" element
         */
        void setINFO(java.lang.String info);
        
        /**
         * Sets (as xml) the "INFO" element
         */
        void xsetINFO(org.apache.xmlbeans.XmlString info);
        
        /**
         * Unsets the "INFO" element
         */
        void unsetINFO();
        
        /**
         * Gets the "StorageSystem" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem getStorageSystem();
        
        /**
         * True if has "StorageSystem" element
         */
        boolean isSetStorageSystem();
        
        /**
         * Sets the "StorageSystem" element
         */
        void setStorageSystem(com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem storageSystem);
        
        /**
         * Appends and returns a new empty "StorageSystem" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem addNewStorageSystem();
        
        /**
         * Unsets the "StorageSystem" element
         */
        void unsetStorageSystem();
        
        /**
         * Gets the "ALARMS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Alarms getALARMS();
        
        /**
         * True if has "ALARMS" element
         */
        boolean isSetALARMS();
        
        /**
         * Sets the "ALARMS" element
         */
        void setALARMS(com.sun.netstorage.mgmt.fm.storade.schema.Alarms alarms);
        
        /**
         * Appends and returns a new empty "ALARMS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Alarms addNewALARMS();
        
        /**
         * Unsets the "ALARMS" element
         */
        void unsetALARMS();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Makes a bare RackResult element through the thread's context type loader. The bare
             * name type here binds to RackResult.type, not to the document's, because the nearer
             * enclosing declaration wins.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Options go straight to the loader, and null gives the same result as the no-argument
             * form. There is no parse at this level, so parsed input is reached through
             * getRackResult on a parsed document.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument.RackResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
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
         * Starts an empty document; add the root with addNewRackResult, then optional children
         * such as addNewStorageSystem or addNewALARMS on that root.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same creation with the caller's XmlOptions forwarded. The no-argument form is this call
         * with null, so a change to one should be mirrored in the other.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Reads the string as XML with this document's type expected; a failure reaches the
          // caller as XmlException and nothing is returned.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Options such as loading line numbers change how parsing runs; with null this matches the
         * single-argument form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File access problems come back as IOException, kept apart from XmlException for text
          // that does not parse.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File form with options, which the single-argument file form sets to null, so both
         * overloads share one behaviour apart from the options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Content is read from the URL, so fetch failures surface as IOException and malformed
          // content as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL form with the caller's options; the single-argument URL form is the same call with
         * null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes undecoded bytes, unlike the Reader form, which hands over characters already
          // decoded.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Byte-stream form with options; passing null reproduces the single-argument byte-stream
         * behaviour.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader has already turned bytes into characters, so its charset has decided how
          // the text was decoded before parsing starts.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Reader form with options; null options make it the same as the single-argument Reader
         * form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds from a StAX reader supplied by the caller. Only XmlException is declared here,
          // unlike the File, URL, byte-stream and Reader forms.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX form with options; with null it behaves like the single-argument StAX form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the typed document from an existing DOM node rather than from text or a stream.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM form with options; null options reproduce the single-argument DOM form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the older XMLInputStream API, whose own XMLStreamException can be thrown besides
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same older-stream parse with options forwarded; null gives the form above.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream so input is checked against this document's type while it is
          // read; no document object is built.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream form with options; with null it equals the single-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
