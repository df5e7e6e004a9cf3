/*
 * Replacement for the SNMP API's trap receiver (javax.management.snmp.manager): a small working
 * stand-in written from its callers. org.snmp4j listens on the UDP port and this hands each
 * trap to the listeners.
 */
package javax.management.snmp.manager;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import javax.management.snmp.SnmpIpAddress;
import javax.management.snmp.SnmpPduRequest;
import javax.management.snmp.SnmpPduTrap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Receives SNMPv1 and SNMPv2 traps on a UDP port while run() runs.
 */
public class SnmpEventReportDispatcher implements Runnable {

    private final DefaultUdpTransportMapping transport;
    private final List listeners = new ArrayList();

    /** @throws SocketException if the port cannot be bound */
    public SnmpEventReportDispatcher(int port) throws SocketException {
        try {
            transport = new DefaultUdpTransportMapping(new UdpAddress(port));
        } catch (SocketException e) {
            throw e;
        } catch (IOException e) {
            throw new SocketException(e.toString());
        }
    }

    public synchronized void addTrapListener(SnmpTrapListener listener) {
        listeners.add(listener);
    }

    private synchronized SnmpTrapListener[] listeners() {
        return (SnmpTrapListener[]) listeners.toArray(new SnmpTrapListener[listeners.size()]);
    }

    /** Receives traps until the thread is interrupted. */
    public void run() {
        Snmp snmp = new Snmp(transport);
        snmp.addCommandResponder(new CommandResponder() {
            public void processPdu(CommandResponderEvent event) {
                PDU pdu = event.getPDU();
                SnmpTrapListener[] l = listeners();
                if (pdu instanceof PDUv1 && pdu.getType() == PDU.V1TRAP) {
                    PDUv1 v1 = (PDUv1) pdu;
                    SnmpPduTrap trap = new SnmpPduTrap();
                    trap.genericTrap = v1.getGenericTrap();
                    trap.specificTrap = v1.getSpecificTrap();
                    trap.timeStamp = v1.getTimestamp();
                    trap.agentAddr = new SnmpIpAddress(v1.getAgentAddress().getInetAddress());
                    for (int i = 0; i < l.length; i++) {
                        l[i].processSnmpTrapV1(trap);
                    }
                } else if (pdu != null && pdu.getType() == PDU.TRAP) {
                    for (int i = 0; i < l.length; i++) {
                        l[i].processSnmpTrapV2(new SnmpPduRequest());
                    }
                }
            }
        });
        try {
            snmp.listen();
            synchronized (this) {
                while (true) {
                    wait();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                snmp.close();
            } catch (IOException e) {
                // the socket is gone either way
            }
        }
    }
}
