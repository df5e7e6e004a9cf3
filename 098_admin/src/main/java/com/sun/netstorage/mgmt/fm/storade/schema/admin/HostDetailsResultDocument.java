package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one hostDetailsResult element.
 *
 * This is a complex type.
 */
public interface HostDetailsResultDocument extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolves the document type, whose single root element is hostDetailsResult; the handle must
     * exist in the compiled type system.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem.resolveHandle("hostdetailsresult30bedoctype");
    
    /**
     * Gets the "hostDetailsResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument.HostDetailsResult getHostDetailsResult();
    
    /**
     * Sets the "hostDetailsResult" element
     */
    void setHostDetailsResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument.HostDetailsResult hostDetailsResult);
    
    /**
     * Appends and returns a new empty "hostDetailsResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument.HostDetailsResult addNewHostDetailsResult();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document with no hostDetailsResult element yet; use
         * addNewHostDetailsResult to add one.
         */
        public static HostDetailsResultDocument newInstance() {
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HostDetailsResultDocument.type, null );
        }
        
        /**
         * Same as newInstance() with loader options.
         */
        public static HostDetailsResultDocument newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HostDetailsResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static HostDetailsResultDocument parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException 
        {
          // Parses text that must hold a whole hostDetailsResult document; a mismatch raises
          // XmlException.
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, HostDetailsResultDocument.type, null );
        }
        
        public static HostDetailsResultDocument parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException 
        {
          // As parse(String), with options applied while loading.
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, HostDetailsResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static HostDetailsResultDocument parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads the file and parses it as the document type; read failures raise IOException.
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, HostDetailsResultDocument.type, null );
        }
        
        public static HostDetailsResultDocument parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The cast is valid because the loader is asked for HostDetailsResultDocument.type.
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, HostDetailsResultDocument.type, options );
        }
        
        public static HostDetailsResultDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Loads from the URL; network and read errors surface as IOException.
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, HostDetailsResultDocument.type, null );
        }
        
        public static HostDetailsResultDocument parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, HostDetailsResultDocument.type, options );
        }
        
        public static HostDetailsResultDocument parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Parses from the caller's stream, which stays the caller's to close.
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, HostDetailsResultDocument.type, null );
        }
        
        public static HostDetailsResultDocument parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, HostDetailsResultDocument.type, options );
        }
        
        public static HostDetailsResultDocument parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Character-based parse; the Reader remains owned by the caller.
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, HostDetailsResultDocument.type, null );
        }
        
        public static HostDetailsResultDocument parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, HostDetailsResultDocument.type, options );
        }
        
        public static HostDetailsResultDocument parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException 
        {
          // Builds the document from an existing DOM node.
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, HostDetailsResultDocument.type, null );
        }
        
        public static HostDetailsResultDocument parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException 
        {
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, HostDetailsResultDocument.type, options );
        }
        
        public static HostDetailsResultDocument parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          // Parses from a WebLogic event stream; stream problems surface as XMLStreamException.
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, HostDetailsResultDocument.type, null );
        }
        
        public static HostDetailsResultDocument parse( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (HostDetailsResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, HostDetailsResultDocument.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          // Returns a wrapping stream that validates against the document type; it does not build
          // a document.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, HostDetailsResultDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, HostDetailsResultDocument.type, options );
        }
        
        /**
         * Prevents instances; Factory only groups static creators.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML hostDetailsResult.
     *
     * This is a complex type.
     */
    public interface HostDetailsResult extends org.apache.xmlbeans.XmlObject {
        /**
         * Type of the hostDetailsResult element itself, which holds alarmSummary, AGENTS and
         * HOSTS.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem.resolveHandle("hostdetailsresultd7d1elemtype");
            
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
        com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument.HostDetailsResult.AGENTS getAGENTS();
        
        /**
         * Sets the "AGENTS" element
         */
        void setAGENTS(com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument.HostDetailsResult.AGENTS agents);
        
        /**
         * Appends and returns a new empty "AGENTS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument.HostDetailsResult.AGENTS addNewAGENTS();
        
        /**
         * Gets the "HOSTS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument.HostDetailsResult.HOSTS getHOSTS();
        
        /**
         * Sets the "HOSTS" element
         */
        void setHOSTS(com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument.HostDetailsResult.HOSTS hosts);
        
        /**
         * Appends and returns a new empty "HOSTS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.HostDetailsResultDocument.HostDetailsResult.HOSTS addNewHOSTS();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * This nested factory offers only newInstance, not parse; whole input is parsed
             * through the document factory and the element is reached with getHostDetailsResult.
             */
            public static HostDetailsResult newInstance() {
              return (HostDetailsResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HostDetailsResult.type, null );
            }
            
            /**
             * Same as newInstance() with loader options.
             */
            public static HostDetailsResult newInstance( org.apache.xmlbeans.XmlOptions options ) {
              return (HostDetailsResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HostDetailsResult.type, options );
            }
            
            /**
             * Prevents instantiation of the nested factory.
             */
            private Factory() { } // No instance of this class allowed
        }
        
        /**
         * An XML AGENTS.
         *
         * This is a complex type.
         */
        public interface AGENTS extends org.apache.xmlbeans.XmlObject {
            /**
             * Type of the AGENTS element, a repeating list of VALUE entries accessed by zero-based
             * index.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem.resolveHandle("agentscc6belemtype");
                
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
            void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] value);
            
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
                 * Creates an empty AGENTS element with no VALUE children, so sizeOfVALUEArray is 0
                 * until entries are added.
                 */
                public static AGENTS newInstance() {
                  return (AGENTS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( AGENTS.type, null );
                }
                
                public static AGENTS newInstance( org.apache.xmlbeans.XmlOptions options ) {
                  // As newInstance(), with loader options.
                  return (AGENTS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( AGENTS.type, options );
                }
                
                /**
                 * Prevents instantiation of the AGENTS factory.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }
        
        /**
         * An XML HOSTS.
         *
         * This is a complex type.
         */
        public interface HOSTS extends org.apache.xmlbeans.XmlObject {
            /**
             * Type of HOSTS inside hostDetailsResult. It is a different schema type from HOSTS in
             * hostListResult, so one cannot be cast to the other even though both hold Host
             * entries.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem.resolveHandle("hosts76f8elemtype");
                
            /**
             * Gets array of all "HOST" elements
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.Host[] getHOSTArray();
            
            /**
             * Gets ith "HOST" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.Host getHOSTArray(int i);
            
            /**
             * Returns number of "HOST" element
             */
            int sizeOfHOSTArray();
            
            /**
             * Sets array of all "HOST" element
             */
            void setHOSTArray(com.sun.netstorage.mgmt.fm.storade.schema.admin.Host[] host);
            
            /**
             * Sets ith "HOST" element
             */
            void setHOSTArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.admin.Host host);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "HOST" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.Host insertNewHOST(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "HOST" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.Host addNewHOST();
            
            /**
             * Removes the ith "HOST" element
             */
            void removeHOST(int i);
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Creates an empty HOSTS with no HOST children; index-based accessors need indices
                 * below sizeOfHOSTArray.
                 */
                public static HOSTS newInstance() {
                  return (HOSTS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HOSTS.type, null );
                }
                
                public static HOSTS newInstance( org.apache.xmlbeans.XmlOptions options ) {
                  // As newInstance(), with loader options.
                  return (HOSTS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HOSTS.type, options );
                }
                
                /**
                 * Prevents instantiation of this factory.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }
    }
}
