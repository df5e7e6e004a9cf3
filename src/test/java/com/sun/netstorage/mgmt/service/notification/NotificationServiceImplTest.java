package com.sun.netstorage.mgmt.service.notification;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSeverity;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmState;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.notification.email.EmailEventPayload;
import com.sun.netstorage.mgmt.service.notification.email.EmailNotifierManager;
import com.sun.netstorage.mgmt.service.notification.email.EmailNotifierSpecification;
import com.sun.netstorage.mgmt.service.notification.util.NotificationServiceCLI;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The notification service as the container builds it (bin/container's start, on a PostgreSQL of
 * the test's own for the alarm service): two mail contracts and one SNMP contract on the alarms'
 * creation topic are registered through the notification command line and listed back; an alarm
 * created through the alarm service over RMI puts its event on the container's event bus, where
 * the contracts' reactors get it: each mail contract mails it, as the contract says, to an SMTP
 * listener that the test owns on this machine, and the SNMP contract sends it as a trap to the
 * test's receiver at the contract's destination; a mail ends with the UI's link. A notifier's
 * test mails a test message to the recipients it is given.
 */
public class NotificationServiceImplTest extends TestCase {

    private final StringBuffer received = new StringBuffer();

    public void testMatchingEventsSendTheContractsMailsAndTrap() throws Exception {
        // javamail reaches the mail host on the SMTP port
        final ServerSocket smtp = new ServerSocket(25, 5, InetAddress.getByName("localhost"));
        Thread listener = new Thread() {
            public void run() {
                serveMail(smtp);
            }
        };
        listener.start();
        DatagramSocket traps = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        traps.setSoTimeout(30000);

        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql"});
        db.execute("INSERT INTO identity VALUES ('31', 'guid', 'arraya.lab'),"
            + " ('31', 'CIMObjectPath', ':arraya-cop'), ('31', 'displayName', 'Array A'),"
            + " ('31', 'dbid', '31'); INSERT INTO type VALUES (31, 'array', 'SUN', '6120')");
        RunningContainer container = new RunningContainer(db.dir);
        try {
            container.waitUntilBuilt();
            // the command line prompts for each property of the contract, in its own order
            String topic = ".definition.create.alarm";
            String blank4 = "\n\n\n\n";
            String mail1 = "addContract email\n\n\nArray alarm\nesm@localhost\n\n" + topic + "\n"
                + blank4 + "\n\n\nops1@localhost\n";
            String mail2 = "addContract email\n\n\nStorage alarm\nesm@localhost\n\n" + topic + "\n"
                + blank4 + "\n\n\nops2@localhost\n";
            String trap = "addContract snmp\n\n\n127.0.0.1\n" + topic + "\n" + traps.getLocalPort()
                + "\n" + blank4 + "\n\n";
            String output = cli(container, mail1 + mail2 + trap + "listContracts\n");
            assertFalse(output, output.contains("Failed"));
            assertTrue(output, output.contains("To=ops1@localhost"));
            assertTrue(output, output.contains("To=ops2@localhost"));
            assertTrue(output, output.contains("DestinationPort=" + traps.getLocalPort()));

            AlarmService alarms = (AlarmService) ServiceLocator.getService(AlarmService.class);
            LocalizedString type = new LocalizedString(
                "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm", "alarmType.stateChange", "State Change");
            assertNotNull(container.output(), alarms.createAlarm(new Alarm("arraya.lab",
                AlarmSeverity.CRITICAL, AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), type,
                null, null, null, null, null)));

            DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
            traps.receive(packet);
            // an SNMP message (a BER sequence) carrying the event's subject and topic
            String sent = new String(packet.getData(), 0, packet.getLength(), "ISO-8859-1");
            assertEquals(0x30, packet.getData()[0]);
            assertTrue(sent, sent.contains(":arraya-cop"));
            assertTrue(sent, sent.contains(topic));

            long deadline = System.currentTimeMillis() + 30000;
            // until both alarm mails have come (the agent's start event may be mailed to the contracts first)
            while (mails().split("about an alarm.", -1).length < 3 && System.currentTimeMillis() < deadline) {
                Thread.sleep(200);
            }
            String mail = mails();
            assertTrue(container.output() + mail, mail.contains("RCPT TO: <ops1@localhost>"));
            assertTrue(mail, mail.contains("Subject: Array alarm"));
            assertTrue(mail, mail.contains("RCPT TO: <ops2@localhost>"));
            assertTrue(mail, mail.contains("Subject: Storage alarm"));
            assertTrue(mail, mail.contains("MAIL FROM: <esm@localhost>"));
            // the body begins with its header line in words, then the event's text: its type and the alarm's device
            assertTrue(mail, mail.contains("\n\nThis is an automated message about an alarm.\n"));
            assertTrue(mail, mail.contains("Alarm created (state change)"));
            assertTrue(mail, mail.contains("array:Array A"));
            // and the link to the UI, at bin/web's port and protocol (esm/domain/Host.properties)
            assertTrue(mail, mail.matches("(?s).*\\nhttp://\\S+:8080/esm/.*"));

            // testNotifier (nsmui's Send Test) mails a test message to the recipients it is given, before it returns
            output = cli(container, "testNotifier email\n\nMail test\nesm@localhost\n\n\n\n\n\ntest1@localhost\n");
            assertFalse(output, output.contains("Failed"));
            mail = mails();
            assertTrue(container.output() + mail, mail.matches("(?s).*RCPT TO: <test1@localhost>.*Subject: Mail test\n.*\n\nEvent details unavailable\n.*"));
        } finally {
            smtp.close();
            traps.close();
            container.stop();
            db.stop();
        }
    }

    public void testMailWithoutItsOwnHostGoesThroughTheNotifiersHost() throws Exception {
        final ServerSocket smtp = new ServerSocket(25, 5, InetAddress.getByName("localhost"));
        new Thread() {
            public void run() {
                serveMail(smtp);
            }
        }.start();
        try {
            EmailNotifierManager manager = new EmailNotifierManager();
            Properties hostOnly = new Properties();
            hostOnly.setProperty("MailHost", "localhost");
            manager.setNotifierProperties(hostOnly);
            EmailNotifierSpecification spec = new EmailNotifierSpecification();
            spec.setTo(new String[] {"ops3@localhost"});
            spec.setFrom("esm@localhost");
            spec.setSubject("Contract mail");
            // the event brings its own mail, but no mail host
            EmailEventPayload mail = new EmailEventPayload();
            mail.setRecipients(new String[] {"payload3@localhost"});
            mail.setSubject("Payload mail");
            mail.setBody("tray 2 fan failed");
            manager.create(spec, 1).notify(new RMEvent(1, "service:test", 19, "array-7", 3000L,
                "alarm", "ESMAlarmNotification", mail, null));
            assertTrue(mails(), mails().contains("RCPT TO: <payload3@localhost>"));
            assertTrue(mails(), mails().contains("Subject: Payload mail"));
        } finally {
            smtp.close();
        }
    }

    private String mails() {
        synchronized (received) {
            return received.toString();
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

    /** A plain SMTP exchange: records the commands and the messages of each mail until closed. */
    private void serveMail(ServerSocket smtp) {
        try {
            while (true) {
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
        } catch (Exception closed) {
            // the test closes the listener when it is done
        }
    }
}
