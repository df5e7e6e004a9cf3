package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.NoSuchRaidLevelException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class takes a tray and a list of parameters to determine if a pool
 * breakdown can be achieved on the tray, given the requested parameters.
 */
public class PoolBreakdownForTray {

    private boolean        canBeSupported      = false;
    private int            numPools            = -1; // number of pools to split tray into
    private int            raidLevel           = -1;
    private int            numDataDisks        = -1; // number of data disks to return in each pool
    private int            numWastedDisks      = 0;
    private boolean        useSpare            = false;
    private TrayInterface  tray;
    private Pool[]         pools;
    private int            failureReason       = UNINITIALIZED;

    /**
     * The requested scenario can be supported.
     */
    public static final int SUCCESS            = 0;

    /**
     * PoolBreakdown for tray is incompletely initialized
     */
    public static final int UNINITIALIZED      = 1;

    /**
     * There are too many pools to be created including those already existing.
     */
    public static final int TOO_MANY_POOLS       = 2;

    /**
     * Not enough disks are available on the tray to supply the requested number
     * of data disks for each of the requested number of pools based on the
     * requested parameters.
     */
    public static final int NOT_ENOUGH_DISKS     = 3;

    /**
     * Unable to find a spare disk for a pool
     */
    public static final int NO_HOT_SPARE_AVAILABLE = 4;

    /**
     * There are not enough disks for the RAID type requested
     */
    public static final int NOT_ENOUGH_DISKS_FOR_RAID = 5;

        /**
        * Constructor. Calls process on completion.
        * @param tray The tray to check for pool breakdown.
        * @param numPools The number of pools.
        * @param numDisksPerPool The number of data disks needed in each pool.
        * @param raidLevel The RAID level requested.
        * @param useSpare Whether or not a spare should be used.
        * @throws ConfigMgmtException
        */
    public PoolBreakdownForTray(TrayInterface tray, int numPools,
        int numDisksPerPool, int raidLevel, boolean useSpare)
        throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {

        Trace.constructor(this);
        this.tray = tray;
        this.numPools = numPools;
        this.numDataDisks = numDisksPerPool;
        this.raidLevel = raidLevel;
        this.useSpare = useSpare;
        process();
    }

