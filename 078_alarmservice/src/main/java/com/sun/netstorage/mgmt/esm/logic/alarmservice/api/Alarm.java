package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

import com.sun.jade.util.locale.LocalizedString;

import java.io.Serializable;

/**
 * Serializable value object describing an alarm to be created; subject and alarmType are required
 * only by the full constructor, while the no-arg constructor leaves them null.
 */
public final class Alarm implements Serializable {
    private static final String sccs_id = "@(#)Alarm.java 1.13   03/07/11 SMI";

    /**
     * Marker for an unset source time; the no-arg constructor leaves sourceTime at this value.
     */
    public static final long INVALID_SOURCETIME = -1;

    private String subject;
    private int severity = AlarmSeverity.UNKNOWN;
    private int state = AlarmState.UNKNOWN;
    private long sourceTime = INVALID_SOURCETIME;
    private LocalizedString description;
    private LocalizedString probableCause;
    private LocalizedString recommendedActions[];
    private String[] devices;
    private String[] correlatedEvents;
    private LocalizedString alarmType;

    /**
     * Creates new Alarm
     */
    public Alarm() {
    }

    /**
     * Alarm constructor
     * @param subject who to notify
     * @param severity alarm severity
     * @param state alarm state
     * @param sourceTime alarm source timestamp
     * @param alarmType type of the alarm
     * @param description description of the alarm
     * @param probableCause probable cause of the alarm
     * @param recommendedActions array of recommended actions to correct the
     *                           problem
     * @param devices array of devices that might be related to the alarm
     * @param correlatedEvents array of events that might be related to the alarm
     * @throws IllegalArgumentException null subject or alarmType
     */
    public Alarm(String subject,
                 int severity,
                 int state,
                 long sourceTime,
                 LocalizedString alarmType,
                 String[] correlatedEvents,
                 String[] devices,
                 LocalizedString probableCause,
                 LocalizedString[] recommendedActions,
                 LocalizedString description) throws IllegalArgumentException {
        if (subject == null) {
            throw new IllegalArgumentException("subject == null");
        }
        // A LocalizedString whose toString() yields null is rejected just like a null alarmType.
        if (alarmType == null || alarmType.toString() == null) {
            throw new IllegalArgumentException("alarmType == null");
        }
        // The arrays are stored by reference, so later changes made by the caller to them are
        // visible through this alarm.
        this.alarmType = alarmType;
        this.correlatedEvents = correlatedEvents;
        this.description = description;
        this.devices = devices;
        this.probableCause = probableCause;
        this.recommendedActions = recommendedActions;
        this.severity = severity;
        this.sourceTime = sourceTime;
        this.state = state;
        this.subject = subject;
    }
    
    /**
     * Method getSeverity.
     * @return int
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Get alarm state
     * @return alarm state
     */
    public int getState() {
        return state;
    }
    
    /**
     * Method getSourceTime.
     * @return long
     */
    public long getSourceTime()  {
        return sourceTime;
    }

    /**
     * Method getSubject.
     * @return String
     */
    public String getSubject() {
        return subject;
    }
    
    /**
     * Method getDescription.
     * @return LocalizedString
     */
    public LocalizedString getDescription() {
        return description;
    }
    
    /**
     * Method getProbableCause.
     * @return LocalizedString
     */
    public LocalizedString getProbableCause() {
        return probableCause;
    }

    /**
     * Method getRecommendedActions.
     * @return LocalizedString[]
     */
    public LocalizedString[] getRecommendedActions() {
        // Returns the stored array itself, so callers can modify the alarm's contents through it.
        return recommendedActions;
    }

    /**
     * Get device(s) context of this alarm
     * @return device array
     */
    public String[] getDevices() {
        return devices;
    }

    /**
     * Get correlated event ID by index
     * @param idx index to event ID array
     * @return correlated event ID
     */
    public String getCorrelatedEvents(int idx) {
        // No bounds or null check here: a null array throws NullPointerException and a bad index
        // throws ArrayIndexOutOfBoundsException.
        return correlatedEvents[idx];
    }

    /**
     * Get correlated event ID(s) context of this alarm
     * @return correlated event ID(s)
     */
    public String[] getCorrelatedEvents() {
        return correlatedEvents;
    }

    /**
     * Set correlated event ID by index
     * @param idx index to event ID array
     * @param eventId new correlated event ID
     */
    public void setCorrelatedEvents(int idx, String eventId) {
        // Replaces an element in place; the array length never changes, so this cannot append.
        correlatedEvents[idx] = eventId;
    }

    /**
     * set correlated event ID arrays context of this alarm
     * @param eventsIds new correlated event ID array
     */
    public void setCorrelatedEvents(String[] eventsIds) {
        correlatedEvents = eventsIds;
    }

    /**
     * Add event ID to correlated events
     * @param eventId correlated event ID to add
     * @throws IllegalArgumentException null eventId
     */
    public void addCorrelatedEvent(String eventId) throws
            IllegalArgumentException {
        if (eventId == null) {
            throw new IllegalArgumentException("eventId==null");
        }
        // A null array and an empty array are handled the same way, so the first add always yields
        // a one-element array.
        int existing_length = correlatedEvents == null ? 0 : 
                correlatedEvents.length;
        if (existing_length == 0) {
            correlatedEvents = new String[] {eventId};
        } else {
            // The array is copied and grows by one on each call, for example 3 existing IDs give a
            // new array of length 4 with eventId at index 3.
            String[] new_correlatedEvents = new String[existing_length+1];
            for (int x = 0; x < existing_length; ++x) {
                new_correlatedEvents[x] = correlatedEvents[x];
            }
            new_correlatedEvents[existing_length] = eventId;
            correlatedEvents = new_correlatedEvents;
        }
    }

    public LocalizedString getAlarmType() {
        return alarmType;
    }
    
    public String toString() {
        StringBuffer retVal = new StringBuffer();
        
        retVal.append("Alarm{");
        retVal.append("subject="); retVal.append(subject);
        retVal.append(", state="); retVal.append(state);
        retVal.append(", severity="); retVal.append(severity);
        retVal.append(", sourceTime="); retVal.append(sourceTime);
        retVal.append(", alarmType="); retVal.append(alarmType);
        retVal.append(", description="); retVal.append(description);
        retVal.append(", probableCause="); retVal.append(probableCause);
        // Arrays are appended through their default toString, which prints a type and hash code
        // rather than the elements.
        retVal.append(", devices="); retVal.append(devices);
        retVal.append(", recommendedActions="); retVal.append(recommendedActions);
        retVal.append(", correlatedEvents="); retVal.append(correlatedEvents);
        retVal.append("}");

        return retVal.toString();
    }
}
