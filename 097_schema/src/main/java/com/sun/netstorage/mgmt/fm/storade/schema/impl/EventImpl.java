package com.sun.netstorage.mgmt.fm.storade.schema.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.Event;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A XML-Bean class which binds the Event.
 *
 */
public class EventImpl extends XmlComplexContentImpl implements Event
{
    /**
     * Element names use the empty namespace, so a document that qualifies these children with a
     * namespace will not match them and the getters return null.
     */
    private static final QName TYPE$0 = new QName("", "type");
    private static final QName KEY$2 = new QName("", "key");
    private static final QName TOPIC$4 = new QName("", "topic");
    private static final QName SEVERITY$6 = new QName("", "severity");
    private static final QName DESC$8 = new QName("", "desc");
    /**
     * The "eventType" element is separate from "type", and each of the two has its own accessors.
     */
    private static final QName EVENTTYPE$10 = new QName("", "eventType");
    private static final QName DEVICENAME$12 = new QName("", "deviceName");
    private static final QName GRIDCODE$14 = new QName("", "gridCode");

    /**
     * This is the constructor of the class.
     *
     * @param sType SchemaType
     */
    public EventImpl(SchemaType sType) {
        // The schema type passed here decides how the store validates and builds the child
        // elements.
        super(sType);
    }

    /**
     * This method gets the event type.
     *
     * @return String
     */
    public String getType() {
        // All access goes through the store's shared monitor, so reads and writes from different
        // threads on the same document are serialized.
        synchronized (monitor()) {
            // This throws if the object has been removed from its document, so stale references
            // fail instead of reading detached data.
            check_orphaned();
            SimpleValue target = null;
            // Only the first "type" child, at index 0, is read; any later duplicates are ignored.
            target = (SimpleValue) get_store().find_element_user(TYPE$0, 0);
            // A missing element gives null, so null means absent rather than an empty string.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * This method gets (as xml) the event type.
     *
     * @return XmlString
     */
    public XmlString xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // This returns the live element rather than a copy, so changes made through it change
            // the document; it is null when the element is absent.
            target = (XmlString) get_store().find_element_user(TYPE$0, 0);
            return target;
        }
    }

