package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A XML VOL_VERIFY_DEVICE(@).
 *
 * This is a complex type.
 */
public interface VolVerifyDevice extends XmlObject
{
    /**
     * The handle must match one in the generated type system held by TypeSystemHolder. Every
     * Factory method below creates or parses VOL_VERIFY_DEVICE through this constant. This static
     * field named type sits beside the TYPE element accessors; setTYPE's parameter named type
     * shadows it inside that method.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("volverifydevicec319type");
    
    /**
     * Gets the "HOST" value
     */
    public java.lang.String getHOST();
    
    /**
     * Gets (as xml) the "HOST" value
     */
    public org.apache.xmlbeans.XmlString xgetHOST();
    
    /**
     * Sets the "HOST" value
     */
    public void setHOST(java.lang.String host);
    
    /**
     * Sets (as xml) the "HOST" value
     */
    public void xsetHOST(org.apache.xmlbeans.XmlString host);
    
    /**
     * Gets the "NAME" value
     */
    public java.lang.String getNAME();
    
    /**
     * Gets (as xml) the "NAME" value
     */
    public org.apache.xmlbeans.XmlString xgetNAME();
    
    /**
     * Sets the "NAME" value
     */
    public void setNAME(java.lang.String name);
    
    /**
     * Sets (as xml) the "NAME" value
     */
    public void xsetNAME(org.apache.xmlbeans.XmlString name);
    
    /**
     * Gets the "KEY" value
     */
    public java.lang.String getKEY();
    
    /**
     * Gets (as xml) the "KEY" value
     */
    public org.apache.xmlbeans.XmlString xgetKEY();
    
    /**
     * Sets the "KEY" value
     */
    public void setKEY(java.lang.String key);
    
    /**
     * Sets (as xml) the "KEY" value
     */
    public void xsetKEY(org.apache.xmlbeans.XmlString key);
    
    /**
     * Gets the "TYPE" value
     */
    public java.lang.String getTYPE();
    
    /**
     * Gets (as xml) the "TYPE" value
     */
    public org.apache.xmlbeans.XmlString xgetTYPE();
    
    /**
     * Sets the "TYPE" value
     */
    public void setTYPE(java.lang.String type);
    
    /**
     * Sets (as xml) the "TYPE" value
     */
    public void xsetTYPE(org.apache.xmlbeans.XmlString type);
    
    /**
     * Gets the "VERIFY" value
     */
    public java.lang.String getVERIFY();
    
    /**
     * Gets (as xml) the "VERIFY" value
     */
    public org.apache.xmlbeans.XmlString xgetVERIFY();
    
    /**
     * Sets the "VERIFY" value
     */
    public void setVERIFY(java.lang.String verify);
    
    /**
     * Sets (as xml) the "VERIFY" value
     */
    public void xsetVERIFY(org.apache.xmlbeans.XmlString verify);
    
    /**
     * Gets the "VOLUME" value
     */
    public java.lang.String getVOLUME();
    
    /**
     * Gets (as xml) the "VOLUME" value
     */
    public org.apache.xmlbeans.XmlString xgetVOLUME();
    
    /**
     * Sets the "VOLUME" value
     */
    public void setVOLUME(java.lang.String volume);
    
    /**
     * Sets (as xml) the "VOLUME" value
     */
    public void xsetVOLUME(org.apache.xmlbeans.XmlString volume);
    
    /**
     * Gets the "STARTDATE" value
     */
    public java.lang.String getSTARTDATE();
    
    /**
     * Gets (as xml) the "STARTDATE" value
     */
    public org.apache.xmlbeans.XmlString xgetSTARTDATE();
    
    /**
     * Sets the "STARTDATE" value
     */
    public void setSTARTDATE(java.lang.String startdate);
    
    /**
     * Sets (as xml) the "STARTDATE" value
     */
    public void xsetSTARTDATE(org.apache.xmlbeans.XmlString startdate);
    
    /**
     * Gets the "ENDDATE" value
     */
    public java.lang.String getENDDATE();
    
    /**
     * Gets (as xml) the "ENDDATE" value
     */
    public org.apache.xmlbeans.XmlString xgetENDDATE();
    
    /**
     * Sets the "ENDDATE" value
     */
    public void setENDDATE(java.lang.String enddate);
    
    /**
     * Sets (as xml) the "ENDDATE" value
     */
    public void xsetENDDATE(org.apache.xmlbeans.XmlString enddate);
    
    /**
     * Gets the "DURATION" value
     */
    public java.lang.String getDURATION();
    
    /**
     * Gets (as xml) the "DURATION" value
     */
    public org.apache.xmlbeans.XmlString xgetDURATION();
    
    /**
     * Sets the "DURATION" value
     */
    public void setDURATION(java.lang.String duration);
    
    /**
     * Sets (as xml) the "DURATION" value
     */
    public void xsetDURATION(org.apache.xmlbeans.XmlString duration);
    
    /**
     * Gets the "ERRORS" value
     */
    public java.lang.String getERRORS();
    
    /**
     * Gets (as xml) the "ERRORS" value
     */
    public org.apache.xmlbeans.XmlString xgetERRORS();
    
    /**
     * Sets the "ERRORS" value
     */
    public void setERRORS(java.lang.String errors);
    
    /**
     * Sets (as xml) the "ERRORS" value
     */
    public void xsetERRORS(org.apache.xmlbeans.XmlString errors);
    
    /**
     * Gets the "STATUS" value
     */
    public java.lang.String getSTATUS();
    
    /**
     * Gets (as xml) the "STATUS" value
     */
    public org.apache.xmlbeans.XmlString xgetSTATUS();
    
    /**
     * Sets the "STATUS" value
     */
    public void setSTATUS(java.lang.String status);
    
    /**
     * Sets (as xml) the "STATUS" value
     */
    public void xsetSTATUS(org.apache.xmlbeans.XmlString status);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice newInstance() {
          // Creates an empty VOL_VERIFY_DEVICE. Its string fields, such as HOST, NAME, VOLUME,
          // STARTDATE and STATUS, start unset until their setters are called. Passing null options
          // means the loader's defaults apply.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice newInstance(XmlOptions options) {
          // Same as the no-argument form, but the caller's options control creation.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(java.lang.String xmlAsString) throws XmlException {
          // Parses against this type through the context type loader. Malformed text is reported
          // as XmlException, and the cast assumes the result has this type. Dates, duration and
          // error counts are all carried as plain strings, so parsing does not turn them into
          // numbers or dates.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(File file) throws XmlException, IOException {
          // Reads the whole file as XML. Read failures surface as IOException, and content errors
          // as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(File file, XmlOptions options) throws XmlException, IOException {
          // Same as the file form, but the caller's options control parsing.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(URL u) throws XmlException, IOException {
          // Fetches the document from the URL before parsing, so network or read errors arrive as
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(InputStream is) throws XmlException, IOException {
          // The stream is read as bytes, so the parser takes the encoding from the document.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(Reader r) throws XmlException, IOException {
          // The Reader already supplies characters, so any encoding declared in the document does
          // not affect decoding.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(Node node) throws XmlException {
          // Builds the object from an existing DOM node instead of from text.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(Node node, XmlOptions options) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Parses from a WebLogic XML event stream. Stream errors surface as XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.VolVerifyDevice) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a stream that checks events against this type as they are read, without
          // building an object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same check as the form above, with the caller's options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
