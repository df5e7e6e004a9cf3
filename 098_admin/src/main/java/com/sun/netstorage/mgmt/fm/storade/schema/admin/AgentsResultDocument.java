package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import java.io.File;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * A document containing one agentsResult element.
 *
 * This is a complex type.
 */
public interface AgentsResultDocument extends XmlObject
{
    /**
     * The handle must match an entry in the compiled type system held by TypeSystemHolder; a
     * mismatch leaves this field null and every factory call below then fails. The factories and
     * parsers all use this type, so a renamed handle breaks every caller.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("agentsresultfee4doctype");
    
    /**
     * Gets the "agentsResult" element
     */
    AgentsResultDocument.AgentsResult getAgentsResult();
    
    /**
     * Sets the "agentsResult" element
     */
    void setAgentsResult(AgentsResultDocument.AgentsResult agentsResult);
    
    /**
     * Appends and returns a new empty "agentsResult" element
     */
    AgentsResultDocument.AgentsResult addNewAgentsResult();
    
    /**
     * An XML agentsResult element.
     *
     * This is a complex type.
     */
    public interface AgentsResult extends XmlObject
    {
        /**
         * Resolved separately from the document type because the agentsResult element has its own
         * anonymous type. Instances made through AgentsResult.Factory are bare elements and are
         * not wrapped in a document.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("agentsresult7f8delemtype");
        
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
         * Gets the "AGENTS" element
         */
        AgentsResultDocument.AgentsResult.AGENTS getAGENTS();
        
        /**
         * Sets the "AGENTS" element
         */
        void setAGENTS(AgentsResultDocument.AgentsResult.AGENTS agents);
        
        /**
         * Appends and returns a new empty "AGENTS" element
         */
        AgentsResultDocument.AgentsResult.AGENTS addNewAGENTS();
        
        /**
         * An XML AGENTS element.
         *
         * This is a complex type.
         */
        public interface AGENTS extends XmlObject
        {
            /**
             * This is the type for the AGENTS element nested inside agentsResult. It is resolved
             * from the same type system as the enclosing document, so the two must be compiled
             * together.
             */
            public static final SchemaType type = (SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("agents8ca7elemtype");
            
            /**
             * Gets array of all "VALUE" elements
             */
            com.sun.netstorage.mgmt.fm.storade.schema.Value[] getVALUEArray();
            
            /**
             * Gets ith "VALUE" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.Value getVALUEArray(int i);
            
            /**
             * Returns number of "VALUE" element
             */
            int sizeOfVALUEArray();
            
            /**
             * Sets array of all "VALUE" element
             */
            void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] values);
            
            /**
             * Sets ith "VALUE" element
             */
            void setVALUEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.Value value);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.Value insertNewVALUE(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "VALUE" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.Value addNewVALUE();
            
            /**
             * Removes the ith "VALUE" element
             */
            void removeVALUE(int i);
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Passing null options makes the context type loader use its default settings. The
                 * cast holds only while the handle above resolves to this interface's schema type.
                 */
                public static AgentsResultDocument.AgentsResult.AGENTS newInstance() {
                    return (AgentsResultDocument.AgentsResult.AGENTS) XmlBeans.getContextTypeLoader().newInstance( AgentsResultDocument.AgentsResult.AGENTS.type, null ); }
                
                /**
                 * The options are handed straight to the loader, so any validation or naming rules
                 * they carry apply to the new empty AGENTS element.
                 */
                public static AgentsResultDocument.AgentsResult.AGENTS newInstance( XmlOptions options ) {
                    return (AgentsResultDocument.AgentsResult.AGENTS) XmlBeans.getContextTypeLoader().newInstance( AgentsResultDocument.AgentsResult.AGENTS.type, options ); }
                
                /**
                 * Only the static methods are meant to be used, so the private constructor blocks
                 * creating a Factory.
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
             * This creates a standalone agentsResult element rather than a full document. When a
             * complete document is needed, use AgentsResultDocument.Factory and then
             * addNewAgentsResult.
             */
            public static AgentsResultDocument.AgentsResult newInstance() {
                return (AgentsResultDocument.AgentsResult) XmlBeans.getContextTypeLoader().newInstance( AgentsResultDocument.AgentsResult.type, null ); }
            
            public static AgentsResultDocument.AgentsResult newInstance( XmlOptions options ) {
                return (AgentsResultDocument.AgentsResult) XmlBeans.getContextTypeLoader().newInstance( AgentsResultDocument.AgentsResult.type, options ); }
            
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
         * The new document is empty. The agentsResult element must be added with
         * addNewAgentsResult or setAgentsResult before it is serialized.
         */
        public static AgentsResultDocument newInstance() {
          return (AgentsResultDocument) XmlBeans.getContextTypeLoader().newInstance( AgentsResultDocument.type, null ); }
        
        public static AgentsResultDocument newInstance( XmlOptions options ) {
          return (AgentsResultDocument) XmlBeans.getContextTypeLoader().newInstance( AgentsResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static AgentsResultDocument parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, AgentsResultDocument.type, null ); }
        /**
         * The string is parsed against the document type, so input whose root is not agentsResult
         * makes the loader throw XmlException instead of returning an object of the wrong type.
         */
        public static AgentsResultDocument parse( java.lang.String xmlAsString, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, AgentsResultDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static AgentsResultDocument parse( File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( file, AgentsResultDocument.type, null ); }
        /**
         * A File is read through the loader, so an I/O failure surfaces as IOException and bad
         * content as XmlException.
         */
        public static AgentsResultDocument parse( File file, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( file, AgentsResultDocument.type, options ); }
        
        /**
         * The URL is opened and read by the loader, so network or access failures come back as
         * IOException.
         */
        public static AgentsResultDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( u, AgentsResultDocument.type, null ); }
        public static AgentsResultDocument parse( java.net.URL u, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( u, AgentsResultDocument.type, options ); }
        
        /**
         * The caller still owns the stream and is responsible for closing it.
         */
        public static AgentsResultDocument parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( is, AgentsResultDocument.type, null ); }
        public static AgentsResultDocument parse( java.io.InputStream is, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( is, AgentsResultDocument.type, options ); }
        
        public static AgentsResultDocument parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( r, AgentsResultDocument.type, null ); }
        public static AgentsResultDocument parse( java.io.Reader r, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( r, AgentsResultDocument.type, options ); }
        
        /**
         * The DOM node is parsed as this document type, so its root element has to be
         * agentsResult.
         */
        public static AgentsResultDocument parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( node, AgentsResultDocument.type, null ); }
        public static AgentsResultDocument parse( org.w3c.dom.Node node, XmlOptions options )
            throws org.apache.xmlbeans.XmlException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( node, AgentsResultDocument.type, options ); }
        
        /**
         * These overloads depend on the weblogic streaming classes being present on the classpath
         * at run time.
         */
        public static AgentsResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, AgentsResultDocument.type, null ); }
        public static AgentsResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return (AgentsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, AgentsResultDocument.type, options ); }
        
        /**
         * This wraps the given stream so that events are checked against the document type as they
         * are read. Nothing is parsed into an object here.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, AgentsResultDocument.type, null ); }
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
            { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, AgentsResultDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
