package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_StoragePool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.LogicalElement;

import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMObjectPath;

/**
 * Object Pool models an abstract entity for use in instance creation within a
 * storage system. This includes collections of primordial Pools (a set of
 * disks) organized into a striped set and used to create Storage Volumes.
 */
public class Pool extends LogicalElement {
    private static final String SCCS_ID =
        "@(#)Pool.java 1.11   04/03/09 SMI";

    /**
     * Construct a Pool from the parent entity and the Pool
     * entity's ObjectPath. Used to initialize a Pool.
     * <p/>
     * @param theParent parent system which controls the Pool
     * @param thePath  ObjectPath for the Pool in question
     * @return Pool the newly constructed Pool.
     */
    public static Pool create(final StorageSystem theParent,
                                 final CIMObjectPath thePath) {

        Contract.requires(theParent != null, "theParent != null");
        // This overload never returns null, unlike the create methods of the capability classes.
        Contract.requires(thePath != null, "theName != null");
        return new Pool(theParent, thePath);
    }

    /**
     * Construct a set of Pools from the parent entity and the Pool
     * entity's ObjectPaths. Used to initialize a set of Pools. Null paths
     * are skipped.
     * <p/>
     * @param theParent parent system which controls the Pool
     * @param thePaths  list of ObjectPaths for the Pool in question
     * @return Pool[] the newly constructed set of pools.
     */
    public static Pool[] create(final StorageSystem theParent,
                                 final CIMObjectPath[] thePaths) {

        Contract.requires(theParent != null, "theParent != null");
        Contract.requires(thePaths != null, "theNames != null");

        Pool[] result = null;

        // With the contract above requiring a non-null array, the else branch is reached only if
        // the contract check does not throw.
        if (thePaths != null) {
            ArrayList theArray = new ArrayList(thePaths.length);
            for (int i = 0; i < thePaths.length; i++) {
                CIMObjectPath thePath = thePaths[i];
                // Null entries are skipped, so the result can be shorter than thePaths: three
                // paths with one null give two pools.
                if (thePath != null) {
                    // add the pool
                    theArray.add(new Pool(theParent, thePath));
                }
            }
            // create the array
            result = toPoolArray(theArray);
        } else {
            result = new Pool[0];
        }

        Contract.ensures(result != null, "result != null");
        return result;
    }

    /**
     * Convert the list to an array of Pool.
     * <p/>
     * @param theList the list.
     * @return the Pool[].
     */
    public static Pool[] toPoolArray(final List theList) {
        int theSize = 0;
        if (theList != null) {
            theSize = theList.size();
        }
        Pool[] theArray = new Pool[theSize];
        // For an empty or null list the fresh zero-length array is returned without calling
        // toArray.
        if (theSize > 0) {
            // toArray fills the pre-sized Pool array, so the cast holds as long as the list holds
            // only Pool objects.
            theArray = (Pool[]) theList.toArray(theArray);
        }
        return theArray;
    }

    private final StorageSystem
        myStorageSystem;

    /**
     * Construct a storage Pool object.
     * <p/>
     * @param theParent  Storage array
     * @param thePath ObjectPath for a given Pool from which to
     * initialize.
     */
    public Pool(final StorageSystem theParent, final CIMObjectPath thePath) {
        super(theParent, thePath);
        myStorageSystem = theParent;
    }

    /**
     * Get the storage system.
     * <p/>
     * @return the storage system.
     */
    public final StorageSystem getStorageSystem() {
        return myStorageSystem;
    }

    /**
     * The capabilities for this Storage Pool
     */
    private PoolCapabilities
        myCapabilities = null;

    /**
     * Access the capabilities for a given Pool.
     * @return PoolCapabilities
     */
    public final PoolCapabilities getCapabilities() {
        // Cached on first access and never cleared; the ensures below fails if the pool has no
        // associated capabilities.
        if (myCapabilities == null) {
            myCapabilities =
                PoolCapabilities.create(this, getAssociatedName(
                    "CIM_ElementCapabilities",
                    "CIM_StorageCapabilities"));

        }

        Contract.ensures(myCapabilities != null, "myCapabilities != null");

        return myCapabilities;
    }

