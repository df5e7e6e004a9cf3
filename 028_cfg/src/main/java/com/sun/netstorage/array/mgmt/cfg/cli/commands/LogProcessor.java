package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;
import com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date.DateParser;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Admin;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Handles the "list log" command: fetches the log events, formats them for the caller's locale and
 * timezone, then optionally filters them by a start/finish date range and keeps only the last N
 * entries.
 */
public class LogProcessor extends CommandProcessorBase {

    private Admin bizObj = new Admin();

    // constant to signal doList "list log" command that
    // no tail argument has been passed in by the user
    // NOTE This is not exposed to the end user as a a valid tail argument
    private static final int ALL_LOG_ENTRIES = -1;

    /**
     * Options are read in order, so a repeated option keeps its last value. A non-numeric tail
     * value throws NumberFormatException out of this method.
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {

        CommandResult result = new CommandResult();
        int tail = ALL_LOG_ENTRIES;
        String startDate = null;
        String finishDate = null;

        // get command options passed in from the user
        List options = pcl.getOptions();
        if (options != null && options.size() > 0) {
            // there are options defined
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option) options.get(i);
                // set local params to value(s) passed in thru cmd line args
                if ("-t".equals(option.getName()) ||
                    "--tail".equals(option.getName())) {
                    tail = Integer.parseInt(option.getFirstValue());
                } else if ("-s".equals(option.getName()) ||
                    "--start".equals(option.getName())) {
                    startDate = option.getFirstValue();
                } else if ("-f".equals(option.getName()) ||
                    "--finish".equals(option.getName())) {
                    finishDate = option.getFirstValue();
                }
            }
        }

        // get user device audit log from device...
        List lines = listLog(argContext, locale.toString(), startDate, finishDate, tail);
        // arrange results in [line1 \n line2 \n ] list
        StringBuffer sb = new StringBuffer();
        // Each entry is followed by a newline, so the output ends with one; an empty log gives an
        // empty string.
        for (int i = 0; i < lines.size(); i++) {
            sb.append( ((String) lines.get(i)) +"\n");
        }

        // return the filtered output
        result.setResult(sb.toString());
        return result;
    }

    /**
     * Lists the log entries, optionally limited by the --start, --finish
     * and --tail options.
     */
    public List listLog(SOAPContext argContext, String argLocale, String start,
        String finish, int tail)
        throws UnauthorizedException, Exception {

        String METHOD_NAME = "listLog";
        Trace.methodBegin(this, METHOD_NAME);

        Trace.verbose(this, METHOD_NAME, "Admnistration Get CIM Handle " + "-" + METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, " Options: Start " + start +
            " Finish:" + finish + " Tail:" + tail);

        ConfigContext client = getConfigContext(argContext);

        int severity = -1;
        // An empty event list is returned as is, before any timezone or date work, so date or tail
        // options on an empty log never fail.
        List result = bizObj.getLogEvents(argLocale);

        // if no log events, return empty list
        if (result.isEmpty()) {
            return result;
        }

        // format entries for the locale of the cli user
        Date serverDate = null;
        TimeZone timezone = null;
        // The locale is rebuilt from its string form, so a value like "en_US" is split back into
        // its language, country and variant parts.
        String[] localeParts = argLocale.split("_", 3);
        Locale locale = localeParts.length == 1 ? new Locale(localeParts[0])
            : localeParts.length == 2 ? new Locale(localeParts[0], localeParts[1])
            : new Locale(localeParts[0], localeParts[1], localeParts[2]);
        // check configuration type to retrieve server date from
        int currentConfiguration = Repository.getRepository().getConfigInteger();
        // if manual configuration,
        // retrieve datetime info from NOW
        if (currentConfiguration < 3) {
            // NOW
            serverDate = Calendar.getInstance().getTime();
            // The configuration integer picks the time source: below 3 uses this JVM's clock and
            // default zone, otherwise the time admin interface. The chosen zone is used both to
            // format the entries and to parse the query dates, so both sides agree.
            timezone = TimeZone.getDefault();
        // else, retrieve datetime info from ntp server
        } else {
            SystemTimeAdminInterface timeInterface = bizObj.getSystemTimeAdminInterface(client);
            timezone = timeInterface.getCurrentTimeZone();
            serverDate = timeInterface.getTime();
        }
        // Entries are formatted here before filtering, so every later date parse assumes this
        // formatted shape: a LONG date and MEDIUM time, then a colon, then the rest of the record.
        result = bizObj.formatLogEntries(result, locale, timezone, true);

        // query start and/or finish were entered, process date ranges
        if (start != null || finish != null) {

            // first and last records required for bookending date requests
            String firstLogEntry = (String) result.get(0);
            // The list is known to be non-empty here, so the else branch is never taken.
            String lastLogEntry = null;
            if (result.size() > 0) {
                lastLogEntry = (String) result.get(result.size() -1);
            } else {
                lastLogEntry = firstLogEntry;
            }

            if (start != null || finish != null) {
                // make default dates if missing from query, throw exception if not parseable
                Date startDate = makeDate(start, timezone, locale, serverDate, firstLogEntry);
                Date finishDate = makeDate(finish, timezone, locale, serverDate, lastLogEntry);
                // get entries from result set using requested date range
                result = getEntriesForDateRange(result, locale, startDate, finishDate, timezone);
            }
        }

        // get tail entries from the resultant list of log
        result = getTail(tail, result);
        Trace.verbose(this, "listLog", "Method end.");
        return result;
    }

