package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

import junit.framework.TestCase;

import nasfiler.FilerStandIn;

/**
 * The NAS manager's API against the filer stand-in over UDP on 127.0.0.1: the port mapper
 * lookup, the login with the access token (a wrong password is refused), a call that reads
 * and writes the filer's host name, and the e-mail notification settings, set and read back;
 * a reply of status 0 to a journal detach or a volume delete decodes as success.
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

            Smtp smtp = new Smtp("127.0.0.1");
            Smtp.SmtpInf2 mail = smtp.getSmtpInfo2();
            mail.m_sServerName = "mail.example.test";
            mail.m_sEmailAddr1 = "ops@example.test";
            mail.m_nNotifyLevel = Smtp.NOTIF_LEVEL_ERRORS;
            smtp.setSmtpInfo2(mail);
            mail = smtp.getSmtpInfo2();
            assertEquals("mail.example.test", mail.m_sServerName);
            assertEquals("ops@example.test", mail.m_sEmailAddr1);
            assertEquals(Smtp.NOTIF_LEVEL_ERRORS, mail.m_nNotifyLevel);
        } finally {
            filer.close();
        }
    }

    /** Two filers whose addresses differ only in a byte above 127 get a client each. */
    public void testClientsOfTwoFilersAreApart() {
        assertNotSame(com.sun.netstorage.nasmgmt.rpc.UDPClient.create("192.168.1.200", 111, 100000, 2),
                      com.sun.netstorage.nasmgmt.rpc.UDPClient.create("192.168.1.201", 111, 100000, 2));
    }

    /** A detach-journal or volume-delete reply of status 0 decodes as success. */
    public void testZeroStatusReplyIsSuccess() {
        com.sun.netstorage.nasmgmt.rpc.XDR[] replies = {new DtchJour("isp1d040", 1, "vol1"),
                                                        new NFSVDel("vol1")};
        for (int i = 0; i < replies.length; i++) {
            replies[i].init(new byte[4], 4, "decode");
            assertEquals(0, replies[i].XDR_Resp());
        }
    }
}
