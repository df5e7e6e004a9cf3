package com.sun.netstorage.mgmt.service.event;

import com.sun.netstorage.mgmt.service.util.OID;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * <p>Describes a functional event occurring within an NAS-enabled resource,
 * carrying an arbitrary payload and its data type.</p>
 *
 */
public final class RMEvent extends AbstractEvent {

    private static final boolean DEBUG = false;

    // Copies every property that has both a public getter and a matching
    // public setter onto a new event; returns null if copying fails
    public RMEvent cloneEvent() {
        try {
            // The no-argument constructor gives the clone a fresh event ID, which the copy loop
            // then overwrites with this event's ID.
            RMEvent realClone = new RMEvent();

            Class rmeventClass = realClone.getClass();

            Method methods[] = rmeventClass.getMethods();
            for (int ii = 0; ii < methods.length; ii++) {


                String getterMethodName = methods[ii].getName();
                if (getterMethodName.startsWith("get")) {
                    // For example, getTopic gives "Topic", and the copy looks for
                    // setTopic(String).
                    String baseName = getterMethodName.substring(3);

                    String setterMethodName = new StringBuffer().
                            append("set").
                            append(baseName).toString();
                    Method setterMethod = null;
                    Method getterMethod = methods[ii];

                    Class parameterTypes[] = {methods[ii].getReturnType()};
                    try {
                        // Getters with no matching public setter, such as getClass or getTerse,
                        // are skipped through NoSuchMethodException.
                        setterMethod = rmeventClass.getMethod(setterMethodName, parameterTypes);
                        Object returnValue = getterMethod.invoke((Object)this);
                        setterMethod.invoke((Object)realClone, returnValue);
                    } catch (NoSuchMethodException nsme) {
                        // continue to the next method
                    }

                }

            }
            return(realClone);
        } catch (Exception ex) {
            // Any other reflection failure discards the partial copy and returns null.
            return(null);
        }
    }

    /**
     * <p>Constructs an empty <code>RMEvent</code>.</p>
     *
     */
    public RMEvent() {
        super();
        // Gives every event a new key from OID, even before its other properties are set.
        assignEventID();
    }

    /**
     * <p>Constructs a fully-qualified <code>RMEvent</code>.</p>
     *
     * @param severity the severity associated with this event
     *
     * @param source the source of the event
     *
     * @param sourceSequenceNumber the sequence number associated with this event
     *
     * @param subject the subject to which this event pertains
     *
     * @param subjectTime the time at which this event occurred
     *
     * @param topic the topic associated with this event
     *
     * @param type the type associated with this event
     *
     * @param payload the payload associated with this event
     *
     * @param payloadType the data type of the payload associated with this event
     *
     */
    public RMEvent(int severity,
                   String source,
                   long sourceSequenceNumber,
                   String subject,
                   long subjectTime,
                   String topic,
                   String type,
                   Object payload,
                   String payloadType) {
        // This constructor does not check for nulls and, unlike the other constructors, assigns no
        // event ID.
        super();

        setSeverity(severity);
        setSource(source);
        setSourceSequenceNumber(sourceSequenceNumber);
        setSubject(subject);
        setSubjectTime(subjectTime);
        setTopic(topic);
        setType(type);
        setPayload(payload);
        setPayloadType(payloadType);
    }

    /**
     * <p>Constructs a fully-qualified <code>RMEvent</code>.</p>
     *
     * @param subject the object to which the event pertains
     *
     * @param source the originator of the event
     *
     * @param topic the topic for which the event was generated
     *
     * @exception IllegalArgumentException if the source, topic, or subject is null
     *
     */
    public RMEvent(String subject, String source, String topic)
    throws java.lang.IllegalArgumentException {
        super();
        StringBuffer ruleNonCompliance = new StringBuffer();

        if (source == null) throw new IllegalArgumentException();

        if (topic == null) throw new IllegalArgumentException();

        if (subject == null) throw new IllegalArgumentException();

        assignEventID();

        super.setSubject(subject);
        super.setSource(source);
        super.setTopic(topic);
        // The type becomes this class's package name, which JMSEventHandler uses to locate the
        // factory.
        super.setType(this.getClass().getPackage().getName());
        // The current time in milliseconds serves as the sequence number.
        super.setSourceSequenceNumber(System.currentTimeMillis());
    }

