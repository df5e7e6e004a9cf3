/*
 * Maps XML documents rooted at updateHostResult onto Java interfaces that XmlBeans implements at
 * run time. The outer interface stands for the whole document, and the nested UpdateHostResult
 * interface reads and writes the root's ERROR child as an Error object and its UPDATEHOST text
 * child as a String or as an XmlString. A static type field on each interface resolves the
 * compiled schema type from TypeSystemHolder. The two Factory classes pass those types to the
 * thread's context type loader, whose results are cast back to these interfaces. Parsing is
 * offered only at document level; the nested Factory only creates fresh root elements.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 * It knows how to load and save an XML document whose document element
 * is named &quot;updateHostResult&quot;.
 */
public interface UpdateHostResultDocument extends org.apache.xmlbeans.XmlObject
{

    /**
     * Looked up from the shared type system by handle when the interface is first initialized. All
     * document-level Factory calls pass it, which makes their results full documents rather than
     * bare elements.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("updatehostresult7427doctype");

    /**
     * Gets the &quot;updateHostResult&quot; element
     */
    UpdateHostResultDocument.UpdateHostResult getUpdateHostResult();

    /**
     * Sets the &quot;updateHostResult&quot; element
     */
    void setUpdateHostResult(UpdateHostResultDocument.UpdateHostResult updateHostResult);

    /**
     * Appends and returns a new empty &quot;updateHostResult&quot; element
     */
    UpdateHostResultDocument.UpdateHostResult addNewUpdateHostResult();

    /**
     * An XML updateHostResult.
     *
     * This is a complex type.
     */
    public interface UpdateHostResult extends org.apache.xmlbeans.XmlObject
    {

        /**
         * Schema type of the root element's content, resolved by a separate handle from the same
         * type system. Values returned by getUpdateHostResult and addNewUpdateHostResult, and
         * those built by the nested Factory, have this type.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("updatehostresult8dadelemtype");

        /**
         * Gets the &quot;ERROR&quot; element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();

        /**
         * Sets the &quot;ERROR&quot; element
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);

        /**
         * Appends and returns a new empty &quot;ERROR&quot; element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();

        /**
         * Gets the &quot;UPDATEHOST&quot; element
         */
        java.lang.String getUPDATEHOST();

        /**
         * Gets (as xml) the &quot;UPDATEHOST&quot; element
         */
        org.apache.xmlbeans.XmlString xgetUPDATEHOST();

        /**
         * Sets the &quot;UPDATEHOST&quot; element
         */
        void setUPDATEHOST(java.lang.String updateHost);

        /**
         * Sets (as xml) the &quot;UPDATEHOST&quot; element
         */
        void xsetUPDATEHOST(org.apache.xmlbeans.XmlString updateHost);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Produces an empty UpdateHostResult that is not inside any document; null means
             * default options.
             */
            public static UpdateHostResultDocument.UpdateHostResult newInstance() {
              // getContextTypeLoader answers for the current thread's context class loader, so the
              // generated schema types must be loadable through it. The cast succeeds because the
              // requested type is what gets instantiated.
              return (UpdateHostResultDocument.UpdateHostResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateHostResultDocument.UpdateHostResult.type, null ); }
            
            /**
             * Same creation as the no-argument form, with caller options passed to the loader.
             */
            public static UpdateHostResultDocument.UpdateHostResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (UpdateHostResultDocument.UpdateHostResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateHostResultDocument.UpdateHostResult.type, options ); }
            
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
         * The new document starts without a root element. addNewUpdateHostResult must come before
         * any ERROR or UPDATEHOST access, because those accessors live on the root object.
         */
        public static UpdateHostResultDocument newInstance() {
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateHostResultDocument.type, null ); }
        
        /**
         * Creates the same empty document, but under the given XmlOptions.
         */
        public static UpdateHostResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateHostResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        
        public static UpdateHostResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses an in-memory XML string as this document type. Any parse failure is thrown as
          // XmlException.
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, UpdateHostResultDocument.type, null ); }
        
        public static UpdateHostResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String parse with explicit options rather than the defaults.
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, UpdateHostResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        
        public static UpdateHostResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads the named file. I/O failures are reported as IOException, separately from XML
          // errors reported as XmlException.
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, UpdateHostResultDocument.type, null ); }
        
        public static UpdateHostResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, UpdateHostResultDocument.type, options ); }
        
        public static UpdateHostResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader retrieves the URL's content before parsing, so fetch errors arrive as
          // IOException.
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, UpdateHostResultDocument.type, null ); }
        
        public static UpdateHostResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, UpdateHostResultDocument.type, options ); }
        
        public static UpdateHostResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes raw bytes, leaving the loader to determine the character encoding from the XML
          // content.
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, UpdateHostResultDocument.type, null ); }
        
        public static UpdateHostResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, UpdateHostResultDocument.type, options ); }
        
        public static UpdateHostResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes characters that are already decoded, so the XML's encoding declaration plays no
          // part in reading them.
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, UpdateHostResultDocument.type, null ); }
        
        public static UpdateHostResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, UpdateHostResultDocument.type, options ); }
        
        public static UpdateHostResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Converts an existing DOM node into this document type. Nothing is read from outside,
          // so IOException is not declared.
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, UpdateHostResultDocument.type, null ); }
        
        public static UpdateHostResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, UpdateHostResultDocument.type, options ); }
        
        public static UpdateHostResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Consumes an XmlBeans XMLInputStream. Failures while pulling events surface as
          // XMLStreamException, and parse failures as XmlException.
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, UpdateHostResultDocument.type, null ); }
        
        public static UpdateHostResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (UpdateHostResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, UpdateHostResultDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream so that the events are validated against the document type
          // while the caller reads them; no document object is built here.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UpdateHostResultDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper that also passes the caller's options to the loader.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UpdateHostResultDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
