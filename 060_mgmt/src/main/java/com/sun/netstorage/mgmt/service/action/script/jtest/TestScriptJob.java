/*
 * Sends a burst of ScriptJob requests to a remote job service. runTest resolves the service by RMI
 * name and fills one parameter map with a script name, paths and numeric limits. It then submits
 * ten identical asynchronous requests that all share that map. Exceptions are turned into JUnit
 * failures, and main runs the same body without a test runner.
 */
package com.sun.netstorage.mgmt.service.action.script.jtest;

import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

public class TestScriptJob extends TestCase {

    public static final String CLASS_NAME = "com.sun.netstorage.mgmt.service.action.script.TestScriptJob";

    public TestScriptJob(String name) {
        super(name);
    }

    public TestScriptJob() {
        super(CLASS_NAME);
    }

    public void testBegin() {
        System.out.println("Begin test");
    }

    /**
     * Overriding runTest means JUnit runs this body instead of looking up a method by the test
     * name.
     */
    public void runTest() {
        // Submit the ScriptJob job
        try {
            String target = System.getProperty("TARGET", "localhost");

            String URL = new String ("rmi://" + target + ":1099/" +
                    "JobService");
            MiddleTierJobService svc =  null;
            // Locate the JobService
            Object obj = null;

            if (null == URL || URL.length() <= 0) {
              fail("unable to retrieve the JobServiceinterface. ServiceName=" + URL);
            }

            // Naming.lookup throws NotBoundException when nothing is registered under JobService,
            // and RemoteException when the registry cannot be reached; both end in fail below.
            obj = Naming.lookup(URL);
            svc = (MiddleTierJobService)obj;

            // Build the input parameter map for the job
            Map parameters = new HashMap();
            parameters.put("ScriptName", "sleepok.sh");
            parameters.put("ScriptPath", "/tmp/");
            parameters.put("OutputPath", "/tmp/");
            parameters.put("ContextInfo", "/tmp/");
            parameters.put("MaxRunningScript", new Integer(2));
            parameters.put("MaxOutputSize", new Integer(2));
            parameters.put("OutputRetentionDuration", new Integer(2));
            parameters.put("MaxConcurrency", new Integer(2));
            String jobClass = "com.sun.netstorage.mgmt.service.action.script.ScriptJob";
            // The loop has no braces, so its body is the single submit statement: a new request is
            // built and submitted ten times, each with the same map instance.
            for(int i = 0;i < 10;i++)

            svc.submit(null, new JobRequestImpl("ScriptJob",
                jobClass,
                "ScriptTask", parameters, new String[] { "Asynchronous"},
                10000, com.sun.netstorage.mgmt.shared.result.SharedResult.JOB_OWNER_USER.getStatusString()));

        } catch (NotBoundException e) {
            // fail records the exception text as the test's failure message.
            fail(e.toString());
            e.printStackTrace();
        } catch (RemoteException e) {
            fail(e.toString());
            e.printStackTrace();
        } catch (Exception e) {
            fail(e.toString());
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        TestScriptJob test = new TestScriptJob();
        test.runTest();
    }

}
