/*
 * Serves zoning calls by finding, on each call, the configured switch whose unit WWN matches the
 * fabric identity. It then reads or writes that switch's zoning tables over SNMP, opening a fresh
 * session for each request. Reads walk a table's name column (.2) and member column (.3) and group
 * members by name through table. Writes build SET bindings through add or remove, or set the
 * active-set value directly. Methods that change zoning are synchronized on the instance, so
 * within this service the row numbers that add reads are not overtaken by another change; reads
 * are not synchronized.
 */
package com.sun.netstorage.mgmt.esm.logic.zoning.impl;

import com.sun.jade.apps.topology.FabricUtility;
import com.sun.jade.device.fcswitch.SwitchMF;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.MemberDetails;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneDetails;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneSetDetails;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneSetSummary;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoneSummary;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningException;
import com.sun.netstorage.mgmt.esm.logic.zoning.api.ZoningService;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The zoning of a fabric, kept by the fabric's switch: a switch that discovery found (a device of
 * type switch of the system's device configuration) whose world wide name is the fabric's (its
 * identity "1~FABRIC~WWN~WWN", as the topology service names a fabric). Read and changed over SNMP
 * (org.snmp4j; the agents' port and the tries of esm/SNMP.properties) in the switch's zoning
 * tables: the zones (a row per member: zone name, member WWN), the zone sets (a row per zone: set
 * name, zone name) and the active zone set's name; a row goes when its name is set to "". Zones
 * are soft (by WWN). Bound under its api package.
 */
public class ZoningServiceImpl implements ZoningService {

    /**
     * Each table under this prefix has a name column .2 and a member column .3 indexed by the same
     * row number. ACTIVE_SET is a single value that is read and written whole.
     */
    static final String ZONING = "1.3.6.1.4.1.1588.2.1.1.1.10";
    static final String ZONES = ZONING + ".1";
    static final String ZONE_SETS = ZONING + ".2";
    static final String ACTIVE_SET = ZONING + ".3.0";
    /** The switch's WWN (connUnitId of its connectivity unit table). */
    static final String UNIT_ID = "1.3.6.1.3.94.1.6.1.1";

    /**
     * A bind failure is thrown as RemoteException, so construction fails rather than leaving an
     * unbound service.
     */
    public ZoningServiceImpl(Properties props) throws RemoteException {
        try {
            RMIRegistryFacility.Singleton.get().rebind(ZoningService.class.getPackage().getName(),
                                                       Exporter.exportObject(this));
        } catch (Exception e) {
            throw new RemoteException("cannot bind the zoning service", e);
        }
    }

    /**
     * Returns one summary per distinct name, in the order names first appear in the rows; a zone
     * whose rows have all been removed no longer appears.
     */
    public ZoneSummary[] getZones(Identity fabricId) throws ZoningException, IdentityException {
        Map zones = table(switchOf(fabricId), ZONES);
        List list = new ArrayList();
        for (Iterator it = zones.keySet().iterator(); it.hasNext();) {
            list.add(new ZoneSummary((String) it.next()));
        }
        return (ZoneSummary[]) list.toArray(new ZoneSummary[list.size()]);
    }

    public ZoneDetails getZoneDetails(Identity fabricId, String zoneName)
        throws ZoningException, IdentityException {
        String address = switchOf(fabricId);
        // rows throws ZoningException("no " + zoneName) when the zone has no row.
        List members = rows(table(address, ZONES), zoneName);
        MemberDetails[] details = new MemberDetails[members.size()];
        for (int i = 0; i < details.length; i++) {
            // The zone table yields only the WWN, so the system name, vendor and model are left as
            // empty strings.
            details[i] = new MemberDetails((String) members.get(i), "", "", "");
        }
        boolean active = false;
        // A null or empty active-set value means no set is active, so the zone is reported
        // inactive.
        String set = get(address, ACTIVE_SET);
        if (set != null && set.length() > 0) {
            List zones = (List) table(address, ZONE_SETS).get(set);
            // The zone counts as active when the active set's rows list its name. If the active
            // set has no rows, zones is null and the zone is inactive.
            active = zones != null && zones.contains(zoneName);
        }
        // The identity is the fabric identity's value, "~" and the zone name: value F and zone z1
        // give F~z1. The type is the literal Soft, matching the WWN members.
        return new ZoneDetails(new Identity(fabricId.getValue() + "~" + zoneName, IdentityType.GUID),
                               zoneName, "Soft", active, details);
    }

    public synchronized void createZone(Identity fabricId, String zoneName, String[] portWWNs)
        throws ZoningException, IdentityException {
        String address = switchOf(fabricId);
        // The existence walk and the write in add are separate SNMP requests; synchronization
        // keeps other calls of this service from creating the same name between them.
        if (table(address, ZONES).containsKey(zoneName)) {
            throw new ZoningException("zone " + zoneName + " exists");
        }
        // Checked after the existence test, so an existing name is reported as existing even when
        // no members are given.
        if (portWWNs == null || portWWNs.length == 0) {
            throw new ZoningException("zone " + zoneName + " has no member");
        }
        add(address, ZONES, zoneName, portWWNs);
    }

    public synchronized void addZoneMembers(Identity fabricId, String zoneName, String[] portWWNs)
        throws ZoningException, IdentityException {
        String address = switchOf(fabricId);
        // Only WWNs not yet in the zone are added, each once. rows throws when the zone is
        // missing; when nothing is new, add sends no request.
        add(address, ZONES, zoneName, missing(rows(table(address, ZONES), zoneName), portWWNs));
    }

    public synchronized void removeZoneMembers(Identity fabricId, String zoneName,
                                               String[] portWWNs)
        throws ZoningException, IdentityException {
        // Clears the rows whose member equals one of the given WWNs exactly, case included; a zone
        // left with no rows vanishes from later reads.
        remove(switchOf(fabricId), ZONES, zoneName, Arrays.asList(portWWNs));
    }

    public synchronized void deleteZone(Identity fabricId, String zoneName)
        throws ZoningException, IdentityException {
        // Null members makes remove clear every row of the zone.
        remove(switchOf(fabricId), ZONES, zoneName, null);
    }

    public ZoneSetSummary[] getZoneSets(Identity fabricId)
        throws ZoningException, IdentityException {
        String address = switchOf(fabricId);
        // Read once, so every summary is compared with the same value; a null value marks no set
        // active.
        String active = get(address, ACTIVE_SET);
        List list = new ArrayList();
        for (Iterator it = table(address, ZONE_SETS).keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            list.add(new ZoneSetSummary(name, name.equals(active)));
        }
        return (ZoneSetSummary[]) list.toArray(new ZoneSetSummary[list.size()]);
    }

    public ZoneSetDetails getZoneSetDetails(Identity fabricId, String zoneSetName)
        throws ZoningException, IdentityException {
        String address = switchOf(fabricId);
        List zones = rows(table(address, ZONE_SETS), zoneSetName);
        // rows throws for an unknown set before the active set is read.
        return new ZoneSetDetails(zoneSetName, zoneSetName.equals(get(address, ACTIVE_SET)),
                                  (String[]) zones.toArray(new String[zones.size()]));
    }

    public synchronized void createZoneSet(Identity fabricId, String zoneSetName,
                                           String[] zoneNames)
        throws ZoningException, IdentityException {
        String address = switchOf(fabricId);
        if (table(address, ZONE_SETS).containsKey(zoneSetName)) {
            throw new ZoningException("zone set " + zoneSetName + " exists");
        }
        if (zoneNames == null || zoneNames.length == 0) {
            throw new ZoningException("zone set " + zoneSetName + " has no zone");
        }
        add(address, ZONE_SETS, zoneSetName, zoneNames);
    }

    public synchronized void addZoneSetMembers(Identity fabricId, String zoneSetName,
                                               String[] zoneNames)
        throws ZoningException, IdentityException {
        String address = switchOf(fabricId);
        // Works like addZoneMembers: names already in the set are skipped, and names repeated in
        // zoneNames are added once.
        add(address, ZONE_SETS, zoneSetName,
            missing(rows(table(address, ZONE_SETS), zoneSetName), zoneNames));
    }

    public synchronized void removeZoneSetMembers(Identity fabricId, String zoneSetName,
                                                  String[] zoneNames)
        throws ZoningException, IdentityException {
        remove(switchOf(fabricId), ZONE_SETS, zoneSetName, Arrays.asList(zoneNames));
    }

    public synchronized void activateZoneSet(Identity fabricId, String zoneSetName)
        throws ZoningException, IdentityException {
        String address = switchOf(fabricId);
        // Called only so that an unknown set raises ZoningException; the returned list is not
        // used.
        rows(table(address, ZONE_SETS), zoneSetName);
        set(address, new VariableBinding[] {binding(ACTIVE_SET, zoneSetName)});
    }

    public synchronized void deactivateZoneSet(Identity fabricId, String zoneSetName)
        throws ZoningException, IdentityException {
        String address = switchOf(fabricId);
        // A set that is not active is left alone, which lets deleteZoneSet call this in every
        // case.
        if (zoneSetName.equals(get(address, ACTIVE_SET))) {
            set(address, new VariableBinding[] {binding(ACTIVE_SET, "")});
        }
    }

    public synchronized void deleteZoneSet(Identity fabricId, String zoneSetName)
        throws ZoningException, IdentityException {
        // Clears the active name first so the active-set value is not left naming a deleted set.
        // switchOf then runs again for the removal, walking the switches a second time.
        deactivateZoneSet(fabricId, zoneSetName);
        remove(switchOf(fabricId), ZONE_SETS, zoneSetName, null);
    }

    /** The address of the discovered switch whose WWN the fabric's identity holds. */
    private static String switchOf(Identity fabricId) throws ZoningException, IdentityException {
        String wwn;
        try {
            // An identity of UNKNOWN type is retyped as GUID with the same value before the WWN is
            // read from it; an IllegalArgumentException from that lookup becomes InvalidIdentity.
            wwn = FabricUtility.getWWNFromId(IdentityType.UNKNOWN.equals(fabricId.getType())
                ? new Identity(fabricId.getValue(), IdentityType.GUID) : fabricId);
        } catch (IllegalArgumentException e) {
            throw new IdentityException.InvalidIdentity(fabricId);
        }
        ZoningException down = null;
        // Walks each configured device of type switch that has an ip property, in configuration
        // order; the first one reporting a matching unit id wins.
        for (Iterator it = DeviceConfig.getSystemConfig().getConfigProperties().iterator();
             it.hasNext();) {
            Properties device = (Properties) it.next();
            String address = device.getProperty("ip");
            if ("switch".equals(device.getProperty("type")) && address != null) {
                Map ids;
                try {
                    ids = walk(address, UNIT_ID);
                } catch (ZoningException e) {
                    down = e; // another switch may hold the fabric
                    continue;
                }
                for (Iterator w = ids.values().iterator(); w.hasNext();) {
                    // Each unit id is rendered as colon-separated hex and compared ignoring case:
                    // bytes 10 00 00 05 give "10:00:00:05".
                    if (hex(((OctetString) w.next())).equalsIgnoreCase(wwn)) {
                        return address;
                    }
                }
            }
        }
        // When no switch matches, the last walk failure is thrown if there was one, since the
        // fabric's switch may be the one that failed; otherwise the error names the WWN.
        throw down != null ? down : new ZoningException("no switch of fabric " + wwn + " is known");
    }

    private static String hex(OctetString s) {
        return s.toHexString(':');
    }

    /** A zoning table: each name with its rows' members, in the table's order. */
    private static Map table(String address, String table) throws ZoningException {
        // Row keys are the OID suffix after the column, so a name at table.2.4 and its member at
        // table.3.4 share the key 4.
        Map names = walk(address, table + ".2");
        Map members = walk(address, table + ".3");
        Map byName = new LinkedHashMap();
        for (Iterator it = names.keySet().iterator(); it.hasNext();) {
            String row = (String) it.next();
            String name = names.get(row).toString();
            // Names keep first-seen order through LinkedHashMap: rows 1 (z1, a), 2 (z2, b) and 3
            // (z1, c) give z1 → [a, c] and z2 → [b].
            if (!byName.containsKey(name)) {
                byName.put(name, new ArrayList());
            }
            // A name row without a member value still creates or keeps the name's entry, with no
            // member added for it.
            if (members.containsKey(row)) {
                ((List) byName.get(name)).add(members.get(row).toString());
            }
        }
        return byName;
    }

    private static List rows(Map table, String name) throws ZoningException {
        // Returns the map's own list, not a copy.
        List rows = (List) table.get(name);
        if (rows == null) {
            throw new ZoningException("no " + name);
        }
        return rows;
    }

    /**
     * Keeps the order of wanted and drops names that are already present or repeated: present [a,
     * b] and wanted [b, c, c, d] give [c, d].
     */
    private static String[] missing(List present, String[] wanted) {
        List add = new ArrayList();
        for (int i = 0; i < wanted.length; i++) {
            if (!present.contains(wanted[i]) && !add.contains(wanted[i])) {
                add.add(wanted[i]);
            }
        }
        return (String[]) add.toArray(new String[add.size()]);
    }

    /** New rows (name, member) after the table's last row. */
    private static void add(String address, String table, String name, String[] members)
        throws ZoningException {
        // New rows start after the highest row number in the name column, or after 0 for an empty
        // table; each row key is parsed as an int.
        int last = 0;
        for (Iterator it = walk(address, table + ".2").keySet().iterator(); it.hasNext();) {
            last = Math.max(last, Integer.parseInt((String) it.next()));
        }
        VariableBinding[] bindings = new VariableBinding[members.length * 2];
        for (int i = 0; i < members.length; i++) {
            // Existing rows 1, 2 and 5 with members x and y give name and x at row 6 and name and
            // y at row 7, all sent in one SET.
            bindings[2 * i] = binding(table + ".2." + (last + i + 1), name);
            bindings[2 * i + 1] = binding(table + ".3." + (last + i + 1), members[i]);
        }
        set(address, bindings);
    }

    /** Removes the name's rows whose member is one of members (all of them if null). */
    private static void remove(String address, String table, String name, List members)
        throws ZoningException {
        // Rows are matched on the name column. A row with no member value is cleared only when
        // members is null.
        Map names = walk(address, table + ".2");
        Map rowMembers = walk(address, table + ".3");
        List bindings = new ArrayList();
        boolean found = false;
        for (Iterator it = names.keySet().iterator(); it.hasNext();) {
            String row = (String) it.next();
            if (name.equals(names.get(row).toString())) {
                found = true;
                Object member = rowMembers.get(row);
                if (members == null || (member != null && members.contains(member.toString()))) {
                    // Removal writes "" to the row's name column only; the member column keeps its
                    // value.
                    bindings.add(binding(table + ".2." + row, ""));
                }
            }
        }
        // Any row carrying the name sets found. So a zone whose rows hold none of the given
        // members sends nothing and raises no error.
        if (!found) {
            throw new ZoningException("no " + name);
        }
        set(address, (VariableBinding[]) bindings.toArray(new VariableBinding[bindings.size()]));
    }

    private static VariableBinding binding(String oid, String value) {
        // Every written value, names and WWNs alike, is sent as an OctetString of the given text.
        return new VariableBinding(new OID(oid), new OctetString(value));
    }

    private static String get(String address, String oid) throws ZoningException {
        PDU pdu = new PDU();
        pdu.add(new VariableBinding(new OID(oid)));
        pdu.setType(PDU.GET);
        // The GET carries one binding, so the first binding of the response is the requested one.
        VariableBinding vb = (VariableBinding) send(address, pdu).get(0);
        // Any value that is not text comes back as null, which the callers treat as no active set.
        return vb.getVariable() instanceof OctetString ? vb.getVariable().toString() : null;
    }

    /** The values under a column, by the rest of their OIDs (the row): one session. */
    private static Map walk(String address, String column) throws ZoningException {
        Snmp session = open(address);
        try {
            // Reads use the public community; each walk opens and closes its own session.
            return SwitchMF.walk(session, SwitchMF.target(address, "public"), address, column);
        } catch (IOException e) {
            // The ZoningException carries the IOException's message and that exception's cause,
            // not the IOException itself.
            throw new ZoningException(e.getMessage(), e.getCause());
        } finally {
            close(session);
        }
    }

    private static void set(String address, VariableBinding[] bindings) throws ZoningException {
        // An empty binding list sends no PDU, so an add or remove with nothing to change does not
        // contact the switch.
        if (bindings.length == 0) {
            return;
        }
        PDU pdu = new PDU();
        pdu.addAll(bindings);
        pdu.setType(PDU.SET);
        send(address, pdu);
    }

    private static List send(String address, PDU pdu) throws ZoningException {
        Snmp session = open(address);
        try {
            // SET requests use the private community; every other request uses public.
            return SwitchMF.send(session, SwitchMF.target(address, pdu.getType() == PDU.SET ? "private" : "public"),
                                 address, pdu);
        } catch (IOException e) {
            throw new ZoningException(e.getMessage(), e.getCause());
        } finally {
            close(session);
        }
    }

    private static Snmp open(String address) throws ZoningException {
        try {
            Snmp session = new Snmp(new DefaultUdpTransportMapping());
            // listen starts the transport receiving, which must happen before any response can
            // arrive.
            session.listen();
            return session;
        } catch (IOException e) {
            throw new ZoningException("cannot reach the switch at " + address, e);
        }
    }

    private static void close(Snmp session) {
        try {
            // A failure to close is ignored; the session is not used again.
            session.close();
        } catch (IOException e) {
            // closed
        }
    }
}
