package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date.DateParser;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.SOAPLogClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Lists log entries, optionally filtered by a date range and limited to the
 * last entries.
 */
public class LogProcessor extends CommandProcessorBase {
    
    /**
     * A negative tail disables trimming in getTail.
     */
    private static final int
        ALL_LOG_ENTRIES = -1;

    /**
     * Lists the log entries.
     * @param locale user specific locale
     * @param pcl CLI object mode
     * @param argContext proxy and other contextual info
     * @throws UnauthorizedException authentication failed
     * @return result
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws UnauthorizedException, ParseException, ValidationException {

        String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);

        int tail = ALL_LOG_ENTRIES;
        String startDate = null;
        String finishDate = null;

        // Get the options.  If the default args were not set, use the defaults
        List options = pcl.getOptions();
        if ((options != null) && (options.size() > 0)) {

            for (int i = 0; i < options.size(); i++) {

                //Save the option
                Option option = (Option) options.get(i);

                if ("-t".equals(option.getName()) || "--tail".equals(option.getName())) {

                    // A non-numeric tail value throws NumberFormatException out of this method.
                    tail = Integer.parseInt(option.getFirstValue());

                } else if ("-s".equals(option.getName()) || "--start".equals(option.getName())) {

                    startDate = option.getFirstValue();

                } else if ("-f".equals(option.getName()) || "--finish".equals(option.getName())) {

                    finishDate = option.getFirstValue();
                }
            }
        }

        // listLog splits the locale string back into language, country and variant.
        List entries = listLog(argContext, locale.toString(), startDate, finishDate, tail);
        StringBuffer sb = new StringBuffer();
        
        for (int i = 0; i < entries.size(); i++) {
            sb.append((String)entries.get(i) +"\n");
        }

        CommandResult result = new CommandResult();
        result.setResult(sb.toString());

        return result;
    }

    /**
     * Performs the main manipulation of the lists of log data.  This is
     * the actual log processing routine.
     */
    public List listLog(SOAPContext argContext, String argLocale, String start,
                            String finish, int tail)
        throws ParseException, ValidationException, UnauthorizedException {

        String METHOD_NAME = "listLog";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "Start: " + start + " Finish:" + finish +
            " Tail:" + tail);

        // Result ignored; the call is made for its side effects on the context.
        getConfigContext(argContext);
        int severity = -1;
        List result = getLogEvents(argLocale);

        // Returning early avoids result.get(0) on an empty list below.
        if (result.isEmpty()) {

            return result;
        }

        Date serverDate = null;
        TimeZone timezone = null;
        String[] localeParts = argLocale.split("_", 3);
        Locale locale = localeParts.length == 1 ? new Locale(localeParts[0])
            : localeParts.length == 2 ? new Locale(localeParts[0], localeParts[1])
            : new Locale(localeParts[0], localeParts[1], localeParts[2]);

        // convert logevents to locale and timezone...
        serverDate = Calendar.getInstance().getTime(); //local time used as server time
        // The server default zone is used, so formatLogEntries leaves dates unconverted.
        timezone = TimeZone.getDefault();

        // Short entries are "date:message"; the date is later recovered by cutting at the last
        // colon.
        result = formatLogEntries(result, locale, timezone, true); //short format

        // Need to get any filters from the command line.
        if (start != null || finish != null) {

            // The first and last entries supply bounds when only one end of the range is given.
            String firstLogEntry = (String) result.get(0);
            String lastLogEntry = null;

            if (result.size() > 0) {
                lastLogEntry = (String) result.get(result.size() - 1);
            } else {
                lastLogEntry = firstLogEntry;
            }

            if (start != null || finish != null) {

                // a missing start or finish defaults to the first or last entry
                Date startDate = makeLogDate(start, timezone, locale, serverDate,
                                                firstLogEntry);
                Date finishDate = makeLogDate(finish, timezone, locale, serverDate,
                                                lastLogEntry);

                // Both bounds are inclusive.
                result = getEntriesForDateRange(result, locale, startDate, finishDate,
                                timezone);
            }
        }

        // The tail applies after date filtering, so it counts only entries within the range.
        result = getTail(tail, result);

