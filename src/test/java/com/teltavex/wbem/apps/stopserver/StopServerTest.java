package com.teltavex.wbem.apps.stopserver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

/**
 * The object manager started from bin/cimom, and the WBEM tools started in their own processes
 * against it: WBEMExtract extracts what the running server holds; StopServer is refused with a
 * wrong password and stops the server with the right one.
 */
public class StopServerTest extends TestCase {

    private static final File ROOT = new File(System.getProperty("user.dir"));
    private static final String JAR = new File(ROOT, "target/container/lib/container.jar").getPath();

    private int port;
    private Process server;

    protected void setUp() throws Exception {
        ServerSocket s = new ServerSocket(0);
        port = s.getLocalPort();
        s.close();
        ProcessBuilder pb = new ProcessBuilder("sh", new File(ROOT, "bin/cimom").getPath(),
            "-u", "admin", "-p", "secret").redirectErrorStream(true);
        pb.environment().put("CIMOM_JAVA_OPTS", "-Dwbem.cimom.port=" + port);
        server = pb.start();
        BufferedReader r = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = r.readLine();
        assertTrue(line, line != null && line.indexOf("listening on localhost:" + port) >= 0);
    }

    protected void tearDown() throws Exception {
        server.destroy();
        server.waitFor();
    }

    /** Runs a program's main in its own JVM, as its users start it; its output. */
    static String run(int port, String main, String[] args) throws Exception {
        List cmd = new ArrayList(Arrays.asList(new String[] {
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Dwbem.cimom.port=" + port, "-cp", JAR, main}));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0;) {
            out.write(b, 0, n);
        }
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        return out.toString();
    }

    public void testToolsReachTheRunningServerWhichStopsOnlyForTheRightPassword()
            throws Exception {
        File dir = Files.createTempDirectory("wbemex").toFile();
        String extracted = run(port, "com.teltavex.wbem.apps.wbemex.WBEMExtract",
            new String[] {"-u", "admin", "-p", "secret", "-o", dir.getPath()});
        assertTrue(extracted, new File(dir, "root_cimv2_instances.mof").exists());
        String instances = new String(Files.readAllBytes(
            new File(dir, "root_cimv2_instances.mof").toPath()));
        assertTrue(instances, instances.indexOf("instance of TeltaVex_ComputerSystem") >= 0);

        String refused = run(port, StopServer.class.getName(),
            new String[] {"-u", "admin", "-p", "wrong"});
        assertTrue(refused, refused.indexOf("CIM_ERR_ACCESS_DENIED") >= 0);
        assertTrue(server.isAlive());

        String stopped = run(port, StopServer.class.getName(),
            new String[] {"-u", "admin", "-p", "secret"});
        assertTrue(stopped, stopped.indexOf("StopService returned 0") >= 0);
        assertTrue(server.waitFor(30, TimeUnit.SECONDS));
    }
}