    /**
     * This method sets the event type.
     *
     * @param typeValue String
     */
    public void setType(String typeValue) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // An existing element is reused so that repeated sets never create duplicate children.
            target = (SimpleValue) get_store().find_element_user(TYPE$0, 0);
            if (target == null) {
                // When the element is absent it is appended at the end, so the child order follows
                // the order of first set unless the schema store reorders it.
                target = (SimpleValue) get_store().add_element_user(TYPE$0);
            }
            // Passing null here goes to XmlBeans setStringValue, which does not remove the
            // element.
            target.setStringValue(typeValue);
        }
    }

    /**
     * This method sets (as xml) the event type.
     *
     * @param type XmlString
     */
    public void xsetType(XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TYPE$0, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(TYPE$0);
            }
            // The content of the given XmlString is copied into the element owned by this
            // document; the argument itself is not attached.
            target.set(type);
        }
    }

    /**
     * This method gets the event key.
     *
     * @return String
     */
    public String getKey() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The same rules as for "type" apply: index 0 only, and null when absent.
            target = (SimpleValue) get_store().find_element_user(KEY$2, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * This method gets (as xml) the event key.
     *
     * @return XmlString
     */
    public XmlString xgetKey() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEY$2, 0);
            return target;
        }
    }

    /**
     * This method sets the event key.
     *
     * @param keyValue String
     */
    public void setKey(String keyValue) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Find-then-add keeps at most one "key" element created through this setter.
            target = (SimpleValue) get_store().find_element_user(KEY$2, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(KEY$2);
            }
            target.setStringValue(keyValue);
        }
    }

    /**
     * This method sets (as xml) the event key.
     *
     * @param key XmlString
     */
    public void xsetKey(XmlString key) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(KEY$2, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(KEY$2);
            }
            target.set(key);
        }
    }

    /**
     * This method gets the event topic.
     *
     * @return String
     */
    public String getTopic() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TOPIC$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * This method gets (as xml) the event topic.
     *
     * @return XmlString
     */
    public XmlString xgetTopic() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TOPIC$4, 0);
            return target;
        }
    }

    /**
     * This method sets the event topic.
     *
     * @param topicValue String
     */
    public void setTopic(String topicValue) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TOPIC$4, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TOPIC$4);
            }
            target.setStringValue(topicValue);
        }
    }

    /**
     * This method sets (as xml) the event topic.
     *
     * @param topic XmlString
     */
    public void xsetTopic(XmlString topic) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TOPIC$4, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(TOPIC$4);
            }
            target.set(topic);
        }
    }

    /**
     * This method gets the event severity.
     *
     * @return String
     */
    public String getSeverity() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SEVERITY$6, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * This method gets (as xml) the event severity.
     *
     * @return XmlString
     */
    public XmlString xgetSeverity() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(SEVERITY$6, 0);
            return target;
        }
    }

    /**
     * This method sets the event severity.
     *
     * @param severityValue String
     */
    public void setSeverity(String severityValue) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SEVERITY$6, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(SEVERITY$6);
            }
            target.setStringValue(severityValue);
        }
    }

    /**
     * This method sets (as xml) the event severity.
     *
     * @param severity XmlString
     */
    public void xsetSeverity(XmlString severity) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(SEVERITY$6, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(SEVERITY$6);
            }
            target.set(severity);
        }
    }

    /**
     * This method gets the event description.
     *
     * @return String
     */
    public String getDesc() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DESC$8, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * This method gets the (as xml) the event description.
     *
     * @return XmlString
     */
    public XmlString xgetDesc() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DESC$8, 0);
            return target;
        }
    }

    /**
     * This method sets the event description.
     *
     * @param description String
     */
    public void setDesc(String description) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DESC$8, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(DESC$8);
            }
            target.setStringValue(description);
        }
    }

    /**
     * This method sets (as xml) the event description.
     *
     * @param description XmlString
     */
    public void xsetDesc(XmlString description) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DESC$8, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(DESC$8);
            }
            target.set(description);
        }
    }

    /**
     * This method gets the event type.
     *
     * @return String
     */
    public String getEventType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // This reads the "eventType" element and not "type", despite the similar javadoc.
            target = (SimpleValue) get_store().find_element_user(EVENTTYPE$10, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * This method gets (as xml) the event type.
     *
     * @return XmlString
     */
    public XmlString xgetEventType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(EVENTTYPE$10, 0);
            return target;
        }
    }

    /**
     * This method sets the event type.
     *
     * @param eventType String
     */
    public void setEventType(String eventType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(EVENTTYPE$10, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(EVENTTYPE$10);
            }
            target.setStringValue(eventType);
        }
    }

    /**
     * This method sets (as xml) event type.
     *
     * @param eventType XmlString
     */
    public void xsetEventType(XmlString eventType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(EVENTTYPE$10, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(EVENTTYPE$10);
            }
            target.set(eventType);
        }
    }

    /**
     * This method gets the device name.
     *
     * @return String
     */
    public String getDeviceName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DEVICENAME$12, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * This method gets (as xml) device name.
     *
     * @return XmlString
     */
    public XmlString xgetDeviceName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DEVICENAME$12, 0);
            return target;
        }
    }

    /**
     * This method sets device name.
     *
     * @param deviceName String
     */
    public void setDeviceName(String deviceName) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DEVICENAME$12, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(DEVICENAME$12);
            }
            target.setStringValue(deviceName);
        }
    }

    /**
     * This method sets (as xml) device name.
     *
     * @param deviceName XmlString
     */
    public void xsetDeviceName(XmlString deviceName) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DEVICENAME$12, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(DEVICENAME$12);
            }
            target.set(deviceName);
        }
    }

    /**
     * This method gets the grid code.
     *
     * @return String
     */
    public String getGridCode() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // A missing "gridCode" element gives null, the same as every other field here.
            target = (SimpleValue) get_store().find_element_user(GRIDCODE$14, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * This method gets the (as xml) grid code.
     *
     * @return XmlString
     */
    public XmlString xgetGridCode() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(GRIDCODE$14, 0);
            return target;
        }
    }

    /**
     * This method sets grid code.
     *
     * @param gridCode String
     */
    public void setGridCode(String gridCode) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(GRIDCODE$14, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(GRIDCODE$14);
            }
            target.setStringValue(gridCode);
        }
    }

    /**
     * This method sets (as xml) grid code.
     *
     * @param gridCode XmlString
     */
    public void xsetGridCode(XmlString gridCode) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(GRIDCODE$14, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(GRIDCODE$14);
            }
            target.set(gridCode);
        }
    }
}
