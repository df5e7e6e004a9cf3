package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The cruft jobs of the middle tier, run by the job service's manager on the ESM database (a
 * PostgreSQL of the test's own). The report directory cruft job, submitted as the report
 * indication handler does (a synchronous, untracked request naming the class), with the report
 * directories set in RM_Configuration: it removes the received reports older than OldByDays days
 * and keeps the newer ones; with DoFailed it cleans the failed reports' directory instead. The
 * weekly job cruft that the factory schedules name (CruftJob) runs through RM_Job's cruft to
 * success.
 */
public class CruftJobsTest extends TestCase {

    public void testCruftJobsRun() throws Exception {
        PrivatePostgres db = new PrivatePostgres(new String[] {"esm.sql"});
        try {
            Properties settings = new Properties();
            FileInputStream in = new FileInputStream(new File(PrivatePostgres.ESM, "esm.properties"));
            settings.load(in);
            in.close();
            in = new FileInputStream(new File(db.dir, "PersistenceService.properties"));
            Properties pool = new Properties();
            pool.load(in);
            in.close();
            settings.setProperty("ORACLE_DB_PORT", pool.getProperty("ConnectionPool.port"));
            ServerSocket free = new ServerSocket(0);
            settings.setProperty("SERVICE_RMI_PORT", String.valueOf(free.getLocalPort()));
            free.close();
            FileOutputStream out = new FileOutputStream(new File(db.dir, "esm.properties"));
            settings.store(out, null);
            out.close();
            System.setProperty("esm.config", db.dir.getPath());
            Process keys = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "com.sun.netstorage.mgmt.util.dpf.ssdpfconfiggen",
                "-p", "esmkey", "-f", "dpfDT").directory(db.dir).inheritIO().start();
            assertEquals(0, keys.waitFor());
            System.setProperty("dpf.dir", db.dir.getPath());

            File received = new File(db.dir, "reports");
            File failed = new File(db.dir, "failed");
            received.mkdir();
            failed.mkdir();
            setting("esm.rdp.report.report_dir", received);
            setting("esm.rdp.report.failed_report_dir", failed);
            JobManager manager = new Esm20JobManager() {
                protected JobManagerPersistence createPersistence() {
                    return new JobManagerTest.DestinationOnly();
                }
            };
            manager.initialize("JobService", false);
            // its start-up job moves the reports that were left in the report directory
            waitFor(manager);

            long threeDaysAgo = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000;
            File oldReport = report(received, "rdp1.xml", threeDaysAgo);
            File newReport = report(received, "rdp2.xml", System.currentTimeMillis());
            File oldFailed = report(failed, "rdp3.xml", threeDaysAgo);

            submit(manager, false);
            waitFor(manager);
            assertFalse(oldReport.exists());
            assertTrue(newReport.exists());
            assertTrue(oldFailed.exists());

            submit(manager, true);
            waitFor(manager);
            assertFalse(oldFailed.exists());
            assertTrue(newReport.exists());

            ESMResult weekly = manager.submit(EsmContextInfo.SYSTEM_CONTEXT, new JobRequestImpl(
                "DBWeeklyMaintJobs", "com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.CruftJob",
                "Run Weekly Maintenance Jobs", new HashMap(),
                new String[] {"NotTracked", "Synchronous"}, 10000,
                SharedResult.JOB_OWNER_USER.getStatusString()));
            assertTrue(weekly.getStatusString(),
                weekly.getStatusString().endsWith(SharedResult.KEY_JOB_SUCCESS));
        } finally {
            db.stop();
        }
    }

    /** Stores a report directory setting as the set-up of the data tier does. */
    private static void setting(String key, File dir) throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_Configuration config = new RM_Configuration(delphi);
        config.setKey(key);
        config.setValue(new String[] {dir.getPath()});
        config.updateInstance();
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
    }

    private static File report(File dir, String name, long time) throws Exception {
        File f = new File(dir, name);
        new FileOutputStream(f).close();
        f.setLastModified(time);
        return f;
    }

    /** The request of RdpIndicationHandler.submitCruftReportDirJob. */
    private static void submit(JobManager manager, boolean doFailed) throws Exception {
        Map parameters = new HashMap();
        parameters.put("OldByDays", new Integer(1));
        if (doFailed) {
            parameters.put("DoFailed", Boolean.TRUE);
        }
        manager.submit(EsmContextInfo.SYSTEM_CONTEXT, new JobRequestImpl("CruftReportDir",
            "com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.CruftReportDir",
            "CruftReportDirTask", parameters, new String[] {"NotTracked", "Synchronous"}, 10000,
            SharedResult.JOB_OWNER_USER.getStatusString()));
    }

    private static void waitFor(JobManager manager) throws Exception {
        for (int i = 0; i < 40 && !manager.getJobs().isEmpty(); i++) {
            Thread.sleep(250);
        }
        assertTrue(manager.getJobs().isEmpty());
    }
}
