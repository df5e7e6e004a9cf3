package com.sun.netstorage.mgmt.esm.logic.discovery.client;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DeviceDetail;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Incorporates ESM code that can be used for debugging purposes.
 */
public class DiscoDebug implements DebugCommand {
    public static String ROOT = "/jade/debug/discovery";
    private DiscoveryService disco;

    public static final String sccs_id = "@(#)DiscoDebug.java\t1.11 05/16/03 SMI";
    static Class discoveryServiceClass;

    /**
     * Method used for getting help from the debug utilities.
     *
     * @return String incorporating help text.
     */
    public String getHelp() {
        return "Run discovery.";
    }

    /**
     * Method used for executing a specific debug task or tasks described by
     * properties.
     *
     * @param properties the properties that configure the debugger.
     * @param out the object used for output.
     *
     * @return int return code.
     *
     * @throws IOException if there is an IO error.
     */
    public int execute(Properties properties, PrintWriter out)
        throws IOException {
        String cmd = properties.getProperty("cmd");
        if ("ip".equals(cmd)) {
            runSearch(properties, out);
        } else if ("list".equals(cmd)) {
            listRunningSearches(out);
            listConfiguredSearches(out);
        } else if ("stop".equals(cmd)) {
            stopSearch(properties, out);
        } else if ("devs".equals(cmd)) {
            listDiscoveredDevices(properties, out);
        } else if ("enable".equals(cmd)) {
            enable(properties, out, true);
        } else if ("disable".equals(cmd)) {
            enable(properties, out, false);
        } else if ("purge".equals(cmd)) {
            purge(properties, out);
        } else if ("inband".equals(cmd)) {
            runConfiguredSearch(properties, out);
        } else {
            printUsage(out);
        }
        return 0;
    }

    /**
     * Method used for enabling or disabling a managed device.
     *
     * @param p the properties indicating whether to run the discovery service.
     * @param out the object used for output.
     * @param enable whether to enable or disable monitoring for a device
     */
    private void enable(Properties p, PrintWriter out, boolean enable) {
        try {
            String dev = p.getProperty("dev");
            getDiscoveryService().setDeviceMonitoring(dev, enable);
            out.println("<H1>Command completed</H1>");
            printUsage(out);
        } catch (Exception e) {
            out.println("<H1>Error running command.</H1>");
            e.printStackTrace(out);
        }
    }

/**
     * Method used for removing unmonitored device(s).
     *
     * @param p the properties indicating whether to run the discovery service.
     * @param out the object used for output.
     *
     */
    private void purge(Properties p,
                       PrintWriter out) {
        try {
            p.getProperty("dev");
            getDiscoveryService().removeUnmonitoredDevices();
            out.println("<H1>Command completed</H1>");
            printUsage(out);
        } catch (Exception e) {
            out.println("<H1>Error running command.</H1>");
            e.printStackTrace(out);
        }
    }

    /**
     * Method used for running the discovery service.
     *
     * @param p the properties indicating whether to run the discovery service.
     * @param out the object used for output.
     */
    private void runSearch(Properties p,
                           PrintWriter out) {
        try {
            String ipStart = p.getProperty("ipstart");
            String ipEnd = p.getProperty("ipend");
            String timeout = p.getProperty("timeout");
            IPSearchConfig search = new IPSearchConfig();
            search.setIpStart(ipStart);
            search.setIpEnd(ipEnd);
            search.setTimeout(Integer.parseInt(timeout));
            DiscoveryService disco = getDiscoveryService();
            SearchResult result = disco.runSearch(search);

            out.println("Started discovery with the following values:"
                        + "<UL>");
            out.println("<LI>Start ip = " + escapeHtml(ipStart));
            out.println("<LI>End   ip = " + escapeHtml(ipEnd));
            out.println("<LI>Timeout  = " + escapeHtml(timeout));
            out.println("</UL>");
            out.println("<P>Search Result ID=" + result.getId());
            out.println("<p>View Discovery <A HREF=\"");
            out.print(ROOT);
            out.println("?cmd=list\">Searches</A>");
        } catch (Exception e) {
            out.println("<H1>Error running command.</H1>");
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            out.print(escapeHtml(trace.toString()));
        }
    }

