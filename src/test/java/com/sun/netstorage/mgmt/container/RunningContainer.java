package com.sun.netstorage.mgmt.container;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The container started the way bin/container starts it, in its own JVM, on a copy of the root
 * folder that the build assembles (target/container), with the registry, the JMS broker and the
 * web server on free ports of this machine and, when a settings folder is given, the database
 * settings (PersistenceService.properties) found there, for the services and the data tier
 * (ORACLE_DB_PORT). The test's JVM reaches its registry as
 * the project's callers do (ServiceLocator, with the root's key store for RMI over SSL).
 */
public class RunningContainer {

    public static final File BUILT_ROOT = new File("target/container");

    public final File root;
    public final File log;
    public final int registryPort = freePort();
    public final int brokerPort = freePort();
    public final int commandPort = freePort();
    public final Process process;
    public final List ids;
    private final List factories;

    /** A step run on the root folder's copy, its settings written, before the container starts. */
    public interface SetUp {
        void run(File root) throws Exception;
    }

    public RunningContainer(File settings) throws Exception {
        this(settings, null);
    }

    public RunningContainer(File settings, SetUp setUp) throws Exception {
        root = Files.createTempDirectory("container").toFile();
        copy(BUILT_ROOT, root);
        File esm = new File(root, "esm/esm.properties");
        Properties props = load(esm);
        props.setProperty("SERVICE_RMI_PORT", String.valueOf(registryPort));
        props.setProperty("JMS_BROKER_URL", "tcp://127.0.0.1:" + brokerPort);
        props.setProperty("IH_SERVICE_PORT", String.valueOf(freePort()));
        if (settings != null) {
            Files.copy(new File(settings, "PersistenceService.properties").toPath(),
                new File(root, "esm/PersistenceService.properties").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
            // the data tier's database is that one too
            props.setProperty("ORACLE_DB_PORT", load(new File(settings,
                "PersistenceService.properties")).getProperty("ConnectionPool.port"));
        }
        store(props, esm);
        // the installer's command service (the debug pages) on a free port too
        File installer = new File(root, "esm/InstallerService.properties");
        Properties services = load(installer);
        services.setProperty("70_Command.port", String.valueOf(commandPort));
        store(services, installer);
        // the installation's settings (esm.configuration) name that registry too
        File installation = new File(root, "esm/sstr.properties");
        Properties registry = new Properties();
        registry.setProperty("TR_RMI_REGISTRY_PORT", String.valueOf(registryPort));
        store(registry, installation);
        if (setUp != null) {
            setUp.run(root);
        }
        String population = read(new File(root, "population/transient.xml"));
        ids = all("<id>(.*?)</id>", population);
        factories = all("<factory>(.*?)</factory>", population);

        log = new File(root, "container.log");
        String esmDir = new File(root, "esm").getAbsolutePath();
        String keys = new File(root, "security/subjects").getAbsolutePath();
        process = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Desm.config=" + esmDir, "-DStorageSettingFactory.dirname=" + esmDir, "-Dstorade.propsSaveDir=" + esmDir, "-DESM_VAR=" + root.getAbsolutePath(),
                "-Desm.configuration=" + new File(root, "esm/sstr.properties").getAbsolutePath(),
                // the asset database's settings, as bin/container gives them (those of the settings folder if it has them)
                "-Dnsm.configuration=" + new File(settings != null && new File(settings, "nsm.properties").exists()
                    ? settings : new File(esmDir), "nsm.properties"),
                "-Djava.rmi.server.hostname=127.0.0.1", "-Dcatalina.home=" + root.getAbsolutePath(),
                "-Desm.util.rmi.keystore=" + keys, "-Desm.util.rmi.keystore_pwd=container",
                "-Desm.util.rmi.truststore=" + keys, "-Desm.util.rmi.truststore_pwd=container",
                "-cp", new File(BUILT_ROOT, "lib/container.jar").getAbsolutePath(),
                "com.sun.netstorage.mgmt.container.ContainerImpl", root.getAbsolutePath())
            .directory(root).redirectErrorStream(true).redirectOutput(log).start();

        System.setProperty("ServiceLocator.hostname", "127.0.0.1");
        System.setProperty("ServiceLocator.port", String.valueOf(registryPort));
        System.setProperty("esm.util.rmi.keystore", keys);
        System.setProperty("esm.util.rmi.keystore_pwd", "container");
        System.setProperty("esm.util.rmi.truststore", keys);
        System.setProperty("esm.util.rmi.truststore_pwd", "container");
    }

    /**
     * Waits until each instance's pickle is made (as it is built; removed if that fails) and the
     * self test component has left its marker file when its constructor is done, or until the
     * container ends or two minutes pass; gives the container's output so far.
     */
    public String waitUntilBuilt() throws Exception {
        File marker = new File(root, "persistence/selftest/removeMe.please");
        long deadline = System.currentTimeMillis() + 120000;
        while (!(marker.exists() && allPickles()) && process.isAlive()
               && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        Thread.sleep(1000);
        return output();
    }

    public boolean allPickles() {
        for (int i = 0; i < ids.size(); i++) {
            if (!new File(root, "population/" + ids.get(i) + "." + factories.get(i)
                          + ".transient").exists()) {
                return false;
            }
        }
        return true;
    }

    public String output() throws IOException {
        return read(log);
    }

    public void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }

    /** A port free for TCP and for UDP alike (the switch stand-in answers SNMP over UDP on one). */
    public static int freePort() {
        while (true) {
            try {
                ServerSocket socket = new ServerSocket(0);
                int port = socket.getLocalPort();
                socket.close();
                try {
                    new java.net.DatagramSocket(port).close();
                    return port;
                } catch (java.net.BindException busyForUdp) {
                    // another port
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Copies the root folder, less lib/ (the JVM takes the built one) and run-time leftovers. */
    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        File[] files = from.listFiles();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            if (files[i].isDirectory()) {
                if (name.equals("lib") || name.equals("persistence") || name.equals("work")) {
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

    private static Properties load(File file) throws IOException {
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(file);
        props.load(in);
        in.close();
        return props;
    }

    private static void store(Properties props, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        props.store(out, null);
        out.close();
    }

    private static List all(String regex, String text) {
        List found = new ArrayList();
        for (Matcher m = Pattern.compile(regex).matcher(text); m.find();) {
            found.add(m.group(1));
        }
        return found;
    }

    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
