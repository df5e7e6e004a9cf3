package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * Document type for the EmailContractListResult root element. Its single child holds an
 * AlarmSummary and a NOTIFICATION element. That NOTIFICATION lists EmailContract entries as NOTIF
 * elements, whereas the NOTIFICATION in EmailActionResultDocument holds VALUE elements.
 */
public interface EmailContractListResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once per class load from the shared type system. A handle that does not match the
     * schema leaves every factory call below unusable.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("emailcontractlistresult6510doctype");
    
    /**
     * Gets the "EmailContractListResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult getEmailContractListResult();
    
    /**
     * Sets the "EmailContractListResult" element
     */
    void setEmailContractListResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult emailContractListResult);
    
    /**
     * Appends and returns a new empty "EmailContractListResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult addNewEmailContractListResult();
    
    /**
     * An XML EmailContractListResult element.
     */
    public interface EmailContractListResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The handle for the element type is separate from the one for the document type above,
         * because the two are distinct schema types.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("emailcontractlistresultd2f5elemtype");
        
        /**
         * Gets the "AlarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        /**
         * Sets the "AlarmSummary" element
         */
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Appends and returns a new empty "AlarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Gets the "NOTIFICATION" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION getNOTIFICATION();
        
        /**
         * Sets the "NOTIFICATION" element
         */
        void setNOTIFICATION(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION notification);
        
        /**
         * Appends and returns a new empty "NOTIFICATION" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION addNewNOTIFICATION();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a detached element with neither AlarmSummary nor NOTIFICATION set. Each of
             * those children has to be added on its own.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.type, null ); }
            
            /**
             * Passes the given options on to the loader. A null options argument is the same as
             * calling the no-argument form.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.type, options ); }
            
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
             * Type handle for this NOTIFICATION, whose children are EmailContract entries named
             * NOTIF. It has nothing to do with the NOTIFICATION type in EmailActionResultDocument,
             * which carries VALUE elements instead.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("notificationc4ecelemtype");
            
            /**
             * Gets array of all "NOTIF" elements
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract[] getNOTIFArray();
            
            /**
             * Gets ith "NOTIF" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract getNOTIFArray(int i);
            
            /**
             * Returns number of "NOTIF" element
             */
            int sizeOfNOTIFArray();
            
            /**
             * Sets array of all "NOTIF" element
             */
            void setNOTIFArray(com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract[] notifs);
            
            /**
             * Sets ith "NOTIF" element
             */
            void setNOTIFArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract notif);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "NOTIF" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract insertNewNOTIF(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "NOTIF" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContract addNewNOTIF();
            
            /**
             * Removes the ith "NOTIF" element
             */
            void removeNOTIF(int i);
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Creates an empty NOTIFICATION, so sizeOfNOTIFArray returns 0 until contracts are
                 * added with addNewNOTIF or insertNewNOTIF.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION newInstance() {
                  return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION.type, null ); }
                
                /**
                 * Passes the given options on to the loader. A null options argument is the same
                 * as calling the no-argument form.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.EmailContractListResult.NOTIFICATION.type, options ); }
                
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
         * Creates an empty document with no EmailContractListResult child. Call
         * addNewEmailContractListResult first, then add its children.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string and checks it against the document type. Input whose root does not
          // match this type raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // IOException covers failures reading the file; XmlException covers content that is
          // malformed or of the wrong type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is opened and read by the loader, so network or I/O failures surface as
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, options ); }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // This method does not close the stream; the caller still owns it.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, null ); }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, options ); }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // This method does not close the reader; the caller still owns it.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, null ); }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, options ); }
        
        /** @param node the Node to load */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, null ); }
        
        /** @param node the Node to load */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, options ); }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads events from the WebLogic XML stream API. Stream failures are reported as
          // XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, null ); }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, options ); }
        
        /**
         * Returns a wrapping stream that validates events against this document type as they are
         * read, rather than producing a parsed document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EmailContractListResultDocument.type, options ); }
        
        /**
         * The private constructor keeps this a static-only holder, so the class can never be
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
