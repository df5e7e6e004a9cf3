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
import org.w3c.dom.Node;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * An XML document.
 * This is a document type.
 * It knows how to create itself.
 */
public interface FilterActionResultDocument extends XmlObject {
    /**
     * Document type handle from the shared TypeSystemHolder; it has to match the compiled schema,
     * or every Factory method here fails.
     */
    SchemaType type =
        (SchemaType) (Object) TypeSystemHolder.typeSystem
            .resolveHandle("filteractionresultd5e4doctype");

    /**
     * Gets the FilterActionResult element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.FilterActionResultDocument.FilterActionResult getFilterActionResult();

    /**
     * Sets the FilterActionResult element
     */
    void setFilterActionResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.FilterActionResultDocument.FilterActionResult filterActionResult);

    /**
     * Appends and returns a new empty FilterActionResult element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.FilterActionResultDocument.FilterActionResult addNewFilterActionResult();

    /**
     * The FilterActionResult element.
     *
     * This is a complex type.
     */
    public interface FilterActionResult extends XmlObject {
        /**
         * Element type handle, different from the document handle; newInstance below uses this
         * one.
         */
        SchemaType type =
            (SchemaType) (Object) TypeSystemHolder.typeSystem
                .resolveHandle("filteractionresult1c0delemtype");

        /**
         * Gets the "FILTERACTION" element
         */
        java.lang.String getFILTERACTION();

        /**
         * Gets (as xml) the "FILTERACTION" element
         */
        org.apache.xmlbeans.XmlString xgetFILTERACTION();

        /**
         * Sets the "FILTERACTION" element
         */
        void setFILTERACTION(java.lang.String filterAction);

        /**
         * Sets (as xml) the "FILTERACTION" element
         */
        void xsetFILTERACTION(org.apache.xmlbeans.XmlString filterAction);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Builds a bare FilterActionResult; this Factory has no parse methods, so parsing goes
             * through the document Factory.
             */
            public static FilterActionResult newInstance() {
                // Uses the context type loader, so the schema classes have to be visible to the
                // calling thread's class loader.
                return (FilterActionResult) XmlBeans.getContextTypeLoader().newInstance(FilterActionResult.type, null);
            }

            public static FilterActionResult newInstance(XmlOptions options) {
                return (FilterActionResult) XmlBeans.getContextTypeLoader().newInstance(FilterActionResult.type, options);
            }

            private Factory() {
            } // No instance of this class allowed

        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document; the root element still has to be added with
         * addNewFilterActionResult.
         */
        public static FilterActionResultDocument newInstance() {
            // A null options argument makes the loader use its default settings.
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().newInstance(FilterActionResultDocument.type, null);
        }

        public static FilterActionResultDocument newInstance(XmlOptions options) {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().newInstance(FilterActionResultDocument.type, options);
        }

        private Factory() {
        } // No instance of this class allowed

        /**
         * Parses the xml from the first parameter and returns the xml document object.
         *
         * @param xmlAsString
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         */
        public static FilterActionResultDocument parse(String xmlAsString)
                throws XmlException {
            // The type argument makes the loader check the root element against this document
            // type, so the cast only succeeds for a matching document.
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, FilterActionResultDocument.type, null);
        }

        /**
         * @param xmlAsString
         * @param options     XML parsing options
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         */
        public static FilterActionResultDocument parse(String xmlAsString,
                XmlOptions options)
                throws XmlException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, FilterActionResultDocument.type, options);
        }

        /**
         * @param file
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         * @throws java.io.IOException               If IO errors occurred during parsing.
         */
        public static FilterActionResultDocument parse(File file)
                throws XmlException, IOException {
            // Read failures surface as IOException, apart from content errors, which surface as
            // XmlException.
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(file, FilterActionResultDocument.type, null);
        }

        /**
         * @param file
         * @param options XML parsing options
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         * @throws java.io.IOException               If IO errors occurred during parsing.
         */
        public static FilterActionResultDocument parse(File file,
                XmlOptions options)
                throws XmlException, IOException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(file, FilterActionResultDocument.type, options);
        }

        /**
         * @param u
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         * @throws java.io.IOException               If IO errors occurred during parsing.
         */
        public static FilterActionResultDocument parse(URL u)
                throws XmlException, IOException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(u, FilterActionResultDocument.type, null);
        }

        /**
         * @param u
         * @param options XML parsing options
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         * @throws java.io.IOException               If IO errors occurred during parsing.
         */
        public static FilterActionResultDocument parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(u, FilterActionResultDocument.type, options);
        }

        /**
         * @param is
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         * @throws java.io.IOException               If IO errors occurred during parsing.
         */
        public static FilterActionResultDocument parse(InputStream is)
                throws XmlException, IOException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(is, FilterActionResultDocument.type, null);
        }

        /**
         * @param is
         * @param options XML parsing options
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         * @throws java.io.IOException               If IO errors occurred during parsing.
         */
        public static FilterActionResultDocument parse(InputStream is,
                XmlOptions options)
                throws XmlException, IOException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(is, FilterActionResultDocument.type, options);
        }

        /**
         * @param r
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         * @throws java.io.IOException               If IO errors occurred during parsing.
         */
        public static FilterActionResultDocument parse(Reader r)
                throws XmlException, IOException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(r, FilterActionResultDocument.type, null);
        }

        /**
         * @param r
         * @param options XML parsing options
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         * @throws java.io.IOException               If IO errors occurred during parsing.
         */
        public static FilterActionResultDocument parse(Reader r,
                XmlOptions options)
                throws XmlException, IOException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(r, FilterActionResultDocument.type, options);
        }

        /**
         * @param node
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         */
        public static FilterActionResultDocument parse(Node node)
                throws XmlException {
            // Parses a DOM node that is already loaded; no IO is done, so only XmlException can be
            // thrown.
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(node, FilterActionResultDocument.type, null);
        }

        /**
         * @param node
         * @param options XML parsing options
         * @throws org.apache.xmlbeans.XmlException  If the XML was not well formed or not valid.
         */
        public static FilterActionResultDocument parse(Node node,
                XmlOptions options)
                throws XmlException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(node, FilterActionResultDocument.type, options);
        }

        /**
         * @param xis
         * @throws org.apache.xmlbeans.XmlException                If the XML was not well formed or not valid.
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException          If there is a fatal error reading from the stream.
         */
        public static FilterActionResultDocument parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Reads from a WebLogic streaming XMLInputStream rather than a byte or character
            // source.
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(xis, FilterActionResultDocument.type, null);
        }

        /**
         * @param xis
         * @param options XML parsing options
         * @throws org.apache.xmlbeans.XmlException                If the XML was not well formed or not valid.
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException          If there is a fatal error reading from the stream.
         */
        public static FilterActionResultDocument parse(XMLInputStream xis,
                XmlOptions options)
                throws XmlException, XMLStreamException {
            return (FilterActionResultDocument) XmlBeans.getContextTypeLoader().parse(xis, FilterActionResultDocument.type, options);
        }

        /**
         * @param xis
         * @throws org.apache.xmlbeans.XmlException                If the XML stream was an invalid XML document,
         * or could not be parsed to a valid document.
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException          If there is a fatal error reading from the stream.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // Returns a stream that checks events against this document type as they are read,
            // without building a document object.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FilterActionResultDocument.type, null);
        }

        /**
         * @param xis
         * @param options XML parsing options
         * @throws org.apache.xmlbeans.XmlException                If the XML stream was an invalid XML document,
         * or could not be parsed to a valid document.
         * @throws org.apache.xmlbeans.xml.stream.XMLStreamException          If there is a fatal error reading from the stream.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
                XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, FilterActionResultDocument.type, options);
        }

    }
}
