package com.sun.netstorage.mgmt.agent.core;

import com.sun.wbem.cimom.CIMOMServer;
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
}
