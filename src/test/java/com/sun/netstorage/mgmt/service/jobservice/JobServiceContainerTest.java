package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.array.mgmt.tools.AddT4;
import com.sun.netstorage.array.mgmt.tools.ListT4;
import com.sun.netstorage.mgmt.esm.logic.array.impl.ArrayServiceImplTest;
import com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320.ScannerReg6320;
import com.sun.netstorage.mgmt.component.aci.ACIConfigure;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Array;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ElementBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestination;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LogicalVolume;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScheduledActivity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageArray;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ThresholdCondition;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.wbem.cimom.CimomProcess;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.registry.LocateRegistry;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * The job service of the container on the ESM database: a PostgreSQL of the test's own made with
 * the shipped alarmservice.sql and esm.sql, reached through the shipped ORACLE_DB_* settings (its
 * port aside); the data tier's key (ssdpfconfiggen), the job destinations (JobDestinationLoad),
 * the factory data (FactoryLoad) and the metadata (MDLoader) are made as the README's set-up
 * does, then bin/container's command starts the container. JobService is bound; a script job submitted through JobServiceFactory runs, and
 * is recorded and listed among the jobs of the destination; the scheduler has read the schedules
 * that the factory load stored, and its command line changes a schedule in it; the indications
 * posted to its web server have their jobs run.
 */
public class JobServiceContainerTest extends TestCase {

    private static final File BUILT_ROOT = new File("target/container");

    private static PrivatePostgres db;
    private static File root;
    private static Process container;
    private static int registryPort;
    private static Properties settings;

    /** The tests share one container (the data tier's connections are kept per JVM). */
    public static Test suite() {
        return new TestSetup(new TestSuite(JobServiceContainerTest.class)) {
            protected void setUp() throws Exception {
                start();
            }
            protected void tearDown() throws Exception {
                stop();
            }
        };
    }

    /** The database made and loaded as the README's set-up does, and bin/container started on it. */
    private static void start() throws Exception {
        db = new PrivatePostgres(new String[] {"alarmservice.sql", "esm.sql"});
        root = Files.createTempDirectory("container").toFile();
        copy(BUILT_ROOT, root);
        File esm = new File(root, "esm");
        Properties pool = load(new File(db.dir, "PersistenceService.properties"));
        // the registry port that the scheduler's command line (MTPolicySchedule) names
        registryPort = 1099;
        settings = load(new File(esm, "esm.properties"));
        settings.setProperty("SERVICE_RMI_PORT", String.valueOf(registryPort));
        settings.setProperty("JMS_BROKER_URL", "tcp://127.0.0.1:" + freePort());
        settings.setProperty("IH_SERVICE_PORT", String.valueOf(freePort()));
        settings.setProperty("ORACLE_DB_PORT", pool.getProperty("ConnectionPool.port"));
        FileOutputStream out = new FileOutputStream(new File(esm, "esm.properties"));
        settings.store(out, null);
        out.close();

        String jar = new File(BUILT_ROOT, "lib/container.jar").getAbsolutePath();
        String config = "-Desm.config=" + esm.getAbsolutePath();
        run(root, "-cp", jar, "com.sun.netstorage.mgmt.util.dpf.ssdpfconfiggen",
            "-p", "esmkey", "-f", "dpfDT");
        run(root, config, "-cp", jar,
            "com.sun.netstorage.mgmt.service.jobservice.jtest.JobDestinationLoad");
        String[] database = {"-server", settings.getProperty("ORACLE_DB_SERVER"),
            "-port", settings.getProperty("ORACLE_DB_PORT"), "-sid", settings.getProperty("ORACLE_DB_SID"),
            "-user", settings.getProperty("ORACLE_DB_LOGIN_ID"),
            "-pass", settings.getProperty("ORACLE_DB_PASSWORD")};
        // the factory data, then the data tier's metadata of esm/metadata (the discovery targets
        // that the start-up discovery job lists)
        String[][] loads = {{"com.sun.netstorage.mgmt.data.factoryload.FactoryLoad"},
            {"com.sun.netstorage.mgmt.service.factoryload.FactoryLoad"},
            {"com.sun.netstorage.mgmt.data.mdloader.MDLoader", "-i", "esm/metadata"}};
        for (int i = 0; i < loads.length; i++) {
            java.util.List<String> command = new java.util.ArrayList<String>(Arrays.asList(config,
                "-cp", jar));
            command.addAll(Arrays.asList(loads[i]));
            command.addAll(Arrays.asList(database));
            run(root, command.toArray(new String[0]));
        }

        File log = new File(root, "container.log");
        String security = new File(root, "security/subjects").getAbsolutePath();
        container = new ProcessBuilder(java(), config,
                "-Dstorade.propsSaveDir=" + esm.getAbsolutePath(),
                "-Djava.rmi.server.hostname=127.0.0.1", "-Dcatalina.home=" + root,
                "-Desm.util.rmi.keystore=" + security, "-Desm.util.rmi.keystore_pwd=container",
                "-Desm.util.rmi.truststore=" + security, "-Desm.util.rmi.truststore_pwd=container",
                "-cp", jar, "com.sun.netstorage.mgmt.container.ContainerImpl", root.getPath())
            .directory(root).redirectErrorStream(true).redirectOutput(log).start();
        boolean bound = false;
        for (int i = 0; i < 240 && !bound && container.isAlive(); i++) {
            Thread.sleep(500);
            try {
                bound = Arrays.asList(LocateRegistry.getRegistry("127.0.0.1", registryPort)
                    .list()).contains("JobService");
            } catch (java.rmi.RemoteException notYet) {
            }
        }
        assertTrue(read(log), bound);

        // this JVM reads the same settings and key
        System.setProperty("esm.config", esm.getPath());
        System.setProperty("dpf.dir", root.getPath());
        for (Iterator i = settings.stringPropertyNames().iterator(); i.hasNext();) {
            String key = (String) i.next();
            ESMProperties.setPropertyValue(key, settings.getProperty(key));
        }
    }