    private void assignEventID() {
        String oid = OID.getKey();
        setEventID(oid);
    }

    /**
     * <p>Determine whether the payload information is valid.</p>
     *
     * @param payload the payload to validate
     *
     * @param noncompliance type to contain any detected errors
     *
     * @return true if the payload is valid; false otherwise
     *
     */
    protected boolean validatePayload(Object payload,
                                      StringBuffer noncompliance) {
        // check the inputs
        boolean valid = true;
        if (payload == null) {
            noncompliance.append('\n' + "Payload Object is Null");
            valid = false;
        }

        // A null payload also fails this instanceof test, so a null payload is reported twice.
        if (!(payload instanceof java.io.Serializable)) {
            noncompliance.append('\n' +
                                 "Payload Object not Serializable");
            valid = false;
        }

        if (!valid)
            return(valid);

        return(valid);
    }

    /**
     *
     * {@inheritDoc}
     */
    public String getTerse(Locale locale) {
        // Both views return toString(), which is always empty.
        return getVerbose(locale);
    }

    /**
     *
     * {@inheritDoc}
     */
    public String getVerbose(Locale l) {
        return toString();
    }

    /**
     * <p>Generates a <code>String</code> representation of this event.</p>
     *
     * @return a <code>String</code> representation of this event
     *
     */
    public String toString() {
        return "";
    }


    /** 
     * <p>Return the payload information associated with this event.</p> 
     *
     * @return the payload information associated with this event
     *
     */
    public Object getPayload() {
        return payload;
    }

    /** 
     * <p>Set the payload information associated with this event.</p> 
     *
     * @param payload the payload information associated with this event 
     *
     */ 
    public void setPayload(Object payload) {
        this.payload = payload;
    }


    /** 
     * <p>Return the data type associated with the payload part this event.</p> 
     *
     * @return the data type associated with the payload for this event
     *
     */
    public String getPayloadType() {
        return payloadType;
    }

    /** 
     * <p>Set the data type for the payload part this event.</p> 
     *
     * @param payloadType the data type associated with the payload of this event 
     *
     */ 
    public void setPayloadType(String payloadType) {
        this.payloadType = payloadType;
    }  
 
    /** 
     * <p>Return the id's of other events with which this event is to be correlated.</p> 
     *
     * @return the event id's of other events with which this event is to be correlated 
     *
     */
    public String[] getCorrelatedEvents() {
        return correlatedEvents;
    }

    /** 
     * <p>Set the ID's of other events with which this event is to be correlated.</p> 
     *
     * @param correlatedEvents the event id's of events with which this event is to be correlated
     *
     */ 
    public void setCorrelatedEvents(String[] correlatedEvents) {
        this.correlatedEvents = correlatedEvents;
    }

    /** 
     * <p>Return the unique id associated with this event.</p> 
     *
     * @return the unique id associated with this event
     *
     */
    public String getEventID() {
        return eventID;
    }

    /** 
     * <p>Set the unique id for this associated with this event.</p> 
     *
     * @param eventID the unique id for this event
     *
     */ 
    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    /** 
     * <p>Return the Time that event was created within the event payloads source</p> 
     *
     * @return the creation time of the within the event payloads source
     *
     */
    public long getSourceTime() {
        // This is a separate field from the one in AbstractEvent; the getter and setter replace
        // the synchronized base accessors, so the factory reads and writes this field.
        return sourceTime;
    }

    /** 
     * <p>Set the source time of the generation for this event.</p> 
     *
     * @param sourceTime the time of the generation for this event
     *
     */ 
    public void setSourceTime(long sourceTime) {
        this.sourceTime = sourceTime;
    }

    private Object payload;
    private String payloadType;
    private String correlatedEvents[];
    private String eventID;
    private long    sourceTime;
}
