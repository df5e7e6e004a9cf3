/*
 * Provides process-wide tracing through static state that traceOpen sets up once from a level
 * string and a destination name. Until a nonzero level has been opened, traceLevel stays TRACE_OFF
 * and every traceN call drops its message. trace1, trace2 and trace3 pass messages at levels above
 * 0, 1 and 2 respectively to writeTrace. writeTrace prefixes "NWS: " plus an optional time, thread
 * name and calling "Class:method" and prints to stdout, stderr or a file. The calling method is
 * found by printing a fresh stack trace to memory and parsing its frames.
 */
package com.sun.netstorage.dsp.mgmt.se6920.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  Utilities for logging messages in the NWS framework
 *
 */
public final class WBEMDebug {
    /**
     * Compile-time switch checked by every public method; if false they all do nothing, and the
     * getters return false or 0.
     */
    private static final boolean ON = true;

    private static final String TRACE_DIR = "/var/tmp";
    private static final String TRACE_STDOUT_NAME = "stdout";
    private static final String TRACE_STDERR_NAME = "stderr";

    /**
     * TRACE_OFF is both the level meaning no output and the first destination code held in
     * traceOut.
     */
    private static final int TRACE_OFF = 0;
    private static final int TRACE_STDOUT = 1;
    private static final int TRACE_STDERR = 2;
    private static final int TRACE_FILE = 3;

    private static final int TRACE_RETRY = 5;

    private static final String DATE_FORMAT_PATTERN = "yyyy.MM.dd HH:mm:ss";

    /**
     * Set only after a nonzero level was parsed, so a traceOpen that yields level 0 leaves it
     * false and a later call can still enable tracing.
     */
    private static boolean traceInit = false;
    private static int traceLevel = TRACE_OFF;
    private static boolean traceTime = false;
    private static boolean traceMethod = false;
    private static boolean traceThread = false;
    private static int traceOut = TRACE_STDERR;
    private static FileWriter traceFW;
    private static BufferedWriter traceBW;
    private static PrintWriter tracePW;

    /**
     * Shared and not thread-safe, but used only inside the synchronized writeTrace.
     */
    private static SimpleDateFormat dateFormat =
        new SimpleDateFormat(DATE_FORMAT_PATTERN);

    private static final String sccs_id =
        "@(#)WBEMDebug.java   1.2   04/03/23   SMI";

    /**
     * level is a digit followed by optional flag letters; filename is "stdout", "stderr", blank
     * for stderr, or a file name.
     */
    public static final void traceOpen(String level, String filename) {
        if (ON) {
            openTrace(level, filename);
        }
    }

    public static final boolean isOn() {
        if (ON) {
            if (traceLevel > TRACE_OFF) { return true; }
        }

        return false;
    }

    public static final int getTraceLevel() {
        if (ON) {
            return traceLevel;
        }
        return 0;
    }

    public static final void trace1(String message) {
        if (ON) {
            if (traceLevel > TRACE_OFF) {
                writeTrace(message);
            }
        }
    }

    public static final void trace1(String message, Throwable ex) {
        if (ON) {
            if (traceLevel > TRACE_OFF) {
                writeTrace(message);
                if (ex != null) {
                    writeStackTrace(ex);
                }
            }
        }
    }

    /**
     * Passes messages only at levels 2 and above.
     */
    public static final void trace2(String message) {
        if (ON) {
            if (traceLevel > 1) {
                writeTrace(message);
            }
        }
    }

    public static final void trace2(String message, Throwable ex) {
        if (ON) {
            if (traceLevel > 1) {
                writeTrace(message);
                if (ex != null) {
                    writeStackTrace(ex);
                }
            }
        }
    }

    /**
     * Passes messages only at levels 3 and above.
     */
    public static final void trace3(String message) {
        if (ON) {
            if (traceLevel > 2) {
                writeTrace(message);
            }
        }
    }

    /**
     * The stack trace is written after the message by a separate call, outside writeTrace's lock,
     * so another thread's line may come between them.
     */
    public static final void trace3(String message, Throwable ex) {
        if (ON) {
            if (traceLevel > 2) {
                writeTrace(message);
                if (ex != null) {
                    writeStackTrace(ex);
                }
            }
        }
    }

