/*
 * Provides XmlBeans typed access to an XML document that carries the result of an LED control
 * request, using the schema type system held by TypeSystemHolder. The document type wraps one
 * LEDControlResult element, which holds an LED string and an Error element. Each Factory method
 * passes the matching static type field, with the caller's options or null, to the context type
 * loader and casts the instance it creates or parses back to this interface. Callers parse a
 * received document through the outer Factory, or build one with newInstance followed by
 * addNewLEDControlResult and fill in the returned element.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.asset;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

import schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * The accessors on the document reach a single child, the LEDControlResult element, which can be
 * read, replaced or created in place.
 */
public interface LEDControlResultDocument extends XmlObject
{
    /**
     * Resolved once by handle from TypeSystemHolder when the interface is initialised; the outer
     * Factory passes this document type, not the inner element type, to every loader call.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("ledcontrolresult1628doctype");

    
    /**
     * Returns the LEDControlResult child; a freshly created document has none until
     * addNewLEDControlResult or the setter supplies one.
     */
    LEDControlResultDocument.LEDControlResult getLEDControlResult();
    
    
    /**
     * Sets the document's result element from an object the caller has already built, instead of
     * creating it in place.
     */
    void setLEDControlResult(LEDControlResultDocument.LEDControlResult ledControlResult);
    
    
    /**
     * Creates an empty LEDControlResult inside this document and returns it, so the LED value or
     * ERROR child is set on the returned object.
     */
    LEDControlResultDocument.LEDControlResult addNewLEDControlResult();
    
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    { public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument newInstance() {
          // Null options leave creation to the loader's defaults; the loader is bound to the
          // current thread's context class loader, which must be able to see the schema classes.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, null ); }
      
      public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument newInstance(XmlOptions options) {
          // The caller's options shape creation of the empty document.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, options ); }
      
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the entire string as an LED control result document; malformed XML is
            // reported as XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, null ); }
      
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Options are forwarded unchanged with this document type.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
            // Reads the file and parses it; an I/O failure gives IOException and bad XML gives
            // XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, options ); }
        
        /** @param u the url from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException
            {
                // Retrieves the URL's content and parses it as this document type; if it cannot be
                // reached, IOException is thrown.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException
            {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException
            {
                // Parses bytes from the stream as XML, with default loader options.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException
            {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException
            {
                // Parses character input; the Reader has already decided the encoding.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException
            {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(Node node) throws org.apache.xmlbeans.XmlException {
                // Wraps an existing DOM node as the typed document; no input is read, hence only
                // XmlException is declared.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                // Reads events from an XmlBeans XMLInputStream; faults in the stream arrive as
                // XMLStreamException.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, null ); }
      
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument parse(XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, options ); }
          
            public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                // Returns a wrapping stream rather than a document, checking the events of xis
                // against this document type as the caller consumes them.
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, null ); }
      
            public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                // Same wrapping stream, with caller options handed to the loader.
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.type, options ); }
          
            /**
             * Private constructor, so Factory stays a holder of static methods.
             */
            private Factory() { } // No instance of this class allowed
    }
    
    /**
     * The LED control result element type.
     */
    public interface LEDControlResult extends XmlObject
    {
        /**
         * Schema type of the inner LEDControlResult element, with its own handle; the inner
         * Factory uses it to make this element without a surrounding document.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("ledcontrolresult240delemtype");
        
        /**
         * Gets the "LED" element
         */
        java.lang.String getLED();
        
        /**
         * Gets (as xml) the "LED" element
         */
        org.apache.xmlbeans.XmlString xgetLED();
        
        /**
         * Sets the "LED" element
         */
        void setLED(java.lang.String led);
        
        /**
         * Sets (as xml) the "LED" element
         */
        void xsetLED(org.apache.xmlbeans.XmlString led);
        
        /**
         * Gets the "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();
        
        /**
         * Sets the "ERROR" element
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);
        
        /**
         * Appends and returns a new empty "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Makes a standalone LEDControlResult; to put one in a document, pass it to
             * setLEDControlResult, or use addNewLEDControlResult to create it in place.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.LEDControlResult newInstance() {
                // Null options mean the loader's defaults.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.LEDControlResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.LEDControlResult.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.LEDControlResult newInstance(XmlOptions options) {
                // Same as above, but with the caller's options.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.LEDControlResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.LEDControlResultDocument.LEDControlResult.type, options ); }
            
            /**
             * Private constructor; this Factory is used only statically.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
