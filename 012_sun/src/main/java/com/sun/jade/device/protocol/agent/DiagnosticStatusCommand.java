/*
 * Builds the GET request that asks the agent for the status of a running diagnostic, identified by
 * its process id. The id is appended to a fixed path as a "pid" parameter.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.unittest.UnitTest;

public class DiagnosticStatusCommand implements AgentCommand {
    
    private final static String NAME= "/rashttp?GO=Client::Diag::status";
    
    private String pidOption;
    public static final String sccs_id = "@(#)DiagnosticStatusCommand.java	1.3 09/05/02 SMI";

        public static class Test extends UnitTest {
        public void test() {
            DiagnosticStatusCommand d = new DiagnosticStatusCommand("1234");
            assertEquals(d.getType(), "GET");
            assertEquals(d.getRequest(), "/rashttp?GO=Client::Diag::status&pid=1234");
        }
        /**
         * Sends a real status request to the host and pid given on the command line, using port
         * 7654.
         */
        public static void main(String []args) {
            int port = 7654;
            if (args.length != 2) {
                System.out.println("Usage Test <host> <pid>");
                System.exit(1);
            }
            HTTPConnection conn = new HTTPConnection(args[0], port);
            DiagnosticStatusCommand d = new DiagnosticStatusCommand(args[1]);
            System.out.println(conn.sendCommand(d));
        }
    }

	/**
	 * The pid is appended unencoded; for example, "1234" gives "&pid=1234".
	 */
	public DiagnosticStatusCommand(String pid) {
		pidOption = new StringBuffer().append("&").append("pid").append("=").append(pid).toString();
	}

	/**
	 * The result is the fixed path followed by the pid parameter.
	 */
	public String getRequest() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(NAME);
		if (pidOption != null)
			sbuf.append(pidOption);
		return sbuf.toString();
	}
	
	public String getType() {
		return "GET";
	}
}
