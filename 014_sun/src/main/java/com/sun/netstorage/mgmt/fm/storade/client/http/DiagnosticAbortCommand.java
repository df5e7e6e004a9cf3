package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

/**
 * Command to abort running a device diagnostic
 */

public class DiagnosticAbortCommand implements AgentCommand {

    private static final String NAME =
            "/rashttp?GO=Client::Diag::abort";

    private String pidOption;

    /**
     * Construct.  Must share a process ID to attempt to abort.
     * @param pid PID of diagnostic running to abort
     */
    public DiagnosticAbortCommand(String pid) {
        // The pid is concatenated as given, so a null pid sends "&pid=null" and pidOption itself
        // is never null.
        this.pidOption = "&pid=" + pid;
    }

    /**
     * Return the URL
     */
    public String getRequest() {
        StringBuffer sb = new StringBuffer();
        sb.append(NAME);

        if (pidOption != null)  sb.append(pidOption);

        return sb.toString();
    }

    /**
     * @return command type
     * GET in this case
     */
    public String getType() {
        return GET;
    }

    /**
     * Return the default timeout
     */
    public int getTimeout() {
        return timeout;
    }

    public static final String sccs_id =
        "@(#)DiagnosticAbortCommand.java\t1.5 01/23/04 SMI";

    static public class Test extends UnitTest {

        public void test() {
            DiagnosticAbortCommand dac =
                new DiagnosticAbortCommand("1234");

            // Passing "1234" must give exactly "&pid=1234" after the command path.
            assertEquals(dac.getType(), GET);
            assertEquals(dac.getRequest(),
                "/rashttp?GO=Client::Diag::abort&pid=1234");
        }

        public static void main(String [] args) {

            int port = 7654;

            // Exactly two arguments are needed: the agent host and the pid to abort.
            if (args.length != 2) {
                System.out.println("Usage Test <host> <pid>");
                System.exit(1);
            }
            HTTPConnection c = new HTTPConnection(args[0], port);

            AgentCommand sc =
                new DiagnosticAbortCommand(args[1]);

            System.out.println(sc.getRequest());
            System.out.println(c.sendHTTPCommand(sc, 60));
        }
    }
}
