package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

/**
 * An XML document.
 */
public interface JobsSummaryResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Document-level type for jobsSummaryResult, resolved once from the shared type system. All
     * the Factory casts below depend on this handle being present there.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("jobssummaryresultef54doctype");
    
    /**
     * Gets the "jobsSummaryResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.JobsSummaryResult getJobsSummaryResult();
    
    /**
     * Sets the "jobsSummaryResult" element
     */
    void setJobsSummaryResult(com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.JobsSummaryResult jobsSummaryResult);
    
    /**
     * Appends and returns a new empty "jobsSummaryResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.JobsSummaryResult addNewJobsSummaryResult();
    
    /**
     * An XML jobsSummaryResult(@).
     *
     * This is a complex type.
     */
    public interface JobsSummaryResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Element content type, distinct from the document type above. It holds ALARM_SUMMARY,
         * PROCESSES, DISCOVERIES, VOLVERIFYREPORT and TOPOSNAPSHOTS, each with a get, a set and an
         * addNew form.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("jobssummaryresult2dfdelemtype");
        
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
         * Gets the "PROCESSES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes getPROCESSES();
        
        /**
         * Sets the "PROCESSES" element
         */
        void setPROCESSES(com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes processes);
        
        /**
         * Appends and returns a new empty "PROCESSES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.Processes addNewPROCESSES();
        
        /**
         * Gets the "DISCOVERIES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries getDISCOVERIES();
        
        /**
         * Sets the "DISCOVERIES" element
         */
        void setDISCOVERIES(com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries discoveries);
        
        /**
         * Appends and returns a new empty "DISCOVERIES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.Discoveries addNewDISCOVERIES();
        
        /**
         * Gets the "VOLVERIFYREPORT" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyReport getVOLVERIFYREPORT();
        
        /**
         * Sets the "VOLVERIFYREPORT" element
         */
        void setVOLVERIFYREPORT(com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyReport volverifyreport);
        
        /**
         * Appends and returns a new empty "VOLVERIFYREPORT" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyReport addNewVOLVERIFYREPORT();
        
        /**
         * Gets the "TOPOSNAPSHOTS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.TopoSnapshots getTOPOSNAPSHOTS();
        
        /**
         * Sets the "TOPOSNAPSHOTS" element
         */
        void setTOPOSNAPSHOTS(com.sun.netstorage.mgmt.fm.storade.schema.jobs.TopoSnapshots toposnapshots);
        
        /**
         * Appends and returns a new empty "TOPOSNAPSHOTS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.jobs.TopoSnapshots addNewTOPOSNAPSHOTS();
    
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a free-standing JobsSummaryResult. There are no parse methods here, so
             * reading one from XML means parsing JobsSummaryResultDocument and calling
             * getJobsSummaryResult on the result.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.JobsSummaryResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.JobsSummaryResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.JobsSummaryResult.type, null );
            }
            
            /**
             * Same as the no-argument form; null options mean the loader defaults.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.JobsSummaryResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.JobsSummaryResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.JobsSummaryResult.type, options );
            }
            
            /**
             * Private so this nested Factory cannot be instantiated.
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
         * Builds an empty document with no root yet. Call addNewJobsSummaryResult before adding
         * any of its child sections.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, with explicit creation options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The input must be a whole document rooted at jobsSummaryResult. Any other root or
          // malformed text raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File read errors raise IOException, and content that does not fit the type raises
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches from the URL first, so connection failures surface as IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input, so the encoding is taken from the XML declaration.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, null );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input, so the reader has already decided the decoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, null );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, options );
        }
        
        /** @param node the DOM node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds from an existing DOM node, which must hold a jobsSummaryResult document.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, null );
        }
        
        /** @param node the DOM node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Errors from the WebLogic stream propagate as XMLStreamException beside XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, null );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, options );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that its events are validated against this document type as they
          // are read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, null );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument form, with explicit validation options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobsSummaryResultDocument.type, options );
        }
        
        /**
         * Private so only the static factory methods are used.
         */
        private Factory() { } // No instance of this class allowed
    }
}
