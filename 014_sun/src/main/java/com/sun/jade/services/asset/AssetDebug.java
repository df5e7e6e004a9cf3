/*
 * Serves a debug command that finds the asset service in an RMI registry at the configured host
 * and port, then writes asset data as HTML or plain text to the given PrintWriter, choosing the
 * view from the "cmd" and "id" request parameters. The full "details" view goes flavor by flavor
 * through asset summaries, annotations and asset details, and then recurses between
 * displayElementSummary and displayFru down the component tree. The tree walk stops only where a
 * service call returns null details or null component arrays. Text from the service that goes into
 * HTML table cells passes through escapeHtml first. Any failure is written to the writer as a
 * stack trace and reported as return code 1.
 */
package com.sun.jade.services.asset;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetDetails;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementConnectivity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementDetails;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.PortSummary;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * Debug command for the AssetService.
 *
 * The following command are available:
 * <nl>
 * <li>cmd=details : display asset information.</li>
 * <li>cmd=delete : delete all assets.</li>
 * <li>cmd=ports : display port connectivity information.</li>
 * <li>id=<str> : display information about a specific asset.</li>
 * </nl>
 */
public class AssetDebug implements DebugCommand {

    /**
     * Holds the count and localized name of one component type, keyed in displayElementSummary by
     * the canonical name of the principal property. Each increment stores a new instance rather
     * than changing the old one.
     */
    static class ComponentData {
        int nbr;
        String name;
        ComponentData(int nbr, String name) {
            this.nbr = nbr;
            this.name = name;
        }
    }

    /**
     * Returns the one-line description for this debug command.
     */
    public String getHelp() {
        return "Print information provided by the Asset Service";
    }

    /**
     * Looks up the service on each call and then dispatches on "cmd". The string comparisons are
     * written constant-first, so a missing "cmd" (null) simply falls through to the default
     * branch. Returns 0 on success and 1 after any Throwable, including registry lookup failures
     * and RuntimeExceptions from the service.
     */
    public int execute(Properties params, PrintWriter pw) throws IOException {
        try {
            String _debugKey = "localhost";
            // The registry host and port come from Configuration, and the service is bound under
            // the API package name as its registry key.
            Registry reg = LocateRegistry.getRegistry(
                    Configuration.getRMIRegistryHost(),
                    Configuration.getRMIRegistryPort());
            AssetService service = (AssetService)reg.lookup(
                    "com.sun.netstorage.mgmt.esm.logic.asset.api");
            String cmd = params.getProperty("cmd");
            if ("details".equals(cmd)) {
                display(pw, service);
            } else if ("delete".equals(cmd)) {
                delete(pw, service);
            } else if ("ports".equals(cmd)) {
                displayPorts(pw, service);
            } else {
                // With no "id", prints the menu links followed by the summary table. With an "id",
                // rebuilds the Identity from the condensed string that the table links carry (see
                // displayAssetSummaryAsTable) and shows that one asset.
                String idStr = params.getProperty("id");
                if (idStr == null) {
                    pw.print("<a href =\"asset?cmd=details\">Details</a>");
                    pw.print("   ");
                    pw.print("<a href =\"asset?cmd=delete\">Delete All</a>");
                    pw.print("   ");
                    pw.print("<a href =\"asset?cmd=ports\">Ports</a>");
                    pw.println();
                    pw.println();
                    displayAssetSummaryAsTable( pw, service);
                } else {
                    Identity id = Identity.reconstitute(idStr);
                    displayAsset(pw, service, id);
                }
            }
            return 0;
        } catch (Throwable ex) {
            ex.printStackTrace(pw);
            return 1;
        }
    }

