package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML Host.
 *
 * This is a complex type.
 */
public interface Host extends org.apache.xmlbeans.XmlObject {
    /**
     * The handle string must match a type in the compiled schema type system held by
     * TypeSystemHolder; if it resolves to nothing, every factory call below passes a null type to
     * the loader.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem.resolveHandle("host17b1type");
    
    /**
     * Gets the "NAME" element
     */
    String getNAME();
    
    /**
     * Gets (as xml) the "NAME" element
     */
    org.apache.xmlbeans.XmlString xgetNAME();
    
    /**
     * Sets the "NAME" element
     */
    void setNAME(String NAME);
    
    /**
     * Sets (as xml) the "NAME" element
     */
    void xsetNAME(org.apache.xmlbeans.XmlString NAME);
    
    /**
     * Gets the "IP" element
     */
    String getIP();
    
    /**
     * Gets (as xml) the "IP" element
     */
    org.apache.xmlbeans.XmlString xgetIP();
    
    /**
     * Sets the "IP" element
     */
    void setIP(String IP);
    
    /**
     * Sets (as xml) the "IP" element
     */
    void xsetIP(org.apache.xmlbeans.XmlString IP);
    
    /**
     * Gets the "ID" element
     */
    String getID();
    
    /**
     * Gets (as xml) the "ID" element
     */
    org.apache.xmlbeans.XmlString xgetID();
    
    /**
     * Sets the "ID" element
     */
    void setID(String ID);
    
    /**
     * Sets (as xml) the "ID" element
     */
    void xsetID(org.apache.xmlbeans.XmlString ID);
    
    /**
     * Gets the "ACTIVE" element
     */
    String getACTIVE();
    
    /**
     * Gets (as xml) the "ACTIVE" element
     */
    org.apache.xmlbeans.XmlString xgetACTIVE();
    
    /**
     * Sets the "ACTIVE" element
     */
    void setACTIVE(String ACTIVE);
    
    /**
     * Sets (as xml) the "ACTIVE" element
     */
    void xsetACTIVE(org.apache.xmlbeans.XmlString ACTIVE);
    
    /**
     * Gets the "TYPE" element
     */
    String getTYPE();
    
    /**
     * Gets (as xml) the "TYPE" element
     */
    org.apache.xmlbeans.XmlString xgetTYPE();
    
    /**
     * Sets the "TYPE" element
     */
    void setTYPE(String TYPE);
    
    /**
     * Sets (as xml) the "TYPE" element
     */
    void xsetTYPE(org.apache.xmlbeans.XmlString TYPE);
    
    /**
     * Gets the "DEVICENUM" element
     */
    String getDEVICENUM();
    
    /**
     * Gets (as xml) the "DEVICENUM" element
     */
    org.apache.xmlbeans.XmlString xgetDEVICENUM();
    
    /**
     * Sets the "DEVICENUM" element
     */
    void setDEVICENUM(String DEVICENUM);
    
    /**
     * Sets (as xml) the "DEVICENUM" element
     */
    void xsetDEVICENUM(org.apache.xmlbeans.XmlString DEVICENUM);
    
    /**
     * Gets the "FREQUENCY" element
     */
    String getFREQUENCY();
    
    /**
     * Gets (as xml) the "FREQUENCY" element
     */
    org.apache.xmlbeans.XmlString xgetFREQUENCY();
    
    /**
     * Sets the "FREQUENCY" element
     */
    void setFREQUENCY(String FREQUENCY);
    
    /**
     * Sets (as xml) the "FREQUENCY" element
     */
    void xsetFREQUENCY(org.apache.xmlbeans.XmlString FREQUENCY);
    
    /**
     * Gets the "SKIPLUXADM" element
     */
    String getSKIPLUXADM();
    
    /**
     * Gets (as xml) the "SKIPLUXADM" element
     */
    org.apache.xmlbeans.XmlString xgetSKIPLUXADM();
    
    /**
     * Sets the "SKIPLUXADM" element
     */
    void setSKIPLUXADM(String SKIPLUXADM);
    
    /**
     * Sets (as xml) the "SKIPLUXADM" element
     */
    void xsetSKIPLUXADM(org.apache.xmlbeans.XmlString SKIPLUXADM);
    
    /**
     * Gets the "CATEGORIES" element
     */
    String getCATEGORIES();
    
    /**
     * Gets (as xml) the "CATEGORIES" element
     */
    org.apache.xmlbeans.XmlString xgetCATEGORIES();
    
    /**
     * Sets the "CATEGORIES" element
     */
    void setCATEGORIES(String CATEGORIES);
    
    /**
     * Sets (as xml) the "CATEGORIES" element
     */
    void xsetCATEGORIES(org.apache.xmlbeans.XmlString CATEGORIES);
    
