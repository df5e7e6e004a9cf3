/*
 * Prints the CIM class definition named by the single extra argument. It connects through the base
 * class, builds an object path from the class name and prints what getClass returns. Exactly five
 * arguments are required; otherwise usage is shown and the process exits with 1.
 */
package com.sun.providers.tests.t4;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;

public  class CIMProperties extends CIMTesterBase {

  public String extraArgs() {
    return "<classname>";
  }

  public static void main(String[] args) {
    try {
      new CIMProperties(args);
    } catch (CIMException e) {
      System.err.println("FAILED " + e.getMessage());
      e.printStackTrace();
      System.exit(1);
    }
  }

  // Constructor does all the work
  public CIMProperties(String[] args) throws CIMException {
    // Setup
    super(args);

    // Parse command line args
    if (args.length != baseArgs() + 1) {
      usage();
      System.exit(1);
    }

    // Start work
    CIMObjectPath cop = new CIMObjectPath(args[baseArgs()]);
    CIMClass result = client.getClass(cop, false, true, false);
    System.out.println(result);
  }
}
