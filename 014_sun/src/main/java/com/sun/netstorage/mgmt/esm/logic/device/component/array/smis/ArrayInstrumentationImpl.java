package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomFacade;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomFacadeFactory;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AllocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayHelperException;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ArrayInstrumentation;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.ElementBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PartitionBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.UnallocatedPoolBean;
import com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeBean;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProperties;

import java.lang.reflect.Array;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Array instrumentation implementation.
 *
 * @version 1.8 04/04/13
 * @see AbstractConfigImpl
 * @see ArrayInstrumentation
 */
public final class ArrayInstrumentationImpl extends AbstractConfigImpl implements ArrayInstrumentation {
    /**
     * Class SCCS ID.
     */
    private static final String SCCS_ID = "@(#)ArrayInstrumentationImpl.java 1.8   04/04/13 SMI";

    /**
     * Number of milliseconds per second.
     */
    private static final long MILLIS_PER_SECOND = 1000;

    /**
     * Number of milliseconds per minute.
     */
    private static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;

    /**
     * Number of milliseconds per hour.
     */
    private static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;

    /**
     * Default polling interval.
     */
    private static final long POLL_INTERVAL_DEFAULT = MILLIS_PER_MINUTE * 15;

    /**
     * CIM class name for the ECOM Domain instance.
     */
    private static final String DSPSTORAGEDOMAIN_CNAME = "SunStorEdge_DSPStorageDomain";

    /**
     * Timer used for polling.
     */
    private final Timer myTimer = new Timer(true);

    /**
     * Array poller.
     */
    private final Poller myPoller = new Poller(this);

    /**
     * Poll interval.
     */
    private long myPollInterval = -1;

    /**
     * Partition cache.
     *
     * @see ArrayInstrumentationImpl.Cache
     */
    private final Cache myPartitionCache = new Cache(partitionBeanClass != null ? partitionBeanClass : (partitionBeanClass = classForName("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.PartitionBean")));

    /**
     * Allocated pool cache.
     *
     * @see ArrayInstrumentationImpl.Cache
     */
    private Cache myAllocatedPoolCache = new Cache(allocatedPoolBeanClass != null ? allocatedPoolBeanClass : (allocatedPoolBeanClass = classForName("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.AllocatedPoolBean")));

    /**
     * Unallocated pool cache.
     *
     * @see ArrayInstrumentationImpl.Cache
     */
    private Cache myUnallocatedPoolCache = new Cache(unallocatedPoolBeanClass != null ? unallocatedPoolBeanClass : (unallocatedPoolBeanClass = classForName("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.UnallocatedPoolBean")));

    /**
     * Volume cache.
     *
     * @see ArrayInstrumentationImpl.Cache
     */
    private Cache myVolumeCache = new Cache(volumeBeanClass != null ? volumeBeanClass : (volumeBeanClass = classForName("com.sun.netstorage.mgmt.esm.logic.device.component.array.api.VolumeBean")));

    /**
     * Simple in-memory cache.
     */
    private static class Cache {
        /**
         * We provide typed cache object instances because we need a way to perform typed array creations
         * when it comes time to fetch contents.
         */
        private final Class myType;

        /**
         * The type must be an ElementBean subclass for fetch to work. Any other type makes toArray
         * throw ArrayStoreException once the list is non-empty.
         */
        Cache(Class type) {
            myType = type;
        }

        private final List myElementList = new ArrayList();

        private final Map myElementMap = new HashMap();

        private synchronized List getList(String name) {
            return (List) myElementMap.get(name);
        }

        /**
         * Cache methods are all synchronized on the cache instance, so the poller thread and
         * caller threads see consistent list and map state.
         */
        private synchronized List getList(String name, boolean create) {
            List list = (List) myElementMap.get(name);

            if (list == null && create) {
                list = new ArrayList();
                myElementMap.put(name, list);
            }

            return list;
        }

        public synchronized void clear() {
            myElementList.clear();
            myElementMap.clear();
        }

        /**
         * This clears only the named sublist. Elements stashed under that name stay in
         * myElementList, so fetch() with no name and count() still return them until clear() with
         * no arguments runs.
         */
        public synchronized void clear(String name) {
            List list = getList(name);

            if (list != null) {
                list.clear();
            }
        }

        /**
         * This counts the flat list, which includes elements stashed under any name.
         */
        public synchronized int count() {
            return myElementList.size();
        }

