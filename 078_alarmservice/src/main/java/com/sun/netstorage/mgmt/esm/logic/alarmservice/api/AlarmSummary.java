package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * An alarm summary
 */
public final class AlarmSummary implements Serializable {

    /**
     * sccs id
     */
    private static final String sccs_id = "@(#)AlarmSummary.java 1.16   03/08/20 SMI";

    /**
     * alarm severity
     */
    private int severity;

    /**
     * alarm severity subkey
     */
    private String severityStr;

    /**
     * alarm state
     */
    private int state;

    /**
     * alarm state subkey
     */
    private String stateStr;

    /**
     * alarm timestamp
     */
    private long sourceTime;
    
    /**
     * alarm element name
     */
    private String elementName;

    /**
     * alarm element vendor
     */
    private String elementVendor;

    /**
     * alarm element flavor
     */
    private String elementFlavor;
    
    /**
     * alarm element model
     */
    private String elementModel;

    /**
     * alarm subject
     */
    private String subject;
    
    /**
     * alarmID
     */
    private String alarmId;
    
    /**
     * Alarm type; it is not validated and may be null.
     */
    private String alarmType;

    /**
     * alarm parent id
     */
    private String parentID;

    /**
     * alarm parent id description
     */
    private String parentDisplayName;
    
    /**
     * description
     */
    private String description;
    
    /**
     * Sentinel state value that setState maps to 0.
     */
    private static final int fake_state = -1;

    /**
     * default constructor
     */
    public AlarmSummary() {
    }

    /**
     * constructor with all fields
     * @param alarmId alarmId
     * @param alarmType alarmType
     * @param elementName element name
     * @param elementModel element model
     * @param elementVendor element vendor
     * @param elementFlavor element flavor
     * @param severity alarm severity
     * @param sourceTime alarm timestamp
     * @param state alarm state
     * @param parentID parent id
     * @param subject subject id
     * @param stateStr state subkey
     * @param severityStr severity subkey
     * @param parentDisplayName parent display name
     * @throws IllegalArgumentException if alarm id == null or alarmId != int
     */
    public AlarmSummary(String alarmId,
                        String alarmType,
                        String elementName,
                        String elementModel,
                        String elementVendor,
                        String elementFlavor,
                        int severity,
                        long sourceTime,
                        int state,
                        String subject,
                        String stateStr,
                        String severityStr,
                        String parentID,
                        String parentDisplayName) throws IllegalArgumentException {
        // Delegates with a null description, so the same alarmId validation applies to both
        // constructors.
        this(alarmId,
                alarmType,
                elementName,
                elementModel,
                elementVendor,
                elementFlavor,
                severity,
                sourceTime,
                state,
                subject,
                stateStr,
                severityStr,
                parentID,
                parentDisplayName,
                null);
    }

    /**
     * constructor with all fields
     * @param alarmId alarmId
     * @param alarmType alarmType
     * @param elementName element name
     * @param elementModel element model
     * @param elementVendor element vendor
     * @param elementFlavor element flavor
     * @param severity alarm severity
     * @param sourceTime alarm timestamp
     * @param state alarm state
     * @param parentID parent id
     * @param subject subject id
     * @param stateStr state subkey
     * @param severityStr severity subkey
     * @param parentDisplayName parent display name
     * @param description description
     * @throws IllegalArgumentException if alarm id == null or alarmId != int
     */
    public AlarmSummary(String alarmId,
                        String alarmType,
                        String elementName,
                        String elementModel,
                        String elementVendor,
                        String elementFlavor,
                        int severity,
                        long sourceTime,
                        int state,
                        String subject,
                        String stateStr,
                        String severityStr,
                        String parentID,
                        String parentDisplayName,
                        String description) throws IllegalArgumentException {

        // The id must be present and parse as a Java int, e.g. "42" or "-7"; "abc", "" or
        // "4294967296" are rejected. Only the check is kept, and the original string is stored as
        // given.
        if (alarmId == null) {
            throw new IllegalArgumentException("param alarmId == null");
        } else {
            try {
                // The parsed value is discarded; this call only validates the format, so leading
                // or trailing spaces make it fail.
                Integer.parseInt(alarmId);
            } catch (NumberFormatException nfe) {
                throw new IllegalArgumentException("alarmId != int");
            }
        }

        // All other fields are stored without checks and may be null; only alarmId is guaranteed
        // non-null after construction.
        this.alarmId = alarmId;
        this.alarmType = alarmType;
        this.elementName = elementName;
        this.elementModel = elementModel;
        this.elementVendor = elementVendor;
        this.elementFlavor = elementFlavor;
        this.severity = severity;
        this.sourceTime = sourceTime;
        this.state = state;
        this.subject = subject;
        this.stateStr = stateStr;
        this.severityStr = severityStr;
        this.parentID = parentID;
        this.parentDisplayName = parentDisplayName;
        this.description = description;
    }

