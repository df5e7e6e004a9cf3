package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.FeatureNotSupportedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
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

/**
 * This object represents an instance of a particular Sun Storage T4 that the
 * software system has been instructed to manage.  Once instantiated, the object
 * allows information to be obtained and altered (written) to the managed
 * device.  The object also represents a coalesced copy of the information
 * obtained from the device so that clients can view the information without
 * going to the device for each request.
 *
 */

public class T4 implements T4Interface {

    /**
     * The systemwide, node-specific configuration context that allows driver
     * connection and configuration data to be obtained.
     */
     private ConfigContext context = null;

    /**
     * List of tray(s) owned by this T4 instance.
     */
     private ArrayList trays = null;

     private ArrayList raidGroups = null; 

    /**
     * Fixed defaults make a new instance look like a healthy, configured array without contacting
     * a device.
     */
    private String name = "Array101";
     private String description = "Array101 description";
    /**
     * 2 is the health value isDuplicateCandidate treats as normal.
     */
    private int healthStatus = 2;
    private int readaheadMode  = 0;
    private int blockSize = 16384;
    private int diskReconRate = 1;
    private String cacheMode = "auto";
    private String failoverMode = "mpxio";
    private CIMInstance cimInstance;

    private int configType = 8;

    FiberChannelPort  fiberChannelPort;

    private int connectivityStatus;

    private int ahsPoolSize = 3;
    private boolean diskScrubbing;

    private String firmwareVersion;

    HashSet m_features;


    public T4() {
        Trace.constructor(this);
    }

    public ConfigContext getContext() {
        return (context);
    }

    public void setConfigContext(ConfigContext ctx) {
        context = ctx;
    }

    public void init(ConfigContext context){
        this.context = context;
    }

    public ConfigContext getConfigContext(){
       return context;
        }

    /**
     * Power and label operations only trace; no device state changes.
     */
    public void powerUp() throws ConfigMgmtException
    {
        Trace.methodBegin(this, "powerUp");

        Trace.verbose(this,"powerUp","T4 is powering up .....");
    }

    public void shutdown() throws ConfigMgmtException
    {
        Trace.methodBegin(this, "shutdown");

        Trace.verbose(this,"shutdown","T4 is shutting down.....");
    }

    public void reboot() throws ConfigMgmtException
    {
        Trace.methodBegin(this, "reboot");

        Trace.verbose(this,"reboot","T4 is rebooting ....");
    }

    public void resetLabels(boolean waitUntilFinished) throws ConfigMgmtException {
        Trace.methodBegin(this, "resetLabels");

        Trace.verbose(this,"resetLabels","Running 'boot -w' on the T4....");
    }

    public void reload() {
    Trace.methodBegin(this, "reload");
    Trace.verbose(this, "reload", "This method should reload the T4 object to its original state");
    raidGroups = null;
    }

    /**
     * Nothing is copied from the source; an empty status is returned as success.
     */
    public MethodCallStatus cloneFrom(T4Interface sourceT4) throws ConfigMgmtException {
        Trace.methodBegin(this, "cloneFrom");
        Trace.verbose(this, "cloneFrom", "T4: " + this.name + " is now being cloned by the source T4: " + sourceT4.getName());
        return new MethodCallStatus();
    }

    public void save() throws ConfigMgmtException{
        Trace.methodBegin(this, "save");
       Trace.verbose(this, "save","T4: " + this.name + " is now saving.....");
    }

    public String getName(){
        return name;
    }

    /**
     * Cluster name equals the array name, so two arrays with the same name are treated as the same
     * cluster.
     */
    public String getClusterName() {
        // the cluster name is the same as the array name
	return name;
    }

    public String getDescription(){
    return description;
    }

