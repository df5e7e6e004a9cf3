/*
 * Each test gets a fresh database holding two events with related info, plus the service's shipped
 * settings file. The service is built from a properties object that names that file, then asked
 * for counts and summaries in several orders. setUp and tearDown run around each test method, so
 * each one sees exactly these two rows.
 */
package com.sun.netstorage.mgmt.esm.logic.event.db;

import java.util.Locale;
import java.util.Properties;

import junit.framework.TestCase;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.component.trace.StdTrace;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

/**
 * The event persistence service built as the container builds it, with the shipped settings of
 * container/esm, on a PostgreSQL database of its own made with the shipped event.sql: it counts
 * the stored events and gives their summaries, newest first or by type, for all subjects or for one.
 */
public class EventPersistenceServiceImplTest extends TestCase {

    private PrivatePostgres db;

    protected void setUp() throws Exception {
        db = new PrivatePostgres(new String[] {"identity.sql", "event.sql"});
        // e1 is subject array7 at time 1000 with type DeviceDiscovery, and e2 is switch9 at time
        // 2000 with type Boot. The related-info rows join on eventid and give each event a display
        // name, flavor, vendor and model.
        db.execute("INSERT INTO nsmevent (eventid, source, topic, severity, subject, subjecttime,"
            + " payloadtype, payload, type) VALUES"
            + " ('e1', 'agent', '.public.event', 1, 'array7', 1000, 'ESM/Common/XML/1.0', '<x/>', 'DeviceDiscovery'),"
            + " ('e2', 'agent', '.public.event', 2, 'switch9', 2000, 'ESM/Common/XML/1.0', '<x/>', 'Boot');"
            + " INSERT INTO nsmeventrelatedinfo (eventid, subjectdisplayname, subjectflavor, subjectvendor,"
            + " subjectmodel) VALUES ('e1', 'array 7', 'array', 'SUN', 'T3'),"
            + " ('e2', 'switch 9', 'switch', 'ACME', 'S1')");
        db.ship("EventPersistenceService.properties");
        // Tracing is initialized, with empty properties, before the service is built.
        StdTrace.initialize(new Properties());
    }

    protected void tearDown() throws Exception {
        db.stop();
    }

    public void testCountsAndSummarizesStoredEvents() throws Exception {
        Properties p = new Properties();
        p.setProperty("propertiesFilename", "EventPersistenceService.properties");
        EventPersistenceServiceImpl service = new EventPersistenceServiceImpl(p);

        assertEquals(2, service.countEvents());
        // Only e2 has type Boot.
        assertEquals(1, service.countEvents("Boot"));
        EventSummary[] all = service.retrieveEventSummaries(0, 10,
            new int[] {EventPersistenceService.DATE_DESCENDING}, Locale.US);
        assertEquals(2, all.length);
        assertEquals("switch 9", all[0].getDisplayName().getValue());
        assertEquals("array", all[1].getSubjectFlavor());
        // by type, through the shipped texts of event.sql's localization table
        EventSummary[] byType = service.retrieveEventSummaries(0, 10,
            new int[] {EventPersistenceService.EVENT_TYPE_DESCENDING}, Locale.US);
        assertEquals(2, byType.length);
        // Type-descending order puts e1 first, the reverse of the date order above, so these two
        // checks tell the sorts apart.
        assertEquals("array 7", byType[0].getDisplayName().getValue());
        EventSummary[] one = service.retrieveEventSummaries(
            new Identity[] {new Identity("array7", IdentityType.COP)}, 0, 10, null, Locale.US, false);
        assertEquals(1, one.length);
        assertEquals("T3", one[0].getSubjectModel());
        assertEquals(new java.util.Date(1000), one[0].getEventDate());
    }
}
