package com.sun.netstorage.mgmt.esm.logic.alarmservice.impl;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSeverity;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmState;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummarySortFields;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;

import java.util.Locale;

import junit.framework.TestCase;

/**
 * The alarm service as the container builds it (bin/container's start, on a PostgreSQL of the
 * test's own with the shipped identity, event and alarm schemas), reached over RMI through
 * ServiceLocator: three alarms are created for known devices (their subjects resolved by the
 * identity resolver in the container), listed, paged and counted, one is acknowledged and
 * deleted; each step's event goes out on the container's event bus, where the event store
 * keeps it, and the event persistence service gives it back, by subject and by type, with the
 * installer's boot event and its text.
 */
public class AlarmServiceImplTest extends TestCase {

    public void testAlarmLifeCycleOverRmi() throws Exception {
        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql"});
        db.execute("INSERT INTO identity VALUES"
            + " ('31', 'guid', 'arraya.lab'), ('31', 'CIMObjectPath', ':arraya-cop'),"
            + " ('31', 'displayName', 'Array A'), ('31', 'dbid', '31'),"
            + " ('42', 'guid', 'switchb.lab'), ('42', 'CIMObjectPath', ':switchb-cop'),"
            + " ('42', 'displayName', 'Switch B'), ('42', 'dbid', '42'),"
            + " ('53', 'guid', 'hostc.lab'), ('53', 'CIMObjectPath', ':hostc-cop'),"
            + " ('53', 'displayName', 'Host C'), ('53', 'dbid', '53');"
            + " INSERT INTO type VALUES (31, 'array', 'SUN', '6120'), (42, 'switch', 'ACME', 'S1'),"
            + " (53, 'host', 'SUN', 'V240')");
        RunningContainer container = new RunningContainer(db.dir);
        try {
            String output = container.waitUntilBuilt();
            AlarmService service = (AlarmService) ServiceLocator.getService(AlarmService.class);

            LocalizedString type = new LocalizedString(
                "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm", "alarmType.stateChange", "State Change");
            String[] subjects = {"arraya.lab", "switchb.lab", "hostc.lab"};
            int[] severities = {AlarmSeverity.CRITICAL, AlarmSeverity.MINOR, AlarmSeverity.MAJOR};
            String[] ids = new String[3];
            for (int i = 0; i < 3; i++) {
                ids[i] = service.createAlarm(new Alarm(subjects[i], severities[i],
                    AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), type, null, null, null,
                    null, null));
                assertNotNull(container.output(), ids[i]);
            }

            // stored under the subjects' CIM object paths, as the identity resolver gives them
            int[] bySubject = new int[] {AlarmSummarySortFields.SUBJECT_ASCENDING};
            AlarmSummary[] list = service.retrieveAlarmSummaries(null, null, null,
                AlarmService.ALL_STATES, 0, AlarmService.ALL_ALARMS, bySubject, Locale.US, true);
            assertEquals(3, list.length);
            assertEquals(":arraya-cop", list[0].getSubject());
            assertEquals(ids[0], list[0].getAlarmId());
            assertEquals(":hostc-cop", list[1].getSubject());
            // a page from the second alarm on, two long
            AlarmSummary[] page = service.retrieveAlarmSummaries(null, null, null,
                AlarmService.ALL_STATES, 1, 2, bySubject, Locale.US, true);
            assertEquals(2, page.length);
            assertEquals(":switchb-cop", page[1].getSubject());
            assertEquals(3, service.countAlarms(null, null, null, AlarmService.ALL_OPEN, true));

            list[0].setState(AlarmState.ACKNOWLEDGED);
            service.updateAlarm(list[0]);
            assertEquals(AlarmState.ACKNOWLEDGED, service.retrieveAlarm(ids[0], Locale.US).getState());
            assertEquals(2, service.countAlarms(null, null, null, AlarmService.ALL_OPEN, true));
            service.deleteAlarm(ids[0]);
            assertNull(service.retrieveAlarm(ids[0], Locale.US));
            assertEquals(2, service.countAlarms(null, null, null, AlarmService.ALL_STATES, true));

            // the events of the three creations, the acknowledgement and the deletion, by subject
            // (the container's other components post events of their own)
            EventPersistenceService events =
                (EventPersistenceService) ServiceLocator.getService(EventPersistenceService.class);
            assertEquals(container.output(), 1, events.retrieveEventSummaries(
                new Identity[] {new Identity(":switchb-cop", IdentityType.COP)}, 0, 10, null,
                Locale.US, false).length);
            EventSummary[] ofArray = events.retrieveEventSummaries(
                new Identity[] {new Identity(":arraya-cop", IdentityType.COP)}, 0, 10, null,
                Locale.US, false);
            assertEquals(3, ofArray.length);
            assertEquals("Array A", ofArray[0].getDisplayName().getValue());
            assertEquals("array", ofArray[0].getSubjectFlavor());
            // by their types: the three creations, the deletion
            assertEquals(3, events.countEvents("AlarmCreation.stateChange"));
            EventSummary[] deleted = events.retrieveEventSummaries("AlarmDeletion.stateChange",
                0, 10, null, Locale.US);
            assertEquals(1, deleted.length);
            assertEquals("Alarm deleted (state change)", deleted[0].getEventType());
            assertEquals(":arraya-cop", deleted[0].getSubjectID().getValue());
            // the subjects with identity rows pass the store's check; its daily clean-up ran
            String check = events.sanityCheck();
            assertFalse(check, check.contains("-cop"));
            assertFalse(container.output(), container.output().contains("old statistics"));
            // the installer's boot event, with its text
            EventSummary[] boot = events.retrieveEventSummaries("Boot", 0, 10, null, Locale.US);
            assertEquals(container.output(), 1, boot.length);
            assertEquals("The agent started", boot[0].getEventDescription());
        } finally {
            container.stop();
            db.stop();
        }
    }
}
