/*
 * XML Type:  assetContent
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * An XML assetContent(@).
 *
 * This is a complex type.
 */
public interface AssetContent extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looks up this interface's SchemaType once, at interface initialization, through this
     * interface's class loader. It uses the same named type system as AssetComponent and
     * AssetLogical. The type holds four single child slots: FRU, COMPONENT and PORT are all typed
     * as AssetComponent, and LOGICAL is typed as AssetLogical. Each slot has an isSet and unset
     * pair, so an absent child can be told apart from an empty one. An exception here surfaces as
     * an initialization error on first use.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AssetContent.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("assetcontent6852type");
    
    /**
     * Gets the "FRU" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent getFRU();
    
    /**
     * True if has "FRU" element
     */
    boolean isSetFRU();
    
    /**
     * Sets the "FRU" element
     */
    void setFRU(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent fru);
    
    /**
     * Appends and returns a new empty "FRU" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent addNewFRU();
    
    /**
     * Unsets the "FRU" element
     */
    void unsetFRU();
    
    /**
     * Gets the "COMPONENT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent getCOMPONENT();
    
    /**
     * True if has "COMPONENT" element
     */
    boolean isSetCOMPONENT();
    
    /**
     * Sets the "COMPONENT" element
     */
    void setCOMPONENT(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent component);
    
    /**
     * Appends and returns a new empty "COMPONENT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent addNewCOMPONENT();
    
    /**
     * Unsets the "COMPONENT" element
     */
    void unsetCOMPONENT();
    
    /**
     * Gets the "PORT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent getPORT();
    
    /**
     * True if has "PORT" element
     */
    boolean isSetPORT();
    
    /**
     * Sets the "PORT" element
     */
    void setPORT(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent port);
    
    /**
     * Appends and returns a new empty "PORT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetComponent addNewPORT();
    
    /**
     * Unsets the "PORT" element
     */
    void unsetPORT();
    
    /**
     * Gets the "LOGICAL" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical getLOGICAL();
    
    /**
     * True if has "LOGICAL" element
     */
    boolean isSetLOGICAL();
    
    /**
     * Sets the "LOGICAL" element
     */
    void setLOGICAL(com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical logical);
    
    /**
     * Appends and returns a new empty "LOGICAL" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetLogical addNewLOGICAL();
    
    /**
     * Unsets the "LOGICAL" element
     */
    void unsetLOGICAL();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new, empty assetContent. None of the four child slots is set yet, so each
         * isSet method reports false until the matching addNew or set call fills that slot.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent newInstance() {
          // The instance is made by the context type loader. The cast relies on that loader
          // mapping type to this interface, and a mismatch would show up as ClassCastException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options are passed through to the loader unchanged. Null here matches newInstance()
         * exactly, since that overload passes null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string and types the result as assetContent, and malformed XML raises
          // XmlException. Which child slots come back set depends on which elements the text
          // contains; for example, text with only a PORT child leaves isSetFRU, isSetCOMPONENT and
          // isSetLOGICAL false.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Like the other options overloads, this differs from its one-argument partner only in
         * what it forwards as the third argument.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads from a file. Trouble opening or reading it is reported as IOException, separate
          // from XmlException for unparseable content.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File variant that hands the caller's options to the loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from the URL's content, so network or protocol trouble arrives as
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL variant with options; null behaves as the one-argument URL form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Takes raw bytes, leaving the character encoding to be found from the document itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Byte-stream variant with options, forwarded as given.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Takes already-decoded characters, so the Reader, not any encoding in the XML
         * declaration, decides how the text was decoded.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Reader variant with options; null gives the one-argument behaviour.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Pulls events from a StAX reader. Only XmlException is declared, with no IOException as
         * in the file, URL and stream forms.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX variant with options, passed to the loader unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Starts from an existing DOM node instead of serialized text, and declares only
         * XmlException, like the StAX form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM variant with options; null matches the one-argument DOM form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Older XMLInputStream entry point, marked deprecated. The XMLStreamReader overloads
          // give the same typed result.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated stream variant that forwards the caller's options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.AssetContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the supplied stream and returns it rather than an AssetContent. Events read
          // through the wrapper are checked against this schema type as they pass.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the validating wrapper; null gives the same result as the
          // one-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Factory holds only static methods, so callers reach it as AssetContent.Factory and never
         * create it.
         */
        private Factory() { } // No instance of this class allowed
    }
}
