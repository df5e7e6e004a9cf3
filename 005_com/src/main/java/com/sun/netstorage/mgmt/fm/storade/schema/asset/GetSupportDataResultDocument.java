/*
 * Provides XmlBeans typed access to an XML document that carries a get-support-data result, within
 * one schema type system held by TypeSystemHolder. The outer document type holds one result
 * element. The nested GetSupportDataResult type holds a support data string and an Error element.
 * Each Factory method hands the matching static type field, with the caller's options or null, to
 * the context type loader, then casts what it builds or parses back to the typed interface. A
 * caller either parses incoming XML through the outer Factory, or builds a document with
 * newInstance, calls addNewGetSupportDataResult and fills in the returned element.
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
 * At document level the accessors reach only one child, the result element, which can be read,
 * replaced or created in place.
 */
public interface GetSupportDataResultDocument extends XmlObject
{
    /**
     * Looked up once by its handle in TypeSystemHolder when this interface is initialised; every
     * outer Factory method passes it to the loader, so parsing and creation are tied to this
     * document type and not to the inner element type.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("getsupportdataresultaef9doctype");

    
    /**
     * Returns the document's result element; a document made by Factory.newInstance starts without
     * one, so call addNewGetSupportDataResult or the setter before filling it in.
     */
    GetSupportDataResultDocument.GetSupportDataResult getGetSupportDataResult();
    
    
    /**
     * Sets the document's result element from a value the caller already holds, as the alternative
     * to building it in place with addNewGetSupportDataResult.
     */
    void setGetSupportDataResult(GetSupportDataResultDocument.GetSupportDataResult getSupportDataResult);
    
    
    /**
     * Creates an empty result element inside this document and returns it, so the caller sets the
     * support data string or adds an ERROR child on the returned object.
     */
    GetSupportDataResultDocument.GetSupportDataResult addNewGetSupportDataResult();
    
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    { public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument newInstance() {
          // Null options make the loader use its defaults; the loader comes from the current
          // thread's context class loader, so the schema classes must be visible to that class
          // loader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, null ); }
      
      public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument newInstance(XmlOptions options) {
          // Same as the form above, except that the caller's options steer how the empty document
          // is created.
          return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, options ); }
      
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as a document of this type; malformed XML ends in
            // XmlException instead of a null result.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, null ); }
      
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // The caller's options go to the loader unchanged, together with this document type.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
            // Reads and parses the file; a read failure surfaces as IOException and bad XML as
            // XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, options ); }
        
        /** @param u the url from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException
            {
                // Fetches the content at the URL and parses it as this document type; failing to
                // reach it gives IOException.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException
            {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException
            {
                // Parses XML read as bytes from the stream, with the loader's default options.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException
            {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException
            {
                // Same as the byte stream form, but the XML arrives as characters, so the Reader
                // already fixes its encoding.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException
            {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(Node node) throws org.apache.xmlbeans.XmlException {
                // Builds the typed document from an existing DOM node; nothing has to be read, so
                // only XmlException is declared.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, options ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                // Pulls events from an XmlBeans XMLInputStream; errors in the stream itself arrive
                // as XMLStreamException, separate from parse errors.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, null ); }
      
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument parse(XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, options ); }
          
            public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                // Builds no document: it returns a stream that wraps xis and checks its events
                // against this document type while the caller reads from it.
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, null ); }
      
            public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
                // Same check as above, with the caller's options passed to the loader.
                return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.type, options ); }
          
            /**
             * Private constructor, so Factory is only used through its static methods.
             */
            private Factory() { } // No instance of this class allowed
    }
    
    /**
     * The support data result element type.
     */
    public interface GetSupportDataResult extends XmlObject
    {
        /**
         * Schema type of the inner result element, resolved by its own handle; its Factory uses it
         * to create a result element standing alone, outside any document.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("getsupportdataresult5dedelemtype");
        
        /**
         * Gets the support data element
         */
        java.lang.String getGETSUPPORTDATA();
        
        /**
         * Gets (as xml) the support data element
         */
        org.apache.xmlbeans.XmlString xgetGETSUPPORTDATA();
        
        /**
         * Sets the support data element
         */
        void setGETSUPPORTDATA(java.lang.String getSupportData);
        
        /**
         * Sets (as xml) the support data element
         */
        void xsetGETSUPPORTDATA(org.apache.xmlbeans.XmlString getSupportData);
        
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
             * Creates a result element with no enclosing document; to place one in a document,
             * pass it to setGetSupportDataResult or use addNewGetSupportDataResult instead.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.GetSupportDataResult newInstance() {
                // Null options mean the loader's defaults.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.GetSupportDataResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.GetSupportDataResult.type, null ); }
            
            public static com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.GetSupportDataResult newInstance(XmlOptions options) {
                // Same as above, with the caller's options.
                return (com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.GetSupportDataResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.asset.GetSupportDataResultDocument.GetSupportDataResult.type, options ); }
            
            /**
             * Private constructor, so this Factory too is only used statically.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
