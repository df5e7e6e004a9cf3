package com.sun.netstorage.fm.storade.agent.command;

import java.util.Properties;

/**
 * A Command is used to service remote requests
 * within the agent.
 */
public interface Command {
    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";
    /**
     * Commands must provide a (String) name.
     */
    public String getName();

    /**
     * Executes the command for the given request
     * properties and returns the reply.
     */
    public String run(Properties request);
}
