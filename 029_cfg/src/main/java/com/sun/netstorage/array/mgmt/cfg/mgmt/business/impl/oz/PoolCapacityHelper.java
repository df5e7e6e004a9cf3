/*
 * Computes capacity figures for a storage profile on one array. The constructor preloads two maps
 * keyed by RAID level as an Integer: optimal vDisks grouped from ManageVDisks, and volume
 * candidates from ObjectBundleManager. getCapacities filters both lists by the profile's drive
 * type and disk count. It adds the free space of each matching vDisk plus the single largest
 * matching candidate, and keeps the largest volume size seen across both. The results come back in
 * a PoolCapacityData, and one helper can answer several getCapacities calls from the same loaded
 * data.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;

import zaltevo.versioned.symbol.VolumeCandidate;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PoolCapacityHelper {
    ConfigContext context = null;
    /**
     * Keys are RAID-level Integers, matching the lookup in getCapacities; the contents come from
     * loadNewVolumeCandidates.
     */
    private Map volumeCandidatesOnNewDisksByRaid = new HashMap();
    /**
     * Maps a RAID-level Integer to a List of optimal VDisks; a level with no optimal vDisk has no
     * entry at all.
     */
    private HashMap existingVDisksByRaid = new HashMap();

    public PoolCapacityHelper(ConfigContext context, String arrayScope) throws ConfigMgmtException {
        this.context = context;
        // preload per RAID level vDisk and volume candidate data
        // for the pool capacities calculation.
        loadVDisksByRAID(arrayScope);
        loadNewVolumeCandidates(arrayScope);
    }
    
    private void loadVDisksByRAID(String arrayScope) throws ConfigMgmtException {
        
        final String METHOD = "loadVDisksByRAID";
        Trace.methodBegin(this, METHOD);
        
        ManageVDisks mgr = new ManageVDisks();
        Scope scope = new Scope();
        scope.setAttribute("array", arrayScope);
        // The scope names only the array, so the list is not narrowed further; a null list leaves
        // the map empty.
        mgr.init(context, scope, null);
        List vDisksList = mgr.getItemList();
        int vDisksSize = vDisksList == null ? 0 : vDisksList.size();
        Trace.verbose(this, METHOD,
                "Number of vDisks to examine for array(" + arrayScope + ") is: "
                        + vDisksSize);
        if (vDisksList == null) {
            return;
        }
        Iterator iter = vDisksList.iterator();
        while (iter.hasNext()) {
            VDisk vDisk = (VDisk) iter.next();

            // status 1 is an optimal vDisk
            if (vDisk.getVDiskDiskStatus() == 1) {
                // group the vDisks by RAID level
                Integer raidLevel = new Integer(vDisk.getRaidLevel());
                // The first optimal vDisk at a level creates its list; later ones are appended to
                // it.
                List l = (List) existingVDisksByRaid.get(raidLevel);

                if (l == null) {
                    l = new ArrayList();
                    l.add(vDisk);
                    existingVDisksByRaid.put(raidLevel, l);
                } else
                    l.add(vDisk);
            }//if optimal
        }//while
    }
    
    private void loadNewVolumeCandidates(String arrayScope) throws ConfigMgmtException {
        final String METHOD = "loadNewVolumeCandidates";
        Trace.methodBegin(this, METHOD);
        // Fill up the volume candidates
        this.volumeCandidatesOnNewDisksByRaid = ObjectBundleManager.getInstance().getAllVolumeCandidatesByRaid(arrayScope);
    }
    
    public PoolCapacityData getCapacities(Profile prof) {
        // check the vDisks
        BigInteger maxNewVolumeSize = BigInteger.ZERO;
        BigInteger availCap = BigInteger.ZERO;
        // The lookup uses a new Integer, which equals the stored key by value, so levels match by
        // number.
        List vDisks = (List) existingVDisksByRaid.get(new Integer(prof.getRaidLevel()));
        if (vDisks != null) {
            Iterator iter = vDisks.iterator();
            while (iter.hasNext()) {
                VDisk vd = (VDisk) iter.next();
                
                // use this vDisk if it matches the disk type setting and
                // the # of disks settings (if non-zero)
                if (meetsSettings(prof.getDriveType(), vd.getTypeOfDisks(),
                        prof.getNumberOfDisks(), vd.getNumberOfDisks())) {
                    // A vDisk's free space is total minus configured, e.g. 1000 total with 600
                    // configured adds 400, and every matching vDisk contributes.
                    BigInteger newCap = vd.getTotalCapacity()
                            .subtract(vd.getConfiguredCapacity());
                    availCap = availCap.add(newCap);
                    
                    // get the largest max new volume size
                    BigInteger maxSize = vd.getMaxVolumeSize();
                    // A vDisk that reports no maximum volume size is left out of the maximum, but
                    // its free space still counts.
                    if (maxSize != null) {
                        maxNewVolumeSize = maxNewVolumeSize.max(maxSize);
                    }
                }
            }//while
        }//if
        
        // check the candidates
        List vCands = (List) volumeCandidatesOnNewDisksByRaid.get(new Integer(prof.getRaidLevel()));
        // Only the largest matching candidate is added to the available capacity: candidates of
        // 200 and 350 add 350, not 550.
        BigInteger bigGuy = BigInteger.ZERO;
        if (vCands != null) {
            Iterator iter = vCands.iterator();
            while (iter.hasNext()) {
                VolumeCandidate cand = (VolumeCandidate) iter.next();
                
                // track the largest candidate that meets the settings
                if (meetsSettings(prof.getDriveType(), cand.getPhyDriveType()
                            .getValue(), prof.getNumberOfDisks(), cand.getDriveCount())) {
                    // The usable size is passed through its string form to build the BigInteger.
                    BigInteger newSize = new BigInteger("" + cand.getUsableSize());
                    maxNewVolumeSize = maxNewVolumeSize.max(newSize);
                    bigGuy = bigGuy.max(newSize);
                }

            }//while
        }//if
        // E.g. vDisk free space of 400 plus a largest candidate of 350 reports 750 available.
        availCap = availCap.add(bigGuy);
        return new PoolCapacityData(maxNewVolumeSize, availCap);
    }//getCapacities
    
    // a profile disk type or disk count of 0 matches any value
    private boolean meetsSettings(int profileDiskType, int firmwareDiskType,
            int profileNumDisks, int vDiskNumDisks) {
        
        // Both tests must hold: the array's drive type code is converted to the profile's coding
        // before comparison, and disk counts are compared directly, so a profile count of 4
        // rejects a 5-disk vDisk.
        return (profileDiskType == 0
                || profileDiskType == ProfileDataManager.convert6130DriveTypeToProfileDriveType(
                        firmwareDiskType))
                && (profileNumDisks == 0 || profileNumDisks == vDiskNumDisks);
        
    }

    /**
     * Carries the two results of getCapacities back to Pool.fillCapacities; as an inner class,
     * each instance belongs to the helper that built it.
     */
    class PoolCapacityData {
        /**
         * The largest new volume size.
         */
        BigInteger maximumVolumeSize;
        
        /**
         * The total of the available capacity.
         */
        BigInteger availableCapacity;

        PoolCapacityData(BigInteger maximumVolumeSize,
                BigInteger availableCapacity) {
            this.maximumVolumeSize = maximumVolumeSize;
            this.availableCapacity = availableCapacity;
        }

        public BigInteger getMaximumVolumeSize() {
            return maximumVolumeSize;
        }

        public BigInteger getAvailableCapacity() {
            return availableCapacity;
        }
    }
}