    public int getHealthStatus() throws ConfigMgmtException{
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

    /**
     * Trays are loaded once from ManageTrays and cached; setTrays replaces the cache. The result
     * must be an ArrayList or the cast fails.
     */
    public List getTrays() throws ConfigMgmtException{
        if(trays==null){
            ManageTrays manageTrays = new ManageTrays();
        trays = (ArrayList)manageTrays.getItemList();
        }
	return trays;
    }

    /**
     * Sets the list of trays as a collection of TrayInterface objects
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.Tray
     * @param trays
     */
    public void setTrays(ArrayList trays) {
	this.trays = trays;
    }

    /**
     * The array's pools, loaded once from ManageRaidGroups; setRaidGroups replaces them.
     */
    public List getRaidGroups() throws ConfigMgmtException{
        if (raidGroups == null) {
            ManageRaidGroups manageRaidGroups = new ManageRaidGroups();
            manageRaidGroups.setScope(this);
            manageRaidGroups.init(context, null);
            raidGroups = (ArrayList) manageRaidGroups.getItemList();
        }
        return raidGroups;
    }

    public CIMInstance getInstance(){
    return cimInstance;
    }

    /**
     * Fixed limit of 64 volumes per array.
     */
    public int getMaxNumberOfVolumes() throws ConfigMgmtException {

    Trace.methodBegin(this, "getMaxNumberOfVolumes");
    return 64;
    }

    public int getConnectivity() {
    return connectivityStatus;
    }

    public int getAhsPoolSize() throws ConfigMgmtException {
	String methodName = "getAhsPoolSize";
	Trace.methodBegin(this, methodName);
	return this.ahsPoolSize; 
    }

    public int getMaxAhsPoolSizeAllowed() throws ConfigMgmtException {
	String methodName = "getMaxAhsPoolSizeAllowed";
	Trace.methodBegin(this, methodName);

	// only 8 hot spares can be assigned per pool
	return 8;
    }

    public boolean isDiskScrubbing() {
	String methodName = "isDiskScrubbing";
	Trace.methodBegin(this, methodName);
	return this.diskScrubbing;
    }

    public int getArrayConfigurationType() throws ConfigMgmtException{
        Trace.methodBegin(this, "getArrayConfigurationType");
        return configType;
    }

    public void setArrayConfigurationType(int type) {
        configType = type;
    }

    /**
     * With no feature recorded every feature counts as supported; after the first
     * setFeatureSupported call only recorded features do.
     */
    public boolean isFeatureSupported(int feature) {
	boolean forReturn = true;
	if (m_features != null) {
	    return m_features.contains(new Integer(feature));
	}
	
	return forReturn;
    }
    
    public void setFeatureSupported(int feature) {
	if (m_features == null) {
	    m_features = new HashSet();
	}
	m_features.add(new Integer(feature));
    }
    
    /**
     * Sets the description attribute of the T4.
     * @param description String Description of the T4.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface.setDescription
     */
    public void setDescription(String description){this.description = description;}



    /**
     * Sets the blocksize of the T4
     * @param blockSize
     */
    public void setBlockSize(int blockSize) { this.blockSize = blockSize;}


    /**
     * Sets the Disk rebuild/re-construct speed
     * @param diskReconRate
     */
    public void setDiskReconRate(int diskReconRate) {this.diskReconRate = diskReconRate;}


    /**
     * Sets the readahead mode
     *@see com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface.setReadaheadMode
     */
    public void setReadaheadMode(int readaheadMode) { this.readaheadMode = readaheadMode;};


    /**
     * Sets the failover mode
     */
    public void setFailoverMode(String failoverMode) {this.failoverMode = failoverMode;}


    /**
     * Sets the cache mode
     */
    public void setCacheMode(String cacheMode) {this.cacheMode = cacheMode;}

    /**
     * Sets the connectivity of the array
     */
    public void setConnectivity(int status) {this.connectivityStatus = status;}


    // The following are Mock Setters
    public void setName(String name){
    this.name = name;
    }

    public void setHealthStatus(int healthStatus){
    this.healthStatus = healthStatus;
    }
    /**
     * Method to retrieve the FiberChannel port Object
     *
     * @return FiberChannelPortInterface
     * @throws ConfigMgmtException
     */
     public FiberChannelPortInterface getFiberChannelPort() throws ConfigMgmtException{
         // A port is created on first use and the same instance is returned afterwards.
         if(null==fiberChannelPort){
             fiberChannelPort = new FiberChannelPort();
         }
         return fiberChannelPort;
    }

    /**
     * Called to clear the T4 provider caches.
     *
     * @throws ConfigMgmtException
     */
    public void refreshProviderCache() throws ConfigMgmtException{
        Trace.methodBegin(this, "refreshProviderCache");
        Trace.verbose(this, "refreshProviderCache", "Trying to refresh provider cache...");
    }

    /**
     * Sets the ahspool size
     * @param ahsPoolSize int
     */
    public void setAhsPoolSize(int ahsPoolSize) {
	String methodName = "setAhsPoolSize";
	Trace.methodBegin(this, methodName);
	this.ahsPoolSize = ahsPoolSize;
    }

    /**
     * Set disk scrubbing flag
     * @param diskScrubbing boolean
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
     * Returns true only when the candidate is a different, healthy array with matching feature
     * flags 3 and 4 and trays that match one for one.
     */
    public boolean isDuplicateCandidate(T4Interface cand) 
	throws ConfigMgmtException {

	final String METHOD = "isDuplicateCandidate";

	Trace.methodBegin(this, METHOD);

	// Own trays are fetched first, which may trigger the lazy tray load.
	List srcTrays = this.getTrays();

	// first check, the cluster name

	if (cand.getClusterName().equals(getClusterName())) {
	    Trace.verbose(this, METHOD, "Same array is not a candidate: " + cand.getName());
	    return false;
	}

	// check the health

	if (cand.getHealthStatus() != 2) {
	    // this array is not in normal health so it shouldn't be included
	    Trace.verbose(this,  METHOD, "Skipping unhealthy array: " + cand.getName());
	    return false;
	}

	// Feature flags 3 and 4 must agree on both arrays; an array with no recorded features passes
	// as supporting both.
	if (isFeatureSupported(3) != cand.isFeatureSupported(3) ||
	    isFeatureSupported(4) != cand.isFeatureSupported(4)) {
	    // this is bad, the arrays should have the same FW
	    Trace.verbose(this, METHOD, "Skipping array with different firmware version: " + 
			  cand.getName());
	    return false;
	}

	List destTrays = cand.getTrays();

	if (destTrays.size() != srcTrays.size()) {
	    // the object doesn't have the same number of trays, so it cannot be a duplicate
	    Trace.verbose(this,  METHOD, "Different number of trays: " + cand.getName());
	    return false;
	}

	// Trays are compared by position, so the same trays in a different order do not match.
	for (int j = 0; j < srcTrays.size(); j++) {

	    // compare each tray to each other to make sure the zoning works and they
	    // are the same

	    TrayInterface sTray = (TrayInterface) srcTrays.get(j);
	    TrayInterface dTray = (TrayInterface) destTrays.get(j);

	    if (sTray.getTrayType() != dTray.getTrayType()) {
		Trace.verbose(this, METHOD, "Different types of trays: " + cand.getName());
		return false;
	    }

	    // Disk compatibility is decided by the source tray.
	    if (!sTray.areDisksCompatible(dTray)) {
		Trace.verbose(this, METHOD, "Incompatible disks: " + cand.getName());
		return false;
	    }

	}  // end of the comapring tray loop

	// these arrays are ok!!
	return true;
    }

    public String getOndgMode()
    {
		return "befit";
    }

    public void setOndgMode(String mode)throws FeatureNotSupportedException
    {}

    /**
     * returns a fixed test key for the storage array element.
     * @return Collection of Property element
     */
    public Collection getKeys()
    {
    Trace.methodBegin(this, "getKeys");
    ArrayList kl = new ArrayList();
    kl.add(new CIMProperty("TEST", new CIMValue("TEST")));
    return kl;
    }

    public CIMObjectPath getPrimordialPoolPath() {
    return new CIMObjectPath("SunStorEdge_6120PrimordialPool");
    }

    /**
     * Fixed capacities: unallocated is always half of the total, 50000000 of 100000000.
     */
    public BigInteger getStorageCapacity() throws ConfigMgmtException {
    return new BigInteger("100000000");
    }

    public BigInteger getUnallocatedCapacity() throws ConfigMgmtException {
    return new BigInteger("50000000");
    }

    /**
     * Same field as getArrayConfigurationType; either setter changes both getters.
     */
    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    /**
     * Same field as getConnectivity, so either pair of accessors reads and writes one value.
     */
    public int getConnectivityStatus() {
        return connectivityStatus;
    }

    public void setConnectivityStatus(int connectivityStatus) {
        this.connectivityStatus = connectivityStatus;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setContext(ConfigContext context) {
        this.context = context;
    }

    public void setFiberChannelPort(FiberChannelPort fiberChannelPort) {
        this.fiberChannelPort = fiberChannelPort;
    }

    /**
     * Sets the list of raidGroups as a collection of RaidGroupInterface objects
     *
     * @param raidGroups
     */
    public void setRaidGroups(ArrayList raidGroups)
    {
	this.raidGroups = raidGroups;
    }


	/**
	 * No storage is reported and no disks are counted as available, with or without redundancy.
	 */
	public boolean hasConfiguredStorage() {
		return false;
	}


	public int getMaxDisksAvailNoRedun() {
		return 0;
	}


	public int getMaxDisksAvailWithRedun() {
		return 0;
	}

}
