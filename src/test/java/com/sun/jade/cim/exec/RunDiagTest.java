/*
 * Two ways of running diagnostics are checked. The first test drives command-line classes through
 * CimomProcess.run, after it creates instances with a CIMClient; it then checks what each command
 * prints and which association instances the run left behind. The other two tests run a diagnostic
 * template's executable in this JVM. The device service of those runs points at a local HTTP
 * server that answers page paths from a map. runT3 holds the shared run sequence: build the MSE
 * reference, start the test on its own thread, bound it to a minute, abort it, then collect its
 * English result texts.
 */
package com.sun.jade.cim.exec;

import com.sun.jade.cim.diag.DiagnosticResult;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.array.t3.diags.SMI_T3StatusTest;
import com.sun.jade.device.array.t3.diags.SMI_T3VolumeVerifyTest;
import com.sun.jade.device.array.t4.diags.SMI_T4VolumeVerifyTest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import com.sun.wbem.cimom.CimomProcess;

import junit.framework.TestCase;

/**
 * The diagnostic command lines, each in its own process, against the object manager started from
 * bin/cimom: with a system and a T3 array in it, GenReport reports the system, EnumClass lists
 * the registered T3/T4 tests with their captions, RunDiag offers the tests of the array and runs
 * one to its end. Against a T3 array's pages served here, the status test reports a disk's errors
 * and a T3 or T4 volume verify that ran before the test could see it ends passed.
 */
public class RunDiagTest extends TestCase {

    /**
     * Sets CreationClassName and Name to the values given. The names given here ("hostA", "t3a")
     * are the ones the later RunDiag -n and -k options select.
     */
    private static void create(CIMClient c, String className, String name) throws Exception {
        CIMInstance ci = new CIMInstance();
        ci.setClassName(className);
        ci.setProperty("CreationClassName", new CIMValue(className));
        ci.setProperty("Name", new CIMValue(name));
        c.createInstance(new CIMObjectPath(className), ci);
    }

