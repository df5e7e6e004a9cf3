/*
 * Builds the GET path that asks an agent to update one device or a list of devices. The Test main
 * sends it to a host on port 7654 and prints the path and the reply.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

public class UpdateDeviceCommand implements AgentCommand {
    public UpdateDeviceCommand (String key) {
        this.key = key;
    }

    public String getRequest () {
        StringBuffer request = new StringBuffer (NAME);
        if (key != null) {
            // A '|' after the first character marks a list, so "a|b" goes out as &devlist=a|b,
            // while "a" or "|a" goes out as &dev=. A null key sends the bare path.
            if (key.indexOf ('|') > 0) {
                request.append ("&devlist=" + key);
            } else {
                request.append ("&dev=" + key);
            }
        }
        return request.toString ();
    }

    public String getType () {
        return "GET";
    }

    public int getTimeout () {
        return 120;
    }

    public static class Test extends UnitTest {
	private static void usage () {
	    System.out.println ("UpdateDeviceCommand <sa_ip> <device_key>");
	    System.exit (1);
	}

        public static void main (String[] args) {
            int port = 7654;
	    if (args.length != 2) {
	        usage ();
	    }

	    HTTPConnection conn = new HTTPConnection (args[0], port);
	    UpdateDeviceCommand udc = new UpdateDeviceCommand (args[1]);
	    System.out.println (udc.getRequest ());
	    System.out.println (conn.sendHTTPCommand (udc, 60));
	    System.exit (0);
        }
    }

    private String key;

    private static final String NAME = "/rashttp?GO=Client::Device::Update";
    /**
     * sccs_id variable.
     */
    public static final String sccs_id =
        "@(#)UpdateDeviceCommand.java 1.5     04/01/23 SMI";
}
