package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import junit.framework.TestCase;

/**
 * The FRU, host and storage-setting detail pages in the web apps' server (bin/web, signed in): the
 * reports module servlet finds each view bean by its page name, the view bean builds its tables
 * through the init listeners it names (the FRU's alarm, asset and health tables over one
 * FruDataHelper; the setting's table over ArrayServiceDataHelper) and hands the request to its
 * JSP; a FRU named by the HBA action is asked of the asset service of the container that
 * bin/container starts (on a database of the test's own), whose answer for a FRU of no device the
 * page shows; the host's page draws its tables and the button of its new-volume wizard; a
 * setting that the factory does not know gives the page's own message, and RAID5 (the server
 * reads no settings file: the factory's own RAID settings) its properties.
 */
public class DetailPagesServletTest extends TestCase {

    public void testFruAndSettingPagesDrawTheirTables() throws Exception {
        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql"});
        RunningContainer container = new RunningContainer(db.dir);
        WebAppsStart web = null;
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("reports-details", "ops", "secret1", container.registryPort);
            String page = web.get("/esm/reports/DetailFru?esm.action=details.hba.hba1", "ops", "secret1");
            assertTrue(page, page.indexOf("<table id=\"DetailFru.AlarmDetailsTable\"><tr><th>Severity</th>") >= 0);
            assertTrue(page, page.indexOf("<table id=\"DetailFru.DetailsTable\"><tr><th>Property</th>") >= 0);
            assertTrue(page, page.indexOf("<table id=\"DetailFru.HealthSummaryTable\">") >= 0);
            assertTrue(page, page.indexOf("<div class=\"alert-error\"><b>Internal error</b>") >= 0);
            assertTrue(page, page.indexOf("the specified identity (hba1) is invalid") < 0);
            page = web.get("/esm/reports/DetailHost?esm.action=details.host.host1", "ops", "secret1");
            assertTrue(page, page.indexOf("<input type=\"submit\" name=\"DetailHost.newVolumeForHostWizard\"") >= 0);
            assertTrue(page, page.indexOf("<table id=\"DetailHost.PhysicalSubReportsTable\">") >= 0);
            page = web.get("/esm/reports/SettingDetails?settingID=NoSuchSetting", "ops", "secret1");
            assertTrue(page, page.indexOf("<table id=\"SettingDetails.SettingDetailsTable\"><tr><th>settingProperty</th><th>settingValue</th></tr></table>") >= 0);
            assertTrue(page, page.indexOf("<div class=\"alert-error\"><b>The setting&#39;s details could not be read.</b>") >= 0);
            assertTrue(page, page.indexOf("java.lang.IllegalArgumentException: NoSuchSetting") < 0);
            page = web.get("/esm/reports/SettingDetails?settingID=RAID5", "ops", "secret1");
            assertTrue(page, page.indexOf(">Data Redundancy</span></td><td><span id=\"SettingDetails.SettingDetailsTable[") > 0);
        } finally {
            if (web != null) {
                web.stop();
            }
            container.stop();
            db.stop();
        }
    }
}
