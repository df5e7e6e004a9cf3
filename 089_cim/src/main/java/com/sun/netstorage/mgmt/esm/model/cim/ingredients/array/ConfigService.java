package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_StorageConfigurationService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.AbstractService;

import javax.wbem.cim.CIMObjectPath;

/**
 * ConfigService models <i>CIM_StorageConfigurationService</i> and provides
 * methods for storage configuration.  <code>ConfigService</code> extends
 * <code>AbstractService</code>.
 */
public final class ConfigService
	extends AbstractService
{
	/** SCCS ID String. */
	private static final String SCCS_ID =
		"@(#)ConfigService.java 1.9   03/08/12 SMI";

	/**
	 * A fully defined constructor.
	 *
	 * @param theParent the parent in the containment hierarchy.
	 * @param theObjectPath the object path of this object component.
	 * @return a configuration service, or <code>null</code> if no object
	 *         path is given.
	 */
	public static ConfigService create(StorageSystem theParent,
						CIMObjectPath theObjectPath)
	{
        // A missing parent is a contract violation, while a missing object path is an expected
        // case and yields null rather than an error.
        Contract.requires(theParent != null, "theParent != null");

        // Stays null when no object path is given, so callers must check the result before use.
        ConfigService result = null;

        // we only care about fully defined objects
        if (theObjectPath != null)
        {
            // all good: create the object
            result = new ConfigService(theParent, theObjectPath);
        }

        return result;
	}

	/**
	 * Constructs a <code>ConfigService</code> given a parent and an object
	 * path.
	 *
     * @param theParent the parent in the containment hierarchy.
     * @param theObjectPath the object path of this object component.
	 */
	public ConfigService(StorageSystem theParent, CIMObjectPath theObjectPath)
	{
		// The parent is passed up and also kept here so getStorageSystem can return it typed as a
		// StorageSystem.
		super(theParent, theObjectPath);

        myStorageSystem = theParent;
	}

    /** the storage system associated with this object. */
    private final StorageSystem myStorageSystem;

	/**
	 * Get the storage system which is the parent of this object.
	 *
	 * @return a <code>StorageSystem</code>.
	 */
	public final StorageSystem getStorageSystem()
	{
		return myStorageSystem;
	}

    /** the capabilities. */
    private ConfigCapabilities myConfigCapabilities = null;

    /**
     * The configuration capabilities from this service.
     *
     * @return a <code>ConfigCapabilities</code>
     */
    public final ConfigCapabilities getConfigCapabilities()
    {
        // Loaded once on first use and cached; later calls reuse the same object, and nothing here
        // resets it.
        if (myConfigCapabilities == null)
        {
            // The capabilities are found by following the CIM_ElementCapabilities association to a
            // CIM_StorageConfigurationCapabilities instance.
            myConfigCapabilities = ConfigCapabilities.create(this,
                                        getAssociatedName("CIM_ElementCapabilities",
                                            "CIM_StorageConfigurationCapabilities"));
        }

        // If the association yields no capabilities this postcondition fails, so callers may rely
        // on a non-null result only while contracts hold.
        Contract.ensures(myConfigCapabilities != null, "myConfigCapabilities != null");

        return myConfigCapabilities;
    }

    /** the config jobs. */
    private ConfigJob[] myConfigJobs = null;

    /**
     * Reduces memory by dereferencing
     */
    public final void clearConfigJobs()
    {
        // Setting the cache to null makes the next getConfigJobs call query the jobs again, so it
        // also serves as a refresh.
        myConfigJobs = null;
    }

    /**
     * The config jobs from this service.
     *
     * @return an array of <code>ConfigJob</code>s
     */
    public final ConfigJob[] getConfigJobs()
    {
        // The jobs are cached after the first query; a later job is seen only after
        // clearConfigJobs.
        if (myConfigJobs == null)
        {
            // Jobs are found through the CIM_OwningJobElement association to CIM_ConcreteJob
            // instances.
            myConfigJobs = ConfigJob.create(this,
                                getAssociatedNames("CIM_OwningJobElement",
                                    "CIM_ConcreteJob"));
        }

        return myConfigJobs;
    }

    /**
     * Given a name for a parameter, find it in the arg map and turn it into
     * a configuration job if at all possible.
     *
     * @param theArgMap a <code>CimArgumentMap</code> containing a configuration
     *        job.
     * @param theParameterName the name of the parameter to look for.
     * @param optional <code>true</code> if this parameter is optional
     * @return a <code>ConfigJob</code> or <code>null</code> in the case of
     *         no job.
     */
    private ConfigJob getConfigJob(CimArgumentMap theArgMap,
                                        String theParameterName,
                                        boolean optional)
    {
        // The optional flag is not consulted; a missing path gives null whether or not the
        // parameter was optional.
        ConfigJob result = null;

        // get the object path
        CIMObjectPath objectPath =
            theArgMap.getValue(theParameterName).getObjectPathValue();
        // The output map may hold the parameter without a path, for example when no job was
        // started; that case yields null instead of a job.
        if (objectPath != null)
        {
            // found it
            result = new ConfigJob(this, objectPath);
        }

        return result;
    }
    
	/**
	 * Given a name for a parameter, find it in the arg map and turn it into
	 * a configuration job if at all possible.
	 *
	 * @param theArgMap a <code>CimArgumentMap</code> containing a configuration
	 *        job.
	 * @param theParameterName the name of the parameter to look for.
	 * @return a <code>ConfigJob</code> or <code>null</code> in the case of
	 *         no job.
	 */
	private ConfigJob getConfigJob(CimArgumentMap theArgMap,
										String theParameterName)
	{
		// No harm in calling the overloaded version.
		return getConfigJob(theArgMap, theParameterName, true);
	}

    /**
     * Given a name for a parameter, find it in the arg map and turn it into
     * an allocated pool if at all possible.
     *
     * @param  theSourcePool a <code>PrimordialPool</code>.
     * @param theArgMap a <code>CimArgumentMap</code> containing an allocated
     *        pool.
     * @param theParameterName the name of the parameter to look for.
     * @return an <code>AllocatedPool</code> or <code>null</code> in the case of
     *         none.
     */
    private AllocatedPool getAllocatedPool(PrimordialPool theSourcePool,
                                        CimArgumentMap theArgMap,
                                        String theParameterName)
    {
        // Yields null when the output parameter carries no object path.
        AllocatedPool result = null;

        // get the object path
        CIMObjectPath objectPath =
            theArgMap.getValue(theParameterName).getObjectPathValue();
        // The new pool is parented by the source pool, so the model hierarchy runs primordial
        // pool, then allocated pool.
        if (objectPath != null)
        {
            // found it
            result = new AllocatedPool(theSourcePool, objectPath);
        }

        return result;
    }

    /**
     * Given a name for a parameter, find it in the arg map and turn it into
     * a volume if at all possible.
     *
     * @param  theSourcePool an <code>AllocatedPool</code>.
     * @param theArgMap a <code>CimArgumentMap</code> containing a volume.
     * @param theParameterName the name of the parameter to look for.
     * @return a <code>Volume</code> or <code>null</code> in the case of
     *         none.
     */
    private Volume getVolume(AllocatedPool theSourcePool,
                                        CimArgumentMap theArgMap,
                                        String theParameterName)
    {
        // Yields null when the output parameter carries no object path.
        Volume result = null;

        // get the object path
        CIMObjectPath objectPath =
            theArgMap.getValue(theParameterName).getObjectPathValue();
        // The volume is parented by the allocated pool it was carved from.
        if (objectPath != null)
        {
            // found it
            result = new Volume(theSourcePool, objectPath);
        }

        return result;
    }

    //////////////////////////////////////////////////////////////////////////
    /// ConfigurationService Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Create a StoragePool that is a subset of an existing one.
     *
     * @param theSourcePool a <code>PrimordialPool</code> to draw from.
     * @param theGoal a <code>VolumeSetting</code>indicating what is desired of
     *                the pool.  Must not be <code>null</code>.
     * @param theSize a <code>long</code> indicating the size of the desired
     *                pool.
     * @param theNewPool an array where the resulting
     *				<code>AllocatedPool</code> is to be placed.
     * @param theJob an array where the resulting <code>ConfigJob</code> is to
     *        be placed.
     */
    public final void createPool(PrimordialPool theSourcePool,
                                    VolumeSetting theGoal,
                                    long theSize,
                                    AllocatedPool[] theNewPool,
                                    ConfigJob[] theJob)
    {
        // The two output arrays must each have exactly one slot; results are handed back through
        // slot zero, and a slot is left untouched when the call yields no such result.
        Contract.requires(theSourcePool != null,
            "theSourcePool != null");
        Contract.requires(theGoal != null, "theGoal != null");
        // A zero or negative size is rejected before any request is sent.
        Contract.requires(theSize > 0, "theSize > 0");
        Contract.requires(theNewPool != null,
            "thePool != null");
        Contract.requires(theNewPool.length == 1,
            "thePool.length == 1");
        Contract.requires(theJob != null,
            "theJob != null");
        Contract.requires(theJob.length == 1,
            "theJob.length == 1");

        // get the in/out params set up
        // In = Pool, Goal, Size, InPools, InExtents
        CimArgumentMap inArgs =
            CIM_StorageConfigurationService.CreateOrModifyStoragePool.Factory.createInputs();
        // Out = ReturnValue, Job, Pool
        CimArgumentMap outArgs =
            CIM_StorageConfigurationService.CreateOrModifyStoragePool.Factory.createOutputs();

        // placeholder paths naming only the pool and extent classes
        CIMObjectPath newPool = new CIMObjectPath("CIM_StoragePool");
        // The extent path names only the class, with no keys, so it identifies no particular
        // extent.
        CIMObjectPath newExtent = new CIMObjectPath("CIM_StorageExtent");
        String[] newExtents = { newExtent.toString() };
        // The source pool travels as the string form of its object path, which is how InPools is
        // sent.
        String[] thePools = { theSourcePool.getObjectPath().toString() };

        // now, actually fill in our arguments
        // Pool
        inArgs.getValue("Pool").setValue(
                newPool);
        // Goal
        inArgs.getValue("Goal").setValue(
                theGoal);
        // Size
        inArgs.getValue("Size").setValue(
                theSize, CimValue.NumberType.UINT64);
        // InPool
        inArgs.getValue("InPools").setValue(
                thePools);
        // newExtents
        inArgs.getValue("InExtents").setValue(
                newExtents);

        // Ready, fire!
        int result = 
			intMethod(
                "CreateOrModifyStoragePool",
                inArgs, outArgs);

        // now, we're back, what a surprise to find out we need to examine the
        // return value.
        switch (result)
        {
            // A return of 0 means the pool was created synchronously and should appear in the Pool
            // output.
            case 0:
                // apparently created
				theNewPool[0] =
					getAllocatedPool(theSourcePool, outArgs, "Pool");
                // A null pool here is left for the caller to detect; no error is raised.
                if (theNewPool[0] == null)
                {
                    // if this is null after success, we have a problem
                }
                // On synchronous success theJob[0] is not written.
                break;
            // 4096 means the work continues as a job; both the job and any pool already reported
            // are returned, so either slot may be null.
            case 4096:
                // think... hmm... we need to return a config job
                theJob[0] =
                    getConfigJob(
                        outArgs,
                        "Job");
                // now, there might be a pool as well...  ecch...
				theNewPool[0] =
					getAllocatedPool(theSourcePool, outArgs, "Pool");
                // but just in case, we'll keep the job too.  Who knows how
                // whacky this is really going to be?
				break;
            // Any other code goes to handleReturnCode, which maps it through VALUE_MAP and VALUES
            // and may throw; the output slots stay unwritten.
            default:
                // something went wrong
                // throws an exception, if needed
                handleReturnCode(
                    result,
                    CIM_StorageConfigurationService.CreateOrModifyStoragePool.VALUE_MAP,
                    CIM_StorageConfigurationService.CreateOrModifyStoragePool.VALUES);
                // If handleReturnCode does not throw, the method returns normally with no result,
                // so callers must not treat empty slots as success.
                break;
        }
    }

    /**
     * Delete a StoragePool.
     *
     * @param theSimpleStoragePool an <code>AllocatedPool</code> to deallocate.
     * @param theJob an array where the resulting <code>ConfigJob</code> is to
     *        be placed.
     */
    public final void deletePool(AllocatedPool theSimpleStoragePool,
                                ConfigJob[] theJob)
    {
        // theJob must have exactly one slot; it is filled only when the delete runs as a job.
        Contract.requires(theSimpleStoragePool != null,
            "thePool != null");
        Contract.requires(theJob != null,
            "theJob != null");
        Contract.requires(theJob.length == 1,
            "theJob.length == 1");

        // get the in/out params set up
        // Pool
        CimArgumentMap inArgs =
            CIM_StorageConfigurationService.DeleteStoragePool.Factory.createInputs();
        // just ReturnValue and Job
        CimArgumentMap outArgs =
            CIM_StorageConfigurationService.DeleteStoragePool.Factory.createOutputs();

        // now, actually fill in our arguments
        inArgs.getValue("Pool").setValue(
                theSimpleStoragePool);

        // set off the request
        int result =
			intMethod(
                "DeleteStoragePool",
                inArgs, outArgs);

        // now, we're back, what a surprise to find out we need to examine the
        // return value.
        switch (result)
        {
            // A return of 0 means the pool was deleted synchronously; theJob[0] is not written.
            case 0:
                // apparently deleted
                break;
            // 4096 means the delete runs as a job, whose handle is placed in theJob[0] and may be
            // null if none was reported.
            case 4096:
                // think... hmm... we need to return a config job
                theJob[0] =
                    getConfigJob(
                        outArgs,
                        "Job");
                break;
            // Any other code goes to handleReturnCode, which may throw.
            default:
                // something went wrong
                // throws an exception, if needed
                handleReturnCode(
                    result,
                    CIM_StorageConfigurationService.DeleteStoragePool.VALUE_MAP,
                    CIM_StorageConfigurationService.DeleteStoragePool.VALUES);
                // If handleReturnCode does not throw, the method returns normally and theJob[0] is
                // left untouched.
                break;
         }
    }

    /**
     * Creates an element from a pool.
     *
     * @param theSourcePool an <code>AllocatedPool</code> to use.
     * @param theGoal a <code>VolumeSetting</code> indicating what is desired of
     *                the pool.  Must not be <code>null</code>.
     * @param theSize a <code>long</code> indicating the size of the desired
     *                pool.
     * @param theNewVolume an array where the resulting <code>Volume</code> is to
     *        be placed.
     * @param theJob an array where the resulting <code>ConfigJob</code> is to
     *        be placed.
     */
    public final void createVolume(AllocatedPool theSourcePool,
                                    VolumeSetting theGoal,
                                    long theSize,
                                    Volume[] theNewVolume,
                                    ConfigJob[] theJob)
    {
        // Each output array must have exactly one slot, and the size must be positive.
        Contract.requires(theSourcePool != null,
            "theSourcePool != null");
        Contract.requires(theGoal != null, "theGoal != null");
        Contract.requires(theSize > 0, "theSize > 0");
        Contract.requires(theNewVolume != null,
            "theVolume != null");
        Contract.requires(theNewVolume.length == 1,
            "theVolume.length == 1");
        Contract.requires(theJob != null,
            "theJob != null");
        Contract.requires(theJob.length == 1,
            "theJob.length == 1");

        // ElementType values
        final int VOLUME = 2;

        // get the in/out params set up
        CimArgumentMap inArgs =
            CIM_StorageConfigurationService.CreateOrModifyElementFromStoragePool.Factory.createInputs();
        // The element name is fetched but never set, so the request carries no name.
        CimArgumentMap outArgs =
            CIM_StorageConfigurationService.CreateOrModifyElementFromStoragePool.Factory.createOutputs();

        // now, actually fill in our arguments
        // element name, left unset
        inArgs.getValue("ElementName");
        // Type: storage volume
        inArgs.getValue("ElementType").setValue(
                VOLUME, CimValue.NumberType.UINT16);
        // Goal
        inArgs.getValue("Goal").setValue(
                theGoal);
        // Size
        inArgs.getValue("Size").setValue(
                theSize, CimValue.NumberType.UINT64);
        // InPool
        inArgs.getValue("InPool").setValue(
				theSourcePool);

        // ahh... time to kick it off!
        int result =
			intMethod(
                "CreateOrModifyElementFromStoragePool",
                inArgs, outArgs);

        // now, we're back, what a surprise to find out we need to examine the
        // return value.
       switch (result)
        {
            // A return of 0 means the volume was created synchronously and is reported in
            // TheElement.
            case 0:
                // apparently created
                theNewVolume[0] =
					getVolume(theSourcePool, outArgs, "TheElement");
                // A null volume after success is not reported as an error.
                if (theNewVolume[0] == null)
                {
                    // if this is null after success, we have a problem
                }
                // On synchronous success theJob[0] is not written.
                break;
            // 4096 means a job was started; the volume is read as well, since it may already be
            // reported, so either slot may be null.
            case 4096:
                // think!
                theJob[0] =
                    getConfigJob(
                        outArgs,
                        "Job");
                // now, there might be a element there, too.  Grr... Async.
                theNewVolume[0] =
					getVolume(theSourcePool, outArgs, "TheElement");
                break;
            // Any other code goes to handleReturnCode, which may throw; the output slots stay
            // unwritten.
            default:
                // something went wrong
                // throws an exception, if needed
                handleReturnCode(
                    result,
                    CIM_StorageConfigurationService.CreateOrModifyElementFromStoragePool.VALUE_MAP,
                    CIM_StorageConfigurationService.CreateOrModifyElementFromStoragePool.VALUES);
                // If handleReturnCode does not throw, the method returns normally with no volume
                // and no job.
                break;
        }
    }

    /**
     * Delete a StorageVolume.
     *
     * @param theStorageVolume a <code>Volume</code> to delete.
     * @param theJob an array where the resulting <code>ConfigJob</code> is to
     *        be placed.
     */
    public final void deleteVolume(Volume theStorageVolume, ConfigJob[] theJob)
    {
        // theJob must have exactly one slot.
        Contract.requires(theStorageVolume != null,
            "theVolume != null");
        Contract.requires(theJob != null,
            "theJob != null");
        Contract.requires(theJob.length == 1,
            "theJob.length == 1");

        // get the in/out params set up
        CimArgumentMap inArgs =
            CIM_StorageConfigurationService.ReturnToStoragePool.Factory.createInputs();
        // The volume is removed through ReturnToStoragePool, which gives its space back to the
        // pool.
        CimArgumentMap outArgs =
            CIM_StorageConfigurationService.ReturnToStoragePool.Factory.createOutputs();

        // now, actually fill in our arguments
        inArgs.getValue("TheElement").setValue(
                theStorageVolume);

        // time of reckoning
        int result =
			intMethod(
                "ReturnToStoragePool",
                inArgs, outArgs);

        // now, we're back, what a surprise to find out we need to examine the
        // return value.
        switch (result)
        {
            // A return of 0 means the volume was deleted synchronously; theJob[0] is not written.
            case 0:
                // apparently deleted
                break;
            // 4096 means a job was started; its handle, possibly null, goes into theJob[0].
            case 4096:
                // think!
                theJob[0] =
                    getConfigJob(
                        outArgs,
                        "Job");
                break;
            // Any other code goes to handleReturnCode, which may throw.
            default:
                // something went wrong
                // throws an exception, if needed
                handleReturnCode(
                    result,
                    CIM_StorageConfigurationService.ReturnToStoragePool.VALUE_MAP,
                    CIM_StorageConfigurationService.ReturnToStoragePool.VALUES);
                // If handleReturnCode does not throw, the method returns normally and theJob[0] is
                // left untouched.
                break;
         }
    }
}
