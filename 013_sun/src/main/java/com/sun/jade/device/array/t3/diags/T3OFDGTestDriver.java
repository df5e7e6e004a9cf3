/*
 * Command-line tool that posts a command such as the usage example's ondgFastFind=FastFind to a T3
 * array's update page for one unit and loop. It uses the fixed guest credentials and prints the
 * URI it used.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.device.array.t3.io.T3Connection;

//
// run 
// java com.sun.jade.device.array.t3.diags.T3OFDGTestDriver usage
//
public class T3OFDGTestDriver {

    private static final String sccs_id = "@(#)T3OFDGTestDriver.java	1.1 10/04/01 SMI";
    private static String userName = "guest";
    private static String password = "";
    private static String unitNum = "0";
    private static String loopNum = "0";

    public static void main(String args[])
    {
	T3Connection conn = null;
	String uri;
	String cmd;

	// Fewer than four arguments prints usage and returns before any connection.
	if (args.length < 4) {
	    System.out.println("error: not enough parameters");
	    System.out.println( "usage: ip command unitIndex loopIndex");
	    System.out.println( "example: 172.20.67.222 ondgFastFind=FastFind 0 0");
	    return ;
	}
	
	try {
	    System.out.println("connect to:" + args[0] + " " + args[1]);

	    // With arguments "0 0" this is "/update?unitIndex=0&loopIndex=0".
	    uri = "/update?unitIndex=" + args[2] + "&loopIndex=" + args[3];
	    cmd = args[1];
	    conn = new T3Connection(args[0], uri, userName, password);
	    conn.open();
	    conn.post(cmd);

	    System.out.println(uri);
	} catch (Exception e) {
	    // Failures are printed as a stack trace, not thrown.
	    e.printStackTrace();
	}
    }
}
