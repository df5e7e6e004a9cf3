package com.sun.netstorage.array.mgmt.cfg.core;

/**
 * This is the object container that encapsulates errors encountered
 * by the underlying core classes. <br>
 * Back end classes - such as the {@code MethodCallStatus} - will carry this
 * object. <br>
 * There are 3 main ways of constructing an {@code ErrorDescriptor}:
 * 1. Using ErrorCode as input.
 * 2. Using ErrorCode and the dynamic parameters.
 * 3. Using ErrorCode, a unique Id, and the dynamic parameters. The unique Id
 * is appended to the key of the ErrorCode to form the i18n key.
 * <br>
 * The setters can be used by client classes that want to use their own
 * numerical/string keys; they are rejected once an {@code ErrorCode} has
 * been set.
 *
 * @see com.sun.netstorage.array.mgmt.cfg.core.ErrorCode
 * @see com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus
 */
public class ErrorDescriptor {
    //~ Static fields/initializers ---------------------------------------------
    /**
     * No error.
     */
    public static final int ERROR_SUCCESS = ErrorCode.SUCCESS.getErrorCode();
    /**
     * Each name is paired with its matching key, so code that tests the number and code that looks
     * up the message text cannot drift apart.
     */
    public static final String ERROR_SUCCESS_KEY = ErrorCode.SUCCESS.getKey();

    /**
     * The list is empty.
     */
    public static final int ERROR_EMPTY_LIST = ErrorCode.EMPTY_LIST.getErrorCode();
    public static final String ERROR_EMPTY_LIST_KEY = ErrorCode.EMPTY_LIST.getKey();

    /**
     * Indicates that the IP address passed in is invalid.
     */
    public static final int ERROR_INVALID_IP = ErrorCode.INVALID_IP.getErrorCode();
    public static final String ERROR_INVALID_IP_KEY = ErrorCode.INVALID_IP.getKey();

    /**
     * WWN is corrupt or invalid.
     */
    public static final int ERROR_INVALID_WWN = ErrorCode.INVALID_WWN.getErrorCode();
    public static final String ERROR_INVALID_WWN_KEY = ErrorCode.INVALID_WWN.getKey();

    /**
     * Indicates that communicating with the Array failed.
     */
    public static final int ERROR_COMMUNICATING_WITH_ARRAY =
        ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getErrorCode();
    public static final String ERROR_COMMUNICATING_WITH_ARRAY_KEY =
        ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey();

    /**
     * The item looked for in the backing store was not found.
     */
    public static final int ERROR_ITEM_NOT_FOUND = ErrorCode.ITEM_NOT_FOUND.getErrorCode();
    public static final String ERROR_ITEM_NOT_FOUND_KEY = ErrorCode.ITEM_NOT_FOUND.getKey();

    /**
     * Indicates that a particular item was being attempted to be inserted into
     * a backing store when the same item already existed.
     */
    public static final int ERROR_DUPLICATE_OBJECT = ErrorCode.DUPLICATE_OBJECT.getErrorCode();
    public static final String ERROR_DUPLICATE_OBJECT_KEY = ErrorCode.DUPLICATE_OBJECT.getKey();

    /**
     * Deleting a pool failed.
     */
    public static final int ERROR_POOL_DELETE_FAILED = ErrorCode.POOL_DELETE_FAILED.getErrorCode();
    public static final String ERROR_POOL_DELETE_FAILED_KEY =
        ErrorCode.POOL_DELETE_FAILED.getKey();

    /**
     * Deleting a volume failed.
     */
    public static final String ERROR_DELETE_VOLUME_KEY = ErrorCode.ERROR_DELETE_VOLUME.getKey();

    /**
     * The IP addresses supplied as a pair are invalid.
     */
    public static final int ERROR_INVALID_IP_PAIR = ErrorCode.ERROR_INVALID_IP_PAIR.getErrorCode();
    public static final String ERROR_INVALID_IP_PAIR_KEY =
        ErrorCode.ERROR_INVALID_IP_PAIR.getKey();

    /**
     * Used to indicate that not all supplied arguments have been processed,
     * without telling which ones.
     */
    public static final int ERROR_NOT_ALL_ITEMS_PROCESSED =
        ErrorCode.ERROR_NOT_ALL_ITEMS_PROCESSED.getErrorCode();
    public static final String ERROR_NOT_ALL_ITEMS_PROCESSED_KEY =
        ErrorCode.ERROR_NOT_ALL_ITEMS_PROCESSED.getKey();

    /**
     * This is the error code used for {@code java.io.FileNotFoundException} exceptions.
     */
    public static int ERROR_FILE_NOT_FOUND = 105;
    /**
     * These two codes and keys are plain literals rather than values taken from an ErrorCode. They
     * are also not final, so any class can reassign them at runtime.
     */
    public static String ERROR_FILE_NOT_FOUND_KEY = "error.file.not.found";

