/*
 * Turns a failure into a report node of class "rc" whose "error" property holds the message text.
 */
package com.sun.netstorage.fm.storade.resource.report;

import java.io.PrintWriter;
import java.io.StringWriter;

// report class carrying an error message and, if given, a stack trace
public class ErrorReportClass
        extends ReportClass {

    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";

    /**
     * Besides t.toString() under "error", the full stack trace is printed into a string and stored
     * under "trace".
     */
    public ErrorReportClass(Throwable t) {
        super ("rc");

        setProperty("error", t.toString());

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        t.printStackTrace(pw);

        setProperty("trace", sw.toString());

    }

    public ErrorReportClass(String errmsg) {
        super ("rc");

        setProperty("error", errmsg);
    }

}
