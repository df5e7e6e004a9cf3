/*
 * Replacement for the SNMP API's string value (javax.management.snmp): a small working stand-in
 * written from its callers; it hands on to org.snmp4j's OctetString.
 */
package javax.management.snmp;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * An SNMP OCTET STRING: text (UTF-8) or binary data such as a world wide name.
 */
public class SnmpString extends SnmpValue {

    private final byte[] value;

    public SnmpString(String value) {
        this(value.getBytes(StandardCharsets.UTF_8));
    }

    SnmpString(byte[] value) {
        this.value = value.clone();
    }

    public byte[] byteValue() {
        return value.clone();
    }

    Variable toVariable() {
        return new OctetString(value);
    }

    public boolean equals(Object o) {
        return o instanceof SnmpString && Arrays.equals(((SnmpString) o).value, value);
    }

    public int hashCode() {
        return Arrays.hashCode(value);
    }

    public String toString() {
        return new String(value, StandardCharsets.UTF_8);
    }
}
