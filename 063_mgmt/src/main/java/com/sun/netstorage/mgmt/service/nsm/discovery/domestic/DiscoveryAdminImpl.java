package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

import com.sun.netstorage.mgmt.facility.credential.CredentialFacility;
import com.sun.netstorage.mgmt.facility.credential.CredentialFacilityException;
import com.sun.netstorage.mgmt.facility.jmsconnect.JMSConnectionFacility;
import com.sun.netstorage.mgmt.facility.registry.RMIRegistryFacility;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.discovery.DiscoveryAdmin;
import com.sun.netstorage.mgmt.service.discovery.DiscoveryServiceException;
import com.sun.netstorage.mgmt.service.event.NSMMessageListener;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.FileSystem;
import com.sun.netstorage.mgmt.component.trace.StackTrace;
import com.sun.netstorage.mgmt.service.util.AbstractReliableStateManager;
import com.sun.netstorage.mgmt.service.util.PropertiesStateManager;

import java.io.File;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.TopicSubscriber;

import org.mellenor.project.component.TraceFacility;

/**
 * Implementation of the DiscoveryAdmin interface, managing the refresh logic
 * of the discovery service.
 */
public final class DiscoveryAdminImpl
    implements DiscoveryAdmin {

    // discovery service enclosing shell
    private final DiscoveryServiceComponent component;

    // Interval timer associated with periodic refresh logic of the service
    private final Timer intervalTimer = new Timer();

    // The discovery session that is currently active (in progress).
    // It must be non-null when a session is in progress.
    private Session activeSession;

    // Refresh interval in milliseconds - initialized in initRefreshInterval()
    private long refreshInterval;

    // The task that is scheduled by the refresh timer. This task is the
    // method that actually performs the refresh logic.
    private TimerTask refreshTask;

    // Object that listens for discovery events from the Event Bus.
    private final EventListener eventListener;

    // Persistence information.
    private final File persistenceDir;
    private final AbstractReliableStateManager stateManager;

    // Convenience references to trace channels.
    private final TraceFacility.TraceOut outChannel =
                   DiscoveryServiceComponent.getOutTraceChannel();
    private final TraceFacility.TraceOut errChannel =
                   DiscoveryServiceComponent.getErrTraceChannel();

    // Lock objects for thread coordination across methods.
    private final Object intervalLock = new Object(); // monitors interval state
    private final Object sessionLock = new Object();  // monitors session state

    // -------------------------------------------------------------------------
    // -- PRIVATE STRINGS AND CONSTANTS ----------------------------------------
    // -------------------------------------------------------------------------

    // Name of startup property for last known refresh interval.
    private static final String INTERVAL_PROP = "refreshInterval";
    // Name of startup property for persistence directory name.
    private static final String PERSISTENCEDIR_PROP = "persistenceDirectory";
    // Logging fragment - Failure of persisting service state.
    private static final String WRITE_FAILURE  = "`persistence_write_failure`";
    // Logging fragment - Failure initializing refresh interval.
    private static final String INTERVAL_INIT_FAILURE =
                                    "`interval_init_failure`";
    // Logging fragment - Failure creating message listener.
    private static final String MSG_LISTENER_FAILURE =
                                    "`msg_listener_failure`";
    // Logging fragment - Failure creating new discovery session.
    private static final String SESSION_FAILURE = "`session_failure`";
    // Logging fragment - Failure refreshing credential cache.
    private static final String CREDENTIAL_REFRESH_FAILURE =
                                    "`credential_refresh_failure`";
    // Logging fragment - Failure destroying discovery service admin.
    private static final String ADMIN_CLEANUP_FAILURE =
                                    "`admin_cleanup_failure`";
    // Delay before issuing first refresh call, in milliseconds.
    private static final long INITIAL_REFRESH_DELAY = (1000 * 30); // 30 seconds
    // Name of class resource bundle for localized messages.
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/" +
        "service/nsm/discovery/domestic/Localization";
    // Name of this class (for logging).
    private static final String CLASSNAME =
        DiscoveryAdminImpl.class.getName();

    /**
     * Public constructor.
     *
     * <p>Constructs the discovery admin instance, initializes
     * the refresh interval and the periodic refresh invokation.
     * It also registers the discovery admin object with the RMI registry and
     * establishes an Event Bus listener.
     *
     * @param  parent  the enclosing discovery service component
     * @param  startupProps  A Properties instance containing the defaults
     *                       that specify the persistence directory, plus
     *                       fallback values for the polling interval.
     * @throws Exception Any exception being thrown constructing the discovery
     *         admin component. This may include a RemoteException if the
     *         admin object cannot be registered with the RMI registry.
     */
    public DiscoveryAdminImpl (DiscoveryServiceComponent parent,
        Properties startupProps) throws Exception {
        component = parent;

        // Initialize state manager.
        outChannel.trace("initializing state manager");
        persistenceDir = new File(startupProps.getProperty (
                                      PERSISTENCEDIR_PROP));
        // mkdirs() is called before the state manager is created, so it has a directory to work
        // in. The directory property must be present, or new File(null) throws.
        persistenceDir.mkdirs();
        stateManager =
            new PropertiesStateManager(persistenceDir, "pickle", ".props");

        // Obtain the refresh interval and initialize refresh timer.
        try {
            initRefreshInterval(startupProps);
        } catch(DiscoveryServiceException e) {
            intervalTimer.cancel(); // no task is scheduled yet; end its thread

            throw(e); // to our caller
        }
        // The refresh timer starts before the RMI and JMS setup. The catch below cancels it if
        // that setup fails.
        initIntervalTimer(true); // start it

        try {
            // Register admin with RMI registry.
            outChannel.trace("registering DiscoveryAdmin with RMI registry");
            Registry reg = (Registry)
                RMIRegistryFacility.Singleton.get();
            // rebind replaces any earlier binding under the package name of DiscoveryAdmin, so the
            // newest instance is the one reachable remotely.
            reg.rebind(
                DiscoveryAdmin.class.getPackage().getName(),
                UnicastRemoteObject.exportObject(this));

            // Subscribe to discovery events from the Event Bus.
            try {
                eventListener = new EventListener();
            } catch(DiscoveryServiceException e) {
                UnicastRemoteObject.unexportObject(this, true);
                reg.unbind(DiscoveryAdmin.class.getPackage().getName());

                throw(e);
            }
        } catch(Exception e) {
            intervalTimer.cancel(); // kill interval timer managed above

            throw(e); // to our caller
        }
    }

    // -------------------------------------------------------------------------
    // -- REFRESH SCHEDULING ---------------------------------------------------
    // -------------------------------------------------------------------------

    /**
     * Returns the current refresh interval, in milliseconds.
     */
    public long getRefreshInterval () {
        synchronized (intervalLock) {
            return (refreshInterval);
        }
    }

    /**
     * Sets and persists the refresh interval and resets the interval timer.
     *
     * @param  interval the refresh interval, in milliseconds.
     * @exception  IllegalArgumentException  when interval value is less than
     *                                       or equal to zero.
     */
    public void setRefreshInterval (long interval)
        throws DiscoveryServiceException {

        if (interval <= 0) {
            throw (new IllegalArgumentException("interval <= 0"));
        }

        synchronized (intervalLock) {
            if (interval == refreshInterval) {
                return; // do not change or persist refresh interval
            }

            // Record current refresh interval to revert back to it
            // in case we cannot persist the new value.
            long previous = refreshInterval;
            // set new refresh interval value
            refreshInterval = interval;

            // Persist new refresh interval, or revert to previous one
            // in the event of problems.
            try {
                Properties props = new Properties();
                props.setProperty(INTERVAL_PROP, String.valueOf(interval));
                stateManager.write(props);
            } catch(Exception e) {
                // Reset refresh interval to its previous value.
                refreshInterval = previous;

                throw (new DiscoveryServiceException(
                    localize(WRITE_FAILURE), e));
            }

            // modify periodic refresh timer with new interval
            initIntervalTimer(false);
        }

    }

    /**
     * Initiates a discovery session immediately.
     *
     * @param  force true if an immediate refresh should be forced, false
     *               if the request fails when there is an active session.
     *
     * @return false if call fails for any reason; otherwise true.
     */
    public boolean refresh (boolean force)
        throws DiscoveryServiceException{

        // Reload the credentials when a refresh is forced.
        if (force) {
            try {
                // A failure to reload credentials is only logged, and the forced refresh still
                // goes ahead with the credentials already cached.
                CredentialFacility.Singleton.get().refresh();
            } catch(CredentialFacilityException cfe) {
                if (errChannel.on()) {
                    errChannel.trace("refresh(): " +
                                     "Failure to read credentials file");
                    errChannel.trace(StackTrace.asString(cfe));
                }

                log (CREDENTIAL_REFRESH_FAILURE, "refresh()", cfe);
            }
        }
        // initiate new discovery session
        return _refresh(force, true);
    }

    /**
     * Initiates a new discovery session. If a session is already active,
     * the request fails unless it is forced, in which case the active
     * session is asked to abort before the new one is created.
     */
    private boolean _refresh(boolean forceInvoked,
                             boolean initRefreshTimer)
                                throws DiscoveryServiceException {
        if (outChannel.on()) {
            outChannel.trace("refresh request: " +
                                "force = " + forceInvoked);
        }

        synchronized (sessionLock) {
            if (hasActiveSession()) {
                outChannel.trace("discovery session already active");

                if (!forceInvoked) {
                    return (false);
                }
                outChannel.trace("aborting current discovery session");

                // Attempt to cancel ongoing session.
                activeSession.abort();
            }

            // Initiate new discovery session.
            outChannel.trace("initiating new discovery session");
            try {
                activeSession = new Session(component);
            } catch(Exception e) {
                throw (new DiscoveryServiceException(
                             localize(SESSION_FAILURE), e));
            }

            // Reset refresh interval.
            if (initRefreshTimer) {
                // A refresh started from outside pushes the next timed refresh a full interval
                // later. Timer runs pass false, so they do not reschedule themselves.
                initIntervalTimer(false);
            }
        }

        return (true);
    }

    /**
     * Invoked from the refresh task and the event listener. It does the
     * same job as _refresh but does not re-raise an exception. The
     * exception is logged and false is returned.
     *
     * @param forceInvoked is refresh forced?
     * @param initRefreshTimer reset refresh timer?
     *
     * @return false if call fails for any reason otherwise true.
     */
    final boolean __refresh(boolean forceInvoked,
                            boolean initRefreshTimer) {
        try {
            return (_refresh(forceInvoked, initRefreshTimer));
        } catch(DiscoveryServiceException dse) {
            if (errChannel.on()) {
                errChannel.trace("refresh(): " +
                                 "Failure initiating discovery session");
                errChannel.trace(StackTrace.asString(dse));
            }

            log (SESSION_FAILURE, "refresh()", dse);

            return (false);
        }
    }

    // Releases persistence info, the timer and the topic subscriber.
    void destroy() {
        try {
            // Delete persistence info.
            FileSystem.destroy(persistenceDir, true);
        } catch(Exception e) {
            if (errChannel.on()) {
                errChannel.trace("destroy(): Failure deleting persistence "
                                 + "directory: ");
                errChannel.trace(StackTrace.asString(e));
            }

            log (ADMIN_CLEANUP_FAILURE, "destroy()", e);
        }

        // Destroy the interval timer.
        intervalTimer.cancel();

        // Destroy the topic subscriber
        eventListener.shutDown();
    }

    // Called when a session is complete.
    void sessionComplete (Session session) {
        synchronized (sessionLock) {
            // Only the session that is currently active clears the field, so a session that
            // finishes late after an abort cannot clear its replacement.
            if (activeSession == session) {
                outChannel.trace("discovery session complete");
                activeSession = null;  // cleared
            }
        }
    }

    /**
     * This method uses the startup properties instance and the persistent
     * state manager to retrieve the initial refresh interval.
     * The method must be called before accessing the refresh interval
     * state attribute or initializing the timer logic.
     *
     * @param  startupProps  A Properties instance containing the defaults
     *                       that specify the refresh interval.
     * @throws DiscoveryServiceException wrapping any exceptions that
     *                                   occur during initialization.
     */
    private void initRefreshInterval (Properties startupProps)
        throws DiscoveryServiceException {

        outChannel.trace("initializing refresh interval");

        try {
            // read the persist properties.
            Properties props = (Properties) stateManager.read();
            // Persisted state takes priority over startup properties. If nothing has been
            // persisted, the startup value is used and written back, so later restarts read it
            // from the state manager.
            Properties refreshProps =
            (props.size() > 0) ? props : startupProps;
            // A missing property gives a NullPointerException from trim(), which is wrapped as an
            // initialization failure.
            refreshInterval =
                Integer.decode(
                refreshProps.getProperty( INTERVAL_PROP).trim()).
                intValue();

            // Persist value in case we read it from the properties instance.
            refreshProps.put(INTERVAL_PROP, String.valueOf(refreshInterval));
            stateManager.write(refreshProps);
        } catch(Exception e) {
            throw (new DiscoveryServiceException(
                localize(INTERVAL_INIT_FAILURE), e));
        }

        if (outChannel.on()) {
            outChannel.trace("initial refresh interval = " +
                refreshInterval + " ms");
        }
    }

    /**
     * Initializes the interval timer and sets the initial delay and
     * refresh interval values.
     *
     * @param    more       if this value is set to true, the first call to
     *                      refresh will be issued thirty seconds from now;
     *                      otherwise the refresh interval is used as the
     *                      initial delay.
     */
    private void initIntervalTimer (boolean more) {
        outChannel.trace("resetting periodic refresh timer");

        synchronized (intervalLock) {
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            // Construct the task that performs refreshing
            refreshTask = new TimerTask() {
                    public void run () {
                        // Timer runs are never forced, so they skip quietly while a session is
                        // active. Exceptions are only logged, so the timer thread stays alive.
                        __refresh(false, false);
                    }
            };

            // reset refreshing using new refresh interval
            intervalTimer.schedule(refreshTask,
                more ? INITIAL_REFRESH_DELAY : refreshInterval,
            refreshInterval);
        }
    }

    // Returns true if a discovery session has been created and
    // sessionComplete() has not yet been called for it.
    private boolean hasActiveSession () {
        return (activeSession != null);
    }

    // -------------------------------------------------------------------------

    /**
     * This class listens to user defined events coming from the
     * Event Bus.
     */
    private final class EventListener {
        // Subscriber used to receive events from the Event Bus.
        private final TopicSubscriber subscriber;

        // Value of the 'type' message property to select.
        private static final String CIMINDICATION_TYPE =
                                    "com.sun.netstorage.mgmt.event.nsm.agent";

        /**
         * Constructor.
         *
         * @throws DiscoveryServiceException on errors setting up the listener.
         */
        public EventListener () throws DiscoveryServiceException {
            outChannel.trace("initializing Event Bus listener");

            JMSConnectionFacility jmsproxy =
                    JMSConnectionFacility.Singleton.get();

            // get the Topic that this listener is subscribed to
            try {
                subscriber =
                    jmsproxy.getTopicSession().
                        createSubscriber(jmsproxy.getTopic(),
                            "type = '" + CIMINDICATION_TYPE + "'",
                            false);
                ((MessageConsumer) subscriber).setMessageListener(
                    new NSMMessageListener (new MessageListener () {
                        public void onMessage (Message message) {
                            handleMessage(message);
                        }
                }));
            } catch(Exception e) {
                throw (new DiscoveryServiceException(
                           localize(MSG_LISTENER_FAILURE), e));
            }
        }

        /*
         * Processes a JMS message published to the Event Bus.
         *
         * @param  message the JMS message to handle (presumably an event)
         */
        private void handleMessage (Message message) {
            outChannel.trace("received an event from the Event Bus");

            // Initiate a discovery pass unless a session is already active.
            __refresh(false, true);
        }

        /*
         * Closes the subscriber.
         */
        private void shutDown () {
            try {
                ((MessageConsumer) subscriber).close();
            } catch(Exception e) {
                if (errChannel.on()) {
                    errChannel.trace("destroy(): " +
                                     "Failure shutting down topic subscriber");
                    errChannel.trace(StackTrace.asString(e));
                }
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
        Logger.global.logrb(Level.WARNING, CLASSNAME, method,
        RES_BUNDLE_NAME, messageKey, t);
    }
    /**
     * Returns a localized message that corresponds to the fragment key.
     */
    private static String localize(String fragKey) {
        ResourceBundle bundle = ResourceBundle.getBundle(RES_BUNDLE_NAME);
        return bundle.getString(fragKey);
    }
} // end class DiscoveryAdminImpl