        public synchronized int count(String name) {
            int count = 0;
            List list = getList(name);

            if (list != null) {
                count = list.size();
            }

            return count;
        }

        public synchronized void stash(String name, ElementBean element) {
            // Every element goes into the flat list whatever its name. A named element is also
            // appended to that name's list, so fetch() with no name returns everything stashed
            // under any name.
            myElementList.add(element);

            if (name != null) {
                getList(name, true).add(element);
            }
        }

        public synchronized void stash(ElementBean element) {
            stash(null, element);
        }

        /**
         * A null array is ignored. Null entries inside a non-null array are stored as they are.
         */
        public synchronized void stash(String name, ElementBean[] elements) {
            if (elements != null) {
                for (int index = 0; index < elements.length; index++) {
                    stash(name, elements[index]);
                }
            }
        }

        public synchronized void stash(ElementBean[] elements) {
            stash(null, elements);
        }

        public synchronized ElementBean[] fetch() {
            return fetch(null);
        }

        public synchronized ElementBean[] fetch(String name) {
            ElementBean[] result = null;
            List list = null;

            if (name != null) {
                // A named fetch passes create=true, so asking about an unknown name registers an
                // empty list for it. A named fetch therefore returns an empty array, never null;
                // only the unnamed path reads myElementList, which always exists.
                list = getList(name, true);
            } else {
                list = myElementList;
            }

            // If we have no queue, we can't have any items in it.
            if (list != null) {
                // Array.newInstance builds an array whose runtime type is myType, so callers may
                // cast the result to PartitionBean[], VolumeBean[] and so on. With a plain new
                // ElementBean[] those casts would throw ClassCastException.
                result = (ElementBean[]) list.toArray((ElementBean[]) Array.newInstance(myType, list.size()));
            }

            // If no queue return null, otherwise a typed (possibly empty) array.
            return result;
        }
    }

    /**
     * Simple utility that builds CIMOM name.
     *
     * @param user username
     * @param host hostname
     * @return CIMOM name
     * @see #createCimomLocation(String,String)
     */
    private static String createCimomName(String user, String host) {
        StringBuffer result = new StringBuffer();

        result.append("service:wbem:");
        result.append(createCimomLocation(user, host));

        return result.toString();
    }

    /**
     * Simple utility that builds CIMOM location.
     *
     * @param user username
     * @param host hostname
     * @return CIMOM location
     * @see #createCimomName(String,String)
     */
    private static String createCimomLocation(String user, String host) {
        StringBuffer result = new StringBuffer();

        result.append("http://");

        if (user != null && !user.equals("") && !user.equals("root")) {
            result.append(user);
            result.append("@");
        }

        result.append(host);
        result.append(":5988");

        return result.toString();
    }

    /**
     * Simple utility that builds CIMOM properties.
     *
     * @param name CIMOM name
     * @param location CIMOM location
     * @return CIMOM properties object
     * @see #createCimomName(String,String)
     * @see #createCimomLocation(String,String)
     */
    private static CimomProperties createCimomProperties(String name, String location) {
        CimomProperties properties = new CimomProperties();

        properties.setProperty("CimomLocator.key", name);
        properties.setProperty("service-location-tcp", location);

        return properties;
    }

    /**
     * Standard constructor.
     *
     * @param theParent array helper
     */
    public ArrayInstrumentationImpl(ArrayHelperImpl theParent) {
        super(theParent);

        // checkCimom runs before start so that a CIMOM check can happen before the first
        // instrumentation. Both run inside the constructor, so the subclass state they use must
        // already be initialised by the field initialisers.
        checkCimom();
        start();
    }

    /**
     * Start and schedule the poller.
     */
    private void startPoller() {
        if (isCachedData()) {
            // The first run happens one interval after start. instrumentAll has just filled the
            // cache synchronously, so running at time zero would repeat that work.
            // scheduleAtFixedRate throws IllegalArgumentException if the interval is not positive.
            myTimer.scheduleAtFixedRate(myPoller, getPollInterval(), getPollInterval());
        }
    }

    /**
     * Return the current polling interval in ms.
     */
    public final long getPollInterval() {
        // A negative value means the interval is not yet set. It is read lazily from the helper in
        // minutes and converted to ms, so 15 becomes 15 * 60000 = 900000. Once this is set, a
        // later change in the helper is not picked up.
        if (myPollInterval < 0) {
            myPollInterval = getArrayHelper().getPollInterval();
            myPollInterval *= MILLIS_PER_MINUTE;
        }

        return myPollInterval;
    }

