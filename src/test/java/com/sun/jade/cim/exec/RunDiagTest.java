package com.sun.jade.cim.exec;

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
 * one to its end.
 */
public class RunDiagTest extends TestCase {

    private static void create(CIMClient c, String className, String name) throws Exception {
        CIMInstance ci = new CIMInstance();
        ci.setClassName(className);
        ci.setProperty("CreationClassName", new CIMValue(className));
        ci.setProperty("Name", new CIMValue(name));
        c.createInstance(new CIMObjectPath(className), ci);
    }

    public void testCommandLinesReportListTestsOfTheArrayAndRunOne() throws Exception {
        CimomProcess cimom = new CimomProcess();
        try {
            CIMClient c = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/cimv2"),
                new UserPrincipal("admin"), new PasswordCredential("secret"));
            create(c, "CIM_UnitaryComputerSystem", "hostA");
            create(c, "StorEdgeT3_Cluster", "t3a");
            String[] login = {"-c", "localhost", "-u", "admin", "-p", "secret"};

            String report = cimom.run(GenReport.class.getName(),
                new String[] {"-u", "admin", "-p", "secret", "localhost"});
            assertTrue(report, report.indexOf("hostA") > 0);

            String tests = cimom.run(EnumClass.class.getName(),
                concat(login, new String[] {"-i", "SADE_DiagnosticTest"}));
            assertTrue(tests, tests.indexOf("Name = \"SMI_T3StatusTest\"") > 0);
            assertTrue(tests, tests.indexOf("Name = \"SMI_T4OFDGTest\"") > 0);
            assertTrue(tests, tests.indexOf("Caption = \"Status test\"") > 0);

            String[] system = concat(login, new String[] {"-s", "CIM_UnitaryComputerSystem",
                "-n", "hostA"});
            String offered = cimom.run(RunDiag.class.getName(), system);
            assertTrue(offered, offered.indexOf("MSE class = StorEdgeT3_Cluster") > 0);
            assertTrue(offered, offered.indexOf("Found 0 tests") < 0);

            String ran = cimom.run(RunDiag.class.getName(), concat(system, new String[] {"-r",
                "SMI_T3StatusTest", "-m", "StorEdgeT3_Cluster", "-k", "t3a", "-t", "60"}));
            assertTrue(ran, ran.indexOf("Test started.") > 0);
            assertTrue(ran, ran.indexOf("Test Execution Finished.") > 0);
            assertTrue(ran, ran.indexOf("Test run SMI_T3StatusTest") > 0);
            assertTrue(ran, ran.indexOf("Test not found.") < 0);
            String links = java.util.Collections.list(c.enumerateInstanceNames(
                new CIMObjectPath("SADE_DiagnosticResultForMSE"))).toString();
            assertTrue(links, links.indexOf(":SADE_DiagnosticResult.") > 0
                && links.indexOf(":StorEdgeT3_Cluster.") > 0);
        } finally {
            cimom.stop();
        }
    }

    private static String[] concat(String[] a, String[] b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
