package com.sun.netstorage.mgmt.service.servicetierjobs;

import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.NeverRunJob;
import com.sun.netstorage.mgmt.shared.result.NeverRunJobException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashSet;
import java.util.Map;

/**
 * Prevent a job from being run more than once at the same time.
 * Subsequent invocations are thrown away.
 *
 */
public abstract class SingletonJob extends Esm20ServiceJob
{

    /**
     * Create a SingletonJob with the supplied parameters.
     * @param id used to track the job
     * @param name job name
     * @param priority job priority
     * @param jobManager the job service running this job
     * @param jobs job ids
     * @param taskName name of task
     * @param jobClassName class name of the job
     * @param jobParameters parameters for the job
     * @throws ESMException upon error
     */
    protected SingletonJob(String id,
                            String name,
                            int priority,
                            MiddleTierJobService jobManager,
                            String[] jobs,
                            String taskName,
                            String jobClassName,
                            Map jobParameters) throws ESMException
    {
        super(id, name, priority, jobManager, jobs, taskName, jobClassName,
            jobParameters);
    }



    /**
     * Called just before being run. Registers this job's class as active;
     * if another instance of the same class is already active, a
     * NeverRunJobException is thrown.
     * @return <code>true</code> if the job may run, <code>false</code>
     * if the superclass refuses to run it
     * @throws ESMException upon error
     */
    public boolean canRun() throws ESMException {
        // The superclass decides first. If it refuses, no slot is reserved here, so finish() has
        // nothing to release.
        if (!super.canRun())
            return false;

        // All job classes share one static set, so access to it is serialized on the set itself.
        synchronized (activeSingletons) {
            // The key is the concrete class name, so two different subclasses may run together,
            // but two instances of the same subclass cannot. A duplicate is rejected by throwing
            // an exception rather than by returning false.
            if (!activeSingletons.add(this.getClass().getName())) {
                // Found another instance of this job-type:
                throw new NeverRunJobException(new NeverRunJob(this.getID()));
            }
            holdsSingletonSlot = true;
        }

        // None of the above means it is safe to run:
        return true;
    }

    /**
     * Called upon completion whether successfully or not.
     * @throws ESMException upon failure to adequately call super.finish
     */
    public void finish() throws ESMException {
        // Removes the class name only when this instance holds the slot, so a rejected instance
        // leaves the running instance's slot in place.
        synchronized (activeSingletons) {
            if (holdsSingletonSlot) {
                activeSingletons.remove(this.getClass().getName());
                holdsSingletonSlot = false;
            }
        }

        // The slot is released before super.finish(), so it is freed even if super.finish()
        // throws.
        super.finish();
    }

    /**
     * Handles a job event and resubmits this job to the job manager.
     * Failures are traced, not thrown.
     * @param event the job event that occurred
     * @throws ESMException upon error
     */
    public void eventOccurred(JobEvent event) throws ESMException {
        try {
            super.eventOccurred(event);
            // The job resubmits itself after every event. Any failure in the handling or the
            // resubmission is traced and then dropped.
            jobManager.submit(
                EsmContextInfo.RESUBMISSION_CONTEXT, this);

        } catch(Exception e) {
            tracer.severeESM(this.getClass(), e.getMessage());
        }

    }

    private static String strTrace = SingletonJob.class.getName();
    private static ESMTracer tracer = new ESMTracer(strTrace);

    /**
     * Tracks what singleton jobs are currently running by way of class name
     */
    protected static HashSet activeSingletons = new HashSet();

    /**
     * Whether this instance registered its class name in activeSingletons
     */
    private boolean holdsSingletonSlot = false;

}
