package com.sun.netstorage.mgmt.container;

import com.sun.netstorage.mgmt.component.server.ClassServer;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.List;

import javax.jms.Connection;

import junit.framework.TestCase;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Starts the container the way bin/container does (RunningContainer); checks that every instance
 * named in population/transient.xml is built and that the registry and the broker answer, then
 * stops it.
 */
public class ContainerImplTest extends TestCase {

    public void testStartsFromTheShippedRootAndBuildsTheTransientPopulation() throws Exception {
        RunningContainer container = new RunningContainer(null);
        try {
            String output = container.waitUntilBuilt();
            assertFalse(container.ids.isEmpty());
            assertTrue(output, new File(container.root, "persistence/selftest/removeMe.please").exists());
            assertTrue("the container stays up\n" + output, container.process.isAlive());
            assertFalse(output, output.contains("Exception creating instance"));
            assertTrue(output, container.allPickles());
            for (int i = 0; i < container.ids.size(); i++) {
                assertTrue(output, output.contains(" id=" + container.ids.get(i)));
            }
            assertTrue(output, output.contains("Self Test - class loader class "
                + "com.sun.netstorage.mgmt.component.loader.ComponentLoader"));

            // The registry facility's registry and the in-process JMS broker answer.
            // the services that bind themselves in it are there (the identity resolver, 087;
            // the alarm service, 079)
            List bound = Arrays.asList(
                LocateRegistry.getRegistry("127.0.0.1", container.registryPort).list());
            assertTrue(output, bound.contains("com.sun.netstorage.mgmt.esm.logic.identity.api"));
            assertTrue(output, bound.contains("com.sun.netstorage.mgmt.esm.logic.alarmservice.api"));
            assertTrue(output, bound.contains("com.sun.netstorage.mgmt.esm.logic.discovery.api"));
            assertTrue(output, bound.contains("com.sun.netstorage.mgmt.service.discovery"));
            Connection connection = new ActiveMQConnectionFactory(
                "tcp://127.0.0.1:" + container.brokerPort).createConnection();
            connection.start();
            connection.close();
        } finally {
            container.stop();
        }
    }

    // The class server answers and closes a connection that sends no request, so its thread ends.
    public void testClassServerClosesAConnectionThatSendsNoRequest() throws Exception {
        ClassServer server = new ClassServer("127.0.0.1", 0,
            Files.createTempDirectory("export").toFile());
        server.begin();
        Socket sock = new Socket("127.0.0.1", server.getPort());
        try {
            sock.setSoTimeout(60000);
            InputStream in = sock.getInputStream();
            while (in.read() != -1) {
            }
        } finally {
            sock.close();
            server.terminate();
        }
    }
}
