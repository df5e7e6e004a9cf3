package com.sun.netstorage.nasmgmt.rpc;

/**
 * Authentication exception thrown by RPC protocol when some authenticiation
 * error generated.
 */
public class AuthException extends RuntimeException {

    /**
     * Runtime exception, so callers need not declare it; the procedure number tells which call
     * failed authentication.
     */
    private int    m_procedureNo;
    private String m_message;

    /**
     * Creates an <code>AuthException</code> with just the procedure
     * number of the procedure on which authentication error occurred.
     */
    public AuthException(int procedureNo) {
        m_procedureNo = procedureNo;
        // Without a message the session is reported as closed.
        m_message = "RPC session closed.";
    }

    /**
     * Creates an <code>AuthException</code> with the procedure number
     * of the procedure and the error string.
     */
    public AuthException(int procedureNo, String message) {
        m_procedureNo = procedureNo;
        m_message = message;
    }

    /**
     * Returns the error string.
     */
    public String getMessage() {
        return m_message;
    }

    /**
     * Returns the procedure number.
     */
    public int getProcedureNo() {
        return m_procedureNo;
    }

}
