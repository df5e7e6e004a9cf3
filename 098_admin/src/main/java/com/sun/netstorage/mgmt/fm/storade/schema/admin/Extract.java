/*
 * Declares the XmlBeans binding for an extract record that carries four string values: date,
 * download URL, log and size. Its SchemaType is resolved once from the shared TypeSystemHolder,
 * and each Factory method passes it to the context type loader. An Extract is either created empty
 * with newInstance and filled through the setters, or read with a parse overload and then read
 * through the getters.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.w3c.dom.Node;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface Extract
    extends XmlObject
{
    /**
     * Shared by every Factory method below, so creation, parsing and stream validation all use the
     * same schema type.
     */
    public static final SchemaType type =
        (SchemaType) (Object) TypeSystemHolder.typeSystem
            .resolveHandle("extract91d8type");

    /**
     * Each of the four values has two read forms: a plain getter that returns a Java String, and
     * an x-prefixed getter that returns the XmlString node with its XML typing.
     */
    java.lang.String getDate();

    XmlString xgetDate();

    /**
     * Writes a Java String, while xsetDate below accepts an XmlString, for example one taken from
     * xgetDate of another Extract.
     */
    void setDate(java.lang.String date);

    void xsetDate(XmlString date);

    java.lang.String getDownloadUrl();

    XmlString xgetDownloadUrl();

    void setDownloadUrl(java.lang.String downloadURL);

    void xsetDownloadUrl(XmlString downloadURL);

    java.lang.String getLog();

    XmlString xgetLog();

    void setLog(java.lang.String log);

    void xsetLog(XmlString log);

    /**
     * Size is carried as text, not as a number, so a caller that needs arithmetic must convert it
     * and must handle text that is not numeric.
     */
    java.lang.String getSize();

    XmlString xgetSize();

    void setSize(java.lang.String size);

    void xsetSize(XmlString size);

    public static final class Factory
    {
        /**
         * Creates an empty Extract whose values stay unset until the setters are called.
         */
        public static Extract newInstance()
        {
            return (Extract) XmlBeans.getContextTypeLoader().newInstance(Extract.type, null);
        }

        public static Extract newInstance(XmlOptions xmlOptions)
        {
            return (Extract) XmlBeans.getContextTypeLoader().newInstance(Extract.type, xmlOptions);
        }

        /**
         * Parses XML text into an Extract with default options. Malformed XML, or a root that does
         * not match this type, raises XmlException.
         */
        public static Extract parse(java.lang.String s) throws XmlException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(s, Extract.type, null);
        }

        public static Extract parse(java.lang.String xmlAsString, XmlOptions options)
            throws XmlException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(xmlAsString, Extract.type, options);
        }

        /**
         * Reading from a file can fail with IOException as well as XmlException; the URL,
         * InputStream and Reader overloads below follow the same pattern.
         */
        public static Extract parse(File file) throws XmlException, IOException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(file, Extract.type, null);
        }

        public static Extract parse(File file, XmlOptions options)
            throws XmlException, IOException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(file, Extract.type, options);
        }

        public static Extract parse(URL url) throws XmlException, IOException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(url, Extract.type, null);
        }

        public static Extract parse(URL url, XmlOptions options)
            throws XmlException, IOException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(url, Extract.type, options);
        }

        public static Extract parse(InputStream inputStream)
            throws XmlException, IOException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(inputStream, Extract.type, null);
        }

        public static Extract parse(InputStream inputStream, XmlOptions options)
            throws XmlException, IOException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(inputStream, Extract.type, options);
        }

        public static Extract parse(Reader reader) throws XmlException, IOException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(reader, Extract.type, null);
        }

        public static Extract parse(Reader reader, XmlOptions options)
            throws XmlException, IOException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(reader, Extract.type, options);
        }

        /**
         * Parses a DOM node already in memory, so no I/O exception is declared.
         */
        public static Extract parse(Node node) throws XmlException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(node, Extract.type, null);
        }

        public static Extract parse(Node node, XmlOptions options)
            throws XmlException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(node, Extract.type, options);
        }

        /**
         * Reads from an XmlBeans XMLInputStream, and errors in the stream itself surface as
         * XMLStreamException.
         */
        public static Extract parse(XMLInputStream pp) throws XmlException, XMLStreamException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(pp, Extract.type, null);
        }

        public static Extract parse(XMLInputStream pp, XmlOptions options)
            throws XmlException, XMLStreamException
        {
            return (Extract) XmlBeans.getContextTypeLoader().parse(pp, Extract.type, options);
        }

        /**
         * Returns a wrapping stream that validates events against the Extract type as they are
         * read, rather than building an object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream pp)
            throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(pp, Extract.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream pp, XmlOptions options)
            throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(pp, Extract.type, options);
        }

        private Factory()
        {
        } // No instance of this class allowed
    }
}
