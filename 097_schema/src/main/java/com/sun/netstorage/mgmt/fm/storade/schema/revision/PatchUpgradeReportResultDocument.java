/*
 * Models an XML document whose root is a single patchupgrade_report_result element, with the
 * element's own type nested inside it. The document type is the entry point for parsing: its
 * Factory reads strings, files, URLs, byte and character streams, DOM nodes and XMLInputStream,
 * and the caller then reaches the element with getPatchUpgradeReportResult. To build a report from
 * scratch, create an empty document with newInstance and call addNewPatchUpgradeReportResult. Then
 * fill the element's AlarmSummary and PATCHUPGRADE_REPORT children with their addNew or set
 * methods, and set its ERROR and DATE attributes. ERROR alone has isSet and unset methods, so it
 * is the one attribute a caller can test for absence and remove; DATE offers only get and set.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * A document containing one patchupgrade_report_result element.
 *
 * This is a complex type.
 */
public interface PatchUpgradeReportResultDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Schema type of the whole document, resolved by handle from TypeSystemHolder. The outer
     * Factory passes this field, so what it parses and creates is typed as the document rather
     * than as the bare element.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("patchupgradereportresult7adedoctype");
    
    /**
     * Gets the "patchupgrade_report_result" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument.PatchUpgradeReportResult getPatchUpgradeReportResult();
    
    /**
     * Sets the "patchupgrade_report_result" element
     */
    void setPatchUpgradeReportResult(com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument.PatchUpgradeReportResult patchUpgradeReportResult);
    
    /**
     * Appends and returns a new empty "patchupgrade_report_result" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument.PatchUpgradeReportResult addNewPatchUpgradeReportResult();
    
    /**
     * An XML patchupgrade_report_result.
     *
     * This is a complex type.
     */
    public interface PatchUpgradeReportResult extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Schema type of the element itself, under a different handle from the document's. Inside
         * the nested Factory, the simple name "type" refers to this field because it is the
         * nearest enclosing declaration, not the document's field. As a result, the two factories
         * create different types.
         */
        public static final org.apache.xmlbeans.SchemaType type =
            (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("patchupgradereportresult0c4delemtype");
        
        /**
         * Gets the "AlarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary getAlarmSummary();
        
        /**
         * Sets the "AlarmSummary" element
         */
        void setAlarmSummary(com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary alarmSummary);
        
        /**
         * Appends and returns a new empty "AlarmSummary" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary addNewAlarmSummary();
        
        /**
         * Gets the "ERROR" attribute
         */
        java.lang.String getERROR();
        
        /**
         * Gets (as xml) the "ERROR" attribute
         */
        org.apache.xmlbeans.XmlString xgetERROR();
        
        /**
         * True if has "ERROR" attribute
         */
        boolean isSetERROR();
        
        /**
         * Sets the "ERROR" attribute
         */
        void setERROR(java.lang.String error);
        
        /**
         * Sets (as xml) the "ERROR" attribute
         */
        void xsetERROR(org.apache.xmlbeans.XmlString error);
        
        /**
         * Unsets the "ERROR" attribute
         */
        void unsetERROR();
        
        /**
         * Gets the "DATE" attribute
         */
        java.lang.String getDATE();
        
        /**
         * Gets (as xml) the "DATE" attribute
         */
        org.apache.xmlbeans.XmlString xgetDATE();
        
        /**
         * Sets the "DATE" attribute
         */
        void setDATE(java.lang.String date);
        
        /**
         * Sets (as xml) the "DATE" attribute
         */
        void xsetDATE(org.apache.xmlbeans.XmlString date);
        
        /**
         * Gets the "PATCHUPGRADE_REPORT" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgrade getPATCHUPGRADEREPORT();
        
        /**
         * Sets the "PATCHUPGRADE_REPORT" element
         */
        void setPATCHUPGRADEREPORT(com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgrade patchUpgradeReport);
        
        /**
         * Appends and returns a new empty "PATCHUPGRADE_REPORT" element
         */
        com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgrade addNewPATCHUPGRADEREPORT();
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a fresh element of the element type. The nested factory offers only
             * newInstance, so reading a report from XML has to go through the outer document type
             * and its getter.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument.PatchUpgradeReportResult newInstance() {
              // The cast to the nested interface relies on the loader mapping this element's
              // schema type, rather than the document's, to that interface.
              return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument.PatchUpgradeReportResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
            }
            
            /**
             * Options form of the element constructor; the XmlOptions given here affect only how
             * this new element is built.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument.PatchUpgradeReportResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument.PatchUpgradeReportResult) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
            }
            
            /**
             * The private constructor makes this nested Factory a holder for static creation
             * methods only.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document that has no root element yet. Call
         * addNewPatchUpgradeReportResult before working with the element, because a fresh document
         * holds none for getPatchUpgradeReportResult to return.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as above with caller-supplied XmlOptions; the no-argument form passes null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses complete XML text whose root should be patchupgrade_report_result and types it
          // as the document; syntax errors raise XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * String parse with options passed through unchanged to the loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File input adds IOException for read failures on top of XmlException for parse
          // failures.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File parse with caller-supplied options; otherwise identical to the overload above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Loads the report from a URL, fetching and parsing the content in one call.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * URL parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Byte-stream form, which leaves character decoding to the XML parser.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Byte-stream parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Character-stream form: the text is already decoded before the parser sees it.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Reader parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Types an existing DOM node as this document instead of reading text, so the only
         * exception declared is XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM parse with options; the overload above is this call with null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Reads from an XMLBeans XMLInputStream; failures in the event stream come out as
         * XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /**
         * Event-stream parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument parse(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeReportResultDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Returns a wrapper over xis that checks events against the document type as they are
         * read, rather than producing a PatchUpgradeReportResultDocument; the caller still has to
         * consume the stream.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /**
         * Options variant of the validating wrapper; the form above passes null.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor keeps the outer Factory static-only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
