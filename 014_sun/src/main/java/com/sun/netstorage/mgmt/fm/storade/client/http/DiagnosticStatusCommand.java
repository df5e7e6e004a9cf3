package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

/**
 * Command to get the status of a running device diagnostic
 */

public class DiagnosticStatusCommand implements AgentCommand {

    private static final String NAME =
            "/rashttp?GO=Client::Diag::status";

    private String pidOption;

    /**
     * Construct.  Must share a process ID to get status of a running test
     * @param pid process id of the test
     */
    public DiagnosticStatusCommand(String pid) {
        // The pid is not encoded; a null pid sends "&pid=null".
        this.pidOption = "&pid=" + pid;
    }

    /**
     * Return url
     *
     * @return url
     */
    public String getRequest() {
        StringBuffer sb = new StringBuffer();
        sb.append(NAME);

        if (pidOption != null) sb.append(pidOption);

        return sb.toString();
    }

    /**
     * Command type, GET in this case
     */
    public String getType() {
        return GET;
    }

    public int getTimeout() {
        return timeout;
    }

    public static final String sccs_id =
        "@(#)DiagnosticStatusCommand.java\t1.6 01/23/04 SMI";

    static public class Test extends UnitTest {

        public void test() {
            DiagnosticStatusCommand dac =
                new DiagnosticStatusCommand("1234");

            assertEquals(dac.getType(), GET);
            assertEquals(dac.getRequest(),
                "/rashttp?GO=Client::Diag::status&pid=1234");
        }

        public static void main(String [] args) {

            int port = 7654;

            // Exactly two arguments are needed: the agent host and the pid of the test.
            if (args.length != 2) {
                System.out.println("Usage Test <host> <pid>");
                System.exit(1);
            }
            HTTPConnection c = new HTTPConnection(args[0], port);

            AgentCommand sc =
                new DiagnosticStatusCommand(args[1]);

            System.out.println(sc.getRequest());
            System.out.println(c.sendHTTPCommand(sc, 60));
        }
    }
}
