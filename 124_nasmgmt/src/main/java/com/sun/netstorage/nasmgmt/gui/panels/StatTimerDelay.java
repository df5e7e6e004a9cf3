/*
 * Holds one process-wide polling interval in milliseconds, default 5000, which the statistics
 * panels read when they create their timers.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

public class StatTimerDelay {
    private static final int DEFAULT_TIMER_DELAY = 5000;
    private static int m_TimerDelay = DEFAULT_TIMER_DELAY;

    public static int getTimerDelay() {
        return m_TimerDelay;
    }

    public static void setTimerDelay(int delay) {
        m_TimerDelay = delay;
    }

}