    /**
     * Returns the alarm description
     * @return description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the severity
     * @return severity
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Returns the severity subkey
     * @return severity subkey
     */
    public String getSeverityStr() {
        return severityStr;
    }

    /**
     * Returns the alarm state
     * @return state
     */
    public int getState() {
        return state;
    }

    /**
     * Sets the alarm state, mapping the sentinel -1 to 0.
     */
    public void setState(int state) {
        // A state of -1 is never stored; it is replaced by 0, while every other value, including
        // other negatives, is kept as is. The constructor does not apply this mapping, so -1
        // passed there is stored unchanged.
        if (state == fake_state) {
            this.state = 0;
        } else {
            this.state = state;
        }
    }

    /**
     * Returns the alarm state subkey
     * @return subkey
     */
    public String getStateStr() {
        return stateStr;
    }

    /**
     * Replaces the state subkey; null is accepted and not checked.
     */
    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    /**
     * Returns the source time
     * @return source timestamp
     */
    public long getSourceTime() {
        return sourceTime;
    }

    /**
     * Returns the element name
     * @return element name
     */
    public String getElementName() {
        return this.elementName;
    }

    /**
     * Returns the parent id
     * @return parent id
     */
    public Identity getParentID() {
        // A null parent id yields null rather than an Identity, so callers must check before use.
        if (parentID != null) {
            // Both parent and element identities use AlarmDetails.SUBJECT_TYPE as their type.
            return new Identity(parentID, AlarmDetails.SUBJECT_TYPE);
        } else {
            return null;
        }
    }

    /**
     * Returns the parent display name
     * @return parent display name
     */
    public String getParentDisplayName() {
        return parentDisplayName;
    }

    /**
     * Returns the subject id
     * @return subject id
     */
    public String getSubject() {
        return this.subject;
    }

    /**
     * Returns the element id
     * @return element id
     */
    public Identity getElementID() {
        // Unlike getParentID, this always builds a new Identity, even when subject is null.
        return new Identity(subject, AlarmDetails.SUBJECT_TYPE);
    }

    /**
     * Returns the alarmId
     * @return alarmId
     */
    public String getAlarmId() {
        return alarmId;
    }

    /**
     * Returns the alarm type
     * @return alarm type
     */
    public String getAlarmType() {
        return alarmType;
    }

    /**
     * Returns the element vendor
     * @return element vendor
     */
    public String getElementVendor() {
        return this.elementVendor;
    }

    /**
     * Returns the element flavor
     * @return element flavor
     */
    public String getElementFlavor() {
        return this.elementFlavor;
    }

    /**
     * Returns the element model
     * @return element model
     */
    public String getElementModel() {
        return this.elementModel;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // The output leaves out severityStr, stateStr and description, so two summaries differing
        // only in those print the same.
        StringBuffer sb = new StringBuffer();

        sb.append("AlarmSummary{");
        sb.append("alarmId=").append(this.alarmId);
        sb.append(", alarmType=").append(this.alarmType);
        sb.append(", elementName=").append(this.elementName);
        sb.append(", elementModel=").append(this.elementModel);
        sb.append(", elementVendor=").append(this.elementVendor);
        sb.append(", elementFlavor=").append(this.elementFlavor);
        sb.append(", parentID=").append(this.parentID);
        sb.append(", parentDisplayName=").append(this.parentDisplayName);
        sb.append(", severity=").append(this.severity);
        sb.append(", sourceTime=").append(this.sourceTime);
        sb.append(", state=").append(this.state);
        sb.append(", subject=").append(this.subject);
	sb.append("}");

        return sb.toString();
    }

}
