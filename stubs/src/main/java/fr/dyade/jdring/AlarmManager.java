/*
 * Replacement for the jdring alarm scheduler (fr.dyade.jdring): a small working stand-in with
 * only the members that the parts call. One daemon thread waits for the earliest alarm, tells
 * its listener, and sets a repeating alarm again.
 */
package fr.dyade.jdring;

import java.util.ArrayList;
import java.util.List;

public class AlarmManager {
    private final List entries = new ArrayList();
    private Thread waiter;

    /** An alarm the given number of minutes from now, once or every that many minutes. */
    public AlarmEntry addAlarm(int delayMinutes, boolean isRepetitive, AlarmListener listener)
            throws PastDateException {
        if (delayMinutes < 0) {
            throw new PastDateException("negative delay: " + delayMinutes);
        }
        return add(new AlarmEntry(delayMinutes, isRepetitive, listener));
    }

    /** An alarm at each time that matches the fields given; -1 stands for any value. */
    public AlarmEntry addAlarm(int minute, int hour, int dayOfMonth, int month, int dayOfWeek,
                               int year, AlarmListener listener) throws PastDateException {
        return add(new AlarmEntry(minute, hour, dayOfMonth, month, dayOfWeek, year, listener));
    }

    public synchronized boolean removeAlarm(AlarmEntry entry) {
        boolean removed = entries.remove(entry);
        notifyAll();
        return removed;
    }

    private synchronized AlarmEntry add(AlarmEntry entry) {
        entries.add(entry);
        if (waiter == null) {
            waiter = new Thread(new Runnable() {
                public void run() {
                    runAlarms();
                }
            }, "AlarmManager");
            waiter.setDaemon(true);
            waiter.start();
        }
        notifyAll();
        return entry;
    }

    private void runAlarms() {
        while (true) {
            AlarmEntry due;
            synchronized (this) {
                due = null;
                for (int i = 0; i < entries.size(); i++) {
                    AlarmEntry e = (AlarmEntry) entries.get(i);
                    if (due == null || e.nextTime < due.nextTime) {
                        due = e;
                    }
                }
                long wait = due == null ? 0 : due.nextTime - System.currentTimeMillis();
                if (due == null || wait > 0) {
                    try {
                        wait(due == null ? 0 : wait);
                    } catch (InterruptedException ie) {
                        return;
                    }
                    continue;
                }
                if (!due.advance()) {
                    entries.remove(due);
                }
            }
            try {
                due.listener.handleAlarm(due);
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
        }
    }
}
