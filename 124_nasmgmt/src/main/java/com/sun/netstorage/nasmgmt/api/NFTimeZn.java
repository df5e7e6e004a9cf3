package com.sun.netstorage.nasmgmt.api;

/**
 * The server's time zone, daylight saving flag, date and time, through N_stubs.
 * getTime leaves the packed date and time in date and time.
 */
public class NFTimeZn
{
    public static final int SUCC = N_stubs.SUCC;
    public static final int FAIL = N_stubs.FAIL;

    public int date;
    public int time;

    private N_stubs c_s;

    public NFTimeZn(String host) {
        c_s = new N_stubs(host);
    }

    public int init() {
        return c_s.init() ? SUCC : FAIL;
    }

    public int getTimezone() {
        return c_s.getTimeZone();
    }

    public int setTimezone(int timeZone) {
        return c_s.setTimeZone(timeZone);
    }

    public boolean getDaylight() {
        return c_s.getDayLight();
    }

    public boolean setDaylight(boolean dayLight) {
        return c_s.setDayLight(dayLight);
    }

    public int getTime() {
        getTime t = c_s.getTime();
        if (t == null) {
            return FAIL;
        }
        date = t.Date;
        time = t.Time;
        return SUCC;
    }

    public int setTime(int date, int time) {
        setTime t = c_s.setTime(date, time);
        return (t == null || t.result != SUCC) ? FAIL : SUCC;
    }
}
