package com.sun.netstorage.mgmt.component.model.api.cim;

import com.sun.netstorage.mgmt.component.model.engine.Localize;

/** Exception class for an unknown CIM class.
 *
 */
public class UnknownCIMClassException extends Exception {

    /** Constructor
     * @param msg failure message.
     * @param t Throwable
     */
    public UnknownCIMClassException(String msg, Throwable t) {
        // Keeps the cause so the root failure is not lost.
        super(msg, t);
    }

    /** Constructor
     * @param msg failure message.
     */
    public UnknownCIMClassException(String msg) {
        super(msg);
    }

    /** Gets the message, with localized exception message,
     * string and localized rootcause exception message
     */
    public String getLocalizedMessage() {
        // The raw message fills the {0} placeholder in the localized text.
        Object[] params = { getMessage() };
        // Looks up the message by key for this class.
        return (Localize.getString(getClass(), ERR_MSG, params));
    }

    /**
     * Message expecting 1 variable substitution, {0} in the message is that of
     * getMessage().
     */
    private static final String ERR_MSG =
        "unknown_cim_class";

    /**
     * Version identification string.
     */
    static final String sccs_id =
        "@(#)UnknownCIMClassException.java 1.3   02/07/25 SMI";
}
