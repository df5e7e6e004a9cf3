package com.sun.jade.device.fcswitch;

import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.LinkedHashMap;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * This class represents a fibre channel switch, read over SNMP (org.snmp4j; the agents' port and
 * tries of esm/SNMP.properties): its system group and the port table of the fibre channel
 * management MIB give the switch and its ports, each with the WWN endpoint of the port.
 **/
public class SwitchMF extends AbstractMF implements ReportGenerator {

    static final String SYSTEM = "1.3.6.1.2.1.1";
    static final String PORT_TABLE = "1.3.6.1.3.94.1.10.1";

    String name;
    String ip;
    String className = "CIM_ComputerSystem";
    String description = "Fibre Channel Switch";

    /**
     * Creates the MF from its configuration.
     * @param config A Properties object containing runtime attributes.
     **/
    public SwitchMF(Properties config) {
        super(config);
        ip = resolveIP(config);
        name = config.getProperty("name");
        if (config.getProperty("description") != null)
            description = config.getProperty("description");
        // the class is the one that the device type names (CLASS_NAME), as the asset service finds it;
        // the report gives the switch under it, so the installed system and the reported one are one
        className = DevInfo.getDeviceProperties(config.getProperty("type"))
            .getProperty("CLASS_NAME", className);
        // its GUID: the path of the system installed (DeviceRegisterer's GUID of a device without one)
        if (name != null && config.getProperty("GUID") == null) {
            CIMObjectPath path = new CIMObjectPath(className);
            path.addKey("CreationClassName", new CIMValue(className));
            path.addKey("Name", new CIMValue(name));
            config.setProperty("GUID", CIMBeanUtil.getCOPSubject(path));
        }
        // a switch found by its address gets its WWN from its agent, so it is registered by it and the
        // agent search that reports the switch finds it installed (the factory stores what the MF sets)
        if (config.getProperty("wwn") == null) {
            try {
                Snmp session = new Snmp(new DefaultUdpTransportMapping());
                session.listen();
                try {
                    Map wwns = walk(session, target(ip, "public"), ip, PORT_TABLE + ".10");
                    if (!wwns.isEmpty()) {
                        config.setProperty("wwn", unitWWN(wwns));
                    }
                } finally {
                    session.close();
                }
            } catch (IOException e) {
                Report.warning.log(e.toString());
            }
        }
        setDeviceReport(this);
    }

    /** The switch's WWN: the unit part of a port row (all but the port index). */
    private static String unitWWN(Map wwns) {
        String row = (String) wwns.keySet().iterator().next();
        return hex(OctetString.fromString(row.substring(0, row.lastIndexOf('.')), '.', 10));
    }

    public String getClassName() {
        return className;
    }

    public String getName() {
        return name;
    }

    public LocalizedMessage getCaption() {
        return new LocalizedString(getProperties().getProperty("logicalName"));
    }

    public LocalizedMessage getDescription() {
        return new LocalizedString(description);
    }

