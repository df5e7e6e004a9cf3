/*
 * Command-line test that changes the DeviceNumber of one StorEdge_6120StorageVolume on the CIM
 * server. It enumerates volume instances and picks the first one whose DeviceID matches the GUID
 * argument, ignoring case. It then sets or clears DeviceNumber and writes the instance back with
 * setInstance. A match ends the run with PASS; finding no match exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMModifyVolumeUnitNumber extends CIMTesterBase {

  public String extraArgs() {
    return "<GUID> [new unit number in decimal]";
  }

  public static void main(String[] args) {
    try {
      new CIMModifyVolumeUnitNumber(args);
    } catch (CIMException e) {
      System.err.println("FAILED: " + e.getMessage());
      e.printStackTrace();
      System.exit(1);
    }
  }

  // Constructor does all the work
  public CIMModifyVolumeUnitNumber(String[] args) throws CIMException {
    // Setup
    super(args);

    // Set paramaters
    if (args.length < baseArgs() + 1) {
      usage();
      System.exit(1);
    }

    // Start work
     Enumeration vols = client.enumerateInstances(new CIMObjectPath(
            "StorEdge_6120StorageVolume"), true, false, true, false, null);
    while (vols.hasMoreElements()) {
      CIMInstance vol = (CIMInstance) vols.nextElement();
      if (vol == null) continue;
      // DeviceID holds the volume GUID, and the cast expects a string value there.
      String guid = (String)vol.getProperty("DeviceID").getValue().getValue();
      if (guid.equalsIgnoreCase(args[baseArgs()])) {
        System.out.println("DEBUG: Found volume.");
        // With the four base arguments, args[4] is the GUID, and six arguments in total set
        // DeviceNumber to args[5]. Five arguments, or more than six, take the branch that clears
        // it to null.
        if (args.length == baseArgs() + 2) {
          // The new number is sent as the raw argument string and is not parsed as a number.
          vol.setProperty("DeviceNumber",
            new CIMValue(args[baseArgs() + 1]));
        } else {
          vol.setProperty("DeviceNumber", null);
        }
        client.setInstance(vol.getObjectPath(), vol, false, null);
        System.out.println("PASS: ");
        return;
      }
    }
    System.err.println("ERROR: Unable to locate GUID " + args[baseArgs()]);
    System.exit(1);
  }
}