    /**
     * Set the polling interval.
     *
     * @param interval interval to set, in ms.
     */
    public final void setPollInterval(long interval) {
        // This takes effect only for schedules made after the call. A poller already running on
        // myTimer keeps its original period.
        myPollInterval = interval;
    }

    /**
     * Returns a cached set of partition beans.
     *
     * @return cached partition beans
     */
    private PartitionBean[] getCachedPartitions() {
        // NOTE: pretty typed safe
        return (PartitionBean[]) myPartitionCache.fetch();
    }

    /**
     * Stash partitions.
     *
     * @param theBeans partitions to stash
     */
    private void setCachedPartitions(PartitionBean[] theBeans) {
        myPartitionCache.clear();
        myPartitionCache.stash(theBeans);
    }

    private AllocatedPoolBean[] getCachedAllocatedPools(String partitionId) {
        // NOTE: pretty typed safe
        return (AllocatedPoolBean[]) myAllocatedPoolCache.fetch(partitionId);
    }

    /**
     * Stash pools.
     *
     * @param theBeans pools to stash
     */
    private void setCachedAllocatedPools(String partitionId, AllocatedPoolBean[] theBeans) {
        synchronized (myAllocatedPoolCache) {
            if (partitionId != null) {
                myAllocatedPoolCache.clear(partitionId);
            } else {
                // A null partitionId means the array has no partitions. Only clear() empties the flat
                // list that fetch(null) reads; clear(null) would look up a null key in the map and
                // leave old pools behind.
                myAllocatedPoolCache.clear(); // HACK: assume default cache context
            }

            // Under a null name the beans go only into the flat list; a non-null id also records them
            // in that partition's list.
            myAllocatedPoolCache.stash(partitionId, theBeans);
        }
    }

    /**
     * Returns a cached set of pools.
     *
     * @return cached pool beans
     */
    private UnallocatedPoolBean[] getCachedUnallocatedPools(String partitionId) {
        // NOTE: pretty typed safe
        return (UnallocatedPoolBean[]) myUnallocatedPoolCache.fetch(partitionId);
    }

    /**
     * Stash pools.
     *
     * @param theBeans pools to stash
     */
    private void setCachedAllocatedPools(String partitionId, UnallocatedPoolBean[] theBeans) {
        // A null partitionId here clears nothing, because the map lookup finds no list. The stash
        // then appends to the flat list, so repeated null stashes accumulate.
        myUnallocatedPoolCache.clear(partitionId);
        myUnallocatedPoolCache.stash(partitionId, theBeans);
    }

    /**
     * Returns a cached set of volume beans.
     *
     * @return cached volume beans
     */
    private VolumeBean[] getCachedVolumes(String partitionId) {
        // NOTE: pretty typed safe
        return (VolumeBean[]) myVolumeCache.fetch(partitionId);
    }

    /**
     * Stash volumes.
     *
     * @param theBeans volumes to stash
     */
    private void setCachedVolumes(String partitionId, VolumeBean[] theBeans) {
        // The same rule applies here: with a null id, clear(null) leaves the flat list untouched,
        // so earlier volumes remain.
        myVolumeCache.clear(partitionId);
        myVolumeCache.stash(partitionId, theBeans);
    }

    /**
     * If you need initialization code to be run after all the initialization phases are done but before you
     * start using the rest of the system, then put that code here.
     */
    void start() {
        String trace = traceEntry("start()");

        try {
            // This call surfaces a missing facade as an AgentException before any instrumentation.
            // That exception is logged only at info level and leaves the caches empty.
            getIngredientSupplier().getCimomFacade();

            if (isCachedData()) {
                // This fills the cache once before the poller is scheduled, so that readers
                // calling right after construction see data.
                instrumentAll();

                startPoller();
            }
        } catch (AgentException e) {
            traceInfo(trace, e.getMessage());
        } catch (Exception e) {
            traceWarning(trace, e.getMessage());
        }

        traceReturn(trace);
    }

    /**
     * Hook for checking the embedded CIMOM; currently does nothing.
     *
     * @see #discoverCimom()
     */
    private void checkCimom() {
    }

