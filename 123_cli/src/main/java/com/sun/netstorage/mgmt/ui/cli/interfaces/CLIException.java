package com.sun.netstorage.mgmt.ui.cli.interfaces;

/**
 * This class holds CLIException message.
 */
public class CLIException extends Exception implements java.io.Serializable {
    /**
     * Constructor of CLIException class.
     * @param string The error message
     */
    public CLIException(String string) {
        // Only a message is kept; no cause or code is attached.
        super(string);
    }
}
