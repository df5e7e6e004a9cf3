package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.common.array.LunMappingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunMaskingInfo;
import com.sun.netstorage.mgmt.esm.common.array.LunNumberInfo;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomFacade;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AccessConfig;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AllocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelper;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelperException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.InitiatorConfig;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PartitionBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PoolConfig;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PoolResult;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.UnallocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeConfig;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeResult;
import com.sun.netstorage.mgmt.esm.logic.device.component.smis.CimomHelperImpl;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProxy;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Remote-callable array helper for one SMI-S agent. Every query and change is delegated to a facet
 * object (pool, volume, initiator, access) or to the instrumentation object; this class only owns
 * them and reads their shared config.
 */
public class ArrayHelperImpl extends CimomHelperImpl implements ArrayHelper {

    private static final String SCCS_ID = "@(#)ArrayHelperImpl.java 1.16   04/01/30 SMI";

    // constants for property keys
    public static final String CACHE_ENABLED_PROPERTY = "cache.enabled";
    /**
     * Config values are read from the descriptor on every call, never cached here, so a changed
     * Properties value takes effect on the next lookup.
     */
    public static final boolean CACHE_ENABLED_DEFAULT = false;
    public static final String VOLUME_INSTRUMENTATION_ENABLED_PROPERTY = "volume.instrumentation.enabled";
    public static final boolean VOLUME_INSTRUMENTATION_ENABLED_DEFAULT = false;
    public static final String POLL_INTERVAL_PROPERTY = "poll.interval";
    /**
     * Used only when poll.interval is missing or not a parseable int.
     */
    public static final int POLL_INTERVAL_DEFAULT = 15;

    /**
     * creation hook for this component
     * <p>
     * @return a new ArrayHelper implementation based on the constructor defined in this class,
     * or null if construction failed
     * @param mf management facade instance with which to access non-storage-specific esm components
     * @param config configuration as defined in the ESM descriptor
     */
    public static ArrayHelper createComponent(MF mf, Properties config) {
        // Stays null if the constructor throws, so callers of createComponent must check for null
        // instead of catching an exception.
        ArrayHelperImpl instance = null;

        try {
            instance = new ArrayHelperImpl(mf, config);
        } catch (Exception e) {
            // Any failure, including RemoteException from exporting the object, is swallowed here
            // after printing.
            e.printStackTrace();
        }

        return instance;
    }

    // assist with bag manipulations
    private final ArrayIngredientSupplier myIngredientSupplier;

    // helper functionality facets
    private final PoolConfig myPoolConfig;
    private final VolumeConfig myVolumeConfig;
    private final InitiatorConfig myInitiatorConfig;
    private final AccessConfig myAccessConfig;

    // instrumentation implementation
    private final ArrayInstrumentationImpl myArrayInstrumentation;

    /**
     * constructor; createComponent wraps this and handles failures
     * <p>
     * @throws java.rmi.RemoteException if there was a problem exporting the remote object or some other runtime system
     * level problem
     * @param mf the management facade interface
     * @param config config from esm descriptor
     */
    public ArrayHelperImpl(MF mf, Properties config)
        throws RemoteException {
        // super class constructor makes this an rmi-calllable object
        super(ArrayHelper.HELPER_NAME, mf, config);

        String meth = "constructor";
        String entry = traceEntry(meth);

        // Must be assigned before the facets are built: they receive this object and reach the
        // supplier through getIngredientSupplier.
        myIngredientSupplier = new ArrayIngredientSupplier(mf);

        // create helper-facet impl objects
        myPoolConfig = new PoolConfigImpl(this);
        // The facets and instrumentation get a reference to a half-built helper; their
        // constructors should not call back into fields assigned after them.
        myVolumeConfig = new VolumeConfigImpl(this);
        myAccessConfig = new AccessConfigImpl(this);
        myInitiatorConfig = new InitiatorConfigImpl(this);

        // Built last and not started here; start happens only in cimomDiscoveryOccurred.
        myArrayInstrumentation = new ArrayInstrumentationImpl(this);

        traceReturn(entry);
    }

