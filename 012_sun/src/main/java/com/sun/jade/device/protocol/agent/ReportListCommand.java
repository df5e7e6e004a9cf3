/*
 * Supplies the fixed report-list request path, sent as a GET, for an agent connection; a nested
 * test checks both getters and its main sends the command to a host.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.unittest.UnitTest;

public class ReportListCommand implements AgentCommand {
    
    /**
     * Same text as HTTPConnection.LIST_REQUEST (CLIENT_ROOT plus "InstrReport::list"), so both
     * must change together.
     */
    private static final String NAME = 
	"/rashttp?GO=Client::InstrReport::list";
    
    // getter for interface
    public String getRequest() {
	return NAME;
    }
    
    // getter for interface
    public String getType() {
	return "GET";
    }
    
    public static class Test extends UnitTest {
	public void test() {
	    ReportListCommand cmd = new ReportListCommand();
	    
	    assertEquals(cmd.getType(), "GET");
	    assertEquals(cmd.getRequest(), NAME);
	}
	
	public static void main(String args[]) {

	    // Initialize variables with default values
	    int port = 7654;

	    // Only the host comes from the command line; sendCommand uses the default timeout and
	    // prints null if both HTTPS and HTTP fail.
	    if (args.length != 1) {
		System.out.println("Usage Test <host>");
		System.exit(1);
	    }
	    
	    HTTPConnection http = new HTTPConnection(args[0], port);
	    ReportListCommand command =  new ReportListCommand();
	    
	    System.out.println(http.sendCommand(command));
	}
    }
    
    public static final String sccs_id ="@(#)ReportListCommand.java\t1.2 09/05/02 SMI";   
}
