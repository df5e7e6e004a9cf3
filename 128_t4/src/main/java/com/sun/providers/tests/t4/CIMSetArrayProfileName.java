/*
 * Test that stores an array profile name on a StorEdge_6120Cluster. It picks the cluster whose
 * Name equals the IP argument, ignoring case. It puts the label "Array Profile" into
 * IdentifyingDescriptions and the given name into OtherIdentifyingInfo, both at index 0, and
 * writes back only those two properties. It then fetches the instance again from the same path and
 * prints it, so the stored values can be checked.
 */
package com.sun.providers.tests.t4;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMSetArrayProfileName extends CIMTesterBase {

  public String extraArgs() {
    return "<cluster_IP_addr> <array_name>";
  }

  public static void main(String[] args) {
    try {
      new CIMSetArrayProfileName(args);
    } catch (CIMException e) {
      System.err.println("FAILED: " + e.getMessage());
      e.printStackTrace();
      System.exit(1);
    }
  }

  public CIMSetArrayProfileName(String[] args) throws CIMException {
    // Setup
    super(args);

    // Parse command line args
    if (args.length != baseArgs() + 2) {
      usage();
      System.exit(1);
    }

    // Start work
    CIMInstance cluster = null;
    Enumeration clusters = client.enumerateInstances(new CIMObjectPath(
        "StorEdge_6120Cluster"), true, false, true, false, null);
    while (clusters.hasMoreElements()) {
      CIMInstance tmp = (CIMInstance)clusters.nextElement();
      String ip = (String)tmp.getProperty("Name").getValue().getValue();
      if (ip.equalsIgnoreCase(args[baseArgs()])) {
        cluster = tmp;
        break;
      }
    }
    if (cluster == null) {
      System.err.println("FAIL: cluster_ip_addr " + args[baseArgs()] +
          " instance not found.");
      System.exit(1);
    }
    System.out.println("DEBUG: Orig. Instance " + cluster);
    // Both vectors hold one element at index 0, so the description and the info line up by
    // position; args[5] is the array name.
    Vector desc = new Vector();
    desc.add(0, "Array Profile");
    Vector info = new Vector();
    info.add(0, args[baseArgs() + 1]);
    // Data type 22: string array
    cluster.setProperty("IdentifyingDescriptions", new CIMValue(desc,
        new CIMDataType(22)));
    cluster.setProperty("OtherIdentifyingInfo", new CIMValue(info,
        new CIMDataType(22)));
    System.out.println("DEBUG: New Instance before set" + cluster);
    // Only the properties listed here are named for the update; the re-read below shows what the
    // server kept.
    String[] props = {"IdentifyingDescriptions", "OtherIdentifyingInfo"};
    CIMObjectPath clusterPath = cluster.getObjectPath();
    client.setInstance(clusterPath, cluster, false, props);
    CIMInstance new_cluster = client.getInstance(clusterPath);
    System.out.println("DEBUG: instance after re-loading: " + new_cluster);
    System.out.println("PASS: ");
  }
}
