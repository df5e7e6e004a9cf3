/*
 * Binds XML documents whose root element is updateAppResult to Java through XmlBeans. The outer
 * interface wraps the whole document, and the nested UpdateAppResult interface exposes the root's
 * ERROR child as an Error object and its UPDATEAPP text child as a String or as an XmlString. Each
 * interface's static type field looks up its compiled schema type through TypeSystemHolder. Each
 * Factory passes that type to the context type loader, so every created or parsed object comes
 * back typed as one of these interfaces. Only the document-level Factory can parse input; the
 * nested Factory can only create empty root elements.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 * It knows how to load and save an XML document whose document element
 * is named &quot;updateAppResult&quot;.
 */
public interface UpdateAppResultDocument extends org.apache.xmlbeans.XmlObject
{

    /**
     * Resolved once, when the interface is first initialized, by looking up this handle in the
     * shared type system. Every document-level Factory method passes this value, so the objects it
     * builds carry the document type rather than the bare element type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("updateappresult991cdoctype");

    /**
     * Gets the &quot;updateAppResult&quot; element
     */
    UpdateAppResultDocument.UpdateAppResult getUpdateAppResult();

    /**
     * Sets the &quot;updateAppResult&quot; element
     */
    void setUpdateAppResult(UpdateAppResultDocument.UpdateAppResult updateAppResult);

    /**
     * Appends and returns a new empty &quot;updateAppResult&quot; element
     */
    UpdateAppResultDocument.UpdateAppResult addNewUpdateAppResult();

    /**
     * An XML updateAppResult.
     *
     * This is a complex type.
     */
    public interface UpdateAppResult extends org.apache.xmlbeans.XmlObject
    {

        /**
         * The schema type of the root element's content, found by its own handle in the same type
         * system. The nested Factory builds objects of this type, and the document's
         * getUpdateAppResult and addNewUpdateAppResult return them.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("updateappresulte60delemtype");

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
         * Gets the &quot;UPDATEAPP&quot; element
         */
        java.lang.String getUPDATEAPP();

        /**
         * Gets (as xml) the &quot;UPDATEAPP&quot; element
         */
        org.apache.xmlbeans.XmlString xgetUPDATEAPP();

        /**
         * Sets the &quot;UPDATEAPP&quot; element
         */
        void setUPDATEAPP(java.lang.String updateApp);

        /**
         * Sets (as xml) the &quot;UPDATEAPP&quot; element
         */
        void xsetUPDATEAPP(org.apache.xmlbeans.XmlString updateApp);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Builds an empty element value that belongs to no UpdateAppResultDocument; the null
             * argument selects the loader's default options.
             */
            public static UpdateAppResultDocument.UpdateAppResult newInstance() {
              // The context type loader is tied to the current thread's context class loader, so
              // the schema classes must be reachable from it. The cast holds because the loader
              // instantiates exactly the type passed in.
              return (UpdateAppResultDocument.UpdateAppResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateAppResultDocument.UpdateAppResult.type, null ); }
            
            /**
             * Behaves like the no-argument form, but the given XmlOptions control how the instance
             * is created.
             */
            public static UpdateAppResultDocument.UpdateAppResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (UpdateAppResultDocument.UpdateAppResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateAppResultDocument.UpdateAppResult.type, options ); }
            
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
         * Returns a document that has no root element yet. Call addNewUpdateAppResult first,
         * because ERROR and UPDATEAPP can only be set on that root object.
         */
        public static UpdateAppResultDocument newInstance() {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateAppResultDocument.type, null ); }
        
        /**
         * Options variant of the empty-document constructor; the options go to the loader
         * unchanged.
         */
        public static UpdateAppResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateAppResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        
        public static UpdateAppResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses a complete XML string against the document type. A failed parse surfaces as
          // XmlException.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, UpdateAppResultDocument.type, null ); }
        
        public static UpdateAppResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same string parse, with caller-supplied options in place of the defaults.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, UpdateAppResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        
        public static UpdateAppResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the given file. File access problems surface as IOException and parse
          // problems as XmlException.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, UpdateAppResultDocument.type, null ); }
        
        public static UpdateAppResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, UpdateAppResultDocument.type, options ); }
        
        /**
         * The loader fetches and parses the resource at the URL, which is why IOException is
         * declared alongside XmlException.
         */
        public static UpdateAppResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, UpdateAppResultDocument.type, null ); }
        
        public static UpdateAppResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, UpdateAppResultDocument.type, options ); }
        
        /**
         * Parses a byte stream, so the loader reads the character encoding from the XML itself
         * rather than from the caller.
         */
        public static UpdateAppResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, UpdateAppResultDocument.type, null ); }
        
        public static UpdateAppResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, UpdateAppResultDocument.type, options ); }
        
        /**
         * Parses a character stream; the Reader already supplies decoded characters, so no
         * encoding detection applies.
         */
        public static UpdateAppResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, UpdateAppResultDocument.type, null ); }
        
        public static UpdateAppResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, UpdateAppResultDocument.type, options ); }
        
        /**
         * Builds the document from an existing DOM node. No I/O takes place, so only XmlException
         * is declared.
         */
        public static UpdateAppResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, UpdateAppResultDocument.type, null ); }
        
        public static UpdateAppResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, UpdateAppResultDocument.type, options ); }
        
        /**
         * Parses from an XmlBeans XMLInputStream of parse events; errors from reading that stream
         * come back as XMLStreamException.
         */
        public static UpdateAppResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, UpdateAppResultDocument.type, null ); }
        
        public static UpdateAppResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, UpdateAppResultDocument.type, options ); }
        
        /**
         * Returns a wrapping stream that checks events against the document type as the caller
         * reads them, instead of returning a parsed document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UpdateAppResultDocument.type, null ); }
        
        /**
         * Options variant of the validating wrapper; the options are handed to the loader with the
         * stream.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UpdateAppResultDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
