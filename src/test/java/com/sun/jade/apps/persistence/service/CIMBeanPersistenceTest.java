package com.sun.jade.apps.persistence.service;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.cim.bean.CIM_ComputerSystem;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_UnitaryComputerSystem;
import com.sun.jade.cim.bean.NWS_Agent;
import com.sun.netstorage.mgmt.component.trace.StdTrace;

import java.util.Properties;

import javax.wbem.cim.UnsignedInt16;

import junit.framework.TestCase;

/**
 * The device services' CIM bean persistence: on a database of its own with the shipped
 * esm/cimbean.sql, a bean is stored through the helper of its nearest class that has one, found
 * again by its keys (text and numbers) and updated in place, beans of two tables under two oids; a
 * bean with no helper in its line is refused.
 */
public class CIMBeanPersistenceTest extends TestCase {

    public void testBeansAreStoredFoundByTheirKeysAndUpdated() throws Exception {
        StdTrace.initialize(new Properties());
        PrivatePostgres db = new PrivatePostgres(new String[] {"cimbean.sql"});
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
            // an oid of its own, not the system's: the identity rows key on the oid
            long agentId = persistence.getBeanID(agent);
            assertTrue(agentId >= 0 && agentId != id);
            agent.setSoftwareElementState(new UnsignedInt16(2));
            assertEquals(-1, persistence.getBeanID(agent));
        } finally {
            db.stop();
        }
    }

    public void testABeanWithNoHelperInItsLineIsRefused() throws Exception {
        try {
            new CIMBeanPersistenceImpl().storeCIMBean(new CIM_LogicalDevice());
            fail();
        } catch (IllegalArgumentException e) {
        }
    }
}