    /**
     * Try and auto-discover the embedded CiMOM and register with the ESM CIMOM cache.
     *
     * @see CimomFacadeFactory
     */
    private void discoverCimom() {
        // Manage trace context
        String trace = traceEntry("discoverCimom()");

        final String USERNAME = "storage";
        // The address comes from the "ipno" property. If that is null, the name and location
        // contain "null" as the host.
        final String IPADDR = getArrayHelper().getIngredientSupplier().getMFProperty("ipno");
        final String CIMOM_NAME = createCimomName(USERNAME, IPADDR);

        // Check for existence in cache
        CimomFacadeFactory factory = CimomFacadeFactory.getInstance();

        // The facade is registered only when none exists under this name, so repeated calls do not
        // create duplicate facades.
        if (factory.getCimomFacade(CIMOM_NAME) == null) {
            final CimomProperties CIMOM_PROPS = createCimomProperties(CIMOM_NAME, createCimomLocation(USERNAME, IPADDR));
            traceInfo(trace, new StringBuffer().append("found embedded CIMOM: ").append(CIMOM_NAME).toString());
            // register with cache
            factory.create(new CimomFacade(CIMOM_PROPS));
        }

        // Return trace context
        traceReturn(trace);
    }

    /**
     * Returns TRUE if this helper is configured to retrieve data from its internal cache, else FALSE.
     */
    private boolean isCachedData() {
        return getArrayHelper().isCacheEnabled();
    }

    /**
     * Returns TRUE if this helper is configured to retrieve data directly from its hardware, else FALSE.
     */
    private boolean isLiveData() {
        return !isCachedData();
    }


    /**
     * Returns a set of partitions from the underlying array.
     */
    private PartitionBean[] getLivePartitions() throws RemoteException, AgentException, ArrayHelperException {
        // Manage trace context
        String trace = traceEntry("getLivePartitions()", getDisplayName());

        // Pull in the array representation
        StorageSystem array = getStorageSystem();

        // Create list to hold temp mappings
        List result = new ArrayList();

        // The array must be present
        Contract.guarantees(array != null, "StorageSystem != null");

        // Convert to array
        PartitionBean[] beans = (PartitionBean[]) result.toArray(new PartitionBean[result.size()]);

        // Postconditions are handled by caller

        // All done, say goodnight Gracie
        traceReturn(trace, beans);

        // Return out into the world
        return beans;
    }

    /**
     * Return a set of allocated pools from the underlying array.
     *
     * @see com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.AllocatedPool
     */
    private AllocatedPoolBean[] getLiveAllocatedPools(String partitionId) throws RemoteException, AgentException, ArrayHelperException {
        // Manage trace context
        String trace = traceEntry("getLiveAllocatedPools()", getDisplayName());

        // Pull in the array representation
        StorageSystem array = getStorageSystem();

        // Create list to hold temp mappings
        List result = new ArrayList();

        // The array must be present
        Contract.guarantees(array != null, "StorageSystem != null");

        // This branch only matters when Contract.guarantees does not throw on a null array.
        // Otherwise an empty result is returned.
        if (array != null) {
            traceFinest(trace, new StringBuffer().append("array=").append(array.getName()).toString());
            traceFinest(trace, new StringBuffer().append("array=").append(array.getObjectPath().toString()).toString());

            try
            {
                // Checks for partition
                PartitionBean[] partitions = getPartitions();

                // Collect the pools of each partition
                if ( partitions != null && partitions.length > 0 )
                {

                    // iterate over domains
                    for( int i = 0; i < partitions.length; i++ )
                    {
                        // Each partition's pools come from its own StorageSystem, looked up by
                        // partition id. A non-null partitionId limits the walk to that partition;
                        // a null one walks every partition.
                        if (partitionId != null && !partitionId.equals(partitions[i].getPartitionId())) {
                            continue;
                        }
                        final StorageSystem domain = getStorageSystem(partitions[i].getPartitionId());
                        traceFinest(trace, new StringBuffer().append("  domain=").append(domain.getName()).toString());
                        AllocatedPool[] pools = domain.getAllocatedPools();
                        traceFinest(trace, new StringBuffer().append("found pools, count=").append(pools != null ? pools.length : 0).toString());
                        if (pools != null && pools.length > 0) {
                            result.addAll(toBeanList(pools));
                        }
                    }
                }

                // No partitions, so use the pools of the array itself
                else
                {

                    // Make a poll of existing allocated pools
                    AllocatedPool[] pools = array.getAllocatedPools();
                    traceFinest(trace, new StringBuffer().append("found pools, count=").append(pools != null ? pools.length : 0).toString());
                    if (pools != null && pools.length > 0) {
                        result.addAll(toBeanList(pools));
                    }
                }
            } catch (ThreadDeath th) {
                throw th;
            } catch (java.lang.Throwable eThrowable) {
                reportOperationFailure(trace, "failed to instrument pools", eThrowable);
            }
        }

        // Convert to array
        AllocatedPoolBean[] beans = (AllocatedPoolBean[]) result.toArray(new AllocatedPoolBean[result.size()]);

        // Postconditions are handled by caller

        // All done, say goodnight Gracie
        traceReturn(trace, beans);

        // Return out into the world
        return beans;
    }

