package com.sun.jade.device.protocol.agent;

/**
 * HTTP Commands for the Agent
 */

public interface AgentCommand {
    /** HTTP GET command **/
    public static final String GET  = "GET";
    /** HTTP PUT command **/
    public static final String PUT  = "PUT";
    /** HTTP POST command **/
    public static final String POST = "POST";
    
    /**
     * Identification string only; no code shown reads it, so its text can change without affecting
     * behaviour.
     */
    public static final String sccs_id = "@(#)AgentCommand.java\t1.3 09/05/02 SMI";
    
    /**
     * Get the request string.
     *
     * @return the request string
     */
    public String getRequest();
    
    /**
     * Get the command type
     *
     * @return the command type
     */
    public String getType();
}
