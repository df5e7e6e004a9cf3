package com.sun.netstorage.mgmt.service.scheduler;

import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.shared.scheduler.Schedule;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The scheduler service (the container's component "scheduler") starts its core scheduler, takes
 * a schedule configuration change (what RestartMTSchedulerService and MTPolicySchedule ask for)
 * while it runs, refuses it once stopped and takes it again when restarted. In process here
 * (LOCAL_JOB_SERVICE: not bound in a registry); with no database it runs with no schedules.
 */
public class SchedulerServiceImplTest extends TestCase {

    public void testConfigChangeFollowsTheCoreSchedulerLife() throws Exception {
        File dir = Files.createTempDirectory("scheduler").toFile();
        if (System.getProperty("esm.config") == null) {
            // the process's ESM settings (read once a JVM), with a free registry port
            ServerSocket free = new ServerSocket(0);
            FileWriter settings = new FileWriter(new File(dir, "esm.properties"));
            settings.write("SERVICE_RMI_PORT=" + free.getLocalPort() + "\n");
            settings.close();
            free.close();
            System.setProperty("esm.config", dir.getPath());
        }
        Properties props = new Properties();
        props.setProperty("persistenceDirectory", dir.getPath());
        props.setProperty("LOCAL_JOB_SERVICE", "in process");
        SchedulerServiceImpl service = new SchedulerServiceImpl(props);
        try {
            assertEquals(ESMResult.SUCCESS, service.scheduleConfigChange());
            service.StopSchedulerService();
            service.scheduler.join(10000);
            assertEquals(SharedResult.CORE_SCHEDULER_NOT_STARTED, service.scheduleConfigChange());
            assertEquals(ESMResult.SUCCESS, service.StartSchedulerService());
            assertEquals(ESMResult.SUCCESS, service.scheduleConfigChange());
        } finally {
            service.StopSchedulerService();
        }
    }

    /** A daily schedule that starts in ten days, on a weekday its mask leaves out. */
    public void testNextRunIsNotBeforeAFutureStartDate() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 10);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        char[] mask = "1111111".toCharArray();
        mask[start.get(Calendar.DAY_OF_WEEK) - 1] = '0';

        Schedule schedule = new Schedule();
        schedule.setName("later");
        schedule.setStartDate(start);
        schedule.setStartTime(start);
        schedule.setDailyRepeatIntervalInMins(1440);
        schedule.setDaysOfWeekMask(new String(mask));
        schedule.validateSchedule();
        schedule.setEvaluationDateTimeFields(Calendar.getInstance());
        schedule.calculateNextRunDateTime();

        Calendar next = schedule.getNextRunDateTime();
        assertTrue(next.getTime().toString(), next.after(start));
        start.add(Calendar.DATE, 1);
        assertEquals(start.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
    }
}
