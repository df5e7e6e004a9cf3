/*
 * Gives typed access to an XML document whose root element is "ethersResult", whose content in
 * turn holds an "alarmSummary" element and a "DEVICES" element of type EthersDevices. The outer
 * interface reaches the root through get, set and addNew accessors, the nested EthersResult
 * interface reaches the two children the same way, and each interface carries its own Factory.
 * Every factory method hands the matching schema type constant to XmlBeans' context type loader,
 * which creates or parses an object of that type, and then narrows the returned XmlObject with a
 * cast. Reading starts with a document Factory parse call followed by getEthersResult; building
 * starts with newInstance followed by addNewEthersResult.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

/**
 * A document containing one "ethersResult" element.
 */
public interface EthersResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by looking the handle up in the type
     * system shared through TypeSystemHolder, the same holder the other admin schema types use.
     * Each document Factory method passes this constant to the loader, so changing the handle
     * string changes which schema type every create and parse call below works against.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder.typeSystem.resolveHandle("ethersresultbac3doctype");
    
    /**
     * Gets the "ethersResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.EthersResult getEthersResult();
    
    /**
     * Sets the "ethersResult" element
     */
    public void setEthersResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.EthersResult ethersResult);
    
    /**
     * Appends and returns a new empty "ethersResult" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.EthersResult addNewEthersResult();
    
    /**
     * The "ethersResult" element.
     *
     * This is a complex type.
     */
    public interface EthersResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Describes only the content of the root element, not a whole document, so it has its own
         * handle in the same type system; the nested Factory passes this constant, which is why
         * its instances are bare element values rather than documents.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder.typeSystem.resolveHandle("ethersresult65adelemtype");
        
        /**
         * Gets the "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        /**
         * Sets the "alarmSummary" element
         */
        public void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Appends and returns a new empty "alarmSummary" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Gets the "DEVICES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices getDEVICES();
        
        /**
         * Sets the "DEVICES" element
         */
        public void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices devices);
        
        /**
         * Appends and returns a new empty "DEVICES" element
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices addNewDEVICES();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Builds an empty EthersResult with no alarmSummary or DEVICES child, attached to no
             * document; it can then be handed to setEthersResult on a document. Passing null
             * options leaves the loader's defaults in place.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.EthersResult newInstance() {
              // The cast holds because the loader is asked for EthersResult.type and returns an
              // object of the schema type it was asked for.
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.EthersResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.EthersResult.type, null ); }
            
            /**
             * Same as the no-argument form, but the given XmlOptions steer how the instance is
             * created; null gives exactly the no-argument result, since that form passes null
             * itself.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.EthersResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.EthersResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.EthersResult.type, options ); }
            
            /**
             * The nested Factory offers creation only: to read an ethersResult from XML, parse the
             * enclosing document with the outer Factory and then call getEthersResult.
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
         * Creates an empty document with no ethersResult root yet; call addNewEthersResult to
         * create the root, or setEthersResult to supply one, before working with alarmSummary or
         * DEVICES.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, null ); }
        
        /**
         * Options variant of newInstance; with null it behaves exactly like the no-argument form,
         * which passes null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The whole string must be one XML document; ill-formed text raises XmlException, and
          // nothing is read from disk or network.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options are handed to the loader unchanged, for instance to adjust how the text is
          // parsed; null here matches the single-argument form.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the named file; a missing or unreadable file surfaces as IOException,
          // while bad XML surfaces as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, options ); }
        
        /**
         * Fetches the content from the URL during the call, so the call can block on I/O, and
         * failures while opening or reading come back as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, options ); }
        
        /**
         * The parser decodes the raw bytes itself, so the character encoding is taken from the
         * document rather than from the platform default.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, options ); }
        
        /**
         * Unlike the InputStream form, the Reader supplies characters it has already decoded, so
         * decoding depends on how the Reader was built.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, options ); }
        
        /**
         * Adopts an existing DOM tree, such as a Document built by a DOM parser, as this document
         * type; no IOException is declared because no source is read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, options ); }
        
        /**
         * Consumes events from an XmlBeans XMLInputStream; failures of the stream itself come back
         * as XMLStreamException, separate from XmlException for content problems.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, options ); }
        
        /**
         * Returns a stream that passes on the events of xis while checking them against the
         * document type, instead of building a document object; the check happens only as the
         * caller reads from the returned stream.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, null ); }
        
        /**
         * Options variant of the validating wrapper; null gives the same behaviour as the
         * single-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
