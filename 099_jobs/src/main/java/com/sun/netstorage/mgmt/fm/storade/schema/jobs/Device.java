/*
 * Gives typed XMLBeans access to a device record holding five string values: AGENT, DEVNAME, TYPE,
 * KEY and NAME. Each value is readable and writable either as a Java String or as an XmlString.
 * The static type constant ties the interface to its entry in the shared TypeSystemHolder. Every
 * Factory method hands that constant to the thread's context type loader to create an empty
 * instance or to parse one from a string, file, URL, byte stream, reader, DOM node or
 * XMLInputStream. Devices holds arrays of these records.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Not a document type: instances enter a Devices list through its addNewDEVICE or insertNewDEVICE,
 * or are created standalone through Factory below. For each value, the String getter and the
 * x-prefixed XmlString getter read the same content in two forms.
 */
public interface Device extends XmlObject
{
    /**
     * Handle looked up in the shared TypeSystemHolder when the interface is initialized; Devices
     * declares its DEVICE entries with this interface, and both resolve from that same holder.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("devicee21ftype");
    
    /**
     * Gets the "AGENT" value
     */
    java.lang.String getAGENT();
    
    /**
     * Gets (as xml) the "AGENT" value
     */
    org.apache.xmlbeans.XmlString xgetAGENT();
    
    /**
     * Sets the "AGENT" value
     */
    void setAGENT(java.lang.String agent);
    
    /**
     * Sets (as xml) the "AGENT" value
     */
    void xsetAGENT(org.apache.xmlbeans.XmlString agent);
    
    /**
     * Gets the "DEVNAME" value
     */
    java.lang.String getDEVNAME();
    
    /**
     * Gets (as xml) the "DEVNAME" value
     */
    org.apache.xmlbeans.XmlString xgetDEVNAME();
    
    /**
     * Sets the "DEVNAME" value
     */
    void setDEVNAME(java.lang.String devname);
    
    /**
     * Sets (as xml) the "DEVNAME" value
     */
    void xsetDEVNAME(org.apache.xmlbeans.XmlString devname);
    
    /**
     * Gets the "TYPE" value
     */
    java.lang.String getTYPE();
    
    /**
     * Gets (as xml) the "TYPE" value
     */
    org.apache.xmlbeans.XmlString xgetTYPE();
    
    /**
     * Sets the "TYPE" value
     */
    void setTYPE(java.lang.String xtype);
    
    /**
     * Sets (as xml) the "TYPE" value
     */
    void xsetTYPE(org.apache.xmlbeans.XmlString xtype);
    
    /**
     * Gets the "KEY" value
     */
    java.lang.String getKEY();
    
    /**
     * Gets (as xml) the "KEY" value
     */
    org.apache.xmlbeans.XmlString xgetKEY();
    
    /**
     * Sets the "KEY" value
     */
    void setKEY(java.lang.String key);
    
    /**
     * Sets (as xml) the "KEY" value
     */
    void xsetKEY(org.apache.xmlbeans.XmlString key);
    
    /**
     * Gets the "NAME" value
     */
    java.lang.String getNAME();
    
    /**
     * Gets (as xml) the "NAME" value
     */
    org.apache.xmlbeans.XmlString xgetNAME();
    
    /**
     * Sets the "NAME" value
     */
    void setNAME(java.lang.String name);
    
    /**
     * Sets (as xml) the "NAME" value
     */
    void xsetNAME(org.apache.xmlbeans.XmlString name);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty Device outside any list. To have it appear in a Devices list, pass it
         * to setDEVICEArray, or call addNewDEVICE on the list instead and fill in the returned
         * record.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, null );
        }
        
        /**
         * Same, with XmlOptions applied to the new instance; the no-argument form passes null
         * here.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string and binds the result to the Device type with default options;
          // malformed text surfaces as XmlException, and the cast relies on the loader returning
          // an instance of the requested type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, null );
        }
        
        /**
         * String parse with caller-supplied load options, used for this call only.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // A missing or unreadable file is reported as IOException, apart from the XmlException
          // raised for bad content.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, options );
        }
        
        /**
         * Retrieves the content from the URL before binding, so connection failures also surface
         * as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, options );
        }
        
        /**
         * Parses bytes, leaving the character encoding to be worked out from the document rather
         * than fixed by the caller.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, options );
        }
        
        /**
         * Takes already-decoded characters, so the reader's own decoding decides how the text is
         * read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, options );
        }
        
        /**
         * Binds from a DOM node that is already in memory; with nothing to open, only XmlException
         * is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, options );
        }
        
        /**
         * Reads from an event stream; stream-level failures come back as XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device parse(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, options );
        }
        
        /**
         * Returns a wrapped stream rather than a Device: events read through it are checked
         * against the Device type as they pass, so validation happens while another consumer
         * reads.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, null );
        }
        
        /**
         * Validating wrapper with options for the validation; null matches the overload above.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
