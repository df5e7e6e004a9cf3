/*
 * Replacement for the SNMP API's OID database (com.sun.jdmk.snmp): a small working stand-in
 * written from its callers. It resolves names through several MIB tables.
 */
package com.sun.jdmk.snmp;

import java.util.ArrayList;
import java.util.List;

import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpOidTable;
import javax.management.snmp.SnmpStatusException;

/**
 * A list of OID tables, searched in the order they were added.
 */
public class SnmpOidDatabaseSupport implements SnmpOidTable {

    private final List tables = new ArrayList();

    public synchronized void add(SnmpOidTable table) {
        tables.add(table);
    }

    /** @throws SnmpStatusException if the table is not in this database */
    public synchronized void remove(SnmpOidTable table) throws SnmpStatusException {
        if (!tables.remove(table)) {
            throw new SnmpStatusException("OID table " + table + " is not in the database");
        }
    }

    public synchronized SnmpOidRecord resolveVarName(String name) throws SnmpStatusException {
        for (int i = 0; i < tables.size(); i++) {
            try {
                return ((SnmpOidTable) tables.get(i)).resolveVarName(name);
            } catch (SnmpStatusException e) {
                // not in this table: try the next one
            }
        }
        throw new SnmpStatusException("variable " + name + " is in none of the OID tables");
    }
}
