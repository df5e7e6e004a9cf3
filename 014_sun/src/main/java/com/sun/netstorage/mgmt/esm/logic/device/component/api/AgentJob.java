package com.sun.netstorage.mgmt.esm.logic.device.component.api;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * <p> A simple agent job.  It provides important default behavior that
 * subclasses will want to use. </p>
 */
public abstract class AgentJob implements Trackable {

    private static final String SCCS_ID = "@(#)AgentJob.java 1.1   03/09/19 SMI";

    //========================================================================
    // Property Notification Operations
    //========================================================================

    /**
     * <p> Returns the support for property change notifications. </p>
     *
     * @return the support for property change notifications.
     */
    protected final PropertyChangeSupport getSupport() {

        // The support is created lazily because the field is transient and comes back null after
        // deserialization; creating it here restores listener support on first use.
        if (mySupport == null) {

            mySupport = new PropertyChangeSupport(this);
        }

        return mySupport;
    }

    /**
     * <p> The support for property change notifications.   This field
     * is non-persistent. </p>
     */
    private transient PropertyChangeSupport mySupport = null;

    //========================================================================
    // Public Operations - Status
    //========================================================================

    /**
     * <p> Returns true if a failure cause has been set. </p>
     *
     * @return true if a failure cause has been set.
     *
     * @post ((result == true) && getFailureCause() != null) || (result == false)
     */
    public final boolean hasFailureCause() {

        return myFailureCause != null;

    }

    /**
     * <p> The exception that occurred, if any.   Check the value of
     * {@link #hasFailureCause} first. </p>
     *
     * @return the exception that occurred, if any.
     */
    public final Throwable getFailureCause() {

        return myFailureCause;

    }

    /**
     * <p> Marks the bean as having failed before completion and what
     * the exception was that raised the error. </p>
     *
     * @param theFailureCause specify the cause of failure for this
     * discovery target.
     */
    protected final void setFailureCause(Throwable theFailureCause) {

        // Null clears the cause, after which hasFailureCause() returns false.
        myFailureCause = theFailureCause;
    }

    /**
     * The failure cause of this bean.
     */
    private Throwable myFailureCause = null;

    /**
     * <p> Returns true if processing has finished. </p>
     *
     * @return true if processing has finished.
     *
     * @post ((result == true) && getPercentComplete()) == 100) || (result == false)
     */
    public final boolean isComplete() {

        // Any value of 100 or more counts as complete, so an overshoot such as 120 still reads as
        // finished.
        return (myPercentComplete >= 100);
    }

    /**
     * <p> A metric that describes the completion of processing. </p>
     *
     * @return the percentage complete that has been accomplished up
     * to that point
     */
    public final int getPercentComplete() {

        return myPercentComplete;
    }

    /**
     * Sets the percentage of processing that has completed in relation
     * to the entire processing job.
     *
     * @param thePercentComplete specify the completion of the discovery.
     *
     * @pre thePercentComplete >= 0
     * @post getPercentComplete() == thePercentComplete
     */
    protected final void setPercentComplete(int thePercentComplete) {

        // The old value is captured before assignment so listeners receive the real before and
        // after pair.
        int aOldPercent = myPercentComplete;
        myPercentComplete = thePercentComplete;

        // PropertyChangeSupport skips the event when old and new values are equal, so setting the
        // same percent twice notifies nobody.
        getSupport().firePropertyChange(Trackable.PERCENT_COMPLETE,
                                        aOldPercent,
                                        myPercentComplete);
    }

    /**
     * Percentage of processing that has completed in relation to the
     * entire processing job.
     */
    private int myPercentComplete = 0;

    /**
     * <p> The current processing status. </p>
     *
     * @return information on the current processing status
     */
    public final String getStatus() {

        return myStatus;
    }

    /**
     * Sets the status of this discovery operation.
     *
     * @param theDiscoveryStatus specify a status.
     *
     * @pre theDiscoveryStatus != null
     * @post getStatus() == theDiscoveryStatus
     */
    protected final void setStatus(String theDiscoveryStatus) {

        // Starts out null, so the first status change reports null as the old value.
        String aOldStatus = myStatus;
        myStatus = theDiscoveryStatus;
        getSupport().firePropertyChange(Trackable.STATUS,
                                        aOldStatus,
                                        myStatus);

    }

    /**
     * Status of the discovery operation.
     */
    private String myStatus = null;

    //========================================================================
    // Protected Operations
    //========================================================================

    /**
     * <p> Invoke when processing is done such that subclasses can
     * determine if successful or unsucessful completion has occured. </p>
     */
    protected abstract void setResult();

    /**
     * <p> Invoke when processing is done with a successful completion. </p>
     */
    protected final void pass() {

        // order is important here -- always set the percent complete
        // before the status
        setPercentComplete(100);
        // Percent is set to 100 before the status so a listener reacting to the status already
        // sees isComplete() as true.
        setStatus(Trackable.STATUS_OK);

        // let the subclass know to interpret the result.
        setResult();
    }

    /**
     * <p> Invoke when processing is done with a non-successful completion. </p>
     */
    protected final void fail() {

        // order is important here -- always set the percent complete
        // before the status
        setPercentComplete(100);
        // Same order as in pass(): completion first, then the error status, then setResult().
        setStatus(Trackable.STATUS_ERROR);

        // let the subclass know to interpret the result.
        setResult();
    }

    /**
     * <p> Invoke when processing is done with a non-successful completion
     * and specifying some reason for the failure. </p>
     */
    protected final void fail(Throwable theFailureCause) {

        // first store failure cause for later retrieval through
        // getFailureCause().
        setFailureCause(theFailureCause);

        // invoke the default behavior.
        fail();
    }

    //========================================================================
    // Public Operations - Cancel
    //========================================================================

    /**
     * <p> Provides an agent job with a hook to handle cancel requests in
     * any way applicable to the type of work that the job performs.
     * This is typically invoked on a separate thread to actually do the
     * work of cancelling. </p>
     */
    public abstract void cancel();

    //========================================================================
    // Public Operations - PropertyChangeSource
    //========================================================================

    /**
     * @see PropertyChangeSource#addPropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Listeners go through getSupport() so they attach even before any property has changed.
        getSupport().addPropertyChangeListener(l);
    }

    /**
     * @see PropertyChangeSource#addPropertyChangeListener(String,
     * PropertyChangeListener)
     */
    public void addPropertyChangeListener(String propertyName,
                                          PropertyChangeListener l) {
        getSupport().addPropertyChangeListener(propertyName, l);
    }

    /**
     * @see PropertyChangeSource#removePropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        getSupport().removePropertyChangeListener(l);
    }

    /**
     * @see PropertyChangeSource#removePropertyChangeListener(String,
     * PropertyChangeListener)
     */
    public void removePropertyChangeListener(String propertyName,
                                             PropertyChangeListener l) {
        getSupport().removePropertyChangeListener(propertyName, l);
    }


}
