package com.sun.jade.apps.persistence.util.db;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import junit.framework.Assert;

/**
 * A PostgreSQL database of a test's own, on a free port of this machine, made with this
 * machine's PostgreSQL programs (run as the postgres user when the test runs as root), with the
 * shipped schema files of container/esm loaded; it writes the shipped ConnectionPool settings,
 * pointed at it, into a folder that becomes storade.propsSaveDir (the folder ConnectionPool and
 * the services read their settings from).
 */
public class PrivatePostgres {

    public static final File ESM = new File("container/esm");

    public final File dir;
    private final String url;

    public PrivatePostgres(String[] schemas) throws Exception {
        dir = Files.createTempDirectory("postgres").toFile();
        dir.setReadable(true, false);
        dir.setWritable(true, false);
        dir.setExecutable(true, false);
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        run(new String[] {bin("initdb"), "-D", dir + "/data", "-U", "nsm1", "--auth=trust",
                          "-E", "UTF8"});
        run(new String[] {bin("pg_ctl"), "-D", dir + "/data", "-l", dir + "/postgres.log",
                          "-o", "-p " + port + " -k " + dir + " -c listen_addresses=127.0.0.1",
                          "-w", "start"});
        url = "jdbc:postgresql://127.0.0.1:" + port + "/";
        Connection admin = DriverManager.getConnection(url + "postgres", "nsm1", "");
        admin.createStatement().execute("CREATE DATABASE nsm1");
        admin.close();
        for (int i = 0; i < schemas.length; i++) {
            execute(new String(Files.readAllBytes(new File(ESM, schemas[i]).toPath()), "UTF-8"));
        }
        Properties pool = new Properties();
        FileInputStream in = new FileInputStream(new File(ESM, "PersistenceService.properties"));
        pool.load(in);
        in.close();
        pool.setProperty("ConnectionPool.port", String.valueOf(port));
        FileOutputStream out = new FileOutputStream(new File(dir, "PersistenceService.properties"));
        pool.store(out, null);
        out.close();
        System.setProperty("storade.propsSaveDir", dir.getPath());
    }

    /** Copies a shipped settings file of container/esm into the settings folder. */
    public void ship(String settings) throws Exception {
        Files.copy(new File(ESM, settings).toPath(), new File(dir, settings).toPath());
    }

    public void execute(String sql) throws Exception {
        Connection db = DriverManager.getConnection(url + "nsm1", "nsm1", "");
        Statement s = db.createStatement();
        s.execute(sql);
        db.close();
    }

    /** Stops the server and removes its files. */
    public void stop() throws Exception {
        run(new String[] {bin("pg_ctl"), "-D", dir + "/data", "-m", "immediate", "stop"});
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder())
            .forEach(p -> p.toFile().delete());
    }

    /** The PostgreSQL program of this machine (Debian keeps it out of the PATH). */
    private static String bin(String name) {
        File[] versions = new File("/usr/lib/postgresql").listFiles();
        for (int i = 0; versions != null && i < versions.length; i++) {
            File program = new File(versions[i], "bin/" + name);
            if (program.canExecute()) return program.getPath();
        }
        return name;
    }

    private void run(String[] command) throws Exception {
        if ("root".equals(System.getProperty("user.name"))) {
            String[] su = new String[command.length + 4];
            su[0] = "runuser";
            su[1] = "-u";
            su[2] = "postgres";
            su[3] = "--";
            System.arraycopy(command, 0, su, 4, command.length);
            command = su;
        }
        Process p = new ProcessBuilder(command).redirectErrorStream(true)
            .redirectOutput(new File(dir, new File(command[command.length - 1]).getName() + ".log"))
            .start();
        Assert.assertEquals(0, p.waitFor());
    }
}
