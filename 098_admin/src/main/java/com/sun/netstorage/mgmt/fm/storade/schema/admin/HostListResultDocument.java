/*
 * Provides the XMLBeans binding for a document whose single root element, hostListResult, carries
 * an alarm summary and a HOSTS container of Host entries. Callers get a document from Factory,
 * either empty or parsed from a string, file, URL, byte stream, reader, DOM node or
 * XMLInputStream. They then read it through getHostListResult, getHOSTS and getHOSTArray, or build
 * it with the matching addNew methods. Every factory method hands the work to the context type
 * loader together with one of the type constants, so those constants must resolve from
 * TypeSystemHolder before any factory call can succeed. The nested HostListResult and HOSTS
 * factories only create empty instances and cannot parse.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one hostListResult element.
 *
 * This is a complex type.
 */
public interface HostListResultDocument extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved once, when the interface is initialised. Each document-level Factory method passes
     * this constant so the loader builds the result as this document type rather than as a plain
     * XmlObject, which is what makes the cast on each return valid.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem.resolveHandle("hostlistresulte2fcdoctype");
    
    /**
     * Gets the "hostListResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult getHostListResult();
    
    /**
     * Sets the "hostListResult" element
     */
    void setHostListResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult hostListResult);
    
    /**
     * Appends and returns a new empty "hostListResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult addNewHostListResult();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * The new document has no hostListResult element yet, so the root must be added with
         * addNewHostListResult before HOSTS or alarmSummary can be filled in.
         */
        public static HostListResultDocument newInstance() {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HostListResultDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, except that the caller's XmlOptions reach the loader; the
         * other overloads in this class pass null, which gives the loader's default options.
         */
        public static HostListResultDocument newInstance( org.apache.xmlbeans.XmlOptions options ) {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HostListResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static HostListResultDocument parse( java.lang.String xmlAsString )
            throws org.apache.xmlbeans.XmlException 
        {
          // Reads the whole string as XML text. Malformed input is reported as XmlException rather
          // than returned as a partial object.
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, HostListResultDocument.type, null );
        }
        
        public static HostListResultDocument parse( java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException 
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, HostListResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static HostListResultDocument parse( java.io.File file )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Unlike the string form, this can also fail with IOException when the file cannot be
          // opened or read, separately from XmlException for bad content.
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, HostListResultDocument.type, null );
        }
        
        public static HostListResultDocument parse( java.io.File file, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, HostListResultDocument.type, options );
        }
        
        /**
         * The loader itself fetches the content from the URL, so network or access failures appear
         * as IOException.
         */
        public static HostListResultDocument parse( java.net.URL u )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, HostListResultDocument.type, null );
        }
        
        public static HostListResultDocument parse( java.net.URL u, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, HostListResultDocument.type, options );
        }
        
        /**
         * The loader receives raw bytes here, so turning them into characters is left to the XML
         * parser instead of the caller.
         */
        public static HostListResultDocument parse( java.io.InputStream is )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, HostListResultDocument.type, null );
        }
        
        public static HostListResultDocument parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, HostListResultDocument.type, options );
        }
        
        /**
         * Characters arrive already decoded by the Reader, so the caller's choice of charset
         * applies rather than any encoding the bytes might have carried.
         */
        public static HostListResultDocument parse( java.io.Reader r )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, HostListResultDocument.type, null );
        }
        
        public static HostListResultDocument parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, HostListResultDocument.type, options );
        }
        
        /**
         * Builds the typed document from an existing DOM node, such as a document or element
         * produced by a standard DOM parser, using the same document type.
         */
        public static HostListResultDocument parse( org.w3c.dom.Node node )
            throws org.apache.xmlbeans.XmlException 
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, HostListResultDocument.type, null );
        }
        
        public static HostListResultDocument parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException 
        {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, HostListResultDocument.type, options );
        }
        
        /**
         * Consumes events from the XMLBeans streaming API. Failures while pulling events surface
         * as XMLStreamException, in addition to XmlException.
         */
        public static HostListResultDocument parse( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, HostListResultDocument.type, null );
        }
        
        public static HostListResultDocument parse( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (HostListResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, HostListResultDocument.type, options );
        }
        
        /**
         * Returns a stream, not a typed object. The loader wraps the given stream so that the
         * events read through it are checked against HostListResultDocument.type as they pass.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, HostListResultDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, org.apache.xmlbeans.XmlOptions options )
            throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, HostListResultDocument.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML hostListResult.
     *
     * This is a complex type.
     */
    public interface HostListResult extends org.apache.xmlbeans.XmlObject {
        /**
         * A separate handle resolves the type of the hostListResult element itself. This type
         * backs getHostListResult, setHostListResult and addNewHostListResult on the document.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem.resolveHandle("hostlistresultdc0delemtype");
            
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
         * Gets the "HOSTS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS getHOSTS();
        
        /**
         * Sets the "HOSTS" element
         */
        void setHOSTS(com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS hosts);
        
        /**
         * Appends and returns a new empty "HOSTS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.HostListResultDocument.HostListResult.HOSTS addNewHOSTS();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone HostListResult that belongs to no document. Its factory only
             * has newInstance forms, so parsed input has to come in through the document-level
             * Factory.
             */
            public static HostListResult newInstance() {
              return (HostListResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HostListResult.type, null );
            }
            
            /**
             * Passes the caller's XmlOptions to the loader, while the no-argument form passes null
             * for defaults.
             */
            public static HostListResult newInstance( org.apache.xmlbeans.XmlOptions options ) {
              return (HostListResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HostListResult.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
        
        /**
         * An XML HOSTS.
         *
         * This is a complex type.
         */
        public interface HOSTS extends org.apache.xmlbeans.XmlObject {
            /**
             * This HOSTS resolves through its own handle, which is not the one used by the HOSTS
             * nested in HostDetailsResultDocument. The two interfaces are therefore distinct
             * types, even though both hold Host entries and declare the same array accessors.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) TypeSystemHolder.typeSystem.resolveHandle("hostsa474elemtype");
                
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
                 * A new HOSTS starts with no HOST children. addNewHOST appends entries at the end,
                 * while insertNewHOST and removeHOST work by zero-based position, so they shift
                 * the indexes of later entries.
                 */
                public static HOSTS newInstance() {
                  return (HOSTS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HOSTS.type, null );
                }
                
                /**
                 * Same as the no-argument form, with the caller's XmlOptions passed through to the
                 * loader.
                 */
                public static HOSTS newInstance( org.apache.xmlbeans.XmlOptions options ) {
                  return (HOSTS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( HOSTS.type, options );
                }
                
                /**
                 * The private constructor allows only the static methods to be used.
                 */
                private Factory() { } // No instance of this class allowed
            }
        }
    }
}
