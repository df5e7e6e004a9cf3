package com.sun.netstorage.mgmt.esm.logic.mib;

import com.sun.jdmk.snmp.agent.SnmpMib;

import java.util.Map;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;

/**
 * The inventory group of the ESM MIB (SUN_ESM_MIB.ROOT.4): the time of the
 * last update of the logical disk table (.1.0) and that table (.2).
 */
public class EsmInventory {

    /** The OID of this group. */
    public static final String OID = SUN_ESM_MIB.ROOT + ".4";

    /** The logical disk table; a subclass may put its own. */
    protected TableEsmLogicalDiskTable EsmLogicalDiskTable;

    /** The time of the last update of the table. */
    protected String LdTableLastUpdate = "0";

    public EsmInventory(SnmpMib myMib) {
        EsmLogicalDiskTable = new TableEsmLogicalDiskTable(myMib);
    }

    public EsmInventory(SnmpMib myMib, MBeanServer server) {
        EsmLogicalDiskTable = new TableEsmLogicalDiskTable(myMib, server);
    }

    /**
     * Getter for property LdTableLastUpdate.
     * @return the time of the last update of the table
     */
    public String getLdTableLastUpdate() throws SnmpStatusException {
        return LdTableLastUpdate;
    }

    /** Puts the group's instances, by OID, in the map. */
    void addValues(Map values) throws SnmpStatusException {
        values.put(new SnmpOid(OID + ".1.0"), new SnmpString(getLdTableLastUpdate()));
        EsmLogicalDiskTable.addValues(values, OID + ".2");
    }
}
