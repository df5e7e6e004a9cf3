/*
 * Binds the topology storage XML type to Java through Apache XmlBeans. A Storage holds single
 * Info, Port and PortInfo child elements plus an ID attribute whose presence is tested with
 * isSetID and removed with unsetID. getID and setID handle the attribute as a plain String, while
 * xgetID and xsetID handle it as an XmlString. The static type field links the interface to its
 * schema type, and every Factory method passes it to the context type loader, so created or parsed
 * objects are bound to Storage.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

/**
 * The Storage model contains the attributes specific to a storage object.<br>
 * It holds Info, Port and PortInfo elements and an optional ID attribute.
 */
public interface Storage extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up once, when the interface is initialised, from the type system held by
     * TypeSystemHolder; every Factory method below passes this value to the loader, so the handle
     * must match an entry in that type system.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle(
                    "storage5ff2type");
    
    /**
     * Gets the Info element
     */
    Info getInfo();
    
    /**
     * Sets the Info element
     */
    void setInfo(Info info);
    
    /**
     * Appends and returns a new empty Info element
     */
    Info addNewInfo();
    
    /**
     * Gets the Port element
     */
    Port getPort();
    
    /**
     * Sets the Port element
     */
    void setPort(Port port);
    
    /**
     * Appends and returns a new empty Port element
     */
    Port addNewPort();
    
    /**
     * Gets the PortInfo element
     */
    PortInfo getPortInfo();
    
    /**
     * Sets the PortInfo element
     */
    void setPortInfo(PortInfo portInfo);
    
    /**
     * Appends and returns a new empty PortInfo element
     */
    PortInfo addNewPortInfo();
    
    /**
     * Gets the "ID" attribute
     */
    java.lang.String getID();
    
    /**
     * Gets (as xml) the "ID" attribute
     */
    org.apache.xmlbeans.XmlString xgetID();
    
    /**
     * True if has "ID" attribute
     */
    boolean isSetID();
    
    /**
     * Sets the "ID" attribute
     */
    void setID(java.lang.String id);
    
    /**
     * Sets (as xml) the "ID" attribute
     */
    void xsetID(org.apache.xmlbeans.XmlString id);
    
    /**
     * Unsets the "ID" attribute
     */
    void unsetID();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a Storage with no Info, Port or PortInfo child and no ID attribute; fill it
         * through the addNew and set methods.
         */
        public static Storage newInstance()
        {
            // Passing null options makes the context type loader fall back to its defaults; that
            // loader is found through the current thread's context class loader.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(Storage.type, null);
        }
        
        /**
         * Same creation path, with the caller's XmlOptions forwarded unchanged to the loader.
         */
        public static Storage newInstance(org.apache.xmlbeans.XmlOptions options)
        {
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(Storage.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static Storage parse(java.lang.String xmlAsString)
        throws org.apache.xmlbeans.XmlException
        {
            // Parses the string as one complete XML document against Storage.type; malformed input
            // raises XmlException rather than yielding null.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, Storage.type, null);
        }
        
        public static Storage parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException
        {
            // The options are handed straight to the loader's parse, so any settings they carry
            // apply to this string.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, Storage.type, options);
        }
        
        /** @param file the file from which to load an xml document */
        public static Storage parse(java.io.File file)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads the file and parses its content; I/O failures come back as IOException and XML
            // errors as XmlException, so callers must handle both.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Storage.type, null);
        }
        
        public static Storage parse(java.io.File file, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // File variant that forwards the caller's options to the loader.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Storage.type, options);
        }
        
        /**
         * The parameter is named file but is a URL; its content is fetched from that location
         * before parsing against Storage.type.
         */
        public static Storage parse(java.net.URL file)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Storage.type, null);
        }
        
        public static Storage parse(java.net.URL file, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // URL variant with the caller's options forwarded unchanged.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Storage.type, options);
        }
        
        public static Storage parse(java.io.InputStream is)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Parses bytes from a caller-supplied stream; this method only passes the stream on
            // and does nothing else with it.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, Storage.type, null);
        }
        
        public static Storage parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, Storage.type, options);
        }
        
        public static Storage parse(java.io.Reader r)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            // Reads already-decoded characters from the Reader instead of bytes; binding proceeds
            // as in the other overloads.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, Storage.type, null);
        }
        
        public static Storage parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, Storage.type, options);
        }
        
        public static Storage parse(org.w3c.dom.Node node)
        throws org.apache.xmlbeans.XmlException
        {
            // Binds an in-memory DOM node to Storage.type; only XmlException is declared, since no
            // file, URL or stream is opened here.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, Storage.type, null);
        }
        
        public static Storage parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException
        {
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, Storage.type, options);
        }
        
        public static Storage parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Builds the Storage from a stream of XML events; stream faults surface as
            // XMLStreamException and parse or binding faults as XmlException.
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, Storage.type, null);
        }
        
        public static Storage parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (Storage) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, Storage.type, options);
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Returns a wrapped event stream that validates events against Storage.type as they
            // are read, rather than producing a Storage object.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Storage.type, null);
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
        throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            // Validating variant that forwards the caller's options to the loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Storage.type, options);
        }
        
        /**
         * The private constructor blocks instantiation, so Factory is used only through its static
         * methods.
         */
        private Factory()
        {
        } // No instance of this class allowed
    }
}
