package com.sun.netstorage.mgmt.service.event;

import java.io.Serializable;
import java.util.Locale;

/**
 * <p>The basic type of a transmitted agent or manager event.</p>
 *
 */

public abstract class AbstractEvent implements Serializable {


    /**
     * <p>The name of the message property storing the message subject.</p>
     *
     */
    public static final String SUBJECT = "subject";

    /**
     * <p>The name of the message property storing the message source.</p>
     *
     */
    public static final String SOURCE = "source";

    /**
     * <p>The name of the message property storing the message subject time.</p>
     *
     */
    public static final String SUBJECT_TIME = "subjectTime";

    /**
     * <p>The name of the message property storing the message source time.</p>
     *
     */
    public static final String SOURCE_TIME = "sourceTime";

    /**
     * <p>The name of the message property storing the message source sequence
     * number.</p>
     *
     */
    public static final String SOURCE_SEQUENCE_NUMBER = "sourceSequenceNumber";

    /**
     * <p>The name of the message property storing the message post sequence
     * number.</p>
     *
     */
    public static final String POST_SEQUENCE_NUMBER = "postSequenceNumber";

    /**
     * <p>The name of the message property storing the message topic.</p>
     *
     */
    public static final String TOPIC = "topic";

    /**
     * <p>The name of the message property storing the message severity.</p>
     *
     */
    public static final String SEVERITY = "severity";

    /**
     * <p>The name of the message property storing the message type.</p>
     *
     */
    public static final String TYPE = "type";

    /**
     * <p>The name of the message property storing the message agent type.</p>
     *
     */
    public static final String AGENT_TYPE = "agentType";

    /**
     * <p>The name of the message property storing the event URL.</p>
     *
     */
    public static final String AGENT_URL = "agentUrl";


    // should be changed if class structure changes
    static final long serialVersionUID = 5771159024704980242L;

    /**
     * <p>Construct an <code>AbstractEvent</code> representing the base event
     * class that all NAS events will derive themselves from.</p>
     *
     */
    protected AbstractEvent() {

    }


    /**
     * <p>Generates the verbose view of this event.</p>
     *
     * @param locale the locale for which a view of the event should be created
     *
     * @return the verbose representation of the event
     *
     */
    public abstract String getVerbose(Locale locale);


    /**
     * <p>Generates the terse view of this event.</p>
     *
     * @param locale the locale for which a view of the event should be created
     *
     * @return the terse representation of the event
     *
     */
    public abstract String getTerse(Locale locale);


    /**
     * <p>Retrieve a String indicating the <code>AbstractEvent</code> subject,
     * generally the object (e.g. NEID) to which this event pertains.</p>
     *
     * @return a String indicating the <code>AbstractEvent</code> subject
     *
     */
    public String getSubject() {
        // Unsynchronized read, while setSubject is synchronized, so this read takes no lock and
        // may not see the latest write from another thread.
        return mSubject;
    }

    /**
     * <p>Set the subject for this <code>AbstractEvent</code>.</p>
     *
     * @param subject the subject to set for this <code>AbstractEvent</code>
     *
     */
    public synchronized void setSubject(String subject) {
        // Only subject, subject time, source time and source sequence number use synchronized
        // accessors; the other properties take no lock.
        mSubject = subject;
    }

    /**
     * <p>Retrieve the name of the originating source for this
     * <code>AbstractEvent</code>.</p>
     *
     * @return name of the originating source for this <code>AbstractEvent</code>
     *
     */
    public String getSource() {
        return mSource;
    }

    /**
     * <p>Set name of the originating source for this
     * <code>AbstractEvent</code>.</p>
     *
     * @param source the name of the originating source for this
     * <code>AbstractEvent</code>
     *
     */
    public void setSource(String source) {
        mSource = source;
    }

