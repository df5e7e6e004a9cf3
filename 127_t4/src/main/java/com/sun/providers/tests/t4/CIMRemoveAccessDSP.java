/*
 * Command-line test that asks a CIM server to remove an access privilege. It finds the privilege
 * whose InstanceID equals initiator plus priv, then follows that privilege's associations to a
 * protocol controller and a storage hardware ID whose DeviceID and ElementName match the
 * initiator. It then finds the privilege management service whose SystemName matches the domain
 * and invokes RemoveAccess on it with those three paths. Any lookup that finds nothing prints FAIL
 * and exits with status 1; main reports a CIMException.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMRemoveAccessDSP extends CIMTesterBase {
	public String extraArgs() {
		return "<domain> <initiator> <priv>";
	}

	public static void main(String args[]) {

		try {
			new CIMRemoveAccessDSP(args);
		} catch (CIMException exception) {
			System.err.println("FAILED: " + exception.getMessage());
			exception.printStackTrace();
			System.exit(1);
		}
	}

	public CIMRemoveAccessDSP(String args[]) throws CIMException {
		super(args);

		// The three extra arguments follow the base class's arguments, so if baseArgs() returned
		// 2, exactly 5 arguments are required, with domain, initiator and priv at indexes 2, 3 and
		// 4.
		if (args.length != baseArgs() + 3) {
			usage();
			System.exit(1);
		}


		Enumeration privs = client.enumerateInstances(
				new CIMObjectPath("SunStorEdge_DSPPrivilege"), true, false,
				true, false, null);
		CIMInstance priv = null;
		while (privs.hasMoreElements()) {
			CIMInstance tmpPriv = (CIMInstance) privs.nextElement();
			String name = (String) tmpPriv.getProperty("InstanceID").getValue()
					.getValue();
			// The match is case-insensitive on the plain concatenation with no separator, so
			// initiator "host1" and priv "rw" match an InstanceID of "HOST1RW"; the first match
			// wins.
			if (name.equalsIgnoreCase(args[baseArgs() + 1] + args[baseArgs() + 2])) {
				priv = tmpPriv;
				break;
			}
		}
		if (priv == null) {
			System.err.println("FAIL: Could not find privilege");
			System.exit(1);
		}

		Enumeration pCtlrs;
		// Only controllers linked to this privilege through SunStorEdge_DSPAuthorizedTarget are
		// searched, so a controller with a matching DeviceID but no such link is not found.
		pCtlrs = client.associators(priv.getObjectPath(),
				"SunStorEdge_DSPAuthorizedTarget",
				new String("SunStorEdge_DSPSCSIProtocolController"),
				new String("Privilege"), new String("TargetElement"), false,
				true, null);
		CIMInstance target = null;
		while (pCtlrs.hasMoreElements()) {
			CIMInstance tmpPCtlr = (CIMInstance) pCtlrs.nextElement();
			String devId = (String) tmpPCtlr.getProperty("DeviceID").getValue().getValue();
			if (devId.equalsIgnoreCase(args[baseArgs() + 1])) {
				target = tmpPCtlr;
				break;
			}
		}
		if (target == null) {
			System.err.println("FAIL: Could not find the target SCSIProtocolController.");
			System.exit(1);
		}

		Enumeration hardIDs;
		hardIDs = client.associators(priv.getObjectPath(),
				"SunStorEdge_DSPAuthorizedSubject",
				new String("SunStorEdge_DSPStorageHardwareID"),
				new String("Privilege"), new String("PrivilegedElement"),
				false, true, null);
		CIMInstance subject = null;
		while (hardIDs.hasMoreElements()) {
			CIMInstance tmpHardID = (CIMInstance) hardIDs.nextElement();
			String name = (String)tmpHardID.getProperty("ElementName").getValue().getValue(); 
			if (name.equalsIgnoreCase(args[baseArgs() + 1]) ){
				subject = tmpHardID;
				break;
			}
		}
		if (subject == null) {
			System.err.println("FAIL: Could not find the StorageHardwareID");
			System.exit(1);
		}

		Enumeration services;
		services = client
				.enumerateInstances(new CIMObjectPath(
						"SunStorEdge_DSPPrivilegeManagementService"), true,
						false, true, false, null);
		CIMInstance svc = null;
		while (services.hasMoreElements()) {
			CIMInstance tmpSvc = (CIMInstance) services.nextElement();
			String name = (String) tmpSvc.getProperty("SystemName").getValue().getValue();
			// The domain argument is compared against each service's SystemName, ignoring case.
			if (name.equalsIgnoreCase(args[baseArgs() + 0])) {
				svc = tmpSvc;
				break;
			}
		}
		if (svc == null) {
			System.err.println("FAIL: Could not find svc.");
			System.exit(1);
		}

		System.out.println("DEBUG: Invoking method on " + svc);
		// Subject is passed as one object path, while Privilege and Target are each wrapped as a
		// one-element vector of path strings.
		CIMArgument inArgs[] = new CIMArgument[3];
		inArgs[0] = new CIMArgument("Subject",  new CIMValue(subject.getObjectPath()));

		Vector tmp = new Vector(1);
		tmp.add(priv.getObjectPath().toString());
		inArgs[1] = new CIMArgument("Privilege", new CIMValue(tmp));

		Vector tmp2 = new Vector(1);
		tmp2.add(target.getObjectPath().toString());
		inArgs[2]= new CIMArgument("Target", new CIMValue(tmp2));

		// No output-argument array is passed, so only the method's return value is printed.
		CIMValue results = client.invokeMethod(svc.getObjectPath(),
						"RemoveAccess", inArgs, null);
		System.out.println("PASS: Results are: " + results);
	}
}
