package com.sun.netstorage.mgmt.esm.logic.identity.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import junit.framework.TestCase;

import com.sun.netstorage.mgmt.component.trace.StdTrace;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

/**
 * The identity resolver built as the container builds it (population/transient.xml), on a
 * PostgreSQL database of its own made with the shipped container/esm/identity.sql and the
 * shipped settings of container/esm, pointed at that database.
 */
public class IdentityResolverImplTest extends TestCase {

    private static final File ESM = new File("container/esm");

    private File dir;

    protected void setUp() throws Exception {
        dir = Files.createTempDirectory("identity").toFile();
        dir.setReadable(true, false);
        dir.setWritable(true, false);
        dir.setExecutable(true, false);
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        run(new String[] {postgresBin("initdb"), "-D", dir + "/data", "-U", "nsm1",
                          "--auth=trust", "-E", "UTF8"});
        run(new String[] {postgresBin("pg_ctl"), "-D", dir + "/data", "-l", dir + "/postgres.log",
                          "-o", "-p " + port + " -k " + dir + " -c listen_addresses=127.0.0.1",
                          "-w", "start"});
        String url = "jdbc:postgresql://127.0.0.1:" + port + "/";
        Connection admin = DriverManager.getConnection(url + "postgres", "nsm1", "");
        admin.createStatement().execute("CREATE DATABASE nsm1");
        admin.close();
        Connection db = DriverManager.getConnection(url + "nsm1", "nsm1", "");
        Statement s = db.createStatement();
        s.execute(new String(Files.readAllBytes(new File(ESM, "identity.sql").toPath()), "UTF-8"));
        s.execute("INSERT INTO identity VALUES ('7', 'dbid', '7'), ('7', 'hostname', 'testhost.example'),"
                  + " ('7', 'ipv4', '192.0.2.7'), ('9', 'dbid', '9'), ('9', 'hostname', 'other.example')");
        s.execute("INSERT INTO type VALUES ('7', 'array', 'SUN', 'T3')");
        db.close();

        // the shipped settings, with the port of this database
        Properties pool = load(new File(ESM, "PersistenceService.properties"));
        pool.setProperty("ConnectionPool.port", String.valueOf(port));
        FileOutputStream out = new FileOutputStream(new File(dir, "PersistenceService.properties"));
        pool.store(out, null);
        out.close();
        Files.copy(new File(ESM, "IdentityResolver.properties").toPath(),
                   new File(dir, "IdentityResolver.properties").toPath());
        System.setProperty("storade.propsSaveDir", dir.getPath());
        StdTrace.initialize(new Properties());
    }

    protected void tearDown() throws Exception {
        run(new String[] {postgresBin("pg_ctl"), "-D", dir + "/data", "-m", "immediate", "stop"});
    }

    public void testResolvesIdentitiesOfOneElement() throws Exception {
        Properties p = new Properties();
        p.setProperty("propertiesFilename", "IdentityResolver.properties");
        IdentityResolverImpl resolver = new IdentityResolverImpl(p);

        Identity host = new Identity("testhost.example", IdentityType.HOSTNAME);
        Identity ip = new Identity("192.0.2.7", IdentityType.IPV4);
        assertEquals(new Identity("7", IdentityType.DBID),
                     resolver.getAlternateIdentifier(ip, IdentityType.DBID));
        assertEquals(ip, resolver.getAlternateIdentifiers(host)[0].get(IdentityType.IPV4)[0]);
        assertTrue(resolver.isEqual(host, ip));
        assertFalse(resolver.isEqual(host, new Identity("other.example", IdentityType.HOSTNAME)));
        assertEquals(1, resolver.getNumMatchingEntities(host));
        assertEquals(DeviceFlavor.ARRAY,
                     resolver.getType(new Identity("7", IdentityType.DBID)).getFlavor());
        try {
            resolver.getAlternateIdentifiers(new Identity("666", IdentityType.DBID));
            fail();
        } catch (IdentityException.UnknownIdentity expected) {
        }
    }

    private static Properties load(File file) throws Exception {
        Properties properties = new Properties();
        FileInputStream in = new FileInputStream(file);
        properties.load(in);
        in.close();
        return properties;
    }

    /** The PostgreSQL program of this machine (Debian keeps it out of the PATH). */
    private static String postgresBin(String name) {
        File[] versions = new File("/usr/lib/postgresql").listFiles();
        for (int i = 0; versions != null && i < versions.length; i++) {
            File program = new File(versions[i], "bin/" + name);
            if (program.canExecute()) return program.getPath();
        }
        return name;
    }

    /** PostgreSQL refuses to run as root: then it runs as the postgres user. */
    private static String[] asPostgres(String[] command) {
        if (!"root".equals(System.getProperty("user.name"))) return command;
        String[] su = new String[command.length + 4];
        su[0] = "runuser";
        su[1] = "-u";
        su[2] = "postgres";
        su[3] = "--";
        System.arraycopy(command, 0, su, 4, command.length);
        return su;
    }

    private void run(String[] command) throws Exception {
        Process p = new ProcessBuilder(asPostgres(command)).redirectErrorStream(true)
            .redirectOutput(new File(dir, new File(command[0]).getName() + ".log")).start();
        assertEquals(0, p.waitFor());
    }
}
