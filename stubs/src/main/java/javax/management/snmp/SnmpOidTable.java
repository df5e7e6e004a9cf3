/*
 * Replacement for the SNMP API's OID table (javax.management.snmp): a small working stand-in
 * written from its callers. A table turns MIB variable names into OID records.
 */
package javax.management.snmp;

/**
 * Resolves MIB variable names (such as "sysDescr") to their records.
 */
public interface SnmpOidTable {

    /**
     * @return the record of the variable of that name
     * @throws SnmpStatusException if the table does not hold that name
     */
    SnmpOidRecord resolveVarName(String name) throws SnmpStatusException;
}
