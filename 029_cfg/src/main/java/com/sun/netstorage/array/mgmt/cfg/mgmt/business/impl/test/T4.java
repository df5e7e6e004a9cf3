/*
 * In-memory T4Interface implementation that holds array settings in preset fields, such as name,
 * health, cache and failover modes, block size, readahead, reconstruction rate, hot-spare pool
 * size, scrubbing and configuration type; setters overwrite them and getters return them. Power,
 * reboot, label reset, reload, save, clone and cache refresh only write trace messages. Trays are
 * fetched once from a tray manager scoped to this array and then cached; raid groups and the fiber
 * channel port are built on first request and cached too. Feature support is all-true until the
 * first feature is registered. isDuplicateCandidate combines these accessors to judge whether
 * another array matches this one's tray and disk layout.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.FeatureNotSupportedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.QueuedPoolData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class T4 implements T4Interface {

  private ConfigContext context;

  private ArrayList trays;

  private ArrayList raidGroups;

  /**
   * The default name is also the cluster name, so two instances left at their defaults count as
   * the same array in isDuplicateCandidate.
   */
  private String name = "Array101";

  private String description = "Array101 description";

  /**
   * 2 is the only health value isDuplicateCandidate accepts from a candidate, and a default
   * instance starts with it.
   */
  private int healthStatus = 2;

  private int readaheadMode = 0;

  private int blockSize = 16384;

  private int diskReconRate = 1;

  private String cacheMode = "auto";

  private String failoverMode = "mpxio";

  private CIMInstance cimInstance;

  private int configType = 8;

  /**
   * Package-private; stays null until the first getFiberChannelPort call creates it.
   */
  FiberChannelPort fiberChannelPort;
  
  private int connectivityStatus;

  /**
   * Default pool size 3; getMaxAhsPoolSizeAllowed reports 8 on its own, and setAhsPoolSize stores
   * any value given.
   */
  private int ahsPoolSize = 3;

  private boolean diskScrubbing;

  /**
   * These public fields have no setters, so they change only through direct assignment; they
   * default to 0, 0 and false.
   */
  public int maxDisksAvailWithRedun = 0;

  public int maxDisksAvailNoRedun = 0;

  public boolean hasConfiguredStorage = false;

  /**
   * While null, every feature counts as supported; once created, only the integers added by
   * setFeatureSupported do.
   */
  HashSet m_features;

  public T4() {
    Trace.constructor(this);
  }

  public ConfigContext getContext() {
    return context;
  }

  /**
   * setConfigContext and init write the same field, read by getContext and getConfigContext;
   * getTrays passes it to the tray manager on its first call, so it must be set before that.
   */
  public void setConfigContext(ConfigContext ctx) {
    this.context = ctx;
  }

  public void init(ConfigContext context) {
    this.context = context;
  }

  public ConfigContext getConfigContext() {
    return this.context;
  }

  public void powerUp() throws ConfigMgmtException {
    Trace.methodBegin(this, "powerUp");
    Trace.verbose(this, "powerUp", "T4 is powering up .....");
  }

  public void shutdown() throws ConfigMgmtException {
    Trace.methodBegin(this, "shutdown");
    Trace.verbose(this, "shutdown", "T4 is shutting down.....");
  }

  public void reboot() throws ConfigMgmtException {
    Trace.methodBegin(this, "reboot");
    Trace.verbose(this, "reboot", "T4 is rebooting ....");
  }

  public void resetLabels(boolean waitUntilFinished)
      throws ConfigMgmtException {
    Trace.methodBegin(this, "resetLabels");
    Trace.verbose(this, "resetLabels", "Running 'boot -w' on the T4....");
  }

  public void reload() {
    Trace.methodBegin(this, "reload");
    Trace
        .verbose(this, "reload",
            "This method should reload the T4 object to its original state");
  }

  /**
   * Copies nothing; it calls sourceT4.getName only for the trace text, so a null source throws
   * NullPointerException, and it returns a default status.
   */
  public MethodCallStatus cloneFrom(T4Interface sourceT4)
      throws ConfigMgmtException {
    Trace.methodBegin(this, "cloneFrom");
    Trace.verbose(this, "cloneFrom", "T4: " + name
        + " is now being cloned by the source T4: " + sourceT4.getName());
    return new MethodCallStatus();
  }

  public void save() throws ConfigMgmtException {
    Trace.methodBegin(this, "save");
    Trace.verbose(this, "save", "T4: " + name
        + " is now saving.....");
  }

  public String getName() {
    return name;
  }

  public String getClusterName() {
    // The cluster name is the array name, so setName changes both.
    return name;
  }

  public String getDescription() {
    return description;
  }

  public int getHealthStatus() throws ConfigMgmtException {
    return healthStatus;
  }

  public int getDiskReconRate() {
    return diskReconRate;
  }

  public String getFailoverMode() {
    return failoverMode;
  }

  public int getBlockSize() {
    return blockSize;
  }

  public int getReadaheadMode() {
    return readaheadMode;
  }

  public String getCacheMode() {
    return cacheMode;
  }

  public List getTrays() throws ConfigMgmtException {
    // On the first call a tray manager from the factory is scoped to this array, initialised with
    // the current context and asked for its items. The list is cached and returned on later calls;
    // setTrays(null) forces a new fetch. The cast fails with ClassCastException unless getItemList
    // returns an ArrayList.
    if (trays == null) {
      ManageTraysInterface manageTrays = ManageTraysFactory.getManager();
      manageTrays.setScope(this);
      manageTrays.init(context, null);
      trays = (ArrayList) manageTrays.getItemList();
    }
    return trays;

  }

  public void setTrays(ArrayList trays) {
    this.trays = trays;
  }

  public List getRaidGroups() throws ConfigMgmtException {

    // Builds 15 groups, for i from 1 to 15, each with RAID level 1, 14 drives, 2000000000 total
    // and 1500000000 available capacity. The list is cached, and no setter resets it.
    if (raidGroups == null) {
      raidGroups = new ArrayList();
      int i;
      RaidGroup aRaidGroup;
      for (i = 1; i < 16; i++) {
        aRaidGroup = new RaidGroup();
        aRaidGroup.setRaidLevel(1);
        aRaidGroup.setNumberOfDrives(14);
        aRaidGroup.setTotalCapacity(new BigInteger("2000000000"));
        aRaidGroup.setAvailableCapacity(new BigInteger("1500000000"));
        // The name is the fixed prefix followed by the loop index, so the first group ends in "1"
        // and the last in "15".
        aRaidGroup.setName("sp04876" + i);
        aRaidGroup.setUseHotSpare(0);
        raidGroups.add(aRaidGroup);
      }
    }
    return raidGroups;
  }

  /**
   * Access Method for the CIM Instance 
   */
  public CIMInstance getInstance() {
    return cimInstance;
  }

  public int getMaxNumberOfVolumes() throws ConfigMgmtException {

    Trace.methodBegin(this, "getMaxNumberOfVolumes");
    // Fixed limit of 32 volumes, whatever raid groups or trays exist.
    return 32;
  }

  public int getConnectivity() {
    return connectivityStatus;
  }

  public int getAhsPoolSize() throws ConfigMgmtException {
    String methodName = "getAhsPoolSize";
    Trace.methodBegin(this, methodName);
    return ahsPoolSize;
  }

  public int getMaxAhsPoolSizeAllowed() throws ConfigMgmtException {
    String methodName = "getMaxAhsPoolSizeAllowed";
    Trace.methodBegin(this, methodName);
    return 8;
  }

  public boolean isDiskScrubbing() {
    String methodName = "isDiskScrubbing";
    Trace.methodBegin(this, methodName);
    return diskScrubbing;
  }

  public int getArrayConfigurationType() throws ConfigMgmtException {
    Trace.methodBegin(this, "getArrayConfigurationType");
    return configType;
  }

  public void setArrayConfigurationType(int type) {
    configType = type;
  }

  public String getFirmwareVersion() {
    return "3.1.0";
  }

  /**
   * @Method: isFeatureSupported
   * Returns true if the array supports the corresponding feature
   * @return boolean
   */
  public boolean isFeatureSupported(int feature) {
    // Example: before any setFeatureSupported call, isFeatureSupported(3) is true; after
    // setFeatureSupported(4), feature 3 becomes false and feature 4 true.
    boolean forReturn = true;
    if (m_features != null) {
      return m_features.contains(new Integer(feature));
    }

    return forReturn;

  }

  /**
   * Set feature supported  
   */
  public void setFeatureSupported(int feature) {
    // The set is created on the first registration; adding the same feature twice leaves one
    // entry.
    if (m_features == null) {
      m_features = new HashSet();
    }
    m_features.add(new Integer(feature));
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setBlockSize(int blockSize) {
    this.blockSize = blockSize;
  }

  public void setDiskReconRate(int diskReconRate) {
    this.diskReconRate = diskReconRate;
  }

  public void setReadaheadMode(int readaheadMode) {
    this.readaheadMode = readaheadMode;
  }

  public void setFailoverMode(String failoverMode) {
    this.failoverMode = failoverMode;
  }

  public void setCacheMode(String cacheMode) {
    this.cacheMode = cacheMode;
  }

  public void setConnectivity(int status) {
    this.connectivityStatus = status;
  }

  /**
   * @param name The name to set.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @param healthStatus The healthStatus to set.
   */
  public void setHealthStatus(int healthStatus) {
    this.healthStatus = healthStatus;
  }

  /* (non-Javadoc)
   * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface#getFiberChannelPort()
   */
  public FiberChannelPortInterface getFiberChannelPort()
      throws ConfigMgmtException {
    // Created once and cached, so every caller shares the same port object.
    if (null == fiberChannelPort) {
      fiberChannelPort = new FiberChannelPort();
    }
    return fiberChannelPort;
  }

  /* (non-Javadoc)
   * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface#refreshProviderCache()
   */
  public void refreshProviderCache() throws ConfigMgmtException {
    Trace.methodBegin(this, "refreshProviderCache");
    Trace.verbose(this, "refreshProviderCache",
        "Trying to refresh provider cache...");
  }

  /* (non-Javadoc)
   * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface#setAhsPoolSize(int)
   */
  public void setAhsPoolSize(int ahsPoolSize) {
    String methodName = "setAhsPoolSize";
    Trace.methodBegin(this, methodName);
    this.ahsPoolSize = ahsPoolSize;
  }

  /**
   * @param diskScrubbing The diskScrubbing to set.
   */
  public void setDiskScrubbing(boolean diskScrubbing) {
    String methodName = "setDiskScrubbing";
    Trace.methodBegin(this, methodName);
    this.diskScrubbing = diskScrubbing;
  }

  public QueuedPoolData getQueuedPoolData() throws ConfigMgmtException {
  	return null;
  }

  /**
   * Compares the candidate T4 and decides if it's the same type as the current T4
   * @param cand
   * @return Is it the same type?
   */  
  public boolean isDuplicateCandidate (
    T4Interface cand
  ) throws ConfigMgmtException {
    String METHOD = "isDuplicateCandidate";
    Trace.methodBegin (this, "isDuplicateCandidate");
    // Check number and type of tray, disk

    List srcTrays = getTrays();
    
    // This array's trays were fetched just above, so the manager lookup runs even when one of the
    // early checks rejects the candidate. A matching cluster name means the candidate is this same
    // array. If the candidate's cluster name is null, equals throws NullPointerException.
    if (cand.getClusterName().equals(getClusterName())) {
      Trace.verbose (this,"isDuplicateCandidate","Same array is not a candidate: " + cand.getName());
      return false; 
    } 
    // Only health 2 is accepted; any other value rejects the candidate.
    if (cand.getHealthStatus() != 2) {
      Trace.verbose (this,"isDuplicateCandidate","Skipping unhealthy array: " + cand.getName());
      return false;
    }
    
    // Flags 3 and 4 must match on both arrays. Example: this array has no feature set, so both are
    // true; a candidate that registered only feature 4 reports false for 3 and is rejected.
    if (this.isFeatureSupported(3) != cand.isFeatureSupported(3) ||
        this.isFeatureSupported(4) != cand.isFeatureSupported(4)) {
      Trace.verbose (this,"isDuplicateCandidate","Skipping array with different firmware version: " + cand.getName());
      return false;    
    }
    
    List destTrays = cand.getTrays();

    // Tray counts must match before the pairwise loop, which pairs trays by list position, so the
    // same trays in a different order can fail.
    if (destTrays.size() != srcTrays.size()) {
      Trace.verbose (this,"isDuplicateCandidate","Different number of trays: " + cand.getName());
      return false;
    }
    for (int j = 0; j < srcTrays.size(); j++) {
      TrayInterface sTray  = (TrayInterface) srcTrays.get(j);
      TrayInterface dTray = (TrayInterface) destTrays.get(j);
      // Tray types are compared as primitive values; disk compatibility is left to the source
      // tray's areDisksCompatible, called with the candidate tray.
      if (sTray.getTrayType() != dTray.getTrayType()) {
        Trace.verbose (this,"isDuplicateCandidate","Different types of trays: " + cand.getName());
        return false;
      } else {
        // The disks of both trays must be compatible.
        if (!sTray.areDisksCompatible(dTray)) {
          Trace.verbose (this,"isDuplicateCandidate","Incompatible disks: " + cand.getName());
          return false;
        }
      }
    }
    // Reached only when every check passes; two arrays with zero trays each pass the loop
    // trivially.
    return true;
  }

  /**
   * The mode argument is ignored; getOndgMode always returns "befit".
   */
  public void setOndgMode(String befit) throws FeatureNotSupportedException {

  }

  /**
   * Retrieves the ONDG mode
   * @return ONDG mode String
   */
  public String getOndgMode() {
    return "befit";
  }

  /**
   * Attribute accessor methods for scratch values
   */

  public int getMaxDisksAvailWithRedun() {
    return maxDisksAvailWithRedun;
  }
  
  public int getMaxDisksAvailNoRedun() {
    return maxDisksAvailNoRedun;
  }
  
  public boolean hasConfiguredStorage() {
    return hasConfiguredStorage;
  }

	public Collection getKeys() {
		Trace.methodBegin(this, "getKeys");
		// Each call builds a new one-element list holding a single property whose name and value
		// are both "TEST".
		ArrayList kl = new ArrayList();
		kl.add(new CIMProperty("TEST", new CIMValue("TEST")));
		return kl;
	}

	public CIMObjectPath getPrimordialPoolPath() {
		// A new object path is built on each call from a fixed class name.
		return new CIMObjectPath("SunStorEdge_6120PrimordialPool");
	}

	public BigInteger getStorageCapacity() throws ConfigMgmtException {
		// Fixed capacity values, 100000000 total and 50000000 unallocated (see
		// getUnallocatedCapacity); neither depends on the raid groups or trays.
		return new BigInteger("100000000");
	}

	public BigInteger getUnallocatedCapacity() throws ConfigMgmtException {
		return new BigInteger("50000000");
	}
}