    /**
     * Primordial means "the first or earliest of its kind; original". This
     * property lets one determine if a pool is allocated from another pool
     * or is free space off the system.
     * A Logical Pool (Object Pool) is represented as a set of allocated
     * resources, e.g. a set of Logical Pools, Volumes, and Disks which must
     * be composed to form a new Logical Pool.
     * <p/>
     * @return Boolean indicating if a Pool is originally available the
     * system, or allocated from another pool as part of some higher
     * composition operation.
     */
    public final boolean isPrimordial() {

        // extract the value
        CimValue theValue =
            getPropertyValue("Primordial");

        return theValue.booleanValue();
    }

    /**
     * Tells if the pool is allocated. This is the same as not being primordial.
     * @return true if the pool is NOT primordial.
     */
    public final boolean isAllocated() {
        // Derived from Primordial, so it also reads that property from the provider on each call.
        return !isPrimordial();
    }

    /* TotalManagedSpace */
    private long myTotalManagedSpace =
        0;

    /**
     * Access the TotalManagedSpace value.
     * <p/>
     * @return the total managed space in bytes.
     */
    public final long getTotalManagedSpace() {

        // get the total managed space value
        myTotalManagedSpace =
            getPropertyValue("TotalManagedSpace").
                longValue();

        // return the total managed space value
        return myTotalManagedSpace;
    }

    /* RemainingManagedSpace */
    private long myRemainingManagedSpace =
        0;

    /**
     * Access the RemainingManagedSpace value.
     * <p/>
     * @return the remaining managed space in bytes.
     */
    public final long getUnallocatedSpace() {

        // get the remaining managed space value
        myRemainingManagedSpace =
            getPropertyValue("RemainingManagedSpace").longValue();

        // return the remaining managed space value
        return myRemainingManagedSpace;
    }

