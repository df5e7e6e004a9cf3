package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.Date;

/**
 * This class creates a volume mirror resilver job.
 */
public class DspJobVolumeMirrorResilver extends DspJobVolumeModification {
    private static final String CLASSNAME  = "DspJobVolumeMirrorResilver";
    private static final String VOLUME_MIRROR_RESILVER_DESCRIPTION = "MirrorResilver";
    private static final String VOLUME_MIRROR_RESILVER_JOBNAME = "MirrorResilver";
	protected java.util.Date changeTime = null;
    /**
     * The action time is passed to the property's findOrAddTarget when the target is created.
     */
    private void setChangeTime (Date newTime) {
        this.changeTime = newTime;
    }
    private Date getChangeTime () {
        return this.changeTime;
    }
	/**
     * Constructor.
     *
     * @param dsp the ArrayObject this job is created on
     * @param actionTime the time of the action that started this job
     */
    DspJobVolumeMirrorResilver(ArrayObject dsp, Date actionTime) {

        super(dsp);
        final String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);

        setCimDescription(VOLUME_MIRROR_RESILVER_DESCRIPTION);
        setCimJobName(VOLUME_MIRROR_RESILVER_JOBNAME);
        setChangeTime (actionTime);
        Trace.methodEnd(this, METHOD);
    }

    /**
     * @return the mirror property that we are interested in
     */
    public synchronized DspPropertyVolumeModified createPropertyChangeListener(ArrayObject dsp) {
        // With no listener returned, createCimJob in the base class never registers a change
        // listener for this job.
        return null;
    }

    /**
     * Responds to a kill request.  The DSP cannot abort a resilver, so if the
     * job is not yet complete the request is only logged; if it is already
     * complete, the abort is skipped.
     */
    public void kill() {
        final String METHOD = "kill";
        Trace.methodBegin(this, METHOD);

            Trace.info(this, METHOD, " Killing job " + getCimJobId());
			// A resilver in progress cannot be aborted on the DSP. Only a log entry is written,
			// and the job itself is still killed below.
			if(getPercentComplete() != 100)
			{
				Trace.info(this, METHOD, " " + getCimJobId() + " no-op.  The DSP does not support killing a resilver job.");
				try
				{
					String[] logArgs = new String[2];
					logArgs[0] = getTarget().getTargetVolumeWwn();
					logArgs[1] = getDsp().getHost();
					final String mirrorMsg = new String("DSP_VOLUME_MIRROR_RESILVER_ABORT_OK");
	
					// Logging failures are swallowed so that kill() always reaches super.kill().
					LogAPI.staticLog(mirrorMsg, logArgs, null);
				}
				catch(Exception logEx){}
			}
			else
			{
				Trace.info(this, METHOD, " " + getCimJobId() + " Resilver already complete.  Skipping mirror resilver abort request ");
			}
            Trace.info(this, METHOD, " " + getCimJobId() + " Calling superclass kill()");
            // The base kill() also runs cleanUpJob(), which deletes the event target.
            super.kill();
            Trace.info(this, METHOD, " " + getCimJobId() + " complete");
    }

    protected synchronized void cleanUpJob() {
        final String METHOD = "cleanUpJob";
        Trace.methodBegin(this, METHOD);

	    Trace.info(this, METHOD, " " + getCimJobId() + " Job complete - Deleting the event target");
        // The target is removed from the shared per-DSP property before the base cleanup marks the
        // job complete.
        DspPropertyVolumeMirrorResilver.getInstance(this.getDsp()).deleteTarget(getTarget());
        super.cleanUpJob();
    }

	/**
     * Although a job can have multiple targets, the semantics
     * intended here is that a single target is set for a given job.
     *
     * @param targetWwn the WWN of the mirror for which a target is being set
     */
    public synchronized DspEventTarget findOrAddTarget(String targetWwn) {
        final String METHOD = "findOrAddTarget";
        Trace.methodBegin(this, METHOD);
        Trace.info(this, METHOD, " " + getCimJobId() + " Setting the target = " + targetWwn + " for this job");
        // Looks up or creates the shared target for this WWN, then links it both ways to this job.
        DspEventTarget target = DspPropertyVolumeMirrorResilver.getInstance(this.getDsp()).findOrAddTarget(targetWwn, this.getChangeTime());
        target.setJob(this);
        this.setTarget(target);
        return target;
    }
}
