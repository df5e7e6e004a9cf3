/*
 * Binds the COMPARESNAPSHOTRESULT XML document to Java interfaces on Apache XMLBeans, in three
 * nested levels: the document, its single root element, and that element's COMPARESNAPSHOT child,
 * which holds a list of VALUE elements. Reading goes from the document Factory's parse methods to
 * getCompareSnapshotResult, then to getAlarmSummary or getCOMPARESNAPSHOT, and on to the VALUE
 * accessors. Building goes the other way: newInstance on the document, then the addNew methods at
 * each level, ending with addNewVALUE or insertNewVALUE. Each level has its own schema type
 * constant, and each Factory passes only that constant to the thread's context type loader.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import org.apache.xmlbeans.XmlObject;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

/**
 * A document containing one COMPARESNAPSHOTRESULT
 * element.
 *
 * This is a complex type.
 */
public interface CompareSnapshotResultDocument extends XmlObject {
    /**
     * Schema type of the whole document, resolved by handle from the shared type system when the
     * interface is initialized; as an interface field it is implicitly static and final. The
     * document-level Factory passes it to every create, parse and validate call. The nested
     * element types each resolve a separate handle, so a parse here yields this wrapper, and the
     * root element is reached through getCompareSnapshotResult.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("comparesnapshotresultb84ddoctype");

    /**
     * Gets the "COMPARESNAPSHOTRESULT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.
    CompareSnapshotResultDocument.
        CompareSnapshotResult getCompareSnapshotResult();

    /**
     * Sets the "COMPARESNAPSHOTRESULT" element
     */
    void setCompareSnapshotResult(com.sun.netstorage.mgmt.fm.storade.schema.topology.
                                  CompareSnapshotResultDocument.
                                  CompareSnapshotResult comparesnapshotresult);

    /**
     * Appends and returns a new empty "COMPARESNAPSHOTRESULT" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.topology.
    CompareSnapshotResultDocument.CompareSnapshotResult addNewCompareSnapshotResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document to fill in; addNewCompareSnapshotResult is the usual next
         * call. The nested Factory classes offer only newInstance, so this is where construction
         * from scratch normally starts.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument newInstance() {
            // Passing null selects default options; the cast throws ClassCastException if the
            // loader returns an object that does not implement the document interface.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                               null);
        }

        /**
         * Creates an empty document using the caller's XmlOptions instead of defaults.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
            // The options object goes to the loader unchanged; this is the only difference from
            // the no-argument form.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                               options);
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
            // Parses XML text in memory, telling the loader to expect this document type, whose
            // root is COMPARESNAPSHOTRESULT; syntax errors surface as XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * String parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(String xmlAsString,
                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            // Same loader call as the plain string form, with the caller's options in place of
            // null.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                                         type,
                                                                                                         options);
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // The loader opens and reads the file itself, so an unreadable file produces
            // IOException and bad XML produces XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * File parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(java.io.File file,
                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Same as the plain file form except for the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file,
                                                                                                         type,
                                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // The loader retrieves the document from the URL; retrieval failures are IOException,
            // content failures XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * URL parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(java.net.URL u,
                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Options go straight through to the loader along with the URL and the document type.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u,
                                                                                                         type,
                                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Parses from raw bytes, so the XML parser determines the character encoding from the
            // document.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * Byte-stream parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(java.io.InputStream is,
                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Same as the plain byte-stream form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is,
                                                                                                         type,
                                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Parses from characters that are already decoded, so an encoding named in the XML
            // declaration does not change how they are read.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * Character-stream parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(java.io.Reader r,
                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Same as the plain character-stream form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r,
                                                                                                         type,
                                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
            // Builds the document from an existing W3C DOM node rather than from text; no I/O
            // happens, so only XmlException is declared.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * DOM parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(org.w3c.dom.Node node,
                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            // Same as the plain DOM form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node,
                                                                                                         type,
                                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses from an XMLBeans event stream; problems reading events are reported as
            // XMLStreamException, separately from XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
                                                                                                         type,
                                                                                                         null);
        }

        /**
         * Event-stream parse that accepts caller options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            CompareSnapshotResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same as the plain event-stream form apart from the forwarded options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis,
                                                                                                         type,
                                                                                                         options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a wrapper around the given event stream that checks events against the
            // document type as the caller reads them; no document object is produced.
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
            // Same wrapper as above, with the caller's options reaching the loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                                                                                                   type,
                                                                                                   options);
        }

        /**
         * Every method here is static and works only through the loader and the document type, so
         * the class needs no instances.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * An XML COMPARESNAPSHOTRESULT.
     *
     * This is a complex type.
     */
    public interface CompareSnapshotResult extends XmlObject {
        /**
         * Schema type of the COMPARESNAPSHOTRESULT element itself, separate from the document type
         * above; only the nested Factory below uses it. The element has two single children: an
         * AlarmSummary typed by the parent schema package and a COMPARESNAPSHOT whose type is
         * declared further down in this interface.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("comparesnapshotresult57efelemtype");

        /**
         * Gets the "AlarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();

        /**
         * Sets the "AlarmSummary" element
         */
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmsummary);

