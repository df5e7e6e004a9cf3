package com.sun.netstorage.mgmt.fm.storade.schema.alarms;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

/**
 * An XML event(@).
 *
 * This is a complex type.
 */
public interface Event
    extends XmlObject
{
    /**
     * Resolves the event type from the compiled type system; every attribute is a plain string, so
     * a value such as Severity or Ack is never checked as a number or enum at this level.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("event91b1type");

    /**
     * Gets the "type" attribute
     */
    java.lang.String getType();

    /**
     * Gets (as xml) the "type" attribute
     */
    org.apache.xmlbeans.XmlString xgetType();

    /**
     * Sets the "type" attribute
     */
    void setType(java.lang.String type);

    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(org.apache.xmlbeans.XmlString type);

    /**
     * Gets the "Key" attribute
     */
    java.lang.String getKey();

    /**
     * Gets (as xml) the "Key" attribute
     */
    org.apache.xmlbeans.XmlString xgetKey();

    /**
     * Sets the "Key" attribute
     */
    void setKey(java.lang.String key);

    /**
     * Sets (as xml) the "Key" attribute
     */
    void xsetKey(org.apache.xmlbeans.XmlString key);

    /**
     * Gets the "Topic" attribute
     */
    java.lang.String getTopic();

    /**
     * Gets (as xml) the "Topic" attribute
     */
    org.apache.xmlbeans.XmlString xgetTopic();

    /**
     * Sets the "Topic" attribute
     */
    void setTopic(java.lang.String topic);

    /**
     * Sets (as xml) the "Topic" attribute
     */
    void xsetTopic(org.apache.xmlbeans.XmlString topic);

    /**
     * Gets the "FullTopic" attribute
     */
    java.lang.String getFullTopic();

    /**
     * Gets (as xml) the "FullTopic" attribute
     */
    org.apache.xmlbeans.XmlString xgetFullTopic();

    /**
     * Sets the "FullTopic" attribute
     */
    void setFullTopic(java.lang.String fullTopic);

    /**
     * Sets (as xml) the "FullTopic" attribute
     */
    void xsetFullTopic(org.apache.xmlbeans.XmlString fullTopic);

    /**
     * Gets the "Severity" attribute
     */
    java.lang.String getSeverity();

    /**
     * Gets (as xml) the "Severity" attribute
     */
    org.apache.xmlbeans.XmlString xgetSeverity();

    /**
     * Sets the "Severity" attribute
     */
    void setSeverity(java.lang.String severity);

    /**
     * Sets (as xml) the "Severity" attribute
     */
    void xsetSeverity(org.apache.xmlbeans.XmlString severity);

    /**
     * Gets the "Desc" attribute
     */
    java.lang.String getDesc();

    /**
     * Gets (as xml) the "Desc" attribute
     */
    org.apache.xmlbeans.XmlString xgetDesc();

    /**
     * Sets the "Desc" attribute
     */
    void setDesc(java.lang.String desc);

    /**
     * Sets (as xml) the "Desc" attribute
     */
    void xsetDesc(org.apache.xmlbeans.XmlString desc);

    /**
     * Gets the "EventType" attribute
     */
    java.lang.String getEventType();

    /**
     * Gets (as xml) the "EventType" attribute
     */
    org.apache.xmlbeans.XmlString xgetEventType();

    /**
     * Sets the "EventType" attribute
     */
    void setEventType(java.lang.String eventType);

    /**
     * Sets (as xml) the "EventType" attribute
     */
    void xsetEventType(org.apache.xmlbeans.XmlString eventType);

    /**
     * Gets the "DeviceName" attribute
     */
    java.lang.String getDeviceName();

    /**
     * Gets (as xml) the "DeviceName" attribute
     */
    org.apache.xmlbeans.XmlString xgetDeviceName();

    /**
     * Sets the "DeviceName" attribute
     */
    void setDeviceName(java.lang.String deviceName);

    /**
     * Sets (as xml) the "DeviceName" attribute
     */
    void xsetDeviceName(org.apache.xmlbeans.XmlString deviceName);

    /**
     * Gets the "GridCode" attribute
     */
    java.lang.String getGridCode();

    /**
     * Gets (as xml) the "GridCode" attribute
     */
    org.apache.xmlbeans.XmlString xgetGridCode();

    /**
     * Sets the "GridCode" attribute
     */
    void setGridCode(java.lang.String gridCode);

    /**
     * Sets (as xml) the "GridCode" attribute
     */
    void xsetGridCode(org.apache.xmlbeans.XmlString gridCode);

    /**
     * Gets the "Ack" attribute
     */
    java.lang.String getAck();

    /**
     * Gets (as xml) the "Ack" attribute
     */
    org.apache.xmlbeans.XmlString xgetAck();

    /**
     * Sets the "Ack" attribute
     */
    void setAck(java.lang.String ack);

    /**
     * Sets (as xml) the "Ack" attribute
     */
    void xsetAck(org.apache.xmlbeans.XmlString ack);

    /**
     * Gets the "Aggregate" attribute
     */
    java.lang.String getAggregate();

    /**
     * Gets (as xml) the "Aggregate" attribute
     */
    org.apache.xmlbeans.XmlString xgetAggregate();

    /**
     * Sets the "Aggregate" attribute
     */
    void setAggregate(java.lang.String aggregate);

    /**
     * Sets (as xml) the "Aggregate" attribute
     */
    void xsetAggregate(org.apache.xmlbeans.XmlString aggregate);

    /**
     * Factory methods for Event; each passes Event.type so the loader builds and checks the object
     * against the event schema type before the cast.
     */
    public static final class Factory
    {
        /**
         * Creates an Event with no attributes set; each getter returns null until its attribute is
         * set.
         */
        public static Event newInstance() {
          return (Event) XmlBeans.getContextTypeLoader().newInstance( Event.type, null );
        }

        /**
         * Options are forwarded to the loader unchanged; null gives default behaviour.
         */
        public static Event newInstance(XmlOptions options) {
          return (Event) XmlBeans.getContextTypeLoader().newInstance( Event.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static Event parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text whose root must fit the event type; a mismatch or malformed text
          // raises XmlException.
          return (Event) XmlBeans.getContextTypeLoader().parse( xmlAsString, Event.type, null );
        }

        public static Event parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Caller options apply to this parse only.
          return (Event) XmlBeans.getContextTypeLoader().parse( xmlAsString, Event.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static Event parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reads and parses a file; read errors are IOException, content errors are XmlException.
          return (Event) XmlBeans.getContextTypeLoader().parse( file, Event.type, null );
        }

        public static Event parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (Event) XmlBeans.getContextTypeLoader().parse( file, Event.type, options );
        }

        /**
         * Fetches the URL and parses what it returns; connection failures appear as IOException.
         */
        public static Event parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (Event) XmlBeans.getContextTypeLoader().parse( u, Event.type, null );
        }

        public static Event parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (Event) XmlBeans.getContextTypeLoader().parse( u, Event.type, options );
        }

        /**
         * Raw bytes; the XML prolog decides the encoding.
         */
        public static Event parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (Event) XmlBeans.getContextTypeLoader().parse( is, Event.type, null );
        }

        public static Event parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (Event) XmlBeans.getContextTypeLoader().parse( is, Event.type, options );
        }

        /**
         * Characters already decoded by the reader; any encoding declaration in the XML is not
         * used.
         */
        public static Event parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (Event) XmlBeans.getContextTypeLoader().parse( r, Event.type, null );
        }

        public static Event parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (Event) XmlBeans.getContextTypeLoader().parse( r, Event.type, options );
        }

        /**
         * Converts an existing DOM node into an Event.
         */
        public static Event parse(org.w3c.dom.Node node) throws XmlException {
          return (Event) XmlBeans.getContextTypeLoader().parse( node, Event.type, null );
        }

        public static Event parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (Event) XmlBeans.getContextTypeLoader().parse( node, Event.type, options );
        }

        /**
         * Consumes a WebLogic XML input stream; stream faults are thrown as XMLStreamException.
         */
        public static Event parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (Event) XmlBeans.getContextTypeLoader().parse( xis, Event.type, null );
        }

        public static Event parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (Event) XmlBeans.getContextTypeLoader().parse( xis, Event.type, options );
        }

        /**
         * Returns a stream that checks events against the Event type while the caller reads them,
         * without building an Event object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Event.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Event.type, options );
        }

        /**
         * Not instantiable; only the static methods are used.
         */
        private Factory() { } // No instance of this class allowed
    }
}
