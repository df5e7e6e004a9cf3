/*
 * Builds a Client::Control::Agent command whose command property holds the requested action, such
 * as START or STOP.
 */
package com.sun.netstorage.fm.storade.client.http;

public class AgentControlCommand extends AgentCommand {

    public AgentControlCommand(String command) {
        super("Client::Control::Agent");
        setProperty("command", command);
    }

    public static final String START = "start";
    public static final String STOP = "stop";

}
