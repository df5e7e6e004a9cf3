/*
 * Runs Esm20JobManager in-process with its persistence swapped for DestinationOnly, so every
 * manager starts from a fixed job destination that holds no stored jobs. Each test first makes
 * sure esm.config names a folder whose esm.properties sets a free registry port, then initializes
 * a manager as "JobService". The tests then run script jobs end to end, cancel a queued job, take
 * a state dump while a listener is being told of an event, and call canRun and finish from several
 * threads. They then check that the shared running counts end where they began. Every wait is a
 * polling loop with a bounded number of sleeps, so a stuck job fails the test instead of hanging
 * it.
 */
package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.service.action.script.ScriptJob;
import com.sun.netstorage.mgmt.service.jobservice.jobs.TestJob;
import com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.CruftJob;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.result.NeverRunJobException;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The job service's manager (Esm20JobManager) runs a service-tier job of 060: a script job, as
 * ExecuteScript requests it, runs the script and saves its output. The job destination record
 * (MaximumJobs, MinimumThreads), which the service reads from the Oracle data tier, is held in
 * memory here, and the job is untracked (no job record).
 */
public class JobManagerTest extends TestCase {

    /** The job destination as JobDestinationLoad stores it; nothing else is persisted. */
    static class DestinationOnly implements JobManagerPersistence {
        public ESMResult createJobDest(JobManager jm) { return ESMResult.SUCCESS; }
        /**
         * The result is a copy of the caller's keys with the two limits added, so the map passed
         * in stays unchanged.
         */
        public Map retrieveJobDest(Map keys) {
            Map attrs = new HashMap(keys);
            attrs.put("MaximumJobs", new Long(2));
            attrs.put("MinimumThreads", new Long(1));
            return attrs;
        }
        public ESMResult updateJobDest(JobManager jm) { return ESMResult.SUCCESS; }
        public ESMResult updateJobDest(Map keys) { return ESMResult.SUCCESS; }
        public ESMResult deleteJobDest(Map keys) { return ESMResult.SUCCESS; }
        /**
         * An empty list, so the destination holds no jobs when the manager reads it.
         */
        public Collection retrieveJobsFromDest(Map keys) { return new ArrayList(); }
        public ESMResult removeAllJobsFromDest(Map keys) { return ESMResult.SUCCESS; }
        public ESMResult removeJobFromDest(Map keys, String id) { return ESMResult.SUCCESS; }
        public ESMResult addJobToDest(Map keys, String id) { return ESMResult.SUCCESS; }
        public ESMResult createJobRequest(JobRequest r) { return ESMResult.SUCCESS; }
        public ESMResult addJobToRequest(Map keys, String id) { return ESMResult.SUCCESS; }
        public ESMResult registerDistributedJobManager(String name) { return ESMResult.SUCCESS; }
        /**
         * No job id is ever treated as an agent job.
         */
        public boolean isAgentJob(String id) { return false; }
    }

