/*
 * Test that removes one volume from a view group by invoking RemoveDevice on a
 * StorEdge_6120AuthorizationViewSCSIController. It finds the group whose ElementName matches
 * args[4] and the StorEdge_6120StorageVolume whose DeviceID matches the GUID in args[5], both
 * ignoring case. If either is absent, it exits with 1. The volume's object path is the method's
 * only argument, and the return value is printed.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMRemoveVolume extends CIMTesterBase {

  public String extraArgs() {
    return "<vol group name> <GUID>";
  }

  public static void main(String[] args) {
    try {
      new CIMRemoveVolume(args);
    } catch (CIMException e) {
      System.err.println("FAILED: " + e.getMessage());
      e.printStackTrace();
      System.exit(1);
    }
  }

  public CIMRemoveVolume(String[] args) throws CIMException {
    // Setup
    super(args);

    // Set parameters
    if (args.length != baseArgs() + 2) {
      usage();
      System.exit(1);
    }

    // Start work
    CIMInstance group = null;
    CIMInstance vol = null;

    Enumeration groups = client.enumerateInstances(new CIMObjectPath(
            "StorEdge_6120AuthorizationViewSCSIController"), true, false, true, false, null);
    // The loop stops at the first matching group, so same-named groups after it are never
    // considered.
    while(groups.hasMoreElements()) {
      CIMInstance tmpGroup = (CIMInstance)groups.nextElement();
      String name = (String)tmpGroup.getProperty("ElementName").getValue().getValue();
      if (name.equalsIgnoreCase(args[baseArgs()])) {
        group = tmpGroup;
        break;
      }
    }
    if (group == null) {
      System.err.println("FAIL: Could not find group.");
      System.exit(1);
    }

     Enumeration vols = client.enumerateInstances(new CIMObjectPath(
            "StorEdge_6120StorageVolume"), true, false, true, false, null);
    while(vols.hasMoreElements()) {
      CIMInstance tmpVol = (CIMInstance)vols.nextElement();
      String name = (String)tmpVol.getProperty("DeviceID").getValue().getValue();
      if (name.equalsIgnoreCase(args[baseArgs()+1])) {
        vol = tmpVol;
        break;
      }
    }
    if (vol == null) {
      System.err.println("FAIL: Could not find vol.");
      System.exit(1);
    }

    // Invoke method to remove volume
    CIMArgument[] inArgs = new CIMArgument[1];
    inArgs[0] = new CIMArgument("Device",
      new CIMValue(vol.getObjectPath()));
    System.out.println("DEBUG:  Invoking method");
    CIMValue results = client.invokeMethod(group.getObjectPath(),
      "RemoveDevice", inArgs, null);
    System.out.println("RESULTS: " + results);
  }
}
