/*
 * Holds one statistic record: when an event happened, where it came from, and the old and new
 * values of one named attribute as strings. A record is filled either through the full constructor
 * and the setters, or from a modification NSMEvent, whose previous and current CIM instances are
 * read through a getter for the attribute found by reflection. Reflection failures are reported as
 * the nested InvalidFormatException, and toString joins the fields with colons.
 */
package com.sun.jade.policy;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.log.Report;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

/**
 * This class stores statistic information.
 */

public class StatisticInfo {
    private static final String sccs_id = "@(#) StatisticInfo.java 1.8 03/05/08 SMI";

    /**
     * Set from the event's subject time by the event constructor; stays null after the empty
     * constructor until setTimeStamp is called.
     */
    private Date timestamp;

    /**
     * Expected to be one of the constants below, but no setter or constructor checks it; the event
     * constructor leaves it at 0.
     */
    private int type;

    /**
     * Text form of the previous attribute value, produced with String.valueOf, so a getter that
     * returns null gives the four-character text "null" rather than a null field.
     */
    private String oldValue;

    private String newValue;

    private String source;

    private String subject;

    private String eventTopic;

    private String eventType;

    private String attrName;

    /**
     * No constructor derives this from the event; only the full constructor or setAttrType fills
     * it.
     */
    private String attrType;

    // the type includes DELTA_INCREASE, DELTA_DECREASE, VALUE_CHANGE and SYSLOG_ENTRY
    public static final int DELTA_INCREASE = 1;

    public static final int DELTA_DECREASE = 2;

    public static final int VALUE_CHANGE = 3;

    public static final int SYSLOG_ENTRY = 4;

    // empty constructor
    public StatisticInfo() {

    }

    /**
     * full constructor
     */
    public StatisticInfo(Date timestamp, int type, String oldValue, String newValue, String source, String subject,
            String eventTopic, String attrName, String attrType) {
        this.timestamp = timestamp;
        this.type = type;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.source = source;
        this.subject = subject;
        this.eventTopic = eventTopic;
        this.attrName = attrName;
        this.attrType = attrType;
    }

    /**
     * The event is parsed by ModificationEventData, and any unchecked exception it raises is not
     * caught here and reaches the caller.
     */
    public StatisticInfo(NSMEvent event, String attr) throws InvalidFormatException {
        this.timestamp = new Date(event.getSubjectTime());
        this.source = event.getSource();
        this.subject = event.getSubject();
        this.eventTopic = event.getTopic();
        this.eventType = event.getType();
        this.attrName = attr;

        ModificationEventData med = new ModificationEventData(event);
        CIMBean curMSE = med.getCurrentInstance();
        CIMBean oldMSE = med.getPreviousInstance();

        // Builds the bean getter name by upper-casing the first letter, for example
        // "invalidTransmissionWords" becomes "getInvalidTransmissionWords"; an empty attr makes
        // substring(0, 1) throw StringIndexOutOfBoundsException.
        String getterName = "get" + attr.substring(0, 1).toUpperCase() + attr.substring(1);
        Class args[] = new Class[0];
        try {
            Method m1 = curMSE.getClass().getMethod(getterName, args);
            // Each getter is looked up on the runtime class of its own instance, so the two
            // instances may be of different classes as long as both declare the getter.
            Method m2 = oldMSE.getClass().getMethod(getterName, args);

            // ret: the type which getter returns such as unsigned16, unsigned32, ...
            Class ret = m1.getReturnType();
            Object params[] = new Object[0];

            // Only the current instance's getter return type is checked; for any type outside this
            // list, oldValue and newValue stay unset and no exception is raised.
            if (ret == short.class || ret == int.class || ret == long.class || ret == unsignedInt16Class
                    || ret == unsignedInt32Class || ret == unsignedInt64Class || ret == stringClass) {

                // The old value is read before the new one; if either getter throws, the
                // InvocationTargetException branch below rethrows and no value pair is kept.
                this.oldValue = String.valueOf(m2.invoke(oldMSE, params));
                this.newValue = String.valueOf(m1.invoke(curMSE, params));
            }

        } catch (NoSuchMethodException ex) {
            Report.error.log(ex, "Attempting to parse NWS_InstModification");
            // The exception carries this partly filled record, so the timestamp, source and other
            // header fields set above are already present in it.
            throw new InvalidFormatException(this, ex.getMessage());
        } catch (IllegalAccessException ex) {
            Report.error.log(ex, "Attempting to parse NWS_InstModification");
            throw new InvalidFormatException(this, ex.getMessage());
        } catch (InvocationTargetException ex) {
            Report.error.log(ex, "Attempting to parse NWS_InstModification");
            throw new InvalidFormatException(this, ex.getMessage());
        }

    }

    /**
     * get the timestamp
     */
    public Date getTimeStamp() {
        return timestamp;
    }

    /**
     * set the timestamp
     */
    public void setTimeStamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * get the type
     */
    public int getType() {
        return type;
    }

    /**
     * set the type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * get the oldValue
     */
    public String getOldValue() {
        return oldValue;
    }

    /**
     * get the newValue
     */
    public String getNewValue() {
        return newValue;
    }

    /**
     * get the source
     */
    public String getSource() {
        return source;
    }

    /**
     * get the subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * get the eventTopic
     */
    public String getEventTopic() {
        return eventTopic;
    }

    /**
     * get the eventType
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * get the attr
     */
    public String getAttrName() {
        return attrName;
    }

    /**
     * get the attrType
     */
    public String getAttrType() {
        return attrType;
    }

    /**
     * set the oldValue
     */
    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    /**
     * set the newValue
     */
    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    /**
     * set the source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * set the subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * set the eventTopic
     */
    public void setEventTopic(String eventTopic) {
        this.eventTopic = eventTopic;
    }

    /**
     * set the eventType
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * set the attr
     */
    public void setAttrName(String attr) {
        this.attrName = attr;
    }

    /**
     * set the attrType
     */
    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    /**
     * Return the fields of this StatisticInfo separated by colons.
     * 
     * @returns string
     */
    public String toString() {
        // Field order is timestamp, old, new, subject, source, topic, event type, attribute name,
        // attribute type; type is not included. A null timestamp makes this throw
        // NullPointerException, and Date.toString itself contains colons, so splitting the result
        // on ":" does not recover the fields one to one.
        return new String(timestamp.toString() + ":" + oldValue + ":" + newValue + ":" + subject + ":" + source + ":"
                + eventTopic + ":" + eventType + ":" + attrName + ":" + attrType);
    }

    public static void main(String[] args) {
    }

    /**
     * Keeps a reference to the StatisticInfo being built when reflection failed, alongside the
     * message of the underlying exception.
     */
    public static class InvalidFormatException extends Exception {
        private final StatisticInfo statisticInfo;

        public InvalidFormatException(StatisticInfo s, String message) {
            super(message);
            statisticInfo = s;
        }
    }

    /**
     * Resolves a class by name while this class initializes; a missing class becomes
     * NoClassDefFoundError, so loading StatisticInfo fails outright instead of leaving the fields
     * below null.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * These class references are compared by identity with the getter return type in the event
     * constructor.
     */
    static Class unsignedInt16Class = class$("javax.wbem.cim.UnsignedInt16");

    static Class unsignedInt32Class = class$("javax.wbem.cim.UnsignedInt32");

    static Class unsignedInt64Class = class$("javax.wbem.cim.UnsignedInt64");

    static Class stringClass = class$("java.lang.String");
}
