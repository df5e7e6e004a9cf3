package com.sun.netstorage.mgmt.esm.logic.alarmservice.impl;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.component.trace.StdTrace;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSeverity;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmState;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummarySortFields;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The alarm service in its own unit-test mode (property UNITTESTS: no identity service) on a
 * PostgreSQL of the test's own with the shipped container/esm/alarmservice.sql: an alarm is
 * created, listed, counted, acknowledged and deleted, and each step's event goes out on the
 * in-process event service.
 */
public class AlarmServiceImplTest extends TestCase {

    public void testAlarmLifeCycle() throws Exception {
        PrivatePostgres db = new PrivatePostgres(new String[] {"alarmservice.sql"});
        try {
            Properties pool = new Properties();
            FileInputStream in = new FileInputStream(new File(db.dir, "PersistenceService.properties"));
            pool.load(in);
            in.close();
            Properties props = new Properties();
            props.setProperty("UNITTESTS", "true");
            props.setProperty("ESM_DATABASE_HOST", "127.0.0.1");
            props.setProperty("ESM_POSTGRESQL_PORT", pool.getProperty("ConnectionPool.port"));
            props.setProperty("ESM_DATABASE_PASSWORD", "");
            StdTrace.initialize(new Properties());
            AlarmService service = new AlarmServiceImpl(props);
            final List topics = new ArrayList();
            BaseServiceFinder.getEventService().subscribe(new AbstractEventSubscriber() {
                public void notify(AbstractEvent e) {
                    topics.add(e.getTopic());
                }
            }, ".");

            LocalizedString type = new LocalizedString(
                "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm", "alarmType.stateChange", "State Change");
            Alarm alarm = new Alarm("array01", AlarmSeverity.MAJOR, AlarmState.UNACKNOWLEDGED,
                                    System.currentTimeMillis(), type, new String[] {"event1"},
                                    new String[] {"array01"}, null, null, null);
            String id = service.createAlarm(alarm);
            assertNotNull(id);
            assertNotNull(service.createAlarm(new Alarm("array02", AlarmSeverity.MINOR,
                AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), type, null, null, null, null, null)));

            int[] bySubject = new int[] {AlarmSummarySortFields.SUBJECT_ASCENDING};
            AlarmSummary[] list = service.retrieveAlarmSummaries(null, null, null,
                AlarmService.ALL_STATES, 0, AlarmService.ALL_ALARMS, bySubject, Locale.US, true);
            assertEquals(2, list.length);
            assertEquals(id, list[0].getAlarmId());
            assertEquals("array01", list[0].getSubject());
            // a page from the second alarm on
            AlarmSummary[] page = service.retrieveAlarmSummaries(null, null, null,
                AlarmService.ALL_STATES, 1, AlarmService.ALL_ALARMS, bySubject, Locale.US, true);
            assertEquals(1, page.length);
            assertEquals("array02", page[0].getSubject());
            assertEquals(2, service.countAlarms(null, null, null, AlarmService.ALL_OPEN, true));

            list[0].setState(AlarmState.ACKNOWLEDGED);
            service.updateAlarm(list[0]);
            assertEquals(AlarmState.ACKNOWLEDGED, service.retrieveAlarm(id, Locale.US).getState());
            assertEquals(1, service.countAlarms(null, null, null, AlarmService.ALL_OPEN, true));

            service.deleteAlarm(id);
            assertEquals(1, service.countAlarms(null, null, null, AlarmService.ALL_STATES, true));
            assertEquals(4, topics.size());
            assertEquals(".definition.create.alarm.stateChange", topics.get(0));
            assertEquals(".state.update.alarm.stateChange", topics.get(2));
            assertEquals(".definition.delete.alarm.stateChange", topics.get(3));
        } finally {
            db.stop();
        }
    }
}
