package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Details of one diagnostic run: nine string fields plus an optional nested INFO element of type
 * DiagInfo. STARTDATE, ENDDATE and PID are plain strings, so no date or number format is enforced
 * here.
 */
public interface DiagDetails extends XmlObject
{
    /**
     * Resolved once from the shared type system. A handle that is not found leaves the factories
     * below with a null type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("diagdetails6a4etype");
    
    /**
     * Gets the "ID" value
     */
    java.lang.String getID();
    
    /**
     * Gets (as xml) the "ID" value
     */
    org.apache.xmlbeans.XmlString xgetID();
    
    /**
     * Sets the "ID" value
     */
    void setID(java.lang.String id);
    
    /**
     * Sets (as xml) the "ID" value
     */
    void xsetID(org.apache.xmlbeans.XmlString id);
    
    /**
     * Gets the "HOST" value
     */
    java.lang.String getHOST();
    
    /**
     * Gets (as xml) the "HOST" value
     */
    org.apache.xmlbeans.XmlString xgetHOST();
    
    /**
     * Sets the "HOST" value
     */
    void setHOST(java.lang.String host);
    
    /**
     * Sets (as xml) the "HOST" value
     */
    void xsetHOST(org.apache.xmlbeans.XmlString host);
    
    /**
     * Gets the "STATUS" value
     */
    java.lang.String getSTATUS();
    
    /**
     * Gets (as xml) the "STATUS" value
     */
    org.apache.xmlbeans.XmlString xgetSTATUS();
    
    /**
     * Sets the "STATUS" value
     */
    void setSTATUS(java.lang.String status);
    
    /**
     * Sets (as xml) the "STATUS" value
     */
    void xsetSTATUS(org.apache.xmlbeans.XmlString status);
    
    /**
     * Gets the "OPTIONS" value
     */
    java.lang.String getOPTIONS();
    
    /**
     * Gets (as xml) the "OPTIONS" value
     */
    org.apache.xmlbeans.XmlString xgetOPTIONS();
    
    /**
     * Sets the "OPTIONS" value
     */
    void setOPTIONS(java.lang.String options);
    
    /**
     * Sets (as xml) the "OPTIONS" value
     */
    void xsetOPTIONS(org.apache.xmlbeans.XmlString options);
    
    /**
     * Gets the "STARTDATE" value
     */
    java.lang.String getSTARTDATE();
    
    /**
     * Gets (as xml) the "STARTDATE" value
     */
    org.apache.xmlbeans.XmlString xgetSTARTDATE();
    
    /**
     * Sets the "STARTDATE" value
     */
    void setSTARTDATE(java.lang.String startdate);
    
    /**
     * Sets (as xml) the "STARTDATE" value
     */
    void xsetSTARTDATE(org.apache.xmlbeans.XmlString startdate);
    
    /**
     * Gets the "ENDDATE" value
     */
    java.lang.String getENDDATE();
    
    /**
     * Gets (as xml) the "ENDDATE" value
     */
    org.apache.xmlbeans.XmlString xgetENDDATE();
    
    /**
     * Sets the "ENDDATE" value
     */
    void setENDDATE(java.lang.String enddate);
    
    /**
     * Sets (as xml) the "ENDDATE" value
     */
    void xsetENDDATE(org.apache.xmlbeans.XmlString enddate);
    
    /**
     * Gets the "PID" value
     */
    java.lang.String getPID();
    
    /**
     * Gets (as xml) the "PID" value
     */
    org.apache.xmlbeans.XmlString xgetPID();
    
    /**
     * Sets the "PID" value
     */
    void setPID(java.lang.String pid);
    
    /**
     * Sets (as xml) the "PID" value
     */
    void xsetPID(org.apache.xmlbeans.XmlString pid);
    
    /**
     * Gets the "ERROR" value
     */
    java.lang.String getERROR();
    
    /**
     * Gets (as xml) the "ERROR" value
     */
    org.apache.xmlbeans.XmlString xgetERROR();
    
    /**
     * Sets the "ERROR" value
     */
    void setERROR(java.lang.String error);
    
    /**
     * Sets (as xml) the "ERROR" value
     */
    void xsetERROR(org.apache.xmlbeans.XmlString error);
    
    /**
     * Gets the "OUTPUT" value
     */
    java.lang.String getOUTPUT();
    
    /**
     * Gets (as xml) the "OUTPUT" value
     */
    org.apache.xmlbeans.XmlString xgetOUTPUT();
    
    /**
     * Sets the "OUTPUT" value
     */
    void setOUTPUT(java.lang.String output);
    
    /**
     * Sets (as xml) the "OUTPUT" value
     */
    void xsetOUTPUT(org.apache.xmlbeans.XmlString output);
    
    /**
     * Gets the "INFO" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo getINFO();
    
    /**
     * Sets the "INFO" element
     */
    void setINFO(com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo info);
    
    /**
     * Appends and returns a new empty "INFO" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo addNewINFO();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates empty details with no INFO child. Use addNewINFO to create one before filling it
         * in.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Same as above, with loader options passed through.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses a string whose root must be a DiagDetails element. Malformed XML raises
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String variant whose options go straight to the loader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the whole file. Read failures come back as IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File variant that takes loader options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the URL and parses what it returns.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL variant that takes loader options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte stream, with encoding taken from the XML. The caller closes the stream.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream variant that takes options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character stream, so the declared encoding is not used. The caller closes the reader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader variant that takes loader options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the bean from an existing DOM node.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM variant that takes loader options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          // Parses a WebLogic XMLInputStream. Stream faults come back as XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails parse(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          // WebLogic stream variant that takes options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          // Wraps the stream so its events are checked against the DiagDetails type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          // Validating wrapper that takes loader options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails.type, options );
        }
        
        /**
         * Static holder only, so no instance is ever needed.
         */
        private Factory() { } // No instance of this class allowed
    }
}
