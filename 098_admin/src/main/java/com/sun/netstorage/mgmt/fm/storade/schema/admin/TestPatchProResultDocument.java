/*
 * Gives typed XmlBeans access to a document whose root is a single testPatchProResult element. The
 * outer interface models the document, and the nested TestPatchProResult models the element, which
 * carries a TESTPATCHPRO string and an ERROR child of the shared Error type. Reading goes through
 * the outer Factory's parse overloads and then getTestPatchProResult. Building goes through
 * newInstance on the document, then addNewTestPatchProResult, then the element setters. Every
 * Factory method pairs the context type loader with a static type handle resolved from the shared
 * TypeSystemHolder, so both interfaces depend on that type system being loadable when they are
 * first initialized.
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
 * A document containing one testPatchProResult element.
 *
 * This is a complex type.
 */
public interface TestPatchProResultDocument extends XmlObject
{
    /**
     * Gets the "testPatchProResult" element.
     */
    TestPatchProResultDocument.TestPatchProResult getTestPatchProResult();

    /**
     * Sets the "testPatchProResult" element.
     */
    void setTestPatchProResult(TestPatchProResultDocument.TestPatchProResult testPatchProResult);

    /**
     * Appends and returns a new empty "testPatchProResult" element.
     */
    TestPatchProResultDocument.TestPatchProResult addNewTestPatchProResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates a document with no root element; the element accessors have nothing to work on
         * until addNewTestPatchProResult or setTestPatchProResult supplies one.
         */
        public static TestPatchProResultDocument newInstance() {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().newInstance( TestPatchProResultDocument.type, null );
        }

        /**
         * The options object is handed to the loader as is; null behaves exactly like the
         * no-argument overload.
         */
        public static TestPatchProResultDocument newInstance( XmlOptions options ) {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().newInstance( TestPatchProResultDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static TestPatchProResultDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text against TestPatchProResultDocument.type and casts the result to the
          // interface. The overloads that follow repeat this with other sources, each with and
          // without options, and throw XmlException for bad XML.
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TestPatchProResultDocument.type, null );
        }

        public static TestPatchProResultDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TestPatchProResultDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static TestPatchProResultDocument parse(File file) throws XmlException, IOException {
          // The file is read by the loader, so a missing or unreadable file shows up as
          // IOException before any XML error can occur.
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( file, TestPatchProResultDocument.type, null );
        }

        public static TestPatchProResultDocument parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( file, TestPatchProResultDocument.type, options );
        }

        /**
         * The URL is opened and read by the loader, which is where network or access failures
         * become IOException.
         */
        public static TestPatchProResultDocument parse( URL u ) throws XmlException, IOException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( u, TestPatchProResultDocument.type, null );
        }

        public static TestPatchProResultDocument parse( URL u, XmlOptions options ) throws XmlException, IOException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( u, TestPatchProResultDocument.type, options );
        }

        /**
         * Raw bytes, so the parser determines the encoding from the content rather than relying on
         * the caller.
         */
        public static TestPatchProResultDocument parse( InputStream is ) throws XmlException, IOException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( is, TestPatchProResultDocument.type, null );
        }

        public static TestPatchProResultDocument parse( InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( is, TestPatchProResultDocument.type, options );
        }

        /**
         * Already-decoded characters, so the XML encoding declaration is not used to decode the
         * Reader's input.
         */
        public static TestPatchProResultDocument parse( Reader r ) throws XmlException, IOException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( r, TestPatchProResultDocument.type, null );
        }

        public static TestPatchProResultDocument parse( Reader r, XmlOptions options ) throws XmlException, IOException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( r, TestPatchProResultDocument.type, options );
        }

        /**
         * Takes an in-memory DOM node, so IOException cannot arise and only XmlException is
         * declared.
         */
        public static TestPatchProResultDocument parse( Node node ) throws XmlException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( node, TestPatchProResultDocument.type, null );
        }

        public static TestPatchProResultDocument parse( Node node, XmlOptions options ) throws XmlException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( node, TestPatchProResultDocument.type, options );
        }

        /**
         * Pulls events from an XmlBeans XMLInputStream, and errors raised by that stream surface
         * as XMLStreamException.
         */
        public static TestPatchProResultDocument parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( xis, TestPatchProResultDocument.type, null );
        }

        public static TestPatchProResultDocument parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (TestPatchProResultDocument) XmlBeans.getContextTypeLoader().parse( xis, TestPatchProResultDocument.type, options );
        }

        /**
         * Wraps xis so that its events are validated against TestPatchProResultDocument.type as
         * the caller consumes them, without building a document object.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestPatchProResultDocument.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TestPatchProResultDocument.type, options );
        }

        /**
         * The private constructor makes Factory a static-only holder.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * A handle to the schema type for this xml document.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("testpatchproresult634ddoctype");

    /**
     * An XML testPatchProResult.
     *
     * This is a complex type.
     */
    public interface TestPatchProResult extends XmlObject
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
         * Gets the "TESTPATCHPRO" element.
         */
        java.lang.String getTESTPATCHPRO();

        /**
         * Gets (as xml) the "TESTPATCHPRO" element.
         */
        XmlString xgetTESTPATCHPRO();

        /**
         * Sets the "TESTPATCHPRO" element.
         */
        void setTESTPATCHPRO(java.lang.String testPatchPro);

        /**
         * Sets (as xml) the "TESTPATCHPRO" element.
         */
        void xsetTESTPATCHPRO(XmlString testPatchPro);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Creates a testPatchProResult element outside any document. Pass it to
             * setTestPatchProResult, or use addNewTestPatchProResult on a document to create it in
             * place.
             */
            public static TestPatchProResultDocument.TestPatchProResult newInstance() {
              return (TestPatchProResultDocument.TestPatchProResult) XmlBeans.getContextTypeLoader().newInstance( TestPatchProResultDocument.TestPatchProResult.type, null );
            }

            /**
             * Same as above with caller options. No parse methods exist at this level, so an
             * element read from XML is reached through the document's getTestPatchProResult.
             */
            public static TestPatchProResultDocument.TestPatchProResult newInstance( XmlOptions options ) {
              return (TestPatchProResultDocument.TestPatchProResult) XmlBeans.getContextTypeLoader().newInstance( TestPatchProResultDocument.TestPatchProResult.type, options );
            }

            /**
             * Prevents instances; Factory only groups the two static creation methods.
             */
            private Factory() { } // No instance of this class allowed
        }

        /**
         * A handle to the schema type for this xml element.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("testpatchproresultc7adelemtype");
    }
}
