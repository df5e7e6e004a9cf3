package com.sun.jade.device.protocol.agent;

import com.sun.netstorage.mgmt.fm.storade.client.http.HTTPConnection;

/**
 * This utility class is used to enable and disable Providers within an
 * agent.
 */

public class AgentController {
    /**
     * Query string the enable and disable requests are built on; the provider name and the y/n
     * flag are appended to it as extra parameters.
     */
    private static String PROVIDER_ROOT =
    "/rashttp?GO=Client::Control::setProviderSettings";

    /**
     * <p>
     * Disable the given provider on the specified agent
     * </p>
     *
     * @param agent a valid Agent name.
     * @param port port to connect to for communication
     * @param provider the provider to be disabled
     * @return boolean <code>true</code> if the agent answered the request
     *         <code>false</code> otherwise.
     */
    public static boolean disableProvider(String agent, int port, String provider) {
        // Sends the "n" flag, which the agent reads as inactive; the result only says a response
        // came back, not that the provider changed.
        return toggleProvider(agent, port, provider, "n");
    }

    /**
     * <p>
     * Enable the given provider on the specified agent
     * </p>
     *
     * @param agent a valid Agent name.
     * @param port port to connect to for communication
     * @param provider the provider to be enabled
     * @return boolean <code>true</code> if the agent answered the request
     *         <code>false</code> otherwise.
     */
    public static boolean enableProvider(String agent, int port, String provider) {
        // Sends the "y" flag, which the agent reads as active.
        return toggleProvider(agent, port, provider, "y");
    }

    /**
     * <p>
     * Toggle the Provider on the specified agent
     * </p>
     *
     * @param agent a valid Agent name.
     * @param port port to connect to for communication
     * @param provider the provider to be enabled or disabled
     * @param enabled when set to "y" the provider will be enabled and when
     *                set to "n" the provider will be disabled.
     * @return boolean <code>true</code> if the agent answered the request
     *         <code>false</code> otherwise.
     */
    private static boolean toggleProvider(String agent, int port, 
                                          String provider, String enabled) {
        boolean resultbool = false;
        String postData;

        // A new connection is made for each call, so nothing is shared between toggles.
        HTTPConnection conn = new HTTPConnection(agent, port);

        // The provider name is appended without encoding, so a name holding '&' or '=' would
        // change the parameters the agent sees.
        postData = PROVIDER_ROOT + "&provider=" + provider +
                          "&active=" + enabled;

        // Any non-null reply counts as success; the reply content is never checked.
        if(conn.sendRequest(postData) != null) {
            resultbool = true;
        }

        return resultbool;
    }

}
