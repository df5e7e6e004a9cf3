package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSeverity;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmState;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * A page of the admin module in the web apps' server (bin/web, the shipped web.xml): the module
 * servlet finds the view bean of the page, which builds its children through the init listeners
 * it names and hands the request to its JSP; the page shows the value the listener gave the page
 * title, to a user of the users file only. The 004 renderer's pages, in the same web app, open
 * there too (their tag libraries read by the server's JSP compiler), and so does the assets page
 * with its HBA table (the table file that its view bean reads), and the pools page with the rows of
 * its table model. With the container that
 * bin/container starts (on a database of the test's own), an alarm created through the alarm
 * service shows in the alarm list, its row opens its details page, and the assets page draws its
 * assets table and filter menu.
 */
public class AdminServletTest extends TestCase {

    public void testPageShowsTheTitleItsListenerSetToASignedInUser() throws Exception {
        WebAppsStart web = new WebAppsStart("admin", "ops", "secret1", 1);
        try {
            String path = "/esm/admin/" + InternalErrorViewBean.PAGE_NAME;
            String page = web.get(path, "ops", "secret1");
            assertTrue(page, page.indexOf(">Internal error</span>") >= 0);
            assertEquals(401, web.open(path, null, null).getResponseCode());
            assertEquals(401, web.open(path, "ops", "wrong").getResponseCode());
            page = web.get("/esm/reports/ListAllAssets", "ops", "secret1");
            assertTrue(page, page.indexOf("<th>Host</th>") >= 0);
            page = web.get("/esm/reports/PoolsSummary", "ops", "secret1");
            assertTrue(page, page.indexOf("<th>Service Level</th>") >= 0 && page.indexOf(">Pool-01<") >= 0);
        } finally {
            web.stop();
        }
    }

    public void testAlarmListAndAssetsPageShowTheContainersServices() throws Exception {
        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql"});
        db.execute("INSERT INTO identity VALUES ('31', 'guid', 'arraya.lab'),"
            + " ('31', 'CIMObjectPath', ':arraya-cop'), ('31', 'displayName', 'Array A'),"
            + " ('31', 'dbid', '31'); INSERT INTO type VALUES (31, 'array', 'SUN', '6120')");
        RunningContainer container = new RunningContainer(db.dir);
        WebAppsStart web = null;
        try {
            container.waitUntilBuilt();
            AlarmService alarms = (AlarmService) ServiceLocator.getService(AlarmService.class);
            alarms.createAlarm(new Alarm("arraya.lab", AlarmSeverity.CRITICAL,
                AlarmState.UNACKNOWLEDGED, System.currentTimeMillis(), new LocalizedString(
                    Alarm.class.getName(), "alarmType.stateChange", "State Change"),
                null, null, null, null, null));
            web = new WebAppsStart("admin-run", "ops", "secret1", container.registryPort);
            String page = web.get("/esm/alarms/Alarms", "ops", "secret1");
            assertTrue(page, page.indexOf("Array A") >= 0 && page.indexOf("State Change") >= 0);
            // the filter's menus list the alarm service's values, sorted by name
            assertTrue(page, page.indexOf("<select name=\"Alarms.AlarmFilterView.TopicMenu\"><option value=\"all\">All topics</option>"
                + "<option value=\"alarmType.communicationStateChange\">Communication State Change</option>") >= 0);
            // the alarm's row link (handled by the rows' view) opens the alarm's details page
            Matcher row = Pattern.compile("href=\"([^\"]*AlarmsTable%5B0%5D\\.AlarmDetailsHREF=[^\"]+)\"").matcher(page);
            assertTrue(page, row.find());
            page = web.get(row.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(page, page.indexOf("<title>AlarmDetails</title>") >= 0 && page.indexOf("Array A") >= 0
                && page.indexOf("State Change") >= 0);
            // an alarm whose one recommended action is empty opens its details page with no error
            String id = alarms.createAlarm(new Alarm("arraya.lab", AlarmSeverity.MINOR, AlarmState.UNACKNOWLEDGED,
                System.currentTimeMillis(), new LocalizedString(Alarm.class.getName(), "alarmType.stateChange", "State Change"),
                null, null, null, new LocalizedString[] {new LocalizedString(Alarm.class.getName(), "none", "")}, null));
            page = web.get("/esm/alarms/AlarmDetails?esm.action=" + URLEncoder.encode(id, "UTF-8"), "ops", "secret1");
            assertTrue(page, page.indexOf("Array A") >= 0 && page.indexOf("Internal error") < 0);
            page = web.get("/esm/reports/ListAllAssets", "ops", "secret1");
            assertTrue(page, page.indexOf("<th>Name</th><th>Type</th>") >= 0
                && page.indexOf("name=\"ListAllAssets.ListAllAssetsTable.FilterAllMenu\"") >= 0);
        } finally {
            if (web != null) {
                web.stop();
            }
            container.stop();
            db.stop();
        }
    }

    /**
     * With no notification service in the container, the Notification page's Save with e-mail
     * ticked, which finds no e-mail settings to change, goes on to the NetConnect settings: the
     * NetConnect box ticked in the form shows ticked.
     */
    public void testNotificationSaveGoesOnWithoutTheNotificationService() throws Exception {
        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql"});
        RunningContainer container = new RunningContainer(db.dir, new RunningContainer.SetUp() {
            public void run(File root) throws Exception {
                File population = new File(root, "population/transient.xml");
                Files.write(population.toPath(), RunningContainer.read(population).replaceAll("(?s)<component package=\"com.sun"
                    + ".netstorage.mgmt.(service.notification|esm.logic.notification.impl.domestic)\".*?</component>", "")
                    .getBytes("UTF-8"));
            }
        });
        WebAppsStart web = null;
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("admin-notification", "ops", "secret1", container.registryPort);
            String page = web.get("/esm/admin/Notification", "ops", "secret1");
            page = web.post("/esm/admin/Notification", "ops", "secret1", "jato.pageSession="
                + page.replaceFirst("(?s).*name=\"jato.pageSession\" value=\"(\\w+)\".*", "$1")
                + "&Notification.email.enable=true&Notification.email.smtp=localhost"
                + "&Notification.netconnect.enable=Y&Notification.netconnect.maxsize=100"
                + "&Notification.netconnect.transport=Auto&Notification.Notification.Save=Save");
            assertTrue(page, page.indexOf("value=\"Y\" checked=\"checked\" />NetConnect notification") > 0);
        } finally {
            if (web != null) {
                web.stop();
            }
            container.stop();
            db.stop();
        }
    }
}
