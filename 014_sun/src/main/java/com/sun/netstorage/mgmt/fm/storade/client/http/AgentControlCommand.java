/*
 * Builds the GET URL that asks the agent to start or stop itself; getRequest adds a command
 * parameter only when one was given, and the nested Test class sends it from the command line.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

/**
 * Start/stop the agent
 */
public class AgentControlCommand implements AgentCommand {

    public static final String START = "start";
    public static final String STOP = "stop";
    private static final String NAME =
            "/rashttp?GO=Client::Control::Agent";

    private String command;

    public static final String sccs_id =
            "@(#)AgentControlCommand.java 1.4     " +
            "04/01/23 SMI";

    /**
     * Leaves command null, so the request carries no command parameter.
     */
    public AgentControlCommand() {}

    public AgentControlCommand(String command) {
        this.command = command;
    }

    /**
     * @return the URL segment to use for this command
     */
    public String getRequest() {
        // Example: command "stop" gives "/rashttp?GO=Client::Control::Agent&command=stop"; the
        // value is not URL-encoded.
        StringBuffer sb = new StringBuffer(NAME);
        if (this.command != null) {
            sb.append("&command=" + command);
        }

        return sb.toString();
    }

    public String getType() {
        return AgentCommand.GET;
    }

    /**
     * Return the default timeout.
     */
    public int getTimeout() {
        // The 120-second constant inherited from AgentCommand.
        return timeout;
    }

    public static class Test extends UnitTest {

        private static void usage() {
            System.out.println("AgentControllCommand <sa_ip> [start|stop]");
            System.exit(1);
        }

        public static void main(String[] args) {
            int port = 7654;
            if (args.length < 1) {
                usage();
            }
            HTTPConnection c = new HTTPConnection(args[0], port);

            AgentControlCommand sc = null;

            // A second argument becomes the command verbatim; it is not checked against START or
            // STOP.
            if (args.length > 1) {
                sc = new AgentControlCommand(args[1]);
            } else {
                sc = new AgentControlCommand();
            }

            System.out.println(sc.getRequest());
            System.out.println(c.sendHTTPCommand(sc, 60));

            // explicitly terminate
            System.exit(0);
        }
    }
}
