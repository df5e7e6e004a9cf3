/*
 * XML Type:  performanceDevice
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * An XML performanceDevice(@).
 *
 * This is a complex type.
 */
public interface PERFORMANCEDEVICE extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved on first use of the interface, from the same compiled type system as the other
     * asset types, this handle identifies the performanceDevice complex type: a repeating list of
     * HOUR elements of type PERFORMANCEHOUR plus an optional name attribute. The HOUR accessors
     * take zero-based positions, and insertNewHOUR(i) and removeHOUR(i) shift the later elements,
     * so an index saved before such a call may no longer point at the same HOUR afterwards.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PERFORMANCEDEVICE.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("performancedevice2b5dtype");
    
    /**
     * Gets array of all "HOUR" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR[] getHOURArray();
    
    /**
     * Gets ith "HOUR" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR getHOURArray(int i);
    
    /**
     * Returns number of "HOUR" element
     */
    int sizeOfHOURArray();
    
    /**
     * Sets array of all "HOUR" element
     */
    void setHOURArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR[] hourArray);
    
    /**
     * Sets ith "HOUR" element
     */
    void setHOURArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR hour);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "HOUR" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR insertNewHOUR(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "HOUR" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR addNewHOUR();
    
    /**
     * Removes the ith "HOUR" element
     */
    void removeHOUR(int i);
    
    /**
     * Gets the "name" attribute
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" attribute
     */
    org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * True if has "name" attribute
     */
    boolean isSetName();
    
    /**
     * Sets the "name" attribute
     */
    void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "name" attribute
     */
    void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * Unsets the "name" attribute
     */
    void unsetName();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Starts an empty device: sizeOfHOURArray() returns 0 and isSetName() is false until
         * addNewHOUR or setName is called.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Creates the same empty device but with caller-supplied XmlOptions; null options gives
         * the no-argument result.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is XML text, not a path. Ill-formed text throws XmlException, and nothing
          // here checks HOUR or name against the schema, which needs a later validate() call.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Text parse with XmlOptions; null options is the same as parse(String).
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and parses the file: I/O problems raise IOException, and broken XML raises
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse with caller XmlOptions; null options behaves as parse(File).
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Downloads the content at the URL before parsing, so any retrieval failure is reported
          // as IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with XmlOptions; retrieval matches the one-argument overload.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses undecoded bytes, with the parser taking the character encoding from the XML
          // content.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with XmlOptions; null options is the same as parse(InputStream).
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters that are already decoded, so the encoding stated in the XML
          // declaration does not control how they were decoded.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character parse with XmlOptions; null options is the same as parse(Reader).
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the device from StAX events read from the given reader; XmlException is the
          // only checked exception declared.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with XmlOptions; null options matches parse(XMLStreamReader).
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the device from a DOM node already in memory rather than from serialized XML.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with XmlOptions; null options matches parse(Node).
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parse through the deprecated XmlBeans XMLInputStream API, kept alongside the
          // XMLStreamReader overloads that serve the same purpose.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated-API parse with XmlOptions; it may throw XMLStreamException from that API in
          // addition to XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Yields no device object: the returned stream validates each event of the given stream
          // against performanceDevice as it is consumed.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with XmlOptions; null options makes it identical to the
          // single-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor restricts Factory to its static methods; no instance or subclass
         * can be made.
         */
        private Factory() { } // No instance of this class allowed
    }
}
