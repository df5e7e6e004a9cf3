/*
 * Replacement for the SNMP toolkit's agent adaptor (com.sun.jdmk.comm): a small working
 * stand-in written from its callers, which use it to send traps and to serve a MIB; it hands on
 * to org.snmp4j over UDP. Its traps leave from a port of the system's choosing; once a MIB
 * registers (SnmpMib.setSnmpAdaptor), it answers get, get-next and get-bulk requests on the
 * agent port from that MIB.
 */
package com.sun.jdmk.comm;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBindList;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibRequest;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Sends SNMPv1 and SNMPv2 traps for an agent.
 */
public class SnmpAdaptorServer {

    /** The port of the agent. */
    private final int port;
    private Integer trapPort = new Integer(162);
    private Integer bufferSize = new Integer(1024);
    /** The enterprise of the SNMPv1 traps; by default snmpTraps (RFC 3584). */
    private String enterpriseOid = "1.3.6.1.6.3.1.1.5";
    private Snmp snmp;
    private long startTime;
    /** The MIB served on the agent port, and the session that serves it. */
    private SnmpMib mib;
    private Snmp agent;

    public SnmpAdaptorServer(int port) {
        this.port = port;
    }

    /** Opens the UDP socket that the traps leave from. */
    public synchronized void start() {
        if (snmp != null) {
            return;
        }
        try {
            DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
            transport.setMaxInboundMessageSize(bufferSize.intValue());
            snmp = new Snmp(transport);
            snmp.listen();
            startTime = System.currentTimeMillis();
        } catch (IOException e) {
            snmp = null;
            System.err.println("SNMP adaptor (port " + port + ") cannot start: " + e);
        }
    }

    public synchronized void stop() {
        if (agent != null) {
            try {
                agent.close();
            } catch (IOException e) {
                // the socket is gone either way
            }
            agent = null;
        }
        if (snmp != null) {
            try {
                snmp.close();
            } catch (IOException e) {
                // the socket is gone either way
            }
            snmp = null;
        }
    }

    public synchronized Integer getTrapPort() {
        return trapPort;
    }

    /** Sets the UDP port that the traps are sent to. */
    public synchronized void setTrapPort(Integer trapPort) {
        this.trapPort = trapPort;
    }

    /** Sets the largest SNMP message, in bytes. */
    public synchronized void setBufferSize(Integer bufferSize) {
        this.bufferSize = bufferSize;
    }

    /** Sets the enterprise of the SNMPv1 traps, e.g. ".1.3.6.1.4.1.42.2.28.1". */
    public synchronized void setEnterpriseOid(String oid) {
        this.enterpriseOid = oid;
    }

    /**
     * Sends an SNMPv1 trap to a host, at the trap port.
     *
     * @param generic the generic trap type (0 coldStart .. 6 enterpriseSpecific)
     * @param specific the specific trap number (for generic 6)
     * @param varBindList the variables of the trap, or null
     */
    public void snmpV1Trap(InetAddress address, String community, int generic, int specific,
        SnmpVarBindList varBindList) throws IOException, SnmpStatusException {
        PDUv1 pdu = new PDUv1();
        pdu.setType(PDU.V1TRAP);
        synchronized (this) {
            pdu.setEnterprise(new OID(new SnmpOid(enterpriseOid).toString()));
        }
        InetAddress local = InetAddress.getLocalHost();
        pdu.setAgentAddress(local instanceof Inet4Address ? new IpAddress(local)
            : new IpAddress(new byte[4]));
        pdu.setGenericTrap(generic);
        pdu.setSpecificTrap(specific);
        pdu.setTimestamp(upTime());
        if (varBindList != null) {
            pdu.addAll(varBindList.toVariableBindings(true));
        }
        send(pdu, address, community, SnmpConstants.version1);
    }

