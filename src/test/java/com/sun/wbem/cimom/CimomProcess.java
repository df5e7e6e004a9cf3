package com.sun.wbem.cimom;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * For the tests of the CIM clients: the object manager started from bin/cimom on a free port
 * (user admin, password secret), and programs started in their own JVMs, as their users start
 * them, pointed at that port by the setting wbem.cimom.port.
 */
public class CimomProcess {

    private static final File ROOT = new File(System.getProperty("user.dir"));
    private static final String JAR =
        new File(ROOT, "target/container/lib/container.jar").getPath();

    public final int port;
    public final Process server;
    /** The exit status of the program that run ran last. */
    public int status;
    private final String[] settings;

    public CimomProcess() throws Exception {
        this("");
    }

    /** With more settings for the object manager's JVM (CIMOM_JAVA_OPTS). */
    public CimomProcess(String javaOpts) throws Exception {
        this(javaOpts, "admin", "secret");
    }

    /** Signing in its clients with the user and password given. */
    public CimomProcess(String javaOpts, String user, String password) throws Exception {
        this(freePort(), javaOpts, user, password, true);
    }

    /** The arrays that the 6120 providers keep in the installation's folder, forgotten. */
    public static void clearRegistrations() {
        new File("/opt/se6x20/data").delete();
    }

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /** bin/cimom started again (after stop) on the same port with the same settings. */
    public CimomProcess restarted() throws Exception {
        return new CimomProcess(port, settings[0], settings[1], settings[2], false);
    }

    private CimomProcess(int port, String javaOpts, String user, String password, boolean fresh)
            throws Exception {
        if (fresh) {
            clearRegistrations();
        }
        this.port = port;
        settings = new String[] {javaOpts, user, password};
        ProcessBuilder pb = new ProcessBuilder("sh", new File(ROOT, "bin/cimom").getPath(),
            "-u", user, "-p", password).redirectErrorStream(true);
        pb.environment().put("CIMOM_JAVA_OPTS", "-Dwbem.cimom.port=" + port + " " + javaOpts);
        server = pb.start();
        final BufferedReader r =
            new BufferedReader(new InputStreamReader(server.getInputStream()));
        // (the boot service's log comes first)
        String line = r.readLine();
        for (int i = 0; i < 50 && line != null && line.indexOf("listening on") < 0; i++) {
            line = r.readLine();
        }
        if (line == null || line.indexOf("listening on localhost:" + port) < 0) {
            server.destroy();
            throw new IllegalStateException("bin/cimom did not start: " + line);
        }
        Thread drain = new Thread() {
            public void run() {
                try {
                    while (r.readLine() != null) {
                        // the server's log is not read
                    }
                } catch (java.io.IOException e) {
                    // the server ended
                }
            }
        };
        drain.setDaemon(true);
        drain.start();
    }

    /** Runs a program's main in its own JVM; its output. */
    public String run(String main, String[] args) throws Exception {
        List cmd = new ArrayList(Arrays.asList(new String[] {
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-D" + CIMOMServer.PORT_SETTING + "=" + port, "-cp", JAR, main}));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0;) {
            out.write(b, 0, n);
        }
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroy();
            throw new IllegalStateException(main + " did not end");
        }
        status = p.exitValue();
        return out.toString();
    }

    public void stop() throws Exception {
        server.destroy();
        server.waitFor();
    }
}
