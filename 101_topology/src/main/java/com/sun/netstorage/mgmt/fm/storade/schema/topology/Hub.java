/*
 * Declares the XMLBeans binding for a hub element, with an info child, a port child and an ID
 * string that can be read as text or as an XmlString, tested, set and unset. Every Factory method
 * hands its work to the context type loader together with Hub.type, so created or parsed objects
 * are bound to the schema type resolved from the shared generated type system. The cast to Hub in
 * each method relies on the loader returning an object of that type.
 */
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
public interface Hub extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by looking up a handle in the generated
     * TypeSystemHolder; every Factory method below passes this same value to the loader.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("hub05ectype");
    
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
         * Passes null options, so the loader uses its defaults; the result is a new, empty Hub
         * with no children set.
         */
        public static Hub newInstance() {
          return (Hub) XmlBeans.getContextTypeLoader().newInstance( Hub.type, null );
        }
        
        /**
         * Each overload that takes XmlOptions forwards them unchanged to the loader, while its
         * one-argument twin passes null instead.
         */
        public static Hub newInstance(XmlOptions options) {
          return (Hub) XmlBeans.getContextTypeLoader().newInstance( Hub.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static Hub parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as a Hub; malformed XML or content the loader cannot accept
          // for Hub.type surfaces as XmlException.
          return (Hub) XmlBeans.getContextTypeLoader().parse( xmlAsString, Hub.type, null );
        }
        
        public static Hub parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( xmlAsString, Hub.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static Hub parse(File file) throws XmlException, IOException {
          // Same parse path as the string form, but the loader reads the file itself, so read
          // failures arrive as IOException alongside XmlException.
          return (Hub) XmlBeans.getContextTypeLoader().parse( file, Hub.type, null );
        }
        
        public static Hub parse(File file, XmlOptions options) throws XmlException, IOException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( file, Hub.type, options );
        }
        
        /**
         * The loader opens and reads the URL, so fetch failures surface as IOException.
         */
        public static Hub parse(URL u) throws XmlException, IOException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( u, Hub.type, null );
        }
        
        public static Hub parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( u, Hub.type, options );
        }
        
        /**
         * Reads the document from the caller's stream through the same loader path.
         */
        public static Hub parse(InputStream is) throws XmlException, IOException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( is, Hub.type, null );
        }
        
        public static Hub parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( is, Hub.type, options );
        }
        
        /**
         * Character-based counterpart of the InputStream overload.
         */
        public static Hub parse(Reader r) throws XmlException, IOException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( r, Hub.type, null );
        }
        
        public static Hub parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( r, Hub.type, options );
        }
        
        /**
         * Builds the Hub from an existing DOM node instead of raw text, so only XmlException is
         * declared.
         */
        public static Hub parse(Node node) throws XmlException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( node, Hub.type, null );
        }
        
        public static Hub parse(Node node, XmlOptions options) throws XmlException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( node, Hub.type, options );
        }
        
        /**
         * Consumes events from an XMLBeans XMLInputStream; stream errors surface as
         * XMLStreamException.
         */
        public static Hub parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( xis, Hub.type, null );
        }
        
        public static Hub parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (Hub) XmlBeans.getContextTypeLoader().parse( xis, Hub.type, options );
        }
        
        /**
         * Returns a stream that checks the events of xis against Hub.type as they are read,
         * instead of building a Hub object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Hub.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Hub.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
