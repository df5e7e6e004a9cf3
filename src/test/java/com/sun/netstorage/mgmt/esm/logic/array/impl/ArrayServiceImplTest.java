package com.sun.netstorage.mgmt.esm.logic.array.impl;

import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.wbem.cimom.CimomProcess;

import hostagent.HostAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import junit.framework.TestCase;

/**
 * The array service of the container that bin/container starts, as the provisioning service's
 * volume job reaches it: after an agent search of the host agent stand-in, a volume created through
 * the array service on the host's array at the address the agent reports (the array stand-in of
 * bin/t4array, registered in bin/cimom), in a setting the provisioning service offers, is made on
 * the array.
 */
public class ArrayServiceImplTest extends TestCase {

    public void testAVolumeCreatedOnTheHostsArrayShowsOnTheArray() throws Exception {
        final CimomProcess cimom = arrayInCimom();
        RunningContainer container = new RunningContainer(null, new RunningContainer.SetUp() {
            public void run(File root) throws Exception {
                File population = new File(root, "population/transient.xml");
                Files.write(population.toPath(), RunningContainer.read(population)
                    .replace("localhost:5988", "localhost:" + cimom.port).getBytes("UTF-8"));
            }
        });
        HostAgent agent = HostAgent.example();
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
            ProvisioningService provisioning =
                (ProvisioningService) ServiceLocator.getService(ProvisioningService.class);
            Identity host = new Identity("host1-4a3b", IdentityType.GUID);
            ((ArrayService) ServiceLocator.getService(ArrayService.class)).createVolume(
                new Identity("127.0.0.1", IdentityType.GUID), 1L << 30,
                provisioning.getStorageSettings(host)[0]);
            assertEquals("[vol1, vol2]", volumesOnceDone(cimom, 2));
        } finally {
            agent.stop();
            container.stop();
            cimom.stop();
        }
    }

    /** bin/cimom with the array of bin/t4array (127.0.0.1, root password secret) registered. */
    public static CimomProcess arrayInCimom() throws Exception {
        ServerSocket s = new ServerSocket(0);
        ServerSocket t = new ServerSocket(0);
        String settings = "-Dse6120.http.port=" + s.getLocalPort() + " -Dse6120.telnet.port="
            + t.getLocalPort();
        s.close();
        t.close();
        ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret")
            .redirectErrorStream(true);
        pb.environment().put("T4ARRAY_JAVA_OPTS", settings);
        final Process array = pb.start();
        new BufferedReader(new InputStreamReader(array.getInputStream())).readLine();
        CimomProcess cimom = new CimomProcess(settings) {
            public void stop() throws Exception {
                super.stop();
                array.destroy();
                array.waitFor();
            }
        };
        cimom.run("com.sun.netstorage.array.mgmt.tools.AddT4",
                  new String[] {"root/se6x20", "127.0.0.1", "secret"});
        return cimom;
    }

    /** The array's volumes once it has that many (a minute at most). */
    public static String volumesOnceDone(CimomProcess cimom, int expected) throws Exception {
        CIMClient c = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/se6x20"),
            new UserPrincipal("admin"), new PasswordCredential("secret"));
        List names = new ArrayList();
        for (int tries = 0; tries < 60 && names.size() != expected; tries++) {
            Thread.sleep(names.isEmpty() ? 0 : 1000);
            names.clear();
            for (Enumeration e = c.enumerateInstances(new CIMObjectPath(
                    "SunStorEdge_6120StorageVolume"), true, false, false, false, null);
                 e.hasMoreElements();) {
                names.add(((CIMInstance) e.nextElement()).getProperty("ElementName").getValue()
                    .getValue());
            }
            Collections.sort(names);
        }
        return names.toString();
    }
}
