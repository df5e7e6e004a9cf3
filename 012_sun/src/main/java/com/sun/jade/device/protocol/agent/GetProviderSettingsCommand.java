/*
 * Builds the GET request that asks the agent for its provider settings. A format can be requested;
 * with the no-argument constructor, the fixed path is sent alone.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.unittest.UnitTest;

public class GetProviderSettingsCommand implements AgentCommand {
    
    private final static String NAME= "/rashttp?GO=Client::Control::getProviderSettings";
    public static final String sccs_id = "@(#)GetProviderSettingsCommand.java	1.3 09/05/02 SMI";

        public static class Test extends UnitTest {
        public void test() {
            GetProviderSettingsCommand a = new GetProviderSettingsCommand();
            assertEquals(a.getType(), "GET");
            assertEquals(a.getRequest(), "/rashttp?GO=Client::Control::getProviderSettings");
            a = new GetProviderSettingsCommand("tab");
            assertEquals(a.getRequest(), "/rashttp?GO=Client::Control::getProviderSettings&format=tab");
        }
        /**
         * The host is read from args[0] without a length check. An optional second argument is
         * used as the format, and port 7654 is fixed.
         */
        public static void main(String []args) {
            HTTPConnection conn = new HTTPConnection(args[0], 7654);
            GetProviderSettingsCommand d;
            if (args.length > 1) {
                d = new GetProviderSettingsCommand(args[1]);
            } else {
                d = new GetProviderSettingsCommand();
            }
            System.out.println(conn.sendCommand(d));
        }
    }

    /**
     * Null when the no-argument constructor is used, which leaves the request without a format
     * parameter.
     */
    private String formatOption;
	
	
    public GetProviderSettingsCommand() {}

    /** 
     *  @param type is the expected format
     */
    public GetProviderSettingsCommand(String type) {
        // The format is appended unencoded; for example, "tab" gives "&format=tab".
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
