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
public interface Info extends XmlObject
{
    /**
     * Info's schema type is looked up by handle in the shared compiled type system; a mismatched
     * handle fails when the class is first loaded.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("info1297type");
    
    /**
     * A string value carrying an ID
     */
    
    public interface VALUE extends org.apache.xmlbeans.XmlString
    {
        /**
         * VALUE has its own handle, separate from Info's, because it is a distinct element type: a
         * string value that also carries an ID attribute.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("valuebe2aelemtype");
        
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
             * Only newInstance is offered for VALUE; parsed VALUE elements are reached through
             * their parent Info.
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
         * Creates an empty Info with no VALUE elements, bound to Info.type through the context
         * type loader.
         */
        public static Info newInstance() {
          return (Info) XmlBeans.getContextTypeLoader().newInstance( Info.type, null );
        }
        
        /**
         * Options tune creation; the no-argument form passes null.
         */
        public static Info newInstance(XmlOptions options) {
          return (Info) XmlBeans.getContextTypeLoader().newInstance( Info.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static Info parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the string as an Info; content that does not fit Info.type raises XmlException.
          return (Info) XmlBeans.getContextTypeLoader().parse( xmlAsString, Info.type, null );
        }
        
        public static Info parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (Info) XmlBeans.getContextTypeLoader().parse( xmlAsString, Info.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static Info parse(File file) throws XmlException, IOException {
          // Read failures raise IOException; schema mismatches raise XmlException.
          return (Info) XmlBeans.getContextTypeLoader().parse( file, Info.type, null );
        }
        
        public static Info parse(File file, XmlOptions options) throws XmlException, IOException {
          return (Info) XmlBeans.getContextTypeLoader().parse( file, Info.type, options );
        }
        
        public static Info parse(URL u) throws XmlException, IOException {
          return (Info) XmlBeans.getContextTypeLoader().parse( u, Info.type, null );
        }
        
        public static Info parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (Info) XmlBeans.getContextTypeLoader().parse( u, Info.type, options );
        }
        
        /**
         * The caller keeps ownership of the stream; this call only reads from it.
         */
        public static Info parse(InputStream is) throws XmlException, IOException {
          return (Info) XmlBeans.getContextTypeLoader().parse( is, Info.type, null );
        }
        
        public static Info parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (Info) XmlBeans.getContextTypeLoader().parse( is, Info.type, options );
        }
        
        public static Info parse(Reader r) throws XmlException, IOException {
          return (Info) XmlBeans.getContextTypeLoader().parse( r, Info.type, null );
        }
        
        public static Info parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (Info) XmlBeans.getContextTypeLoader().parse( r, Info.type, options );
        }
        
        /**
         * The DOM node's content must match Info.type.
         */
        public static Info parse(Node node) throws XmlException {
          return (Info) XmlBeans.getContextTypeLoader().parse( node, Info.type, null );
        }
        
        public static Info parse(Node node, XmlOptions options) throws XmlException {
          return (Info) XmlBeans.getContextTypeLoader().parse( node, Info.type, options );
        }
        
        /**
         * Stream failures are reported as XMLStreamException, separately from schema errors.
         */
        public static Info parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (Info) XmlBeans.getContextTypeLoader().parse( xis, Info.type, null );
        }
        
        public static Info parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (Info) XmlBeans.getContextTypeLoader().parse( xis, Info.type, options );
        }
        
        /**
         * Returns a stream that checks its events against Info.type while they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Info.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Info.type, options );
        }
        
        /**
         * The private constructor keeps the factory purely static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
