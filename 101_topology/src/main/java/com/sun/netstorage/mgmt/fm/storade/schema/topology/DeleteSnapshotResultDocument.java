/*
 * Binds the DELETESNAPSHOTRESULT XML document to Java interfaces on Apache XMLBeans: a document
 * wrapper whose single root element carries an ERROR element and a DELETESNAPSHOT text element.
 * Callers parse input with the document Factory, then read the root with getDeleteSnapshotResult
 * and its children with getERROR and getDELETESNAPSHOT. To build a result, they call newInstance,
 * then addNewDeleteSnapshotResult, then addNewERROR or setDELETESNAPSHOT. The document and the
 * element each hold their own schema type constant, and each level's Factory passes only its own
 * constant to the thread's context type loader.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import org.apache.xmlbeans.XmlObject;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

/**
 * A document containing one DELETESNAPSHOTRESULT
 * element.
 *
 * This is a complex type.
 */
public interface DeleteSnapshotResultDocument extends XmlObject {
    /**
     * Schema type of the whole document, resolved by handle from the shared type system when the
     * interface is initialized; as an interface field it is implicitly static and final. Every
     * method of the document Factory hands this constant to the loader, so a parse here yields the
     * wrapper and not the root element, which is reached through getDeleteSnapshotResult.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("deletesnapshotresultf7a5doctype");

    /**
     * Gets the "DELETESNAPSHOTRESULT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.
    DeleteSnapshotResultDocument.
        DeleteSnapshotResult getDeleteSnapshotResult();

    /**
     * Sets the "DELETESNAPSHOTRESULT" element
     */
    void setDeleteSnapshotResult(com.sun.netstorage.mgmt.fm.storade.schema.topology.
                                 DeleteSnapshotResultDocument.
                                 DeleteSnapshotResult deletesnapshotresult);

    /**
     * Appends and returns a new empty "DELETESNAPSHOTRESULT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.
    DeleteSnapshotResultDocument.DeleteSnapshotResult addNewDeleteSnapshotResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document; addNewDeleteSnapshotResult then adds the root, because the
         * nested Factory can only make detached elements.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument newInstance() {
            // Null means default options; the cast throws ClassCastException if the loader returns
            // an object that does not implement the document interface.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                               null);
        }

        /**
         * Same as the no-argument form, but with caller-supplied XmlOptions.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
            // The caller's options replace null in the loader call; nothing else changes.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                               options);
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
            // Parses in-memory XML text, telling the loader to expect this document type with
            // DELETESNAPSHOTRESULT at its root; syntax errors surface as XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * String parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(String xmlAsString,
                                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            // Same loader call as the plain string form, with options in place of null.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                                         type,
                                                                                                         options);
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // The loader opens and reads the file, so an unreadable path gives IOException and bad
            // XML gives XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * File parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(java.io.File file,
                                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Same as the plain file form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
                                                                                                         type,
                                                                                                         options);
        }

        /**
         * Fetches the document from a URL through the loader; failures retrieving it are
         * IOException, failures in its content XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * URL parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(java.net.URL u,
                                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Same as the plain URL form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
                                                                                                         type,
                                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Reads raw bytes, so the XML parser decides the character encoding from the document.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * Byte-stream parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(java.io.InputStream is,
                                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Same as the plain byte-stream form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
                                                                                                         type,
                                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Reads characters that are already decoded, so an encoding named in the XML
            // declaration does not affect how they are read.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * Character-stream parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(java.io.Reader r,
                                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Same as the plain character-stream form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
                                                                                                         type,
                                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
            // Builds the document from an existing W3C DOM node; with no I/O involved, only
            // XmlException is declared.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * DOM parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(org.w3c.dom.Node node,
                                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            // Same as the plain DOM form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
                                                                                                         type,
                                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses from an XMLBeans event stream; errors reading events come back as
            // XMLStreamException, distinct from XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * Event-stream parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            DeleteSnapshotResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the plain event-stream form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
                                                                                                         type,
                                                                                                         options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wraps the event stream so that events are checked against this document type while
            // the caller reads them; it returns a stream, not a document.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                                                                                                   type,
                                                                                                   null);
        }

        /**
         * Validating wrapper that accepts caller options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same wrapper as above, with the caller's options passed to the loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                                                                                                   type,
                                                                                                   options);
        }

        /**
         * The class only groups static forwarding methods, so it is never instantiated.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * An XML DELETESNAPSHOTRESULT.
     *
     * This is a complex type.
     */
    public interface DeleteSnapshotResult extends XmlObject {
        /**
         * Schema type of the DELETESNAPSHOTRESULT element, separate from the document type and
         * used only by the nested Factory. DELETESNAPSHOT can be accessed in two ways:
         * getDELETESNAPSHOT and setDELETESNAPSHOT use a plain Java String, while
         * xgetDELETESNAPSHOT and xsetDELETESNAPSHOT pass an XmlString, which keeps the value as an
         * XMLBeans object with that library's methods. ERROR, by contrast, is a complex element
         * typed by the parent schema package's Error interface, so it is filled in through
         * addNewERROR or setERROR.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("deletesnapshotresult5c6delemtype");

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
         * Gets the "DELETESNAPSHOT" element
         */
        String getDELETESNAPSHOT();

        /**
         * Gets (as xml) the "DELETESNAPSHOT" element
         */
        org.apache.xmlbeans.XmlString xgetDELETESNAPSHOT();

        /**
         * Sets the "DELETESNAPSHOT" element
         */
        void setDELETESNAPSHOT(String deletesnapshot);

        /**
         * Sets (as xml) the "DELETESNAPSHOT" element
         */
        void xsetDELETESNAPSHOT(org.apache.xmlbeans.XmlString deletesnapshot);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Creates a detached DELETESNAPSHOTRESULT element that can then be passed to
             * setDeleteSnapshotResult on a document. This Factory offers no parse methods, so XML
             * input goes through the document Factory instead.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument.
                DeleteSnapshotResult newInstance() {
                // Null selects default options; the cast throws ClassCastException if the loader's
                // object does not implement this element interface.
                return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                    DeleteSnapshotResultDocument.
                    DeleteSnapshotResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                           null);
            }

            /**
             * Same as the no-argument form, but with caller-supplied options.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
                DeleteSnapshotResultDocument.DeleteSnapshotResult newInstance(org.apache.xmlbeans.XmlOptions options) {
                // The caller's options reach the loader together with the element's schema type.
                return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                    DeleteSnapshotResultDocument.
                    DeleteSnapshotResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                           options);
            }

            /**
             * With only static creation methods, this nested holder class never needs an instance.
             */
            private Factory() {
            } // No instance of this class allowed
        }
    }
}