    public void testScriptJobRunsAndSavesOutput() throws Exception {
        File dir = Files.createTempDirectory("scriptjob").toFile();
        File script = new File(dir, "hello.sh");
        FileWriter w = new FileWriter(script);
        // The test expects ContextInfo's "world" to arrive as $1, so the output file must be
        // exactly "hello world\n".
        w.write("#!/bin/sh\necho \"hello $1\"\n");
        w.close();
        // The #! line and the executable bit let the file be started as a program.
        script.setExecutable(true);

        // Only the first test to run in this JVM writes the settings; every later test keeps the
        // same esm.config.
        if (System.getProperty("esm.config") == null) {
            // the process's ESM settings (read once a JVM), with a free registry port
            ServerSocket free = new ServerSocket(0);
            FileWriter settings = new FileWriter(new File(dir, "esm.properties"));
            settings.write("SERVICE_RMI_PORT=" + free.getLocalPort() + "\n");
            settings.close();
            free.close();
            System.setProperty("esm.config", dir.getPath());
        }
        // The anonymous subclass overrides createPersistence so the manager reads its destination
        // from DestinationOnly.
        JobManager manager = new Esm20JobManager() {
            protected JobManagerPersistence createPersistence() {
                return new DestinationOnly();
            }
        };
        // The manager must be initialized before submit is called.
        manager.initialize("JobService", false);

        Map args = new HashMap();
        args.put("ContextInfo", new String[] {"world"});
        args.put("ScriptPath", dir.getPath());
        args.put("OutputPath", dir.getPath());
        args.put("ScriptName", "hello.sh");
        args.put("MaxRunningScript", new Integer(1));
        args.put("MaxOutputSize", new Integer(10));
        args.put("MaxConcurrency", new Integer(2));
        args.put("AssetName", "host1");
        // The request is Asynchronous, NotTracked and NoAudit, so submit returns before the script
        // runs; the test therefore only checks that the result is not FAILED and polls for the
        // output.
        ESMResult submitted = manager.submit(EsmContextInfo.SYSTEM_CONTEXT,
            new JobRequestImpl("ScriptJob", "com.sun.netstorage.mgmt.service.action.script.ScriptJob",
                "ScriptTask", args, new String[] {"Asynchronous", "NotTracked", "NoAudit"}, 10000,
                SharedResult.JOB_OWNER_USER.getStatusString()));
        assertFalse(ESMResult.FAILED.equals(submitted));

        File[] out = null;
        // This polls every 500 ms, up to 60 times (about 30 s), for a file named hello.sh_*.out in
        // the script folder. If none appears, out ends up as an empty array and the count
        // assertion fails.
        for (int i = 0; i < 60 && (out == null || out.length == 0); i++) {
            Thread.sleep(500);
            out = dir.listFiles((d, name) -> name.startsWith("hello.sh_") && name.endsWith(".out"));
        }
        assertEquals(1, out.length);
        assertEquals("hello world\n", new String(Files.readAllBytes(out[0].toPath())));
        // The output file can appear before the job leaves the manager, so this waits up to 5 s
        // (20 × 250 ms) for the job list to empty.
        for (int i = 0; i < 20 && !manager.getJobs().isEmpty(); i++) {
            Thread.sleep(250);
        }
        assertTrue(manager.getJobs().isEmpty());
    }

    /** A job cancelled while it waits in the queue behind a running one leaves the manager. */
    public void testJobCancelledInTheQueueCompletes() throws Exception {
        File dir = Files.createTempDirectory("scriptjob").toFile();
        FileWriter w = new FileWriter(new File(dir, "nap.sh"));
        // The two-second sleep keeps the first job running long enough that the second is still
        // queued when it is cancelled.
        w.write("#!/bin/sh\nsleep 2\n");
        w.close();
        new File(dir, "nap.sh").setExecutable(true);
        if (System.getProperty("esm.config") == null) {
            ServerSocket free = new ServerSocket(0);
            FileWriter settings = new FileWriter(new File(dir, "esm.properties"));
            settings.write("SERVICE_RMI_PORT=" + free.getLocalPort() + "\n");
            settings.close();
            free.close();
            System.setProperty("esm.config", dir.getPath());
        }
        JobManager manager = new Esm20JobManager() {
            protected JobManagerPersistence createPersistence() {
                return new DestinationOnly();
            }
        };
        manager.initialize("JobService", false);
        // This waits up to 5 s for any jobs the manager already holds to leave, so the two
        // submitted next are the only ones competing for a worker.
        for (int i = 0; i < 20 && !manager.getJobs().isEmpty(); i++) {
            Thread.sleep(250);
        }

        Map args = new HashMap();
        args.put("ContextInfo", new String[0]);
        args.put("ScriptPath", dir.getPath());
        args.put("OutputPath", dir.getPath());
        args.put("ScriptName", "nap.sh");
        args.put("MaxRunningScript", new Integer(1));
        args.put("MaxOutputSize", new Integer(10));
        args.put("MaxConcurrency", new Integer(2));
        args.put("AssetName", "host1");
        ESMResult[] submitted = new ESMResult[2];
        // Both requests share the same args map.
        for (int i = 0; i < 2; i++) {
            submitted[i] = manager.submit(EsmContextInfo.SYSTEM_CONTEXT,
                new JobRequestImpl("ScriptJob", "com.sun.netstorage.mgmt.service.action.script.ScriptJob",
                    "ScriptTask", args, new String[] {"Asynchronous", "NotTracked", "NoAudit"}, 10000,
                    SharedResult.JOB_OWNER_USER.getStatusString()));
        }
        // one worker thread: the second job waits in the queue until the first is done
        manager.cancelJob(EsmContextInfo.SYSTEM_CONTEXT,
            ((com.sun.netstorage.mgmt.shared.result.JobSubmitSuccess) submitted[1]).getJobID(), false);
        // The wait allows up to 10 s: the first job's 2 s run plus the removal of the cancelled
        // one.
        for (int i = 0; i < 40 && !manager.getJobs().isEmpty(); i++) {
            Thread.sleep(250);
        }
        assertTrue(manager.getJobs().isEmpty());
    }