    private static void openTrace(String level, String filename) {
        String traceFile = null;
        String traceSufx = null;

        // Once initialized, later calls cannot change the level, the flags or the destination.
        if (traceInit) { return; }

        traceLevel = TRACE_OFF;
        traceTime = false;
        traceMethod = false;
        traceThread = false;

        //
        //  Parse trace level and flags, use default if not valid
        //
        if (level != null) {
            Integer ix;
            try {
                // Only the first character is parsed, so "12" gives level 1. An empty string or a
                // non-digit first character throws, and the level falls back to 0. Levels above 3
                // behave like 3.
                ix = new Integer(level.substring(0,1));
            }
            catch (Exception ex) {
                ix = new Integer(0);
            }
            traceLevel = ix.intValue();

            // A flag counts only after position 0, which holds the digit; "3tm" enables the time
            // and the method but not the thread.
            if (level.indexOf('t') > 0) { traceTime = true; }

            if (level.indexOf('m') > 0) { traceMethod = true; }

            if (level.indexOf('p') > 0) { traceThread = true; }
        }


        // Returns before traceInit is set.
        if (traceLevel == TRACE_OFF) {
            return;
        }

        //
        //  Parse out file name, use default if not valid
        //
        if ((filename == null) || (filename.trim().length() == 0)) {
            traceOut = TRACE_STDERR;
        }
        else {
            if (filename.equals(TRACE_STDOUT_NAME)) {
                traceOut = TRACE_STDOUT;
            }
            else if (filename.equals(TRACE_STDERR_NAME)) {
                traceOut = TRACE_STDERR;
            }
            else {
                traceOut = TRACE_FILE;
                traceFile = filename.trim();
            }
        }

        if ((traceOut == TRACE_FILE) && (traceLevel > TRACE_OFF)) {
            //
            //  Modify name if no path and as directory for file
            //
            if (traceFile.indexOf(File.separatorChar) < 0)
            {
                // A bare name goes under TRACE_DIR, so "trace.log" becomes "/var/tmp/trace.log".
                traceFile = getLogDir() + File.separator + traceFile;
            }
            //
            //  Add date and time suffix to make unique
            //
            SimpleDateFormat sdf = new SimpleDateFormat("MMdd_HHmm");
            // Appends a month-day and hour-minute suffix in the form "_MMdd_HHmm".
            traceSufx = "_" + sdf.format(new Date());
            traceFile = traceFile + traceSufx;

            //
            //  Open the stream, if already exists then append an index
            //
            String name = traceFile;
            int i = 1;

            // Tries the suffixed name, then "_1" through "_4": each existing name moves to the
            // next index. An exception retries the same name but still uses up an attempt. A
            // successful createNewFile breaks with i at most 5.
            for (; i <= TRACE_RETRY; ++i) {
                try {
                    File fd1 = null;
                    fd1 = new File(name);
                    if (!fd1.createNewFile()) {
                         name = traceFile + "_" + i;
                         continue;
                    }
                }
                catch (Exception ex) {
                    continue;
                }

                break;
            }

            // i within range means a new file was created. Its PrintWriter autoflushes, so each
            // println reaches the file.
            if (i <= TRACE_RETRY) {
                try {
                    traceFW = new FileWriter(name);
                    traceBW = new BufferedWriter(traceFW);
                    tracePW = new PrintWriter(traceBW, true);
                }
                catch (Exception ex) {
                    //
                    //  If file failure then turn off tracing
                    //
                    traceLevel = TRACE_OFF;
                }
            }
            else {
                //
                // If too many tries for file then turn off
                //
                traceLevel = TRACE_OFF;
            }
        }

        // Set even when the file could not be opened, so that failure leaves tracing off for good.
        traceInit = true;
    }

    /**
     * Sends the trace to the same destination as writeTrace and ignores any failure.
     */
    private static void writeStackTrace(Throwable ex) {
        try {
            if (traceOut == TRACE_FILE) {
                ex.printStackTrace(tracePW);
            }
            else if (traceOut == TRACE_STDOUT) {
                ex.printStackTrace(System.out);
            }
            else if (traceOut == TRACE_STDERR) {
                ex.printStackTrace(System.err);
            }
        }
        catch (Exception x) {
        }
    }

