package com.sun.netstorage.array.mgmt.cfg.ui;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * The array configuration console as bin/console starts it (Jetty, the shipped web app and
 * settings, the device protocol's array stand-in registered at start): a user signs in through
 * the login page (one of no console role is refused), the arrays page shows the registered
 * array, the initiators page its host port (its row opening its details page), the profile page
 * its pool's profile in use; the console's other pages open, the volume wizard refuses an empty
 * volume name in the text of the message resources, and the module servlets' pages show their
 * view beans through the shipped JSPs (the masthead's logo, the jobs' page view menu, quick
 * search's types and answer in words and what it finds, the current alarms with no action
 * unhandled; a page that another module's tab shows, under its own module's URLs, with its tab's
 * second row);
 * volumes created through the wizard show on the volumes page at the LUN chosen (one in use is
 * refused in words; Back and Cancel as the wizard takes them, Back keeping what was typed and
 * offering no LUN taken meanwhile), their
 * initialization on both jobs pages, and one deleted on its details page (opened from its row)
 * is gone from the volumes page.
 */
public class ConsoleTest extends TestCase {

    private ConsoleProcess console;
    private ConsoleProcess.Session browser;

    protected void setUp() throws Exception {
        console = new ConsoleProcess("");
        browser = console.new Session();
    }

    protected void tearDown() throws Exception {
        console.stop();
    }

    public void testSignInPagesAndVolumeNameCheck() throws Exception {
        // a user of no console role is refused in the text of the message resources
        String refused = post("login.do", "username=root&password=secret");
        assertTrue(refused, refused.indexOf("error: The sign-in failed: the user has no access") >= 0);
        String arrays = post("login.do", "username=storage&password=secret");
        assertTrue(arrays, arrays.indexOf("<h1>Arrays</h1>") >= 0);
        assertTrue("the array stand-in's name (choosing it), health and firmware", arrays.indexOf(
            "<tr><td><a href=\"/se6920ui/root.menu.item0.do?index=0\">array</a></td><td>2</td><td>06.10.00.00</td>") >= 0);

        String[] pages = {"root.menu.item0.item2pools.do", "Storage pools",
            "root.menu.item0.item1express.do?subReportFilter=1", "Volumes",
            "root.menu.item1.item0volgrps.do", "Volume groups",
            "root.menu.item1.item0ini.do", "Initiators", "root.menu.item4.item0.do", "Jobs",
            "root.menu.item3.item0.do", "Administration", "root.menu.item3.item7.do", "Users"};
        for (int i = 0; i < pages.length; i += 2) {
            String page = get(pages[i]);
            assertTrue(page, page.indexOf("<h1>" + pages[i + 1]) >= 0);
        }

        String users = get("root.menu.item3.item7.do");
        assertTrue("the users file's users", users.indexOf("<tr><td>storage</td><td>storage</td></tr>") >= 0);
        String pools = get("root.menu.item0.item2pools.do");
        assertTrue("the array's pool", pools.indexOf("<tr><td>Default</td>") >= 0);
        String initiators = get("root.menu.item1.item0ini.do");
        // the port's row links to its details page
        String initiator = get(link(initiators, "host0-port0"));
        assertTrue("the array's host port", initiators.indexOf(
            "host0-port0</a></td><td>21:00:00:E0:8B:00:00:01</td><td>0</td>") >= 0);
        assertTrue(initiator, initiator.indexOf("<tr><th>Array</th><td>array</td></tr>") >= 0);

        // the pool's profile stands in the profile list, read from the shipped factory profiles,
        // and is in use, as the array's pool uses it
        String profile = get("root.menu.item0.item3profiledetails.do?profileName=Default");
        assertTrue(profile, profile.indexOf("<tr><th>RAID level</th><td>5</td></tr>") >= 0
            && profile.indexOf("<tr><th>In use</th><td>true</td></tr>") >= 0);

        get("createVolumeWizard.do?wizardAction=open");
        refused = post("createVolumeWizard.do",
            "page=1&wizardAction=nextPage&name=&selectedRaidGroupIndex=0");
        assertTrue(refused, refused.indexOf("name and pool") >= 0
            && refused.indexOf("error: A name is required.") >= 0);

        // the module servlets' pages: the view bean's JSP draws its children with the console tags
        get("alarms/masthead.logo");
        users = get("activeusers/ActiveUsers");
        assertTrue(users, users.indexOf("<table id=\"ActiveUsers.ActiveUsersView.ActiveUsersSummary\">") >= 0
            && users.indexOf("ActiveUsersSummary[0].username\">storage</span>") >= 0);
        // the masthead's job and alarm counts come from the managers of the array's type
        arrays = get("reports/ArraysSummary");
        assertTrue(arrays, arrays.indexOf("ArraysSummaryTable[0].Name\">array</span>") >= 0);
        // the current alarms' table draws the code's rows in the columns its model heads
        // and no action that its view has no handler for
        String alarms = get("alarms/AlarmsCurrentSummary");
        assertTrue(alarms, alarms.indexOf("AlarmsCurrentSummaryTable[1].Text3\">H</span>") >= 0
            && alarms.indexOf("ButtonAcknowledge") < 0);
        // the alarms module's jobs tab shows the jobs page, whose URLs are its own module's (form,
        // tabs, links; a link posts the form), with the chosen tab's second row: historical jobs
        Matcher tab = Pattern.compile("href=\"/se6920ui/(alarms/[^\"]*TabHref=3)\"").matcher(alarms);
        assertTrue(alarms, tab.find());
        String jobs = get(tab.group(1));
        tab = Pattern.compile("href=\"/se6920ui/(jobs/JobsCurrentSummary\\?JobsCurrentSummary.Tabs.TabHref=22[^\"]*)\"").matcher(jobs);
        assertTrue(jobs, jobs.indexOf("action=\"/se6920ui/jobs/JobsCurrentSummary\"") > 0 && tab.find()
            && jobs.indexOf("href=\"/se6920ui/alarms/") < 0 && jobs.indexOf("f.setAttribute('action',a.href)") > 0);
        jobs = get(tab.group(1).replace("&amp;", "&"));
        assertTrue(jobs, jobs.indexOf("<title>JobsHistoricalSummary</title>") > 0
            && jobs.indexOf("name=\"JobsHistoricalSummary.JobsHistoricalSummaryView.JobsHistoricalSummaryTable.CancelButton\"") > 0);
        String topology = get("topology/AllTable");
        assertTrue(topology, topology.indexOf("<input type=\"submit\" name=\"AllTable.PageActionButton\"") >= 0);
        String query = get("quicksearch/Query");
        assertTrue(query, query.indexOf("<form name=\"QueryForm\" method=\"post\" action=\"/se6920ui/quicksearch/Query\">") >= 0
            && query.indexOf("<option value=\"volumeName\">Volume names</option>") >= 0);
        // the search's types and its answer read in words; it lists what it finds: the array's host
        post("quicksearch/Query", "Query.TextField=*&Query.DropDownMenu=allNames&Query.PrimaryButton=Search");
        String results = get("quicksearch/Results");
        assertTrue(results, results.indexOf("<label>Searched All names for: *</label>") >= 0
            && results.indexOf("[0].Text1\">host0</span></a></td><td><span id=\"Results.TableView.ActionTable[0].Text2\">Host<") >= 0);
        // its name, of no details page here, draws the results again
        Matcher found = Pattern.compile("href=\"/se6920ui/(quicksearch/Results\\?[^\"]*%5B0%5D\\.Href=[^\"]*)\"").matcher(results);
        assertTrue(results, found.find());
        results = get(found.group(1).replace("&amp;", "&"));
        assertTrue(results, results.indexOf("<label>Searched All names for: *</label>") >= 0);
        // a choice in the jobs' page view menu raises its link: the historical jobs
        jobs = get("jobs/JobsCurrentSummary");
        assertTrue(jobs, jobs.indexOf("name=\"JobsCurrentSummary.PageViewMenuHref\" value=\"Go\"") >= 0);
        assertEquals("the menu drawn once", jobs.indexOf("<select"), jobs.lastIndexOf("<select"));
        jobs = post("jobs/JobsCurrentSummary", "JobsCurrentSummary.PageViewMenu="
            + "se6920ui.pageTitle.viewSelection.volumes&JobsCurrentSummary.PageViewMenuHref=1");
        assertTrue(jobs, jobs.indexOf("<form name=\"JobsHistoricalSummaryForm\"") >= 0);
    }

    public void testVolumesCreatedThroughTheWizardShowOnTheVolumesPage() throws Exception {
        post("login.do", "username=storage&password=secret");
        createVolume("vol1", "1", "1");
        String volumes = createVolume("vol2", "2", "2");
        assertTrue(volumes, volumes.indexOf("<h1>Volumes") >= 0
            && volumes.indexOf("vol1</a></td><td>1073741824</td><td>1</td>") >= 0
            && volumes.indexOf("vol2</a></td><td>2147483648</td><td>2</td>") >= 0);
        String inUse = createVolume("vol3", "1", "2");
        assertTrue(inUse, inUse.indexOf("error: The LUN is in use") >= 0);
        // the array initializes a new volume in the background: the jobs page shows that job
        String jobs = get("root.menu.item4.item0.do");
        assertTrue(jobs, jobs.indexOf("<td>Volume initialization</td><td>Running</td>") >= 0);
        // and the jobs page of the module servlets, through its JSP, the same job
        jobs = get("jobs/JobsCurrentSummary");
        assertTrue(jobs, jobs.indexOf("JobsSummaryTable[0].idData\">VOL:") >= 0);
        // the masthead counts it, a link to the jobs
        assertTrue(jobs, Pattern.compile("JobsHref=\">Jobs: [1-9]\\d*</a>").matcher(jobs).find());
        // its row's link (the page's form posted to it) opens its details: the running job's status
        Matcher row = Pattern.compile("href=\"/se6920ui/([^\"]*JobsSummaryTable%5B0%5D\\.Href=[^\"]*)\"").matcher(jobs);
        assertTrue(jobs, row.find());
        String job = browser.post(row.group(1).replace("&amp;", "&"), jobs, "");
        assertTrue(job, job.indexOf("JobsCurrentDetails.statusData\">OK<") >= 0);

        // the wizard's Back and Cancel: page 3 goes back to page 2, which goes on again; a
        // cancelled volume is not made
        get("createVolumeWizard.do?wizardAction=open");
        post("createVolumeWizard.do", "page=1&wizardAction=nextPage&name=vol4&selectedRaidGroupIndex=0");
        String page = post("createVolumeWizard.do", "page=2&wizardAction=nextPage&requestedSize="
            + "&requestedSizeUnit=GB&selectedLUN=4&volumePermissions=readwrite&selectedVolumeGroup=");
        assertTrue(page, page.indexOf("error: The size is not valid: give a number") >= 0);
        post("createVolumeWizard.do", "page=2&wizardAction=nextPage&requestedSize=1"
            + "&requestedSizeUnit=MB&selectedLUN=4&volumePermissions=readonly&selectedVolumeGroup=");
        // meanwhile another user takes LUN 4: Back shows what was typed, and LUN 4 no more
        ConsoleProcess.Session other = console.new Session();
        other.post("login.do", "username=storage&password=secret");
        other.get("createVolumeWizard.do?wizardAction=open");
        other.post("createVolumeWizard.do", "page=1&wizardAction=nextPage&name=vol5&selectedRaidGroupIndex=0");
        other.post("createVolumeWizard.do", "page=2&wizardAction=nextPage&requestedSize=1"
            + "&requestedSizeUnit=GB&selectedLUN=4&volumePermissions=readwrite&selectedVolumeGroup=");
        other.post("createVolumeWizard.do", "page=3&wizardAction=finish");
        page = post("createVolumeWizard.do", "page=3&wizardAction=prevPage");
        assertTrue(page, page.indexOf("size, LUN") >= 0 && page.indexOf("value=\"cancel\"") >= 0
            && page.indexOf("name=\"requestedSize\" value=\"1\"") >= 0 && page.indexOf("<option selected>MB<") >= 0
            && page.indexOf("<option selected>readonly<") >= 0 && page.indexOf(">4</option>") < 0);
        page = post("createVolumeWizard.do", "page=2&wizardAction=nextPage&requestedSize=1"
            + "&requestedSizeUnit=GB&selectedLUN=5&volumePermissions=readwrite&selectedVolumeGroup=");
        assertTrue(page, page.indexOf("LUN 5, readwrite") >= 0 && page.indexOf("value=\"prevPage\"") >= 0);
        volumes = post("createVolumeWizard.do", "wizardAction=cancel");
        assertTrue(volumes, volumes.indexOf("<h1>Volumes") >= 0 && volumes.indexOf(">vol4<") < 0);

        // the first volume's row opens its details page, which deletes it, and the volumes page
        // no longer shows it
        String details = get(link(volumes, "vol1"));
        assertTrue(details, details.indexOf("<p>vol1</p>") >= 0
            && details.indexOf("<input type=\"hidden\" name=\"name\" value=\"vol1\"/>") >= 0);
        volumes = post("root.menu.item0.item4edit.do", "action=delete&name=vol1");
        assertTrue(volumes, volumes.indexOf("<h1>Volumes") >= 0 && volumes.indexOf(">vol1<") < 0
            && volumes.indexOf("vol2</a></td><td>2147483648</td>") >= 0);
    }

    /** The wizard's pages as the user goes through them: name and pool, size, review, finish. */
    private String createVolume(String name, String gigabytes, String lun) throws IOException {
        get("createVolumeWizard.do?wizardAction=open");
        post("createVolumeWizard.do", "page=1&wizardAction=nextPage&name=" + name
            + "&selectedRaidGroupIndex=0");
        post("createVolumeWizard.do", "page=2&wizardAction=nextPage&requestedSize=" + gigabytes
            + "&requestedSizeUnit=GB&selectedLUN=" + lun + "&volumePermissions=readwrite&selectedVolumeGroup=");
        return post("createVolumeWizard.do", "page=3&wizardAction=finish");
    }

    /** The action that a list's row named by its first cell links to. */
    private static String link(String list, String name) {
        int end = list.indexOf("\">" + name + "</a>");
        assertTrue(list, end >= 0);
        return list.substring(list.lastIndexOf("href=\"/se6920ui/", end) + 16, end);
    }

    private String get(String path) throws IOException {
        return browser.get(path);
    }

    private String post(String path, String form) throws IOException {
        return browser.post(path, form);
    }
}
