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
 * An XML list of "DEVICE" elements.
 *
 * This is a complex type.
 *
 */
public interface EthersDevices
    extends XmlObject
{
    /** Schema type of this type, resolved from the compiled type system */
    SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("ethersdevicesb307type");

    /**
     * Gets array of all "DEVICE" elements
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice[] getDEVICEArray();

    /**
     * Gets ith "DEVICE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice getDEVICEArray(int i);

    /**
     * Returns number of "DEVICE" element
     */
    int sizeOfDEVICEArray();

    /**
     * Sets array of all "DEVICE" element
     */
    void setDEVICEArray(com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice[] deviceArray);

    /**
     * Sets ith "DEVICE" element
     */
    void setDEVICEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice device);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "DEVICE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice insertNewDEVICE(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "DEVICE" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice addNewDEVICE();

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
         * Creates an empty DEVICE list, so sizeOfDEVICEArray() is 0 until devices are added or
         * inserted.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, null );
        }

        /**
         * Same as above, with caller options. Null acts like the no-argument form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.lang.String xmlAsString)
            throws XmlException
        {
          // Parses text as an EthersDevices list. Bad or non-conforming content throws
          // XmlException, and the cast is safe only because this type is requested.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.lang.String xmlAsString, XmlOptions options)
            throws XmlException
        {
          // The string overload with options forwarded as given.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.io.File file)
            throws XmlException, java.io.IOException
        {
          // Parses a file as a device list. I/O errors throw IOException, and content errors throw
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.io.File file, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The file overload with caller options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, options );
        }

        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.net.URL u)
            throws XmlException, java.io.IOException
        {
          // Loads the list from a URL. Fetch failure throws IOException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.net.URL u, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The URL overload with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, options );
        }

        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.io.InputStream is)
            throws XmlException, java.io.IOException
        {
          // Parses the stream. Closing it remains the caller's job.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.io.InputStream is, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The stream overload with options. The caller still owns the stream.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, options );
        }

        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.io.Reader r)
            throws XmlException, java.io.IOException
        {
          // Parses from the reader, which the caller must close.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(java.io.Reader r, XmlOptions options)
            throws XmlException, java.io.IOException
        {
          // The reader overload with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, options );
        }

        /** @param node the Node from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(org.w3c.dom.Node node)
            throws XmlException
          {
          // Builds the list from a DOM node. Only XmlException can be thrown, as no I/O occurs.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, null );
          }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(org.w3c.dom.Node node, XmlOptions options)
            throws XmlException
          {
          // The DOM overload with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, options );
          }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          // Parses a WebLogic XMLInputStream. Stream errors propagate as XMLStreamException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, null );
        }
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
          // The XMLInputStream overload with options.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, options );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
          // Wraps the stream to validate its events against the EthersDevices type as they are
          // read. It does not read the stream itself.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, null );
        }
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
          // The validating wrapper with caller options.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersDevices.type, options );
        }

        /**
         * A private constructor, so this factory is static-only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
