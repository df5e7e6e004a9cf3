/*
 * Binds an XML document whose root element groups an AlarmSummary child (from the parent schema
 * package) with an ALARM child of the AlarmDetails type in this package. The outer interface
 * stands for the whole document and the nested AlarmDetailsResult interface for the root element's
 * content. Each of the two holds its own SchemaType resolved by handle from the shared
 * TypeSystemHolder. Each Factory hands that type to the thread's context type loader, either to
 * build empty instances or to parse XML from strings, files, URLs, byte streams, readers, DOM
 * nodes and XMLInputStreams. A caller parses or creates the document, gets the root with
 * getAlarmDetailsResult or addNewAlarmDetailsResult, then reads or fills the summary and the
 * details.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * The document wrapper owns only the root element. The summary and the alarm details are reached
 * solely through the nested AlarmDetailsResult view.
 */
public interface AlarmDetailsResultDocument extends XmlObject
{
    /**
     * The document's schema type is resolved once, when the interface is first initialized. All
     * parse and newInstance calls in the outer Factory depend on it, so what they return is a
     * document rather than a bare element.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("alarmdetailsresult2687doctype");
    
    /**
     * Gets the "alarmdetailsresult" element
     */
    AlarmDetailsResultDocument.AlarmDetailsResult getAlarmDetailsResult();
    
    /**
     * Sets the "alarmdetailsresult" element
     */
    void setAlarmDetailsResult(AlarmDetailsResultDocument.AlarmDetailsResult alarmdetailsresult);
    
    /**
     * Appends and returns a new empty "alarmdetailsresult" element
     */
    AlarmDetailsResultDocument.AlarmDetailsResult addNewAlarmDetailsResult();
    
    /**
     * An XML alarmdetailsresult(@).
     *
     * This is a complex type.
     */
    public interface AlarmDetailsResult extends XmlObject
    {
        /**
         * The element's own schema type is separate from the document type above, so an
         * AlarmDetailsResult can exist as a fragment outside any document.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("alarmdetailsresultefedelemtype");
        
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
         * Gets the "ALARM" element
         */
        AlarmDetails getALARM();
        
        /**
         * Sets the "ALARM" element
         */
        void setALARM(AlarmDetails alarm);
        
        /**
         * Appends and returns a new empty "ALARM" element
         */
        AlarmDetails addNewALARM();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty root-element fragment with default options, holding neither
             * AlarmSummary nor ALARM until addNewAlarmSummary or addNewALARM is called.
             */
            public static AlarmDetailsResultDocument.AlarmDetailsResult newInstance()
            {
                // The cast is sound because the loader builds the instance from the element's own
                // schema type. The context class loader must be able to see the type system for
                // the lookup to succeed.
                return (AlarmDetailsResultDocument.AlarmDetailsResult) XmlBeans.getContextTypeLoader().newInstance( AlarmDetailsResultDocument.AlarmDetailsResult.type, null );
            }
            
            /**
             * The supplied XmlOptions replace the defaults that the no-argument form selects by
             * passing null.
             */
            public static AlarmDetailsResultDocument.AlarmDetailsResult newInstance( org.apache.xmlbeans.XmlOptions options )
            {
                return (AlarmDetailsResultDocument.AlarmDetailsResult) XmlBeans.getContextTypeLoader().newInstance( AlarmDetailsResultDocument.AlarmDetailsResult.type, options );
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
         * Creates a document without a root element. getAlarmDetailsResult has nothing to return
         * until addNewAlarmDetailsResult or setAlarmDetailsResult puts one in place.
         */
        public static AlarmDetailsResultDocument newInstance()
        {
            // Passing null leaves every option at the loader's default.
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().newInstance( AlarmDetailsResultDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, with caller-chosen options.
         */
        public static AlarmDetailsResultDocument newInstance( org.apache.xmlbeans.XmlOptions options )
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().newInstance( AlarmDetailsResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static AlarmDetailsResultDocument parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
        {
            // Parses the full string and binds it to the document type. Malformed XML, or a root
            // element this document type does not accept, ends in XmlException before any cast is
            // tried.
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, AlarmDetailsResultDocument.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static AlarmDetailsResultDocument parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            // The options affect only this parse call.
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, AlarmDetailsResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static AlarmDetailsResultDocument parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Loads from a file. An unreadable file gives IOException, while bad XML content gives
            // XmlException.
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( file, AlarmDetailsResultDocument.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static AlarmDetailsResultDocument parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( file, AlarmDetailsResultDocument.type, options );
        }
        
        /**
         * Reads the URL's content and parses it. Failure to open or read the URL is reported as
         * IOException.
         */
        public static AlarmDetailsResultDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( u, AlarmDetailsResultDocument.type, null );
        }
        
        public static AlarmDetailsResultDocument parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( u, AlarmDetailsResultDocument.type, options );
        }
        
        /**
         * Takes raw bytes, so the XML's own encoding declaration decides how they are decoded.
         */
        public static AlarmDetailsResultDocument parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( is, AlarmDetailsResultDocument.type, null );
        }
        
        public static AlarmDetailsResultDocument parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( is, AlarmDetailsResultDocument.type, options );
        }
        
        /**
         * Takes characters the Reader has already decoded, so any encoding declaration in the text
         * plays no part in decoding.
         */
        public static AlarmDetailsResultDocument parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( r, AlarmDetailsResultDocument.type, null );
        }
        
        public static AlarmDetailsResultDocument parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( r, AlarmDetailsResultDocument.type, options );
        }
        
        /**
         * Binds an in-memory DOM node. With no I/O involved, only XmlException can be thrown.
         */
        public static AlarmDetailsResultDocument parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( node, AlarmDetailsResultDocument.type, null );
        }
        
        public static AlarmDetailsResultDocument parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( node, AlarmDetailsResultDocument.type, options );
        }
        
        /**
         * Builds the document from the events of an XMLInputStream, so errors can come from the
         * stream itself (XMLStreamException) or from content that does not match the type
         * (XmlException).
         */
        public static AlarmDetailsResultDocument parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, AlarmDetailsResultDocument.type, null );
        }
        
        public static AlarmDetailsResultDocument parse( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return (AlarmDetailsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, AlarmDetailsResultDocument.type, options );
        }
        
        /**
         * Wraps the input so its events are validated against the document type while the caller
         * reads them. No document is built, and the caller must read from the returned wrapper.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, AlarmDetailsResultDocument.type, null );
        }
        
        /**
         * Validating wrapper with caller-supplied options instead of null defaults.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, AlarmDetailsResultDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
