/*
 * Typed XMLBeans view of one event record made of fourteen string values: DATE, SEVERITY, ACTION,
 * DESC, GRIDCODE, TYPE, EVENT, KEY, TOPIC, DATA, EVENTTYPE, HOST, AGGR and ID. Each value has four
 * accessors: get and set work with plain Java text, while xget and xset work with the schema-typed
 * XmlString. None of the accessors converts a value, so DATE and every other field stay strings,
 * and any parsing or comparison is left to the caller. Instances are created or parsed only
 * through the nested Factory, which sits among the accessors and resolves every request against
 * the type held in type.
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

public interface EVENT extends XmlObject
{
    /**
     * Handle resolved once from the shared type system and passed to every Factory call below.
     */
    SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle("event89b1type");

    /**
     * DATE comes back as raw text with no date parsing. Comparing or sorting dates needs the
     * caller to convert them first.
     */
    String getDATE();

    /**
     * Returns the XmlString for the value, for callers that need to validate it or inspect its
     * schema type rather than only read its text.
     */
    XmlString xgetDATE();

    void setDATE( String value );

    /**
     * Factory is declared after the DATE accessors but belongs to the whole interface. Its
     * position has no effect on the accessors that follow.
     */
    void xsetDATE(XmlString value); public static final class Factory {
        public static EVENT newInstance() {
            return (EVENT)XmlBeans.getContextTypeLoader().newInstance(EVENT.type, (XmlOptions) null);
        }
        public static EVENT newInstance(XmlOptions a_options) {
            return (EVENT)XmlBeans.getContextTypeLoader().newInstance(EVENT.type, a_options);
        }
        /**
         * XmlException reports text that the loader cannot parse as this event type.
         */
        public static EVENT parse(String a_s) throws XmlException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_s, EVENT.type, (XmlOptions) null);
        }
        public static EVENT parse(String a_s, XmlOptions a_options) throws XmlException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_s, EVENT.type, a_options);
        }
        /**
         * The File, URL, InputStream and Reader overloads also throw IOException when the source
         * cannot be read.
         */
        public static EVENT parse(File a_file) throws XmlException, IOException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_file, EVENT.type, (XmlOptions) null);
        }
        public static EVENT parse(File a_file, XmlOptions a_options) throws XmlException, IOException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_file, EVENT.type, a_options);
        }
        public static EVENT parse(URL a_u) throws XmlException, IOException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_u, EVENT.type, (XmlOptions) null);
        }
        public static EVENT parse(URL a_u, XmlOptions a_options) throws XmlException, IOException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_u, EVENT.type, a_options);
        }
        public static EVENT parse(InputStream a_is) throws XmlException, IOException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_is, EVENT.type, (XmlOptions) null);
        }
        public static EVENT parse(InputStream a_is, XmlOptions a_options) throws XmlException, IOException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_is, EVENT.type, a_options);
        }
        public static EVENT parse(Reader a_r) throws XmlException, IOException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_r, EVENT.type, (XmlOptions) null);
        }
        public static EVENT parse(Reader a_r, XmlOptions a_options) throws XmlException, IOException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_r, EVENT.type, a_options);
        }
        public static EVENT parse(Node a_node) throws XmlException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_node, EVENT.type, (XmlOptions) null);
        }
        public static EVENT parse(Node a_node, XmlOptions a_options) throws XmlException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_node, EVENT.type, a_options);
        }
        public static EVENT parse(XMLInputStream a_xis) throws XmlException, XMLStreamException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_xis, EVENT.type, (XmlOptions) null);
        }
        public static EVENT parse(XMLInputStream a_xis, XmlOptions a_options) throws XmlException, XMLStreamException {
            return (EVENT)XmlBeans.getContextTypeLoader().parse(a_xis, EVENT.type, a_options);
        }
        /**
         * Wraps a stream so that its events are validated against the event type while being read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream a_xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(a_xis, EVENT.type, (XmlOptions) null);
        }
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream a_xis, XmlOptions a_options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(a_xis, EVENT.type, a_options);
        }
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {}
    }

    /**
     * SEVERITY is free text like the rest, so this interface imposes no ordering or fixed set of
     * values on it.
     */
    String getSEVERITY();

    XmlString xgetSEVERITY();

    void setSEVERITY( String value );

    void xsetSEVERITY(XmlString value);

    /**
     * ACTION, DESC and GRIDCODE below repeat the same four-accessor pattern. Each setter changes
     * only its own value.
     */
    String getACTION();

    XmlString xgetACTION();

    void setACTION( String value );

    void xsetACTION(XmlString value);

    String getDESC();

    XmlString xgetDESC();

    void setDESC( String value );

    void xsetDESC(XmlString value);

    String getGRIDCODE();

    XmlString xgetGRIDCODE();

    void setGRIDCODE( String value );

    void xsetGRIDCODE(XmlString value);

    /**
     * This TYPE belongs to the event and is separate from DevicePassword's TYPE; the two
     * interfaces share only accessor names.
     */
    String getTYPE();

    XmlString xgetTYPE();

    void setTYPE( String value );

    void xsetTYPE(XmlString value);

    /**
     * getEVENT reads a string value named EVENT inside an EVENT record. It returns text, not a
     * nested EVENT object.
     */
    String getEVENT();

    XmlString xgetEVENT();

    void setEVENT( String value );

    void xsetEVENT(XmlString value);

    String getKEY();

    XmlString xgetKEY();

    void setKEY( String value );

    void xsetKEY(XmlString value);

    String getTOPIC();

    XmlString xgetTOPIC();

    void setTOPIC( String value );

    void xsetTOPIC(XmlString value);

    /**
     * DATA is a single string like the other values, and any structure inside it is not parsed
     * here.
     */
    String getDATA();

    XmlString xgetDATA();

    void setDATA( String value );

    void xsetDATA(XmlString value);

    /**
     * EVENTTYPE is stored apart from both TYPE and EVENT, so setting one leaves the other two
     * unchanged.
     */
    String getEVENTTYPE();

    XmlString xgetEVENTTYPE();

    void setEVENTTYPE( String value );

    void xsetEVENTTYPE(XmlString value);

    /**
     * HOST and AGGR follow the same pattern and are kept as plain strings with no format check in
     * these accessors.
     */
    String getHOST();

    XmlString xgetHOST();

    void setHOST( String value );

    void xsetHOST(XmlString value);

    String getAGGR();

    XmlString xgetAGGR();

    void setAGGR( String value );

    void xsetAGGR(XmlString value);

    /**
     * ID is also a plain string, and nothing in this interface makes it unique across records.
     */
    String getID();

    XmlString xgetID();

    void setID( String value );

    void xsetID(XmlString value); }
