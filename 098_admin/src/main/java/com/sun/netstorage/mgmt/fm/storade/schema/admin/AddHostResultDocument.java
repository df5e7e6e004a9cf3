/*
 * Gives typed access to an AddHostResult XML document, whose root holds one AddHostResult element
 * containing an ERROR element and an ADDHOST string element. The document type and the nested
 * element type are each fixed by a static constant resolved from the shared TypeSystemHolder.
 * Every factory method forwards the right constant to the XmlBeans context type loader, so the
 * objects it returns are bound to that schema type. A caller builds a reply with
 * Factory.newInstance and addNewAddHostResult, or reads one through a Factory.parse overload, and
 * then works with ERROR and ADDHOST on the nested element.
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
 * Document root view: the one top-level AddHostResult element is read, replaced or appended here,
 * and everything else hangs below it.
 */
public interface AddHostResultDocument extends XmlObject
{
    /**
     * Resolved from the shared type system when the interface is first initialized. Each document
     * factory call passes it so the loader builds, or expects at the root, this document type.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("addhostresultff6ddoctype");
    
    /**
     * Gets the "AddHostResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.AddHostResult getAddHostResult();
    
    /**
     * Sets the "AddHostResult" element
     */
    void setAddHostResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.AddHostResult addHostResult);
    
    /**
     * Appends and returns a new empty "AddHostResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.AddHostResult addNewAddHostResult();
    
    /**
     * An XML AddHostResult.
     *
     * This is a complex type.
     */
    public interface AddHostResult extends XmlObject
    {
        /**
         * Schema type of the AddHostResult element alone, used by the nested Factory to create the
         * element without a wrapping document.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("addhostresult492felemtype");
        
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
         * Gets the "ADDHOST" element
         */
        java.lang.String getADDHOST();
        
        /**
         * Gets (as xml) the "ADDHOST" element
         */
        org.apache.xmlbeans.XmlString xgetADDHOST();
        
        /**
         * Sets the "ADDHOST" element
         */
        void setADDHOST(java.lang.String addhost);
        
        /**
         * Sets (as xml) the "ADDHOST" element
         */
        void xsetADDHOST(org.apache.xmlbeans.XmlString addhost);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone AddHostResult fragment on loader defaults, with null options,
             * and casts the loader's XmlObject to this interface.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.AddHostResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.AddHostResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.AddHostResult.type, null );
            }
            
            /**
             * Same as the default form, with the caller's XmlOptions passed through.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.AddHostResult newInstance(XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.AddHostResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.AddHostResult.type, options );
            }
            
            /**
             * Reached only through static calls on AddHostResult.Factory.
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
         * Produces an empty document of this type with no root element. Call addNewAddHostResult
         * before setting ERROR or ADDHOST, since both belong to that element.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, null );
        }
        
        /**
         * Options form of newInstance. The type constant still decides the schema type.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, options );
        }
        
        /**
         * Parses XML text and binds it to the document type. Text that is malformed, or that the
         * loader cannot match to this type, raises XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.lang.String xmlAsString) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, null );
        }
        
        /**
         * String parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, options );
        }
        
        /**
         * Reads the whole file and parses it. I/O failures are thrown as IOException, and parse or
         * type problems are thrown as XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.io.File file) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, null );
        }
        
        /**
         * File parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, options );
        }
        
        /**
         * Loads the content behind the URL and parses it, so trouble opening or reading the
         * resource shows up as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, null );
        }
        
        /**
         * URL parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, options );
        }
        
        /**
         * Parses a byte stream and lets the parser handle character decoding, unlike the Reader
         * overload.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, null );
        }
        
        /**
         * Byte-stream parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, options );
        }
        
        /**
         * Parses characters that a Reader has already decoded.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, null );
        }
        
        /**
         * Reader parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, options );
        }
        
        /**
         * Binds an existing DOM node rather than reading a source. That is why only XmlException
         * is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(org.w3c.dom.Node node) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, null );
        }
        
        /**
         * DOM parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, options );
        }
        
        /**
         * Parses from an XmlBeans XMLInputStream. Failures reading that stream are raised as
         * XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, null );
        }
        
        /**
         * Event-stream parse with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, options );
        }
        
        /**
         * Builds no document. It returns a wrapper whose events are checked against this document
         * type as the caller reads through it, so content that is never read is never checked.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, null );
        }
        
        /**
         * Validating wrapper with caller options.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.AddHostResultDocument.type, options );
        }
        
        /**
         * Static access only, like the nested element factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
