/*
 * XML Type:  performanceDevices
 * Namespace: 
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES
 *
 * Automatically generated - do not modify.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;


/**
 * An XML performanceDevices(@).
 *
 * This is a complex type.
 */
public interface PERFORMANCEDEVICES extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolves this interface's schema type once, when the interface is initialized, by looking up
     * a fixed handle in a compiled type system found through this interface's own class loader.
     * Each Factory method below passes this value to the loader, so every object it creates or
     * parses is typed as performanceDevices.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PERFORMANCEDEVICES.class.getClassLoader(), "schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD").resolveHandle("performancedevices40b6type");
    
    /**
     * Gets array of all "DEVICE" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE[] getDEVICEArray();
    
    /**
     * Gets ith "DEVICE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE getDEVICEArray(int i);
    
    /**
     * Returns number of "DEVICE" element
     */
    int sizeOfDEVICEArray();
    
    /**
     * Sets array of all "DEVICE" element
     */
    void setDEVICEArray(com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE[] deviceArray);
    
    /**
     * Sets ith "DEVICE" element
     */
    void setDEVICEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE device);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "DEVICE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE insertNewDEVICE(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "DEVICE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE addNewDEVICE();
    
    /**
     * Removes the ith "DEVICE" element
     */
    void removeDEVICE(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new, empty performanceDevices object in a store of its own, so it starts with
         * no DEVICE children: sizeOfDEVICEArray() returns 0 until addNewDEVICE() or
         * insertNewDEVICE(i) adds entries.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES newInstance() {
          // The loader is fetched on every call from the thread's context class loader, and the
          // null options mean library defaults; the XmlObject the loader returns is narrowed to
          // this interface by the cast.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Works like the no-argument form, but the caller's options govern how the new store is
         * set up; passing null gives exactly the no-argument behaviour, since that overload passes
         * null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML typed as performanceDevices; malformed text raises
          // XmlException instead of returning a partial object.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * The options go to the loader unchanged, so any parse settings they carry apply to this
         * call; null gives the same result as the single-argument overload above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the named file from disk, so besides XmlException for bad XML this can fail with
          // IOException when the file is missing or unreadable.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File overload with options; the same two failure kinds apply, and null options match the
         * overload above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * Fetches the document from the URL through the loader; failures while retrieving it
         * surface as IOException, bad content as XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Takes raw bytes, so the XML parser works out the character encoding from the content
         * itself, not from anything the caller supplies.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * Takes characters that are already decoded, so an encoding named inside the XML text does
         * not change how the input is read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Reads from a StAX reader as the caller supplies it; unlike the stream, file and URL
         * overloads, no IOException is declared here.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the object from an existing DOM node rather than from text, so no character
         * parsing takes place; errors are reported only as XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Overload for the legacy XMLInputStream type; besides XmlException it can throw
          // XMLStreamException raised by that stream.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper around the given legacy stream that checks events read through it
          // against performanceDevices; unlike the parse overloads, it builds no object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options form of the validating wrapper; null options match the overload above.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Factory keeps no state: every method fetches the context type loader afresh and pairs it
         * with the shared type field, so the methods can be called in any order.
         */
        private Factory() { } // No instance of this class allowed
    }
}
