/*
 * Binding to a native library that sets a user's password and reads a host ID; main sets the
 * password only when given exactly two arguments.
 */
package com.sun.netstorage.array.mgmt.sp;

public class SharedSecretJNI {

	static {
		System.loadLibrary("sys1ss");
	}

    public native int setPassword(String userName, String newPassword);
	public native String getHostID();

	public static void main(String [] args) {
		int ret;

		System.out.println("SharedSecretJNI v3");

		if (args.length == 2)
		{
			ret =  new SharedSecretJNI().setPassword(args[0], args[1]);
			System.out.println("setPass returned "+ ret);
		}

		System.out.println("get host id = "+ new SharedSecretJNI().getHostID());
	}
}
