/*
 * Gives typed access to an XML type that holds a repeating list of VALUE child elements, each of
 * the Value type from the parent schema package, plus a Factory that creates or parses instances.
 * The list is handled by index: sizeOfVALUEArray gives the count, and getVALUEArray(i) and
 * setVALUEArray(i, v) touch a single position. insertNewVALUE(i) and removeVALUE(i) shift every
 * element after i, and addNewVALUE appends at the end. For example, with three VALUE elements,
 * insertNewVALUE(1) returns an empty element at index 1, moves the old indices 1 and 2 to 2 and 3,
 * and raises the size to 4. A later removeVALUE(0) brings the size back to 3, with everything
 * shifted down by one.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice
 *
 * Automatically generated - do not modify.
 */
public interface RevMatrice extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved by handle from TypeSystemHolder when the interface is initialized; the Factory
     * methods hand it to the loader, so built and parsed objects carry this schema type.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("revmatrice875ftype");
    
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
    void setVALUEArray(com.sun.netstorage.mgmt.fm.storade.schema.Value[] valueArray);
    
    /**
     * Sets ith "VALUE" element
     */
    void setVALUEArray(int i, com.sun.netstorage.mgmt.fm.storade.schema.Value value);
    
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
    
    public static final class Factory
    {
        /**
         * Starts with an empty list, so sizeOfVALUEArray returns 0 until addNewVALUE or
         * insertNewVALUE adds elements.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice newInstance() {
          // The context type loader follows the current thread's context class loader, so this
          // type has to be visible to that loader.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as above, with XmlOptions that control how the loader builds the instance.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the full XML text into this type; malformed input raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * String parse with options; the form above passes null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads from a file: IOException covers read failures and XmlException covers parse
          // failures.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File parse with caller-supplied options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Fetches the content at the URL and parses it in one step.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * URL parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Byte-stream form, which leaves character decoding to the parser.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Stream parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Character-stream form: the text is already decoded when it reaches the parser.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Reader parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Types an existing DOM node as this type, so no IOException is declared.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM parse with options; null options, as in the overload above, means defaults.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Reads from an XMLBeans event stream; stream failures come out as XMLStreamException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /**
         * Event-stream parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice parse(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.RevMatrice) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Creates no instance: it wraps xis so that its events are checked against this type while
         * the caller reads them.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /**
         * Options variant of the validating wrapper.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor keeps Factory a static-only holder.
         */
        private Factory() { } // No instance of this class allowed
    }
}
