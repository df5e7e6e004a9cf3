/*
 * Defines the XmlBeans binding for an XML document whose root element, AckAlarmResult, carries an
 * ERROR child (a complex type from the parent schema package) and an ALARM string child. The outer
 * interface stands for the whole document and the nested interface for the root element's content.
 * Each of the two holds a SchemaType resolved by handle from the shared TypeSystemHolder. Each
 * Factory passes that type to the thread's context type loader, either to build empty instances or
 * to parse XML from strings, files, URLs, byte streams, readers, DOM nodes and XMLInputStreams. A
 * caller creates or parses the document first, then reaches the element through getAckAlarmResult
 * or addNewAckAlarmResult, and only then reads or writes ERROR and ALARM.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * The document-level view holds just the root element. The element's own fields are reached
 * through the nested AckAlarmResult interface, not here.
 */
public interface AckAlarmResultDocument extends XmlObject
{
    /**
     * The schema type for the document is looked up once by its handle when this interface is
     * initialized. Every Factory method below passes it to the loader, so creating and parsing
     * through this Factory produce a document of this type, not a bare element.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("ackalarmresult2a5edoctype");
    
    /**
     * Gets the "AckAlarmResult" element
     */
    AckAlarmResultDocument.AckAlarmResult getAckAlarmResult();
    
    /**
     * Sets the "AckAlarmResult" element
     */
    void setAckAlarmResult(AckAlarmResultDocument.AckAlarmResult ackAlarmResult);
    
    /**
     * Appends and returns a new empty "AckAlarmResult" element
     */
    AckAlarmResultDocument.AckAlarmResult addNewAckAlarmResult();
    
    /**
     * An XML AckAlarmResult(@).
     *
     * This is a complex type.
     */
    public interface AckAlarmResult extends XmlObject
    {
        /**
         * A separate schema type for the element's content, which lets a standalone AckAlarmResult
         * fragment be created without a surrounding document. It is distinct from the document
         * type held by the outer interface.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("ackalarmresult4c4delemtype");
        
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
         * Gets the "ALARM" element
         */
        java.lang.String getALARM();
        
        /**
         * Gets (as xml) the "ALARM" element
         */
        org.apache.xmlbeans.XmlString xgetALARM();
        
        /**
         * Sets the "ALARM" element
         */
        void setALARM(java.lang.String alarm);
        
        /**
         * Sets (as xml) the "ALARM" element
         */
        void xsetALARM(org.apache.xmlbeans.XmlString alarm);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty AckAlarmResult fragment that is not attached to any document, using
             * default options. To place one in a document, pass it to setAckAlarmResult, or use
             * addNewAckAlarmResult on the document instead.
             */
            public static AckAlarmResultDocument.AckAlarmResult newInstance()
            {
                // The context type loader comes from the current thread's context class loader, so
                // the type system must be visible to that loader. The cast holds because the
                // instance is built from the element's own schema type.
                return (AckAlarmResultDocument.AckAlarmResult) XmlBeans.getContextTypeLoader().newInstance( AckAlarmResultDocument.AckAlarmResult.type, null );
            }
            
            /**
             * Works like the no-argument form, but the given XmlOptions shape how the new instance
             * is built. The no-argument form passes null for defaults.
             */
            public static AckAlarmResultDocument.AckAlarmResult newInstance( org.apache.xmlbeans.XmlOptions options )
            {
                return (AckAlarmResultDocument.AckAlarmResult) XmlBeans.getContextTypeLoader().newInstance( AckAlarmResultDocument.AckAlarmResult.type, options );
            }
            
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
         * Creates an empty document that has no root element yet. Call addNewAckAlarmResult before
         * touching ERROR or ALARM, because until then getAckAlarmResult has no element to hand
         * back.
         */
        public static AckAlarmResultDocument newInstance()
        {
            // Null options select the loader's defaults.
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().newInstance( AckAlarmResultDocument.type, null );
        }
        
        public static AckAlarmResultDocument newInstance( org.apache.xmlbeans.XmlOptions options )
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().newInstance( AckAlarmResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static AckAlarmResultDocument parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
            // Parses the whole string as XML and binds the result to the document type. Malformed
            // text, or a root element the type system does not accept for this document, surfaces
            // as XmlException rather than as a failed cast.
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, AckAlarmResultDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static AckAlarmResultDocument parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            // The options apply to this single parse only. The one-argument form passes null.
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, AckAlarmResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static AckAlarmResultDocument parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads the XML from a file on disk. Read failures raise IOException, kept apart from
            // content errors, which raise XmlException.
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( file, AckAlarmResultDocument.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static AckAlarmResultDocument parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( file, AckAlarmResultDocument.type, options );
        }
        
        /**
         * Fetches the URL's content and parses it. Connection or read failures come back as
         * IOException.
         */
        public static AckAlarmResultDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( u, AckAlarmResultDocument.type, null );
        }
        
        public static AckAlarmResultDocument parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( u, AckAlarmResultDocument.type, options );
        }
        
        /**
         * Byte input: the parser works out the character encoding from the XML itself. The Reader
         * overloads below instead receive characters that are already decoded.
         */
        public static AckAlarmResultDocument parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( is, AckAlarmResultDocument.type, null );
        }
        
        public static AckAlarmResultDocument parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( is, AckAlarmResultDocument.type, options );
        }
        
        /**
         * Character input: the text is already decoded by the Reader, so an encoding declaration
         * inside the XML does not change how the characters are read.
         */
        public static AckAlarmResultDocument parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( r, AckAlarmResultDocument.type, null );
        }
        
        public static AckAlarmResultDocument parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( r, AckAlarmResultDocument.type, options );
        }
        
        /**
         * Binds an existing DOM node as this document type. No stream is read, so only
         * XmlException is declared.
         */
        public static AckAlarmResultDocument parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( node, AckAlarmResultDocument.type, null );
        }
        
        public static AckAlarmResultDocument parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( node, AckAlarmResultDocument.type, options );
        }
        
        /**
         * Builds the document from events pulled off an XMLInputStream. Stream failures arrive as
         * XMLStreamException, and content that does not fit the type arrives as XmlException.
         */
        public static AckAlarmResultDocument parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( xis, AckAlarmResultDocument.type, null );
        }
        
        public static AckAlarmResultDocument parse( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return (AckAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( xis, AckAlarmResultDocument.type, options );
        }
        
        /**
         * Returns a wrapper stream that checks events against the document type as they are read,
         * without building a document first. The caller reads from the returned stream rather than
         * the original one.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, AckAlarmResultDocument.type, null );
        }
        
        /**
         * Options-taking variant of the validating wrapper; the one-argument form passes null.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, AckAlarmResultDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
