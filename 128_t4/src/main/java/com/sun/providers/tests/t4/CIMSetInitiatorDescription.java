/*
 * Test that sets the Description of a StorEdge_6120StorageHardwareID. It finds the first instance
 * whose ID matches the WWN in args[4], ignoring case, and exits with 1 if there is none. It then
 * replaces Description with args[5] and writes the whole instance back, printing it before and
 * after the change.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMSetInitiatorDescription extends CIMTesterBase {

  public String extraArgs() {
    return "<wwn> <description>";
  }

  public static void main(String[] args) {
    try {
      new CIMSetInitiatorDescription(args);
    } catch (CIMException e) {
      System.err.println("FAILED: " + e.getMessage());
      e.printStackTrace();
      System.exit(1);
    }
  }

  public CIMSetInitiatorDescription(String[] args) throws CIMException {
    // Setup
    super(args);

    // Parse command line args
    if (args.length != baseArgs() + 2) {
      usage();
      System.exit(1);
    }

    // Start work
    CIMInstance initiator = null;
    Enumeration initiators = client.enumerateInstances(new CIMObjectPath(
        "StorEdge_6120StorageHardwareID"), true, false, true, false, null);
    while (initiators.hasMoreElements()) {
      CIMInstance tmp = (CIMInstance)initiators.nextElement();
      // ID holds the WWN; the case-insensitive match accepts hex digits in either case.
      String name = (String)tmp.getProperty("ID").getValue().getValue();
      if (name.equalsIgnoreCase(args[baseArgs()])) {
        initiator = tmp;
        break;
      }
    }
    if (initiator == null) {
      System.err.println("FAIL: wwn " + args[baseArgs()] +
          " instance not found.");
      System.exit(1);
    }
    System.out.println("DEBUG: Orig. Instance " + initiator);
    initiator.setProperty("Description", new CIMValue(args[baseArgs() + 1]));
    System.out.println("DEBUG: New Instance before set" + initiator);
    client.setInstance(initiator.getObjectPath(), initiator, false, null);
    System.out.println("PASS: ");
  }
}
