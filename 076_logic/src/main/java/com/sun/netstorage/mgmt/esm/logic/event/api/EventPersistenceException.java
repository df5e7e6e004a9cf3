package com.sun.netstorage.mgmt.esm.logic.event.api;

import java.io.Serializable;

/**
 * This is a base class for all event persistence exceptions.
 *
 *
 */
public class EventPersistenceException extends Exception
    implements Serializable {

    /**
     * Kept in a separate field instead of passed to the Exception superclass, so getMessage() does
     * not return this reason.
     */
    private String reason;
    /**
     * Kept apart from the Throwable cause chain, so getCause() stays null and stack traces do not
     * show this exception.
     */
    private Exception nested;

    /**
     * Constructor for event persistence exception based on reason
     *
     * @param reason in string form.
     */
    public EventPersistenceException(String reason) {

        // The nested exception is null here, so getNestedException() returns null for reason-only
        // exceptions.
        this(reason, null);
    }

    /**
     * Constructor for EventPersistenceException based on a wrapped exception.
     *
     * @param ne a throwable root cause.
     */
    public EventPersistenceException(Exception ne) {

        // The reason is null here, so callers that show getReason() must handle a null reason.
        this(null, ne);
    }

    /**
     * Constructor for EventPersistenceException based on reason
     * and a wrapped exception.
     *
     * @param reason in string form.
     * @param ne a throwable root cause.
     */
    public EventPersistenceException(String reason, Exception ne) {

        setReason(reason);
        setNestedException(ne);

    }

    /**
     * Getter for field reason.
     *
     * @return String object - description for the exception
     */
    public String getReason() {

        return reason;

    }

    /**
     * Setter for field reason.
     *
     * @param r String object describing the reason for the exception.
     */
    public void setReason(String r) {

        this.reason = r;

    }

    /**
     * Getter for field nestedException
     *
     * @return Exception specified as root cause.
     */
    public Exception getNestedException() {

        return nested;

    }

    /**
     * Setter for field nestedException.
     *
     * @param nested Exception object acting as the root cause.
     */
    public void setNestedException(Exception nested) {

        this.nested = nested;

    }

}