    /**
     * Retrieve the asset summary information and display the result
     * in a table format.
     * @param pw
     * @param service
     * @throws Exception
     */
    public static void displayAssetSummaryAsTable(
            PrintWriter pw,
            AssetService service) throws Exception {
        // The scope is a SAN-type identity, the same one used by displayAssetSummary, delete and
        // displayPorts, so every view queries the same scope.
        Identity scopeID = new Identity("", IdentityType.SAN);
        // Timing starts before the service call, so the reported query time includes both
        // retrieval and rendering.
        long start = System.currentTimeMillis();
        ElementSummary[] assets = service.getAssets(scopeID);
        // A null result prints nothing at all: no table, no header and no query time.
        if (assets == null) {
            return;
        }
        pw.print("<table>");
        pw.println("<tr>");
        pw.println("<td>Identity</td> <td>Type</td> <td>Name</td> " +
                "<td>Device ID</td> <td>Status</td> <td>Monitor " +
                "<td>Alarms</td>");
        pw.println("</tr>");
        for (int i=0; i<assets.length; i++) {
            pw.print("<tr>");
            ElementSummary summary = assets[i];
            Identity id = summary.getIdentity();
            // The visible link text is the parent identity when one exists, otherwise the identity
            // itself. The link target always uses the element's own identity, so clicking opens
            // that element and not its parent.
            Identity parentID = id;
            if (id.getParent() != null) {
                parentID = id.getParent();
            }
            String urlString = id.toCondensedString();
            // URL-encodes the condensed identity as UTF-8 so that it survives as a query-parameter
            // value and can be passed to Identity.reconstitute in execute.
            urlString = URLEncoder.encode(urlString, "UTF-8");
            pw.println("<td><a href=\"asset?id="+urlString+"\">"+
                    escapeHtml(String.valueOf(parentID))+
                    "</a></td>");
            pw.println("<td>"+
                    escapeHtml(String.valueOf(summary.getElementType()))+
                    "</td>");
            // Makes three separate passes so the cells come out in column order Name, Device ID,
            // Status, whatever order the properties are stored in. A missing property writes no
            // cell, so the later cells shift left. For example, if header.deviceID is absent, the
            // status value appears under the Device ID header. A duplicated property writes an
            // extra cell.
            Property[] props = summary.getProperties().toArray();
            if (props != null) {
                for (int j=0; j<props.length; j++) {
                    if ("header.logicalName".equals(
                            props[j].getCanonicalName())) {
                        pw.print("<td>"+escapeHtml(String.valueOf(
                                props[j].getLocalizedValue()))+"</td>");
                    }
                }
                for (int j=0; j<props.length; j++) {
                    if ("header.deviceID".equals(props[j].getCanonicalName())) {
                        pw.print("<td>"+escapeHtml(String.valueOf(
                                props[j].getLocalizedValue()))+" </td>");
                    }
                }
                for (int j=0; j<props.length; j++) {
                    if ("header.status".equals(props[j].getCanonicalName())) {
                        pw.print("<td>"+escapeHtml(String.valueOf(
                                props[j].getLocalizedValue()))+"</td>");
                    }
                }
            }
            // Prints the boolean as the text "true" or "false".
            pw.print("<td>"+summary.isMonitored()+"</td>");
            AlarmCountSummary alarms = summary.getAlarmCounts();
            // Writes the four alarm counts separated by spaces. For example, "0 1 2 3" means 0
            // down, 1 critical, 2 major and 3 minor.
            pw.print("<td>"+
                    alarms.getDown() +" "+
                    alarms.getCritical() +" "+
                    alarms.getMajor() +" "+
                    alarms.getMinor() +"</td>");
            pw.print("</tr>");

        }
        pw.print("</table>");
        pw.println("<br><br><br>");
        pw.println("Query Time: "+(System.currentTimeMillis() - start)+
                " millisec.");
    }

