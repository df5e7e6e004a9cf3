/*
 * Defines the COMMAND element type, which carries two string attributes, VALUE and RESULT, and no
 * child elements. Each attribute can be read or written either as a plain Java String or as an
 * XmlString through the x-prefixed pair. The nested Factory creates or loads instances by handing
 * Command.type to the type loader of the current thread's context class loader. Each Factory
 * overload pair differs only in whether it passes null options or the caller's options. The
 * COMMAND child of a commandResult element uses this type.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import java.io.File;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML COMMAND element.
 *
 * This is a complex type.
 */
public interface Command extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized, from the type system held by
     * TypeSystemHolder. Every Factory method passes this value to the loader, so it decides which
     * schema type is created, parsed against or validated against.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("command94a2type");
    
    /**
     * Gets the "VALUE" attribute
     */
    java.lang.String getVALUE();
    
    /**
     * Gets (as xml) the "VALUE" attribute
     */
    org.apache.xmlbeans.XmlString xgetVALUE();
    
    /**
     * Sets the "VALUE" attribute
     */
    void setVALUE(java.lang.String value);
    
    /**
     * Sets (as xml) the "VALUE" attribute
     */
    void xsetVALUE(org.apache.xmlbeans.XmlString value);
    
    /**
     * Gets the "RESULT" attribute
     */
    java.lang.String getRESULT();
    
    /**
     * Gets (as xml) the "RESULT" attribute
     */
    org.apache.xmlbeans.XmlString xgetRESULT();
    
    /**
     * Sets the "RESULT" attribute
     */
    void setRESULT(java.lang.String result);
    
    /**
     * Sets (as xml) the "RESULT" attribute
     */
    void xsetRESULT(org.apache.xmlbeans.XmlString result);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns an empty COMMAND with neither attribute set. Passing null options means the
         * loader applies its defaults.
         */
        public static Command newInstance() {
          return (Command) XmlBeans.getContextTypeLoader().newInstance( Command.type, null ); }
        
        /**
         * Same as the no-argument form, except that the caller's XmlOptions are passed to the
         * loader unchanged.
         */
        public static Command newInstance( XmlOptions options ) {
          return (Command) XmlBeans.getContextTypeLoader().newInstance( Command.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static Command parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
            { return (Command) XmlBeans.getContextTypeLoader().parse( xmlAsString, Command.type, null ); }
        /**
         * Parses the text as a COMMAND and casts the result, so the loader must return a Command
         * instance. Parse failures are reported as XmlException.
         */
        public static Command parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
            { return (Command) XmlBeans.getContextTypeLoader().parse( xmlAsString, Command.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static Command parse( File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (Command) XmlBeans.getContextTypeLoader().parse( file, Command.type, null ); }
        /**
         * Reads the XML from the file. A read failure is reported as IOException, kept apart from
         * a parse failure, which is reported as XmlException.
         */
        public static Command parse( File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (Command) XmlBeans.getContextTypeLoader().parse( file, Command.type, options ); }
        
        /**
         * Loads and parses the document found at the URL. It can fail in the same two ways as the
         * File form.
         */
        public static Command parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (Command) XmlBeans.getContextTypeLoader().parse( u, Command.type, null ); }
        public static Command parse( java.net.URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (Command) XmlBeans.getContextTypeLoader().parse( u, Command.type, options ); }
        
        /**
         * Parses from the stream. The caller keeps the stream and closes it.
         */
        public static Command parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (Command) XmlBeans.getContextTypeLoader().parse( is, Command.type, null ); }
        public static Command parse( java.io.InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (Command) XmlBeans.getContextTypeLoader().parse( is, Command.type, options ); }
        
        /**
         * Character-based variant of the stream form. The Reader's own decoding decides the
         * characters, so any encoding stated in the XML text plays no part here.
         */
        public static Command parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (Command) XmlBeans.getContextTypeLoader().parse( r, Command.type, null ); }
        public static Command parse( java.io.Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (Command) XmlBeans.getContextTypeLoader().parse( r, Command.type, options ); }
        
        /**
         * Builds a COMMAND from an existing DOM node instead of raw text. Only XmlException is
         * declared, because no I/O takes place.
         */
        public static Command parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
            { return (Command) XmlBeans.getContextTypeLoader().parse( node, Command.type, null ); }
        public static Command parse( org.w3c.dom.Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
            { return (Command) XmlBeans.getContextTypeLoader().parse( node, Command.type, options ); }
        
        /**
         * Reads through the XmlBeans stream API, so XMLStreamException takes the place of
         * IOException.
         */
        public static Command parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return (Command) XmlBeans.getContextTypeLoader().parse( xis, Command.type, null ); }
        public static Command parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return (Command) XmlBeans.getContextTypeLoader().parse( xis, Command.type, options ); }
        
        /**
         * Builds no object. It wraps the given stream so that its events are checked against
         * Command.type as the caller reads them.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Command.type, null ); }
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Command.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
