/*
 * Describes an array object that holds a ConfigContext, set through setConfigContext and read back
 * through getConfigContext, and wraps a CIMInstance. It inherits constants from Constants.T4 and
 * Constants.SupportedFeature, and isFeatureSupported takes an int feature code. Several getters
 * declare TooManyCIMInstanceException and ZeroCIMInstanceReturnedException besides
 * ConfigMgmtException. Most setters declare no checked exception, but the AHS pool, disk scrubbing
 * and ondg setters declare FeatureNotSupportedException.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.FeatureNotSupportedException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.QueuedPoolData;

import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 * This interface represents a Ent1 Array
 */
public interface T4Interface
    extends CoreInstanceInterface, InstanceWrapper,
    Constants.T4, Constants.SupportedFeature {

    /**
     * get the ConfigContext for this StorageArray.
     */
    public ConfigContext getConfigContext();

    /**
     * set the ConfigContext.
     */
    public void setConfigContext(ConfigContext cc) throws ConfigMgmtException;

    /**
     * Reports its outcome as a MethodCallStatus, while save and the power actions below return
     * void and signal failure only by throwing ConfigMgmtException.
     */
    public MethodCallStatus cloneFrom(T4Interface t4)
        throws ConfigMgmtException;

    public void save() throws ConfigMgmtException;

    public void powerUp() throws ConfigMgmtException;

    public void shutdown() throws ConfigMgmtException;

    public void reboot() throws ConfigMgmtException;

    public void resetLabels(boolean all) throws ConfigMgmtException;

    public void refreshProviderCache() throws ConfigMgmtException;

    /**
     * Gets the name of this StorageArray
     * @return String Name of this StorageArray
     */
    public String getName();

    public String getClusterName();

    public String getDescription();

    /**
     * Declares ConfigMgmtException, unlike getConnectivity and the name and description getters.
     */
    public int getHealthStatus() throws ConfigMgmtException;

    public int getConnectivity();

    /**
     * getDiskReconRate, getFailoverMode, getBlockSize and getCacheMode all declare the same three
     * exceptions, so callers must handle each one.
     */
    public int getDiskReconRate()
        throws ConfigMgmtException, TooManyCIMInstanceException,
        ZeroCIMInstanceReturnedException;

    /**
     * get the Failover Mode.
     */
    public String getFailoverMode()
        throws ConfigMgmtException, TooManyCIMInstanceException,
        ZeroCIMInstanceReturnedException;

    public int getBlockSize()
        throws ConfigMgmtException, TooManyCIMInstanceException,
        ZeroCIMInstanceReturnedException;

    /**
     * Declares no exception, although setOndgMode declares FeatureNotSupportedException.
     */
    public String getOndgMode();

    public int getReadaheadMode() throws ConfigMgmtException;

    /**
     * get the Cache Mode.
     */
    public String getCacheMode()
        throws ConfigMgmtException, TooManyCIMInstanceException,
        ZeroCIMInstanceReturnedException;

    public List getTrays() throws ConfigMgmtException;

    public List getRaidGroups() throws ConfigMgmtException;

    /**
     * wrapping a CIMInstance
     */
    public CIMInstance getInstance();

    /**
     * gets the max number of volumes allowed on this array
     */
    public int getMaxNumberOfVolumes() throws ConfigMgmtException;

    /**
     * Gets the maximum AHSPoolSize Allowed
     */
    public int getMaxAhsPoolSizeAllowed()
        throws ConfigMgmtException, FeatureNotSupportedException;

    /**
     * Gets the AHS Pool Size
     */
    public int getAhsPoolSize()
        throws ConfigMgmtException, FeatureNotSupportedException;

    /**
     * gets whether Disk Scrubbing is enabled.
     */
    public boolean isDiskScrubbing()
        throws ConfigMgmtException, FeatureNotSupportedException;

    public int getArrayConfigurationType() throws ConfigMgmtException;

    public String getFirmwareVersion();

    /**
     * check if a feature is supported.
     */
    public boolean isFeatureSupported(int feature);

    /**
     * These setters declare no checked exceptions. setReadaheadMode is the only one in this run
     * that declares ConfigMgmtException.
     */
    public void setDescription(String desc);

    public void setBlockSize(int blockSize);

    public void setDiskReconRate(int val);

    public void setReadaheadMode(int mode) throws ConfigMgmtException;

    public void setFailoverMode(String val);

    public void setCacheMode(String val);

    public void setConnectivity(int val);

    /**
     * Declares both FeatureNotSupportedException and ConfigMgmtException, while setDiskScrubbing
     * and setOndgMode declare only FeatureNotSupportedException.
     */
    public void setAhsPoolSize(int val)
        throws FeatureNotSupportedException, ConfigMgmtException;

    public void setDiskScrubbing(boolean enable)
        throws FeatureNotSupportedException;

    public void setOndgMode(String ondgMode)
        throws FeatureNotSupportedException;

    public FiberChannelPortInterface getFiberChannelPort()
        throws ConfigMgmtException;

    /**
     * Returns a QueuedPoolData from the impl package, so this interface depends on that
     * implementation class.
     */
    public QueuedPoolData getQueuedPoolData() throws ConfigMgmtException;

    /**
     * Compares this array against another T4Interface and may throw ConfigMgmtException.
     */
    public boolean isDuplicateCandidate(T4Interface other)
        throws ConfigMgmtException;

    /**
     * The two disk-count getters return int and declare no exceptions.
     */
    public int getMaxDisksAvailWithRedun();

    public int getMaxDisksAvailNoRedun();

    public boolean hasConfiguredStorage();
}