    private static String getLogDir() {
        return TRACE_DIR;
    }

    /**
     * Scans the printed frames for writeTrace, skips the traceN frame that called it, and returns
     * the next frame as "Class:method". Each traceN calls writeTrace directly, so the skipped
     * frame is always the traceN method. It gives "??:??" when the frame is absent or parsing
     * fails.
     */
    private static String getClassMethod() {
        String clm = null;

        try {
            InputStream is = getStackStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String line;
            while (true) {
                line = br.readLine();
                if (line == null) { return "??:??"; }

                if (getCaller(line).equals("WBEMDebug:writeTrace")) {
                    break;
                }
            }

            // skip the traceN frame, the next one is the caller
            br.readLine();

            line = br.readLine();
            if (line == null) { return "??:??"; }

            clm = getCaller(line);

            br.close();
        }
        catch (Exception ex) {
            clm = "??:??";
        }

        return clm;
    }

    /**
     * Synchronized on the class so lines from concurrent threads are not interleaved and the
     * shared dateFormat is used by one thread at a time.
     */
    private synchronized static void writeTrace(String msg) {
        String traceMsg = "NWS: ";

        if (traceTime) {
            StringBuffer idBuffer = new StringBuffer();
            // format appends the formatted time into idBuffer and returns that same buffer.
            idBuffer =
                dateFormat.format(new Date(), idBuffer, new FieldPosition(0));
            traceMsg = traceMsg + idBuffer.toString() + " | ";
        }
        if (traceThread) {
            Thread th =Thread.currentThread();
            traceMsg = traceMsg + th.getName() + " | ";
        }
        if (traceMethod) {
            traceMsg = traceMsg + getClassMethod() + " | ";
        }

        traceMsg = traceMsg + msg;

        // Output failures are ignored so tracing never disturbs the caller.
        try {
            if (traceOut == TRACE_FILE) {
                tracePW.println(traceMsg);
            }
            else if (traceOut == TRACE_STDOUT) {
                System.out.println(traceMsg);
            }
            else if (traceOut == TRACE_STDERR) {
                System.err.println(traceMsg);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Returns null if capture fails. The InputStreamReader built on that null then throws, and
     * getClassMethod answers "??:??".
     */
    private static InputStream getStackStream() {
        ByteArrayInputStream is = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try {
            PrintWriter pw = new PrintWriter(os);
            (new Exception()).printStackTrace(pw);
            pw.close();

            is = new ByteArrayInputStream(os.toByteArray());
        }
        catch (Exception ex) {
            is = null;
        }

        return is;
    }

    /**
     * Example: "\tat com.a.Foo.bar(Foo.java:10)" is cut at '(', loses the text up to "at " and its
     * package, and yields "Foo:bar". A string with no '.' is returned as cut.
     */
    private static String getCaller(String line) {
        int i;
        String str = line;

        //
        //  We should always find a paren at the end of the method name,
        //  if not then skip to the end (for consistency)
        //
        i = line.indexOf('(');
        if (i > 0) {
            str = line.substring(0, i);
        }

        //
        //  The 'at' should always appear at the beginning of the line
        //  for the class.method but might not be there for the uncaught
        //  throwable stack which looks like:
        //
        //      java.lang.Exception
        //          at [com.]nws.Test.whatever(Test.java:64)
        //          at [com.]nws.Test.main(Test.java:263)
        //
        i = str.indexOf("at");
        // i+3 skips "at" and the space after it; a match at index 0 is left in place.
        if (i > 0) {
            str = str.substring(i+3);
        }

        //
        //  Break apart the method and the class/package
        //
        String mth, cls;

        i = str.lastIndexOf('.');
        if (i > 0) {
            mth = str.substring(i+1);
            str = str.substring(0, i);

            //
            //  Drop the package information from the class
            //
            i = str.lastIndexOf('.');
            if (i > 0) {
                cls = str.substring(i+1);
            }
            else {
                cls = str;
            }

            str = cls + ":" + mth;
        }

        return str;
    }
}
