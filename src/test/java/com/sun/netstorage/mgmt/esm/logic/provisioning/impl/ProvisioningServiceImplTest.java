package com.sun.netstorage.mgmt.esm.logic.provisioning.impl;

import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.HostInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;

import hostagent.HostAgent;

import java.io.File;
import java.util.Arrays;

import junit.framework.TestCase;

/**
 * The provisioning service of the container that bin/container starts, as the wizard's data helpers
 * reach it (ServiceLocator), after an agent search of the host agent stand-in: the host's two arrays,
 * the first's target port, the host port that sees it and its LUNs (its records read whatever their
 * times); an unknown host is refused.
 */
public class ProvisioningServiceImplTest extends TestCase {

    public void testTheArraysAHostSeesAreOfferedWithTheirPorts() throws Exception {
        RunningContainer container = new RunningContainer(null);
        HostAgent agent = HostAgent.example();
        // a second array that the host's fabric port sees
        agent.addTarget(new HostAgent.Node("FCPTARGET.ASSET", new String[] {"PortWWN", "50020f20000052b1",
            "NodeWWN", "50020f20000052b0", "FabricName", "1000006069510e8b", "DeviceType", "Disk",
            "IpAddress", "127.0.0.1", "SystemId", "50020f20000052b0", "PortState", "online"})
            .add(new HostAgent.Node("LUN", new String[] {"LUN", "0", "OSDeviceName", "/dev/rdsk/c2t2d0s2"})));
        agent.connect("210000e08b010203", "50020f20000052b1");
        try {
            int port = agent.start(0);
            container.waitUntilBuilt();
            DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device");
            DiscoveryService discovery =
                (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
            AgentSearchConfig config = new AgentSearchConfig();
            config.setHost("127.0.0.1:" + port);
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery,
                discovery.runSearch(config).getId()));

            // the host's records, as if all were written in the same millisecond, are each read
            File[] records = new File(container.root, "host").listFiles();
            for (int i = 0; i < records.length; i++) {
                records[i].setLastModified(records[0].lastModified());
            }
            ProvisioningService provisioning =
                (ProvisioningService) ServiceLocator.getService(ProvisioningService.class);
            Identity host = new Identity("host1-4a3b", IdentityType.GUID);
            assertTrue(provisioning.getStorageSettings(host).length > 0);
            ArrayInfo[] arrays = provisioning.getArraysCapableOfVolume(host, null, 1L << 30);
            assertEquals(2, arrays.length);
            if (!"50020f20000041a0".equals(arrays[0].getArrayId().getValue())) {
                arrays = new ArrayInfo[] {arrays[1], arrays[0]};
            }
            assertEquals("50020f20000041a0", arrays[0].getArrayId().getValue());
            assertEquals("50020f20000052b0", arrays[1].getArrayId().getValue());
            assertEquals("50020f20000041a1",
                provisioning.getArrayTargets(arrays[0].getArrayId())[0].getWWN());
            HostInfo info = provisioning.getHostInfo(host, arrays[0].getArrayId());
            assertEquals("210000e08b010203", info.getInitiators()[0].getWWN());
            assertEquals(Arrays.asList(new String[] {"0", "1"}), Arrays.asList(info.getLUNs()));
            try {
                provisioning.getArraysCapableOfVolume(new Identity("nohost", IdentityType.GUID),
                                                      null, 1L << 30);
                fail("an unknown host");
            } catch (IllegalArgumentException expected) {
            }
        } finally {
            agent.stop();
            container.stop();
        }
    }
}
