package com.sun.netstorage.mgmt.agent.core;

import com.sun.netstorage.array.mgmt.tools.AddT4;
import com.sun.wbem.cimom.CIMOMServer;
import com.sun.wbem.cimom.CimomProcess;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import junit.framework.TestCase;

/**
 * The agent tier's configured scan, reached through the object manager that hands the class to
 * ConfiguredScan (cimom-providers.properties): it numbers the reports of a scan and tells which
 * report type to make, an override before the default.
 */
public class ConfiguredScanTest extends TestCase {

    /** The object manager runs in this process, so the clients here call it directly. */
    protected void setUp() {
        CIMOMServer.getInstance();
    }

    public void testConfiguredScanNumbersReportsAndChoosesTheReportType() throws Exception {
        CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/cimv2"),
            new UserPrincipal("root"), new PasswordCredential("secret"), CIMClient.CIM_RMI);
        CIMObjectPath scan = new CIMObjectPath("StorEdge_RM_ConfiguredScan", "root/cimv2");
        scan.addKey("Name", new CIMValue("scan-h1"));
        scan.addKey("Scanner", new CIMValue("stealth"));
        scan.addKey("Target", new CIMValue("h1"));
        CIMInstance ci = new CIMInstance();
        ci.setClassName("StorEdge_RM_ConfiguredScan");
        ci.setProperty("Name", new CIMValue("scan-h1"));
        ci.setProperty("Scanner", new CIMValue("stealth"));
        ci.setProperty("Target", new CIMValue("h1"));
        ci.setProperty("ReportSequenceNumber", new CIMValue(new UnsignedInt32(5)));
        ci.setProperty("Override", new CIMValue(new UnsignedInt32(0)));
        ci.setProperty("DefaultReportType", new CIMValue(new UnsignedInt32(1)));
        cc.createInstance(scan, ci);

        CIMArgument[] none = new CIMArgument[0];
        assertEquals(new UnsignedInt32(5),
            cc.invokeMethod(scan, "getNextReportSequenceNum", none, none).getValue());
        assertEquals(new UnsignedInt32(6),
            cc.invokeMethod(scan, "getNextReportSequenceNum", none, none).getValue());