    /**
     * Retrieve the asset summary information and display the result.
     *
     * @param pw The PrintWriter used for printing.
     * @param service The AssetService.
     * @param flavor
     *            Determine what type of device information to display.
     * @throws Exception
     */
    public static void displayAssetSummary(
            PrintWriter pw,
            AssetService service,
            DeviceFlavor flavor
    ) throws Exception {
        // Create a scope id.
        Identity scopeID = new Identity("", IdentityType.SAN);
        // Unlike the table view, this asks the service to filter by device flavor.
        ElementSummary[] assets = service.getAssets(scopeID, flavor);
        // Prints the array reference itself (its default toString), or "null", before the null
        // check.
        pw.println(assets);
        if (assets == null) {
            return;
        }
        // The number of assets returned for this flavor.
        pw.println(assets.length);
        for (int i=0; i<assets.length; i++) {
            ElementSummary summary= assets[i];
            Identity id = summary.getIdentity();
            // For each asset, the output is its summary lines, then its properties as
            // name/localized-name/value triples, then its annotation, then its full details. Each
            // asset therefore triggers further service calls, and the output grows with the depth
            // of its component tree.
            pw.println("IDENTITY: "+id);
            pw.println("TYPE: "+summary.getElementType());
            AlarmCountSummary alarms = summary.getAlarmCounts();
            pw.print("ALARMS - DOWN CRITICAL MAJOR MINOR: ");
            pw.print(
                    alarms.getDown() +" "+
                            alarms.getCritical() +" "+
                            alarms.getMajor() +" "+
                            alarms.getMinor());
            pw.println();
            Property[] props = summary.getProperties().toArray();
            if (props != null) {
                for (int j=0; j<props.length; j++) {
                    pw.println(props[j].getCanonicalName());
                    pw.println(props[j].getLocalizedName());
                    pw.println(props[j].getLocalizedValue());
                }
            }

            // Retrieve the asset annotation information.
            displayAssetAnnotation(pw, service, id);

            // Retrieve asset specific information.
            displayAsset(pw, service, id);
        }
    }

    /**
     * Retrieve the asset information and display the result.
     *
     * @param pw The PrintWriter used for printing.
     * @param service The AssetService.
     * @param id The Identity of the asset.
     * @throws Exception
     */
    public static void displayAsset(
            PrintWriter pw,
            AssetService service,
            Identity id) throws Exception {
        // The identity is escaped because this method is also reached from execute's "id" branch,
        // whose output is shown as HTML.
        pw.println("ASSET DETAILS: "+escapeHtml(String.valueOf(id)));
        AssetDetails details = service.getAssetDetails(id);
        // Prints the escaped string form of the whole details object before the individual fields.
        pw.println(escapeHtml(String.valueOf(details)));
        pw.println("TYPE: "+details.getElementType());
        AlarmCountSummary alarms = details.getAlarmCounts();
        pw.print("ALARMS - DOWN CRITICAL MAJOR MINOR: ");
        pw.print(
                alarms.getDown() +" "+
                        alarms.getCritical() +" "+
                        alarms.getMajor() +" "+
                        alarms.getMinor());
        pw.println();

        // Asset Properties
        PropertyMap propMap = details.getAssetProperties();
        // Each of the three property sections prints a header, then the property count, then one
        // "localizedName, two tabs, localizedValue" line per property. A null map or a null array
        // prints the header only.
        pw.println("ASSET PROPERTIES: ");
        if (propMap != null) {
            Property[] props = propMap.toArray();
            if (props != null) {
                pw.println(props.length);
                for (int i=0; i<props.length; i++) {
                    pw.println(props[i].getLocalizedName()+"\t\t"+props[i].getLocalizedValue());
                }
            }
        }
        // Health Properties
        propMap = details.getHealthProperties();
        // The health section uses the same layout as the asset section above.
        pw.println("HEALTH PROPERTIES: ");
        if (propMap != null) {
            Property[] props = propMap.toArray();
            if (props != null) {
                pw.println(props.length);
                for (int i=0; i<props.length; i++) {
                    pw.println(props[i].getLocalizedName()+"\t\t"+props[i].getLocalizedValue());
                }
            }
        }
        // Control Properties
        propMap = details.getControlProperties();
        // The control section uses the same layout; only asset details are shown with control
        // properties, while displayFru has none.
        pw.println("CONTROL PROPERTIES: ");
        if (propMap != null) {
            Property[] props = propMap.toArray();
            if (props != null) {
                pw.println(props.length);
                for (int i=0; i<props.length; i++) {
                    pw.println(props[i].getLocalizedName()+"\t\t"+props[i].getLocalizedValue());
                }
            }
        }

        // Get a list of all the logicalComponents.
        pw.println("LOGICAL COMPONENTS: ");
        // The logical and then physical components are passed to displayElementSummary, which
        // recurses into each component through displayFru.
        ElementSummary[] summarys = details.getLogicalComponents();
        displayElementSummary(pw, service, summarys);

        // Get a list of all the physicalComponents.
        pw.println("PHYSICAL COMPONENTS: ");
        // The physical components receive the same treatment as the logical ones, printed after
        // them.
        ElementSummary[] frus = details.getPhysicalComponents();
        displayElementSummary(pw, service, frus);
    }

