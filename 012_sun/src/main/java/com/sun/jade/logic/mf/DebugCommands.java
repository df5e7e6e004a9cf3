/*
 * Serves the device debug pages under CMD_ROOT as HTML written to a PrintWriter, driven by the
 * request properties "cmd" and "name". execute calls init first and then dispatches. "poll" polls
 * one or every device through DeviceHandler, "report" prints the handler's debug report, and
 * "update" asks the installer service to update devices. A bare "name" prints per-device detail
 * through info, and anything else prints the usage page. info gathers a device's topology, view
 * and diagnosable helpers, then walks its external connections and internal tree, printing asset,
 * health and test data for each element.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.topology.lib.Connection;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DeviceHandler;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.logic.view.ViewItem;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.locale.LocalizedMessage;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

public class DebugCommands implements DebugCommand {

  /**
   * Installer service cached by init for the domain in the field below; execute and update look up
   * their own service instead of reading this one.
   */
  private InstallerService is;
  /**
   * Domain cached by init on first use; printUsage reads it, so init must run before printUsage.
   */
  private String domain;
  /**
   * The usage page hard-codes this same path in every link it prints.
   */
  public static final String CMD_ROOT = "/jade/debug/device";

  private static final String sccs_id =
	  "@(#)DebugCommands.java\t1.27 06/05/03 SMI";

  public DebugCommands() {
    return;
  }

  public String getHelp() {
    return "Device Services Debugging.";
  }

  /**
   * Each installed device gets a "report" link carrying only name, which execute routes to info,
   * and a "poll" link carrying cmd=poll with that name.
   */
  private void printUsage(PrintWriter pw) throws IOException {
    pw.println("<H1>Device Services</H1>");
    pw.println("Commands:<UL>");
    pw.println(
      "<LI>Internal debug <A HREF=\"/jade/debug/device?cmd=report\">report</A>"
      );

    pw.println("<LI>Force topology <A HREF=\"/jade/debug/device?cmd=update\">update</A>");

    pw.println("<LI>Instrument all devices <A HREF=\"/jade/debug/device?cmd=poll\">now</A>");

    // Relies on domain having been set by init.
    MF[] mfs = InstallerServiceFinder.getInstallerService(domain).getInstalledSystems();

    pw.println("Number of Installed devices = " + mfs.length);
    pw.println("<UL>");
    for (int count = 0; count < mfs.length; ++count) {
      String name = mfs[count].getName();
      String className = mfs[count].getClassName();
      pw.print("<LI>");
      pw.print( className + "." + name);
      pw.print(" [<A HREF=\"/jade/debug/device?name=");
      pw.print(name);
      pw.print("\">");
      pw.print("report</A>]   ");
      pw.print("[<A HREF=\"/jade/debug/device?cmd=poll&name=");
      pw.print(name);
      pw.print("\">");
      pw.print("poll</A>] ");
    }
    pw.println("</UL>");
  }

  /**
   * Returns 0 when a command completes and 1 when any Throwable escapes.
   */
  public int execute(Properties p, PrintWriter pw) throws IOException {
    try {
      // Must come first, because printUsage reads the domain field that init fills.
      init();
      String cmd = p.getProperty("cmd");

      if ("poll".equals(cmd)) {
	String name = p.getProperty("name");

	// With no name, every device is polled before the usage page is shown.
	if (name == null) {
	  DeviceHandler.getDeviceHandler().poll();
	  pw.println("Finished Polling all");
	  printUsage(pw);
	  return 0;
	}
	DeviceHandler.getDeviceHandler().poll(name);
	// The name comes from the request and is echoed into HTML, so it is escaped here.
	pw.println("Finished Polling " + escapeHtml(name));
	printUsage(pw);
	return 0;
      }
      // Unlike poll, report and update print no usage page afterwards.
      if ("report".equals(cmd)) {
	DeviceHandler.getDeviceHandler().debugReport(pw);
	return 0;
      }
      if ("update".equals(cmd)) {
	update(p, pw);
	return 0;
      }

      // instead of using the cached installer service, fetch one
      // from the current domain
      InstallerService myis =
        InstallerServiceFinder.getInstallerService(InstallerServiceFinder.getCurrentDomain());
      MF[] mfs = myis.getInstalledSystems();
      String name = p.getProperty("name");

      // Every installed device whose name matches gets an info block; if none match, the page
      // stays empty and the result is still 0.
      if (name != null) {
	for (int count = 0; count < mfs.length; ++count) {
	  if (name.equals(mfs[count].getName()))
	    info(mfs[count], pw);
	}
	return 0;
      }

      // Reached when there is no name and cmd is missing or not one of poll, report and update.
      printUsage(pw);
    } catch (Throwable t) {
      // The stack trace goes into the page itself, so a failed request still produces output.
      t.printStackTrace(pw);
      return 1;
    }

    return 0;
  }

  /**
   * With no name, every installed device is updated; otherwise only devices whose name equals it,
   * so an unmatched name updates nothing.
   */
  private void update(Properties p, PrintWriter pw) throws Exception {

    String name = p.getProperty("name");

    InstallerService is = InstallerServiceFinder.getInstallerService();
    MF[] mfs = is.getInstalledSystems();

    for (int count = 0; count < mfs.length; ++count) {
      if (name != null) {
	if (name.equals(mfs[count].getName())) {
	  is.updateDevice(mfs[count]);
	}
      } else {
	is.updateDevice(mfs[count]);
      }
    }
  }

  /**
   * Looks up helpers by fully qualified class name; with MFImpl, a class that cannot be loaded or
   * has no matching helper gives null.
   */
  private void info(MF mf, PrintWriter pw) throws Exception {

    TopologyHelper topology = (TopologyHelper)mf.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");

    ViewHelper views = (ViewHelper)mf.getServiceHelper("com.sun.jade.logic.view.ViewHelper");

    DiagnosableHelper dh = (DiagnosableHelper)mf.getServiceHelper("com.sun.jade.apps.diags.lib.DiagnosableHelper");
    DiagnosticTestInfo[] testInfos = null;
    // testInfos stays null without a diagnosable helper; printTestInfo returns early on null.
    if (dh != null) {
      testInfos = dh.getDiagnosticTests(Locale.getDefault());
    }

    pw.println("Device "+mf.getClassName()+"."+mf.getName()+"<UL>");

    LocalizedMessage lm = mf.getCaption();
    if (lm != null)
      pw.println("<LI>Caption="+lm.getLocalizedMessage()+"\n");

    lm = mf.getDescription();
    if (lm != null)
      pw.println("<LI>Description="+lm.getLocalizedMessage()+"\n");


    // The device itself is addressed as an element built from its class name and name, so its own
    // asset, health and test entries can be matched.
    ReferenceForMSE ref =
      new ReferenceForMSE(mf.getClassName(), mf.getName());

    // Without topology, only the caption and description are printed, and the list is closed here
    // so the HTML stays balanced.
    if (topology == null) {
      pw.println("<LI>No topology found.");
      pw.println("</UL>");
      return;
    }

    assetView(views, ref, pw);
    healthView(views, ref, pw);

    if (dh != null) {
      // Counts every test the helper reported, including tests that belong to sub-elements rather
      // than the device itself.
      pw.println("<LI>Diagnostic ("+testInfos.length+" Tests)\n");
      printTestInfo(testInfos, ref, pw);
    }

    Collection connections = topology.getConnections();

    // Each connection prints as "element type inId -> outId".
    if (connections == null || connections.size() == 0) {
      pw.println("<LI>No External Topology");
    } else {

      Iterator iter = connections.iterator();
      if (iter != null) {
	pw.println("<LI>External Topology <UL>");
	while (iter.hasNext()) {
          Connection connection = (Connection)iter.next();
          pw.print("<LI>");
          pw.print(connection.getMSE().toString()+" ");
          pw.print(connection.getType()+" ");
          pw.print(connection.getInId()+" -> ");
          pw.println(connection.getOutId());
	}
	pw.println("</UL>");
      }
    }

    Tree tree = topology.getTree();
    if (tree == null) {
      pw.println("<LI>No Internal Topology");
    } else {

      // The roots iterator is handed to printTreeNode, which recurses into children.
      Iterator roots = tree.getRoots();
      if (roots == null) {
	pw.println("<LI>No Internal Topology");
      } else {

      pw.println("<LI>Internal Topology<UL>");

      printTreeNode(roots, views, testInfos, pw);

      pw.println("</UL>");
      }
    }

    pw.println("</UL>");
  }

  /**
   * Depth-first walk: each node's user object must be a ReferenceForMSE, and each node opens a
   * nested list that is closed after its subtree.
   */
  private void printTreeNode(Iterator iter, ViewHelper views,
      DiagnosticTestInfo[] testInfos, PrintWriter pw) throws Exception {

    if (iter == null)
      return;

    while (iter.hasNext()) {
      TreeNode node = (TreeNode)iter.next();

      ReferenceForMSE obj1 = (ReferenceForMSE)node.getUserObject();
      pw.println("<LI>"+obj1.toString()+"<UL>");

      assetView(views, obj1, pw);
      healthView(views, obj1, pw);
      printTestInfo(testInfos, obj1, pw);

      Iterator child = node.getChildren();

      // A null or empty child iterator prints no "Sub elements" header; hasNext does not consume
      // an element, and a fresh iterator is requested for the recursion.
      if (child != null && child.hasNext()) {
	pw.println("<LI>Sub elements<UL>");
	printTreeNode(node.getChildren(), views, testInfos, pw);
	pw.println("</UL>");
      }
      pw.println("</UL>");

    }
  }

  /**
   * Prints only the tests whose element matches mse: class name compared ignoring case, key value
   * compared exactly. For example, a test on class "Disk" with key "d1" matches mse "DISK"/"d1"
   * but not "Disk"/"D1".
   */
  private void printTestInfo(DiagnosticTestInfo[] tests, ReferenceForMSE mse, PrintWriter pw) {
    if (tests == null)
      return;
    for (int count = 0; count < tests.length; ++count) {
      ReferenceForMSE ref = new ReferenceForMSE(tests[count].getMSE());
      String cn = ref.getCreationClassName();
      String kv = ref.getKeyValue();

      if (mse.getCreationClassName().equalsIgnoreCase(cn) &&
	  mse.getKeyValue().equals(kv) ) {

	pw.println("<LI>Diagnostic Test = "+tests[count].getTestName()+"<UL>");

	pw.println("<LI>System = "+ref.getSystemName());
	pw.println("<LI>MSE = "+ref.getKeyValue());

	pw.println("</UL>");
      }
    }
  }

  /**
   * Builds a plain-text report in sb: the test service name, then for each device its device-level
   * tests, then the tests for each root element of its tree. Only roots are checked, not their
   * children.
   */
  private void testService(StringBuffer sb) throws Exception {
    init();
    MF[] mfs = InstallerServiceFinder.getInstallerService(InstallerServiceFinder.getCurrentDomain()).getInstalledSystems();

    DiagnosticTestService dms = BaseServiceFinder.getDiagnosticTestService();

    // Without a test service, the report holds just this message and no devices are listed.
    if (dms == null) {
      sb.append("No test service installed.");
      return;
    }

    sb.append("getServiceName=");
    sb.append(dms.getServiceName());
    sb.append("\n");

    for (int mcount = 0; mcount < mfs.length; ++mcount) {

      MF mf = mfs[mcount];

      sb.append("Class=");
      sb.append(mf.getClassName());
      sb.append("\n");

      sb.append("Name=");
      sb.append(mf.getName());
      sb.append("\n");

      TopologyHelper th = (TopologyHelper)mf.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");


      DiagnosticTestInfo[] tests = dms.getTestsForDevice(new ReferenceForMSE(mf.getClassName(), mf.getName()));

      if (tests != null && tests.length > 0) {
	for (int count = 0; count < tests.length; ++count) {

	  sb.append("\tDiagnostic Test = "+tests[count].getTestName());

	  ReferenceForMSE mse = new ReferenceForMSE(tests[count].getMSE());
	  sb.append("\n\t           System=");
	  sb.append(mse.getSystemName());
	  sb.append(" MSE=");
	  sb.append(mse.getKeyValue());
	  sb.append("\n");
	}
      } else {
	sb.append("No device tests");
      }

      // A device without topology still ends with a newline; a null tree or null roots skip the
      // trailing newline.
      if (th == null) {
	sb.append("\n");
	continue;
      }
      Tree tree = th.getTree();
      if (tree == null)
	continue;

      Iterator roots = tree.getRoots();
      if (roots == null)
	continue;
      while (roots.hasNext()) {
	TreeNode node = (TreeNode)roots.next();

	if (node == null)
	  continue;

        ReferenceForMSE obj1 = (ReferenceForMSE)node.getUserObject();

	tests = dms.getTestsForMSE(new ReferenceForMSE(mf.getClassName(),
	      mf.getName()), obj1);

	// Root elements with no tests are left out of the report entirely.
	if (tests == null || tests.length <= 0)
	  continue;
	sb.append(obj1.toString() + "\n");
	for (int count = 0; count < tests.length; ++count) {

	  sb.append("\tDiagnostic Test = "+tests[count].getTestName());

	  ReferenceForMSE mse = new ReferenceForMSE(tests[count].getMSE());
	  sb.append("\n\t           System=");
	  sb.append(mse.getSystemName());
	  sb.append(" MSE=");
	  sb.append(mse.getKeyValue());
	  sb.append("\n");
	}
      }
      sb.append("\n");
    }
  }

  /**
   * Prints name/value pairs from the asset view in the default locale; a null or empty result
   * prints a single "no information" line instead.
   */
  private void assetView(ViewHelper view, ReferenceForMSE mse, PrintWriter pw) throws Exception {
    ViewItem[] items = view.getAssetView(Locale.getDefault(), mse);

    if (items != null && items.length > 0) {
      pw.println("<LI>Asset View <UL>");
      for (int i = 0; i < items.length; i++)
	pw.println("<LI>"+items[i].getName()+" = "+items[i].getValue());
      pw.println("</UL>");
    } else {
      pw.println("<LI>No Asset information available.");
    }
  }

  /**
   * Same layout as assetView, but for the health view.
   */
  private void healthView(ViewHelper view, ReferenceForMSE mse, PrintWriter pw) throws Exception {
    ViewItem[] items = view.getHealthView(Locale.getDefault(), mse);

    if (items != null && items.length > 0) {
      pw.println("<LI>Health View <UL>");
      for (int i = 0; i < items.length; i++)
	pw.println("<LI>"+items[i].getName()+" = "+items[i].getValue());
      pw.println("</UL>");
    } else {
      pw.println("<LI>No Health information available.");
    }
  }

  /**
   * Escapes the five HTML special characters; for example a<b becomes a&lt;b. A null input throws.
   */
  private static String escapeHtml(String s) {
    // Sized to the input; the buffer grows when entities make the output longer.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '&': sb.append("&amp;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Fills each field once, only while it is null; later calls keep the first domain and service
   * even if the current domain changes.
   */
  private void init() {

    if (domain == null)
      domain = InstallerServiceFinder.getCurrentDomain();

    if (is == null)
      is = InstallerServiceFinder.getInstallerService(domain);
  }
}
