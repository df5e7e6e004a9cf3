/*
 * Turns a named provider on an agent on or off by sending one HTTP request to the agent at the
 * given host and port. Enabling passes y and disabling passes n as the active flag.
 */
package com.sun.jade.device.protocol.agent;

/**
 * This class contains methods to enable and disable Agent Providers
 */

public class AgentController {
    
    private static String PROVIDER_ROOT =
    "/rashttp?GO=Client::Control::setProviderSettings";
    
    public static boolean disableProvider(String hostname, int port,
                                          String providerName) {
        return AgentController.toggleProvider(hostname, port, providerName, "n");
    }
    
    public static boolean enableProvider(String hostname, int port,
                                         String providerName) {
        return AgentController.toggleProvider(hostname, port, providerName, "y");
    }
    
    /**
     * Reports success whenever sendRequest returns any response object. The body is never
     * examined, so only a null response counts as failure.
     */
    private static boolean toggleProvider(String hostname, int port,
					  String providerName, String status) {
        boolean success = false;
        HTTPResponse response = null;
        
	HTTPConnection agent = new HTTPConnection(hostname, port);
	StringBuffer sb = new StringBuffer();
	sb.append(PROVIDER_ROOT);
	sb.append("&provider=");
	sb.append(providerName);
	sb.append("&active=");
	sb.append(status);
	response = agent.sendRequest(sb.toString());
        
        if (response != null) {
            success = true;
        }
        
        return success;
    }
}
