/*
 * Schedule bean that adds UI-facing helpers on top of RM_Schedule_BASE. It formats the start and
 * stop times and shifts dates between GMT and the JVM default zone. It also translates between the
 * repeat settings stored on the schedule (a daily interval in minutes, a days-of-week mask and a
 * days-of-month mask) and the single RM_RepeatIntervalType value a user picks. Two static tables
 * built once at class load drive that translation: an ordered list of selectable interval types,
 * and a map from stored minutes or mask strings to type values. setUIRepeatInterval writes all
 * three stored settings from one choice, and getUIRepeatInterval reads them back in a fixed order
 * of precedence, while a direct SQL query returns enabled schedules linked to job requests.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataHelper;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_RepeatIntervalType;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;

public class RM_Schedule
        extends RM_Schedule_BASE {

    /**
     * UI Repeat Interval DataBean array.
     */
    protected static ArrayList uiRepeatIntervals = new ArrayList();

    /**
     * UI Repeat Interval map.
     */
    protected static HashMap uiRepeatInterval = new HashMap();

    /**
     * Repeat Interval of every day - 1440 mins
     */
    private static final Integer REPEAT_EVERY_DAY =
                                new Integer("1440");

    static {
        // List order fixes both the order of the array from getUIRepeatIntervals and the order in
        // which lookupUIRepeatInterval searches.
        uiRepeatIntervals.add(RM_RepeatIntervalType.MINS_15);
        uiRepeatIntervals.add(RM_RepeatIntervalType.MINS_30);
        uiRepeatIntervals.add(RM_RepeatIntervalType.HOURS_1);
        uiRepeatIntervals.add(RM_RepeatIntervalType.HOURS_2);
        uiRepeatIntervals.add(RM_RepeatIntervalType.HOURS_4);
        uiRepeatIntervals.add(RM_RepeatIntervalType.HOURS_6);
        uiRepeatIntervals.add(RM_RepeatIntervalType.DAILY);
        uiRepeatIntervals.add(RM_RepeatIntervalType.MON);
        uiRepeatIntervals.add(RM_RepeatIntervalType.TUE);
        uiRepeatIntervals.add(RM_RepeatIntervalType.WED);
        uiRepeatIntervals.add(RM_RepeatIntervalType.THR);
        uiRepeatIntervals.add(RM_RepeatIntervalType.FRI);
        uiRepeatIntervals.add(RM_RepeatIntervalType.SAT);
        uiRepeatIntervals.add(RM_RepeatIntervalType.SUN);
        uiRepeatIntervals.add(RM_RepeatIntervalType.WKDAYS);
        uiRepeatIntervals.add(RM_RepeatIntervalType.M_W_F);
        uiRepeatIntervals.add(RM_RepeatIntervalType.TU_TH);
        uiRepeatIntervals.add(RM_RepeatIntervalType.WKENDS);
        uiRepeatIntervals.add(RM_RepeatIntervalType.MONTHLY);

        // Keys are of two kinds: Integer minute counts for repeats within a day, and Strings for
        // the rest. The seven-character strings are days-of-week masks with index 0 for Sunday
        // through index 6 for Saturday, as the SUN and SAT entries show, and "Monthly" stands for
        // any days-of-month mask. HashMap compares keys with equals, so an Integer key never
        // matches a String of the same digits.
        uiRepeatInterval.put(new Integer("15"),
                 RM_RepeatIntervalType.MINS_15.getValue());
        uiRepeatInterval.put(new Integer("30"),
                 RM_RepeatIntervalType.MINS_30.getValue());
        uiRepeatInterval.put(new Integer("60"),
                 RM_RepeatIntervalType.HOURS_1.getValue());
        uiRepeatInterval.put(new Integer("120"),
                 RM_RepeatIntervalType.HOURS_2.getValue());
        uiRepeatInterval.put(new Integer("240"),
                 RM_RepeatIntervalType.HOURS_4.getValue());
        uiRepeatInterval.put(new Integer("360"),
                 RM_RepeatIntervalType.HOURS_6.getValue());
        // 1440 minutes is not a key; getUIRepeatInterval skips to the masks for that interval, so
        // DAILY is reached through this all-ones week mask.
        uiRepeatInterval.put(new String("1111111"),
                 RM_RepeatIntervalType.DAILY.getValue());
        uiRepeatInterval.put(new String("0100000"),
                 RM_RepeatIntervalType.MON.getValue());
        uiRepeatInterval.put(new String("0010000"),
                 RM_RepeatIntervalType.TUE.getValue());
        uiRepeatInterval.put(new String("0001000"),
                 RM_RepeatIntervalType.WED.getValue());
        uiRepeatInterval.put(new String("0000100"),
                 RM_RepeatIntervalType.THR.getValue());
        uiRepeatInterval.put(new String("0000010"),
                 RM_RepeatIntervalType.FRI.getValue());
        uiRepeatInterval.put(new String("0000001"),
                 RM_RepeatIntervalType.SAT.getValue());
        uiRepeatInterval.put(new String("1000000"),
                 RM_RepeatIntervalType.SUN.getValue());
        uiRepeatInterval.put(new String("0111110"),
                 RM_RepeatIntervalType.WKDAYS.getValue());
        uiRepeatInterval.put(new String("0101010"),
                 RM_RepeatIntervalType.M_W_F.getValue());
        uiRepeatInterval.put(new String("0010100"),
                 RM_RepeatIntervalType.TU_TH.getValue());
        uiRepeatInterval.put(new String("1000001"),
                 RM_RepeatIntervalType.WKENDS.getValue());
        uiRepeatInterval.put(new String("Monthly"),
                 RM_RepeatIntervalType.MONTHLY.getValue());
    }

    public RM_Schedule() {
        super();
    }

    public RM_Schedule(Delphi dbh) {
        super(dbh);
    }

    protected RM_Schedule(String fqcn, Delphi dbh) {
        super(fqcn, dbh);
    }

    public String getStartDateAsString() {
        // Uses the default locale's SHORT date style, but in GMT, so the date shown is the GMT
        // date of the instant whatever the JVM zone; a null start gives an empty string.
        DateFormat formatter = DateFormat.getDateInstance(DateFormat.SHORT);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String dateString = "";
        if (this.getStartDateTime() != null) {
            dateString =
                  formatter.format(this.getStartDateTime());
        }
        return dateString;
    }

    public String getLocalizedStartDateAsString(Locale l) {
        // LONG date style in the caller's locale, still in GMT, with the same empty result for a
        // null start.
        DateFormat formatter =
                  DateFormat.getDateInstance(DateFormat.LONG, l);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String dateString = "";
        if (this.getStartDateTime() != null) {
            dateString =
                  formatter.format(this.getStartDateTime());
        }
        return dateString;
    }

    public String getStartTimeAsString() {
        // 24-hour hours and minutes in GMT; an instant at 14:30 GMT prints "14:30" on any host.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String timeString = "";
        if (this.getStartDateTime() != null) {
            timeString =
                   formatter.format(this.getStartDateTime());
        }
        return timeString;
    }

    public String getLocalizedStartTimeAsString(Locale l) {
        // No zone is set, so the formatter uses the default zone; convertDateFromGMT first moves
        // the instant so that the default-zone wall clock equals the GMT one. On a UTC+2 host,
        // 14:30 GMT becomes 14:30 local (12:30 GMT), which prints as 14:30 with seconds dropped.
        DateFormat formatter =
                  DateFormat.getTimeInstance(DateFormat.LONG, l);
        String timeString = "";
        if (this.getStartDateTime() != null) {
            timeString =
                  formatter.format(convertDateFromGMT(this.getStartDateTime()));
        }
        return timeString;
    }

    public String getStopTimeAsString() {
        // Same GMT HH:mm formatting as getStartTimeAsString, applied to the stop time.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String stopTimeString = "";
        if (this.getStopTime() != null) {
            stopTimeString =
                  formatter.format(this.getStopTime());
        }
        return stopTimeString;
    }

    public String getLocalizedStopTimeAsString(Locale l) {
        // Same conversion as the localized start time, so the hour and minute shown equal the GMT
        // ones.
        DateFormat formatter =
                  DateFormat.getTimeInstance(DateFormat.LONG, l);
        String stopTimeString = "";
        if (this.getStopTime() != null) {
            stopTimeString =
                  formatter.format(convertDateFromGMT(this.getStopTime()));
        }
        return stopTimeString;
    }

    public Date convertDateFromGMT(Date date) {
        // Reads year, month, day, hour and minute as seen in GMT and writes the same values into a
        // default-zone calendar, giving a different instant with the same wall-clock fields.
        Calendar inDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        Calendar outDate = Calendar.getInstance();
        inDate.clear();
        // Clearing outDate matters because set(...) leaves seconds and milliseconds untouched;
        // they stay zero instead of keeping the current time's values from getInstance.
        outDate.clear();
        inDate.setTime(date);
        try {
            outDate.set(inDate.get(Calendar.YEAR),
                        inDate.get(Calendar.MONTH),
                        inDate.get(Calendar.DATE),
                        inDate.get(Calendar.HOUR_OF_DAY),
                        inDate.get(Calendar.MINUTE));
        }
        catch (ArrayIndexOutOfBoundsException e) {
            // The exception is logged, not rethrown, and whatever outDate holds at that point is
            // returned.
            tracer.warningESM(this, "Error attempting to convert date from GMT." +
                          ", ExceptionMsg:" + e.getMessage());
        }
        return outDate.getTime();
    }

    public Date convertDateToGMT(Date date) {
        // Inverse of convertDateFromGMT: default-zone fields are copied into a GMT calendar, so
        // 09:15 on a UTC+2 host (07:15 GMT) becomes 09:15 GMT, with seconds and milliseconds again
        // zeroed.
        Calendar outDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        Calendar inDate = Calendar.getInstance();
        outDate.clear();
        inDate.clear();
        inDate.setTime(date);
        try {
            outDate.set(inDate.get(Calendar.YEAR),
                        inDate.get(Calendar.MONTH),
                        inDate.get(Calendar.DATE),
                        inDate.get(Calendar.HOUR_OF_DAY),
                        inDate.get(Calendar.MINUTE));
        }
        catch (ArrayIndexOutOfBoundsException e) {
            tracer.warningESM(this, "Error attempting to convert date to GMT." +
                          ", ExceptionMsg:" + e.getMessage());
        }
        return outDate.getTime();
    }

    public RM_RepeatIntervalType[] getUIRepeatIntervals() {
        // Returns a fresh array in the static list's order; changing it does not alter the list.
        return (RM_RepeatIntervalType [])
                uiRepeatIntervals.toArray(new RM_RepeatIntervalType[0]);
    }

    public String getUIRepeatInterval() {

        // Set the UI Repeat and detect if on the day of week(s) or month
        // Assume if daysOfWeek is not set then the day(s) of the month are being used.
        String repeatInterval = null;
        // Precedence: a daily interval other than 1440 minutes wins, then the days-of-week mask,
        // then the days-of-month mask; if none applies the result is null.
        Integer repeatInt = getDailyRepeatIntervalInMins();
        Boolean[] daysOfWeekMask = getDaysOfWeekMask();
        Boolean[] daysOfMonthMask = getDaysOfMonthMask();

        if (repeatInt != null && !repeatInt.equals(REPEAT_EVERY_DAY)) {
            // Lookup by Integer; a minute count missing from the map, such as 45, yields null
            // rather than falling through to the masks.
            repeatInterval = (String) uiRepeatInterval.get(repeatInt);
        } else if (daysOfWeekMask != null) {
            // The string has one character per mask entry, so only a seven-entry mask can match a
            // key; [F,T,F,T,F,T,F] gives "0101010", which maps to M_W_F.
            String weekMaskStr = convertDaysOfWeekMasktoString(daysOfWeekMask);
            if (weekMaskStr != null) {
                repeatInterval =
                        (String) uiRepeatInterval.get(weekMaskStr);
            }
        } else if (daysOfMonthMask != null) {
            // Any non-null month mask maps to MONTHLY, whatever days it marks, but only when no
            // week mask is set.
            repeatInterval = (String) uiRepeatInterval.get("Monthly");
        }

        return repeatInterval;
    }

    public void setUIRepeatInterval(String value) {
        // An unknown or null value returns at once and leaves every stored setting unchanged.
        RM_RepeatIntervalType intervalType = lookupUIRepeatInterval(value);
        if (intervalType == null) {
            return;
        }
        try {
            // The interval and week mask are overwritten on every call, and the month mask is
            // either rebuilt or set to null below, so no setting from an earlier choice is kept.
            setDailyRepeatIntervalInMins(intervalType.getDailyRepInt());
            // The days-of-week mask is null when the interval type has no
            // days-of-week string
            setDaysOfWeekMask(
                convertDaysOfWeekStringtoMask(intervalType.getDaysOfWeekString()));

            if (intervalType.equals(RM_RepeatIntervalType.MONTHLY)) {

                Boolean[] daysOfMonthMask = null;
                // The start date is read in GMT, so the marked day is the GMT day of month; a
                // start date must be set before MONTHLY is chosen, since setTime is handed it
                // directly.
                Calendar start =
                        Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                start.clear();
                start.setTime(getStartDateTime());
                int currDayOfMonth = start.get(Calendar.DAY_OF_MONTH);
                // getMaximum gives the largest day any month can have (31 for the Gregorian
                // calendar), so the mask length does not depend on the start month.
                int maxDaysOfMonth = start.getMaximum(Calendar.DATE);
                daysOfMonthMask = new Boolean[maxDaysOfMonth];
                for(int i = 0; i < maxDaysOfMonth; i++) {
                    daysOfMonthMask[i] = new Boolean(false);
                }
                // Only the start day is marked: a start on the 7th sets index 6, and every other
                // entry stays false.
                daysOfMonthMask[currDayOfMonth-1] = new Boolean(true);
                setDaysOfMonthMask(daysOfMonthMask);
             } else {
                // With the month mask null, a later getUIRepeatInterval cannot report Monthly for
                // this choice.
                setDaysOfMonthMask(null);
             }
        } catch (DelphiException e) {
            // The error is logged at SEVERE and swallowed; setters that already ran keep their new
            // values, so a failure can leave the settings partly updated.
            tracer.exceptionESM(this, Level.SEVERE,
                                "Error Processing UI RepeatInterval\n" +
                                e.getMessage(), e);
        }
    }

    public RM_RepeatIntervalType lookupUIRepeatInterval(String value) {
        RM_RepeatIntervalType repeatType = null;
        // Linear search in list order comparing getValue() with the argument; the first match is
        // returned, or null if none matches.
        for (int i = 0; i < uiRepeatIntervals.size(); i++) {
            repeatType = (RM_RepeatIntervalType) uiRepeatIntervals.get(i);
            if (repeatType.getValue().equals(value)) {
                return repeatType;
            }
        }
        return null;
    }

    private Boolean[] convertDaysOfWeekStringtoMask(String str) {
        Boolean[] mask = null;
        if (str != null) {
            mask = new Boolean[str.length()];
            for (int i = 0; i < str.length(); i++) {
                // Only the character '1' yields true; any other character, not just '0', yields
                // false. A null string gives a null mask, which setUIRepeatInterval stores as is.
                if (str.charAt(i) == '1') {
                    mask[i] = new Boolean(true);
                } else {
			mask[i] = new Boolean(false);
		}
            }
            return mask;
        }
        return mask;
    }

    public String convertDaysOfWeekMasktoString(Boolean[] mask) {
        String maskStr = "";
        if (mask != null) {
            for (int i = 0; i < mask.length; i++) {
                // Every element must be non-null, since booleanValue is called on each; a null
                // mask gives an empty string rather than null.
                maskStr += (mask[i].booleanValue())?"1":"0";
            }
            return maskStr;
        }
        return maskStr;
    }

    public String convertDaysOfMonthMasktoString(Boolean[] mask) {
        int maskInt = -1;
        String maskStr = null;
        if (mask != null) {
            for (int i = 0; i < mask.length; i++) {
                // Returns the 1-based day of the first true entry, so [false, false, true, ...]
                // gives "3"; later true entries are ignored, an all-false or null mask gives null,
                // and a null entry throws NullPointerException on unboxing.
                if (mask[i]) return String.valueOf(i+1);
            }
            return maskStr;
        }
        return maskStr;
    }

    /*
     * Returns an array of the distinct enabled Schedules that have at least one
     * scheduled activity bound to a job request
     *
     * @return Array of Schedules
     * @exception DelphiException if the query fails
     */
    public RM_Schedule[] getMiddleTierAssociatedSchedules() throws DelphiException {
        tracer.entering(this);
        ResultSet rs = null;
        Statement stmt = null;
        try {
            // Table and column names come from MetaDataHelper for each bean class; only the
            // esm_object_path join columns are written literally.
            Connection conn = super.getConnection();
            MetaDataHelper mdhSchedule =
                new MetaDataHelper(conn, "StorEdge_RM_Schedule", false, false);
            MetaDataHelper mdhJobRequest =
                new MetaDataHelper(conn, "StorEdge_RM_JobRequest", false, false);
            MetaDataHelper mdhScheActivity =
                new MetaDataHelper(conn, "StorEdge_RM_ScheduledActivity", false, false);

            StringBuffer queryBuf =
                new StringBuffer("SELECT DISTINCT ");
            // DISTINCT over name and class name returns a schedule linked to several job requests
            // only once.
            queryBuf.append("s.Name,s.ESM_CLASS_NAME ");

            // The joins keep only schedules with a scheduled activity whose Schedulable end
            // matches a job request row, and Enabled must hold 'T'.
            queryBuf.append("FROM " + mdhSchedule.getSourceTableName() + " s," +
                       mdhScheActivity.getSourceTableName() + " sa," +
                       mdhJobRequest.getSourceTableName() +" jr \n" +
                       "WHERE " +
                         "sa." + mdhScheActivity.getColumnName("Schedule") +
                           " = s.esm_object_path AND\n" +
                       "sa." + mdhScheActivity.getColumnName("Schedulable") +
                           " = jr.esm_object_path AND\n" +
                       "s." + mdhSchedule.getColumnName("Enabled") +
                           " = 'T'");

            try {
                stmt = conn.createStatement();
                rs = stmt.executeQuery(queryBuf.toString());

                // Rows become schedule beans bound to this bean's delphi handle; the array cast
                // below fails if the list holds beans of another type.
                java.util.List results =
                    RM_Schedule_BASE.createDataBeansFromResultSet(rs, delphi);

                return (RM_Schedule[])
                    results.toArray(new RM_Schedule[0]);
            } catch (SQLException e) {
                // SQL failures are wrapped in DelphiException so callers deal with one exception
                // type.
                throw new DelphiException(e);
            }
        } finally {
            // guarantee closing of the result set and the statement
            try {
                // Each close has its own try, so a failure closing the result set still lets the
                // statement close; close errors are ignored, and the exit is traced on every path.
                if (rs != null) rs.close();
            } catch (Exception ignored) { }
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ignored) { }
            tracer.exiting(this);
        }
    }
}