    /**
     * Display the ElementSummary information.
     *
     * @param pw The PrintWriter used for printing.
     * @param service The AssetService.
     * @throws Exception
     */
    public static void displayElementSummary(
            PrintWriter pw,
            AssetService service,
            ElementSummary[] summarys) throws Exception {
        // A null array prints nothing, which is one of the two points where the FRU recursion
        // ends.
        if (summarys == null) {
            return;
        }

        // Give a count of the components.
        pw.println("NBR FRUS: "+summarys.length);

        // Make a map that counts the different types of components.
        HashMap compHash = new HashMap();
        // Counts the components by the canonical name of their principal property and keeps the
        // localized name of the last one seen. Three summaries whose principal property is named
        // "disk" give one line "disk, tab, localized name, tab, 3". The "NBR FRUS" total uses the
        // array length, so null entries are counted there but skipped here.
        for (int i=0; i<summarys.length; i++) {
            ElementSummary s = summarys[i];
            if (s == null) {
                continue;
            }
            Property prop = s.getPrincipalProperty();
            String name = prop.getCanonicalName();
            ComponentData data = (ComponentData)compHash.get(name);
            if (data == null) {
                compHash.put(name, new ComponentData(1,
                        prop.getLocalizedName()));
            } else {
                compHash.put(name, new ComponentData(data.nbr+1,
                        prop.getLocalizedName()));
            }
        }
        // Print the count of the different types of components.
        Iterator iter = compHash.keySet().iterator();
        // HashMap iteration order is unspecified, so the per-type lines may appear in any order
        // from one run to the next.
        while (iter.hasNext()) {
            String component = (String)iter.next();
            ComponentData data = (ComponentData)compHash.get(component);
            pw.println(component+"\t"+data.name+"\t"+data.nbr);
        }
        pw.println();

        // Print the properties of the components.
        for (int i=0; i<summarys.length; i++) {
            // Second pass: for each non-null component, prints its alarm counts followed by a tab.
            // Its first property line then continues on that same output line.
            ElementSummary summary= summarys[i];
            if (summary == null) {
                continue;
            }
            AlarmCountSummary alarms = summary.getAlarmCounts();
            pw.print("ALARMS - DOWN CRITICAL MAJOR MINOR: ");
            pw.print(
                    alarms.getDown() +" "+
                            alarms.getCritical() +" "+
                            alarms.getMajor() +" "+
                            alarms.getMinor());
            pw.print("\t");
            // The element flavor is printed at the start of each property line so that mixed
            // component types can be told apart.
            ElementFlavor flavor = summary.getElementType().getFlavor();
            Property[] props = summary.getProperties().toArray();
            for (int j=0; j<props.length; j++) {
                pw.println(
                        flavor+
                                "\t" + props[j].getCanonicalName()+
                                "\t" + props[j].getLocalizedName()+
                                "\t" + props[j].getLocalizedValue());
            }
        }

        // Output the FRUs.
        for (int i=0; i<summarys.length; i++) {
            // Third pass: recurses into each non-null component's FRU details only after all
            // counts and properties at this level are printed. Output is therefore grouped level
            // by level before going deeper.
            if (summarys[i] == null) {
                continue;
            }
            displayFru(pw, service,
                    summarys[i].getIdentity());
        }
    }

    /**
     * Retrieve the asset annotation information.
     *
     * @param pw The PrintWriter used for printing.
     * @param service The AssetService.
     * @param id The Identity of the annotated asset item.
     */
    public static void displayAssetAnnotation(
            PrintWriter pw,
            AssetService service,
            Identity id) throws Exception {
        pw.println("GET ASSET ANNOTATION");
        // Prints contact, description and location without escaping. The SAP line appears only
        // when an SAP is set.
        AssetAnnotation annotation = service.getAssetAnnotation(id);
        pw.println("\t: CONTACT: "+annotation.getContact());
        pw.println("\t: DESCRIPTION: "+annotation.getDescription());
        pw.println("\t: LOCATION: "+annotation.getLocation());
        SAP sap = annotation.getSAP();
        if (sap != null) {
            pw.println("\t: SAP: "+sap.getAppName()+" "+sap.getAppLocation());
        }
    }

