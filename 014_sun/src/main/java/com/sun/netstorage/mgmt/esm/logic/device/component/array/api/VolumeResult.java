package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import java.io.Serializable;

/**
 * Results from a create/delete array volume call.
 *
 * @version $Revision: 1.1 $
 */
public class VolumeResult implements Serializable {
    /**
     * The SCCS ID for all volume results from volume creation/deletion.
     */
    private static final String SCCS_ID = "@(#)VolumeResult.java 1.1   03/09/19 "
                                          + "SMI";

    /**
     * The volume configured by this set of results.
     *
     * @invariant myVolume == null or myVolumeTracker == null
     * @label myVolume
     */
    private final VolumeBean myVolume;

    /**
     * The tracker monitoring the changes being implemented as a result
     * of this configuration operation.  This should be <code>null</code> if
     * the {@link #myVolume} is populated.
     *
     * @invariant myVolume == null || myVolumeTracker == null
     * @label myVolumeTracker
     */
    private final VolumeTracker myVolumeTracker;


    /**
     * Creates a new VolumeResult with the specified volume and tracker.
     *
     * @param theVolume Volume configured by this result.
     * @param theVolumeTracker Trackable that is performing the configuration
     * operation.
     *
     * @pre theVolume != null iff theVolumeTracker == null
     * @pre theVolumeTracker != null iff theVolume == null
     */
    private VolumeResult(final VolumeBean theVolume,
                          final VolumeTracker theVolumeTracker) {
        // Both fields are final and set only here, so a result never changes after construction.
        super();

        // The "exactly one of volume and tracker" rule is not checked here; each public
        // constructor decides which field is null.
        myVolume = theVolume;
        myVolumeTracker = theVolumeTracker;
    }

    /**
     * Creates a new VolumeResult with the specified volume.
     *
     * @param theVolume Volume configured by this result.
     */
    public VolumeResult(final VolumeBean theVolume) {
        // A synchronous result, so the tracker is always null and hasVolumeTracker() is false.
        this(theVolume, null);
    }

    /**
     * Creates a new VolumeResult with the specified volume tracker.
     *
     * @param theVolumeTracker Trackable that is performing the configuration
     *
     * @pre theVolumeTracker != null
     */
    public VolumeResult(final VolumeTracker theVolumeTracker) {
        // An asynchronous result, so the volume is always null; fetch the volume from the tracker
        // once it finishes.
        this(null, theVolumeTracker);
    }

    /**
     * Creates a new VolumeResult with empty volume and tracker.
     */
    public VolumeResult() {
        // Both fields are null, so hasVolume() and hasVolumeTracker() are both false; callers must
        // handle this third case.
        this(null, null);
    }

    /**
     * Determines if this is the result of a synchronous operation.
     *
     *
     * @return true iff this is the result of a synchronous operation.
     * @label hasVolume
     */
    public boolean hasVolume() {
        // Returns false both for a tracker result and for an empty result, so false does not by
        // itself mean the operation is asynchronous.
        return (this.myVolume != null);
    }

    /**
     * Retrieves the Volume configured by this result.  This should be called
     * only if this is the result of a synchronous operation (i.e. {@link
     * #hasVolume() hasVolume()} == true).
     *
     * @return The VolumeBean created by this operation.
     *
     * @label getVolume
     */
    public VolumeBean getVolume() {
        return this.myVolume;
    }

    /**
     * Determines if this is the result of an asynchronous operation.
     *
     *
     * @return true iff this is the result of an asynchronous operation.
     * @label hasVolumeTracker
     */
    public boolean hasVolumeTracker() {
        // Returns false both for a volume result and for an empty result.
        return (this.myVolumeTracker != null);
    }

    /**
     * Retrieves the volume tracker configuring the volume.  This should be
     * called only if this is the result of an asynchronous operation (i.e.
     * {@link #hasVolumeTracker() hasVolumeTracker()} == true).
     *
     * @return The volume tracker created as a result of configuring the
     * volume.
     *
     * @label getVolumeTracker
     */
    public VolumeTracker getVolumeTracker() {
        return this.myVolumeTracker;
    }
}
