package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

/**
 * A document containing one topologyResult element.
 */
public interface TopologyResultDocument extends XmlObject
{
    /**
     * This is the document type for a root topologyResult element. The handle must be present in
     * the compiled type system, or resolution at interface initialization fails.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("topologyresulte825doctype");
    
    /**
     * Gets the "topologyResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.TopologyResult getTopologyResult();
    
    /**
     * Sets the "topologyResult" element
     */
    void setTopologyResult(com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.TopologyResult topologyResult);
    
    /**
     * Appends and returns a new empty "topologyResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.TopologyResult addNewTopologyResult();
    
    /**
     * The type of the topologyResult element.
     *
     * This is a complex type.
     */
    public interface TopologyResult extends XmlObject
    {
        /**
         * This is the element type of topologyResult, which can hold alarms, topology, lists, an
         * error, hosts, devices and reports. It is resolved independently of the document type
         * above.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("topologyresultb32delemtype");
        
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
         * Gets the "ALARMS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Alarms getALARMS();
        
        /**
         * Sets the "ALARMS" element
         */
        void setALARMS(com.sun.netstorage.mgmt.fm.storade.schema.Alarms alarms);
        
        /**
         * Appends and returns a new empty "ALARMS" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Alarms addNewALARMS();
        
        /**
         * Gets the topology element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology getTopology();
        
        /**
         * Sets the topology element
         */
        void setTopology(com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology topology);
        
        /**
         * Appends and returns a new empty topology element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology addNewTopology();
        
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
         * Gets the "DEVICES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Devices getDEVICES();
        
        /**
         * Sets the "DEVICES" element
         */
        void setDEVICES(com.sun.netstorage.mgmt.fm.storade.schema.Devices devices);
        
        /**
         * Appends and returns a new empty "DEVICES" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Devices addNewDEVICES();
        
        /**
         * Gets the "REPORTLIST" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.topology.ReportList getREPORTLIST();
        
        /**
         * Sets the "REPORTLIST" element
         */
        void setREPORTLIST(com.sun.netstorage.mgmt.fm.storade.schema.topology.ReportList reportlist);
        
        /**
         * Appends and returns a new empty "REPORTLIST" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.topology.ReportList addNewREPORTLIST();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates an empty element-type instance. Parsing is offered only at the document
             * level, so a bare element value is built here and then filled using the add and set
             * methods.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.TopologyResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.TopologyResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.TopologyResult.type, null );
            }
            
            /**
             * Same as the no-argument form, but with caller-supplied options.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.TopologyResult newInstance(XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.TopologyResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.TopologyResult.type, options );
            }
            
            /**
             * The private constructor keeps this nested factory static-only.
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
         * Creates an empty document; the topologyResult child must be added with
         * addNewTopologyResult before the document holds any content.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, null );
        }
        
        /**
         * Same as the no-argument form, but with options passed to the context type loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The root of the parsed text must match this document type; otherwise, or on malformed
          // input, XmlException is thrown.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, null );
        }
        
        /**
         * Same as the string form, but with options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // I/O failures and content failures are reported separately, as IOException and
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, null );
        }
        
        /**
         * Same as the file form, but with options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL is fetched during the call.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, null );
        }
        
        /**
         * Same as the URL form, but with options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The caller keeps ownership of the stream and must close it.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, null );
        }
        
        /**
         * Same as the stream form, but with options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Already-decoded characters are read as given.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, null );
        }
        
        /**
         * Same as the Reader form, but with options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds from a DOM node with no I/O, so only XmlException is possible.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, null );
        }
        
        /**
         * Same as the DOM form, but with options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, options );
        }
        
        /** @param xis the XMLInputSteam from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Stream failures surface as XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, null );
        }
        
        /**
         * Same as the stream form above, but with options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, options );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that checks events against this document type while the caller reads
          // it.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, null );
        }
        
        /**
         * Same as the validating wrapper above, but with options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.TopologyResultDocument.type, options );
        }
        
        /**
         * The private constructor prevents instances of this static-only factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
