package com.sun.netstorage.mgmt.esm.ui.util;

import com.iplanet.jato.util.RootCauseException;
import com.iplanet.jato.util.WrapperException;
import com.iplanet.jato.util.WrapperRuntimeException;
import com.sun.netstorage.mgmt.esm.ui.common.EsmUIException;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * Utilities for printing informational messages, error information and stack traces
 * to a stream or to an HTTP response.
 *
 */
public final class Printer {
    /**
     * Version stamp string; no code in this class reads it.
     */
    static final String sccs_id = "@(#)Printer.java 1.6     04/02/26 SMI";

    private Printer() { }

    /**
     * Prints informational messages to the specified stream. If the stream is invalid (null) then it prints to err.
     *
     * @param summary The message
     * @param stream Stream to print to
     */
    public static void printInfo(String summary, PrintStream stream) {
        if (stream == null)
            stream = System.err;

        if (summary == null)
            summary = "(no summary available)";

        stream.println("-----------------------\n" +
                "INFO: \n" +
                "    SUMMARY: " + summary);

        stream.println("-----------------------\n");
    }

    /**
     * Prints a stack trace to the specified stream.
     *
     * @param t The exception to print the stack trace for.
     * @param summary The summary of the message.
     * @param detail The detailed version of the message.
     * @param stream The stream to print to. If the stream is invalid (null) then it prints to err.
     * @param debug If true, prints stack trace.
     *
     */
    public static void printErrorInfo(
            Throwable t,
            String summary,
            String detail,
            PrintStream stream,
            boolean debug) {

        if (stream == null)
            stream = System.err;

        if (summary == null)
            summary = "(no summary available)";

        if (detail == null)
            detail = "(no detail available)";

        stream.println("-----------------------\n" +
                "ERROR INFO:\n" +
                "    SUMMARY: " + summary + "\n" +
                "    DETAIL: " + detail);

        if (debug) {

            stream.println("    STACK TRACE: ");

            try {
                // A null t makes printStackTrace throw NullPointerException, which is caught and
                // printed as "no stack trace available".
                t.printStackTrace(stream);
            } catch (NullPointerException npe) {
                stream.println("        (no stack trace available)");
            }
        }

        stream.println("-----------------------\n");
    }

    /**
     * Writes the stack trace represented by the specified throwable to the HTTP response.
     * The stack trace is displayed in an HTML comment in the page.
     * Extraneous stack traces, such as JATO wrapper exceptions, are omitted from the trace.
     *
     * @param t the exception or error to print the stack trace for
     * @param response the response to write the stack trace to
     */
    public static void printStackTraceToPage(Throwable t, HttpServletResponse response) {
        printStackTraceToPage(t, response, false);
    }

    /**
     * Writes the stack trace represented by the specified throwable to the HTTP response.
     * The stack trace is displayed in an HTML comment in the page.
     * Extraneous stack traces, such as JATO wrapper exceptions, are omitted from the trace.
     *
     * @param t the exception or error to print the stack trace for
     * @param response the response to write the stack trace to
     * @param showMessage to determine if page should display error message
     */
    public static void printStackTraceToPage(Throwable t, HttpServletResponse response, boolean showMessage) {
        // The whole block is first built in a StringWriter and written to the response in one
        // piece at the end, so the page gets only complete output.
        try {
            StringWriter stringWriter = new StringWriter(1024);
            PrintWriter printWriter;

            // Convert the stack trace into a string
            printWriter = new PrintWriter(stringWriter);
            if (showMessage) {
                // A null t throws NullPointerException here, which the outer catch sends to
                // System.err, so nothing is written to the page.
                String msg = t.getMessage();
                if (t instanceof EsmUIException) {
                    EsmUIException ee = (EsmUIException)t;
                    msg = ee.getDetailMessage();
                }
                // String.valueOf turns a null message into "null" before escaping, so escapeHtml
                // never sees null.
                printWriter.println(escapeHtml(String.valueOf(msg)) +
                                    "<br>See HTML page source for stack trace");
            }
            printWriter.println("<!--");
            printWriter.flush();
            // Marks where the stack trace text begins, so only that part is escaped further down
            // and the visible message is not escaped twice.
            int traceStart = stringWriter.getBuffer().length();

            Throwable currentException = t;
            boolean skipStackTrace = false;

            // Walk the chain of root causes, skipping the stack traces of
            // JATO wrapper exceptions.
            while (currentException != null) {
                // The skip flag applies to the exception reached through a JATO wrapper's root
                // cause; a wrapper's own trace is always printed.
                if (skipStackTrace == false) {
                    currentException.printStackTrace(printWriter);
                }

                // The JATO exceptions don't inherit from ServletException, but they
                // implement RootCauseException, so their root cause is read that way.
                if (currentException instanceof ServletException) {
                    Throwable rootCause;
                    // A ServletException's root cause is always printed in full, so any earlier
                    // skip is reset.
                    skipStackTrace = false;

                    rootCause = ((ServletException) currentException).getRootCause();

                    if (rootCause != null) {
                        printWriter.println("\nRoot cause:");
                    }

                    currentException = rootCause;
                } else if (currentException instanceof RootCauseException) {
                    Throwable rootCause;
                    rootCause = ((RootCauseException) currentException).getRootCause();
                    // For JATO wrappers the root cause's trace is skipped, because its frames
                    // already appear inside the wrapper's printed trace.
                    skipStackTrace = (currentException instanceof WrapperRuntimeException) ||
                                     (currentException instanceof WrapperException);

                    // Don't print this if we already know this is a wrapper exception and we're going to skip it
                    if (rootCause != null && !skipStackTrace) {
                        printWriter.println("\nRoot cause:");
                    }

                    currentException = rootCause;
                } else {
                    // Any other throwable ends the walk; its getCause chain is not followed, which
                    // also prevents an endless loop on a cyclic chain.
                    currentException = null;
                }
            }



            printWriter.flush();
            // The raw trace is cut back out of the buffer and written again escaped, so a "-->"
            // inside a message cannot close the HTML comment early.
            String trace = stringWriter.getBuffer().substring(traceStart);
            stringWriter.getBuffer().setLength(traceStart);
            printWriter.print(escapeHtml(trace));

            printWriter.println("-->");
            printWriter.flush();
            String errorHtml = stringWriter.toString();

            // A null response makes this throw NullPointerException, which is caught below and
            // reported to System.err.
            PrintWriter writer = response.getWriter();
            writer.println(errorHtml);
            writer.flush();
        } catch (IOException ex) {
            System.err.println("Error writing stack trace error information: " + ex);
            ex.printStackTrace(System.err);
        } catch (NullPointerException npe) {
            System.err.println("Error writing stack trace error information: " + npe);
            npe.printStackTrace(System.err);
        }
    }

    /**
     * Encodes the HTML special characters of the specified text.
     *
     * @param text the plain text
     * @return the text with HTML special characters encoded
     */
    private static String escapeHtml(String text) {
        // A null text throws NullPointerException here; the only caller passes non-null values.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
