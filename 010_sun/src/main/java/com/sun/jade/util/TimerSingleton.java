package com.sun.jade.util;

import java.util.Timer;

/**
 * The one Timer that the services of this process share for their periodic tasks. Its
 * thread is a daemon, so it does not keep the process alive.
 */
public final class TimerSingleton {

    private static Timer timer;

    private TimerSingleton() {
    }

    /**
     * The shared timer, made on first use.
     */
    public static synchronized Timer getTimer() {
        if (timer == null) {
            timer = new Timer(true);
        }
        return timer;
    }
}
