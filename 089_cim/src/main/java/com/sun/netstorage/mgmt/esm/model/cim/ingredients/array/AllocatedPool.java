package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * Concrete subclass of Pool.
 *
 * @see Pool
 */
public final class AllocatedPool extends Pool
{
    /** SCCS id */
    private static final String SCCS_ID =
        "@(#)AllocatedPool.java 1.7   03/10/27 SMI";

    /**
     * <p>
     * Create a concrete instance of allocated pool.
     * </p>
     * @param theParent primordial pool
     * @param theObjectPath CIMObjectPath to the underlying CIM_AllocatedPool.
     * @return a new <code>AllocatedPool</code> instance.
     */
    public static AllocatedPool createAP(
        final PrimordialPool theParent, final CIMObjectPath theObjectPath)
    {
        // A null parent fails the contract, but a null path just returns null instead of an
        // instance.
        Contract.requires(theParent != null, "theParent != null");

        AllocatedPool theInstance = null;
        if (theObjectPath != null)
        {
            theInstance = new AllocatedPool(theParent, theObjectPath);
        }

        return theInstance;
    }

    /**
     * <p>
     * Create an array of concrete instances of allocated pool from CIM
     * object paths to instances of CIM_AllocatedPool.
     * </p>
     * @param theParent the primordial pool.
     * @param theObjectPaths the object paths
     * @return an array of AllocatedPool
     */
    public static AllocatedPool[] create(final PrimordialPool theParent,
        final CIMObjectPath[] theObjectPaths)
    {
        Contract.requires(theParent != null, "theParent != null");

        // A null path array is treated as empty, so the result is a zero-length array and never
        // null.
        int length = (theObjectPaths != null)?theObjectPaths.length:0;
        AllocatedPool[] theInstances = new AllocatedPool[length];
        for (int i = 0; i < length; i++)
        {
            // Unlike createAP, null entries in the array are not filtered here, so each one
            // becomes a pool with a null path.
            theInstances[i] = new AllocatedPool(theParent, theObjectPaths[i]);
        }

        Contract.ensures(theInstances != null, "result != null");
        return theInstances;
    }

    /**
     * <p>
     * Create a collection of allocated pools contained in a set of pools.
     * </p>
     * @param theStorageSystem the storage system that will be the parent
     *  of the allocated pools.
     * @param thePools the pools to use as the basis for this set.
     * @return an array of AllocatedPool instances.
     */
    public static AllocatedPool[] create(final StorageSystem theStorageSystem,
        final Pool[] thePools)
    {
        // Null pools and unallocated pools are skipped, so the result can be shorter than the
        // input.
        Contract.requires(theStorageSystem != null,
            "theParent != null");

        AllocatedPool[] theAllocated = null;

        if (thePools != null)
        {
            ArrayList theAllocatedList = new ArrayList(thePools.length);
            for (int i = 0; i < thePools.length; i++)
            {
                Pool thePool = thePools[i];

                // if not null and allocated
                if ((thePool != null) && thePool.isAllocated())
                {
                    CIMObjectPath theObjectPath = thePool.getObjectPath();
                    // Each pool is re-wrapped as an AllocatedPool with the storage system as
                    // parent, so the primordial pool is found lazily later.
                    theAllocatedList.add(new AllocatedPool(
                        theStorageSystem, theObjectPath));
                }
            }
            theAllocated = (AllocatedPool[])theAllocatedList.toArray(
                new AllocatedPool[theAllocatedList.size()]);
        }
        else
        {
            theAllocated = new AllocatedPool[0];
        }

        Contract.ensures(theAllocated != null, "result != null");
        return theAllocated;
    }

    /**
     * <p>Create a concrete allocated pool instance.</p>
     * @see #create
     */
    public AllocatedPool(final StorageSystem theParent,
        final CIMObjectPath theObjectPath)
    {
        super(theParent, theObjectPath);
    }

    /**
     * <p>Create a concrete allocated pool instance owned by a primordial pool.</p>
     * @see #createAP
     */
    public AllocatedPool(final PrimordialPool theParent,
        final CIMObjectPath theObjectPath)
    {
        // theParent must be non-null here, since its storage system is read before the field is
        // set.
        this(theParent.getStorageSystem(), theObjectPath);
        myPrimordialPool = theParent;
    }

