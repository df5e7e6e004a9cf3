/*
 * Gives typed XMLBeans access to a list of DEVICE elements, each a Device record, with indexed
 * access alongside whole-array get and set. Indexes are zero-based positions among the DEVICE
 * children, so insertNewDEVICE(i) shifts later entries up by one and removeDEVICE(i) shifts them
 * down. sizeOfDEVICEArray gives the current count for bounding those indexes. As in the other
 * types, the static type constant links the interface to the shared TypeSystemHolder, and each
 * Factory method passes it to the context type loader.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Worked example of the indexed methods: with three devices at 0, 1 and 2, insertNewDEVICE(1)
 * places a new empty Device second, and the former entries 1 and 2 move to 2 and 3. A following
 * removeDEVICE(0) leaves three entries, with the old index 1 now at 0. setDEVICEArray with an
 * array replaces the whole list at once.
 */
public interface Devices extends XmlObject
{
    /**
     * Handle resolved from the same TypeSystemHolder as Device when the interface is initialized;
     * every Factory method below passes this constant.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("devices6234type");
    
    /**
     * Gets array of all "DEVICE" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device[] getDEVICEArray();
    
    /**
     * Gets ith "DEVICE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device getDEVICEArray(int i);
    
    /**
     * Returns number of "DEVICE" element
     */
    int sizeOfDEVICEArray();
    
    /**
     * Sets array of all "DEVICE" element
     */
    void setDEVICEArray(com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device[] device);
    
    /**
     * Sets ith "DEVICE" element
     */
    void setDEVICEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device device);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "DEVICE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device insertNewDEVICE(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "DEVICE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.Device addNewDEVICE();
    
    /**
     * Removes the ith "DEVICE" element
     */
    void removeDEVICE(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty list with no DEVICE entries, so sizeOfDEVICEArray() is 0 until
         * addNewDEVICE or insertNewDEVICE adds one.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, null );
        }
        
        /**
         * Same, with XmlOptions for the new instance; null matches the no-argument form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string with default options and binds the result to Devices; malformed text
          // surfaces as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file first, so a file that cannot be opened fails with IOException before
          // any DEVICE content is examined.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, options );
        }
        
        /**
         * Fetches the content from the URL, adding connection failures as IOException to the usual
         * parse errors.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, options );
        }
        
        /**
         * Parses raw bytes, with the encoding taken from the document itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, options );
        }
        
        /**
         * Takes decoded characters, so the reader fixes the decoding.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, options );
        }
        
        /**
         * Binds an in-memory DOM node; nothing is opened, so no IOException is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, options );
        }
        
        /**
         * Consumes an event stream, whose own failures arrive as XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices parse(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, options );
        }
        
        /**
         * Builds no list: it returns a wrapper whose events are checked against the Devices type
         * while being read, so one pass both validates and feeds the caller.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, null );
        }
        
        /**
         * Validating wrapper with options for the validation; null matches the overload above.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.Devices.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
