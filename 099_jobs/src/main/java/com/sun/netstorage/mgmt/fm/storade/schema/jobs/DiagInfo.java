/*
 * Binds a schema type made of six string-valued properties: COMP, TARGET, DEVTYPE, PORTS, KEY and
 * NODE. Each property has four accessors. get and set work with plain Java Strings, while xget and
 * xset work with XmlString objects that keep the XML view of the value. Factory creates an empty
 * instance, or parses one from text, a file, a URL, a stream, a DOM node or an event stream. Every
 * Factory method passes the type resolved from TypeSystemHolder, so the result is bound to this
 * schema type.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface DiagInfo extends XmlObject
{
    /**
     * Schema type passed to the loader by every Factory method. It is resolved once from
     * TypeSystemHolder when the interface is initialized.
     */
    public static final SchemaType type = ((SchemaType) TypeSystemHolder.typeSystem.resolveHandle("diaginfoc822type"));
    
    /**
     * Returns the COMP value as a Java String. Under XMLBeans a value that is not present comes
     * back as null, so callers should check for it.
     */
    public java.lang.String getCOMP();
    
    /**
     * Returns the COMP value as an XmlString, which keeps its XML form and can be validated on its
     * own.
     */
    public org.apache.xmlbeans.XmlString xgetCOMP();
    
    /**
     * Sets COMP from a plain String, replacing any earlier value.
     */
    public void setCOMP(java.lang.String comp);
    
    /**
     * Sets COMP from an XmlString, for callers that already hold a typed value, such as one read
     * with xgetCOMP from another DiagInfo.
     */
    public void xsetCOMP(org.apache.xmlbeans.XmlString comp);
    
    /**
     * TARGET uses the same four accessors as COMP: get and set for Strings, xget and xset for
     * XmlString.
     */
    public java.lang.String getTARGET();
    
    public org.apache.xmlbeans.XmlString xgetTARGET();
    
    public void setTARGET(java.lang.String target);
    
    public void xsetTARGET(org.apache.xmlbeans.XmlString target);
    
    /**
     * DEVTYPE follows the same pattern, and its plain getter returns null when the value is not
     * present.
     */
    public java.lang.String getDEVTYPE();
    
    public org.apache.xmlbeans.XmlString xgetDEVTYPE();
    
    public void setDEVTYPE(java.lang.String devtype);
    
    public void xsetDEVTYPE(org.apache.xmlbeans.XmlString devtype);
    
    /**
     * PORTS is typed as one String rather than an array, so it is always read and written whole.
     */
    public java.lang.String getPORTS();
    
    public org.apache.xmlbeans.XmlString xgetPORTS();
    
    public void setPORTS(java.lang.String ports);
    
    public void xsetPORTS(org.apache.xmlbeans.XmlString ports);
    
    /**
     * KEY has the same get, xget, set and xset accessors as the other five properties.
     */
    public java.lang.String getKEY();
    
    public org.apache.xmlbeans.XmlString xgetKEY();
    
    public void setKEY(java.lang.String key);
    
    public void xsetKEY(org.apache.xmlbeans.XmlString key);
    
    /**
     * NODE is the last of the six string properties and follows the same pattern.
     */
    public java.lang.String getNODE();
    
    public org.apache.xmlbeans.XmlString xgetNODE();
    
    public void setNODE(java.lang.String node);
    
    public void xsetNODE(org.apache.xmlbeans.XmlString node);
    
    /**
     * Static-only helper. Each method hands this interface's type to
     * XmlBeans.getContextTypeLoader() and casts the result back to DiagInfo.
     */
    public static final class Factory
    {
        /**
         * Creates an empty DiagInfo in which none of the six values has been set yet.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, null ); }
        
        /**
         * Same as newInstance() but with caller-supplied XmlOptions; the no-argument form passes
         * null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo newInstance( XmlOptions options ) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, options ); }
        
        /**
         * Parses XML text as a DiagInfo. Malformed text raises XmlException, and schema checking
         * waits until validate() is called on the result.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.lang.String xmlAsString)
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, options ); }
        
        /**
         * Reads the XML from a file; read errors come back as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.io.File file)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.io.File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, options ); }
        
        /**
         * Loads the XML from a URL before parsing it the same way as the other forms.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.net.URL u)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, options ); }
        
        /**
         * Parses from a byte stream, so the parser works out the character encoding from the
         * bytes.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.io.InputStream is)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, options ); }
        
        /**
         * Parses from a Reader that has already decoded the characters.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.io.Reader r)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, options ); }
        
        /**
         * Builds a DiagInfo from an existing DOM node rather than from text.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( Node node)
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, options ); }
        
        /**
         * Parses from an XMLBeans event stream; errors in the stream itself are reported as
         * XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, options ); }
        
        /**
         * Wraps an event stream so that each event is checked against the DiagInfo schema type as
         * it passes through.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException
        { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, null); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException
        { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagInfo.type, options); }
        
        private Factory() { } // No instance of this class allowed
    }
}
