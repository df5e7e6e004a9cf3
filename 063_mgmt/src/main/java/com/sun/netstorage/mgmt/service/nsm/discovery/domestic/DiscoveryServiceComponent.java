package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.registry.AgentRegistry;

import java.util.Properties;

import org.mellenor.project.component.TraceFacility;

/**
 * Discovery Service facility shell/infrastructure component.
 */
public final class DiscoveryServiceComponent {

    /**
     * Registry of Agent objects representing the registered agents.
     */
    private AgentRegistry agentRegistry;

    /**
     * This instance manages executing discovery tasks from multiple threads.
     */
    private TaskManager taskManager;

    /**
     * Provides an interface for the management plane to control
     * the operation of the discovery service. It also implements
     * the timer based refresh logic.
     */
    private DiscoveryAdminImpl discoveryAdmin;

    /**
     * This object controls the periodic collectin of events from
     * the agents that have outstanding events (indications) to report.
     */
    private AgentPollingManager agentPollingManager;

    /**
     * Convenience references to trace channels.
     */
    private static TraceFacility.TraceOut outChannel;
    private static TraceFacility.TraceOut errChannel;

    /**
     * Initializes the trace channels for this package.
     */
    static {
        Package pkg = DiscoveryServiceComponent.class.getPackage();

        // These static channels are set when the class loads. The managers copy them into fields,
        // so they must be ready before any instance is built.
        outChannel = TraceFacility.Singleton.get().getOutTracer(pkg);
        errChannel = TraceFacility.Singleton.get().getErrTracer(pkg);
    }

    /**
     * Public constructor. Constructs, initializes and binds the different
     * facility service sub-components.
     *
     * @param  startupProps  A Properties instance containing the startup
     *                       configuration properties.
     * @throws Exception If the creation or binding of the individual components
     *         fails for any reason, all resources allocated thus far (e.g. tasks
     *         threads) are released and the constructor throws the exception.
     */
    public DiscoveryServiceComponent(Properties startupProps)
        throws Exception {
        try {
            // The build order matters. The poller and the admin timer both read the registry, and
            // the admin is created last, so its failure can release everything created before it.
            agentRegistry = new AgentRegistry();

            // Construct and start the agent polling manager.
            agentPollingManager =
                new AgentPollingManager(this, startupProps);

            // Spawn worker task threads.
            taskManager = new TaskManager(this);

            // Initialize discovery service admin component.
            discoveryAdmin =
                new DiscoveryAdminImpl(this, startupProps);
        } catch(Exception e) {
            // Release/terminate what the ctor has initialized so far
            // (e.g. registry object, task manager, poller)
            if (agentRegistry != null) {
                agentRegistry.destroy();
            }
            if (agentPollingManager != null) {
                agentPollingManager.destroy();
            }
            if (taskManager != null) {
                taskManager.destroy();
            }

            // Raise exception to our caller.
            throw (e);
        }
    }

    /**
     * Returns reference to the instance that manages information
     * about all the agents are registered with the service.
     */
    public AgentRegistry getAgentRegistry() {
        return (agentRegistry);
    }

    /**
     * Returns reference to the instance that executes discovery tasks.
     */
    public TaskManager getTaskManager() {
        return (taskManager);
    }

    /**
     * Returns reference to the component that controls and monitors
     * the service.
     */
    public DiscoveryAdminImpl getDiscoveryAdmin() {
        return (discoveryAdmin);
    }

    /**
     * Returns the trace channel used to report output messages.
     */
    public static TraceFacility.TraceOut getOutTraceChannel() {
        return (outChannel);
    }

    /**
     * Returns the trace channel used to report error messages.
     */
    public static TraceFacility.TraceOut getErrTraceChannel() {
        return (errChannel);
    }
}
