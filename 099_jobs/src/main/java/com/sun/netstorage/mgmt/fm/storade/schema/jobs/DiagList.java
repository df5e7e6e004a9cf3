/*
 * Binds a schema type that holds a repeated DIAGTEST child, each entry a DiagTest, and exposes it
 * as a zero-based indexed list. Reads go through the array getters and sizeOfDIAGTESTArray. Edits
 * can replace the whole list or one entry, insert or append a new empty entry, or remove one, and
 * later entries shift on insert and remove. Factory creates or parses instances with the type
 * resolved from TypeSystemHolder. Within this package, DiagResultDocument's DIAGLIST child is of
 * this type.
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

public interface DiagList extends XmlObject
{
    /**
     * Schema type used by every Factory method below. It is resolved once from the shared
     * TypeSystemHolder.
     */
    public static final SchemaType type = ((SchemaType) TypeSystemHolder.typeSystem.resolveHandle("diaglist7832type"));
    
    /**
     * Returns all DIAGTEST entries in document order; with no entries the array has length zero
     * rather than being null.
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest[] getDIAGTESTArray();
    
    /**
     * Returns the entry at zero-based index i. i must lie in 0..sizeOfDIAGTESTArray()-1, for
     * example 0 to 2 when there are three entries.
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest getDIAGTESTArray( int i );
    
    /**
     * Counts the DIAGTEST entries; this is the upper bound for the indexed get, set, insert and
     * remove calls.
     */
    public int sizeOfDIAGTESTArray();
    
    /**
     * Replaces the whole list with the given entries, so passing an empty array leaves no DIAGTEST
     * entries.
     */
    public void setDIAGTESTArray( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest[] diagteste );
    
    /**
     * Replaces the entry at index i with the given DiagTest; the number of entries stays the same.
     */
    public void setDIAGTESTArray( int i, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest diagtest );
    
    /**
     * Inserts an empty DiagTest at index i and returns it. With three entries,
     * insertNewDIAGTEST(1) places the new entry at 1, moves the old entries at 1 and 2 to 2 and 3,
     * and the size becomes 4.
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest insertNewDIAGTEST( int i );
    
    /**
     * Appends an empty DiagTest after the last entry and returns it for filling, which builds the
     * list in order.
     */
    public com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagTest addNewDIAGTEST();
    
    /**
     * Removes the entry at index i, and later entries move down by one. Removing index 0 from
     * three entries leaves the old entries 1 and 2 at 0 and 1, so a loop that removes several
     * entries keeps its indexes valid by going from the highest index down.
     */
    public void removeDIAGTEST( int i );
    
    /**
     * Static-only helper. Each method passes DiagList's type to XmlBeans.getContextTypeLoader()
     * and casts the result to DiagList.
     */
    public static final class Factory
    {
        /**
         * Creates an empty list whose size stays zero until entries are added.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList newInstance( XmlOptions options ) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, options ); }
        
        /**
         * Parses XML text as a DiagList; malformed text raises XmlException, and the result is not
         * validated until validate() is called.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.lang.String xmlAsString)
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, options ); }
        
        /**
         * Reads and parses a file; read errors surface as IOException and XML errors as
         * XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.io.File file)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.io.File file, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.net.URL u)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, options ); }
        
        /**
         * Parses from a byte stream, so the parser works out the character encoding.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.io.InputStream is)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.io.Reader r)
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, options ); }
        
        /**
         * Builds the list from an existing DOM node rather than from text.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( Node node)
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( Node node, XmlOptions options )
            throws XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, options ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, options ); }
        
        /**
         * Wraps an event stream so that its events are checked against the DiagList type as they
         * are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException
        { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, null); }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException
        { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.DiagList.type, options); }
        
        private Factory() { } // No instance of this class allowed
    }
}
