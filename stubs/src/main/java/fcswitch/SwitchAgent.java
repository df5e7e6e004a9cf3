/*
 * Stand-in for a fibre channel switch (a device) and its SNMP agent: a small working replacement
 * written from the callers (discovery's SNMP probe, the SNMP requests of the device layer and the
 * agent tier's switch scanner), answering over org.snmp4j from a switch it keeps in memory.
 */
package fcswitch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * A switch with its ports, each port's WWN and state, and the WWN of the node attached to it, and
 * its zones (name and member WWNs); its SNMP agent answers get, get-next and get-bulk from the
 * system group (MIB-II) and the connectivity unit tables of the fibre channel management MIB, and
 * set on its zoning: the zone table (ZONES: per row a zone's name, .2, and one member, .3), the
 * zone set table (ZONE_SETS: a zone set's name and one zone of it) and the active zone set
 * (ACTIVE_SET); setting a row's name to "" removes the row.
 *
 * <pre>java -cp target/container/lib/container.jar fcswitch.SwitchAgent [ADDRESS [PORT]]</pre>
 * (127.0.0.2 and 1161 when not given; the "snmp.port" setting of esm/SNMP.properties).
 */
public class SwitchAgent {

    static final String SYSTEM = "1.3.6.1.2.1.1";
    static final String CONN_UNIT = "1.3.6.1.3.94.1.6.1";
    static final String CONN_UNIT_PORT = "1.3.6.1.3.94.1.10.1";
    static final String CONN_UNIT_LINK = "1.3.6.1.3.94.1.12.1";
    static final String FC_FE_ELEMENT_NAME = "1.3.6.1.2.1.75.1.1.2.0";
    static final String ZONING = "1.3.6.1.4.1.1588.2.1.1.1.10";
    static final String ZONES = ZONING + ".1";
    static final String ZONE_SETS = ZONING + ".2";
    static final String ACTIVE_SET = ZONING + ".3.0";

    private final SortedMap mib = new TreeMap();
    private final long started = System.currentTimeMillis();
    private Snmp snmp;

    /** The switch's name, its WWN, and per port: port WWN, attached node WWN (or null). */
    public SwitchAgent(String name, String wwn, String[][] ports, Map zones) {
        OctetString unitId = OctetString.fromHexString(wwn, ':');
        put(SYSTEM + ".1.0", new OctetString("Fibre Channel Switch " + name));
        put(SYSTEM + ".2.0", new OID("1.3.6.1.4.1.1588.2.1.1.1"));
        put(SYSTEM + ".4.0", new OctetString("admin"));
        put(SYSTEM + ".5.0", new OctetString(name));
        put(SYSTEM + ".6.0", new OctetString("lab"));
        put(FC_FE_ELEMENT_NAME, unitId);
        String unit = "." + index(unitId);
        put(CONN_UNIT + ".1" + unit, unitId);                       // connUnitId
        put(CONN_UNIT + ".3" + unit, new Integer32(4));             // connUnitType: switch
        put(CONN_UNIT + ".4" + unit, new Integer32(ports.length));  // connUnitNumports
        put(CONN_UNIT + ".7" + unit, new OctetString("FC Switch"));  // connUnitProduct
        put(CONN_UNIT + ".20" + unit, new OctetString(name));       // connUnitName
        int link = 0;
        for (int i = 0; i < ports.length; i++) {
            String port = unit + "." + (i + 1);
            boolean online = ports[i][1] != null;
            put(CONN_UNIT_PORT + ".1" + port, new Integer32(i + 1));           // connUnitPortIndex
            put(CONN_UNIT_PORT + ".6" + port, new Integer32(online ? 2 : 3));  // PortState online/offline
            put(CONN_UNIT_PORT + ".10" + port, OctetString.fromHexString(ports[i][0], ':')); // PortWwn
            if (online) {
                String l = unit + "." + (++link);
                put(CONN_UNIT_LINK + ".4" + l, new Integer32(i + 1));          // LinkPortNumberX
                put(CONN_UNIT_LINK + ".6" + l, OctetString.fromHexString(ports[i][1], ':')); // LinkNodeIdY
            }
        }
        // zones: the vendor's zone table, one row per member (zone name, member WWN)
        int row = 0;
        for (Iterator z = new TreeMap(zones).entrySet().iterator(); z.hasNext();) {
            Map.Entry e = (Map.Entry) z.next();
            String[] members = (String[]) e.getValue();
            for (int m = 0; m < members.length; m++) {
                row++;
                put(ZONES + ".2." + row, new OctetString((String) e.getKey()));
                put(ZONES + ".3." + row, new OctetString(members[m]));
            }
        }
    }

    private void put(String oid, Variable value) {
        mib.put(new OID(oid), value);
    }

    private static String index(OctetString s) {
        StringBuffer b = new StringBuffer();
        byte[] bytes = s.getValue();
        for (int i = 0; i < bytes.length; i++) {
            b.append(i == 0 ? "" : ".").append(bytes[i] & 0xff);
        }
        return b.toString();
    }

    /** Answers on UDP ADDRESS/PORT until stop. */
    public synchronized void start(String address, int port) throws IOException {
        snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(address + "/" + port)));
        snmp.addCommandResponder(new CommandResponder() {
            public void processPdu(CommandResponderEvent e) {
                answer(e);
            }
        });
        snmp.listen();
    }

    public synchronized void stop() throws IOException {
        if (snmp != null) {
            snmp.close();
            snmp = null;
        }
    }

    private Variable get(OID oid) {
        if (oid.equals(new OID(SYSTEM + ".3.0"))) {
            return new TimeTicks((System.currentTimeMillis() - started) / 10);
        }
        return (Variable) mib.get(oid);
    }

    /** The first binding after oid (sysUpTime included), or null at the MIB's end. */
    private VariableBinding next(OID oid) {
        SortedMap tail = new TreeMap(mib);
        tail.put(new OID(SYSTEM + ".3.0"), null);
        tail = tail.tailMap(oid.successor());
        if (tail.isEmpty()) {
            return null;
        }
        OID found = (OID) tail.firstKey();
        return new VariableBinding(found, get(found));
    }

    private synchronized void answer(CommandResponderEvent e) {
        PDU pdu = e.getPDU();
        if (pdu == null) {
            return;
        }
        int type = pdu.getType();
        boolean v1 = e.getMessageProcessingModel() == SnmpConstants.version1;
        PDU response = (PDU) pdu.clone();
        response.clear();
        response.setRequestID(pdu.getRequestID());
        response.setType(PDU.RESPONSE);
        List in = pdu.getVariableBindings();
        if (type == PDU.GET || type == PDU.GETNEXT) {
            for (int i = 0; i < in.size(); i++) {
                OID oid = ((VariableBinding) in.get(i)).getOid();
                VariableBinding vb = type == PDU.GET
                    ? (get(oid) == null ? null : new VariableBinding(oid, get(oid))) : next(oid);
                if (vb == null && v1) {
                    response.clear();
                    response.setRequestID(pdu.getRequestID());
                    response.addAll(in);
                    response.setErrorStatus(PDU.noSuchName);
                    response.setErrorIndex(i + 1);
                    break;
                }
                response.add(vb != null ? vb : new VariableBinding(oid,
                    type == PDU.GET ? Null.noSuchInstance : Null.endOfMibView));
            }
        } else if (type == PDU.GETBULK) {
            int nonRepeaters = Math.max(0, Math.min(pdu.getNonRepeaters(), in.size()));
            List repeaters = new ArrayList();
            for (int i = 0; i < in.size(); i++) {
                OID oid = ((VariableBinding) in.get(i)).getOid();
                VariableBinding vb = next(oid);
                if (i < nonRepeaters) {
                    response.add(vb != null ? vb : new VariableBinding(oid, Null.endOfMibView));
                } else {
                    repeaters.add(oid);
                }
            }
            for (int r = 0; r < pdu.getMaxRepetitions() && !repeaters.isEmpty(); r++) {
                boolean any = false;
                for (int i = 0; i < repeaters.size(); i++) {
                    OID oid = (OID) repeaters.get(i);
                    VariableBinding vb = next(oid);
                    if (vb == null) {
                        response.add(new VariableBinding(oid, Null.endOfMibView));
                    } else {
                        response.add(vb);
                        repeaters.set(i, vb.getOid());
                        any = true;
                    }
                }
                if (!any) {
                    break;
                }
            }
        } else if (type == PDU.SET) {
            OID zoning = new OID(ZONING);
            for (int i = 0; i < in.size(); i++) {
                VariableBinding vb = (VariableBinding) in.get(i);
                if (!vb.getOid().startsWith(zoning) || !(vb.getVariable() instanceof OctetString)) {
                    response.setErrorStatus(PDU.notWritable);
                    response.setErrorIndex(i + 1);
                    break;
                }
            }
            for (int i = 0; i < in.size() && response.getErrorStatus() == PDU.noError; i++) {
                VariableBinding vb = (VariableBinding) in.get(i);
                int[] oid = vb.getOid().getValue();
                if (vb.getVariable().toString().length() == 0 && oid[oid.length - 2] == 2) {
                    String row = "." + oid[oid.length - 1];
                    String table = new OID(oid, 0, oid.length - 2).toDottedString();
                    mib.remove(new OID(table + ".2" + row));
                    mib.remove(new OID(table + ".3" + row));
                } else {
                    mib.put(vb.getOid(), vb.getVariable());
                }
            }
            response.addAll(in);
        } else {
            return;
        }
        try {
            e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(),
                e.getSecurityModel(), e.getSecurityName(), e.getSecurityLevel(), response,
                e.getMaxSizeResponsePDU(), e.getStateReference(), new StatusInformation());
            e.setProcessed(true);
        } catch (Exception ex) {
            System.err.println("switch cannot answer a request: " + ex);
        }
    }

    /** A switch of eight ports, two with a host and an array attached, zoned together. */
    public static SwitchAgent example() {
        return example("10:00:00:60:69:51:0e:8b");
    }

    /** The same switch with another WWN (its ports' WWNs after it), as another switch is. */
    public static SwitchAgent example(String wwn) {
        String[][] ports = new String[8][];
        for (int i = 0; i < ports.length; i++) {
            ports[i] = new String[] {"20:0" + i + wwn.substring(5), null};
        }
        ports[0][1] = "20:00:00:e0:8b:01:02:03";   // a host's HBA
        ports[1][1] = "50:02:0f:20:00:00:41:a1";   // an array's port
        Map zones = new TreeMap();
        zones.put("Zone1_2", new String[] {"20:00:00:e0:8b:01:02:03", "50:02:0f:20:00:00:41:a1"});
        return new SwitchAgent("Switch1", wwn, ports, zones);
    }

    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "127.0.0.2";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 1161;
        (args.length > 2 ? example(args[2]) : example()).start(address, port);
        System.out.println("switch at " + address + ":" + port);
        Thread.currentThread().join();
    }
}