    ArrayIngredientSupplier getIngredientSupplier() {
        return myIngredientSupplier;
    }

    /**
     * @param name property name to lookup
     * @param dfault property default value if null is returned currently
     * @return property value or default value
     */
    String getConfigProperty(String name, String dfault) {
        // The default applies only when the key is absent; a key set to an empty string returns
        // the empty string.
        return getConfig().getProperty(name, dfault);
    }

    /**
     * @return true if the property value is "true" (ignoring case), otherwise the default
     * @param name property name to lookup
     * @param dfault property default value if null is returned currently
     */
    boolean booleanConfigProperty(String name, boolean dfault) {
        boolean value = dfault;
        String prop = getConfigProperty(name, null);
        // Any value other than "true" in any case, such as "yes" or "1", falls back to the
        // default, so a true default cannot be turned off by a bad value, only by its absence
        // being replaced with a non-true string that still yields true.
        if ((prop != null) && ("true".equalsIgnoreCase(prop))) {
            value = true;
        }
        return value;
    }

    int intConfigProperty(String name, int dfault) {
        int value = dfault;
        String prop = getConfigProperty(name, null);

        if (prop != null) {
            try {
                // Surrounding spaces are not trimmed, so " 30" fails to parse and yields the
                // default, 15 for the poll interval.
                value = Integer.parseInt(prop);
            } catch (NumberFormatException nfe) {
                // use default, what else can you do?
            }
        }

        return value;
    }

    boolean isCacheEnabled() {
        return booleanConfigProperty(CACHE_ENABLED_PROPERTY, CACHE_ENABLED_DEFAULT);
    }

    boolean isVolumeInstrumentationEnabled() {
        return booleanConfigProperty(
            VOLUME_INSTRUMENTATION_ENABLED_PROPERTY, VOLUME_INSTRUMENTATION_ENABLED_DEFAULT);
    }

    int getPollInterval() {
        return intConfigProperty(POLL_INTERVAL_PROPERTY, POLL_INTERVAL_DEFAULT);
    }

    public void cimomDiscoveryOccurred() throws RemoteException {
        // Instrumentation begins only once a CIMOM has been discovered, because before that the
        // supplier may have no agent to query.
        myArrayInstrumentation.start();
    }


    /**
     * test if this object has an associated agent
     * <p>
     * @return true if this object has an associated agent attached to it or false if not
     * @throws java.rmi.RemoteException
     */
    public boolean hasAssociatedAgent() throws RemoteException {
        // Both the facade key and its object path must be non-null; either missing, or any
        // exception while reading them, reports no agent.
        boolean result = false;

        try {
            String cimomFacadeKey = myIngredientSupplier.getCimomFacadeKey();
            String cimomFacadeObjectPath = myIngredientSupplier.getCimomFacadeObjectPath();

            if ((cimomFacadeKey != null) && (cimomFacadeObjectPath != null)) {
                result = true;
            }
        } catch (Exception anyErrorMeansNoAgent) {
            // leave result false
        }

        return result;
    }

