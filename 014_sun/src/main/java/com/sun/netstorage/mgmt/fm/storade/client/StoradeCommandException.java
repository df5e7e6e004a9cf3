package com.sun.netstorage.mgmt.fm.storade.client;

/**
 * a StoradeCommandException can be thrown when a storade command is invoked that
 * errors.
 */
public class StoradeCommandException extends Error {

    /**
     * Set by some constructors only; with the message-only constructor it stays null and toString
     * ends in ":null".
     */
    private String causeInfo;
    private Throwable cause;
    /**
     * Constructor for StoradeCommandException that takes an
     * error message.
     * @param msg the error message
     */
    public StoradeCommandException (String msg) {
        // This extends Error, not Exception, so it is unchecked and ordinary catch (Exception)
        // blocks do not catch it.
        super(msg);
    }
    public StoradeCommandException(StoradeCommandStatus status) {
        // The status text, such as FAILURE, becomes the message, and the reason becomes causeInfo.
        super(status.getStatus());
        this.cause = status.getCause();
        this.causeInfo = status.getReason();
    }
    public StoradeCommandException (String msg, Throwable cause) {
        super(msg, cause);
        this.cause = cause;
        // cause must not be null here, or this line throws NullPointerException.
        this.causeInfo = cause.toString();
    }
    public StoradeCommandException (String msg, String reason) {
        super(msg);
        this.causeInfo = reason;
    }
    public String toString() {
        return super.toString()+":"+causeInfo;
    }
    public static final String sccs_id = "@(#)StoradeCommandException.java 1.4     04/01/30 SMI";
}
