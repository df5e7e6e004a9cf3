/*
 * Gives Java access, via Apache XmlBeans, to an XML document whose single root element is
 * updateAppResult. That root carries an ERROR child of the common Error schema type and an
 * UPDATEAPP text child, exposed both as a Java String and as a typed XmlString. Documents come
 * from the outer Factory's parse and newInstance methods. The root is reached with
 * getUpdateAppResult or created with addNewUpdateAppResult. All factory methods delegate to the
 * context type loader with one of the two static type constants, which resolve from
 * TypeSystemHolder when the interfaces are first initialized.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.sE51C5E7DB2755BA067041A2C5D550A60.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 * It is a restricted wrapper for a Java representation of XML content.
 * This manages the entire document, has a single child element that is
 * the root, and provides access to XML information items such
 * as comments and processing instructions that are outside the root element.
 */
public interface UpdateAppResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved from the generated type system by its handle at interface initialization. The outer
     * Factory passes this document type, so parsed input must have updateAppResult as its root
     * element.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("updateappresult991cdoctype");

    /**
     * Gets the "updateAppResult" element
     */
    UpdateAppResultDocument.UpdateAppResult getUpdateAppResult();

    /**
     * Sets the "updateAppResult" element
     */
    void setUpdateAppResult(UpdateAppResultDocument.UpdateAppResult updateAppResult);

    /**
     * Appends and returns a new empty "updateAppResult" element
     */
    UpdateAppResultDocument.UpdateAppResult addNewUpdateAppResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    final class Factory
    {
        /**
         * Empty document built with default options. No root exists until addNewUpdateAppResult or
         * setUpdateAppResult is called.
         */
        public static UpdateAppResultDocument newInstance() {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateAppResultDocument.type, null );
        }
        
        /**
         * Empty document built with the caller's XmlOptions.
         */
        public static UpdateAppResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateAppResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static UpdateAppResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the full string against this document type. Ill-formed XML, or a root other
          // than updateAppResult, gives XmlException.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, UpdateAppResultDocument.type, null );
        }
        
        public static UpdateAppResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String variant that takes the caller's options.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, UpdateAppResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static UpdateAppResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads the file. Read errors are reported as IOException, and content errors
          // as XmlException.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, UpdateAppResultDocument.type, null );
        }
        
        public static UpdateAppResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File variant that takes the caller's options.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, UpdateAppResultDocument.type, options );
        }
        
        public static UpdateAppResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads whatever the URL points to and parses it, so an unreachable resource yields
          // IOException.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, UpdateAppResultDocument.type, null );
        }
        
        public static UpdateAppResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL variant that takes the caller's options.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, UpdateAppResultDocument.type, options );
        }
        
        public static UpdateAppResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Accepts raw bytes and lets the XML parser determine their encoding.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, UpdateAppResultDocument.type, null );
        }
        
        public static UpdateAppResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream variant that takes the caller's options.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, UpdateAppResultDocument.type, options );
        }
        
        public static UpdateAppResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Accepts text the Reader has already decoded, so its charset, not the XML declaration,
          // sets the characters.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, UpdateAppResultDocument.type, null );
        }
        
        public static UpdateAppResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader variant that takes the caller's options.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, UpdateAppResultDocument.type, options );
        }
        
        public static UpdateAppResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Reads from an existing DOM node in memory, which is why no IOException is declared.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, UpdateAppResultDocument.type, null );
        }
        
        public static UpdateAppResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM variant that takes the caller's options.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, UpdateAppResultDocument.type, options );
        }
        
        public static UpdateAppResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from an XmlBeans event stream. Stream-level failures appear as
          // XMLStreamException.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, UpdateAppResultDocument.type, null );
        }
        
        public static UpdateAppResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Event-stream variant that takes the caller's options.
          return (UpdateAppResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, UpdateAppResultDocument.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream rather than a document. Events the caller pulls through it are
          // validated against the document type as they pass.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UpdateAppResultDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper variant that takes the caller's options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UpdateAppResultDocument.type, options );
        }
        
        /**
         * Private constructor, so only the static methods are usable.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML updateAppResult element.
     * This is a complex type.
     */
    public interface UpdateAppResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Type of the updateAppResult element itself, separate from the document type. It is used
         * only by the inner Factory.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("updateappresulte60delemtype");
        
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
         * Gets the "UPDATEAPP" element
         */
        java.lang.String getUPDATEAPP();
        
        /**
         * Gets (as xml) the "UPDATEAPP" element
         */
        org.apache.xmlbeans.XmlString xgetUPDATEAPP();
        
        /**
         * Sets the "UPDATEAPP" element
         */
        void setUPDATEAPP(java.lang.String updateapp);
        
        /**
         * Sets (as xml) the "UPDATEAPP" element
         */
        void xsetUPDATEAPP(org.apache.xmlbeans.XmlString updateapp);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        final class Factory
        {
            /**
             * Makes a detached updateAppResult element with default options, not inside a
             * document. It can be handed to setUpdateAppResult.
             */
            public static UpdateAppResultDocument.UpdateAppResult newInstance() {
              return (UpdateAppResultDocument.UpdateAppResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateAppResultDocument.UpdateAppResult.type, null );
            }
            
            public static UpdateAppResultDocument.UpdateAppResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              // Detached element made with the caller's options.
              return (UpdateAppResultDocument.UpdateAppResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( UpdateAppResultDocument.UpdateAppResult.type, options );
            }
            
            /**
             * Private, so the class is never instantiated. It only creates elements, so reading
             * XML goes through the document Factory and getUpdateAppResult.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
