package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;

import java.util.Vector;

/**
 * Class to hold all the counters related to Performance. 
 * 
 */
public class PerfCounterData {
	
	// List containing all the error codes recorded for this object
    protected Vector errorCodes;
	
    // Used to return a zero length error code array when 
    // no error codes have been recorded for this object
    private static final ErrorCode [] NO_ERRORS = new PerfErrorCode[0];
    
    /**
     * Default constructor. 
     */
    public PerfCounterData() {
        // no op constructor
    }
	
    /**
     * <p>Marks the given error code instance on this performance counter
     * instance. This may be called any number of times with any
     * error code values</p>
    * <p>
    * An error code equal to one already recorded is ignored.</p>
    * 
    * @param errorCode ErrorCode  error code instance to be recorded.
    */
    protected void addErrorCode(final ErrorCode errorCode) {
        // The list is created lazily, so an object that never had an error holds no list.
        // Duplicates are found with equals and silently dropped.
        if (errorCodes == null) {
            // First error
            errorCodes = new Vector();
        } else if (errorCodes.contains(errorCode)) {
            return;
        }

        errorCodes.add(errorCode);
    }

    /** <p>
     * Mark the list of error codes against the performance counter instance.
     * This may be called any number of times with any vaild error code
     * values.
     * </p>
     * <p>
     * Error codes equal to ones already recorded are ignored.
     * </p>
     *
     * @param errorCodes ErrorCode[]  error code instances to be recorded
     **/
    protected void addErrorCodes(final ErrorCode[] errorCodes) {
        // A null array throws NullPointerException. Each element goes through addErrorCode, so
        // duplicates inside the array are also dropped.
        for (int i = 0; i < errorCodes.length; i++) {
            addErrorCode(errorCodes[i]);
        }
    }
    
    /**
     * <p>
     * Retrieves an array containing a list of all error codes. Values in
     *  the array will be in order of mark.
     * </p>
     *
     * @return ErrorCode[]  array of error codes that have been marked
     *         against this instance.
     **/
    public ErrorCode[] getErrorCodes() {
        if (errorCodes == null) {
            // One shared zero-length array serves every instance that has no errors. Being empty,
            // callers cannot change it.
            return NO_ERRORS;
        } else {
            // The array is sized to the list, so toArray fills it in place and keeps insertion
            // order.
            return (ErrorCode[]) errorCodes.toArray(
                    new ErrorCode[errorCodes.size()]);
        }
    }
}