        return result;
    }
    
    private Date makeLogDate(String dateString, TimeZone timezone, Locale locale, 
        Date serverDate, String firstLogEntry)
        throws ParseException, ValidationException {
    
        DateParser parser = DateParser.getInstance();
        Date date;
	
        if (dateString != null) {
            
            Calendar calendar = Calendar.getInstance(timezone, locale);
            calendar.setTime(serverDate);
            // Relative or partial dates are resolved against the server time in the calendar.
            date = parser.parseDate(dateString, calendar).getTime();
        } else {
            // Entry dates are parsed as LONG date with MEDIUM time, which must match how the
            // entries were written.
            date = parseLogEventRecordDate(parseLogEventRecordDateString(firstLogEntry),
                                            DateFormat.LONG, DateFormat.MEDIUM,
                                            locale, timezone);
	}
	
	return date;
    }
    
    //takes an entire log record and extracts form it the substring that is just the date
    private String parseLogEventRecordDateString(String record) {
        // Cuts at the last colon, so a message containing a colon would shift the cut into the
        // message text. A record without a colon throws.
        return record.substring(0, record.lastIndexOf(":"));
    }

    //gets entries that are within a given date range
    //the list, and dates must be preformatted in the given 2 locale/timezone 
    private List getEntriesForDateRange(List logList, Locale locale, 
                                        Date startDate, Date finishDate, 
                                        TimeZone timezone) throws ParseException {

        // Order of the input is kept, so entries stay oldest first.
        List logEntriesWithinRange = new Vector();

        for (int i = 0; i < logList.size(); i++) {

            String currDateStr = parseLogEventRecordDateString((String) logList.get(i));
            Date currDate = parseLogEventRecordDate(currDateStr, DateFormat.LONG,
                                                    DateFormat.MEDIUM, locale,
                                                    timezone);

            if (currDate.getTime() >= startDate.getTime() &&
                    currDate.getTime() <= finishDate.getTime()) {

                logEntriesWithinRange.add(logList.get(i));
            }

        }

        return logEntriesWithinRange;
    }

    //gets just the last n records from the list
    private List getTail(int tail, List theList) {
        // A tail of zero, negative, or at least the list size returns the list unchanged. Example:
        // size 10, tail 3 keeps indexes 7 to 9.
        if ((tail > 0) && (tail < theList.size())) {
            List requestedRecords = new Vector();
            int tailStart = theList.size() - tail;

            for (int i = tailStart; i < theList.size(); i++) {
                requestedRecords.add(theList.get(i));
            }

            return requestedRecords;
        } else {
            return theList;
        }
    }
    
    //converts a date string (minus tz) into a Date, previous formatted with the given params
    private Date parseLogEventRecordDate(String date, int dateStyle, int timeStyle,
                                        Locale locale, TimeZone timezone)
        throws ParseException {

        DateFormat df = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
        df.setTimeZone(timezone);

        return df.parse(date);
    }

    /**
     * Gets the translated log events from the log files, oldest file first.
     * This method is public so that other logging functions can get the list
     * of loggable events.
     *
     * @param locale The Locale to be used.
     * @return A List of all log entries.
     */
    public List getLogEvents(String locale) {

        String METHOD_NAME = "getLogEvents";
        
        Trace.methodBegin(this, METHOD_NAME);

        SOAPLogClient logClient = new SOAPLogClient();
        List list = new ArrayList();

        // Files 9 down to 1 are read, so the oldest file comes first; file 0 is not read.
        for (int i = 9; i > 0; i--) {

            // Get current log file
            String[] entries = logClient.translate(i, locale);
            Trace.verbose(this, METHOD_NAME, "from file " + (i) + ", obtained number of records: " +
                entries.length);

            // Add all entries to list
            for (int j = 0; j < entries.length; j++) {
                list.add(entries[j]);
            }
        }

        return list;
    }

    /**
     * Given a List of log events in the default timezone and a preferred
     * Locale/Timezone, return a List of pre-formatted entries for reading by
     * an end user. The dates are only converted when the preferred timezone
     * differs from the default one.
     *
     * @param result The List of log entry Strings.
     * @param locale The preferred locale.
     * @param timezone The preferred timezone.
     * @param returnShort Return just the date and the third part (short) or
     *                    all three parts (long).
     * @return List of pre-formatted log entry Strings.
     */
    public List formatLogEntries(List result, Locale locale,
                                    TimeZone timezone, boolean returnShort) {

        List formatted = new Vector();

        for (int i = 0; i < result.size(); i++) {

            String row = (String) result.get(i);
            // Each row must have at least three '|' separated parts or nextToken throws
            // NoSuchElementException.
            StringTokenizer st = new StringTokenizer(row, "|");

            // First, grab all 3 parts of the string from the log
            String firstToken = st.nextToken();
            String timeZoneDate = firstToken;
            String secondToken = st.nextToken();
            String thirdToken = st.nextToken();

            // Conversion is skipped when the zones share rules, which is always the case from
            // listLog.
            if (!TimeZone.getDefault().hasSameRules(timezone)) {

                try {

                    // On a parse failure the original date text is kept as is.
                    Date timeZoneDateObj = Convert.stringToDateTime(firstToken,
                                                TimeZone.getDefault(), DateFormat.LONG,
                                                locale);
                    timeZoneDate = Convert.dateTimeToString(timeZoneDateObj,
                                            timezone, DateFormat.LONG, locale);

                } catch (ParseException pe) {

                    // Do nothing, we'll just used whats there.
                }
            }

            if (returnShort) {
                // Short form drops the second part and joins with ':', which
                // parseLogEventRecordDateString relies on.
                formatted.add(timeZoneDate +":" +thirdToken);
            } else {
                formatted.add(timeZoneDate +"|" +secondToken +"|" +thirdToken);
            }
        }

        return formatted;
    }
}
