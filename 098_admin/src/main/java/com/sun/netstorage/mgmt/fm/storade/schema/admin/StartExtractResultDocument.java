/*
 * Defines the typed Apache XMLBeans view of an XML document whose root element holds an ERROR
 * element and a STARTED string. The document type and the root element type each resolve a
 * SchemaType from the shared type system when first initialized. Their Factory classes pass that
 * type to the context type loader, so created or parsed objects come back as these interfaces.
 * Callers obtain the document through the outer Factory, then reach the root element with
 * getStartExtractResult or addNewStartExtractResult to read or set STARTED and ERROR.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document object.
 * The static methods on the nested Factory class are used to create instances of this type.
 */
public interface StartExtractResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Element type for the root element's content; one instance stands for one element, and its
     * accessors work on its ERROR and STARTED children.
     */
    public interface StartExtractResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the element content, resolved by handle at interface initialization. The
         * cast narrows the resolved component to a SchemaType, and the Factory below passes this
         * value to the loader.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("startextractresult74adelemtype");

        /**
         * Creates free-standing element objects; parsing from XML goes through the outer
         * document's Factory, since this one offers only newInstance.
         */
        public static final class Factory
        {
            /**
             * Builds an empty element with default options; the cast holds because the loader is
             * asked for exactly this type.
             */
            public static StartExtractResultDocument.StartExtractResult newInstance() {
              return (StartExtractResultDocument.StartExtractResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( StartExtractResultDocument.StartExtractResult.type, null ); }
            
            /**
             * Same as the no-argument form, with the caller's XmlOptions instead of null.
             */
            public static StartExtractResultDocument.StartExtractResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (StartExtractResultDocument.StartExtractResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( StartExtractResultDocument.StartExtractResult.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
        
        /**
         * Returns the ERROR child, typed as the shared schema Error class also used by the other
         * result documents here.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();
        
        /**
         * Setter for ERROR; use addNewERROR instead when there is no Error object to start from.
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);
        
        /**
         * Appends a new empty ERROR child and returns it for filling in place.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();
        
        /**
         * Returns the STARTED value as a plain Java String.
         */
        java.lang.String getSTARTED();
        
        /**
         * Returns STARTED as an XmlString, the schema-typed form, for callers that need the typed
         * value rather than plain text.
         */
        org.apache.xmlbeans.XmlString xgetSTARTED();
        
        /**
         * Stores STARTED from a plain String.
         */
        void setSTARTED(java.lang.String started);
        
        /**
         * Stores STARTED from an XmlString; the x-prefixed pair works on typed values, while the
         * plain pair converts to and from String.
         */
        void xsetSTARTED(org.apache.xmlbeans.XmlString started);
    }

    /**
     * Schema type of the whole document, separate from the element type. The outer Factory passes
     * it, so parsing expects a complete document rooted at StartExtractResult.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("startextractresult7f15doctype");

    /**
     * Entry point for callers: it makes empty documents, parses from seven kinds of source, and
     * builds validating event streams, each against the document type.
     */
    public static final class Factory
    {
        /**
         * Empty document with default options; add the root element afterwards with
         * addNewStartExtractResult.
         */
        public static StartExtractResultDocument newInstance() {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( StartExtractResultDocument.type, null ); }
        
        /**
         * Empty document built with the caller's options.
         */
        public static StartExtractResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( StartExtractResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static StartExtractResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // Parses the whole string against the document type and casts the result; XmlException
          // reports text that cannot be read as this document.
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, StartExtractResultDocument.type, null ); }
        
        /**
         * String parse with caller-supplied options.
         */
        public static StartExtractResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, StartExtractResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static StartExtractResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads and parses the file; IOException covers read failure, and XmlException covers
          // content that does not parse as this document.
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, StartExtractResultDocument.type, null ); }
        
        /**
         * File parse with caller-supplied options.
         */
        public static StartExtractResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, StartExtractResultDocument.type, options ); }
        
        /**
         * Loads the document from the URL; fetching can raise IOException and parsing can raise
         * XmlException.
         */
        public static StartExtractResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, StartExtractResultDocument.type, null ); }
        
        /**
         * URL parse with caller-supplied options.
         */
        public static StartExtractResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, StartExtractResultDocument.type, options ); }
        
        /**
         * Parses the document from a byte stream.
         */
        public static StartExtractResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, StartExtractResultDocument.type, null ); }
        
        /**
         * Byte-stream parse with caller-supplied options.
         */
        public static StartExtractResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, StartExtractResultDocument.type, options ); }
        
        /**
         * Parses from a character stream of already decoded text.
         */
        public static StartExtractResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, StartExtractResultDocument.type, null ); }
        
        /**
         * Character-stream parse with caller-supplied options.
         */
        public static StartExtractResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, StartExtractResultDocument.type, options ); }
        
        /**
         * Builds the typed document from an existing DOM node instead of raw text.
         */
        public static StartExtractResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, StartExtractResultDocument.type, null ); }
        
        /**
         * DOM parse with caller-supplied options.
         */
        public static StartExtractResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, StartExtractResultDocument.type, options ); }
        
        /**
         * Parses from an XMLBeans event stream; reading it can also raise XMLStreamException.
         */
        public static StartExtractResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, StartExtractResultDocument.type, null ); }
        
        /**
         * Event-stream parse with caller-supplied options.
         */
        public static StartExtractResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (StartExtractResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, StartExtractResultDocument.type, options ); }
        
        /**
         * Returns a wrapper that checks the given event stream against the document type as it is
         * read, without building a document object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, StartExtractResultDocument.type, null ); }
        
        /**
         * Validating wrapper built with caller-supplied options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, StartExtractResultDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "StartExtractResult" element
     */
    StartExtractResultDocument.StartExtractResult getStartExtractResult();
    
    /**
     * Sets the "StartExtractResult" element
     */
    void setStartExtractResult(StartExtractResultDocument.StartExtractResult startExtractResult);
    
    /**
     * Appends and returns a new empty "StartExtractResult" element
     */
    StartExtractResultDocument.StartExtractResult addNewStartExtractResult();
}
