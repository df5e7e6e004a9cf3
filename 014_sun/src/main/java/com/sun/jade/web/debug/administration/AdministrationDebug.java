/*
 * Debug command that shows the contact information and connection settings read from the
 * administration service in the RMI registry. It renders two GET forms that post cmd=update or
 * cmd=swap back to ROOT. execute turns the cmd argument into a flag, and display reads and renders
 * the data first and only then carries out the flagged action. An exception from the lookup, the
 * reads or the update reaches execute, which prints it inside PRE tags and returns 1.
 */
package com.sun.jade.web.debug.administration;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectNotInstalledException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectSettings;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;

/* This class is used to display the Administration Service content
* and provide access to functions in the Administration Service
*/

public class AdministrationDebug implements DebugCommand {

	/**
	 * Under the dispatcher's "/jade/debug/" prefix, this form target resolves to the command word
	 * "administration", and the form's cmd field arrives in args.
	 */
	private String ROOT = "/jade/debug/administration";
	/**
	 * These flags are instance fields and are never reset at the start of execute. A failed
	 * update is shown and cleared; swap is cleared only after it succeeds, so a failed swap is
	 * retried on the next call to this same instance.
	 */
	private boolean update = false;
	private boolean swap = false;

    public String getHelp() {
        return "Print information provided by the Administration Service";
    }

    public int execute(Properties args, PrintWriter pw) throws IOException {

		try {
			String value = args.getProperty("cmd");
			// Only the exact values "update" and "swap" set a flag; any other value or no value
			// just displays the page.
			if ("update".equals(value)) {
				update=true;
			}
			if ("swap".equals(value)) {
				swap=true;
			}
			display(pw);
		} catch (Throwable t) {
			pw.println("<PRE>");
			t.printStackTrace(pw);
			pw.println("</PRE>");
			return 1;
		}
        return 0;
    }


    private void display(PrintWriter pw) throws Exception {
    	String name = "localhost";
    	
        // 1. obtain a reference to the registry

        Registry r = LocateRegistry.getRegistry(Configuration.getRMIRegistryHost(), Configuration.getRMIRegistryPort());

        // 2. look up the Administration Service

        AdministrationService as = (AdministrationService)
		r.lookup("com.sun.netstorage.mgmt.esm.logic.administration.api");

		// Nothing is written before this line, so a failed registry lookup produces only the stack
		// trace printed by execute.
		pw.println("ADMINSTRATION SERVICE: "+as);
		ContactInformation ci = as.getContactInformation();
		pw.println("<H1>Contact Information</H1>");
		pw.println("<TABLE>");
		
		pw.println("<TR><TD>CONTACT</TD>");
		pw.println("<TD>"+ ci.getContact()+"</TD></TR>");
		
		pw.println("<TR><TD>CUSTOMER</TD>");
		pw.println("<TD>"+ ci.getCustomer()+"</TD></TR>");
		
		pw.println("<TR><TD>SITE NAME</TD>");
		pw.println("<TD>"+ ci.getSiteName()+"</TD></TR>");
		
		pw.println("<TR><TD>SITE ADDRESS</TD>");
		pw.println("<TD>"+ ci.getSiteAddress()+"</TD></TR>");
		
		pw.println("<TR><TD>CITY</TD>");
		pw.println("<TD>"+ ci.getCity()+"</TD></TR>");

		pw.println("<TR><TD>STATE</TD>");
		pw.println("<TD>"+ ci.getState()+"</TD></TR>");

		pw.println("<TR><TD>ZIP</TD>");
		pw.println("<TD>"+ ci.getZip()+"</TD></TR>");

		pw.println("<TR><TD>COUNTRY</TD>");
		pw.println("<TD>"+ ci.getCountry()+"</TD></TR>");

		pw.println("<TR><TD>EMAIL</TD>");
		pw.println("<TD>"+ ci.getEmail()+"</TD></TR>");

		pw.println("<TR><TD>ADMIN EMAIL</TD>");
		pw.println("<TD>"+ ci.getAdminEmail()+"</TD></TR>");

		pw.println("<TR><TD>PHONE</TD>");
		pw.println("<TD>"+ ci.getPhone()+"</TD></TR>");

		pw.println("<TR><TD>CONTRACT NUMBER</TD>");
		pw.println("<TD>"+ ci.getContract()+"</TD></TR>");

		pw.println("</TABLE>");
		pw.println("<BR><BR><BR>");
		pw.println("<TABLE>");
		pw.println("<TR><TD><H3>Generate a Contact Information Update Event</H3></TD></TR>");
		pw.println("<TR><TD>");
		pw.println("<FORM METHOD=GET ACTION=\""+ROOT+"\">");
		pw.println("<INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"update\">");
		pw.println("<INPUT TYPE=\"submit\" VALUE=\"Yes\">");
		pw.println("</FORM>");
		pw.println("</TD></TR></TABLE>");

		// The page shows the values read before any action runs, so the result of an update or
		// swap is only visible on the next request.
		NetConnectSettings ncs = as.getNetConnectSettings();
		
		pw.println("<HR><BR><BR>");
		pw.println("<TABLE>");
		pw.println("<TR><TD><H3>ESM NetConnect Settings</H3></TD></TR>");		
		pw.println("<TR><TD>Active</TD>");
		pw.println("<TD>"+ ncs.getIsActive()+"</TD></TR>");
		pw.println("<TR><TD>Max Size (Kbytes)</TD>");
		pw.println("<TD>"+ ncs.getMaxSize()+"</TD></TR>");
		pw.println("<TR><TD>Version</TD>");
		pw.println("<TD>"+ ncs.getVersion()+"</TD></TR>");
		pw.println("</TABLE>");
		pw.println("<TABLE>");
		pw.println("<TR><TD>");
		pw.println("<FORM METHOD=GET ACTION=\""+ROOT+"\">");
		pw.println("<INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"swap\">");
		pw.println("<INPUT TYPE=\"submit\" VALUE=\"Swap\">");
		pw.println("</FORM>");
		pw.println("</TD></TR></TABLE>");

		if (update) {
			try {
				// Writes back the same contact information just read, unchanged. The flag is
				// cleared before the rethrow so the failure is reported once.
				as.setContactInformation(ci);
				pw.println("<H1>Contact Information Event Generated</H1>");
				update=false;
			} catch (Exception ex) {
				ex.printStackTrace();
				update=false;
				throw ex;
			}
		}
		if (swap) {
			try {
				// Builds the new settings by rotation: Active takes the old Version, Max Size
				// takes the old Active, and Version takes the old Max Size.
				NetConnectSettings nc = new NetConnectSettings();
				nc.setIsActive(ncs.getVersion());
				nc.setMaxSize(ncs.getIsActive());
				nc.setVersion(ncs.getMaxSize());
				try {
					as.setNetConnectSettings(nc);
					// This message is printed only when the settings were set.
					pw.println("<H1> NetConnect Settings Updated </H1>");
				} catch (NetConnectNotInstalledException ex2) {
					// Not installed on this host
					pw.println("<H1> NetConnect Not Installed on this Host</H1>");
					// Continue anyway
				}

				swap = false;
			} catch (Exception ex) {
				// Other failures go to standard error rather than the page, and swap stays set.
				ex.printStackTrace();
			}
		}
    }
}
