package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.util.Localization;

/**
 *
 * Thrown on invalid ContractService operations
 */
public final class ContractSpecificationException extends Exception {

    /**
     * One of the reason constants below; the constructor rejects any other value.
     */
    private final int cause;
    private final String msg;
    /**
     * Resource bundle name used to look up every localized message.
     */
    private final String resource = "com.sun.netstorage.mgmt.service."
                                  + "notification.Localization";
    /**
     * A Contract Specification cannot have a negative ID
     */
    public static final int INVALID_ID = 100;
    /**
     * Cannot perform action X because the Contract is not  new
     */
    public static final int NOT_NEW_CONTRACT = 101;
    /**
     * Non existent contract - ID not present in repository
     */
    public static final int NON_EXISTENT_CONTRACT = 102;
    /**
     * Duplicate contract Cannot create a manifested contract with an existing
     * ID
     */
    public static final int DUPLICATE_CONTRACT = 103;
    /**
     * This Contract Spec has already been created - cannot change the ID
     */
    public static final int CANT_CHANGE_ID = 104;
    /**
     * Invalid contract specification composed of illegal end-elements
     */
    public static final int INVALID_CONTRACT_SPECIFICATION = 200;
    /**
     * Invalid selector specification
     */
    public static final int INVALID_SELECTOR_SPECIFICATION = 201;
    /**
     * Invalid notifier specification
     */
    public static final int INVALID_NOTIFIER_SPECIFICATION = 202;
    /**
     * Notification Type is invalid
     */
    public static final int INVALID_NOTIFIER_TYPE = 203;
    /**
     * Selector Type is invalid
     */
    public static final int INVALID_SELECTOR_TYPE = 204;
    /**
     * Manifested Contracts cant be modified
     */
    public static final int CANT_MODIFY_SELECTOR_SPECIFICATION = 205;
    /**
     * Persistence Failed - Could not store the contract in the database
     */
    public static final int PERSISTENCE_FAILED = 300;
    /**
     * Delete Failed - Could not delete the contract from the database
     */
    public static final int DELETE_FAILED = 301;

    /**
     * @param cause The reason for the exception. One of the 'reason'
     * constants defined in this class
     */
    public ContractSpecificationException(int cause)
        throws IllegalArgumentException {

        // Each case uses its own key, with the numeric code as the message argument.
        this.cause = cause;

        switch (cause) {
            case INVALID_ID:
                msg = Localization.getString(resource, "Invalid_Contract_Id",
                    new Object[] { String.valueOf(INVALID_ID) });
                break;
            case NOT_NEW_CONTRACT:
                msg = Localization.getString(resource, "Not_New_Contract",
                    new Object[] { String.valueOf(NOT_NEW_CONTRACT) });
                break;
            case NON_EXISTENT_CONTRACT:
                msg = Localization.getString(resource,
                        "Non_Existent_Contract",
                        new Object[] {
                        String.valueOf(NON_EXISTENT_CONTRACT) });
                break;
            case DUPLICATE_CONTRACT:
                msg = Localization.getString(resource, "Duplicate_Contract",
                    new Object[] { String.valueOf(DUPLICATE_CONTRACT) });
                break;
            case CANT_CHANGE_ID:
                msg = Localization.getString(resource, "Cant_Change_Id",
                    new Object[] { String.valueOf(CANT_CHANGE_ID) });
                break;
            case INVALID_CONTRACT_SPECIFICATION:
                msg = Localization.getString(resource,
                        "Invalid_Contract_Specification",
                        new Object[] {
                    String.valueOf(INVALID_CONTRACT_SPECIFICATION) });
                break;
            case INVALID_SELECTOR_SPECIFICATION:
                msg = Localization.getString(resource,
                        "Invalid_Selector_Specification",
                        new Object[] {
                    String.valueOf(INVALID_SELECTOR_SPECIFICATION) });
                break;
            case CANT_MODIFY_SELECTOR_SPECIFICATION:
                msg = Localization.getString(resource,
                        "Cant_Modify_Selector_Specification",
                        new Object[] {
                        String.valueOf(CANT_MODIFY_SELECTOR_SPECIFICATION) });
                break;
            case INVALID_NOTIFIER_SPECIFICATION:
                msg = Localization.getString(resource,
                        "Invalid_Notifier_Specification",
                        new Object[] {
                        String.valueOf(INVALID_NOTIFIER_SPECIFICATION) });
                break;
            case INVALID_NOTIFIER_TYPE:
                msg = Localization.getString(resource,
                        "Invalid_Notifier_Type",
                        new Object[] {
                        String.valueOf(INVALID_NOTIFIER_TYPE) });
                break;
            case INVALID_SELECTOR_TYPE:
                msg = Localization.getString(resource,
                        "Invalid_Selector_Type",
                        new Object[] {
                        String.valueOf(INVALID_SELECTOR_TYPE) });
                break;
            case PERSISTENCE_FAILED:
                msg = Localization.getString(resource, "Persistence_Failed",
                        new Object[] {
                    String.valueOf(PERSISTENCE_FAILED) });
                break;
            case DELETE_FAILED:
                msg = Localization.getString(resource, "Delete_Failed",
                    new Object[] { String.valueOf(DELETE_FAILED) });
                break;
            // Unknown codes fail at construction with IllegalArgumentException rather than
            // yielding an exception with no message.
            default:
                throw new IllegalArgumentException("invalid cause");
        }
    }

    /**
     * Prints only the localized message, without the class name that Throwable.toString would add.
     */
    public String toString() {
        return getMessage();
    }

    /**
     * Overridden because the message is built after the super constructor runs, so Throwable's own
     * message stays null.
     */
    public String getMessage() {
        return msg;
    }

    static final long serialVersionUID = -934874753182389830L;
}
