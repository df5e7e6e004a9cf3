/*
 * Binds the outer document of an agent statistics result. Its root element holds an
 * AgentStatisticsResult, which in turn holds an AlarmSummary and an AGENTSTATS list of
 * AgentStatistic records. Reading goes from the document to getAgentStatisticsResult, then
 * getAGENTSTATS, then indexed records. Building goes from newInstance on the document to
 * addNewAgentStatisticsResult, addNewAGENTSTATS and addNewAGENTSTAT, then the record setters. The
 * outer Factory is the entry point for parsing, because the nested type's Factory can only create
 * empty instances.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

public interface AgentStatisticsResultDocument extends XmlObject
{
    /**
     * Names the document type. The nested AgentStatisticsResult resolves a separate type for the
     * root element's content, so the two types are not interchangeable in Factory calls.
     */
    public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem
        .resolveHandle("agentstatisticsresult194cdoctype");

    /**
     * Returns the root element's content, the starting point for reading both the alarm summary
     * and the statistics.
     */
    public AgentStatisticsResult getAgentStatisticsResult();

    /**
     * Replaces the root element's content with the given result.
     */
    public void setAgentStatisticsResult(AgentStatisticsResult agentstatisticsresult);

    /**
     * Creates an empty result as the root element's content and returns it for filling; on a fresh
     * document this is the first building step.
     */
    public AgentStatisticsResult addNewAgentStatisticsResult();

    public static final class Factory
    {
        public static AgentStatisticsResultDocument newInstance() {
          // Starts an empty document. Call addNewAgentStatisticsResult before filling any child
          // part.
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().newInstance( type, null );
        
        }
        
        public static AgentStatisticsResultDocument newInstance(XmlOptions options) {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().newInstance( type, options );
        
        }
        
        /** @param xmlAsString the string value to parse */
        public static AgentStatisticsResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // Parses a whole result document, root element included. Each form pairs with an options
          // variant, and the String, File, URL, InputStream, Reader, Node and XMLInputStream forms
          // differ only in their source. An XmlException signals input that does not parse as this
          // document type.
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static AgentStatisticsResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static AgentStatisticsResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // The File, URL, InputStream and Reader forms can also throw IOException while reading
          // the source.
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static AgentStatisticsResultDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        public static AgentStatisticsResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static AgentStatisticsResultDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static AgentStatisticsResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static AgentStatisticsResultDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static AgentStatisticsResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static AgentStatisticsResultDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        public static AgentStatisticsResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static AgentStatisticsResultDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        public static AgentStatisticsResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static AgentStatisticsResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (AgentStatisticsResultDocument) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that its events are validated against the document type while
          // being read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        
        private Factory() { } // No instance of this class allowed
        
    }

    /**
     * A nested value type.
     */
    public interface AgentStatisticsResult extends XmlObject
    {
        /**
         * The content type of the root element, resolved apart from the document type above.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem
            .resolveHandle("agentstatisticsresultccedelemtype");

        /**
         * The alarm summary part of the result; its type comes from the parent schema package, not
         * from this admin package.
         */
        public AlarmSummary getAlarmSummary();

        public void setAlarmSummary(AlarmSummary alarmsummary);

        /**
         * Creates an empty AlarmSummary inside the result and returns it for filling.
         */
        public AlarmSummary addNewAlarmSummary();

        /**
         * The list of agent statistic records; iterate it with sizeOfAGENTSTATArray and
         * getAGENTSTATArray(int).
         */
        public AgentStatistics getAGENTSTATS();

        public void setAGENTSTATS(AgentStatistics agentstats);

        /**
         * Creates an empty AGENTSTATS list inside the result and returns it; records are then
         * appended with addNewAGENTSTAT.
         */
        public AgentStatistics addNewAGENTSTATS();

        public static final class Factory
        {
            /**
             * Creates an empty standalone result. This Factory offers no parse method, so reading
             * a result from XML goes through the document Factory and getAgentStatisticsResult.
             */
            public static AgentStatisticsResult newInstance() {
              return (AgentStatisticsResult) XmlBeans.getContextTypeLoader().newInstance( type, null );

            }

            public static AgentStatisticsResult newInstance(XmlOptions options) {
              return (AgentStatisticsResult) XmlBeans.getContextTypeLoader().newInstance( type, options );

            }

            private Factory() { } // No instance of this class allowed

        }
    }
}
