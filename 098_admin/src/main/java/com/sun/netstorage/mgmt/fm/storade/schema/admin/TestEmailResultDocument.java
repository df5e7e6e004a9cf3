/*
 * Wraps a document whose root is a single testEmailResult element, using two XmlBeans interfaces:
 * the outer document type and the nested TestEmailResult type for the element itself. To read a
 * result, parse the whole document through the outer Factory and then call getTestEmailResult. To
 * build one, create the document, call addNewTestEmailResult, and then fill either its TESTEMAIL
 * string or its ERROR child. Each of the two types resolves its own static schema handle from the
 * shared TypeSystemHolder, and each Factory passes that handle to the context type loader on every
 * call. The nested Factory offers only newInstance, so in this file an element read from XML comes
 * through the enclosing document.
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

/**
 * A document containing one testEmailResult element.
 *
 * This is a complex type.
 */
public interface TestEmailResultDocument extends XmlObject
{
    /**
     * Gets the "testEmailResult" element.
     */
    TestEmailResultDocument.TestEmailResult getTestEmailResult();

    /**
     * Sets the "testEmailResult" element.
     */
    void setTestEmailResult(TestEmailResultDocument.TestEmailResult testEmailResult);

    /**
     * Appends and returns a new empty "testEmailResult" element.
     */
    TestEmailResultDocument.TestEmailResult addNewTestEmailResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty document that has no root element yet; getTestEmailResult returns null
         * until addNewTestEmailResult or setTestEmailResult has run.
         */
        public static TestEmailResultDocument newInstance() {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().newInstance( TestEmailResultDocument.type, null );
        }

        /**
         * Options go to the loader unchanged; passing null gives the same call as the no-argument
         * overload, which passes null itself.
         */
        public static TestEmailResultDocument newInstance( XmlOptions options ) {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().newInstance( TestEmailResultDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static TestEmailResultDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the text into a document typed by TestEmailResultDocument.type. The parse
          // overloads below differ only in their source and in the checked exceptions that source
          // can raise.
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TestEmailResultDocument.type, null );
        }

        public static TestEmailResultDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TestEmailResultDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static TestEmailResultDocument parse(File file) throws XmlException, IOException {
          // Reading the file can fail before parsing begins, hence IOException alongside
          // XmlException.
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( file, TestEmailResultDocument.type, null );
        }

        public static TestEmailResultDocument parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( file, TestEmailResultDocument.type, options );
        }

        /**
         * The URL content is fetched first, so connection or read errors arrive as IOException
         * rather than XmlException.
         */
        public static TestEmailResultDocument parse( URL u ) throws XmlException, IOException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( u, TestEmailResultDocument.type, null );
        }

        public static TestEmailResultDocument parse( URL u, XmlOptions options ) throws XmlException, IOException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( u, TestEmailResultDocument.type, options );
        }

        /**
         * Byte input, so the parser decides the character encoding.
         */
        public static TestEmailResultDocument parse( InputStream is ) throws XmlException, IOException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( is, TestEmailResultDocument.type, null );
        }

        public static TestEmailResultDocument parse( InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( is, TestEmailResultDocument.type, options );
        }

        /**
         * Character input, so decoding has already happened in the Reader and any encoding named
         * in the XML is not used for it.
         */
        public static TestEmailResultDocument parse( Reader r ) throws XmlException, IOException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( r, TestEmailResultDocument.type, null );
        }

        public static TestEmailResultDocument parse( Reader r, XmlOptions options ) throws XmlException, IOException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( r, TestEmailResultDocument.type, options );
        }

        /**
         * Starts from an existing DOM node, so no I/O takes place and only XmlException is
         * declared.
         */
        public static TestEmailResultDocument parse( Node node ) throws XmlException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( node, TestEmailResultDocument.type, null );
        }

        public static TestEmailResultDocument parse( Node node, XmlOptions options ) throws XmlException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( node, TestEmailResultDocument.type, options );
        }

        /**
         * Reads from an XmlBeans pull stream, whose own failures come back as XMLStreamException.
         */
        public static TestEmailResultDocument parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( xis, TestEmailResultDocument.type, null );
        }

        public static TestEmailResultDocument parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (TestEmailResultDocument) XmlBeans.getContextTypeLoader().parse( xis, TestEmailResultDocument.type, options );
        }

        /**
         * Returns a stream that validates events against the document type while they are read;
         * the caller gets events, not a TestEmailResultDocument.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestEmailResultDocument.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestEmailResultDocument.type, options );
        }

        /**
         * The private constructor prevents instances of this static-only holder.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * A handle to the schema type for this xml document.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("testemailresult9d2edoctype");

    /**
     * An XML testEmailResult.
     *
     * This is a complex type.
     */
    public interface TestEmailResult extends XmlObject
    {
        /**
         * Gets the "ERROR" element.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();

        /**
         * Sets the "ERROR" element.
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);

        /**
         * Appends and returns a new empty "ERROR" element.
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();

        /**
         * Gets the "TESTEMAIL" element.
         */
        java.lang.String getTESTEMAIL();

        /**
         * Gets (as xml) the "TESTEMAIL" element.
         */
        XmlString xgetTESTEMAIL();

        /**
         * Sets the "TESTEMAIL" element.
         */
        void setTESTEMAIL(java.lang.String testEmail);

        /**
         * Sets (as xml) the "TESTEMAIL" element.
         */
        void xsetTESTEMAIL(XmlString testEmail);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Creates a standalone testEmailResult element outside any document. Hand it to
             * setTestEmailResult, or call addNewTestEmailResult to create the element inside the
             * document directly.
             */
            public static TestEmailResultDocument.TestEmailResult newInstance() {
              return (TestEmailResultDocument.TestEmailResult) XmlBeans.getContextTypeLoader().newInstance( TestEmailResultDocument.TestEmailResult.type, null );
            }

            /**
             * Same as above but with caller options; parsing at this level is not offered, so read
             * XML through the outer Factory instead.
             */
            public static TestEmailResultDocument.TestEmailResult newInstance( XmlOptions options ) {
              return (TestEmailResultDocument.TestEmailResult) XmlBeans.getContextTypeLoader().newInstance( TestEmailResultDocument.TestEmailResult.type, options );
            }

            /**
             * Blocks instantiation, because Factory only groups static creation methods.
             */
            private Factory() { } // No instance of this class allowed
        }

        /**
         * A handle to the schema type for this xml element.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("testemailresultcdb1elemtype");
    }
}
