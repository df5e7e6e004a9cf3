/*
 * Binds a string-valued XML element that also carries six string attributes (host, key, type,
 * date, name, wwn) to a Java interface built on Apache XMLBeans. The element's own text is read
 * and written through the methods inherited from XmlString. Each attribute has a pair of accessors
 * that use a plain String and a pair that use an XmlString. The nested Factory is the only entry
 * point: each of its methods hands the shared schema type to the thread's context type loader,
 * which creates an empty instance, parses input into one, or wraps a stream for validation, and
 * the result is cast back to this interface.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.topology;

import org.apache.xmlbeans.XmlString;

import schema.system.s7CFBD6366AE164BF7391B1A2BDE35DC4.TypeSystemHolder;

public interface AssetSummary extends XmlString {
    /**
     * Schema type for this element, looked up once by handle in the shared type system when the
     * interface is first initialized; as an interface field it is implicitly static and final.
     * Every Factory method below passes this value to the type loader, so the loader knows which
     * schema type to create, parse as, or validate against. Changing the handle therefore
     * redirects all of them at once.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("assetsummarydb7ftype");

    /**
     * Gets the "host" attribute
     */
    String getHost();

    /**
     * Gets (as xml) the "host" attribute
     */
    org.apache.xmlbeans.XmlString xgetHost();

    /**
     * Sets the "host" attribute
     */
    void setHost(String host);

    /**
     * Sets (as xml) the "host" attribute
     */
    void xsetHost(org.apache.xmlbeans.XmlString host);

    /**
     * Gets the "key" attribute
     */
    String getKey();

    /**
     * Gets (as xml) the "key" attribute
     */
    org.apache.xmlbeans.XmlString xgetKey();

    /**
     * Sets the "key" attribute
     */
    void setKey(String key);

    /**
     * Sets (as xml) the "key" attribute
     */
    void xsetKey(org.apache.xmlbeans.XmlString key);

    /**
     * Gets the "type" attribute
     */
    String getType();

    /**
     * Gets (as xml) the "type" attribute
     */
    org.apache.xmlbeans.XmlString xgetType();

    /**
     * Sets the "type" attribute
     */
    void setType(String type);

    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(org.apache.xmlbeans.XmlString type);

    /**
     * Gets the "date" attribute
     */
    String getDate();

    /**
     * Gets (as xml) the "date" attribute
     */
    org.apache.xmlbeans.XmlString xgetDate();

    /**
     * Sets the "date" attribute
     */
    void setDate(String date);

    /**
     * Sets (as xml) the "date" attribute
     */
    void xsetDate(org.apache.xmlbeans.XmlString date);

    /**
     * Gets the "name" attribute
     */
    String getName();

    /**
     * Gets (as xml) the "name" attribute
     */
    org.apache.xmlbeans.XmlString xgetName();

    /**
     * Sets the "name" attribute
     */
    void setName(String name);

    /**
     * Sets (as xml) the "name" attribute
     */
    void xsetName(org.apache.xmlbeans.XmlString name);

    /**
     * Gets the "wwn" attribute
     */
    String getWwn();

    /**
     * Gets (as xml) the "wwn" attribute
     */
    org.apache.xmlbeans.XmlString xgetWwn();

    /**
     * Sets the "wwn" attribute
     */
    void setWwn(String wwn);

    /**
     * Sets (as xml) the "wwn" attribute
     */
    void xsetWwn(org.apache.xmlbeans.XmlString wwn);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty instance with default settings; passing null as the options argument is
         * how XMLBeans is told that no XmlOptions apply.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary newInstance() {
            // The context type loader is obtained for the current thread's context class loader at
            // call time, so the result depends on which loader that thread carries. The cast
            // throws ClassCastException if the returned object does not implement this interface.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                              null);
        }

        /**
         * Same as the no-argument form, except that the caller's XmlOptions reach the loader
         * unchanged instead of null.
         */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(type,
                                                                                              options);
        }

        /** @param xmlAsString the string value to parse */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(String xmlAsString)
            throws org.apache.xmlbeans.XmlException {
            // Parses a complete XML text held in memory, telling the loader to expect this
            // element's schema type; malformed text surfaces as XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                        type, null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(String xmlAsString,
                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            // Differs from the single-argument string parse only in forwarding the caller's
            // options rather than null.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString,
                                                                                        type, options);
        }

        /** @param file the file from which to load an xml document */
        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(java.io.File file)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Hands the file to the loader, which reads it itself; besides XmlException for bad
            // XML, this can throw IOException when the file cannot be opened or read.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type,
                                                                                         null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(java.io.File file,
                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // File parse with caller-supplied options; the error cases are the same as for the
            // plain file form.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, type,
                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(java.net.URL u)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Lets the loader fetch the document from the URL, so connection or protocol failures
            // surface as IOException and bad content as XmlException.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type,
                                                                                        null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(java.net.URL u,
                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // URL parse with caller options instead of defaults.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, type,
                                                                                        options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(java.io.InputStream is)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Parses from a byte stream, which leaves character decoding to the XML parser, based
            // on what the document declares.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type,
                                                                                         null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(java.io.InputStream is,
                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Byte-stream parse that forwards the caller's options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, type,
                                                                                         options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(java.io.Reader r)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Parses from a character stream that is already decoded, so any encoding named in the
            // XML declaration is not what turns these characters into text.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type,
                                                                                        null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(java.io.Reader r,
                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   java.io.IOException {
            // Character-stream parse with caller options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, type,
                                                                                        options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(org.w3c.dom.Node node)
            throws org.apache.xmlbeans.XmlException {
            // Builds an instance from an existing W3C DOM node instead of text; only XmlException
            // is declared because no I/O happens here.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type,
                                                                                        null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(org.w3c.dom.Node node,
                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException {
            // DOM parse with caller options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, type,
                                                                                        options);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Parses from an XMLBeans event stream; failures reading events surface as
            // XMLStreamException, apart from XmlException for XML problems.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type,
                                                                                        null);
        }

        public static com.sun.netstorage.mgmt.fm.storade.schema.topology.
            AssetSummary parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                               org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Event-stream parse with caller options.
            return (com.sun.netstorage.mgmt.fm.storade.schema.topology.
                AssetSummary) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, type,
                                                                                        options);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Does not build an object: it wraps the given event stream so that the events a
            // caller reads through the returned stream are checked against this element's schema
            // type.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                                                                                                   type,
                                                                                                   null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
            org.apache.xmlbeans.XmlOptions options)
            throws org.apache.xmlbeans.XmlException,
                   org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Validating wrapper that also forwards the caller's options to the loader.
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                                                                                                   type,
                                                                                                   options);
        }

        /**
         * Factory holds no state, since every method only forwards to the loader with the shared
         * type, so a private constructor leaves nothing to create an instance of.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
