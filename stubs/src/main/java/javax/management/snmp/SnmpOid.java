/*
 * Replacement for the SNMP API's object identifier (javax.management.snmp): a small working
 * stand-in written from its callers; it hands on to org.snmp4j's OID. Names such as "sysDescr.0"
 * are resolved through the OID table set with setSnmpOidTable.
 */
package javax.management.snmp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

/**
 * An SNMP OBJECT IDENTIFIER, such as 1.3.6.1.2.1.1.1.0.
 */
public class SnmpOid extends SnmpValue {

    /** The table that resolves variable names, shared by the whole process. */
    private static SnmpOidTable oidTable;

    private final long[] components;

    /**
     * @param oid a dotted OID ("1.3.6.1.2.1.1.1.0", a leading dot is allowed) or a variable name
     * of the OID table, with or without an index ("sysDescr", "sysDescr.0")
     * @throws IllegalArgumentException if the text is no OID or the name is not in the table
     */
    public SnmpOid(String oid) {
        try {
            this.components = resolve(oid);
        } catch (SnmpStatusException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public SnmpOid(long[] components) {
        this.components = components.clone();
    }

    SnmpOid(OID oid) {
        int[] c = oid.getValue();
        components = new long[c.length];
        for (int i = 0; i < c.length; i++) {
            components[i] = c[i] & 0xffffffffL;
        }
    }

    /**
     * Sets the table that resolves the variable names of every OID built from now on.
     */
    public static void setSnmpOidTable(SnmpOidTable table) {
        oidTable = table;
    }

    /**
     * @return the components of a dotted OID or of a name of the OID table followed by an index
     * @throws SnmpStatusException if the name is not in the table
     * @throws IllegalArgumentException if the text is no OID
     */
    static long[] resolve(String text) throws SnmpStatusException {
        String s = text.trim();
        if (s.startsWith(".")) {
            s = s.substring(1);
        }
        if (s.length() == 0) {
            throw new IllegalArgumentException("empty OID");
        }
        List parts = new ArrayList(Arrays.asList(s.split("\\.", -1)));
        long[] prefix = new long[0];
        String first = (String) parts.get(0);
        if (!Character.isDigit(first.charAt(0))) {
            if (oidTable == null) {
                throw new SnmpStatusException("no OID table to resolve " + first);
            }
            prefix = resolve(oidTable.resolveVarName(first).getOid());
            parts.remove(0);
        }
        long[] c = Arrays.copyOf(prefix, prefix.length + parts.size());
        for (int i = 0; i < parts.size(); i++) {
            try {
                c[prefix.length + i] = Long.parseLong((String) parts.get(i));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad OID: " + text);
            }
            if (c[prefix.length + i] < 0 || c[prefix.length + i] > 0xffffffffL) {
                throw new IllegalArgumentException("bad OID: " + text);
            }
        }
        return c;
    }

    public long[] longValue() {
        return components.clone();
    }

    public SnmpOid toOid() {
        return this;
    }

    Variable toVariable() {
        int[] c = new int[components.length];
        for (int i = 0; i < c.length; i++) {
            c[i] = (int) components[i];
        }
        return new OID(c);
    }

    public boolean equals(Object o) {
        return o instanceof SnmpOid && Arrays.equals(((SnmpOid) o).components, components);
    }

    public int hashCode() {
        return Arrays.hashCode(components);
    }

    /** @return the dotted form, e.g. "1.3.6.1.2.1.1.1.0" */
    public String toString() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < components.length; i++) {
            if (i > 0) {
                b.append('.');
            }
            b.append(components[i]);
        }
        return b.toString();
    }
}
