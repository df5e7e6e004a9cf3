/*
 * Gives typed access to an ordered list of "VALUE" child elements, each a Value from the parent
 * schema package, and is the type of the HOSTS child of an event filter result. Entries are
 * addressed by zero-based position in document order: they can be read, counted, replaced whole or
 * one at a time, inserted as a fresh empty entry at a position, appended at the end, or removed.
 * Its Factory builds an empty list or parses one from any of several sources, each time through
 * XmlBeans' context type loader with this type's schema constant, and casts the XmlObject that
 * comes back.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

/**
 * An XML type holding "VALUE" elements.
 *
 * This is a complex type.
 */
public interface EventHosts extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved by handle from the shared type system on first use of the interface; it is a
     * different handle from EventCategories.type even though both lists hold Value entries, so the
     * two remain distinct schema types.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder.typeSystem.resolveHandle("eventhostsa49atype");
    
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
         * Creates a list with no VALUE entries, so sizeOfVALUEArray reports zero until addNewVALUE
         * or insertNewVALUE adds one; for example insertNewVALUE(0) on a list of two puts the new
         * entry first and moves the others to positions 1 and 2.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts newInstance() {
          // The cast matches because the loader is asked for EventHosts.type and returns an object
          // of that schema type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, null ); }
        
        /**
         * Null options give the same result as the no-argument form, which passes null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as content of this list type; ill-formed XML raises XmlException
          // without any file or network access.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file; open or read failures raise IOException, and bad XML raises
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, options ); }
        
        /**
         * Reads from the URL inside the call, so the call can block on I/O and report failures as
         * IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, options ); }
        
        /**
         * The parser decodes the bytes itself, choosing the encoding from the document.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, options ); }
        
        /**
         * The Reader hands over decoded characters, so its own charset decides how text in VALUE
         * entries arrives.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, options ); }
        
        /**
         * Reinterprets an existing DOM node as this list type; no I/O is done, hence only
         * XmlException is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, options ); }
        
        /**
         * Failures of the xis event stream itself surface as XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, options ); }
        
        /**
         * Gives back a stream that validates the events of xis against this list type while they
         * are read; the check happens only when the caller reads from the returned stream, since
         * no EventHosts object is built.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, null ); }
        
        /**
         * Options variant of the validating wrapper; null behaves like the single-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EventHosts.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
