package com.sun.netstorage.mgmt.common.clip;

/**
 * A command that failed; the utility prints the message (or, where there is none, that of
 * the cause) and exits with the exit code.
 */
public class CommandException extends Exception {

    private final int exitCode;

    public CommandException(String message, int exitCode) {
        super(message);
        this.exitCode = exitCode;
    }

    public CommandException(Throwable cause, String message, int exitCode) {
        super(message == null && cause != null ? cause.toString() : message, cause);
        this.exitCode = exitCode;
    }

    public int getExitCode() {
        return exitCode;
    }
}
