package com.sun.netstorage.mgmt.services.topology;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.nsmui.cli.NSMUtility;

import fcswitch.SwitchAgent;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The topology that bin/container's topology service holds after discovery, as the topology
 * service of 120 pulls it over RMI where the installation's settings name the services' registry
 * (TR_REGISTRY_HOST, as bin/web's do): the switch stand-in that an IP search installed stands in
 * the default fabric, its facade coming with the graph.
 */
public class DiscoveredTopologyTest extends TestCase {

    private final StringWriter out = new StringWriter();
    private final StringWriter err = new StringWriter();

    private int nsmutil(String[] args) {
        return new NSMUtility().execute(args, new PrintWriter(out), new PrintWriter(err));
    }

    public void testADiscoveredSwitchInTheTopologyService() throws Exception {
        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql", "cimbean.sql"});
        RunningContainer container = new RunningContainer(db.dir);
        SwitchAgent fabricSwitch = SwitchAgent.example();
        try {
            container.waitUntilBuilt();
            DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device");
            int snmpPort = RunningContainer.freePort();
            File snmp = new File(container.root, "esm/SNMP.properties");
            Files.write(snmp.toPath(), new String(Files.readAllBytes(snmp.toPath()), "ISO-8859-1")
                .replace("snmp.port=1161", "snmp.port=" + snmpPort).getBytes("ISO-8859-1"));
            fabricSwitch.start("127.0.0.2", snmpPort);
            DiscoveryService discovery = (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
            IPSearchConfig search = new IPSearchConfig();
            search.setIpStart("127.0.0.2");
            search.setIpEnd("127.0.0.2");
            search.setTimeout(2);
            assertTrue(container.output(),
                DiscoveryServiceTest.waitForEnd(discovery, discovery.runSearch(search).getId()));

            System.setProperty("TR_REGISTRY_HOST", "127.0.0.1");
            System.setProperty("TR_RMI_REGISTRY_PORT", String.valueOf(container.registryPort));
            assertEquals(err.toString(), 0, nsmutil(new String[] {"fabrics"}));
            assertTrue(out.toString(), out.toString().indexOf("DEFAULT_FABRIC |") >= 0);
            // no device's report names a connection: nothing is attached directly
            assertEquals(err.toString(), 0, nsmutil(new String[] {"das"}));
            assertTrue(out.toString(), out.toString().indexOf("No direct attached storage was found.") >= 0);
        } finally {
            fabricSwitch.stop();
            container.stop();
            db.stop();
        }
    }
}
