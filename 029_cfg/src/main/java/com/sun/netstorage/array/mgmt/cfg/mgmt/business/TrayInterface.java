/*
 * Declares the view of one tray of an array. It covers its context, lifecycle and cloning, its
 * drive, hot-spare and RAID group figures, its role, state and status, and its disks. It also
 * plans and creates pools on the tray. Pool creation runs in steps: the disks usable for a pool
 * are chosen with the same hot-spare flag that createRAIDGroup later takes, together with the pool
 * name and a StorageProfile. ManageStorageProfiles passes trays to
 * StorageProfile.canBeAppliedToTray when it picks the profiles that fit every tray of an array.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * A tray of a T4 array: its drives, RAID groups, hot spares and state. Made by ManageTraysInterface.
 */
public interface TrayInterface extends InstanceWrapper {

    public void init(ConfigContext context) throws ConfigMgmtException;

    public ConfigContext getConfigContext();

    /**
     * Unlike the getter, setting the context can fail with ConfigMgmtException.
     */
    public void setConfigContext(ConfigContext ctx) throws ConfigMgmtException;

    public void reload() throws ConfigMgmtException;

    /**
     * Copies from the given source tray and returns a MethodCallStatus. areDisksCompatible takes
     * the other side of such a pair, a destination tray.
     */
    public MethodCallStatus cloneFrom(TrayInterface sourceTray) throws ConfigMgmtException;

    public void save() throws ConfigMgmtException;

    public String getId();

    public String getIdOneBased();

    public int getTrayType();

    public String getT4Name();

    public String getT4IPAddress();

    public int getNumberOfDrives() throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException;

    /**
     * This overload takes a RAID group and returns an ArrayList, while the one below takes nothing
     * and returns a single int.
     */
    public ArrayList getMaxContigDrive(RaidGroupInterface theRaidGroup) throws ConfigMgmtException;

    public int getMaxContigDrive() throws ConfigMgmtException;

    public int getNumberOfHotSpare() throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException;

    public int getHotSpareDriveUsage() throws ConfigMgmtException;

    public BigInteger getDriveCapacity() throws ConfigMgmtException, TooManyCIMInstanceException, ZeroCIMInstanceReturnedException;

    public List getRaidGroups() throws ConfigMgmtException;

    public String getRole() throws ConfigMgmtException;

    public int getState() throws ConfigMgmtException;

    public String getStatus() throws ConfigMgmtException;

    public T4Interface getT4Interface() throws ConfigMgmtException;

    public void setTrayType(int trayType);

    public void setRole(String role);

    public void setState(int state);

    public void setStatus(String status);

    public void setT4Interface(T4Interface t4Interface);

    /**
     * Declares a bare Exception, so callers must catch more broadly here than for the other
     * methods.
     */
    public boolean isDepop() throws Exception;

    public boolean areAllDisksHealthy() throws ConfigMgmtException;

    public void enable(boolean doEnable) throws ConfigMgmtException;

    public void unconfigure() throws ConfigMgmtException;

    public List getDiskList() throws ConfigMgmtException;

    public int getNumberOfDisksInRole(String role) throws ConfigMgmtException;

    /**
     * The usesHotSpare flag here should match the one later passed to createRAIDGroup for the same
     * pool.
     */
    public List getDisksAvailableForPool(boolean usesHotSpare) throws ConfigMgmtException;

    /**
     * Takes the number of pools wanted, the data drives per pool, the RAID level and whether the
     * pools use a hot spare, and returns the plan as a PoolBreakdownForTray.
     */
    public PoolBreakdownForTray getPoolBreakdownForTray(int numPoolsToBreakdownInto, int numDataDrivesPerPoolDesired, int raidLevelDesired, boolean poolUsesHotSpare) throws ConfigMgmtException;

    /**
     * Creates a pool named poolName from the given disks with the profile's settings, and returns
     * a MethodCallStatus.
     */
    public MethodCallStatus createRAIDGroup(String poolName, List disks, com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile profile, boolean usesHotSpare) throws ConfigMgmtException;

    public boolean isDedicatedHotSpareAvailable(BigInteger effectiveDiskCapacity) throws ConfigMgmtException;

    public int getNumRequestedAndExistingRaidGroups() throws ConfigMgmtException;

    public boolean areDisksCompatible(TrayInterface dest) throws ConfigMgmtException;
}
