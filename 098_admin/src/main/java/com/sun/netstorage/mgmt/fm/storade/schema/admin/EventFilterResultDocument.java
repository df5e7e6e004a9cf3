/*
 * Gives typed access to an XML document whose root element is "eventFilterResult", whose content
 * groups five filter lists: HOSTS (EventHosts), CATEGORIES (EventCategories), TOPICS
 * (EventTopics), TYPES (EventTypes) and SEVERITIES (EventSeverities). The outer interface gets,
 * sets or creates the root element, and the nested EventFilterResult interface offers the same
 * three operations for each of the five children. Both interfaces have a Factory that hands the
 * matching schema type constant to XmlBeans' context type loader; only the outer Factory parses
 * input, so reading starts at the document and descends through getEventFilterResult.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

/**
 * A document containing one "eventFilterResult" element.
 */
public interface EventFilterResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved from the shared type system when the interface initializes; it names the
     * whole-document type, distinct from the element-content type in EventFilterResult.type, and
     * the outer Factory passes it on every call.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder.typeSystem.resolveHandle("eventfilterresultcdf6doctype");
    
    /**
     * Gets the "eventFilterResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.EventFilterResult getEventFilterResult();
    
    /**
     * Sets the "eventFilterResult" element
     */
    public void setEventFilterResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.EventFilterResult eventFilterResult);
    
    /**
     * Appends and returns a new empty "eventFilterResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.EventFilterResult addNewEventFilterResult();
    
    /**
     * The "eventFilterResult" element.
     *
     * This is a complex type.
     */
    public interface EventFilterResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Content type of the root element; the nested Factory uses it so that newInstance yields
         * a bare element value, which setEventFilterResult can then place under a document.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder.typeSystem.resolveHandle("eventfilterresult4641elemtype");
        
        /**
         * Gets the "HOSTS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts getHOSTS();
        
        /**
         * Sets the "HOSTS" element
         */
        public void setHOSTS(com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts hosts);
        
        /**
         * Appends and returns a new empty "HOSTS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts addNewHOSTS();
        
        /**
         * Gets the "CATEGORIES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories getCATEGORIES();
        
        /**
         * Sets the "CATEGORIES" element
         */
        public void setCATEGORIES(com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories categories);
        
        /**
         * Appends and returns a new empty "CATEGORIES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories addNewCATEGORIES();
        
        /**
         * Gets the "TOPICS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTopics getTOPICS();
        
        /**
         * Sets the "TOPICS" element
         */
        public void setTOPICS(com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTopics topics);
        
        /**
         * Appends and returns a new empty "TOPICS" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTopics addNewTOPICS();
        
        /**
         * Gets the "TYPES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes getTYPES();
        
        /**
         * Sets the "TYPES" element
         */
        public void setTYPES(com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes types);
        
        /**
         * Appends and returns a new empty "TYPES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes addNewTYPES();
        
        /**
         * Gets the "SEVERITIES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventSeverities getSEVERITIES();
        
        /**
         * Sets the "SEVERITIES" element
         */
        public void setSEVERITIES(com.sun.netstorage.mgmt.fm.storade.schema.admin.EventSeverities severities);
        
        /**
         * Appends and returns a new empty "SEVERITIES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EventSeverities addNewSEVERITIES();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Creates an EventFilterResult with none of the five children present; each is created
             * with its own addNew method, for example addNewHOSTS followed by addNewVALUE on the
             * returned EventHosts to add one VALUE entry under HOSTS.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.EventFilterResult newInstance() {
              // Asks the loader for EventFilterResult.type, so the cast to this nested interface
              // matches the object that comes back.
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.EventFilterResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.EventFilterResult.type, null ); }
            
            /**
             * Passes the options through unchanged; null makes it identical to the no-argument
             * form.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.EventFilterResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.EventFilterResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.EventFilterResult.type, options ); }
            
            /**
             * Only creation is offered here; to read an eventFilterResult from XML, parse the
             * enclosing document with the outer Factory and call getEventFilterResult.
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
         * Creates an empty document with no root element; addNewEventFilterResult or
         * setEventFilterResult supplies the root, and only then can the five filter lists be added
         * beneath it.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument newInstance() {
          // The loader is asked for EventFilterResultDocument.type, the document type, so the cast
          // to the outer interface matches what it returns.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, null ); }
        
        /**
         * Options variant of newInstance; null makes it identical to the no-argument form, which
         * passes null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as a complete eventFilterResult document; ill-formed XML raises
          // XmlException, and no I/O takes place.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options only reach the loader; null here gives the same result as the
          // single-argument form.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file from disk; failure to open or read it raises IOException, distinct from
          // XmlException for bad content.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same file parse with loader options; null options match the form above.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, options ); }
        
        /**
         * Opens and reads the URL within the call, so it can block on the network; read failures
         * come back as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same URL parse with loader options passed through unchanged.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, options ); }
        
        /**
         * Reads raw bytes and leaves character decoding to the XML parser, which takes the
         * encoding from the document.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same byte-stream parse with loader options; null options match the single-argument
          // form.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, options ); }
        
        /**
         * Takes characters the Reader has already decoded, so decoding is decided by how the
         * Reader was built rather than by the parser.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, options ); }
        
        /**
         * Adopts an existing DOM node, such as a parsed Document, as this document type; with no
         * source to read, only XmlException is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, options ); }
        
        /**
         * Consumes events from an XmlBeans XMLInputStream; problems in the stream raise
         * XMLStreamException rather than XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, options ); }
        
        /**
         * Returns a wrapper around xis that checks its events against the document type as the
         * caller reads them; it builds no EventFilterResultDocument, so results come only from
         * reading the returned stream.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, null ); }
        
        /**
         * Options variant of the validating wrapper; null behaves like the single-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventFilterResultDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
