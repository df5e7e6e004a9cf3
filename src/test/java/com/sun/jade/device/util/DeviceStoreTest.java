package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * A device's store keeps its earlier report's beans while the next report is parsed (as
 * AbstractMF.updateStatus parses each report for the health handler): each bean of the later
 * report finds its copy there by its object path, from any place in the store, and the parts
 * that the later report lacks are the store's unused beans.
 */
public class DeviceStoreTest extends TestCase {

    private static String report(String[] disks) {
        StringBuffer report = new StringBuffer("<report ReturnCode=\"OK\"><model><SystemView>"
            + "<ComputerSystem Name=\"host1\" CreationClassName=\"CIM_ComputerSystem\">");
        for (int i = 0; i < disks.length; i++) {
            report.append("<DiskDrive DeviceID=\"").append(disks[i]).append("\" SystemName=\"host1\""
                + " SystemCreationClassName=\"CIM_ComputerSystem\" CreationClassName=\"CIM_DiskDrive\"/>");
        }
        return report.append("</ComputerSystem></SystemView></model></report>").toString();
    }

    /** The later report's beans, its parse handed to the store too. */
    private static Collection parse(DeviceStore store, String report) {
        ReportParser parser = new ReportParser();
        parser.setReport(report);
        CIMBeanNode.Handler top = CIMBeanNode.getHandlerInstance();
        parser.parseReport(new BeanHandler[] {top, store});
        return top.getTopNode().getBeans();
    }

    public void testALaterReportsBeansFindTheirCopiesAndTheMissingPartIsUnused() {
        DeviceStore store = new DeviceStore(new File("target"), "DeviceStoreTest");
        parse(store, report(new String[] {"d0", "d1", "d2"}));
        List found = new ArrayList();
        // the later report's beans in another order than the earlier's: d1 is gone, d3 is new and
        // looked up first (its system last)
        List later = new ArrayList(parse(store, report(new String[] {"d3", "d2", "d0"})));
        Collections.rotate(later, -1);
        for (Iterator i = later.iterator(); i.hasNext();) {
            CIMBean bean = (CIMBean) i.next();
            CIMBean copy = store.find(bean);
            if (copy != null) {
                assertNotSame(bean, copy);
                assertEquals(bean.getCIMObjectPath(), copy.getCIMObjectPath());
                found.add(name(copy));
            }
        }
        assertEquals("[d2, d0, host1]", found.toString());
        Collection unused = store.getUnusedBeans();
        assertEquals(1, unused.size());
        assertEquals("d1", name((CIMBean) unused.iterator().next()));
    }

    /** A report saved to a device's file is read back whole by a store made from that file. */
    public void testASavedReportIsReadBackFromItsFile() {
        String report = report(new String[] {"d0"});
        new DeviceStore(new File("target"), "DeviceStoreTestSaved").saveReport(report);
        assertEquals(report, new DeviceStore(new File("target"), "DeviceStoreTestSaved").getReport());
    }

    /** A later save that fails leaves the report saved before in its file. */
    public void testAFailedSaveKeepsTheSavedReport() {
        String report = report(new String[] {"d0"});
        DeviceStore store = new DeviceStore(new File("target"), "DeviceStoreTestFailed");
        store.saveReport(report);
        store.saveReport(null);
        assertEquals(report, store.getReport());
    }

    /** A disk's device ID, the system's name. */
    private static String name(CIMBean bean) {
        return bean.toProperties().getProperty("DeviceID", bean.toProperties().getProperty("Name"));
    }
}