    /**
     * get properties describing agent information
     * <p>
     * @return agent properties
     * @throws java.rmi.RemoteException
     */
    public Properties getAssociatedAgentInfo() throws RemoteException {
        String meth = "getAssociatedAgentInfo()";
        String entry = traceEntry(meth);

        // Builds a descriptive bag that is returned even when the agent is unreachable; lookup
        // failures are recorded as text rather than thrown.
        Properties bag = new Properties();

        String cimomFacadeKey = myIngredientSupplier.getCimomFacadeKey();
        String cimomFacadeNameSpace = myIngredientSupplier.getCimomFacadeNameSpace();
        String cimomFacadeObjectPath = myIngredientSupplier.getCimomFacadeObjectPath();

        String cimomFacadeText = null;
        String cimomProxyText = null;
        String storageSystemText = null;

        // substitute placeholders for missing ingredient values
        if (cimomFacadeKey == null) { cimomFacadeKey = "n/a"; }
        // Namespace gets an empty placeholder while key and path get "n/a", so an empty namespace
        // is indistinguishable from a missing one.
        if (cimomFacadeNameSpace == null) { cimomFacadeNameSpace = ""; }
        if (cimomFacadeObjectPath == null) { cimomFacadeObjectPath = "n/a"; }

        // fetch each reference; on failure record the exception text and trace it
        // instead of failing the whole request.

        try {
            // Each reference is fetched in its own try so one failing lookup does not hide the
            // others.
            CimomFacade cimomFacade = myIngredientSupplier.getCimomFacade();
            if (cimomFacade != null) { cimomFacadeText = cimomFacade.toString(); }
        } catch (Exception handledScenario) {
            // On failure the exception's text takes the place of the reference text in the bag.
            cimomFacadeText = handledScenario.toString();
            traceWarning(entry, "failed to get CimomFacade reference...");
            traceThrow(entry, handledScenario);
        }

        try {
            CimomProxy cimomProxy = myIngredientSupplier.getCimomProxy();
            if (cimomProxy != null) { cimomProxyText = cimomProxy.toString(); }
        } catch (Exception handledScenario) {
            cimomProxyText = handledScenario.toString();
            traceWarning(entry, "failed to get CimomProxy reference...");
            traceThrow(entry, handledScenario);
        }

        try {
            StorageSystem storageSystem = myIngredientSupplier.getStorageSystem();
            if (storageSystem != null) { storageSystemText = storageSystem.toString(); }
        } catch (Exception handledScenario) {
            storageSystemText = handledScenario.toString();
            traceWarning(entry, "failed to get StorageSystem reference...");
            traceThrow(entry, handledScenario);
        }

        bag.setProperty("AgentType", "SMIS");
        bag.setProperty("CimomFacade.key", cimomFacadeKey);
        bag.setProperty("CimomFacade.object.path", cimomFacadeObjectPath);
        bag.setProperty("CimomFacade.name.space", cimomFacadeNameSpace);

        // String.valueOf turns a null text into "null", since Properties rejects null values; this
        // is what appears when the lookup returned null without throwing.
        bag.setProperty(
            "CimomFacade", String.valueOf(cimomFacadeText));
        bag.setProperty(
            "CimomProxy", String.valueOf(cimomProxyText));
        bag.setProperty(
            "StorageSystem", String.valueOf(storageSystemText));

        traceReturn(entry, bag);
        return bag;
    }

    /**
     * get Partitions from StorageSystem
     * @return partitions
     * @throws java.rmi.RemoteException
     */
    public PartitionBean[] getPartitions()
        throws RemoteException, AgentException, ArrayHelperException {
        // Partition, pool and volume queries below all pass straight through to the
        // instrumentation object.
        return myArrayInstrumentation.getPartitions();
    }

    public boolean hasPartitions()
        throws RemoteException, AgentException, ArrayHelperException {
        return myArrayInstrumentation.hasPartitions();
    }

    /**
     * Returns a list of AllocatedPools
     *
     * @param partitionKey
     * @param  setting  StorageSetting used to filter acceptable pools.
     * @return  AllocatedPoolBean[] needed pools
     * @throws RemoteException  There is an error communicating with the agent.
     * @throws ArrayHelperException  There is an error retrieving the data.
     */
    public AllocatedPoolBean[] getAllocatedPools(String partitionKey, StorageSetting setting,
        long amountToAllocate)
        throws RemoteException, AgentException, ArrayHelperException {
        return myArrayInstrumentation.getAllocatedPools(partitionKey, setting, amountToAllocate);
    }

    public AllocatedPoolBean[] getAllocatedPools(String partitionKey)
        throws RemoteException, AgentException, ArrayHelperException {
        return myArrayInstrumentation.getAllocatedPools(partitionKey);
    }

    public UnallocatedPoolBean[] getUnallocatedPools(String partitionKey)
        throws RemoteException, AgentException, ArrayHelperException {
        return myArrayInstrumentation.getUnallocatedPools(partitionKey);
    }

    public VolumeBean[] getVolumes(String partitionKey, String[] poolKeys)
        throws RemoteException, AgentException, ArrayHelperException {
        return myArrayInstrumentation.getVolumes(partitionKey, poolKeys);
    }

