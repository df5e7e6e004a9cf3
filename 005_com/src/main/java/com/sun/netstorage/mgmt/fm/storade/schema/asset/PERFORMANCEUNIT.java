/*
 * XML Type:  performanceUnit
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * An XML performanceUnit(@).
 *
 * This is a complex type.
 */
public interface PERFORMANCEUNIT extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolves the performanceUnit schema type once, when the interface is initialized, by looking
     * up a fixed handle in the compiled type system found via this interface's class loader. The
     * Factory methods pass it to every loader call, so created and parsed objects expose the READ
     * and WRITE elements and the name attribute declared here.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PERFORMANCEUNIT.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("performanceunit7c4btype");
    
    /**
     * Gets the "READ" element
     */
    java.lang.String getREAD();
    
    /**
     * Gets (as xml) the "READ" element
     */
    org.apache.xmlbeans.XmlString xgetREAD();
    
    /**
     * True if has "READ" element
     */
    boolean isSetREAD();
    
    /**
     * Sets the "READ" element
     */
    void setREAD(java.lang.String read);
    
    /**
     * Sets (as xml) the "READ" element
     */
    void xsetREAD(org.apache.xmlbeans.XmlString read);
    
    /**
     * Unsets the "READ" element
     */
    void unsetREAD();
    
    /**
     * Gets the "WRITE" element
     */
    java.lang.String getWRITE();
    
    /**
     * Gets (as xml) the "WRITE" element
     */
    org.apache.xmlbeans.XmlString xgetWRITE();
    
    /**
     * True if has "WRITE" element
     */
    boolean isSetWRITE();
    
    /**
     * Sets the "WRITE" element
     */
    void setWRITE(java.lang.String write);
    
    /**
     * Sets (as xml) the "WRITE" element
     */
    void xsetWRITE(org.apache.xmlbeans.XmlString write);
    
    /**
     * Unsets the "WRITE" element
     */
    void unsetWRITE();
    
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
         * Creates a new, empty performanceUnit object in a store of its own: isSetREAD(),
         * isSetWRITE() and isSetName() all return false until the matching setters are called.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT newInstance() {
          // The loader is taken from the thread's context class loader on each call, and the null
          // options mean defaults; the cast narrows the loader's XmlObject to this interface.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options form of newInstance; passing null gives the same result as the no-argument
         * overload, which passes null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML typed as performanceUnit; text that is not well-formed
          // raises XmlException rather than yielding a partial object.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Hands the options unchanged to the loader so their parse settings apply; null matches
         * the single-argument overload.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads from a file on disk, so IOException reports a missing or unreadable file and
          // XmlException reports content that is not well-formed XML.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File overload with options; same failure modes, and null options reproduce the overload
         * above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the document from the URL through the loader; retrieval failures surface as
         * IOException, bad content as XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Consumes raw bytes, leaving the XML parser to determine the character encoding from the
         * content.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Consumes decoded characters, so an encoding declared inside the XML text does not change
         * how the input is read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Reads from a caller-supplied StAX reader; unlike the byte, character, file and URL
         * overloads, it declares no IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the object from an existing DOM node, so no text parsing is involved and failures
         * are reported only as XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM overload with options; null options match the plain DOM overload.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Overload for the legacy XMLInputStream type; it may throw XMLStreamException from that
          // stream as well as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options form of the legacy overload; null options give the result of the one above.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper around the legacy stream that checks events read through it against
          // performanceUnit; unlike the parse overloads, it produces no object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options form of the validating wrapper; passing null matches the overload above.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Factory carries no state: every method fetches the context type loader anew and combines
         * it with the shared type field, so no call order is required.
         */
        private Factory() { } // No instance of this class allowed
    }
}
