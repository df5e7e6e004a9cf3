package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import java.io.Serializable;

/**
 * Results from a create/delete array pool call.
 *
 * @version $Revision: 1.1 $
 *
 */
public class PoolResult implements Serializable {
    /**
     * The SCCS ID for all pool results from pool creation/deletion.
     */
    private static final String SCCS_ID = "@(#)PoolResult.java 1.1   03/09/19 "
                                          + "SMI";

    /**
     * The pool configured by this set of results.
     *
     * @invariant myPool == null or myPoolTracker == null
     * @label myPool
     */
    private final AllocatedPoolBean myPool;

    /**
     * The tracker monitoring the changes being implemented as a result
     * of this configuration operation.  This should be <code>null</code> if
     * the {@link #myPool} is populated.
     *
     * @invariant myPool == null || myPoolTracker == null
     * @label myPoolTracker
     */
    private final PoolTracker myPoolTracker;


    /**
     * Creates a new PoolResult with the specified pool and tracker.
     *
     * @param thePool Pool configured by this result.
     * @param thePoolTracker Trackable that is performing the configuration
     * operation.
     *
     * @pre thePool != null iff thePoolTracker == null
     * @pre thePoolTracker != null iff thePool == null
     */
    private PoolResult(final AllocatedPoolBean thePool,
                          final PoolTracker thePoolTracker) {
        // Both fields are final and set only here, so a result never changes after construction.
        super();

        // The "exactly one of pool and tracker" rule is not checked here; each public constructor
        // decides which field is null.
        myPool = thePool;
        myPoolTracker = thePoolTracker;
    }

    /**
     * Creates a new PoolResult with the specified pool.
     *
     * @param thePool Pool configured by this result.
     */
    public PoolResult(final AllocatedPoolBean thePool) {
        // A synchronous result, so the tracker is always null and hasPoolTracker() is false.
        this(thePool, null);
    }

    /**
     * Creates a new PoolResult with the specified pool tracker.
     *
     * @param thePoolTracker Trackable that is performing the configuration
     *
     * @pre thePoolTracker != null
     */
    public PoolResult(final PoolTracker thePoolTracker) {
        // An asynchronous result, so the pool is always null; fetch the pool from the tracker once
        // it finishes.
        this(null, thePoolTracker);
    }

    /**
     * Creates a new PoolResult with empty pool and tracker.
     */
    public PoolResult() {
        // Both fields are null, so hasPool() and hasPoolTracker() are both false; callers must
        // handle this third case.
        this(null, null);
    }

    /**
     * Determines if this is the result of a synchronous operation.
     *
     *
     * @return true iff this is the result of a synchronous operation.
     * @label hasPool
     */
    public boolean hasPool() {
        // Returns false both for a tracker result and for an empty result, so false does not by
        // itself mean the operation is asynchronous.
        return (this.myPool != null);
    }

    /**
     * Retrieves the Pool configured by this result.  This should be called
     * only if this is the result of a synchronous operation (i.e. {@link
     * #hasPool() hasPool()} == true).
     *
     * @return The AllocatedPoolBean created by this operation.
     *
     * @label getPool
     */
    public AllocatedPoolBean getPool() {
        return this.myPool;
    }

    /**
     * Determines if this is the result of an asynchronous operation.
     *
     *
     * @return true iff this is the result of an asynchronous operation.
     * @label hasPoolTracker
     */
    public boolean hasPoolTracker() {
        // Returns false both for a pool result and for an empty result.
        return (this.myPoolTracker != null);
    }

    /**
     * Retrieves the pool tracker configuring the pool.  This should be
     * called only if this is the result of an asynchronous operation (i.e.
     * {@link #hasPoolTracker() hasPoolTracker()} == true).
     *
     * @return The pool tracker created as a result of configuring the
     * pool.
     *
     * @label getPoolTracker
     */
    public PoolTracker getPoolTracker() {
        return this.myPoolTracker;
    }
}
