/*
 * Debug command that prints two lists: the names bound in the RMI registry, as links, and the
 * services reported by the installer. A registry failure is printed as a stack trace and the
 * installer section still runs, but an exception from the installer part propagates out of
 * execute.
 */
package com.sun.jade.web.debug;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;

/**
 * This class returns the RMI bindings that are running in the local RMI registry
 * as well as the services known to the DE installer
 */
public class ServiceList implements DebugCommand {
    public String getHelp() {
        return "Print services.";
    }

	/**
	 * Drops a trailing ".api" and keeps the last dot-separated segment: "a.b.c.api" gives "c",
	 * "a.b" gives "b", and a name with no dot is returned unchanged.
	 */
	private static String getServiceName(String uniqueName) {
		String serviceName = uniqueName;
		if (uniqueName.endsWith(".api")) {
			serviceName = serviceName.substring(0, serviceName.lastIndexOf('.'));
		}
		return serviceName.substring(
		serviceName.lastIndexOf('.')+1);
	} // getServiceName()

    public int execute(Properties args, PrintWriter pw) throws IOException {

	pw.println("<H1>RMI Services</H1>");

                // 1. obtain a reference to the registry
        try {

            LocateRegistry.getRegistry("localhost", Configuration.getRMIRegistryPort());
            String[] svcList = Naming.list("");
	    pw.println("Bindings <UL>");
            for (int i = 0; i < svcList.length; i++) {

		String serviceName = getServiceName(svcList[i]);

		// The short name is used as a relative link, so from a page under /jade/debug/ it resolves
		// to a sibling one-word command path.
		pw.println("<LI> <A HREF="
					+ serviceName
					+ ">"+svcList[i]+"</A>");
	    }
	    pw.println("</UL>");

        }
        catch (Exception e) {
            e.printStackTrace(pw);
        }

	pw.println("<H1>DE Installer Services</H1>");

	Object[] apiobjects = InstallerServiceFinder.getInstallerService().getInstalledServices();

	pw.println("Installed Services <UL>");

	for (int i = 0; i < apiobjects.length; i++)  {
	    pw.println("<LI>"+apiobjects[i]);
	}
	pw.println("</UL>");


        return 0;
    }


                                /* sccs_id - for the what utility */
     public static final String sccs_id =
     "@(#)ServiceList.java\t1.4 03/26/04 SMI";
}
