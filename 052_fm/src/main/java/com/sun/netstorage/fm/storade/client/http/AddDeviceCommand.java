/*
 * Builds the agent command that adds a device at an IP address, with optional type and timeout set
 * as string properties on the command.
 */
package com.sun.netstorage.fm.storade.client.http;

/**
 * Represents an add device command to the StorADE agent.
 *
 */
public class AddDeviceCommand extends AgentCommand {
 
    public static final String TYPE_SNMP = "snmp";
    public static final String TYPE_MINNOW = "3510";
 
    public AddDeviceCommand(String ip) {
        super("Client::Device::Add");
        setProperty("ip", ip);
    }

    public String getCommandName() {
        return "Client::Device::Add";
    }

    public void setType(String type) {
        setProperty("type", type);
    }
    
    public void setTimeout(String timeout) {
        setProperty("timeout", timeout);
    }
    
    /**
     * Stores the number as decimal text so both overloads set the same property form, e.g. 30
     * becomes "30".
     */
    public void setTimeout(int timeout) {
        setTimeout(Integer.toString(timeout));
    }
}
