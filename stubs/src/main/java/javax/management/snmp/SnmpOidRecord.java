/*
 * Replacement for the SNMP API's OID record (javax.management.snmp): a small working stand-in
 * written from its callers (the generated MIB tables of the parts).
 */
package javax.management.snmp;

/**
 * One MIB variable: its name, its dotted OID and its type letter code (the tables use I, S, C,
 * IP, OI, ID, TA and EN).
 */
public class SnmpOidRecord {

    private final String name;
    private final String oid;
    private final String type;

    public SnmpOidRecord(String name, String oid, String type) {
        this.name = name;
        this.oid = oid;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public String toString() {
        return name + " = " + oid + " (" + type + ")";
    }
}