    /**
     * Parameter firstLogEntry is used for both bounds; for a missing finish the caller passes the
     * last entry.
     */
    private Date makeDate(String dateString, TimeZone timezone, Locale locale,
            Date serverDate, String firstLogEntry) throws ValidationException, Exception {
        // create a date parser for formatting start and finish queries
        DateParser parser = DateParser.getInstance();

        Date date;

        // make a date for this query using the timezone, locale and date info
        // supplied and calculated
        if (dateString != null) {
            // make a calendar object with relevant info
            Calendar calendar = Calendar.getInstance(timezone, locale);
            // The calendar is seeded with the server's current time, so DateParser can fill in any
            // fields the user leaves out from "now" in the server's zone.
            calendar.setTime(serverDate);

            // parse string date into a valid date object
            date = parser.parseDate(dateString, calendar).getTime();
        } else {
            // parse input date string to access date
            // (use first log entry for current locale)
            // and reformat locale based date into long milliseconds
            date = parseLogEventRecordDate(parseLogEventRecordDateString(firstLogEntry),
                DateFormat.LONG, DateFormat.MEDIUM, locale, timezone);
        }
        return date;
    }

    // cut the record off at its last colon to keep only the date part
    private String parseLogEventRecordDateString(String record) {
        // Cuts at the last colon, not the first, because the MEDIUM time format also contains
        // colons. For example, "<date> 10:15:30 AM PST: msg" keeps "<date> 10:15:30 AM PST". A
        // record with no colon gives lastIndexOf -1 and throws StringIndexOutOfBoundsException.
        return record.substring(0, record.lastIndexOf(":"));
    }

    // returns the entries whose date lies between startDate and finishDate
    private List getEntriesForDateRange(List logList, Locale locale, Date startDate, Date finishDate,
            TimeZone timezone) throws Exception {

        List logEntriesWithinRange = new Vector();

        // Both bounds are inclusive. Any entry whose date does not parse throws ParseException and
        // stops the whole listing rather than being skipped.
        for (int i = 0; i < logList.size(); i++) {
            // strip the record down to its date and convert to date object
            String currDateStr = parseLogEventRecordDateString( (String) logList.get(i));
            // reformat locale based date into long milliseconds
            Date currDate = parseLogEventRecordDate(currDateStr,
                DateFormat.LONG, DateFormat.MEDIUM, locale, timezone);

            // compare entry date with required date range
            if (currDate.getTime() >= startDate.getTime() &&
                currDate.getTime() <= finishDate.getTime()) {
                logEntriesWithinRange.add(logList.get(i));
            }
        }

        return logEntriesWithinRange;
    }

    private List getTail(int tail, List result) {

        // A tail of zero or less, including ALL_LOG_ENTRIES, returns everything. A tail at least
        // as large as the list also returns the same list unchanged. For example, a tail of 3 on
        // 10 entries copies indices 7 to 9.
        if (tail > 0) {
            if (tail < result.size()) {
                // get last n records based on tail argument
                List requestedRecords = new Vector();
                int tailStart = result.size() - tail;
                for (int i = tailStart; i < result.size(); i++) {
                    requestedRecords.add(result.get(i));
                }
                return requestedRecords;
            }
        }

        // return list with all records in result set
        return result;
    }

    /**
     * Must use the same styles, locale and zone as formatLogEntries, otherwise df.parse fails or
     * shifts the time.
     */
    private Date parseLogEventRecordDate(String date, int dateStyle,
            int timeStyle, Locale locale, TimeZone timezone) throws java.text.ParseException {
        DateFormat df = DateFormat.getDateTimeInstance(dateStyle,
            timeStyle, locale);
        df.setTimeZone(timezone);
        return df.parse(date);
    }
}
