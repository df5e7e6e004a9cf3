/*
 * Binds the gridInfoResult XML document to Java through XmlBeans. The outer document type holds
 * one gridInfoResult element, which in turn carries a GRIDINFO element and an alarmSummary
 * element. Each Factory method passes its arguments to the context type loader together with the
 * schema type resolved from the shared type system, then casts the result to the interface.
 * Callers either parse existing XML and walk down with getGridInfoResult, or start from
 * newInstance and build the tree top down with the addNew methods, since a child can only be
 * appended once its parent exists.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

import org.apache.xmlbeans.XmlObject;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document. This is a document type whose content is the
 * same as type GridInfoResult.
 *
 * This interface also contains a number of static methods for parsing
 * and validating XML instances. See {@link XmlObject} for a description
 * of what kinds of parsing and validation methods are available.
 */
public interface GridInfoResultDocument
    extends org.apache.xmlbeans.XmlObject {
    /**
     * The schema type of this document.
     */
    static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("gridinforesultf32adoctype");

    /**
     * Gets the "gridInfoResult" element
     */
    GridInfoResult getGridInfoResult();

    /**
     * Sets the "gridInfoResult" element
     */
    void setGridInfoResult(GridInfoResult gridInfoResult);

    /**
     * Appends and returns a new empty "gridInfoResult" element
     */
    GridInfoResult addNewGridInfoResult();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document of this type with default loader options, because null options
         * mean defaults in XmlBeans; the root element stays absent until addNewGridInfoResult is
         * called.
         */
        public static GridInfoResultDocument newInstance() {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GridInfoResultDocument.type, null );
        }

        /**
         * Same as the no-argument form but passes the caller's options, which may be null for
         * defaults.
         */
        public static GridInfoResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GridInfoResultDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static GridInfoResultDocument parse(java.lang.String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and asks the loader to type it as this document; XML
          // whose root does not fit the type makes the loader throw XmlException instead of
          // returning a wrongly typed object.
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, GridInfoResultDocument.type, null);
        }

        /**
         * Options let the caller tune parsing, for example error listeners or whitespace handling;
         * a null value behaves like the single-argument overload.
         */
        public static GridInfoResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, GridInfoResultDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static GridInfoResultDocument parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          // Reads and parses the file; I/O failures surface as IOException, while malformed or
          // mistyped content surfaces as XmlException.
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( file, GridInfoResultDocument.type, null );
        }

        public static GridInfoResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( file, GridInfoResultDocument.type, options );
        }

        /**
         * The URL overload opens the resource itself, so connection or access failures also arrive
         * as IOException.
         */
        public static GridInfoResultDocument parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( u, GridInfoResultDocument.type, null );
        }

        public static GridInfoResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( u, GridInfoResultDocument.type, options );
        }

        /**
         * Reads raw bytes, so the character encoding is taken from the XML declaration or byte
         * order mark rather than supplied by the caller.
         */
        public static GridInfoResultDocument parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( is, GridInfoResultDocument.type, null );
        }

        public static GridInfoResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( is, GridInfoResultDocument.type, options );
        }

        /**
         * Takes characters that are already decoded, so an encoding named in the XML declaration
         * is not used to decode this input.
         */
        public static GridInfoResultDocument parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( r, GridInfoResultDocument.type, null );
        }

        public static GridInfoResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( r, GridInfoResultDocument.type, options );
        }

        /**
         * Builds the bean from an existing DOM node instead of text; the node's content must match
         * this document type or XmlException is thrown.
         */
        public static GridInfoResultDocument parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( node, GridInfoResultDocument.type, null );
        }

        public static GridInfoResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( node, GridInfoResultDocument.type, options );
        }

        /**
         * Consumes XmlBeans' own XMLInputStream, so reading the stream can raise
         * XMLStreamException in addition to XmlException.
         */
        public static GridInfoResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, GridInfoResultDocument.type, null );
        }

        public static GridInfoResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (GridInfoResultDocument)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, GridInfoResultDocument.type, options );
        }

        /**
         * Returns a wrapper around the given stream that checks events against this document type
         * as they are read, so a consumer sees validation errors while streaming instead of after
         * building a bean.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache
              .xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, GridInfoResultDocument.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, GridInfoResultDocument.type, options );
        }

        /**
         * All members are static, so the private constructor keeps the class a holder of creation
         * methods that cannot be instantiated.
         */
        private Factory() { } // No instance
    }

    /**
     * An XML gridInfoResult.
     *
     * This is a complex type.
     */
    public interface GridInfoResult
        extends org.apache.xmlbeans.XmlObject {
        /**
         * The schema type of this element.
         */
        static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("gridinforesult7dcdelemtype");

        /**
         * Gets the "GRIDINFO" element
         */
        GridInfo getGRIDINFO();

        /**
         * Sets the "GRIDINFO" element
         */
        void setGRIDINFO(GridInfo gridinfo);

        /**
         * Appends and returns a new empty "GRIDINFO" element
         */
        GridInfo addNewGRIDINFO();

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
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * Only creation methods exist for the inner element type; XML text is parsed through
             * the enclosing document factory, and the element is then reached with
             * getGridInfoResult.
             */
            public static GridInfoResult newInstance() {
              // The new element is not attached to any document; to place it in one, hand it to
              // setGridInfoResult on a document instance.
              return (GridInfoResult)org.apache
                    .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GridInfoResult.type, null );
            }

            /**
             * Options-taking variant; with null it behaves like the no-argument newInstance.
             */
            public static GridInfoResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (GridInfoResult)org.apache
                    .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GridInfoResult.type, options );
            }

            /**
             * Same no-instance pattern as the document factory, since every member here is static
             * too.
             */
            private Factory() { } // No instance
        }
    }
}
