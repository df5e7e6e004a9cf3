/*
 * Replacement for the SNMP API's integer value (javax.management.snmp): a small working stand-in
 * written from its callers; it hands on to org.snmp4j's Integer32 (or, for a value that an agent
 * sent, the Counter32, Gauge32 or Counter64 it came as).
 */
package javax.management.snmp;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Variable;

/**
 * An SNMP INTEGER, or a counter or gauge.
 */
public class SnmpInt extends SnmpValue {

    private final long value;
    private final Variable variable;

    public SnmpInt(int value) {
        this.value = value;
        this.variable = new Integer32(value);
    }

    /** @param variable an integer, counter or gauge that org.snmp4j received */
    SnmpInt(Variable variable) {
        this.value = variable.toLong();
        this.variable = variable;
    }

    public long longValue() {
        return value;
    }

    Variable toVariable() {
        return variable;
    }

    public boolean equals(Object o) {
        return o instanceof SnmpInt && ((SnmpInt) o).value == value;
    }

    public int hashCode() {
        return (int) value;
    }

    public String toString() {
        return Long.toString(value);
    }
}
