package com.sun.netstorage.mgmt.esm.logic.notification.api;

import com.sun.netstorage.mgmt.service.util.Localization;

/**
 * Exception describing an invalid contract specification or a failed
 * contract operation, identified by an error number.
 */
public final class ContractSpecificationException extends Exception {

    /**
     * The cause of the ContractSpecificationException.
     */
    private final int cause;

    /** 
     * The localized message for the cause.
     */
    private final String msg;

    private final String resource =
                       "com.sun.netstorage.mgmt.esm.logic.notification.api.Localization";

    /**
     * The following is a list of all the error codes and messages.
     */
    public static final int INVALID_ID    			             = 100;
    /**
     * The hundreds digit groups the codes: 1xx concern contract identity, 2xx invalid
     * specifications, and 3xx storage failures.
     */
    public static final int NOT_NEW_CONTRACT			     = 101;
    public static final int NON_EXISTENT_CONTRACT		     = 102;
    public static final int DUPLICATE_CONTRACT			     = 103;
    public static final int CANT_CHANGE_ID			     = 104;

    public static final int INVALID_CONTRACT_SPECIFICATION	     = 200;
    public static final int INVALID_SELECTOR_SPECIFICATION	     = 201;
    public static final int INVALID_NOTIFIER_SPECIFICATION	     = 202;
    public static final int INVALID_NOTIFIER_TYPE		     = 203;
    public static final int INVALID_SELECTOR_TYPE		     = 204;
    public static final int CANT_MODIFY_SELECTOR_SPECIFICATION       = 205;

    public static final int PERSISTENCE_FAILED         		     = 300;
    public static final int DELETE_FAILED     		             = 301;

    static final long serialVersionUID = -934874753182389830L;

    /**
     * The general constructor for this exception.
     *
     *
     * @param cause error number
     *
     * @throws IllegalArgumentException if an illegal error number is passed
     *
     */
    public ContractSpecificationException(int cause) throws IllegalArgumentException {

        // Every code that is not listed below makes the constructor throw, so a new code needs
        // both a constant and a case.
        this.cause = cause;

	switch (cause) {

	case INVALID_ID :

            // Each message receives its own numeric code as the single format argument.
            msg=Localization.getString(resource, "Invalid_Contract_Id",
						new Object[] {String.valueOf(INVALID_ID)});
            break;

            case NOT_NEW_CONTRACT :

            msg=Localization.getString(resource, "Not_New_Contract",
						new Object[] {String.valueOf(NOT_NEW_CONTRACT)});
            break;

            case NON_EXISTENT_CONTRACT :

            msg=Localization.getString(resource, "Non_Existent_Contract",
						new Object[] {String.valueOf(NON_EXISTENT_CONTRACT)});
            break;

            case DUPLICATE_CONTRACT :

            msg=Localization.getString(resource, "Duplicate_Contract",
						new Object[] {String.valueOf(DUPLICATE_CONTRACT)});
            break;

            case CANT_CHANGE_ID :

            msg=Localization.getString(resource, "Cant_Change_Id",
						new Object[] {String.valueOf(CANT_CHANGE_ID)});
            break;

            case INVALID_CONTRACT_SPECIFICATION :

            msg=Localization.getString(resource, "Invalid_Contract_Specification",
						new Object[] {String.valueOf(INVALID_CONTRACT_SPECIFICATION)});
            break;

	    case INVALID_SELECTOR_SPECIFICATION :

            msg=Localization.getString(resource, "Invalid_Selector_Specification",
						new Object[] {String.valueOf(INVALID_SELECTOR_SPECIFICATION)});
            break;

	    case INVALID_NOTIFIER_SPECIFICATION :

            msg=Localization.getString(resource, "Invalid_Notifier_Specification",
						new Object[] {String.valueOf(INVALID_NOTIFIER_SPECIFICATION)});
            break;

    	    case INVALID_NOTIFIER_TYPE :

            msg=Localization.getString(resource, "Invalid_Notifier_Type",
						new Object[] {String.valueOf(INVALID_NOTIFIER_TYPE)});
            break;

    	    case INVALID_SELECTOR_TYPE :

            msg=Localization.getString(resource, "Invalid_Selector_Type",
						new Object[] {String.valueOf(INVALID_SELECTOR_TYPE)});
            break;

    	    case CANT_MODIFY_SELECTOR_SPECIFICATION :

            msg=Localization.getString(resource, "Cant_Modify_Selector_Specification",
						new Object[] {String.valueOf(CANT_MODIFY_SELECTOR_SPECIFICATION)});
            break;

    	    case PERSISTENCE_FAILED :

            msg=Localization.getString(resource, "Persistence_Failed",
						new Object[] {String.valueOf(PERSISTENCE_FAILED)});
            break;

    	    case DELETE_FAILED :

            msg=Localization.getString(resource, "Delete_Failed",
						new Object[] {String.valueOf(DELETE_FAILED)});
            break;

	    default:	/* we don't have a valid cause for this */
		throw new IllegalArgumentException("invalid cause");
	}
    }

    /**
     * Return the String representation of this exception, which is
     * its message.
     *
     * @return a String representation of this exception
     *
     * @see #getMessage
     */
    public String toString() {
        return getMessage();
    }

    /**
     * Get the error number.
     *
     * @return the error number.
     *
     */
    public int getErrorNo() {
	return cause;
    }

    /**
     * Get the exception message.
     *
     * @return the message.
     *
     */
    public String getMessage() {
	return msg;
    }
}