        assertEquals(new UnsignedInt32(1),
            cc.invokeMethod(scan, "getReportType", none, none).getValue());
        CIMArgument[] raw = {new CIMArgument("reportType", new CIMValue(new UnsignedInt32(2)))};
        cc.invokeMethod(scan, "setOverride", raw, none);
        assertEquals(new UnsignedInt32(2),
            cc.invokeMethod(scan, "getReportType", none, none).getValue());
        cc.invokeMethod(scan, "resetDefaultReportMode", none, none);
        assertEquals(new UnsignedInt32(1),
            cc.invokeMethod(scan, "getReportType", none, none).getValue());
    }

    /** An instance of the class (every property it defines), with the values given. */
    public static CIMInstance instance(CIMClient cc, String className, String[] names,
            Object[] values) throws Exception {
        CIMInstance ci = cc.getClass(new CIMObjectPath(className, "root/esmv2"), false, true,
            true, null).newInstance();
        for (int i = 0; i < names.length; i++) {
            ci.setProperty(names[i], new CIMValue(values[i]));
        }
        return ci;
    }

    /**
     * Launches a scan of the target, the array at the address, by a scanner of that plug-in; the
     * configured scan, once its job has finished (a job that succeeds is removed when it
     * finishes, one that fails is kept).
     */
    public static CIMObjectPath runScan(CIMClient cc, String name, String plugIn,
            CIMObjectPath target, String address) throws Exception {
        CIMObjectPath scanner = cc.createInstance(new CIMObjectPath("StorEdge_RM_6320Scanner",
            "root/esmv2"), instance(cc, "StorEdge_RM_6320Scanner",
            new String[] {"CreationClassName", "Name", "Version", "PlugInIdentifier"},
            new Object[] {"StorEdge_RM_6320Scanner", name, "1.0", plugIn}));
        CIMObjectPath scan = cc.createInstance(new CIMObjectPath("StorEdge_RM_ConfiguredScan",
            "root/esmv2"), instance(cc, "StorEdge_RM_ConfiguredScan",
            new String[] {"Name", "Scanner", "Target", "ElementName", "ReportSequenceNumber",
                "Override", "DefaultReportType", "ConfigObsolete"},
            new Object[] {"scan-" + name, scanner, target, "scan " + name,
                new UnsignedInt32(1), new UnsignedInt32(0), new UnsignedInt32(1), Boolean.FALSE}));
        CIMObjectPath parameter = cc.createInstance(new CIMObjectPath("StorEdge_RM_6320Parameter",
            "root/esmv2"), instance(cc, "StorEdge_RM_6320Parameter",
            new String[] {"Name", "ArrayIpAddr", "ArrayUser", "ArrayPw"},
            new Object[] {name, address, "admin", "secret"}));
        cc.createInstance(new CIMObjectPath("StorEdge_RM_ConfiguredScanParameter", "root/esmv2"),
            instance(cc, "StorEdge_RM_ConfiguredScanParameter",
                new String[] {"Antecedent", "Dependent"}, new Object[] {scan, parameter}));
        CIMArgument[] out = new CIMArgument[1];
        assertEquals(".util.result.S_SUCCESS", cc.invokeMethod(scan, "execute",
            new CIMArgument[] {new CIMArgument("parentID", new CIMValue(""))}, out).getValue());
        assertTrue(out[0].getValue().getValue().toString().startsWith("LOCALHOSTSCAN"));
        CIMObjectPath job = new CIMObjectPath("StorEdge_RM_Job", "root/esmv2");
        job.addKey("JobID", out[0].getValue());
        for (int i = 0; i < 600; i++) {
            Enumeration jobs = cc.associators(scan, "StorEdge_RM_JobLaunchedFrom", null, null,
                null, false, false, null);
            if (!jobs.hasMoreElements() || ".shared.result.I_JOB_COMPLETE".equals(
                    ((CIMInstance) jobs.nextElement()).getProperty("JobStatus").getValue()
                    .getValue())) {
                return scan;
            }
            Thread.sleep(100);
        }
        fail("job " + out[0] + " did not finish");
        return null;
    }

    /**
     * In the object manager started from bin/cimom, with the array stand-in started from
     * bin/t4array registered in it: a configured scan launched through execute runs in a job of
     * the agent's job service, which has the scanner's provider build and run the 066 plug-in
     * that the scanner names. The 6320 plug-in reads the array through the object manager at the
     * address of its parameter (protocol "esm", the 6120 classes of root/se6x20), and the report
     * preprocessor stores its report as the scan's snapshot. A scanner naming no plug-in class
     * fails the job with the missing plug-in; a launch without its output argument is refused.
     */
    public void testExecuteRunsTheScannersPlugInInAJob() throws Exception {
        java.io.File dir = java.io.File.createTempFile("scan", "");
        dir.delete();
        dir.mkdir();
        System.setProperty("dpf.dir", dir.getPath());
        assertEquals('S', com.sun.netstorage.mgmt.util.dpf.ssdpfconfiggen.setConfig("dpfAT",
            "agentpw1").getSeverity());
        ServerSocket s = new ServerSocket(0);
        ServerSocket t = new ServerSocket(0);
        String settings = "-Dse6120.http.port=" + s.getLocalPort() + " -Dse6120.telnet.port="
            + t.getLocalPort();
        s.close();
        t.close();
        ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret")
            .redirectErrorStream(true);
        pb.environment().put("T4ARRAY_JAVA_OPTS", settings);
        Process array = pb.start();
        CimomProcess cimom = null;
        try {
            new BufferedReader(new InputStreamReader(array.getInputStream())).readLine();
            cimom = new CimomProcess(settings + " -Ddpf.dir=" + dir + " -Desmom.store.base="
                + dir);
            assertEquals("", cimom.run(AddT4.class.getName(),
                new String[] {"root/se6x20", "127.0.0.1", "secret"}).trim());
            CIMClient cc = new CIMClient(new CIMNameSpace("localhost:" + cimom.port,
                "root/esmv2"), new UserPrincipal("admin"), new PasswordCredential("secret"));
            cc.invokeMethod(new CIMObjectPath("StorEdge_RM_AgentJobService", "root/esmv2"),
                "StartService", new CIMArgument[0], new CIMArgument[0]);
            CIMObjectPath[] arrays = new CIMObjectPath[2];
            for (int i = 0; i < arrays.length; i++) {
                arrays[i] = cc.createInstance(new CIMObjectPath("StorEdge_RM_6320Array",
                    "root/esmv2"), instance(cc, "StorEdge_RM_6320Array",
                    new String[] {"CreationClassName", "Name", "ElementName"},
                    new Object[] {"StorEdge_RM_6320Array", "array" + i, "array " + i}));
            }
            CIMObjectPath scan = runScan(cc, "se6320",
                "com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320.PlugIn6320",
                arrays[0], "localhost");
            Enumeration lists = cc.associators(scan, "StorEdge_RM_ConfiguredScanSnapShots",
                "StorEdge_RM_SnapShotList", null, null, false, false, null);
            Vector files = (Vector) ((CIMInstance) lists.nextElement())
                .getProperty("ReportSnapShots").getValue().getValue();
            assertEquals(1, files.size());
            ByteArrayOutputStream report = new ByteArrayOutputStream();
            InputStream in = new GZIPInputStream(new FileInputStream((String) files.get(0)));
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0;) {
                report.write(b, 0, n);
            }
            in.close();
            // the array, its volume (by its world wide name) and the array's host ports
            String stored = report.toString("ISO-8859-1");
            assertTrue(stored.indexOf("StorEdge_RM_6320Array") >= 0);
            assertTrue(stored.indexOf("60020F2000006A4C3F0A2B1C00000000") >= 0);
            assertTrue(stored.indexOf("50020F2300006A41") >= 0);

            scan = runScan(cc, "none", "com.sun.netstorage.mgmt.agent.scanner.NoPlugIn",
                arrays[1], "localhost");
            CIMInstance job = (CIMInstance) cc.associators(scan, "StorEdge_RM_JobLaunchedFrom",
                null, null, null, false, false, null).nextElement();
            assertEquals("array 1", job.getProperty("AssetName").getValue().getValue());
            assertEquals(".shared.result.F_JOB_FAILED",
                job.getProperty("CompletionStatus").getValue().getValue());
            assertEquals(".agent.result.F_MISSING_PLUGIN",
                job.getProperty("CompletionCode").getValue().getValue());
            try {
                cc.invokeMethod(scan, "execute", new CIMArgument[0], null);
                fail("a launch without its output argument");
            } catch (javax.wbem.cim.CIMException expected) {
                assertEquals("CIM_ERR_FAILED", expected.getID());
            }
        } finally {
            if (cimom != null) {
                cimom.server.destroy();
            }
            array.destroy();
        }
    }

    /**
     * A scanner parameter's property that its class qualifies StorEdge_RM_Encrypted is stored
     * encrypted with the agent's key (made by ssdpfconfiggen); the others as given.
     */
    public void testParameterPasswordIsStoredEncrypted() throws Exception {
        java.io.File dir = java.io.File.createTempFile("dpf", "");
        dir.delete();
        dir.mkdir();
        System.setProperty("dpf.dir", dir.getPath());
        assertEquals('S', com.sun.netstorage.mgmt.util.dpf.ssdpfconfiggen.setConfig("dpfAT",
            "agentpw1").getSeverity());
        CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/esmv2"),
            new UserPrincipal("root"), new PasswordCredential("secret"), CIMClient.CIM_RMI);
        CIMObjectPath p = cc.createInstance(new CIMObjectPath("StorEdge_RM_AgentConnection",
            "root/esmv2"), instance(cc, "StorEdge_RM_AgentConnection",
            new String[] {"Name", "Username", "Password"},
            new Object[] {"agent1", "root", "hunter2"}));
        CIMInstance stored = cc.getInstance(p, false, false, false, null);
        assertEquals("root", stored.getProperty("Username").getValue().getValue());
        String password = (String) stored.getProperty("Password").getValue().getValue();
        assertFalse(password.indexOf("hunter2") >= 0);
        assertEquals("hunter2", com.sun.netstorage.mgmt.agent.facility.ESMOMDPF.getInstance()
            .decryptString(password));
    }
}
