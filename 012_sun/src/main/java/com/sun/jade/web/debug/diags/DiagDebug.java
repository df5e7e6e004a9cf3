/*
 * Serves an HTML debug page for the diagnostic test service and picks the action from the "cmd"
 * property. "list" walks every installed system and its topology tree and emits an edit link for
 * each available test. "exec" either renders a settings form or applies "_"-prefixed parameters
 * and submits the test. "jobs" shows in-session results, and anything else shows a menu. Each link
 * carries the test class name, the identity type and the URL-encoded identity value, which exec
 * uses to find the test again. One static session id, opened lazily under a fixed user, is shared
 * by all instances and ensured before every command.
 */
package com.sun.jade.web.debug.diags;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.lib.DiagnosticTestInfo;
import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.mse.ElementKey;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * UI into Diagnostic Test Service
 *
 */
public class DiagDebug
        implements DebugCommand {
    /*
     * Web entry point maps to the dir that represents run mode/view.
     */
    public static final String ROOT = "/jade/debug/diags";
    /**
     * Fixed user name for opening the session and its all-sessions view, and for killing that
     * session.
     */
    private static final String USER = "debug";

    /**
     * Shared by all instances. null means no session is open yet, or the last attempt to open one
     * failed.
     */
    private static String sessionId;

    public static final String sccs_id = "@" + "(#)DiagDebug.java\t1.3 07/18/03 SMI";

    public String getHelp() {
        return "Diagnostic Test debugging.";
    }

    public int execute(Properties args, PrintWriter out) throws IOException {

        // Ensures a session exists before any command runs; the returned id is not used here, and
        // runTest asks for it again.
        getSessionId();

        // A missing or unknown cmd shows the menu. The method returns 0 even when a command has
        // printed a stack trace.
        String slist = args.getProperty("cmd");
        if ("exec".equals(slist))
            exec(args, out);
        else if ("list".equals(slist))
            list(args, out);
        else if ("jobs".equals(slist))
            jobs(args, out);
        else
            printMenu(out);
        return 0;
    }

    private void printMenu(PrintWriter out) {
        out.println("<H1>Diags</H1>");
        out.println("Commands:<ul>");

        out.println("<LI>List available  <A HREF=\"" + ROOT + "?cmd=list\">diags</A>");
        out.println("<LI>List running <A HREF=\"" + ROOT + "?cmd=jobs\">diags</A>");
        out.println("</ul>");
    }

    /*
     * Discover all installed modes
     */
    private void list(Properties args, PrintWriter out) {
        try {
            out.println("<H1>Available Diags</H1>");
            out.println("Devices:<ul>");
            DiagnosticTestService dts = BaseServiceFinder.getDiagnosticTestService();
            // Each installed system gets its own nested list. Device-level tests are looked up
            // with a reference built from the system's class name and name.
            MF mf[] = InstallerServiceFinder.getLocalInstallerService().getInstalledSystems();
            for (int i = 0; i < mf.length; i++) {
                MF m = mf[i];
                ReferenceForMSE mfref = new ReferenceForMSE(m.getClassName(), m.getName());
                String s = m.getClassName() + ":" + m.getName();
                DiagnosticTestInfo infos[] = dts.getTestsForDevice(mfref);
                out.println("" + s + "<UL>");
                // A null or empty test list emits no links, but the system's component tests are
                // still listed below.
                if (infos != null && infos.length > 0) {
                    for (int j = 0; j < infos.length; j++) {
                        String testname = infos[j].getTestName();
                        ReferenceForMSE ref = new ReferenceForMSE(infos[j].getMSE());
                        String id = ref.getCreationClassName() + ":" + ref.getKeyName() + ":" + ref.getKeyValue();
                        out.print("<LI><A HREF=\"");
                        out.print(ROOT + "?cmd=exec&exec=edit&test=");
                        out.print(infos[j].getTestClassName());
                        Identity ident = ref.getIdentity();
                        // When the reference has no identity, its CIM object path string is used
                        // with type COP, so every link carries both an idtype and an id.
                        if (ident == null)
                            ident = new Identity(ref.getCIMObjectPath().toString(), IdentityType.COP);
                        out.print("&idtype=");
                        out.print(ident.getType().toString());
                        out.print("&id=");
                        // The value is URL-encoded so that characters such as '&' or '=' in it do
                        // not split the query string. The single-argument encode uses the platform
                        // default encoding.
                        out.print(URLEncoder.encode(ident.getValue()));

                        out.print("\">");
                        out.print(testname);
                        out.print("</A>  for ");
                        out.println(infos[j].getMSE());
                    }
                }
                // Component tests from the topology tree are appended inside the same nested list,
                // after the device-level tests.
                listfrus(dts, m, out);
                out.println("</UL>");
            }

            out.println("</ul>");

        } catch (Throwable e) {
            e.printStackTrace(out);
        }
    }


    private void listfrus(DiagnosticTestService dts, MF mf, PrintWriter out)
            throws Exception {
        // The topology helper is looked up by class name; systems without one, or with no tree or
        // no roots (DefaultTree), contribute no component tests.
        TopologyHelper helper = (TopologyHelper) mf.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");
        if (helper != null) {
            Tree tree = helper.getTree();
            if (tree != null && tree.getRoots() != null) {
                listfrunode(tree.getRoots(), dts, out);
            }
        }
    }

    /**
     * Depth-first walk: for each node it lists the tests for that node's identity, then descends
     * into the node's children. A user object that is not a ReferenceForMSE throws a
     * ClassCastException, which ends the whole listing in list's catch.
     */
    private void listfrunode(Iterator iter, DiagnosticTestService dts, PrintWriter out)
            throws Exception {
        while (iter.hasNext()) {
            TreeNode n = (TreeNode) iter.next();
            DiagnosticTestInfo infos[] = dts.getTests(((ReferenceForMSE) n.getUserObject()).getIdentity(), Locale.getDefault());
            if (infos != null && infos.length > 0) {
                for (int j = 0; j < infos.length; j++) {
                    String testname = infos[j].getTestName();
                    ReferenceForMSE ref = new ReferenceForMSE(infos[j].getMSE());
                    String id = ref.getCreationClassName() + ":" + ref.getKeyName() + ":" + ref.getKeyValue();
                    // cmd=exec&test=<cim_obj>&id=<id>&idtype
                    out.print("<LI><A HREF=\"");
                    out.print(ROOT + "?cmd=exec&exec=edit&test=");
                    out.print(infos[j].getTestClassName());
                    Identity ident = ref.getIdentity();
                    if (ident == null)
                        ident = new Identity(ref.getCIMObjectPath().toString(), IdentityType.COP);
                    out.print("&idtype=");
                    out.print(ident.getType().toString());
                    out.print("&id=");
                    out.print(URLEncoder.encode(ident.getValue()));

                    out.print("\">");
                    out.print(testname);
                    out.print("</A>  for ");
                    out.println(infos[j].getMSE());
                }
            }
            Iterator children = n.getChildren();
            // Leaf nodes, and nodes whose getChildren returns null, end the descent. The recursion
            // takes a new iterator from getChildren.
            if (children != null && children.hasNext())
                listfrunode(n.getChildren(), dts, out);
        }
    }


    private void setSettings(DiagnosticTestInfo info, Properties args, PrintWriter out) {
        DiagnosticSetting ds = info.getSettingsForTest();
        // get all properties that start with "_" and set them.
        for (Enumeration e = args.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith("_")) {
                String value = args.getProperty(name);
                String propname = name.substring(1);
                // A null return is treated as "not set". A warning is printed, but the run
                // continues with the other parameters.
                if (ds.setTestParameter(propname, value) == null) {
                    out.println("<P><B>WARNING:</B>" + escapeHtml(propname) + " NOT SET");
                }
            }
        }
    }

    /**
     * runTest calls this after setSettings, so the values shown are those after the "_" parameters
     * were applied.
     */
    private void printSettings(DiagnosticTestInfo info, Identity mse, PrintWriter out) {
        DiagnosticSetting ds = info.getSettingsForTest();

        out.println("Diagnostic Test: " + info.getTestName());
        out.println("MSE: " + escapeHtml(String.valueOf(mse)));

        out.println("Settings:<UL>");
        Vector params = ds.getTestParameters();
        for (int i = 0; i < params.size(); i++) {
            TestParameter p = (TestParameter) params.get(i);
            out.print("<LI>");
            out.print(escapeHtml(String.valueOf(p.getName())) + ":" + escapeHtml(String.valueOf(p.getDisplayName())));
            out.print("= " + escapeHtml(String.valueOf(p.getCurrentValue())));
        }
        out.println("</UL>");
    }

    private void runTest(DiagnosticTestService dts, DiagnosticTestInfo info, Identity mse, Properties args, PrintWriter out)
            throws Exception {

        // The settings are applied and shown before the test is submitted.
        setSettings(info, args, out);
        printSettings(info, mse, out);
        // The session id may be null if opening the session failed; it is passed on as it is.
        ElementKey key = dts.submitTest(getSessionId(), info, mse);
        out.println("Diag Job ID: " + key);
    }

    private void editSettings(DiagnosticTestInfo info, Identity mse, Properties args, PrintWriter out) {

        out.println("Diagnostic Test: " + info.getTestName());
        out.println("MSE: " + escapeHtml(String.valueOf(mse)));


        // The default-settings link has no exec value, so exec runs the test, and with no "_"
        // parameters the current values stay in place.
        out.println("Run with default <A HREF=\"");
        out.println(ROOT + "?cmd=exec&&test=" + escapeHtml(args.getProperty("test")) +
                "&idtype=" + escapeHtml(args.getProperty("idtype")) +
                "&id=" + URLEncoder.encode(args.getProperty("id")) + "\">settings</A>");


        out.println("Settings:");
        // GET form whose text fields are named "_" plus the parameter name. setSettings strips
        // that prefix again when the form comes back.
        out.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"exec\">");
        // The form posts back with exec=run, so submitting it runs the test with the new values
        // applied.
        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"exec\" VALUE=\"run\">");

        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"test\" VALUE=\"" + escapeHtml(args.getProperty("test")) + "\">");
        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"id\" VALUE=\"" + escapeHtml(args.getProperty("id")) + "\">");
        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"idtype\" VALUE=\"" + escapeHtml(args.getProperty("idtype")) + "\">");

        Vector params = info.getSettingsForTest().getTestParameters();
        for (int i = 0; i < params.size(); i++) {
            TestParameter p = (TestParameter) params.get(i);
            out.print("<INPUT TYPE=\"text\" NAME=\"_");
            out.print(p.getName());
            out.print("\" VALUE=\"" + p.getCurrentValue());
            out.print("\" SIZE=\"64\">");
            out.println(p.getDisplayName());
        }

        out.println("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
        out.println("</FORM>");
    }

    /*
     * Action for individual diags
     */
    private void exec(Properties args, PrintWriter out) {
        try {
            String cop = args.getProperty("test");
            String id = args.getProperty("id");
            String type = args.getProperty("idtype");
            String exec = args.getProperty("exec");


            DiagnosticTestService dts = BaseServiceFinder.getDiagnosticTestService();

            // The identity is rebuilt from the id and idtype request values, which the list links
            // generated.
            Identity ident = new Identity(id, IdentityType.getInstance(type));
            DiagnosticTestInfo[] infos = dts.getTests(ident, Locale.getDefault());
            // Every test whose class name equals "test" is handled, so matching entries are each
            // edited or run. Any exec value other than "edit", including a missing one, runs the
            // test. A null array throws, and the trace is printed in the catch.
            for (int i = 0; i < infos.length; i++) {
                if (infos[i].getTestClassName().equals(cop)) {
                    if ("edit".equals(exec))
                        editSettings(infos[i], ident, args, out);
                    else
                        runTest(dts, infos[i], ident, args, out);
                }
            } // for
        } catch (Throwable e) {
            e.printStackTrace(out);
        }
    }

    /*
     * Run status
     */
    private void jobs(Properties args, PrintWriter out) {
        try {
            String jobid = args.getProperty("id");
            DiagnosticTestService dts = BaseServiceFinder.getDiagnosticTestService();
            out.println("<p>getServiceName=" + dts.getServiceName());

            // Without an "id", all in-session results are listed; with one, only the result for
            // that job id is shown.
            if (jobid == null) {
                DiagnosticResult[] results = dts.getInSessionDiagnosticResults();
                out.println("Jobs<ul>");
                if (results != null) {
                    for (int i = 0; i < results.length; i++) {
                        out.println("<li>" + results[i]);
                    }
                }
                out.println("</ul>");
            } else {
                out.println("<p>" + dts.getInSessionDiagnosticResult(jobid));
            }
        } catch (Throwable e) {
            e.printStackTrace(out);
        }
    }

    /*
     * Kill session
     */
    private void killSession(Properties args, PrintWriter out) {
        // Kills the fixed user's session and clears the static id, so the next getSessionId call
        // opens a new session.
        try {
            out.println("<H1>Kill Session</H1>");
            getTestService().killSession(USER);
            sessionId = null;
        } catch (Throwable e) {
            e.printStackTrace(out);
        }
    }


    /**
     * Synchronized so that concurrent requests open at most one session at a time.
     */
    private static synchronized String getSessionId() {
        if (sessionId == null) {
            try {
                // Open a session with the diagnostic test service
                DiagnosticTestService dts = BaseServiceFinder.getDiagnosticTestService();
                sessionId = dts.openSession(USER, null, Locale.getDefault());
                // If either opening call throws, the trace goes to standard error and sessionId
                // stays null, so the next call tries again from the start.
                dts.openAllSessionsView(USER);
            } catch (Exception e) {
                e.printStackTrace();
                sessionId = null;
            }
        }
        return sessionId;
    }

    private static DiagnosticTestService getTestService() {
        return BaseServiceFinder.getDiagnosticTestService();
    }

    /**
     * Replaces the five HTML-significant characters with entities. For example, the input a"b
     * becomes a&quot;b. A null input returns null, which callers print as "null" through string
     * concatenation.
     */
    private static String escapeHtml(String s) {
        if (s == null)
            return null;
        // Sized to the input length; escaped entities only make the buffer grow, for example "a<b"
        // becomes "a&lt;b", six characters from three.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


}
