package com.sun.netstorage.dsp.mgmt.se6920;

import java.io.IOException;
import java.io.InputStream;

/**
 * This exception is used as a communications error, either with the PSX web
 * server or with the filesystem
 */
public class StorEdgeIOException extends IOException {

    /**
     * General I/O failure
     */
    public static final int GENERAL_FAILURE = 0;

    /**
     * File not found
     */
    public static final int FILE_NOT_FOUND = 1;

    /**
     * Device busy
     */
    public static final int BUSY = 2;

    /**
     * Invalid HTTP credentials
     */
    public static final int NOT_AUTHORIZED = 3;

    /** The type of I/O error */
    private int type;

    /** Any input stream that describes an error */
    private InputStream errorStream;

    /**
     * Construct an IOException with the specified type
     *
     * @param type The type of error (one of the statics above)
     */
    public StorEdgeIOException (int type) {

        this.type = type;
        // Null here means no error details are available; getErrorStream returns this null to
        // callers.
        errorStream = null;
    }

    /**
     * Construct an IOException with the specified type and input stream
     *
     * @param type The type of error (one of the statics above)
     * @param errorStream The input stream that contains an error description
     */
    public StorEdgeIOException (int type, InputStream errorStream) {

        this.type = type;
        // The stream is stored as given and never read or closed here; reading and closing it is
        // left to the caller.
        this.errorStream = errorStream;
    }

    /**
     * Return the type of error that this is
     *
     * @return The type of error
     */
    public int getType () {

        return type;
    }

    /**
     * Return the description of the error
     *
     * @return The description of the error
     */
    public String getMessage () {

        // The message comes only from the type code; a code outside the four constants gives
        // "Unknown IO exception".
        if ( type == GENERAL_FAILURE )
            return "General IO Failure";
        else if ( type == FILE_NOT_FOUND )
            return "File not found";
        else if ( type == BUSY )
            return "Device busy";
        else if ( type == NOT_AUTHORIZED )
            return "Invalid HTTP credentials.";
        else
            return "Unknown IO exception";
    }

    /**
     * Return the input stream that has the error details
     *
     * @return The input stream that has the error details, or <tt>null</tt>
     *         if there is no stream
     */
    public InputStream getErrorStream () {

        return errorStream;
    }

}
