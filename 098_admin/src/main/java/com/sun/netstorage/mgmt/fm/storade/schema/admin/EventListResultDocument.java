/*
 * Defines the typed XMLBeans view of an event list result document, in which the document holds
 * one EventListResult element. That element holds an alarm summary, a DEVICES element, a hosts
 * element and a LOG element, and the LOG's EVENT children form an indexed list. Each of the three
 * nested interfaces has a static SchemaType, resolved from the shared TypeSystemHolder when that
 * interface is first initialized, and its Factory passes that type to the thread's context type
 * loader. Callers either parse existing XML through the document Factory and walk down with the
 * getters, or build a tree top-down with Factory.newInstance followed by the addNew methods, each
 * of which creates its child inside the parent it is called on.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * A document containing one event list result element.
 *
 * This is a complex type.
 */
public interface EventListResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, by looking this handle up in the
     * shared TypeSystemHolder. Every method of the document Factory below passes this SchemaType
     * to the loader, so it decides what kind of object they create or parse into. The handle has
     * to match the compiled type system and is not a name to edit by hand.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("eventlistresultdadcdoctype");
    
    /**
     * Gets the event list result element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult getEventListResult();
    
    /**
     * Sets the event list result element
     */
    void setEventListResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult eventListResult);
    
    /**
     * Appends and returns a new empty event list result element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult addNewEventListResult();
    
    /**
     * The type of the event list result element.
     *
     * This is a complex type.
     */
    public interface EventListResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * The element's own SchemaType, resolved from the same holder; EventListResult.Factory
         * uses it, so an instance made there is a bare EventListResult and not a document wrapping
         * one.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("eventlistresult798delemtype");
        
        /**
         * Gets the alarm summary element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        /**
         * Sets the alarm summary element
         */
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Appends and returns a new empty alarm summary element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Gets the "DEVICES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Devices getDEVICES();
        
        /**
         * Sets the "DEVICES" element
         */
        void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.Devices DEVICES);
        
        /**
         * Appends and returns a new empty "DEVICES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Devices addNewDEVICES();
        
        /**
         * Gets the hosts element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Values getHosts();
        
        /**
         * Sets the hosts element
         */
        void setHosts(com.sun.netstorage.mgmt.fm.storade.schema.Values hosts);
        
        /**
         * Appends and returns a new empty hosts element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Values addNewHosts();
        
        /**
         * Gets the "LOG" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult.LOG getLOG();
        
        /**
         * Sets the "LOG" element
         */
        void setLOG(com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult.LOG log);
        
        /**
         * Appends and returns a new empty "LOG" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult.LOG addNewLOG();
        
        /**
         * The type of the "LOG" element.
         *
         * This is a complex type.
         */
        public interface LOG extends org.apache.xmlbeans.XmlObject
        {
            /**
             * SchemaType of the LOG content, which holds the indexed EVENT list; as a static field
             * of its own nested interface it is resolved when LOG is first used, not when the
             * outer document interface is.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("logd92delemtype");
            
            /**
             * Gets array of all "EVENT" elements
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EVENT[] getEVENTArray();
            
            /**
             * Gets ith "EVENT" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EVENT getEVENTArray(int i);
            
            /**
             * Returns number of "EVENT" element
             */
            int sizeOfEVENTArray();
            
            /**
             * Sets array of all "EVENT" element
             */
            void setEVENTArray(com.sun.netstorage.mgmt.fm.storade.schema.admin.EVENT[] eventArray);
            
            /**
             * Sets ith "EVENT" element
             */
            void setEVENTArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.admin.EVENT event);
            
            /**
             * Inserts and returns a new empty value (as xml) as the ith "EVENT" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EVENT insertNewEVENT(int i);
            
            /**
             * Appends and returns a new empty value (as xml) as the last "EVENT" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.admin.EVENT addNewEVENT();
            
            /**
             * Removes the ith "EVENT" element
             */
            void removeEVENT(int i);
            
            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            
            public static final class Factory
            {
                /**
                 * Creates an empty, unattached LOG with no EVENT entries, so sizeOfEVENTArray
                 * starts at 0, and null options mean the loader's defaults. Such a LOG belongs to
                 * no result until it is given to setLOG, whereas addNewLOG creates it inside its
                 * parent.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult.LOG newInstance() {
                    return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult.LOG) XmlBeans.getContextTypeLoader().newInstance( type, null );
                }
                
                /**
                 * Same as the no-argument form except that the caller's XmlOptions go to the
                 * loader in place of null.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult.LOG newInstance( XmlOptions options ) {
                    return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult.LOG) XmlBeans.getContextTypeLoader().newInstance( type, options );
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
             * Creates a standalone EventListResult with none of its four children present; each
             * child is then created by its addNew method or supplied through its setter. The cast
             * relies on the loader building an instance of the type it was passed.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult newInstance() {
                return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult) XmlBeans.getContextTypeLoader().newInstance( type, null );
            }
            
            /**
             * Passing null options here gives the same result as the no-argument form, which
             * passes null itself.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult newInstance( XmlOptions options ) {
                return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument.EventListResult) XmlBeans.getContextTypeLoader().newInstance( type, options );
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
         * Starts an empty document from the current thread's context type loader. It holds no
         * EventListResult yet, so a caller building output calls addNewEventListResult first and
         * fills the tree from there downward.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Creates the same empty document but with the caller's options; the SchemaType is still
         * the document's.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument newInstance( XmlOptions options ) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /**
         * Parses a complete XML document held in a string into this typed view; the cast assumes
         * the loader returned this document type, which is what passing type asks for.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.lang.String xmlAsString ) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * String variant that forwards the caller's options; both string forms declare only
         * XmlException because no I/O is involved.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }

        /**
         * Reads and parses the file's contents; unlike the string forms it also declares
         * IOException for failures to read the file.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.io.File file ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File variant with caller options; read errors still come back as IOException and content
         * errors as XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.io.File file, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Fetches the document from the URL and parses it, so opening or reading the connection
         * can raise IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.net.URL u ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * URL variant passing the caller's options through.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.net.URL u, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Parses from a byte stream; the loader, not the caller, turns the bytes into characters.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.io.InputStream is ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * InputStream variant with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.io.InputStream is, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Parses from a character stream, so the text arrives already decoded and the encoding
         * named in the XML declaration does not decide how it was read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.io.Reader r ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Reader variant with caller options; same exceptions as the form above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( java.io.Reader r, XmlOptions options ) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Builds the typed view from an existing DOM node instead of serialized text; no I/O
         * happens, so only XmlException is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( org.w3c.dom.Node node ) throws org.apache.xmlbeans.XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM variant passing the caller's options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( org.w3c.dom.Node node, XmlOptions options ) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Parses from an XMLBeans XMLInputStream, whose read errors arrive as XMLStreamException
         * alongside XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /**
         * XMLInputStream variant with caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EventListResultDocument) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Returns a wrapper around the given stream that validates its events against this
         * document type as they are read, without building a typed object the way parse does.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /**
         * Validating wrapper as above, with the caller's options given to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
