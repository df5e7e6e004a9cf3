package com.sun.jade.device.protocol.agent;

/**
 * Routes agent events and reports to the listeners that subscribed, filtered by comma-separated
 * lists.
 */
public interface AgentEventDispatcher {
    public static final String sccs_id = "@(#)AgentEventDispatcher.java\t1.9 03/02/04 SMI";
    /* Creates a receiver thread for the local agent */
    void subscribeToLocalAgent (int listenerPort, int agentEventPort, boolean ping);
    /* Register a listener to the dispatcher. */
    void subscribeListener (String agent, int port, int timeout,
                                   boolean trap, String commaDelimFilterList, AgentEventListener l);
    /**
     * These overloads leave out the timeout, the trap flag and the port in turn; what defaults
     * they use is decided by the implementation.
     */
    void subscribeListener (String agent, int port, int timeout,
                                   String commaDelimFilterList, AgentEventListener l);
    void subscribeListener (String agent, int port,
                                   String commaDelimFilterList, AgentEventListener l);
    void subscribeListener (String agent,
                                   String commaDelimFilterList, AgentEventListener l);

    /* Unregister a listener to the dispatcher. */
    void unsubscribeListener(AgentEventListener l);

    /* Calls process event on every listener with passed event */
    void dispatch(AgentEvent e);

    /* Register a listener to the dispatcher (for agent reports). */
    void subscribeListener(String commaDelimFilterList, AgentReportListener l);

    /* Unregister a listener to the dispatcher (for agent reports). */
    void unsubscribeListener(AgentReportListener l);

    /**
     * Sends a report to the report listeners, kept apart from the event listeners.
     */
    void dispatch(AgentReport r);
}
