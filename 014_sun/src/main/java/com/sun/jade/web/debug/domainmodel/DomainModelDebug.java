/*
 * Serves a debug page that renders the domain model's hosts, switches, storage subsystems and
 * fabrics as nested HTML lists. execute reads the cmd property and hands off to one detail
 * renderer, or, for any other or absent cmd, to the four list renderers in turn. Each renderer
 * fetches fresh data from the DomainModelFacility singleton, turning the request id into a GUID
 * Identity, and writes straight to the caller's PrintWriter. Links in the lists carry cmd and id
 * parameters back to this page, so following one re-enters execute with the matching detail
 * command. Shared helpers print the common asset lines and FRU lists and escape request values
 * echoed into headings.
 */
package com.sun.jade.web.debug.domainmodel;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Asset;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.DomainModelFacility;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.FRU;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Fabric;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.HBA;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Host;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Port;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.StorageSubSystem;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.StorageVolume;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Switch;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.Zone;
import com.sun.netstorage.mgmt.esm.logic.domainmodel.api.ZoneSet;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

/**
 * Keeps no fields, so every call to execute rebuilds its whole output from the facility and calls
 * do not affect one another.
 */
public final class DomainModelDebug implements DebugCommand {

    public String getHelp() {
        return "Access information provided by the Domain Model";
    }

