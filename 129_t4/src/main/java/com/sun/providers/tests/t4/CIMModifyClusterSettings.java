/*
 * Changes one property of an array's SystemSetting instance and writes it back to the provider.
 * The array host name is resolved to an IP address, and that address picks the SystemSetting
 * instance whose SystemName matches it. The named property is overwritten with the given text, and
 * the whole instance is sent back through setInstance.
 */
package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMModifyClusterSettings extends CIMTesterBase {

	public String extraArgs() {
		return "<array name> <property name> <new property value>";
	}

	public static void main(String[] args) {
		try {
			new CIMModifyClusterSettings(args);
		} catch (CIMException e) {
			System.err.println("FAILED: " + e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}

	public CIMModifyClusterSettings(String[] args) throws CIMException {
		super(args);

		// Both tests are the same, so exactly three arguments beyond the base arguments are
		// accepted.
		if (args.length != baseArgs() + 3 && args.length != baseArgs() + 3) {
			usage();
			System.exit(1);
		}

		String ipAddr = null;
		try {
			// A failed lookup leaves ipAddr null, which matches no SystemName and leads to the
			// "Unable to find" exit.
			ipAddr = InetAddress.getByName(args[4]).getHostAddress();
			System.out.println("DEBUG: hostname " + args[4] + " = " + ipAddr);
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		CIMObjectPath cop = new CIMObjectPath("StorEdge_6120SystemSetting");
		System.out.println("DEBUG: Enumerating " + cop);
		Enumeration services = client
				.enumerateInstances(cop, false, false, true);
		CIMInstance syssett = null;
		String[] proplist = null;
		while (services.hasMoreElements()) {
			CIMInstance candidate = (CIMInstance) services.nextElement();
			if (candidate.getProperty("SystemName").getValue().getValue()
					.toString().equalsIgnoreCase(ipAddr)) {
				// On a match the loop stops with syssett set to it; with no match syssett
				// stays null, so the test below is false.
				syssett = candidate;
				break;
			}
		}
		if (syssett != null) {
			syssett.getProperty(args[baseArgs() + 1]);
			// The property name is at base + 1 and the new value at base + 2. The value is always
			// stored as a string CIMValue, whatever type the property has.
			syssett.setProperty(args[baseArgs() + 1], new CIMValue(
					args[baseArgs() + 2]));
			try {
				// The write uses a bare class path rather than the instance's own path. Only a
				// CIMException is caught and turned into exit status 1.
				client.setInstance(new CIMObjectPath(
						"StorEdge_6120SystemSetting"), syssett, true,
						proplist);
			} catch (CIMException ce) {
				System.out.println("Failed to set the SystemSetting instance: "
						+ syssett.toString());
				System.exit(1);
			}
			System.out.println("Operation completed with no failure.");
		} else {
			System.out.println("Unable to find system setting.");
			System.exit(1);
		}
	}
}
