package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

/**
 * Holds a job's DATA and TRACE strings. It appears as the INFO child of JobDetails and can also be
 * built or parsed on its own through the Factory.
 */
public interface JobInfo extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once from the shared type system on first use. The handle must be present there,
     * because the Factory casts rely on it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("jobinfo6b82type");
    
    /**
     * Gets the "DATA" element
     */
    java.lang.String getDATA();
    
    /**
     * Gets (as xml) the "DATA" element
     */
    org.apache.xmlbeans.XmlString xgetDATA();
    
    /**
     * Sets the "DATA" element
     */
    void setDATA(java.lang.String data);
    
    /**
     * Sets (as xml) the "DATA" element
     */
    void xsetDATA(org.apache.xmlbeans.XmlString data);
    
    /**
     * Gets the "TRACE" element
     */
    java.lang.String getTRACE();
    
    /**
     * Gets (as xml) the "TRACE" element
     */
    org.apache.xmlbeans.XmlString xgetTRACE();
    
    /**
     * Sets the "TRACE" element
     */
    void setTRACE(java.lang.String trace);
    
    /**
     * Sets (as xml) the "TRACE" element
     */
    void xsetTRACE(org.apache.xmlbeans.XmlString trace);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty, unattached JobInfo. To place one inside a JobDetails instead, use
         * JobDetails.addNewINFO.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, null );
        }
        
        /**
         * Same as the no-argument form, with explicit creation options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The input must be a whole XML document matching JobInfo. Bad or mismatched input
          // raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File read errors raise IOException, and schema mismatches raise XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Network or open failures on the URL raise IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, null );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, options );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input, so the encoding comes from the XML declaration.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, null );
        }
        
        /** @param is the inputstream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, options );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input, so the encoding has already been decided by the reader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, null );
        }
        
        /** @param r the reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, options );
        }
        
        /** @param node the DOM node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds from an existing DOM node, which must describe JobInfo content.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, null );
        }
        
        /** @param node the DOM node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, options );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Errors from the WebLogic stream propagate as XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, null );
        }
        
        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument form, with explicit parse options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, options );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that validates its events against JobInfo as they are read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, null );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the single-argument form, with explicit validation options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.JobInfo.type, options );
        }
        
        /**
         * Private so this class holds static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
