/*
 * Binds the XML document rooted at a setNoteResult element to Java objects through XmlBeans. The
 * outer SetNoteResultDocument represents the document, and the nested SetNoteResult represents its
 * root element, which carries an ERROR element of the common schema Error type and an ALARM
 * string. Both interfaces keep their schema type in a static field looked up by handle in the
 * generated type system holder. Their Factory classes hand that type to the context type loader
 * for every creation or parse, and the typed result is cast back to the interface. Parsing is
 * available only at the document level; the element itself is reached through getSetNoteResult or
 * built with addNewSetNoteResult.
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
public interface SetNoteResultDocument
    extends XmlObject
{
    /**
     * The handle lookup runs once, at interface initialization, and its result is cast to
     * SchemaType. All outer Factory calls depend on this field to tell the loader which document
     * type to produce.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("setnoteresulta0b8doctype");

    /**
     * Gets the "setNoteResult" element
     */
    SetNoteResultDocument.SetNoteResult getSetNoteResult();

    /**
     * Sets the "setNoteResult" element
     */
    void setSetNoteResult(SetNoteResultDocument.SetNoteResult setNoteResult);

    /**
     * Appends and returns a new empty "setNoteResult" element
     */
    SetNoteResultDocument.SetNoteResult addNewSetNoteResult();

    /**
     * The overloads come in pairs: one passes caller-supplied XmlOptions, the other passes null so
     * the loader falls back to its defaults.
     */
    public static final class Factory
    {
        public static SetNoteResultDocument newInstance() {
          // The loader is taken from the current thread's context class loader. The fresh document
          // starts without a setNoteResult element until addNewSetNoteResult or setSetNoteResult
          // adds one.
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().newInstance( SetNoteResultDocument.type, null );
        }

        public static SetNoteResultDocument newInstance(XmlOptions options) {
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().newInstance( SetNoteResultDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static SetNoteResultDocument parse(java.lang.String xmlAsString) throws XmlException {
          // The string must hold a complete XML document; parse problems are thrown as
          // XmlException.
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, SetNoteResultDocument.type, null );
        }

        public static SetNoteResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, SetNoteResultDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static SetNoteResultDocument parse(java.io.File file) throws XmlException, java.io.IOException {
          // Problems opening or reading the file are thrown as IOException, separately from
          // XmlException for invalid XML.
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( file, SetNoteResultDocument.type, null );
        }

        public static SetNoteResultDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( file, SetNoteResultDocument.type, options );
        }

        public static SetNoteResultDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
          // The loader fetches the URL content itself, so network or resolution errors arrive as
          // IOException.
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( u, SetNoteResultDocument.type, null );
        }

        public static SetNoteResultDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( u, SetNoteResultDocument.type, options );
        }

        public static SetNoteResultDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Raw bytes are decoded by the XML parser, which can honour the encoding the document
          // declares.
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( is, SetNoteResultDocument.type, null );
        }

        public static SetNoteResultDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( is, SetNoteResultDocument.type, options );
        }

        public static SetNoteResultDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // Characters from a Reader are already decoded, so the document's declared encoding does
          // not control decoding here.
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( r, SetNoteResultDocument.type, null );
        }

        public static SetNoteResultDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( r, SetNoteResultDocument.type, options );
        }

        public static SetNoteResultDocument parse(org.w3c.dom.Node node) throws XmlException {
          // Works from an in-memory DOM node, with no I/O, so only XmlException can be thrown.
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( node, SetNoteResultDocument.type, null );
        }

        public static SetNoteResultDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( node, SetNoteResultDocument.type, options );
        }

        public static SetNoteResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Consumes an XmlBeans XMLInputStream; failures of that stream are reported as
          // XMLStreamException.
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( xis, SetNoteResultDocument.type, null );
        }

        public static SetNoteResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (SetNoteResultDocument) XmlBeans.getContextTypeLoader().parse( xis, SetNoteResultDocument.type, options );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Gives back a validating wrapper around the input stream rather than a parsed bean.
          // Content is checked against this document type while the caller reads events.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SetNoteResultDocument.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SetNoteResultDocument.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }

    /**
     * An XML setNoteResult(@).
     *
     * This is a complex type.
     */
    public interface SetNoteResult
        extends XmlObject
    {
        /**
         * The element content type is resolved separately from the document type. The nested
         * Factory uses it when creating detached setNoteResult elements.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("setnoteresult95c5elemtype");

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
         * This Factory has no parse methods. A setNoteResult from XML is obtained by parsing the
         * whole document and then calling getSetNoteResult.
         */
        public static final class Factory
        {
            public static SetNoteResultDocument.SetNoteResult newInstance() {
              // Returns an element object not yet attached to any document. setSetNoteResult can
              // place it into one.
              return (SetNoteResultDocument.SetNoteResult) XmlBeans.getContextTypeLoader().newInstance( SetNoteResultDocument.SetNoteResult.type, null );
            }

            public static SetNoteResultDocument.SetNoteResult newInstance(XmlOptions options) {
              return (SetNoteResultDocument.SetNoteResult) XmlBeans.getContextTypeLoader().newInstance( SetNoteResultDocument.SetNoteResult.type, options );
            }

            private Factory() { } // No instance of this class allowed
        }
    }
}
