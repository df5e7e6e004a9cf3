/*
 * Replacement for the jdring alarm scheduler (fr.dyade.jdring): a small working stand-in with
 * only the members that the parts call. One alarm: either a delay in minutes (once or repeated)
 * or a calendar pattern (minute, hour, day of month, month, day of week, year; -1 = any).
 */
package fr.dyade.jdring;

import java.util.Calendar;

public class AlarmEntry {
    final AlarmListener listener;
    private final int delayMinutes;
    private final boolean repeating;
    private final int[] pattern;
    long nextTime;

    AlarmEntry(int delayMinutes, boolean repeating, AlarmListener listener) {
        this.delayMinutes = delayMinutes;
        this.repeating = repeating;
        this.pattern = null;
        this.listener = listener;
        this.nextTime = System.currentTimeMillis() + delayMinutes * 60000L;
    }

    AlarmEntry(int minute, int hour, int dayOfMonth, int month, int dayOfWeek, int year,
               AlarmListener listener) throws PastDateException {
        this.delayMinutes = 0;
        this.repeating = true;
        this.pattern = new int[] {minute, hour, dayOfMonth, month, dayOfWeek, year};
        this.listener = listener;
        this.nextTime = matchAfter(System.currentTimeMillis());
        if (nextTime < 0) {
            throw new PastDateException("no date matches the alarm");
        }
    }

    /** Moves the alarm to its next time after a firing; false when it goes off no more. */
    boolean advance() {
        if (pattern == null) {
            if (!repeating || delayMinutes <= 0) {
                return false;
            }
            nextTime += delayMinutes * 60000L;
            return true;
        }
        nextTime = matchAfter(nextTime);
        return nextTime >= 0;
    }

    /** The first whole minute after the given time that matches the pattern, or -1. */
    private long matchAfter(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MINUTE, 1);
        // minute by minute would be slow: step by day while the date does not match
        for (int i = 0; i < 366 * 8; i++) {
            if (dateMatches(c)) {
                for (int m = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE); m < 1440; m++) {
                    if (fits(pattern[1], m / 60) && fits(pattern[0], m % 60)) {
                        c.set(Calendar.HOUR_OF_DAY, m / 60);
                        c.set(Calendar.MINUTE, m % 60);
                        return c.getTimeInMillis();
                    }
                }
            }
            if (pattern[5] != -1 && c.get(Calendar.YEAR) > pattern[5]) {
                return -1;
            }
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return -1;
    }

    private boolean dateMatches(Calendar c) {
        return fits(pattern[2], c.get(Calendar.DAY_OF_MONTH))
            && fits(pattern[3], c.get(Calendar.MONTH))
            && fits(pattern[4], c.get(Calendar.DAY_OF_WEEK))
            && fits(pattern[5], c.get(Calendar.YEAR));
    }

    private static boolean fits(int wanted, int actual) {
        return wanted == -1 || wanted == actual;
    }
}
