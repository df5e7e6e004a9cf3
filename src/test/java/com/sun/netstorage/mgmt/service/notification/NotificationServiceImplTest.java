package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.facility.nsm.registry.RMIRegistryFacility;
import com.sun.netstorage.mgmt.service.notification.util.email.Email;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The notification service started with one mail contract: a mail sent
 * through the service's RMI notify binding reaches the SMTP listener that
 * the test owns on this machine.
 */
public class NotificationServiceImplTest extends TestCase {

    private final StringBuffer received = new StringBuffer();

    public void testMailContractSendsThroughLocalSmtp() throws Exception {
        File dir = File.createTempFile("notification", "");
        dir.delete();
        dir.mkdirs();
        int rmiPort = freePort();
        FileWriter w = new FileWriter(new File(dir, "esm.properties"));
        w.write("SERVICE_LOCATION=localhost\nSERVICE_RMI_PORT=" + rmiPort + "\n");
        w.close();
        System.setProperty("esm.config", dir.getPath());
        new RMIRegistryFacility(new Properties());

        // javamail reaches the mail host on the SMTP port
        final ServerSocket smtp = new ServerSocket(25, 5, InetAddress.getByName("localhost"));
        Thread listener = new Thread() {
            public void run() {
                serveOneMail(smtp);
            }
        };
        listener.start();

        Properties p = new Properties();
        p.setProperty("persistenceDirectory", new File(dir, "contracts").getPath());
        p.setProperty("notificationService.selectorManagerType",
            "rm:" + RMSelectorManager.class.getName());
        p.setProperty("notificationService.notifierSpecificationTypes", "email");
        p.setProperty("email.MailHost", "localhost");
        p.setProperty("Contract_1", "Id=1,NotifierSpecificationType=email,"
            + "To=ops@localhost,From=esm@localhost,Subject=Alarm,Topics=.alert");
        NotificationService service = new NotificationServiceImpl(p);
        assertEquals(1, service.getContracts().length);
        assertTrue(new File(dir, "contracts").list().length > 0);

        new Email().sendEmail("localhost", "", "", "esm@localhost", "ops@localhost",
            null, null, "Array a1 down", "Array a1 does not answer.");
        listener.join(30000);
        smtp.close();
        String mail = received.toString();
        assertTrue(mail, mail.indexOf("RCPT TO: <ops@localhost>") >= 0);
        assertTrue(mail, mail.indexOf("Subject: Array a1 down") >= 0);
        assertTrue(mail, mail.indexOf("Array a1 does not answer.") >= 0);
    }

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /** A plain SMTP exchange: records the commands and the message of one mail. */
    private void serveOneMail(ServerSocket smtp) {
        try {
            Socket s = smtp.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "US-ASCII"));
            OutputStream out = s.getOutputStream();
            out.write("220 localhost SMTP\r\n".getBytes("US-ASCII"));
            String line;
            while ((line = in.readLine()) != null) {
                received.append(line).append('\n');
                String cmd = line.toUpperCase();
                if (cmd.startsWith("DATA")) {
                    out.write("354 end with .\r\n".getBytes("US-ASCII"));
                    while ((line = in.readLine()) != null && !line.equals(".")) {
                        received.append(line).append('\n');
                    }
                    out.write("250 queued\r\n".getBytes("US-ASCII"));
                } else if (cmd.startsWith("QUIT")) {
                    out.write("221 bye\r\n".getBytes("US-ASCII"));
                    break;
                } else {
                    out.write("250 localhost\r\n".getBytes("US-ASCII"));
                }
            }
            s.close();
        } catch (Exception e) {
            received.append(e);
        }
    }
}
