/*
 * Tracks a ConcreteJob by polling it and republishing its percent complete, status and operational
 * status as bound properties of this recipe. cookRecipe builds a Poller and runs it on the calling
 * thread. Each pass copies the job's three values into the private setters, which fire
 * PropertyChangeSupport events only when a value differs, and then waits five seconds. Polling
 * ends when the job no longer exists, when it reports 100 percent or more, or when the wait is
 * interrupted. Listeners therefore receive their events on the thread that called cookRecipe.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.common;

import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_ManagedSystemElement;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ConcreteJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.LogicalElement;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;
import com.sun.netstorage.mgmt.esm.util.beans.PropertyChangeSource;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;

// @CodePro:formatter-off pu=197.0


public class TrackJobRecipe extends Recipe implements PropertyChangeSource {

   
    private static final String SCCS_ID =
            "@(#)TrackJobRecipe.java 1.4   03/09/19 SMI";

    
    public static final String TRACK_JOB_OPERATION = "job tracking";

   
    public TrackJobRecipe(ComputerSystem theComputerSystem, 
                          ConcreteJob theConcreteJob, 
                          LogicalElement theElement) {
        // Java runs the superclass constructor before the checks below, so a null system reaches
        // it first. The instance initializer at the end of the class also runs between this call
        // and the checks.
        super(theComputerSystem);
        Contract.requires(theComputerSystem != null,
                          "theComputerSystem != null");
        Contract.requires(theConcreteJob != null, "theConcreteJob != null");
        
        myComputerSystem = theComputerSystem;
        // Replaces the null set by the instance initializer. The Poller reads the job once when it
        // starts, so a later setConcreteJob does not affect a poll already running.
        setConcreteJob(theConcreteJob);
        myElement = theElement;
    } // constructor

    
    public TrackJobRecipe(ComputerSystem theComputerSystem, 
                          ConcreteJob theConcreteJob) {
        this(theComputerSystem, theConcreteJob, null);
    } // constructor

    /**
     * Final, but assigned in the instance initializer; it is the event source for every fire
     * method and all listener registration.
     */
    private final PropertyChangeSupport mySupport;

    private final ComputerSystem myComputerSystem;

    public final ComputerSystem getComputerSystem() {
        return myComputerSystem;
    } // getComputerSystem()


    private ConcreteJob myConcreteJob;

    
    public final boolean hasConcreteJob() {
        return myConcreteJob != null;
    } // hasConcreteJob()

    
    public final ConcreteJob getConcreteJob() {
        return myConcreteJob;
    } // getConcreteJob()

    
    public final void setConcreteJob(ConcreteJob theConcreteJob) {
        myConcreteJob = theConcreteJob;
    } // setConcreteJob(ConcreteJob)

    private LogicalElement myElement;

    
    public final boolean hasElement() {
        return myElement != null;
    } // hasElement()

    
    public final LogicalElement getElement() {
        return myElement;
    } // getElement()

    private int myPercentComplete;

    
    /**
     * @return the percent complete last polled from the job.
     */
    public final int getPercentComplete() {
        return myPercentComplete;
    } // getPercentComplete()

    
    /**
     * Fires before storing, so a listener calling getPercentComplete during the event still sees
     * the old value. For example, 0 to 40 fires (0, 40), and a second 40 fires nothing.
     */
    private void setPercentComplete(int newPercentComplete) {
        if (myPercentComplete != newPercentComplete) {
            firePercentCompleteChange(myPercentComplete, newPercentComplete);
            myPercentComplete = newPercentComplete;
        } // if
    } // setPercentComplete(int newPercentComplete)

    private int[] myOperationalStatus;

    
    public final int[] getOperationalStatus() {
        return myOperationalStatus;
    } // getOperationalStatus()

    
    private void setOperationalStatus(int[] newOperationalStatus) {
        if (hasOperationalStatusChanged(newOperationalStatus)) {
            fireOperationalStatusChange(
                    myOperationalStatus, newOperationalStatus);
            myOperationalStatus = newOperationalStatus;
        } // if
    } // setOperationalStatus(int[] newOperationalStatus)

    
    /**
     * Compares contents, because PropertyChangeSupport compares arrays by identity. For example,
     * {2} then a new {2} gives false, and {2} then {2, 6} gives true. While the field is still
     * null, any new value counts as changed.
     */
    private boolean hasOperationalStatusChanged(int[] newOperationalStatus) {
        boolean result = true;
        if (myOperationalStatus != null
                && Arrays.equals(myOperationalStatus, newOperationalStatus)) {
            result = false;
        } // if then else
        return result;
    } // hasOperationalStatusChanged(int[] newOperationalStatus)

    private String myStatus;

    
    public final String getStatus() {
        return myStatus;
    } // getStatus()

    
    /**
     * Compares references, not contents. An equal string in a different object is still stored,
     * but PropertyChangeSupport drops the event because the old and new values are equal.
     */
    private void setStatus(String newStatus) {
        if (myStatus != newStatus) {
            fireStatusChange(myStatus, newStatus);
            myStatus = newStatus;
        } // if
    } // setStatus(String newStatus)

    
    /**
     * Uses >=, so a polled value above 100 also counts as complete; it reads the last polled
     * value, not the job.
     */
    public final boolean isComplete() {
        return myPercentComplete >= 100;
    } // isComplete()

    /***************************************************************************
     * Methods to do change notification.
     */

    
    private void firePropertyChange(String propertyName, Object oldValue,
        Object newValue) {
        mySupport.firePropertyChange(propertyName, oldValue, newValue);
    } // firePropertyChange(String, Object, Object)

    
    /**
     * Used only for PercentComplete; the Object overload carries the array and string properties.
     */
    private void firePropertyChange(String propertyName, int oldValue,
        int newValue) {
        mySupport.firePropertyChange(propertyName, oldValue, newValue);
    } // firePropertyChange(String, int, int)

    
    private void firePercentCompleteChange(int oldValue, int newValue) {
        firePropertyChange("PercentComplete",
                oldValue, newValue);
    } // firePercentCompleteChange(int, int)

    
    private void fireOperationalStatusChange(int[] oldValue, int[] newValue) {
        firePropertyChange("OperationalStatus",
                oldValue, newValue);
    } // fireOperationalStatusChange(int[], int[])

    
    private void fireStatusChange(String oldValue, String newValue) {
        firePropertyChange("Status", oldValue,
                newValue);
    } // fireStatusChange(String, String)

    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        mySupport.addPropertyChangeListener(listener);
    } // addPropertyChangeListener(PropertyChangeListener)

    
    public void addPropertyChangeListener(String propertyName,
        PropertyChangeListener listener) {
        mySupport.addPropertyChangeListener(propertyName, listener);
    } // addPropertyChangeListener(String, PropertyChangeListener)

    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        mySupport.removePropertyChangeListener(listener);
    } // removePropertyChangeListener(PropertyChangeListener)

    
    public void removePropertyChangeListener(String propertyName,
        PropertyChangeListener listener) {
        mySupport.removePropertyChangeListener(propertyName, listener);
    } // removePropertyChangeListener(String, PropertyChangeListener)

    /***************************************************************************
     * Methods overriding Recipe methods.
     * 
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */

    protected void cookRecipe() {
        // The Poller's own thread is never started, so cookRecipe returns only after the poll loop
        // ends.
        Thread poller = new Poller(this, POLLING_INTERVAL);
        poller.run(); // Runs inline on the calling thread, not on its own.
    } // cookRecipe()

    /***************************************************************************
     * Inner classes:
     */

    private static class Listener extends Thread {
        
        private final TrackJobRecipe recipe;

        
        private Listener(TrackJobRecipe theRecipe) {
            recipe = theRecipe;
        } // constructor

        public void run() {
            ;
        } // run()

    } // class Listener


    /**
     * Extends Thread but is driven through run(). myPolling is its only loop condition, and it is
     * cleared by stopPolling or by an interrupt in pausePolling.
     */
    private static class Poller extends Thread {

        
        private final TrackJobRecipe recipe;

        
        private final int myNapTime;

        
        private boolean myPolling;

        
        Poller(TrackJobRecipe theRecipe, int napTime) {
            recipe = theRecipe;
            myPolling = true;
            myNapTime = napTime;
        } // Poller(TrackJobRecipe, int)

        
        long getNapTime() {
            // The product is computed in int before widening; with POLLING_INTERVAL of 5 it gives
            // 5000.
            return myNapTime * 1000; // convert seconds to milliseconds
        } // getNapTime()

        
        /**
         * Waits on this Poller's own monitor; an interrupt ends polling and the interrupt status
         * is restored.
         */
        private synchronized void pausePolling() {
            try {
                wait(getNapTime());
            } // try
            catch (InterruptedException e) {
                myPolling = false; // stop polling
                Thread.currentThread().interrupt();
            } // catch InterruptedException
        } // pausePolling()

        
        public synchronized void stopPolling() {
            myPolling = false;
        } // stopPolling()

        
        public void run() {
            ConcreteJob theConcreteJob = recipe.getConcreteJob();
            while (myPolling) {
                // A job that no longer exists is treated as finished: progress is forced to 100
                // and status to unknown, while operational status keeps its last polled value.
                if (!theConcreteJob.exists()) {
                    recipe.setPercentComplete(100);
                    recipe.setStatus(CIM_ManagedSystemElement.Status._UNKNOWN_);
                    stopPolling();
                    break;
                } // if

                // All three values are read before any setter fires, and the events follow the
                // order percent, status, operational status.
                int percentComplete = theConcreteJob.getPercentComplete();
                String status = theConcreteJob.getStatus();
                int[] operationalStatus = theConcreteJob.getOperationalStatus();
                recipe.setPercentComplete(percentComplete);
                recipe.setStatus(status);
                recipe.setOperationalStatus(operationalStatus);

                // Checked on the fresh value, so a final pass that reaches 100 still publishes all
                // three properties and then exits without waiting.
                if (percentComplete >= 100) {
                    stopPolling();
                    break;
                } // if
                // Blocks for up to getNapTime milliseconds. No other code holds this Poller, so
                // only the timeout or an interrupt of the calling thread wakes it.
                pausePolling();
            } // while
        } // run()

    } // class Poller

    private static final int POLLING_INTERVAL = 5; // seconds
    {
        // Runs right after super() and before the constructor body, so setConcreteJob and the
        // element assignment overwrite these defaults rather than being wiped by them.
        mySupport = new PropertyChangeSupport(this);
        myConcreteJob = null;
        myElement = null;
        myPercentComplete = 0;
        myOperationalStatus = null;
        myStatus = null;
    } // initialization

} // class TrackJobRecipe
// @CodePro:formatter-on

// vim:fdm=syntax:tw=0:comments=\:// //
