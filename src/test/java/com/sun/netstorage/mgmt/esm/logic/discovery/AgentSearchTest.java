package com.sun.netstorage.mgmt.esm.logic.discovery;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.services.device.DeviceManagementService;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetQuery;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient.RAHttpConnection;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DeviceDetail;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.service.api.ElementSummary;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;

import hostagent.HostAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * The agent search as a job of the discovery service in the container that bin/container starts:
 * it asks the host agent stand-in for its host, HBAs and what their ports see, and installs the
 * array target and the switch of the HBA's fabric as devices found in band, named by their WWNs, so
 * the device and asset services list them.
 */
public class AgentSearchTest extends TestCase {

    public void testAnAgentSearchFindsWhatTheHostsHbasSee() throws Exception {
        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql", "cimbean.sql"});
        RunningContainer container = new RunningContainer(db.dir);
        HostAgent agent = HostAgent.example();
        HostAgent arrays = null;
        try {
            int port = agent.start(0);
            String output = container.waitUntilBuilt();
            assertTrue(output, DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device")
                .contains("com.sun.netstorage.mgmt.esm.logic.discovery.api"));
            DiscoveryService discovery =
                (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);

            AgentSearchConfig config = new AgentSearchConfig();
            config.setHost("127.0.0.1:" + port);
            SearchResult search = discovery.runSearch(config);
            assertEquals(SearchResult.STATUS_RUNNING, search.getStatus());
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery, search.getId()));

            DeviceDetail[] found = discovery.getDiscoveredDevices(DiscoveryService.DEVICE_FILTER_IB_ONLY);
            List flavors = new ArrayList();
            for (int i = 0; i < found.length; i++) {
                flavors.add(String.valueOf(found[i].getDeviceType().getDeviceFlavor()));
            }
            Collections.sort(flavors);
            // the target filed as storage (type fctarget), not as a host
            assertEquals(container.output(), Arrays.asList(new String[] {String.valueOf(DeviceFlavor.ARRAY), String.valueOf(DeviceFlavor.SWITCH)}), flavors);
            // the host's data as the agent store keeps it: the target that its HBA port sees, the switch
            String[] stored = new File(container.root, "host").list();
            assertNotNull(container.output(), stored);
            Arrays.sort(stored);
            assertEquals(Arrays.asList(new String[] {"host1-4a3b.1000006069510e8b",
                "host1-4a3b.210000e08b010203.50020f20000041a0"}), Arrays.asList(stored));
            // the target's adapter: the node WWN of the HBA whose port sees it
            String target = new String(java.nio.file.Files.readAllBytes(new File(new File(container.root, "host"), stored[1]).toPath()));
            assertTrue(target, target.contains("adapterWWN=\"200000e08b010203\""));
            // installed: the device service holds the target and the switch, the asset service lists them
            DeviceManagementService devices =
                (DeviceManagementService) ServiceLocator.getService(DeviceManagementService.class);
            String[] keys = devices.getDeviceList();
            List names = new ArrayList();
            for (int i = 0; i < keys.length; i++) {
                names.add(devices.getName(keys[i]));
            }
            ElementSummary[] listed = ((AssetService) ServiceLocator.getService(AssetService.class))
                .getAssets(new AssetQuery(null, null));
            List assets = new ArrayList();
            for (int i = 0; i < listed.length; i++) {
                assets.add(listed[i].getIdentity().getValue());
            }
            List both = Arrays.asList(new String[] {"50020f20000041a1", "1000006069510e8b"});
            assertTrue(names + "\n" + container.output(), names.containsAll(both));
            assertTrue(assets.toString(), assets.containsAll(both));

            // a host where no agent answers: the search ends and finds nothing more
            config.setHost("127.0.0.1:" + RunningContainer.freePort());
            search = discovery.runSearch(config);
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery, search.getId()));
            assertEquals(2, discovery.getDiscoveredDevices(DiscoveryService.DEVICE_FILTER_IB_ONLY).length);

            // the host agent of two 6120s (vendor SUN, product T4): both filed as storage, beside
            // the first agent's target (its system at 127.0.0.1)
            arrays = HostAgent.example(new String[] {"127.0.0.1", "127.0.0.2"});
            config.setHost("127.0.0.1:" + arrays.start(0));
            search = discovery.runSearch(config);
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery, search.getId()));
            found = discovery.getDiscoveredDevices(DiscoveryService.DEVICE_FILTER_IB_ONLY);
            List storage = new ArrayList();
            for (int i = 0; i < found.length; i++) {
                if (DeviceFlavor.ARRAY.equals(found[i].getDeviceType().getDeviceFlavor())) {
                    storage.add(found[i].getDisplayName());
                }
            }
            Collections.sort(storage);
            assertEquals(container.output(), Arrays.asList(new String[] {"50020F2300006A41", "50020F2300006A51", "localhost"}), storage);
        } finally {
            agent.stop();
            if (arrays != null) {
                arrays.stop();
            }
            container.stop();
            db.stop();
        }
    }

    /** A request to the agent ends its connect timer, which would otherwise abort a later request. */
    public void testARequestLeavesNoTimerBehind() throws Exception {
        HostAgent agent = HostAgent.example();
        try {
            RAHttpConnection agentConnection = new RAHttpConnection("127.0.0.1", agent.start(0));
            assertTrue(agentConnection.get("", 30, "GET").length() > 0);
            for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext();) {
                Thread t = (Thread) i.next();
                if (t.getClass().getName().endsWith("RAHttpConnection$AbortTimer")) {
                    t.join(5000);
                    assertFalse("a timer still sleeps", t.isAlive());
                }
            }
        } finally {
            agent.stop();
        }
    }
}