        /**
         * Appends and returns a new empty "AlarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();

        /**
         * Gets the "COMPARESNAPSHOT" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.topology.
        CompareSnapshotResultDocument.CompareSnapshotResult.COMPARESNAPSHOT getCOMPARESNAPSHOT();

        /**
         * Sets the "COMPARESNAPSHOT" element
         */
        void setCOMPARESNAPSHOT(com.sun.netstorage.mgmt.fm.storade.schema.topology.
                                CompareSnapshotResultDocument.CompareSnapshotResult.COMPARESNAPSHOT comparesnapshot);

        /**
         * Appends and returns a new empty "COMPARESNAPSHOT" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.topology.
        CompareSnapshotResultDocument.CompareSnapshotResult.COMPARESNAPSHOT addNewCOMPARESNAPSHOT();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Creates a free-standing COMPARESNAPSHOTRESULT element that belongs to no document;
             * it can then be passed to setCompareSnapshotResult on a document. This Factory has no
             * parse methods, so XML input for this element goes through the document Factory.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument.
                CompareSnapshotResult newInstance() {
                // Null options select defaults; the cast throws ClassCastException if the loader's
                // object does not implement this element interface.
                return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                    CompareSnapshotResultDocument.
                    CompareSnapshotResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                           null);
            }

            /**
             * Same as the no-argument form, but with caller-supplied options.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
                CompareSnapshotResultDocument.CompareSnapshotResult newInstance(org.apache.xmlbeans.XmlOptions options) {
                // The only difference from the form above is that the options go to the loader
                // instead of null.
                return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                    CompareSnapshotResultDocument.
                    CompareSnapshotResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                           options);
            }

            /**
             * Only static creation methods live here, so the class is never instantiated.
             */
            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * An XML COMPARESNAPSHOT.
         *
         * This is a complex type.
         */
        public interface COMPARESNAPSHOT extends XmlObject {
            /**
             * Schema type of the COMPARESNAPSHOT element. Its VALUE children form a list addressed
             * by zero-based index: getVALUEArray(i), setVALUEArray(i, v), insertNewVALUE(i) and
             * removeVALUE(i) each take a position in that list, and sizeOfVALUEArray gives its
             * length. For example, with three VALUE elements at positions 0, 1 and 2,
             * insertNewVALUE(1) puts a new empty one at position 1, and the former second and
             * third move to positions 2 and 3, so the size becomes four.
             */
            org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("comparesnapshote7f4elemtype");

            /**
             * Gets array of all "VALUE" elements
             */
            com.sun.netstorage.mgmt.fm.storade.schema.Value[] getVALUEArray();

            /**
             * Gets ith "VALUE" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.Value getVALUEArray(int i);

            /**
             * Returns number of "VALUE" element
             */
            int sizeOfVALUEArray();

            /**
             * Sets array of all "VALUE" element
             */
            void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] valuearray);

            /**
             * Sets ith "VALUE" element
             */
            void setVALUEArray(int i,
                               com.sun.netstorage.mgmt.fm.storade.schema.Value value);

            /**
             * Inserts and returns a new empty value (as xml) as the ith "VALUE" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.Value insertNewVALUE(int i);

            /**
             * Appends and returns a new empty value (as xml) as the last "VALUE" element
             */
            com.sun.netstorage.mgmt.fm.storade.schema.Value addNewVALUE();

            /**
             * Removes the ith "VALUE" element
             */
            void removeVALUE(int i);

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            public static final class Factory {
                /**
                 * Creates a free-standing COMPARESNAPSHOT element for building a list from scratch
                 * with addNewVALUE; it can then be passed to setCOMPARESNAPSHOT on a result
                 * element.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
                    CompareSnapshotResultDocument.
                    CompareSnapshotResult.COMPARESNAPSHOT newInstance() {
                    // Null options select defaults, and a wrong object type from the loader makes
                    // the cast throw ClassCastException.
                    return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                        CompareSnapshotResultDocument.CompareSnapshotResult.
                        COMPARESNAPSHOT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                         null);
                }

                /**
                 * Same as the no-argument form, but the caller chooses the options.
                 */
                public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
                    CompareSnapshotResultDocument.CompareSnapshotResult.COMPARESNAPSHOT newInstance(org.apache.xmlbeans.XmlOptions options) {
                    // Forwards the caller's options to the loader together with this element's
                    // schema type.
                    return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                        CompareSnapshotResultDocument.CompareSnapshotResult.
                        COMPARESNAPSHOT) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                                         options);
                }

                /**
                 * All creation is static and goes through the loader, so this holder class never
                 * needs an instance.
                 */
                private Factory() {
                } // No instance of this class allowed
            }
        }
    }
}
