package com.sun.netstorage.fm.storade.service.alarm;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Represents a Storade device alarm.
 */

public class Alarm implements Serializable {
    public static final String cvs_id = "$Id: Alarm.java,v 1.3 2005/02/18 22:29:29 builder Exp $";

    protected String gridCode;

    protected int state;
    protected String ack_login;
    protected String note;
    protected int severity;
    protected String component;
    protected String description;
    protected String info;
    protected String probableCause;
    protected String recommendedAction;
    protected Date dateCreated;

    //-------------------------------------------------------------------------

    /**
     * Get gridCode.
     * @return grid code.
     */
    public String getGridCode() {
        return gridCode;
    }

    /**
     * Get state.
     * @return alarm state
     */
    public int getState() {
        return state;
    }

    /**
     * Get acknowledged_by.
     * @return acknowledged_by, null if not acknowledged.
     */
    public String getAcknowledgedBy() {
        return ack_login;
    }

    /**
     * Get note.
     * @return note
     */
    public String getNote() {
        return note;
    }

    /**
     * Get severity level.
     * @return severity one of AlarmSeverity
     */
    public int getSeverity() {
        return severity;
    }

    /**
     * Get element.
     * @return element portion of alarm location.
     */
    public String getElement() {
        return component;
    }

    /**
     * Get Description.
     * @return description of alarm
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get info.
     * @return device information
     */
    public String getInfo() {
        return info;
    }

    /**
     * Get probable cause.
     * @return probable cause
     */
    public String getProbableCause() {
        return probableCause;
    }

    /**
     * Get recommend action.
     * @return recommend action
     */
    public String getRecommenedAction() {
        return recommendedAction;
    }

    /**
     * Get date alarm was created.
     * @return creation date
     */
    public Date getDateCreated() {
        if (dateCreated==null) {
            // no date set, fall back to parsing it from the description
            try {
                SimpleDateFormat sdf
                    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The parse starts at the first character, so the description must begin with the
                // timestamp, for example "2004-06-10 14:18:43 ...". If it does not, the result is
                // null and another parse is tried on the next call.
                dateCreated = sdf.parse(description, new ParsePosition(0));
            } catch(Exception ex) {
            }
        }
        return dateCreated;
    }


}
