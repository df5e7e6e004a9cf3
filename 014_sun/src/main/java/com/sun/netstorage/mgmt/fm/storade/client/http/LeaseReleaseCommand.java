/*
 * Builds the agent request that releases the lease on one device, given its key, for sending
 * through HTTPConnection as an AgentCommand; the nested Test sends one to a host on port 7654.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

/**
 * A command object for releasing the lease on a device.
 */
public class LeaseReleaseCommand implements AgentCommand {

    private static final String NAME = "/rashttp?GO=Client::Device::LeaseRelease";
    private String key;
    public static final String sccs_id = "@(#)LeaseReleaseCommand.java 1.4     04/01/23 SMI";

    public LeaseReleaseCommand(String key) {
        this.key = key;
    }

    /**
     * Key "d1" gives "/rashttp?GO=Client::Device::LeaseRelease&key=d1"; a null key leaves the bare
     * path. The key is appended as given.
     */
    public String getRequest() {
        StringBuffer url = new StringBuffer(NAME);

        if (key != null) {
            url.append("&key="+key);
        }

        return url.toString();
    }

    public String getType() {
        return "GET";
    }

    public int getTimeout() {
        return 120; // seconds
    }

    public static class Test extends UnitTest {

        private static void usage() {
            System.out.println("LeaseReleaseCommand <sa_ip> <device_key>");
            System.exit(1);
        }

        /**
         * usage exits, so a wrong argument count stops before any request; sendHTTPCommand with 60
         * replaces getTimeout's 120 seconds and sends over plain http.
         */
        public static void main(String args[]) {
            LeaseReleaseCommand cmd;
            HTTPConnection hc;
            String response;
            int port = 7654;

            if (args.length != 2) {
                usage();
            }

            hc = new HTTPConnection(args[0], port);
            cmd = new LeaseReleaseCommand(args[1]);
            System.out.println(cmd.getRequest());
            response = hc.sendHTTPCommand(cmd, 60);
            System.out.println(response);
            System.exit(0);
        }
    }
}
