/*
 * Gives typed, index-based access to an ordered list of "VALUE" child elements, each a Value from
 * the parent schema package. Callers read the list whole or one entry at a time, count it, replace
 * it whole or at one position, insert or append a fresh empty entry, or remove one; positions
 * count from zero in document order. The Factory creates an empty list or parses one from strings,
 * files, URLs, streams, readers, DOM nodes or XmlBeans event streams, always through XmlBeans'
 * context type loader with this type's schema constant. This is the type of the CATEGORIES child
 * of an event filter result.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

/**
 * An XML type holding "VALUE" elements.
 *
 * This is a complex type.
 */
public interface EventCategories extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up by handle in the same shared type system as the other admin schema types; every
     * Factory method below passes it so the loader treats the input or the new object as this list
     * type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder.typeSystem.resolveHandle("eventcategories0aadtype");
    
    /**
     * Gets array of all "VALUE" elements
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value[] getVALUEArray();
    
    /**
     * Gets ith "VALUE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value getVALUEArray(int i);
    
    /**
     * Returns number of "VALUE" element
     */
    public int sizeOfVALUEArray();
    
    /**
     * Sets array of all "VALUE" element
     */
    public void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] valueArray);
    
    /**
     * Sets ith "VALUE" element
     */
    public void setVALUEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.Value value);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value insertNewVALUE(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "VALUE" element
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.Value addNewVALUE();
    
    /**
     * Removes the ith "VALUE" element
     */
    public void removeVALUE(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates an empty list, so sizeOfVALUEArray starts at zero; addNewVALUE or insertNewVALUE
         * then add entries one at a time, and getVALUEArray on the new list returns an empty
         * array.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories newInstance() {
          // The cast is sound because the loader returns an object of the schema type it was asked
          // for, here EventCategories.type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, null ); }
        
        /**
         * Null options give the same result as the no-argument form, which passes null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as XML content of this list type; ill-formed text raises
          // XmlException, and no file or network access is involved.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options go straight to the loader; this overload does nothing else with them, and
          // null matches the single-argument form.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File access errors come back as IOException and XML errors as XmlException, so callers
          // must handle both.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same file parse with loader options; null options behave like the form above.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, options ); }
        
        /**
         * The URL is opened and read during the call, so the call can block on network or file I/O
         * and report failures as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, options ); }
        
        /**
         * The stream is read as bytes, and the parser works out the character encoding from the
         * content.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, options ); }
        
        /**
         * Characters arrive already decoded by the Reader, so the Reader's charset decides how
         * non-ASCII text in VALUE entries is read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, options ); }
        
        /**
         * Turns an existing DOM node into this list type without any I/O, which is why only
         * XmlException is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, options ); }
        
        /**
         * Reads from the XmlBeans event stream; failures of the stream surface as
         * XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, options ); }
        
        /**
         * Wraps xis so that its events are checked against this list type while the caller reads
         * them from the returned stream; no EventCategories object is built.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, null ); }
        
        /**
         * Options variant of the validating wrapper; null behaves like the single-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventCategories.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
