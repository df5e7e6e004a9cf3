/*
 * Gives typed access to an ActivateHostResult XML document, whose root holds one
 * ActivateHostResult element carrying an ERROR element and an ACTIVATEHOST string element. Each
 * interface pins its schema type in a static constant looked up in the shared TypeSystemHolder.
 * Every factory method hands that constant to the XmlBeans context type loader, so what it creates
 * or parses comes back bound to the expected schema type. A caller either builds a document with
 * Factory.newInstance and then addNewActivateHostResult, or reads one with a Factory.parse
 * overload, and then reads or writes the children of the nested element.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Root view of the document: its one top-level element is reached through the get, set and addNew
 * methods for ActivateHostResult, and all other content sits below that element.
 */
public interface ActivateHostResultDocument extends XmlObject
{
    /**
     * Resolved from the shared type system when the interface is first initialized. Every
     * document-level factory method below passes this constant, so the loader knows which schema
     * type to build or to expect at the root.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("activatehostresult2191doctype");
    
    /**
     * Gets the "ActivateHostResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.ActivateHostResult getActivateHostResult();
    
    /**
     * Sets the "ActivateHostResult" element
     */
    void setActivateHostResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.ActivateHostResult activateHostResult);
    
    /**
     * Appends and returns a new empty "ActivateHostResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.ActivateHostResult addNewActivateHostResult();
    
    /**
     * An XML ActivateHostResult.
     *
     * This is a complex type.
     */
    public interface ActivateHostResult extends XmlObject
    {
        /**
         * Schema type of the nested element on its own, distinct from the document type above. The
         * nested Factory passes it so a fragment can be built without a surrounding document.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("activatehostresult1a2delemtype");
        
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
         * Gets the "ACTIVATEHOST" element
         */
        java.lang.String getACTIVATEHOST();
        
        /**
         * Gets (as xml) the "ACTIVATEHOST" element
         */
        org.apache.xmlbeans.XmlString xgetACTIVATEHOST();
        
        /**
         * Sets the "ACTIVATEHOST" element
         */
        void setACTIVATEHOST(java.lang.String activatehost);
        
        /**
         * Sets (as xml) the "ACTIVATEHOST" element
         */
        void xsetACTIVATEHOST(org.apache.xmlbeans.XmlString activatehost);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds a free-standing ActivateHostResult fragment that is not attached to any
             * document. Null options leave the loader on its defaults. The loader returns a plain
             * XmlObject, which is cast to this interface.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.ActivateHostResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.ActivateHostResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.ActivateHostResult.type, null );
            }
            
            /**
             * Same as the no-argument form, but the caller's XmlOptions go to the loader
             * unchanged.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.ActivateHostResult newInstance(XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.ActivateHostResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.ActivateHostResult.type, options );
            }
            
            /**
             * All members are static, so callers reach them as
             * ActivateHostResult.Factory.newInstance and never through an object.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type with no root element yet. Call
         * addNewActivateHostResult before setting ERROR or ACTIVATEHOST, because both live on that
         * nested element.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, null );
        }
        
        /**
         * Options variant of newInstance. The type constant still fixes the schema type, whatever
         * the options hold.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, options );
        }
        
        /**
         * Parses XML held in a string and binds the result to the document type. Malformed text,
         * or a root the loader cannot match to this type, is reported as XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.lang.String xmlAsString) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, null );
        }
        
        /**
         * String parse with caller options, handed to the loader as given.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, options );
        }
        
        /**
         * Reads and parses the whole file. Failures while reading surface as IOException, kept
         * apart from XmlException for content that does not parse or match.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.io.File file) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, null );
        }
        
        /**
         * File parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, options );
        }
        
        /**
         * Opens the URL and parses what it returns, so a failed connection or read arrives as
         * IOException before any XML checking.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, null );
        }
        
        /**
         * URL parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, options );
        }
        
        /**
         * Parses from a byte stream and leaves character decoding to the parser, unlike the Reader
         * overload.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, null );
        }
        
        /**
         * Byte-stream parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, options );
        }
        
        /**
         * Parses from a Reader, for text that is already decoded into characters.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, null );
        }
        
        /**
         * Reader parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, options );
        }
        
        /**
         * Binds an existing DOM node instead of reading text, for XML already held as a DOM tree.
         * Only XmlException is declared, since no I/O is involved.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(org.w3c.dom.Node node) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, null );
        }
        
        /**
         * DOM parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, options );
        }
        
        /**
         * Parses from an XmlBeans XMLInputStream. Errors while pulling events from that stream are
         * thrown as XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, null );
        }
        
        /**
         * Event-stream parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, options );
        }
        
        /**
         * Builds no document. It wraps the given stream so that events read through the returned
         * stream are checked against this document type, and the caller must consume the wrapper
         * to drive that check.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, null );
        }
        
        /**
         * Validating wrapper with caller options passed to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.ActivateHostResultDocument.type, options );
        }
        
        /**
         * Static access only, matching the nested element's factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
