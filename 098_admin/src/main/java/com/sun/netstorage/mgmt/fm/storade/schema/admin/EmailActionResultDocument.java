package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * Document type for the EmailActionResult root element. It holds a single EmailActionResult child,
 * which wraps a NOTIFICATION element that in turn carries a list of VALUE elements. Instances come
 * from the nested Factory, not from a constructor.
 */
public interface EmailActionResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * The schema type is looked up by handle in the shared type system when the interface is first
     * initialized. If the handle is not present in that type system, the lookup yields nothing
     * useful and every factory call below that passes this type will fail.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("emailactionresult6036doctype");
    
    /**
     * Gets the "EmailActionResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult getEmailActionResult();
    
    /**
     * Sets the "EmailActionResult" element
     */
    void setEmailActionResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult emailActionResult);
    
    /**
     * Appends and returns a new empty "EmailActionResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult addNewEmailActionResult();
    
    /**
     * An XML EmailActionResult element.
     */
    public interface EmailActionResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The handle for the element type is separate from the one for the document type above.
         * The element and the document are distinct schema types, so the two handles cannot be
         * swapped for one another.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("emailactionresultcac1elemtype");
        
        /**
         * Gets the "NOTIFICATION" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION getNOTIFICATION();
        
        /**
         * Sets the "NOTIFICATION" element
         */
        void setNOTIFICATION(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION notification);
        
        /**
         * Appends and returns a new empty "NOTIFICATION" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION addNewNOTIFICATION();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a detached EmailActionResult element that belongs to no document. It is
             * built through the context type loader with no options.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.type, null ); }
            
            /**
             * Same as the no-argument form, except that the given options are passed on to the
             * type loader. Passing null here behaves exactly like the no-argument form.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.type, options ); }
            
            /**
             * The private constructor keeps this a static-only holder, so the class can never be
             * instantiated.
             */
            private Factory() { } // No instance of this class allowed
        }
        
        /**
         * An XML NOTIFICATION element.
         */
        public interface NOTIFICATION extends org.apache.xmlbeans.XmlObject
        {
            /**
             * Type handle for the NOTIFICATION element nested under EmailActionResult. It is a
             * different type from the NOTIFICATION element in EmailContractListResultDocument,
             * which has its own handle and its own children.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("notificationb738elemtype");
            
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
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Creates an empty, detached NOTIFICATION element. Its list of VALUE elements
                 * starts out empty, so sizeOfVALUEArray returns 0 until values are added.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION newInstance() {
                  return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION.type, null ); }
                
                /**
                 * Passes the given options on to the loader when creating the instance. A null
                 * options argument is the same as calling the no-argument form.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.EmailActionResult.NOTIFICATION.type, options ); }
                
                /**
                 * The private constructor keeps this a static-only holder, so the class can never
                 * be instantiated.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with no EmailActionResult child. Call addNewEmailActionResult
         * before navigating further down the tree.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string and checks it against the document type. Input whose root does not
          // match this type raises XmlException instead of returning a document.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file before returning. IOException covers failures in the file itself,
          // while XmlException covers content that is malformed or of the wrong type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read by the loader, so network or I/O failures surface as
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, options ); }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads from the stream, but this method does not close it; the caller still
          // owns the stream.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, null ); }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, options ); }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads from the reader, but this method does not close it; the caller still
          // owns the reader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, null ); }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, options ); }
        
        /** @param node the Node to load */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node rather than from raw text.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, null ); }
        
        /** @param node the Node to load */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, options ); }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Consumes events from the WebLogic XML stream API. Stream failures are reported as
          // XMLStreamException rather than IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, null ); }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, options ); }
        
        /**
         * Returns a wrapping stream that checks events against this document type as they are
         * read, instead of producing a parsed document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailActionResultDocument.type, options ); }
        
        /**
         * The private constructor keeps this a static-only holder, so the class can never be
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
