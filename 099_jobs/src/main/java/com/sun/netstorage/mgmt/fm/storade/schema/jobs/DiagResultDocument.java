/*
 * Binds an XML document whose root element carries an AlarmSummary child and a DIAGLIST child
 * holding a DiagList, the indexed list of DiagTest entries. The outer interface stands for the
 * whole document and only reaches the root element. The nested DiagResult interface stands for
 * that element and reaches its two children. Both interfaces resolve their SchemaType from the
 * same TypeSystemHolder, and their Factory methods hand that type to the context type loader. To
 * read, call Factory.parse, then getDiagResult, then getDIAGLIST and the list accessors; to build,
 * call newInstance, then addNewDiagResult, then addNewAlarmSummary and addNewDIAGLIST.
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

public interface DiagResultDocument extends XmlObject
{
    /**
     * Document-level schema type given to the loader by every Factory method below. It is looked
     * up by handle when this interface is first initialized.
     */
    public static final SchemaType type = ((SchemaType) TypeSystemHolder.typeSystem.resolveHandle("diagresultc8a1doctype"));
    
    /**
     * Returns the root element, or null in a document that has none yet, such as one fresh from
     * Factory.newInstance().
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.DiagResult getDiagResult();
    
    /**
     * Sets the root element from a DiagResult bean the caller already holds.
     */
    public void setDiagResult(com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.DiagResult diagResult);
    
    /**
     * Creates an empty root element and returns it. This is the first step when building a result
     * before its two children are added.
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.DiagResult addNewDiagResult();
    
    /**
     * Static-only helper. Each method forwards to XmlBeans.getContextTypeLoader() with this
     * document's type and casts the result to DiagResultDocument.
     */
    public static final class Factory
    {
        /**
         * Creates an empty document. getDiagResult returns null until addNewDiagResult or
         * setDiagResult is called.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, null ); }
        
        /**
         * Same as newInstance() with caller-supplied XmlOptions; the no-argument form passes null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument newInstance( XmlOptions options ) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, options ); }
        
        /**
         * Parses XML text as this document type. Malformed text raises XmlException, and schema
         * checks happen only when validate() is called on the result.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.lang.String xmlAsString)
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, options ); }
        
        /**
         * Reads and parses a file; read failures are IOException and XML errors are XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.io.File file)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.io.File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, options ); }
        
        /**
         * Loads the XML from a URL, then parses it like the other forms.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.net.URL u)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, options ); }
        
        /**
         * Parses from a byte stream, so the parser works out the character encoding from the
         * bytes.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.io.InputStream is)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, options ); }
        
        /**
         * Parses from a Reader whose characters are already decoded.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.io.Reader r)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, options ); }
        
        /**
         * Builds the document from an existing DOM node instead of from text.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( Node node)
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, options ); }
        
        /**
         * Parses from an XMLBeans event stream; errors in the stream itself come back as
         * XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, options ); }
        
        /**
         * Wraps an event stream so that events are checked against this document's schema type as
         * they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException
        { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, null); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException
        { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.type, options); }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Type of the root element. It holds an AlarmSummary and a DIAGLIST child, and each child has
     * a get, set and addNew method.
     */
    public interface DiagResult extends XmlObject
    {
        /**
         * Schema type of the root element itself, from the same TypeSystemHolder as the document
         * type but under a separate handle.
         */
        public static final SchemaType type = ((SchemaType) TypeSystemHolder.typeSystem.resolveHandle("diagresult112delemtype"));
        
        /**
         * Returns the AlarmSummary child, or null while the element has none.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        public void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Adds an empty AlarmSummary child and returns it for filling.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Returns the DIAGLIST child; from it, sizeOfDIAGTESTArray and getDIAGTESTArray walk the
         * individual tests. It returns null when the child is absent.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList getDIAGLIST();
        
        public void setDIAGLIST(com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList diagList);
        
        /**
         * Creates an empty DIAGLIST child with zero entries and returns it; addNewDIAGTEST on that
         * list then appends each test.
         */
        public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList addNewDIAGLIST();
        
        /**
         * Offers only newInstance, so text is parsed through the outer document Factory and the
         * element is taken with getDiagResult.
         */
        public static final class Factory
        {
            /**
             * Creates an element outside any document; setDiagResult on a document is what
             * attaches its content.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.DiagResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.DiagResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.DiagResult.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.DiagResult newInstance( XmlOptions options ) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.DiagResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagResultDocument.DiagResult.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
}
