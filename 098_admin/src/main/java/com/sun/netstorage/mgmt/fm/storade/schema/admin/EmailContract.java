package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * Schema type for a single contract entry. It is made up of a repeating list of VALUE elements and
 * one ID attribute. It is also the element type of NOTIF in EmailContractListResultDocument, so
 * any change here changes what a NOTIF entry looks like.
 */
public interface EmailContract extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once per class load from the shared type system. A handle that does not match the
     * schema leaves every factory call below unusable.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("emailcontract7ce5type");
    
    /**
     * Gets array of all "VALUE" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.Value[] getVALUEArray();
    
    /**
     * Gets ith "VALUE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.Value getVALUEArray(int i);
    
    /**
     * Returns number of "VALUE" element
     */
    int sizeOfVALUEArray();
    
    /**
     * Sets array of all "VALUE" element
     */
    void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] values);
    
    /**
     * Sets ith "VALUE" element
     */
    void setVALUEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.Value value);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.Value insertNewVALUE(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "VALUE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.Value addNewVALUE();
    
    /**
     * Removes the ith "VALUE" element
     */
    void removeVALUE(int i);
    
    /**
     * Gets the "ID" attribute
     */
    java.lang.String getID();
    
    /**
     * Gets (as xml) the "ID" attribute
     */
    org.apache.xmlbeans.XmlString xgetID();
    
    /**
     * Sets the "ID" attribute
     */
    void setID(java.lang.String id);
    
    /**
     * Sets (as xml) the "ID" attribute
     */
    void xsetID(org.apache.xmlbeans.XmlString id);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a contract with no VALUE elements and no ID attribute set. Both need to be
         * filled in by the caller.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string and checks it against the contract type. Input whose root does not
          // match this type raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // IOException covers failures reading the file; XmlException covers content that is
          // malformed or of the wrong type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read by the loader, so network or I/O failures surface as
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, options ); }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // This method does not close the stream; the caller still owns it.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, null ); }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, options ); }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // This method does not close the reader; the caller still owns it.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, null ); }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, options ); }
        
        /** @param node the Node to load */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the contract from an existing DOM node.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, null ); }
        
        /** @param node the Node to load */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, options ); }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads events from the WebLogic XML stream API. Stream failures are reported as
          // XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, null ); }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, options ); }
        
        /**
         * Returns a wrapping stream that validates events against the contract type as they are
         * read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract.type, options ); }
        
        /**
         * The private constructor keeps this a static-only holder, so the class can never be
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
