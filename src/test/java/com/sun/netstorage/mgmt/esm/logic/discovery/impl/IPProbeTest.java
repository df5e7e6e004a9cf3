package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * 083 IPProbe: an address counts as alive (and goes on to the child probes) only when the ping
 * that the installer's settings name, the shipped stand-in in stubs/sbin, answers for it.
 */
public class IPProbeTest extends TestCase {

    public void testAnAddressIsAliveOnlyWhenThePingAnswers() throws Exception {
        File dir = Files.createTempDirectory("ipprobe").toFile();
        Properties settings = new Properties();
        settings.setProperty(IPProbe.PING_SETTING,
            "sh " + new File("stubs/sbin/ping").getAbsolutePath());
        FileOutputStream out = new FileOutputStream(new File(dir, "InstallerService.properties"));
        settings.store(out, null);
        out.close();
        System.setProperty("storade.propsSaveDir", dir.getPath());

        IPProbe probe = new IPProbe();
        Properties live = address("127.0.0.1");
        assertTrue(probe.probe(live).getDevices().isEmpty());
        assertEquals("Y", live.getProperty(IPProbe.IP_ALIVE));
        // a reserved address that no host answers
        Properties silent = address("240.0.0.1");
        probe.probe(silent);
        assertEquals("N", silent.getProperty(IPProbe.IP_ALIVE));
    }

    private static Properties address(String ip) {
        Properties p = new Properties();
        p.setProperty("ip", ip);
        p.setProperty(IPProbe.IP_TIMEOUT, "1");
        return p;
    }
}
