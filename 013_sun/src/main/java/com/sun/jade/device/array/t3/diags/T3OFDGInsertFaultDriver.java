/*
 * Command-line tool that posts one command to a T3 array's update page for a chosen unit and loop,
 * with one extra query argument appended, then prints the URI. It logs in with the fixed guest
 * credentials and prints any exception instead of throwing.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.device.array.t3.io.T3Connection;

public class T3OFDGInsertFaultDriver {

    private static final String sccs_id = "@(#)T3OFDGInsertFaultDriver.java	1.1 10/04/01 SMI";
    private static String userName = "guest";
    private static String password = "";

    public static void main(String args[])
    {
	T3Connection conn = null;
	String uri;
	String cmd;
	
	try {
	    // Fewer than five arguments prints usage and returns before any connection.
	    if (args.length < 5) {
		System.out.println("error: not enough parameters");
		System.out.println(
		 "usage: ip command unitIndex loopIndex error");
		System.out.println(
		 "example: 172.20.67.222 ondgInsertFault=InsertFault 0 0 myerror");
		return ;
	    }
	    System.out.println("connect to:" + args[0] + " " + args[1]);

	    // For the usage example, "0 0 myerror" gives "/update?unitIndex=0&loopIndex=0&myerror".
	    uri = "/update?unitIndex=" + args[2] + "&loopIndex=" + 
	       args[3] + "&" + args[4];
	    cmd = args[1];
	    conn = new T3Connection(args[0], uri, userName, password);
	    conn.open();
	    conn.post(cmd);

	    System.out.println(uri);
	} catch (Exception e) {
	    System.out.println("error: " + e);
	}
    }
}
