/*
 * XML Type:  storageSystem
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * An XML storageSystem(@).
 *
 * This is a complex type.
 */
public interface StorageSystem extends org.apache.xmlbeans.XmlObject
{
    /**
     * Computed once, when StorageSystem is first initialized, by loading the named type system
     * through the class loader that loaded StorageSystem and looking up the handle inside it.
     * Every Factory call below passes this same value, so created and parsed objects are typed as
     * storageSystem.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(StorageSystem.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("storagesystem80c1type");
    
    /**
     * Gets the "SUMMARY" element
     */
    java.lang.String getSUMMARY();
    
    /**
     * Gets (as xml) the "SUMMARY" element
     */
    org.apache.xmlbeans.XmlString xgetSUMMARY();
    
    /**
     * True if has "SUMMARY" element
     */
    boolean isSetSUMMARY();
    
    /**
     * Sets the "SUMMARY" element
     */
    void setSUMMARY(java.lang.String summary);
    
    /**
     * Sets (as xml) the "SUMMARY" element
     */
    void xsetSUMMARY(org.apache.xmlbeans.XmlString summary);
    
    /**
     * Unsets the "SUMMARY" element
     */
    void unsetSUMMARY();
    
    /**
     * Gets the "SystemID" element
     */
    java.lang.String getSystemID();
    
    /**
     * Gets (as xml) the "SystemID" element
     */
    org.apache.xmlbeans.XmlString xgetSystemID();
    
    /**
     * True if has "SystemID" element
     */
    boolean isSetSystemID();
    
    /**
     * Sets the "SystemID" element
     */
    void setSystemID(java.lang.String systemID);
    
    /**
     * Sets (as xml) the "SystemID" element
     */
    void xsetSystemID(org.apache.xmlbeans.XmlString systemID);
    
    /**
     * Unsets the "SystemID" element
     */
    void unsetSystemID();
    
    /**
     * Gets array of all "Rack" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack[] getRackArray();
    
    /**
     * Gets ith "Rack" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack getRackArray(int i);
    
    /**
     * Returns number of "Rack" element
     */
    int sizeOfRackArray();
    
    /**
     * Sets array of all "Rack" element
     */
    void setRackArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack[] rackArray);
    
    /**
     * Sets ith "Rack" element
     */
    void setRackArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack rack);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Rack" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack insertNewRack(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Rack" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.Rack addNewRack();
    
    /**
     * Removes the ith "Rack" element
     */
    void removeRack(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new, empty storageSystem with no SUMMARY, SystemID or Rack children. The
         * loader comes from XmlBeans.getContextTypeLoader(), which works from the current thread's
         * context class loader, not from the class loader used to resolve type above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem newInstance() {
          // Null options means the loader's defaults apply. The cast holds because the loader is
          // asked for an instance of type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, except that the given options are passed through to the
         * loader as they are.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML against type. Malformed XML, or content the loader
          // cannot accept as this type, is reported as XmlException rather than returned.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Every parse source below comes in a pair: the one-argument form is this same call with
         * options set to null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File, URL, InputStream and Reader sources also declare IOException, because reading
          // the input itself can fail before any XML is seen.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Loads the document from the URL through the same loader, with the same type and null
         * options as the file form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * The stream supplies raw bytes, so the parser must work out the character encoding from
         * the XML itself. The Reader form below instead receives characters that are already
         * decoded.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Reads from a StAX XMLStreamReader and declares only XmlException, with no IOException,
         * unlike the byte and character sources above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the object from an existing DOM node instead of from text, so there is no
         * character decoding step.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Serves the older XMLInputStream API that the deprecation tag points to, and can also
          // throw that API's XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.StorageSystem) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no object. It returns a wrapping stream whose events are checked against type
          // as they are read, and the caller consumes it.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor leaves Factory as a holder of static methods only, so callers
         * reach every creation path as StorageSystem.Factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
