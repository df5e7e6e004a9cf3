/*
 * Defines the typed XMLBeans view of the EventTypes type, an ordered list of VALUE elements whose
 * methods get, count, set, insert, append and remove entries by position. Positions are 0-based:
 * on a list of two entries, insertNewVALUE(0) puts a new empty entry first and moves the old first
 * entry to index 1, leaving a size of 3. The static SchemaType is resolved from the shared
 * TypeSystemHolder when the interface is first initialized. The Factory methods pass it, with
 * optional XmlOptions, to the thread's context type loader to create an empty instance, parse one
 * from a source, or wrap an XMLInputStream for validation.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML type holding a list of event type "VALUE" elements.
 *
 * This is a complex type.
 */
public interface EventTypes extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved through this handle in the shared holder on first use of EventTypes; every factory
     * passes it to the loader, so this one field decides that the results are EventTypes.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("eventtypes3d48type");
    
    /**
     * Gets array of all "VALUE" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.Value[] getVALUEArray();
    
    /**
     * Gets ith "VALUE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.Value getVALUEArray(int i);
    
    /**
     * Returns number of "VALUE" element
     */
    int sizeOfVALUEArray();
    
    /**
     * Sets array of all "VALUE" element
     */
    void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] valueArray);
    
    /**
     * Sets ith "VALUE" element
     */
    void setVALUEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.Value value);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.Value insertNewVALUE(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "VALUE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.Value addNewVALUE();
    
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
         * Returns an empty EventTypes list from the context type loader with default (null)
         * options; sizeOfVALUEArray() starts at 0.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as above but the caller's XmlOptions reach the loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes newInstance( XmlOptions options ) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /**
         * Parses a string of XML as EventTypes; with no external input to read, XmlException is
         * the only checked exception.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * String form taking the caller's options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }

        /**
         * Reads the file before parsing, so besides XmlException it can throw IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File form taking the caller's options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.io.File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Opens the URL and parses what it returns; I/O problems there raise IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * URL form taking the caller's options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Parses a byte stream, leaving the decoding of the bytes to the loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Byte-stream form taking the caller's options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Parses characters the reader has already decoded.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Reader form taking the caller's options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Produces an EventTypes from a DOM node rather than serialized text, so no IOException is
         * declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM form taking the caller's options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( org.w3c.dom.Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Parses from an XMLBeans XMLInputStream; failures of the stream appear as
         * XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /**
         * XMLInputStream form taking the caller's options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventTypes) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Gives back a stream that validates the events of the given one against EventTypes while
         * they are read, without building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /**
         * Validating form taking the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
