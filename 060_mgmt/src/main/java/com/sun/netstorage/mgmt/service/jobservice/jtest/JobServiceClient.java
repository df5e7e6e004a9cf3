/*
 * Exercises submission and cancellation through both a single job service and a job multiplexer.
 * The Esm20JobMux supplies the job manager URLs, and each registry is listed, before
 * JobServiceFactory returns one MiddleTierJobService. Command-line pairs are added to a shared
 * argument map, and a "cancel" token turns on cancellation. Forty jobs are submitted, ten each by
 * request and by task name, first through the service and then through the mux. Each job ID is
 * taken as the first element of the returned result's args. Finally every ID is printed, and when
 * cancel is on, about half are passed to mux.cancelJob.
 */
package com.sun.netstorage.mgmt.service.jobservice.jtest;

import com.sun.netstorage.mgmt.service.jobservice.Esm20JobMux;
import com.sun.netstorage.mgmt.service.jobservice.JobMux;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Demonstrate the basic job service
 */
public class JobServiceClient {

    JobServiceClient() {}

    /**
     * @param args key/value pairs added to the job arguments; "cancel"
     *             requests random cancellation of the submitted jobs
     */
    public static void main(String[] args) {
        String serviceUrl = null;
        try {
            String target = System.getProperty("TARGET", "localhost");

            System.out.println("Getting list of registered names:");
            JobMux mux = new Esm20JobMux();

            // The raw list from getJobManagerUrls is cast to List<String>, so each URL must be a
            // String that Naming.list accepts.
            for (String address : (List<String>) mux.getJobManagerUrls()) {
                System.out.println("\nLookup for " + address);
                String[] names = Naming.list(address);
                for (int i = 0; i < names.length; i++) {
                    System.out.println("Name found: " + names[i]);
                }
            }

            MiddleTierJobService service = JobServiceFactory.getJobService();
            System.out.println("Lookup of service name succeeded");

            Map map = new HashMap();
            map.put("testarg1", "whatever");
            map.put("testarg2", "don't care");
            map.put("bogus", "shouldn't be used");
            boolean cancel = false;
            // Tokens are read as key/value pairs. "cancel" sets the flag and steps back one, so
            // the loop advances by one and the next token becomes a key. For example, "cancel k v"
            // sets cancel and puts k=v. A trailing key with no value is ignored.
            for (int i = 0; i < args.length; i += 2) {
                if (args[i].equalsIgnoreCase("cancel")) {
                    cancel = true;
                    i--;
                } else if (i + 1 < args.length) {
                    map.put(args[i], args[i + 1]);
                }
            }

            JobRequestImpl request = new JobRequestImpl(
                "TestJob",
                "com.sun.netstorage.mgmt.service.jobservice.jobs.TestJob",
                "esm.cr.TestTask",
                map,
                new String[] {"Asynchronous",
                    "Tracked", "NoAudit"},
                10000,
                SharedResult.JOB_OWNER_USER.getStatusString());
            // The first two loops pass this context to the service; the cancel calls later pass
            // null instead.
            EsmContextInfo context = new EsmContextInfo("Test User");
            List jobIds = new ArrayList();

            System.out.println("calling test job with job request");
            for (int i = 0; i < 10; i++) {
                map.put("Number", new Integer(i + 1));
                // submit returns a result whose first arg is kept as the job ID, and the cast to
                // String later depends on it.
                jobIds.add(service.submit(context, request).getArgs()[0]);
            }
            System.out.println("calling test job with task name");
            // Numbers 11 to 20 continue after the first loop; the mux loops below start again at 1
            // and at 11.
            for (int i = 10; i < 20; i++) {
                map.put("Number", new Integer(i + 1));
                jobIds.add(service.submit(context, "esm.cr.TestTask", map).getArgs()[0]);
            }
            System.out.println("calling test job with job request via job mux");
            for (int i = 0; i < 10; i++) {
                map.put("Number", new Integer(i + 1));
                // The mux returns an array of results, and only the first entry's job ID is kept.
                jobIds.add(mux.submit(context, request)[0].getArgs()[0]);
            }
            System.out.println("calling test job with task name via job mux");
            for (int i = 10; i < 20; i++) {
                map.put("Number", new Integer(i + 1));
                jobIds.add(mux.submit(context, "esm.cr.TestTask", map)[0].getArgs()[0]);
            }

            System.out.println("\n\n Job IDs:");
            // Seeding with the current time means a different subset of jobs is cancelled on each
            // run.
            Random rand = new Random(System.currentTimeMillis());
            for (Iterator it = jobIds.iterator(); it.hasNext(); ) {
                String jobId = (String)it.next();
                System.out.println("    " + jobId);
                // nextInt(10) gives 0 to 9, so values 0 to 4 trigger a cancel, about one job in
                // two. Cancelling goes through the mux, whichever path submitted the job.
                if (cancel == true && rand.nextInt(10) < 5) {
                    System.out.println("        ATTEMPTING TO CANCEL");
                    mux.cancelJob(null, jobId, false);
                }
            }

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
