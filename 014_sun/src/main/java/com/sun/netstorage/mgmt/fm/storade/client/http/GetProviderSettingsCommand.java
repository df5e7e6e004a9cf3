/*
 * Builds the GET URL that reads the agent's provider settings, optionally with a format parameter
 * fixed at construction; the nested Test class checks both URL shapes and sends the command to a
 * host named on the command line.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

/**
 * Retrieve provider settings from the agent
 */
public class GetProviderSettingsCommand implements AgentCommand {

    private static final String NAME =
            "/rashttp?GO=Client::Control::getProviderSettings";

    private String formatOption;

    public GetProviderSettingsCommand() { }

    public GetProviderSettingsCommand(String format) {
        // Concatenation means a null format yields "&format=null" instead of leaving the parameter
        // out.
        this.formatOption = "&format=" + format;
    }

    public String getRequest() {
        StringBuffer sb = new StringBuffer();
        sb.append(NAME);

        // Example: format "tab" gives
        // "/rashttp?GO=Client::Control::getProviderSettings&format=tab".
        if (formatOption != null) sb.append(formatOption);

        return sb.toString();
    }

    /**
     * Returns the command type
     *
     * @return GET
     */
    public String getType() {
        return GET;
    }

    public int getTimeout() {
        // The 120-second constant from AgentCommand.
        return timeout;
    }

    public static final String sccs_id =
        "@(#)GetProviderSettingsCommand.java\t1.6 01/23/04 SMI";

    static public class Test extends UnitTest {

        public void test() {
            GetProviderSettingsCommand gppc =
                new GetProviderSettingsCommand();
            assertEquals(gppc.getType(), GET);
            assertEquals(gppc.getRequest(),
                "/rashttp?GO=Client::Control::getProviderSettings");

            gppc = new GetProviderSettingsCommand("tab");
            assertEquals(gppc.getRequest(),
                "/rashttp?GO=Client::Control::getProviderSettings&format=tab");
        }

        public static void main(String [] args) {

            int port = 7654;

            // The first argument is the agent host on fixed port 7654; an optional second one is
            // the format.
            HTTPConnection c = new HTTPConnection(args[0], port);

            AgentCommand sc = null;

            if (args.length > 1) {
                sc = new GetProviderSettingsCommand(args[1]);
            } else {
                sc = new GetProviderSettingsCommand();
            }

            System.out.println(sc.getRequest());
            System.out.println(c.sendHTTPCommand(sc, 60));
        }
    }
}
