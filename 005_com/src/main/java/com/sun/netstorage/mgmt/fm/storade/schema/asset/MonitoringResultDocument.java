/*
 * Provides XmlBeans typed access to an XML document that carries a monitoring result, drawn from
 * the schema type system in TypeSystemHolder. The document wraps one monitoringResult element, and
 * that element's only accessors reach a Devices element. Every Factory method passes the matching
 * static type field and the caller's options, or null, to the context type loader, then casts the
 * created or parsed instance back to the typed interface. A caller parses received XML through the
 * outer Factory, or builds a document with newInstance, then addNewMonitoringResult, then
 * addNewDEVICES on the returned element.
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
 * Document-level type; reading, replacing or creating its single monitoringResult child is all its
 * accessors offer.
 */
public interface MonitoringResultDocument extends XmlObject
{
    /**
     * Resolved by handle from TypeSystemHolder once, when the interface is initialised; every
     * outer Factory call hands this document type to the loader, so results are always whole
     * documents and never bare elements.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("monitoringresultf8fedoctype");
    
    /**
     * Gets the "monitoringResult" element
     */
    MonitoringResultDocument.MonitoringResult getMonitoringResult();
    
    /**
     * Sets the "monitoringResult" element
     */
    void setMonitoringResult(MonitoringResultDocument.MonitoringResult monitoringResult);
    
    /**
     * Appends and returns a new empty "monitoringResult" element
     */
    MonitoringResultDocument.MonitoringResult addNewMonitoringResult();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with no monitoringResult child yet; add one with
         * addNewMonitoringResult before reaching the DEVICES data.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument newInstance() {
            // Null options leave the loader on its defaults; the loader uses the current thread's
            // context class loader, which must see the schema classes.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument newInstance(XmlOptions options) {
            // Caller options decide how the empty document is created.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as a monitoring result document; malformed XML raises
            // XmlException instead of returning null.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Options are forwarded as given, together with this document type.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
            // Reads and parses the file; IOException marks a read failure and XmlException marks
            // bad XML.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, options ); }
        
        /** @param u the url from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException
            {
                // Loads the content behind the URL and parses it; an unreachable URL results in
                // IOException.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException
            {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException
            {
                // Parses XML bytes from the stream with default options.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException
            {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException
            {
                // Parses XML characters; the Reader has already settled the encoding.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException
            {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(Node node) throws org.apache.xmlbeans.XmlException {
                // Turns an existing DOM node into the typed document; nothing is read, so only
                // XmlException can be thrown.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                // Consumes events from an XmlBeans XMLInputStream; problems in the stream itself
                // come as XMLStreamException.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, null ); }
      
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument parse(XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, options ); }
          
            public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                // Creates no document: the returned stream wraps xis and checks its events against
                // this document type as they are read.
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, null ); }
      
            public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                // Same validating wrapper, with caller options handed to the loader.
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.type, options ); }
          
            /**
             * Private constructor, so Factory serves only through static methods.
             */
            private Factory() { } // No instance of this class allowed
    }
    
    /**
     * The monitoring result element type.
     */
    public interface MonitoringResult extends XmlObject
    {
        /**
         * Schema type of the inner monitoringResult element, with its own handle; the inner
         * Factory uses it to build this element apart from any document.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("monitoringresult184delemtype");
        
        /**
         * Gets the "DEVICES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Devices getDEVICES();
        
        /**
         * Sets the "DEVICES" element
         */
        void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.Devices devices);
        
        /**
         * Appends and returns a new empty "DEVICES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Devices addNewDEVICES();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a monitoringResult element with no document around it; to attach one, pass
             * it to setMonitoringResult, or create it in place with addNewMonitoringResult.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.MonitoringResult newInstance() {
                // Null options mean the loader's defaults.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.MonitoringResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.MonitoringResult.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.MonitoringResult newInstance(XmlOptions options) {
                // Same as above, using the caller's options.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.MonitoringResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.MonitoringResultDocument.MonitoringResult.type, options ); }
            
            /**
             * Private constructor; this Factory is used only statically.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
