/*
 * Models a document whose root is a commandResult element, which holds an alarmSummary child and a
 * COMMAND child of the Command type from this package. To read one, parse it through the outer
 * Factory, call getCommandResult, then call getCOMMAND and read the VALUE and RESULT attributes.
 * To build one, start from newInstance, call addNewCommandResult, then call addNewCOMMAND and set
 * the attributes on the Command it returns. Two schema types are involved: one for the document
 * wrapper and one for the content of the commandResult element. The inner Factory has no parse
 * methods, so any parse here starts at the document level.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import java.io.File;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * A document containing one commandResult element.
 *
 * This is a complex type.
 */
public interface CommandResultDocument extends XmlObject
{
    /**
     * Document-level type, separate from the element type below. Every outer Factory method passes
     * this one, so parsed input is read as a whole document rooted at commandResult.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("commandresult234fdoctype");
    
    /**
     * Gets the "commandResult" element
     */
    CommandResultDocument.CommandResult getCommandResult();
    
    /**
     * Sets the "commandResult" element
     */
    void setCommandResult(CommandResultDocument.CommandResult commandResult);
    
    /**
     * Appends and returns a new empty "commandResult" element
     */
    CommandResultDocument.CommandResult addNewCommandResult();
    
    /**
     * An XML commandResult element.
     *
     * This is a complex type.
     */
    public interface CommandResult extends XmlObject
    {
        /**
         * Type of the content of the commandResult element. Only the inner Factory uses it.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("commandresult8cf3elemtype");
        
        /**
         * Gets the "alarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        /**
         * Sets the "alarmSummary" element
         */
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Appends and returns a new empty "alarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Gets the "COMMAND" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.Command getCOMMAND();
        
        /**
         * Sets the "COMMAND" element
         */
        void setCOMMAND(com.sun.netstorage.mgmt.fm.storade.schema.admin.Command command);
        
        /**
         * Appends and returns a new empty "COMMAND" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.Command addNewCOMMAND();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a free-standing commandResult with no alarmSummary or COMMAND yet, not
             * attached to any document. To place it under a document, pass it to setCommandResult.
             */
            public static CommandResultDocument.CommandResult newInstance() {
                return (CommandResultDocument.CommandResult) XmlBeans.getContextTypeLoader().newInstance( CommandResultDocument.CommandResult.type, null ); }
            
            /**
             * Same as the no-argument form, except that the caller's options are passed to the
             * loader.
             */
            public static CommandResultDocument.CommandResult newInstance( XmlOptions options ) {
                return (CommandResultDocument.CommandResult) XmlBeans.getContextTypeLoader().newInstance( CommandResultDocument.CommandResult.type, options ); }
            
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
         * Creates an empty document with no commandResult element. Call addNewCommandResult before
         * adding alarmSummary or COMMAND children, because those adders belong to the element and
         * not to the document.
         */
        public static CommandResultDocument newInstance() {
          return (CommandResultDocument) XmlBeans.getContextTypeLoader().newInstance( CommandResultDocument.type, null ); }
        
        /**
         * Option-taking form of the empty-document creator. The options go to the loader
         * unchanged.
         */
        public static CommandResultDocument newInstance( XmlOptions options ) {
          return (CommandResultDocument) XmlBeans.getContextTypeLoader().newInstance( CommandResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static CommandResultDocument parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, CommandResultDocument.type, null ); }
        /**
         * Parses the whole text as a commandResult document and casts it to CommandResultDocument.
         * Parse failures are reported as XmlException.
         */
        public static CommandResultDocument parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, CommandResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static CommandResultDocument parse( File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( file, CommandResultDocument.type, null ); }
        /**
         * Reads the document from a file. An IOException reports a read failure, and an
         * XmlException reports bad XML.
         */
        public static CommandResultDocument parse( File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( file, CommandResultDocument.type, options ); }
        
        /**
         * Loads the document from the URL. It can fail in the same two ways as the File form.
         */
        public static CommandResultDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( u, CommandResultDocument.type, null ); }
        public static CommandResultDocument parse( java.net.URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( u, CommandResultDocument.type, options ); }
        
        /**
         * Parses from the stream. Closing the stream is left to the caller.
         */
        public static CommandResultDocument parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( is, CommandResultDocument.type, null ); }
        public static CommandResultDocument parse( java.io.InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( is, CommandResultDocument.type, options ); }
        
        /**
         * Character-based form. The Reader has already decoded the characters before parsing
         * starts.
         */
        public static CommandResultDocument parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( r, CommandResultDocument.type, null ); }
        public static CommandResultDocument parse( java.io.Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( r, CommandResultDocument.type, options ); }
        
        /**
         * Builds the document from an existing DOM node. No I/O takes place, so only XmlException
         * is declared.
         */
        public static CommandResultDocument parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( node, CommandResultDocument.type, null ); }
        public static CommandResultDocument parse( org.w3c.dom.Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( node, CommandResultDocument.type, options ); }
        
        /**
         * Reads through the XmlBeans stream API. XMLStreamException takes the place of
         * IOException.
         */
        public static CommandResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( xis, CommandResultDocument.type, null ); }
        public static CommandResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return (CommandResultDocument) XmlBeans.getContextTypeLoader().parse( xis, CommandResultDocument.type, options ); }
        
        /**
         * Returns a wrapping stream instead of a document. Its events are checked against the
         * document-level type while the caller reads them, so checking happens during reading and
         * not afterwards.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CommandResultDocument.type, null ); }
        /**
         * Same wrapping as above, with the caller's options passed to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, CommandResultDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
