/*
 * Struts form that carries the system clock settings between the time-admin page and its action:
 * whether NTP is used and its server, the date as year, month and day strings, a time string, and
 * the time zone. setDateTime breaks a Date into those strings for a given zone. setCurrentTimeZone
 * stores a zone, looks up its localized name and, through setTimeZoneOffset, puts a sorted list of
 * zones with the same offset into the request attribute "CurrentTimeZones". Both lookups use
 * getTimezoneResourceBundle, and zone IDs missing from that bundle are left out. validate checks
 * the fields only when the request's action parameter is "save".
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.OptionsData;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AdminSystemTimeForm extends ActionForm {

    /**
     * The zone the form currently shows; both setCurrentTimeZone overloads and setTimeZoneID
     * replace it.
     */
    private TimeZone currentTimeZone;
    private List timeZones;
    /**
     * Either "all" or a GMT offset string from TimeZoneUtil; setTimeZoneOffset uses it to choose
     * which zones are listed.
     */
    private String timeZoneOffset;
    private String timeZoneOffsetString;
    private String currentTimeZoneName;
    private String timeZoneID;
    private String ntpServerIp;
    private String time;
    private String currentTime;
    /**
     * A Boolean wrapper that validate unboxes on save to choose between the NTP check and the
     * manual date and time checks.
     */
    private Boolean useNTPServer;
    /**
     * The date is held as three decimal strings, and month is one-based, as setDateTime writes it.
     */
    private String month;
    private String day;
    private String year;
    private Date dateTime;
    private static final int MILLIS_PER_HOUR = 3600000;

    public TimeZone getCurrentTimeZone() {
        return currentTimeZone;
    }

    public String getNtpServerIp() {
        return ntpServerIp;
    }

    public String getTime() {
        return time;
    }

    public void setCurrentTimeZone(TimeZone currentTimeZone) {
        this.currentTimeZone = currentTimeZone;
    }

    /**
     * Stores the zone and its ID, sets the localized display name when the bundle has an entry for
     * the ID, then rebuilds the zone list for the zone's raw offset. Because getRawOffset is used,
     * daylight saving is not counted, so a zone is grouped by its standard offset.
     */
    public void setCurrentTimeZone(TimeZone currentTimeZone, HttpServletRequest request, Locale userLocale) {
        // Caches the Class object in the static adminSystemTimeFormClass on first use, then passes
        // it to the trace call.
        Trace.methodBegin(adminSystemTimeFormClass == null ? (adminSystemTimeFormClass = classForName("com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminSystemTimeForm")) : adminSystemTimeFormClass, "setCurrentTimeZone");
        ResourceBundle rb = getTimezoneResourceBundle(userLocale);
        this.currentTimeZone = currentTimeZone;
        timeZoneID = currentTimeZone.getID();
        // A missing bundle entry is only traced, and currentTimeZoneName then keeps whatever value
        // it held before.
        try {
            this.setCurrentTimeZoneName(rb.getString(currentTimeZone.getID()));
        } catch (Exception ex) {
            Trace.verbose(this, "setCurrentTimeZone", "Unable to get localized current timezone string");
        }
        // Converts the raw offset in milliseconds to a GMT offset string, and setTimeZoneOffset
        // then sets timeZoneOffset and rebuilds the request's zone list from it.
        this.setTimeZoneOffset(request, com.sun.netstorage.array.mgmt.cfg.util.TimeZoneUtil.getGMTOffsetFromRawOffset(currentTimeZone.getRawOffset()));
        Trace.verbose(this, "setCurrentTimeZone", (new StringBuffer()).append("Offset:").append(currentTimeZone.getRawOffset()).toString());
    }

    public void setNtpServerIp(String ntpServerIp) {
        this.ntpServerIp = ntpServerIp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Boolean getUseNTPServer() {
        return useNTPServer;
    }

    public void setUseNTPServer(Boolean useNTPServer) {
        this.useNTPServer = useNTPServer;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Date getDateTime() {
        return dateTime;
    }

    /**
     * Splits dateTime into the year, month and day strings and two formatted strings, all read in
     * the given zone, so the page shows the clock as seen in that zone rather than in the server's
     * default zone.
     */
    public void setDateTime(Date dateTime, TimeZone zone, Locale userLocale) {
        this.dateTime = dateTime;
        Trace.verbose(this, "setDateTime", (new StringBuffer()).append("datetime is ").append(dateTime).toString());
        Trace.verbose(this, "setDateTime", (new StringBuffer()).append("timezone is ").append(zone).toString());
        Trace.verbose(this, "setDateTime", (new StringBuffer()).append("default timezone is ").append(TimeZone.getDefault()).toString());
        // This trace formats with the JVM default zone, unlike the fields set below, which use the
        // zone argument.
        Trace.verbose(this, "setDateTime", (new StringBuffer()).append("formated datetime is ").append(Convert.timeToString(dateTime, TimeZone.getDefault(), 3, userLocale)).toString());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        // The zone is set after the instant, so the fields read below are computed for that zone,
        // while the instant itself stays the same.
        calendar.setTimeZone(zone);
        setYear(Integer.toString(calendar.get(1)));
        setDay(Integer.toString(calendar.get(5)));
        // Calendar months start at 0, so for March get(2) returns 2 and the +1 stores "3".
        setMonth(Integer.toString(calendar.get(2) + 1));
        setTime(Convert.timeToString(dateTime, zone, 3, userLocale));
        setCurrentTime(Convert.dateTimeToString(dateTime, zone, 2, userLocale));
    }

    /**
     * Returns null for any action other than "save". Struts treats null as no errors, so other
     * submits of this form skip the checks. On save, NTP mode needs only a non-empty server
     * address, and manual mode checks the year, the date fields and the time.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        String action = request.getParameter("action");
        if ("save".equals(action)) {
            ActionErrors errors = new ActionErrors();
            if (useNTPServer.booleanValue() && (ntpServerIp == null || ntpServerIp.length() == 0)) {
                errors.add("ntpServerIp", new ActionError("error.admin.systemtime.ntpserverrequired"));
            } else if (!useNTPServer.booleanValue()) {
                try {
                    // A year that isn't a number is not reported here; only the dateFields check
                    // below can flag it. For example, "1969" adds the yearBefore1970 global error,
                    // while "1970" passes.
                    int intYear = Integer.parseInt(year);
                    if (intYear < 1970) {
                        errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.admin.systemtime.yearBefore1970"));
                    }
                } catch (NumberFormatException e) {
                }
                if (!Validate.dateFields(year, month, day)) {
                    errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.admin.systemtime.dateformat"));
                }
                // The time is checked with the browser's request locale and the same format
                // constant 3 that setDateTime passes when it writes the time field.
                if (!Validate.timeString(time, 3, request.getLocale())) {
                    errors.add("time", new ActionError("error.admin.systemtime.timeformat"));
                }
            }
            return errors;
        } else {
            return null;
        }
    }

    public String getCurrentTimeZoneName() {
        return currentTimeZoneName;
    }

    public void setCurrentTimeZoneName(String currentTimeZoneName) {
        this.currentTimeZoneName = currentTimeZoneName;
    }

    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    /**
     * Builds a message key from the lower-cased offset: "all" gives "timezone.offset.all". With no
     * offset, string concatenation yields "timezone.offset.null".
     */
    public String getLocalizedTimeZoneOffsetKey() {
        String offset = this.getTimeZoneOffset();
        if (offset != null) {
            return "timezone.offset." + offset.toLowerCase();
        } else {
            return "timezone.offset." + offset;
        }
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    /**
     * Lists either every zone ID the JVM knows (for "all") or only the IDs TimeZoneUtil returns
     * for the offset. It keeps the IDs that have a display string in the bundle and stores them,
     * sorted, as the "CurrentTimeZones" request attribute.
     */
    public void setTimeZoneOffset(HttpServletRequest request, String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
        String newZones[];
        if ("all".equals(timeZoneOffset)) {
            newZones = TimeZone.getAvailableIDs();
        } else {
            newZones = com.sun.netstorage.array.mgmt.cfg.util.TimeZoneUtil.getTimeZoneIDsForOffset(com.sun.netstorage.array.mgmt.cfg.util.TimeZoneUtil.getRawOffsetFromGMTOffset(timeZoneOffset));
        }
        Locale userLocale = request.getLocale();
        ResourceBundle rb = getTimezoneResourceBundle(userLocale);
        Vector newZonesVector = new Vector();
        Vector zoneVector = new Vector();
        // An ID is added only after its display string is found, so the two vectors keep the same
        // length and matching positions, which the paired arrays below rely on.
        for (int i = 0; i < newZones.length; i++) {
            try {
                zoneVector.add(rb.getString(newZones[i]));
                newZonesVector.add(newZones[i]);
            } catch (Exception ex) {
                Trace.verbose(this, "setTimeZoneOffset", (new StringBuffer()).append("Unable to get localized timezone string - ").append(newZones[i]).append("; don't add to list").toString());
            }
        }

        String[] newZonesDisplayStrings = new String[zoneVector.size()];
        newZones = new String[newZonesVector.size()];
        zoneVector.toArray(newZonesDisplayStrings);
        newZonesVector.toArray(newZones);
        // This local list hides the timeZones field of the same name, so only the request
        // attribute receives it and getTimeZones is not affected.
        List timeZones = OptionsData.createSortedOptionsDataCollection(newZones, newZonesDisplayStrings);
        request.setAttribute("CurrentTimeZones", timeZones);
    }

    public String getTimeZoneOffsetString() {
        return timeZoneOffsetString;
    }

    public void setTimeZoneOffsetString(String timeZoneOffsetString) {
        this.timeZoneOffsetString = timeZoneOffsetString;
    }

    public String getTimeZoneID() {
        return timeZoneID;
    }

    /**
     * Setting the ID also replaces currentTimeZone. TimeZone.getTimeZone returns the GMT zone for
     * an ID it doesn't know, so an unknown ID raises no error here.
     */
    public void setTimeZoneID(String timeZoneID) {
        this.timeZoneID = timeZoneID;
        currentTimeZone = TimeZone.getTimeZone(timeZoneID);
    }

    public List getTimeZones() {
        return timeZones;
    }

    public void setTimeZones(List timeZones) {
        this.timeZones = timeZones;
    }

    /**
     * Any locale whose string contains "zh" is mapped to zh_CN, so all Chinese variants share one
     * bundle. The base name switches to TimeZoneDisplayStrings_m1m2 whenever the repository's
     * config integer is anything other than 3.
     */
    private ResourceBundle getTimezoneResourceBundle(Locale locale) {
        if (locale != null && locale.toString().indexOf("zh") != -1) {
            locale = new Locale("zh", "CN");
        }
        ResourceBundle rb = null;
        String resourceFileName = "TimeZoneDisplayStrings";
        if (Repository.getRepository().getConfigInteger() != 3) {
            resourceFileName = "TimeZoneDisplayStrings_m1m2";
        }
        rb = ResourceBundle.getBundle(resourceFileName, locale);
        return rb;
    }

    /**
     * Writes each field on its own tab-indented line for trace output.
     */
    public String toString() {
        StringBuffer result = new StringBuffer("FORM DUMP: AdminSystemTimeForm\n\t");
        result.append("currentTimeZone:");
        result.append(currentTimeZone);
        result.append("\n\t");
        result.append("timeZones:");
        result.append(timeZones);
        result.append("\n\t");
        result.append("timeZoneOffset:");
        result.append(timeZoneOffset);
        result.append("\n\t");
        result.append("timeZoneOffsetString:");
        result.append(timeZoneOffsetString);
        result.append("\n\t");
        result.append("currentTimeZoneName:");
        result.append(currentTimeZoneName);
        result.append("\n\t");
        result.append("timeZoneID:");
        result.append(timeZoneID);
        result.append("\n\t");
        result.append("ntpServerIp:");
        result.append(ntpServerIp);
        result.append("\n\t");
        result.append("time:");
        result.append(time);
        result.append("\n\t");
        result.append("currentTime:");
        result.append(currentTime);
        result.append("\n\t");
        result.append("useNTPServer:");
        result.append(useNTPServer);
        result.append("\n\t");
        result.append("month:");
        result.append(month);
        result.append("\n\t");
        result.append("day:");
        result.append(day);
        result.append("\n\t");
        result.append("year:");
        result.append(year);
        result.append("\n\t");
        result.append("dateTime:");
        result.append(dateTime);
        result.append("\nFORM DUMP COMPLETE!\n");
        return result.toString();
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the lazy
     * Class lookup in setCurrentTimeZone needs no try block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    static Class adminSystemTimeFormClass;

}
