package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

/**
 * The topology type.
 */
public interface Topology extends XmlObject
{
    /**
     * The handle must match an entry in the compiled type system held by TypeSystemHolder. It is
     * resolved once, when this interface is first initialized, and every Factory method below
     * depends on it, so renaming the handle without regenerating the type system breaks every
     * create and parse call.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("topology53d8type");
    
    /**
     * Gets array of all host elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Host[] getHostArray();
    
    /**
     * Gets ith host element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Host getHostArray(int i);
    
    /**
     * Returns number of host elements
     */
    int sizeOfHostArray();
    
    /**
     * Sets array of all host elements
     */
    void setHostArray(com.sun.netstorage.mgmt.fm.storade.schema.topology.Host[] array);
    
    /**
     * Sets ith host element
     */
    void setHostArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.topology.Host host);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith host element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Host insertNewHost(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last host element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Host addNewHost();
    
    /**
     * Removes the ith host element
     */
    void removeHost(int i);
    
    /**
     * Gets array of all switch elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch[] getSwitchArray();
    
    /**
     * Gets ith switch element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch getSwitchArray(int i);
    
    /**
     * Returns number of switch elements
     */
    int sizeOfSwitchArray();
    
    /**
     * Sets array of all switch elements
     */
    void setSwitchArray(com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch[] array);
    
    /**
     * Sets ith switch element
     */
    void setSwitchArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch xswitch);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith switch element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch insertNewSwitch(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last switch element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Switch addNewSwitch();
    
    /**
     * Removes the ith switch element
     */
    void removeSwitch(int i);
    
    /**
     * Gets array of all "HUB" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub[] getHUBArray();
    
    /**
     * Gets ith "HUB" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub getHUBArray(int i);
    
    /**
     * Returns number of "HUB" element
     */
    int sizeOfHUBArray();
    
    /**
     * Sets array of all "HUB" element  
     */
    void setHUBArray(com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub[] array);
    
    /**
     * Sets ith "HUB" element
     */
    void setHUBArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub hub);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "HUB" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub insertNewHUB(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "HUB" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Hub addNewHUB();
    
    /**
     * Removes the ith "HUB" element
     */
    void removeHUB(int i);
    
    /**
     * Gets array of all storage elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage[] getStorageArray();
    
    /**
     * Gets ith storage element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage getStorageArray(int i);
    
    /**
     * Returns number of storage elements
     */
    int sizeOfStorageArray();
    
    /**
     * Sets array of all storage elements
     */
    void setStorageArray(com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage[] array);
    
    /**
     * Sets ith storage element
     */
    void setStorageArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage storage);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith storage element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage insertNewStorage(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last storage element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.Storage addNewStorage();
    
    /**
     * Removes the ith storage element
     */
    void removeStorage(int i);
    
    /**
     * Gets the ID
     */
    java.lang.String getID();
    
    /**
     * Gets (as xml) the ID
     */
    org.apache.xmlbeans.XmlString xgetID();
    
    /**
     * True if the ID is set
     */
    boolean isSetID();
    
    /**
     * Sets the ID
     */
    void setID(java.lang.String id);
    
    /**
     * Sets (as xml) the ID
     */
    void xsetID(org.apache.xmlbeans.XmlString id);
    
    /**
     * Unsets the ID
     */
    void unsetID();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * The loader comes from XmlBeans.getContextTypeLoader(), which follows the current
         * thread's context class loader. Calling this from a thread whose loader cannot see the
         * compiled schema classes will fail. Passing null options means library defaults apply.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller's options control how the new empty
         * instance is set up.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as this type. Malformed XML, or content the loader cannot
          // treat as this type, surfaces as XmlException rather than a null result. The cast holds
          // because the loader is asked for exactly this type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, null );
        }
        
        /**
         * The options are passed straight to the loader, so any parse settings they carry apply
         * here. Null behaves like the single-argument form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file itself, so I/O failures surface as IOException, separate from the
          // XmlException thrown for content problems.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, null );
        }
        
        /**
         * Same as the file form, but with caller-supplied options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL during the call, so network or I/O failures appear as
          // IOException before any parsing happens.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, null );
        }
        
        /**
         * Same as the URL form, but with caller-supplied options passed through to the loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Consumes the stream. Closing it is left to the caller, since this method only hands it
          // to the loader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, null );
        }
        
        /**
         * Same as the stream form, but with options. The stream is still owned by the caller.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader supplies characters that are already decoded, so any encoding declared in
          // the XML does not change how the text is read.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, null );
        }
        
        /**
         * Same as the Reader form, but with caller-supplied options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the bean from an existing DOM node. No I/O happens here, so only XmlException
          // can be thrown.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, null );
        }
        
        /**
         * Same as the DOM form, but with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, options );
        }
        
        /** @param xis the XMLInputSteam from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from a WebLogic XMLInputStream. Stream errors come out as XMLStreamException,
          // and content errors as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, null );
        }
        
        /**
         * Same as the stream form above, but with caller-supplied options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, options );
        }
        
        /** @param xis the XMLInputStream to validate against this type */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that validates events against this type as they are read. It
          // does not build a bean, so the caller must still consume the returned stream.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same as the validating wrapper above, but with options passed to the loader.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.topology.Topology.type, options );
        }
        
        /**
         * The private constructor keeps the factory purely static, so it can never be instantiated
         * or subclassed.
         */
        private Factory() { } // No instance of this class allowed
    }
}
