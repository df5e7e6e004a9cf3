/*
 * Test that revokes access by invoking RemoveAccess on a StorEdge_6120AuthorizationService. It
 * resolves four instances, each from its own enumeration, by case-insensitive name match: the
 * access control information by Name, the initiator group by ElementName, the view group by
 * ElementName and the service by SystemName. Any lookup that finds nothing prints FAIL and exits
 * with 1 before the method is called. The paths it finds become the Subject, AccessRights and
 * Target arguments, and the returned value is printed.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMRemoveAccess extends CIMTesterBase {

  public String extraArgs() {
    return "<sys name> <ACI name> <iGroupName> <vGroupName>";
  }

  public static void main(String[] args) {
    try {
      new CIMRemoveAccess(args);
    } catch (CIMException e) {
      System.err.println("FAILED: " + e.getMessage());
      e.printStackTrace();
      System.exit(1);
    }
  }

  public CIMRemoveAccess(String[] args) throws CIMException {
    // Setup
    super(args);

    // Parse command line args
    if (args.length != baseArgs() + 4) {
      usage();
      System.exit(1);
    }

    // Start work
    CIMInstance aci = null;
    CIMInstance iGroup = null;
    CIMInstance vGroup = null;
    CIMInstance svc = null;

    Enumeration acis = client.enumerateInstances(new CIMObjectPath(
            "StorEdge_6120AccessControlInformation"), true, false, true, false, null);
    // Each lookup loop keeps only the first match and breaks, so later instances with the same
    // name are ignored.
    while(acis.hasMoreElements()) {
      CIMInstance tmpAci = (CIMInstance)acis.nextElement();
      String name = (String)tmpAci.getProperty("Name").getValue().getValue();
      if (name.equalsIgnoreCase(args[baseArgs()+1])) {
        aci = tmpAci;
        break;
      }
    }
    if (aci == null) {
      System.err.println("FAIL: Could not find aci.");
      System.exit(1);
    }

    Enumeration igroups = client.enumerateInstances(new CIMObjectPath(
            "StorEdge_6120SystemSpecificCollection"), true, false, true, false, null);
    while(igroups.hasMoreElements()) {
      CIMInstance tmpIgroup = (CIMInstance)igroups.nextElement();
      String name = (String)tmpIgroup.getProperty("ElementName").getValue().getValue();
      if (name.equalsIgnoreCase(args[baseArgs()+2])) {
        iGroup = tmpIgroup;
        break;
      }
    }
    if (iGroup == null) {
      System.err.println("FAIL: Could not find iGroup.");
      System.exit(1);
    }

    Enumeration vGroups = client.enumerateInstances(new CIMObjectPath(
            "StorEdge_6120AuthorizationViewSCSIController"), true, false, true, false, null);
    while(vGroups.hasMoreElements()) {
      CIMInstance tmpVgroup = (CIMInstance)vGroups.nextElement();
      String name = (String)tmpVgroup.getProperty("ElementName").getValue().getValue();
      if (name.equalsIgnoreCase(args[baseArgs()+3])) {
        vGroup = tmpVgroup;
        break;
      }
    }
    if (vGroup == null) {
      System.err.println("FAIL: Could not find vGroup.");
      System.exit(1);
    }

     Enumeration services = client.enumerateInstances(new CIMObjectPath(
            "StorEdge_6120AuthorizationService"), true, false, true, false, null);
    while(services.hasMoreElements()) {
      CIMInstance tmpSvc = (CIMInstance)services.nextElement();
      String name = (String)tmpSvc.getProperty("SystemName").getValue().getValue();
      // The service is matched against args[4], the first extra argument, even though it is looked
      // up last.
      if (name.equalsIgnoreCase(args[baseArgs()+0])) {
        svc = tmpSvc;
        break;
      }
    }
    if (svc == null) {
      System.err.println("FAIL: Could not find svc.");
      System.exit(1);
    }

    System.out.println("DEBUG: Invoking method on " + svc);
    // Subject carries an object path value. AccessRights and Target are each a one-element Vector
    // holding an object path converted to a string.
    CIMArgument[] inArgs = new CIMArgument[3];
    inArgs[0] = new CIMArgument("Subject",
      new CIMValue(iGroup.getObjectPath()));
    Vector tmp = new Vector(1);
    tmp.add(aci.getObjectPath().toString());
    inArgs[1] = new CIMArgument("AccessRights",
      new CIMValue(tmp));
    Vector tmp2 = new Vector(1);
    tmp2.add(vGroup.getObjectPath().toString());
    inArgs[2] = new CIMArgument("Target",
      new CIMValue(tmp2));

    // The method is invoked on the service's own path, and its return value is printed as is after
    // PASS.
    CIMValue results = client.invokeMethod(svc.getObjectPath(),
      "RemoveAccess", inArgs, null);
    System.out.println("PASS: Results are: " + results);
  }
}
