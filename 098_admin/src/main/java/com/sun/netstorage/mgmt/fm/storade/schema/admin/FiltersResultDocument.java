package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import org.apache.xmlbeans.XmlObject;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document. This is a document type whose content is the
 * same as type FiltersResult.
 *
 * This interface also contains a number of static methods for parsing
 * and validating XML instances. See {@link XmlObject} for a description
 * of what kinds of parsing and validation methods are available.
 */
public interface FiltersResultDocument
    extends org.apache.xmlbeans.XmlObject {
    /**
     * The schema type of this document.
     */
    static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("filtersresulta3ffdoctype");

    /**
     * Gets the "filtersResult" element
     */
    FiltersResult getFiltersResult();

    /**
     * Sets the "filtersResult" element
     */
    void setFiltersResult(FiltersResult filtersResult);

    /**
     * Appends and returns a new empty "filtersResult" element
     */
    FiltersResult addNewFiltersResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document bound to FiltersResultDocument.type through the context type
         * loader, so the cast below always matches. The null argument means default XmlOptions.
         */
        public static FiltersResultDocument newInstance() {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( FiltersResultDocument.type, null );
        }

        /**
         * Same as the no-argument form, but the caller's XmlOptions control how the new document
         * is created.
         */
        public static FiltersResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( FiltersResultDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static FiltersResultDocument parse(java.lang.String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as this document type. Input whose content does not fit the
          // type is rejected with an XmlException instead of being returned as some other
          // XmlObject.
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, FiltersResultDocument.type, null);
        }

        /**
         * Like parse(String), with caller options applied to this parse only.
         */
        public static FiltersResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, FiltersResultDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static FiltersResultDocument parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          // Reads and parses the file. I/O failures come out as IOException and schema mismatches
          // as XmlException, so callers must handle both.
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( file, FiltersResultDocument.type, null );
        }

        /**
         * File variant that takes options, for example to control loading behaviour or validation.
         */
        public static FiltersResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( file, FiltersResultDocument.type, options );
        }

        /**
         * Fetches the document from the URL before parsing. Network or access failures come out as
         * IOException.
         */
        public static FiltersResultDocument parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          // Passing null keeps the loader's default options.
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( u, FiltersResultDocument.type, null );
        }

        /**
         * URL variant that takes options.
         */
        public static FiltersResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( u, FiltersResultDocument.type, options );
        }

        /**
         * Parses from the stream. This method does not close the stream; the caller still owns it.
         */
        public static FiltersResultDocument parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          // The type argument binds the result to FiltersResultDocument; without it the cast could
          // fail on other content.
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( is, FiltersResultDocument.type, null );
        }

        /**
         * InputStream variant that takes options.
         */
        public static FiltersResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( is, FiltersResultDocument.type, options );
        }

        /**
         * Character-based input. The Reader has already decoded the text, so no byte encoding is
         * detected here.
         */
        public static FiltersResultDocument parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( r, FiltersResultDocument.type, null );
        }

        /**
         * Reader variant that takes options.
         */
        public static FiltersResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( r, FiltersResultDocument.type, options );
        }

        /**
         * Builds the document from an existing DOM node. Only XmlException is declared because no
         * I/O takes place.
         */
        public static FiltersResultDocument parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( node, FiltersResultDocument.type, null );
        }

        /**
         * DOM variant that takes options.
         */
        public static FiltersResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( node, FiltersResultDocument.type, options );
        }

        /**
         * Parses from a WebLogic XMLInputStream. Stream errors come out as XMLStreamException, not
         * IOException.
         */
        public static FiltersResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, FiltersResultDocument.type, null );
        }

        /**
         * WebLogic stream variant that takes options.
         */
        public static FiltersResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (FiltersResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, FiltersResultDocument.type, options );
        }

        /**
         * Returns a wrapping stream that checks events against this document type as they are
         * read. It does not build a FiltersResultDocument.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache
              .xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, FiltersResultDocument.type, null );
        }

        /**
         * Validating-stream variant that takes options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, FiltersResultDocument.type, options );
        }

        /**
         * The private constructor keeps this class a holder of static methods only.
         */
        private Factory() { } // No instance
    }

    /**
     * An XML filtersResult.
     *
     * This is a complex type.
     */
    public interface FiltersResult
        extends org.apache.xmlbeans.XmlObject {
        /**
         * The schema type of this element.
         */
        static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("filtersresult2e53elemtype");

        /**
         * Gets the "alarmSummary" element
         */
        AlarmSummary getAlarmSummary();

        /**
         * Sets the "alarmSummary" element
         */
        void setAlarmSummary(AlarmSummary alarmSummary);

        /**
         * Appends and returns a new empty "alarmSummary" element
         */
        AlarmSummary addNewAlarmSummary();

        /**
         * Gets the "FILTERS" element
         */
        FILTERS getFILTERS();

        /**
         * Sets the "FILTERS" element
         */
        void setFILTERS(FILTERS filters);

        /**
         * Appends and returns a new empty "FILTERS" element
         */
        FILTERS addNewFILTERS();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Only newInstance is offered for the nested element type. A FiltersResult is normally
             * obtained through the enclosing document, for example with addNewFiltersResult.
             */
            public static FiltersResult newInstance() {
              return (FiltersResult)org.apache
                    .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( FiltersResult.type, null );
            }

            /**
             * Same as the no-argument form, with caller options.
             */
            public static FiltersResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (FiltersResult)org.apache
                    .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( FiltersResult.type, options );
            }

            /**
             * The private constructor prevents instantiation of the factory.
             */
            private Factory() { } // No instance
        }

        /**
         * An XML FILTERS.
         *
         * This is a complex type.
         */
        public interface FILTERS
            extends org.apache.xmlbeans.XmlObject {
            /**
             * The schema type of this element.
             */
            static final org.apache.xmlbeans.SchemaType type =
                (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("filtersceaaelemtype");

            /**
             * Gets array of all "FILTER" elements
             */
            Filter[] getFILTERArray();

            /**
             * Gets ith "FILTER" element
             */
            Filter getFILTERArray(int i);

            /**
             * Returns number of "FILTER" element
             */
            int sizeOfFILTERArray();

            /**
             * Sets array of all "FILTER" element
             */
            void setFILTERArray(Filter[] filterArray);

            /**
             * Sets ith "FILTER" element
             */
            void setFILTERArray(int i, Filter filter);

            /**
             * Inserts and returns a new empty value (as xml) as the ith "FILTER" element
             */
            Filter insertNewFILTER(int i);

            /**
             * Appends and returns a new empty value (as xml) as the last "FILTER" element
             */
            Filter addNewFILTER();

            /**
             * Removes the ith "FILTER" element
             */
            void removeFILTER(int i);

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */
            public static final class Factory {
                /**
                 * Creates a standalone FILTERS element. Its FILTER list starts empty, so
                 * sizeOfFILTERArray returns 0 until addNewFILTER or insertNewFILTER is called.
                 */
                public static FILTERS newInstance() {
                  return (FILTERS)org.apache
                        .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( FILTERS.type, null );
                }

                /**
                 * Same as the no-argument form, with caller options.
                 */
                public static FILTERS newInstance(org.apache.xmlbeans.XmlOptions options) {
                  return (FILTERS)org.apache
                        .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( FILTERS.type, options );
                }

                /**
                 * The private constructor prevents instantiation of the factory.
                 */
                private Factory() { } // No instance
            }
        }
    }
}
