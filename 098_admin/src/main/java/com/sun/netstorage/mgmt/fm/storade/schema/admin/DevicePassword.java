/*
 * Typed XMLBeans view of one device's credential entry, holding a TYPE and a PASSWORD string. Each
 * value can be read and written as plain Java text or as a schema-typed XmlString. Instances are
 * never built directly. The nested Factory asks the thread's context type loader either to create
 * an empty instance or to parse XML from a string, file, URL, stream, reader, DOM node or
 * XMLInputStream. Every request is checked against the schema type held in type, and the result is
 * cast to this interface. DevicesPasswords holds these entries in order.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.w3c.dom.Node;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface DevicePassword extends XmlObject
{
    /**
     * Resolved once, when the interface is initialised, from the type system in TypeSystemHolder.
     * Every Factory method passes this handle, so the loader builds or reads instances of this
     * exact schema type.
     */
    SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("devicepassword71datype");

    /**
     * Returns TYPE as plain text. The x-prefixed pair below works on the XmlString node instead,
     * which keeps the schema type for validation.
     */
    String getTYPE();

    XmlString xgetTYPE();

    void setTYPE( String value );

    /**
     * Factory is declared between the TYPE and PASSWORD accessors, but as a member of an interface
     * its position changes nothing. The overloads without an options argument pass null, which
     * means the loader's defaults.
     */
    void xsetTYPE(XmlString value); public static final class Factory {
        public static DevicePassword newInstance() {
            return (DevicePassword)XmlBeans.getContextTypeLoader().newInstance(DevicePassword.type, (XmlOptions) null);
        }
        public static DevicePassword newInstance(XmlOptions a_options) {
            return (DevicePassword)XmlBeans.getContextTypeLoader().newInstance(DevicePassword.type, a_options);
        }
        /**
         * XmlException reports text that the loader cannot parse as this type.
         */
        public static DevicePassword parse(String a_s) throws XmlException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_s, DevicePassword.type, (XmlOptions) null);
        }
        public static DevicePassword parse(String a_s, XmlOptions a_options) throws XmlException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_s, DevicePassword.type, a_options);
        }
        /**
         * The File, URL, InputStream and Reader overloads also throw IOException when the source
         * itself cannot be read.
         */
        public static DevicePassword parse(File a_file) throws XmlException, IOException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_file, DevicePassword.type, (XmlOptions) null);
        }
        public static DevicePassword parse(File a_file, XmlOptions a_options) throws XmlException, IOException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_file, DevicePassword.type, a_options);
        }
        public static DevicePassword parse(URL a_u) throws XmlException, IOException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_u, DevicePassword.type, (XmlOptions) null);
        }
        public static DevicePassword parse(URL a_u, XmlOptions a_options) throws XmlException, IOException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_u, DevicePassword.type, a_options);
        }
        public static DevicePassword parse(InputStream a_is) throws XmlException, IOException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_is, DevicePassword.type, (XmlOptions) null);
        }
        public static DevicePassword parse(InputStream a_is, XmlOptions a_options) throws XmlException, IOException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_is, DevicePassword.type, a_options);
        }
        public static DevicePassword parse(Reader a_r) throws XmlException, IOException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_r, DevicePassword.type, (XmlOptions) null);
        }
        public static DevicePassword parse(Reader a_r, XmlOptions a_options) throws XmlException, IOException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_r, DevicePassword.type, a_options);
        }
        public static DevicePassword parse(Node a_node) throws XmlException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_node, DevicePassword.type, (XmlOptions) null);
        }
        public static DevicePassword parse(Node a_node, XmlOptions a_options) throws XmlException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_node, DevicePassword.type, a_options);
        }
        public static DevicePassword parse(XMLInputStream a_xis) throws XmlException, XMLStreamException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_xis, DevicePassword.type, (XmlOptions) null);
        }
        public static DevicePassword parse(XMLInputStream a_xis, XmlOptions a_options) throws XmlException, XMLStreamException {
            return (DevicePassword)XmlBeans.getContextTypeLoader().parse(a_xis, DevicePassword.type, a_options);
        }
        /**
         * Wraps an existing stream so that events read through it are validated against this type
         * as they pass.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream a_xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(a_xis, DevicePassword.type, (XmlOptions) null);
        }
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream a_xis, XmlOptions a_options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(a_xis, DevicePassword.type, a_options);
        }
        /**
         * The private constructor means Factory is used only through its static methods.
         */
        private Factory() {}
    }

    /**
     * PASSWORD follows the same get/xget/set/xset pattern as TYPE. It is held and returned as an
     * ordinary string value of the element.
     */
    String getPASSWORD();

    XmlString xgetPASSWORD();

    void setPASSWORD( String value );

    void xsetPASSWORD(XmlString value); }
