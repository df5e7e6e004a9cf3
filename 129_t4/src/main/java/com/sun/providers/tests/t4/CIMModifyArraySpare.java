/*
 * Adds or removes spare drives on an array by calling CreateOrModifyArraySparedSet on the array's
 * storage configuration service. The array host name is resolved to an IP address. That address
 * selects the configuration service whose SystemName matches it. Each requested drive name is
 * matched against StorageExtent DeviceIDs, and the run stops if any name goes unmatched. The first
 * spare set found and the matched extent paths, sent as strings, form the input arguments.
 */
package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMModifyArraySpare extends CIMTesterBase {

	public String extraArgs() {
		return "<array name> <number of drives> <drive"
				+ " name1> <drive name2..> <add/remove>";
	}

	public static void main(String[] args) {
		try {
			new CIMModifyArraySpare(args);
		} catch (CIMException e) {
			System.err.println("FAILED: " + e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}

	public CIMModifyArraySpare(String[] args) throws CIMException {
		super(args);

		boolean badArgs;
		try {
			// The count of drives comes from index 5, so the expected length is base + count + 3.
			// For 2 drives this means array name, count, two drives and the operation. A
			// non-numeric count or a too-short array throws a RuntimeException, which counts as
			// bad arguments.
			badArgs = args.length != baseArgs() + Integer.parseInt(args[5]) + 3;
		} catch (RuntimeException e) {
			badArgs = true;
		}
		if (badArgs) {
			usage();
			System.exit(1);
		}

		// Resolve the array name to its IP address
		String ipAddr = null;
		try {
			// If resolution fails, ipAddr stays null, no SystemName can equal it, and the check
			// below exits.
			ipAddr = InetAddress.getByName(args[4]).getHostAddress();
			System.out.println("DEBUG: hostname " + args[4] + " = " + ipAddr);
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		CIMObjectPath cop = new CIMObjectPath(
				"StorEdge_6120StorageConfigurationService");
		System.out.println("DEBUG: Enumerating " + cop);
		Enumeration services = client
				.enumerateInstances(cop, false, false, true);
		CIMInstance conf = null;
		CIMObjectPath init = null;
		while (services.hasMoreElements()) {
			conf = (CIMInstance) services.nextElement();
			// The first service whose SystemName equals the resolved IP, ignoring case, is the one
			// used.
			if (conf.getProperty("SystemName").getValue().getValue().toString()
					.equalsIgnoreCase(ipAddr)) {
				System.out.println("Found instance of storageConfg! ");
				init = conf.getObjectPath();
				break;
			}
		}

		if (init == null) {
			System.out.println("Failed to find instance of ConfigService!");
			System.exit(1);
		}

		CIMInstance extent = null;
		Vector driveNames = new Vector();
		int numDrives = Integer.parseInt(args[5]);
		// Drive names occupy args[6] through args[5 + n], and the operation word follows at args[6
		// + n]. For n = 2, that is args[6], args[7] and args[8].
		for (int i = 0; i < numDrives; i++)
			driveNames.add(args[6 + i]);
		String operation = args[6 + numDrives];

		System.out.println("Trying to " + operation + " the array spares...");

		Vector driveVec = new Vector();
		cop = new CIMObjectPath("StorEdge_6120StorageExtent");
		Enumeration extents = client.enumerateInstances(cop, false, false, true);
		if (extents == null)
			System.out
					.println("Could not discover any extents for this creation of a pool.");
		while (extents.hasMoreElements()) {
			extent = (CIMInstance) extents.nextElement();
			String name = extent.getProperty("DeviceID").getValue().getValue()
					.toString();
			System.out.println("Found extent: " + extent.getObjectPath());
			if (driveNames.contains(name)) {
				System.out.println("Found match for StorageExtent: " + name);
				driveVec.add(extent.getObjectPath());
				// Each matched name is removed from the pending list, so whatever remains
				// afterwards names drives that no extent matched. A name given twice is cleared
				// only if two extents carry it.
				driveNames.remove(name);
			}
		}

		if (!driveNames.isEmpty()) {
			System.out
					.println("ERROR: No StorageExtents found to match: "
							+ driveNames.toString());
			System.exit(1);
		}

		cop = new CIMObjectPath("StorEdge_6120ArraySparedSet");
		Enumeration spareSets = client.enumerateInstances(cop, false, false,
				true);
		CIMInstance set;
		if (spareSets == null) {
			System.out.println("Could not find a spare set to modify!");
			System.exit(1);
		}
		CIMObjectPath spareSet = null;
		// Only the first spare set is used. If there is none, SparedSet is sent with a null value.
		if (spareSets.hasMoreElements()) {
			set = (CIMInstance) spareSets.nextElement();
			spareSet = set.getObjectPath();
		}

		CIMArgument[] outArgs = new CIMArgument[2];
		// Job and SparedSet are named as output parameters and start with null values.
		outArgs[0] = new CIMArgument("Job", new CIMValue(null));
		outArgs[1] = new CIMArgument("SparedSet", new CIMValue(null));

		CIMArgument[] inArgs = new CIMArgument[3];
		Vector v = new Vector();
		Enumeration enumeration = driveVec.elements();
		while (enumeration.hasMoreElements())
			v.add(enumeration.nextElement().toString());
		inArgs[0] = new CIMArgument("RedundantExtents", new CIMValue(v));
		inArgs[1] = new CIMArgument("SparedSet", new CIMValue(spareSet));
		inArgs[2] = new CIMArgument("JobDescription", new CIMValue("blah"));

		CIMValue results = null;
		try {
			// The call goes to the configuration service's path, and any exception here prints a
			// stack trace and exits with status 1.
			results = client.invokeMethod(init, "CreateOrModifyArraySparedSet",
					inArgs, outArgs);
		} catch (Exception e) {
			System.out.println("DEBUG: Exception caught: \n");
			e.printStackTrace();
			System.exit(1);
		}

		System.out.println("Completed: Results are: " + results);

	}
}
