/*
 * Gives typed access to an XML schema type that carries two string attributes, NAME and CLASS,
 * plus a nested Factory that creates or parses instances of it. Each attribute has a plain get and
 * set pair that works on java.lang.String, and an x-prefixed pair that works on XmlString, which
 * keeps the value as an XML-typed object. Each Factory method hands the work to the XMLBeans
 * context type loader along with the static schema type, so the result is built or parsed as this
 * type. It then casts that result to this interface. The interface keeps no state of its own; the
 * data lives in the XMLBeans store behind the returned object.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.revision;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

/**
 * Java type: com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU
 *
 * Automatically generated - do not modify.
 */
public interface PatchUpgradeFRU extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, by looking up the handle in the type
     * system held by TypeSystemHolder. Each Factory method reads this field, so the lookup has
     * already happened before any of them runs. The handle has to name an entry in that type
     * system exactly, or the lookup cannot yield this type.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("patchupgradefrua22ctype");
    
    /**
     * Gets the "NAME" attribute
     */
    java.lang.String getNAME();
    
    /**
     * Gets (as xml) the "NAME" attribute
     */
    org.apache.xmlbeans.XmlString xgetNAME();
    
    /**
     * Sets the "NAME" attribute
     */
    void setNAME(java.lang.String name);
    
    /**
     * Sets (as xml) the "NAME" attribute
     */
    void xsetNAME(org.apache.xmlbeans.XmlString name);
    
    /**
     * Gets the "CLASS" attribute
     */
    java.lang.String getCLASS();
    
    /**
     * Gets (as xml) the "CLASS" attribute
     */
    org.apache.xmlbeans.XmlString xgetCLASS();
    
    /**
     * Sets the "CLASS" attribute
     */
    void setCLASS(java.lang.String xClass);
    
    /**
     * Sets (as xml) the "CLASS" attribute
     */
    void xsetCLASS(org.apache.xmlbeans.XmlString xClass);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with default options; it behaves like the next overload called
         * with null options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU newInstance() {
          // getContextTypeLoader uses the current thread's context class loader, so which schema
          // types can be found depends on the class loader that is current when this runs.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller can pass XmlOptions that control how the
         * loader builds the instance.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and types the result as this schema type; malformed
          // text raises XmlException.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * Options variant of the string parse; the one-argument form above is this call with null
         * options.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from a file: a read failure comes out as IOException and bad XML as
          // XmlException, so callers must handle both.
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * File parse with caller-supplied XmlOptions passed straight through to the loader.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Fetches the content at the URL and parses it in one call; errors reaching the resource
         * come out as IOException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        /**
         * URL parse with options; apart from the options it is the same as the overload above.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Byte-stream form, which leaves character decoding to the XML parser rather than to the
         * caller.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Stream parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Character-stream form: the text arrives already decoded, so an encoding named in the XML
         * declaration plays no part in decoding it.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Reader parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node rather than from text, which is why only
         * XmlException is declared here.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * DOM parse with options; null options, as in the overload above, means defaults.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Reads events from the XMLBeans XMLInputStream type, so stream errors come out as
         * XMLStreamException in addition to XmlException.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /**
         * Event-stream parse with options passed through unchanged.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU parse(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return (com.sun.netstorage.mgmt.fm.storade.schema.revision.PatchUpgradeFRU) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Builds no object: it wraps the given stream so that its events are checked against this
         * schema type as the caller reads them.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /**
         * Options variant of the validating wrapper; the one-argument form passes null for the
         * options.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor blocks instantiation, so Factory is used only through its static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
