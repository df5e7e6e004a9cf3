package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;

/**
 * <p>
 * This class creates a volume modified job.  The DSP does not notify us
 * that a job has ended or what the percent complete was.  This class
 * uses property change notifcations to determine job completion.
 */
public abstract class DspJobVolumeModification extends DspJob {
    
    private static final String CLASSNAME  = "DspJobVolumeModification";

    private static final String VOLUME_MODIFIED_DESCRIPTION = "VolumeModificationJob";
    
    private static final String JOB_CLASS = "SunStorEdge_DspConcreteJob";
    
    private static final String AFFECTED_JOB_ELEMENT_CLASS = "SunStorEdge_DSPAffectedJobElement";
    
    private static final String AFFECTED  = "AffectedElement";
    
    private static final String AFFECTING = "AffectingElement";

	DspEventTarget target = null;

	protected void setTarget(DspEventTarget newTarget) {
		target = newTarget;
	}

	protected DspEventTarget getTarget() {
		return target;
	}

    DspPropertyVolumeModified listener;

    protected void setListener(DspPropertyVolumeModified newListener) {
        // Once a listener is set, later non-null values are ignored. Clearing first with null
        // allows a new one.
        if (this.listener == null || newListener == null) {
            this.listener = newListener;
        }
    }

    protected DspPropertyVolumeModified getListener () {
            return this.listener;
    }
    
