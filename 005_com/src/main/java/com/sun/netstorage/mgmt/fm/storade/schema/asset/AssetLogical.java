/*
 * XML Type:  assetLogical
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * An XML assetLogical(@).
 *
 * This is a complex type.
 */
public interface AssetLogical extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolves this interface's SchemaType once, at interface initialization, from the same named
     * type system that AssetComponent and AssetContent use. AssetLogical offers the same COMPONENT
     * array accessors as AssetComponent but is a separate schema type, so an instance of one is
     * not an instance of the other. Every Factory method below passes this value. An exception
     * thrown here surfaces as an initialization error on first use.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AssetLogical.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("assetlogicalcfe2type");
    
    /**
     * Gets array of all "COMPONENT" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.Component[] getCOMPONENTArray();
    
    /**
     * Gets ith "COMPONENT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.Component getCOMPONENTArray(int i);
    
    /**
     * Returns number of "COMPONENT" element
     */
    int sizeOfCOMPONENTArray();
    
    /**
     * Sets array of all "COMPONENT" element
     */
    void setCOMPONENTArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.Component[] componentArray);
    
    /**
     * Sets ith "COMPONENT" element
     */
    void setCOMPONENTArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.Component component);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "COMPONENT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.Component insertNewCOMPONENT(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "COMPONENT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.Component addNewCOMPONENT();
    
    /**
     * Removes the ith "COMPONENT" element
     */
    void removeCOMPONENT(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new, empty assetLogical, so sizeOfCOMPONENTArray reports 0 until
         * addNewCOMPONENT or insertNewCOMPONENT adds a child. Null options selects library
         * defaults.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical newInstance() {
          // The context type loader builds the object. The cast holds only if that loader maps
          // type to this interface; otherwise ClassCastException is thrown.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but the caller's options reach the loader unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as XML and types the result as assetLogical. Malformed input raises
          // XmlException instead of returning an object.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * String variant with options. Null gives the one-argument behaviour, since that form
         * passes null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads from a file. Open or read failures raise IOException, and unparseable content
          // raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File variant forwarding options as given.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads from the URL's content, so network or protocol failures surface as IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads raw bytes, so the encoding must be found from the document itself.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads characters already decoded by the Reader, so an encoding in the XML declaration
          // does not affect decoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Pulls events from a StAX reader and, unlike the file, URL and stream forms, declares
          // no IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds from an existing DOM node rather than text, declaring only XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Entry point for the older XMLInputStream API, which the tag marks as deprecated. The
          // XMLStreamReader overloads give the same typed result.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream, not an AssetLogical. Events read through it are checked
          // against this schema type while the caller drives the reading.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the validating wrapper; null matches the one-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Factory holds only static methods, so callers use AssetLogical.Factory directly and
         * never create it.
         */
        private Factory() { } // No instance of this class allowed
    }
}