    /**
     * Processes the parameters sent in via the constructor.
     *
     */
    private void process() throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException {


        Trace.methodBegin(this, "process");

        int numRaidGroups = tray.getNumRequestedAndExistingRaidGroups();
        // A tray holds at most two pools, counting raid groups that already exist or are queued.
        // Example: 1 existing plus 2 requested is 3, which fails.
        if ((numPools + numRaidGroups) > 2) {
            // Bail out, since we can't put the tray into 2 pools.
            failureReason = TOO_MANY_POOLS;
            Trace.verbose(this, "process", "Too many pools to create. " +
                "Existing: " + numRaidGroups + " plus requested: " + numPools + " is larger than 2.");
            return;


        } else if (numDataDisks < 2) {
            // even if we were to support hot spare on 140 and 2 disks, there
            // would not be enough for 1 pool if there's only 1 disk on this tray.
            Trace.verbose(this, "process", "No available disks on this tray.");
            failureReason = NOT_ENOUGH_DISKS;
            return;
        }

        // The available list is assumed to be in slot order with disks taken from its front; its
        // contents depend on useSpare.
        List firstPoolAvail = tray.getDisksAvailableForPool(useSpare);
        List allDisks = tray.getDiskList();

        Trace.verbose(this, "process", "With useSpare: " + useSpare +
            ", we found number of data disks: " + firstPoolAvail.size());


        if (firstPoolAvail.size() == 0 ||
            firstPoolAvail.size() < numDataDisks) {

            // not enough disks on this tray.
            Trace.verbose(this, "process", "Not enough available disks on this tray. Found: " + firstPoolAvail.size() + " but requested: " + numDataDisks);
            failureReason = NOT_ENOUGH_DISKS;
            return;

        } else if (numPools == 1) {

            // OK to create 1 pool ...
            Trace.verbose(this, "process", "Processing for 1 pool creation.");

            // RAID 5 needs at least three disks, both requested and available.
            if (raidLevel == 5 && (numDataDisks < 3 || firstPoolAvail.size() < 3)) {
                Trace.verbose(this, "process", "Not enough disks for this RAID level.");
                failureReason = NOT_ENOUGH_DISKS_FOR_RAID;
                return;
            }
            if (firstPoolAvail.size() < numDataDisks) {
                Trace.verbose(this, "process", "Not enough available disks on this tray.");
                pools = new Pool[0];
                failureReason = NOT_ENOUGH_DISKS;
                return;
            }

            // Create id to use that does NOT match names of other pools
            // (existing, queued, or new).
            ArrayList disksForPool = new ArrayList();
            for (int i = 0; i < numDataDisks; i++) {
                disksForPool.add((DiskInterface)firstPoolAvail.get(i));
            }

            // Disks left over after the requested ones are taken from the front of the available
            // list.
            int potentialWasted = firstPoolAvail.size() - disksForPool.size();

            // Leftovers count as wasted when the tray is already full with this pool, or when
            // fewer than 3 remain; otherwise they stay usable for another pool.
            if (((numPools + numRaidGroups) == 2) || potentialWasted < 3) {
                // leftover disks are counted as wasted
                Trace.verbose(this, "process", "wasted disks detected: " + potentialWasted);
                numWastedDisks = potentialWasted;
            }

            // set up pool with name and disks
            pools = new Pool[1];
            // One-pool names are chosen to avoid existing and queued pool names, while two-pool
            // names are fixed as _pool1 and _pool2.
            String suggestedName = findSuggestedName(tray, getTrayId());
            pools[0] = new Pool(
                suggestedName,
                raidLevel,
                disksForPool);


        } else {

            // Two pools were requested ...
            // We check to see if their is a contiguous set of data disks for
                // pool 1 followed by a second contiguous set for pool2.
                // Wasted disks follow that.
            int disksForFirstPool = numDataDisks / 2;
            int disksForSecondPool = numDataDisks - (disksForFirstPool);

            Trace.verbose(this, "process", "will need " + disksForFirstPool + " disks for pool1 and " + disksForSecondPool + " for pool2");

            // Each pool needs at least two data disks, so fewer than 4 in total fails here.
            if (disksForFirstPool < 2 || disksForSecondPool < 2) {
                Trace.verbose(this, "process", "No available disks on this tray.");
                failureReason = NOT_ENOUGH_DISKS;
                return;
            }
            if (raidLevel == 5 && (disksForFirstPool < 3 || disksForSecondPool < 3)) {
                Trace.verbose(this, "process", "Not enough disks for this RAID level.");
                failureReason = NOT_ENOUGH_DISKS_FOR_RAID;
                return;
            }

            pools = new Pool[2];

            // Set up first pool
            ArrayList disksForPool1 = new ArrayList();
            // Pool 1 takes the first disks of the available list; pool 2 is then searched for
            // after pool 1's last slot.
            for (int i = 0; i < disksForFirstPool; i++) {
                disksForPool1.add((DiskInterface) firstPoolAvail.get(i));
            }
            pools[0] = new Pool(
                "tray" + getTrayId() + "_pool1",
                raidLevel,
                disksForPool1);
            int spareSlotForPool1 = -1;
            if (useSpare) {
                // Check if there's a spare. If there isn't, we're done.
                DiskInterface d = (DiskInterface) disksForPool1.get(disksForPool1.size() -1);
                // The spare search starts one slot past pool 1's last data disk, so a spare never
                // lands inside pool 1; the size passed is pool 1's smallest disk capacity.
                spareSlotForPool1 = findHotSpare(allDisks, this.getEffectiveDiskSize(0), d.getSlotNumber() +1 , new ArrayList());
                if (spareSlotForPool1 < 0) {
                    Trace.verbose(this, "process", "No hot spare available for pool1.");
                    pools = new Pool[0];
                    failureReason = NO_HOT_SPARE_AVAILABLE;
                    return;
                }

            }

            // setup second pool
            int lastSlotPool1 = ((DiskInterface) disksForPool1.get(disksForPool1.size() - 1)).getSlotNumber();
            ArrayList disksForPool2 = new ArrayList();
            int lastSlotForPool2 = -1;
            boolean done = false;
            // Scans all disks for unassigned slots above pool 1, skipping pool 1's spare, and
            // keeps only a contiguous run; a gap restarts the run. Example: free slots 6,7,9,10,11
            // with 3 needed gives 9,10,11.
            for (int i = 0; !done && i < allDisks.size(); i++) {
                DiskInterface disk = (DiskInterface) allDisks.get(i);
                int slot = disk.getSlotNumber();
                if (slot > lastSlotPool1 &&
                    slot != spareSlotForPool1 &&
                    "unassigned".equals(disk.getRole())) {

                    // found a potential data disk for pool2
                    Trace.verbose(this, "process", "Disk in slot: " + slot + " might be usable in pool2");
                    if (disksForPool2.size() > 0 &&
                        slot == (lastSlotForPool2 + 1)) {
                        Trace.verbose(this, "process", "Continuing list for pool 2 at slot: " + slot);
                        disksForPool2.add(disk);
                    } else {
                        disksForPool2 = new ArrayList();
                        Trace.verbose(this, "process", "Beginning list for pool 2 at slot: " + slot);
                        disksForPool2.add(disk);
                    }
                    lastSlotForPool2 = slot;
                }

                // This check runs on every iteration, so the loop stops as soon as the run reaches
                // the required length; disks after it are left for the spare and waste count.
                if (disksForPool2.size() == disksForSecondPool) {
                    done = true;
                    Trace.verbose(this, "process", "Found enough data disks for pool 2.");
                }
            }
            // Reaching the end of the list without a long enough run fails the whole breakdown,
            // and pools is reset to an empty array.
            if (!done) {
                // not enough contiguous disks to be had ...
                pools = new Pool[0];
                failureReason = NOT_ENOUGH_DISKS;
                return;
            }

            pools[1] = new Pool(
                "tray" + getTrayId() + "_pool2",
                raidLevel,
                disksForPool2);
            int spareSlotForPool2 = -1;
            if (useSpare) {
                DiskInterface d = (DiskInterface) disksForPool2.get(disksForPool2.size() -1);
                // Pool 1's spare slot goes on the avoid list so both pools never get the same
                // spare; when no spare was used the entry is -1, which matches no slot.
                ArrayList avoid = new ArrayList(); avoid.add(new Integer(spareSlotForPool1));
                spareSlotForPool2 = findHotSpare(allDisks,
                    this.getEffectiveDiskSize(1),
                    d.getSlotNumber() + 1,
                    avoid);
                if (spareSlotForPool2 < 0) {
                    Trace.verbose(this, "process", "No hot spare available for pool2.");
                    pools = new Pool[0];
                    failureReason = NO_HOT_SPARE_AVAILABLE;
                    return;
                }
            }


            // Here we determine if there is a contiguous set of unassigned drives
            // _after_ the last data disk for pool 2; these are counted as wasted.
            done = false;
            int lastContigSlot = lastSlotForPool2;
            // Counts only the first contiguous run of unassigned disks right after pool 2,
            // skipping both spare slots; the first break after at least one counted disk ends the
            // scan.
            for (int i = 0; !done && i < allDisks.size(); i++) {
                DiskInterface disk = (DiskInterface) allDisks.get(i);
                int curSlot = disk.getSlotNumber();
                if (curSlot > lastSlotForPool2) {

                    // make note and continue only if contiguous
                    if (curSlot == (lastContigSlot + 1)
                        && "unassigned".equals(disk.getRole())
                        && curSlot != spareSlotForPool1
                        && curSlot != spareSlotForPool2) {
                            ++numWastedDisks;

                    } else if (numWastedDisks > 0) {
                        // we're done ... note there's one set of contiguous disks
                        done = true;
                    }
                    // Updating lastContigSlot even for non-matching disks means a gap before any
                    // wasted disk is found lets the count start again from the next slot.
                    lastContigSlot = curSlot;
                }
            }
            Trace.verbose(this, "process", "Will waste number of disks: " + numWastedDisks);

        }

        Trace.verbose(this, "process", "requested scenario can be supported.");
        // Only reached when every check passes; each early return leaves canBeSupported false with
        // a failure reason set.
        canBeSupported = true;
        failureReason = SUCCESS;
    }

