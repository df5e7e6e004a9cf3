/*
 * Manages one host reached over HTTP at its ip and port, serving its report and registering its
 * diagnostic tests. The constructor registers the object as its own device report generator and
 * calls addDiagnostics, which downloads the test list and turns each entry into an STTest.
 * generateReport fetches the report page and retries the test-list download after a successful
 * fetch if the earlier one failed. main is a command-line driver that prints the report, topology
 * and tests for one host.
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

  private ServiceHelper[] helpers;
  private Properties hostProp;
  private String name;
  private String ip;
  /**
   * Default port; a "port" property replaces it only when it parses as an integer.
   */
  private int portNum = 7655;
  /**
   * Set only after a test-list download completes, so a host that was down at construction gets
   * its tests on a later generateReport.
   */
  private boolean diagsAdded;

  private static final String sccs_id="@(#)AgentHostMF.java\t1.6 04/30/03 SMI";

  public AgentHostMF(Properties hostProp) 
  {
    super(hostProp);
    this.hostProp = hostProp;
    this.ip = hostProp.getProperty("ip");
    this.name = hostProp.getProperty("hostname");
    // Without "hostname", the ip serves as the name.
    if (name == null) {
      this.name = ip;
    }
    String p = hostProp.getProperty("port");
    if (p != null) {
      try { portNum = Integer.parseInt(p); } catch (NumberFormatException ex) {}
    }
    setDeviceReport(this);
    addDiagnostics();
  }

  public String getClassName() { 
    return "CIM_UnitaryComputerSystem"; 
  }

  public String getName() {
    return name;
  }

  public LocalizedMessage getCaption() { return null; }
  public LocalizedMessage getDescription() { return null; }

  public String generateReport()
  {
    Properties opts = new Properties();
    try {
      StringWriter sw = new StringWriter();
      URL url = new URL("http",
                        ip,
                        portNum,
                        "/Storade/getReport");
      InputStream is = url.openStream();
      try {
      byte [] buf = new byte[1024];
      int n;
      while ((n = is.read(buf)) != -1) {
        for (int i=0; i<n; i++) {
          // Each byte becomes one char of the same value from 0 to 255; the mask keeps negative
          // bytes from becoming negative codes.
          sw.write(buf[i] & 0xFF);
        }
      }
      } finally {
        is.close();
      }
      // Retried only after the report download succeeded, so the host has just answered.
      if (!diagsAdded)
        addDiagnostics();
      return sw.toString();
    } catch (IOException ex) {
      // host is down.
      StringBuffer rep = new StringBuffer();
      // An I/O failure, such as an unreachable host, returns a FAILURE report whose exception
      // element holds the exception text, instead of throwing.
      rep.append("<report ReturnCode='FAILURE'>");
      rep.append("<exception>");
      rep.append(ex.toString());
      rep.append("</exception>");
      rep.append("</report>");
      return rep.toString();
    }
  }

  private void addDiagnostics()
  {
    try {
      StringWriter sw = new StringWriter();
      URL url = new URL("http",
                        ip,
                        portNum,
                        "/Storade/getTestList");
      InputStream is = url.openStream();
      try {
      byte [] buf = new byte[1024];
      int n;
      while ((n = is.read(buf)) != -1) {
        for (int i=0; i<n; i++) {
          sw.write(buf[i] & 0xFF);
        }
      }
      StringReader sr = new StringReader(sw.toString());
      BufferedReader br = new BufferedReader(sr);
      // The downloaded list is parsed as Config text. Each ConfigProperties section becomes one
      // STTest that shares this host's ip and port.
      Config testCfg = new Config();
      testCfg.load(br);
      
      Collection testList = testCfg.getConfigProperties();
      for (Iterator i=testList.iterator(); i.hasNext(); ) {
        ConfigProperties p = (ConfigProperties)i.next();
        STTest test = new STTest(p, ip, portNum);
        addDiagnosticTest(test);
      }
      } finally {
        is.close();
      }
    } catch (IOException ex) {
      // host is down.
      return;
    }
    diagsAdded = true;
  }

  public static void main(String [] args) 
  {
    try {
      // Expects exactly one argument, the host address, which is stored as "ip".
      if (args.length != 1) {
        System.out.println("Usage HostMF <host>");
        System.exit(1);
      }
      Properties props = new Properties();
      props.setProperty("ip",args[0]);
      props.setProperty("discovered","now");
      
      AgentHostMF mf = new AgentHostMF(props);
      System.out.println(mf.generateReport());
      
      // Helpers are looked up by class name, and each cast assumes the returned helper has that
      // type.
      TopologyHelper th = (TopologyHelper) 
        mf.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");
      if (th == null) {
        System.out.println("No topology");
      } else {
        Tree tree = th.getTree();
        if (tree != null) {
          Iterator roots = tree.getRoots();
          if (roots != null) {
            while(roots.hasNext()) {
              TreeNode node = (TreeNode)roots.next();
              if (node == null)
                continue;
              // Each root prints its MSE, then each child prints indented by a tab.
              ReferenceForMSE mse = (ReferenceForMSE)node.getUserObject();
              System.out.println(mse.toString()+"\n");
              Iterator k = node.getChildren();
              if (k != null) {
                while(k.hasNext()) {
                  TreeNode elem = (TreeNode)k.next();
                  mse = (ReferenceForMSE)elem.getUserObject();
                  System.out.println("\t"+mse.toString());
                }
              }
            }
          }
        }
      }

      DiagnosableHelper dh = (DiagnosableHelper) 
        mf.getServiceHelper("com.sun.jade.apps.diags.lib.DiagnosableHelper");
      ReferenceForMSE r = null;
      if (dh != null) {
        DiagnosticTestInfo[] tis  = dh.getDiagnosticTests(Locale.getDefault());
        if(tis == null) {
          System.out.println("No dti");
          return;
        }
        // For each test, prints its name plus the system name and key of the element it targets.
        for (int i=0; i<tis.length; i++) {
          r = new ReferenceForMSE(tis[i].getMSE());
          String ccn = r.getCreationClassName();
          String kv = r.getKeyValue();
          System.out.println("Diagnostic Test = "+tis[i].getTestName()+"\n");
          System.out.println(" System="+r.getSystemName()+" MSE="+
                             r.getKeyValue()+"\n");
        }
      } else {
        System.out.println("No DiagnosableHelper");
      }
    } catch (Exception ex) {
      // Any failure prints its stack trace and exits with status -1.
      ex.printStackTrace();
      System.exit(-1);
    }
  }
}