    /** A state dump while a listener is told of an event leaves the event maps to the listener. */
    public void testStateDumpDuringAnEventLeavesTheHeldLock() throws Exception {
        if (System.getProperty("esm.config") == null) {
            File dir = Files.createTempDirectory("scriptjob").toFile();
            ServerSocket free = new ServerSocket(0);
            FileWriter settings = new FileWriter(new File(dir, "esm.properties"));
            settings.write("SERVICE_RMI_PORT=" + free.getLocalPort() + "\n");
            settings.close();
            free.close();
            System.setProperty("esm.config", dir.getPath());
        }
        final Esm20JobManager manager = new Esm20JobManager() {
            protected JobManagerPersistence createPersistence() {
                return new DestinationOnly();
            }
        };
        manager.initialize("JobService", false);

        // The one-element array lets the dump thread hand its result back to the test thread,
        // which reads it after join.
        final Object[] state = new Object[1];
        JobEvent done = new JobEvent("ScriptDone");
        manager.addJobEventListener(new JobEventListener() {
            public void eventOccurred(JobEvent e) {
                // the manager holds the event maps while it tells its listeners
                Thread dump = new Thread() {
                    public void run() {
                        state[0] = manager.dumpState(0);
                    }
                };
                dump.start();
                try {
                    dump.join();
                } catch (InterruptedException ie) {
                }
            }
        }, done);
        // The assertion reads state as soon as event returns, so the listener, and the dump it
        // joins, must have run within this call.
        manager.event(done);
        assertTrue(String.valueOf(state[0]),
            String.valueOf(state[0]).indexOf("unable to acquire the Event Maps lock") >= 0);
    }

    /**
     * A singleton job (the weekly cruft) refused while one runs, then finished by the manager as
     * it finishes every refused job, leaves the running one's slot: a third is refused too.
     */
    public void testRefusedSingletonJobLeavesTheRunningOnesSlot() throws Exception {
        if (System.getProperty("esm.config") == null) {
            File dir = Files.createTempDirectory("singleton").toFile();
            ServerSocket free = new ServerSocket(0);
            FileWriter settings = new FileWriter(new File(dir, "esm.properties"));
            settings.write("SERVICE_RMI_PORT=" + free.getLocalPort() + "\n");
            settings.close();
            free.close();
            System.setProperty("esm.config", dir.getPath());
        }
        JobManager manager = new Esm20JobManager() {
            protected JobManagerPersistence createPersistence() {
                return new DestinationOnly();
            }
        };
        manager.initialize("JobService", false);
        // The two jobs share one name on one manager: the first may run, and the second's canRun
        // throws NeverRunJobException. The refused job is then finished, and a third job must
        // still be refused, showing that finishing a refused job left the running one's slot in
        // place.
        CruftJob running = cruftJob(manager);
        CruftJob refused = cruftJob(manager);
        assertTrue(running.canRun());
        try {
            refused.canRun();
            fail();
        } catch (NeverRunJobException e) {
            refused.finish();
        }
        try {
            cruftJob(manager).canRun();
            fail("a second weekly cruft job runs beside the first");
        } catch (NeverRunJobException e) {
        } finally {
            // The running job is finished in finally, so later tests do not find it holding its
            // slot.
            running.finish();
        }
    }

    /**
     * Each call builds a new synchronous, untracked weekly maintenance job on the given manager.
     */
    private static CruftJob cruftJob(JobManager manager) throws Exception {
        return new CruftJob("DBWeeklyMaintJobs", "DBWeeklyMaintJobs", 10000, manager,
            new String[] {"NotTracked", "Synchronous"}, "Run Weekly Maintenance Jobs",
            SharedResult.JOB_OWNER_USER.getStatusString(), new HashMap());
    }

