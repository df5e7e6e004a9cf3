package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import junit.framework.TestCase;

/**
 * The FRU and storage-setting detail pages in the web apps' server (bin/web, signed in): the
 * reports module servlet finds each view bean by its page name, the view bean builds its tables
 * through the init listeners it names (the FRU's alarm, asset and health tables over one
 * FruDataHelper; the setting's table over ArrayServiceDataHelper) and hands the request to its
 * JSP; a FRU named by the HBA action is asked of the asset service, whose error the page shows
 * when no container runs; a setting that the factory does not know gives the page's own message.
 */
public class DetailPagesServletTest extends TestCase {

    public void testFruAndSettingPagesDrawTheirTables() throws Exception {
        WebAppsStart web = new WebAppsStart("reports-details", "ops", "secret1", 1);
        try {
            String page = web.get("/esm/reports/DetailFru?esm.action=details.hba.hba1", "ops", "secret1");
            assertTrue(page, page.indexOf("<table id=\"DetailFru.AlarmDetailsTable\"><tr><th>DetailFru.Table0Column0</th>") >= 0);
            assertTrue(page, page.indexOf("<table id=\"DetailFru.DetailsTable\"><tr><th>DetailFru.Table1Column0</th>") >= 0);
            assertTrue(page, page.indexOf("<table id=\"DetailFru.HealthSummaryTable\">") >= 0);
            assertTrue(page, page.indexOf("reports.FruDataHelper.getAssetService(") >= 0);
            page = web.get("/esm/reports/SettingDetails?settingID=NoSuchSetting", "ops", "secret1");
            assertTrue(page, page.indexOf("<table id=\"SettingDetails.SettingDetailsTable\"><tr><th>settingProperty</th><th>settingValue</th></tr></table>") >= 0);
            assertTrue(page, page.indexOf("java.lang.IllegalArgumentException: NoSuchSetting") >= 0);
        } finally {
            web.stop();
        }
    }
}
