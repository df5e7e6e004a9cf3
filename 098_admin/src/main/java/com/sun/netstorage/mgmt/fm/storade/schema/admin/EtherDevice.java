package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML DEVICE type.
 *
 * This is a complex type.
 *
 */
public interface EtherDevice
    extends XmlObject
{
    /** Schema type of this type, resolved from the compiled type system */
    SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("etherdevice33d3type");

    /**
     * Gets the "IP" value
     */
    java.lang.String getIP();

    /**
     * Gets (as xml) the "IP" value
     */
    org.apache.xmlbeans.XmlString xgetIP();

    /**
     * Sets the "IP" value
     */
    void setIP(java.lang.String ip);

    /**
     * Sets (as xml) the "IP" value
     */
    void xsetIP(org.apache.xmlbeans.XmlString ip);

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
     * Gets the "MAC" value
     */
    java.lang.String getMAC();

    /**
     * Gets (as xml) the "MAC" value
     */
    org.apache.xmlbeans.XmlString xgetMAC();

    /**
     * Sets the "MAC" value
     */
    void setMAC(java.lang.String mac);

    /**
     * Sets (as xml) the "MAC" value
     */
    void xsetMAC(org.apache.xmlbeans.XmlString mac);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty DEVICE value. IP, NAME and MAC are all unset until their setters are
         * called.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, null );
        }

        /**
         * Same as above, with the caller's XmlOptions forwarded. Null behaves like the no-argument
         * form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.lang.String xmlAsString)
            throws XmlException
        {
          // Parses text as an EtherDevice. Bad or non-conforming content throws XmlException, and
          // the cast matches the requested type.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.lang.String xmlAsString, XmlOptions options)
            throws XmlException
        {
          // The string overload with options passed unchanged to the loader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.io.File file)
            throws XmlException, java.io.IOException
        {
          // Parses a file as an EtherDevice. Read errors throw IOException, and content errors
          // throw XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.io.File file, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The file overload with caller options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.net.URL u)
            throws XmlException, java.io.IOException
        {
          // Loads from the URL. Fetch errors throw IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.net.URL u, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The URL overload with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.io.InputStream is)
            throws XmlException, java.io.IOException
        {
          // Parses the stream. The stream is not closed here and stays owned by the caller.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.io.InputStream is, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The stream overload with options. The caller still closes the stream.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.io.Reader r)
            throws XmlException, java.io.IOException
        {
          // Parses character data from the reader. The caller closes the reader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(java.io.Reader r, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The reader overload with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, options );
        }

        /** @param node the Node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(org.w3c.dom.Node node)
            throws XmlException
          {
          // Converts an existing DOM node. No I/O happens, so only XmlException is declared.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, null );
          }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(org.w3c.dom.Node node, XmlOptions options)
            throws XmlException
          {
          // The DOM overload with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, options );
          }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          // Parses a WebLogic XMLInputStream. Its stream errors propagate as XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
          // The XMLInputStream overload with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, options );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          // Returns a stream that validates events against the EtherDevice type as they are read.
          // Nothing is consumed here.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, null );
        }
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
          // The validating wrapper with caller options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice.type, options );
        }

        /**
         * A private constructor, so there are no instances of the factory.
         */
        private Factory() { } // No instance of this class allowed
    }
}
