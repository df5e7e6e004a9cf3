/*
 * Deletes one volume group, which is an authorization view SCSI controller, through the array's
 * cleanup method, and then checks that it is gone. The group is found by a case-insensitive
 * DeviceID match on the last argument. The first enumerated port controller is picked, and
 * DeleteViewWithCleanup is invoked on it with the group's path as the Controller argument. The
 * view list is then enumerated again, and the run exits with status 1 if the name is still
 * present.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMDeleteVolGroupWithClean extends CIMTesterBase {

	public String extraArgs() {
		return "<vol group name>";
	}

	public static void main(String[] args) {
		try {
			new CIMDeleteVolGroupWithClean(args);
		} catch (CIMException e) {
			System.err
					.println("FAILED: " + e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}

	public CIMDeleteVolGroupWithClean(String[] args) throws CIMException {
		super(args);

		// Exactly one argument beyond the base arguments is accepted, and it is the group name.
		if (args.length != baseArgs() + 1) {
			usage();
			System.exit(1);
		}

		// Enumerate all the authorization view controllers (volume groups)
		Enumeration groups = client.enumerateInstances(new CIMObjectPath(
				"StorEdge_6120AuthorizationViewSCSIController"), true, false,
				true, false, (null));
		CIMInstance group = null;
		// Find the one with the matching DeviceID
		while (groups.hasMoreElements()) {
			CIMInstance tmpGroup = (CIMInstance) groups.nextElement();
			String name = (String) tmpGroup.getProperty("DeviceID").getValue()
					.getValue();
			// The first case-insensitive match wins, so "VG1" and "vg1" select the same group.
			if (name.equalsIgnoreCase(args[baseArgs()])) {
				group = tmpGroup;
				break;
			}
		}
		if (group == null) {
			System.err.println("FAIL: Could not find group.");
			System.exit(1);
		}

		// Enumerate the ports
		Enumeration ports = client.enumerateInstances(new CIMObjectPath(
				"StorEdge_6120PortSCSIController"), true, false, true, false,
				(null));
		// Any port serves as the target, so only the first one enumerated is used.
		CIMInstance port = ports.hasMoreElements() ? (CIMInstance) ports
				.nextElement() : null;
		if (port == null) {
			System.err.println("FAIL: Could not find a port.");
			System.exit(1);
		}

		CIMArgument[] inArgs = new CIMArgument[1];
		// The group is passed by object path, so that path must be captured before the deletion
		// removes the instance.
		inArgs[0] = new CIMArgument("Controller", new CIMValue(group
				.getObjectPath()));

		System.out.println("DEBUG:  Invoking method");
		// A CIMException thrown here reaches main, which prints FAILED and exits with status 1.
		CIMValue results = client
				.invokeMethod(port.getObjectPath(),
						"DeleteViewWithCleanup", inArgs,
						(null));

		System.out.println("RESULTS: " + results);

		// Make sure the group has been deleted
		boolean groupExists = false;
		// The deletion is checked only by the absence of a matching DeviceID in a fresh
		// enumeration.
		groups = client.enumerateInstances(new CIMObjectPath(
				"StorEdge_6120AuthorizationViewSCSIController"), true, false,
				true, false, (null));
		group = null;
		while (groups.hasMoreElements()) {
			group = (CIMInstance) groups.nextElement();
			String name = (String) group.getProperty("DeviceID").getValue()
					.getValue();
			if (name.equalsIgnoreCase(args[baseArgs()])) {
				groupExists = true;
				break;
			}
		}
		// When no match remains, the constructor returns normally and the run ends without
		// printing a pass line.
		if (groupExists) {
			System.err.println("FAIL: Group was not deleted!");
			System.exit(1);
		}
	}
}
