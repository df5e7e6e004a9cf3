package com.sun.netstorage.mgmt.service.notification.snmp;

import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.notification.Notifier;

import java.net.InetAddress;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The SNMP notifier of the notification service, made by its manager from a specification, sends
 * each event as an SNMPv1 trap through the SNMP replacement to a receiver on this machine (snmp4j
 * on 127.0.0.1, a free port); the receiver gets the trap and its variables.
 */
public class SnmpNotifierTest extends TestCase {

    /**
     * Prefix of every variable OID the tests expect; the variable's number follows it, so BASE +
     * ".6" names variable 6.
     */
    private static final String BASE = "1.3.6.1.4.1.42.2.28.1.6";

    private Snmp receiver;
    private int port;
    /**
     * Filled on snmp4j's listener thread and drained by the test thread; a blocking queue lets
     * receivedTrap wait for the trap instead of racing the receiver. Entries are raw Objects and
     * are cast back on read.
     */
    private final LinkedBlockingQueue traps = new LinkedBlockingQueue();
    /**
     * Community of each received trap, queued alongside traps so one poll of each gives a matching
     * pair.
     */
    private final LinkedBlockingQueue communities = new LinkedBlockingQueue();
    private Notifier notifier;

    protected void setUp() throws Exception {
        DefaultUdpTransportMapping transport =
            new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0"));
        receiver = new Snmp(transport);
        receiver.addCommandResponder(new CommandResponder() {
            public void processPdu(CommandResponderEvent event) {
                // For v1 traps snmp4j puts the community in the security name, so the community
                // assertions compare against it.
                communities.add(new String(event.getSecurityName()));
                traps.add(event.getPDU());
            }
        });
        receiver.listen();
        // Known only after listen(); the specification below needs it so the notifier's traps
        // reach this receiver.
        port = transport.getListenAddress().getPort();

        SnmpNotifierSpecification spec = new SnmpNotifierSpecification();
        spec.setDestinationAddress(InetAddress.getByName("127.0.0.1"));
        spec.setDestinationPort(port);
        notifier = new SnmpNotifierManager().create(spec, 1);
    }

    protected void tearDown() throws Exception {
        // Closing releases the UDP port; each test gets a fresh receiver and notifier from setUp.
        receiver.close();
    }

    private PDUv1 receivedTrap() throws InterruptedException {
        // poll returns null after ten seconds with no trap, which the next assertion turns into a
        // failure instead of a hang.
        PDU pdu = (PDU) traps.poll(10, TimeUnit.SECONDS);
        assertNotNull("no trap received", pdu);
        assertEquals(PDU.V1TRAP, pdu.getType());
        return (PDUv1) pdu;
    }

    public void testEventGoesOutAsTrapWithTheEventFields() throws Exception {
        notifier.notify(new RMEvent(3, "service:test", 17, "array-7", 1000L,
            "disk.failed", "ESMEvent", null, null));

        PDUv1 trap = receivedTrap();
        assertEquals(new OID("1.3.6.1.4.1.42.2.28.1"), trap.getEnterprise());
        // Generic trap 6 is SNMPv1's enterprise-specific kind, so the specific number carries the
        // meaning; with no payload it is 0.
        assertEquals(6, trap.getGenericTrap());
        assertEquals(0, trap.getSpecificTrap());
        assertEquals(SnmpNotifierManager.DEFAULT_SNMP_COMMUNITY_STR, communities.poll());
        // Twelve bindings for a plain event, checked by position. Binding 0 holds the event's
        // fourth constructor argument, 1 the second, 2 the long, 3 the third, 5 the sixth, 6 the
        // first as an integer and 7 the seventh; bindings 4 and 8 to 11 are not checked.
        assertEquals(12, trap.size());
        assertEquals(new OID(BASE + ".0"), trap.get(0).getOid());
        assertEquals("array-7", trap.get(0).getVariable().toString());
        assertEquals("service:test", trap.get(1).getVariable().toString());
        assertEquals("1000", trap.get(2).getVariable().toString());
        assertEquals("17", trap.get(3).getVariable().toString());
        assertEquals("disk.failed", trap.get(5).getVariable().toString());
        assertEquals(new OID(BASE + ".6"), trap.get(6).getOid());
        assertEquals(3, trap.get(6).getVariable().toInt());
        assertEquals("ESMEvent", trap.get(7).getVariable().toString());
    }

    public void testAlarmTakesTrapNumberCommunityAndVariablesFromItsPayload() throws Exception {
        SnmpEventPayload payload = new SnmpEventPayload();
        // The payload's host and port name the same receiver, so the trap arrives whichever
        // destination the notifier uses.
        payload.setSnmpHost("127.0.0.1");
        payload.setSnmpPort(Integer.toString(port));
        payload.setCommunity("alarms");
        payload.setTrapNumber("4");
        // Keys become the last arc of each variable's OID: key 2 gives BASE.2 and key 5 gives
        // BASE.5. The TreeMap keeps them ascending, matching the positions asserted below.
        TreeMap context = new TreeMap();
        context.put(new Integer(2), "controller offline");
        context.put(new Integer(5), "tray 1");
        payload.setContext(context);

        notifier.notify(new RMEvent(1, "service:test", 18, "array-7", 2000L,
            "alarm", "ESMAlarmNotification", payload, null));

        PDUv1 trap = receivedTrap();
        assertEquals(4, trap.getSpecificTrap());
        assertEquals("alarms", communities.poll());
        // With this payload the trap carries only the context's two entries and none of the twelve
        // default bindings.
        assertEquals(2, trap.size());
        assertEquals(new OID(BASE + ".2"), trap.get(0).getOid());
        assertEquals("controller offline", trap.get(0).getVariable().toString());
        assertEquals(new OID(BASE + ".5"), trap.get(1).getOid());
        assertEquals("tray 1", trap.get(1).getVariable().toString());
    }

    public void testLocaleWithACountryIsReadBackFromTheProperties() throws Exception {
        SnmpNotifierSpecification spec = new SnmpNotifierSpecification();
        spec.setLocale(java.util.Locale.US);
        SnmpNotifierSpecification back = new SnmpNotifierSpecification();
        // getProperties followed by setProperties on a fresh specification must restore a locale
        // that has a country part, here en_US.
        back.setProperties(spec.getProperties());
        assertEquals(java.util.Locale.US, back.getLocale());
    }
}
