/*
 * Command-line tool that asks a T3 array to set one property of one element. It posts the fixed
 * command tokenElemChange=Change to the update page, with the element, property and value in the
 * query, using guest credentials, and prints any error.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.device.array.t3.io.T3Connection;

//
// run 
// java com.sun.jade.device.array.t3.diags.T3TokenChangeDriver usage
//
public class T3TokenChangeDriver {

    private static final String sccs_id = "@(#)T3TokenChangeDriver.java	1.1 10/04/01 SMI";
    private static String userName = "guest";
    private static String password = "";

    public static void main(String args[])
    {
	T3Connection conn = null;
	String uri;
	String cmd;
	
	try {
	    if (args.length < 4) {
		System.out.println("error: not enough parameters");
		System.out.println(
		 "usage: ip elementId propertyName propertyValue");
		System.out.println(
		 "example: 172.20.67.222 u1d4 fruDiskTemp 99");
		return;
	    }
	    System.out.println("connect to:" + args[0]);

	    // The usage example "u1d4 fruDiskTemp 99" yields
	    // "/update?elementId=u1d4&propertyName=fruDiskTemp&propertyValue=99".
	    uri = "/update?elementId=" + args[1] + "&propertyName=" + 
	       args[2] + "&propertyValue=" + args[3];
	    cmd = "tokenElemChange=Change";
	    conn = new T3Connection(args[0], uri, userName, password);
	    conn.open();
	    conn.post(cmd);

	    System.out.println(uri);
	} catch (Exception e) {
	    System.out.println("error: " + e);
	    e.printStackTrace();
	}
    }
}
