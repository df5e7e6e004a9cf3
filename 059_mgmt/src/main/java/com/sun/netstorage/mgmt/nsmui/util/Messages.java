package com.sun.netstorage.mgmt.nsmui.util;

import java.io.PrintWriter;

/**
 * The Messages class is used to contain static methods to write out
 * blocks of common error and warning messages to the client.
 *
 */
public class Messages {
    public static int ERR_UNKNOWN = 0;

    /**
     * Print out the error information to the writer
     * in an HTML block format.
     *
     * @param out The Writer to print content to.
     * @param errNumber The error number.
     * @param errDescription A text description of the error.
     * @param errReasons The reasons for the error to occur.
     * @param errActions Any actions that should be taken.
     */
    public static void error(PrintWriter out, int errNumber,
        String errDescription, String errReasons, String errActions) {

        out.println("<b><i><font size=+2>Error </font></i></b>"
            + "has occured during the execution of the request.");

        if (errDescription != null) {
            out.println("<p><b>Error Description:</b>");
            out.println(new StringBuffer()
                .append("<blockquote>")
                .append(errDescription)
                .append("</blockquote>").toString());
        }

        if (errReasons != null) {
            out.println("<p><br><b>Possible Reasons:</b>");
            out.println(new StringBuffer()
                .append("<blockquote>")
                .append(errReasons)
                .append("</blockquote>").toString());
        }

        if (errActions != null) {
            out.println("<p><br><b>Actions:</b>");
            out.println(new StringBuffer()
                .append("<blockquote>")
                .append(errActions)
                .append("</blockquote>").toString());
        }
    }

    /**
     * Print out a message.
     *
     * @param out The Writer to print content to.
     * @param msg The Message to display.
     */
    public static void message(PrintWriter out, String msg) {
        if (msg != null) {
            out.println("<p><b>Message:</b>");
            out.println(new StringBuffer()
                        .append("<blockquote>")
                .append(msg)
                .append("</blockquote>").toString());
        }
    }
}
