/*
 * Holds one job's properties and renders them as localized text for the command line.
 * toString(Locale) loads the CLIResource bundle. When the error flag is set it returns the id
 * followed by the unknown-value text. Otherwise it returns a ListFormatter listing of the id and,
 * when show-details is set, the description, percent complete, start time and finish time.
 * appendDescription formats a description of the form key + name into a caller's buffer.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Generic job information WS object.
 */
public class JobProps implements LocaleAware {

    // scalar properties
    private String id;
    private String arrayName;
    private String description;
    private String jobStatus;
    private String statusKey;
    /**
     * Printed as a plain decimal number in the detailed listing.
     */
    private int percentComplete;
    /**
     * Printed with Date.toString; a null start or finish time throws inside toString, and the
     * catch there drops that detail line and any after it.
     */
    private java.util.Date startTime;
    private java.util.Date finishTime;
    private String notificationList;

    /**
     * When false, the listing contains only the id line.
     */
    private boolean isShowDetails;

    public String getArrayName() {
        return arrayName;
    }

    public String getDescription() {
        return description;
    }

    public java.util.Date getFinishTime() {
        return finishTime;
    }

    public String getId() {
        return id;
    }

    public String getNotificationList() {
        return notificationList;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    /**
     * @param arrayName
     */
    public void setArrayName(String arrayName) {
        this.arrayName = arrayName;
    }

    /**
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param inishTime
     */
    public void setFinishTime(java.util.Date inishTime) {
        this.finishTime = inishTime;
    }

    /**
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param notificationList
     */
    public void setNotificationList(String notificationList) {
        this.notificationList = notificationList;
    }

    /**
     * @param startTime
     */
    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    /**
     * @param percentComplete
     */
    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }

    public boolean isShowDetails() {
        return isShowDetails;
    }

    /**
     * @param isShowDetails
     */
    public void setShowDetails(boolean isShowDetails) {
        this.isShowDetails = isShowDetails;
    }

    /* error handling */
    boolean bError = false;

    public boolean getError() {
        return this.bError;
    }

    /**
     * @param bValue
     */
    public void setError(boolean bValue) {
        this.bError = bValue;
    }

    /**
     * Get the job status message
     */
    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * Get the Operation status key.
     */
    public String getStatusKey() {
        return statusKey;
    }

    /**
     * Set the operation status key
     */
    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    /*
     * Formats the description field for display. The
     * original format is <i>operationKey</i> + <i>arrayName</i>
     */
    private void appendDescription(
        StringBuffer result,
        ResourceBundle resource,
        String unknownValue) {
        // Splits the description at the first "+" into a key and a name. For example "job.create +
        // array1" gives key "job.create" and name "array1", and appends the localized text, a
        // space and "array1". Without a "+", the whole text is the key and the name is empty,
        // leaving a trailing space.
        result.append(resource.getString("job.description"));
        // if there is a description append it to the buffer
        if (getDescription() != null) {
            String text = getDescription();
            String key = text;
            String name = "";
            int i = text.indexOf("+");
            if (i >= 0) {
                key = text.substring(0, i).trim();
                name = text.substring(i + 1).trim();
            }
            String msg = resource.getString(key);
            if (msg == null) msg = key;
            result.append(msg + " " + name);
        } else {
            // A null description appends the unknown-value text after the label.
            result.append(unknownValue);
        }

    }

    public String toString() {
        return toString(Locale.getDefault());
    }

    public String toString(Locale locale) {

        StringBuffer result = new StringBuffer();

        ResourceBundle resource = ResourceBundle.getBundle(
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
            locale);

        // Looked up before the error check because the error form uses it.
        String unknownValue = resource.getString("error.array.propertyValueUnknown");

        // if there was an error return just the job id
        if (true == bError) {
            // The error form is only the id followed by the unknown-value text, with no labels or
            // details.
            return getId() + unknownValue;
        }

        // construct full representation of the object
        ListFormatter lf =
            new ListFormatter("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
                locale,
                2);

        // A missing resource key or a null date ends the listing at that line; lines already added
        // are still returned and the exception is only traced.
        try {

                lf.addLine(resource.getString("job.id"), getId());
            // if show detailes is set add the details.
            if (isShowDetails()) {
                // The description is shown as stored, without the key lookup that
                // appendDescription performs.
                lf.addLine(resource.getString("job.description"), getDescription());
                lf.addLine(resource.getString("job.percentComplete"), new Integer(getPercentComplete()).toString());
                lf.addLine(resource.getString("job.start"), getStartTime().toString());
                lf.addLine(resource.getString("job.finish"), getFinishTime().toString());
            }
        } catch (Exception e) {
            Trace.verbose(this, "toString", e);
        }
        return lf.getList();
    }

}
