/*
 * Builds the GET request that asks the agent to list its diagnostics. The request is a fixed path
 * with no parameters.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.unittest.UnitTest;

public class DiagnosticListCommand implements AgentCommand {

    private final static String NAME= "/rashttp?GO=Client::Diag::list";

    /**
     * The main method needs exactly one argument, the host, and prints the agent's reply from port
     * 7654.
     */
    public static class Test extends UnitTest {
        public void test() {
            DiagnosticListCommand d = new DiagnosticListCommand();
            assertEquals(d.getType(), "GET");
            assertEquals(d.getRequest(), "/rashttp?GO=Client::Diag::list");
        }
        public static void main(String []args) {
            int port = 7654;
            if (args.length != 1) {
                System.out.println("Usage Test <host>");
                System.exit(1);
            }
            HTTPConnection conn = new HTTPConnection(args[0], port);
            DiagnosticListCommand d = new DiagnosticListCommand();
            System.out.println(conn.sendCommand(d));
        }
    }

	public static final String sccs_id = "@(#)DiagnosticListCommand.java	1.3 09/05/02 SMI";

	
	public DiagnosticListCommand() {
	}

	/**
	 *  @return the request to be invoked.
	 *
	 */
	public String getRequest() {
		// Always returns the same fixed path, since this command takes no options.
		return NAME;
	}
	
	public String getType() {
		return "GET";
	}
}
