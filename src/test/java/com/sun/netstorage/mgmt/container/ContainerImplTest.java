package com.sun.netstorage.mgmt.container;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jms.Connection;

import junit.framework.TestCase;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Starts the container the way bin/container does, in its own JVM, on a copy of the root folder
 * that the build assembles (target/container), with the registry and the JMS broker on free
 * ports of this machine; checks that every instance named in population/transient.xml is built
 * and that the registry and the broker answer, then stops it.
 */
public class ContainerImplTest extends TestCase {

    private static final File BUILT_ROOT = new File("target/container");

    public void testStartsFromTheShippedRootAndBuildsTheTransientPopulation() throws Exception {
        File root = Files.createTempDirectory("container").toFile();
        copy(BUILT_ROOT, root);
        int registryPort = freePort();
        int brokerPort = freePort();
        File esm = new File(root, "esm/esm.properties");
        Properties settings = new Properties();
        FileInputStream in = new FileInputStream(esm);
        settings.load(in);
        in.close();
        settings.setProperty("SERVICE_RMI_PORT", String.valueOf(registryPort));
        settings.setProperty("JMS_BROKER_URL", "tcp://127.0.0.1:" + brokerPort);
        FileOutputStream out = new FileOutputStream(esm);
        settings.store(out, null);
        out.close();

        File log = new File(root, "container.log");
        Process container = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Desm.config=" + new File(root, "esm").getAbsolutePath(),
                "-Dstorade.propsSaveDir=" + new File(root, "esm").getAbsolutePath(),
                "-Desm.util.rmi.keystore=" + new File(root, "security/subjects").getAbsolutePath(),
                "-Desm.util.rmi.keystore_pwd=container",
                "-Desm.util.rmi.truststore=" + new File(root, "security/subjects").getAbsolutePath(),
                "-Desm.util.rmi.truststore_pwd=container",
                "-Djava.rmi.server.hostname=127.0.0.1",
                "-cp", new File(BUILT_ROOT, "lib/container.jar").getAbsolutePath(),
                "com.sun.netstorage.mgmt.container.ContainerImpl", root.getAbsolutePath())
            .directory(root).redirectErrorStream(true).redirectOutput(log).start();
        try {
            String population = read(new File(root, "population/transient.xml"));
            List ids = all("<id>(.*?)</id>", population);
            List factories = all("<factory>(.*?)</factory>", population);
            assertFalse(ids.isEmpty());

            // Each instance's pickle is made as it is built (and removed if that fails); the
            // self test component leaves its marker file when its constructor is done.
            File marker = new File(root, "persistence/selftest/removeMe.please");
            long deadline = System.currentTimeMillis() + 120000;
            while (!(marker.exists() && allPickles(root, ids, factories)) && container.isAlive()
                   && System.currentTimeMillis() < deadline) {
                Thread.sleep(200);
            }
            Thread.sleep(1000);
            String output = read(log);
            assertTrue(output, marker.exists());
            assertTrue("the container stays up\n" + output, container.isAlive());
            assertFalse(output, output.contains("Exception creating instance"));
            assertTrue(output, allPickles(root, ids, factories));
            for (int i = 0; i < ids.size(); i++) {
                assertTrue(output, output.contains(" id=" + ids.get(i)));
            }
            assertTrue(output, output.contains("Self Test - class loader class "
                + "com.sun.netstorage.mgmt.component.loader.ComponentLoader"));

            // The registry facility's registry and the in-process JMS broker answer.
            // the services that bind themselves in it are there (the identity resolver, 087)
            assertTrue(output, Arrays.asList(LocateRegistry.getRegistry("127.0.0.1", registryPort)
                .list()).contains("com.sun.netstorage.mgmt.esm.logic.identity.api"));
            Connection connection =
                new ActiveMQConnectionFactory("tcp://127.0.0.1:" + brokerPort).createConnection();
            connection.start();
            connection.close();
        } finally {
            container.destroy();
            container.waitFor();
        }
    }

    private static boolean allPickles(File root, List ids, List factories) {
        for (int i = 0; i < ids.size(); i++) {
            if (!new File(root, "population/" + ids.get(i) + "." + factories.get(i)
                          + ".transient").exists()) {
                return false;
            }
        }
        return true;
    }

    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** Copies the root folder, less lib/ (the JVM takes the built one) and run-time leftovers. */
    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        File[] files = from.listFiles();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            if (files[i].isDirectory()) {
                if (name.equals("lib") || name.equals("persistence")) {
                    new File(to, name).mkdirs();
                } else {
                    copy(files[i], new File(to, name));
                }
            } else if (!name.endsWith(".transient") && !name.startsWith("inventory")) {
                Files.copy(files[i].toPath(), new File(to, name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static List all(String regex, String text) {
        List found = new ArrayList();
        for (Matcher m = Pattern.compile(regex).matcher(text); m.find();) {
            found.add(m.group(1));
        }
        return found;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