    /**
     * Return a set of unallocated pools from the underlying array.
     */
    private UnallocatedPoolBean[] getLiveUnallocatedPools(String partitionId) throws RemoteException, AgentException, ArrayHelperException {
        throw new UnsupportedOperationException("NEXT RELEASE?");
    }

    /**
     * Return a set of volumes from the underlying array.
     */
    private VolumeBean[] getLiveVolumes(String partitionId) throws RemoteException, AgentException, ArrayHelperException {
        throw new UnsupportedOperationException("NEXT RELEASE?");
    }

    /**
     * Converts an array of allocated pools to an list of allocated pool beans.
     *
     * @param pools pools to convert, may be <code>null</code>
     * @return list of allocated pool beans, never <code>null</code>
     */
    private List toBeanList(AllocatedPool[] pools) {
        final int MAX = (pools != null ? pools.length : 0);
        List list = new ArrayList(MAX);

        for (int index = 0; index < MAX; index++) {
            // Null entries, and pools that BeanUtil cannot convert, are dropped rather than added
            // as nulls.
            if (pools[index] != null) {
                AllocatedPoolBean bean = BeanUtil.toBean(this, pools[index]);

                if (bean != null) {
                    list.add(bean);
                }
            }
        }

        return list;
    }

    // /////////////////////////////////////////////////////////////////////////

    /**
     * Returns list of beans of all the partitions in the array.
     *
     * @return a list of partition beans, if any
     */
    public PartitionBean[] getPartitions() throws RemoteException, AgentException, ArrayHelperException {
        // Manage trace context
        String trace = traceEntry("getPartitions()");

        // Build up the return value
        PartitionBean[] result = (isCachedData() ? getCachedPartitions() : getLivePartitions());

        // Post conditions
        Contract.ensures(result != null, "result != null");

        // All done, say goodnight Gracie
        traceReturn(trace, result);

        // Return out into the world
        return result;
    }

    /**
     * Returns TRUE if this array has partitions.
     *
     * @return TRUE if this array has partitions, else FALSE
     */
    public boolean hasPartitions() throws RemoteException, AgentException, ArrayHelperException {
        String trace = traceEntry("hasPartitions()");

        PartitionBean[] partitions = getPartitions();
        boolean result = (partitions != null && partitions.length > 0);

        traceReturn(trace, String.valueOf(result));

        return result;
    }

    // /////////////////////////////////////////////////////////////////////////

    /**
     * Returns a list of {@link AllocatedPoolBean} instances currently available in the given partition which
     * support volumes of the given size and settings.
     *
     * @param theVolumeSetting requested volume setting
     * @param theVolumeSize requested volume size
     * @return a list of allocated pool beans, if any
     * @throws RemoteException for any RMI related problems
     * @throws AgentException for any generic problems
     * @throws ArrayHelperException for any specific array related problems
     */
    public AllocatedPoolBean[] getAllocatedPools(String partitionId, StorageSetting theVolumeSetting, long theVolumeSize) throws RemoteException, AgentException, ArrayHelperException {
        // Check arguments
        Contract.requires(theVolumeSetting != null, "theVolumeSetting != null");
        // Size must be strictly positive; zero is rejected before any lookup.
        Contract.requires(theVolumeSize > 0, "theVolumeSize > 0");

        // Setup trace context
        String trace = traceEntry("getAllocatedPools()", new Object[] {partitionId, theVolumeSetting, String.valueOf(theVolumeSize)});

        // Build up the return value
        AllocatedPoolBean[] result = null;

        // Instrument storage pools
        AllocatedPoolBean[] all = getAllocatedPools(partitionId);
        // This relies on getAllocatedPools never returning null, which its ensures-check enforces.
        List list = new ArrayList(all.length);

        // Iterate through all, adding qualifying beans into the list
        for (int index = 0; index < all.length; index++) {
            // Grab the current bean
            AllocatedPoolBean current = all[index];

            // A pool qualifies only if it supports volume creation, the setting, and the size. The
            // checks are ordered so the cheaper creation check short-circuits first.
            if (current.isVolumeCreationSupported()
                && current.isVolumeSettingSupported(theVolumeSetting)
                && current.isVolumeSizeSupported(theVolumeSize)
                    ) {
                traceInfo(trace, new StringBuffer().append("found pool that supports volume: ").append(current).toString());
                list.add(current);
            }
        }

        // Build the result - convert back to an array
        result = (AllocatedPoolBean[]) list.toArray(new AllocatedPoolBean[list.size()]);

        // Post conditions
        Contract.ensures(result != null, "result != null");

        // All done, say goodnight Gracie
        traceReturn(trace, result);

        // Return out into the world
        return result;
    }

