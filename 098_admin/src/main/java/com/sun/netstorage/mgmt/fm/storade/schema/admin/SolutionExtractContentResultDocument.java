/*
 * Defines the typed Apache XMLBeans view of an XML document whose root element holds a FILES list
 * of FILE strings and an ERROR element. It resolves three schema types from the shared type
 * system: the document, the root element and the nested FILES element. Each of these has its own
 * Factory that hands its type to the context type loader. Callers parse or create the document
 * through the outer Factory, reach the root element with getSolutionExtractContentResult, then
 * open FILES with getFILES or addNewFILES and read or edit its FILE entries by index.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document object.
 * The static methods on the nested Factory class are used to create instances of this type.
 */
public interface SolutionExtractContentResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Element type for the root element's content; one instance stands for one element, and its
     * accessors work on its FILES container and its ERROR child.
     */
    public interface SolutionExtractContentResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the root element's content, resolved by handle when this interface is
         * first initialized. The cast narrows the resolved component to a SchemaType, and the
         * Factory below passes it so the loader returns this interface.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("solutionextractcontentresult832delemtype");

        /**
         * Creates free-standing root-element objects; reading one from XML goes through the outer
         * document's parse methods, since only newInstance is offered here.
         */
        public static final class Factory
        {
            /**
             * Builds an empty element with default options; the cast holds because the loader is
             * asked for exactly this element type.
             */
            public static SolutionExtractContentResultDocument.SolutionExtractContentResult newInstance() {
              return (SolutionExtractContentResultDocument.SolutionExtractContentResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( SolutionExtractContentResultDocument.SolutionExtractContentResult.type, null ); }
            
            /**
             * Same as the no-argument form, with the caller's XmlOptions passed instead of null.
             */
            public static SolutionExtractContentResultDocument.SolutionExtractContentResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (SolutionExtractContentResultDocument.SolutionExtractContentResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( SolutionExtractContentResultDocument.SolutionExtractContentResult.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
        
        /**
         * Returns the FILES container, whose own accessors give the FILE entries.
         */
        SolutionExtractContentResultDocument.SolutionExtractContentResult.FILES getFILES();
        
        /**
         * Setter for the FILES container, paired with getFILES.
         */
        void setFILES(SolutionExtractContentResultDocument.SolutionExtractContentResult.FILES files);
        
        /**
         * Appends a new empty FILES container and returns it, ready for addFILE calls.
         */
        SolutionExtractContentResultDocument.SolutionExtractContentResult.FILES addNewFILES();
        
        /**
         * Returns the ERROR child, typed as the shared schema Error class.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();
        
        /**
         * Setter for ERROR; addNewERROR is the choice when there is no Error object yet.
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);
        
        /**
         * Appends a new empty ERROR child and returns it for filling in place.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();
        
        /**
         * Element type for the FILES container: a repeated FILE string child, reached by
         * zero-based index.
         */
        public interface FILES extends org.apache.xmlbeans.XmlObject
        {
            /**
             * Schema type of the FILES content, resolved by its own handle, separate from the root
             * element's type.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("files90c0elemtype");

            /**
             * Creates free-standing FILES containers that are not attached to any document.
             */
            public static final class Factory
            {
                /**
                 * Builds an empty FILES container with default options, so sizeOfFILEArray starts
                 * at zero.
                 */
                public static SolutionExtractContentResultDocument.SolutionExtractContentResult.FILES newInstance() {
                  return (SolutionExtractContentResultDocument.SolutionExtractContentResult.FILES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( SolutionExtractContentResultDocument.SolutionExtractContentResult.FILES.type, null ); }
                
                /**
                 * Same as the no-argument form, with the caller's options.
                 */
                public static SolutionExtractContentResultDocument.SolutionExtractContentResult.FILES newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (SolutionExtractContentResultDocument.SolutionExtractContentResult.FILES) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( SolutionExtractContentResultDocument.SolutionExtractContentResult.FILES.type, options ); }
                
                private Factory() { } // No instance of this class allowed
            }
            
            /**
             * Returns every FILE value as a String array, in document order.
             */
            java.lang.String[] getFILEArray();
            
            /**
             * Returns the FILE value at zero-based index i; valid indices run from 0 to
             * sizeOfFILEArray() minus one.
             */
            java.lang.String getFILEArray(int i);
            
            /**
             * Returns every FILE value in its schema-typed XmlString form.
             */
            org.apache.xmlbeans.XmlString[] xgetFILEArray();
            
            /**
             * Returns the FILE entry at index i as an XmlString.
             */
            org.apache.xmlbeans.XmlString xgetFILEArray(int i);
            
            /**
             * Count of FILE entries; use it to bound index loops over the getters, setters and
             * removeFILE.
             */
            int sizeOfFILEArray();
            
            /**
             * Replaces the whole FILE list with the given values, so the entry count becomes the
             * array length.
             */
            void setFILEArray(java.lang.String[] file);
            
            /**
             * Overwrites the FILE value at index i without changing the count.
             */
            void setFILEArray(int i, java.lang.String file);
            
            /**
             * Replaces the whole list from schema-typed XmlString values.
             */
            void xsetFILEArray(org.apache.xmlbeans.XmlString[] file);
            
            /**
             * Overwrites the entry at index i from an XmlString.
             */
            void xsetFILEArray(int i, org.apache.xmlbeans.XmlString file);
            
            /**
             * Inserts a FILE value at index i and shifts later entries up; for example, with three
             * entries, insertFILE(1, x) puts x at index 1, the old entries 1 and 2 move to 2 and
             * 3, and the size becomes 4.
             */
            void insertFILE(int i, java.lang.String file);
            
            /**
             * Appends a FILE value after the last entry, so with three entries it lands at index
             * 3.
             */
            void addFILE(java.lang.String file);
            
            /**
             * Removes the FILE entry at index i and shifts later entries down by one.
             */
            void removeFILE(int i);
        }
    }

    /**
     * Schema type of the whole document; the outer Factory passes it, so parsing expects a
     * complete document whose root is the SolutionExtractContentResult element.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("solutionextractcontentresult7f27doctype");

    /**
     * Entry point for callers: it makes empty documents, parses XML from seven kinds of source,
     * and wraps event streams with validation, each time against the document type.
     */
    public static final class Factory
    {
        /**
         * Empty document with default options; the root element is added next with
         * addNewSolutionExtractContentResult.
         */
        public static SolutionExtractContentResultDocument newInstance() {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( SolutionExtractContentResultDocument.type, null ); }
        
        /**
         * Empty document built with the caller's options.
         */
        public static SolutionExtractContentResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( SolutionExtractContentResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static SolutionExtractContentResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // Parses the string against the document type and casts the result; XmlException reports
          // text that cannot be read as this document.
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, SolutionExtractContentResultDocument.type, null ); }
        
        /**
         * String parse with caller-supplied options.
         */
        public static SolutionExtractContentResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, SolutionExtractContentResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static SolutionExtractContentResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads and parses the file; IOException covers read failure, and XmlException covers
          // content that does not parse as this document.
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, SolutionExtractContentResultDocument.type, null ); }
        
        /**
         * File parse with caller-supplied options.
         */
        public static SolutionExtractContentResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, SolutionExtractContentResultDocument.type, options ); }
        
        /**
         * Loads the document from the URL; fetching can raise IOException.
         */
        public static SolutionExtractContentResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, SolutionExtractContentResultDocument.type, null ); }
        
        /**
         * URL parse with caller-supplied options.
         */
        public static SolutionExtractContentResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, SolutionExtractContentResultDocument.type, options ); }
        
        /**
         * Parses the document from a byte stream.
         */
        public static SolutionExtractContentResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, SolutionExtractContentResultDocument.type, null ); }
        
        /**
         * Byte-stream parse with caller-supplied options.
         */
        public static SolutionExtractContentResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, SolutionExtractContentResultDocument.type, options ); }
        
        /**
         * Parses from a character stream of already decoded text.
         */
        public static SolutionExtractContentResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, SolutionExtractContentResultDocument.type, null ); }
        
        /**
         * Character-stream parse with caller-supplied options.
         */
        public static SolutionExtractContentResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, SolutionExtractContentResultDocument.type, options ); }
        
        /**
         * Builds the typed document from an existing DOM node.
         */
        public static SolutionExtractContentResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, SolutionExtractContentResultDocument.type, null ); }
        
        /**
         * DOM parse with caller-supplied options.
         */
        public static SolutionExtractContentResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, SolutionExtractContentResultDocument.type, options ); }
        
        /**
         * Parses from an XMLBeans event stream; reading that stream can also raise
         * XMLStreamException.
         */
        public static SolutionExtractContentResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, SolutionExtractContentResultDocument.type, null ); }
        
        /**
         * Event-stream parse with caller-supplied options.
         */
        public static SolutionExtractContentResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (SolutionExtractContentResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, SolutionExtractContentResultDocument.type, options ); }
        
        /**
         * Wraps the event stream so its events are checked against the document type while being
         * read; no document object is built.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SolutionExtractContentResultDocument.type, null ); }
        
        /**
         * Validating wrapper built with caller-supplied options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SolutionExtractContentResultDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }

    /**
     * Gets the "SolutionExtractContentResult" element
     */
    SolutionExtractContentResultDocument.SolutionExtractContentResult getSolutionExtractContentResult();
    
    /**
     * Sets the "SolutionExtractContentResult" element
     */
    void setSolutionExtractContentResult(SolutionExtractContentResultDocument.SolutionExtractContentResult solutionExtractContentResult);
    
    /**
     * Appends and returns a new empty "SolutionExtractContentResult" element
     */
    SolutionExtractContentResultDocument.SolutionExtractContentResult addNewSolutionExtractContentResult();
}
