package com.sun.netstorage.mgmt.shared.result;

/**
 * Invalid status change result
 */
public class InvalidStatusChange extends SharedResultWithArgs {
    /**
     * Current status argument name
     */
    public static final String CURRENT_STATUS = "Current Status";
    /**
     * Invalid status argument name
     */
    public static final String INVALID_STATUS = "Invalid Status";

    /**
     * Constructor
     *
     * @param currentStatus String - The current status
     * @param invalidStatus String - The invalid status which triggered this result
     */
    public InvalidStatusChange(String currentStatus, String invalidStatus) {
        super(SharedResult.INVALID_STATUS_CHANGE); //toplevel result
        // Arguments are stored in this order, current status first. No offsets are kept, so this
        // class has no accessors for them.
        super.addArgument(ensureString(currentStatus), CURRENT_STATUS);
        super.addArgument(ensureString(invalidStatus), INVALID_STATUS);
    }

}