    /**
     * Constructor.
     * 
     * @param dsp the ArrayObject this job is created on
     */
    DspJobVolumeModification(ArrayObject dsp) {
        super(dsp);
        final String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);
        setCimConcreteJobSubclass(JOB_CLASS);
        setCimDescription(VOLUME_MODIFIED_DESCRIPTION);
        setCimJobName(VOLUME_MODIFIED_DESCRIPTION);
		Trace.info(this, METHOD, " End ");
    }
    
    /**
     * This is the target (example, wwn of the mirror being resilvered) that
     * the job instance is interested in the events for.
     * 
     * @param targetWwn the wwn of the target
     */
    public abstract DspEventTarget findOrAddTarget(String targetWwn);
    
    /**
     * Implemented by the concrete subclasses
     * @return the mirror property that we are interested in
     */
    public abstract DspPropertyVolumeModified createPropertyChangeListener(ArrayObject dsp);
    
    /**
     * Creates the CIM job and, if the subclass supplies one, registers the
     * property change listener used to detect job completion.
     */
    public synchronized CIMObjectPath createCimJob(
    		String nameSpace,
    		CIMObjectPath configurationService,
			Vector affectedElements) throws CIMException {

        final String METHOD = "createCimJob";
        Trace.methodBegin(this, METHOD);
        
        CIMObjectPath newJobPath = super.createCimJob(nameSpace, configurationService, affectedElements);
        Trace.info(this, METHOD, " CIM job created ");
        ArrayObject dsp = this.getDsp();
        DspPropertyVolumeModified pcl = createPropertyChangeListener(dsp);
        if (pcl != null) {
        	Trace.info(this, METHOD, " Registering property change listener");
            // The listener is registered under its own rapid mark; removal in cleanUpJob() must
            // use the same mark.
            dsp.getDspChangeListener().addPropertyChangeListener(pcl, pcl.getRapidMark());
			this.setListener(pcl);
			DspEventTarget jobTarget = this.getTarget();
			if(jobTarget != null)
			{
				// The target is passed on only if findOrAddTarget already set one before this
				// call.
				pcl.setTarget(this.getTarget());
			}
        }

        return newJobPath; 
    }
    
    /**
     * Kills the job and cleans it up.
     */
    public void kill() {
        final String METHOD = "kill";
        Trace.methodBegin(this, METHOD);

        Trace.info(this, METHOD, " Killing CIM job " + getCimJobId());
        super.kill();
        // Cleanup runs after the base kill, so a killed job is also marked complete and
        // unregistered.
        cleanUpJob();
    }

    /**
     * Override the base class implementation so that on job completion a property
     * change listener can be unregistered
     */
    public synchronized void setPercentComplete(int percent) {
        final String METHOD = "setPercentComplete";
        Trace.methodBegin(this, METHOD);

        Trace.info(this, METHOD, " Percent = " + percent);

        int currentPercentComplete = getPercentComplete();
        // Values outside 0 to 100 are logged as errors and ignored.
        if (percent >= 0 && percent <= 100) {

            if (currentPercentComplete != 100) {
                // Only move percent complete forward.  You don't want to process multiple completion
                // notifications.
                // You also don't want to process some delayed event()s that come in after the job has
                // already declared complete.
                if (percent > currentPercentComplete) {
                    Trace.info(this, METHOD, " Updating percent complete from " + currentPercentComplete + " to " + percent + " percent");
                    super.setPercentComplete(percent);
                    if (percent == 100) {
                        // Cleanup runs exactly once, on the first update that reaches 100.
                        cleanUpJob();
                    }
                } else {
                    Trace.info(this, METHOD, " Obsolete notification.  Percent complete already " + currentPercentComplete + " percent");
                }
            } else {
                Trace.info(this, METHOD, " Obsolete notification.  Job already 100% complete");
            }
            Trace.methodEnd(this, METHOD);
        } else {
            Trace.error(this, METHOD, " Invalid percent:  " + percent);
        }
    }
    
    /**
     * Clean up code for a job.
     * The default implementation is expected to be used in case of job kill and
     * job completion.
     */
    protected synchronized void cleanUpJob() {
        final String METHOD = "cleanUpJob";
        Trace.methodBegin(this, METHOD);

        
        Trace.info(this, METHOD, " " + getCimJobId() + " Marking job complete.");
        // The job is marked complete before the listener is removed and before any delete.
        setCompletion(3, null, true);
        DspPropertyVolumeModified listener = getListener();
        if (listener != null) {
            Trace.info(this, METHOD, " " + getCimJobId() + " Job complete - unregistering the change listener");
            getDsp().getDspChangeListener().removePropertyChangeListener(listener, listener.getRapidMark());
			this.setListener(null);
        } else {
            Trace.info(this, METHOD, " " + getCimJobId() + " Job complete - no change listener to unregister");
        }
        // Some jobs are deleted others are not...
        if (getDeleteOnCompletion()) {
            deleteJob();
        }
    }

    /**
     * Checks for resync completion of the mirror(s) associated with this job
     */
    public void checkForJobCompletion () {
        final String METHOD = "checkForJobCompletion";
        Trace.methodBegin(this, METHOD);
        
        // Throws if no target has been set, since checkTarget() dereferences it directly.
        checkTarget( getTarget() );
    }

	public void checkTarget (DspEventTarget target) {
		final String METHOD = "checkTarget";
		Trace.methodBegin(this, METHOD);

		// Passes true here; checkTargetStateChange passes false for event-driven checks.
		target.checkForTargetCompletion(true);
	}

    public void checkTargetStateChange(String volWwn) {
        final String METHOD = "checkTargetStateChange";
        Trace.methodBegin(this, METHOD);
        
        DspEventTarget currentTarget = getTarget();
        if( currentTarget == null ) {
            Trace.info(this, METHOD, " " + getCimJobId() + " Nothing to do - no target set");  
        } else if(
            currentTarget.getTargetVolumeWwn().equals(volWwn) ||  
            currentTarget.getNotificationWwns().containsKey(volWwn) ) {
            Trace.info(this, METHOD, " " + getCimJobId() + " Found target for wwn =" + volWwn);
            currentTarget.checkForTargetCompletion(false);
        } else {
            // Nothing to do.  The job is not being tracked by
            // this instance of the job.
            Trace.info(this, METHOD, " " + getCimJobId() + " No target for wwn = " + volWwn);          
        }
        Trace.methodEnd(this, METHOD);
    }
}
