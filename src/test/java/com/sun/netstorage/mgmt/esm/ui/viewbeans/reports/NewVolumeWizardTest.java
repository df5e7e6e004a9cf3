package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.array.impl.ArrayServiceImplTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;
import com.sun.netstorage.mgmt.ui.cli.impl.server.CLIServerTest;
import com.sun.wbem.cimom.CimomProcess;

import fcswitch.SwitchAgent;
import hostagent.HostAgent;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * The new-volume wizard of the host details page in the web apps' server (bin/web, signed in),
 * for a host that an agent search of the container that bin/container starts (on a database of
 * the test's own) found: its button
 * opens the wizard window on the wizard's first page (ChooseSetting), drawn with the settings the
 * provisioning service offers the host; Next without a chosen setting stays on the page with the
 * wizard's own message. Its pages' tables hand their chosen rows to the wizard: a setting and a
 * capacity, the host's array (its table headed in words), its target port, no mapping (a mapping
 * with no LUN is answered in words), no zoning (a new zone reviewed, then taken back, is no longer
 * reviewed), and Finish makes the volume
 * on the host's array (bin/t4array, registered in bin/cimom): the provisioning service has a job of
 * the container's job service (on the test's ESM database, loaded as the README says) make it
 * through the array service; the window hands back to the page's reload child, which shows the
 * wizard's done message, whose job-details link opens that job's details. Run twice, as a user would;
 * while the second run's job waits on the array, the jobs page lists it as running, its row's
 * link, named by the job, opens its details, and it is cancelled from the page.
 */
public class NewVolumeWizardTest extends TestCase {

