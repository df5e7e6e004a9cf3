/*
 * Defines the typed Apache XMLBeans view of an XML document whose root element groups an ERROR
 * element, a RUNAGENT string and an AlarmSummary element. The outer document type and the nested
 * element type each hold a SchemaType, resolved from a shared type system when the interface is
 * first initialized. Each nested Factory hands that type to the context type loader, so new or
 * parsed objects come back as these interfaces. A caller parses or creates the document through
 * the outer Factory, reaches the root element with getRunAgentResult or addNewRunAgentResult, and
 * then reads or changes its three children.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document object.
 * The static methods on the nested Factory class are used to create instances of this type.
 */
public interface RunAgentResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Element type for the root element's content; one instance stands for one element, and its
     * accessors work on that element's ERROR, RUNAGENT and AlarmSummary children.
     */
    public interface RunAgentResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the element content, looked up by handle in the shared type system when
         * this interface is first initialized. The cast narrows the resolved schema component to a
         * SchemaType, and both Factory methods below pass this value so the loader builds the
         * matching implementation.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("runagentresult3e8delemtype");

        /**
         * Creates free-standing element objects, not whole documents; it offers only newInstance,
         * so reading this element from XML goes through the outer document's parse methods.
         */
        public static final class Factory
        {
            /**
             * Builds an empty element with default options; the cast holds because the loader is
             * asked for exactly RunAgentResult.type.
             */
            public static RunAgentResultDocument.RunAgentResult newInstance() {
              return (RunAgentResultDocument.RunAgentResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( RunAgentResultDocument.RunAgentResult.type, null ); }
            
            /**
             * Same as the no-argument form, but passes the caller's XmlOptions to the loader
             * instead of null.
             */
            public static RunAgentResultDocument.RunAgentResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (RunAgentResultDocument.RunAgentResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( RunAgentResultDocument.RunAgentResult.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
        
        /**
         * Returns the ERROR child, typed as the shared schema Error class that the other result
         * documents here also use.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();
        
        /**
         * Setter for ERROR; use addNewERROR instead when there is no Error object to start from.
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);
        
        /**
         * Appends a new empty ERROR child and returns it, so the caller can fill it in place.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();
        
        /**
         * Returns the RUNAGENT text as a plain Java String.
         */
        java.lang.String getRUNAGENT();
        
        /**
         * Returns the same RUNAGENT value as an XmlString, the schema-typed form, for callers that
         * need the typed value rather than plain text.
         */
        org.apache.xmlbeans.XmlString xgetRUNAGENT();
        
        /**
         * Stores RUNAGENT from a plain String.
         */
        void setRUNAGENT(java.lang.String runagent);
        
        /**
         * Stores RUNAGENT from an XmlString; the x-prefixed pair works on schema-typed values,
         * while the unprefixed pair converts to and from String.
         */
        void xsetRUNAGENT(org.apache.xmlbeans.XmlString runagent);
        
        /**
         * Returns the AlarmSummary child, typed as the shared schema AlarmSummary class.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        /**
         * Setter for AlarmSummary, paired with getAlarmSummary.
         */
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Appends a new empty AlarmSummary child and returns it for filling in place.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
    }

    /**
     * Schema type of the whole document, distinct from the element type above. The outer Factory
     * passes it, so parsing expects a complete document whose root is the RunAgentResult element.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("runagentresult64d0doctype");

    /**
     * Entry point for callers: it makes empty documents, parses existing XML from seven kinds of
     * source, and wraps event streams with validation, each time against the document type.
     */
    public static final class Factory
    {
        /**
         * Empty document with default options; the root element is then added with
         * addNewRunAgentResult.
         */
        public static RunAgentResultDocument newInstance() {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( RunAgentResultDocument.type, null ); }
        
        /**
         * Empty document built with the caller's options.
         */
        public static RunAgentResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( RunAgentResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static RunAgentResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // Parses the whole string against the document type and casts the result; XmlException
          // reports text that cannot be read as this document.
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, RunAgentResultDocument.type, null ); }
        
        /**
         * String parse with caller-supplied XmlOptions instead of the defaults.
         */
        public static RunAgentResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, RunAgentResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static RunAgentResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads and parses the file; IOException covers failure to read it, and XmlException
          // covers content that does not parse as this document.
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, RunAgentResultDocument.type, null ); }
        
        /**
         * File parse with caller-supplied options.
         */
        public static RunAgentResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, RunAgentResultDocument.type, options ); }
        
        /**
         * Loads the document from the URL; fetching can raise IOException and parsing can raise
         * XmlException.
         */
        public static RunAgentResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, RunAgentResultDocument.type, null ); }
        
        /**
         * URL parse with caller-supplied options.
         */
        public static RunAgentResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, RunAgentResultDocument.type, options ); }
        
        /**
         * Parses the document from a byte stream.
         */
        public static RunAgentResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, RunAgentResultDocument.type, null ); }
        
        /**
         * Byte-stream parse with caller-supplied options.
         */
        public static RunAgentResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, RunAgentResultDocument.type, options ); }
        
        /**
         * Parses from a character stream, so the text has already been decoded into characters
         * when it arrives.
         */
        public static RunAgentResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, RunAgentResultDocument.type, null ); }
        
        /**
         * Character-stream parse with caller-supplied options.
         */
        public static RunAgentResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, RunAgentResultDocument.type, options ); }
        
        /**
         * Builds the typed document from an existing DOM node instead of raw text.
         */
        public static RunAgentResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, RunAgentResultDocument.type, null ); }
        
        /**
         * DOM parse with caller-supplied options.
         */
        public static RunAgentResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, RunAgentResultDocument.type, options ); }
        
        /**
         * Parses from an XMLBeans XMLInputStream of XML events; reading that event stream can also
         * raise XMLStreamException.
         */
        public static RunAgentResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, RunAgentResultDocument.type, null ); }
        
        /**
         * Event-stream parse with caller-supplied options.
         */
        public static RunAgentResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (RunAgentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, RunAgentResultDocument.type, options ); }
        
        /**
         * Returns a wrapper around the given event stream that checks events against the document
         * type as they are read, rather than building a document object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RunAgentResultDocument.type, null ); }
        
        /**
         * Validating wrapper built with caller-supplied options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RunAgentResultDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "RunAgentResult" element
     */
    RunAgentResultDocument.RunAgentResult getRunAgentResult();
    
    /**
     * Sets the "RunAgentResult" element
     */
    void setRunAgentResult(RunAgentResultDocument.RunAgentResult runAgentResult);
    
    /**
     * Appends and returns a new empty "RunAgentResult" element
     */
    RunAgentResultDocument.RunAgentResult addNewRunAgentResult();
}
