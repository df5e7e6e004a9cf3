/*
 * Builds an AddHost agent command carrying the given address as property ip.
 */
package com.sun.netstorage.fm.storade.client.http;

public class AddHostCommand extends AgentCommand {

    public AddHostCommand(String ip) {
        super("Client::Control::AddHost");
        setProperty("ip", ip);
    }

}
