/*
 * Gives typed access to an XML document whose root is a topologyListResult element, which holds an
 * alarmSummary and a topoList. The document interface and its nested element interface each fix a
 * SchemaType from the shared TypeSystemHolder when that interface is initialized. Every factory
 * method passes that constant to the XmlBeans context type loader and casts the result back to the
 * interface. A caller either parses a whole document through the outer Factory, or builds one with
 * newInstance and then addNewTopologyListResult, because the nested Factory can only create empty
 * elements.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

/**
 * A document containing one topologyListResult element.
 */
public interface TopologyListResultDocument extends XmlObject
{
    /**
     * Document-level type, distinct from the element type below; every outer Factory method passes
     * this constant, so it must resolve before any of them runs.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("topologylistresult8e83doctype");
    
    /**
     * Gets the "topologyListResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.TopologyListResult getTopologyListResult();
    
    /**
     * Sets the "topologyListResult" element
     */
    void setTopologyListResult(com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.TopologyListResult topologyListResult);
    
    /**
     * Appends and returns a new empty "topologyListResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.TopologyListResult addNewTopologyListResult();
    
    /**
     * The type of the topologyListResult element.
     *
     * This is a complex type.
     */
    public interface TopologyListResult extends XmlObject
    {
        /**
         * Type of the topologyListResult element's content; only the nested Factory uses it, so a
         * standalone element built here is not wrapped in a document.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("topologylistresult056delemtype");
        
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
         * Gets the "topoList" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.topology.TopoList getTopoList();
        
        /**
         * Sets the "topoList" element
         */
        void setTopoList(com.sun.netstorage.mgmt.fm.storade.schema.topology.TopoList topoList);
        
        /**
         * Appends and returns a new empty "topoList" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.topology.TopoList addNewTopoList();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty element value with default options (null); fill it through
             * setAlarmSummary/addNewAlarmSummary and setTopoList/addNewTopoList.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.TopologyListResult newInstance() {
              // The cast holds only because the loader builds an instance of the type passed in; a
              // mismatched type constant would surface here as a ClassCastException.
              return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.TopologyListResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.TopologyListResult.type, null );
            }
            
            /**
             * Same as the no-argument form, but the given XmlOptions govern how the new instance
             * is created.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.TopologyListResult newInstance(XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.TopologyListResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.TopologyListResult.type, options );
            }
            
            /**
             * Keeps the holder purely static so creation always goes through the methods above.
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
         * Creates an empty document with no root yet; call addNewTopologyListResult before reading
         * getTopologyListResult on it.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, null );
        }
        
        /**
         * Same empty document, created under the caller's XmlOptions instead of defaults.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML against the document type; malformed text raises
          // XmlException rather than returning null.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, null );
        }
        
        /**
         * Options flow straight into the loader, so any load setting the caller puts in XmlOptions
         * applies to this parse.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file; read failures raise IOException, while bad XML raises
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, null );
        }
        
        /**
         * File variant with caller-supplied XmlOptions; the error split between IOException and
         * XmlException is unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads the document from the URL's content, so network or access failures surface as
          // IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, null );
        }
        
        /**
         * URL variant with caller-supplied XmlOptions passed through to the loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a byte stream; the caller still owns the stream passed in.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, null );
        }
        
        /**
         * Byte-stream variant with caller-supplied XmlOptions.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from a character Reader, so the characters it yields are taken as they come
          // rather than decoded from bytes here.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, null );
        }
        
        /**
         * Reader variant with caller-supplied XmlOptions.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the typed view from an existing DOM node; unlike the stream and file forms it
          // declares only XmlException, since no I/O is involved.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, null );
        }
        
        /**
         * DOM variant with caller-supplied XmlOptions.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, options );
        }
        
        /** @param xis the XMLInputSteam from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from an XmlBeans XMLInputStream; stream read errors surface as
          // XMLStreamException instead of IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, null );
        }
        
        /**
         * XMLInputStream variant with caller-supplied XmlOptions.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, options );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns no parsed object; instead it wraps xis so that the data read through the
          // returned stream is validated against the document type.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, null );
        }
        
        /**
         * Validating wrapper as above, with caller-supplied XmlOptions passed to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyListResultDocument.type, options );
        }
        
        /**
         * Private constructor keeps this factory static-only, like the nested one.
         */
        private Factory() { } // No instance of this class allowed
    }
}
