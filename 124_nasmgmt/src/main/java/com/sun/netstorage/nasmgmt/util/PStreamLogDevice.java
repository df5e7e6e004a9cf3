package com.sun.netstorage.nasmgmt.util;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.AccessController;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import java.security.PrivilegedAction;

/**
 * Stream Log Device
 * <p>
 *
 * See PLog to learn about Logging in 'P'
 *
 */
public abstract class PStreamLogDevice extends PLogDevice {

    /**
     * Ends every record and is appended to bare messages; falls back to "\n" when the property
     * cannot be read.
     */
    private String m_lineSeparator;

    /**
     * input end of the OutputStream Writer
     */
    private OutputStreamWriter m_writer;

    /**
     * Default Constructor
     */
    public PStreamLogDevice() {
        // doPrivileged lets the property read use this class's own permissions under a security
        // manager; any failure falls back to "\n".
        try {
            m_lineSeparator =
                    AccessController.doPrivileged((PrivilegedAction<String>) () -> System.getProperty(
                    "line.separator"));
        } catch (Exception se) {
            m_lineSeparator = "\n";
        }
    }

    /**
     * Constructor takes in OutputStream
     */
    public PStreamLogDevice(OutputStream out) {
        // The default constructor sets no writer; only this one does.
        setOutputStream(out);
        try {
            m_lineSeparator =
                    AccessController.doPrivileged((PrivilegedAction<String>) () -> System.getProperty(
                    "line.separator"));
        } catch (Exception se) {
            m_lineSeparator = "\n";
        }
    }

    /**
     * Closes this output stream
     */
    public synchronized void close() {
        try {
            // Errors on close are printed, not thrown, so callers never see them.
            m_writer.close();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Flush the stream
     */
    public synchronized void flush() {
        try {
            m_writer.flush();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Formats the log record
     */
    private String format(PLogRecord record) {
        // TODO internalize
        String timeFormat = "{0}[{1}] [{2}] ";
        String methodFormat = "[{0}.{1}()]";
        StringBuffer buf = new StringBuffer();

        // Detail 0 writes only the message; 1 adds a header of separator, time and level; 2 or
        // more also adds the class and method.
        if (m_detail > 0) {             //if we're gonna print anything

            // The leading separator starts each header on a fresh line, giving "<sep><time>
            // [<level>] ".
            buf.append(MessageFormat.format(
                    timeFormat,
                    m_lineSeparator,
                    formatDateTime(),
                    PLog.getLevelName(record.getLevel())));

            if (m_detail > 1) {    //if we're gonna print method info
                // Method info is written only when the class name is known; a missing method name
                // gets a placeholder.
                if (record.getSourceClassName() != null) {
                    Object parms[] = {record.getSourceClassName(),
                                      ""};
                    if (record.getSourceMethodName() != null) {
                        parms[1] = record.getSourceMethodName();
                    } else {
                        parms[1] = "?unknownMethod?()";
                    }
                    buf.append(MessageFormat.format(methodFormat, parms));
                }
            }
        }

        // A null or empty message adds nothing, but the record still ends with a separator.
        if ((record.getMessage() != null) && (record.getMessage().length() > 0)) {

            buf.append(m_lineSeparator);
            buf.append(record.getMessage());
        }

        buf.append(m_lineSeparator);    //we're on our own line

        return (buf.toString());
    } /* end format() */

    /**
     * Formats the current date/time
     *@return the date/time as year.month.day  hour:minute:second.millisecond
     */
    private String formatDateTime() {
        // TODO internalize all of the date parms
        String format = "{0}.{1}.{2}  {3}:{4}:{5}.{6}";
        Calendar cal = new GregorianCalendar();

        int year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based
        int monthTmp = cal.get(Calendar.MONTH) + 1;
        // Pads to two digits, e.g. month 7 becomes "07"; the same applies to day, hour, minute and
        // second.
        String month = monthTmp < 10 ? "0" + String.valueOf(
                monthTmp) : String.valueOf(monthTmp);

        int dateTmp = cal.get(Calendar.DATE);
        String date = dateTmp < 10 ? "0" + String.valueOf(
                dateTmp) : String.valueOf(dateTmp);

        int hrTmp = cal.get(Calendar.HOUR_OF_DAY);
        String hr = hrTmp < 10 ? "0" + String.valueOf(
                hrTmp) : String.valueOf(hrTmp);

        int minTmp = cal.get(Calendar.MINUTE);
        String min = minTmp < 10 ? "0" + String.valueOf(
                minTmp) : String.valueOf(minTmp);

        int secTmp = cal.get(Calendar.SECOND);
        String sec = secTmp < 10 ? "0" + String.valueOf(
                secTmp) : String.valueOf(secTmp);

        int msecTmp = cal.get(Calendar.MILLISECOND);
        // Milliseconds are not padded, so 5 ms prints as "5", not "005".
        String msec = String.valueOf(msecTmp);

        // Every argument is passed as a String so MessageFormat applies no number grouping, which
        // would turn a year like 1999 into "1,999".
        String datetimeString = MessageFormat.format(format,
                                                    new Object[] {String.valueOf(year),
                                                                  month,
                                                                  date,
                                                                  hr,
                                                                  min,
                                                                  sec,
                                                                  msec});
        return (datetimeString);
    } /* end formatDateTime() */

    /**
     * Open a log device using the current settings.
     */
    public synchronized void open() {
    }

    /**
     * Writes the log record to output.
     * <p>
     *
     *@param   record The log record
     */
    public synchronized void write(PLogRecord record) {
        try {
            // A record is dropped when its level number is above m_level.
            if (record.getLevel() > m_level) {
                return;
            }

            String text = format(record);
            m_writer.write(text);
            // Flushing after each record makes it visible at once.
            m_writer.flush();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Writes the log record to output.
     * <p>
     *
     *@param  record The log record
     *@param  part   Whether to format the record in full; otherwise only the message is written
     */
    public synchronized void write(PLogRecord record, boolean part) {
        // This variant never flushes; the caller must call flush().
        try {
            if (record.getLevel() > m_level) {
                return;
            }

            String text;

            if (part) {
                text = format(record);
            } else {
                text = record.getMessage();

                // Adds a separator only when one is missing, so lines are not doubled.
                if ((text != null) && !text.endsWith(m_lineSeparator)) {
                    text = text + m_lineSeparator;
                }
            }

            m_writer.write(text);
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }


    /**
     * Sets the OutputStream to write to.
     *
     *@param  inputStream The stream to write to
     */
    private synchronized void setOutputStream(OutputStream inputStream) {
        if (inputStream != null) {
            // Replacing a writer flushes and closes the old one, which also closes its stream; a
            // null stream leaves the current writer in place.
            if (null != m_writer) {
                //Flush any remaining output, then close
                flush();
                close();
                m_writer = null;
            }

            m_writer = new OutputStreamWriter(inputStream);
        }
    }


} /* end class PStreamLogDevice */
