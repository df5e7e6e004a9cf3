package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

/**
 * An XML document.
 */
public interface JobDetailsResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Document-level type, resolved once from the shared type system. The handle must exist there,
     * because every Factory method below casts to this interface on that basis.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("jobdetailsresultb2bbdoctype");
    
    /**
     * Gets the "jobDetailsResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.JobDetailsResult getJobDetailsResult();
    
    /**
     * Sets the "jobDetailsResult" element
     */
    void setJobDetailsResult(com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.JobDetailsResult jobDetailsResult);
    
    /**
     * Appends and returns a new empty "jobDetailsResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.JobDetailsResult addNewJobDetailsResult();
    
    /**
     * An XML jobDetailsResult(@).
     *
     * This is a complex type.
     */
    public interface JobDetailsResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Type of the jobDetailsResult root element's content, resolved from the same type system
         * as the document. This is a separate handle from the document type above, and the two
         * must not be swapped.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("jobdetailsresultbd2delemtype");
        
        /**
         * Gets the "ALARM_SUMMARY" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        /**
         * Sets the "ALARM_SUMMARY" element
         */
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Appends and returns a new empty "ALARM_SUMMARY" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Gets the "DETAILS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails getDETAILS();
        
        /**
         * Sets the "DETAILS" element
         */
        void setDETAILS(com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails details);
        
        /**
         * Appends and returns a new empty "DETAILS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails addNewDETAILS();
    
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a free-standing JobDetailsResult with default options. This Factory has no
             * parse methods, so reading one from XML means parsing the enclosing
             * JobDetailsResultDocument and calling getJobDetailsResult on the result.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.JobDetailsResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.JobDetailsResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.JobDetailsResult.type, null );
            }
            
            /**
             * Same as the no-argument form; null options mean the loader defaults.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.JobDetailsResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.JobDetailsResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.JobDetailsResult.type, options );
            }
            
            /**
             * Private so this nested Factory is never instantiated.
             */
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
         * Builds an empty document with no jobDetailsResult root yet. Call addNewJobDetailsResult
         * before filling in ALARM_SUMMARY or DETAILS.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, with explicit creation options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string must contain a full document whose root is jobDetailsResult. Any other root
          // or malformed text raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // I/O failures raise IOException, and content that does not fit the type raises
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches from the URL before parsing, so connection errors appear as IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input, so the encoding is read from the XML declaration.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, null );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input, so any encoding declared in the XML does not affect decoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, null );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, options );
        }
        
        /** @param node the DOM node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Parses from an existing DOM node, which must hold a jobDetailsResult document.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, null );
        }
        
        /** @param node the DOM node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads the WebLogic stream to the end of the document, so stream errors propagate as
          // XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, null );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, options );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that its events are validated against this document type as they
          // are read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, null );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument form, with explicit validation options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetailsResultDocument.type, options );
        }
        
        /**
         * Private so only the static methods are used.
         */
        private Factory() { } // No instance of this class allowed
    }
}
