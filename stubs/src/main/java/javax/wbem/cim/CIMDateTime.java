/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMDateTime: a CIM date and time in its text form yyyymmddhhmmss.mmmmmmsutc (sutc: sign and
 * offset from UTC in minutes), or an interval ddddddddhhmmss.mmmmmm:000.
 */
package javax.wbem.cim;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Keeps only the 25-character text and derives everything from it. The Date and Calendar
 * constructors write the local fields, microseconds taken from the milliseconds, and a sign with a
 * three-digit minute offset (UTC+2 gives "+120"). getCalendar reads the text back; a ':' at index
 * 21 marks an interval, whose length becomes milliseconds after the epoch in UTC. compareTo and
 * hashCode use those milliseconds.
 */
public class CIMDateTime implements Serializable, Comparable {

    private final String text;

    /** Now. */
    public CIMDateTime() {
        this(new Date());
    }

    public CIMDateTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        this.text = format(c);
    }

    public CIMDateTime(Calendar c) {
        this.text = format(c);
    }

    /** The CIM text form; refused unless it is 25 characters with a '.' at 14. */
    public CIMDateTime(String text) {
        if (text == null || text.length() != 25 || text.charAt(14) != '.') {
            throw new IllegalArgumentException("not a CIM datetime: " + text);
        }
        this.text = text;
    }

    private static String format(Calendar c) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(c.getTimeZone());
        int offset = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000;
        String micros = String.valueOf(1000000 + c.get(Calendar.MILLISECOND) * 1000).substring(1);
        String off = String.valueOf(1000 + Math.abs(offset)).substring(1);
        return f.format(c.getTime()) + "." + micros + (offset < 0 ? "-" : "+") + off;
    }

    private boolean isInterval() {
        return text.charAt(21) == ':';
    }

    /** The point in time (for an interval: its length in milliseconds after the epoch). */
    public Calendar getCalendar() {
        Calendar c;
        if (isInterval()) {
            long ms = (((Long.parseLong(text.substring(0, 8)) * 24
                + Integer.parseInt(text.substring(8, 10))) * 60
                + Integer.parseInt(text.substring(10, 12))) * 60
                + Integer.parseInt(text.substring(12, 14))) * 1000
                + Integer.parseInt(text.substring(15, 21)) / 1000;
            c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setTimeInMillis(ms);
            return c;
        }
        int offset = Integer.parseInt(text.substring(22));
        if (text.charAt(21) == '-') {
            offset = -offset;
        }
        TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset(offset * 60000);
        c = Calendar.getInstance(tz);
        c.clear();
        c.set(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(4, 6)) - 1,
            Integer.parseInt(text.substring(6, 8)), Integer.parseInt(text.substring(8, 10)),
            Integer.parseInt(text.substring(10, 12)), Integer.parseInt(text.substring(12, 14)));
        c.set(Calendar.MILLISECOND, Integer.parseInt(text.substring(15, 21)) / 1000);
        return c;
    }

    public Date getDate() {
        return getCalendar().getTime();
    }

    public boolean after(CIMDateTime other) {
        return compareTo(other) > 0;
    }

    public boolean before(CIMDateTime other) {
        return compareTo(other) < 0;
    }

    public int compareTo(Object o) {
        long a = getCalendar().getTimeInMillis();
        long b = ((CIMDateTime) o).getCalendar().getTimeInMillis();
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public boolean equals(Object o) {
        return o instanceof CIMDateTime && compareTo(o) == 0
            && isInterval() == ((CIMDateTime) o).isInterval();
    }

    public int hashCode() {
        return (int) getCalendar().getTimeInMillis();
    }

    public String toString() {
        return text;
    }
}
