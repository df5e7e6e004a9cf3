package com.sun.netstorage.mgmt.common.clip;

/**
 * A statement that is not a valid use of its command: an unknown or missing option, a missing
 * argument or a bad operand. The utility prints the message and the command's usage.
 */
public class StatementException extends Exception {

    public StatementException(String message) {
        super(message);
    }
}
