/*
 * Defines the XmlBeans-backed view of one schema type that holds a NAME string, a LOCATION string
 * and a DEVICETYPE child of type Value. Callers never construct the implementation directly. The
 * nested Factory passes every request to the context type loader together with the static type
 * handle. That handle is resolved from the shared TypeSystemHolder when the interface is first
 * initialized. The plain get/set pairs work on Java strings, while the x-prefixed pairs read or
 * write the XmlString object that carries the value. addNewDEVICETYPE creates the child in place
 * and returns it for filling, as an alternative to passing a ready Value to setDEVICETYPE.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.Value;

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

/**
 * An XML SupportingApp.
 *
 * This is a complex type.
 */
public interface SupportingApp extends XmlObject
{
    /**
     * Gets the "NAME" element.
     */
    java.lang.String getNAME();

    /**
     * Gets (as xml) the "NAME" element.
     */
    XmlString xgetNAME();

    /**
     * Sets the "NAME" element.
     */
    void setNAME(java.lang.String name);

    /**
     * Sets (as xml) the "NAME" element.
     */
    void xsetNAME(XmlString name);

    /**
     * Gets the "LOCATION" element.
     */
    java.lang.String getLOCATION();

    /**
     * Gets (as xml) the "LOCATION" element.
     */
    XmlString xgetLOCATION();

    /**
     * Sets the "LOCATION" element.
     */
    void setLOCATION(java.lang.String location);

    /**
     * Sets (as xml) the "LOCATION" element.
     */
    void xsetLOCATION(XmlString location);

    /**
     * Gets the "DEVICETYPE" element.
     */
    Value getDEVICETYPE();

    /**
     * Sets the "DEVICETYPE" element.
     */
    void setDEVICETYPE(Value deviceType);

    /**
     * Appends and returns a new empty "DEVICETYPE" element.
     */
    Value addNewDEVICETYPE();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates a new, empty instance of SupportingApp.type with no options; NAME, LOCATION and
         * DEVICETYPE stay unset until a setter or addNewDEVICETYPE fills them.
         */
        public static SupportingApp newInstance() {
          return (SupportingApp) XmlBeans.getContextTypeLoader().newInstance( SupportingApp.type, null );
        }

        /**
         * Passes options to the loader unchanged; passing null gives the same call as the
         * no-argument overload, which passes null itself.
         */
        public static SupportingApp newInstance( XmlOptions options ) {
          return (SupportingApp) XmlBeans.getContextTypeLoader().newInstance( SupportingApp.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static SupportingApp parse(java.lang.String xmlAsString) throws XmlException {
          // Every parse overload has this shape: one source argument, the fixed type handle, and
          // either null or the caller's options, with the result cast to SupportingApp. Malformed
          // XML is reported as XmlException.
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( xmlAsString, SupportingApp.type, null );
        }

        public static SupportingApp parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( xmlAsString, SupportingApp.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static SupportingApp parse(File file) throws XmlException, IOException {
          // A file can fail while being opened or read before any parsing happens, which is why
          // IOException is declared alongside XmlException.
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( file, SupportingApp.type, null );
        }

        public static SupportingApp parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( file, SupportingApp.type, options );
        }

        /**
         * The URL content is fetched before it is parsed, so connection and read failures arrive
         * as IOException.
         */
        public static SupportingApp parse( URL u ) throws XmlException, IOException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( u, SupportingApp.type, null );
        }

        public static SupportingApp parse( URL u, XmlOptions options ) throws XmlException, IOException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( u, SupportingApp.type, options );
        }

        /**
         * Byte input, so the parser works out the character encoding itself, unlike the Reader
         * overloads below.
         */
        public static SupportingApp parse( InputStream is ) throws XmlException, IOException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( is, SupportingApp.type, null );
        }

        public static SupportingApp parse( InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( is, SupportingApp.type, options );
        }

        /**
         * A Reader supplies characters that are already decoded, so any encoding declared inside
         * the XML plays no part in decoding.
         */
        public static SupportingApp parse( Reader r ) throws XmlException, IOException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( r, SupportingApp.type, null );
        }

        public static SupportingApp parse( Reader r, XmlOptions options ) throws XmlException, IOException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( r, SupportingApp.type, options );
        }

        /**
         * Builds the instance from an existing DOM node instead of raw text, so no I/O is involved
         * and only XmlException is declared.
         */
        public static SupportingApp parse( Node node ) throws XmlException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( node, SupportingApp.type, null );
        }

        public static SupportingApp parse( Node node, XmlOptions options ) throws XmlException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( node, SupportingApp.type, options );
        }

        /**
         * Consumes the XmlBeans pull-stream type, and failures from that stream come back as
         * XMLStreamException.
         */
        public static SupportingApp parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( xis, SupportingApp.type, null );
        }

        public static SupportingApp parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (SupportingApp) XmlBeans.getContextTypeLoader().parse( xis, SupportingApp.type, options );
        }

        /**
         * Returns a wrapper over xis that checks its events against SupportingApp.type as they are
         * read; no SupportingApp object is built.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SupportingApp.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SupportingApp.type, options );
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * A handle to the schema type for this xml document.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("supportingapp0785type");
}