    /**
     * <p>Retrieve the time (ms) of the first occurrence of this
     * <code>AbstractEvent</code>.</p>
     *
     * @return the time of the first occurrence of this <code>AbstractEvent</code>
     *
     */
    public synchronized long getSubjectTime() {
        // Synchronized because a long field is not guaranteed an atomic read or write without it.
        return mSubjectTime;
    }


    /**
     * <p>Set the time (ms) of the first occurrence of this
     * <code>AbstractEvent</code>.</p>
     *
     * @param subjectTime the time of the first occurrence of this
     * <code>AbstractEvent</code>
     *
     */
    public synchronized void setSubjectTime(long subjectTime) {
        mSubjectTime = subjectTime;
    }


    /**
     * <p>Retrieve the time (ms) that this <code>AbstractEvent</code> was sent.</p>
     *
     * @return the time that this <code>AbstractEvent</code> was sent
     *
     */
    public synchronized long getSourceTime() {
        return mSourceTime;
    }


    /**
     * <p>Set the time (ms) that this <code>AbstractEvent</code> was sent.</p>
     *
     * @param sourceTime the time that this <code>AbstractEvent</code> was sent
     *
     */
    public synchronized void setSourceTime(long sourceTime) {
        mSourceTime = sourceTime;
    }

    /**
     * <p>Retrieve a (generally) monotonically increasing, positive, non-zero
     * sequence number assigned by the originating source of this
     * event.</p>
     *
     * @return a monotonically increasing, positive, non-zero sequence number
     * assigned by the originating source of this event
     *
     */
    public synchronized long getSourceSequenceNumber() {
        // The setter does not check the documented positive, non-zero rule; any long, including
        // zero or a negative value, is stored as given.
        return mSourceSequenceNumber;
    }


    /**
     * <p>Set the value of a (generally) monotonically increasing,
     * positive, non-zero sequence number assigned by the originating source of
     * this event.</p>
     *
     * @param sourceSeqNum the monotonically increasing, positive, non-zero
     * sequence number assigned by the originating source of this
     * event
     *
     */
    public synchronized void setSourceSequenceNumber(long sourceSeqNum) {
        mSourceSequenceNumber = sourceSeqNum;
    }

    /**
     * <p>Retrieve a String indicating the transport mechanism-specific
     * sequence number for this <code>AbstractEvent</code>.</p>
     *
     * @return the transport mechanism-specific sequence number for this
     * <code>AbstractEvent</code>
     *
     */
    public String getPostSequenceNumber() {
        // Unlike the other base properties, this one is read back from a message but never written
        // into one by the factory.
        return mPostSequenceNumber;
    }


    /**
     * <p>Set the sequence number established as-needed by the manager post
     * mechanism for this event.</p>
     *
     * @param postSequenceNumber the transport mechanism-specific
     * sequence number for this event
     */
    public void setPostSequenceNumber(String postSequenceNumber) {
        mPostSequenceNumber = postSequenceNumber;
    }


    /**
     * <p>Retrieve an String indicating the functional topic for this
     * <code>AbstractEvent</code>.</p>
     *
     * @return a String indicating the functional topic for this
     * <code>AbstractEvent</code>
     *
     */
    public String getTopic() {
        return mTopic;
    }


    /**
     * <p>Set a String indicating the functional topic for this
     * <code>AbstractEvent</code>.</p>
     *
     * @param topic the functional topic for this <code>AbstractEvent</code>
     *
     */
    public void setTopic(String topic) {
        mTopic = topic;
    }

    /**
     * <p>Retrieve an int indicating the severity of this <code>AbstractEvent</code>.</p>
     *
     * @return an integer indicating the severity of this <code>AbstractEvent</code>
     *
     */
    public int getSeverity() {
        return mSeverity;
    }


    /**
     * <p>Set an int indicating the severity of this
     * <code>AbstractEvent</code>.</p>
     *
     * @param severity the severity indicator of this <code>AbstractEvent</code>
     *
     */
    public void setSeverity(int severity) {
        mSeverity = severity;
    }

