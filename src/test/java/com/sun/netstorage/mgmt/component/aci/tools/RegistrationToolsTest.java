/*
 * Runs the registration and key tools each as its own JVM, against a private PostgreSQL database
 * and an object manager process, and checks what they leave behind. The first test points a copy
 * of the shipped esm.properties at the database's port, makes the data tier's key, registers an
 * ESMOM and then a scanner on it, reads the stored rows back over JDBC, and pings a registered and
 * an unknown name. It then moves the port to 1 so that registration must fail. The second test
 * checks that PutPrivateKey exits 1 on a certificate alias the keystore lacks. Every tool's output
 * goes to tool.log, which each run truncates, so output must be read before the next run.
 */
package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.wbem.cimom.CimomProcess;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The registration tools of 060 on the ESM database (a PostgreSQL of the test's own made with
 * the shipped esm.sql, the shipped ORACLE_DB_* settings pointed at it, the data tier's key made by
 * ssdpfconfiggen), each run as its own program: registerESMOM stores an ESMOM and its connection
 * (the password encrypted), registerScanner stores a scanner installed on it, and PingESMOM finds
 * the registered ESMOM (an object manager of bin/cimom) and not an unknown one; registerESMOM on
 * an unreachable database exits with status 1.
 */
public class RegistrationToolsTest extends TestCase {

    public void testToolsStoreAndReadTheirRegistrations() throws Exception {
        PrivatePostgres db = new PrivatePostgres(new String[] {"esm.sql"});
        CimomProcess cimom = new CimomProcess();
        try {
            Properties pool = new Properties();
            // PrivatePostgres leaves its pool settings in its folder; ConnectionPool.port there is
            // the port the tools must reach.
            FileInputStream in = new FileInputStream(new File(db.dir, "PersistenceService.properties"));
            pool.load(in);
            in.close();
            String port = pool.getProperty("ConnectionPool.port");
            Properties settings = new Properties();
            in = new FileInputStream(new File(PrivatePostgres.ESM, "esm.properties"));
            settings.load(in);
            in.close();
            // The folder given to run becomes the tools' esm.config, so this copy, not the shipped
            // file, is what they read.
            settings.setProperty("ORACLE_DB_PORT", port);
            FileOutputStream out = new FileOutputStream(new File(db.dir, "esm.properties"));
            settings.store(out, null);
            out.close();

            assertEquals(0, run(db.dir, "com.sun.netstorage.mgmt.util.dpf.ssdpfconfiggen",
                                "-p", "esmkey", "-f", "dpfDT"));
            // The exit status is not asserted here; success is judged from the logged text below.
            run(db.dir, "com.sun.netstorage.mgmt.component.aci.tools.registerESMOM",
                "-n", "esmom1", "-c", "localhost:" + cimom.port, "-u", "admin", "-p", "secret");
            assertTrue(output(db.dir), output(db.dir).contains("register ESMOM succeeded!"));
            run(db.dir, "com.sun.netstorage.mgmt.component.aci.tools.registerScanner",
                "-c", "StorEdge_RM_6120Scanner", "-n", "scan6120", "-v", "1.0",
                "-l", "StorEdge_RM_ESMOM", "-i", "esmom1");
            assertTrue(output(db.dir), output(db.dir).contains("register scanner succeeded!"));

            Connection c = DriverManager.getConnection(
                "jdbc:postgresql://127.0.0.1:" + port + "/nsm1", "nsm1", "");
            // The join has no condition, so the single row asserted below means each table holds
            // exactly one row.
            ResultSet rs = c.createStatement().executeQuery(
                "SELECT a.username, a.password, s.antecedent, s.dependent"
                + " FROM rm_agentconnection a, rm_scannerinstalledon s");
            assertTrue(rs.next());
            assertEquals("admin", rs.getString(1));
            assertFalse("secret".equals(rs.getString(2)));
            // Each key value carries its length before the colon: 17 is the length of
            // StorEdge_RM_ESMOM and 6 that of esmom1.
            assertEquals("StorEdge_RM_ESMOM.CreationClassName=17:StorEdge_RM_ESMOM,Name=6:esmom1",
                         rs.getString(3));
            assertTrue(rs.getString(4).startsWith("StorEdge_RM_6120Scanner."));
            assertFalse(rs.next());
            c.close();

            assertEquals(PingESMOM.ALLS_WELL, run(db.dir,
                "com.sun.netstorage.mgmt.component.aci.tools.PingESMOM", "esmom1"));
            assertEquals(PingESMOM.NO_SUCH_ESMOM, run(db.dir,
                "com.sun.netstorage.mgmt.component.aci.tools.PingESMOM", "esmom2"));

            // Nothing listens on port 1, so the connection fails and registerESMOM must exit with
            // status 1.
            settings.setProperty("ORACLE_DB_PORT", "1");
            out = new FileOutputStream(new File(db.dir, "esm.properties"));
            settings.store(out, null);
            out.close();
            assertEquals(1, run(db.dir, "com.sun.netstorage.mgmt.component.aci.tools.registerESMOM",
                "-n", "esmom2", "-c", "localhost:" + cimom.port, "-u", "admin", "-p", "secret"));
            assertTrue(output(db.dir), output(db.dir).contains("register ESMOM FAILED"));
        } finally {
            cimom.stop();
            db.stop();
        }
    }

    /** PutPrivateKey with a certificate alias that the keystore lacks fails and leaves the keystore whole. */
    public void testPutPrivateKeyKeepsTheKeystoreOnAnUnknownCertificate() throws Exception {
        File dir = Files.createTempDirectory("ks").toFile();
        // Loading with a null stream makes an empty keystore, which is then saved under storepw.
        KeyStore ks = KeyStore.getInstance("JKS");
        ks.load(null, null);
        FileOutputStream out = new FileOutputStream(new File(dir, "ks.jks"));
        ks.store(out, "storepw".toCharArray());
        out.close();
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        // getEncoded gives the private key's PKCS#8 bytes, the form written to key.der.
        Files.write(new File(dir, "key.der").toPath(), gen.generateKeyPair().getPrivate().getEncoded());

        assertEquals(1, run(dir, "com.sun.netstorage.mgmt.util.security.PutPrivateKey", "-keystore", "ks.jks",
            "-storepass", "storepw", "-keyalias", "k", "-keypass", "keypw", "-certalias", "c", "-keyfile", "key.der"));
        FileInputStream in = new FileInputStream(new File(dir, "ks.jks"));
        // This load throws if the failed run left the file damaged or changed its password, which
        // is the check that the keystore stays whole.
        KeyStore.getInstance("JKS").load(in, "storepw".toCharArray());
        in.close();
    }

    /** Runs a program of the build in the settings folder; gives its exit status. */
    private static int run(File dir, String main, String... args) throws Exception {
        // Five fixed slots come first: the java launcher, the esm.config setting, -cp, the class
        // path and the main class; the tool's arguments follow.
        String[] command = new String[args.length + 5];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "-Desm.config=" + dir.getAbsolutePath();
        command[2] = "-cp";
        command[3] = System.getProperty("java.class.path");
        command[4] = main;
        System.arraycopy(args, 0, command, 5, args.length);
        // Stderr is merged and sent to a file, so the child never blocks on a full pipe while
        // waitFor waits for it.
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, "tool.log")).start();
        return p.waitFor();
    }

    private static String output(File dir) throws Exception {
        return new String(Files.readAllBytes(new File(dir, "tool.log").toPath()), "UTF-8");
    }
}
