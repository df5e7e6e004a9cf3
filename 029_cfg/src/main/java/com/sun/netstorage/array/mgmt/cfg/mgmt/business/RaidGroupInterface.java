/*
 * Declares the view of one RAID group. It covers its lifecycle (init with a context, reload, save,
 * delete, initialize, status change) and its read-only figures: RAID level, total and available
 * capacity, drive count, disk range, hot-spare use, volumes and profile. It also has setters for
 * the values a manager fills in. Several getters query the array and so declare checked
 * exceptions, while the name, status, state, array and tray getters declare none.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.NoSuchRaidLevelException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import java.math.BigInteger;
import java.util.List;

/**
 * A RAID group of a tray: its RAID level, drives and the volumes on it.
 */
public interface RaidGroupInterface extends InstanceWrapper {

    public void init(ConfigContext context) throws ConfigMgmtException;

    public void reload() throws ConfigMgmtException;

    public void changeStatus(String status) throws ConfigMgmtException;

    public void save() throws ConfigMgmtException;

    /**
     * Returns a MethodCallStatus, so callers learn the outcome from the status as well as from a
     * thrown exception.
     */
    public MethodCallStatus delete() throws ConfigMgmtException;

    public String getT4Name();

    /**
     * Besides ConfigMgmtException, callers must also handle NoSuchRaidLevelException and
     * ZeroCIMInstanceReturnedException.
     */
    public int getRaidLevel() throws ConfigMgmtException, NoSuchRaidLevelException, ZeroCIMInstanceReturnedException;

    public BigInteger getTotalCapacity();

    public BigInteger getAvailableCapacity() throws ConfigMgmtException;

    public int getNumberOfDrives() throws ConfigMgmtException, ZeroCIMInstanceReturnedException;

    public String getName();

    public int getUseHotSpare() throws ConfigMgmtException;

    public String getStatus();

    public String getState();

    public int getBeginDiskNumber() throws ConfigMgmtException;

    public int getEndDiskNumber() throws ConfigMgmtException;

    public List getVolumes() throws ConfigMgmtException;

    public BigInteger getEffectiveDiskSize() throws ConfigMgmtException;

    public String getProfileName() throws ConfigMgmtException;

    public void applyNewProfile(StorageProfile newProfile, boolean profileNameOnly)
        throws ConfigMgmtException;

    public String getTrayId();

    public void setNumberOfDrives(int numberOfDrives);

    public void setTotalCapacity(BigInteger totalCapacity);

    public void setName(String name);

    public void setStatus(String status);

    public void setState(String state);

    /**
     * Like delete, reports through a returned MethodCallStatus, unlike save and reload, which
     * return nothing.
     */
    public MethodCallStatus initialize() throws ConfigMgmtException;
}
