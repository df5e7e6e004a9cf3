package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML GridInfo.
 *
 * This is a complex type.
 */
public interface GridInfo
    extends org.apache.xmlbeans.XmlObject {
    /**
     * The schema type of this type.
     */
    static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType)TypeSystemHolder.typeSystem.resolveHandle("gridinfo469dtype");

    /**
     * Gets the "ACTIONABLE" value
     */
    java.lang.String getACTIONABLE();

    /**
     * Gets (as xml) the "ACTIONABLE" value
     */
    org.apache.xmlbeans.XmlString xgetACTIONABLE();

    /**
     * Sets the "ACTIONABLE" value
     */
    void setACTIONABLE(java.lang.String actionable);

    /**
     * Sets (as xml) the "ACTIONABLE" value
     */
    void xsetACTIONABLE(org.apache.xmlbeans.XmlString actionable);

    /**
     * Gets the "DESC" value
     */
    java.lang.String getDESC();

    /**
     * Gets (as xml) the "DESC" value
     */
    org.apache.xmlbeans.XmlString xgetDESC();

    /**
     * Sets the "DESC" value
     */
    void setDESC(java.lang.String desc);

    /**
     * Sets (as xml) the "DESC" value
     */
    void xsetDESC(org.apache.xmlbeans.XmlString desc);

    /**
     * Gets the "INFO" value
     */
    java.lang.String getINFO();

    /**
     * Gets (as xml) the "INFO" value
     */
    org.apache.xmlbeans.XmlString xgetINFO();

    /**
     * Sets the "INFO" value
     */
    void setINFO(java.lang.String info);

    /**
     * Sets (as xml) the "INFO" value
     */
    void xsetINFO(org.apache.xmlbeans.XmlString info);

    /**
     * Gets the "CODE" value
     */
    java.lang.String getCODE();

    /**
     * Gets (as xml) the "CODE" value
     */
    org.apache.xmlbeans.XmlString xgetCODE();

    /**
     * Sets the "CODE" value
     */
    void setCODE(java.lang.String code);

    /**
     * Sets (as xml) the "CODE" value
     */
    void xsetCODE(org.apache.xmlbeans.XmlString code);

    /**
     * Gets the "CAUSE" value
     */
    java.lang.String getCAUSE();

    /**
     * Gets (as xml) the "CAUSE" value
     */
    org.apache.xmlbeans.XmlString xgetCAUSE();

    /**
     * Sets the "CAUSE" value
     */
    void setCAUSE(java.lang.String cause);

    /**
     * Sets (as xml) the "CAUSE" value
     */
    void xsetCAUSE(org.apache.xmlbeans.XmlString cause);

    /**
     * Gets the "ACTION" value
     */
    java.lang.String getACTION();

    /**
     * Gets (as xml) the "ACTION" value
     */
    org.apache.xmlbeans.XmlString xgetACTION();

    /**
     * Sets the "ACTION" value
     */
    void setACTION(java.lang.String action);

    /**
     * Sets (as xml) the "ACTION" value
     */
    void xsetACTION(org.apache.xmlbeans.XmlString action);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty GridInfo. Each string value stays unset until its setter is called.
         */
        public static GridInfo newInstance() {
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GridInfo.type, null );
        }

        /**
         * Same as the no-argument form, with caller options.
         */
        public static GridInfo newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().newInstance( GridInfo.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static GridInfo parse(java.lang.String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
          // Parses the string as a GridInfo. Content that does not fit the type causes an
          // XmlException.
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, GridInfo.type, null);
        }

        /**
         * String variant that takes options.
         */
        public static GridInfo parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, GridInfo.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static GridInfo parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          // Reads and parses the file. Both IOException and XmlException can be thrown.
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( file, GridInfo.type, null );
        }

        /**
         * File variant that takes options.
         */
        public static GridInfo parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( file, GridInfo.type, options );
        }

        public static GridInfo parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          // Fetches the content from the URL. Network failures come out as IOException.
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( u, GridInfo.type, null );
        }

        /**
         * URL variant that takes options.
         */
        public static GridInfo parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( u, GridInfo.type, options );
        }

        public static GridInfo parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          // The stream is read but not closed here.
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( is, GridInfo.type, null );
        }

        /**
         * InputStream variant that takes options.
         */
        public static GridInfo parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( is, GridInfo.type, options );
        }

        public static GridInfo parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
          // Parses already decoded characters from the Reader.
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( r, GridInfo.type, null );
        }

        /**
         * Reader variant that takes options.
         */
        public static GridInfo parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( r, GridInfo.type, options );
        }

        public static GridInfo parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
          // Builds the value from a DOM node. No I/O takes place, so only XmlException is
          // declared.
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( node, GridInfo.type, null );
        }

        /**
         * DOM variant that takes options.
         */
        public static GridInfo parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( node, GridInfo.type, options );
        }

        public static GridInfo parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from a WebLogic XMLInputStream. Stream errors come out as XMLStreamException.
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, GridInfo.type, null );
        }

        /**
         * WebLogic stream variant that takes options.
         */
        public static GridInfo parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (GridInfo)org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, GridInfo.type, options );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that events are validated against GridInfo.type while they are
          // read.
          return org.apache
              .xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, GridInfo.type, null );
        }

        /**
         * Validating-stream variant that takes options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache
                .xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, GridInfo.type, options );
        }

        /**
         * The private constructor keeps this class a holder of static methods only.
         */
        private Factory() { } // No instance
    }
}
