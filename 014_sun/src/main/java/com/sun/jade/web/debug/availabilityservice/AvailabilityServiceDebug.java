/*
 * Implements a debug command that prints availability data as HTML fragments to the supplied
 * writer. It looks up the availability service through the RMI registry and prints every data path
 * in one table. It then prints one table per distinct host ID. Next it reads an SNMP port from
 * SNMP.properties and sends a get, a getNext walk and a getBulk to the SNMP agent on the local
 * host. `execute` wraps `display` so that any failure becomes a stack trace in the output and a
 * return code of 1.
 */
package com.sun.jade.web.debug.availabilityservice;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.device.protocol.snmp.Generic_SNMPGet;
import com.sun.jade.device.protocol.snmp.Generic_SNMPGetBulk;
import com.sun.jade.device.protocol.snmp.Generic_SNMPGetNext;
import com.sun.jade.services.availabilityservice.AvailabilityService;
import com.sun.jade.services.availabilityservice.DataPath;
import com.sun.jade.util.PropertiesPersister;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.registry.LocateRegistry;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class AvailabilityServiceDebug  implements DebugCommand {
    public String getHelp() {
        return "Print information provided by the AvailabilityService Service";
    }

    /**
     * The properties argument is not read. Output written before a failure stays in the writer,
     * followed by the stack trace.
     */
    public int execute(Properties props, PrintWriter pw) throws IOException {
        int rc = 0;
        try {
            display(pw);
        } catch (Throwable t) {
            // The trace goes to the same writer as the report, so it appears inline in the page
            // instead of on the console.
            t.printStackTrace(pw);
            rc=1;
        }
        return rc;
    }

    private void display(PrintWriter os) throws Exception {
        // Query Time, printed after the first table, covers the registry lookup, the
        // getAllDataPaths call and rendering of that table only.
        long time_start = System.currentTimeMillis();
        // SNMP requests go to the local host, while the service lookup uses the configured RMI
        // registry host and port.
        String hostname = "localhost";
        AvailabilityService availabilityService =
            (AvailabilityService)
               LocateRegistry.getRegistry
		  ( 
		    Configuration.getRMIRegistryHost(),
		    Configuration.getRMIRegistryPort()
		  )
	       .lookup("com.sun.jade.services.availabilityservice");

        DataPath[] array = availabilityService.getAllDataPaths();
        os.print("All paths:");
        os.print("<br>");
        os.print("<table>");
        os.print("<tr>");
        os.print("<td> HostName </td> <td> Volume </td> <td> Logical Path </td> <td> Physical Path </td> <td> Availability </td>");
        os.print("</tr>");

        // A null result still prints the header row and table tags, and it also skips the per-host
        // section below.
        if(array!=null)
            for (int i = 0; i < array.length; i++) {
                os.println("<tr>");
                os.print("<td>" + array[i].getHostName() + "</td>");
                os.print("<td>" + array[i].getVolumeName() + "</td>");
                os.print("<td>" + array[i].getLogicalPath() + "</td>");
                os.print("<td>" + array[i].getPhysicalPath() + "</td>");
                os.print("<td>" + array[i].isAvailable() + "</td>");
                os.println("</tr>");
            }
        os.print("</table>");
        os.println("<br><br><br>");
        os.println("Query Time: "+(System.currentTimeMillis()-time_start)+" millisec.");

        os.println("<br><br><br>");
        if(array!=null) {
            // The set removes duplicate host IDs, judged by Identity's equals and hashCode, so
            // each host gets one table. Table order follows HashSet iteration, not the order of
            // the paths.
            Set s = new HashSet();
            for (int i = 0; i < array.length; i++) {
                s.add(array[i].getHostID());
            }
            Identity [] allHosts = new Identity[s.size()];
            s.toArray(allHosts);
            for (int i = 0; i < allHosts.length; i++) {
                Identity host = allHosts[i];
                DataPath[] subArray = availabilityService.getDataPaths(host);
                os.print("Paths for : "+host);
                os.print("<br>");
                os.print("<table>");
                os.print("<tr>");
                os.print("<td> HostName </td> <td> Volume </td> <td> Logical Path </td> <td> Physical Path </td> <td> Availability </td>");
                os.print("</tr>");
                for (int j = 0; j < subArray.length; j++) {
                    os.println("<tr>");
                    os.print("<td>" + subArray[j].getHostName() + "</td>");
                    os.print("<td>" + subArray[j].getVolumeName() + "</td>");
                    os.print("<td>" + subArray[j].getLogicalPath() + "</td>");
                    os.print("<td>" + subArray[j].getPhysicalPath() + "</td>");
                    os.print("<td>" + subArray[j].isAvailable() + "</td>");
                    os.println("</tr>");
                }
                os.print("</table>");

                os.println("<br><br><br>");
            }
        }
      
        String confkey="snmp.AvailabilityAgent.Port";
        String configfile = "SNMP.properties";
        Properties confprop=null;
    // The persister is tried first. If it throws, the file is loaded directly from the working
    // directory. If that also fails, confprop is left empty, so the default port below applies.
    try {
      confprop=PropertiesPersister.restoreProperties(configfile);
    } catch(Exception ignored) {
      FileInputStream in = null;
      try {
        confprop=new Properties();  // fall back to reading the file directly
        in = new FileInputStream(configfile);
        confprop.load(in);
      } catch(Exception ignored2) {
        ignored2.printStackTrace();
      } finally {
        if (in != null) {
          try { in.close(); } catch (IOException closeIgnored) { }
        }
      }
    }
        String port=confprop.getProperty(confkey,"8085");     
        os.println("<br><br><br>");
        os.print("SNMP client: ");
        os.println("<br>");
        String queryOid;

        /* get last update time */
        queryOid=".1.3.6.1.4.1.42.100.50.2.4.0";
        Generic_SNMPGet getter = new Generic_SNMPGet(hostname, port);
        String time = getter.get(queryOid);

        os.print("<table>");
        os.print("<tr>");
        os.print("<td> LastUpdateTime </td> <td> "+time+"</td>");
        os.print("</tr>");
        os.print("</table>");
        os.println("<br>");

        Vector v = new Vector();
        Generic_SNMPGetNext nexter;
        queryOid = ".1.3.6.1.4.1.42.100.50.2.4.0";
        nexter = new Generic_SNMPGetNext(hostname, port);
        // Each getNext returns a pair of OID and value. The returned OID has no leading dot, so
        // one is prepended for the next request. Values are collected in walk order until the
        // returned OID equals the stop OID, and the value at the stop OID is not kept.
        for(String lastid[] = nexter.getNext(queryOid);!lastid[0].equals("1.3.6.1.4.1.42.100.50.2.6.0"); lastid = nexter.getNext("."+lastid[0])) {
         v.add(lastid[1]);
        }

        os.print("<table>");
        os.print("<th COLSPAN=5> esmLogicalDiskTable </th>");
        os.print("<tr>");
        os.print("<td>"+"ldIndex"+"</td>");  
        os.print("<td>"+"ldHostName"+"</td>");
        os.print("<td>"+"ldIdentifier"+"</td>");
        os.print("<td>"+"ldLogicalPath"+"</td>");
        os.print("<td>"+"ldAvailability ( 1 = Yes, 2 = No )"+"</td>");
        os.print("</tr>");
        // A walk returns a table column by column, so v holds all of column 0, then all of column
        // 1, and so on. Row i, column c is at c*k+i. For example, with 10 values k=2 and row 1
        // reads indices 1, 3, 5, 7 and 9. With 11 values k is still 2, and index 10 is never
        // printed.
        int k=v.size()/5;
        for (int i=0; i<k ; i++){
            os.print("<tr>");
            os.print("<td>"+v.get(0*k+i)+"</td>");
            os.print("<td>"+v.get(1*k+i)+"</td>");
            os.print("<td>"+v.get(2*k+i)+"</td>");
            os.print("<td>"+v.get(3*k+i)+"</td>");
            os.print("<td ALIGN=RIGHT>"+v.get(4*k+i)+"</td>");
            os.print("</tr>");
        }

        os.print("</table>");
        os.println("<br>");

        /* get Bulk test */
        queryOid=".1.3.6.1.4.1.42.100.50.2.1.0";
        Generic_SNMPGetBulk bulk_getter = new Generic_SNMPGetBulk(hostname, port);
        // Each string in the bulk response is printed as its own single-cell row, with no
        // splitting into OID and value.
        String [] bulkResponse = bulk_getter.getBulk(queryOid);
        
        os.print("<br><br><br>");
        os.print("getBulk output:");
        os.print("<br>");
        os.print("<table>");
        for (int i=0; i<bulkResponse.length; i++){
            os.print("<tr><td>"+bulkResponse[i]+"</td></tr>");
        }
        os.print("</table>");

    }
}
