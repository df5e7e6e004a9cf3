package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

/**
 * Tracing costs nothing unless the system property ssesm.Tracing is "ON"; each call rechecks it.
 */
public class CLITracer {
    public static final int STDOUT = 1;
    public static final int FILE = 2;
    public static final int ESM_TRACE = 3;

    public static void trace(String msg) {
        if (!haveTracing()) {
            return;
        }
        // The FILE and ESM_TRACE targets have empty bodies, so only STDOUT produces output.
        CLITracer.trace(msg, CLITracer.STDOUT, "");
    }

    public static void trace(String msg, int type, String file) {
        if (!haveTracing()) {
            return;
        }
        if (type == CLITracer.STDOUT) {
            // write out to stdout
            CLITracer.traceToStdout(msg);
        } else if (type == CLITracer.FILE) {
            // write out to the existing file
            CLITracer.traceToFile(msg, file);
        } else if (type == CLITracer.ESM_TRACE) {
            //write out to esm trace
            CLITracer.traceToESM(msg);
        }
    }

    public static void stackTrace(Exception ex) {
        if (!haveTracing()) {
            return;
        }
        // The heading goes to stdout while printStackTrace writes to stderr, so the two may
        // interleave.
        System.out.println("  trace ==> Exception Stack Trace is: ");
        ex.printStackTrace();
    }

// PRIVATE METHODS

    private static void traceToStdout(String msg) {
        System.out.println("  trace ==> " + msg);
    }

    private static void traceToFile(String msg, String file) {
        // TODO - trace to file
    }

    private static void traceToESM(String msg) {
        // TODO - trace to the ESM trace
    }

    // returns boolean - has tracing if tracing is on
    private static boolean haveTracing() {

        String traceProp = System.getProperty("ssesm.Tracing");

        boolean haveTrace = false;
        if (traceProp != null) {
            // The comparison is case-sensitive: "on" leaves tracing off.
            if (traceProp.equals("ON")) {
                haveTrace = true;
            }
        }
        return haveTrace;
    }

}
