/*
 * Builds the GET URL for a full discovery of devices and hosts on the agent, optionally with a
 * format parameter. The format is turned into a query fragment once in the constructor, and
 * getRequest appends it to the fixed path. The nested Test class checks both URL shapes and can
 * send the command with a chosen port, timeout and credentials.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.fm.storade.util.Options;

/**
 * Full discovery of devices and hosts
 */
public class DiscoveryCommand implements AgentCommand {
    private static final String NAME =
            "/rashttp?GO=Client::Discovery::list";

    private String formatOption;

    public DiscoveryCommand() { }

    public DiscoveryCommand(String format) {
        // Builds the fragment by string concatenation, so a null format yields "&format=null"
        // rather than no parameter.
        this.formatOption = "&format=" + format;
    }

    /**
     * Returns the URL
     *
     * @return the url to use
     */
    public String getRequest() {
        StringBuffer sb = new StringBuffer();
        sb.append(NAME);

        // Null only after the no-argument constructor, which gives the bare path.
        if (formatOption != null) sb.append(formatOption);

        return sb.toString();
    }

    /**
     * Command type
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
        "@(#)DiscoveryCommand.java\t1.7 01/23/04 SMI";

    static public class Test extends UnitTest {

        public void test() {
            DiscoveryCommand dc = new DiscoveryCommand();
            assertEquals(dc.getType(), GET);
            assertEquals(dc.getRequest(),
                "/rashttp?GO=Client::Discovery::list");

            dc = new DiscoveryCommand("xml");
            assertEquals(dc.getRequest(),
                "/rashttp?GO=Client::Discovery::list&format=xml");
        }

        public static void main(String [] args) {
            /*
             * All this extra code is for the ability to test specifying
             * a port or a timeout.
             */
            Options opts = new Options("p:t:u:a:", args);
            // Flags -p, -t, -u and -a give the port, timeout, user name and password, with
            // defaults 7654, 60, "peer" and "peer".
            int port = opts.getIntOption("p", 7654);
            int timeout = opts.getIntOption("t", 60);
            String username = opts.getOption("u", "peer");
            String password = opts.getOption("a", "peer");

            // Arguments left after the flags: the first is the agent host, and an optional second
            // is the format.
            String [] remainingArgs = opts.getArgs();

            HTTPConnection c = new HTTPConnection(
                remainingArgs[0], port, username, password);

            AgentCommand sc = null;

            if (remainingArgs.length > 1) {
                sc = new DiscoveryCommand(remainingArgs[1]);
            } else {
                sc = new DiscoveryCommand();
            }

            System.out.println(sc.getRequest());
            // Sends with the -t value, which is separate from the 120 returned by getTimeout.
            System.out.println(c.sendHTTPCommand(sc, timeout));
        }
    }
}
