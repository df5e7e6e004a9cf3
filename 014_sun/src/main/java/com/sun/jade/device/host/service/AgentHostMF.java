/*
 * Models a host whose agent answers plain HTTP requests on the host's address and port. The
 * constructor reads the address, name and port from the properties, registers this object as the
 * report generator, and tries once to fetch the agent's test list. Each entry in that list becomes
 * a diagnostic test. generateReport fetches the report text from the same agent. While the test
 * list has not loaded, each successful report fetch also retries it, so diagnostics can appear
 * once the host becomes reachable.
 */
package com.sun.jade.device.host.service;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.host.diags.STTest;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.Config;
import com.sun.jade.util.ConfigProperties;
import com.sun.jade.util.locale.LocalizedMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

public class AgentHostMF
  extends AbstractMF
  implements HostModel, ReportGenerator {

  private ServiceHelper []helpers;
  private Properties hostProp;

  private String name;
  private String ip;
  /**
   * Default agent port. It stays in use when the "port" property is absent or not a number; for
   * example, "abc" makes parseInt throw and 7655 remains.
   */
  private int portNum = 7655;

  /**
   * Becomes true only when the test list was read and every test was built without an IOException.
   * While it is false, each successful generateReport calls addDiagnostics again.
   */
  private boolean diagsAdded;

  private static final String sccs_id =
  "@(#)AgentHostMF.java\t1.7 12/19/03 SMI";

  public AgentHostMF(Properties hostProp) {
    super(hostProp);
    this.hostProp = hostProp;
    ip = hostProp.getProperty("ip");
    name = hostProp.getProperty("hostname");
    // Without a "hostname" property, the raw "ip" value serves as the name.
    if (name == null) {
	name = ip;
    }
    String portSt = hostProp.getProperty("port");
    if (portSt != null) {
	try {
	    portNum = Integer.parseInt(portSt);
	} catch (NumberFormatException e) {
	    // use the assigned port.
	}
    }
    // The report generator is registered first. The test list is then fetched once, and a failure
    // there is left for generateReport to retry.
    setDeviceReport(this);
    addDiagnostics();
  }

  public String getClassName() {
    return "CIM_UnitaryComputerSystem";
  }

  public String getName() {
    return name;
  }

  public LocalizedMessage getCaption() {
    return null;
  }

  public LocalizedMessage getDescription() {
    return null;
  }

  public String generateReport() {
      // Call StorAde web container to generate report.
      Properties results = new Properties();
      try {
	  StringWriter reportStr = new StringWriter();
	  // An unknown host, a refused connection or a malformed URL all arrive as IOException and end
	  // in the failure report below.
	  URL url = new URL("http", ip, portNum, "/Storade/getReport");
	  InputStream is = url.openStream();
	  try {
	  byte []bb = new byte[1024];
	  int nRead;
	  while ((nRead = is.read(bb)) != -1) {
	      for (int i=0; i<nRead; i++) {
		  // Masking with 0xFF turns each signed byte into one character with code 0 to 255; for
		  // example, byte -1 becomes character 255.
		  reportStr.write(bb[i] & 0xFF);
	      }
	  }
	  } finally {
	      // Runs whether or not a read throws, so the connection stream is closed on both paths.
	      is.close();
	  }
	  // The diagnostics retry happens only after the report fetch succeeded, that is, when the
	  // agent has just answered.
	  if (!diagsAdded) {
	      // try to add diags
	      addDiagnostics();
	  }
	  return reportStr.toString();
      } catch (IOException wie) {
	  // Failures are returned inline as a report element with ReturnCode FAILURE and the exception
	  // text, so the caller gets a string on both paths.
	  StringBuffer reportSB =
	    new StringBuffer("<report ReturnCode='FAILURE'>");
	  reportSB.append("<exception>")
	    .append(wie.toString()).append("</exception>");
	  reportSB.append("</report>");
	  return reportSB.toString();
      }
  }

  private void addDiagnostics() {
      // Call StorAde web container to get the list of tests.
      try {
	  StringWriter testSW = new StringWriter();
	  // Same agent and port as the report; the body is parsed as Config text, with one entry per
	  // test.
	  URL url = new URL("http", ip, portNum, "/Storade/getTestList");
	  InputStream is = url.openStream();
	  try {
	  byte []bb = new byte[1024];
	  int nRead;
	  while ((nRead = is.read(bb)) != -1) {
	      for (int i=0; i<nRead; i++) {
		  testSW.write(bb[i]);
	      }
	  }
	  StringReader testSR = new StringReader(testSW.toString());
	  BufferedReader br = new BufferedReader(testSR);
	  Config c = new Config();
	  c.load(br);
	  // Each entry becomes an STTest built from that entry plus this host's ip and port.
	  for (ConfigProperties tProp :
		   (Collection<ConfigProperties>) c.getConfigProperties()) {
	      // Construct a test for each.
	      STTest myTest = new STTest(tProp, ip, portNum);
	      addDiagnosticTest(myTest);
	  }
	  } finally {
	      is.close();
	  }
      } catch (IOException wie) {
	  // Returning here skips setting diagsAdded, so the next successful report fetch tries again.
	  return;
      }
      // if completed to here, the tests were able to be added.
      diagsAdded = true;
  }

  public void handleMFExceptions() {
    super.handleMFExceptions();
  }

  /**
   * Command-line check that takes one host argument, builds the model, prints its report, one
   * level of its topology tree, and its diagnostic tests.
   */
  public static void main(String []argv) {

    try {

      if (argv.length != 1) {
        System.out.println("Usage HostMF <host>");
        System.exit(1);
      }

      Properties p = new Properties();
      p.setProperty("ip", argv[0]);
      p.setProperty("discovered", "now");

      AgentHostMF hostMF = new AgentHostMF(p);
      System.out.println(hostMF.generateReport());

      // Helpers are looked up by full class name. Only the tree roots and their direct children
      // are printed.
      TopologyHelper th = (TopologyHelper)
	hostMF.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");
      if (th == null) {
          System.out.println("No topology");
      } else {
	  Tree t = th.getTree();
	  if (t != null) {
	      Iterator itr = t.getRoots();
	      if (itr != null) {
		  while (itr.hasNext()) {
		      TreeNode root = (TreeNode) itr.next();
		      if (root != null) {
			  ReferenceForMSE refMSE =
			      (ReferenceForMSE)root.getUserObject();
			  System.out.println(refMSE.toString() + "\n");
			  Iterator tn = root.getChildren();
			  if (tn != null) {
			      while (tn.hasNext()) {
				  TreeNode nd = (TreeNode)tn.next();
				  ReferenceForMSE rm =
				      (ReferenceForMSE)nd.getUserObject();
				  System.out.println("\t" + rm.toString());
			      }
			  }
		      }
		  }
	      }
	  }
      }

      DiagnosableHelper dh = (DiagnosableHelper)
	hostMF.getServiceHelper("com.sun.jade.apps.diags.lib.DiagnosableHelper");
      DiagnosticTestInfo []dti = null;
      if (dh != null) {
	  dti = dh.getDiagnosticTests(Locale.getDefault());
      }
      else {
	  System.out.println("No DiagnosableHelper");
	  return;
      }
      if (dti == null) {
	  System.out.println("No dti");
	  return;
      }

      // For each test, prints its name, then the system name and key value of the element
      // reference built from its MSE.
      for (int i=0; i < dti.length; i++) {
	  ReferenceForMSE refMSE = new ReferenceForMSE(dti[i].getMSE());
	  String iString = refMSE.getCreationClassName();
	  String val = refMSE.getKeyValue();

	  System.out.println("Diagnostic Test = " +
			     dti[i].getTestName() + "\n");
	  System.out.println(" System=" + refMSE.getSystemName() +
			     " MSE=" + refMSE.getKeyValue() + "\n");
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      // Any exception prints its stack trace and exits with status -1.
      System.exit(-1);
    }
  } // main

} // AgentHostMF
