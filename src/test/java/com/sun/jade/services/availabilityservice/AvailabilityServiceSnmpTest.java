package com.sun.jade.services.availabilityservice;

import java.io.File;
import java.io.FileWriter;
import java.net.DatagramSocket;

import junit.framework.TestCase;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The availability service, started as the installer starts it (its constructor with the
 * service's properties), serves its MIB (the ESM inventory group) over SNMP on the port of its
 * SNMP.properties: the time of the last update of the logical disk table, and a table with no
 * rows while no data path is known.
 */
public class AvailabilityServiceSnmpTest extends TestCase {

    private static final String GROUP = "1.3.6.1.4.1.42.2.28.1.4";

    public void testServiceAnswersItsMibOverSnmp() throws Exception {
        DatagramSocket free = new DatagramSocket(0);
        int port = free.getLocalPort();
        free.close();
        File dir = new File(System.getProperty("java.io.tmpdir"), "availability" + port);
        dir.mkdirs();
        FileWriter w = new FileWriter(new File(dir, "SNMP.properties"));
        w.write("snmp.AvailabilityAgent.Port=" + port + "\n");
        w.close();
        System.setProperty("storade.propsSaveDir", dir.getPath());

        // as the installer starts a service of its InstallerService.properties
        AvailabilityService service = new RMIC_AvailabilityService(new java.util.Properties());
        assertEquals(0, service.getAllDataPaths().length);

        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
        try {
            CommunityTarget target = new CommunityTarget(
                new UdpAddress("127.0.0.1/" + port), new OctetString("public"));
            target.setVersion(SnmpConstants.version2c);
            target.setTimeout(3000);

            PDU get = new PDU();
            get.setType(PDU.GET);
            get.add(new VariableBinding(new OID(GROUP + ".1.0")));
            VariableBinding vb = answer(snmp, get, target);
            assertEquals(String.valueOf(service.getLastUpdateTime()), vb.getVariable().toString());

            PDU next = new PDU();
            next.setType(PDU.GETNEXT);
            next.add(new VariableBinding(new OID(GROUP + ".1.0")));
            assertEquals(Null.endOfMibView, answer(snmp, next, target).getVariable());

            get.clear();
            get.add(new VariableBinding(new OID(GROUP + ".2.1.2.0")));
            assertEquals(Null.noSuchInstance, answer(snmp, get, target).getVariable());
        } finally {
            snmp.close();
        }
    }

    private static VariableBinding answer(Snmp snmp, PDU pdu, CommunityTarget target)
        throws Exception {
        ResponseEvent e = snmp.send(pdu, target);
        assertNotNull("no answer from the agent", e.getResponse());
        assertEquals(PDU.noError, e.getResponse().getErrorStatus());
        return e.getResponse().get(0);
    }
}
