/*
 * Tests GenReport against the CIM object manager running in this process. The report test builds a
 * system, a disk and the association between them as CIM beans, and stores each one as an
 * instance. It then reads GenReport's XML and checks the prefix, the system name, and the disk's
 * attributes as a LogicalDevice. The other test aims GenReport at a port that was just closed and
 * expects the constructor to throw a CIMException.
 */
package com.sun.jade.cim.exec;

import com.sun.wbem.cimom.CIMOMServer;
import com.sun.jade.cim.bean.CIM_DiskDrive;
import com.sun.jade.cim.bean.CIM_SystemDevice;
import com.sun.jade.cim.bean.CIM_UnitaryComputerSystem;
import com.sun.jade.cim.util.CIMBean;

import java.net.ServerSocket;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMClient;

import junit.framework.TestCase;

/**
 * The system report of cim/exec: a system and its disk, stored in the object manager from CIM
 * beans, are read back through the beans into one SystemView with the disk as a LogicalDevice; a
 * connection that fails is thrown.
 */
public class GenReportTest extends TestCase {

    /** The object manager runs in this process, so the clients here call it directly. */
    protected void setUp() {
        // The returned instance is not kept; the call is made only for its effect.
        CIMOMServer.getInstance();
    }

    public void testReportShowsEachSystemWithItsDevices() throws Exception {
        CIMClient cc = new CIMClient(new CIMNameSpace("localhost"));
        CIM_UnitaryComputerSystem sys = new CIM_UnitaryComputerSystem();
        sys.setCreationClassName("CIM_UnitaryComputerSystem");
        sys.setName("host1");
        CIM_DiskDrive disk = new CIM_DiskDrive();
        disk.setSystemCreationClassName("CIM_UnitaryComputerSystem");
        disk.setSystemName("host1");
        disk.setCreationClassName("CIM_DiskDrive");
        disk.setDeviceID("c0t0d0");
        disk.setName("Bob's disk");
        disk.setAvailability(new UnsignedInt16(3));
        disk.setCapabilityDescriptions(new String[] {"Random Access"});
        CIM_SystemDevice link = new CIM_SystemDevice();
        link.setGroupComponent(sys);
        link.setPartComponent(disk);
        // The system and the disk are stored before the association that names them both.
        store(cc, sys);
        store(cc, disk);
        store(cc, link);

        // Connects as guest with an empty password.
        GenReport report = new GenReport("localhost", "guest", "");
        String xml = report.toXML();

        // Attributes are single-quoted, and the system element starts on a new line inside
        // SystemView.
        assertTrue(xml, xml.startsWith("<report ReturnCode='OK'><model package='com.sun.jade.cim.bean'"
            + " view='system'><SystemView>\n<UnitaryComputerSystem "));
        assertEquals("host1", report.getUCSystem().getName());
        int dev = xml.indexOf("<LogicalDevice ");
        assertTrue(xml, dev > 0 && xml.indexOf("</LogicalDevice>") > dev);
        // device holds the LogicalDevice start tag up to its first >. Each attribute is then
        // matched with a leading space, so a name such as DeviceID is not found inside a longer
        // attribute name.
        String device = xml.substring(dev, xml.indexOf(">", dev));
        assertTrue(device, device.indexOf(" DeviceID='c0t0d0'") > 0);
        // The disk appears under the class name CIM_LogicalDevice, not CIM_DiskDrive.
        assertTrue(device, device.indexOf(" CreationClassName='CIM_LogicalDevice'") > 0);
        assertTrue(device, device.indexOf(" Availability='3'") > 0);
        // The apostrophe becomes &apos; inside the single-quoted attribute, and the string array
        // is written as [Random Access].
        assertTrue(device, device.indexOf(" Name='Bob&apos;s disk'") > 0);
        assertTrue(device, device.indexOf(" CapabilityDescriptions='[Random Access]'") > 0);
        // Splitting on the marker gives one more piece than there are occurrences, so subtracting
        // one counts the SystemView elements; exactly one is expected.
        assertEquals(1, xml.split("<SystemView>").length - 1);
    }

    public void testAFailedConnectionIsThrown() throws Exception {
        // Binding and then closing a socket leaves a port with nothing listening, so the
        // connection attempt fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        try {
            new GenReport("127.0.0.1:" + closed.getLocalPort(), "guest", "");
            fail();
        } catch (CIMException e) {
        }
    }

    /** Stores the bean's instance with its key properties marked, as its class declares them. */
    private static void store(CIMClient cc, CIMBean bean) throws Exception {
        // Each key named in the bean's object path is looked up on the instance by name and
        // flagged as a key. The instance is then created under a path that holds only its class
        // name.
        CIMInstance ci = bean.toCIMInstance();
        Vector keys = bean.getCIMObjectPath().getKeys();
        for (int i = 0; i < keys.size(); i++) {
            ci.getProperty(((CIMProperty) keys.get(i)).getName()).setKey(true);
        }
        cc.createInstance(new CIMObjectPath(ci.getClassName()), ci);
    }
}
