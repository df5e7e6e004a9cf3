package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.discovery.DiscoveryServiceException;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import org.mellenor.project.component.TraceFacility;

/**
 * This class uses Timer APIs to manage periodic polling by the discovery
 * service of Agents that support discovery event Indications (events).
 */
final class AgentPollingManager {
    private final DiscoveryServiceComponent component;

    // Interval timer associated with periodic refresh logic of the manager.
    // It will be used to schedule the agent polling task.
    private final Timer intervalTimer = new Timer();

    // Agent contact interval in milliseconds - initialized at construction,
    // it can be changed externally.
    private long contactInterval;

    // The task that is scheduled by the refresh timer. This task is the
    // method that actually performs the agent contact logic.
    private TimerTask contactTask;

    // Convenience references to trace channels.
    private final TraceFacility.TraceOut outChannel =
                                        DiscoveryServiceComponent.getOutTraceChannel();
    private final TraceFacility.TraceOut errChannel =
                                        DiscoveryServiceComponent.getErrTraceChannel();
    // Lock object that monitors changes in related state.
    private final Object stateLock = new Object();

    // Default value for contact interval (2 minutes).
    private static final long DEFAULT_INTERVAL = (1000 * 60 * 2);
    // Name of startup property for last known contact interval.
    private static final String INTERVAL_PROP = "agentContactInterval";
    // Logging fragment - Agent polling interval initialization failure.
    private static final String INTERVAL_INIT_FAILURE =
                                   "`agentpoll_interval_init_failure`";
    // Logging fragment - Agent contact failure.
    private static final String AGENT_CONTACT_FAILURE =
                                   "`agent_contact_failure`";
    // Delay before issuing first polling call, in milliseconds.
    private static final long INITIAL_CONTACT_DELAY = (1000 * 30); // 30 seconds
    // Name of class resource bundle for localized messages.
    private static final String RES_BUNDLE_NAME =
                                "com/sun/netstorage/mgmt/" +
                                "service/nsm/discovery/domestic/Localization";
    // Name of this class (for logging).
    private static final String CLASSNAME =
            AgentPollingManager.class.getName();
    /**
     * Constructs the maanger and initializes the agent polling interval and
     * periodic polling
     */
    public AgentPollingManager(DiscoveryServiceComponent component,
                               Properties startupProps)
            throws Exception {
        // The component must be assigned before the timer starts, because the first polling run
        // calls contactAgents(), which reads the agent registry through it.
        this.component = component;
        // The interval has to be set before the timer is scheduled, since schedule() uses it as
        // the period and rejects a period of zero or less.
        try {
            initContactInterval(startupProps);
            // Passing true makes the first poll run 30 seconds after construction, not a whole
            // interval later.
            initIntervalTimer(true); // start it
        } catch (Exception e) {
            intervalTimer.cancel();
            throw e;
        }
    }
    /**
     * Returns the current contact interval, in milliseconds.
     */
    public long getContactInterval() {
        synchronized (stateLock) {
            return contactInterval;
        }
    }
    /**
     * Sets contact interval and resets the interval timer.
     *
     * @param  interval the refresh interval, in milliseconds.
     * @exception  IllegalArgumentException  when interval value is less than
     *                                       or equal to zero.
     */
    public void setContactInterval(long interval) {
        // The check runs before the lock is taken, so a rejected value never changes the state.
        if (interval <= 0) {
            throw new IllegalArgumentException("interval <= 0");
        }
        synchronized (stateLock) {
            // An unchanged interval returns early, so the current schedule and its next run time
            // stay as they are.
            if (interval == contactInterval) {
                return;  // do not change interval
            }
            // set new contact interval
            contactInterval = interval;
            // modify periodic contact timer with new interval
            initIntervalTimer(false);
        }

    }
    /**
     * Stops the periodic polling.
     */
    void destroy() {
        // Cancel the scheduled polling task if any are active.
        intervalTimer.cancel();
    }
    /**
     * This method uses the startup properties instance to retrieve the
     * initial agent polling interval.  The method must be called
     * before accessing the interval state attribute or initializing the
     * timer logic.
     *
     * @param  startupProps  A Properties instance containing the defaults
     *                       that specify the polling interval.
     * @throws DiscoveryServiceException wrapping any exceptions that
     *                                   occur during initialization.
     */
    private void initContactInterval (Properties startupProps)
            throws DiscoveryServiceException {
        outChannel.trace("initializing agent contact interval");
        try {
            String intervalProp = startupProps.getProperty (INTERVAL_PROP);
            // Integer.decode accepts decimal, hex ("0x1F") and octal ("010") forms, so "120000"
            // and "0x1D4C0" both give two minutes. The value has to fit in an int, which limits
            // the interval to about 24.8 days. This path does no sign check, so a value of zero or
            // less set here makes schedule() throw later.
            contactInterval = (intervalProp == null) ? DEFAULT_INTERVAL :
                Integer.decode(intervalProp.trim()).intValue();

        } catch(Exception e) {
            // problem initializing contact interval
            throw (new DiscoveryServiceException(localize(
                INTERVAL_INIT_FAILURE), e));
        }

        if (outChannel.on()) {
            outChannel.trace("initial contact interval = " +
                contactInterval + " ms");
        }
    }
    /**
     * Initializes the interval timer and sets the initial delay and
     * polling interval values.
     *
     * @param  biggie if this value is set to true, the first call to contact
     *                an agent will be issued thirty seconds from now;
     *                otherwise the contact interval is used as the
     *                initial delay.
     */
    private void initIntervalTimer (boolean biggie) {
        outChannel.trace("resetting periodic agent contact timer");
        synchronized (stateLock) {
            // A cancelled TimerTask can never be scheduled again, so each reset builds a new task
            // instead of reusing the old one.
            if (contactTask != null) {
                contactTask.cancel();
            }
            // Construct the task that performs the agent polling.
            contactTask = new TimerTask() {
                    public void run () {
                        contactAgents();
                    }
            };
            // reset polling scheduling using new polling interval
            intervalTimer.schedule(contactTask, biggie ?
                INITIAL_CONTACT_DELAY : contactInterval, contactInterval);
        }
    }
    /*
     * Polls (get) currently registered Agents that support discovery events,
     * in order to process any accumulated changes. This method is called from
     * the interval timer logic.
     *
     * <p>Before polling commences, the component's Registry instance is
     * used to obtain a list of currently registered agents. Agents that support
     * discovery events are called (pollForChanges()) to inspect the
     * discovery event log.
     */
    final void contactAgents () {
        // obtain agent array once in case registry should change reg status
        Agent[] agents = component.getAgentRegistry().getAgents();

        // for each agent registered contact the ones that support events
        for(int i=0; i<agents.length; i++) {
            // A failure on one agent is caught for that agent alone. The loop then goes on to the
            // rest, and the timer thread is never ended by an exception.
            try {
                if (agents[i].getAgentAttributes().supportsEvents()) {
                    agents[i].pollForChanges();
                }
            } catch(Exception e) {
                // Continue processing any remaining agents that support events.
                if (errChannel.on()) {
                    errChannel.trace("contactAgents(): " +
                                     "Failure contacting agent: ");
                    errChannel.trace(StackTrace.asString(e));
                }

                log(AGENT_CONTACT_FAILURE, "contactAgents()", e);
            }
        }
    }
    // -------------------------------------------------------------------------
    // -- LOGGING/MESSAGE UTILITIES --------------------------------------------
    // -------------------------------------------------------------------------

    /**
     * Assumes a message key currently.
     */
    private static void log(String messageKey, String method, Throwable t) {
        // The warning is logged under the given method name, with the message key looked up in the
        // class resource bundle.
        Logger.global.logrb(Level.WARNING, CLASSNAME, method,
        RES_BUNDLE_NAME, messageKey, t);
    }
    /**
     * Returns a localized message that corresponds to the fragment key.
     */
    private static String localize(String fragKey) {
        // getString throws MissingResourceException for an unknown key, so every fragment key has
        // to exist in the bundle.
        ResourceBundle bundle = ResourceBundle.getBundle(RES_BUNDLE_NAME);
        return bundle.getString(fragKey);
    }
}
