package com.sun.netstorage.mgmt.esm.ui.viewbeans.job;

import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * The active jobs page in the web apps' server (bin/web, the shipped web.xml and JSP) with the
 * container that bin/container starts: a discovery started from the discovery setup page is a job
 * of the container's SSMJobService and shows on the jobs page, and its row's link opens its details page;
 * cancelled on the jobs page (its box ticked), it leaves the list of active jobs. The masthead's
 * tabs open their pages in a new session too.
 */
public class JobServletTest extends TestCase {

    public void testADiscoveryStartedOnItsPageShowsOnTheJobsPage() throws Exception {
        RunningContainer container = new RunningContainer(null);
        WebAppsStart web = null;
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("job", "ops", "secret1", container.registryPort);
            web.post("/esm/discovery/DiscoverySetup", "ops", "secret1",
                "DiscoverySetup.OkButton=OK&DiscoverySetup.FromIP=127.0.0.1&DiscoverySetup.ToIP=127.0.1.255&DiscoverySetup.TimeOut=2");
            String page = web.get("/esm/job/JobSummary", "ops", "secret1");
            assertTrue(page + container.output(), page.indexOf("127.0.0.1 - 127.0.1.255") >= 0 && page.indexOf(">Running<") >= 0);
            Matcher link = Pattern.compile("href=\"([^\"]*=details\\.job\\.[^\"]*)\"").matcher(page);
            assertTrue(page, link.find());
            String details = web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(details, details.indexOf("Discovery (IP) 127.0.0.1 - 127.0.1.255") >= 0);
            Matcher session = Pattern.compile("name=\"jato.pageSession\" value=\"(\\w+)\"").matcher(page);
            assertTrue(page, session.find());
            page = web.post("/esm/job/JobSummary", "ops", "secret1", "jato.pageSession=" + session.group(1)
                + "&JobSummary.JobSummaryTable.SelectionCheckbox0=true&JobSummary.JobSummaryTable.cancel.job.selected=x");
            assertTrue(page, page.indexOf("The selected jobs were cancelled.") >= 0);
            page = web.get("/esm/job/JobSummary", "ops", "secret1");
            assertTrue(page, page.indexOf("127.0.0.1 - 127.0.1.255") < 0);
            // the masthead's tabs clicked once the session expired (a new one, with no tabs recorded)
            String[][] tabs = {{"1", "JobSummary"}, {"401", "GeneralSetup"}};
            for (int i = 0; i < tabs.length; i++) {
                java.net.CookieHandler.setDefault(new java.net.CookieManager());
                page = web.get("/esm/job/JobSummary?JobSummary.LocalTabs.TabHref=" + tabs[i][0], "ops", "secret1");
                assertTrue(page, page.indexOf("<title>" + tabs[i][1] + "</title>") > 0);
            }
        } finally {
            if (web != null) {
                web.stop();
            }
            container.stop();
        }
    }
}
