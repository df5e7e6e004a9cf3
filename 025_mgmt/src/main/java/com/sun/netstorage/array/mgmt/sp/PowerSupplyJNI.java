/*
 * Java binding to a native library for power-supply operational status, enabled state and a host
 * ID. A main method prints the known codes and both current states, optionally sets the
 * operational status, then prints the host ID.
 */
package com.sun.netstorage.array.mgmt.sp;

public class PowerSupplyJNI {

	static {
		// Runs once at class initialization; if the library cannot be loaded, class initialization
		// fails and no native method can be called.
		System.loadLibrary("sys1ps");
	}


	/**
	 * These codes are only printed in the usage text; main passes its parsed argument on without
	 * checking it against them.
	 */
	public static final int STOREDGE_POWER_SUPPLY_UNKNOWN   = 0;
	public static final int STOREDGE_POWER_SUPPLY_OK        = 2;
	public static final int STOREDGE_POWER_SUPPLY_LOST_COMM = 13;
	public static final int STOREDGE_POWER_SUPPLY_DORMANT   = 15;

	public static final int REMOTE_POWER_MGMT_ENABLED  = 2;
	public static final int REMOTE_POWER_MGMT_DISABLED = 3;


    public native int getOperationalStatus();
    public native int getEnabledState();
    public native int setOperationalStatus(int status);
	public native String getHostID();

	public static void main(String [] args) {

		int ret, newStat;

		System.out.println("PowerSupplyJNI v4");
		System.out.println("usage: --set status");
		System.out.println("       where status may be one of these:");
		System.out.println("       STOREDGE_POWER_SUPPLY_UNKNOWN   = 0");
		System.out.println("       STOREDGE_POWER_SUPPLY_OK        = 2");
		System.out.println("       STOREDGE_POWER_SUPPLY_LOST_COMM = 13");
		System.out.println("       STOREDGE_POWER_SUPPLY_DORMANT   = 15\n");

		// Each call uses a fresh instance, since no Java-side state is kept between calls.
		ret = new PowerSupplyJNI().getOperationalStatus();
		System.out.println(" getOperationalStatus returned "+ ret +"\n");

		System.out.println("       REMOTE_POWER_MGMT_ENABLED       = 2");
		System.out.println("       REMOTE_POWER_MGMT_DISABLED      = 3\n");

		ret = new PowerSupplyJNI().getEnabledState();
		System.out.println(" getEnabledState returned "+ ret +"\n");

		// Only the exact form "--set N" writes; a non-numeric N makes parseInt throw, so the host
		// ID line is never reached.
		if (null != args)
			if (args.length == 2)
				if (args[0].equals("--set"))
				{ //set the value
					newStat = Integer.parseInt(args[1]);
					ret =  new PowerSupplyJNI().setOperationalStatus(newStat);
				}

		System.out.println(" getHostID = "+ new PowerSupplyJNI().getHostID());

    }
}
