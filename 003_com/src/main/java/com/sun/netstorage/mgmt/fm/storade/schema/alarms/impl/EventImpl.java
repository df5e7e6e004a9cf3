/*
 * Maps an Event XML element with eleven optional text children (type, key, topic, full_topic,
 * severity, desc, eventType, deviceName, gridCode, ack, aggregate) onto Java accessors. Each child
 * gets four methods: a String getter and setter that go through SimpleValue text, plus xget and
 * xset variants that return or take the XmlString node itself. Every method locks monitor(), calls
 * check_orphaned, and then finds the first child with that name in the XmlBeans store. Getters
 * return null when the child is absent. Setters add the child when it is missing and otherwise
 * overwrite the first one. No values are cached in Java fields, so the store is the only state.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms.impl;

import com.sun.netstorage.mgmt.fm.storade.schema.alarms.Event;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * All accessors resolve their child by name on each call, so a document edited elsewhere through
 * the same store is seen immediately by the next get.
 */
public class EventImpl extends XmlComplexContentImpl implements Event
{
    /**
     * All eleven names use the empty namespace, so only unqualified child elements match; a child
     * named type in some namespace stays invisible to these methods.
     */
    private static final QName TYPE$0 = 
        new QName("", "type");
    private static final QName KEY$2 = 
        new QName("", "key");
    private static final QName TOPIC$4 = 
        new QName("", "topic");
    private static final QName FULLTOPIC$6 = 
        new QName("", "full_topic");
    private static final QName SEVERITY$8 = 
        new QName("", "severity");
    private static final QName DESC$10 = 
        new QName("", "desc");
    private static final QName EVENTTYPE$12 = 
        new QName("", "eventType");
    private static final QName DEVICENAME$14 = 
        new QName("", "deviceName");
    private static final QName GRIDCODE$16 = 
        new QName("", "gridCode");
    private static final QName ACK$18 = 
        new QName("", "ack");
    private static final QName AGGREGATE$20 = 
        new QName("", "aggregate");
    
    /**
     * The SchemaType is passed straight to the base class.
     */
    public EventImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "type" element
     */
    public java.lang.String getType()
    {
        // Holding the monitor across lookup and read keeps another caller of these accessors from
        // removing or replacing the child between the two steps.
        synchronized (monitor())
        {
            // A wrapper that has been detached from its document fails here before any store
            // access.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 means only the first type child is read; with two type children the second
            // is never seen by any accessor in this class.
            target = (SimpleValue)get_store().find_element_user(TYPE$0, 0);
            if (target == null)
            {
                // Absence is reported as null, distinct from an empty element, which returns an
                // empty string; nothing is added to the document by reading.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "type" element
     */
    public XmlString xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the node itself with no conversion to text, or null when absent.
            target = (XmlString)get_store().find_element_user(TYPE$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "type" element
     */
    public void setType(java.lang.String type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find first, add only on a miss: on an Event with no type child the first call adds
            // one, and a second call rewrites that same node instead of appending another.
            target = (SimpleValue)get_store().find_element_user(TYPE$0, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TYPE$0);
            }
            // The text is stored as given, with no trimming or check against a list of allowed
            // values in this method.
            target.setStringValue(type);
        }
    }
    
    /**
     * Sets (as xml) the "type" element
     */
    public void xsetType(XmlString type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // xsetType uses the same find-or-add rule as setType but takes its value from an
            // XmlString, so typed XML content rather than a plain String is applied to the node.
            target = (XmlString)get_store().find_element_user(TYPE$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(TYPE$0);
            }
            target.set(type);
        }
    }
    
    /**
     * Gets the "key" element
     */
    public java.lang.String getKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same first-child lookup as getType; key is read as plain text with no parsing.
            target = (SimpleValue)get_store().find_element_user(KEY$2, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "key" element
     */
    public XmlString xgetKey()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(KEY$2, 0);
            // Either the first key node or null; unlike getKey there is no text conversion.
            return target;
        }
    }
    
