/*
 * Binds an XML document whose root is a single takeSnapshotResult element to typed Java objects
 * through XmlBeans. Each outer Factory method passes the caller's input and the document-level
 * type field to the context type loader, then casts the returned object to this interface. The
 * nested TakeSnapshotResult interface holds the ERROR element and the TAKESNAPSHOT string. Its own
 * Factory can only create empty instances, so parsed content is reached through
 * getTakeSnapshotResult and new content is built with addNewTakeSnapshotResult. Both type fields
 * are looked up by handle in the shared TypeSystemHolder when their interface is first
 * initialized, which the first call to the matching Factory triggers.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology;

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

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one takeSnapshotResult element.
 *
 * This is a complex type.
 */
public interface TakeSnapshotResultDocument extends XmlObject {
    /**
     * Gets the "takeSnapshotResult" element
     */
    TakeSnapshotResultDocument.TakeSnapshotResult getTakeSnapshotResult();

    /**
     * Sets the "takeSnapshotResult" element
     */
    void setTakeSnapshotResult(TakeSnapshotResultDocument.TakeSnapshotResult takeSnapshotResult);

    /**
     * Appends and returns a new empty "takeSnapshotResult" element
     */
    TakeSnapshotResultDocument.TakeSnapshotResult addNewTakeSnapshotResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty document of this type; null options means the loader's defaults apply.
         * Content is then added, for example with addNewTakeSnapshotResult followed by setters on
         * the returned element.
         */
        public static TakeSnapshotResultDocument newInstance() {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().newInstance(TakeSnapshotResultDocument.type, null);
        }

        /**
         * Same as the no-argument form, but forwards the caller's XmlOptions to the loader instead
         * of null.
         */
        public static TakeSnapshotResultDocument newInstance(XmlOptions options) {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().newInstance(TakeSnapshotResultDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static TakeSnapshotResultDocument parse(String xmlAsString) throws XmlException {
            // The type argument tells the loader which schema type to bind the parsed root to,
            // which is what the cast to TakeSnapshotResultDocument relies on. Malformed input
            // surfaces as XmlException.
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, TakeSnapshotResultDocument.type, null);
        }

        public static TakeSnapshotResultDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, TakeSnapshotResultDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static TakeSnapshotResultDocument parse(File file) throws XmlException, IOException {
            // The loader reads the whole file itself, so a read failure arrives as IOException and
            // a parse failure as XmlException; callers must handle both.
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(file, TakeSnapshotResultDocument.type, null);
        }

        public static TakeSnapshotResultDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(file, TakeSnapshotResultDocument.type, options);
        }

        /**
         * The loader fetches the content from the URL, so a failure to reach or read it surfaces
         * as IOException rather than XmlException.
         */
        public static TakeSnapshotResultDocument parse(URL u) throws XmlException, IOException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(u, TakeSnapshotResultDocument.type, null);
        }

        public static TakeSnapshotResultDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(u, TakeSnapshotResultDocument.type, options);
        }

        /**
         * Bytes are decoded by the XML parser, so the encoding named in the document's XML
         * declaration governs how they are read.
         */
        public static TakeSnapshotResultDocument parse(InputStream inputStream) throws XmlException, IOException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(inputStream, TakeSnapshotResultDocument.type, null);
        }

        public static TakeSnapshotResultDocument parse(InputStream inputStream, XmlOptions options)
                throws XmlException, IOException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(inputStream, TakeSnapshotResultDocument.type, options);
        }

        /**
         * Characters arrive already decoded by the Reader, so the Reader's charset, not the
         * document's declared encoding, decides the text.
         */
        public static TakeSnapshotResultDocument parse(Reader reader) throws XmlException, IOException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(reader, TakeSnapshotResultDocument.type, null);
        }

        public static TakeSnapshotResultDocument parse(Reader reader, XmlOptions options)
                throws XmlException, IOException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(reader, TakeSnapshotResultDocument.type, options);
        }

        /** @param node the node value to parse */
        public static TakeSnapshotResultDocument parse(Node node) throws XmlException {
            // Binds from an existing W3C DOM node, so a tree that was already parsed elsewhere can
            // be reused without serializing it again.
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(node, TakeSnapshotResultDocument.type, null);
        }

        public static TakeSnapshotResultDocument parse(Node node, XmlOptions options) throws XmlException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader().parse(node, TakeSnapshotResultDocument.type, options);
        }

        /**
         * @param xis the xml stream to parse
         */
        public static TakeSnapshotResultDocument parse(final XMLInputStream xis) throws XmlException, XMLStreamException {
            // Reads from the XMLInputStream event API, so besides XmlException this path can also
            // fail with XMLStreamException raised by the stream.
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader()
                    .parse(xis, TakeSnapshotResultDocument.type, null);
        }

        public static TakeSnapshotResultDocument parse(final XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (TakeSnapshotResultDocument) XmlBeans.getContextTypeLoader()
                    .parse(xis, TakeSnapshotResultDocument.type, options);
        }

        /**
         * Builds no object: it returns a wrapping stream that checks events against this document
         * type while the caller reads them.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TakeSnapshotResultDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TakeSnapshotResultDocument.type, options);
        }

        /**
         * The private constructor means Factory is never instantiated and serves only as a holder
         * for the static methods above.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * An XML takeSnapshotResult.
     *
     * This is a complex type.
     */
    public interface TakeSnapshotResult extends XmlObject {
        /**
         * Gets the "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();

        /**
         * Sets the "ERROR" element
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error ERROR);

        /**
         * Appends and returns a new empty "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();

        /**
         * Gets the "TAKESNAPSHOT" element
         */
        String getTAKESNAPSHOT();

        /**
         * Gets (as xml) the "TAKESNAPSHOT" element
         */
        XmlString xgetTAKESNAPSHOT();

        /**
         * Sets the "TAKESNAPSHOT" element
         */
        void setTAKESNAPSHOT(String TAKESNAPSHOT);

        /**
         * Sets (as xml) the "TAKESNAPSHOT" element
         */
        void xsetTAKESNAPSHOT(XmlString TAKESNAPSHOT);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * This Factory offers no parse methods, so a standalone result element can only start
             * empty here and must be filled through setters such as setTAKESNAPSHOT or
             * addNewERROR.
             */
            public static TakeSnapshotResultDocument.TakeSnapshotResult newInstance() {
                return (TakeSnapshotResultDocument.TakeSnapshotResult) XmlBeans.getContextTypeLoader().newInstance(TakeSnapshotResultDocument.TakeSnapshotResult.type, null);
            }

            public static TakeSnapshotResultDocument.TakeSnapshotResult newInstance(XmlOptions options) {
                return (TakeSnapshotResultDocument.TakeSnapshotResult) XmlBeans.getContextTypeLoader().newInstance(TakeSnapshotResultDocument.TakeSnapshotResult.type, options);
            }

            /**
             * Private for the same reason as the outer Factory's constructor.
             */
            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * The nested Factory passes this type to the loader. It is resolved from the same shared
         * type system as the document type below, but it is a separate type, so the two are not
         * interchangeable.
         */
        public static final SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("takesnapshotresultd82delemtype");
    }

    /**
     * The document-level schema type used by every outer Factory method; it is resolved once when
     * the interface initializes and is shared by all calls.
     */
    public static final SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("takesnapshotresult27c1doctype");
}
