/*
 * Replacement for the SNMP API's MIB OID table (com.sun.jdmk.snmp): a small working stand-in
 * written from its callers (the MIB tables of the parts, which load their records into it).
 */
package com.sun.jdmk.snmp;

import java.util.HashMap;
import java.util.Map;

import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpOidTable;
import javax.management.snmp.SnmpStatusException;

/**
 * The variables of one MIB, by name.
 */
public class SnmpOidTableSupport implements SnmpOidTable {

    private final String name;
    private final Map records = new HashMap();

    /** @param name the name of the MIB, e.g. "RFC1213_MIB" */
    public SnmpOidTableSupport(String name) {
        this.name = name;
    }

    /** Adds the records of a MIB; a name given twice keeps its last record. */
    public synchronized void loadMib(SnmpOidRecord[] mibs) {
        for (int i = 0; i < mibs.length; i++) {
            records.put(mibs[i].getName(), mibs[i]);
        }
    }

    public synchronized SnmpOidRecord resolveVarName(String varName)
        throws SnmpStatusException {
        SnmpOidRecord r = (SnmpOidRecord) records.get(varName);
        if (r == null) {
            throw new SnmpStatusException("variable " + varName + " is not in " + name);
        }
        return r;
    }

    public String toString() {
        return name;
    }
}
