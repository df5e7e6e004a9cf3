package com.sun.jade.services.notification.srs;

import java.util.TimerTask;

/**
 * The SRS heartbeat: scheduled by SRSNotifierManager every interval minutes,
 * each run sends one heartbeat message to SRS.
 */
public class SRSHeartbeat extends TimerTask {
    private final int interval;

    /**
     * @param interval the heartbeat period in minutes
     */
    public SRSHeartbeat(int interval) {
        this.interval = interval;
    }

    /**
     * @return the heartbeat period in minutes
     */
    public int getInterval() {
        return interval;
    }

    public void run() {
        SRSNotifier.sendHeartbeat(interval);
    }
}
