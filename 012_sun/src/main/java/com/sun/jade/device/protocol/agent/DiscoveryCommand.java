/*
 * Builds the GET request that asks the agent for its discovery list. A format can be requested;
 * with the no-argument constructor, the fixed path is sent alone.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.unittest.UnitTest;

public class DiscoveryCommand implements AgentCommand {

    private final static String NAME= "/rashttp?GO=Client::Discovery::list";
    public static final String sccs_id = "@(#)DiscoveryCommand.java	1.3 09/05/02 SMI";


        public static class Test extends UnitTest {
        /**
         * The host is read from args[0] without a length check. An optional second argument is
         * used as the format.
         */
        public static void main(String []args) {
            HTTPConnection conn = new HTTPConnection(args[0], 7654);
            DiscoveryCommand d;
            if (args.length > 1) {
                d = new DiscoveryCommand(args[1]);
            } else {
                d = new DiscoveryCommand();
            }
            System.out.println(conn.sendCommand(d));
        }
        public void test() {
            AgentCommand a = new DiscoveryCommand();
            assertEquals(a.getType(), "GET");
            assertEquals(a.getRequest(), "/rashttp?GO=Client::Discovery::list");
            a = new DiscoveryCommand("xml");
            assertEquals(a.getRequest(), "/rashttp?GO=Client::Discovery::list&format=xml");
        }
    }

    /**
     * Null when the no-argument constructor is used, which leaves the request without a format
     * parameter.
     */
    private String formatOption;
    
    
    public DiscoveryCommand() {}
    
    /** 
     *  @param type is the expected format
     */
    public DiscoveryCommand(String type) {
        // The format is appended unencoded; for example, "xml" gives "&format=xml".
        formatOption = new StringBuffer().append("&")
                .append("format").append("=").append(type).toString();
    }
    
    /** 
     *  @return the request to be invoked.
     *
     */
    public String getRequest() {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append(NAME);
        // Only adds the format parameter when one was given to the constructor.
        if (formatOption != null)
            sbuf.append(formatOption);
        return sbuf.toString();
    }
    
    
    public String getType() {
        return "GET";
    }
}
