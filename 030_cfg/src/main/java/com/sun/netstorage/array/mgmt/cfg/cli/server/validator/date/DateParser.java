package com.sun.netstorage.array.mgmt.cfg.cli.server.validator.date;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ValidationException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class for parsing dates.
 */
public class DateParser {

    private List dateParsers = new ArrayList();

    /**
     * Parses the date string with the first matching known format.
     *
     * @param date the date string
     * @return Calendar object, which may be private GregorianCalendar.
     * @throws ValidationException
     */
    public final Calendar parseDate(String date) throws ValidationException {
        return parseDate(date, TimeZone.getDefault(), Locale.getDefault());
    }

    /**
     * Parses the date string with the first matching known format.
     *
     * @param date the date string
     * @param timeZone
     * @param locale
     * @return Calendar object, which may be private GregorianCalendar.
     * @throws ValidationException
     */
    public final Calendar parseDate(String date, TimeZone timeZone,
        Locale locale) throws ValidationException {
        return parseDate(date, Calendar.getInstance(timeZone, locale));
    }

    /**
     * Parses the date string with the first matching known format.
     *
     * @param date the date string
     * @param calendar
     * @return Calendar object, which may be private GregorianCalendar.
     * @throws ValidationException
     */
    public final Calendar parseDate(String date, Calendar calendar)
        throws ValidationException {

        Calendar retDate = null;
        // Order matters: the first format that parses wins, so the list order from the constructor
        // decides ambiguous inputs.
        for (int i = 0; i < dateParsers.size(); i++) {
            AbstractDateParser dateParser = (AbstractDateParser)dateParsers.get(i);
            try {
                // The same calendar is passed to every parser, so fields set by a failed attempt
                // stay set for the next one.
                retDate = dateParser.parseDate(date, calendar);
            } catch (Exception e) {
                // Any failure, not just ValidationException, is treated as a format mismatch, and
                // the next parser is tried.
                retDate = null;
            }
            if (null != retDate) {
                break;
            }
        }

        // Empty input or a string no parser accepts ends here, with the original text kept in the
        // exception.
        if (retDate == null) {
            throw new ValidationException(date, "error.validation.invalidDateFormat");
        }

        return retDate;
    }

    /**
     * Creates an instance of <code>DateParser</code>.
     * @return an instance of <code>DateParser</code>.
     */
    public static DateParser getInstance() {
        // Double-checked lazy creation; the field is volatile, and the lock object is the
        // DateParser class.
        if (null == instance) {
            // The lock is this class, loaded by name and cached in dateParserClass on first use.
            synchronized (dateParserClass != null     ?
                  dateParserClass                     :
                  (dateParserClass = loadClass(
                      "com.sun.netstorage.array.mgmt."
                      + "cfg.cli.server.validator."
                      + "date.DateParser"
                  ))
            ) {
                if (null == instance) {
                    instance = new DateParser();
                }
            }
        }
        return instance;
    }

    private DateParser() {
        // Shorter formats come first; each pattern is anchored, so only inputs of the matching
        // length are accepted by a given parser.
        dateParsers.add(new Date_HHMMParser());
        dateParsers.add(new Date_HHMMSSParser());
        dateParsers.add(new Date_mmddHHMMParser());
        dateParsers.add(new Date_mmddHHMMSSParser());
        dateParsers.add(new Date_mmddHHMMyyParser());
        dateParsers.add(new Date_mmddHHMMyySSParser());
        dateParsers.add(new Date_mmddHHMMccyyParser());
        dateParsers.add(new Date_mmddHHMMccyySSParser());
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, so getInstance never returns null for that
            // reason.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static volatile DateParser instance;
    static Class dateParserClass;
}
