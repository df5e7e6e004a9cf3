package com.sun.netstorage.mgmt.esm.logic.device.component.smis;

import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ConcreteJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.LogicalElement;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.common.TrackJobRecipe;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Generic AgentJob for the CimomAgent.
 */

public abstract class CimomJob
    extends AgentJob {

    /**
     * SCCS id
     */
    private static final String SCCS_ID =
            "@(#)CimomJob.java 1.1   03/09/19 SMI";

// Members.

    /**
     * IngredientSupplier facilitating Ingredients instantiation.
     */
    private final IngredientSupplier myIngredientSupplier;

    /**
     * Accessor to the embedded IngredientSupplier.
     *
     * @return IngredientSupplier embedded within this model object.
     */
    protected final IngredientSupplier getIngredientSupplier() {

        // Return.
        return myIngredientSupplier;
    }

    /**
     * Transient reference to the system containing the ConcreteJob.
     */
    private transient ComputerSystem myComputerSystem;

    /**
     * Persistent name to the computer system.
     */
    private final String myComputerSystemName;

    /**
     * Retrieves the computer system the concrete job is running on.
     *
     * @return the computer system the job is running on.
     */
    public final ComputerSystem getComputerSystem() {
        // Nothing restores the reference when it is null, so after deserialization this transient
        // field returns null even though the name was kept.
        if (myComputerSystem == null) {
        }

        // The constructor sets this field, so it is non-null until the object is serialized and
        // read back.
        return myComputerSystem;
    }

    /**
     * Handle to the concrete job.
     */
    private transient ConcreteJob myConcreteJob;

    /**
     * Name of the concrete job.
     */
    private final String myConcreteJobName;

    /**
     * Retrieves the ConcreteJob instance
     *
     * @return The ConcreteJob instance
     */
    private ConcreteJob getConcreteJob() {
        // Nothing restores the reference when it is null, so after deserialization this returns
        // null and run() then fails.
        if (myConcreteJob == null) {
        }

        // Valid only while the instance set in the constructor survives; the field is transient.
        return myConcreteJob;
    }

    /**
     * Transient handle to the logical element represented by this job.
     */
    private transient LogicalElement myLogicalElement;

    /**
     * Retrieves the associated logical element after job completion if any.
     *
     * @return LogicalElement associated with this job if any
     */
    protected final LogicalElement getLogicalElement() {

        // Return.
        return myLogicalElement;
    }

    /**
     * Sets the logical element associated with this job.
     *
     * @param anElement LogicalElement reference to set for this job
     */
    protected final void setLogicalElement(final LogicalElement anElement) {

        // Set.
        myLogicalElement = anElement;
    }

    /**
     * CTOR.
     */
    public CimomJob(final IngredientSupplier anIngredientSupplier,
                    final ComputerSystem aCompSystem,
                    final ConcreteJob aConcreteJob) {

        // Set handle to the recipe factory.
        myIngredientSupplier = anIngredientSupplier;

        // Both references must be non-null, because their names are read immediately below.
        myComputerSystem = aCompSystem;
        myConcreteJob = aConcreteJob;
        // The names are kept as non-transient fields so that they outlive serialization of the
        // job.
        myComputerSystemName = aCompSystem.getName();
        myConcreteJobName = aConcreteJob.getInstanceID();
    }

//
// AgentJob Implementation.
//
    /**
     * Cancellation is not supported; does nothing.
     */
    public void cancel() {
    }

    /**
     * Runs the TrackJobRecipe Recipe running the listener.
     */
    public void run() {
        // Any Throwable, including a null system or job, is reported through fail(t) rather than
        // escaping run().
        try {

            // After deserialization these may be null, since the transient fields are not
            // restored.
            final ComputerSystem compSystem = getComputerSystem();
            final ConcreteJob concJob = getConcreteJob();

            // create the track job recipe to monitor the progress
            final TrackJobRecipe tjRecipe =
                new TrackJobRecipe(compSystem, concJob, null);

            // create a listener for the recipe and attach it
            final TrackJobListener listener = new TrackJobListener();
            // The listener must be attached before run() so that progress events fired during
            // tracking reach this job's listeners.
            tjRecipe.addPropertyChangeListener(listener);

            // run, listening for change events throughout
            tjRecipe.run();

            // remove me as listener
            tjRecipe.removePropertyChangeListener(listener);

            // based on result, fire pass or fail
            if (tjRecipe.wasSuccess()) {
                // The element is stored before pass() so that listeners reacting to the pass can
                // already read it.
                if (tjRecipe.hasElement()) {
                    setLogicalElement(tjRecipe.getElement());
                }
                pass();
            } else {
                // The recipe finished without success and without an exception, so no Throwable is
                // supplied.
                fail();
            }

        } catch (Throwable t) {
            // Any exception thrown mid-run skips removal of the listener, but the recipe is
            // discarded anyway.
            fail(t);
        }
    }

    /**
     * Listener interested in receiving events associated with the concrete
     * job.
     */
    private class TrackJobListener implements PropertyChangeListener {

        /**
         * CTOR
         */
        TrackJobListener() {
            // The listener is an inner class so it can re-fire events through the enclosing job's
            // support object.
            super();
        }

        /**
         * Property Change handling.
         */
        public void propertyChange(final PropertyChangeEvent event) {
            if (event != null) {
                // The event is forwarded unchanged, so its source stays the recipe and not this
                // job.
                CimomJob.this.getSupport().firePropertyChange(event);
            }
        }
    }
}