    /**
     * This method is invoked to generate the report.
     * @return The XML document for the report.
     **/
    public synchronized String generateReport() {
        try {
            Snmp session = new Snmp(new DefaultUdpTransportMapping());
            session.listen();
            try {
                CommunityTarget target = target(ip, "public");
                Variable sysName = (Variable) walk(session, target, ip, SYSTEM + ".5").get("0");
                Map states = walk(session, target, ip, PORT_TABLE + ".6");
                Map wwns = walk(session, target, ip, PORT_TABLE + ".10");
                String system = name;
                if (system == null && !wwns.isEmpty()) {
                    system = unitWWN(wwns);
                }
                StringBuffer sb = new StringBuffer("<report ReturnCode='OK'>");
                sb.append("<model package='com.sun.jade.cim.bean' view='system' type='switch'><SystemView>");
                sb.append("<UnitaryComputerSystem CreationClassName='" + className + "' Name='")
                  .append(attr(system)).append("' Caption='").append(attr(sysName == null ? system : sysName.toString()))
                  .append("' Status='OK' PrincipalSwitch='Yes'>");
                for (Iterator it = wwns.entrySet().iterator(); it.hasNext();) {
                    Map.Entry e = (Map.Entry) it.next();
                    String row = (String) e.getKey();
                    String port = row.substring(row.lastIndexOf('.') + 1);
                    Variable state = (Variable) states.get(row);
                    sb.append("<FibrePort DeviceID='").append(port)
                      .append("' SystemCreationClassName='" + className + "' SystemName='")
                      .append(attr(system)).append("' CreationClassName='CIM_FibrePort' Caption='Port ")
                      .append(port).append("' Status='")
                      .append(state == null ? "Unknown" : state.toInt() == 2 ? "OK"
                              : state.toInt() == 3 ? "Stopped" : "Unknown").append("'>");
                    sb.append("<ProtocolEndpoint Name='").append(hex((OctetString) e.getValue()))
                      .append("' NameFormat='WWN' ProtocolType='18'/></FibrePort>");
                }
                sb.append("</UnitaryComputerSystem></SystemView></model></report>");
                return sb.toString();
            } finally {
                session.close();
            }
        } catch (Exception e) {
            Report.error.log(e, "Error creating report.");
            StringBuffer failure = new StringBuffer();
            failure.append("<report ReturnCode='FAILURE'>");
            failure.append("<exception>");
            failure.append(attr(e.toString()));
            failure.append("</exception>");
            failure.append("</report>");
            return failure.toString();
        }
    }

    /**
     * The agent of the switch at an address, as esm/SNMP.properties gives its port and tries
     * (also the zoning service's).
     */
    public static CommunityTarget target(String address, String community) {
        Properties snmp = new Properties();
        try {
            snmp = PropertiesPersister.restoreProperties("SNMP.properties");
        } catch (Exception e) {
            // the defaults
        }
        CommunityTarget target = new CommunityTarget();
        target.setCommunity(new OctetString(community));
        target.setVersion(SnmpConstants.version2c);
        target.setAddress(new UdpAddress(address + "/" + snmp.getProperty("snmp.port", "161")));
        target.setRetries(Integer.parseInt(snmp.getProperty("snmp.retries", "3")));
        target.setTimeout(Long.parseLong(snmp.getProperty("snmp.timeout", "3000")));
        return target;
    }

    /** The values under a column of the switch's agent, by the rest of their OIDs (the row). */
    public static Map walk(Snmp session, CommunityTarget target, String address, String column)
        throws IOException {
        Map values = new LinkedHashMap();
        OID root = new OID(column);
        OID next = root;
        while (true) {
            PDU pdu = new PDU();
            pdu.add(new VariableBinding(next));
            pdu.setType(PDU.GETNEXT);
            VariableBinding vb = (VariableBinding) send(session, target, address, pdu).get(0);
            if (!vb.getOid().startsWith(root) || vb.getVariable().isException()) {
                return values;
            }
            next = vb.getOid();
            values.put(new OID(next.getValue(), root.size(), next.size() - root.size())
                       .toDottedString(), vb.getVariable());
        }
    }

    /** The bindings of the agent's answer to a request; refused where it does not answer or refuses. */
    public static List send(Snmp session, CommunityTarget target, String address, PDU pdu)
        throws IOException {
        ResponseEvent answer;
        try {
            answer = session.send(pdu, target);
        } catch (IOException e) {
            throw new IOException("cannot reach the switch at " + address, e);
        }
        if (answer.getResponse() == null) {
            throw new IOException("the switch at " + address + " does not answer");
        }
        if (answer.getResponse().getErrorStatus() != PDU.noError) {
            throw new IOException("the switch at " + address + " refuses: "
                                  + answer.getResponse().getErrorStatusText());
        }
        return answer.getResponse().getVariableBindings();
    }

    private static String hex(OctetString s) {
        return s.toHexString().replaceAll(":", "").toLowerCase();
    }

    private static String attr(String s) {
        return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("'", "&apos;");
    }
}