    /**
     * Sets the "key" element
     */
    public void setKey(java.lang.String key)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // On a duplicate key layout, for example two key children, this rewrites only the
            // first and leaves the second as it was.
            target = (SimpleValue)get_store().find_element_user(KEY$2, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(KEY$2);
            }
            target.setStringValue(key);
        }
    }
    
    /**
     * Sets (as xml) the "key" element
     */
    public void xsetKey(XmlString key)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Lookup and add both happen under the same lock, so two concurrent xsetKey calls on
            // an empty Event cannot both add a key child.
            target = (XmlString)get_store().find_element_user(KEY$2, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(KEY$2);
            }
            target.set(key);
        }
    }
    
    /**
     * Gets the "topic" element
     */
    public java.lang.String getTopic()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The topic and full_topic children are separate elements; reading one never falls
            // back to the other.
            target = (SimpleValue)get_store().find_element_user(TOPIC$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "topic" element
     */
    public XmlString xgetTopic()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TOPIC$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "topic" element
     */
    public void setTopic(java.lang.String topic)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TOPIC$4, 0);
            // Setting topic leaves full_topic untouched; each name has its own find-or-add step.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(TOPIC$4);
            }
            target.setStringValue(topic);
        }
    }
    
    /**
     * Sets (as xml) the "topic" element
     */
    public void xsetTopic(XmlString topic)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TOPIC$4, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(TOPIC$4);
            }
            target.set(topic);
        }
    }
    
    /**
     * Gets the "full_topic" element
     */
    public java.lang.String getFullTopic()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // full_topic is matched by its underscored XML name, while the Java method uses camel
            // case.
            target = (SimpleValue)get_store().find_element_user(FULLTOPIC$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "full_topic" element
     */
    public XmlString xgetFullTopic()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(FULLTOPIC$6, 0);
            return target;
        }
    }
    
    /**
     * Sets the "full_topic" element
     */
    public void setFullTopic(java.lang.String fullTopic)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // If full_topic is missing it is added, then its text is replaced in the same locked
            // step.
            target = (SimpleValue)get_store().find_element_user(FULLTOPIC$6, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(FULLTOPIC$6);
            }
            target.setStringValue(fullTopic);
        }
    }
    
    /**
     * Sets (as xml) the "full_topic" element
     */
    public void xsetFullTopic(XmlString fullTopic)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(FULLTOPIC$6, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(FULLTOPIC$6);
            }
            target.set(fullTopic);
        }
    }
    
    /**
     * Gets the "severity" element
     */
    public java.lang.String getSeverity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // severity is returned as raw text; no mapping to levels or numbers is done here.
            target = (SimpleValue)get_store().find_element_user(SEVERITY$8, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "severity" element
     */
    public XmlString xgetSeverity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(SEVERITY$8, 0);
            return target;
        }
    }
    
    /**
     * Sets the "severity" element
     */
    public void setSeverity(java.lang.String severity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Example: an Event holding severity "warning" is changed in place to "critical",
            // keeping one severity child.
            target = (SimpleValue)get_store().find_element_user(SEVERITY$8, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(SEVERITY$8);
            }
            target.setStringValue(severity);
        }
    }
    
    /**
     * Sets (as xml) the "severity" element
     */
    public void xsetSeverity(XmlString severity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(SEVERITY$8, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(SEVERITY$8);
            }
            target.set(severity);
        }
    }
    
    /**
     * Gets the "desc" element
     */
    public java.lang.String getDesc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads only the first desc child; any formatting inside its text is returned as is.
            target = (SimpleValue)get_store().find_element_user(DESC$10, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "desc" element
     */
    public XmlString xgetDesc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DESC$10, 0);
            return target;
        }
    }
    
    /**
     * Sets the "desc" element
     */
    public void setDesc(java.lang.String desc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A desc child is added only when none exists, so repeated updates never grow the
            // element count.
            target = (SimpleValue)get_store().find_element_user(DESC$10, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(DESC$10);
            }
            target.setStringValue(desc);
        }
    }
    
    /**
     * Sets (as xml) the "desc" element
     */
    public void xsetDesc(XmlString desc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DESC$10, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(DESC$10);
            }
            target.set(desc);
        }
    }
    
    /**
     * Gets the "eventType" element
     */
    public java.lang.String getEventType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // eventType is a distinct element from type; the two are looked up under different
            // names and never merged.
            target = (SimpleValue)get_store().find_element_user(EVENTTYPE$12, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "eventType" element
     */
    public XmlString xgetEventType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(EVENTTYPE$12, 0);
            return target;
        }
    }
    
    /**
     * Sets the "eventType" element
     */
    public void setEventType(java.lang.String eventType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same find-or-add order as the other setters, so the child exists before
            // setStringValue runs.
            target = (SimpleValue)get_store().find_element_user(EVENTTYPE$12, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(EVENTTYPE$12);
            }
            target.setStringValue(eventType);
        }
    }
    
    /**
     * Sets (as xml) the "eventType" element
     */
    public void xsetEventType(XmlString eventType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(EVENTTYPE$12, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(EVENTTYPE$12);
            }
            target.set(eventType);
        }
    }
    
    /**
     * Gets the "deviceName" element
     */
    public java.lang.String getDeviceName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // deviceName text is returned without trimming; an empty element gives an empty
            // string, not null.
            target = (SimpleValue)get_store().find_element_user(DEVICENAME$14, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "deviceName" element
     */
    public XmlString xgetDeviceName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DEVICENAME$14, 0);
            return target;
        }
    }
    
    /**
     * Sets the "deviceName" element
     */
    public void setDeviceName(java.lang.String deviceName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Writes through the first deviceName node, adding it first on an Event that has none.
            target = (SimpleValue)get_store().find_element_user(DEVICENAME$14, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(DEVICENAME$14);
            }
            target.setStringValue(deviceName);
        }
    }
    
    /**
     * Sets (as xml) the "deviceName" element
     */
    public void xsetDeviceName(XmlString deviceName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DEVICENAME$14, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(DEVICENAME$14);
            }
            target.set(deviceName);
        }
    }
    
    /**
     * Gets the "gridCode" element
     */
    public java.lang.String getGridCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // gridCode is treated as text; no numeric conversion happens, so a value like "007"
            // keeps its leading zeros.
            target = (SimpleValue)get_store().find_element_user(GRIDCODE$16, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "gridCode" element
     */
    public XmlString xgetGridCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(GRIDCODE$16, 0);
            return target;
        }
    }
    
    /**
     * Sets the "gridCode" element
     */
    public void setGridCode(java.lang.String gridCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // The first gridCode child is reused if present; otherwise a new one is added before
            // its text is set.
            target = (SimpleValue)get_store().find_element_user(GRIDCODE$16, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(GRIDCODE$16);
            }
            target.setStringValue(gridCode);
        }
    }
    
    /**
     * Sets (as xml) the "gridCode" element
     */
    public void xsetGridCode(XmlString gridCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(GRIDCODE$16, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(GRIDCODE$16);
            }
            target.set(gridCode);
        }
    }
    
    /**
     * Gets the "ack" element
     */
    public java.lang.String getAck()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // ack is kept as a string rather than a boolean; whatever text the element holds is
            // returned unchanged.
            target = (SimpleValue)get_store().find_element_user(ACK$18, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "ack" element
     */
    public XmlString xgetAck()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ACK$18, 0);
            return target;
        }
    }
    
    /**
     * Sets the "ack" element
     */
    public void setAck(java.lang.String ack)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Setting ack stores the given text directly, with no normalization to a fixed set of
            // values.
            target = (SimpleValue)get_store().find_element_user(ACK$18, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ACK$18);
            }
            target.setStringValue(ack);
        }
    }
    
    /**
     * Sets (as xml) the "ack" element
     */
    public void xsetAck(XmlString ack)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(ACK$18, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(ACK$18);
            }
            target.set(ack);
        }
    }
    
    /**
     * Gets the "aggregate" element
     */
    public java.lang.String getAggregate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // aggregate follows the same rule as the other getters: the first child's text, or
            // null when absent.
            target = (SimpleValue)get_store().find_element_user(AGGREGATE$20, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "aggregate" element
     */
    public XmlString xgetAggregate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the node for aggregate, or null; callers wanting text should use
            // getAggregate instead.
            target = (XmlString)get_store().find_element_user(AGGREGATE$20, 0);
            return target;
        }
    }
    
    /**
     * Sets the "aggregate" element
     */
    public void setAggregate(java.lang.String aggregate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-add keeps one aggregate element across repeated calls on an Event that
            // started without one.
            target = (SimpleValue)get_store().find_element_user(AGGREGATE$20, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(AGGREGATE$20);
            }
            target.setStringValue(aggregate);
        }
    }
    
    /**
     * Sets (as xml) the "aggregate" element
     */
    public void xsetAggregate(XmlString aggregate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(AGGREGATE$20, 0);
            // This last xset follows the same lock, orphan check and find-or-add order as every
            // other setter in the class.
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(AGGREGATE$20);
            }
            target.set(aggregate);
        }
    }
}
