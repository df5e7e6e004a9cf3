/*
 * Provides process-wide tracing for the broker through a level threshold and an output target.
 * Both are set by synchronized setters that ignore unknown values. The trace methods filter by
 * level, then either write a timestamped line to standard out or standard error, or pass the
 * message to WBEMDebug. The systemOut and systemErr helpers swallow any exception from the stream,
 * so a failing stream does not throw into the caller.
 */
package rl.clbroker;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RlUtil {


    /** Log Levels **/
    public static final int TRACE_NONE = 0;
    /**
     * Higher numbers are more verbose; a message is shown when its level is at most the current
     * traceLevel.
     */
    public static final int TRACE_ALERT = 1;
    public static final int TRACE_ERROR = 2;
    public static final int TRACE_INFO = 3;
    public static final int TRACE_DEBUG = 4;

    /** Trace Streams **/
    public static final int TRACE_OUT = 0;
    public static final int TRACE_ERR = 1;
    public static final int TRACE_DSP = 2;

    private static final String DATE_FORMAT_PATTERN = "yyyy.MM.dd HH:mm:ss";
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
    /**
     * Starts at TRACE_NONE, which still lets level-0 messages through, because the filter in trace
     * is level > traceLevel.
     */
    private static int traceLevel = TRACE_NONE;
    private static int traceStream = TRACE_OUT;
    private static boolean ignoreKeepAliveMsgs = false;
    
    /**
     * Values outside 0 to 4 leave the current level unchanged; a known value is assigned and then
     * falls into the empty default.
     */
    public static synchronized void setTraceLevel(final int level) {
        switch (level) {
            case TRACE_NONE:
            case TRACE_ALERT:
            case TRACE_ERROR:
            case TRACE_INFO:
            case TRACE_DEBUG:
                traceLevel = level;
            default:
                // Unknown trace level - ignore
        }
    }

    /**
     * Values other than 0, 1 and 2 leave the current stream unchanged.
     */
    public static synchronized void setTraceStream(final int stream) {
        switch (stream) {
            case TRACE_OUT:
            case TRACE_ERR:
            case TRACE_DSP:
                traceStream = stream;
            default:
                // Unknown trace stream - ignore
        }
    }
    
    /**
     * Whether the keep-alive messages of the broker are traced. This broker sends none, so the
     * setting has nothing to act on.
     */
    public static synchronized void setIgnoreKeepAliveMsgs(final boolean ignore) {
        ignoreKeepAliveMsgs = ignore;
    }

    /**
     * Same as the three-argument form with no throwable, so no stack trace is printed.
     */
    public static synchronized void trace(final int level, final String message) {
        RlUtil.trace(level, message, null);
    }

    public static synchronized void trace(final int level, final String message, final Throwable ex) {

        // Do not print the trace if current trace level won't allow it
        if (level > traceLevel) {
            return;
        }

        // Example: with traceLevel TRACE_ERROR (2), levels 0 to 2 reach this switch, while levels
        // 3 and 4 have already returned.
        switch (traceStream) {
            case TRACE_OUT:
                RlUtil.systemOut(RlUtil.format(level, message));
                RlUtil.systemExceptionOut(ex);
                break;

            case TRACE_ERR:
                RlUtil.systemErr(RlUtil.format(level, message));
                RlUtil.systemExceptionErr(ex);
                break;

            case TRACE_DSP:
                // On the DSP stream, the WBEMDebug method is picked by the configured traceLevel,
                // not by the message's own level, and the message goes without prefix or
                // timestamp.
                switch (traceLevel) {
                    case TRACE_ALERT:
                        WBEMDebug.trace1(message, ex);
                        break;
                    case TRACE_ERROR:
                        WBEMDebug.trace2(message, ex);
                        break;
                    case TRACE_INFO:
                    case TRACE_DEBUG:
                        WBEMDebug.trace3(message, ex);
                        break;
                    default:
                    case TRACE_NONE:
                        // No trace - do nothing
                }
                break;

            default:
                // Unknown trace stream - ignore
        }
    }

    /**
     * Builds "Rl: L<level>: ", then the current time in DATE_FORMAT_PATTERN, then " | " and the
     * message. The shared SimpleDateFormat is reached only through the synchronized trace, so
     * calls on it run one at a time.
     */
    private static String format(final int level, final String message) {
        String traceMsg = ("Rl: L"+level+": ");
        StringBuffer dateBuffer = new StringBuffer();
        dateBuffer = dateFormat.format(new Date(), dateBuffer, new FieldPosition(0));
        traceMsg = traceMsg + dateBuffer.toString() + " | " + message;
        return traceMsg;
    }

    public static synchronized void systemOut(final String message) {
        try {
            System.out.println(message);
        } catch (Exception e) {
            // Ignore the error.
        }
    }

    public static synchronized void systemExceptionOut(final Throwable ex) {
        if (ex == null)
            return;

        try {
            ex.printStackTrace(System.out);
        } catch (Exception e) {
            // Ignore the error.
        }
    }

    public static synchronized void systemErr(final String message) {
        try {
            System.err.println(message);
        } catch (Exception e) {
            // Ignore the error.
        }
    }

    public static synchronized void systemExceptionErr(final Throwable ex) {
        if (ex == null)
            return;

        try {
            ex.printStackTrace(System.err);
        } catch (Exception e) {
            // Ignore the error.
        }
    }


}
