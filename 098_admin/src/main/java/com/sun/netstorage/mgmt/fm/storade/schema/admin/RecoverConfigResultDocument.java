/*
 * Declares the XMLBeans binding for a document whose single root element, recoverConfigResult,
 * carries an AlarmSummary, a RECOVERCONFIG string and an ERROR element. Each nested interface
 * holds a static SchemaType resolved from TypeSystemHolder's type system, and every Factory method
 * hands that type to the context type loader, which creates or parses an object bound to it; the
 * result is cast back to the interface. To build a reply from scratch, callers start with the
 * outer Factory's newInstance, add the root with addNewRecoverConfigResult, then fill its
 * children; to read one, they call a parse overload that matches the input source.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import java.io.File;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 * It consists of a single "recoverConfigResult" element.
 */
public interface RecoverConfigResultDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, and shared by every Factory method
     * below, so parsed and created documents are bound to the recoverConfigResult document type
     * rather than to a plain XmlObject.
     */
    final static org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("recoverconfigresultdc4adoctype");
    
    /**
     * Gets the "recoverConfigResult" element
     */
    RecoverConfigResultDocument.RecoverConfigResult getRecoverConfigResult();
    
    /**
     * Sets the "recoverConfigResult" element
     */
    void setRecoverConfigResult(RecoverConfigResultDocument.RecoverConfigResult recoverConfigResult);
    
    /**
     * Appends and returns a new empty "recoverConfigResult" element
     */
    RecoverConfigResultDocument.RecoverConfigResult addNewRecoverConfigResult();
    
    /**
     * An XML recoverConfigResult.
     *
     * This is a complex type.
     */
    public interface RecoverConfigResult extends XmlObject
    {
        /**
         * The element's content type, distinct from the document type above; only the inner
         * Factory uses it, to create a RecoverConfigResult that has no enclosing document.
         */
        final static org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("recoverconfigresultc4e9elemtype");
        
        /**
         * Gets the "AlarmSummary" element
         */
        AlarmSummary getAlarmSummary();
        
        /**
         * Sets the "AlarmSummary" element
         */
        void setAlarmSummary(AlarmSummary alarmSummary);
        
        /**
         * Appends and returns a new empty "AlarmSummary" element
         */
        AlarmSummary addNewAlarmSummary();
        
        /**
         * Gets the "RECOVERCONFIG" element
         */
        java.lang.String getRECOVERCONFIG();
        
        /**
         * Gets (as xml) the "RECOVERCONFIG" element
         */
        org.apache.xmlbeans.XmlString xgetRECOVERCONFIG();
        
        /**
         * Sets the "RECOVERCONFIG" element
         */
        void setRECOVERCONFIG(java.lang.String recoverconfig);
        
        /**
         * Sets (as xml) the "RECOVERCONFIG" element
         */
        void xsetRECOVERCONFIG(org.apache.xmlbeans.XmlString recoverconfig);
        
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
             * Returns a detached fragment with none of its child elements set; it stands outside
             * any document until the caller places it into one, for example with
             * setRecoverConfigResult on a document.
             */
            public static RecoverConfigResultDocument.RecoverConfigResult newInstance() {
                // The cast holds only if the loader produces the implementation registered for
                // this content type; the null argument selects the loader's default options.
                return (RecoverConfigResultDocument.RecoverConfigResult) XmlBeans.getContextTypeLoader().newInstance( RecoverConfigResultDocument.RecoverConfigResult.type, null );
            }
            
            /**
             * Same as the no-argument form, but the caller's XmlOptions reach the loader, which
             * lets creation settings vary per call.
             */
            public static RecoverConfigResultDocument.RecoverConfigResult newInstance( XmlOptions options ) {
                return (RecoverConfigResultDocument.RecoverConfigResult) XmlBeans.getContextTypeLoader().newInstance( RecoverConfigResultDocument.RecoverConfigResult.type, options );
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
         * The new document has no root element yet, so a caller must call
         * addNewRecoverConfigResult before any child can be set.
         */
        public static RecoverConfigResultDocument newInstance() {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().newInstance( RecoverConfigResultDocument.type, null );
        }
        
        /**
         * Passes the caller's XmlOptions through unchanged, so document-wide settings apply from
         * creation onward.
         */
        public static RecoverConfigResultDocument newInstance( XmlOptions options ) {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().newInstance( RecoverConfigResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static RecoverConfigResultDocument parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
            // Parsing against the document type means input whose root does not fit
            // recoverConfigResult is rejected with XmlException rather than returned as some other
            // XmlObject.
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RecoverConfigResultDocument.type, null );
        }
        
        /**
         * Options let the caller adjust loading, for instance whitespace handling or line numbers,
         * while the root element is still checked against the document type.
         */
        public static RecoverConfigResultDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, RecoverConfigResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static RecoverConfigResultDocument parse( File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Two failures are kept apart here: IOException when the file cannot be read,
            // XmlException when its content is malformed or has the wrong root.
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( file, RecoverConfigResultDocument.type, null );
        }
        
        public static RecoverConfigResultDocument parse( File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( file, RecoverConfigResultDocument.type, options );
        }
        
        /**
         * The document is read from whatever the URL resolves to, so both network and parse
         * failures can surface from this one call.
         */
        public static RecoverConfigResultDocument parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( u, RecoverConfigResultDocument.type, null );
        }
        
        public static RecoverConfigResultDocument parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( u, RecoverConfigResultDocument.type, options );
        }
        
        /**
         * Bytes are decoded by the parser, which takes the character encoding from the XML
         * declaration or the byte-order mark of the stream.
         */
        public static RecoverConfigResultDocument parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( is, RecoverConfigResultDocument.type, null );
        }
        
        public static RecoverConfigResultDocument parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( is, RecoverConfigResultDocument.type, options );
        }
        
        /**
         * The Reader supplies characters that are already decoded, so any encoding named in the
         * XML declaration plays no part in decoding.
         */
        public static RecoverConfigResultDocument parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( r, RecoverConfigResultDocument.type, null );
        }
        
        public static RecoverConfigResultDocument parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( r, RecoverConfigResultDocument.type, options );
        }
        
        /**
         * Binds an existing DOM tree instead of parsing text; the node must hold content that fits
         * the recoverConfigResult document type, or XmlException is thrown.
         */
        public static RecoverConfigResultDocument parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( node, RecoverConfigResultDocument.type, null );
        }
        
        public static RecoverConfigResultDocument parse( org.w3c.dom.Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( node, RecoverConfigResultDocument.type, options );
        }
        
        /**
         * Consumes events from the XMLBeans XMLInputStream API, so stream errors arrive as
         * XMLStreamException while type mismatches arrive as XmlException.
         */
        public static RecoverConfigResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( xis, RecoverConfigResultDocument.type, null );
        }
        
        public static RecoverConfigResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RecoverConfigResultDocument) XmlBeans.getContextTypeLoader().parse( xis, RecoverConfigResultDocument.type, options );
        }
        
        /**
         * Returns a stream instead of a document: events are checked against the
         * recoverConfigResult document type as the caller reads them, so no object tree is built
         * here.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RecoverConfigResultDocument.type, null );
        }
        
        /**
         * Validation options passed here, such as an error listener, shape how problems found
         * while the caller reads the stream are reported.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, RecoverConfigResultDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
