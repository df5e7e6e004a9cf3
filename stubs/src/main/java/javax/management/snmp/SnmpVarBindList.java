/*
 * Replacement for the SNMP API's list of variable bindings (javax.management.snmp): a small
 * working stand-in written from its callers. toVariableBindings and fromVariableBindings hand
 * the list on to org.snmp4j and back.
 */
package javax.management.snmp;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.snmp4j.smi.VariableBinding;

/**
 * An ordered list of SnmpVarBind, named for tracing.
 */
public class SnmpVarBindList extends Vector {

    /** The name of the list. */
    public String identity;

    public SnmpVarBindList() {
        this("VarBindList");
    }

    public SnmpVarBindList(String name) {
        this.identity = name;
    }

    public void addVarBind(SnmpVarBind varBind) {
        addElement(varBind);
    }

    /**
     * Adds a binding without value for a dotted OID or a variable name, e.g. "sysDescr.0".
     *
     * @throws SnmpStatusException if the name is not in the OID table
     */
    public void addVarBind(String name) throws SnmpStatusException {
        addElement(new SnmpVarBind(name));
    }

    public void addVarBind(String[] names) throws SnmpStatusException {
        for (int i = 0; i < names.length; i++) {
            addVarBind(names[i]);
        }
    }

    /**
     * Removes the first binding of that OID or variable name.
     *
     * @return true if one was removed
     */
    public boolean removeVarBind(String name) throws SnmpStatusException {
        int i = indexOfOid(new SnmpOid(SnmpOid.resolve(name)));
        if (i < 0) {
            return false;
        }
        removeElementAt(i);
        return true;
    }

    public void replaceVarBind(SnmpVarBind varBind, int pos) {
        setElementAt(varBind, pos);
    }

    /** @return the position of the first binding of that OID, or -1 */
    public int indexOfOid(SnmpOid oid) {
        for (int i = 0; i < size(); i++) {
            if (getVarBindAt(i).getOid().equals(oid)) {
                return i;
            }
        }
        return -1;
    }

    public SnmpVarBind getVarBindAt(int pos) {
        return (SnmpVarBind) elementAt(pos);
    }

    public int getVarBindCount() {
        return size();
    }

    /** @return the bindings, in order */
    public Enumeration getVarBindList() {
        return elements();
    }

    /** @return the bindings for org.snmp4j; without values for a get request */
    public List toVariableBindings(boolean withValues) {
        List l = new ArrayList();
        for (int i = 0; i < size(); i++) {
            l.add(getVarBindAt(i).toVariableBinding(withValues));
        }
        return l;
    }

    /** @return a list of the bindings that org.snmp4j received */
    public static SnmpVarBindList fromVariableBindings(String name, List bindings) {
        SnmpVarBindList l = new SnmpVarBindList(name);
        for (int i = 0; i < bindings.size(); i++) {
            l.addVarBind(new SnmpVarBind((VariableBinding) bindings.get(i)));
        }
        return l;
    }

    public synchronized String toString() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < size(); i++) {
            b.append(getVarBindAt(i)).append('\n');
        }
        return b.toString();
    }
}
