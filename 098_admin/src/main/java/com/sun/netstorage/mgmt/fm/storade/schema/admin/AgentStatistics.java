/*
 * Binds a list type whose only content is a repeated AGENTSTAT element of AgentStatistic records,
 * with indexed read, replace, insert, append and remove operations over that list. The Factory
 * mirrors the one in AgentStatistic: each method passes this interface's static type to the
 * context type loader to create, parse or validate the list. Inside AgentStatisticsResultDocument
 * this list sits under the AGENTSTATS element, so a full result is read from the document, then
 * the result, then this list, then single records.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

public interface AgentStatistics extends XmlObject
{
    /**
     * Resolved once from the shared TypeSystemHolder under a handle of its own, so this Factory
     * and the AgentStatistic Factory each produce only their own type.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem
        .resolveHandle("agentstatisticsfc5ftype");

    /**
     * Returns every AGENTSTAT entry in document order, with index 0 being the first.
     */
    public AgentStatistic[] getAGENTSTATArray();

    /**
     * The index runs from 0 to sizeOfAGENTSTATArray() minus one. For example, a list of 3 allows i
     * = 0, 1 and 2, so read the size first when looping.
     */
    public AgentStatistic getAGENTSTATArray(int i);

    public int sizeOfAGENTSTATArray();

    /**
     * Replaces the whole list with the given records, so the resulting size equals the array
     * length.
     */
    public void setAGENTSTATArray(AgentStatistic[] agentstatArray);

    /**
     * Replaces only the entry at index i; the list size does not change.
     */
    public void setAGENTSTATArray(int i, AgentStatistic agentstat);

    /**
     * Inserts a new empty record at i and returns it for filling, and later entries shift up. With
     * 3 entries, insertNewAGENTSTAT(1) moves the old entries 1 and 2 to 2 and 3, and the size
     * becomes 4.
     */
    public AgentStatistic insertNewAGENTSTAT(int i);

    /**
     * Appends a new empty record after the last one and returns it; with 3 entries the new one
     * becomes index 3.
     */
    public AgentStatistic addNewAGENTSTAT();

    /**
     * Removes the entry at i and shifts later ones down. Removing index 0 of 3 leaves 2 entries,
     * with the old index 1 now at 0.
     */
    public void removeAGENTSTAT(int i);

    public static final class Factory
    {
        public static AgentStatistics newInstance() {
          // Starts an empty list, to which records are then appended with addNewAGENTSTAT.
          return (AgentStatistics) XmlBeans.getContextTypeLoader().newInstance( type, null );
        
        }
        
        public static AgentStatistics newInstance(XmlOptions options) {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().newInstance( type, options );
        
        }
        
        /** @param xmlAsString the string value to parse */
        public static AgentStatistics parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // As in AgentStatistic, each parse overload pairs a null-options form with an options
          // form and varies only the source. An XmlException signals input that does not parse as
          // this list type.
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static AgentStatistics parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static AgentStatistics parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static AgentStatistics parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        public static AgentStatistics parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static AgentStatistics parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static AgentStatistics parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static AgentStatistics parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static AgentStatistics parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static AgentStatistics parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        public static AgentStatistics parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static AgentStatistics parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        public static AgentStatistics parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static AgentStatistics parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (AgentStatistics) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that its events are validated against this list type while being
          // read.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        
        private Factory() { } // No instance of this class allowed
        
    }
}
