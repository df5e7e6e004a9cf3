package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.io.Serializable;

/**
 * Serializable, display-ready view of a stored alarm: text is held as plain Strings rather than
 * LocalizedString, and element metadata is included.
 */
public final class AlarmDetails implements Serializable {
    private static final String sccs_id = "@(#)AlarmDetails.java 1.13   03/07/16 SMI";

    /**
     * INVALID_ALARMID is an int, while alarmId is held as a String.
     */
    public static final int INVALID_ALARMID = 0;
    /**
     * Both subject and parentID are wrapped as identities of this type when handed out as Identity
     * objects.
     */
    public static final IdentityType SUBJECT_TYPE = IdentityType.COP;
    
    /**
     * -1 is the unset value for severity, state and sourceTime in the no-arg constructor; for
     * severity and state it matches the UNKNOWN constants.
     */
    private int severity = -1;
    private String severityStr;
    private int state = -1;
    private String stateStr;
    private long sourceTime = -1;
    private String elementName;
    private String elementVendor;
    private String elementFlavor;
    private String elementModel;
    private String subject;
    private String alarmId;
    private String description;
    private String probableCause;
    private String recommendedActions[];
    private String[] devices;
    private String note;
    private String[] correlatedEvents;
    private String[] alarmEvents;
    private String alarmType;
    private String parentID;
    private String parentDisplayName;

    /**
     * Creates new Alarm
     */
    public AlarmDetails() {
    }

    /**
     * Alarm constructor
     * @param subject who to notify
     * @param severity alarm severity
     * @param state alarm state
     * @param sourceTime alarm source timestamp in milliseconds
     * @param description description of the alarm
     * @param probableCause probable cause of the alarm
     * @param recommendedActions array of recommended actions to correct the
     *                           problem
     * @param devices array of devices that might be related to the alarm
     * @param correlatedEvents array of events that might be related to the alarm
     * @throws IllegalArgumentException null or non-integer alarmId, null subject
     *                                  or null alarmType
     */
    public AlarmDetails(String alarmId,
                        String subject,
                        int severity,
                        int state,
                        long sourceTime,
                        String alarmType,
                        String[] correlatedEvents,
                        String[] devices,
                        String probableCause,
                        String[] recommendedActions,
                        String description,
                        String[] alarmEvents,
                        String elementName,
                        String elementModel,
                        String elementVendor,
                        String elementFlavor,
                        String note,
                        String stateStr,
                        String severityStr,
                        String parentID,
                        String parentDisplayName) throws IllegalArgumentException {
        if (alarmId == null) {
            throw new IllegalArgumentException("param alarmId == null");
        }
        // The parsed value is thrown away; this only checks that alarmId is a decimal int, so "12"
        // passes while "12a" or a value beyond int range fails.
        try {
            Integer.parseInt(alarmId);
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException("alarmId!=int");
        }
        if (subject == null) {
            throw new IllegalArgumentException("param subject == null");
        }
        if (alarmType == null) {
            throw new IllegalArgumentException("param alarmType == null");
        }

        // No other argument is checked, and the arrays are kept by reference, not copied.
        this.alarmEvents = alarmEvents;
        this.alarmId = alarmId;
        this.alarmType = alarmType;
        this.correlatedEvents = correlatedEvents;
        this.description = description;
        this.devices = devices;
        this.elementName = elementName;
        this.elementModel = elementModel;
        this.elementVendor = elementVendor;
        this.elementFlavor = elementFlavor; 
        this.note = note;
        this.probableCause = probableCause;
        this.recommendedActions = recommendedActions;
        this.severity = severity;
        this.sourceTime = sourceTime;
        this.state = state;
        this.subject = subject;
        this.stateStr = stateStr;
        this.severityStr = severityStr;
        this.parentID=parentID;
        this.parentDisplayName=parentDisplayName;
    }
    
    /**
     * Method getSeverity.
     * @return int value of alarm severity
     */
    public int getSeverity() {
        return severity;
    }
    
    /**
     * Method getSeverityStr.
     * @return String of alarm severity
     */
    public String getSeverityStr() {
        return severityStr;
    }
    
    /**
     * Get alarm state
     * @return alarm state
     */
    public int getState() {
        return state;
    }

    /**
     * Get alarm state string
     * @return alarm state string
     */
    public String getStateStr() {
        return stateStr;
    }

    /**
     * Set the alarm state
     * @param state int representing alarm state
     */
    public void setState(int state) {
        this.state = state;
    }
    
    /**
     * Set the alarm state string
     * @param state string representing alarm state
     */
    public void setStateStr(String state) {
        this.stateStr = state;
    }
    
    /**
     * Method getSourceTime.
     * @return long sourceTime in milliseconds representing when the alarm
     *              occurred
     */
    public long getSourceTime()  {
        return sourceTime;
    }
    
    /**
     * Method getElementName.
     * @return element name who originated this alarm, could be null
     */
    public String getElementName()  {
        return elementName;
    }
    
    
    /**
     * Method getSubject.
     * @return String
     */
    public String getSubject() {
        return subject;
    }
    
    /**
     * Get the identity of this alarm
     * @return Identity
     */
    public Identity getElementID() {
        // A new Identity is built on every call, so callers get a fresh object each time.
        return new Identity(subject, SUBJECT_TYPE);
    }
    
    
    /**
     * Method getAlarmId.
     * @return String
     */
    public String getAlarmId() {
        return alarmId;
    }
    
    /**
     * Method getDescription.
     * @return String
     */
    public String getDescription() {
        return description;
    }
    
