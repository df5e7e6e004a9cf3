package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

/**
 * Writes CLI feedback to stdout or stderr without flushing.
 */
public class CLIFeedbackHandler {

    /**
     * Any other value for where is ignored and nothing is printed.
     */
    public static final int STDOUT = 1;
    public static final int STDERR = 2;

    /*** OUTPUT THAT DOES NOT DEPEND ON INTERACTIVE AND BACKGROUND MODE ***/

    /**
     * Output that goes to stdout
     * REQUIRED - Message
     */
    public static void out(String msg) {
        // Goes through the two-argument form so that destination selection lives in a single
        // place.
        CLIFeedbackHandler.out(msg, STDOUT);
    }

    /**
     * Output with linefeed that goes to stdout
     * REQUIRED - Message to print with linefeed at the end
     */
    public static void outln(String msg) {
        CLIFeedbackHandler.out(msg + "\n", STDOUT);
    }

    /*** OUTPUT THAT CAN BE DIRECTED TO STDOUT OR STDERR ***/

    /**
     * Output that goes to stdout or stderr
     * REQUIRED - Message to print
     */
    public static void out(String msg, int where) {
        // The newline is added by outln, not here, so out prints text as given.
        if (where == CLIFeedbackHandler.STDERR) {
            CLIFeedbackHandler.sendToStderr(msg);
        } else if (where == CLIFeedbackHandler.STDOUT) {
            CLIFeedbackHandler.sendToStdout(msg);
        }
    }

    /**
     * Output with linefeed that goes to stdout or stderr
     * REQUIRED - Message to print with linefeed at the end
     */
    public static void outln(String msg, int where) {
        if (where == CLIFeedbackHandler.STDERR) {
            CLIFeedbackHandler.sendToStderr(msg + "\n");
        } else if (where == CLIFeedbackHandler.STDOUT) {
            CLIFeedbackHandler.sendToStdout(msg + "\n");
        }
    }

// PRIVATE METHODS

    private static void sendToStdout(String msg) {
        System.out.print(msg);
    }

    private static void sendToStderr(String msg) {
        System.err.print(msg);
    }

}