    public void testTheHostsWizardMakesAVolumeOnItsArray() throws Exception {
        final PrivatePostgres db = new PrivatePostgres(new String[] {"identity.sql", "alarmservice.sql", "esm.sql"});
        final CimomProcess cimom = ArrayServiceImplTest.arrayInCimom();
        // the switch of the host's fabric, whose zones the wizard's zoning step lists
        final int snmpPort = RunningContainer.freePort();
        RunningContainer container = new RunningContainer(db.dir, new RunningContainer.SetUp() {
            public void run(File root) throws Exception {
                CLIServerTest.loadDatabase(db, root);
                File population = new File(root, "population/transient.xml");
                Files.write(population.toPath(), RunningContainer.read(population)
                    .replace("localhost:5988", "localhost:" + cimom.port).getBytes("UTF-8"));
                File snmp = new File(root, "esm/SNMP.properties");
                Files.write(snmp.toPath(), RunningContainer.read(snmp)
                    .replace("snmp.port=1161", "snmp.port=" + snmpPort).getBytes("UTF-8"));
            }
        });
        HostAgent agent = HostAgent.example();
        SwitchAgent fabricSwitch = SwitchAgent.example();
        WebAppsStart web = null;
        try {
            fabricSwitch.start("127.0.0.2", snmpPort);
            int port = agent.start(0);
            container.waitUntilBuilt();
            DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device");
            DiscoveryService discovery =
                (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
            AgentSearchConfig config = new AgentSearchConfig();
            config.setHost("127.0.0.1:" + port);
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery,
                discovery.runSearch(config).getId()));
            web = new WebAppsStart("wizard", "ops", "secret1", container.registryPort);
            String host = "/esm/reports/DetailHost?esm.action=details.host.host1-4a3b";
            for (int run = 2; run <= 3; run++) {
                String page = web.post(host, "ops", "secret1", "DetailHost.newVolumeForHostWizard=open&"
                    + hidden(web.get(host, "ops", "secret1")));
                assertTrue(page, page.indexOf("<h3>ChooseSetting</h3>") >= 0 && page.indexOf("value=\"next\">Next</button>") >= 0);
                assertTrue(page, page.indexOf("<table id=\"DetailHost.ChooseSetting.StorageSettings\">") >= 0);
                assertTrue(page, page.indexOf("RAID5") >= 0);
                page = web.post(host, "ops", "secret1", "DetailHost.newVolumeForHostWizard.step=next"
                    + "&DetailHost.ChooseSetting.Capacity=1&" + hidden(page));
                assertTrue(page, page.indexOf("<div class=\"error\">Choose a storage setting.</div>") >= 0);
                assertTrue(page, page.indexOf("<h3>ChooseSetting</h3>") >= 0);
                // each step's post, the page it leads to and a text that page shows (else no error);
                // a new zone reviewed, then taken back, is no longer reviewed
                String[][] steps = {
                    {"StorageSettings.SelectionRadiobutton=2&DetailHost.ChooseSetting.Capacity=1"
                        + "&DetailHost.ChooseSetting.CapacityUnits=CapacityUnitsGb", "SelectArray", "<th>Name</th><th>Vendor</th><th>Model</th>"},
                    {"SelectArrays.SelectionCheckbox0=true", "SelectArrayPort"},
                    {"SelectArrayPorts.SelectionRadiobutton=0", "MapVolume"},
                    {"IncludeMapping=YesMapping&DetailHost.MapVolume.InitiatorPorts=210000e08b010203", "MapVolume",
                        "<div class=\"error\">Give the host LUN.</div>"},
                    {"IncludeMapping=NoMapping", "AddToZone"},
                    {"ZoneAssignmentType=CreateNewZone&DetailHost.AddToZone.NewZoneName=zoneB", "ReviewEsmSelections", ">zoneB<"},
                    {"", "AddToZone", null, "previous"},
                    {"ZoneAssignmentType=NoZoning", "ReviewEsmSelections"}};
                String pageId = "ChooseSetting";
                for (int i = 0; i < steps.length; i++) {
                    page = web.post(host, "ops", "secret1", "DetailHost.newVolumeForHostWizard.step="
                        + (steps[i].length > 3 ? steps[i][3] : "next")
                        + (steps[i][0].length() == 0 ? "" : "&DetailHost." + pageId + "." + steps[i][0]) + "&" + hidden(page));
                    pageId = steps[i][1];
                    assertTrue(page, page.indexOf("<h3>" + pageId + "</h3>") >= 0 && (steps[i].length > 2 && steps[i][2] != null
                        ? page.indexOf(steps[i][2]) >= 0 : page.indexOf("class=\"error\"") < 0));
                }
                assertTrue(page, page.indexOf(">zoneB<") < 0);
                // the review shows only what was chosen: no label of a field the wizard did not set
                assertTrue(page, page.indexOf("LabelField</label>") < 0);
                // and each chosen value reads after its label
                assertTrue(page, Pattern.compile("<label>Capacity</label></div>\\s*<div><span id=\"[^\"]*\\.CapacityValueField\">1</span>").matcher(page).find());
                // (the process id by reflection: the tests are compiled for Java 8)
                String cimomPid = String.valueOf(Process.class.getMethod("pid").invoke(cimom.server));
                if (run == 3) {
                    // the array's object manager held: the job waits on it, and the jobs page lists it as running
                    Runtime.getRuntime().exec(new String[] {"kill", "-STOP", cimomPid}).waitFor();
                }
                page = web.post(host, "ops", "secret1", "DetailHost.newVolumeForHostWizard.step=finish&" + hidden(page));
                if (run == 3) {
                    String jobs = web.get("/esm/job/JobSummary", "ops", "secret1");
                    assertTrue(jobs, jobs.indexOf("JobName\">ArrayConfigurationJob<") > 0 && jobs.indexOf("RunState\">Running<") > 0);
                    // its row's link, named by the job (its id holds dots and a "+"), opens its details
                    Matcher row = Pattern.compile("href=\"([^\"]*=details\\.job\\.MTJM[^\"]*)\"><span[^>]*>ArrayConfigurationJob</span></a>").matcher(jobs);
                    assertTrue(jobs, row.find());
                    String details = web.get(row.group(1).replace("&amp;", "&"), "ops", "secret1");
                    assertTrue(details, details.indexOf("Create Volume on ") >= 0);
                    // ticked and cancelled there (the job does not check for a cancel: it goes on)
                    String cancelled = web.post("/esm/job/JobSummary", "ops", "secret1", hidden(jobs)
                        + "&JobSummary.JobSummaryTable.SelectionCheckbox0=true&JobSummary.JobSummaryTable.cancel.job.selected=x");
                    Runtime.getRuntime().exec(new String[] {"kill", "-CONT", cimomPid}).waitFor();
                    assertTrue(cancelled, cancelled.indexOf("The selected jobs were cancelled.") >= 0);
                }
                // the window hands back to the page's reload child (its form submitted), the page shows the done message
                assertTrue(page, page.indexOf("name=\"DetailHost.reload\"") >= 0);
                web.post("/esm/reports/DetailHost", "ops", "secret1", hidden(page));
                // the page's alert of the done message (drawn over by the page's own alert: the
                // agent's host is no asset of the asset service), as the server logs it
                String log = new String(Files.readAllBytes(new File("target/web-test/wizard/server.log").toPath()), "UTF-8");
                Matcher link = Pattern.compile("SUMMARY: The volume creation job succeeded. <a href=\"(/esm/job/JobDetails\\?esm.action=details.job.[^\"]*)\">The job details</a> are available.").matcher(log);
                for (int i = 1; i < run; i++) {
                    assertTrue(log, link.find());
                }
                assertEquals(run == 2 ? "[vol1, vol2]" : "[vol1, vol2, vol3]", ArrayServiceImplTest.volumesOnceDone(cimom, "127.0.0.1", run));
                // the link opens the job's details: the array configuration job that made the volume
                String details = web.get(link.group(1), "ops", "secret1");
                for (int i = 0; i < 30 && details.indexOf(" succeeded.Volume has been created: ") < 0; i++) {
                    Thread.sleep(1000);
                    details = web.get(link.group(1), "ops", "secret1");
                }
                assertTrue(details, details.indexOf("Create Volume on ") >= 0 && details.indexOf("RAID5 succeeded.Volume has been created: ") >= 0);
                // its owner worded as the job service's result bundle words it
                assertTrue(details, Pattern.compile(">Owner</span></td><td><span id=\"[^\"]*\">User</span>").matcher(details).find());
            }
        } finally {
            if (web != null) {
                web.stop();
            }
            agent.stop();
            fabricSwitch.stop();
            container.stop();
            cimom.stop();
            db.stop();
        }
    }

    /** The page's hidden fields, as its form posts them. */
    static String hidden(String page) throws Exception {
        StringBuffer fields = new StringBuffer();
        Matcher field = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(page);
        while (field.find()) {
            fields.append(fields.length() == 0 ? "" : "&").append(URLEncoder.encode(field.group(1), "UTF-8"))
                .append('=').append(URLEncoder.encode(field.group(2).replace("&amp;", "&"), "UTF-8"));
        }
        return fields.toString();
    }
}
