/*
 * Binds the topology report-list XML type to Java through Apache XmlBeans. The interface exposes a
 * repeating REPORT element whose entries are typed as AssetSummary, with indexed get, set, insert,
 * add and remove accessors over that sequence. The static type field links the interface to its
 * entry in the shared schema type system. Every Factory method hands that type to the context type
 * loader, so each new or parsed object is bound to ReportList, and overloads without XmlOptions
 * pass null to keep the loader's default options.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

/**
 * grouping element for several topology REPORT elements.
 * 
 */
public interface ReportList extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, during interface initialisation, by looking up the handle string in the type
     * system held by TypeSystemHolder; every Factory method below reads this field, so the handle
     * must stay in step with that type system.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle(
                    "reportlist9b1btype");
    
    /**
     * Gets array of all <code>REPORT</code> elements
     */
    AssetSummary[] getREPORTArray();
    
    /**
     * Gets ith <code>REPORT</code> element
     */
    AssetSummary getREPORTArray(int i);
    
    /**
     * Returns number of <code>REPORT</code> elements
     */
    int sizeOfREPORTArray();
    
    /**
     * sets array of <code>REPORT</code> elements
     */
    void setREPORTArray(AssetSummary[] reportArray);
    
    /**
     * Sets ith <code>REPORT</code> elements
     */
    void setREPORTArray(int i, AssetSummary report);
    
    /**
     * inserts a new <code>REPORT</code> element
     */
    AssetSummary insertNewREPORT(int i);
    
    /**
     * adds a new <code>REPORT</code> element
     */
    AssetSummary addNewREPORT();
    
    /**
     * removes the ith <code>REPORT</code> element
     */
    void removeREPORT(int i);
    
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a ReportList that belongs to no parsed document and holds no REPORT entries
         * until addNewREPORT or insertNewREPORT is called.
         */
        public static ReportList newInstance() {
          // getContextTypeLoader works through the current thread's context class loader, so the
          // schema types must be visible from that loader when this runs.
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ReportList.type, null );
        }
        
        /**
         * Same creation path as the no-argument form, but the given XmlOptions are forwarded to
         * the loader.
         */
        public static ReportList newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ReportList.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        
        public static ReportList parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException 
        {
          // Parses the whole string as one XML document and binds it to ReportList.type; malformed
          // input is reported through XmlException, not by returning null.
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ReportList.type, null );
        }
        
        /**
         * The options go straight to the loader's parse, so any parse settings they carry apply to
         * this string.
         */
        public static ReportList parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ReportList.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ReportList parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException 
        {
          // Reads and parses the file's content; I/O failures surface as IOException and XML
          // errors as XmlException, so callers must handle both.
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ReportList.type, null );
        }
        
        public static ReportList parse( java.io.File file, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ReportList.type, options );
        }
        
        /**
         * Despite the parameter name, the argument is a URL, and its content is fetched from that
         * location before it is parsed against ReportList.type.
         */
        public static ReportList parse( java.net.URL file ) throws org.apache.xmlbeans.XmlException, java.io.IOException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ReportList.type, null );
        }
        
        public static ReportList parse( java.net.URL file, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ReportList.type, options );
        }
        
        /**
         * Reads the XML as bytes from a caller-supplied stream; this method only hands the stream
         * to the loader and does nothing else with it.
         */
        public static ReportList parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ReportList.type, null );
        }
        
        public static ReportList parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ReportList.type, options );
        }
        
        /**
         * Takes already-decoded characters from the Reader instead of bytes; otherwise parsing
         * proceeds as in the other overloads.
         */
        public static ReportList parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ReportList.type, null );
        }
        
        public static ReportList parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ReportList.type, options );
        }
        
        /**
         * Binds an existing in-memory DOM node to ReportList.type; only XmlException is declared,
         * because no file, URL or stream is opened.
         */
        public static ReportList parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException 
        {
            return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ReportList.type, null );
        }
        
        public static ReportList parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ReportList.type, options );
        }
        
        /**
         * Builds the object from a stream of XML events; faults in the event stream surface as
         * XMLStreamException, and parse or binding faults as XmlException.
         */
        public static ReportList parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ReportList.type, null );
        }
        
        public static ReportList parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          return (ReportList) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ReportList.type, options );
        }
        
        /**
         * Returns a wrapped event stream that checks events against ReportList.type as they are
         * read, instead of building a ReportList object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ReportList.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ReportList.type, options );
        }
        
        /**
         * The private constructor keeps Factory from being instantiated, so it is reached only
         * through its static methods.
         */
        private Factory() { } // no instance
    }
}
