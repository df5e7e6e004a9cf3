/*
 * XML Type:  performanceHour
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * An XML performanceHour(@).
 *
 * This is a complex type.
 */
public interface PERFORMANCEHOUR extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolves the performanceHour schema type once, when the interface is initialized, through a
     * handle in the compiled type system that this interface's class loader finds. Each Factory
     * method hands this value to the loader, which is what makes created and parsed objects carry
     * this type and its Unit elements and value attribute.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PERFORMANCEHOUR.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("performancehour98abtype");
    
    /**
     * Gets array of all "Unit" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT[] getUnitArray();
    
    /**
     * Gets ith "Unit" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT getUnitArray(int i);
    
    /**
     * Returns number of "Unit" element
     */
    int sizeOfUnitArray();
    
    /**
     * Sets array of all "Unit" element
     */
    void setUnitArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT[] unitArray);
    
    /**
     * Sets ith "Unit" element
     */
    void setUnitArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT unit);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Unit" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT insertNewUnit(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Unit" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT addNewUnit();
    
    /**
     * Removes the ith "Unit" element
     */
    void removeUnit(int i);
    
    /**
     * Gets the "value" attribute
     */
    java.lang.String getValue();
    
    /**
     * Gets (as xml) the "value" attribute
     */
    org.apache.xmlbeans.XmlString xgetValue();
    
    /**
     * True if has "value" attribute
     */
    boolean isSetValue();
    
    /**
     * Sets the "value" attribute
     */
    void setValue(java.lang.String value);
    
    /**
     * Sets (as xml) the "value" attribute
     */
    void xsetValue(org.apache.xmlbeans.XmlString value);
    
    /**
     * Unsets the "value" attribute
     */
    void unsetValue();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new, empty performanceHour object in a store of its own: sizeOfUnitArray()
         * returns 0 and isSetValue() is false until the caller adds Unit entries or sets the
         * attribute.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR newInstance() {
          // The loader comes from the thread's context class loader at call time, and the null
          // options mean library defaults; the cast narrows the returned XmlObject to this
          // interface.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but with the caller's options; passing null behaves
         * exactly like that overload, which passes null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML typed as performanceHour; malformed text raises
          // XmlException, so no partial object is returned.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * The options are passed to the loader unchanged, so any parse settings they hold apply
         * here; null gives the single-argument behaviour.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file from disk, so IOException covers a missing or unreadable file while
          // XmlException covers content that is not well-formed XML.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File overload with options; failure modes match the overload above, and null options
         * give its result.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Retrieves the document from the URL through the loader; retrieval problems come back as
         * IOException and bad content as XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Accepts raw bytes, leaving the XML parser to work out the character encoding from the
         * content itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Accepts decoded characters, so an encoding named in the XML text does not change how the
         * input is read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Reads from a StAX reader as supplied by the caller; no IOException is declared, unlike
         * the stream and file overloads.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the object from an existing DOM node instead of text, so no character parsing
         * happens and errors surface only as XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM overload with options; null options match the single-argument DOM form.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Overload for the legacy XMLInputStream type; XMLStreamException from that stream can
          // escape alongside XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options form of the legacy overload; null options match the one above.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the legacy stream so events read through the result are checked against
          // performanceHour; no object is built, in contrast to the parse methods.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options form of the validating wrapper; null options behave like the overload above.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Factory holds no state; each call pairs a freshly fetched context type loader with the
         * shared type field, so calls may come in any order.
         */
        private Factory() { } // No instance of this class allowed
    }
}
