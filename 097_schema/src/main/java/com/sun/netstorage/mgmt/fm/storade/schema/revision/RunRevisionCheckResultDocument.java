/*
 * Defines the XmlBeans binding for a document whose root is a runRevisionCheckResult element,
 * which holds an ERROR child of the shared Error type and a RUN string value. Callers get a
 * document from the outer Factory, either empty through newInstance or by parsing a string, file,
 * URL, byte stream, reader, DOM node or XMLInputStream, and then reach the root through
 * getRunRevisionCheckResult or addNewRunRevisionCheckResult. Both Factory classes hand their work
 * to the XmlBeans context type loader, passing the SchemaType constant of their own interface so
 * the loader builds or checks an object of exactly that type. The nested Factory makes a
 * standalone RunRevisionCheckResult value with no enclosing document.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one runRevisionCheckResult element.
 *
 * This is a complex type.
 */
public interface RunRevisionCheckResultDocument extends XmlObject
{
    /**
     * Schema type of the whole document, looked up by handle in the shared TypeSystemHolder when
     * the interface is initialised; every outer Factory method passes it to the loader, so this
     * lookup must succeed before any of them can work.
     */
    public static final SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("runrevisioncheckresult13b8doctype");
    
    /**
     * Gets the "runRevisionCheckResult" element
     */
    RunRevisionCheckResult getRunRevisionCheckResult();
    
    /**
     * Sets the "runRevisionCheckResult" element
     */
    void setRunRevisionCheckResult(RunRevisionCheckResult runRevisionCheckResult);
    
    /**
     * Appends and returns a new empty "runRevisionCheckResult" element
     */
    RunRevisionCheckResult addNewRunRevisionCheckResult();
    
    /**
     * An XML runRevisionCheckResult element.
     *
     * This is a complex type.
     */
    public interface RunRevisionCheckResult extends XmlObject
    {
        /**
         * Schema type of the inner element content, resolved the same way; only the nested Factory
         * uses it, which keeps element instances distinct from document instances.
         */
        public static final SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("runrevisioncheckresulta58delemtype");
        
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
         * Gets the "RUN" value
         */
        java.lang.String getRUN();
        
        /**
         * Gets (as xml) the "RUN" value
         */
        org.apache.xmlbeans.XmlString xgetRUN();
        
        /**
         * Sets the "RUN" value
         */
        void setRUN(java.lang.String run);
        
        /**
         * Sets (as xml) the "RUN" value
         */
        void xsetRUN(org.apache.xmlbeans.XmlString run);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Builds an empty element value with default options through the context type loader,
             * which finds types through the current thread's context class loader.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument.RunRevisionCheckResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument.RunRevisionCheckResult) XmlBeans.getContextTypeLoader().newInstance( type, null );
            }
            
            /**
             * Same as the no-argument form but takes caller options; passing null gives exactly
             * what the other overload does, since that overload passes null itself.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument.RunRevisionCheckResult newInstance( XmlOptions options ) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument.RunRevisionCheckResult) XmlBeans.getContextTypeLoader().newInstance( type, options );
            }
            
            /**
             * The private constructor keeps this factory purely static.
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
         * Creates an empty document; its root runRevisionCheckResult element is absent until
         * addNewRunRevisionCheckResult or setRunRevisionCheckResult is called.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Options form of newInstance; the no-option form above is this call with null options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument newInstance( XmlOptions options ) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
          // Parses the whole string as one document; the loader throws XmlException when the text
          // is not well-formed XML or its root does not fit this document type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          // The options apply to this parse only; each parse overload below pairs a null-option
          // form with an options form in the same way.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads the file and parses it; reading failures surface as IOException, kept apart from
          // XmlException for content problems.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Fetches the content from the URL before parsing, so network or access failures also
         * surface as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( java.net.URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Parses from raw bytes and leaves character decoding to the parser, whereas the Reader
         * overloads take characters that are already decoded.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Builds the binding from a DOM node already in memory, which is why no IOException is
         * declared here.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( Node node )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }

        /**
         * Consumes events from the XmlBeans XMLInputStream API, so errors while reading the stream
         * appear as XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument parse( XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RunRevisionCheckResultDocument) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Builds no object; instead returns a stream that checks events against this document type
         * while the caller reads from it.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        /**
         * Options form of the validating stream; the overload above passes null here.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }

        /**
         * Private constructor, as in the nested Factory, so only the static methods are used.
         */
        private Factory() { } // No instance of this class allowed
    }
}
