/*
 * Builds the agent request asking for a lease on one device, optionally with a lease length, as an
 * AgentCommand for HTTPConnection; the nested Test sends one for a device key to port 7654.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

/**
 * A Command object representing a request for a lease on a device.
 */
public class LeaseRequestCommand implements AgentCommand {

    private static final String NAME = "/rashttp?GO=Client::Device::LeaseRequest";
    private String key;
    /**
     * Kept as text; null means no length parameter is sent.
     */
    private String length;
    public static final String sccs_id = "@(#)LeaseRequestCommand.java 1.4     04/01/23 SMI";

    public LeaseRequestCommand(String key) {
        this.key = key;
    }

    public LeaseRequestCommand(String key, int length) {
        this.key = key;
	// Only a positive length is kept; 0 or a negative value gives the same request as the
	// one-argument constructor.
	if (length > 0) {
		this.length = new String("")+length;
	}
    }

    public String getRequest() {
        StringBuffer url = new StringBuffer(NAME);

        if (key != null) {
            url.append("&key="+key);
        }

        // Key "d1" and length 30 give "/rashttp?GO=Client::Device::LeaseRequest&key=d1&length=30",
        // with the key always before the length.
        if (length != null) {
            url.append("&length="+length);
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
            System.out.println("LeaseRequestCommand <sa_ip> <device_key>");
            System.exit(1);
        }
        
        /**
         * Sends a request without a length, over plain http with a 60-second connect limit; usage
         * exits on a wrong argument count.
         */
        public static void main(String args[]) {
            LeaseRequestCommand cmd;
            HTTPConnection hc;
            String response;
            int port = 7654;
            
            if (args.length != 2) {
                usage();
            }
            
            hc = new HTTPConnection(args[0], port);
            cmd = new LeaseRequestCommand(args[1]);
            System.out.println(cmd.getRequest());
            response = hc.sendHTTPCommand(cmd, 60);
            System.out.println(response);
            System.exit(0);
        }
    }
}
