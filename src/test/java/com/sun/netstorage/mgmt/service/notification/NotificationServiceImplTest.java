package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.service.notification.util.NotificationServiceCLI;
import com.sun.netstorage.mgmt.service.notification.util.email.Email;
import com.sun.netstorage.mgmt.service.notification.util.snmp.SNMP;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * The notification service as the container builds it (bin/container's start): two mail
 * contracts and one SNMP contract are registered through the notification command line and
 * listed back; mails sent the way the callers send them (util.email.Email, through the mail
 * contracts' RMEmailNotify binding) reach an SMTP listener that the test owns on this machine,
 * and an SNMP notification (util.snmp.SNMP, through RMSnmpNotify) reaches the test's trap
 * receiver at the SNMP contract's destination.
 */
public class NotificationServiceImplTest extends TestCase {

    private final StringBuffer received = new StringBuffer();

    public void testContractsFromTheCommandLineSendMailAndTraps() throws Exception {
        // javamail reaches the mail host on the SMTP port
        final ServerSocket smtp = new ServerSocket(25, 5, InetAddress.getByName("localhost"));
        Thread listener = new Thread() {
            public void run() {
                serveMail(smtp, 2);
            }
        };
        listener.start();
        DatagramSocket traps = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        traps.setSoTimeout(30000);

        RunningContainer container = new RunningContainer(null);
        try {
            container.waitUntilBuilt();
            // the callers find the service's host and registry port in their ESM settings
            File esm = Files.createTempDirectory("esm").toFile();
            FileWriter w = new FileWriter(new File(esm, "esm.properties"));
            w.write("SERVICE_LOCATION=127.0.0.1\nSERVICE_RMI_PORT=" + container.registryPort + "\n");
            w.close();
            System.setProperty("esm.config", esm.getPath());

            // the command line prompts for each property of the contract, in its own order
            String blank4 = "\n\n\n\n";
            String mail1 = "addContract email\n\n\nArray alarm\nesm@localhost\n\n.alert\n" + blank4
                + "\n\n\nops1@localhost\n";
            String mail2 = "addContract email\n\n\nSwitch alarm\nesm@localhost\n\n.alert\n" + blank4
                + "\n\n\nops2@localhost\n";
            String trap = "addContract snmp\n\n\n127.0.0.1\n.alert\n" + traps.getLocalPort() + "\n"
                + blank4 + "\n\n";
            String output = cli(container, mail1 + mail2 + trap + "listContracts\n");
            assertFalse(output, output.contains("Failed"));
            assertTrue(output, output.contains("To=ops1@localhost"));
            assertTrue(output, output.contains("To=ops2@localhost"));
            assertTrue(output, output.contains("DestinationPort=" + traps.getLocalPort()));

            new Email().sendEmail("localhost", "", "", "esm@localhost", "ops1@localhost",
                null, null, "Array A fan failed", "Fan 2 of Array A failed.");
            new Email().sendEmail("localhost", "", "", "esm@localhost", "ops2@localhost",
                null, null, "Switch B rebooted", "Switch B rebooted.");
            listener.join(30000);
            String mail = received.toString();
            assertTrue(mail, mail.indexOf("RCPT TO: <ops1@localhost>") >= 0);
            assertTrue(mail, mail.indexOf("Subject: Array A fan failed") >= 0);
            assertTrue(mail, mail.indexOf("RCPT TO: <ops2@localhost>") >= 0);
            assertTrue(mail, mail.indexOf("Switch B rebooted.") >= 0);

            new SNMP().sendSNMP("127.0.0.1", "public", String.valueOf(traps.getLocalPort()), "5");
            DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
            traps.receive(packet);
            // an SNMP message: a BER sequence
            assertEquals(0x30, packet.getData()[0]);
        } finally {
            smtp.close();
            traps.close();
            container.stop();
        }
    }

    /** Runs the notification command line on the given input and gives what it printed. */
    private static String cli(RunningContainer container, String input) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes("US-ASCII")));
        System.setOut(new PrintStream(printed, true));
        try {
            NotificationServiceCLI.main(new String[] {
                "rmi://127.0.0.1:" + container.registryPort + "/notification"});
        } catch (NullPointerException endOfInput) {
            // the command line reads until its input ends
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString("US-ASCII");
    }

    /** A plain SMTP exchange: records the commands and the messages of the given number of mails. */
    private void serveMail(ServerSocket smtp, int mails) {
        try {
            for (int i = 0; i < mails; i++) {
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
            }
        } catch (Exception e) {
            received.append(e);
        }
    }
}
