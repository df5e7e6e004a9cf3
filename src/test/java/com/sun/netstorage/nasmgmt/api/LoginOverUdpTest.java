package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

import junit.framework.TestCase;

import nasfiler.FilerStandIn;

/**
 * The NAS manager's API against the filer stand-in over UDP on 127.0.0.1: the port mapper
 * lookup, the login with the access token (a wrong password is refused), and a call that reads
 * and writes the filer's host name.
 */
public class LoginOverUdpTest extends TestCase {

    public void testLoginAndHostNameThroughTheFiler() throws Exception {
        FilerStandIn filer = new FilerStandIn("secret", "filer1", 0);
        filer.start();
        try {
            System.setProperty("nasmgmt.portmapper.port", String.valueOf(filer.getPortMapperPort()));
            StartupInit.sysInfo.setSrvName("127.0.0.1");

            Login login = Login.getInstance();
            assertFalse(login.login("wrong"));
            assertTrue(login.login("secret"));

            NFNetwrk net = new NFNetwrk("127.0.0.1");
            assertEquals(0, net.init());
            assertEquals("filer1", net.getHostName());
            assertEquals(0, net.setHostName("filer2"));
            assertEquals("filer2", filer.getHostName());
            assertEquals("filer2", net.getHostName());
        } finally {
            filer.close();
        }
    }
}
