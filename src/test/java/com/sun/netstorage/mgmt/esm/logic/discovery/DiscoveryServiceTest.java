package com.sun.netstorage.mgmt.esm.logic.discovery;

import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.services.device.DeviceManagementService;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DeviceDetail;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.FabricSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.DeviceDetailImpl;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;

import fcswitch.SwitchAgent;
import hostagent.HostAgent;
import t4array.ArrayServer;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * Discovery in the container as bin/container starts it (RunningContainer), on a database of its
 * own with the shipped schemas: the installer of transient.xml starts the device services of
 * esm/InstallerService.properties and sets the system's device configuration; an IP-range search
 * then runs as a job of the discovery service that callers find with ServiceLocator, and installs
 * the devices it finds: the switch stand-in as a switch, the 6120 stand-in of bin/t4array (its
 * sysDescr) as a 6120 by its WWN, which a later agent search then finds installed, any other live
 * address as a generic device, named by its system's path (GUID).
 */
public class DiscoveryServiceTest extends TestCase {

    public void testTheInstallerStartsTheServicesAndAnIpRangeSearchRunsAsAJob() throws Exception {
        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql", "cimbean.sql"});
        RunningContainer container = new RunningContainer(db.dir);
        SwitchAgent fabricSwitch = SwitchAgent.example();
        Process array = null;
        try {
            String output = container.waitUntilBuilt();
            List bound = waitForBinding(container, "com.sun.jade.services.device");
            assertTrue(output, bound.containsAll(Arrays.asList(new String[] {
                "com.sun.netstorage.mgmt.esm.logic.discovery.api",
                "com.sun.netstorage.mgmt.esm.logic.asset.api", "com.sun.jade.apps.topology",
                "com.sun.jade.services.device", "com.sun.jade.apps.diags.exec"})));
            DiscoveryService discovery =
                (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);

            // the switch stand-in answers SNMP at 127.0.0.2, on the port of esm/SNMP.properties
            int snmpPort = RunningContainer.freePort();
            File snmp = new File(container.root, "esm/SNMP.properties");
            String settings = new String(Files.readAllBytes(snmp.toPath()), "ISO-8859-1");
            Files.write(snmp.toPath(), settings.replace("snmp.port=1161", "snmp.port=" + snmpPort)
                .getBytes("ISO-8859-1"));
            fabricSwitch.start("127.0.0.2", snmpPort);
            ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret").redirectErrorStream(true);
            pb.environment().put("T4ARRAY_JAVA_OPTS", "-Dse6120.address=127.0.0.3 -Dse6120.snmp.port=" + snmpPort);
            array = pb.start();
            new java.io.BufferedReader(new java.io.InputStreamReader(array.getInputStream())).readLine();

            SearchResult range = discovery.runSearch(config("127.0.0.1", "127.0.0.3"));
            assertEquals(SearchResult.STATUS_RUNNING, range.getStatus());
            assertTrue(container.output(), waitForEnd(discovery, range.getId()));
            // each live address is a device of the search, the switch by its SNMP answer
            Map found = devices(discovery);
            assertEquals(found.toString(), String.valueOf(DeviceFlavor.SWITCH), found.get("127.0.0.2"));
            assertTrue(found.toString(), found.containsKey("127.0.0.1") || found.containsKey("localhost"));
            assertEquals(found.toString(), String.valueOf(DeviceFlavor.ARRAY), found.get("127.0.0.3"));
            // each found device is installed (its system stored through the CIM bean
            // persistence): the device service holds it, the asset service lists it and the
            // topology service has it in its SAN
            DeviceManagementService devices =
                (DeviceManagementService) ServiceLocator.getService(DeviceManagementService.class);
            String[] keys = devices.getDeviceList();
            List installed = new ArrayList();
            for (int i = 0; i < keys.length; i++) {
                installed.add(devices.getProperties(keys[i]).getProperty("ipno"));
            }
            assertTrue(installed.toString(), installed.containsAll(
                Arrays.asList(new String[] {"127.0.0.1", "127.0.0.2", "127.0.0.3"})));
            String wwn = ArrayServer.portWwn(ArrayServer.serial(InetAddress.getByName("127.0.0.3")), 1);
            for (int i = 0; i < keys.length; i++) {
                java.util.Properties device = devices.getProperties(keys[i]);
                assertTrue(device.toString(), !"127.0.0.3".equals(device.getProperty("ipno"))
                    || "t4".equals(device.getProperty("type")) && wwn.equals(device.getProperty("wwn")));
                assertTrue(device.toString(), !"generic".equals(device.getProperty("type"))
                    || device.getProperty("GUID").equals("CIM_UnitaryComputerSystem.CreationClassName=\"CIM_UnitaryComputerSystem\",Name=\""
                        + device.getProperty("name") + "\""));
            }
            // the agent search of a host that sees the array (and the switch) finds both installed
            HostAgent agent = HostAgent.example(new String[] {"127.0.0.3"});
            try {
                AgentSearchConfig search = new AgentSearchConfig();
                search.setHost("127.0.0.1:" + agent.start(0));
                assertTrue(container.output(), waitForEnd(discovery, discovery.runSearch(search).getId()));
            } finally {
                agent.stop();
            }
            assertEquals(Arrays.asList(keys).toString(), keys.length, devices.getDeviceList().length);
            AssetService assets = (AssetService) ServiceLocator.getService(AssetService.class);
            ElementSummary[] listed = assets.getAssets(new AssetQuery(null, null));
            List ids = new ArrayList();
            for (int i = 0; i < listed.length; i++) {
                ids.add(listed[i].getIdentity().getValue());
            }
            assertTrue(ids.toString(), ids.contains("1000006069510e8b"));
            TopologyService topology = (TopologyService) ServiceLocator.getService(TopologyService.class);
            Identity[] san = topology.getDevicesInSAN();
            ids.clear();
            for (int i = 0; i < san.length; i++) {
                ids.add(san[i].getValue());
            }
            assertTrue(ids.toString(), ids.contains("CIM_ComputerSystem.CreationClassName=\"CIM_ComputerSystem\",Name=\"127.0.0.2\""));

            // the fabric search runs over the topology service's fabrics
            SearchResult fabrics = discovery.runSearch(new FabricSearchConfig());
            assertTrue(container.output(), waitForEnd(discovery, fabrics.getId()));

            // the services that the installer started answer their callers
            assertNotNull(topology.getFabrics());
            assertNotNull(assets.getAssetTypes());
            DiagnosticTestService diagnostics =
                (DiagnosticTestService) ServiceLocator.getService(DiagnosticTestService.class);
            assertNotNull(diagnostics.getServiceName());

            // an empty range is the local host's address alone
            SearchResult empty = discovery.runSearch(config("", ""));
            // one address may be searched before the result leaves the service
            assertTrue(String.valueOf(empty.getStatus()), empty.getStatus() == SearchResult.STATUS_RUNNING
                       || empty.getStatus() == SearchResult.STATUS_COMPLETE);
            assertTrue(container.output(), waitForEnd(discovery, empty.getId()));
        } finally {
            fabricSwitch.stop();
            if (array != null) {
                array.destroy();
            }
            container.stop();
            db.stop();
        }
    }

