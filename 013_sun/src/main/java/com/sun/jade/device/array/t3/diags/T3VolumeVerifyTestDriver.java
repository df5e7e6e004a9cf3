/*
 * Command-line tool that posts a volume command such as volVerify=Verify to a T3 array's update
 * page for a given unit, volume index and verify rate. It uses guest credentials and prints the
 * URI it used.
 */
package com.sun.jade.device.array.t3.diags;

import com.sun.jade.device.array.t3.io.T3Connection;

//
// run 
// java com.sun.jade.device.array.t3.diags.T3VolumeVerifyTestDriver usage
//
public class T3VolumeVerifyTestDriver {

    private static final String sccs_id = "@(#)T3VolumeVerifyTestDriver.java	1.1 10/04/01 SMI";
    private static String userName = "guest";
    private static String password = "";
    private static String rate = "10000";
    private static String fix = "0";
    private static String lunNum = "0";
    private static String unitNum = "0";

    public static void main(String args[])
    {
	T3Connection conn = null;
	String uri;
	String cmd;
	
	try {
	    // Fewer than five arguments prints usage and returns before any connection.
	    if (args.length < 5) {
		System.out.println("error: not enough parameters");
		System.out.println("usage: ip command unitIndex volIndex verifyRate");
		System.out.println("example: 172.20.67.222 volVerify=Verify 0 0 10000");
		return;
	    }
	    System.out.println("connect to:" + args[0] + " " + args[1]);

	    // volSaftey always takes the fixed field value "0"; for the usage example this gives
	    // "/update?unitIndex=0&volIndex=0&volVerifyRate=10000&volSaftey=0".
	    uri = "/update?unitIndex=" + args[2] + "&volIndex=" + 
	       args[3] + "&volVerifyRate=" + args[4] + "&volSaftey=" + fix;
	    cmd = args[1];
	    conn = new T3Connection(args[0], uri, userName, password);
	    conn.open();
	    conn.post(cmd);

	    System.out.println(uri);
	} catch (Exception e) {
	    // blindly catch all
	    System.out.println("error: " + e);
	}
    }
}
