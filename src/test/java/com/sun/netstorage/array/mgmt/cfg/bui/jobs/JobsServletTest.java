package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import junit.framework.TestCase;

import com.sun.netstorage.array.mgmt.cfg.ui.ConsoleProcess;

/**
 * The current jobs page of the console through its module servlet and its JSP, as bin/console
 * serves it with exclusive roles (EXCLUSIVE_ROLE_ACCESS): a second user of the same role is asked
 * to force the first one off; once forced off, the first user's next request shows the logoff
 * page with the forced-logoff alert, and his session has ended.
 */
public class JobsServletTest extends TestCase {

    public void testForcedOffUserGetsTheLogoffPage() throws Exception {
        ConsoleProcess console = new ConsoleProcess("-DEXCLUSIVE_ROLE_ACCESS=true");
        try {
            ConsoleProcess.Session first = console.new Session();
            first.post("login.do", "username=storage&password=secret");
            String table = "<table id=\"JobsCurrentSummary.JobsCurrentSummaryView.JobsSummaryTable\">";
            String jobs = first.get("jobs/JobsCurrentSummary");
            assertTrue(jobs, jobs.indexOf(table) >= 0);

            ConsoleProcess.Session second = console.new Session();
            String asked = second.post("login.do", "username=storage&password=secret");
            assertTrue(asked, asked.indexOf("<input type=\"hidden\" name=\"force\" value=\"force\"/>") >= 0);
            second.post("login.do", "username=storage&password=secret&force=force");

            String logoff = first.get("jobs/JobsCurrentSummary");
            assertTrue(logoff, logoff.indexOf("<div class=\"alert-error\"><b>Another user of your role signed in and signed you off.</b>") >= 0);
            jobs = first.get("jobs/JobsCurrentSummary");
            assertTrue("session ended: " + jobs, jobs.indexOf(table) < 0);
            assertTrue(second.get("jobs/JobsCurrentSummary").indexOf(table) >= 0);
        } finally {
            console.stop();
        }
    }
}