    /**
     * Determines whether or not the requested scenario can be supported.
     * @return A boolean that is <code>true</code> if the requested scenario can be
     * supported and <code>false</code> otherwise.
     */
    public boolean canBeSupported() {
        return canBeSupported;
    }

    /**
     * Gets the tray ID for this object.
     */
    public String getTrayId() {
        return tray.getId();
    }

    /**
     * Returns the failureReason (provided via constants in the class).
     * If canBeSupported() returns <code>true</code>, then this method
     * will return PoolBreakdownForTray.SUCCESS.
     */
    public int getFailureReason() {
        return failureReason;
    }

    public boolean getUseSpare() {
        return useSpare;
    }

    /**
     * Returns the number of wasted disks that will be left idle at the end
     * of this tray.
     */
    public int getNumWastedDisks() {
        return numWastedDisks;
    }

    /**
     * Gets the tray for this object.
     */
    public TrayInterface getTray() {
        return tray;
    }

    /**
     * Gets the number of pools requested to be created.
     */
    public int getNumPools() {
        return numPools;
    }

    public int getRaidLevel() {
        return raidLevel;
    }

    /**
     * Gets the number of disks to put in a pool.
     * @param poolIndex The index of the pool for which we want the number
     * of disks.
     * @throws IndexOutOfBoundsException If we request a pool index that
     * isn't valid (e.g., greater than zero based 1).
     */
    public int getNumDisks(int poolIndex) throws IndexOutOfBoundsException {
        // Throws on an index past the pools array, including when pools is empty or null after a
        // failed check.
        return pools[poolIndex].getDisks().size();
    }

