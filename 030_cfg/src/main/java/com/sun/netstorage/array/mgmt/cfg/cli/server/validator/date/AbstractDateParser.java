package com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for parsing dates.
 */
public abstract class AbstractDateParser {

    /**
     * Parses the date string strictly with this parser's format.
     *
     * @param date the date string
     * @return Calendar object, which may be private GregorianCalendar.
     * @throws ValidationException
     */
    public final Calendar parseDate(String date) throws ValidationException {
        return parseDate(date, TimeZone.getDefault(), Locale.getDefault());
    }

    /**
     * Parses the date string strictly with this parser's format.
     *
     * @param date the date string
     * @return Calendar object, which may be private GregorianCalendar.
     * @throws ValidationException
     */
    public final Calendar parseDate(String date, TimeZone timeZone,
        Locale locale) throws ValidationException {
        // A fresh Calendar starts at the current time, so fields the format omits keep their
        // current values.
        return parseDate(date,
            Calendar.getInstance(timeZone, locale));
    }

    /**
     * Parses the date string strictly with this parser's format.
     *
     * @param date the date string
     * @return Calendar object, which may be private GregorianCalendar.
     * @throws ValidationException
     */
    public final Calendar parseDate(String date, Calendar calendar)
        throws ValidationException {
        Calendar retDate = null;
        Pattern pattern = getCompiledPattern();
        Matcher matcher =  pattern.matcher(date);
        // Non-lenient mode makes out-of-range fields, such as hour 25 or month 13, fail instead of
        // rolling over.
        calendar.setLenient(false);
        // The whole string must match, so a longer or shorter input never reaches buildCalendar.
        if (matcher.matches()) {
            try {
                // The passed calendar is modified in place and returned, so callers sharing one
                // Calendar see the changes.
                retDate = buildCalendar(calendar, matcher);
            } catch (Exception e) {
                throw
                    new ValidationException("error.validation.invalidDateFormat");
            }

            // Forces the non-lenient calendar to check its fields.
            try {
                // Set fields are only validated when the time is computed; for example "2561" sets
                // hour 25 and fails here.
                retDate.getTime();
            } catch (Exception e1) {
                retDate = null;
            }
        } else {
            throw new ValidationException("error.validation.invalidDateFormat");
        }
        if (retDate == null) {
          throw new ValidationException(null,
                "error.validation.invalidDateFormat");
        }
        return retDate;
    }

    protected abstract Calendar buildCalendar(Calendar cal, Matcher m)
        throws Exception;

    protected abstract String getDatePattern();

    private Pattern getCompiledPattern() {
        // The pattern is compiled lazily once per parser; without synchronization, two threads may
        // each compile it, which only repeats work.
        if(null == compiledPattern) {
            compiledPattern = Pattern.compile(getDatePattern());
        }
        return compiledPattern;
    }

    private Pattern compiledPattern;
}