    /**
     * Script jobs asked canRun and finish on several threads at once, each run counted and then
     * released, leave the shared count of running scripts as it was.
     */
    public void testScriptJobsOnSeveralThreadsLeaveTheRunningCount() throws Exception {
        final JobManager manager = threadsManager();
        Map args = new HashMap();
        args.put("ContextInfo", new String[0]);
        args.put("ScriptPath", "/tmp");
        args.put("OutputPath", "/tmp");
        args.put("ScriptName", "none.sh");
        // The script is never started here because only canRun and finish are called, so none.sh
        // and /tmp are never used to run anything.
        args.put("MaxRunningScript", new Integer(1));
        args.put("MaxOutputSize", new Integer(10));
        args.put("MaxConcurrency", new Integer(100));
        // getCurActive is a static count shared by every script job; reading it first makes the
        // check independent of jobs left over from other tests.
        int before = ScriptJob.getCurActive();
        runOnThreads(manager, new JobRequestImpl("ScriptJob", ScriptJob.class.getName(), "ScriptTask",
            args, new String[] {"Asynchronous", "NotTracked", "NoAudit"}, 10000,
            SharedResult.JOB_OWNER_USER.getStatusString()));
        assertEquals(before, ScriptJob.getCurActive());
    }

    /**
     * Test jobs asked canRun and finish on several threads at once leave their shared counts as
     * they were: then one job that allows a single active job runs, and a second waits.
     */
    public void testTestJobsOnSeveralThreadsLeaveTheirCounts() throws Exception {
        JobManager manager = threadsManager();
        Map args = new HashMap();
        // MaxActive 100 is well above the four threads, so the loop exercises counting rather than
        // refusal.
        args.put("MaxActive", "100");
        args.put("WaitTime", "0");
        runOnThreads(manager, new JobRequestImpl("TestJob", TestJob.class.getName(), "TestTask",
            args, new String[] {"Asynchronous", "NotTracked", "NoAudit"}, 10000,
            SharedResult.JOB_OWNER_USER.getStatusString()));
        // The same map is reused with a limit of one active job. If the threaded runs had leaked
        // even one count, first.canRun would see 1 active of 1 allowed and return false.
        args.put("MaxActive", "1");
        JobRequestImpl single = new JobRequestImpl("TestJob", TestJob.class.getName(), "TestTask",
            args, new String[] {"Asynchronous", "NotTracked", "NoAudit"}, 10000,
            SharedResult.JOB_OWNER_USER.getStatusString());
        ServiceJob first = (ServiceJob) single.createJob(manager, null);
        ServiceJob second = (ServiceJob) single.createJob(manager, null);
        try {
            assertTrue(first.canRun());
            assertFalse(second.canRun());
        } finally {
            // Both jobs are finished in finally, the refused second one too, as the manager
            // finishes refused jobs.
            first.finish();
            second.finish();
        }
    }

    /**
     * This runs the same esm.config set-up as the earlier tests, then builds and initializes a
     * manager backed by DestinationOnly.
     */
    private static JobManager threadsManager() throws Exception {
        if (System.getProperty("esm.config") == null) {
            File dir = Files.createTempDirectory("threads").toFile();
            ServerSocket free = new ServerSocket(0);
            FileWriter settings = new FileWriter(new File(dir, "esm.properties"));
            settings.write("SERVICE_RMI_PORT=" + free.getLocalPort() + "\n");
            settings.close();
            free.close();
            System.setProperty("esm.config", dir.getPath());
        }
        JobManager manager = new Esm20JobManager() {
            protected JobManagerPersistence createPersistence() {
                return new DestinationOnly();
            }
        };
        manager.initialize("JobService", false);
        return manager;
    }

    /** Four threads, each with a job of the request, ask it canRun and finish it many times. */
    private static void runOnThreads(final JobManager manager, final JobRequestImpl request)
        throws Exception {
        // The array holds one failure for the calling thread; a later failure overwrites an
        // earlier one, so only the last is rethrown.
        final Exception[] failed = new Exception[1];
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            threads[t] = new Thread() {
                public void run() {
                    try {
                        ServiceJob job = (ServiceJob) request.createJob(manager, null);
                        // Four threads run 20000 rounds each, 80000 canRun and finish pairs in
                        // all. canRun's result is ignored and finish follows every call, so a
                        // count returns to its start only if each finish releases exactly what its
                        // canRun took.
                        for (int i = 0; i < 20000; i++) {
                            job.canRun();
                            job.finish();
                        }
                    } catch (Exception e) {
                        failed[0] = e;
                    }
                }
            };
        }
        for (int t = 0; t < threads.length; t++) {
            threads[t].start();
        }
        // All threads are joined before failed is read, so every thread's write to it is visible
        // here.
        for (int t = 0; t < threads.length; t++) {
            threads[t].join();
        }
        if (failed[0] != null) {
            throw failed[0];
        }
    }
}