    public VolumeBean[] getVolumes(String partitionKey)
        throws RemoteException, AgentException, ArrayHelperException {
        return myArrayInstrumentation.getVolumes(partitionKey);
    }

    public void instrumentAll()
        throws RemoteException, AgentException, ArrayHelperException {
        myArrayInstrumentation.instrumentAll();
    }

    public void instrumentPartitions()
        throws RemoteException, AgentException, ArrayHelperException {
        myArrayInstrumentation.instrumentPartitions();
    }

    public void instrumentPools()
        throws RemoteException, AgentException, ArrayHelperException {
        myArrayInstrumentation.instrumentPools();
    }

    public void instrumentVolumes()
        throws RemoteException, AgentException, ArrayHelperException {
        myArrayInstrumentation.instrumentVolumes();
    }

    /**
     * creates a new storage pool with the specified characteristics.
     *
     * @param  name       the friendly name for the storage pool.  CIM equivalent is ElementName.
     * @param  setting    characteristics of the storage to be allocated
     * @param  partitionId  identifier (opaque to helper) of containing partition
     * @param  poolReq  how much storage to allocate during create
     * @return  PoolResult of the request
     * @throws RemoteException
     * @throws AgentException
     * @throws ArrayHelperException
     */
    public PoolResult createPool(
        String partitionId, StorageSetting setting,
        long poolReq, String name)
        throws RemoteException, AgentException, ArrayHelperException {
        // Pool and volume create/delete are forwarded unchanged; argument checks, if any, happen
        // in the facet.
        return myPoolConfig.createPool(partitionId, setting, poolReq, name);
    }

    /**
     * deletes an existing storage pool.
     *
     * @param partitionKey cimom-supplied key of Partition to use
     * @param poolKey  cimom-supplied key of StoragePool to use
     * @param force  override 'in use' checks
     * @param deleteAll delete all dependent items too if needed
     * @throws RemoteException
     * @throws AgentException
     * @throws ArrayHelperException
     * @return PoolResult
     */
    public PoolResult deletePool(
        String partitionKey, String poolKey, boolean force, boolean deleteAll)
        throws RemoteException, AgentException, ArrayHelperException {
        return myPoolConfig.deletePool(partitionKey, poolKey, force, deleteAll);
    }

    /**
     * creates a new storage volume with the specified characteristics.
     *
     * @return   VolumeResult of the request
     * @param    name   the friendly name for the volume.  CIM equivalent is ElementName.
     * @param    setting   characteristics of the storage to be allocated
     * @param    partitionKey   identifier (opaque to helper) of containing partition
     * @param    volumeReq  how much storage to allocate during create
     * @throws RemoteException
     * @throws AgentException
     * @throws ArrayHelperException
     */
    public VolumeResult createVolume(
        String partitionKey, StorageSetting setting,
        long volumeReq, String name)
        throws RemoteException, AgentException, ArrayHelperException {
        return myVolumeConfig.createVolume(partitionKey, setting, volumeReq, name);
    }

    /**
     * deletes an existing volume.
     *
     * @param partitionKey cimom-supplied key of Partition to use
     * @param volumeKey   CIM key to identify the volume
     * @param force   force the request
     * @param deleteAll     delete all dependent items too if needed
     * @return result of request - not necessarily a success
     * @throws RemoteException
     * @throws AgentException
     * @throws ArrayHelperException
     */
    public VolumeResult deleteVolume(
        String partitionKey, String volumeKey, boolean force, boolean deleteAll)
        throws RemoteException, AgentException, ArrayHelperException {
        return myVolumeConfig.deleteVolume(partitionKey, volumeKey, force, deleteAll);
    }

    /*
     * get a list of existing lun mappings for a partition.
     *
     * @param   partitionKey cimom-supplied key of Partition to use
     * @throws  RemoteException
     * @throws  AgentException  server-side logic type error
     * @throws  ArrayHelperException  helper-specific error occured during execution
     * @return the lun mappings for the partition
     */
    public LunMappingInfo[] getLunMapping(String partitionKey)
        throws RemoteException, AgentException, ArrayHelperException {
        // Mapping and masking calls below all go to the access facet.
        return myAccessConfig.getLunMapping(partitionKey);
    }

