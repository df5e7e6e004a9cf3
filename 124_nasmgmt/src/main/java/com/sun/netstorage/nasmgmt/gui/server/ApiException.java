/*
 * A checked exception that carries a message string and an integer error code. The code defaults
 * to -1 when only a message is given. The public constants are preset messages for callers to pass
 * in.
 */
package com.sun.netstorage.nasmgmt.gui.server;

public class ApiException extends Exception{
    // misc errors
    public static final String RPC_NOT_INIT     = "RPC Not Initialized";
    public static final String RPC_UNKNOWN      = "Unknown RPC Error";
    public static final String LOG_ERROR        = "Error retrieving log data";
    public static final String BACKUP_NOT_SUPPORTED =
                                "Backup Equipment Unavailable";
    public static final String LICENSE_STATUS_ERROR =
                                "Error retrieving feature license status.";
    public static final String EXPIRATION_STATUS_ERROR =
        "Error retrieving feature expiration status.";

    private String errorString;
    int errorcode = -1;

    /**
     * Delegates to the two-argument constructor with code -1, so the second assignment stores the
     * same text again.
     */
    ApiException(String err){
        this(err,-1);
        this.errorString = err;
    }

    /**
     * No message reaches Exception, so getMessage() stays null; read the text through getError().
     */
    ApiException(String err, int errc){
        this.errorString = err;
        this.errorcode = errc;
    }

    public String getError(){
            return (errorString);
    }

    public int getErrorCode() {
        return errorcode;
    }
}
