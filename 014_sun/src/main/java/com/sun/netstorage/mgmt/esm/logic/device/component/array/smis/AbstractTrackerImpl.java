package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.logic.device.component.smis.CimomJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

/**
 * The AbstractTrackerImpl defines the common functionality that
 * CIMOM-specific implementations of the monitoring components should
 * support. It provides many of the components with lower level status
 * support.
 */
public abstract class AbstractTrackerImpl extends CimomJob {
    private static final String SCCS_ID =
        "@(#)AbstractTrackerImpl.java 1.3   03/09/22 SMI";

    /**
     * The ArrayIngredientSupplier that invoked this configuration component.
     */
    private final ArrayIngredientSupplier myIngredientSupplier;

    /**
     * Creates a CimomJob for the ArrayIngredientSupplier.
     *
     * @param ingredientSupplier the ArrayIngredientSupplier that initiated the
     * configuration component and monitored the job status.
     * @param system the StorageSystem for which the job is being monitored.
     * @param cimomJob the Job to monitor
     */
    public AbstractTrackerImpl(
        final ArrayIngredientSupplier ingredientSupplier,
        final StorageSystem system, final ConfigJob cimomJob) {
        // The supplier is passed to CimomJob and also kept here with its array-specific type.
        // Subclasses can then reach it without casting.
        super(ingredientSupplier, system, cimomJob);
        myIngredientSupplier = ingredientSupplier;
    }

    /**
     * Returns the ArrayIngredientSupplier that initiated the configuration
     * component and monitored the job status.
     *
     * @return the ArrayIngredientSupplier for this component.
     */
    protected final ArrayIngredientSupplier getArrayIngredientSupplier() {
        return myIngredientSupplier;
    }
}
