package com.sun.netstorage.mgmt.fm.storade.client.http;

/**
 * A command that can be sent to the agent over http
 */

public interface AgentCommand {

    /**
     * Retrieve headers/resources/data via GET
     */
    public static final String GET = "GET";

    /**
     * Store headers/resources/data via PUT
     */
    public static final String PUT = "PUT";

    /**
     * Send headers/resources/data via POST
     */
    public static final String POST = "POST";

    /**
     * Default whole-request timeout in seconds, returned by most commands' getTimeout.
     */
    static final public int timeout = 120;

    /**
     * Returns the URL segment to use for this tag
     *
     * @return URL to send to the agent
     */
    String getRequest();

    /**
     * Returns the type of command, whether it is a GET, PUT, POST, etc.
     *
     * @return command type
     */
    String getType();

    /**
     * Returns the default timeout for a request
     *
     * @return timeout for the request when sent over http
     * This is the timeout of the entire request, not just
     * waiting for a response over a socket.
     */
    int getTimeout();

    public static final String sccs_id =
            "@(#)AgentCommand.java\t1.5 01/23/04 SMI";
}