    /**
     * A device type's properties file beside its XML (076 DeviceConfig) overrides the XML's
     * values: a discovered switch filed as storage by its type's switch.properties.
     */
    public void testADeviceTypesPropertiesFileOverridesItsXml() throws Exception {
        File device = new File(Files.createTempDirectory("devicetypes").toFile(), "device");
        device.mkdirs();
        Files.copy(new File("container/esm/device/switch.xml").toPath(),
            new File(device, "switch.xml").toPath());
        Files.write(new File(device, "switch.properties").toPath(), "CATEGORY=storage\n".getBytes());
        String saved = System.getProperty("storade.propsSaveDir");
        System.setProperty("storade.propsSaveDir", device.getParent());
        try {
            Properties found = new Properties();
            found.setProperty("type", "switch");
            assertEquals(DeviceFlavor.ARRAY,
                new DeviceDetailImpl(found).getDeviceType().getDeviceFlavor());
        } finally {
            if (saved == null) {
                System.clearProperty("storade.propsSaveDir");
            } else {
                System.setProperty("storade.propsSaveDir", saved);
            }
        }
    }

    /** The discovered devices' names with the flavor of their type. */
    private static Map devices(DiscoveryService discovery) throws Exception {
        DeviceDetail[] all = discovery.getDiscoveredDevices(DiscoveryService.DEVICE_FILTER_ALL);
        Map found = new HashMap();
        for (int i = 0; i < all.length; i++) {
            found.put(all[i].getDisplayName(), String.valueOf(all[i].getDeviceType().getDeviceFlavor()));
        }
        return found;
    }

    private static IPSearchConfig config(String start, String end) {
        IPSearchConfig config = new IPSearchConfig();
        config.setIpStart(start);
        config.setIpEnd(end);
        config.setTimeout(2);
        return config;
    }

    /** Whether the search leaves the running list (it is done) within a minute. */
    public static boolean waitForEnd(DiscoveryService discovery, String id) throws Exception {
        for (int i = 0; i < 120; i++) {
            SearchResult[] running = discovery.getRunningSearches();
            boolean found = false;
            for (int j = 0; j < running.length; j++) {
                found |= id.equals(running[j].getId());
            }
            if (!found) {
                return true;
            }
            Thread.sleep(500);
        }
        return false;
    }

    public static List waitForBinding(RunningContainer container, String name) throws Exception {
        List bound = null;
        for (int i = 0; i < 120; i++) {
            bound = Arrays.asList(
                LocateRegistry.getRegistry("127.0.0.1", container.registryPort).list());
            if (bound.contains(name)) {
                break;
            }
            Thread.sleep(500);
        }
        return bound;
    }
}
