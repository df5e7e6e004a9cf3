/*
 * Builds the agent's HTTP GET path that asks for one device's report. It starts from a fixed
 * report path and adds the device key, an optional format and at most one include or exclude
 * pattern. The constructors only store fields, and getRequest reads them each time it is called,
 * while getType and getTimeout give the caller a fixed method and a fixed 120. The nested Test
 * main picks a constructor by argument count, then prints the path and the agent's reply.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

public class ReportCommand implements AgentCommand {
    public static final String TYPE_INCLUDE = "+";
    public static final String TYPE_EXCLUDE = "-";

    public ReportCommand (String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public ReportCommand (String deviceKey, String format) {
        this.deviceKey = deviceKey;
        this.format = format;
    }

    public ReportCommand (String deviceKey, String type,
        String pattern) {

	// Passes a null format so getRequest leaves the format option out.
	this (deviceKey, null, type, pattern);
    }

    public ReportCommand (String deviceKey, String format, String type,
        String pattern) {

        this.deviceKey = deviceKey;
        this.format = format;
        // The type must be exactly "+" or "-"; any other value, null included, throws, so this
        // constructor always sets exactly one of include or exclude. For example, ("k1", "+",
        // "disk*") yields NAME&key=k1&include=disk*.
        if (TYPE_INCLUDE.equals (type)) {
            include = pattern;
        } else if (TYPE_EXCLUDE.equals (type)) {
            exclude = pattern;
        } else {
            throw new IllegalArgumentException ();
        }
    }
    public String getRequest() {
        StringBuffer request = new StringBuffer ();
        request.append (NAME);
        request.append ("&key=");
        // The key is appended without encoding or a null check; StringBuffer writes a null
        // reference as the text null.
        request.append (deviceKey);
	if (format != null) {
            request.append ("&format=" + format);
	}
        if (include != null) {
            request.append ("&include=" + include);
        }
        if (exclude != null) {
            request.append ("&exclude=" + exclude);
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
        public static void main (String [] args) {
            int port = 7654;
            if (args.length < 2) {
                System.out.println (
                    "Usage Test <host> <device> [format] [+|-] [pattern]");
                System.exit (1);
            }
            HTTPConnection conn = new HTTPConnection (args[0], port);
            AgentCommand rc = null;
            // With four arguments the third is taken as the type and the fourth as the pattern, so
            // no format is sent.
            if (args.length == 2) {
                rc = new ReportCommand (args [1]);
            } else if (args.length == 3) {
                rc = new ReportCommand (args [1], args [2]);
            } else if (args.length == 4) {
                rc = new ReportCommand (args [1], args [2], args [3]);
            } else if (args.length == 5) {
                rc = new ReportCommand (args [1], args [2], args [3], args [4]);
            } else {
                System.out.println (
                    "Usage Test <host> <device> [format] [+|-] [pattern]");
                System.exit (1);
            }
            System.out.println (rc.getRequest());
            System.out.println (conn.sendHTTPCommand (rc, 60));
        }
    }

    private String deviceKey;
    private String format;
    private String include;
    private String exclude;

    private static final String NAME
        = "/rashttp?GO=Client::InstrReport::report";
    /**
     * sccs_id variable
     */
    public static final String sccs_id =
        "@(#)ReportCommand.java 1.5     04/01/23 SMI";
}
