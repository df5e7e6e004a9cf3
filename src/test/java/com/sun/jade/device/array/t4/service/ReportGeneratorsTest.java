package com.sun.jade.device.array.t4.service;

import com.sun.jade.device.array.t3.service.T3ReportGenerator;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

/**
 * The 013 report generators, each started by its main in its own JVM as a user starts it, against
 * the array stand-in started from bin/t4array: both build the array's report from its token pages,
 * a volume made on the array's command line shows in the next report, the T3 report names all
 * fourteen disks of a tray and the member disks of a volume's group, and T4StatusCalculator tells
 * the array's availability from its pages; with the array gone both generators answer the
 * lost-communication report.
 */
public class ReportGeneratorsTest extends TestCase {

    private static final String JAR = "target/container/lib/container.jar";

    private static String run(String main, String[] args) throws Exception {
        String[] cmd = new String[4 + args.length];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-cp";
        cmd[2] = JAR;
        cmd[3] = main;
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0;) {
            out.write(b, 0, n);
        }
        assertTrue(main + " did not end", p.waitFor(120, TimeUnit.SECONDS));
        return out.toString();
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    public void testGeneratorsReportTheStandInArray() throws Exception {
        ServerSocket s = new ServerSocket(0);
        ServerSocket t = new ServerSocket(0);
        int port = s.getLocalPort();
        int telnetPort = t.getLocalPort();
        s.close();
        t.close();
        ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret")
            .redirectErrorStream(true);
        pb.environment().put("T4ARRAY_JAVA_OPTS",
            "-Dse6120.http.port=" + port + " -Dse6120.telnet.port=" + telnetPort);
        Process array = pb.start();
        String[] args = {"127.0.0.1:" + port, "arr1"};
        try {
            String started =
                new BufferedReader(new InputStreamReader(array.getInputStream())).readLine();
            assertTrue(started, started.startsWith("array listening on localhost:" + port));
            Socket session = new Socket("127.0.0.1", telnetPort);
            OutputStream out = session.getOutputStream();
            out.write("root\r\nsecret\r\nvolslice create vol2 -z 2gb Default\r\nexit\r\n"
                .getBytes());
            out.flush();
            InputStream in = session.getInputStream();
            while (in.read() >= 0) {
                // the session's answers, until it ends
            }
            session.close();

            String t4 = run(T4ReportGenerator.class.getName(), args);
            assertTrue(t4, t4.indexOf("OOB_DATA=\"OK\"") > 0);
            assertTrue(t4, t4.indexOf("Description=\"Sun StorEdge 6120 Array\"") > 0);
            assertEquals(28, count(t4, "<DiskDrive"));
            assertTrue(t4, t4.indexOf("DeviceID=\"u1vol1\"") > 0);
            assertTrue(t4, t4.indexOf("Name=\"vol2\"\nNumberOfBlocks=\"4194304\"") > 0);

            String t3 = run(T3ReportGenerator.class.getName(), args);
            assertTrue(t3, t3.indexOf("OOB_DATA=\"OK\"") > 0);
            assertTrue(t3, t3.indexOf("CreationClassName=\"StorEdgeT3_Cluster\"") > 0);
            assertTrue(t3, t3.indexOf("DeviceID=\"u2d14\"") > 0);
            assertTrue(t3, t3.indexOf("Name=\"vol2\"\nNumberOfBlocks=\"4194304\"") > 0);
            assertTrue(t3, t3.indexOf("REF=\"u1vol1Group\"/>\n<PartComponent") > 0);

            String status = run(T4StatusCalculator.class.getName(),
                new String[] {"REALT4", args[0]});
            assertTrue(status, status.indexOf("The Cluster Availability is OK") > 0);
        } finally {
            array.destroy();
            array.waitFor();
        }
        String lost = run(T4ReportGenerator.class.getName(), args);
        assertTrue(lost, lost.indexOf("<exception Reason=\"Lost Comm\">") > 0);
        lost = run(T3ReportGenerator.class.getName(), args);
        assertTrue(lost, lost.indexOf("<exception Reason=\"Lost Comm\">") > 0);
    }
}
