/*
 * Writes an SNMP.properties with a free UDP port, one retry and a timeout of 1000 into a temporary
 * folder, and points storade.propsSaveDir at that folder so the probe reads it. It then starts a
 * SwitchAgent on that port and probes one address where the agent answers and one where nothing
 * does. The system property is process-wide, so it stays set for any later code in the same JVM.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import fcswitch.SwitchAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The IP search's SNMP probe (012 SNMPProbe through 014 SNMP, on the port of SNMP.properties)
 * reads the system group of the switch stand-in at the address it answers on, and nothing at an
 * address where no agent answers.
 */
public class SNMPProbeTest extends TestCase {

    public void testTheProbeReadsTheSwitchAtItsAddressOnly() throws Exception {
        // Binding to port 0 lets the system pick a free UDP port. The socket is closed at once so
        // the agent can bind the same port.
        DatagramSocket socket = new DatagramSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        File dir = Files.createTempDirectory("snmpprobe").toFile();
        Properties settings = new Properties();
        settings.setProperty("snmp.port", String.valueOf(port));
        settings.setProperty("snmp.retries", "1");
        settings.setProperty("snmp.timeout", "1000");
        FileOutputStream out = new FileOutputStream(new File(dir, "SNMP.properties"));
        settings.store(out, null);
        out.close();
        System.setProperty("storade.propsSaveDir", dir.getPath());

        SwitchAgent fabricSwitch = SwitchAgent.example();
        fabricSwitch.start("127.0.0.2", port);
        try {
            Properties found = address("127.0.0.2");
            new SNMPProbe().probe(found);
            // The whole properties object is the message, so a failure shows everything the probe
            // wrote.
            assertEquals(found.toString(), "Switch1", found.getProperty("snmp.sysName"));
            assertTrue(found.toString(),
                found.getProperty("snmp.sysObjectID").startsWith("1.3.6.1.4.1.1588."));

            Properties silent = address("127.0.0.3");
            new SNMPProbe().probe(silent);
            assertNull(silent.toString(), silent.getProperty("snmp.sysName"));
        } finally {
            fabricSwitch.stop();
        }
    }

    private static Properties address(String ip) {
        Properties p = new Properties();
        p.setProperty("ip", ip);
        p.setProperty("timeout", "2");
        return p;
    }
}