    /**
     * Gets the "SHOWMONITOREDONLY" element
     */
    String getSHOWMONITOREDONLY();
    
    /**
     * Gets (as xml) the "SHOWMONITOREDONLY" element
     */
    org.apache.xmlbeans.XmlString xgetSHOWMONITOREDONLY();
    
    /**
     * Sets the "SHOWMONITOREDONLY" element
     */
    void setSHOWMONITOREDONLY(String SHOWMONITOREDONLY);
    
    /**
     * Sets (as xml) the "SHOWMONITOREDONLY" element
     */
    void xsetSHOWMONITOREDONLY(org.apache.xmlbeans.XmlString SHOWMONITOREDONLY);
    
    /**
     * Gets the "T300LOGFILE" element
     */
    String getT300LOGFILE();
    
    /**
     * Gets (as xml) the "T300LOGFILE" element
     */
    org.apache.xmlbeans.XmlString xgetT300LOGFILE();
    
    /**
     * Sets the "T300LOGFILE" element
     */
    void setT300LOGFILE(String T300LOGFILE);
    
    /**
     * Sets (as xml) the "T300LOGFILE" element
     */
    void xsetT300LOGFILE(org.apache.xmlbeans.XmlString T300LOGFILE);
    
    /**
     * Gets the "LOGFILE" element
     */
    String getLOGFILE();
    
    /**
     * Gets (as xml) the "LOGFILE" element
     */
    org.apache.xmlbeans.XmlString xgetLOGFILE();
    
    /**
     * Sets the "LOGFILE" element
     */
    void setLOGFILE(String LOGFILE);
    
    /**
     * Sets (as xml) the "LOGFILE" element
     */
    void xsetLOGFILE(org.apache.xmlbeans.XmlString LOGFILE);
    
    /**
     * Gets the "LASTPUSH" element
     */
    String getLASTPUSH();
    
    /**
     * Gets (as xml) the "LASTPUSH" element
     */
    org.apache.xmlbeans.XmlString xgetLASTPUSH();
    
    /**
     * Sets the "LASTPUSH" element
     */
    void setLASTPUSH(String LASTPUSH);
    
    /**
     * Sets (as xml) the "LASTPUSH" element
     */
    void xsetLASTPUSH(org.apache.xmlbeans.XmlString LASTPUSH);
    
    /**
     * Gets the "CONTRACT" element
     */
    String getCONTRACT();
    
    /**
     * Gets (as xml) the "CONTRACT" element
     */
    org.apache.xmlbeans.XmlString xgetCONTRACT();
    
    /**
     * Sets the "CONTRACT" element
     */
    void setCONTRACT(String CONTRACT);
    
    /**
     * Sets (as xml) the "CONTRACT" element
     */
    void xsetCONTRACT(org.apache.xmlbeans.XmlString CONTRACT);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty Host bound to Host.type through the context type loader, so the
         * instance is typed by this schema rather than as a generic XmlObject.
         */
        public static Host newInstance() {
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( Host.type, null );
        }
        
        /**
         * Same as newInstance() but passes the caller's options; a null options value gives the
         * same result as the no-argument form.
         */
        public static Host newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( Host.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static Host parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException 
        {
          // Parses the whole string as a Host; content that does not match Host.type raises
          // XmlException rather than returning a partial object.
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, Host.type, null );
        }
        
        /**
         * As parse(String), with options controlling how the text is loaded.
         */
        public static Host parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException 
        {
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, Host.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static Host parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads and parses the file; I/O failures surface as IOException and schema mismatches
          // as XmlException.
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, Host.type, null );
        }
        
        public static Host parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The cast to Host holds because the loader is told to produce Host.type.
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, Host.type, options );
        }
        
        public static Host parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Fetches the URL's content and parses it as a Host; network and read errors propagate
          // as IOException.
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, Host.type, null );
        }
        
        public static Host parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, Host.type, options );
        }
        
        public static Host parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Parses from the stream; the stream is passed through, not opened here, so the caller
          // keeps ownership of it.
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, Host.type, null );
        }
        
        public static Host parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, Host.type, options );
        }
        
        public static Host parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Character-based variant of the stream parse; the caller keeps ownership of the Reader.
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, Host.type, null );
        }
        
        public static Host parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, Host.type, options );
        }
        
        public static Host parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException 
        {
          // Builds a Host from an existing DOM node rather than from text.
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, Host.type, null );
        }
        
        public static Host parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException 
        {
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, Host.type, options );
        }
        
        public static Host parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          // Parses from a WebLogic XMLInputStream; stream errors propagate as XMLStreamException.
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, Host.type, null );
        }
        
        public static Host parse( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (Host) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, Host.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          // Wraps the stream so events read through it are checked against Host.type; this returns
          // a stream, not a Host.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Host.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Host.type, options );
        }
        
        /**
         * Private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
