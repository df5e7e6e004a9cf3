/*
 * XML Type:  componentContent
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * An XML componentContent(@).
 *
 * This is a complex type.
 */
public interface ComponentContent extends org.apache.xmlbeans.XmlObject
{
    /**
     * Schema type descriptor for the content type. It is resolved once, at interface
     * initialization, from the same compiled type system that Component uses, but through a
     * different handle. Each ComponentContent factory method passes it to the loader. As with
     * Component, the system name and the handle are lookup keys that must match the compiled
     * schema resources.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ComponentContent.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("componentcontenta125type");
    
    /**
     * Gets array of all "Value" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value[] getValueArray();
    
    /**
     * Gets ith "Value" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value getValueArray(int i);
    
    /**
     * Returns number of "Value" element
     */
    int sizeOfValueArray();
    
    /**
     * Sets array of all "Value" element
     */
    void setValueArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value[] valueArray);
    
    /**
     * Sets ith "Value" element
     */
    void setValueArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value value);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Value" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value insertNewValue(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Value" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value addNewValue();
    
    /**
     * Removes the ith "Value" element
     */
    void removeValue(int i);
    
    /**
     * An XML Value(@).
     *
     * This is an atomic type that is a restriction of com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent$Value.
     */
    public interface Value extends org.apache.xmlbeans.XmlString
    {
        /**
         * Descriptor for the nested Value type, resolved separately from the outer type through
         * its own handle. A Value is a string value that also carries an optional ID attribute.
         * This is unlike the AssetValue elements held by Component: here the element's text and
         * its ID live on one XmlString-based object, and ID is the only attribute the interface
         * exposes.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Value.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("value8038elemtype");
        
        /**
         * Gets the "ID" attribute
         */
        java.lang.String getID();
        
        /**
         * Gets (as xml) the "ID" attribute
         */
        org.apache.xmlbeans.XmlString xgetID();
        
        /**
         * True if has "ID" attribute
         */
        boolean isSetID();
        
        /**
         * Sets the "ID" attribute
         */
        void setID(java.lang.String id);
        
        /**
         * Sets (as xml) the "ID" attribute
         */
        void xsetID(org.apache.xmlbeans.XmlString id);
        
        /**
         * Unsets the "ID" attribute
         */
        void unsetID();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone empty Value with no text and no ID set. A Value that is added
             * to a ComponentContent is normally obtained through addNewValue or insertNewValue
             * instead, because those create it inside the parent.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
            
            /**
             * Same as the no-argument form, with the caller's XmlOptions controlling creation.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent.Value) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
            
            /**
             * Value's factory offers only creation, with no parse methods, so parsed Value objects
             * come out of a parsed ComponentContent. The private constructor stops anyone from
             * creating an instance of the factory.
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
         * Creates an empty ComponentContent with no Value elements. The loader is taken from the
         * thread's context class loader, while the type field was resolved through this
         * interface's own class loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, with the caller's XmlOptions controlling creation.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text held in memory and binds it to this content type, which the cast
          // depends on. Unparseable text raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String form with caller-supplied options instead of defaults.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it. IOException reports read failures, and XmlException
          // reports content that cannot be parsed.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File form with caller-supplied options; the exception split is unchanged.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the document from the URL before parsing, so access failures surface as
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL form with caller-supplied options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a byte stream, so the parser can take the encoding from the XML
          // declaration.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream form with caller-supplied options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from already-decoded characters, so the declared encoding plays no part in
          // decoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader form with caller-supplied options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the object from a StAX reader. Only XmlException is declared, since reading
          // goes through the supplied reader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX form with caller-supplied options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Binds an existing DOM node to this content type. The result is this interface, not the
          // node.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM form with caller-supplied options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Deprecated overload for the library's legacy XMLInputStream. It can also throw that
          // API's XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Legacy stream form with caller-supplied options; it is also deprecated.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.ComponentContent) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper around the legacy stream that checks its content against this type,
          // rather than a parsed ComponentContent.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller-supplied options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private empty constructor leaves Factory as a static-only holder that cannot be
         * instantiated from outside.
         */
        private Factory() { } // No instance of this class allowed
    }
}
