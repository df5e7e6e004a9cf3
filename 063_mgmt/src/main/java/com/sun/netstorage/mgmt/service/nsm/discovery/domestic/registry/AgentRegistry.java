package com.sun.netstorage.mgmt.service.nsm.discovery.domestic.registry;

import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;

import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Timer;
import java.util.TimerTask;

import org.mellenor.project.component.TraceFacility;

/**
 * Keeps the current agent cache fresh by rebuilding it on a daemon timer, and reports agents that
 * disappear between rebuilds through the cache verifier.
 */
public final class AgentRegistry {

    private static final TraceFacility.TraceOut componentOut =
            DiscoveryServiceComponent.getOutTraceChannel();

    private static final TraceFacility.TraceOut componentErr =
            DiscoveryServiceComponent.getErrTraceChannel();

    private static final TraceFacility.TraceOut subOut =
            TraceFacility.Singleton.get().getOutTracer(
                    AgentRegistry.class.getPackage());

    private static final TraceFacility.TraceOut subErr =
            TraceFacility.Singleton.get().getErrTracer(
                    AgentRegistry.class.getPackage());


    private static final String SCOPE_PROPERTY = "com.sun.nsm.scope";
    private static final String SCOPE_DEFAULT = "default";

    /*=======================================================================*
     * Instance Data
     *=======================================================================*/

    /**
     * The scope in which this registry discovers agents.
     * Agents outside of the scope are not interested.
     */
    private final String scope;

    /**
     * The timer that controls how often the agent registry is refreshed.
     */
    private final Timer refreshTimer;

    /**
     * The current refresh task.
     */
    private RefreshTask refreshTask;

    /**
     * The amount of time in between successive calls to refresh the agent
     * registry.
     */
    public long refreshInterval;

    /**
     * The amount of time to delay before the first refresh.
     */
    public static final long INITIAL_REFRESH_DELAY = 2000;

    /**
     * The default refresh interval.
     *
     * @see #refreshInterval
     */
    public static final long DEFAULT_REFRESH_INTERVAL = 300000; // 5 minutes

    /**
     * Finds agents.
     */
    private final AgentFinder agentFinder;

    /**
     * The agent cache.
     *
     * @see #getAgentCache()
     */
    private AgentCache agentCache;

    /**
     * Ensures that the agent cache stays in synch.
     */
    private final CacheVerifier verifier;

    /**
     * Serializes refreshes, so a direct call and a timer run never overlap.
     */
    private final Object refreshLock = new Object();

    /**
     * The SCCS ID for this class.
     */
    static final String sccs_id =
            "@(#)AgentRegistry.java 1.10    02/02/15 SMI";

    /*=======================================================================*
     * Constructors
     *=======================================================================*/

    /**
     * Constructor, using the default refresh interval.
     *
     * @see #DEFAULT_REFRESH_INTERVAL
     */
    public AgentRegistry() {
        this(DEFAULT_REFRESH_INTERVAL);
    }

    /**
     * Constructor.
     *
     * @param refreshInterval The number of milliseconds between successive
     *                        refreshes of the agent registry.
     * @throws IllegalArgumentException If refreshInterval negative.
     */
    public AgentRegistry(long refreshInterval) {
        if (refreshInterval < 0)
            throw new IllegalArgumentException("refreshInterval < 0");

        this.refreshInterval = refreshInterval;

        // The scope property is read inside a privileged block, so callers without property
        // permission still get a scope; if it is unset, the scope is "default".
        scope = (String)AccessController.doPrivileged(
                new PrivilegedAction() {
                    public Object run() {
                        return System.getProperty(SCOPE_PROPERTY,
                                SCOPE_DEFAULT);
                    }
                });

        // Traces go to the component channel when it is on, and only otherwise to this package's
        // channel, so a message never appears twice.
        if (componentOut.on()) {
            componentOut.trace("Creating AgentRegistry");
            componentOut.trace("\tScope: " + scope);
            componentOut.trace("\tRefresh interval: " + refreshInterval);
        } else if (subOut.on()) {
            subOut.trace("Creating AgentRegistry");
            subOut.trace("\tScope: " + scope);
            subOut.trace("\tRefresh interval: " + refreshInterval);
        }

        verifier = new CacheVerifier();

        agentFinder = new SLPAgentFinder(scope);

        // A daemon timer, so a pending refresh never keeps the JVM alive on its own.
        refreshTimer = new Timer(true);

        refreshTask = new RefreshTask(this);

        // A Timer period must be positive, so a zero interval refreshes once.
        if (refreshInterval > 0)
            refreshTimer.schedule(refreshTask, INITIAL_REFRESH_DELAY, refreshInterval);
        else
            refreshTimer.schedule(refreshTask, INITIAL_REFRESH_DELAY);
    }

    /*=======================================================================*
     * Operations
     *=======================================================================*/

    /**
     * Return the agent cache
     * @return <code>AgentCache</code> the agent cache
     */
    private synchronized AgentCache getAgentCache() {
        // Before the first refresh completes, each call gets a new empty cache, so lookups return
        // no agents instead of failing on null.
        return agentCache != null ? agentCache : new AgentCache();
    }

