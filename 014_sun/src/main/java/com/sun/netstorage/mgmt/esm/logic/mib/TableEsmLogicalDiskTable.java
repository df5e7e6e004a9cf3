package com.sun.netstorage.mgmt.esm.logic.mib;

import com.sun.jdmk.snmp.agent.SnmpMib;

import java.util.Map;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;

/**
 * The logical disk table of the ESM MIB: one row (OID.1.column.index) per
 * logical disk entry; the columns are 1 index, 2 host name, 3 identifier,
 * 4 logical path, 5 availability.
 */
public class TableEsmLogicalDiskTable {

    private final Vector entries = new Vector();

    public TableEsmLogicalDiskTable(SnmpMib myMib) {
    }

    public TableEsmLogicalDiskTable(SnmpMib myMib, MBeanServer server) {
        this(myMib);
    }

    /** Adds a row to the table. */
    public synchronized void addEntry(LogicalDiskEntry entry) {
        entries.add(entry);
    }

    /** Puts the table's instances, by OID, in the map. */
    synchronized void addValues(Map values, String oid) throws SnmpStatusException {
        for (int i = 0; i < entries.size(); i++) {
            LogicalDiskEntry e = (LogicalDiskEntry) entries.get(i);
            String index = "." + e.getLdIndex();
            values.put(new SnmpOid(oid + ".1.1" + index), new SnmpInt(e.getLdIndex().intValue()));
            values.put(new SnmpOid(oid + ".1.2" + index), text(e.getLdHostname()));
            values.put(new SnmpOid(oid + ".1.3" + index), text(e.getLdIdentifier()));
            values.put(new SnmpOid(oid + ".1.4" + index), text(e.getLdLogicalPath()));
            values.put(new SnmpOid(oid + ".1.5" + index),
                new SnmpInt(e.getLdAvailability().intValue()));
        }
    }

    private static SnmpString text(String s) {
        return new SnmpString(s == null ? "" : s);
    }
}
