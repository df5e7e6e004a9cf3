package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import junit.framework.TestCase;

/**
 * A page of the admin module in the web apps' server (bin/web, the shipped web.xml): the module
 * servlet finds the view bean of the page, which builds its children through the init listeners
 * it names and hands the request to its JSP; the page shows the value the listener gave the page
 * title, to a user of the users file only. The 004 renderer's pages, in the same web app, open
 * there too (their tag libraries read by the server's JSP compiler), and so does the assets page
 * with its HBA table (the table file that its view bean reads).
 */
public class AdminServletTest extends TestCase {

    public void testPageShowsTheTitleItsListenerSetToASignedInUser() throws Exception {
        WebAppsStart web = new WebAppsStart("admin", "ops", "secret1", 1);
        try {
            String path = "/esm/admin/" + InternalErrorViewBean.PAGE_NAME;
            String page = web.get(path, "ops", "secret1");
            assertTrue(page, page.indexOf(">InternalError.title</span>") >= 0);
            assertEquals(401, web.open(path, null, null).getResponseCode());
            assertEquals(401, web.open(path, "ops", "wrong").getResponseCode());
            page = web.get("/esm/renderer/PageRenderer?pageDescriptor=AlarmSummary", "ops", "secret1");
            assertTrue(page, page.indexOf("<span id=\"PageRenderer.PageTitle\">Alarms</span>") >= 0);
            page = web.get("/esm/reports/ListAllAssets", "ops", "secret1");
            assertTrue(page, page.indexOf("<th>header.hba.hostName</th>") >= 0);
        } finally {
            web.stop();
        }
    }
}
