package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.jobs;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesFactory;
import com.sun.netstorage.fm.storade.client.SAClient;
import com.sun.netstorage.fm.storade.client.http.DiagnosticRunCommand;
import com.sun.netstorage.fm.storade.client.http.HTTPConnection;
import com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import zaltevo.versioned.symbol.SYMbolAPIClientV1;

/**
 * The web UI as bin/storade serves it, showing the agent that bin/agent runs: the ethers page lists
 * the agent's array (served by this JVM, reached by the agent at its port), the report pages its
 * controllers, its status, and the pool and the volume created on it here through the configuration API; on the archived jobs page a diagnostic run on the array is a row of the table, with its box to select
 * it, and its details page shows the test's output; a delete with nothing selected gives the page's message, a delete of the selected row takes
 * the job off the agent and the table.
 */
public class HistoricalJobsServletTest extends TestCase {

    private Process web;
    private Process agentProcess;
    private String cookie;

    public void testArchivedJobsListedAndDeleted() throws Exception {
        new SYMbolAPIClientV1(InetAddress.getLoopbackAddress(), 2463, true).close();
        File home = Files.createTempDirectory("agent").toFile();
        File catalog = new File(home, "System/Catalog/interface");
        catalog.mkdirs();
        Files.copy(new File("agent/System/Catalog/interface/6130.properties").toPath(), new File(catalog, "6130.properties").toPath());
        int agentPort = freePort();
        ProcessBuilder agentStart = new ProcessBuilder("bin/agent", "-p", "" + agentPort, "-U", "peer", "-P", "peer")
            .redirectErrorStream(true).redirectOutput(new File("target/agent-test.log"));
        agentStart.environment().put("SUNWSTADE_HOME", home.getPath());
        agentProcess = agentStart.start();
        int webPort = freePort();
        web = new ProcessBuilder("bin/storade", "-p", "" + webPort, "-a", "http://localhost:" + agentPort)
            .redirectErrorStream(true).redirectOutput(new File("target/storade-test.log")).start();

        // the array added to the agent, and a read test run on it
        URL agent = new URL("http://localhost:" + agentPort);
        SAClient client = new SAClient(agent, "peer", "peer");
        for (int i = 0; i < 300 && !client.isAlive(); i++) {
            Thread.sleep(100);
        }
        DeviceMaintenanceService devices = client.getDeviceMaintenanceService();
        DeviceProperties array = devices.addDevice(devices.discoverDevice("127.0.0.1")[0]);
        DiagnosticRunCommand run = new DiagnosticRunCommand(array.getKey(),
            "com.sun.netstorage.fm.storade.device.storage.treefrog.diags.Treefrog_ReadTest");
        run.addOption("controller_choice", "A");
        assertTrue(new HTTPConnection(agent, "peer", "peer").getResponse(run).getData().startsWith("OK "));

        String page = "";
        String jobs = "http://localhost:" + webPort + "/storade/jobs/HistoricalJobs";
        for (int i = 0; i < 600 && page.indexOf(":Diagnostic.1</a>") < 0; i++) {
            Thread.sleep(100);
            page = get(jobs, null);
        }
        assertTrue(page, page.indexOf("<th>Status</th>") >= 0);
        // the agent's devices, each with its ethernet address (the ethers page)
        String ethers = get("http://localhost:" + webPort + "/storade/admin/Ethers", null);
        assertTrue(ethers, ethers.indexOf("<th>array (127.0.0.1)</th><td><input type=\"text\" name=\"Ethers.DEVICE__array\"") >= 0);
        assertTrue(ethers, ethers.indexOf("<ul class=\"subtabs\"><li><a href=\"/storade/admin/GeneralSetup\">General Setup</a></li>"
            + "<li class=\"selected\"><a href=\"/storade/admin/Ethers\">Ethernet Addresses</a></li>") >= 0);
        assertTrue(page, page.indexOf("<span id=\"HistoricalJobs.JobsTable[0].status\">Passed</span>") >= 0);
        assertTrue(page, page.indexOf("<input type=\"checkbox\" name=\"HistoricalJobs.JobsTable.SelectionCheckbox0\"") >= 0);
        // the button as the page's script names it, the script's functions included and served
        assertTrue(page, page.indexOf("name=\"HistoricalJobs.deleteButton\" value=\"Delete\"") >= 0);
        assertTrue(page, page.indexOf("<script type=\"text/javascript\" src=\"/com_sun_web_ui/js/dynamic.js\">") >= 0);
        assertTrue(get("http://localhost:" + webPort + "/com_sun_web_ui/js/dynamic.js", null).indexOf("function ccSetButtonDisabled(") >= 0);
        // a job's link posts the form to its page, then gives the form back its own action (the page after the browser's Back)
        assertTrue(page, page.indexOf("f.setAttribute('action',a.href);HTMLFormElement.prototype.submit.call(f);"
            + "f.setAttribute('method',m);f.setAttribute('action',u);") >= 0);
        // the app's first page is this one; the masthead's tabs lead to the app's pages, its counts labelled
        HttpURLConnection first = (HttpURLConnection) new URL("http://localhost:" + webPort + "/storade/").openConnection();
        first.setInstanceFollowRedirects(false);
        assertEquals(jobs, first.getHeaderField("Location"));
        assertTrue(page, page.indexOf("<li class=\"selected\"><a href=\"/storade/jobs/HistoricalJobs\">Jobs</a></li>"
            + "<li><a href=\"/storade/admin/GeneralSetup\">Administration</a></li>") >= 0);
        assertTrue(page, page.indexOf("<a href=\"/storade/serviceAdvisor.html\">Service Advisor</a>") >= 0);
        assertTrue(page, page.indexOf("<span class=\"alarm-critical\">Critical: 0</span>") >= 0);

        // the array's report: its controllers (the units of that type), with firmware and serial
        String frus = get("http://localhost:" + webPort + "/storade/reports/ListFru?deviceID="
            + URLEncoder.encode(array.getKey(), "UTF-8") + "&fruType=Controller", null);
        assertTrue(frus, frus.indexOf("<caption>Field-Replaceable Units</caption>") >= 0);
        assertTrue(frus, frus.indexOf("<span id=\"ListFru.Table[1].revisionValue\">06.10.00.00</span>") >= 0);
        assertTrue(frus, frus.indexOf("ListFru.Table[2]") < 0);

        String status = get("http://localhost:" + webPort + "/storade/reports/DeviceStatus?deviceID="
            + URLEncoder.encode(array.getKey(), "UTF-8"), null);
        assertTrue(status, status.indexOf("propertyName\">_IPAddress</span></td><td><span id=\"DeviceStatus.Table[1].propertyValue\">127.0.0.1</span>") >= 0);
        assertTrue(status, status.matches("(?s).*_Version</span></td><td><span id=\"DeviceStatus.Table\\[\\d+\\].propertyValue\">06.10.00.00</span>.*"));

        // the FRU list of the System Edition's arrays: the 6130 array is none of them, so no choice
        String seFrus = get("http://localhost:" + webPort + "/storade/reports/SEFruList", null);
        assertTrue(seFrus, seFrus.indexOf("<h1>FRU List</h1>") >= 0 && seFrus.indexOf("<option") < 0);

        // the agent's rack: the array is its tray; a note saved on the system is shown again
        String rackPage = "http://localhost:" + webPort + "/storade/reports/Rack";
        String rack = get(rackPage, null);
        assertTrue(rack, rack.indexOf("<span id=\"Rack.RackTable[0].componentName\">array</span>") >= 0);
        // its menu's choice posts the form with the menu's field, then takes the field out (the page after the browser's Back)
        assertTrue(rack, rack.indexOf("i.name=&#39;Rack.PageMenuHref&#39;;i.value=&#39;1&#39;;f.appendChild(i);f.submit();f.removeChild(i)\"") >= 0);
        get(rackPage, "jato.pageSession=" + pageSession(rack) + "&Rack.Note=Row+4&Rack.SaveButton=Save");
        rack = get(rackPage, null);
        assertTrue(rack, rack.indexOf("<textarea name=\"Rack.Note\">Row 4</textarea>") >= 0);
        // the rack's components (its View Components): the array's name and type, and its pages
        String asset = get("http://localhost:" + webPort + "/storade/reports/AssetDetails?assetID="
            + URLEncoder.encode("6130:" + array.getKey(), "UTF-8") + "&rack=true", null);
        assertTrue(asset, asset.indexOf("<h1>Device array (6130)</h1>") >= 0);
        assertTrue(asset, asset.indexOf("<li><a href=\"/storade/reports/ListFru?deviceID="
            + URLEncoder.encode(array.getKey(), "UTF-8") + "\">Field-Replaceable Units</a></li>") >= 0);

        // the performance of the array's volumes, by the hour: the report's menus and columns
        String perf = get("http://localhost:" + webPort + "/storade/reports/Performance?assetID="
            + URLEncoder.encode(array.getKey(), "UTF-8") + "&report_type=H", null);
        assertTrue(perf, perf.indexOf("<option value=\"asset.details.performance.option.average\" selected=\"selected\">Hourly average</option>") >= 0);
        assertTrue(perf, perf.indexOf("<th>Time</th>") >= 0);

        // a volume created on the array through the configuration API: the array's pool and its volume listed
        File reg = File.createTempFile("array-registration", ".xml", home);
        reg.delete();
        Repository.getRepository().setProperty("array-reg-file", reg.getPath());
        Repository.getRepository().setProperty("factory-defined-profiles",
            new File("029_cfg/src/main/resources/profiles6130.xml").getPath());
        ConfigContext cfgctx = new ConfigContext();
        cfgctx.setAttribute("config-type", new Integer(0));
        cfgctx.setAttribute("array-type", new Integer(0));
        Properties arrayIP = new Properties();
        arrayIP.setProperty("ip1", "127.0.0.1");
        ManageArraysFactory.getManager(cfgctx).register(arrayIP);
        Scope scope = new Scope();
        scope.setAttribute("array", ((CoreManagedObjectInterface) ManageArraysFactory.getManager(cfgctx).getItemList().get(0)).getKeyAsString());
        Properties volume = new Properties();
        volume.setProperty("poolKey", ((CoreManagedObjectInterface) ManagePoolsFactory.getManager(cfgctx, scope, null).getItemList().get(0)).getKeyAsString());
        volume.setProperty("volumeName", "PageVol1");
        volume.setProperty("volumeSize", "1 GB");
        ManageVolumesFactory.getManager(cfgctx, scope, null).create(volume);
        String pools = get("http://localhost:" + webPort + "/storade/reports/PoolSummary?key="
            + URLEncoder.encode(array.getKey(), "UTF-8"), null);
        assertTrue(pools, pools.indexOf("<span id=\"PoolSummary.PoolSummaryTable[0].poolName\">vdisk.") >= 0);
        String logical = get("http://localhost:" + webPort + "/storade/reports/ListLogicalComponent?deviceID="
            + URLEncoder.encode(array.getKey(), "UTF-8") + "&logicalType=volume", null);
        assertTrue(logical, logical.indexOf("ListLogicalComponent.Table[0].nameValue\">PageVol1</span>") >= 0);

        // an e-mail notification of the agent's configuration, listed and deleted
        Files.write(new File(home, "DATA/rasagent.conf").toPath(),
            "\n[notification1]\naddress=ops@example.com\nactive=Y\n".getBytes("UTF-8"), StandardOpenOption.APPEND);
        String emails = "http://localhost:" + webPort + "/storade/admin/EmailNotification";
        String email = get(emails, null);
        assertTrue(email, email.indexOf("<span id=\"EmailNotification.EmailsTable[0].address\">ops@example.com</span>") >= 0);
        get(emails, "jato.pageSession=" + pageSession(email)
            + "&EmailNotification.EmailsTable.SelectionCheckbox0=true&EmailNotification.deleteButton=Delete");
        email = get(emails, null);
        assertTrue(email, email.indexOf("ops@example.com: deleted") >= 0 && email.indexOf("No e-mail notifications") >= 0);

        // the job's details: its state and the test's output
        Matcher id = Pattern.compile(">([^<>]*:Diagnostic.1)</a>").matcher(page);
        assertTrue(id.find());
        String details = get("http://localhost:" + webPort + "/storade/jobs/HistoricalJobDetails?id=" + id.group(1), null);
        assertTrue(details, details.indexOf("<caption>Job Details</caption>") >= 0);
        assertTrue(details, details.indexOf("JobDetailsSummaryTable[2].propertyValue\">Passed</span>") >= 0);
        assertTrue(details, details.indexOf("<pre>Test ID Read channel 1 Test level Internal Test status Pass") >= 0);
        assertTrue(details, details.indexOf("Revision Report") < 0);
        String job = get("http://localhost:" + webPort + "/storade/jobs/JobDetails?id=" + id.group(1), null);
        assertTrue(job, job.indexOf("JobDetailsSummaryTable[2].propertyValue\">Passed</span>") >= 0);

        // the agent's devices compared with those found at their addresses: the array is unchanged
        String compare = "http://localhost:" + webPort + "/storade/reports/SECompare2";
        get(compare, null);
        String compared = get(compare, "SECompare2.PageButtonCompare=Compare");
        assertTrue(compared, compared.indexOf("<span id=\"SECompare2.UpdateTable[0].updateValue\">unchanged</span>") >= 0);

        // nothing selected: the page's message names no job, the job stays
        get(jobs, "jato.pageSession=" + pageSession(page) + "&HistoricalJobs.deleteButton=Delete");
        page = get(jobs, null);
        assertTrue(page, page.indexOf("<div class=\"alert-info\"><b>Deleted: </b></div>") >= 0);
        assertTrue(page, page.indexOf(":Diagnostic.1</a>") >= 0);

        get(jobs, "jato.pageSession=" + pageSession(page)
            + "&HistoricalJobs.JobsTable.SelectionCheckbox0=true&HistoricalJobs.deleteButton=Delete");
        page = get(jobs, null);
        assertTrue(page, page.indexOf(":Diagnostic.1</b></div>") >= 0);
        assertTrue(page, page.indexOf(":Diagnostic.1</a>") < 0);
        assertTrue(page, page.indexOf("No archived jobs") >= 0);
    }

    protected void tearDown() {
        if (web != null) {
            web.destroy();
        }
        if (agentProcess != null) {
            agentProcess.destroy();
        }
    }

    private static int freePort() throws IOException {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    private static String pageSession(String page) {
        Matcher m = Pattern.compile("name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /** The page (GET, or a form posted with the data), following no redirect; "" while the server starts. */
    private String get(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try {
            if (form != null) {
                c.setDoOutput(true);
                OutputStream out = c.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            if (c.getHeaderField("Set-Cookie") != null) {
                cookie = c.getHeaderField("Set-Cookie").split(";")[0];
            }
            if (c.getResponseCode() != 200) {
                return "";
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            return body.toString("ISO-8859-1");
        } catch (IOException e) {
            return "";
        }
    }
}
