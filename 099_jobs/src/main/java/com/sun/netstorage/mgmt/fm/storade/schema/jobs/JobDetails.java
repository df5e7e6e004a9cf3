package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

/**
 * Schema-bound view of a job's details: ID, HOST, STATUS, OPTIONS, STARTDATE, ENDDATE and PID as
 * plain strings, plus a nested INFO of type JobInfo. Instances come only from the Factory below or
 * from a parent such as JobDetailsResult.addNewDETAILS, never from a direct implementation.
 */
public interface JobDetails extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first loaded, from the shared compiled type system. The
     * handle string must match an entry in TypeSystemHolder, or every Factory call below has no
     * valid type to build against. All the casts in Factory depend on the loader returning an
     * object of this interface for this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("jobdetails8aeetype");
    
    /**
     * Gets the "ID" element
     */
    java.lang.String getID();
    
    /**
     * Gets (as xml) the "ID" element
     */
    org.apache.xmlbeans.XmlString xgetID();
    
    /**
     * Sets the "ID" element
     */
    void setID(java.lang.String id);
    
    /**
     * Sets (as xml) the "ID" element
     */
    void xsetID(org.apache.xmlbeans.XmlString id);
    
    /**
     * Gets the "HOST" element
     */
    java.lang.String getHOST();
    
    /**
     * Gets (as xml) the "HOST" element
     */
    org.apache.xmlbeans.XmlString xgetHOST();
    
    /**
     * Sets the "HOST" element
     */
    void setHOST(java.lang.String host);
    
    /**
     * Sets (as xml) the "HOST" element
     */
    void xsetHOST(org.apache.xmlbeans.XmlString host);
    
    /**
     * Gets the "STATUS" element
     */
    java.lang.String getSTATUS();
    
    /**
     * Gets (as xml) the "STATUS" element
     */
    org.apache.xmlbeans.XmlString xgetSTATUS();
    
    /**
     * Sets the "STATUS" element
     */
    void setSTATUS(java.lang.String status);
    
    /**
     * Sets (as xml) the "STATUS" element
     */
    void xsetSTATUS(org.apache.xmlbeans.XmlString status);
    
    /**
     * Gets the "OPTIONS" element
     */
    java.lang.String getOPTIONS();
    
    /**
     * Gets (as xml) the "OPTIONS" element
     */
    org.apache.xmlbeans.XmlString xgetOPTIONS();
    
    /**
     * Sets the "OPTIONS" element
     */
    void setOPTIONS(java.lang.String options);
    
    /**
     * Sets (as xml) the "OPTIONS" element
     */
    void xsetOPTIONS(org.apache.xmlbeans.XmlString options);
    
    /**
     * Gets the "STARTDATE" element
     */
    java.lang.String getSTARTDATE();
    
    /**
     * Gets (as xml) the "STARTDATE" element
     */
    org.apache.xmlbeans.XmlString xgetSTARTDATE();
    
    /**
     * Sets the "STARTDATE" element
     */
    void setSTARTDATE(java.lang.String startdate);
    
    /**
     * Sets (as xml) the "STARTDATE" element
     */
    void xsetSTARTDATE(org.apache.xmlbeans.XmlString startdate);
    
    /**
     * Gets the "ENDDATE" element
     */
    java.lang.String getENDDATE();
    
    /**
     * Gets (as xml) the "ENDDATE" element
     */
    org.apache.xmlbeans.XmlString xgetENDDATE();
    
    /**
     * Sets the "ENDDATE" element
     */
    void setENDDATE(java.lang.String enddate);
    
    /**
     * Sets (as xml) the "ENDDATE" element
     */
    void xsetENDDATE(org.apache.xmlbeans.XmlString enddate);
    
    /**
     * Gets the "PID" element
     */
    java.lang.String getPID();
    
    /**
     * Gets (as xml) the "PID" element
     */
    org.apache.xmlbeans.XmlString xgetPID();
    
    /**
     * Sets the "PID" element
     */
    void setPID(java.lang.String pid);
    
    /**
     * Sets (as xml) the "PID" element
     */
    void xsetPID(org.apache.xmlbeans.XmlString pid);
    
    /**
     * Gets the "INFO" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo getINFO();
    
    /**
     * Sets the "INFO" element
     */
    void setINFO(com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo info);
    
    /**
     * Appends and returns a new empty "INFO" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo addNewINFO();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty, unattached JobDetails with default options. It goes through the context
         * type loader, so the compiled schema classes must be visible from the calling thread's
         * class loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, null );
        }
        
        /**
         * Same as the no-argument form; the options shape how the new store is created, and null
         * means the defaults.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string must hold a whole XML document whose root matches this type. Malformed or
          // mismatched input surfaces as XmlException, not as a null result.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the single-argument form; null options fall back to the loader defaults, as
          // the one-argument overload does.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file in one call. Read failures come back as IOException, and
          // content that does not fit the type comes back as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses whatever it returns, so network errors arrive as IOException
          // alongside schema errors as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from the stream as raw bytes, so the character encoding is taken from the XML
          // itself rather than chosen by the caller.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, null );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The reader already supplies characters, so any encoding declared inside the XML does
          // not change how the text is decoded.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, null );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, options );
        }
        
        /** @param node the DOM node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds from an existing DOM node instead of raw text. The node must describe content
          // of this type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, null );
        }
        
        /** @param node the DOM node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Consumes the WebLogic XMLInputStream, so errors from that stream propagate as
          // XMLStreamException beside XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, null );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, options );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that checks events against this type as they are read,
          // rather than building an object.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, null );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument form, with explicit validation options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobDetails.type, options );
        }
        
        /**
         * Private so the class stays a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
