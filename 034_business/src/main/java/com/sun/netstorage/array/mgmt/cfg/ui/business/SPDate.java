package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * Date utils
 */
public class SPDate extends CoreUIBusObject {

    /**
     * Cached Class for trace calls, filled by classForName on first use. Racing threads store the
     * same Class.
     */
    private static Class spDateClass;
    /**
     * Get Service Processor Date
     * @param locale is Locale object used to format the date
     * @param client is the config context; the repository date is read only when it is set
     */
    public static String getServiceProcessorDate(Locale locale, ConfigContext client) {
        String methodName = "getServiceProcessorDate";
        Trace.methodBegin((spDateClass != null) ? spDateClass : (spDateClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.ui.business.SPDate")), methodName);
        // Returned unchanged when the configuration is 3 and client is null, or when the
        // repository path throws.
        String spDate = "";
        int currentConfiguration = Repository.getRepository().getConfigInteger();

        // Any configuration other than 3 uses the JVM default zone and returns early, skipping the
        // final trace.
        if (3 != currentConfiguration) {
            Trace.verbose((spDateClass != null) ? spDateClass : (spDateClass =
                classForName("com.sun.netstorage.array.mgmt.cfg.ui.business.SPDate")), methodName,"M1M2 configuration, get calendar date");
            TimeZone tz = Calendar.getInstance().getTimeZone();
            return getLocalizedDateString(Calendar.getInstance().getTime(), tz, locale);
        } else if (client != null) {
            // M3 configuration, get repository date
            try {
                Trace.verbose((spDateClass != null) ? spDateClass : (spDateClass =
                    classForName("com.sun.netstorage.array.mgmt.cfg.ui.business.SPDate")), methodName,"M3 configuration, get repository date");
                Repository rep = Repository.getRepository();
                // A missing property or a non-TimeZone value ends in an exception, which is
                // traced, and the empty string is returned.
                TimeZone zone = (TimeZone)rep.getProperty("SPTimeZone");
                spDate = getLocalizedDateString(Calendar.getInstance().getTime(), zone, locale);
            } catch (Exception ex) {
                Trace.verbose((spDateClass != null) ? spDateClass : (spDateClass =
                    classForName("com.sun.netstorage.array.mgmt.cfg.ui.business.SPDate")), "getServiceProcessorDate", ex);
            }
        }

        Trace.verbose((spDateClass != null) ? spDateClass : (spDateClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.ui.business.SPDate")), "getServiceProcessorDate", "SP date = " + spDate);
        return spDate;
    }

    /**
     * Converts Date to a string using SimpleDateFormat
     * @param date is Date object of time GMT
     * @param zone is TimeZone for displaying date with given time zone abbreviation
     * @param locale is Locale object to get SimpleDateFormat from
     */
    public static String getLocalizedDateString(Date date, TimeZone zone, Locale locale) {
        String methodName = "getLocalizedDateString";
        Trace.methodBegin((spDateClass != null) ? spDateClass : (spDateClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.ui.business.SPDate")), methodName);

        StringBuffer resultDate = new StringBuffer();

        // The bundle needs a key for every zone ID formatted here, or getString throws below.
        ResourceBundle rb = ResourceBundle.getBundle("TimeZoneDisplayStrings", locale);

        DateFormat df = null;
        df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, locale);
        SimpleDateFormat sdf = (SimpleDateFormat)df;

        String localeStr = locale.toString();
        // Only the exact locale strings "ja" and "zh_CN" get a weekday; "ja_JP" does not.
        if ((localeStr != null || !"".equals(localeStr)) &&
            ("ja".equals(localeStr) || "zh_CN".equals(localeStr))) {
            // Insert the weekday (EEEE) right after the first space
            // following the day field
            String pattern = sdf.toPattern();
            int indexOfDay = pattern.indexOf('d');
            int indexOfSpaceAfterDay = pattern.indexOf(" ", indexOfDay);
            StringBuffer sb = new StringBuffer(pattern);
            // With pattern "yyyy d HH" the space after d is at 6, giving "yyyy d  EEEE HH".
            sb.insert(indexOfSpaceAfterDay + 1, " EEEE ");
            String newPattern = sb.toString();
            sdf.applyPattern(newPattern);
        }

        // Set before formatting so both the time fields and the zone field use this zone.
        sdf.setTimeZone(zone);
        // Replace the formatted time zone with its display string from the bundle
        FieldPosition fieldPos = new FieldPosition(DateFormat.TIMEZONE_FIELD);
        // resultDate starts empty, so fieldPos indices point straight into it. With no zone field
        // both are 0 and the display string is prepended.
        resultDate = sdf.format(date, resultDate, fieldPos);

        resultDate = resultDate.replace(fieldPos.getBeginIndex(),
            fieldPos.getEndIndex(), rb.getString(zone.getID()));

        return resultDate.toString();
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error so the inline trace expressions need no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