    /*
     * retrieve the lun masking information for a particular initiator.
     *
     * @return   LunMaskingInfo for the initiator
     * @param    partitionKey   cimom-supplied key of Partition to use
     * @param    initiatorKey   cimom-supplied key of the initiator
     * @throws   RemoteException
     * @throws   AgentException  server-side logic type error
     * @throws   ArrayHelperException  helper-specific error occured during execution
     */
    public LunMaskingInfo getLunMasking(String partitionKey, String initiatorKey)
        throws RemoteException, AgentException, ArrayHelperException {
        return myAccessConfig.getLunMasking(partitionKey, initiatorKey);
    }

    /**
     * Get info on the lun associated with the given initiators.
     *
     * @param  partitionKey Key of Partition
     * @param  initiatorKeys Keys of initiators to check.
     * @return  lun number info
     * @throws  RemoteException
     * @throws  AgentException
     * @throws  ArrayHelperException
     */
    public LunNumberInfo getLunNumberInfo(String partitionKey, String[] initiatorKeys)
        throws RemoteException, AgentException, ArrayHelperException {
        return myAccessConfig.getLunNumberInfo(partitionKey, initiatorKeys);
    }

    /**
     * function to allow ESM to set LUN numbers
     *
     * @param   partitionKey cimom-supplied partition identifier
     * @param   volumeId cimom-supplied volume identifier
     * @param   initiatorKeys cimom-supplied initiator identifier(s)
     * @param   lun client-side logical unit number
     * @throws  RemoteException
     * @throws  AgentException
     * @throws  ArrayHelperException
     */
    public void mapVolume(
        String partitionKey, String volumeId, String[] initiatorKeys, int lun)
        throws RemoteException, AgentException, ArrayHelperException {
        myAccessConfig.mapVolume(partitionKey, volumeId, initiatorKeys, lun);
    }

    /**
     * function to allow ESM to unset LUN numbers
     *
     * @param   partitionKey cimom-supplied partition identifier
     * @param   volumeId cimom-supplied volume identifier
     * @param   initiatorKeys cimom-supplied initiator(s) identifier
     * @throws  RemoteException
     * @throws  AgentException
     * @throws  ArrayHelperException
     */
    public void unmapVolume(
        String partitionKey, String volumeId, String[] initiatorKeys)
        throws RemoteException, AgentException, ArrayHelperException {
        myAccessConfig.unmapVolume(partitionKey, volumeId, initiatorKeys);
    }

    /**
     * Function to add a masking for a volume with the provided initiators, port and permission
     *
     * @param   partitionKey cimom-supplied partition identifier
     * @param   volumeId identifier of the volume to mask
     * @param   initiatorKeys cimom-supplied initiator(s) identifier
     * @param   port the port to use
     * @param   permission to assign to the masking
     * @throws  AgentException server-side logic type error
     * @throws  ArrayHelperException array helper specific error condition
     * @throws  RemoteException
     */
    public void maskVolume(
        String partitionKey, String volumeId, String[] initiatorKeys, String port,
        StoragePermission permission)
        throws RemoteException, AgentException, ArrayHelperException {
        myAccessConfig.maskVolume(partitionKey, volumeId, initiatorKeys, port, permission);
    }

    /**
     * @param   partitionKey cimom-supplied partition identifier
     * @param   volumeId cimom-provided identifier of volume to unmask
     * @param   initiatorKeys cimom-supplied initiator(s) identifier
     * @param   port the port to use
     * @throws  AgentException server-side logic type error
     * @throws  ArrayHelperException array helper specific error condition
     * @throws  RemoteException
     */
    public void unmaskVolume(
        String partitionKey, String volumeId, String[] initiatorKeys, String port)
        throws RemoteException, AgentException, ArrayHelperException {
        myAccessConfig.unmaskVolume(partitionKey, volumeId, initiatorKeys, port);
    }

    
}
