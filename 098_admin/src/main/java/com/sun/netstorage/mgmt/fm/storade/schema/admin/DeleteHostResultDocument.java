package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * An XML document.
 * This is a document type.
 * It can be parsed from any of the following sources
 *  (via factory methods on the embedded {@link com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.Factory Factory} class):
 * <ul>
 *   <li>XML text {@link java.lang.String}</li>
 *   <li>A {@link java.io.File}</li>
 *   <li>A {@link java.net.URL}</li>
 *   <li>An {@link java.io.InputStream}</li>
 *   <li>A {@link java.io.Reader}</li>
 *   <li>A {@link org.w3c.dom.Node DOM node}</li>
 *   <li>A {@link org.apache.xmlbeans.xml.stream.XMLInputStream}</li>
 * </ul>
 *
 * <p>Validation can be done at parse time (or not), using
 * {@link com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.Factory Factory.parse}
 * or {@link com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.Factory Factory.newValidatingXMLInputStream},
 * or after parsing, via {@link #validate validate}.</p>
 *
 * <p>A blank document can be created via {@link com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.Factory Factory.newInstance}.</p>
 *
 * <p>The {@link #getDeleteHostResult() documentElement}
 * property gives the document element directly.</p>
 */
public interface DeleteHostResultDocument extends XmlObject
{
    /**
     * The handle string must match an entry in the compiled type system held by TypeSystemHolder;
     * if the schema is recompiled and the handle changes, resolveHandle yields no usable type and
     * every factory method below fails. This field is resolved once when the interface is first
     * loaded.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("deletehostresult8e89doctype");

    /**
     * Gets the document element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.DeleteHostResult getDeleteHostResult();

    /**
     * Sets the document element
     */
    void setDeleteHostResult(com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.DeleteHostResult deleteHostResult);

    /**
     * Appends and returns a new empty document element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.DeleteHostResult addNewDeleteHostResult();

    /**
     * The DeleteHostResult element type.
     *
     * This is a complex type.
     */
    public interface DeleteHostResult extends XmlObject
    {
        /**
         * Resolved separately from the document type because the element's complex type is what
         * newInstance builds here. Unlike the other result types in this package, this element
         * carries DELETEHOST rather than DELETED, so code handling several results cannot read
         * them through one accessor.
         */
        public static final SchemaType type = (SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("deletehostresult5e6delemtype");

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
         * Gets the DELETEHOST element
         */
        java.lang.String getDELETEHOST();

        /**
         * Gets (as xml) the DELETEHOST element
         */
        org.apache.xmlbeans.XmlString xgetDELETEHOST();

        /**
         * Sets the DELETEHOST element
         */
        void setDELETEHOST(java.lang.String deleteHost);

        /**
         * Sets (as xml) the DELETEHOST element
         */
        void xsetDELETEHOST(org.apache.xmlbeans.XmlString deleteHost);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            /**
             * Uses the context type loader, so the type system must be visible from the thread's
             * context class loader at call time. The cast holds because the loader builds an
             * instance of exactly the type passed in.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.DeleteHostResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.DeleteHostResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.DeleteHostResult.type, null ); }
            
            /**
             * Passing null options, as the no-argument overload does, means the loader's defaults
             * apply.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.DeleteHostResult newInstance(XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.DeleteHostResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.DeleteHostResult.type, options ); }
            
            /**
             * Only static factory methods are meant to be used; the private constructor keeps the
             * class from being instantiated.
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
         * Creates an empty document with no DeleteHostResult element yet; call
         * addNewDeleteHostResult before setting ERROR or DELETEHOST on it.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument newInstance(XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parsing against this document type makes the loader reject XML whose root element is
          // not the one this type expects, raising XmlException instead of returning a document of
          // another kind.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, options ); }
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The file is read by the loader; I/O failures surface as IOException, bad or mismatched
          // XML as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.io.File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is read by the loader but not closed here; the caller keeps ownership of
          // it.
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, null ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, null ); }
        
        /** @param r the Reader from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, options ); }
        
        /**
         * The node is parsed as this document type, so it should be a document or the expected
         * root element.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, options ); }
        
        /**
         * This overload and the ones after it tie the class to the weblogic.xml.stream API, which
         * must be on the classpath to load them.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, null ); }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, options ); }
        
        /**
         * Returns a wrapping stream that validates events against this document type as they are
         * read, rather than parsing into an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.DeleteHostResultDocument.type, options ); }
        
        /**
         * Only static factory methods are meant to be used; the private constructor keeps the
         * class from being instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
