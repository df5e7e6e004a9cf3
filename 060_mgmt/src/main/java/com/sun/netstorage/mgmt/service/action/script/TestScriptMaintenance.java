/*
 * Submits one script maintenance job to a remote job service over RMI. runTest builds the registry
 * URL from the TARGET system property, looks up the service and submits a request with an empty
 * parameter map. main constructs the test and calls runTest directly, outside any JUnit runner.
 */
package com.sun.netstorage.mgmt.service.action.script;

import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.HashMap;

import junit.framework.TestCase;

public class TestScriptMaintenance extends TestCase {
    public static final String CLASS_NAME =
        "com.sun.netstorage.mgmt.service.action.script.TestScriptMaintenance";

    public TestScriptMaintenance(String name) {
        super(name);
    }

    public TestScriptMaintenance() {
        super(CLASS_NAME);
    }

    /**
     * Overriding runTest replaces JUnit's default dispatch by test name, so this body runs
     * whatever name the constructor was given.
     */
    public void runTest() {
        // Submit the ScriptMaintenanceJob job
        try {
            String target = System.getProperty("TARGET", "localhost");

            String URL = new String ("rmi://" + target + ":1099/" +
                    "JobService");
            MiddleTierJobService svc =  null;
            // Locate the JobService
            if (null == URL || URL.length() <= 0) {
              throw new java.lang.Exception("unable to retrieve the JobServiceinterface. ServiceName=" + URL);
            }

            Object obj = Naming.lookup(URL);
            svc = (MiddleTierJobService)obj;

            // Build the input parameter map for the job
            HashMap parameters = new HashMap();

            // The job class is named only by string, the parameter map is empty, and the flags
            // request asynchronous, tracked execution.
            svc.submit(null, new JobRequestImpl("ScriptJob",
                "com.sun.netstorage.mgmt.service.action.script.ScriptMaintenanceJob",
                "ScriptTask", parameters, new String[] { "Asynchronous", "Tracked"},
                10000, com.sun.netstorage.mgmt.shared.result.SharedResult.JOB_OWNER_USER.getStatusString()));

        } catch (NotBoundException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached whether or not submission succeeded, because every catch above only
        // prints its stack trace.
        System.out.println( "Done!" );
    }

    public static void main(String[] args) {
        TestScriptMaintenance test = new TestScriptMaintenance();
        test.runTest();
    }

}
