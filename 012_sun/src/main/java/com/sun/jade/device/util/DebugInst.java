/*
 * Debug command that reads a cmd property and polls device instrumentation through the shared
 * DeviceHandler, either for all systems or for one named system. It can also write that handler's
 * debug report, or print an HTML usage page with a poll link for each installed system. Values
 * echoed into the HTML pass through escapeHtml first.
 */
package com.sun.jade.device.util;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.logic.mf.MF;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

public class DebugInst implements DebugCommand {

    public static final String CMD_ROOT =
	"/jade/debug/instrumentation";
    public static final String sccs_id =
	"@(#)DebugInst.java	1.3 11/08/02 SMI";
    
    public String getHelp() {
	return "Print state of device instrumentation code.";
    }

    public int execute(Properties p, PrintWriter writer) throws IOException {
	DeviceHandler dh = DeviceHandler.getDeviceHandler();
	String cmd = p.getProperty("cmd");
	
	// Any cmd other than poll or report, including a missing one, gets the usage page; execute
	// returns 0 whenever it completes.
	if ("poll".equals(cmd)) {
	    String name = p.getProperty("name");
	    if (name == null) {
                dh.poll();
	        writer.println("Finished Polling all");
            } else {
                dh.poll(name);
	        writer.println("Finished Polling " + escapeHtml(name));
            }
	} else if ("report".equals(cmd)) {
	    dh.debugReport(writer);
	} else {
	    printUsage(writer);
	}

	return 0;
    }

    private void printUsage(PrintWriter writer) throws IOException {
	writer.println("<H1>Instrumentation</H1>");
	writer.println("Commands:<UL>");
	writer.println("<LI>Internal debug <A HREF=\""
	    + CMD_ROOT + "?cmd=report\">report</A>");
	writer.println("<LI>Instrument everything <A HREF=\""
	    + CMD_ROOT + "?cmd=poll\">now</A>");
	writer.println("<LI>Instrument device:<UL>");

	// The installer service of the current domain is looked up on each usage request, and one poll
	// link is emitted per installed system, labelled class.name.
	MF [] mfs = InstallerServiceFinder.getInstallerService(InstallerServiceFinder.getCurrentDomain())
		.getInstalledSystems();
        for (int i = 0; i< mfs.length; i++) {
           String mf_system = mfs[i].getName();
           String mf_class = mfs[i].getClassName();
	    writer.print("<LI><A HREF=\"");
	    writer.print(CMD_ROOT);
	    writer.print("?cmd=poll&name=");
	    writer.print(escapeHtml(mf_system));
	    writer.print("\">");
	    writer.println(escapeHtml(mf_class) + "." + escapeHtml(mf_system));
	    writer.print("</A>");
        }
	writer.println("</UL>");
	writer.println("</UL>");
    }

    /**
     * Replaces the five HTML-special characters with entities and copies all others; null stays
     * null. Example: a<b&"c becomes a&lt;b&amp;&quot;c.
     */
    private static String escapeHtml(String s) {
	if (s == null)
	    return null;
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
}