    /**
     * Method getProbableCause.
     * @return String
     */
    public String getProbableCause() {
        return probableCause;
    }

    /**
     * Method getRecommendedActions.
     * @return String[]
     */
    public String[] getRecommendedActions() {
        return recommendedActions;
    }

    /**
     * Method getDevices.
     * @return String[]
     */
    public String[] getDevices() {
        return devices;
    }
    
    /**
     * Set the devices of the alarm
     */
    public void setDevices(String devices[]) {
        this.devices = devices;
    }


    /**
     * Get the note field of the alarm
     * @return note
     */
    public String getNote() {
        return note;
    }

    /**
     * Set the note field of the alarm
     */
    public void setNote(String note) {
        this.note = note;
    }


    /**
     * Get correlated event ID by index
     * @param idx index to event ID array
     * @return correlated event ID
     * @throws IllegalArgumentException the given idx is invalid
     */
    public String getCorrelatedEvents(int idx) throws IllegalArgumentException {
        // A negative idx passes this check and then fails in the array access with
        // ArrayIndexOutOfBoundsException instead of IllegalArgumentException.
        if (correlatedEvents == null || correlatedEvents.length == 0 || correlatedEvents.length <= idx) {
            throw new IllegalArgumentException("invalid index = " + idx);
        }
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
     * @throws IllegalArgumentException the given idx is invalid
     */
    public void setCorrelatedEvents(int idx, String eventId)
                throws IllegalArgumentException {
        // Same bounds rule as the indexed getter; it cannot be used to append past the current
        // length.
        if (correlatedEvents == null || correlatedEvents.length == 0 || correlatedEvents.length <= idx) {
            throw new IllegalArgumentException("invalid index = " + idx);
        }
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
        // A null array and an empty array are treated alike, so the first add creates a
        // one-element array.
        int existing_length = correlatedEvents == null ? 0 : correlatedEvents.length;
        if (existing_length == 0) {
            correlatedEvents = new String[] {eventId};
        } else {
            // The array is copied and grows by one per call, so appending n IDs one at a time
            // costs quadratic copying in total.
            String[] new_correlatedEvents = new String[existing_length+1];
            for (int x = 0; x < existing_length; ++x) {
                new_correlatedEvents[x] = correlatedEvents[x];
            }
            new_correlatedEvents[existing_length] = eventId;
            correlatedEvents = new_correlatedEvents;
        }
    }
    
    /**
     * Get alarm event ID by index
     * @param idx index to event ID array
     * @return alarm event ID
     * @throws IllegalArgumentException if the given idx is invalid
     */
    public String getAlarmEvents(int idx) throws IllegalArgumentException {
        // The same rule applies here: idx at or beyond the length is rejected, but a negative idx
        // reaches the array access.
        if (alarmEvents == null || alarmEvents.length == 0 || alarmEvents.length <= idx) {
            throw new IllegalArgumentException("invalid index = " + idx);
        }
        return alarmEvents[idx];
    }

    /**
     * Get alarm event ID(s) context of this alarm
     * @return alarm event ID(s)
     */
    public String[] getAlarmEvents() {
        return alarmEvents;
    }

    /**
     * Method getAlarmType.
     * @return String
     */
    public String getAlarmType() {
        return alarmType;
    }
    
    /**
     * Get vendor of the event source
     * @return vendor of event sources
     */
    public String getElementVendor() {
        return elementVendor;
    }

    /**
     * Get flavor of the event source
     * @return flavor of event source
     */
    public String getElementFlavor() {
        return elementFlavor;
    }

    /**
     * Get model of the event source
     * @return model of event source
     */
    public String getElementModel() {
        return elementModel;
    }
    
    /**
     * Method getParentID.
     * @return Identity
     */
    public Identity getParentID(){
        // A null parentID gives a null Identity rather than an exception.
        if(parentID!=null){
            return new Identity(parentID,SUBJECT_TYPE);
        }else{
            return null;
        }
    }
    
    /**
     * Method getParentDisplayName.
     * @return String
     */
    public String getParentDisplayName(){
        return parentDisplayName;
    }
    
    public String toString() {
        StringBuffer retVal = new StringBuffer();
        
        retVal.append("AlarmDetails{");
        retVal.append("alarmId="); retVal.append(alarmId);
        retVal.append(", subject="); retVal.append(subject);
        retVal.append(", severity="); retVal.append(severity);
        retVal.append(", sourceTime="); retVal.append(sourceTime);
        retVal.append(", state="); retVal.append(state);
        retVal.append(", alarmType="); retVal.append(alarmType);
        retVal.append(", elementName="); retVal.append(elementName);
        retVal.append(", elementVendor="); retVal.append(elementVendor);
        retVal.append(", elementModel="); retVal.append(elementModel);
        retVal.append(", elementFlavor="); retVal.append(elementFlavor);
        retVal.append(", parentID="); retVal.append(parentID);
        retVal.append(", parentDisplayName="); retVal.append(parentDisplayName);
        retVal.append(", description="); retVal.append(description);
        retVal.append(", probableCause="); retVal.append(probableCause);
        retVal.append(", note="); retVal.append(note);
        // Array fields are printed through their default toString, which shows a reference and not
        // the contents.
        retVal.append(", alarmEvents="); retVal.append(alarmEvents);        
        retVal.append(", correlatedEvents="); retVal.append(correlatedEvents);
        retVal.append(", devices="); retVal.append(devices);
        retVal.append(", recommendedActions="); retVal.append(recommendedActions);
        retVal.append("}");
        
        return retVal.toString();
    }
}