    private static void stop() throws Exception {
        if (container != null) {
            container.destroy();
            container.waitFor();
        }
        db.stop();
    }

    public void testJobSubmittedThroughTheContainerIsRecordedAndListed() throws Exception {
        File scripts = Files.createTempDirectory("scripts").toFile();
        File script = new File(scripts, "hello.sh");
        FileWriter w = new FileWriter(script);
        w.write("#!/bin/sh\necho \"hello $1\"\n");
        w.close();
        script.setExecutable(true);
        Map args = new HashMap();
        args.put("ContextInfo", new String[] {"world"});
        args.put("ScriptPath", scripts.getPath());
        args.put("OutputPath", scripts.getPath());
        args.put("ScriptName", "hello.sh");
        args.put("MaxRunningScript", new Integer(1));
        args.put("MaxOutputSize", new Integer(10));
        args.put("MaxConcurrency", new Integer(2));
        args.put("AssetName", "host1");
        String submitted = JobServiceFactory.getJobService().submit(
            EsmContextInfo.SYSTEM_CONTEXT,
            new JobRequestImpl("ScriptJob", "com.sun.netstorage.mgmt.service.action.script.ScriptJob",
                "ScriptTask", args, new String[] {"Asynchronous"}, 10000,
                SharedResult.JOB_OWNER_USER.getStatusString())).toString();
        assertTrue(submitted, submitted.startsWith("The job was submitted: "));

        InetAddress host = InetAddress.getLocalHost();
        String completion = null;
        for (int i = 0; i < 60 && completion == null; i++) {
            Thread.sleep(500);
            Delphi delphi = new Delphi();
            delphi.connectToDatabase();
            RM_JobDestination destination = new RM_JobDestination(delphi);
            destination.setCreationClassName("StorEdge_RM_JobDestination");
            destination.setSystemCreationClassName("StorEdge_RM_JobDestination");
            destination.setName("MTJM." + host.getHostName());
            destination.setSystemName("MTJM:" + host.getHostAddress() + ":" + registryPort);
            RM_Job[] jobs = destination.getInstancesByRM_JobDestinationJobs(null);
            for (int j = 0; j < jobs.length; j++) {
                jobs[j].getInstance();
                if (submitted.contains(jobs[j].getJobID())) {
                    completion = jobs[j].getCompletionStatus();
                }
            }
            delphi.disconnectFromDatabase();
        }
        assertEquals(SharedResult.JOB_SUCCESS.getStatusString(), completion);
        assertEquals(1, scripts.listFiles((d, name) -> name.endsWith(".out")).length);

        // the scheduler has read the active schedules that the factory load stored, and keeps
        // each activity's next run time
        Date next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(500);
            Delphi delphi = new Delphi();
            RM_ScheduledActivity activity = new RM_ScheduledActivity(delphi);
            activity.setName("MTPolicyExecution");
            DataBean[] found = activity.getMultipleInstances();
            next = (found.length == 1)
                ? ((RM_ScheduledActivity) found[0]).getNextRunDateTime() : null;
            delphi.disconnectFromDatabase();
        }
        assertNotNull(next);
        assertTrue(next.after(new Date()));
    }

    /**
     * The scheduler's command line, run as the README's data lines are, sets the repeat interval
     * of the policy schedule and has the running scheduler reload it over RMI: the policy run's
     * next time is then on that interval from the schedule's start at midnight. The job service
     * (its clean-up of the distributed job managers too) started with no SQL error.
     */
    public void testMTPolicyScheduleChangesTheRunningScheduler() throws Exception {
        run(root, "-Desm.config=esm", "-cp", new File(BUILT_ROOT, "lib/container.jar")
            .getAbsolutePath(), "com.sun.netstorage.mgmt.service.scheduler.MTPolicySchedule", "-i", "7");
        String out = read(new File(root, "setup.log"));
        assertTrue(out, out.contains("Successfully reinitialized scheduler."));
        Delphi delphi = new Delphi();
        RM_Schedule schedule = new RM_Schedule(delphi);
        schedule.setName("Run_All_MT_Policies");
        schedule.getInstance();
        assertEquals(new Integer(7), schedule.getDailyRepeatIntervalInMins());
        delphi.disconnectFromDatabase();
        int minute = 1;
        for (int i = 0; i < 60 && minute % 7 != 0; i++) {
            Thread.sleep(500);
            delphi = new Delphi();
            RM_ScheduledActivity activity = new RM_ScheduledActivity(delphi);
            activity.setName("MTPolicyExecution");
            Calendar next = Calendar.getInstance();
            next.setTime(((RM_ScheduledActivity) activity.getMultipleInstances()[0]).getNextRunDateTime());
            minute = next.get(Calendar.HOUR_OF_DAY) * 60 + next.get(Calendar.MINUTE);
            delphi.disconnectFromDatabase();
        }
        assertEquals(0, minute % 7);
        // (the server logs each statement that fails)
        String log = read(new File(db.dir, "postgres.log"));
        assertFalse(log, log.contains("RM_JobManager"));
    }

    /**
     * The scheduled jobs of the factory data, submitted as the scheduler submits an activity's
     * job request: the drives' post-processing classifies a drive of no model, and one of a Sun
     * array that it cannot place (then meets the maintenance procedures that no part holds); the
     * policy run queries each missing-resource rule through its stored threshold condition (an
     * asset's management state): an array of the array scan whose management state is 3 has its
     * missing-resource alarm raised (named by its asset's name), once over two runs; of two file
     * systems of the file-system analysis the one over its threshold gets its capacity alarm, once.
     * Once the array is managed and the file system freed, a run closes both alarms; the array
     * missing again gets one new alarm.
     */
    public void testScheduledDrivePostProcessingAndPolicyRun() throws Exception {
        // (a day between the scheduler's own policy runs, so that none runs beside this test's)
        run(root, "-Desm.config=esm", "-cp", new File(BUILT_ROOT, "lib/container.jar")
            .getAbsolutePath(), "com.sun.netstorage.mgmt.service.scheduler.MTPolicySchedule", "-i", "1440");
        db.execute("INSERT INTO CIM_LogicalDevice (CreationClassName, DeviceID, ESM_CLASS_NAME,"
            + " SystemCreationClassName, SystemName, UpdateTime) VALUES ('StorEdge_RM_DiskDrive',"
            + " 'disk1', 'StorEdge_RM_DiskDrive', 'StorEdge_RM_StorageArray', 'array1', now())");
        db.execute("INSERT INTO CIM_LogicalDevice (CreationClassName, DeviceID, ESM_CLASS_NAME,"
            + " SystemCreationClassName, SystemName, Name, DiskMake, DiskModel, UpdateTime) VALUES"
            + " ('StorEdge_RM_DiskDrive', 'disk2', 'StorEdge_RM_DiskDrive', 'StorEdge_RM_StorageArray',"
            + " 'array1', 'disk2', 'SUN', 'StorEdge 3510', now() - interval '1 hour')");
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_StorageArray missing = managedArray(delphi, "StorEdge_RM_StorageArray", "array5", "ESMID05");
        missing.setManagementState(new Short((short) 3));
        missing.updateInstance();
        RM_ScanBehaviorConfig scan = new RM_ScanBehaviorConfig(delphi);
        scan.setName("Array scan");
        RM_ElementBehaviorConfig assigned = new RM_ElementBehaviorConfig(delphi);
        assigned.setElement(missing);
        assigned.setConfiguration((RM_ScanBehaviorConfig) scan.getMultipleInstances()[0]);
        assigned.putInstance();
        String[][] fileSystems = {{"full", "50000"}, {"ok", "800000"}};
        for (int i = 0; i < fileSystems.length; i++) {
            db.execute("INSERT INTO CIM_LocalFileSystem (CreationClassName, CSCreationClassName, CSName,"
                + " Name, ESM_CLASS_NAME, FileSystemSize, AvailableSpace) VALUES ('CIM_LocalFileSystem',"
                + " 'StorEdge_RM_ComputerSystem', 'host1', '" + fileSystems[i][0] + "', 'CIM_LocalFileSystem',"
                + " 1000000, " + fileSystems[i][1] + ")");
            db.execute("INSERT INTO RM_ElementBehaviorConfig (ESM_CLASS_NAME, Element, Configuration)"
                + " SELECT 'StorEdge_RM_ElementBehaviorConfig', f.ESM_OBJECT_PATH, c.ESM_OBJECT_PATH FROM"
                + " CIM_LocalFileSystem f, RM_BehaviorConfig c WHERE f.Name = '" + fileSystems[i][0]
                + "' AND c.Name = 'File system analysis'");
        }
        delphi.commitTransaction();
        runJobs(delphi, "DiscoveryPostProcessorJob", "MTPolicyExecution", "MTPolicyExecution");
        File pglog = new File(db.dir, "postgres.log");
        for (int i = 0; i < 60 && !read(pglog).contains("hooker_upper_maintenance"); i++) {
            Thread.sleep(500);
        }
        Thread.sleep(10000);
        String log = read(pglog);
        assertTrue(log, log.contains("hooker_upper_maintenance"));
        // the rules' queries hold their threshold filter and run (the set rules' outer joins too),
        // and the services started on the README's database meet no other SQL error
        assertFalse(log, log.contains("at or near \"<\"") || log.contains("AlarmAssetID"));
        assertEquals(log, log.split("ERROR:").length,
            log.split("ERROR:  schema \"hooker_upper_maintenance\"").length);
        java.sql.ResultSet drive = delphi.getConnection().createStatement().executeQuery(
            "SELECT LocationStatus FROM CIM_LogicalDevice WHERE DeviceID IN ('disk1', 'disk2')"
            + " ORDER BY DeviceID");
        assertTrue(drive.next());
        assertEquals(1, drive.getShort(1));
        assertTrue(drive.next());
        assertEquals(2, drive.getShort(1));
        String container = read(new File(root, "container.log"));
        assertFalse(container, container.contains("F_POLICY_EXECUTE_FAILED"));
        // once: the rule query reads the rule's threshold condition, not its alarm-state one too,
        // and skips an asset that holds the open alarm of the rule's severity (the rules' minor, 10,
        // and critical, 30, stored on the alarm service's scale, 1 and 3, and read back as 10 and 30)
        assertEquals(container, "ArrayMissingResource 1 0 array5;FileSystemCapacity 3 0 full;", alarms(delphi));
        // closed when the condition clears (the clear action finds each by its kind's class and
        // keys); raised anew when it returns
        db.execute("UPDATE CIM_LocalFileSystem SET AvailableSpace = 500000 WHERE Name = 'full'");
        db.execute("UPDATE RM_StorageArray SET ManagementState = 2 WHERE Name = 'ESMID05'");
        runJobs(delphi, "MTPolicyExecution");
        db.execute("UPDATE RM_StorageArray SET ManagementState = 3 WHERE Name = 'ESMID05'");
        // (this run by the scheduler's command line, which keeps its work as a scheduled run does)
        run(root, "-Desm.config=esm", "-cp", new File(BUILT_ROOT, "lib/container.jar").getAbsolutePath(),
            "com.sun.netstorage.mgmt.service.scheduler.MTPolicySchedule", "-e");
        assertEquals(read(new File(root, "setup.log")), "ArrayMissingResource 1 2 array5;"
            + "FileSystemCapacity 3 2 full;ArrayMissingResource 1 0 array5;", alarms(delphi));
        // the new alarm, named by its id as the CLI's alarm jobs name it, acknowledged
        java.sql.ResultSet newest = delphi.getConnection().createStatement().executeQuery(
            "SELECT max(AlarmID) FROM ESMAlarm");
        newest.next();
        ((RM_Alarm) BaseDataBean.parseESMOP(newest.getString(1), delphi)).acknowledgeAlarm("ops");
        delphi.commitTransaction();
        assertTrue(alarms(delphi), alarms(delphi).endsWith(";ArrayMissingResource 1 1 array5;"));
        // the missing-resource rules' set and clear conditions of the four scan configurations
        RM_ThresholdCondition condition = new RM_ThresholdCondition(delphi);
        condition.setMeasuredAttributeName("Asset.ManagementState");
        assertEquals(8, condition.getMultipleInstances().length);
        delphi.disconnectFromDatabase();
    }

    /**
     * A schedule changed (as the discovery configuration job changes its schedule) marks its
     * ESMOM links modified, but a link pending deletion stays so, for the synchronization to delete.
     */
    public void testChangedScheduleKeepsItsLinkPendingDeletion() throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_ESMOM esmom = new RM_ESMOM(delphi);
        esmom.setName("esmom8");
        esmom.setCreationClassName(esmom.getCIMClassName());
        esmom.putInstance();
        RM_Schedule schedule = new RM_Schedule(delphi);
        schedule.setName("schedule8");
        schedule.setStartDateTime(new Date());
        schedule.putInstance();
        RM_HostedByAgent link = new RM_HostedByAgent(delphi);
        link.setAntecedent(esmom);
        link.setDependent(schedule);
        link.setSynchronizationState(new Integer(RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Deleted));
        link.putInstance();
        new ACIConfigure().modifySchedule(schedule);
        link.getInstance();
        assertEquals(new Integer(RM_HostedByAgent.SYNCHRONIZATIONSTATE_OutOfSync_Deleted),
            link.getSynchronizationState());
        delphi.rollbackTransaction();
        delphi.disconnectFromDatabase();
    }

    /** Runs the factory job requests of these names, as the scheduler does, one after another. */
    private static void runJobs(Delphi delphi, String... jobs) throws Exception {
        for (int i = 0; i < jobs.length; i++) {
            RM_JobRequest request = new RM_JobRequest(delphi);
            request.setJobName(jobs[i]);
            ((RM_JobRequest) request.getMultipleInstances()[0]).execute(null, null);
            Thread.sleep(5000);
        }
        delphi.commitTransaction();
    }

    /** The alarms of the policies (type, severity, state, element), in the order raised. */
    private static String alarms(Delphi delphi) throws Exception {
        java.sql.ResultSet alarm = delphi.getConnection().createStatement().executeQuery("SELECT"
            + " AlarmType, Severity, State, ElementName FROM ESMAlarm WHERE AlarmType LIKE '%MissingResource' OR AlarmType LIKE '%Capacity' ORDER BY AlarmID");
        String found = "";
        while (alarm.next()) {
            found += alarm.getString(1) + " " + alarm.getInt(2) + " " + alarm.getInt(3) + " " + alarm.getString(4) + ";";
        }
        return found;
    }

    /**
     * An ESMOM starts: its start-up indication, posted to the container's web server, has the
     * job service run the ESMOM start-up job, which lists the service's jobs through
     * JobServiceFactory and submits the synchronization of that ESMOM; the job service runs it,
     * and it waits on the ESMOM's object manager (here a socket that never answers), listed
     * among the service's jobs.
     */
    public void testStartupIndicationSynchronizesItsESMOM() throws Exception {
        ServerSocket esmom = new ServerSocket(0);
        run(root, "-Desm.config=" + new File(root, "esm"), "-Ddpf.dir=" + root,
            "-cp", new File(BUILT_ROOT, "lib/container.jar").getAbsolutePath(),
            "com.sun.netstorage.mgmt.component.aci.tools.registerESMOM", "-n", "esmom1",
            "-c", "127.0.0.1:" + esmom.getLocalPort(), "-u", "root", "-p", "pw");

        assertEquals(200, post("ESMOMStartupHandler", "StorEdge_RM_StartupIndication",
            "<PROPERTY NAME=\"ESMOMName\" TYPE=\"string\"><VALUE>esmom1</VALUE></PROPERTY>")
            .getResponseCode());

        ServiceJob sync = null;
        for (int i = 0; i < 60 && sync == null; i++) {
            Thread.sleep(500);
            for (Iterator jobs = JobServiceFactory.getJobService().getJobs().iterator(); jobs.hasNext();) {
                ServiceJob job = (ServiceJob) jobs.next();
                if (job.getJobName().equals(SharedResult.ACI_SYNCHRONIZE_JOB_NAME.getStatusString())
                    && SharedResult.JOB_RUNNING.getStatusString().equals(job.getJobStatus())) {
                    sync = job;
                }
            }
        }
        assertNotNull(read(new File(root, "container.log")), sync);
        assertEquals("esmom1", sync.getAssetName());
        esmom.close();
    }

    /**
     * An ESMOM that bin/cimom serves (the array of bin/t4array registered by AddT4, the agent's key
     * made), registered by registerESMOM under the name it gives itself with its 6320 scanner by
     * registerScanner, the station's web server by registerIS: a 6320 array is managed on it by
     * the manage action's task (esm.cr.ManageTargetTask: its scan stored with its 6320 parameter,
     * written there with the station's subscriptions, the password encrypted); two more while
     * bin/cimom is down. Restarted, bin/cimom keeps what was written (the array registered with its
     * password too), and its start-up indication has the station write the other two. The
     * scan-now task that the CLI's scan submits runs each in a job of the ESMOM's job service,
     * launched by the container's job: the scan of an address where no array answers, and that of
     * the array with a wrong password, fail there,
     * posting no report, and the failure is recorded at the station; the scan of the array that
     * answers exports its report through the report subscription to the station's
     * RdpIndicationHandler, where it is processed (the array's volume stored, the managed array
     * dated) and moved to the finished folder.
     */
    public void testStartupSyncConfiguresTheESMOMThatReportsBack() throws Exception {
        File reports = reportFolders();
        File agent = Files.createTempDirectory("agent").toFile();
        String jar = new File(BUILT_ROOT, "lib/container.jar").getAbsolutePath();
        run(agent, "-Ddpf.dir=" + agent, "-cp", jar, "com.sun.netstorage.mgmt.util.dpf.ssdpfconfiggen",
            "-p", "agentpw1", "-f", "dpfAT");
        String ports = "-Dse6120.http.port=" + freePort() + " -Dse6120.telnet.port=" + freePort();
        ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret").redirectErrorStream(true);
        pb.environment().put("T4ARRAY_JAVA_OPTS", ports);
        Process array = pb.start();
        CimomProcess cimom = null;
        try {
            new java.io.BufferedReader(new java.io.InputStreamReader(array.getInputStream())).readLine();
            String security = new File(root, "security/subjects").getPath();
            cimom = new CimomProcess(ports + " -Ddpf.dir=" + agent + " -Desmom.store.base=" + agent
                + " -Djavax.net.ssl.trustStore=" + security + " -Djavax.net.ssl.trustStorePassword=container"
                + " -Djavax.net.ssl.trustStoreType=PKCS12");
            assertEquals("", cimom.run(AddT4.class.getName(),
                new String[] {"root/se6x20", "127.0.0.1", "secret"}).trim());
            String tools = "com.sun.netstorage.mgmt.component.aci.tools.";
            String config = "-Desm.config=" + new File(root, "esm");
            String station = "https://localhost:" + settings.getProperty("IH_SERVICE_PORT") + "/esmih";
            run(root, config, "-Ddpf.dir=" + root, "-cp", jar, tools + "registerIS", "-n", "station",
                "-c", station, "-u", "admin", "-p", "secret");
            run(root, config, "-Ddpf.dir=" + root, "-cp", jar, tools + "registerESMOM", "-n", "localhost",
                "-c", "127.0.0.1:" + cimom.port, "-u", "admin", "-p", "secret");
            run(root, config, "-Ddpf.dir=" + root, "-cp", jar, tools + "registerScanner",
                "-c", "StorEdge_RM_6320Scanner", "-n", ScannerReg6320.SCANNER_NAME, "-v", "1.0",
                "-l", "StorEdge_RM_ESMOM", "-i", "localhost");
            String[] assetIds = {configureScan("array2", "6320ESMID02", "localhost", "secret"),
                null, null};
            CIMClient cc = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/esmv2"),
                new UserPrincipal("admin"), new PasswordCredential("secret"));
            CIMInstance parameter = (CIMInstance) cc.enumerateInstances(new CIMObjectPath(
                "StorEdge_RM_6320Parameter", "root/esmv2"), true, false, true, false, null).nextElement();
            assertFalse(parameter.toString().contains("secret"));
            cc.close();

            cimom.stop();
            assetIds[1] = configureScan("array3", "6320ESMID03", "noarray.invalid", "secret");
            assetIds[2] = configureScan("array4", "6320ESMID04", "127.0.0.1", "wrongpw");
            cimom = cimom.restarted();
            assertEquals("127.0.0.1", cimom.run(ListT4.class.getName(), new String[] {"root/se6x20"}).trim());
            cc = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/esmv2"),
                new UserPrincipal("admin"), new PasswordCredential("secret"));
            for (int i = 0; i < 60 && count(cc, "StorEdge_RM_ConfiguredScan") < 3; i++) {
                Thread.sleep(500);
            }
            assertEquals(read(new File(root, "container.log")), 3,
                count(cc, "StorEdge_RM_ConfiguredScan"));
            CIMObjectPath handler = new CIMObjectPath("CIM_IndicationHandlerCIMXML", "root/esmv2");
            handler.addKey("Name", new javax.wbem.cim.CIMValue("rdp"));
            assertEquals(station + "/RdpIndicationHandler", cc.getInstance(handler, false, true,
                true, null).getProperty("Destination").getValue().getValue());
            awaitSync();

            for (int i = 0; i < assetIds.length; i++) {
                Map args = new HashMap();
                args.put("esmNavAssetId", assetIds[i]);
                String scan = JobServiceFactory.getJobService().submit(new EsmContextInfo("admin"),
                    "esm.cr.ACIScanNowTask", args).toString();
                assertTrue(scan, scan.startsWith("The job was submitted"));
            }
            Map jobs = new HashMap();
            for (int i = 0; i < 120 && jobs.size() < 3; i++) {
                Thread.sleep(500);
                for (Enumeration e = cc.enumerateInstances(new CIMObjectPath("StorEdge_RM_Job",
                        "root/esmv2"), true, false, true, false, null); e.hasMoreElements();) {
                    CIMInstance job = (CIMInstance) e.nextElement();
                    if (job.getProperty("CompletionStatus").getValue() != null) {
                        jobs.put(job.getProperty("AssetName").getValue().getValue(), job);
                    }
                }
            }
            for (int i = 3; i <= 4; i++) {
                CIMInstance failed = (CIMInstance) jobs.get("array" + i);
                assertEquals(".shared.result.F_JOB_FAILED",
                    failed.getProperty("CompletionStatus").getValue().getValue());
                assertTrue(((String) failed.getProperty("ParentJobID").getValue().getValue()).startsWith("MTJM"));
            }
            // the synced scan of the array that answers reports: processed at the station
            assertEquals(read(new File(root, "container.log")),
                SharedResult.RDP_JOBS_STATUS_COMPLETED.getStatusString(), reportStatus("AssetName",
                "array2", SharedResult.RDP_JOBS_STATUS_COMPLETED.getStatusString()));
            assertEquals(1, new File(reports, "finished").list().length);
            Delphi delphi = new Delphi();
            // the failed scans recorded at the station, from their jobs' indications
            for (int i = 3; i <= 4; i++) {
                RM_Job recorded = new RM_Job(delphi);
                recorded.setJobID((String) ((CIMInstance) jobs.get("array" + i))
                    .getProperty("JobID").getValue().getValue());
                recorded.getInstance();
                assertEquals(SharedResult.JOB_FAILED.getStatusString(), recorded.getCompletionStatus());
            }
            DataBean[] volumes = volumes(1);
            assertEquals(1, volumes.length);
            assertEquals("RAID5", ((RM_LogicalVolume) volumes[0]).getRaidLevel());
            RM_StorageArray managed = new RM_6320Array(delphi);
            managed.setName("6320ESMID02");
            managed.getInstance();
            assertNotNull(managed.getProperty("UpdateTime"));
            delphi.disconnectFromDatabase();

            // the next scan of the array, a volume added since, reports it too
            cimom.run("com.sun.providers.tests.t4.CIMCreateStorageVolume", new String[] {"localhost",
                "admin", "secret", "root/se6x20", "127.0.0.1", "scan2", String.valueOf(1L << 30), "Default"});
            assertEquals("[scan2, vol1]", ArrayServiceImplTest.volumesOnceDone(cimom, "127.0.0.1", 2));
            Map args = new HashMap();
            args.put("esmNavAssetId", assetIds[0]);
            JobServiceFactory.getJobService().submit(new EsmContextInfo("admin"), "esm.cr.ACIScanNowTask", args);
            for (int i = 0; i < 120 && new File(reports, "finished").list().length < 2; i++) {
                Thread.sleep(500);
            }
            assertEquals(read(new File(root, "container.log")), 2, volumes(2).length);
        } finally {
            if (cimom != null) {
                cimom.stop();
            }
            array.destroy();
        }
    }

    /** The station's volumes of the array once it has that many (30 s at most). */
    private static DataBean[] volumes(int expected) throws Exception {
        DataBean[] volumes = null;
        for (int i = 0; i < 60 && (volumes == null || volumes.length < expected); i++, Thread.sleep(500)) {
            Delphi delphi = new Delphi();
            RM_LogicalVolume volume = new RM_LogicalVolume(delphi);
            volume.setProperty("SystemName", "7F0100");
            volumes = volume.getMultipleInstances();
            delphi.disconnectFromDatabase();
        }
        return volumes;
    }

    /** The number of instances of the class in root/esmv2. */
    private static int count(CIMClient cc, String className) throws Exception {
        int n = 0;
        for (Enumeration e = cc.enumerateInstanceNames(new CIMObjectPath(className, "root/esmv2"));
                e.hasMoreElements(); e.nextElement()) {
            n++;
        }
        return n;
    }

    /**
     * A 6320 array of that name and ESM ID at the address, managed on localhost as the manage wizard
     * submits a listed 6320 array (esm.cr.ManageTargetTask, run at once); the array's ESM object
     * path.
     */
    private static String configureScan(String name, String esmID, String address,
            String password) throws Exception {
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        RM_StorageArray target = managedArray(delphi, "StorEdge_RM_6320Array", name, esmID);
        target.setArrayIPAddress(address);
        target.updateInstance();
        RM_ESMOM esmom = new RM_ESMOM(delphi);
        esmom.setCreationClassName("StorEdge_RM_ESMOM");
        esmom.setName("localhost");
        esmom.getInstance();
        delphi.commitTransaction();
        String assetId = target.generateESMOP();
        Map props = new HashMap();
        props.put("assetIds", new Vector(Arrays.asList(new String[] {assetId})));
        props.put("esmNavAssetType", "esm.common.assettype.array");
        props.put("assetSubType", "esm.common.assettype.array.6320");
        props.put("reportGeneratorHost", esmom.generateESMOP());
        props.put("arrayUserName", "admin");
        props.put("arrayPassword", password);
        props.put("arrayIP", address);
        ESMResult managed = JobServiceFactory.getJobService().submit(new EsmContextInfo("admin"),
            "esm.cr.ManageTargetTask", props);
        assertEquals(managed.toString(), 'S', managed.getSeverity());
        RM_6320Parameter parameter = new RM_6320Parameter(delphi);
        parameter.setArrayIpAddr(address);
        DataBean[] parameters = parameter.getMultipleInstances();
        assertEquals(read(new File(root, "container.log")), 1, parameters.length);
        assertEquals("admin", ((RM_6320Parameter) parameters[0]).getArrayUser());
        RM_ConfiguredScan scan = new RM_ConfiguredScan(delphi);
        scan.setTarget(target);
        assertEquals(1, scan.getMultipleInstances().length);
        delphi.disconnectFromDatabase();
        // the action's synchronization of the ESMOM ends before another starts
        awaitSync();
        return assetId;
    }

    /** Once no synchronization of the ESMOM localhost runs (a minute at most). */
    private static void awaitSync() throws Exception {
        boolean syncing = true;
        for (int i = 0; i < 120 && syncing; i++) {
            Thread.sleep(500);
            syncing = false;
            for (Iterator jobs = JobServiceFactory.getJobService().getJobs().iterator(); jobs.hasNext();) {
                ServiceJob job = (ServiceJob) jobs.next();
                syncing |= job.getJobName().equals(SharedResult.ACI_SYNCHRONIZE_JOB_NAME.getStatusString())
                    && "localhost".equals(job.getAssetName())
                    && !SharedResult.JOB_COMPLETE.getStatusString().equals(job.getJobStatus());
            }
        }
        assertFalse(syncing);
    }

    /**
     * Reports from an ESMOM, posted to the container's web server: the RdpIndicationHandler
     * stores each in the report folder of the data tier's settings and records its report job;
     * the distributed job service runs the job, which reads the job back. The report of a managed
     * array stored through the data tier, found by its ESM ID (Name, through
     * ESM_ALIAS), is processed by its scanner's modules: the array's modified instance is stored
     * and the report completed. The report of an asset unknown to the database is dropped
     * (recorded) and moved to the folder of failed reports.
     */
    public void testReportIndicationIsStoredAndProcessed() throws Exception {
        File reports = reportFolders();
        Delphi setup = new Delphi();
        setup.connectToDatabase();
        managedArray(setup, "StorEdge_RM_StorageArray", "array1", "600A0B80001F");
        setup.commitTransaction();
        setup.disconnectFromDatabase();

        String modified = "<INSTANCE CLASSNAME=\"StorEdge_RM_StorageArray\">"
            + "<PROPERTY NAME=\"CreationClassName\" TYPE=\"string\"><VALUE>StorEdge_RM_StorageArray</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"Name\" TYPE=\"string\"><VALUE>600A0B80001F</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"Description\" TYPE=\"string\"><VALUE>scanned</VALUE></PROPERTY></INSTANCE>";
        assertEquals(200, post("RdpIndicationHandler", "StorEdge_RM_IndicationRDP",
            "<PROPERTY NAME=\"ESMOMName\" TYPE=\"string\"><VALUE>esmom1</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"AssetName\" TYPE=\"string\"><VALUE>array1</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"AssetESMID\" TYPE=\"string\"><VALUE>600A0B80001F</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"SequenceNumber\" TYPE=\"uint64\"><VALUE>4</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"ReportMode\" TYPE=\"uint16\"><VALUE>1</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"JobID\" TYPE=\"string\"><VALUE>agentjob8</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"ScannerClass\" TYPE=\"string\"><VALUE>StorEdge_RM_6120Scanner</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"ScannerVersion\" TYPE=\"string\"><VALUE>1.0</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"PayloadFormat\" TYPE=\"string\"><VALUE>cimxml</VALUE></PROPERTY>"
            + "<PROPERTY.ARRAY NAME=\"InstancesModified\" TYPE=\"string\"><VALUE.ARRAY><VALUE>"
            + modified.replace("<", "&lt;").replace(">", "&gt;") + "</VALUE></VALUE.ARRAY></PROPERTY.ARRAY>")
            .getResponseCode());
        assertEquals(read(new File(root, "container.log")),
            SharedResult.RDP_JOBS_STATUS_COMPLETED.getStatusString(), reportStatus("AgentJobID",
            "agentjob8", SharedResult.RDP_JOBS_STATUS_COMPLETED.getStatusString()));
        Delphi delphi = new Delphi();
        RM_StorageArray array = new RM_StorageArray(delphi);
        array.setName("600A0B80001F");
        array.getInstance();
        assertEquals("scanned", array.getDescription());
        delphi.disconnectFromDatabase();
        assertEquals(1, new File(reports, "finished").list().length);

        HttpsURLConnection post = post("RdpIndicationHandler", "StorEdge_RM_IndicationRDP",
            "<PROPERTY NAME=\"ESMOMName\" TYPE=\"string\"><VALUE>esmom1</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"AssetName\" TYPE=\"string\"><VALUE>host9</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"AssetESMID\" TYPE=\"string\"><VALUE>CIM_ComputerSystem."
            + "CreationClassName=18:CIM_ComputerSystem,Name=5:host9</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"SequenceNumber\" TYPE=\"uint64\"><VALUE>3</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"ReportMode\" TYPE=\"uint16\"><VALUE>1</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"JobID\" TYPE=\"string\"><VALUE>agentjob7</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"PayloadFormat\" TYPE=\"string\"><VALUE>cimxml</VALUE></PROPERTY>");
        assertEquals(200, post.getResponseCode());
        assertTrue(new java.util.Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next()
            .contains("<MESSAGE ID=\"1\""));

        assertEquals(read(new File(root, "container.log")),
            SharedResult.RDP_JOBS_STATUS_DROPPED.getStatusString(), reportStatus("AgentJobID",
            "agentjob7", SharedResult.RDP_JOBS_STATUS_DROPPED.getStatusString()));
        String[] failed = new File(reports, "failed").list();
        assertEquals(1, failed.length);
        assertTrue(failed[0], failed[0].startsWith("esmom1_host9_3_"));
    }

    /** A new folder for the reports, in the data tier's settings. */
    private static File reportFolders() throws Exception {
        File reports = Files.createTempDirectory("reports").toFile();
        String[] dirs = {"report_dir", "failed_report_dir", "finished_report_dir"};
        String[] folders = {"", "failed", "finished"};
        Delphi delphi = new Delphi();
        delphi.connectToDatabase();
        for (int i = 0; i < dirs.length; i++) {
            RM_Configuration setting = new RM_Configuration(delphi);
            setting.setKey("esm.rdp.report." + dirs[i]);
            setting.getInstance();
            new File(reports, folders[i]).mkdir();
            setting.setValue(new String[] {new File(reports, folders[i]).getPath()});
            setting.updateInstance();
        }
        delphi.commitTransaction();
        delphi.disconnectFromDatabase();
        return reports;
    }

    /** A managed array of the class stored through the data tier, named by its ESM ID (Name). */
    private static RM_StorageArray managedArray(Delphi delphi, String className, String name,
            String esmID) throws Exception {
        RM_StorageArray array = (RM_StorageArray) BaseDataBean.createDataBean(className, delphi);
        array.setCreationClassName(className);
        array.setName(esmID);
        array.setElementName(name);
        array.setManagementState(new Short(RM_StorageArray.MANAGEMENTSTATE_Managed));
        array.setDescription("registered");
        array.putInstance();
        return array;
    }

    /** The status of the report job whose property has the value, once awaited (or 30 s on). */
    private static String reportStatus(String property, String value, String awaited)
            throws Exception {
        String status = null;
        for (int i = 0; i < 60 && !awaited.equals(status); i++) {
            Thread.sleep(500);
            Delphi delphi = new Delphi();
            RM_ReportJob job = new RM_ReportJob(delphi);
            job.setProperty(property, value);
            DataBean[] found = job.getMultipleInstances();
            status = (found.length == 1) ? ((RM_ReportJob) found[0]).getOpStatus() : null;
            delphi.disconnectFromDatabase();
        }
        return status;
    }

    /** Posts a CIM-XML indication of the class with the properties to the handler, over HTTPS. */
    private static HttpsURLConnection post(String handler, String className, String properties)
        throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(new File(root, "security/subjects"));
        keys.load(in, "container".toCharArray());
        in.close();
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX");
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection post = (HttpsURLConnection) new URL("https://localhost:"
            + settings.getProperty("IH_SERVICE_PORT") + "/esmih/" + handler).openConnection();
        post.setSSLSocketFactory(tls.getSocketFactory());
        post.setDoOutput(true);
        OutputStream out = post.getOutputStream();
        out.write(("<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\"><MESSAGE ID=\"1\" PROTOCOLVERSION=\"1.0\">"
            + "<SIMPLEEXPREQ><EXPMETHODCALL NAME=\"ExportIndication\"><IPARAMVALUE NAME=\"NewIndication\">"
            + "<INSTANCE CLASSNAME=\"" + className + "\">" + properties + "</INSTANCE></IPARAMVALUE>"
            + "</EXPMETHODCALL></SIMPLEEXPREQ></MESSAGE></CIM>").getBytes("UTF-8"));
        out.close();
        return post;
    }

    private static void run(File dir, String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = java();
        System.arraycopy(args, 0, command, 1, args.length);
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, "setup.log")).start();
        assertEquals(0, p.waitFor());
    }

    private static String java() {
        return new File(System.getProperty("java.home"), "bin/java").getPath();
    }

    private static Properties load(File file) throws IOException {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(file);
        p.load(in);
        in.close();
        return p;
    }

    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** Copies the root folder, less lib/ (the JVM takes the built one) and run-time leftovers. */
    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        File[] files = from.listFiles();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            if (files[i].isDirectory()) {
                if (name.equals("lib") || name.equals("persistence")) {
                    new File(to, name).mkdirs();
                } else {
                    copy(files[i], new File(to, name));
                }
            } else if (!name.endsWith(".transient") && !name.startsWith("inventory")) {
                Files.copy(files[i].toPath(), new File(to, name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
