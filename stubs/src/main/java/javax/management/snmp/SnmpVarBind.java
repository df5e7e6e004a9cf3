/*
 * Replacement for the SNMP API's variable binding (javax.management.snmp): a small working
 * stand-in written from its callers; it hands on to org.snmp4j's VariableBinding.
 */
package javax.management.snmp;

import java.io.Serializable;

import org.snmp4j.smi.Null;
import org.snmp4j.smi.VariableBinding;

/**
 * An OID and its value. A binding of a response may hold an exception (noSuchObject,
 * noSuchInstance, endOfMibView) instead of a value.
 */
public class SnmpVarBind implements Serializable {

    private final SnmpOid oid;
    private final SnmpValue value;
    /** The exception that an agent answered for this OID (e.g. "noSuchObject"), or null. */
    public final String status;

    public SnmpVarBind(SnmpOid oid) {
        this(oid, null);
    }

    public SnmpVarBind(SnmpOid oid, SnmpValue value) {
        this.oid = oid;
        this.value = value;
        this.status = null;
    }

    /**
     * @param name a dotted OID or a variable name of the OID table, e.g. "sysDescr.0"
     * @throws SnmpStatusException if the name is not in the OID table
     */
    public SnmpVarBind(String name) throws SnmpStatusException {
        this(new SnmpOid(SnmpOid.resolve(name)));
    }

    SnmpVarBind(VariableBinding binding) {
        this.oid = new SnmpOid(binding.getOid());
        if (binding.isException()) {
            this.value = null;
            this.status = binding.getVariable().toString();
        } else if (binding.getVariable() instanceof Null) {
            this.value = null;
            this.status = null;
        } else {
            this.value = SnmpValue.fromVariable(binding.getVariable());
            this.status = null;
        }
    }

    /** @return this binding for org.snmp4j, with its value or, for a request, a null value */
    VariableBinding toVariableBinding(boolean withValue) {
        return new VariableBinding((org.snmp4j.smi.OID) oid.toVariable(),
            withValue && value != null ? value.toVariable() : new Null());
    }

    public SnmpOid getOid() {
        return oid;
    }

    public SnmpValue getSnmpValue() {
        return value;
    }

    /** @throws ClassCastException if the value is no string */
    public SnmpString getSnmpStringValue() {
        return (SnmpString) value;
    }

    /** @throws ClassCastException if the value is no integer, counter or gauge */
    public SnmpInt getSnmpIntValue() {
        return (SnmpInt) value;
    }

    /** @return the value as text, the exception's name, or null when there is neither */
    public String getStringValue() {
        if (status != null) {
            return status;
        }
        return value == null ? null : value.toString();
    }

    /** @return true if the binding holds a value (no exception) */
    public boolean isValidValue() {
        return value != null && status == null;
    }

    public boolean hasVarBindException() {
        return status != null;
    }

    public String toString() {
        return oid + " = " + getStringValue();
    }
}
