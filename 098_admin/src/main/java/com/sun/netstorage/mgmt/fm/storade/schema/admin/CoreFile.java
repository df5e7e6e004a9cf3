/*
 * Gives typed access to one XML value with five string child elements: FILE, RELATIVE, DEVICE,
 * TIME and NAME. Each element has a plain pair of accessors (get and set with java.lang.String)
 * and an xml pair (xget and xset with XmlString), and both pairs act on the same element. The
 * SchemaType is resolved once from the shared TypeSystemHolder. Every Factory method passes that
 * type to the XmlBeans context type loader to create or parse an instance, then casts the result
 * back to CoreFile.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

/**
 * All five children are strings on the Java side, TIME included, so no date conversion happens
 * here and callers parse or format any time value themselves. The xget and xset forms let callers
 * work with the XmlString objects rather than only their text.
 */
public interface CoreFile extends org.apache.xmlbeans.XmlObject {
    /**
     * Resolved by handle when the interface is first initialized and shared by every Factory
     * method below. Each cast to CoreFile depends on the loader producing an object of this type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("corefile2744type");
    
    /**
     * Gets the "FILE" element
     */
    java.lang.String getFILE();
    
    /**
     * Gets (as xml) the "FILE" element
     */
    org.apache.xmlbeans.XmlString xgetFILE();
    
    /**
     * Sets the "FILE" element
     */
    void setFILE(java.lang.String file);
    
    /**
     * Sets (as xml) the "FILE" element
     */
    void xsetFILE(org.apache.xmlbeans.XmlString file);
    
    /**
     * Gets the "RELATIVE" element
     */
    java.lang.String getRELATIVE();
    
    /**
     * Gets (as xml) the "RELATIVE" element
     */
    org.apache.xmlbeans.XmlString xgetRELATIVE();
    
    /**
     * Sets the "RELATIVE" element
     */
    void setRELATIVE(java.lang.String relative);
    
    /**
     * Sets (as xml) the "RELATIVE" element
     */
    void xsetRELATIVE(org.apache.xmlbeans.XmlString relative);
    
    /**
     * Gets the "DEVICE" element
     */
    java.lang.String getDEVICE();
    
    /**
     * Gets (as xml) the "DEVICE" element
     */
    org.apache.xmlbeans.XmlString xgetDEVICE();
    
    /**
     * Sets the "DEVICE" element
     */
    void setDEVICE(java.lang.String device);
    
    /**
     * Sets (as xml) the "DEVICE" element
     */
    void xsetDEVICE(org.apache.xmlbeans.XmlString device);
    
    /**
     * Gets the "TIME" element
     */
    java.lang.String getTIME();
    
    /**
     * Gets (as xml) the "TIME" element
     */
    org.apache.xmlbeans.XmlString xgetTIME();
    
    /**
     * Sets the "TIME" element
     */
    void setTIME(java.lang.String time);
    
    /**
     * Sets (as xml) the "TIME" element
     */
    void xsetTIME(org.apache.xmlbeans.XmlString time);
    
    /**
     * Gets the "NAME" element
     */
    java.lang.String getNAME();
    
    /**
     * Gets (as xml) the "NAME" element
     */
    org.apache.xmlbeans.XmlString xgetNAME();
    
    /**
     * Sets the "NAME" element
     */
    void setNAME(java.lang.String name);
    
    /**
     * Sets (as xml) the "NAME" element
     */
    void xsetNAME(org.apache.xmlbeans.XmlString name);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Creates an empty CoreFile with none of its five elements set. Setters such as setFILE or
         * setNAME then fill it in one element at a time.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile newInstance() {
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, null);
        }
        
        /**
         * Options variant of newInstance: the caller's XmlOptions reach the loader instead of
         * null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses XML text as a CoreFile. Text that is not well formed, or that cannot be read
            // as this type, raises XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, null);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Same string parse, with caller-supplied XmlOptions in place of the defaults.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, options);
        }
        
        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Loads a CoreFile from a file on disk. Read failures are reported as IOException and
            // parse failures as XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, null);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // File variant that passes the caller's XmlOptions through to the loader.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, options);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the content behind the URL and parses it, with the same split between
            // IOException and XmlException as the file form.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, null);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // URL variant with caller-supplied XmlOptions.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, options);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses raw bytes, leaving encoding detection to the XML parser.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, null);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // InputStream variant with caller-supplied XmlOptions.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, options);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Parses characters that the Reader has already decoded.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, null);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reader variant with caller-supplied XmlOptions.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, options);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Wraps the content of an existing DOM node as a CoreFile. Content that does not fit
            // the type raises XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, null);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // DOM variant with caller-supplied XmlOptions.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, options);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Reads an XmlBeans event stream. Stream faults arrive as XMLStreamException, and
            // parse or type faults arrive as XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, null);
        }
        
        public static com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Event-stream variant with caller-supplied XmlOptions.
            return (com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, options);
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a stream that validates the events of xis against the CoreFile type as they
            // pass through, without building an object.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, null);
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Validating-stream variant that forwards the caller's XmlOptions.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, com.sun.netstorage.mgmt.fm.storade.schema.admin.CoreFile.type, options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
