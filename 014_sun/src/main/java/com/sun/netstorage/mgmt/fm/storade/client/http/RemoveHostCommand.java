package com.sun.netstorage.mgmt.fm.storade.client.http;

/**
 * A command object for sending a request to remove a host to an agent.
 */
public class RemoveHostCommand extends AbstractAgentCommand {

    private String ip;
    private static final String NAME =
        "/rashttp?GO=Client::Control::RemoveHost";
    public static final String sccs_id = "@(#)RemoveHostCommand.java 1.2     04/02/12 SMI";
    
    public RemoveHostCommand(String ip) {
        this.ip = ip;
    }
    
    public String getRequest() {
        StringBuffer url = new StringBuffer();
        url.append(NAME);
        
        if (ip != null) {
            url.append("&ip="+ip);
        }
        
        appendFormat(url);
        
        return url.toString();
    }
}
