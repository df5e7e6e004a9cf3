package com.sun.netstorage.mgmt.esm.logic.zoning.impl;

import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneSummary;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningService;

import fcswitch.SwitchAgent;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The zoning service of the container that bin/container starts, as its callers reach it
 * (ServiceLocator): the zones of the fabric of a switch that an IP search found are the switch's
 * (the stand-in's, over SNMP); a zone created is kept by the switch, one of that name again is
 * refused, and a zone set of it is activated; with its switch down, another switch of the fabric
 * answers.
 */
public class ZoningServiceImplTest extends TestCase {

    public void testTheZonesOfAFabricAreItsSwitchsAndANewZoneIsKept() throws Exception {
        RunningContainer container = new RunningContainer(null);
        SwitchAgent fabricSwitch = SwitchAgent.example();
        SwitchAgent second = SwitchAgent.example();
        try {
            container.waitUntilBuilt();
            int snmpPort = RunningContainer.freePort();
            // SNMP.properties is edited after the container is built, but before any search is
            // run.
            File snmp = new File(container.root, "esm/SNMP.properties");
            String settings = new String(Files.readAllBytes(snmp.toPath()), "ISO-8859-1");
            Files.write(snmp.toPath(), settings.replace("snmp.port=1161", "snmp.port=" + snmpPort)
                .getBytes("ISO-8859-1"));
            fabricSwitch.start("127.0.0.2", snmpPort);
            DiscoveryService discovery =
                (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
            IPSearchConfig range = new IPSearchConfig();
            range.setIpStart("127.0.0.2");
            range.setIpEnd("127.0.0.2");
            range.setTimeout(2);
            discovery.runSearch(range);
            // Polls up to 120 times at 500 ms, about 60 seconds, until no search is running. The
            // loop does not report a timeout, so a search that never ends shows up as a failure in
            // the checks below.
            for (int i = 0; i < 120 && discovery.getRunningSearches().length > 0; i++) {
                Thread.sleep(500);
            }

            ZoningService zoning = (ZoningService) ServiceLocator.getService(ZoningService.class);
            Identity fabric = new Identity("1~FABRIC~WWN~10:00:00:60:69:51:0E:8B", IdentityType.GUID);
            // The example switch starts with a single zone, Zone1_2.
            assertEquals("Zone1_2", names(zoning.getZones(fabric)));
            zoning.createZone(fabric, "Zone3", new String[] {"20:00:00:e0:8b:01:02:03"});
            assertEquals("Zone1_2 Zone3", names(zoning.getZones(fabric)));
            assertEquals("20:00:00:e0:8b:01:02:03",
                zoning.getZoneDetails(fabric, "Zone3").getMemberDetails()[0].getPortIdentifier());
            try {
                // Reusing an existing zone name is refused with ZoningException, even with
                // different members.
                zoning.createZone(fabric, "Zone3", new String[] {"50:02:0f:20:00:00:41:a1"});
                fail("a second zone Zone3");
            } catch (ZoningException expected) {
            }
            zoning.createZoneSet(fabric, "Set1", new String[] {"Zone3"});
            zoning.activateZoneSet(fabric, "Set1");
            // isActive(null) returns the text "Active" once the set holding Zone3 has been
            // activated.
            assertEquals("Active", zoning.getZoneDetails(fabric, "Zone3").isActive(null));
            zoning.deleteZone(fabric, "Zone1_2");
            assertEquals("Zone3", names(zoning.getZones(fabric)));
            // a second switch of the fabric answers while the first is down
            second.start("127.0.0.3", snmpPort);
            range.setIpStart("127.0.0.3");
            range.setIpEnd("127.0.0.3");
            discovery.runSearch(range);
            for (int i = 0; i < 120 && discovery.getRunningSearches().length > 0; i++) {
                Thread.sleep(500);
            }
            fabricSwitch.stop();
            // The second agent was built fresh from the example and never changed, so with the
            // first switch stopped the fabric shows only Zone1_2 again.
            assertEquals("Zone1_2", names(zoning.getZones(fabric)));
        } finally {
            second.stop();
            fabricSwitch.stop();
            container.stop();
        }
    }

    /**
     * Joins the zone names with single spaces and no leading space. An empty array gives "".
     */
    private static String names(ZoneSummary[] zones) {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < zones.length; i++) {
            names.append(i == 0 ? "" : " ").append(zones[i].getName());
        }
        return names.toString();
    }
}