    /**
     * Returns a list of {@link AllocatedPoolBean} instances currently available in the given partition.
     *
     * @return a list of allocated pool beans, if any
     * @throws RemoteException for any RMI related problems
     * @throws AgentException for any generic problems
     * @throws ArrayHelperException for any specific array related problems
     * @see #getAllocatedPools(String,com.sun.netstorage.mgmt.esm.common.array.StorageSetting,long)
     */
    public AllocatedPoolBean[] getAllocatedPools(String partitionId) throws RemoteException, AgentException, ArrayHelperException {
        // Setup trace context
        String trace = traceEntry("getAllocatedPools()", partitionId);

        // Build up the return value
        AllocatedPoolBean[] result = (isCachedData() ? getCachedAllocatedPools(partitionId) : getLiveAllocatedPools(partitionId));

        // Post conditions
        Contract.ensures(result != null, "result != null");

        // All done, say goodnight Gracie
        traceReturn(trace, result);

        // Return out into the world
        return result;
    }

    /**
     * Returns a list of {@link UnallocatedPoolBean} instances currently available in the given partition.
     *
     * @return a list of unallocated pools
     * @throws RemoteException for any RMI related problems
     * @throws AgentException for any generic problems
     * @throws ArrayHelperException for any specific array related problems
     */
    public UnallocatedPoolBean[] getUnallocatedPools(String partitionId) throws RemoteException, AgentException, ArrayHelperException {
        // Setup trace context
        String trace = traceEntry("getUnallocatedPools()", partitionId);

        // Build up the return value
        UnallocatedPoolBean[] result = (isCachedData() ? getCachedUnallocatedPools(partitionId) : getLiveUnallocatedPools(partitionId));

        // Post conditions
        Contract.ensures(result != null, "result != null");

        // All done, say goodnight Gracie
        traceReturn(trace, result);

        // Return out into the world
        return result;
    }

    /**
     * Retrieves the volumes specified by the given volume names. Not implemented yet; always throws
     * UnsupportedOperationException after checking its arguments.
     *
     * @param theVolumeNames string array with unique volume name identifiers
     * @return list of volume beans
     */
    public VolumeBean[] getVolumes(String partitionId, String[] theVolumeNames) throws RemoteException, AgentException, ArrayHelperException {
        // Enforce contract
        Contract.requires(theVolumeNames != null, "theVolumeNames != null");
        // An empty array is rejected as well as null, before the unconditional throw.
        Contract.requires(theVolumeNames.length > 0, "theVolumeNames.length > 0");

        // Setup trace context
        traceEntry("getVolumes()", new Object[] {theVolumeNames});

        throw new UnsupportedOperationException("UNDER CONSTRUCTION");
    }

    /**
     * Returns a list of {@link VolumeBean} instances currently available in the given partition.
     *
     * @param partitionId identifier for the partition to work with
     * @return a list of volume beans, if any
     * @throws RemoteException for any RMI related problems
     * @throws AgentException for any generic problems
     * @throws ArrayHelperException for any specific array related problems
     */
    public VolumeBean[] getVolumes(String partitionId) throws RemoteException, AgentException, ArrayHelperException {
        // Setup trace context
        String trace = traceEntry("getVolumes()", partitionId);

        // Build up the return value
        VolumeBean[] result = (isCachedData() ? getCachedVolumes(partitionId) : getLiveVolumes(partitionId));

        // Post conditions
        Contract.ensures(result != null, "result != null");

        // All done, say goodnight Gracie
        traceReturn(trace, result);

        // Return out into the world
        return result;
    }

