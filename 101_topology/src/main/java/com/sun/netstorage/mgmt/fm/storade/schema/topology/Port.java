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
public interface Port extends XmlObject
{
    /**
     * Port's schema type is looked up by handle; the handle must match the compiled type system,
     * or loading Port fails.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("port466atype");
    
    /**
     * A string value carrying an ID
     */
    
    public interface VALUE extends org.apache.xmlbeans.XmlString
    {
        /**
         * Port's VALUE has its own handle, distinct from Info's VALUE, even though both are
         * strings carrying an ID attribute; the two types are not interchangeable.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("valuef1fdelemtype");
        
        /**
         * Gets the "ID" attribute
         */
        java.lang.String getID();
        
        /**
         * Gets (as xml) the "ID" attribute
         */
        org.apache.xmlbeans.XmlString xgetID();
        
        /**
         * Sets the "ID" attribute
         */
        void setID(java.lang.String id);
        
        /**
         * Sets (as xml) the "ID" attribute
         */
        void xsetID(org.apache.xmlbeans.XmlString id);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Only creation is offered here; VALUE elements inside a document are reached through
             * the parent Port.
             */
            public static VALUE newInstance() {
              return (VALUE) XmlBeans.getContextTypeLoader().newInstance( VALUE.type, null );
            }
            
            public static VALUE newInstance(XmlOptions options) {
              return (VALUE) XmlBeans.getContextTypeLoader().newInstance( VALUE.type, options );
            }
            
            /**
             * The private constructor keeps the factory purely static.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * Gets array of all "VALUE" elements
     */
    VALUE[] getVALUEArray();
    
    /**
     * Gets ith "VALUE" element
     */
    VALUE getVALUEArray(int i);
    
    /**
     * Returns number of "VALUE" element
     */
    int sizeOfVALUEArray();
    
    /**
     * Sets array of all "VALUE" element
     */
    void setVALUEArray(VALUE[] valueArray);
    
    /**
     * Sets ith "VALUE" element
     */
    void setVALUEArray(int i, VALUE value);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
     */
    VALUE insertNewVALUE(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "VALUE" element
     */
    VALUE addNewVALUE();
    
    /**
     * Removes the ith "VALUE" element
     */
    void removeVALUE(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty Port with no VALUE elements, bound to Port.type through the context
         * type loader.
         */
        public static Port newInstance() {
          return (Port) XmlBeans.getContextTypeLoader().newInstance( Port.type, null );
        }
        
        /**
         * Options tune creation; the no-argument form passes null.
         */
        public static Port newInstance(XmlOptions options) {
          return (Port) XmlBeans.getContextTypeLoader().newInstance( Port.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static Port parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the string as a Port; content that does not match Port.type raises
          // XmlException.
          return (Port) XmlBeans.getContextTypeLoader().parse( xmlAsString, Port.type, null );
        }
        
        public static Port parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (Port) XmlBeans.getContextTypeLoader().parse( xmlAsString, Port.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static Port parse(File file) throws XmlException, IOException {
          // Read failures raise IOException; schema mismatches raise XmlException.
          return (Port) XmlBeans.getContextTypeLoader().parse( file, Port.type, null );
        }
        
        public static Port parse(File file, XmlOptions options) throws XmlException, IOException {
          return (Port) XmlBeans.getContextTypeLoader().parse( file, Port.type, options );
        }
        
        public static Port parse(URL u) throws XmlException, IOException {
          return (Port) XmlBeans.getContextTypeLoader().parse( u, Port.type, null );
        }
        
        public static Port parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (Port) XmlBeans.getContextTypeLoader().parse( u, Port.type, options );
        }
        
        /**
         * The caller keeps ownership of the stream; this call only reads from it.
         */
        public static Port parse(InputStream is) throws XmlException, IOException {
          return (Port) XmlBeans.getContextTypeLoader().parse( is, Port.type, null );
        }
        
        public static Port parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (Port) XmlBeans.getContextTypeLoader().parse( is, Port.type, options );
        }
        
        public static Port parse(Reader r) throws XmlException, IOException {
          return (Port) XmlBeans.getContextTypeLoader().parse( r, Port.type, null );
        }
        
        public static Port parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (Port) XmlBeans.getContextTypeLoader().parse( r, Port.type, options );
        }
        
        /**
         * The DOM node's content must match Port.type.
         */
        public static Port parse(Node node) throws XmlException {
          return (Port) XmlBeans.getContextTypeLoader().parse( node, Port.type, null );
        }
        
        public static Port parse(Node node, XmlOptions options) throws XmlException {
          return (Port) XmlBeans.getContextTypeLoader().parse( node, Port.type, options );
        }
        
        /**
         * Stream failures are reported as XMLStreamException, separately from schema errors.
         */
        public static Port parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (Port) XmlBeans.getContextTypeLoader().parse( xis, Port.type, null );
        }
        
        public static Port parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (Port) XmlBeans.getContextTypeLoader().parse( xis, Port.type, options );
        }
        
        /**
         * Returns a stream that checks its events against Port.type while they are read, without
         * building an object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Port.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Port.type, options );
        }
        
        /**
         * The private constructor keeps the factory purely static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
