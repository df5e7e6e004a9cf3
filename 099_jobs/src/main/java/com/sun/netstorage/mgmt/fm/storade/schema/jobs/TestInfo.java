/*
 * Binds the TESTINFO complex type to Java through XMLBeans and exposes its repeated VALUE children
 * as Value objects. Callers can read those children as an array, read or replace one by index,
 * count them, insert, append and remove. The static type field resolves this schema type from the
 * generated type system. Every Factory method hands that same SchemaType to the context type
 * loader, so new or parsed objects are typed as TESTINFO. Each overload without XmlOptions passes
 * null, and its twin forwards the caller's options unchanged.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;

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

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML TESTINFO(@).
 *
 * This is a complex type.
 */
public interface TestInfo extends XmlObject
{
    /**
     * Assigned when the interface is first initialized, which a Factory call triggers by reading
     * type, so the first use pays for the handle lookup in TypeSystemHolder. The cast narrows the
     * lookup result to SchemaType.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("testinfo79e9type");
    
    /**
     * Gets array of all "VALUE" elements
     */
    public Value[] getVALUEArray();
    
    /**
     * Gets ith "VALUE" element
     */
    public Value getVALUEArray(int i);
    
    /**
     * Returns number of "VALUE" element
     */
    public int sizeOfVALUEArray();
    
    /**
     * Sets array of all "VALUE" element
     */
    public void setVALUEArray(Value[] vALUEArray);
    
    /**
     * Sets ith "VALUE" element
     */
    public void setVALUEArray(int i, Value vALUE);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
     */
    public Value insertNewVALUE(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "VALUE" element
     */
    public Value addNewVALUE();
    
    /**
     * Removes the ith "VALUE" element
     */
    public void removeVALUE(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * The loader comes from the current thread's context class loader, so the loader in effect
         * at call time decides where the type is found. The cast throws ClassCastException if the
         * object returned does not implement TestInfo.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Passing null here behaves exactly like newInstance(), since that overload forwards null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(java.lang.String xmlAsString) throws XmlException {
          // Errors in the XML text surface as XmlException, the only checked exception this
          // overload declares.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(File file) throws XmlException, IOException {
          // Reading problems with the file surface as IOException, kept apart from XML errors
          // reported as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(File file, XmlOptions options) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Both fetching the URL content and parsing happen inside this call, so either step can
         * fail here.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(URL u) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Takes raw bytes, so the parser works out the character encoding from the XML itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(InputStream is) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Takes already decoded characters, so the encoding declaration in the XML prolog does not
         * choose the charset.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(Reader r) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Reuses XML already held as a W3C DOM node; no I/O happens, which is why only
         * XmlException is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(Node node) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(Node node, XmlOptions options) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Consumes XMLBeans stream events; failures in the stream itself arrive as
         * XMLStreamException, not IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.TestInfo) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Returns a wrapped event stream that checks events against TESTINFO as they are read,
         * rather than building an object, so no cast is applied.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * Keeps Factory a static-only holder, because every entry point is static and works from
         * type.
         */
        private Factory() { } // No instance of this class allowed
    }
}
