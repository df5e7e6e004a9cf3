/*
 * Serves SNMP get, getNext and getBulk from a fresh snapshot built on each request: values() asks
 * the inventory group to fill a TreeMap sorted by OID_ORDER, and the request is answered from that
 * map. getNext and getBulk both step through it with next(), which finds the entry strictly after
 * a given OID. The only shared state is EsmInventoryGroup, which init must set first; until then
 * every request sees an empty MIB.
 */
package com.sun.netstorage.mgmt.esm.logic.mib;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.jdmk.snmp.agent.SnmpMibRequest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpValue;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;

/**
 * The ESM MIB: its inventory group (the logical disk table and the time of its
 * last update), under the ESM enterprise that the ESM traps carry. A subclass
 * may build its own inventory group (createEsmInventoryMBean).
 */
public class SUN_ESM_MIB extends SnmpMib {

    /** The ESM enterprise: the root of this MIB. */
    public static final String ROOT = "1.3.6.1.4.1.42.2.28.1";

    /** The inventory group. */
    protected EsmInventory EsmInventoryGroup;

    public void init() throws IllegalAccessException {
        try {
            initEsmInventory(null);
        } catch (Exception e) {
            // Any failure while building the group surfaces as IllegalAccessException carrying
            // only the failure's text.
            throw new IllegalAccessException(e.toString());
        }
    }

    /**
     * (Re)builds the inventory group.
     * @param server the MBean server to register it with, or null
     */
    protected void initEsmInventory(MBeanServer server) throws Exception {
        // The factory returns Object, so a subclass override must still return an EsmInventory or
        // this cast throws ClassCastException.
        EsmInventoryGroup = (EsmInventory) createEsmInventoryMBean("EsmInventory",
            "EsmInventory", null, server);
    }

    protected Object createEsmInventoryMBean(String className, String groupName,
                                             ObjectName objectName, MBeanServer server) {
        // The base ignores className, groupName and objectName. The only choice it makes is which
        // constructor to call, based on whether a server was given.
        if (server != null)
            return new EsmInventory(this, server);
        return new EsmInventory(this);
    }

    public void get(SnmpMibRequest req) throws SnmpStatusException {
        // The TreeMap looks keys up with OID_ORDER, so an OID matches whenever its arcs are equal.
        // An OID with no instance passes null as the binding's value.
        TreeMap values = values();
        SnmpVarBindList list = req.getVarBindList();
        for (int i = 0; i < list.size(); i++) {
            SnmpOid oid = list.getVarBindAt(i).getOid();
            list.replaceVarBind(new SnmpVarBind(oid, (SnmpValue) values.get(oid)), i);
        }
    }

    public void getNext(SnmpMibRequest req) throws SnmpStatusException {
        TreeMap values = values();
        SnmpVarBindList list = req.getVarBindList();
        // Each binding is replaced by the first instance after its OID. Past the end of the MIB,
        // it is reset to its bare OID with no value.
        for (int i = 0; i < list.size(); i++) {
            SnmpVarBind next = next(values, list.getVarBindAt(i).getOid());
            if (next != null)
                list.replaceVarBind(next, i);
            else
                list.replaceVarBind(new SnmpVarBind(list.getVarBindAt(i).getOid()), i);
        }
    }

    public void getBulk(SnmpMibRequest req, int nonRepeat, int maxRepeat)
        throws SnmpStatusException {
        TreeMap values = values();
        SnmpVarBindList list = req.getVarBindList();
        ArrayList asked = new ArrayList(list);
        ArrayList answer = new ArrayList();
        // nonRepeat is clamped to the range 0 to the number of bindings asked. Example: with 3
        // bindings, nonRepeat 1 and maxRepeat 2, the answer holds next(b1), then next(b2) and
        // next(b3), then the successors of those two: 5 bindings in all.
        nonRepeat = Math.max(0, Math.min(nonRepeat, asked.size()));
        for (int i = 0; i < nonRepeat; i++) {
            SnmpVarBind vb = (SnmpVarBind) asked.get(i);
            SnmpVarBind next = next(values, vb.getOid());
            answer.add(next != null ? next : new SnmpVarBind(vb.getOid()));
        }
        // Each round continues from the previous round's results rather than from the original
        // OIDs.
        ArrayList last = new ArrayList(asked.subList(nonRepeat, asked.size()));
        for (int r = 0; r < maxRepeat && !last.isEmpty(); r++) {
            boolean more = false;
            for (int j = 0; j < last.size(); j++) {
                SnmpOid oid = ((SnmpVarBind) last.get(j)).getOid();
                SnmpVarBind next = next(values, oid);
                more |= next != null;
                last.set(j, next != null ? next : new SnmpVarBind(oid));
                answer.add(last.get(j));
            }
            // The loop stops after the first round in which no column advanced. That round's
            // end-of-MIB bindings are still in the answer.
            if (!more)
                break;
        }
        // The request's list is rewritten in place: non-repeaters first, then the repeaters round
        // by round.
        list.removeAllElements();
        for (int i = 0; i < answer.size(); i++)
            list.addVarBind((SnmpVarBind) answer.get(i));
    }

    /** @return the binding that follows the OID in this MIB, or null past its end */
    private static SnmpVarBind next(TreeMap values, SnmpOid oid) {
        // higherEntry is strict, so an OID naming an instance yields the one after it. A prefix
        // such as 1.3 yields the first instance under it, such as 1.3.1, because shorter prefixes
        // sort first.
        Map.Entry e = values.higherEntry(oid);
        return e == null ? null : new SnmpVarBind((SnmpOid) e.getKey(), (SnmpValue) e.getValue());
    }

    /** @return every instance of this MIB, by OID in lexicographic order */
    private TreeMap values() throws SnmpStatusException {
        TreeMap values = new TreeMap(OID_ORDER);
        if (EsmInventoryGroup != null)
            EsmInventoryGroup.addValues(values);
        return values;
    }

    private static final Comparator OID_ORDER = new Comparator() {
        public int compare(Object a, Object b) {
            long[] x = ((SnmpOid) a).longValue();
            long[] y = ((SnmpOid) b).longValue();
            for (int i = 0; i < x.length && i < y.length; i++) {
                if (x[i] != y[i])
                    return x[i] < y[i] ? -1 : 1;
            }
            return x.length - y.length;
        }
    };
}