    /**
     * Returns 0 when the chosen rendering finishes and 1 when any exception escapes it; on failure
     * whatever HTML was already printed stays in out, and the stack trace goes to standard error
     * rather than into the page.
     */
    public int execute(Properties params, PrintWriter out) throws IOException {
        
        try {
            // Each branch compares a literal against cmd, so a null or unknown cmd falls through
            // every test to the default listing. Parameter names differ per command:
            // zoneset_details needs fabricid and zonesetname, the two port views need the owner id
            // plus portid, and the rest take id.
            if ("zoneset_details".equals(params.getProperty("cmd"))) {
                displayZoneSetDetails(params.getProperty("fabricid"), params.getProperty("zonesetname"), out);
            } else if ("host_details".equals(params.getProperty("cmd"))) {
                displayHostDetails(params.getProperty("id"), out);
            } else if ("switch_details".equals(params.getProperty("cmd"))) {
                displaySwitchDetails(params.getProperty("id"), out);
            } else if ("storage_details".equals(params.getProperty("cmd"))) {
                displayStorageDetails(params.getProperty("id"), out);
            } else if ("fabric_details".equals(params.getProperty("cmd"))) {
                displayFabricDetails(params.getProperty("id"), out);
            } else if ("switchport_details".equals(params.getProperty("cmd"))) {
                displaySwitchPortDetails(
                    params.getProperty("switchid"), params.getProperty("portid"), out                   
                );                  
            } else if ("storageport_details".equals(params.getProperty("cmd"))) {
                displayStoragePortDetails(
                    params.getProperty("storageid"), params.getProperty("portid"), out
                );                  
            }
            else {
                // Default view prints four headed lists in a fixed order; an exception in an
                // earlier list stops the later ones, and execute returns 1.
                out.println("<b><i>HOSTS:</i></b>");
                displayHosts(out);
                out.println("<b><i>SWITCHES:</i></b>");
                displaySwitches(out);
                out.println("<b><i>STORAGE:</i></b>");
                displayStorage(out);
                out.println("<b><i>FABRICS:</i></b>");
                displayFabrics(out);
            }
            
            return 0;
            
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }
    
    private void displayHosts(PrintWriter out) throws Exception {
        
        // The whole host array comes from one call. Each entry becomes a link whose id is the
        // string form of the host identity, which displayHostDetails later wraps back into a GUID
        // Identity.
        Host[] hosts = DomainModelFacility.Singleton.get().getAllHosts();
        out.println("<ul>");
        
        // An empty array still produces one placeholder item, so the list is never empty.
        if (hosts.length > 0) {
            for (int x = 0; x < hosts.length; x++) {
                    out.println(
                        "<li><a href=\"domainmodel?cmd=host_details&id=" + 
                        hosts[x].getIdentity() + "\">" + hosts[x].getIdentity() + "</a>"
                    );
            }
        } else {
            out.println("<li><i>No Hosts</i>");
        }
        
        out.println("</ul>");
    }
    
    private void displaySwitches(PrintWriter out) throws Exception {
        
        // Same pattern as the host list, with each link pointing at switch_details.
        Switch[] switches = DomainModelFacility.Singleton.get().getAllSwitches();
        out.println("<ul>");
        
        if (switches.length > 0) {
            for (int x = 0; x < switches.length; x++) {
                    out.println(
                        "<li><a href=\"domainmodel?cmd=switch_details&id=" + 
                        switches[x].getIdentity() + "\">" + switches[x].getIdentity() + "</a>"
                    );
            }
        } else {
            out.println("<li><i>No Switches</i>");
        }
        
        out.println("</ul>");
    }
    
    private void displayStorage(PrintWriter out) throws Exception {
        
        // Same pattern again for storage subsystems, linking to storage_details.
        StorageSubSystem[] subSystems = DomainModelFacility.Singleton.get().getAllSubsystems();
        out.println("<ul>");
        
        if (subSystems.length > 0) {
            for (int x = 0; x < subSystems.length; x++) {
                    out.println(
                        "<li><a href=\"domainmodel?cmd=storage_details&id=" + 
                        subSystems[x].getIdentity() + "\">" + subSystems[x].getIdentity() + "</a>"
                    );
            }
        } else {
            out.println("<li><i>No Storage</i>");
        }
        
        out.println("</ul>");        
    }
    
    private void displayFabrics(PrintWriter out) throws Exception {
        
        // Same pattern for fabrics, linking to fabric_details.
        Fabric[] fabrics = DomainModelFacility.Singleton.get().getAllFabrics();
        out.println("<ul>");
        
        if (fabrics.length > 0) {
            for (int x = 0; x < fabrics.length; x++) {
                    out.println(
                        "<li><a href=\"domainmodel?cmd=fabric_details&id=" + 
                        fabrics[x].getIdentity() + "\">" + fabrics[x].getIdentity() + "</a>"
                    );
            }
        } else {
            out.println("<li><i>No Fabrics</i>");
        }
        
        out.println("</ul>");
    }

    /**
     * Prints only list items, so the caller must already have opened a ul; host, switch and
     * storage views all call it right after opening theirs.
     */
    private void displayAssetDetails(Asset asset, PrintWriter out) {

        out.println("<li>Name: " + asset.getName());
        out.println("<li>Asset Properties: " + asset.getProperties());
    }
    
    /**
     * Looks the host up by treating id as a GUID, and any failure in the lookup or in the getters
     * propagates to execute. Output order is heading, asset lines, host attributes, nested HBA
     * list, nested FRU list, then the close of the outer list.
     */
    private void displayHostDetails(String id, PrintWriter out) throws Exception 
    {
        // get requested host
        Host host = DomainModelFacility.Singleton.get().getHost(
            new Identity(id, IdentityType.GUID)
        );

        // display host details
        out.println("<b><i>Host Details: " + escapeHtml(id) + "</i></b>");
        out.println("<ul>");
        displayAssetDetails(host, out);
        out.println("<li>HostName: " + host.getHostname());
        out.println("<li>IP Address: " + host.getIPAddr());
        out.println("<li>OS: " + host.getOS());
        out.println("<li>Platform: " + host.getPlatform());
        
        // get HBAs attached to host
        out.println("<li>HBAs: ");
        // Each HBA is printed on one item as name : vendor : model : version.
        HBA[] hbas = host.getHBAs();        
        // display HBAs
        out.println("<ul>");
        if (hbas.length > 0) {
            for (int x=0; x<hbas.length; x++) {
                out.println("<li>" + 
                            hbas[x].getName() + " : " +
                            hbas[x].getVendor() + " : " +
                            hbas[x].getModel() + " : " +
                            hbas[x].getVersion() 
                            );
            }            
        } else {
            out.println("<li><i>No HBAs</i>");
        }
        out.println("</ul>");
                
        // displays host FRUs
        displayFRUs(host, out);
        
        out.println("</ul>");        
    }
    
    /**
     * Mirrors displayHostDetails: GUID lookup, heading with the escaped id, asset lines, switch
     * attributes, then nested port and FRU lists inside one outer ul.
     */
    private void displaySwitchDetails(String id, PrintWriter out) throws Exception 
    {
        Switch sw = DomainModelFacility.Singleton.get().getSwitch(
            new Identity(id, IdentityType.GUID)
        );
        
        // display switch details
        out.println("<b><i>Switch Details: " + escapeHtml(id) + "</i></b>");
        out.println("<ul>");
        displayAssetDetails(sw, out);
        out.println("<li>Vendor: " + sw.getVendor());
        out.println("<li>Model: " + sw.getModel());
        out.println("<li>IP Address: " + sw.getIPAddr());
        out.println("<li>Is Principal?: " + sw.isPrincipal());
        out.println("<li>Domain ID: " + sw.getDomainId());
        // The fabric is printed through its string form only, not as a link to fabric_details.
        out.println("<li>Fabric: " + sw.getFabric());

        // display switch ports
        out.println("<li>Ports: ");
        Port ports[] = sw.getPorts();
        out.println("<ul>");
        if (ports.length > 0) {
            for (int x = 0; x < ports.length; x++) {
                // The link carries the escaped switch id and the port identity string;
                // displaySwitchPortDetails needs both, because it finds the port by scanning this
                // switch's own port array.
                out.println("<li><a href=\"domainmodel?cmd=switchport_details" +
                                "&switchid=" + escapeHtml(id) + "&portid=" + ports[x].getIdentity() + "\">" +
                                ports[x].getIdentity() + "</a>");
            }
        } else {
            out.println("<li><i>No Ports</i>");
        }
        out.println("</ul>");
        
        // display switch FRUs
        displayFRUs(sw, out);
        
        out.println("</ul>");
    }

    /**
     * Resolves the port by refetching the switch and searching its ports, since the only key
     * available is the identity string that the switch page put into the link.
     */
    private void displaySwitchPortDetails(
        String switchId, String portId, PrintWriter out
    ) throws Exception {
            
        // retrieve port details
        Port[] ports = DomainModelFacility.Singleton.get().getSwitch(
            new Identity(switchId, IdentityType.GUID)
        ).getPorts();

        Port port = null;
        
        // find port based on specified portId
        for (int x=0; x < ports.length; x++) {
            // Compares against the identity's toString so it matches the portid text produced when
            // the link was built by concatenating the identity; the first match wins.
            if (ports[x].getIdentity().toString().equals(portId)) {
                port = ports[x];
                break;
            }
        }
    
        // An unmatched portId prints a plain failure line and returns normally, so execute still
        // returns 0, unlike a failed switch lookup, which throws and yields 1.
        if (port == null) {
            out.println("FAILED TO RETRIEVE PORT DETAILS");
            return;
        }

        // display port details
        out.println("<b><i>Port Details: " + escapeHtml(portId) + "</i></b>");
        out.println("<ul>");
        out.println("<li>WWN: " + port.getWWN());    
        out.println("<li>Node WWN: " + port.getNodeWWN());
        out.println("<li>Type: " + port.getType());
        out.println("<li>Number: " + port.getNumber());
        // Asset properties and health properties are printed through their string forms, one item
        // each.
        out.println("<li>Asset Properties: " + port.getProperties());
        out.println("<li>Health Properties: " + port.getHealthProperties());
    
        // display attached ports
        out.println("<li>Attached Ports: ");
        // Attached ports are listed by identity only, with no links to their own details.
        Port attachedPorts[] = port.getAttachedPorts();

        out.println("<ul>");
        if (attachedPorts.length > 0) {
            for (int x = 0; x < attachedPorts.length; x++) {
                out.println("<li>" + attachedPorts[x].getIdentity());
            }
        } else {
            out.println("<li><i>No Ports</i>");
        }
        out.println("</ul>");

        out.println("</ul>");
    }    
    
    /**
     * GUID lookup of the subsystem, then the shared asset lines, a linked port list, a volume list
     * and the FRU list, all within one outer ul.
     */
    private void displayStorageDetails(String id, PrintWriter out) throws Exception 
    {        
        StorageSubSystem subSystem = DomainModelFacility.Singleton.get().getSubsystem(
            new Identity(id, IdentityType.GUID)
        );

        // display storage details
        out.println("<b><i>Storage Details: " + escapeHtml(id) + "</i></b>");
        out.println("<ul>");
        displayAssetDetails(subSystem, out);
                
        // display storage ports
        out.println("<li>Ports: ");
        Port[] ports = subSystem.getPorts();
        out.println("<ul>");
        if (ports.length > 0) {
            for (int x = 0; x < ports.length; x++) {
                // Each link carries the escaped subsystem id as storageid and the port identity as
                // portid, the pair displayStoragePortDetails uses to locate the port.
                out.println(
                    "<li><a href=\"domainmodel?cmd=storageport_details" +
                    "&storageid=" + escapeHtml(id) + "&portid=" + ports[x].getIdentity() + 
                    "\">" + ports[x].getIdentity() + "</a>"
                );
            }
        } else {
            out.println("<li><i>No Ports</i>");
        }
        out.println("</ul>");
        
        // display storage volumes
        out.println("<li>Volumes: ");
        // Volumes are listed by name only, one item each, with a placeholder when there are none.
        StorageVolume volumes[] = subSystem.getStorageVolumes();
        out.println("<ul>");
        if (volumes.length > 0) {
            for (int x = 0; x < volumes.length; x++) {
                out.println("<li>" + volumes[x].getName());
            }
        } else {
            out.println("<li><i>No Volumes</i>");
        }
        out.println("</ul>");
        
        // display storage FRUs
        displayFRUs(subSystem, out);
        
        out.println("</ul>");
    }
    
    /**
     * Same search as displaySwitchPortDetails but over the subsystem's ports; a failed subsystem
     * lookup throws to execute, while an unmatched port prints the failure line.
     */
    private void displayStoragePortDetails(
        String storageId, String portId, PrintWriter out
    ) throws Exception {
            
        // retrieve ports on StorageSubSystem
        StorageSubSystem subSys = DomainModelFacility.Singleton.get().getSubsystem(
            new Identity(storageId, IdentityType.GUID)
        );
        Port[] ports = subSys.getPorts();

        Port port = null;
        
        // find port based on specified portId
        for (int x = 0; x < ports.length; x++) {
            // Matches on the identity's string form, mirroring how storage page links build
            // portid; the first match wins.
            if (ports[x].getIdentity().toString().equals(portId)) {
                port = ports[x];
                break;
            }
        }
    
        if (port == null) {
            out.println("FAILED TO RETRIEVE PORT DETAILS");
            return;
        }

        // display port details
        out.println("<b><i>Port Details: " + escapeHtml(portId) + "</i></b>");
        out.println("<ul>");
        out.println("<li>WWN: " + port.getWWN());    
        out.println("<li>Node WWN: " + port.getNodeWWN());
        out.println("<li>Type: " + port.getType());
        // The storage port view prints no port number line, unlike the switch port view.
        out.println("<li>Asset Properties: " + port.getProperties());
        out.println("<li>Health Properties: " + port.getHealthProperties());     

        // display attached ports
        out.println("<li>Attached Ports: ");
        Port attachedPorts[] = port.getAttachedPorts();

        out.println("<ul>");
        if (attachedPorts.length > 0) {
            for (int x = 0; x < attachedPorts.length; x++) {
                out.println("<li>" + attachedPorts[x].getIdentity());
            }
        } else {
            out.println("<li><i>No Ports</i>");
        }
        out.println("</ul>");

        out.println("</ul>");
    }    
        
    /**
     * Looks up the fabric by GUID, then prints its switches, zone sets and zones; a failed fabric
     * lookup propagates to execute.
     */
    private void displayFabricDetails(String id, PrintWriter out) throws Exception 
    {
        // get requested fabric details
        Fabric fabric = DomainModelFacility.Singleton.get().getFabric(
            new Identity(id, IdentityType.GUID)
        );

        // display fabric details
        out.println("<b><i>Fabric Details: " + escapeHtml(id) + "</i></b>");

        // display switches
        out.println("<li>Switches: ");
        // The switch list is not guarded, so an exception here aborts the page through execute,
        // while the zone-set and zone sections below each catch their own.
        Switch[] switches = fabric.getSwitches();
            out.println("<ul>");
            if (switches.length > 0) {
                for (int x = 0; x < switches.length; x++) {
                    out.println(
                        "<li><a href=\"domainmodel?cmd=switch_details&id=" +
                        switches[x].getIdentity() + "\">" +
                        switches[x].getIdentity() + "</a>"
                        );
                }
            } else {
                out.println("<li><i>No Switches</i>");
            }
            out.println("</ul>");
    
        // display zone sets
        out.println("<li>Zone Sets: ");
        out.println("<ul>");
        // Catching here keeps a zone-set failure local: an error item replaces the list, the trace
        // goes to standard error, and the zone section still renders.
        try {
            ZoneSet[] zoneSets = fabric.getZoneSets();
            if (zoneSets.length > 0) {
                for (int x = 0; x < zoneSets.length; x++) {
                    // The link passes the fabric identity and the zone set's name, because
                    // displayZoneSetDetails asks the fabric for the set by name; the visible text
                    // is the set's identity.
                    out.println(
                        "<li><a href=\"domainmodel?cmd=zoneset_details" + 
                        "&fabricid=" + fabric.getIdentity() + 
                        "&zonesetname=" + zoneSets[x].getName() + "\">" +
                        zoneSets[x].getIdentity() + "</a>"
                    );
                } 
            } else {
                out.println("<li><i>No Zone Sets</i>");
            }
        } catch(Exception e) {
            out.println("<li><i>Cannot Retrieve Zone Sets</i>");
            e.printStackTrace();
        }
        out.println("</ul>");

        // display zones
        out.println("<li>Zones: ");
        out.println("<ul>");
        // Guarded like the zone sets, so a zone failure prints an error item without losing the
        // sections above it.
        try {
            Zone[] zones = fabric.getZones();
            if (zones.length > 0) {
                for (int x = 0; x < zones.length; x++) {
                    out.println("<li>" + zones[x].getIdentity());
                } 
            } else {
                out.println("<li><i>No Zones</i>");
            }
        } catch(Exception e) {
            out.println("<li><i>Cannot Retrieve Zones</i>");
            e.printStackTrace();
        }
        out.println("</ul>");
    }
    
    /**
     * Two-step lookup: fabric by GUID, then the zone set by name within that fabric; a failure at
     * either step propagates to execute.
     */
    private void displayZoneSetDetails(
        String fabricId, String zoneSetName, PrintWriter out
    ) throws Exception {

        // get requested zone set
        ZoneSet zoneSet = DomainModelFacility.Singleton.get().getFabric(
            new Identity(fabricId, IdentityType.GUID)
        ).getZoneSet(zoneSetName);

        // display zone set details
        out.println("<b><i>Zone Set Details</i></b>");
        out.println("<ul>");
        out.println("<li>Name: " + zoneSet.getName());
        out.println("<li>Fabric: " + escapeHtml(fabricId));        
        out.println("<li>IsActive: " + zoneSet.isActive());
        
        // display zones
        out.println("<li>Zones: ");
        // Zones are listed by identity only; the second closing tag after this list ends the outer
        // details list.
        Zone[] zones = zoneSet.getZones();
                
        out.println("<ul>");
        if (zones.length > 0) {
            for (int x = 0; x < zones.length; x++) {
                out.println(
                    "<li>" + zones[x].getIdentity()
                );
            } 
        } else {
            out.println("<li><i>No Zones</i>");
        }
        out.println("</ul>");
        out.println("</ul>");
    }
    
    /**
     * Escapes the five HTML-special characters so request values can be echoed into the page. For
     * example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null input returns the four-character
     * text "null" rather than null, so callers can concatenate the result directly.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return String.valueOf(s);
        }
        // Capacity starts at the input length; each escaped character adds several more, and the
        // buffer grows as needed.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Each of the five special characters maps to its entity and every other character,
            // non-ASCII included, is copied unchanged; for example it's becomes it&#39;s.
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

    // helper method to display FRUs on various assets 
    private void displayFRUs(Asset asset, PrintWriter out) {
                       
        // display asset FRUs
        out.println("<li>FRUs: ");
        FRU[] frus = asset.getFRUs();        
        // display FRUs
        out.println("<ul>");
        // An asset with no FRUs gets a single placeholder item instead of an empty nested list.
        if (frus.length > 0) {
            for (int x=0; x<frus.length; x++) {
                // One item per FRU, printed as description : vendor : model : version.
                out.println(
                    "<li>" +
                    frus[x].getDescription() + " : " +
                    frus[x].getVendor() + " : " +
                    frus[x].getModel() + " : " +
                    frus[x].getVersion() 
                );
            }            
        } else {
            out.println("<li><i>No FRUs</i>");
        }
        out.println("</ul>");      
    }
}
