package com.sun.netstorage.nasmgmt.rpc;

import com.sun.netstorage.nasmgmt.exception.ErrorStringBundle;
import com.sun.netstorage.nasmgmt.exception.PException;

import java.util.ResourceBundle;

/**
 * RPC Subsystem Exception.
 */
public class RPCException extends PException {
    /*----------------*
     * static data    *
     *----------------*/

    private static ErrorStringBundle m_msgBundle = (ErrorStringBundle)
        ResourceBundle.getBundle("com.sun.netstorage.nasmgmt.rpc.RPCErrors");

    /**
     * Prefix of every message; the subID forms add "RPC <subID>: ", for example "Remote Procedure
     * Call Exception: RPC 5: ".
     */
    private static String m_header = "Remote Procedure Call Exception: ";

    private static String m_headerEx = "RPC ";

    /*----------------*
     * instance data  *
     *----------------*/

    private Object m_data;

    //
    // Constructor to use for exceptions that have no Java "cause."
    //
    public RPCException(int errorID) {
        // The message text is looked up in RPCErrors by errorID.
        super(m_header, m_msgBundle, errorID);
    }

    public RPCException(int errorID, int subID) {
        super(m_header + m_headerEx + subID + ": ", m_msgBundle, errorID);
    }


    //
    // Constructor that takes an RPC-specific object.
    //
    public RPCException(int errorID, Object data) {
        super(m_header, m_msgBundle, errorID);

        // Holds reply detail such as a bad xid, a pair of versions or an auth code.
        m_data = data;
    }

    public RPCException(int errorID, Object data, int subID) {
        super(m_header + m_headerEx + subID + ": ", m_msgBundle, errorID);

        m_data = data;
    }


    /**
     * Creates a new <code>RPCException</code> with a particular error ID
     * (the error ID should be an integer constant associated with a string
     * in the error bundle) and a Java <code>Throwable</code> cause which led
     * the exception to be thrown by the code that catches the
     * <code>Exception</code> and then throws the new exception.
     * @param errorID the error ID for this <code>RPCException</code>.
     * @param cause Java <code>Throwable</code> object which led to the
     *              construction of this <code>RPCException</code>.
     */
    public RPCException(int errorID, Throwable cause) {
        super(m_header, m_msgBundle, errorID, cause);
    }

    public RPCException(int errorID, int subID, Throwable cause) {
        // This form ends the prefix with ": " like the others.
        super(m_header + m_headerEx + subID + ": ", m_msgBundle, errorID,
                                                   cause);
    }

    /**
     * Null unless the exception was built with a data object.
     */
    public Object getData() {
        return m_data;
    }
}
