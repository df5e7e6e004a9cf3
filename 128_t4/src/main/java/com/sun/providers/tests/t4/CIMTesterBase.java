package com.sun.providers.tests.t4;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * Base for the test tools: the first four arguments select the host, user, password and namespace,
 * and subclasses read their own arguments starting at baseArgs().
 */
public abstract class CIMTesterBase {

  // Disallow use of default constructor
  private CIMTesterBase() {
    // Unreachable from subclasses because the constructor is private; they must go through the
    // args constructor.
    usage();
    System.exit(1);
  }

  // Override in subclasses to add extra required parameters to usage() message
  public abstract String extraArgs();


  // Required args to be set up the base class
  final int baseArgs() {
    // Subclasses index their extra arguments from this count, so changing it shifts every tool's
    // argument positions.
    return 4;
  }

  // Constructor
  public CIMTesterBase(String[] args) throws CIMException {
    if (args.length < baseArgs()) {
      usage();
      System.exit(1);
    }
    // The namespace is built from the host and namespace arguments; the user and password go to
    // the client over the cim-rmi protocol.
    nameSpace = new CIMNameSpace(args[0], args[3]);
    client =
      new CIMClient(nameSpace, new UserPrincipal(args[1]),
        new PasswordCredential(args[2]),
        "cim-rmi");
  }


  // Override this method if necessary
  public void usage() {
    System.err.println("Usage: " + getClass().getName() +
      " \\\n <CIMOM host> <userID> <password> <namespace> " +
      extraArgs());
  }

  // CIMClient (handles the RMI communication with the cimom)
  protected CIMClient client = null;
  // CIMNamespace (the CIM Namespace to lookat)
  protected CIMNameSpace nameSpace = null;
}
