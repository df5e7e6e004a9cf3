/*
 * Maps an XML document whose root is a deleteAlarmResult element onto Java objects through
 * XmlBeans. The outer interface stands for the whole document, and the nested DeleteAlarmResult
 * stands for the root element, which holds an ERROR element of the shared schema Error type and an
 * ALARM string. Each interface fixes its schema type in a static type field resolved by handle
 * from the generated type system holder. Each Factory passes that type to the thread's context
 * type loader, so the loader builds or parses objects of the matching type. Documents enter
 * through the outer Factory's parse overloads, and the nested element is then reached through the
 * document's accessors.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 */
public interface DeleteAlarmResultDocument
    extends XmlObject
{
    /**
     * The handle is resolved once, when the interface is initialized, and the cast narrows the
     * result to SchemaType. Every outer Factory method passes this value to the loader, which ties
     * each created or parsed document to its schema definition.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("deletealarmresultffaadoctype");

    /**
     * Gets the "deleteAlarmResult" element
     */
    DeleteAlarmResultDocument.DeleteAlarmResult getDeleteAlarmResult();

    /**
     * Sets the "deleteAlarmResult" element
     */
    void setDeleteAlarmResult(DeleteAlarmResultDocument.DeleteAlarmResult deleteAlarmResult);

    /**
     * Appends and returns a new empty "deleteAlarmResult" element
     */
    DeleteAlarmResultDocument.DeleteAlarmResult addNewDeleteAlarmResult();

    /**
     * Each method comes as a pair of overloads that differ only in whether XmlOptions are given.
     * The overload without options passes null, so the loader applies its default options.
     */
    public static final class Factory
    {
        public static DeleteAlarmResultDocument newInstance() {
          // The context type loader follows the current thread's context class loader, so the
          // generated type system must be reachable from it. The new document has no
          // deleteAlarmResult yet; fill it with addNewDeleteAlarmResult or setDeleteAlarmResult.
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().newInstance( DeleteAlarmResultDocument.type, null );
        }

        public static DeleteAlarmResultDocument newInstance(XmlOptions options) {
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().newInstance( DeleteAlarmResultDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static DeleteAlarmResultDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as one document of this type. Malformed XML is reported as
          // XmlException rather than returned as a partial bean.
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, DeleteAlarmResultDocument.type, null );
        }

        public static DeleteAlarmResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, DeleteAlarmResultDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static DeleteAlarmResultDocument parse(java.io.File file) throws XmlException, java.io.IOException {
          // Failures while reading the file come back as IOException, which is kept apart from
          // XmlException for bad XML content.
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( file, DeleteAlarmResultDocument.type, null );
        }

        public static DeleteAlarmResultDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( file, DeleteAlarmResultDocument.type, options );
        }

        public static DeleteAlarmResultDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
          // The loader opens and reads the URL itself, so connection or lookup failures also
          // surface as IOException.
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( u, DeleteAlarmResultDocument.type, null );
        }

        public static DeleteAlarmResultDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( u, DeleteAlarmResultDocument.type, options );
        }

        public static DeleteAlarmResultDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // A byte stream leaves character decoding to the XML parser, which can follow the
          // encoding declared in the document.
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( is, DeleteAlarmResultDocument.type, null );
        }

        public static DeleteAlarmResultDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( is, DeleteAlarmResultDocument.type, options );
        }

        public static DeleteAlarmResultDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // A Reader already supplies decoded characters, so any encoding declared in the XML
          // prolog does not drive decoding here.
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( r, DeleteAlarmResultDocument.type, null );
        }

        public static DeleteAlarmResultDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( r, DeleteAlarmResultDocument.type, options );
        }

        public static DeleteAlarmResultDocument parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the bean from an existing DOM node rather than from text, so no IOException is
          // declared.
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( node, DeleteAlarmResultDocument.type, null );
        }

        public static DeleteAlarmResultDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( node, DeleteAlarmResultDocument.type, options );
        }

        public static DeleteAlarmResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from an XmlBeans XMLInputStream; errors in the underlying stream arrive as
          // XMLStreamException.
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( xis, DeleteAlarmResultDocument.type, null );
        }

        public static DeleteAlarmResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (DeleteAlarmResultDocument) XmlBeans.getContextTypeLoader().parse( xis, DeleteAlarmResultDocument.type, options );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream instead of a bean. Events read through it are checked
          // against this document type as they pass, so invalid input shows up during reading.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DeleteAlarmResultDocument.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DeleteAlarmResultDocument.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }

    /**
     * An XML deleteAlarmResult(@).
     *
     * This is a complex type.
     */
    public interface DeleteAlarmResult
        extends XmlObject
    {
        /**
         * The root element's content has its own schema type, resolved from the same holder. The
         * nested Factory below relies on it to create standalone element objects.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("deletealarmresultc7a9elemtype");

        /**
         * Gets the "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error getERROR();

        /**
         * Sets the "ERROR" element
         */
        void setERROR(com.sun.netstorage.mgmt.fm.storade.schema.Error error);

        /**
         * Appends and returns a new empty "ERROR" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.Error addNewERROR();

        /**
         * Gets the "ALARM" element
         */
        java.lang.String getALARM();

        /**
         * Gets (as xml) the "ALARM" element
         */
        org.apache.xmlbeans.XmlString xgetALARM();

        /**
         * Sets the "ALARM" element
         */
        void setALARM(java.lang.String alarm);

        /**
         * Sets (as xml) the "ALARM" element
         */
        void xsetALARM(org.apache.xmlbeans.XmlString alarm);

        /**
         * Only newInstance is offered here, with no parse overloads. To read an existing
         * deleteAlarmResult, parse the enclosing document and call getDeleteAlarmResult.
         */
        public static final class Factory
        {
            public static DeleteAlarmResultDocument.DeleteAlarmResult newInstance() {
              // Creates an element object outside any document. It can later be handed to
              // setDeleteAlarmResult to place it in a document.
              return (DeleteAlarmResultDocument.DeleteAlarmResult) XmlBeans.getContextTypeLoader().newInstance( DeleteAlarmResultDocument.DeleteAlarmResult.type, null );
            }

            public static DeleteAlarmResultDocument.DeleteAlarmResult newInstance(XmlOptions options) {
              return (DeleteAlarmResultDocument.DeleteAlarmResult) XmlBeans.getContextTypeLoader().newInstance( DeleteAlarmResultDocument.DeleteAlarmResult.type, options );
            }

            private Factory() { } // No instance of this class allowed
        }
    }
}
