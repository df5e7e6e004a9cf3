/*
 * Builds the agent request that removes one device by key, as an AgentCommand for HTTPConnection;
 * the nested Test sends one to a host on port 7654.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;

/**
 * A command object for removing a device.
 */
public class RemoveDeviceCommand implements AgentCommand {

    private static final String NAME = "/rashttp?GO=Client::Device::Remove";
    private String key;
    public static final String sccs_id = "@(#)RemoveDeviceCommand.java 1.4     04/01/23 SMI";

    public RemoveDeviceCommand(String key) {
        this.key = key;
    }

    /**
     * Key "d1" gives "/rashttp?GO=Client::Device::Remove&key=d1"; a null key sends the bare path,
     * naming no device.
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
            System.out.println("RemoveDeviceCommand <sa_ip> <device_key>");
            System.exit(1);
        }
        
        /**
         * usage exits on a wrong argument count; the request goes over plain http with a 60-second
         * connect limit instead of getTimeout's 120.
         */
        public static void main(String args[]) {
            RemoveDeviceCommand cmd;
            HTTPConnection hc;
            String response;
            int port = 7654;
            
            if (args.length != 2) {
                usage();
            }
            
            hc = new HTTPConnection(args[0], port);
            cmd = new RemoveDeviceCommand(args[1]);
            System.out.println(cmd.getRequest());
            response = hc.sendHTTPCommand(cmd, 60);
            System.out.println(response);
            System.exit(0);
        }
    }
}
