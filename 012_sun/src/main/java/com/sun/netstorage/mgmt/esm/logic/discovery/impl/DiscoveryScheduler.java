/*
 * Runs every search configured on a DiscoveryServiceImpl once when the scheduler is built, then
 * again on a background Timer, first 5 minutes later and then every 60 minutes. The scheduler only
 * holds the timer and the task; PollingTask asks the service for its searches again on each run
 * through the scheduler's disco field.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A class for managing a timed polling operations to execute
 * discovery searches.
 *
 */
public class DiscoveryScheduler {

    public static final String sccs_id = "@(#)DiscoveryScheduler.java	1.3 08/28/03 SMI";
    static final int MILLISECONDS_IN_MINUTE = 60 * 1 * 1000;

    private Timer timer;
    private PollingTask polling;

    // Default polling rate is 60 minutes.	
    private int pollInterval = 60 * MILLISECONDS_IN_MINUTE;

    // Initial delay before polling = 5 minutes
    private int delayInterval = 5 * MILLISECONDS_IN_MINUTE;
    private DiscoveryServiceImpl disco;

    /**
     * The constructor starts polling itself, so the first pass over the searches runs on the
     * constructing thread before the constructor returns.
     */
    DiscoveryScheduler(DiscoveryServiceImpl disco) {
        this.disco = disco;
        startPolling();
    }
    
    /**
     * Runs the configured searches once, then starts polling them.
     *
     */
    public void startPolling() {
        // A non-null timer means polling has already started, so a second call does nothing.
        // Timer(true) uses a daemon thread, which does not keep the JVM alive.
        if (timer == null) {
            timer = new Timer(true);
            polling = new PollingTask(this);
            // This first run happens synchronously on the caller's thread. The timed runs then
            // begin after delayInterval (5 × 60,000 = 300,000 ms) and repeat every pollInterval
            // (3,600,000 ms).
            polling.run();
            timer.schedule(polling, delayInterval, pollInterval);
        }
    }

    private static class PollingTask extends TimerTask {
        private final DiscoveryScheduler scheduler;

        private PollingTask(DiscoveryScheduler scheduler) {
            this.scheduler = scheduler;
        }

        public void run() {
            SearchConfig[] searches = scheduler.disco.getConfiguredSearches();
            if (searches == null) {
                return;
            }
            for (int i = 0; i < searches.length; i++) {
                try {
                    SearchConfig config = searches[i];
                    scheduler.disco.runSearch(config);
                } catch (Throwable e) {
                    PACKAGE.ERROR("Error running interval search", e);
                }
            }
        }
    }
}
