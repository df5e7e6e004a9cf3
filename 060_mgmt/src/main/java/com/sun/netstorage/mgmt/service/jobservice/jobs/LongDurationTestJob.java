/*
 * Runs a test job that sleeps for the number of minutes in its "durationInMinutes" argument and
 * checks for cancellation every five seconds. Argument parsing and the active-job counting come
 * from TestJob, which it extends.
 */
package com.sun.netstorage.mgmt.service.jobservice.jobs;

import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class LongDurationTestJob extends TestJob {

    public static final String DURATION_KEY = "durationInMinutes";

    public LongDurationTestJob(String jobID, String taskID, int priority,
        MiddleTierJobService jobManager, String[] options, String className,
        String methodName, Map arguments) throws ESMException {

        super(jobID, taskID, priority, jobManager, options, className,
            methodName, arguments);
    }

    protected ESMResult execute() {
        ESMResult result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm:ss.SSS");
        Date startDate = new Date();
        StringBuffer buffer = new StringBuffer();
        FieldPosition fieldPosition = new FieldPosition(DateFormat.SECOND_FIELD);
        System.out.println("Job " + jobID + " started at " + sdf.format(startDate, buffer, fieldPosition) + " on thread " + Thread.currentThread().getName());
        // The argument must be present and numeric. A missing value throws NullPointerException
        // and text such as "abc" throws NumberFormatException; a value of "3" sleeps three
        // minutes.
        int sleepMinutes = Integer.parseInt((arguments.get(DURATION_KEY).toString()));

        for (int i = 0; i < sleepMinutes; i++) {
            // An interruption is caught outside the while loop, so it drops the rest of the
            // current minute and moves on to the next one.
            try {
                System.out.println("LongDurationTestJob: entering minute " + (i + 1) + " of sleep...");
                int elapsed = 0;
                int timeSlice = 5;
                // Each minute is twelve 5-second slices, so a cancel request is noticed within
                // about five seconds and returns JOB_CANCELED without printing the end time.
                while (elapsed < 60) {
                    if (cancelRequested) {
                        return SharedResult.JOB_CANCELED;
                    }
                    Thread.sleep(timeSlice * 1000);
                    elapsed += timeSlice;
                }
            } catch (InterruptedException ie) {
            }
        }

        Date endDate = new Date();
        // The duration is in milliseconds and is printed as whole seconds by integer division.
        long duration = endDate.getTime() - startDate.getTime();
        // The format call appends to the buffer, so it is cleared before it is reused for the end
        // time.
        buffer.delete(0, buffer.length());
        System.out.println("Job " + jobID + " ended at " + sdf.format(endDate, buffer, fieldPosition) + " on thread " + Thread.currentThread().getName() + " it took " + duration / 1000 + " seconds");
        result = ESMResult.SUCCESS;

        return result;
    }
}
