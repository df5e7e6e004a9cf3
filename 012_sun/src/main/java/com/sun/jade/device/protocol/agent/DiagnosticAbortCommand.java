/*
 * Builds the GET request that asks the agent to abort a running diagnostic, identified by its
 * process id. The id is appended to a fixed path as a "pid" parameter.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.unittest.UnitTest;

public class DiagnosticAbortCommand implements AgentCommand {

    private final static String NAME= "/rashttp?GO=Client::Diag::abort";
    
    private String pidOption;
    public static final String sccs_id = "@(#)DiagnosticAbortCommand.java	1.2 09/05/02 SMI";


    /**
     * The main method sends a real abort to the host and pid given on the command line.
     */
    public static class Test extends UnitTest {
        public void test() {
            DiagnosticAbortCommand d = new DiagnosticAbortCommand("1234");
            assertEquals(d.getType(), "GET");
            assertEquals(d.getRequest(), "/rashttp?GO=Client::Diag::abort&pid=1234");
        }
        public static void main(String []args) {
            // The agent port is fixed at 7654 for this manual check.
            int port = 7654;
            if (args.length != 2) {
                System.out.println("Usage Test <host> <pid>");
                System.exit(1);
            }
            HTTPConnection conn = new HTTPConnection(args[0], port);
            DiagnosticAbortCommand d = new DiagnosticAbortCommand(args[1]);
            System.out.println(conn.sendCommand(d));
        }
    }

	/**
	 * The pid is appended unencoded; for example, "1234" gives "&pid=1234".
	 */
	public DiagnosticAbortCommand(String pid) {
		pidOption = new StringBuffer().append("&").append("pid").append("=").append(pid).toString();
	}

	/**
	 * The result is the fixed path followed by the pid parameter.
	 */
	public String getRequest() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(NAME);
		if (pidOption!=null)
			sbuf.append(pidOption);
		return sbuf.toString();
	}
	
	public String getType() {
		return "GET";
	}
}