    /**
     * Gets the disks to put in a pool.
     * @param poolIndex The index of the pool for which we want the list of disks
     * @throws IndexOutOfBoundsException If we request a pool index that
     * isn't valid (e.g., greater than zero based 1).
     */
    public List getDisksForPool(int poolIndex) throws IndexOutOfBoundsException {
        return pools[poolIndex].getDisks();
    }

    /**
     * Gets the suggested name for a pool.
     * @param poolIndex The index of the pool for which we want the suggested name
     * @throws IndexOutOfBoundsException If we request a pool index that
     * isn't valid (e.g., greater than zero based 1).
     */
    public String getSuggestedName(int poolIndex) throws IndexOutOfBoundsException {
       return pools[poolIndex].getSuggestedName();
    }

    public BigInteger getEffectiveDiskSize(int poolIndex) throws IndexOutOfBoundsException {
       return pools[poolIndex].getEffectiveDiskSize();
    }
    public BigInteger getPoolCapacity(int poolIndex) throws IndexOutOfBoundsException {
       return pools[poolIndex].getPoolCapacity();
    }

    /**
     * Sets a new suggested name for the pool.
     * @param poolIndex The index of the pool that gets a new name.
     * @param suggestedName The new name for the pool.
     */
    public void setSuggestedName(int poolIndex, String suggestedName)
        throws IndexOutOfBoundsException {

        pools[poolIndex].setSuggestedName(suggestedName);
    }

    /**
     * Finds a location for a hot spare disk based on whether or not firmware
     * that support this is installed.
     */
    private int findHotSpare(List allDisks, BigInteger spareCapacity, int minSpareSlot, List avoidList) throws ConfigMgmtException {

        int spareSlot = -1;
        // Without feature 4 only slot 14 can hold a spare; if pool data already reaches past slot
        // 13 (minSpareSlot above 14) no spare is possible.
        if (!tray.getT4Interface().isFeatureSupported(4)) {
            if (minSpareSlot > 14) {
                Trace.verbose(this, "findHotSpare", "Pool is using slot 14 as a data disk, so no spare " +
                                " available on firmware 3.0");
            } else {
                spareSlot = this.findHotSpareInSlot14(allDisks);
            }
        } else {
            spareSlot = this.findHotSpareWhenDedicatedSupported(allDisks, spareCapacity, minSpareSlot, avoidList);
        }
        return spareSlot;
    }

