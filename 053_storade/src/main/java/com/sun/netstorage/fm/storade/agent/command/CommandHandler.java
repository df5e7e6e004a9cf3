package com.sun.netstorage.fm.storade.agent.command;

import java.net.Socket;

/**
 * A CommandHandler is used to service command requests
 * arriving on a socket.
 */
public interface CommandHandler {
    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";

    /**
     * Handles the request on the given client connection.
     */
    public void handleRequest(Socket request);
}
