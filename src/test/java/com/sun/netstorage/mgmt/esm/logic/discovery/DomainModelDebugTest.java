/*
 * Boots a whole container on a private PostgreSQL database, runs discovery against a switch agent,
 * and reads the debug web pages over HTTP. Before the container starts, its copied settings are
 * edited to turn the debug pages on and to send SNMP to a free port. The order matters: the
 * container is built and the device service bound before the agent starts and the IP search runs.
 * The search has to end before any page is fetched, because the pages show only what discovery has
 * stored. The finally block stops every process that was started, newest first.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;

import fcswitch.SwitchAgent;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import junit.framework.TestCase;

/**
 * The domain model debug page of the command service that bin/container's installer starts
 * (esm/InstallerService.properties, on a free port in tests), its pages enabled in
 * esm/Debug.properties: after an IP search has installed the
 * switch stand-in, the page lists it, its details page shows it, and an unknown id fails; the
 * device page's updatexml reads a file named plainly from the switch's own report folder.
 */
public class DomainModelDebugTest extends TestCase {

    public void testTheDomainModelPageListsAndDetailsTheDiscoveredSwitch() throws Exception {
        // The four scripts create the schemas that the container's services use, and db.dir is
        // handed to the container.
        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql", "cimbean.sql"});
        // One port number goes both into SNMP.properties and to the switch agent, so the
        // container's SNMP queries reach the agent.
        final int snmpPort = RunningContainer.freePort();
        // The callback edits files under the container's root. replace swaps literal text only, so
        // if a shipped file does not hold exactly "enable=false" or "snmp.port=1161" it is left
        // unchanged and a later assertion fails.
        RunningContainer container = new RunningContainer(db.dir, new RunningContainer.SetUp() {
            public void run(File root) throws Exception {
                replace(new File(root, "esm/Debug.properties"), "enable=false", "enable=true");
                replace(new File(root, "esm/SNMP.properties"),
                    "snmp.port=1161", "snmp.port=" + snmpPort);
            }
        });
        SwitchAgent fabricSwitch = SwitchAgent.example();
        try {
            container.waitUntilBuilt();
            DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device");
            fabricSwitch.start("127.0.0.2", snmpPort);
            DiscoveryService discovery =
                (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
            IPSearchConfig config = new IPSearchConfig();
            config.setIpStart("127.0.0.2");
            config.setIpEnd("127.0.0.2");
            config.setTimeout(2);
            SearchResult search = discovery.runSearch(config);
            // The container's output is the assertion message, so a search that never ends prints
            // the container log.
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery, search.getId()));

            // Every page hangs off /jade/debug/ on the container's command port.
            String base = "http://127.0.0.1:" + container.commandPort + "/jade/debug/";
            String page = get(base + "domainmodel");
            // The switch is listed under its id 1000006069510e8b, linked to its details command.
            // No host was discovered, so the hosts list holds only the "No Hosts" item.
            assertTrue(page, page.contains(
                "<a href=\"domainmodel?cmd=switch_details&id=1000006069510e8b\">1000006069510e8b</a>"));
            assertTrue(page, page.contains("<li><i>No Hosts</i>"));
            page = get(base + "domainmodel?cmd=switch_details&id=1000006069510e8b");
            assertTrue(page, page.contains("Switch Details: 1000006069510e8b"));
            assertTrue(page, page.contains("IP Address: 127.0.0.2"));
            assertTrue(page, page.contains("snmp.sysName=Switch1"));
            // This id names no switch. The page then holds no details section, and the exception
            // text shows up only in the container's output.
            page = get(base + "domainmodel?cmd=switch_details&id=10.9.9.9");
            assertFalse(page, page.contains("Switch Details"));
            assertTrue(container.output(), container.output().contains(
                "IllegalArgumentException: No switch 10.9.9.9"));
            // The report file is written into device/switch under the container's root. updatexml
            // then names it by plain file name, with the switch's IP address as name.
            Files.write(new File(container.root, "device/switch/port3.xml").toPath(), ("<FibrePort DeviceID='3'"
                + " SystemCreationClassName='CIM_ComputerSystem' SystemName='127.0.0.2'"
                + " CreationClassName='CIM_FibrePort' Caption='Port 3' Status='OK'/>").getBytes("UTF-8"));
            page = get(base + "device?cmd=updatexml&name=127.0.0.2&file=port3.xml");
            assertTrue(page, page.contains("Update File:") && page.contains("Combined Report:"));
            // The bare base URL returns the debug index. Checking for the closing tags shows that
            // the whole page arrived.
            page = get(base);
            assertTrue(page, page.contains("Debug Commands:") && page.contains("</BODY></HTML>"));
        } finally {
            fabricSwitch.stop();
            container.stop();
            db.stop();
        }
    }

    /**
     * ISO-8859-1 maps each byte to one char and back unchanged, so any non-ASCII bytes in the
     * properties file survive the round trip. Every occurrence of from is replaced.
     */
    private static void replace(File file, String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        Files.write(file.toPath(), text.replace(from, to).getBytes("ISO-8859-1"));
    }

    /**
     * The delimiter \A matches only at the start of input, so next() returns the whole body as one
     * token. An empty body makes next() throw NoSuchElementException.
     */
    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
