package com.sun.netstorage.mgmt.esm.model.cim;

/**
 * <p>
 * Indicates that the security clearance to a component in the model failed
 * to get clearance.
 * </p>
 * <p>
 * The way this exception is handled may depend on the message.  If the message
 * indicates that no permission to logon is given, then there is no recourse and
 * the application using the model must exit and report the error to the user.
 * It is possible that the user will be able to fix the security mess on their
 * own or with the help of a DBA.  If a message is received indicating that
 * access to a namespace is denied, then it is possible to continue working,
 * as long as another datapath from a known point is available.
 * </p>
 */
public class CimSecurityException extends CimObjectException {
    private static final String SCCS_ID =
        "@(#)CimSecurityException.java 1.1  03/06/26 SMI";

    // Messages
    public static final String SECURITY_ERROR = "failed to access agent\n"
        + "\t{0}";

    /**
     * <p>Constructs <code>CimSecurityException</code> with the specified detail
     * message and cause.</p>
     *
     * @param cause the underlying cause of the exception.
     * @param theMessage the reason for the exception to be thrown.
     */
    public CimSecurityException(Throwable cause, final String theMessage) {
        // The message text is only an argument; it fills {0} in SECURITY_ERROR, so it has to be
        // added before initMessage runs.
        super(cause);

        // add the message
        getSupport().addMessageArg(theMessage);

        // init the message
        getSupport().initMessage(Localization.RES_SECURITY_ERROR);
    }
}