    /** The parent primordial pool */
    private PrimordialPool myPrimordialPool = null;

    /**
     * <p>
     * Return the primordial pool that owns this allocated pool.
     * </p>
     * @return the parent primordial pool
     */
    public final PrimordialPool getPrimordialPool()
    {
        // The parent is resolved through the CIM_AllocatedFromStoragePool association only on
        // first use and then cached; a null result is looked up again on the next call.
        if (myPrimordialPool == null)
        {
            final CIMObjectPath theAssoc = this.getAssociatedName(
                "CIM_AllocatedFromStoragePool",
                "CIM_StoragePool");
            myPrimordialPool = PrimordialPool.createPP(getStorageSystem(), theAssoc);
        }

        return myPrimordialPool;
    }


    /** The cached volumes of this pool */
    private Volume[] myVolumes = null;

    /**
     * <p>
     * Returns zero or more leaf volume storage extents associated
     * with this pool
     * </p>
     * @return zero or more leaf volume storage extents.
     */
    public final Volume[] getVolumes()
    {
        if (myVolumes == null)
        {
            // Volumes are cached after the first lookup; deleteVolume and createVolume clear
            // the cache.
            myVolumes = Volume.create(this, getAssociatedNames(
                "CIM_AllocatedFromStoragePool",
                "CIM_StorageVolume"));
        }
        return myVolumes;
    }

    /** the volume setting */
    private VolumeSetting myVolumeSetting = null;

    /**
     * <p>
     * Return an instantiation of the support element capabilities on this pool
     * as a <code>VolumeSetting</code>.
     * </p>
     *
     * @return the volume setting
     */
    public final VolumeSetting getVolumeSetting()
    {
        if (myVolumeSetting == null)
        {
            PoolCapabilities theCapabilities = getCapabilities();
            if (theCapabilities != null)
            {
                // volume settings are created from this pool's capabilities
                myVolumeSetting = theCapabilities.createGoalSetting();
            }
        }
        return myVolumeSetting;
    }

    /**
     * <p>
     * Create a volume with the specified element setting, size and job detail.
     * </p>
     * @param theSetting the volume setting for the volume
     * @param theSize the size of the volume
     * @param theVolumes the created volumes
     * @param theConfigJobs the config jobs
     * @see ConfigService
     * @see Volume
     * @see VolumeSetting
     */
    public final void createVolume(VolumeSetting theSetting, long theSize,
        Volume[] theVolumes, ConfigJob[] theConfigJobs)
    {
        getStorageSystem().getConfigService().createVolume(
            this, theSetting, theSize, theVolumes, theConfigJobs);

        // clear the unresolved cache
        myVolumes = null;
    }

    /**
     * <p>
     * Delete the specified volume and job detail. If the deletion
     * succeeds, any unresolved memory caches are cleared.
     * </p>
     * @param theVolume the volume to delete
     * @param theConfigJobs the config jobs
     * @see ConfigService
     * @see Volume
     */
    public final void deleteVolume(Volume theVolume, ConfigJob[] theConfigJobs)
    {
        getStorageSystem().getConfigService().deleteVolume(theVolume, theConfigJobs);

        // clear the unresolved cache
        myVolumes = null;
    }

    /**
     * <p>
     * Returns a list of the supported sizes for volumes with the specified
     * volume setting.
     * </p>
     *
     * @param theSetting the volume setting
     * @return a zero-length list if no sizes are supported.
     */
    public final long[] getSupportedSizes(VolumeSetting theSetting)
    {
        // The 3 is passed to the inherited overload; its meaning lies with that overload.
        return(getSupportedSizes(theSetting, 3));
    }

    /**
     * <p>
     * Return a set of three integers representing the range of supported
     * sizes in the following sequence:
     * &lt;min&gt;, &lt;max&gt;, &lt;increment&gt;.
     * </p>
     *
     * @param theSetting the volume setting
     * @return a corresponding array of three long values (see description).
     */
    public final long[] getSupportedSizeRange(VolumeSetting theSetting)
    {
        return(getSupportedSizeRange(theSetting, 3));
    }

}
