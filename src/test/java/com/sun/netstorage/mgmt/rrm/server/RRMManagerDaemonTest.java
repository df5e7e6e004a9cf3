package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.utils.CreateFileObjectStore;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.kryptos.GenerateKey;
import com.sun.netstorage.mgmt.rrm.shared.logging.LogSettings;
import com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

/**
 * The replication manager daemon starts from its main with the shipped settings (a key made by
 * GenerateKey, a key store made here), binds "RRMManager" in its SSL registry, answers through
 * it from the JDO store, and MgrShutdown stops it. Its messages come from the bundle and go to the
 * log of the shipped log4j.properties, whose level LogSettings changes.
 */
public class RRMManagerDaemonTest extends TestCase {

    public void testDaemonBindsRRMManagerAndMgrShutdownStopsIt() throws Exception {
        File home = Files.createTempDirectory("rrm").toFile();
        File etc = new File(home, "etc");
        etc.mkdirs();
        System.setProperty("RRM_HOME", home.getPath());

        Properties app = new Properties();
        FileInputStream in = new FileInputStream("rrm/etc/rrmapp.properties");
        app.load(in);
        in.close();
        ServerSocket free = new ServerSocket(0);
        app.setProperty("rrm.registry.port", String.valueOf(free.getLocalPort()));
        free.close();
        FileOutputStream out = new FileOutputStream(new File(etc, "rrmapp.properties"));
        app.store(out, null);
        out.close();
        File jdo = new File(etc, "rrmjdo.properties");
        FileWriter w = new FileWriter(jdo);
        w.write("javax.jdo.PersistenceManagerFactoryClass="
                + "com.sun.forte4j.persistence.PersistenceManagerFactoryImpl\n"
                + "javax.jdo.option.ConnectionURL=fostore:"
                + new File(home, "var/rrm.odb").getPath().replace('\\', '/') + "\n");
        w.close();

        Files.copy(new File("rrm/etc/log4j.properties").toPath(), new File(etc, "log4j.properties").toPath());
        GenerateKey.main(new String[] {"rrmpass"});
        assertEquals(0, run(home, new String[] {
            new File(System.getProperty("java.home"), "bin/keytool").getPath(),
            "-genkeypair", "-alias", "rrm", "-keyalg", "RSA", "-dname", "CN=localhost",
            "-storetype", "JKS", "-keystore",
            new File(etc, app.getProperty("rrm.server.keystore")).getPath(),
            "-storepass", "rrmpass", "-keypass", "rrmpass"}).waitFor());
        CreateFileObjectStore.create(jdo.getPath());

        File log = new File(home, "daemon.log");
        Process daemon = new ProcessBuilder(java(home, RRMManagerImpl.class))
            .directory(home).redirectErrorStream(true).redirectOutput(log).start();
        try {
            long end = System.currentTimeMillis() + 60000;
            while (!read(log).contains("success.") && daemon.isAlive()
                    && System.currentTimeMillis() < end) {
                Thread.sleep(200);
            }
            assertTrue(read(log), read(log).contains("success."));

            RRMManager manager = (RRMManager) RMIUtil.lookup("RRMManager");
            assertEquals(0, manager.getDevices().size());
            // the stub, as a client gets it and hands it on, holds no password of the stores
            ByteArrayOutputStream stub = new ByteArrayOutputStream();
            new ObjectOutputStream(stub).writeObject(manager);
            assertEquals(-1, stub.toString("ISO-8859-1").indexOf("rrmpass"));
            // the refusal reads from the message bundle (its argument, a key, too) and is logged
            String refused = "The value of IP address is missing or not valid.";
            try {
                manager.registerDevice("", null);
                fail("an empty address was registered");
            } catch (RRMException e) {
                assertEquals(refused, e.getLocalizedMessage());
            }
            assertTrue(read(new File(home, "var/rrm.log")).contains(refused));

            run(home, java(home, com.sun.netstorage.mgmt.rrm.server.utils.MgrShutdown.class));
            assertTrue(daemon.waitFor(60, TimeUnit.SECONDS));
            assertEquals(0, daemon.exitValue());
        } finally {
            daemon.destroy();
        }

        // a system registered on one caller's thread is the one that another caller's thread gets
        final RRMManagerImpl local = new RRMManagerImpl();
        final Device device = local.registerDevice("127.0.0.1",
            new ReplicationCredential(null, "admin", "secret", -1, new Date()));
        final RRMSystem[] other = new RRMSystem[1];
        Thread caller = new Thread() {
            public void run() {
                try {
                    other[0] = local.connectTo(device.getDeviceId());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        caller.start();
        caller.join();
        assertSame(local.connectTo(device.getDeviceId()), other[0]);
        local.unregisterDevice("127.0.0.1");
        LogSettings.main(new String[] {"loglevel", "WARN"});
        Properties logging = new Properties();
        in = new FileInputStream(new File(etc, "log4j.properties"));
        logging.load(in);
        in.close();
        assertEquals("WARN,RRM_LOG_APPENDER", logging.getProperty("log4j.logger.RRMLogger"));
    }

    private static String[] java(File home, Class main) {
        return new String[] {
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-DRRM_HOME=" + home.getPath(), "-Dlog4j.configuration=file:etc/log4j.properties",
            "-cp", System.getProperty("java.class.path"), main.getName()};
    }

    private static Process run(File home, String[] command) throws Exception {
        Process p = new ProcessBuilder(command).directory(home).redirectErrorStream(true)
            .redirectOutput(new File(home, "tool.log")).start();
        p.waitFor(60, TimeUnit.SECONDS);
        return p;
    }

    private static String read(File f) throws Exception {
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "ISO-8859-1") : "";
    }
}
