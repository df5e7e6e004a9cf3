/*
 * Builds the GET path that asks an agent for its report list, adding the format and level options
 * only when they are non-null. The test method checks that a command built with no arguments gives
 * the bare list path. The main method sends a command to a host on port 7654 and prints the path
 * and the reply.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

/*
 * Get the list of reports and associated metadata from an agent
 */
public class ReportListCommand implements AgentCommand {
    public ReportListCommand () {
    }

    public ReportListCommand (String format, String level) {
        this.format = format;
        this.level = level;
    }

    public String getRequest () {
        // The path already holds a query, so each option is added with a leading &; for example,
        // format "xml" and level "2" give NAME&format=xml&level=2.
        StringBuffer request = new StringBuffer (NAME);
        if (format != null) {
            request.append ("&format=" + format);
        }
        if (level != null) {
            request.append ("&level=" + level);
        }
        return request.toString();
    }

    public String getType () {
        return "GET";
    }

    public int getTimeout () {
        return 120;
    }

    public static class Test extends UnitTest {
        public void test () {
            ReportListCommand rlc = new ReportListCommand ();
            assertEquals (rlc.getType (), "GET");
            assertEquals (rlc.getRequest (),
                "/rashttp?GO=Client::InstrReport::list");
        }
        public static void main (String [] args) {
            int port = 7654;
            if (args.length == 0) {
                System.out.println ("Usage Test <host> [format] [level]");
                System.exit (1);
            }
            HTTPConnection conn = new HTTPConnection (args[0], port);
            AgentCommand rlc;
            if (args.length == 1) {
                rlc = new ReportListCommand ();
            } else if (args.length == 2) {
                rlc = new ReportListCommand (args[1], null);
            } else {
                // Three or more arguments use the second and third, and any later ones are
                // ignored.
                rlc = new ReportListCommand (args[1], args[2]);
            }
            System.out.println (rlc.getRequest());
            System.out.println (conn.sendHTTPCommand (rlc, 20));
        }
    }
    private static final String NAME =
        "/rashttp?GO=Client::InstrReport::list";
    private String format;
    private String level;
    public static final String sccs_id =
        "@(#)ReportListCommand.java\t1.5 01/23/04 SMI";
}