    public void testCommandLinesReportListTestsOfTheArrayAndRunOne() throws Exception {
        // The process is stopped in the finally block, so a failed assertion does not leave it
        // running.
        CimomProcess cimom = new CimomProcess();
        try {
            // The client logs in with the same user and password that the command lines pass with
            // -u and -p.
            CIMClient c = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/cimv2"),
                new UserPrincipal("admin"), new PasswordCredential("secret"));
            // Both instances must exist before any command runs: GenReport must find hostA, and
            // RunDiag must offer the array's tests.
            create(c, "CIM_UnitaryComputerSystem", "hostA");
            create(c, "StorEdgeT3_Cluster", "t3a");
            // These login options are shared by EnumClass and RunDiag. GenReport takes the host as
            // a trailing argument instead.
            String[] login = {"-c", "localhost", "-u", "admin", "-p", "secret"};

            String report = cimom.run(GenReport.class.getName(),
                new String[] {"-u", "admin", "-p", "secret", "localhost"});
            // Each assertion passes the whole output as its message, so a failure shows what the
            // command printed.
            assertTrue(report, report.indexOf("hostA") > 0);

            String tests = cimom.run(EnumClass.class.getName(),
                concat(login, new String[] {"-i", "SADE_DiagnosticTest"}));
            assertTrue(tests, tests.indexOf("Name = \"SMI_T3StatusTest\"") > 0);
            assertTrue(tests, tests.indexOf("Name = \"SMI_T4OFDGTest\"") > 0);
            assertTrue(tests, tests.indexOf("Caption = \"Status test\"") > 0);

            String[] system = concat(login, new String[] {"-s", "CIM_UnitaryComputerSystem",
                "-n", "hostA"});
            // Without -r, RunDiag only lists what it would offer for the system.
            String offered = cimom.run(RunDiag.class.getName(), system);
            assertTrue(offered, offered.indexOf("MSE class = StorEdgeT3_Cluster") > 0);
            // The absence of "Found 0 tests" means at least one test was offered for the array.
            assertTrue(offered, offered.indexOf("Found 0 tests") < 0);

            // The appended options name the test, the MSE class and the key created above, with 60
            // given to -t.
            String ran = cimom.run(RunDiag.class.getName(), concat(system, new String[] {"-r",
                "SMI_T3StatusTest", "-m", "StorEdgeT3_Cluster", "-k", "t3a", "-t", "60"}));
            assertTrue(ran, ran.indexOf("Test started.") > 0);
            assertTrue(ran, ran.indexOf("Test Execution Finished.") > 0);
            assertTrue(ran, ran.indexOf("Test run SMI_T3StatusTest") > 0);
            assertTrue(ran, ran.indexOf("Test not found.") < 0);
            // The names of all result-to-MSE association instances, joined into one string, must
            // contain both a DiagnosticResult path and the array's path.
            String links = java.util.Collections.list(c.enumerateInstanceNames(
                new CIMObjectPath("SADE_DiagnosticResultForMSE"))).toString();
            assertTrue(links, links.indexOf(":SADE_DiagnosticResult.") > 0
                && links.indexOf(":StorEdgeT3_Cluster.") > 0);
        } finally {
            cimom.stop();
        }
    }

    /** A T3 array's token pages by path, at a port of this machine; other paths get "ok". */
    private static HttpServer array(final Map pages) throws IOException {
        // Port 0 lets the system pick a free port; runT3 reads it back through
        // getAddress().getPort().
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", new HttpHandler() {
            public void handle(HttpExchange x) throws IOException {
                // Only the path is looked up, so any query string is ignored. A path missing from
                // the map gets "ok".
                Object page = pages.get(x.getRequestURI().getPath());
                byte[] b = String.valueOf(page == null ? "ok" : page).getBytes();
                // The declared length is the byte count of b, which matches exactly what is
                // written next.
                x.sendResponseHeaders(200, b.length);
                x.getResponseBody().write(b);
                x.close();
            }
        });
        s.start();
        return s;
    }

    /** Runs a T3 test on the MSE KEY of the array, for at most a minute, and gives its texts. */
    private static String runT3(HttpServer array, TestTemplate template, String key) throws Exception {
        ReferenceForMSE mse = new ReferenceForMSE("StorEdgeT3_Cluster", "Name", key);
        mse.setDeviceService("127.0.0.1:" + array.getAddress().getPort());
        // The executable is built from the template's default setting for Locale.ENGLISH, the same
        // locale used to read the results back.
        final TestExecutable exec = template.getTestExec(mse, template.getDefaultSetting(Locale.ENGLISH));
        final DiagnosticResult result = new DiagnosticResult();
        // The test runs on its own thread so the wait can be bounded. An exception is recorded as
        // a result text, so it shows in the caller's assertion message.
        Thread run = new Thread() {
            public void run() {
                try {
                    exec.runTest(result);
                } catch (Exception e) {
                    result.addTestResults(String.valueOf(e));
                }
            }
        };
        run.start();
        // This waits at most 60000 ms. abortTest is then called whether or not the run ended, and
        // the plain join waits for the thread to finish before the results are read.
        run.join(60000);
        exec.abortTest();
        run.join();
        return Arrays.asList(result.getTestResults(Locale.ENGLISH)).toString();
    }

    public void testStatusTestReportsTheErrorsOfADisk() throws Exception {
        Map pages = new HashMap();
        // Each line has the form ";object,property,value;".
        pages.put("/sysprop.htm", ";sys,sysHasVolumes,yes;\n;sys,unitCount,1;\n;sys,volCount,0;\n");
        // This is the only disk, u1d1: fruErrors 3 and volume v1 are exactly what the expected
        // message names.
        pages.put("/elemprop.htm", ";u1d1,fruStatus,ready;\n;u1d1,fruState,enabled;\n"
            + ";u1d1,fruDiskPort1State,ready;\n;u1d1,fruDiskPort2State,ready;\n"
            + ";u1d1,fruIsSubstituted,no;\n;u1d1,fruDiskTemp,30;\n;u1d1,fruErrors,3;\n"
            + ";u1d1,fruDiskVolName,v1;\n");
        HttpServer array = array(pages);
        try {
            String ran = runT3(array, new SMI_T3StatusTest(), "t3a");
            assertTrue(ran, ran.indexOf("Unit 1 disk 1 (volume v1) has 3 new errors.") >= 0);
        } finally {
            array.stop(0);
        }
    }

    public void testVolumeVerifyEndsWhenTheVerifyEndedBetweenPolls() throws Exception {
        Map pages = new HashMap();
        pages.put("/sysprop.htm", ";sys,unitCount,1;\n");
        pages.put("/system.htm", ";sys,unitCount,1;\n");
        pages.put("/elemprop.htm", ";u1vol1,volIndex,0;\n;u1vol1,volStatus,mounted;\n");
        // The operation page reports no operation and zero progress. This is how an array looks
        // after a verify has already finished.
        pages.put("/voloper.htm", ";vol,volOper,none;\n;vol,volOperProgress,0;\n");
        HttpServer array = array(pages);
        try {
            // The same pages serve both the T3 and the T4 template. The key u1vol1 matches the
            // volume's entries in elemprop.htm.
            String ran = runT3(array, new SMI_T3VolumeVerifyTest(), "u1vol1");
            assertTrue(ran, ran.indexOf("The volume verification passed.") >= 0);
            ran = runT3(array, new SMI_T4VolumeVerifyTest(), "u1vol1");
            assertTrue(ran, ran.indexOf("The volume verification passed.") >= 0);
        } finally {
            array.stop(0);
        }
    }

    /**
     * The result holds a's elements followed by b's. For example, the login options plus {"-i",
     * "SADE_DiagnosticTest"} give eight strings.
     */
    private static String[] concat(String[] a, String[] b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
