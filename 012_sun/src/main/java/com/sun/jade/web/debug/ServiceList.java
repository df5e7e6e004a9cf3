/*
 * Lists the names bound in the RMI registry as links, then the services reported by the installer
 * service finder.
 */
package com.sun.jade.web.debug;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.apps.discovery.InstallerServiceFinder;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;

public class ServiceList
 implements DebugCommand
    {

    public static final String sccs_id = "@(#)ServiceList.java\t1.3 05/07/03 SMI";

    /** This is used by the default handler which provides a page
     * with a list of linked commands.  This should provide a 
     * short (one line) description of the command.
     */
    public String getHelp()
	{
	return "Print services.";
	}

    private static String getServiceName(String s)
	{
	String service = s;
	if(s.endsWith(".api"))
	    {
	    service = s.substring(0,s.lastIndexOf('.'));
	    } 
	return service.substring(service.lastIndexOf('.')+1);
	}

    public int execute(Properties args,PrintWriter os)
	throws IOException
	{
	os.println("<H1>RMI Services</H1>");
	try {
	    LocateRegistry.getRegistry("localhost");
	    // Any error while listing the registry is printed into the page, and the installer section
	    // still runs.
	    String sl[] = Naming.list("");
	    os.println("Bindings "+"<UL>");
	    for(int i=0;i<sl.length;i++)
		{
		String service = getServiceName(sl[i]);
		os.println("<LI> <A HREF="+service+">"+sl[i]+"</A>");
		}
	    os.println("</UL>");
	} catch (Exception e) {
	    e.printStackTrace(os);
	}
	os.println("<H1>DE Installer Services</H1>");

	// This call sits outside the try, so an exception here propagates out of execute.
	Object isl[] = InstallerServiceFinder.getInstallerService().getInstalledServices();

	os.println("Installed Services "+"<UL>");
	for(int i=0;i<isl.length;i++)
	    {
	    os.println("<LI>"+isl[i]);
	    }
	os.println("</UL>");
	return 0;
	}
}