    /**
     * <p>Retrieve a String indicating type of this <code>Event</code>.</p>
     *
     * @return a String indicating type of this <code>Event</code>
     *
     */
    public String getType() {
        return mType;
    }


    /**
     * <p>Set a String indicating type of this <code>Event</code>.</p>
     *
     * @param type the type of this <code>Event</code>
     *
     */
    public void setType(String type) {
        mType = type;
    }


    /**
     * <p>Retrieve a String indicating agent type associated with this <code>Event</code>.</p>
     *
     * @return a String indicating agent type associated with this <code>Event</code>
     *
     */
    public String getAgentType() {
        return mAgentType;
    }


    /**
     * <p>Set a String indicating agent type associated with this <code>Event</code>.</p>
     *
     * @param agentType the agent type of this <code>Event</code>
     *
     */
    public void setAgentType(String agentType) {
        mAgentType = agentType;
    }


    /**
     * <p>Retrieve a String indicating agent url associated with this <code>Event</code>.</p>
     *
     * @return a String indicating agent url associated with this <code>Event</code>
     *
     */
    public String getAgentUrl() {
        return mAgentUrl;
    }

    /**
     * <p>Set a String indicating agent url associated with this <code>Event</code>.</p>
     *
     * @param agentUrl the agent url of this <code>Event</code>
     *
     */
    public void setAgentUrl(String agentUrl) {
        mAgentUrl = agentUrl;
    }

    /**
     * <p>Deprecated: an event's description is given by getTerse and
     * getVerbose; a description code is no longer kept.</p>
     */
    public void setDescriptionCode(String code) {
    }

    /**
     * <p>Deprecated: no description code is kept, so there is none (null).</p>
     */
    public String getDescriptionCode() {
        return null;
    }

    /**
     * <p>Deprecated: an event's description is given by getTerse and
     * getVerbose; description arguments are no longer kept.</p>
     */
    public void setDescriptionInfo(Object[] desc) {
    }

    /**
     * <p>The payload of this event, its type, the ids of the events it is
     * correlated with, and its own id.</p>
     */
    public Object getPayload() {
        return mPayload;
    }

    public void setPayload(Object payload) {
        mPayload = payload;
    }

    public String getPayloadType() {
        return mPayloadType;
    }

    public void setPayloadType(String payloadType) {
        mPayloadType = payloadType;
    }

    public String[] getCorrelatedEvents() {
        return mCorrelatedEvents;
    }

    public void setCorrelatedEvents(String[] correlatedEvents) {
        mCorrelatedEvents = correlatedEvents;
    }

    public String getEventID() {
        return mEventID;
    }

    public void setEventID(String eventID) {
        mEventID = eventID;
    }


    // Equal when it is the same event, or when source and source sequence number
    // match; otherwise a null source or a non-event argument yields false
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        try {
            AbstractEvent event = (AbstractEvent)anObject;
            // A null mSource throws NullPointerException here, which the catch turns into false,
            // so two distinct events with null sources are never equal.
            return mSource.equals(event.mSource) &&
                    mSourceSequenceNumber == event.mSourceSequenceNumber;
        } catch (Exception e) {
            // Also covers a null or non-event argument, whose cast or field access fails and
            // yields false.
            return false;
        }
    }

    public int hashCode() {
        return (mSource == null ? 0 : mSource.hashCode())
                ^ (int)(mSourceSequenceNumber ^ (mSourceSequenceNumber >>> 32));
    }


    /**
     * Instance fields are never set by the constructor; strings start null and numbers start at
     * zero until a setter runs.
     */
    private String mSubject,
            mSource;
    private long mSubjectTime,
            mSourceTime,
            mSourceSequenceNumber;
    private String mPostSequenceNumber;
    private String mTopic;
    private int mSeverity;
    private String mType,
            mAgentType,
            mAgentUrl;
    private Object mPayload;
    private String mPayloadType,
            mEventID;
    private String[] mCorrelatedEvents;

}
