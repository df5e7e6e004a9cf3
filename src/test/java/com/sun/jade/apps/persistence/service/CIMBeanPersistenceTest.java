package com.sun.jade.apps.persistence.service;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.cim.bean.CIM_ComputerSystem;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_LogicalElement;
import com.sun.jade.cim.bean.CIM_Setting;
import com.sun.jade.cim.bean.CIM_SystemDevice;
import com.sun.jade.cim.bean.CIM_UnitaryComputerSystem;
import com.sun.jade.cim.bean.NWS_Agent;
import com.sun.jade.cim.bean.StorEdgeArray_DiskDrive;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanNode;
import com.sun.jade.event.NSMEvent;
import com.sun.netstorage.mgmt.component.trace.StdTrace;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

import javax.wbem.cim.UnsignedInt16;

import junit.framework.TestCase;

/**
 * The device services' CIM bean persistence: on a database of its own with the shipped
 * esm/cimbean.sql, a bean is stored through the helper of its nearest class that has one, found
 * again by its keys (text and numbers) and updated in place, a device's components and
 * associations too, and the initiators masked to a 6120's LUN in its report; a bean with no helper
 * in its line is refused. A stored event is found again by its id.
 */
public class CIMBeanPersistenceTest extends TestCase {

    public void testBeansAreStoredFoundByTheirKeysAndUpdated() throws Exception {
        StdTrace.initialize(new Properties());
        PrivatePostgres db = new PrivatePostgres(new String[] {"cimbean.sql", "event.sql"});
        try {
            CIMBeanPersistenceImpl persistence = new CIMBeanPersistenceImpl();
            CIM_UnitaryComputerSystem system = new CIM_UnitaryComputerSystem();
            system.setCreationClassName("CIM_UnitaryComputerSystem");
            system.setName("127.0.0.2");
            system.setStatus("No Contact");
            assertEquals(-1, persistence.getBeanID(system));
            persistence.storeCIMBean(system);
            long id = persistence.getBeanID(system);
            assertTrue(id >= 0);

            system.setStatus("OK");
            assertEquals(id, persistence.storeCIMBean(system));
            CIM_ComputerSystem stored = (CIM_ComputerSystem) persistence.retrieveBean(system);
            assertEquals("OK", stored.getStatus());
            assertEquals("127.0.0.2", stored.getName());
            system.setName("127.0.0.3");
            try {
                persistence.retrieveBean(system);
                fail();
            } catch (NoDataFoundException e) {
            }

            NWS_Agent agent = new NWS_Agent();
            agent.setName("agent");
            agent.setVersion("2.0");
            agent.setSoftwareElementState(new UnsignedInt16(3));
            agent.setSoftwareElementID("agent 2.0");
            agent.setTargetOperatingSystem(new UnsignedInt16(29));
            persistence.storeCIMBean(agent);
            long agentId = persistence.getBeanID(agent);
            assertTrue(agentId >= 0);
            agent.setSoftwareElementState(new UnsignedInt16(2));
            assertEquals(-1, persistence.getBeanID(agent));

            // a device's component and its association with the system, under oids of their own
            StorEdgeArray_DiskDrive disk = new StorEdgeArray_DiskDrive();
            disk.setSystemCreationClassName("CIM_UnitaryComputerSystem");
            disk.setSystemName("127.0.0.2");
            disk.setCreationClassName("StorEdgeArray_DiskDrive");
            disk.setDeviceID("u1d01");
            disk.setStatus("OK");
            system.setName("127.0.0.2");
            CIM_SystemDevice link = new CIM_SystemDevice();
            link.setGroupComponent(system);
            link.setPartComponent(disk);
            persistence.storeCIMBeans(new CIMBean[] {disk, link});
            HashSet ids = new HashSet(Arrays.asList(new Long[] {new Long(id), new Long(agentId),
                new Long(persistence.getBeanID(disk)), new Long(persistence.getBeanID(link))}));
            assertEquals(4, ids.size());
            assertFalse(ids.contains(new Long(-1)));
            assertEquals("OK", ((CIM_LogicalDevice) persistence.retrieveBean(disk)).getStatus());

            // a LUN with two initiators masked to it, as T4ReportGenerator reports them
            String lun = "60020F20000045D53F6B2A2100000001";
            StringBuffer report = new StringBuffer("<report ReturnCode=\"OK\"><model><SystemView>"
                + "<ComputerSystem Name=\"arr1\" CreationClassName=\"StorEdgeArray_Cluster\">"
                + "<LogicalDisk SystemName=\"arr1\" CreationClassName=\"StorEdgeArray_LogicalDisk\""
                + " SystemCreationClassName=\"StorEdgeArray_Cluster\" DeviceID=\"" + lun + "\">");
            String[] wwns = {"210000E08B010203", "210000E08B010204"};
            for (int i = 0; i < wwns.length; i++) {
                report.append("<LogicalElement CreationClassName=\"StorEdgeArray_Initiator\""
                    + " Name=\"" + lun + ":" + wwns[i] + "\" InitiatorWWN=\"" + wwns[i]
                    + "\" Access=\"rw\"/>");
            }
            report.append("</LogicalDisk></ComputerSystem></SystemView></model></report>");
            CIMBean[] beans = (CIMBean[]) CIMBeanNode.getInstance(report.toString()).getBeans()
                .toArray(new CIMBean[0]);
            // the first report, then a later one
            persistence.storeCIMBeans(beans);
            persistence.storeCIMBeans(beans);
            HashSet names = new HashSet();
            Iterator initiators = persistence.retrieveBeans("CIM_LogicalElement").iterator();
            while (initiators.hasNext()) {
                assertTrue(names.add(((CIM_LogicalElement) initiators.next()).getName()));
            }
            assertEquals(new HashSet(Arrays.asList(new String[] {lun + ":" + wwns[0],
                lun + ":" + wwns[1]})), names);

            // an event, stored and found again by its id
            GenericPersistence events = new EventsPersistenceImpl();
            NSMEvent event = new NSMEvent();
            event.setEventID("e1");
            event.setSubject("array7");
            event.setTopic(".public.event");
            events.storeEvent(event);
            assertEquals(".public.event", events.retrieveEventByID("e1").getTopic());
        } finally {
            db.stop();
        }
    }

    public void testABeanWithNoHelperInItsLineIsRefused() throws Exception {
        try {
            new CIMBeanPersistenceImpl().storeCIMBean(new CIM_Setting());
            fail();
        } catch (IllegalArgumentException e) {
        }
    }
}
