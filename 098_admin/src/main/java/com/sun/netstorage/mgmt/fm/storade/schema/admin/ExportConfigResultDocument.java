/*
 * Declares the XmlBeans binding for an export-config result document, whose root element carries
 * an alarm summary and a CONFIG string. Both interfaces resolve their SchemaType once from the
 * shared TypeSystemHolder. Every Factory method hands that type to the context type loader, so
 * instances come from Factory rather than from classes written by hand. Reading goes through a
 * document-level parse overload followed by getExportConfigResult. Building output goes through
 * newInstance, then addNewExportConfigResult, then the setters.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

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

public interface ExportConfigResultDocument extends XmlObject {
    /**
     * Each Factory method below passes this type to the loader, so creating, parsing and stream
     * validation all target the same document type.
     */
    SchemaType type = (SchemaType) (Object) TypeSystemHolder.typeSystem.resolveHandle("exportconfigresultb02cdoctype");

    /**
     * Returns the root element, which is present only after parsing or after
     * addNewExportConfigResult has been called on a new document.
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.ExportConfigResultDocument.ExportConfigResult getExportConfigResult();

    void setExportConfigResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.ExportConfigResultDocument.ExportConfigResult exportConfigResult);

    /**
     * Creates an empty root element inside this document and returns it, so the caller fills it
     * through the returned object instead of building one separately and setting it.
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.ExportConfigResultDocument.ExportConfigResult addNewExportConfigResult();

    /**
     * Root element type, whose own Factory has only newInstance overloads. A parsed instance is
     * therefore reached through the outer document's parse methods and getExportConfigResult.
     */
    public interface ExportConfigResult extends XmlObject
    {
        static final SchemaType type =
                (SchemaType) (Object) TypeSystemHolder.typeSystem
                        .resolveHandle("exportconfigresultd90delemtype");

        AlarmSummary getAlarmSummary();

        void setAlarmSummary(AlarmSummary alarmSummary);

        /**
         * Creates the alarm summary child in place and returns it for filling, whereas
         * setAlarmSummary takes an AlarmSummary that has already been built.
         */
        AlarmSummary addNewAlarmSummary();

        /**
         * getCONFIG returns the element's text as a Java String. xgetCONFIG returns the same value
         * as an XmlString node, which keeps its XML typing.
         */
        String getCONFIG();

        XmlString xgetCONFIG();

        void setCONFIG(String config);

        /**
         * Takes an XmlString instead of a String, for a caller that already holds a typed value,
         * such as one from xgetCONFIG of another result.
         */
        void xsetCONFIG(XmlString config);

        final class Factory
        {
            public static ExportConfigResult newInstance() {
              // Null options make the loader use its defaults; the overload below lets the caller
              // pass its own XmlOptions.
              return (ExportConfigResult) XmlBeans.getContextTypeLoader().newInstance(ExportConfigResult.type, null);
            }

            public static ExportConfigResult newInstance(XmlOptions options) {
              return (ExportConfigResult) XmlBeans.getContextTypeLoader().newInstance(ExportConfigResult.type, options);
            }
            /**
             * A private constructor means this holder of static methods is never instantiated.
             */
            private Factory() { }
        }
    }

    final class Factory
    {
        public static ExportConfigResultDocument newInstance() {
          // Yields a document with no root element yet, so addNewExportConfigResult must come
          // before any content is set.
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().newInstance(ExportConfigResultDocument.type, null);
        }

        public static ExportConfigResultDocument newInstance(XmlOptions options) {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().newInstance(ExportConfigResultDocument.type, options);
        }

        /**
         * Every parse overload reads the same document from a different source and returns it
         * typed as this interface, with null options meaning defaults. Input that is not
         * well-formed, or whose root does not match this type, raises XmlException.
         */
        public static ExportConfigResultDocument parse(String xmlAsString) throws XmlException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ExportConfigResultDocument.type, null);
        }

        public static ExportConfigResultDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ExportConfigResultDocument.type, options);
        }

        /**
         * Sources that are read from disk or a connection, namely File, URL, InputStream and
         * Reader, can also fail with IOException.
         */
        public static ExportConfigResultDocument parse(File file) throws XmlException, IOException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(file, ExportConfigResultDocument.type, null);
        }

        public static ExportConfigResultDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(file, ExportConfigResultDocument.type, options);
        }

        public static ExportConfigResultDocument parse(URL u) throws XmlException, IOException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(u, ExportConfigResultDocument.type, null);
        }

        public static ExportConfigResultDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(u, ExportConfigResultDocument.type, options);
        }

        public static ExportConfigResultDocument parse(InputStream is) throws XmlException, IOException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(is, ExportConfigResultDocument.type, null);
        }

        public static ExportConfigResultDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(is, ExportConfigResultDocument.type, options);
        }

        public static ExportConfigResultDocument parse(Reader r) throws XmlException, IOException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(r, ExportConfigResultDocument.type, null);
        }

        public static ExportConfigResultDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(r, ExportConfigResultDocument.type, options);
        }

        /**
         * Reads a DOM tree already in memory rather than raw text, so no IOException is declared.
         */
        public static ExportConfigResultDocument parse(Node node) throws XmlException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(node, ExportConfigResultDocument.type, null);
        }

        public static ExportConfigResultDocument parse(Node node, XmlOptions options) throws XmlException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(node, ExportConfigResultDocument.type, options);
        }

        /**
         * Reads from an XmlBeans XMLInputStream, and a failure of that stream surfaces as
         * XMLStreamException.
         */
        public static ExportConfigResultDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(xis, ExportConfigResultDocument.type, null);
        }

        public static ExportConfigResultDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (ExportConfigResultDocument) XmlBeans.getContextTypeLoader().parse(xis, ExportConfigResultDocument.type, options);
        }

        /**
         * Wraps the given stream so that events read through it are checked against this document
         * type as they pass, instead of producing a bound object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ExportConfigResultDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ExportConfigResultDocument.type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
