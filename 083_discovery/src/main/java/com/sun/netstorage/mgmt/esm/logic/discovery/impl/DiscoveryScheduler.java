/*
 * Runs the discovery service's configured searches once at startup and then again at a fixed
 * interval on a background timer. The constructor calls startPolling, which reads the interval in
 * hours from InstallerService.properties and falls back to 1 hour if it cannot be read or parsed.
 * A positive interval creates the timer and one PollingTask. Each time the task runs, it asks the
 * DiscoveryServiceImpl for its configured searches and runs them one by one.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;

import java.util.Timer;
import java.util.TimerTask;

public class DiscoveryScheduler {

    // Constants
    /** Milliseconds in a minute. */
    static final int MILLISECONDS_IN_MINUTE = 60000;

    // The name of the InstallerService.properties key which holds the inband
    // polling interval, in hours
    private static final String INBAND_INTERVAL =
            "CC_DeviceHandler.discovery_polling_interval";


    private Timer timer;
    private PollingTask polling;
    /**
     * The first timed run starts 5 minutes (300000 ms) after scheduling.
     */
    private int delayInterval = MILLISECONDS_IN_MINUTE * 5;
    private DiscoveryServiceImpl disco;

    DiscoveryScheduler(DiscoveryServiceImpl disco) {
        this.disco = disco;
        startPolling();
    }

    /**
     * Start the in-band polling timer
     */
    public void startPolling() {
        // Once a timer exists, later calls do nothing; with a non-positive interval the timer
        // stays null, so a later call reads the file again.
        if (timer == null) {
            int pollingIntervalInHours = 1;

            try {
                // A missing key passes null to parseInt, which throws; the catch below keeps the
                // default of 1.
                pollingIntervalInHours = Integer.parseInt(
                    PropertiesPersister.restoreProperties(
                        "InstallerService.properties")
                        .getProperty(INBAND_INTERVAL));
            } catch(Exception e) {
                Report.warning.log("Unable to parse inband interval; defaulting"
                    + " to 1 hour", e);
            }

            Report.info.log("Discovery polling interval is " +
                    pollingIntervalInHours);

            // Zero or a negative value turns polling off, including the startup run.
            if  (pollingIntervalInHours > 0) {
                // The true argument makes the timer thread a daemon, so it does not keep the JVM
                // running.
                timer = new Timer(true);
                // The startup run happens on the calling thread, inside the constructor; an
                // interval of 2 gives a period of 2*60*60000 = 7200000 ms.
                polling = new PollingTask(this);

                // Execute a single time, on startup
                polling.run();

                // Run at an interval
                timer.schedule(polling, delayInterval,
                    pollingIntervalInHours * 60 * MILLISECONDS_IN_MINUTE);
            }
        }
    }

    private static class PollingTask extends TimerTask {
        private final DiscoveryScheduler scheduler;

        private PollingTask(DiscoveryScheduler scheduler) {
            this.scheduler = scheduler;
        }

        /**
         * Runs each configured search once per polling interval.
         */
        public void run() {
            // Get the search configurations
            SearchConfig[] configs = scheduler.disco.getConfiguredSearches();

            if (null != configs) {
                // Run each search
                for (int i = 0; i < configs.length; i++) {
                    // Catching per search lets the remaining searches run, and keeps an exception
                    // from escaping run and cancelling the Timer.
                    try {
                        SearchConfig config = configs[i];
                        scheduler.disco.runSearch(config);
                    } catch (Throwable e) {
                        PACKAGE.ERROR("Error running interval search", e);
                    }
                }
            }
        }

    }

    /**
     * Keep sccs data in the binary
     */
    public static final String sccs_id =
    "@(#)DiscoveryScheduler.java\t1.4 04/02/04 SMI";
}
