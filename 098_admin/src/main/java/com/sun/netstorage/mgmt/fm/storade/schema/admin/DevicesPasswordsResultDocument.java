/*
 * Typed XMLBeans view of a whole XML document whose root element is a devices-passwords result.
 * This is the unit parsed from, or written to, a file, stream or string. The outer Factory turns
 * raw XML into this document. getDevicesPasswordsResult then yields the root, whose AlarmSummary
 * and PASSWORDS children lead on to DevicesPasswords and its DevicePassword entries. The nested
 * DevicesPasswordsResult Factory can only create empty instances, so parsing from XML always
 * starts at the document level. To build a result from scratch, create the document, call
 * addNewDevicesPasswordsResult, then fill in the root's children through their addNew methods.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;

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
import org.w3c.dom.Node;

import schema.system.s670293F48C5F34A5689B8FECB920A225.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface DevicesPasswordsResultDocument extends XmlObject
{
    /**
     * Handle for the document type. It is distinct from the root element's own handle in the
     * nested interface, and the two are not interchangeable in Factory calls.
     */
    SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle( "devicespasswordsresultbcb1doctype" );

    /**
     * Returns the root element. A freshly created document has no root yet, so this gives null
     * until one is added or set.
     */
    DevicesPasswordsResult getDevicesPasswordsResult();

    void setDevicesPasswordsResult( DevicesPasswordsResult v );

    /**
     * Creates an empty root element in this document and returns it for filling in. This is the
     * usual first step after newInstance.
     */
    DevicesPasswordsResult addNewDevicesPasswordsResult();


    /**
     * Each method resolves against the document type, so the XML given to parse must be a full
     * document with the expected root element, not just the root's content.
     */
    public static final class Factory {
        public static DevicesPasswordsResultDocument newInstance() {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().newInstance( DevicesPasswordsResultDocument.type, null );
        }

        public static DevicesPasswordsResultDocument newInstance( XmlOptions options ) {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().newInstance( DevicesPasswordsResultDocument.type, options );
        }

        /**
         * XmlException reports text that the loader cannot parse as this document type.
         */
        public static DevicesPasswordsResultDocument parse( String xmlAsString ) throws XmlException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( xmlAsString, DevicesPasswordsResultDocument.type, null );
        }

        public static DevicesPasswordsResultDocument parse( String xmlAsString, XmlOptions options ) throws XmlException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( xmlAsString, DevicesPasswordsResultDocument.type, options );
        }

        /**
         * The File, URL, InputStream and Reader overloads also throw IOException when the source
         * cannot be read.
         */
        public static DevicesPasswordsResultDocument parse( File file ) throws XmlException, IOException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( file, DevicesPasswordsResultDocument.type, null );
        }

        public static DevicesPasswordsResultDocument parse( File file, XmlOptions options ) throws XmlException, IOException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( file, DevicesPasswordsResultDocument.type, options );
        }

        public static DevicesPasswordsResultDocument parse( URL url ) throws XmlException, IOException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( url, DevicesPasswordsResultDocument.type, null );
        }

        public static DevicesPasswordsResultDocument parse( URL url, XmlOptions options ) throws XmlException, IOException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( url, DevicesPasswordsResultDocument.type, options );
        }

        public static DevicesPasswordsResultDocument parse( InputStream inputStream ) throws XmlException, IOException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( inputStream, DevicesPasswordsResultDocument.type, null );
        }

        public static DevicesPasswordsResultDocument parse( InputStream inputStream, XmlOptions options ) throws XmlException, IOException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( inputStream, DevicesPasswordsResultDocument.type, options );
        }

        public static DevicesPasswordsResultDocument parse( Reader reader ) throws XmlException, IOException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( reader, DevicesPasswordsResultDocument.type, null );
        }

        public static DevicesPasswordsResultDocument parse( Reader reader, XmlOptions options ) throws XmlException, IOException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( reader, DevicesPasswordsResultDocument.type, options );
        }

        /**
         * A DOM node is read through the same loader and type as the other sources, so it must
         * also hold the full document.
         */
        public static DevicesPasswordsResultDocument parse( Node node ) throws XmlException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( node, DevicesPasswordsResultDocument.type, null );
        }

        public static DevicesPasswordsResultDocument parse( Node node, XmlOptions options ) throws XmlException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( node, DevicesPasswordsResultDocument.type, options );
        }

        public static DevicesPasswordsResultDocument parse( XMLInputStream xis ) throws XmlException, XMLStreamException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( xis, DevicesPasswordsResultDocument.type, null );
        }

        public static DevicesPasswordsResultDocument parse( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
            return (DevicesPasswordsResultDocument)XmlBeans.getContextTypeLoader().parse( xis, DevicesPasswordsResultDocument.type, options );
        }

        /**
         * Wraps a stream so that its events are validated against the document type while being
         * read.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DevicesPasswordsResultDocument.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DevicesPasswordsResultDocument.type, options );
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        }
    }


    /**
     * Content of the root element: an AlarmSummary plus the PASSWORDS list. Each child has a
     * getter, a setter, and an addNew that creates an empty child and returns it.
     */
    public interface DevicesPasswordsResult extends XmlObject {
        /**
         * The root element's own type handle, used only by this interface's Factory.
         */
        SchemaType type = (SchemaType) TypeSystemHolder.typeSystem.resolveHandle( "devicespasswordsresult7fadelemtype" );

        /**
         * AlarmSummary is imported from the parent schema package rather than defined alongside
         * these admin types.
         */
        AlarmSummary getAlarmSummary();
        void setAlarmSummary( AlarmSummary v );
        AlarmSummary addNewAlarmSummary();

        /**
         * PASSWORDS holds the DevicesPasswords list, whose DEVICE entries are DevicePassword
         * values with TYPE and PASSWORD.
         */
        DevicesPasswords getPASSWORDS();
        void setPASSWORDS( DevicesPasswords v );
        DevicesPasswords addNewPASSWORDS();


        /**
         * Only newInstance is offered here. To read this element from XML, parse the enclosing
         * document and call getDevicesPasswordsResult.
         */
        public static final class Factory {
            public static DevicesPasswordsResult newInstance() {
                return (DevicesPasswordsResult)XmlBeans.getContextTypeLoader().newInstance( DevicesPasswordsResult.type, null );
            }

            public static DevicesPasswordsResult newInstance( XmlOptions options ) {
                return (DevicesPasswordsResult)XmlBeans.getContextTypeLoader().newInstance( DevicesPasswordsResult.type, options );
            }

            /**
             * The private constructor keeps this Factory a holder of static methods only.
             */
            private Factory() {
            }
        }
    }
}
