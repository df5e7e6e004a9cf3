/*
 * Binds an XML document whose root element holds an AlarmSummary child and a DETAILS child of type
 * DiagDetails. The outer interface stands for the whole document and only reaches that root
 * element. The nested DiagDetailsResult interface stands for the root element and reaches its two
 * children. Each interface resolves its SchemaType from TypeSystemHolder, and each Factory passes
 * that type to the context type loader so new or parsed objects bind to the right schema type. To
 * read, call Factory.parse and then getDiagDetailsResult; to build, call newInstance, then
 * addNewDiagDetailsResult, then the child addNew methods.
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

public interface DiagDetailsResultDocument extends XmlObject
{
    /**
     * Schema type that every Factory method below hands to the loader. It is looked up by handle
     * in the shared TypeSystemHolder when this interface is first initialized, so all documents of
     * this kind share one SchemaType instance.
     */
    public static final SchemaType type = ((SchemaType) TypeSystemHolder.typeSystem.resolveHandle("diagdetailsresult8ffbdoctype"));
    
    /**
     * Returns the root element, or null while the document has none, as is the case right after
     * Factory.newInstance().
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.DiagDetailsResult getDiagDetailsResult();
    
    /**
     * Sets the root element from a DiagDetailsResult bean the caller already holds.
     */
    public void setDiagDetailsResult(com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.DiagDetailsResult diagDetailsResult);
    
    /**
     * Creates an empty root element in this document and returns it, so the caller can add its
     * AlarmSummary and DETAILS children.
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.DiagDetailsResult addNewDiagDetailsResult();
    
    /**
     * Holds only static creation and parsing methods. Each one asks
     * XmlBeans.getContextTypeLoader() to do the work with this interface's type, then casts the
     * returned XmlObject to this interface.
     */
    public static final class Factory
    {
        /**
         * Creates an empty document with no root element. getDiagDetailsResult returns null until
         * addNewDiagDetailsResult or setDiagDetailsResult has been called.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, null ); }
        
        /**
         * Same as newInstance() but passes the caller's XmlOptions; the no-argument form above is
         * the same call with null options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument newInstance( XmlOptions options ) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, options ); }
        
        /**
         * Parses XML text into this document type. Malformed text raises XmlException, and the
         * parsed result is not checked against the schema until validate() is called on it.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.lang.String xmlAsString)
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, options ); }
        
        /**
         * Reads and parses a file; read failures surface as IOException and XML errors as
         * XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.io.File file)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.io.File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, options ); }
        
        /**
         * Fetches the XML from a URL and parses it the same way as the String form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.net.URL u)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, options ); }
        
        /**
         * Parses from a byte stream, so the parser, not the caller, works out the character
         * encoding from the bytes.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.io.InputStream is)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, options ); }
        
        /**
         * Parses from a character stream, where the Reader has already decoded the characters.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.io.Reader r)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, options ); }
        
        /**
         * Builds the document from an existing DOM node instead of from text.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( Node node)
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, options ); }
        
        /**
         * Parses from an XMLBeans XMLInputStream of events; errors in the stream itself are
         * reported as XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, options ); }
        
        /**
         * Wraps an event stream so that its events are checked against this document's schema type
         * while they are read, rather than after a full parse.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException
        { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, null); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException
        { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.type, options); }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Type of the root element, reached through getDiagDetailsResult or addNewDiagDetailsResult on
     * the outer document. Its AlarmSummary and DETAILS children each have a get, set and addNew
     * method.
     */
    public interface DiagDetailsResult extends XmlObject
    {
        /**
         * Schema type of the root element. It comes from the same TypeSystemHolder as the document
         * type but is looked up under its own handle.
         */
        public static final SchemaType type = ((SchemaType) TypeSystemHolder.typeSystem.resolveHandle("diagdetailsresult95cbelemtype"));
        
        /**
         * Returns the AlarmSummary child, or null when this element has none yet.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        public void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Adds an empty AlarmSummary child and returns it for the caller to fill.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Returns the DETAILS child as a DiagDetails, or null when it is absent.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails getDETAILS();
        
        public void setDETAILS(com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails details);
        
        /**
         * Creates an empty DETAILS child and returns it. Together with addNewAlarmSummary, this is
         * the way to build a result from scratch.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetails addNewDETAILS();
        
        /**
         * Offers only newInstance, not parse. Parse text through the outer document Factory, then
         * take the root element with getDiagDetailsResult.
         */
        public static final class Factory
        {
            /**
             * Creates an element that is not yet part of any document; setDiagDetailsResult on a
             * document is what attaches its content.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.DiagDetailsResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.DiagDetailsResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.DiagDetailsResult.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.DiagDetailsResult newInstance( XmlOptions options ) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.DiagDetailsResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagDetailsResultDocument.DiagDetailsResult.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
}
