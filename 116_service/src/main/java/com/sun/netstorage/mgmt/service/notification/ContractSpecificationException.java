package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.util.Localization;

/**
  * Describes failure scenarios for contract specifications and notification
  * methods
  */
public final class ContractSpecificationException extends Exception {

    private final int cause;
    private final String msg;

    /**
     * Produces localized message strings matching the exception cause.
     *
     * @param cause reason for exception
     * @exception IllegalArgumentException if an invalid cause code is specified
     */
    public ContractSpecificationException(int cause)
        throws IllegalArgumentException
    {
        // The cause code is also passed as the message argument, so each localized text can show
        // the numeric code.
        this.cause = cause;

        // Every code listed below must have a case here; any other value is rejected, so a new
        // reason code needs both a constant and a case with its resource key.
        switch(cause)
        {
            case INVALID_ID:
                msg = Localization.getString(resource,
                        "Invalid_Contract_Id",
                        new Object []{String.valueOf(cause)});
                break;
            case NOT_NEW_CONTRACT:
                msg = Localization.getString(resource,
                        "Not_New_Contract",
                        new Object []{String.valueOf(cause)});
                break;
            case NON_EXISTENT_CONTRACT:
                msg = Localization.getString(resource,
                        "Non_Existent_Contract",
                        new Object []{String.valueOf(cause)});
                break;
            case DUPLICATE_CONTRACT:
                msg = Localization.getString(resource,
                        "Duplicate_Contract",
                        new Object []{String.valueOf(cause)});
                break;
            case CANT_CHANGE_ID:
                msg = Localization.getString(resource,
                        "Cant_Change_Id",
                        new Object []{String.valueOf(cause)});
                break;
            case INVALID_CONTRACT_SPECIFICATION:
                msg = Localization.getString(resource,
                        "Invalid_Contract_Specification",
                        new Object []{String.valueOf(cause)});
                break;
            case INVALID_SELECTOR_SPECIFICATION:
                msg = Localization.getString(resource,
                        "Invalid_Selector_Specification",
                        new Object []{String.valueOf(cause)});
                break;
            case INVALID_NOTIFIER_SPECIFICATION:
                msg = Localization.getString(resource,
                        "Invalid_Notifier_Specification",
                        new Object []{String.valueOf(cause)});
                break;
            case INVALID_NOTIFIER_TYPE:
                msg = Localization.getString(resource,
                        "Invalid_Notifier_Type",
                        new Object []{String.valueOf(cause)});
                break;
            case INVALID_SELECTOR_TYPE:
                msg = Localization.getString(resource,
                        "Invalid_Selector_Type",
                        new Object []{String.valueOf(cause)});
                break;
            case CANT_MODIFY_SELECTOR_SPECIFICATION:
                msg = Localization.getString(resource,
                        "Cant_Modify_Selector_Specification",
                        new Object []{String.valueOf(cause)});
                break;
            case PERSISTENCE_FAILED:
                msg = Localization.getString(resource,
                        "Persistence_Failed",
                        new Object []{String.valueOf(cause)});
                break;
            case DELETE_FAILED:
                msg = Localization.getString(resource,
                        "Delete_Failed",
                        new Object []{String.valueOf(cause)});
                break;
            default:
                // Only the listed reason codes are accepted; an unknown one fails at construction
                // with an unchecked exception instead of producing an exception without a message.
                throw new IllegalArgumentException("invalid cause");
        }
     }


    /**
     * Displays exception descriptive string.
     *
     * @return exception descriptive string
     */
    public String toString()
    {
        // Returns only the localized message, without the class name that Throwable.toString would
        // normally add.
        return getMessage();
    }


    /**
     * Gets the cause numeric reason code.
     *
     * @return exception reason code
     */
    public int getCause_2() {
        // Named with a suffix so it does not clash with Throwable.getCause(), which returns a
        // Throwable rather than this numeric code.
        return this.cause;
    }


    /**
     * Gets the exception descriptive string.
     *
     * @return exception descriptive string
     */
    public String getMessage() {
        // Replaces the Throwable message; the superclass message is never set, so this field is
        // the only source of the text.
        return this.msg;
    }


    // Instance variables

    private final String resource = "com.sun.netstorage.mgmt.service.notification.Localization"  ;


    // Reason codes

     // general problems
    /** Specified contract ID is negative */
    public static final int INVALID_ID = 100;

     // problems with creating or removing and contract
    /** Contract already exists not a new contract */
    public static final int NOT_NEW_CONTRACT = 101;
    /** Contract does not exist and can't be deleted. */
    public static final int NON_EXISTENT_CONTRACT = 102;
    /** Contract exists and should not be duplicated */
    public static final int DUPLICATE_CONTRACT = 103;
    /** Contract already has a fixed id */
    public static final int CANT_CHANGE_ID = 104;

     // general problems with contract specifications
    /** General invalid contract specification */
    public static final int INVALID_CONTRACT_SPECIFICATION = 200;
    /** Invalid selector specification */
    public static final int INVALID_SELECTOR_SPECIFICATION = 201;
    /** Invalid notifier specification */
    public static final int INVALID_NOTIFIER_SPECIFICATION = 202;
    /** Invalid notifier type selection */
    public static final int INVALID_NOTIFIER_TYPE = 203;
    /** Invalid selector type selection */
    public static final int INVALID_SELECTOR_TYPE = 204;
    /** Involves an attempt to alter a Selector specification */
    public static final int CANT_MODIFY_SELECTOR_SPECIFICATION = 205;

    // problems with contract maintenance
    /** General failure to store state */
    public static final int PERSISTENCE_FAILED = 300;
    /** General failure to delete state */
    public static final int DELETE_FAILED = 301;

    static final long serialVersionUID = -934874753182389830L;
}
