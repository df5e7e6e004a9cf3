/*
 * Groups the pool breakdowns that together form one RAID-set choice. It keeps the sum of their
 * pool capacities and a weight built from per-tray array-type multipliers. The main constructor
 * starts the group with one breakdown, addBreakdown appends more, and the copy constructor takes a
 * snapshot that can be extended separately.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class RaidSetGroup {

    private int arrayType;
    private int weight = 0;
    private BigInteger capacity;
    private List breakdowns;

    public RaidSetGroup(PoolBreakdownForTray pbd, int poolIndex, int arrayType)
            throws ConfigMgmtException {
        Trace.constructor(this);
        RaidSetBreakdown rsb =
            new RaidSetBreakdown(pbd, poolIndex);
        // arrayType, the list and the zero capacity must all be set before addBreakdown runs,
        // because it reads all three.
        this.arrayType = arrayType;
        breakdowns = new ArrayList();
        capacity = new BigInteger("0");
        addBreakdown(pbd, poolIndex);
    }

    public RaidSetGroup(RaidSetGroup rsg) {
        arrayType = rsg.getArrayType();
        weight = rsg.getWeight();
        capacity = new BigInteger(rsg.getCapacity().toString());
        // The list is cloned, but its RaidSetBreakdown elements are shared with the source group;
        // capacity is rebuilt from its decimal string.
        breakdowns = (ArrayList)((ArrayList)rsg.getBreakdowns()).clone();
    }

    public void addBreakdown(PoolBreakdownForTray pbd, int poolIndex)
            throws ConfigMgmtException {
        Trace.verbose(this, "addBreakdown", new StringBuffer()
                .append(" method begin with poolIndex: ")
                .append(poolIndex).toString());
        breakdowns.add(new RaidSetBreakdown(pbd, poolIndex));
        // Capacity is a plain sum, so breakdowns with pool capacities 100 and 200 give 300.
        capacity = capacity.add(pbd.getPoolCapacity(poolIndex));

        int t4ArrayType =
                pbd.getTray().getT4Interface().getArrayConfigurationType();
        int arrayTypeMult =
                AvailableSpaceForRaidSets.getArrayTypeMultiplier(arrayType,
                                                                 t4ArrayType);

        // Each breakdown adds the multiplier for this group's array type against its own tray's
        // configuration type, so weight is the sum over all added breakdowns.
        weight += arrayTypeMult;
    }

    public int getWeight() {
        return weight;
    }

    public BigInteger getCapacity() {
        return capacity;
    }

    public List getBreakdowns() {
        return breakdowns;
    }

    public int getArrayType() {
        return arrayType;
    }

    /**
     * Pairs a tray's pool breakdown with the index of one pool within it.
     */
    public class RaidSetBreakdown {

        private PoolBreakdownForTray pbd;
        private int poolIndex;

        RaidSetBreakdown(PoolBreakdownForTray pbd, int poolIndex) {
            Trace.verbose(this,
                "Constructor:",
                new StringBuffer()
                .append(" entered with PoolBreakdownForTray: ")
                .append(pbd)
                .append(" and poolIndex: ")
                .append(poolIndex).toString());
            this.poolIndex = poolIndex;
            this.pbd = pbd;
        }

        public int getIndex() {
            return poolIndex;
        }

        public PoolBreakdownForTray getBreakdown() {
            return pbd;
        }
    }
}
