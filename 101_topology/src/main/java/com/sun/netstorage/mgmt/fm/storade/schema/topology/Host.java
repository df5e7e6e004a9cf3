package com.sun.netstorage.mgmt.fm.storade.schema.topology;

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

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML object.
 *
 * This is a complex type.
 */
public interface Host extends XmlObject
{
    /**
     * The handle string must match an entry in the compiled type system held by TypeSystemHolder;
     * if the schema is recompiled and the handle changes, this lookup fails when the interface is
     * first loaded.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("hosta391type");
    
    /**
     * Gets the info
     */
    Info getInfo();
    
    /**
     * Sets the info
     */
    void setInfo(Info info);
    
    /**
     * Appends and returns a new empty info
     */
    Info addNewInfo();
    
    /**
     * Gets the port
     */
    Port getPort();
    
    /**
     * Sets the port
     */
    void setPort(Port port);
    
    /**
     * Appends and returns a new empty port
     */
    Port addNewPort();
    
    /**
     * Gets the port info
     */
    PortInfo getPortInfo();
    
    /**
     * Sets the port info
     */
    void setPortInfo(PortInfo portInfo);
    
    /**
     * Appends and returns a new empty port info
     */
    PortInfo addNewPortInfo();
    
    /**
     * Gets the ID
     */
    java.lang.String getID();
    
    /**
     * Gets (as xml) the ID
     */
    org.apache.xmlbeans.XmlString xgetID();
    
    /**
     * True if the ID is set
     */
    boolean isSetID();
    
    /**
     * Sets the ID
     */
    void setID(java.lang.String id);
    
    /**
     * Sets (as xml) the ID
     */
    void xsetID(org.apache.xmlbeans.XmlString id);
    
    /**
     * Unsets the ID
     */
    void unsetID();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty Host bound to Host.type through the context type loader, so the
         * thread's context class loader must be able to see the compiled schema.
         */
        public static Host newInstance() {
          return (Host) XmlBeans.getContextTypeLoader().newInstance( Host.type, null );
        }
        
        /**
         * Same as the no-argument form, but the given options control creation; a null options
         * value is what the no-argument form passes.
         */
        public static Host newInstance(XmlOptions options) {
          return (Host) XmlBeans.getContextTypeLoader().newInstance( Host.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static Host parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as a Host document; input that does not fit Host.type raises
          // XmlException rather than returning a different type.
          return (Host) XmlBeans.getContextTypeLoader().parse( xmlAsString, Host.type, null );
        }
        
        public static Host parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (Host) XmlBeans.getContextTypeLoader().parse( xmlAsString, Host.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static Host parse(File file) throws XmlException, IOException {
          // The file is read and parsed in one call; read failures surface as IOException and
          // content errors as XmlException.
          return (Host) XmlBeans.getContextTypeLoader().parse( file, Host.type, null );
        }
        
        public static Host parse(File file, XmlOptions options) throws XmlException, IOException {
          return (Host) XmlBeans.getContextTypeLoader().parse( file, Host.type, options );
        }
        
        /**
         * The document is fetched from the URL before parsing, so network or access failures
         * appear as IOException.
         */
        public static Host parse(URL u) throws XmlException, IOException {
          return (Host) XmlBeans.getContextTypeLoader().parse( u, Host.type, null );
        }
        
        public static Host parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (Host) XmlBeans.getContextTypeLoader().parse( u, Host.type, options );
        }
        
        /**
         * The caller keeps ownership of the stream; this call only reads from it.
         */
        public static Host parse(InputStream is) throws XmlException, IOException {
          return (Host) XmlBeans.getContextTypeLoader().parse( is, Host.type, null );
        }
        
        public static Host parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (Host) XmlBeans.getContextTypeLoader().parse( is, Host.type, options );
        }
        
        public static Host parse(Reader r) throws XmlException, IOException {
          return (Host) XmlBeans.getContextTypeLoader().parse( r, Host.type, null );
        }
        
        public static Host parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (Host) XmlBeans.getContextTypeLoader().parse( r, Host.type, options );
        }
        
        /**
         * Parses an existing DOM node as a Host, so the node's content must match Host.type.
         */
        public static Host parse(Node node) throws XmlException {
          return (Host) XmlBeans.getContextTypeLoader().parse( node, Host.type, null );
        }
        
        public static Host parse(Node node, XmlOptions options) throws XmlException {
          return (Host) XmlBeans.getContextTypeLoader().parse( node, Host.type, options );
        }
        
        /**
         * Reads from a WebLogic XML stream; stream-level failures are reported as
         * XMLStreamException, separately from schema errors.
         */
        public static Host parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (Host) XmlBeans.getContextTypeLoader().parse( xis, Host.type, null );
        }
        
        public static Host parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (Host) XmlBeans.getContextTypeLoader().parse( xis, Host.type, options );
        }
        
        /**
         * Wraps the stream so that events are checked against Host.type as they are read, instead
         * of building a Host object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Host.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Host.type, options );
        }
        
        /**
         * The private constructor keeps the factory purely static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
