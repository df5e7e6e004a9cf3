/*
 * Replacement for the SNMP API's value type (javax.management.snmp): a small working stand-in
 * written from its callers. Every value hands on to an org.snmp4j variable, which encodes it.
 */
package javax.management.snmp;

import java.io.Serializable;

import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;

/**
 * The value of an SNMP variable: an integer (or counter, gauge), a string, an OID, an IP
 * address, or another SNMP type (time ticks, opaque) kept as it came from the agent.
 */
public abstract class SnmpValue implements Serializable {

    /** @return this value as the org.snmp4j variable that encodes it */
    abstract Variable toVariable();

    /**
     * @return the value read as an OID: one component per byte of a string or an address, the
     * number itself for a number
     */
    public SnmpOid toOid() {
        Variable v = toVariable();
        if (v instanceof OID) {
            return new SnmpOid((OID) v);
        }
        byte[] bytes = null;
        if (v instanceof OctetString) {
            bytes = ((OctetString) v).getValue();
        } else if (v instanceof IpAddress) {
            bytes = ((IpAddress) v).getInetAddress().getAddress();
        }
        if (bytes != null) {
            long[] c = new long[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                c[i] = bytes[i] & 0xff;
            }
            return new SnmpOid(c);
        }
        return new SnmpOid(new long[] {v.toLong()});
    }

    public String toString() {
        return toVariable().toString();
    }

    /** @return the value of this API that stands for an org.snmp4j variable */
    static SnmpValue fromVariable(Variable v) {
        if (v instanceof Integer32 || v instanceof Counter64
            || (v instanceof UnsignedInteger32 && !(v instanceof TimeTicks))) {
            return new SnmpInt(v);
        } else if (v instanceof OctetString) {
            return new SnmpString(((OctetString) v).getValue());
        } else if (v instanceof OID) {
            return new SnmpOid((OID) v);
        } else if (v instanceof IpAddress) {
            return new SnmpIpAddress(((IpAddress) v).getInetAddress());
        }
        return new Other(v);
    }

    /**
     * A value of another SNMP type (TimeTicks, Opaque).
     */
    static final class Other extends SnmpValue {
        private final Variable variable;

        Other(Variable variable) {
            this.variable = variable;
        }

        Variable toVariable() {
            return variable;
        }

        /** Time ticks read as "25 days 00:10:16". */
        public String toString() {
            if (variable instanceof TimeTicks) {
                long seconds = ((TimeTicks) variable).getValue() / 100;
                long days = seconds / 86400;
                String time = String.format("%02d:%02d:%02d",
                    Long.valueOf(seconds / 3600 % 24), Long.valueOf(seconds / 60 % 60),
                    Long.valueOf(seconds % 60));
                return days == 0 ? time : days + (days == 1 ? " day " : " days ") + time;
            }
            return variable.toString();
        }
    }
}
