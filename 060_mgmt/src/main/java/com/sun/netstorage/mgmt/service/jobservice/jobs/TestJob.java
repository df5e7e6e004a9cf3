package com.sun.netstorage.mgmt.service.jobservice.jobs;

import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.JobCompletionEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.BaseContextInfo;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TestJob extends Esm20ServiceJob {

    /**
     * Process-wide counters shared by all TestJob instances: running jobs and jobs waiting for a
     * slot. Both are guarded by the lock on the TestJob class.
     */
    static Integer active = new Integer(0);
    static int waiting = 0;

    boolean isWaiting = false;

    private List testArgs = new ArrayList();

    /** The default max active. */
    public static final int MAX_ACTIVE = 5;

    /** The default wait time. */
    public static final int WAIT_TIME = 5;

    /** The max active. */
    private int maxActive;

    /** The wait time. */
    private int waitTime;

    /** The job number. */
    private int jobNumber;

    /**
     * Instantiates a new test job.
     *
     * @param jobID the job ID
     * @param taskID the task ID
     * @param priority the priority
     * @param jobManager the job manager
     * @param options the options
     * @param className the class name
     * @param methodName the method name
     * @param arguments the arguments
     *
     * @throws ESMException the ESM exception
     */
    public TestJob( String jobID, String taskID, int priority,
            MiddleTierJobService jobManager, String[] options, String className, String methodName,
            Map arguments ) throws ESMException {

        super(jobID, taskID, priority, jobManager, options, className, methodName, arguments);

        // "Number" must be an Integer when present, while "WaitTime" and "MaxActive" must be
        // numeric strings; the wrong type throws ClassCastException.
        Integer num = (Integer)arguments.get("Number");
        if (num != null) {
            jobNumber = num.intValue();
        } else {
            jobNumber = -1;
        }

        String timeString = (String)arguments.get("WaitTime");
        if (timeString != null) {
            waitTime = Integer.parseInt(timeString);
        } else {
            waitTime = WAIT_TIME;
        }

        String maxString = (String)arguments.get("MaxActive");
        if (maxString != null) {
            maxActive = Integer.parseInt(maxString);
        } else {
            maxActive = MAX_ACTIVE;
        }

        // Collects at most five consecutive testargN values, stopping at the first missing one;
        // with testarg1 and testarg3 only the first is kept.
        for (int i = 0; i < 5; i++) {
            String argTest = (String)arguments.get("testarg"+(i+1));
            if (argTest != null) {
                testArgs.add(argTest);
            } else {
                break;
            }
        }
    }

    /**
     * Execute.
     *
     * @return the ESM result
     */
    protected ESMResult execute() {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm:ss.SSS");
        Date startDate = new Date();
        StringBuffer buffer = new StringBuffer();
        FieldPosition fieldPosition = new FieldPosition(DateFormat.SECOND_FIELD);
        System.out.println("Job " + jobID + " started at " + sdf.format(startDate, buffer, fieldPosition) + " on thread " + Thread.currentThread().getName());

        try{
            Random random = new Random(System.currentTimeMillis());

            // waitTime is in seconds; the default of 5 gives a 5000 ms sleep. An interrupt ends
            // the sleep early and the job still succeeds.
            Thread.sleep(waitTime * 1000);
        }catch (InterruptedException ie){}


        Date endDate = new Date();
        long duration = endDate.getTime() - startDate.getTime();
        buffer.delete(0, buffer.length());
        System.out.println("Job " + jobID + " ended at " + sdf.format(endDate, buffer, fieldPosition) + " on thread " + Thread.currentThread().getName() + " it took " + duration / 1000 + " seconds");
        return ESMResult.SUCCESS;
    }

    /**
     * Mandatory method: Finish.
     *
     * @throws ESMException for any completion errors
     */
    public void finish() throws ESMException {


        //If max active is -1 the we don't need to track the jobs
        if (maxActive == -1) {
            return;
        }

        // The lock is on the class, not on the Integer held in active, which is replaced here.
        synchronized (TestJob.class){
            if (!isWaiting){
                // A job that ran releases its active slot; a job that never started only leaves
                // the waiting count.
                active = new Integer(active.intValue() -1);
            }else{
                waiting --;
            }
        }

    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob#canRun()
     */
    public boolean canRun() throws ESMException{


        if (!super.canRun()){
            return false;
        }

        //If max active is -1 the there is no need to check if we can run
        if (maxActive == -1) {
            return true;
        }

        synchronized (TestJob.class){
            // A new job may start only when there is a free slot and nobody is waiting, so waiting
            // jobs take slots before newcomers. Example: with maxActive 5, active 5 and any
            // waiters, it queues.
            if (active.intValue() < maxActive && (isWaiting || waiting == 0)){

                active = new Integer (active.intValue() + 1);

                if (isWaiting) {
                    isWaiting = false;
                    waiting --;
                }

                return true;

            } else if (!isWaiting) {
                // A job is counted as waiting only once, however many times canRun rejects it.
                waiting ++;
                isWaiting = true;
            }
        }

        // A job that cannot run registers for completion events of this job class; eventOccurred
        // then resubmits it so it can try canRun again.
        JobCompletionEvent event = new JobCompletionEvent (
                this.getClass(), null, null, null);
        try {
            jobManager.addJobEventListener(this, event);

        } catch (RemoteException e) {
            throw new ESMException("RMI exception calling job manager", e);
        }

        return false;

    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener#eventOccurred(com.sun.netstorage.mgmt.shared.jobmanager.JobEvent)
     */
    public void eventOccurred(JobEvent event) throws ESMException {

        super.eventOccurred(event);
        try {
            // Each completion event resubmits this job with the resubmission context, so it
            // retries whenever a TestJob finishes.
            jobManager.submit(BaseContextInfo.RESUBMISSION_CONTEXT, this);
        } catch (RemoteException e) {
            throw new ESMException("RMI exception calling job manager", e);
        }

    }

}
