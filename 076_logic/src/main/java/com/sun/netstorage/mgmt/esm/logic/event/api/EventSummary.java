package com.sun.netstorage.mgmt.esm.logic.event.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.util.Date;

/**
 * Encodes a summary view of any events in the
 * <code>EventPersistenceService</code>.  These objects serve to encode
 * information about key types of generic events, so Displays don't need
 * specific knowledge of all types of events.
 *
 *
 */
public class EventSummary implements Serializable {

    /**
     * Holds the same Date instance that was passed to the setter, so changes the caller makes
     * later show up here.
     */
    private Date eventDate;
    private Identity subjectID;
    /**
     * Backs both the displayName and subjectDisplayName properties, so setting either one replaces
     * the other.
     */
    private Identity displayName;
    private String subjectFlavor;
    private String subjectVendor;
    private String subjectModel;
    /**
     * Parent fields stay null unless a setter is called, because the constructor sets only the
     * five subject and event fields.
     */
    private Identity subjectParentDisplayName;
    private Identity subjectParentUID;
    private String subjectParentFlavor;
    private String subjectParentVendor;
    private String subjectParentModel;

    /**
     * The constructor's et argument lands here, not in eventType, so eventType stays null until
     * setEventType is called.
     */
    private String eventTopic;
    /**
     * Expected to hold one of the EventLocalizationConstants event type keys, so clients can
     * localize it.
     */
    private String eventType;
    private String eventDescription;
    private String eventID;
    /**
     * Expected to hold one of the EventLocalizationConstants severity keys, for example
     * "severity.major".
     */
    private String eventSeverity;

    /**
     * Get Method for property EventSeverity.
     *
     * @return  returns the String value of the eventSeverity property.
     */
    public String getEventSeverity() {

        return this.eventSeverity;

    }

    /**
     * Set Method for property EventSeverity.
     *
     * @param  eventSeverity  Argument for setting
     * the eventSeverity property.
     */
    public void setEventSeverity(String eventSeverity) {

        this.eventSeverity = eventSeverity;

    }

    /**
     * Get Method for property EventDate.
     *
     * @return  returns the Date value of the eventDate property.
     */
    public Date getEventDate() {

        return this.eventDate;

    }

    /**
     * Set Method for property EventDate.
     *
     * @param  eventDate  Argument for setting
     * the eventDate property.
     */
    public void setEventDate(Date eventDate) {

        this.eventDate = eventDate;

    }

    /**
     * Get Method for property SubjectID.
     *
     * @return  returns the <code>Identity</code> value of the subjectID property.
     */
    public Identity getSubjectID() {

        return this.subjectID;

    }

    /**
     * Set Method for property SubjectID.
     *
     * @param  subjectID  Argument for setting
     * the subjectID property.
     */
    public void setSubjectID(Identity subjectID) {

        this.subjectID = subjectID;

    }

    /**
     * Get Method for property EventTopic.
     *
     * @return  returns the String value of the eventTopic property.
     */
    public String getEventTopic() {

        return this.eventTopic;

    }

    /**
     * Set Method for property EventTopic.
     *
     * @param  topic  Argument for setting
     * the eventTopic property.
     */
    public void setEventTopic(String topic) {

        this.eventTopic = topic;

    }

    /**
     * Get Method for property EventType.
     *
     * @return  returns the String value of the eventType property.
     */
    public String getEventType() {

        return this.eventType;

    }

    /**
     * Set Method for property EventType.
     *
     * @param  eventType  Argument for setting
     * the eventType property.
     */
    public void setEventType(String eventType) {

        this.eventType = eventType;

    }

    /**
     * Get Method for property EventDescription.
     *
     * @return  returns the String value of the eventDescription property.
     */
    public String getEventDescription() {

        return this.eventDescription;

    }

    /**
     * Set Method for property EventDescription.
     *
     * @param  eventDescription  Argument for setting
     * the eventDescription property.
     */
    public void setEventDescription(String eventDescription) {

        this.eventDescription = eventDescription;

    }

    /**
     * Get Method for property EventID.
     *
     * @return  returns the String value of the eventID property.
     */
    public String getEventID() {

        return this.eventID;

    }

    /**
     * Set Method for property EventID.
     *
     * @param  eventID  Argument for setting
     * the eventID property.
     */
    public void setEventID(String eventID) {

        this.eventID = eventID;

    }

    /**
     * Get Method for property SubjectDisplayName; same as the displayName property.
     *
     * @return  returns the <code>Identity</code> value of the displayName property.
     */
    public Identity getSubjectDisplayName() {

        // Delegates so there is only one stored value; overriding getDisplayName also changes what
        // this returns.
        return getDisplayName();

    }

    /**
     * Set Method for property SubjectDisplayName; sets the displayName property.
     *
     * @param  uid  Argument for setting the displayName property.
     */
    public void setSubjectDisplayName(Identity uid) {

        // Writes the same field as setDisplayName, so the last of the two calls wins.
        setDisplayName(uid);

    }

    /**
     * Get Method for property SubjectParentDisplayName.
     *
     * @return  returns the <code>Identity</code> value of the subjectParentDisplayName property.
     */
    public Identity getSubjectParentDisplayName() {

        return this.subjectParentDisplayName;

    }

    /**
     * Set Method for property SubjectParentDisplayName.
     *
     * @param  subjectParentDisplayName  Argument for setting
     * the subjectParentDisplayName property.
     */
    public void setSubjectParentDisplayName(Identity subjectParentDisplayName) {

        this.subjectParentDisplayName = subjectParentDisplayName;

    }

