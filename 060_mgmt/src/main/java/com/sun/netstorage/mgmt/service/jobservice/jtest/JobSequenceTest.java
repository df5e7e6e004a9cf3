/*
 * Submits the TestSequence job ten times through the job service found in an RMI registry. The
 * host comes from the TARGET system property and defaults to localhost; the port is fixed at 1099.
 * First it prints every name bound in that registry, then looks up "JobService" and casts it to
 * MiddleTierJobService. It builds one asynchronous, untracked request around an argument map and
 * calls submit with a null context. A missing binding prints a hint and exits; remote and other
 * exceptions are only printed.
 */
package com.sun.netstorage.mgmt.service.jobservice.jtest;

import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Test the TestSequence job.
 */
public class JobSequenceTest {

    /**
     * Constructor
     */
    JobSequenceTest() {
    }

    /**
     * Execute job sequence test
     *
     * @param args values passed to the job as the test argument
     */
    public static void main(String[] args) {
        // Declared outside the try so the NotBoundException handler can print the URL that failed.
        String serviceUrl = null;
        try {
            String target = System.getProperty("TARGET", "localhost");

            System.out.println("Getting list of registered names:");
            // A registry URL with no name part lists all bindings, so an unexpected service name
            // shows up here before the lookup fails.
            String[] names = Naming.list("rmi://" + target + ":1099");
            for (int i = 0; i < names.length; i++) {
                System.out.println("Name found: " + names[i]);
            }

            // get hold of the RMI proxy for the job service
            serviceUrl = new String( "rmi://" + target + ":1099/JobService");
            System.out.println("");
            System.out.println("Looking up Service Name: " + serviceUrl);

            MiddleTierJobService service = (MiddleTierJobService)
                Naming.lookup(serviceUrl);

            System.out.println("Lookup of service name succeeded");

            Map map = new HashMap();
            map.put("testarg1", "whatever");
            map.put("testarg2", "don't care");
            map.put("bogus", "shouldn't be used");
            // Use the sequence arguments, if any
            for (int i = 0; i < args.length; i++)
                map.put("testarg", args[i]);

            JobRequestImpl request = new JobRequestImpl(
                "TestSequence",
                "com.sun.netstorage.mgmt.service.jobservice.jobs.TestSequence",
                "TestSequenceTask",
                map,
                new String[] {"Asynchronous",
                    "NotTracked"},
                10000,
                SharedResult.JOB_OWNER_USER.getStatusString());

            System.out.println("calling test sequence with job request");
            for (int i = 0; i < 10; i++) {
               // The map entry is updated after the request was built, and the same request object
               // is submitted on each pass, with numbers 1 through 10.
               map.put("Number", new Integer(i + 1));
               service.submit(null, request);
            }
        } catch (NotBoundException e) {
            System.out.println("");
            System.out.println("Error service name was not found: "
                + serviceUrl);
            System.out.println("Make sure the hostname, service name and "
                + "port number are correct");
            e.printStackTrace();
            // Only this handler calls exit; the other handlers let main return normally.
            System.exit(0);
        } catch (RemoteException e) {
            System.out.println("Caught remote exception in client:");
            System.out.println("Exception: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("Caught generic exception in client: ");
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }
}
