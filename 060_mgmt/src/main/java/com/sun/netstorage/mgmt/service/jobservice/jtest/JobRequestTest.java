/*
 * Builds one job request row through the Delphi database layer and then runs it twenty times in
 * the same process. getJobRequest opens its own database connection, sets the task name, job class
 * and a job ID of "NONE", and calls getInstance. It commits, or rolls back and rethrows, and
 * disconnects before returning. main then calls execute on the returned bean.
 */
package com.sun.netstorage.mgmt.service.jobservice.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;

/**
 * Demonstrate the basic job service
 */
public class JobRequestTest {

    JobRequestTest() {
    }

    /**
     * @param args not used
     */
    public static void main(String[] args) {
        try {
            JobRequestTest test = new JobRequestTest();
            RM_JobRequest request = test.getJobRequest();
            // Each of the twenty runs reuses the same request bean and passes null for both
            // arguments.
            for (int i = 0; i < 20; i++)
                request.execute(null, null);

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // This runs from finally, so the process exits with status 0 even when building or
            // running the request failed.
            System.exit(0);
        }
    }

    /**
     * Construct a simple job request.
     * @return JobRequest the constructed simple job request.
     * @throws Exception a Delphi error if needed
     */
    private RM_JobRequest getJobRequest() throws Exception {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();
            RM_JobRequest jobRequest = new RM_JobRequest(delphi);
            jobRequest.setTaskName("TestTask");
            jobRequest.setJobClass("com.sun.netstorage.mgmt.service.jobservice.jobs.TestJob");
            jobRequest.setJobID("NONE");
            // The task name, job class and job ID are set before getInstance, which is called on
            // the bean with those fields filled in.
            jobRequest.getInstance();
            System.out.println("Job name is "+jobRequest.getJobName());
            delphi.commitTransaction();
            return jobRequest;
        } catch (Exception exception) {
            System.out.println("Exception Create Test Data");
            // If the rollback itself fails, that DelphiException is dropped so the original
            // exception still reaches the caller.
            try {
                delphi.rollbackTransaction();
            } catch (DelphiException delphiException) {
                // rollback failure is ignored
            }
            System.out.println(
                "DelphiException Create Test Data");
            throw exception;
        } finally {
            // The connection is closed on every path, including the successful return of the
            // request.
            delphi.disconnectFromDatabase();
        }
    }
}