    /**
     * Get Method for property DisplayName.
     *
     * @return  returns the <code>Identity</code> value of the displayName property.
     */
    public Identity getDisplayName() {

        return this.displayName;

    }

    /**
     * Set Method for property DisplayName.
     *
     * @param  displayName  Argument for setting
     * the displayName property.
     */
    public void setDisplayName(Identity displayName) {

        this.displayName = displayName;

    }

    /**
     * Get Method for property SubjectFlavor.
     *
     * @return  returns the String value of the subjectFlavor property.
     */
    public String getSubjectFlavor() {

        return this.subjectFlavor;

    }

    /**
     * Set Method for property SubjectFlavor.
     *
     * @param  flavor  Argument for setting
     * the subjectFlavor property.
     */
    public void setSubjectFlavor(String flavor) {

        this.subjectFlavor = flavor;

    }

    /**
     * Get Method for property SubjectVendor.
     *
     * @return  returns the String value of the subjectVendor property.
     */
    public String getSubjectVendor() {

        return this.subjectVendor;

    }

    /**
     * Set Method for property SubjectVendor.
     *
     * @param  vendor  Argument for setting
     * the subjectVendor property.
     */
    public void setSubjectVendor(String vendor) {

        this.subjectVendor = vendor;

    }

    /**
     * Get Method for property SubjectModel.
     *
     * @return  returns the String value of the subjectModel property.
     */
    public String getSubjectModel() {

        return this.subjectModel;

    }

    /**
     * Set Method for property SubjectModel.
     *
     * @param  model  Argument for setting
     * the subjectModel property.
     */
    public void setSubjectModel(String model) {

        this.subjectModel = model;

    }

    /**
     * Get Method for property SubjectParentFlavor.
     *
     * @return  returns the String value of the subjectParentFlavor property.
     */
    public String getSubjectParentFlavor() {

        return this.subjectParentFlavor;

    }

    /**
     * Set Method for property SubjectParentFlavor.
     *
     * @param  flavor  Argument for setting
     * the subjectParentFlavor property.
     */
    public void setSubjectParentFlavor(String flavor) {

        this.subjectParentFlavor = flavor;

    }

    /**
     * Get Method for property SubjectParentVendor.
     *
     * @return  returns the String value of the subjectParentVendor property.
     */
    public String getSubjectParentVendor() {

        return this.subjectParentVendor;

    }

    /**
     * Set Method for property SubjectParentVendor.
     *
     * @param  vendor  Argument for setting
     * the subjectParentVendor property.
     */
    public void setSubjectParentVendor(String vendor) {

        this.subjectParentVendor = vendor;

    }

    /**
     * Get Method for property SubjectParentModel.
     *
     * @return  returns the String value of the subjectParentModel property.
     */
    public String getSubjectParentModel() {

        return this.subjectParentModel;

    }

    /**
     * Set Method for property SubjectParentModel.
     *
     * @param  model  Argument for setting
     * the subjectParentModel property.
     */
    public void setSubjectParentModel(String model) {

        this.subjectParentModel = model;

    }

    /**
     * Get Method for property SubjectParentUID.
     *
     * @return  returns the <code>Identity</code> value of the subjectParentUID
     * property.
     */
    public Identity getSubjectParentUID() {

        return this.subjectParentUID;

    }

    /**
     * Set Method for property SubjectParentUID.
     *
     * @param  subjectParentUID  Argument for setting
     * the subjectParentUID property.
     */
    public void setSubjectParentUID(Identity subjectParentUID) {

        this.subjectParentUID = subjectParentUID;

    }

    /**
     * Overridden method for generating
     * a string representation of all properties
     * of the summary for presentation or debugging purposes.
     *
     * @return  returns the String object that encodes all the instance data.
     */
    public String toString() {

        // Every field is printed even when null, and null values show up as "null". The
        // description appears twice, once after eventType and again as the last line.
        return "EventSummary:" + "\n" + "eventID=" + getEventID() + "\n" +
        "eventDate=" + getEventDate() + "\n" +
        "eventType=" + getEventType() + "\n" +
        "eventDescription=" + getEventDescription() + "\n" +
        "eventTopic=" + getEventTopic() + "\n" +
        "subjectID=" + getSubjectID() + "\n" +
        "subjectFlavor=" + getSubjectFlavor() + "\n" +
        "subjectVendor=" + getSubjectVendor() + "\n" +
        "subjectModel=" + getSubjectModel() + "\n" +
        "displayName=" + getDisplayName() + "\n" +
        "subjectParentFlavor=" + getSubjectParentFlavor() + "\n" +
        "subjectParentVendor=" + getSubjectParentVendor() + "\n" +
        "subjectParentModel=" + getSubjectParentModel() + "\n" +
        "subjectParentDisplayName=" + getSubjectParentDisplayName() + "\n" +
        "subjectParentUID=" + getSubjectParentUID() + "\n" +
        "description=" + getEventDescription();

    }

    /**
     * Constructor for generating a summary.
     *
     * @param  id - String for encoding the eventID.
     * @param  d - Date for encoding the date of an event
     * @param  et - String for encoding the event topic.
     * @param  desc - String for holding an abbreviated description for an event.
     * @param  u - <code>Identity</code> for encoding the subject of the event.
     */
    public EventSummary(String id, Date d, String et, String desc, Identity u) {

        // Setters are called here instead of assigning the fields directly, so a subclass that
        // overrides a setter also sees the constructor's values.
        setEventID(id);
        setEventDate(d);
        setEventTopic(et);
        setEventDescription(desc);
        // Only these five fields are set, so severity, type, display name and all subject detail
        // fields start out null.
        setSubjectID(u);

    }

}
