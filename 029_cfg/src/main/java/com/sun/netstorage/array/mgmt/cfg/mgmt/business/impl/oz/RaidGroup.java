/*
 * Wraps one Pool of an array together with the array's scope and name, so pool-level queries and
 * deletes reach that array's managers. Name, capacities and profile values are read from the pool
 * on each call. Status, state and an optional capacity override are held only in this object and
 * start as null. getVolumes asks ManageStorageVolumes for the array's volumes in this pool each
 * time. The static unsupported helper builds the exception this class, StorageVolume and
 * ManageStorageVolumes throw for requests the device protocol does not serve.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 * A pool of a device-protocol array seen as a RAID group (what the console's pool and volume
 * screens list): its name, capacities and profile are the pool's; its volumes are the array's
 * volumes in the pool.
 */
public class RaidGroup implements RaidGroupInterface {

    /**
     * The wrapped pool; name, capacities, profile and key all come from it.
     */
    private Pool pool;
    private ConfigContext context;
    /**
     * Scope of the owning array, used for every manager lookup.
     */
    private Scope arrayScope;
    private String arrayName;
    private String status;
    private String state;
    /**
     * Set only by setTotalCapacity; while it is null, the pool's own total capacity is reported.
     */
    private BigInteger totalCapacity;

    public RaidGroup(Pool pool, ConfigContext context, Scope arrayScope, String arrayName) {
        this.pool = pool;
        this.context = context;
        this.arrayScope = arrayScope;
        this.arrayName = arrayName;
    }

    public void init(ConfigContext context) throws ConfigMgmtException {
        this.context = context;
    }

    /**
     * There is no cached copy to refresh, because the getters read the pool directly.
     */
    public void reload() throws ConfigMgmtException {
    }

    public void save() throws ConfigMgmtException {
    }

    public void changeStatus(String status) throws ConfigMgmtException {
        throw unsupported("changeStatus");
    }

    public MethodCallStatus delete() throws ConfigMgmtException {
        // The pool is identified to the pool manager by its key string in a one-element list.
        return ManagePoolsFactory.getManager(context, arrayScope, null).delete(
            Collections.singletonList(pool.getKeyAsString()));
    }

    public String getT4Name() {
        return arrayName;
    }

    public int getRaidLevel() throws ConfigMgmtException {
        return pool.getProfile().getRaidLevel();
    }

    public BigInteger getTotalCapacity() {
        // Example: after setTotalCapacity(100), 100 is returned whatever the pool holds;
        // setTotalCapacity(null) brings back the pool's value.
        return totalCapacity != null ? totalCapacity : pool.getTotalCapacity();
    }

    public BigInteger getAvailableCapacity() throws ConfigMgmtException {
        return pool.getAvailableCapacity();
    }

    public int getNumberOfDrives() throws ConfigMgmtException {
        return pool.getProfile().getNumberOfDisks();
    }

    public String getName() {
        return pool.getName();
    }

    public int getUseHotSpare() throws ConfigMgmtException {
        // Reports 1 when the pool's profile has a dedicated spare, else 0.
        return pool.getProfile().dedicatedSpareExists() ? 1 : 0;
    }

    public String getStatus() {
        return status;
    }

    public String getState() {
        return state;
    }

    public int getBeginDiskNumber() throws ConfigMgmtException {
        throw unsupported("getBeginDiskNumber");
    }

    public int getEndDiskNumber() throws ConfigMgmtException {
        throw unsupported("getEndDiskNumber");
    }

    public List getVolumes() throws ConfigMgmtException {
        // Queries the array anew on each call, keeping only volumes whose pool name equals this
        // pool's name.
        return ManageStorageVolumes.volumes(context, arrayScope, arrayName, pool.getName());
    }

    public BigInteger getEffectiveDiskSize() throws ConfigMgmtException {
        throw unsupported("getEffectiveDiskSize");
    }

    public String getProfileName() throws ConfigMgmtException {
        return pool.getProfileName();
    }

    public void applyNewProfile(StorageProfile newProfile, boolean profileNameOnly)
        throws ConfigMgmtException {
        throw unsupported("applyNewProfile");
    }

    public String getTrayId() {
        return null;
    }

    public void setNumberOfDrives(int numberOfDrives) {
        // Changes the profile object the pool returns. No manager is called here, and save does no
        // work.
        pool.getProfile().setNumberOfDisks(numberOfDrives);
    }

    public void setTotalCapacity(BigInteger totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public void setName(String name) {
        pool.setName(name);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setState(String state) {
        this.state = state;
    }

    public MethodCallStatus initialize() throws ConfigMgmtException {
        throw unsupported("initialize");
    }

    public CIMInstance getInstance() {
        return null;
    }

    static ConfigMgmtException unsupported(String what) {
        // The exception is returned rather than thrown, so callers write throw unsupported(...)
        // and the compiler sees the method end there.
        return new ConfigMgmtException("unsupported.configuration.request",
            what + " is not offered by the arrays of the device protocol");
    }
}
