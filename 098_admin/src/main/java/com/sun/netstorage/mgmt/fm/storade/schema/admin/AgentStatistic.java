/*
 * Defines the XMLBeans binding for one agent statistic record. The record has eight text-valued
 * fields, and each field can be reached either as a plain Java String or as an XmlString node. A
 * Factory creates or parses instances of the bound schema type by handing the static type field to
 * the context type loader, which supplies the implementing object. AgentStatistics holds these
 * records as its repeated AGENTSTAT element, and that is how a full statistics result reaches
 * them.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

public interface AgentStatistic extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, from the compiled type system held
     * by TypeSystemHolder. Every Factory call passes it so that the loader builds or parses this
     * schema type rather than a generic XmlObject.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem
        .resolveHandle("agentstatisticd694type");

    /**
     * The get/xget/set/xset group repeats for all eight fields. get and set work on the text as a
     * Java String, while xget and xset work on the XmlString node, which keeps its schema type and
     * can be validated or copied as XML.
     */
    public String getHOST();

    public XmlString xgetHOST();

    
    public void setHOST(String host);

    public void xsetHOST(XmlString host);

    public String getDEVICE();

    public XmlString xgetDEVICE();

    public void setDEVICE(String device);

    public void xsetDEVICE(XmlString device);

    /**
     * Although the names speak of run counts, dates, durations and averages, every field is typed
     * as String. Numeric or date content therefore travels as text, and callers must parse it
     * themselves.
     */
    public String getNUMBEROFRUNS();

    public XmlString xgetNUMBEROFRUNS();

    public void setNUMBEROFRUNS(String numberofruns);

    public void xsetNUMBEROFRUNS(XmlString numberofruns);

    public String getLASTRUNDATE();

    public XmlString xgetLASTRUNDATE();

    public void setLASTRUNDATE(String lastrundate);

    public void xsetLASTRUNDATE(XmlString lastrundate);

    public String getLASTDURATION();

    public XmlString xgetLASTDURATION();

    public void setLASTDURATION(String lastduration);

    public void xsetLASTDURATION(XmlString lastduration);

    public String getMAXDURATION();

    public XmlString xgetMAXDURATION();

    public void setMAXDURATION(String maxduration);

    public void xsetMAXDURATION(XmlString maxduration);

    public String getMAXDURATIONDATE();

    public XmlString xgetMAXDURATIONDATE();

    public void setMAXDURATIONDATE(String maxdurationdate);

    public void xsetMAXDURATIONDATE(XmlString maxdurationdate);

    public String getAVERAGE();

    public XmlString xgetAVERAGE();

    public void setAVERAGE(String average);

    public void xsetAVERAGE(XmlString average);

    public static final class Factory
    {
        /**
         * Creates an empty record with default options; the fields are then filled through the
         * setters.
         */
        public static AgentStatistic newInstance() {
          // The context type loader is tied to the calling thread's context class loader, so the
          // generated implementation classes must be reachable from it.
          return (AgentStatistic) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as newInstance(), but passes the caller's XmlOptions to the loader; passing null
         * gives exactly the no-argument form.
         */
        public static AgentStatistic newInstance(XmlOptions options) {
          return (AgentStatistic) 
            XmlBeans.getContextTypeLoader().newInstance( type, options );            
        }
        
        /** @param xmlAsString the string value to parse */
        public static AgentStatistic parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // Every parse overload comes in a pair, one passing null options and one passing the
          // caller's options. The pairs differ only in the input source: String, File, URL,
          // InputStream, Reader, DOM Node or XMLInputStream. An XmlException signals input that
          // cannot be parsed as this type.
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static AgentStatistic parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static AgentStatistic parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The File, URL, InputStream and Reader forms add IOException for failures while reading
          // the source.
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static AgentStatistic parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        public static AgentStatistic parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static AgentStatistic parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static AgentStatistic parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static AgentStatistic parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static AgentStatistic parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static AgentStatistic parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * A DOM Node is already in memory, so only XmlException is declared here.
         */
        public static AgentStatistic parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static AgentStatistic parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Takes the XMLBeans streaming input type, which adds XMLStreamException for stream-level
         * errors.
         */
        public static AgentStatistic parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static AgentStatistic parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (AgentStatistic) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Builds no record; it returns a stream over the given one that validates events against
          // this record's schema type as they are read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );            
        }
        
        
        private Factory() { } // No instance of this class allowed
        
    }
}