    /**
     * Encodes the HTML special characters of a text value for output.
     *
     * @param s the text to encode.
     *
     * @return String the encoded text.
     */
    private static String escapeHtml(String s) {
        if (null == s) {
            return null;
        }
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Method used for listing all configured searches that are registered with
     * discovery.
     *
     * @param out the object used for output.
     */
    private void listConfiguredSearches(PrintWriter out) {
        try {
            SearchConfig[] s = getDiscoveryService().getConfiguredSearches();
            if (null != s) {
                out.println("Configured Searches <UL>");
                for (int i=0;
                     i<s.length;
                     i++) {
                    SearchConfig sc = s[i];
                    out.print("<LI>");
                    out.print(sc.getName());
                    out.println("<UL>");
                    printPropList(sc.getSearchProperties(), out);
                    out.println("</UL>");
                }
                out.println("</UL>");
            }
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    /**
     * Method used for running all configured searches that are registered with
     * discovery and available.
     *
     * @param p the properties
     * @param out the object used for output.
     */
    private void runConfiguredSearch(Properties p,
                                     PrintWriter out) {
        try {
            DiscoveryService disco = getDiscoveryService();
            SearchConfig[] s = disco.getConfiguredSearches();
            if (null != s) {
                for (int i=0;
                     i<s.length;
                     i++) {
                    disco.runSearch(s[i]);
                }
                listRunningSearches(out);
            } else {
                out.println("<H1>No Configured searches to run.</H1><HR>");
            }
            printUsage(out);
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    /**
     * Method used for listing any and all searches that are running.
     *
     * @param out the object used for output.
     */
    private void listRunningSearches(PrintWriter out) {
        try {
            SearchResult[] searches = getDiscoveryService().getRunningSearches();
            if (null != searches) {
                out.println("Running Searches <UL>");
                for (int i=0;
                     i<searches.length;
                     i++) {
                    SearchResult result = searches[i];
                    out.print("<LI>");
                    out.print(result.getId());
                    out.print(" started=" + result.getStartTime());
                    out.print(" " + result.getPercentComplete() + "%");
                    if (null != result.getCompletionTime()) {
                        out.print(" finished=" + result.getCompletionTime());
                    }
                    String status = "unknown";
                    // Status codes: 1 = running, 2 = finished, 3 = failed.
                    switch (result.getStatus()) {
                        case 1:
                            status = "running";
                            break;
                        case 2:
                            status = "finished";
                            break;
                        case 3:
                            status = "failed";
                            break;
                        default:
                    }
                    out.println(" Status=" + status);
                    // Print link for stopping this discovery.
                    out.println(" <A HREF=\"");
                    out.print(ROOT);
                    out.print("?cmd=stop&id=");
                    out.print(result.getId());
                    out.println("\">[Stop]</A>");

                    // Print out results
                    Iterator results = result.getResults();
                    out.println(" Results: <UL>");
                    while (results.hasNext()) {
                        Properties p = (Properties)results.next();
                        out.println(" Discovered Device : <UL>");
                        printPropList(p, out);
                        out.println("</UL>");
                    }
                    out.println("</UL>");
                }
                out.println("</UL>");
            }
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    private void listDiscoveredDevices(Properties p, PrintWriter out) {
        try {
            // See if they're passing a filter with the request; 1 is the default.
            int filter = 1;
            try {
                String filterStr = p.getProperty("filter");
                if (null != filterStr) {
                    filter = Integer.parseInt(filterStr);
                }
            } catch (Exception e) {
                out.println("Using filter DEVICE_FILTER_ALL");
            }

            // First find out how many devices we have.
            DeviceDetail[] list = getDiscoveryService().getDiscoveredDevices(filter);
            out.println("Found " + list.length + " Discovered Devices"
                        + " (filter=" + filter + ")<ul>");
            for (int i=0;
                i<list.length;
                i++) {
                DeviceDetail dev = list[i];
                String devKey = dev.getDeviceKey();
                DeviceType devType = dev.getDeviceType();
                Date discTime = dev.getLastDiscovery();
                String display = "unknown";
                int searchType = dev.getSearchType();
                // Search types: 1 = out of band, 2 = in band, otherwise both.
                String searchStr = "OOB&IB";
                if (searchType == 1) {
                    searchStr = "OOB";
                } else if (searchType == 2) {
                    searchStr = "IB";
                }

                out.print("<LI>" + escapeHtml(devType.getFlavor()
                          + ":" + devType.getVendor()
                          + ":" + devType.getModel()));
                display = list[i].getDisplayName();
                out.print(":" + escapeHtml(display));
                out.print(":" + discTime);
                out.print(":" + searchStr);
                // Print link for toggling monitoring of this device.
                out.print(" <A HREF=\"");
                out.print(ROOT);
                if (list[i].getMonitorState()) {
                    out.println("?cmd=disable&dev=" + escapeHtml(devKey)
                                + "\">disable</A>");
                } else {
                    out.println("?cmd=enable&dev=" + escapeHtml(devKey)
                                + "\">enable</A>");
                }
            }
            out.println("</ul>");

        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    /**
     * Method used for stopping or canceling a specific search.
     *
     * @param p the properties indicating whether to run the discovery service.
     * @param out the object used for output.
     *
     * @throws IOException if an IO error occurs.
     */
    private void stopSearch(Properties p, PrintWriter out)
        throws IOException {
        try {
            DiscoveryService disco = getDiscoveryService();
            disco.stopSearch(p.getProperty("id"));
            listRunningSearches(out);
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    /**
     * Method used to print out the contents of a passed in property list.
     *
     * @param props the properties to iterate through.
     * @param pw the PrintWriter used for outputting to the web page.
     */
    private void printPropList(Properties props, PrintWriter pw) {
        Set entries = new TreeMap(props).entrySet();
        Iterator entIter = entries.iterator();
        while (entIter.hasNext()) {
            Map.Entry ent = (Map.Entry)entIter.next();
            String key = (String)ent.getKey();
            String prop = (String)ent.getValue();
            pw.print("<LI>");
            pw.print(escapeHtml(key));
            pw.print("=");
            pw.println(escapeHtml(prop));
        }
    }

    /**
     * Method used for getting the discovery service.
     *
     * @return DiscoveryService the discovery service.
     */
    private synchronized DiscoveryService getDiscoveryService() {
        if (null == disco) {
            try {
                Registry reg = LocateRegistry.getRegistry("localhost");
                disco = (DiscoveryService)reg.lookup((discoveryServiceClass ==
                                                     null ?
                                                     (discoveryServiceClass = loadClass("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")) :
                                                     discoveryServiceClass)
                                                     .getPackage().getName());
            } catch (Exception e) {
                Report.error
                    .log("Error getting discovery.", e);
                return null;
            }
        }
        return disco;
    }

    /**
     * Method used for printing out the usage for configuring the discovery
     * service via Jade debug utilities.
     *
     * @param out the object used for outputting to the Web Server.
     *
     * @throws IOException if an IO error occurs.
     */
    private void printUsage(PrintWriter out) throws IOException {
        out.println("<H1>Discovery</H1>");
        out.println("commands:<ul>");
        out.print("<li>View Discovery <A HREF=\"");
        out.print(ROOT);
        out.println("?cmd=list\">Searches</A>");
        out.print("<li>View Discovered <A HREF=\"");
        out.print(ROOT);
        out.println("?cmd=devs\">Devices</A>");
        out.print("<li>Purge Unmanaged <A HREF=\"");
        out.print(ROOT);
        out.println("?cmd=purge\">Devices</A>");

        out.print("<li>Run all configured searches <A HREF=\"");
        out.print(ROOT);
        out.println("?cmd=inband\">Now</A>");

        out.println("<li>Run Discovery.");
        out.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
        out.println("Out of band discovery:");
        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"cmd\" VALUE=\"ip\">");
        out.println("<INPUT TYPE=\"text\" NAME=\"ipstart\" VALUE=\"\""
                    + " SIZE=\"32\">Start IP Address");
        out.println("<INPUT TYPE=\"text\" NAME=\"ipend\" VALUE=\"\""
                    + " SIZE=\"32\">End IP Address");
        out.println("<INPUT TYPE=\"text\" NAME=\"timeout\" VALUE=\"10\""
                    + " SIZE=\"16\">Timeout (seconds)");
        out.println("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
        out.println("<INPUT TYPE=\"reset\">");
        out.println("</FORM>");
        out.println("</ul>");
    }

    /**
     * This method is used to convert a class name to a Class instance.
     *
     * @param className the class to covert
     *
     * @return Class the class instance
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