    /**
     * Instrument partitions, allocated storage pools and volumes.
     */
    public void instrumentAll() throws RemoteException, AgentException, ArrayHelperException {
        // The order matters: pools read the partition cache that instrumentPartitions fills.
        instrumentPartitions();
        instrumentPools();
        instrumentVolumes();
    }

    /**
     * Instrument partitions.
     */
    public void instrumentPartitions() throws RemoteException, AgentException, ArrayHelperException {
        String trace = traceEntry("instrumentPartitions()", getDisplayName());

        // Only do this in cached mode
        if (isCachedData()) {
            try {
                PartitionBean[] partitions = getLivePartitions();

                // An empty or null result keeps the previous cache, so a transient empty read does
                // not wipe the known partitions.
                if (partitions != null && partitions.length > 0) {
                    traceInfo(trace, "found partitions, updating cache");

                    synchronized (myPartitionCache) {
                        myPartitionCache.clear();
                        myPartitionCache.stash(partitions);
                    }
                }
            } catch (ThreadDeath th) {
                throw th;
            } catch (java.lang.Throwable eThrowable) {
                reportOperationFailure(trace, "failed to instrument partitions", eThrowable);
            }
        }

        // Finished
        traceReturn(trace);
    }


    /**
     * Instrument allocated pools.
     */
    public void instrumentPools() throws RemoteException, AgentException, ArrayHelperException {
        String trace = traceEntry("instrumentPools()", getDisplayName());

        // Only do this in cached mode
        if (isCachedData()) {
            try {

                // Check for partitions first
                PartitionBean[] partitions = getPartitions();

                if ( partitions != null && partitions.length > 0 )
                {
                    // iterate over partitions
                    String partitionId;
                    for( int i = 0; i < partitions.length; i++ )
                    {
                        partitionId = partitions[i].getPartitionId();

                        // This refreshes the cache from live data for each partition. A partition
                        // whose pool list comes back empty keeps its old cached pools.
                        AllocatedPoolBean[] pools = getLiveAllocatedPools(partitionId);

                        if (pools != null && pools.length > 0) {
                            traceInfo(trace, "found allocated pools, updating cache");
                            setCachedAllocatedPools(partitionId, pools);
                        }
                    }
                }
                else
                {
                    // Make a poll of existing allocated pools
                    AllocatedPoolBean[] pools = getLiveAllocatedPools(null);

                    if (pools != null && pools.length > 0) {
                        traceInfo(trace, "found allocated pools, updating cache");
                        setCachedAllocatedPools(null, pools);
                    }
                }


            } catch (ThreadDeath th) {
                throw th;
            } catch (java.lang.Throwable eThrowable) {
                reportOperationFailure(trace, "failed to instrument pools", eThrowable);
            }
        }

        // Finished
        traceReturn(trace);
    }

    /**
     * Instrument volumes; currently does nothing.
     */
    public void instrumentVolumes() throws RemoteException, AgentException, ArrayHelperException {
    }


    /**
     * These are filled lazily by the cache field initialisers. They are not synchronized, but
     * concurrent initialisation resolves to the same Class object.
     */
    static Class partitionBeanClass;

    static Class allocatedPoolBeanClass;

    static Class unallocatedPoolBeanClass;

    static Class volumeBeanClass;

    /**
     * A missing bean class is turned into NoClassDefFoundError, an Error, during field
     * initialisation. That makes construction fail rather than leaving a cache with no type.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException eClassNotFound) {
            throw new NoClassDefFoundError(eClassNotFound.getMessage());
        }
    }

    /**
     * Array polling logic.
     * 
     * @see TimerTask
     */
    private static class Poller extends TimerTask {
        /**
         * The task holds a strong reference to its owner. The daemon timer thread keeps both
         * reachable while the task stays scheduled.
         */
        private final ArrayInstrumentationImpl owner;

        private Poller(ArrayInstrumentationImpl theOwner) {
            owner = theOwner;
        }

        public void run() {
            String trace = owner.traceEntry("Poller.run()", owner.getDisplayName());

            // Every throwable is caught, including Errors. An exception escaping run() would
            // cancel the Timer, stopping all later polls.
            try {
                owner.instrumentAll();
            } catch (Throwable eThrow) {
                owner.traceError(trace, "Error running interval search");
                owner.traceThrow(trace, eThrow);
            }

            owner.traceReturn(trace);
        }
    }
}
