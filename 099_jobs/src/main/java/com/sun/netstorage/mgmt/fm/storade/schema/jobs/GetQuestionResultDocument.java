/*
 * Wraps a whole XML document whose root is a single GetQuestionResult element, which in turn holds
 * one QUESTIONS child of the Values type from the parent schema package. Two schema types are
 * involved: the outer document type, created or parsed through the outer Factory, and the nested
 * element type, whose own Factory can only create empty instances. Reading therefore goes through
 * GetQuestionResultDocument.Factory.parse, then getGetQuestionResult, then getQUESTIONS. Building
 * goes through newInstance, addNewGetQuestionResult and addNewQUESTIONS, so each child object is
 * created inside the document.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one GetQuestionResult(@) element.
 *
 * This is a complex type.
 */
public interface GetQuestionResultDocument extends XmlObject {
    /**
     * The document-level type, resolved once from the TypeSystemHolder's type system and distinct
     * from the nested element type below. The outer Factory passes this one, so parsed input is
     * treated as a complete document with GetQuestionResult at its root.
     */
    public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("getquestionresult9140doctype");

    /**
     * Gets the GetQuestionResult element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument.GetQuestionResult getGetQuestionResult();

    /**
     * Sets the GetQuestionResult element
     */
    void setGetQuestionResult(com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument.GetQuestionResult getQuestionResult);

    /**
     * Appends and returns a new empty GetQuestionResult element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument.GetQuestionResult addNewGetQuestionResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty document with no root element yet; addNewGetQuestionResult supplies it.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }

        /**
         * Same, with options given to the loader instead of null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.lang.String xmlAsString) throws XmlException {
            // Parses a complete document from text. Because this is a document type, input whose
            // root element is not GetQuestionResult is reported by the loader as XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.io.File file) throws XmlException, IOException {
            // Reads the file and parses it as such a document; file access problems come back as
            // IOException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * Fetches the URL first, so network failures surface as IOException before parsing.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.net.URL u) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }

        /**
         * Reads bytes and takes the encoding from the XML declaration or byte order mark.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.io.InputStream is) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }

        /**
         * The overloads with options forward them; the others pass null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }

        /**
         * Reads characters already decoded by the Reader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.io.Reader r) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }

        /**
         * Starts from a DOM node, so only XmlException is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(org.w3c.dom.Node node) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * Parses from an XmlBeans XMLInputStream, where stream failures come back as
         * XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }

        /**
         * Returns a wrapping stream that checks events against the document type while they are
         * read; no document object is built.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }

        /**
         * Options such as an error listener reach the validating wrapper.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }

        private Factory() { } // No instance of this class allowed
    }

    /**
     * An XML GetQuestionResult(@).
     *
     * This is a complex type.
     */
    public interface GetQuestionResult extends XmlObject {
        /**
         * The type of the root element's content, resolved separately from the document type. The
         * nested Factory passes it, so objects made there are bare GetQuestionResult values rather
         * than documents.
         */
        public static final SchemaType type = (SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("getquestionresult43d5elemtype");

        /**
         * Gets the QUESTIONS element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Values getQUESTIONS();

        /**
         * Sets the QUESTIONS element
         */
        void setQUESTIONS(com.sun.netstorage.mgmt.fm.storade.schema.Values questions);

        /**
         * Appends and returns a new empty QUESTIONS element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Values addNewQUESTIONS();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Creates a detached GetQuestionResult with no QUESTIONS child. To place it in a
             * document it has to be handed to setGetQuestionResult on a document object, since
             * this Factory offers no parse methods.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument.GetQuestionResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument.GetQuestionResult) XmlBeans.getContextTypeLoader().newInstance( type, null );
            }

            /**
             * Options reach the loader; the no-argument form sends null.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument.GetQuestionResult newInstance(XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.GetQuestionResultDocument.GetQuestionResult) XmlBeans.getContextTypeLoader().newInstance( type, options );
            }

            private Factory() { } // No instance of this class allowed
        }
    }
}