    /**
     * Set a test annotation on the given asset.
     */
    public static void setAssetAnnotation(
            AssetService service,
            Identity id) throws Exception {
        // Builds a fixed test annotation and writes it through the service, replacing what the
        // service held for that identity. The contact embeds the current time in milliseconds, so
        // each call stores a different contact value.
        AssetAnnotation annotation = new AssetAnnotation(id);
        annotation.setContact("contact: "+System.currentTimeMillis());
        annotation.setDescription("111");
        annotation.setLocation("BROOM 7");
        annotation.setSAP(
                new SAP("sapName", "http://sap-host.example",
                DeviceFlavor.SWITCH));
        service.setAssetAnnotation(id, annotation);
    }

    /**
     * Display the ElementDetails information for a given FRU.
     *
     * @param pw The PrintWriter used for printing.
     * @param service The AssetService.
     * @param id The Identity of the FRU object.
     * @throws Exception
     */
    public static void displayFru(
            PrintWriter pw,
            AssetService service,
            Identity id) throws Exception {
        pw.println("FRU DETAILS: "+id);
        // Null details print only the "FRU DETAILS" header and end this branch of the recursion.
        ElementDetails details = service.getComponentDetails(id);
        if (details == null) {
            return;
        }
        AlarmCountSummary alarms = details.getAlarmCounts();
        pw.print("ALARMS - DOWN CRITICAL MAJOR MINOR: ");
        pw.print(
                alarms.getDown() +" "+
                        alarms.getCritical() +" "+
                        alarms.getMajor() +" "+
                        alarms.getMinor());
        pw.println();
        // Unlike displayAsset, each property line here includes the canonical name and uses single
        // tabs between the fields.
        Property[] props = details.getAssetProperties().toArray();
        pw.println("ASSET PROPERTIES: ");
        if (props != null) {
            pw.println(props.length);
            for (int i=0; i<props.length; i++) {
                pw.println(props[i].getCanonicalName()+"\t"+
                        props[i].getLocalizedName()+"\t"+
                        props[i].getLocalizedValue());
            }
        }
        props = details.getHealthProperties().toArray();
        pw.println("HEALTH PROPERTIES: ");
        if (props != null) {
            pw.println(props.length);
            for (int i=0; i<props.length; i++) {
                pw.println(props[i].getCanonicalName()+"\t"+
                        props[i].getLocalizedName()+"\t"+
                        props[i].getLocalizedValue());
            }
        }
        // Recurses back into displayElementSummary for this FRU's own logical and then physical
        // components. The recursion continues until a level has null components or null details.
        pw.println("FRU LOGICAL COMPONENTS: ");
        ElementSummary[] summarys = details.getLogicalComponents();
        displayElementSummary(pw, service, summarys);
        pw.println("FRU PHYSICAL COMPONENTS: ");
        summarys = details.getPhysicalComponents();
        displayElementSummary(pw, service, summarys);
        pw.println();
    }


    private void display(
            PrintWriter pw,
            AssetService service
    ) throws Exception {
        // Plain-text view: the service's string form, then each asset type, then four separated
        // sections for the HBA, HOST, SWITCH and ARRAY flavors.
        pw.println("ASSET SERVICE: "+service);
        pw.println("ASSET TYPES: ");
        DeviceType[] types = service.getAssetTypes();
        // Prints the array reference (its default toString) before listing the individual
        // elements.
        pw.println(types);
        if (types != null) {
            for (int i=0; i<types.length; i++) {
                pw.println(types[i]);
            }
        }
        pw.println("--------");
        pw.println("HBA: ");
        // Each section runs a separate filtered query through displayAssetSummary, including the
        // full recursive detail for each asset.
        displayAssetSummary(pw, service, DeviceFlavor.HBA);
        pw.println("--------");
        pw.println("HOST: ");
        displayAssetSummary(pw, service, DeviceFlavor.HOST);
        pw.println("--------");
        pw.println("SWITCHES: ");
        displayAssetSummary(pw, service, DeviceFlavor.SWITCH);
        pw.println("--------");
        pw.println("ARRAYS: ");
        displayAssetSummary(pw, service, DeviceFlavor.ARRAY);
        pw.println("--------");
    }