    /**
     * This is the error code used for {@code java.io.IOException} exceptions.
     */
    public static int ERROR_IO = 106;
    public static String ERROR_IO_KEY = "error.io";

    /**
     * This is the String that is used to prefix keys that will be used in fetching key reasons.
     */
    public static String ERROR_REASON_PREFIX = "error.reason.";

    //~ Instance fields --------------------------------------------------------

    /**
     * The {@code ErrorCode} instance this {@code ErrorDescriptor} was built from.
     */
    ErrorCode errCode = null;

    /**
     * Integer used to identify the error.
     */
    int errorCode;

    /**
     * String that is used to append a description to the message to make it
     * more human readable.
     */
    String msg;

    /**
     * Constitutes the key that is used to get the error description.
     */
    String i18nkey;

    /**
     * The elements provide contextual information about this error.
     */
    String[] i18nParams;

    //~ Constructors -----------------------------------------------------------

    /**
     * Classes extending the {@code ErrorDescriptor} may not need to use this
     * constructor.
     */
    public ErrorDescriptor() {
    }

    /**
     * Constructs the ErrorDescriptor with the least amount of parameters.
     *
     * @param errCode The error code that this ErrorDescriptor translates to.
     */
    public ErrorDescriptor(ErrorCode errCode) {
        this.errCode = errCode;
        // The number and key are copied from errCode at construction, so they match it. A null
        // errCode throws NullPointerException here.
        this.errorCode = errCode.getErrorCode();
        this.i18nkey = errCode.getKey();
    }

    /**
     * @param errCode The error code that this ErrorDescriptor translates to.
     * @param i18nParams holds contextual information to make a more meaningful
     * message.
     * @param msg This string is used to hold contextual information that is
     * appended to the end of the message.
     */
    public ErrorDescriptor(ErrorCode errCode, String[] i18nParams, String msg) {
        this.errCode = errCode;
        this.errorCode = errCode.getErrorCode();
        this.i18nkey = errCode.getKey();
        this.i18nParams = i18nParams;
        this.msg = msg;
    }

    /**
     * @param errCode The error code that this ErrorDescriptor translates to.
     * @param uniqueID Appended to the key of the error code to form the i18n key.
     * @param i18nParams holds contextual information to make a more meaningful
     * message.
     * @param msg This string is used to hold contextual information that is
     * appended to the end of the message.
     */
    public ErrorDescriptor(
        ErrorCode errCode, int uniqueID, String[] i18nParams, String msg
    ) {
        this.errCode = errCode;
        this.errorCode = errCode.getErrorCode();
        // The int is appended as decimal text with no separator. A uniqueID of 12 therefore yields
        // the key suffix "12".
        this.i18nkey = errCode.getKey() + uniqueID;
        this.i18nParams = i18nParams;
        this.msg = msg;
    }

    //~ Methods ----------------------------------------------------------------

    /**
     * Returns the {@code ErrorCode} this {@code ErrorDescriptor} was built
     * from; may be null if it was populated through the setters.
     *
     * @return the error code object, or null.
     */
    public ErrorCode getErrCode() {
        return errCode;
    }

    /**
     * Returns a number that can be used to identify the error that occurred.
     *
     * @return the error code.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the error code.
     *
     * @param errorCode the error code.
     *
     * @throws IllegalArgumentException if an {@code ErrorCode} object is
     * already set.
     */
    public void setErrorCode(int errorCode) {
        // Rejecting the call keeps errorCode consistent with errCode, because MethodCallStatus
        // derives its return code from errCode alone.
        if (errCode != null) {
            throw new IllegalArgumentException(
                "Can't override existing ErrorCode object setting.");
        } else {
            this.errorCode = errorCode;
        }
    }

    /**
     * @return the i18n key.
     */
    public String getI18nkey() {
        return i18nkey;
    }

    /**
     * Sets the i18n key.
     *
     * @param i18nkey the i18n key.
     *
     * @throws IllegalArgumentException if an {@code ErrorCode} object is
     * already set.
     */
    public void setI18nkey(String i18nkey) {
        // The same guard as setErrorCode applies, so the key never diverges from the ErrorCode it
        // came from.
        if (errCode != null) {
            throw new IllegalArgumentException(
                "Can't override existing ErrorCode object setting");
        } else {
            this.i18nkey = i18nkey;
        }
    }

    /**
     * Extra strings that describe the circumstances under which this
     * {@code ErrorDescriptor} was encountered.
     *
     * @return the i18n parameters.
     */
    public String[] getI18nParams() {
        return i18nParams;
    }

    /**
     * @param i18nParams the i18n parameters.
     */
    public void setI18nParams(String[] i18nParams) {
        this.i18nParams = i18nParams;
    }

    /**
     * Extra information appended to the error message.
     *
     * @return the message.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg the message.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
} // END: com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor
