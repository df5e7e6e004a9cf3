/*
 * Computes, for a cluster instance, the longest run of free adjacent disk slots on any tray, with
 * and without one slot held back for a spare, and writes both counts into the instance. Both
 * public entry points run findUsedDisks first, then updateClusterForDisks. findUsedDisks marks
 * which slots exist and which are taken by data disks, spares or pending pool-creation jobs,
 * records pool names per tray, and builds per-tray bit sets. updateClusterForDisks walks each
 * tray's slots and passes each open span to updateMaxCounters. One entry point queries the disks
 * and the cluster itself and writes the result back through RequestBroker; the other takes a disk
 * list and stores the result in a cache. The lists, bit sets, pool sets and maxima live in fields
 * that are never reset, so a second call on the same instance builds on the first. Exceptions are
 * caught and traced.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

public class UpdateClusterDiskUsage {

    private final static String CLASSNAME = "UpdateClusterDiskUsage";
    /**
     * Set by each entry point; used for the feature check, job enumeration and the host prefix of
     * job ids.
     */
    private ArrayObject array;
    /**
     * Object path strings of disks counted as data disks, plus the disks of pending jobs.
     */
    private List currentUsedDisks = new ArrayList();
    /**
     * Index is tray number (0 to 5); bits are slot numbers. Rebuilt at the end of findUsedDisks.
     */
    private BitSet[] usedDisksByTray;
    /**
     * Slots that exist, per tray; tray index is the unit number in the device id minus one.
     */
    private BitSet[] allExistingDisks = new BitSet[6];
    private List currentUsedSpares = new ArrayList();
    private BitSet[] usedSparesByTray;
    /**
     * Pool names per tray; a set, so the same pool seen twice counts once.
     */
    private HashSet[] poolsOnTray = new HashSet[6];
    /**
     * When true, the cluster's EnabledState is set to 2.
     */
    private boolean hasJobs = false;

    /**
     * Both maxima only ever grow while this object is in use.
     */
    private int maxNoRedun = 0;
    private int maxWithRedun = 0;

    /**
     * From feature 3 of the array. When true, every assigned disk counts as a data disk and any
     * free slot beyond the span can act as the spare. When false, non-dataDisk roles are spares
     * and slot 14 is the spare slot.
     */
    private boolean sparesNotFixedInLastDrive;

    /**
     * Folds a just-queued pool job into the counts; queuedDisks must not be empty, since its first
     * entry decides the tray of the new pool.
     */
    public void updateClusterFromNewPoolJobAddition(ArrayObject array,
                                         Vector queuedDisks,
				         Vector hotSpareDisks,
                                         String newPoolName) {

        this.array =array;
        sparesNotFixedInLastDrive = 
            array.isFeatureSupported(3);
        hasJobs  = true;
        final String HDR = CLASSNAME +".updateClusterFromNewPoolJobAddition: ";
        WBEMDebug.trace3(HDR+"entered.");
        try {
            // If this job is also listed among pending jobs by findJobs, its disks are added
            // twice; that only sets the same bits again.
            currentUsedDisks.addAll(queuedDisks);
            currentUsedSpares.addAll(hotSpareDisks);

            TrayAndSlotInfo tsi =
                getTrayAndSlotInfo((String)queuedDisks.get(0));

            recordPoolName(newPoolName, tsi);

            CIMInstance[] existingDisks =
                RequestBroker.getInstance().enumerateInstances(array,
                        new CIMObjectPath("SunStorEdge_6120StorageExtent", 
                                          "\\root\\se6x20"),
                        false, true, false, null, null);
            findUsedDisks(existingDisks);

            CIMInstance[] insts =	 RequestBroker.getInstance().
                                enumerateInstances(array,
                                new CIMObjectPath("SunStorEdge_6120Cluster",
                                "\\root\\se6x20"),
                                false,
                                true,
                                false,
                                null,
                                null);
            // Only the first cluster instance is updated; an empty result throws and is caught
            // below.
            CIMInstance cluster = insts[0];

            updateClusterForDisks(cluster);

            // Writes the updated cluster back through the broker.
            RequestBroker.getInstance().addInstance(cluster);

        } catch (Exception e) {
            WBEMDebug.trace1(HDR + " caught and ignored exception. ", e);
        }
    }

    /**
     * Same computation for a supplied list of extent instances; the result goes into the cache
     * rather than to the broker.
     */
    public void updateDiskInfoForCluster
	    (CIMInstanceCache cache, CIMInstance cluster,
	     ArrayObject array, List allDisks) {

        final String HDR = CLASSNAME + ".updateDiskInfoForCluster: ";

	WBEMDebug.trace3(HDR + "entered.");

	this.array = array;

	sparesNotFixedInLastDrive = 
	    array.isFeatureSupported(3);

	try {

	    findUsedDisks((CIMInstance[])
			  allDisks.toArray(new CIMInstance[0]));
            updateClusterForDisks(cluster);

	    cache.add(array, cluster);

        } catch (Exception e) {
            WBEMDebug.trace1(HDR + " caught and ignored exception. ", e);
        }
    }

    /**
     * Fills the existence, usage and pool data from the extent instances, merges pending jobs,
     * then builds the per-tray bit sets.
     */
    private void findUsedDisks(CIMInstance[] existingDisks)
            throws CIMException {

        final String HDR = CLASSNAME +".findUsedDisks: ";
        // Null is treated as no disks.
        int numDisks  = (existingDisks==null) ? 0 : existingDisks.length;

        int roleIndex = -1;
        int poolNameIndex = -1;
        for (int i = 0; i < numDisks; i++) {
            // Indexes are looked up on the first disk and reused for later disks once both are
            // found, so all extents are expected to share one layout.
            if (roleIndex < 0 || poolNameIndex < 0) {
                roleIndex = CIMUtils.getArrayPropertyIndex(existingDisks[i],
                                  "IdentifyingDescriptions", "Extent Role");
                poolNameIndex = CIMUtils.getArrayPropertyIndex(
                                  existingDisks[i],
                                  "IdentifyingDescriptions",
                                  "StoragePool Name");
            }

            TrayAndSlotInfo tsi =
                getTrayAndSlotInfo(existingDisks[i].getObjectPath().toString());

            recordDiskExistence(tsi);

            CIMProperty otherIdInfoProp =
                     existingDisks[i].getProperty("OtherIdentifyingInfo");
            Vector otherIdVector =
                     (Vector) otherIdInfoProp.getValue().getValue();
            String role = (String) otherIdVector.get(roleIndex);

            // A null, empty or "unassigned" role leaves the slot free.
            if (!("unassigned".equalsIgnoreCase(role)) &&
                                  role!=null && role.length()>0) {
                WBEMDebug.trace3(HDR+"found used disk: "+
                    existingDisks[i].getProperty("DeviceID").getValue().getValue() +
                    " with role: " + role);

		if (sparesNotFixedInLastDrive) {
		    currentUsedDisks.add(existingDisks[i].getObjectPath().
					 toString());
		}
		else {
		    if ("dataDisk".equals(role)) {
			currentUsedDisks.add(existingDisks[i].getObjectPath().
					     toString());
                    } else {
			currentUsedSpares.add(existingDisks[i].getObjectPath().
					     toString());
		    }
		}

                // Pool names are recorded only for assigned disks; a blank or single-space name is
                // ignored.
                String poolName = (String) otherIdVector.get(poolNameIndex);
                if (poolName != null &&
                    poolName.length() > 0 &&
                    !poolName.equals(" ")) {
                    recordPoolName(poolName, tsi);
                }
            }
        }
        // Jobs are merged before the bit sets are built so their disks count as taken.
        findJobs();
        usedDisksByTray = processUsedDisksByTray(currentUsedDisks);
        usedSparesByTray = processUsedDisksByTray(currentUsedSpares);
    }

    /**
     * A job is live when its OperationalStatus holds neither 17 nor 6 and its InstanceID starts
     * with this array's host and a colon. Each live job adds its extents and spares to the used
     * lists and records its pool on the tray of its first extent.
     */
    private void findJobs() throws CIMException {
        final String HDR = CLASSNAME + ".findJobs: ";
        WBEMDebug.trace3(HDR + "entered");
        CIMInstance[] jobs = RequestBroker.getInstance().
                               enumerateInstances(array,
                                new CIMObjectPath("SunStorEdge_6120CreateStoragePoolJob",
                                                  "\\root\\se6x20"),
                               false, false, false, null,null);
        // Vector.contains compares with equals, so fresh values match entries with the same
        // number.
        UnsignedInt16 completedStatus = new UnsignedInt16(17);
        UnsignedInt16 errorStatus = new UnsignedInt16(6);

        for (int i = 0; (jobs != null) && (i < jobs.length); i++) {
            Vector opStatus =
                (Vector)jobs[i].getProperty("OperationalStatus").getValue().
                getValue();
            String jobInstId = (String)jobs[i].getProperty("InstanceID").getValue().
                getValue();
            if (!opStatus.contains(completedStatus) &&
                !opStatus.contains(errorStatus) &&
                jobInstId.startsWith(array.getHost() + ":")) {
                WBEMDebug.trace3(HDR + "have live job for this array.");
                hasJobs = true;
                Vector queuedDisks =
                    (Vector)jobs[i].getProperty("StorageExtents").getValue().
                    getValue();

                Vector hotSpareDisks =
                    (Vector)jobs[i].getProperty("HotSpareExtents").getValue().
                    getValue();

                String poolName = (String)jobs[i].getProperty("StoragePoolName").
                    getValue().getValue();

                TrayAndSlotInfo tsi =
                    getTrayAndSlotInfo((String)queuedDisks.get(0));

                recordPoolName(poolName,tsi);

                currentUsedDisks.addAll(queuedDisks);
                currentUsedSpares.addAll(hotSpareDisks);
            }
        }
    }

    /**
     * The set for a tray is created the first time a pool is recorded there.
     */
    private void recordPoolName(String poolName, TrayAndSlotInfo tsi) {
        HashSet hs = poolsOnTray[tsi.getTray()];
        if (hs==null) {
            hs = new HashSet();
        }
        hs.add(poolName);
        poolsOnTray[tsi.getTray()] = hs;
    }

    /**
     * Returns six entries, null for trays with no listed disk. For example, a path holding
     * DeviceID="u2d5" sets bit 5 in entry 1.
     */
    private BitSet[] processUsedDisksByTray(Collection usedDisks) {
        final String HDR =
            CLASSNAME +".processUsedDisksByTray: ";
        WBEMDebug.trace3(HDR + "entered");

        BitSet[] newList = new BitSet[6];
        if (usedDisks==null) {
            WBEMDebug.trace3(HDR +
                "emtpty Collection sent in");
            return newList;
        }
        Iterator usedDisksIter = usedDisks.iterator();
        while (usedDisksIter.hasNext()) {
            String data = (String) usedDisksIter.next();
            TrayAndSlotInfo tsi = getTrayAndSlotInfo(data);

            WBEMDebug.trace3(HDR + "found tray: "+
               tsi.getTray() + " and slot: " + tsi.getSlot());
            BitSet bits = newList[tsi.getTray()];
            if (bits != null) {
                bits.set(tsi.getSlot());
            } else {
                // 15 is only an initial size; the set grows if a higher slot is set.
                BitSet newTray = new BitSet(15);
                newTray.set(tsi.getSlot());
                newList[tsi.getTray()] = newTray;
            }
        }
        return newList;
    }

    /**
     * The span for a tray starts at its first slot, counting from 1, that exists and is free, and
     * runs over following slots that exist and are free. Trays with no data disks or spares take
     * their span from getMaxDisksOnTray instead.
     */
    public void updateClusterForDisks(CIMInstance cluster)
	throws CIMException {

        final String HDR = CLASSNAME + ".updateClusterForDisks: ";
        WBEMDebug.trace3(HDR + "entered.");

        // The array is always six long, so this is 6.
        int numTrays = allExistingDisks==null ? 0 : allExistingDisks.length;

        for (int i = 0; i < numTrays ; i++) {
            int numPoolsOnTray=0;
            HashSet hs = poolsOnTray[i];
            if (hs != null) {
                numPoolsOnTray = hs.size();
            }
            BitSet currentTrayExistingDisks = allExistingDisks[i];
            BitSet origTray = usedDisksByTray[i];
            // A tray holding only spares gets an empty data set, so its spares still block slots.
            if (origTray == null && usedSparesByTray[i] != null) {
                origTray = new BitSet(15);
            }
	    if (origTray != null) {
                // Cloned so the OR with spares does not change usedDisksByTray, which
                // updateMaxCounters reads for slot 14.
                BitSet tray = (BitSet) origTray.clone();
                if (usedSparesByTray[i] != null) {
                    tray.or(usedSparesByTray[i]);
                }
                WBEMDebug.trace3(HDR + "for tray: " + i +
                    " have bitSet: " + tray);

                // find number of adjacent open slots
                int walkCounter = 1;
                int firstOpen = -1;

                // find first open slot
                while ( walkCounter < currentTrayExistingDisks.length() &&
                        firstOpen < 0) {
                    if ((currentTrayExistingDisks.get(walkCounter)) &&
                         (!tray.get(walkCounter))) {
                        firstOpen = walkCounter;
                    }
                    walkCounter++;
                }


                // No free existing slot means the tray offers no span and is skipped.
                if (firstOpen >= currentTrayExistingDisks.length() ||
                    firstOpen < 0) {
                    continue;
                }
                int openNum = 1; // we know first one is open

                walkCounter = firstOpen + 1;
                int nextUsed = -1;
                boolean done = false;
                // The span ends at the first slot that is taken or absent. In the example, slots 4
                // to 13 are free and 14 is taken, so openNum is 10.
                while ( (walkCounter <
                         currentTrayExistingDisks.length()) && !done) {

                    if (currentTrayExistingDisks.get(walkCounter)) {
                        if (tray.get(walkCounter)) {
                            done = true;
                        } else {
                            openNum++;
                        }
                    } else {
                        done=true;
                    }
                    walkCounter++;
                }

                WBEMDebug.trace3(HDR+"for tray: "+
                    i + " have span of open disks: " + openNum);
                updateMaxCounters(i, tray, numPoolsOnTray, openNum,
				  firstOpen);
	    } else {
                // Nothing is taken on this tray, so the span starts at slot 1 and the tray passed
                // on is null.
                int openNum = getMaxDisksOnTray(i);
                updateMaxCounters(i, origTray, numPoolsOnTray, openNum, 1);
	    }
        }

        // EnabledState is written only when a job is pending; otherwise it is left as is.
        if (hasJobs) {
	    cluster.setProperty("EnabledState",
                                new CIMValue(new UnsignedInt16(2),
                                new CIMDataType(CIMDataType.UINT16)));
        }
        // A span of fewer than two disks is reported as zero.
        if (maxNoRedun < 2) {
            maxNoRedun  = 0;
        }

        if (maxWithRedun < 2) {
            maxWithRedun  = 0;
        }
        WBEMDebug.trace3(HDR+
               "have maxNoRedun: " +maxNoRedun +
               " and maxWithRedun: " + maxWithRedun);

        // Both counts are cast to short for the unsigned 8-bit CIM type.
        cluster.setProperty("MaxDisksAvailableForUseNoRedundancy",
                         new CIMValue(new UnsignedInt8((short)maxNoRedun),
                         new CIMDataType(CIMDataType.UINT8)));

        cluster.setProperty("MaxDisksAvailableForUseWithRedundancy",
                        new CIMValue(new UnsignedInt8((short)maxWithRedun),
                        new CIMDataType(CIMDataType.UINT8)));
    }


    /**
     * Raises the maxima from one tray's span, but only for trays holding fewer than two pools.
     * newMax is the span length and firstOpen its first slot.
     */
    private void updateMaxCounters(int trayId, BitSet tray,
                                   int numPoolsOnTray, int newMax,
                                   int firstOpen) {
        final String HDR = CLASSNAME + ".updateMaxCounters: ";

        if (newMax > maxNoRedun &&
                numPoolsOnTray < 2) {
            WBEMDebug.trace3(HDR +
                "tray: " + trayId +
                " has avail num: " + newMax);
            maxNoRedun = newMax;
        }

        if (newMax > maxWithRedun && numPoolsOnTray < 2) {
	    if (sparesNotFixedInLastDrive) {
		BitSet disksOnCurrentTray = allExistingDisks[trayId];

		boolean done = false;
		// Starts past the slot that ended the span. For firstOpen 4 and newMax 10, the span is
		// slots 4 to 13, 14 ended it, and the search starts at 15.
		int walkCounter = (firstOpen + newMax)+1;
		// BitSet.get beyond length returns false, so the last step tests nothing.
		while ( (walkCounter <= disksOnCurrentTray.length()) &&
			!done) {
	  
		    // A later slot that exists and is free can hold the spare, so the full span is kept.
		    if (disksOnCurrentTray.get(walkCounter) &&
			( (tray==null) || 
			  ((tray!=null) && !tray.get(walkCounter)))) {
			maxWithRedun = newMax;
			done = true;
		    }
		    walkCounter++;
		}

		if (!done) {
		    // No such slot exists, so one disk of the span is held back for the spare.
		    maxWithRedun = newMax-1;
		} 
	    }
	    else {
		// Without slot 14 present and free of data, maxWithRedun is left unchanged.
		boolean spareDiskExists = 
		    allExistingDisks[trayId].get(14);
		if (spareDiskExists) {
		    boolean lastSlotUsedForData =
			usedDisksByTray[trayId] != null &&
			usedDisksByTray[trayId].get(14);
		    if (!lastSlotUsedForData) {
			// For firstOpen 5 and newMax 10 the span covers slots 5 to 14, so 15 > 14 and the
			// result is 9. For firstOpen 4 it ends at 13 and stays 10.
			if ((firstOpen+newMax)>14) {
			    // subtract one if the open span reaches the spare slot
			    maxWithRedun = newMax-1;
			} else {
			    maxWithRedun = newMax;
			}
		    }
		}
	    }
	}
    }

    /**
     * The set for a tray is created on the first disk seen there.
     */
    private void recordDiskExistence(TrayAndSlotInfo tsi) {
        BitSet bs = allExistingDisks[tsi.getTray()];
        if (bs == null) {
            bs = new BitSet(15);
        }
        bs.set(tsi.getSlot());
        allExistingDisks[tsi.getTray()] = bs;
    }

    /**
     * Counts the consecutive existing slots from slot 1: slots 1 to 14 present gives nextClearBit
     * 15, so 14; a missing slot 1 gives 0.
     */
    private int getMaxDisksOnTray(int tray) {
	int max = 0;
	BitSet bs = allExistingDisks[tray];
	if (bs!=null) {
	    max = bs.nextClearBit(1)-1;
	}
	return max;
    }

    /**
     * Gives tray -1 and slot -1 when the string has no device id of the form u<unit>d<slot>.
     */
    private TrayAndSlotInfo getTrayAndSlotInfo(String data) {
        Pattern getTrayAndSlotPattern = Pattern.compile(
                   "DeviceID=\\W+u(\\d+)d(\\d+)");
	Matcher mTrayAndSlot = getTrayAndSlotPattern.matcher(data);
        int trayId = -1;
        int slotId = -1;
        if (mTrayAndSlot.find()) {
            String tray = mTrayAndSlot.group(1);
            trayId = (Integer.parseInt(tray))-1;
            String slot = mTrayAndSlot.group(2);
            slotId = Integer.parseInt(slot);
        }
        return new TrayAndSlotInfo(trayId, slotId);
    }

    /**
     * Tray index and slot number parsed from one object path.
     */
    private class TrayAndSlotInfo {
        private int tray;
        private int slot;

        public TrayAndSlotInfo(int tray, int slot) {
            this.tray = tray;
            this.slot = slot;
        }

        public int getTray() {
            return tray;
        }

        public int getSlot() {
            return slot;
        }
    }
}