    /**
     * Determines if slot 14 is available (if it exists). If it does not exist, then no
     * hot spare is found.
     */
    private int findHotSpareInSlot14(List allDisks) {
        Trace.methodBegin(this, "findHotSpareInSlot14");
        int spareSlot = -1;
        boolean foundSlot14 = false;
        // Scans from the end of the list; only the first disk with slot 14 is checked, and it
        // qualifies when unassigned or already a standby disk.
        for (int i = allDisks.size() - 1; !foundSlot14 && i >= 0; i--) {
            DiskInterface disk = (DiskInterface) allDisks.get(i);
            int curSlot = disk.getSlotNumber();
            if (curSlot == 14) {
                foundSlot14 = true;
                if ("unassigned".equals(disk.getRole()) ||
                    "standbyDisk".equals(disk.getRole())) {
                    Trace.verbose(this, "findHotSpareInSlot14", "Slot 14 is available for hot spare.");
                    spareSlot = 14;
                }
            }
        }
        return spareSlot;
    }

    private int findHotSpareWhenDedicatedSupported(List allDisks, BigInteger spareCapacity, int minSpareSlot, List avoidList) {
        int spareSlot = -1;
        int spareCandidateSlot = -1;

        Trace.verbose(this, "findHotSpareWhenDedicatedSupported", "Pool needs spare of size: " + spareCapacity);
        boolean restInUse = false;
        // Scans from the last disk backwards and stops at the first exact capacity match, or at
        // the first disk below minSpareSlot, which assumes the list is ordered by slot.
        for (int i = allDisks.size() - 1; spareSlot < 0 && !restInUse && i >= 0; i--) {
            DiskInterface disk = (DiskInterface) allDisks.get(i);
            int curSlot = disk.getSlotNumber();
            if (curSlot >= minSpareSlot) {
                Trace.verbose(this, "findHotSpareWhenDedicatedSupported", "examining slot num: " + curSlot);
                if ("unassigned".equals(disk.getRole())
                    && !avoidList.contains(new Integer(curSlot))) {

                    // Scanning from the highest slot down, an unassigned disk whose
                    // capacity exactly matches spareCapacity is used right away.
                    // Otherwise the first disk found that is larger than
                    // spareCapacity is kept as a fallback candidate.
                    int comp = spareCapacity.compareTo(disk.getCapacity());
                    if (comp == 0) {
                        // found a spare with exact match
                        spareSlot = disk.getSlotNumber();
                        Trace.verbose(this, "findHotSpareWhenDedicatedSupported", "Will use slot number: " + spareSlot + " for the spare for this pool.");

                    } else if (spareCandidateSlot < 0 &&
                        comp < 0) {
                        // the disk at this slot is bigger than the space we need
                        // Let's remember the first spare candidate ...
                        spareCandidateSlot = disk.getSlotNumber();
                        Trace.verbose(this, "findHotSpareWhenDedicatedSupported", "found first spare candidate in slot: " + spareCandidateSlot);
                    }
                } else {
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "findHotSpareWhenDedicatedSupported",
                            "not suitable slot: " + curSlot + " has role: " + disk.getRole() +
                            ". In avoid list: " + avoidList.contains(new Integer(curSlot)));
                    }
                }
            } else {
                Trace.verbose(this, "findHotSpareWhenDedicatedSupported", "Done looking for hot spares, since the rest of drives are in use.");
                restInUse = true;
            }
        }

        // The fallback is the highest-placed larger disk seen. Note the test is greater than 0, so
        // a candidate in slot 0 is never used; -1 means no spare.
        if (spareSlot < 0 && spareCandidateSlot > 0) {
            Trace.verbose(this, "findHotSpareWhenDedicatedSupported", "Will use spare candidate from slot: " + spareCandidateSlot);
            spareSlot = spareCandidateSlot;
        }
        return spareSlot;
    }

    /**
     * Gets a suggested name for this pool that does not collide with
     * other names on the tray (existing or queued names).
     * @param tray The tray on which the name should not collide
     * @param trayId The ID of the tray on which this pool will be created.
     * @return A suggested name
     * @throws ConfigMgmtException If the raid groups or queued pools cannot be read.
     */
    private String findSuggestedName(TrayInterface tray, String trayId)
        throws ConfigMgmtException {

        final String METHOD = "findSuggestedName";
        Trace.methodBegin(this, METHOD);

        List rgs = tray.getRaidGroups();
        QueuedPoolData qpd = tray.getT4Interface().getQueuedPoolData();
        int poolNum = 1;
        String toUse = null;
        boolean keepLooking = true;

        // Tries _pool1, _pool2 and so on until a name matches neither an existing raid group nor a
        // queued pool; poolNum goes up after the choice, but toUse keeps the chosen name.
        while (keepLooking) {

            toUse = "tray" + trayId + "_pool" + poolNum;
            boolean inUse = false;

            // Now search existing and queued pool names
            for (int i = 0; rgs != null && i < rgs.size(); i++) {
                RaidGroupInterface rg = (RaidGroupInterface) rgs.get(i);
                if (toUse.equals(rg.getName())) {

                    // not OK to use this one
                    Trace.verbose(this, METHOD, "existing raid group already using: " + toUse);
                    inUse = true;
                }
            }

            for (int i = 0; !inUse && i < qpd.getNumQueuedPools(); i++) {
                // check queued pools ...
                if (toUse.equals(qpd.getPoolName(i))) {

                    // not OK to use this one
                    Trace.verbose(this, METHOD, "queued raid group already using: " + toUse);
                    inUse = true;
                }
            }

            // If name wasn't in use, then we're good to go!
            if (!inUse) {
                keepLooking = false;
            }

            // try again, in case existing pool is using this name
            ++poolNum;
        } // end while

        return toUse;
    }

    /**
     * An inner class to encapsulate data for a single pool.
     */
    private class Pool {

        private String suggestedName;
        private List disks;
        private BigInteger capacity;
        private BigInteger effCap;

        /**
         * Constructor for an object with this data. The capacity
         * of the pool will be calculated when this is called.
         * @param suggestedName
         * @param disks The list of disks to include in the pool.
         * @throws ConfigMgmtException
         */
        public Pool(String suggestedName, int raidLevel, List disks) throws ConfigMgmtException {
            this.suggestedName = suggestedName;
            this.disks = disks;
            // The capacity depends on the effective disk size, which is worked out lazily from the
            // disks assigned just above.
            this.capacity = calculatePoolCapacity(disks, raidLevel);
        }

        public String getSuggestedName() {
            return suggestedName;
        }

        public void setSuggestedName(String suggestedName) {
            this.suggestedName = suggestedName;
        }

        public List getDisks() {
            return disks;
        }

        public void setDisks(List disks) {
            this.disks = disks;
        }

        /**
         * Uses the smallest disk capacity. Example: 4 disks of 100: RAID 5 gives 300, RAID 1 gives
         * 200 (integer halving), RAID 0 gives 400; any other level throws.
         */
        private BigInteger calculatePoolCapacity(List disks, int raidLevel) throws ConfigMgmtException {
            BigInteger pCap = null;
            BigInteger dCap = this.getEffectiveDiskSize();
            if (raidLevel == 5) {

                // RAID5 capacity
                pCap = dCap.multiply(new BigInteger("" + (disks.size() - 1)));

            } else if (raidLevel == 1) {

                // RAID1 capacity
                pCap = dCap.multiply(new BigInteger("" + (disks.size()))).divide(new BigInteger("2"));

            } else if (raidLevel == 0) {
                pCap = dCap.multiply(new BigInteger("" + (disks.size())));

            } else {
                throw new NoSuchRaidLevelException("NO_SUCH_RAID_LEVEL", "RAID level " + raidLevel + " is not valid.");

            }
            return pCap;
        }

        public BigInteger getPoolCapacity() {
            return capacity;
        }

        public BigInteger getEffectiveDiskSize() {
            // Cached on first call as the smallest capacity among the disks; setDisks does not
            // clear it. An empty list leaves it null.
            if (effCap == null) {
                Iterator iDisks = disks.iterator();
                while (iDisks.hasNext()) {
                    DiskInterface disk = (DiskInterface) iDisks.next();
                    if (effCap == null) {
                        effCap = disk.getCapacity();
                    } else {
                        effCap = effCap.min(disk.getCapacity());
                    }
                }
            }
            return effCap;
        }
    }
}