    /**
     * Delete all information in asset.
     *
     * @param pw
     * @param service
     * @throws Exception
     */
    private void delete(
            PrintWriter pw,
            AssetService service
    ) throws Exception {
        // Fetches every asset in the SAN scope and deletes them one at a time by identity. An
        // exception from deleteAsset stops the remaining deletions and reaches execute, which
        // prints the stack trace and returns 1.
        Identity scopeID = new Identity("", IdentityType.SAN);
        // The reported time covers both the fetch and all of the deletions.
        long start = System.currentTimeMillis();
        ElementSummary[] assets = service.getAssets(scopeID);
        if (assets != null) {
            for (int i=0; i<assets.length; i++) {
                service.deleteAsset(assets[i].getIdentity());
            }
        }
        pw.println("<br><br><br>");
        pw.println("Delete Time: "+(System.currentTimeMillis() - start)+
                " millisec.");
    }

    /**
     * Display port connectivity, that is, which host or switch port
     * is connected to which switch or array port.
     *
     * @param pw
     * @param service
     * @throws Exception
     */
    private void displayPorts(
            PrintWriter pw,
            AssetService service
    ) throws Exception {
        // Writes one table row per port. The device-level columns (name, domain ID, type, model)
        // repeat on every row for the same device.
        Identity scopeID = new Identity("", IdentityType.SAN);
        long start = System.currentTimeMillis();
        pw.print("<table>");
        pw.println("<tr>");
        pw.println("<td>Device</td> <td>Domain ID</td> <td>Type</td> " +
                "<td>Model</td> <td>Port WWN</td> <td>Port No</td> " +
                "<td> Attached Port WWN </td> " +
                "<td> Attached Port Vendor </td>");
        pw.println("</tr>");
        // A null list writes an empty table that has only its header row. Devices whose port list
        // is null add no rows.
        ElementConnectivity[] conList = service.getPorts(scopeID);
        if (conList != null) {
            for (int i=0; i<conList.length; i++) {
                ElementConnectivity  con = conList[i];
                PortSummary[] portSumList = con.getPortSummary();
                if (portSumList == null) {
                    continue;
                }
                for (int j=0; j<portSumList.length; j++) {
                    pw.println("<tr>");
                    // Every cell value passes through String.valueOf and escapeHtml, so a null
                    // from the service shows as the text "null" instead of failing.
                    pw.println("<td>"+escapeHtml(String.valueOf(
                            con.getName()))+"</td>");
                    pw.println("<td>"+escapeHtml(String.valueOf(
                            con.getDomainID()))+"</td>");
                    pw.println("<td>"+escapeHtml(String.valueOf(
                            con.getElementType()))+"</td>");
                    pw.println("<td>"+escapeHtml(String.valueOf(
                            con.getModel()))+"</td>");
                    pw.println("<td>"+escapeHtml(String.valueOf(
                            portSumList[j].getNodeWWN()))+"</td>");
                    pw.println("<td>"+escapeHtml(String.valueOf(
                            portSumList[j].getPortNumber()))+"</td>");
                    pw.println("<td>"+escapeHtml(String.valueOf(
                            portSumList[j].getAttachedPortWWN()))+"</td>");
                    pw.println("<td>"+escapeHtml(String.valueOf(
                            portSumList[j].getAttachedPortVendor()))+"</td>");
                    pw.println("</tr>");
                }
            }
        }
        pw.print("</table>");
        pw.println("<br><br><br>");
        // The time covers the port query and the writing of all rows.
        pw.println("Ports Info Retrieve Time: "+
                (System.currentTimeMillis() - start)+" millisec.");
    }

    /**
     * Encode text for inclusion in HTML output.
     */
    private static String escapeHtml(String text) {
        // Returns the text "null" for null input, which matches what String.valueOf gives for a
        // null reference.
        if (text == null) {
            return "null";
        }
        // The initial capacity is the input length; the buffer grows when a character expands into
        // an entity.
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Replaces the five HTML-special characters, covering both quote kinds, so the result
            // can go into element text or a quoted attribute. For example, "a<b&'c'" becomes
            // "a&lt;b&amp;&#39;c&#39;".
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