    /**
     * Sends an SNMPv2 trap to a host, at the trap port: sysUpTime.0, snmpTrapOID.0 and then the
     * variables of the list.
     */
    public void snmpV2Trap(InetAddress address, String community, SnmpOid trapOid,
        SnmpVarBindList varBindList) throws IOException, SnmpStatusException {
        PDU pdu = new PDU();
        pdu.setType(PDU.TRAP);
        pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(upTime())));
        pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(trapOid.toString())));
        if (varBindList != null) {
            pdu.addAll(varBindList.toVariableBindings(true));
        }
        send(pdu, address, community, SnmpConstants.version2c);
    }

    /** Sends an SNMPv1 trap to this host, community "public". */
    public void sendV1Trap(int generic, int specific, SnmpVarBindList varBindList)
        throws IOException, SnmpStatusException {
        snmpV1Trap(InetAddress.getLocalHost(), "public", generic, specific, varBindList);
    }

    /** @return hundredths of a second since start */
    private synchronized long upTime() {
        return (System.currentTimeMillis() - startTime) / 10;
    }

    private void send(PDU pdu, InetAddress address, String community, int version)
        throws IOException {
        Snmp s;
        CommunityTarget target;
        synchronized (this) {
            s = snmp;
            if (s == null) {
                throw new IOException("the SNMP adaptor (port " + port + ") is not started");
            }
            target = new CommunityTarget(new UdpAddress(address, trapPort.intValue()),
                new OctetString(community));
        }
        target.setVersion(version);
        s.send(pdu, target);
    }

    /** Serves the MIB's values on the agent port (all interfaces) from now on. */
    public synchronized void addMib(SnmpMib mib) {
        this.mib = mib;
        if (agent != null) {
            return;
        }
        try {
            agent = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("0.0.0.0/" + port)));
            agent.addCommandResponder(new CommandResponder() {
                public void processPdu(CommandResponderEvent e) {
                    answer(e);
                }
            });
            agent.listen();
        } catch (IOException e) {
            agent = null;
            System.err.println("SNMP adaptor cannot serve port " + port + ": " + e);
        }
    }

    /**
     * Answers a get, get-next or get-bulk request from the MIB. A binding that the MIB leaves
     * without a value is noSuchInstance (get) or endOfMibView (get-next, get-bulk); SNMPv1 has
     * no such values and answers noSuchName instead.
     */
    private void answer(CommandResponderEvent e) {
        PDU pdu = e.getPDU();
        SnmpMib m;
        synchronized (this) {
            m = mib;
        }
        if (pdu == null || m == null) {
            return;
        }
        final int type = pdu.getType();
        if (type != PDU.GET && type != PDU.GETNEXT && type != PDU.GETBULK) {
            return;
        }
        final SnmpVarBindList list =
            SnmpVarBindList.fromVariableBindings("request", pdu.getVariableBindings());
        final int version = e.getMessageProcessingModel();
        SnmpMibRequest req = new SnmpMibRequest() {
            public int getVersion() {
                return version;
            }

            public SnmpVarBindList getVarBindList() {
                return list;
            }
        };
        PDU response = (PDU) pdu.clone();
        response.clear();
        response.setRequestID(pdu.getRequestID());
        response.setType(PDU.RESPONSE);
        response.setErrorStatus(PDU.noError);
        response.setErrorIndex(0);
        try {
            synchronized (m) {
                if (type == PDU.GET) {
                    m.get(req);
                } else if (type == PDU.GETNEXT) {
                    m.getNext(req);
                } else {
                    m.getBulk(req, pdu.getNonRepeaters(), pdu.getMaxRepetitions());
                }
            }
            java.util.List out = list.toVariableBindings(true);
            for (int i = 0; i < out.size(); i++) {
                VariableBinding vb = (VariableBinding) out.get(i);
                if (vb.getVariable() instanceof Null) {
                    if (version == SnmpConstants.version1) {
                        response.setErrorStatus(PDU.noSuchName);
                        response.setErrorIndex(i + 1);
                        vb = (VariableBinding) pdu.getVariableBindings().get(i);
                    } else {
                        vb.setVariable(type == PDU.GET ? Null.noSuchInstance : Null.endOfMibView);
                    }
                }
                response.add(vb);
            }
        } catch (SnmpStatusException ex) {
            response.clear();
            response.setRequestID(pdu.getRequestID());
            response.addAll(pdu.getVariableBindings());
            response.setErrorStatus(PDU.genErr);
            response.setErrorIndex(1);
        }
        try {
            e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(),
                e.getSecurityModel(), e.getSecurityName(), e.getSecurityLevel(), response,
                e.getMaxSizeResponsePDU(), e.getStateReference(), new StatusInformation());
            e.setProcessed(true);
        } catch (Exception ex) {
            System.err.println("SNMP adaptor cannot answer a request: " + ex);
        }
    }
}
