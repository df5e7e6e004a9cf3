/*
 * Declares the XMLBeans view of one event, a fixed set of eight string fields. Each field has a
 * plain getter and setter and an x-form that works on the XmlString node. The factory creates or
 * parses events against the schema type resolved from TypeSystemHolder, and Alarms holds a list of
 * them.
 */
package com.sun.netstorage.mgmt.fm.storade.schema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

import schema.system.s3EF0729423FADB1CCA07CD0276E7EE02.TypeSystemHolder;

/**
 * An event: its type, key, topic, severity, description, event type, device name and grid code.
 *
 * The schema type "event" shared by the agent's result documents.
 */
public interface Event extends XmlObject
{
    /**
     * Looked up by handle in the shared type system, whose class initialization builds it before
     * this resolves.
     */
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("event81d1type");

    /**
     * The plain getter returns the text, or null when the field is absent from the document.
     */
    String getType();
    /**
     * The x-form returns the typed XmlString node instead of its text, so a caller can validate it
     * or copy it between documents.
     */
    XmlString xgetType();
    void setType(String typeValue);
    void xsetType(XmlString type);
    String getKey();
    XmlString xgetKey();
    void setKey(String keyValue);
    void xsetKey(XmlString key);
    String getTopic();
    XmlString xgetTopic();
    void setTopic(String topicValue);
    void xsetTopic(XmlString topic);
    String getSeverity();
    XmlString xgetSeverity();
    void setSeverity(String severityValue);
    void xsetSeverity(XmlString severity);
    String getDesc();
    XmlString xgetDesc();
    void setDesc(String description);
    void xsetDesc(XmlString description);
    String getEventType();
    XmlString xgetEventType();
    void setEventType(String eventType);
    void xsetEventType(XmlString eventType);
    String getDeviceName();
    XmlString xgetDeviceName();
    void setDeviceName(String deviceName);
    void xsetDeviceName(XmlString deviceName);
    String getGridCode();
    XmlString xgetGridCode();
    void setGridCode(String gridCode);
    void xsetGridCode(XmlString gridCode);

    /**
     * Both factory methods go through XmlBeans.getContextTypeLoader(), so Event.type must be
     * resolvable from the thread's context class loader.
     */
    public static final class Factory
    {
        public static Event newInstance() {
          return (Event) XmlBeans.getContextTypeLoader().newInstance( Event.type, null ); }

        /**
         * A null options argument parses with the loader's defaults.
         */
        public static Event parse(String xmlAsString) throws XmlException {
          return (Event) XmlBeans.getContextTypeLoader().parse( xmlAsString, Event.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
