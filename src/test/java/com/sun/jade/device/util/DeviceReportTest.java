package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMBean;

import java.util.List;
import java.util.Vector;

import junit.framework.TestCase;

/**
 * A device's CIM bean helper answers "what is related to this element" from its last
 * report: DeviceReport turns the report into beans and associations, ReportSearcher
 * follows the associations.
 */
public class DeviceReportTest extends TestCase {

    private static final String REPORT =
        "<report ReturnCode=\"OK\"><model><SystemView>"
        + "<ComputerSystem Name=\"host1\" CreationClassName=\"CIM_ComputerSystem\">"
        + "<DiskDrive DeviceID=\"c0t0d0\" CreationClassName=\"CIM_DiskDrive\"/>"
        + "</ComputerSystem>"
        + "</SystemView></model></report>";

    public void testRelatedObjectsOfAReport() {
        DeviceReport.DeviceGraph graph = new DeviceReport(REPORT).toGraph();
        List beans = graph.getBeans();
        assertEquals(2, beans.size());
        assertEquals(1, graph.getAssociations().size());

        CIMBean system = (CIMBean) beans.get(0);
        CIMBean disk = (CIMBean) beans.get(1);
        Vector related = ReportSearcher.getRelatedObjects(disk.getCIMObjectPath(),
            graph.getBeans(), graph.getAssociations());
        assertEquals(2, related.size());
        assertSame(disk, related.get(0));
        assertSame(system, related.get(1));
    }
}