    /**
     * Install the specified agent cache
     *
     * @param agentCache The agent cache to install.
     */
    private synchronized void setAgentCache(AgentCache agentCache) {
        this.agentCache = agentCache;
    }

    /**
     * Return the amount of time, in milliseconds, between successive refreshes of
     * the agent registry.
     * @return long the current refresh interval in milliseconds.
     */
    public synchronized long getRefreshInterval() {
        return this.refreshInterval;
    }

    /**
     * Set the refresh interval in milliseconds.
     *
     * @param refreshInterval The new refresh interval in milliseconds.
     * @throws IllegalArgumentException If refreshInterval negative.
     */
    public synchronized void setRefreshInterval(long refreshInterval) {
        if (refreshInterval < 0)
            throw new IllegalArgumentException("refreshInterval < 0");

        // An unchanged interval returns early, which leaves the running task and its schedule
        // untouched.
        if (refreshInterval == this.refreshInterval)
            return;

        this.refreshInterval = refreshInterval;

        if (componentOut.on())
            componentOut.trace("Setting agent registry refresh interval to " +
                    refreshInterval + " milliseconds.");
        else if (subOut.on())
            subOut.trace("Setting agent registry refresh interval to " +
                    refreshInterval + " milliseconds.");

        // A cancelled TimerTask cannot be scheduled again, so a new task is made; the first
        // refresh then runs one full interval later, not after the initial delay.
        refreshTask.cancel();
        refreshTask = new RefreshTask(this);
        // A Timer period must be positive, so a zero interval refreshes once.
        if (refreshInterval > 0)
            refreshTimer.schedule(refreshTask, refreshInterval, refreshInterval);
        else
            refreshTimer.schedule(refreshTask, refreshInterval);
    }

    /**
     * Return information about all known agents cached by the registry.
     *
     * @return <code>Agent</code>[] all agents with scope known by this registry.
     */
    public Agent[] getAgents() {
        return getAgentCache().getAgents();
    }

    /**
     * Return information about agents of a particular type with scope cached by
     * the registry.
     *
     * @param type The type of agents to be returned.
     *
     * @return <code>Agent</code>[] all agents of the specified type with
     *         scope known by this registry.
     */
    public Agent[] getAgents(AgentType type) {
        return getAgentCache().getAgents(type);
    }

    /**
     * Return information about agents of a particular type with the specified
     * scope cached by the registry.
     *
     * @param type The type of agents to be returned.
     * @param scope The scope in which agents are desired.
     *
     * @return <code>Agent</code>[] all agents of the specified type and specified
     *         scope known by this registry.
     */
    public Agent[] getAgents(AgentType type, String scope) {
        return getAgentCache().getAgents(type, scope);
    }

    /**
     * Return information about an agent cached by the registry.
     *
     * @param agentType The type of agent.
     * @param agentURL The <code>URL</code> of the desired agent.
     *
     * @return The desired agent, or <code>null</code> if no such agent is
     *         present in the registry.
     *
     */
    public Agent getAgent(AgentType agentType, URL agentURL) {
        return getAgentCache().getAgent(agentType, agentURL);
    }


    /**
     * Refresh the agent registry.
     *
     * This will clear the agent cache, discover all known agents from scratch
     * and re-contact each agent.
     */
    public void refresh() {
        synchronized (refreshLock) {
            // Detaches the installed cache so the finder stops adding discoveries to it while the new
            // cache is filled.
            agentFinder.deleteObserver(getAgentCache());

            /* Create a fresh cache in order to discard previous information */
            AgentCache agentCache = new AgentCache();

            agentFinder.addObserver(agentCache);

            // The new cache is filled and verified before it is installed, so readers see either the
            // old full set or the new full set, never a partial one.
            agentFinder.findAgents();

            verifier.verify(agentCache.getAgents());

            // Refreshes are serialized on their own lock, so readers are not blocked while one runs;
            // only the swap takes the registry lock.
            setAgentCache(agentCache);
        }
    }

    /**
     * Destroy the facility.
     *
     * @ensure The refresh thread is stopped.
     */
    public void destroy() {
        // Cancelling the timer stops all future refreshes, but a refresh already running is
        // allowed to finish.
        refreshTimer.cancel();
    }

    /**
     * Return the standard out TraceChannel for the discovery sub component and
     * an agent registry.
     *
     * @return The TraceChannel.
     */
    public static TraceFacility.TraceOut getOutTraceChannel() {
        return subOut;
    }

    /**
     * Return the standard err TraceChannel for the discovery sub component and
     * an agent registry.
     *
     * @return The TraceChannel.
     */
    public static TraceFacility.TraceOut getErrTraceChannel() {
        return subErr;
    }

    /**
     * Holds the registry and forwards each run to refresh on the timer thread.
     */
    private static final class RefreshTask extends TimerTask {

        /*===================================================================*
         * Instance Data
         *===================================================================*/
        private final AgentRegistry agentRegistry;

        /*===================================================================*
         * Constructors
         *===================================================================*/
        private RefreshTask(AgentRegistry agentRegistry) {
            this.agentRegistry = agentRegistry;
        }

        /*===================================================================*
         * Operations
         *===================================================================*/

        /**
         * Run the refresh task.
         *
         * @see AgentRegistry#refresh
         */
        public void run() {
            agentRegistry.refresh();
        }
    }
}
