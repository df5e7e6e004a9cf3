/*
 * Gives typed XMLBeans access to a document whose root is one AnswerQuestionResult element
 * carrying an ANSWERQUESTION string. The outer interface and the nested element interface each pin
 * their schema type through a static type constant looked up in the shared TypeSystemHolder. Each
 * one's Factory passes that constant to the thread's context type loader to create or parse
 * instances. A caller parses into the document type, reaches the root through
 * getAnswerQuestionResult, then reads or writes the string on that element; a new document gets
 * its root through addNewAnswerQuestionResult.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Extends XmlObject, so every instance also carries the generic XMLBeans cursor, save and validate
 * operations; the methods declared here add typed access to the single root element on top of
 * them.
 */
public interface AnswerQuestionResultDocument extends XmlObject
{
    /**
     * Looked up once, when the interface is initialized, from the compiled type system by its
     * handle string. Every Factory method of the outer interface passes this constant to the
     * loader, so the handle and the TypeSystemHolder class must stay in step for any of them to
     * bind to the right type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("answerquestionresulta4fadoctype");
    
    /**
     * Gets the "AnswerQuestionResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.AnswerQuestionResult getAnswerQuestionResult();
    
    /**
     * Sets the "AnswerQuestionResult" element
     */
    void setAnswerQuestionResult(com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.AnswerQuestionResult answerQuestionResult);
    
    /**
     * Appends and returns a new empty "AnswerQuestionResult" element
     */
    com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.AnswerQuestionResult addNewAnswerQuestionResult();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type with default settings. The loader returns a plain
         * XmlObject, and the cast holds because the loader builds the instance for the type passed
         * in. The root element is then added with addNewAnswerQuestionResult.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument newInstance() {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, null );
        }
        
        /**
         * Same as the no-argument form but applies the given XmlOptions to the new instance;
         * passing null behaves like the overload above, which passes null itself.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and binds it to the document type; a syntax error, or a
          // root element that is not a valid AnswerQuestionResult document, surfaces as
          // XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, null );
        }
        
        /**
         * Options passed here affect only this parse, for instance line-number tracking or
         * whitespace and comment stripping; null gives the same result as the single-argument
         * form.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the file before parsing, so a missing or unreadable file is reported
          // as IOException, while malformed or mismatched content is reported as XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, null );
        }
        
        /**
         * File variant with load options; they apply to this load only, and null matches the
         * overload above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( file, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, options );
        }
        
        /**
         * Fetches the document from the URL through the loader, so connection and protocol
         * failures arrive as IOException in addition to the parsing errors of the other forms.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( u, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, options );
        }
        
        /**
         * Reads raw bytes, so the character encoding comes from the document itself rather than
         * from the caller; use the Reader form when the text is already decoded.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( is, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, options );
        }
        
        /**
         * Reads characters that are already decoded, so an encoding named in the XML declaration
         * does not change how the text is read.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( r, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, options );
        }
        
        /**
         * Binds from an existing DOM node rather than from text, which is why only XmlException is
         * declared: no stream or file is opened.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( node, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, options );
        }
        
        /**
         * Pulls events from an XMLInputStream instead of parsing text; failures of the event
         * stream itself come back as XMLStreamException, and content errors come back as
         * XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, null );
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument parse(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument) XmlBeans.getContextTypeLoader().parse( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, options );
        }
        
        /**
         * Does not build a document. It wraps the given stream so that the events a caller reads
         * from the returned stream are checked against this document type as they pass, letting
         * validation run alongside whatever consumes the stream.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, null );
        }
        
        /**
         * Validating wrapper with options applied to the validation; null matches the overload
         * above.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Type of the root element's content: one ANSWERQUESTION value, readable and writable either
     * as a Java String or, through the x-prefixed methods, as an XmlString. The XmlString form
     * keeps the value as a schema-typed XML object that can be validated or inspected in place.
     */
    public interface AnswerQuestionResult extends XmlObject
    {
        /**
         * Has its own handle, separate from the outer type, because the element's content and the
         * document that wraps it are distinct schema types; this constant is what the nested
         * Factory below passes.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("answerquestionresult2ccdelemtype");
        
        /**
         * Gets the "ANSWERQUESTION" value
         */
        java.lang.String getANSWERQUESTION();
        
        /**
         * Gets (as xml) the "ANSWERQUESTION" value
         */
        org.apache.xmlbeans.XmlString xgetANSWERQUESTION();
        
        /**
         * Sets the "ANSWERQUESTION" value
         */
        void setANSWERQUESTION(java.lang.String answerquestion);
        
        /**
         * Sets (as xml) the "ANSWERQUESTION" value
         */
        void xsetANSWERQUESTION(org.apache.xmlbeans.XmlString answerquestion);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a standalone element-content instance that belongs to no document. To place
             * it under a document, pass it to setAnswerQuestionResult, or skip this step and call
             * addNewAnswerQuestionResult on the document.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.AnswerQuestionResult newInstance() {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.AnswerQuestionResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.AnswerQuestionResult.type, null );
            }
            
            /**
             * Same, with XmlOptions for the new instance; null matches the overload above.
             */
            public static com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.AnswerQuestionResult newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.AnswerQuestionResult) XmlBeans.getContextTypeLoader().newInstance( com.sun.netstorage.mgmt.fm.storade.schema.jobs.AnswerQuestionResultDocument.AnswerQuestionResult.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
    }
}