    /**
     * Given a pool and volume setting return the maximum available volume size.
     * This method examines the setting between the pool and all possible
     * volume sizes as reported by the device. If the size desired is above one
     * of the available settings then the closest above the desired size will
     * be used.
     *
     * @param theSetting the VolumeSetting which describes the volume we are
     * trying to create.
     * @param theSpaceNeeded the space in bytes which we are trying to fill.
     * @return the upper bound position available given a setting which is above
     * the desired data.
     */
    public final long getAvailableSize(final VolumeSetting theSetting,
        final long theSpaceNeeded) {

        // trace if you'd like
        String me = traceEntry("getAvailableSize()");

        // Zero means no fitting size was found, including when the provider call throws.
        long result = 0;

        try {
            // obtain the supported sizes
            long[] theSizes = getSupportedSizes(theSetting);

            // A discrete size list takes precedence; the range is queried only when
            // GetSupportedSizes gives no list.
            if (theSizes != null) {

                for (int i = 0; i < theSizes.length; i++) {
                    // The first listed size at or above the request wins, so only an ascending
                    // list gives the smallest fit: for 5 GB against 4, 8, 16 GB the result is 8
                    // GB.
                    long myAvailSize = theSizes[i];

                    traceFinest("supported size: " + myAvailSize);

                    // hopefully the list is in ascending order
                    if (theSpaceNeeded <= myAvailSize) {
                        traceFinest("    found size: " + myAvailSize);

                        result = myAvailSize;
                        break;
                    }
                }
            } else {
                // we need to check for range as a way to provide consistent
                // functionality for differing arrays.
                long[] theSizeRange = getSupportedSizeRange(theSetting);

                // The range call always returns three entries, all zero if the call failed; a zero
                // divisor then throws in the modulo below and ends in the catch with 0.
                if (theSizeRange != null && theSizeRange.length == 3) {
                    long min = theSizeRange[0];
                    long max = theSizeRange[1];
                    long divisor = theSizeRange[2];

                    traceFinest("supported size range: min=" + min +
                        ", max=" + max + ", div=" + divisor);

                    // Requests below the minimum are raised to it, even when the minimum is not a
                    // multiple of the divisor.
                    if (theSpaceNeeded < min) {
                        result = min;
                    } else if (theSpaceNeeded % divisor == 0
                        && theSpaceNeeded <= max) {
                        // the space needed is an exact multiple of the divisor.
                        result = theSpaceNeeded;
                    } else if (theSpaceNeeded >= min && theSpaceNeeded <= max) {
                        // space is greater than minimum, but not exact divisor
                        // therefore add a unit equal to divisor to account for
                        // the extra bytes needed.
                        result = ((theSpaceNeeded / divisor) + 1) * divisor;
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception, including the divide by zero, is logged and the method returns 0.
            traceError("should never happen:" + ex);
        }

        traceReturn(me, new Long(result));

        return result;
    }

    /**
     * This method provides the list of sizes supported given a setting against
     * a pool.
     *
     * @param theSetting the setting which hold things like RAID Level and such
     *
     * @return an array of supported sizes
     */
    public long[] getSupportedSizes(final VolumeSetting theSetting) {
        // Element type 2 is used for the public overloads; subclasses can pass other codes through
        // the protected form.
        return getSupportedSizes(theSetting, 2);
    }

    /**
     * This protected method provides a means of providing the list of sizes
     * supported given a setting against a pool.
     *
     * @param theSetting the setting which hold things like RAID Level and such
     *
     * @param theElementType the element type enumeration
     *
     * @return an array of supported sizes
     */
    protected final long[] getSupportedSizes(final VolumeSetting theSetting,
        final int theElementType) {
        // trace if you'd like
        String me = traceEntry("getSupportedSizes()");

        long[] result = null;

        // declare the outputs and inputs
        CimArgumentMap theInput =
            CIM_StoragePool.GetSupportedSizes.Factory.createInputs();
        CimArgumentMap theOutput =
            CIM_StoragePool.GetSupportedSizes.Factory.createOutputs();

        // set the element type
        CimValue theValue =
            theInput.getValue("ElementType");
        theValue.setValue(theElementType, CimValue.NumberType.UINT16);

        // set the goal setting
        theValue =
            theInput.getValue("Goal");
        theValue.setValue(theSetting);

        // perform the call
        int theReturnCode =
            intMethod("GetSupportedSizes", theInput, theOutput);
        // Any nonzero code leaves the result null with no error raised, which makes
        // getAvailableSize fall back to the range.
        switch (theReturnCode) {
            case 0:
                // retrieve the sizes
                theValue =
                    theOutput.getValue("Sizes");
                result = theValue.longValues();

                break;
            default:
                break;
        }

        traceFinest(me + " rc: " + theReturnCode);
        traceReturn(me, result);

        return result;
    }

    /**
     * This method provides a means for getting the supported size range for
     * a given setting against a pool. If the original array impl. is correct
     * then the range will be setup as
     * [ min, max, div ]
     * indexes [0], [1], [2] respectively.
     *
     * @param theSetting the volume setting which will provide information about
     * raid levels and etc. against a given pool
     *
     * @return an array of supported ranges sizes
     */
    public long[] getSupportedSizeRange(final VolumeSetting theSetting) {
        return getSupportedSizeRange(theSetting, 2);
    }

    /**
     * This protected method provides a means for getting the supported
     * size range for a given setting against a pool. If the original
     * array impl. is correct then the range will be setup as
     * [ min, max, div ]
     * indexes [0], [1], [2] respectively.
     *
     * @param theSetting the volume setting which will provide information about
     * raid levels and etc. against a given pool
     *
     * @param theElementType the element type enumeration
     *
     * @return an array of supported ranges sizes
     */
    protected final long[] getSupportedSizeRange(final VolumeSetting theSetting,
        final int theElementType) {
        // Starts as three zeros, so a failed call returns min, max and divisor of 0 instead of
        // null.
        long[] result = new long[3];

        // declare the outputs and inputs
        CimArgumentMap theInput =
            CIM_StoragePool.GetSupportedSizeRange.Factory.createInputs();
        CimArgumentMap theOutput =
            CIM_StoragePool.GetSupportedSizeRange.Factory.createOutputs();

        // set the element type
        CimValue theValue =
            theInput.getValue("ElementType");
        theValue.setValue(theElementType, CimValue.NumberType.UINT16);

        // set the goal setting
        theValue =
            theInput.getValue("Goal");
        theValue.setValue(theSetting);

        // perform the call
        int theReturnCode =
            intMethod("GetSupportedSizeRange", theInput, theOutput);
        switch (theReturnCode) {
            case 0:
                // retrieve the sizes
                result = new long[]{
                    theOutput.getValue("MinimumVolumeSize").
                        longValue(0L),
                    theOutput.getValue("MaximumVolumeSize").
                        longValue(0L),
                    theOutput.getValue("VolumeSizeDivisor").
                        longValue(0L)
                };

                break;
            default:
                break;
        }

        return result;
    }
}
