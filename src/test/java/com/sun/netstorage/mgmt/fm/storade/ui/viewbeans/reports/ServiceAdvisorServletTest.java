package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.sun.netstorage.fm.storade.agent.jmx.JMXServer;
import com.sun.netstorage.fm.storade.client.SAClient;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import zaltevo.versioned.symbol.SYMbolAPIClientV1;

/**
 * The service advisor's pages as bin/storade serves them, showing the agent that bin/agent runs
 * (in this JVM): the tree lists the agent's array under the tasks of its type, the locate action
 * turns the array's tray light on through the agent, the array configured for the System Edition
 * is marked so on the agent, the revision analysis the agent makes is shown with its date, and the
 * rack power page offers the rack and shows the failure of the host command that the agent runs.
 */
public class ServiceAdvisorServletTest extends TestCase {

    /**
     * The web UI process. It is null if the test fails before starting it, which is why tearDown
     * checks for null.
     */
    private Process web;
    /**
     * The name=value part of the last Set-Cookie header seen. It is sent on every later request,
     * so the posts reach the same session as the pages they came from.
     */
    private String cookie;

    public void testServiceAdvisorPages() throws Exception {
        new SYMbolAPIClientV1(InetAddress.getLoopbackAddress(), 2463, true).close();
        // The interface catalog file is copied into the same relative place under the temporary
        // home.
        File home = Files.createTempDirectory("agent").toFile();
        File catalog = new File(home, "System/Catalog/interface");
        catalog.mkdirs();
        Files.copy(new File("agent/System/Catalog/interface/6130.properties").toPath(), new File(catalog, "6130.properties").toPath());
        // This must be set before JMXServer.main runs, because the agent shares this JVM's system
        // properties.
        System.setProperty("SUNWstade", home.getPath());
        // The system picks the port, and the socket is closed again so that the agent can bind to
        // it.
        int agentPort = freePort();
        JMXServer.main(new String[] {"-p", "" + agentPort, "-U", "peer", "-P", "peer"});
        int webPort = freePort();
        web = new ProcessBuilder("bin/storade", "-p", "" + webPort, "-a", "http://localhost:" + agentPort)
            .redirectErrorStream(true).redirectOutput(new File("target/storade-advisor-test.log")).start();
        SAClient client = new SAClient(new URL("http://localhost:" + agentPort), "peer", "peer");
        // Up to 100 tries of 100 ms, about 10 s, for the agent to answer before devices are added.
        for (int i = 0; i < 100 && !client.isAlive(); i++) {
            Thread.sleep(100);
        }
        DeviceMaintenanceService devices = client.getDeviceMaintenanceService();
        DeviceProperties array = devices.addDevice(devices.discoverDevice("127.0.0.1")[0]);
        // The type-prefixed key, for example "6130:" followed by the device key, is the form the
        // tree's links carry.
        String deviceID = "6130:" + array.getKey();
        String reports = "http://localhost:" + webPort + "/storade/reports/";

        String page = "";
        // Up to 300 tries of 100 ms, about 30 s. get returns "" until the web process answers with
        // a 200, so the loop ends at the first real page.
        for (int i = 0; i < 300 && page.length() == 0; i++) {
            Thread.sleep(100);
            page = get(reports + "ServiceTree", null);
        }
        // The link sits inside an onclick attribute, so the expected text has its '&' and quote
        // written as &amp; and &#39;.
        assertTrue(page, page.indexOf("&amp;deviceID=" + URLEncoder.encode(deviceID, "UTF-8") + "&amp;deviceType=6130&#39;; return false;\">array</a>") >= 0);

        // the tree's frame beside the frame "advisor", where the array's Locate Tray leaf opens its task page
        // (ServiceFile), and the page's Back returns to it
        String frames = get("http://localhost:" + webPort + "/storade/serviceAdvisor.html", null);
        assertTrue(frames, frames.indexOf("<frame name=\"tree\" src=\"reports/ServiceTree\">") >= 0 && frames.indexOf("<frame name=\"advisor\"") >= 0);
        // Every &#39; contains '#', so [^#]* keeps the capture inside the single quoted location.
        // The captured path is root-relative and still has its &amp; entities.
        Matcher leaf = Pattern.compile("top.advisor.location=&#39;([^#]*LocateSETray&amp;deviceName=array[^#]*)&#39;").matcher(page);
        assertTrue(page, leaf.find());
        // The &amp; entities are undone so that the query reaches the server with plain '&'
        // separators.
        String task = "http://localhost:" + webPort + leaf.group(1).replace("&amp;", "&");
        page = get(task, null);
        assertTrue(page, page.indexOf("<h1>Locate Tray</h1>") >= 0);
        page = get(reports + "SEAction", "SEAction.PageTitle.PageButtonSave=Turn+On&jato.pageSession=" + pageSession(page));
        assertTrue(page, page.indexOf("locate light is on.") >= 0);
        // Back returns to the Locate Tray task page, and the earlier "light is on" message is
        // gone.
        page = get(reports + "SEAction", "SEAction.PageTitle.PageButtonCancel=Back&jato.pageSession=" + pageSession(page));
        assertTrue(page, page.indexOf("<h1>Locate Tray</h1>") >= 0 && page.indexOf("locate light is on.") < 0);

        page = get(reports + "SEConfigureArray", null);
        page = get(reports + "SEConfigureArray", "SEConfigureArray.ArrayTable.configureButton=Configure"
            + "&SEConfigureArray.ArrayTable.SelectionCheckbox0=true&jato.pageSession=" + pageSession(page));
        assertTrue(page, page.indexOf(array.getKey() + ": array configured") >= 0);
        // Reading the property back from the agent shows that the Configure post changed the
        // device itself, not just the page.
        assertEquals("true", devices.getDeviceProperties(array.getKey()).getProperty("seConfigured"));

        // the Rack page's menu, used from its form: the revision analysis group's choices and the menu's submit
        String rack = get(reports + "Rack", null);
        assertTrue(rack, rack.indexOf("<optgroup label=\"Revision Analysis\"><option value=\"rack.option.revAnalysis.upgrade\">Upgrade</option>"
            + "<option value=\"rack.option.revAnalysis.downgrade\">Backout</option></optgroup></select>"
            + "<input type=\"submit\" name=\"Rack.PageMenuHref\" value=\"Go\" onclick=\"") >= 0);
        // Both menu posts reuse the session from the same Rack page, rack, since neither one
        // re-fetches it.
        page = get(reports + "Rack", "Rack.PageMenu=rack.option.revAnalysis.downgrade&Rack.PageMenuHref=Go&jato.pageSession=" + pageSession(rack));
        assertTrue(page, page.indexOf("<span id=\"RABackout.NoReportText\">No revision analysis has been made.</span>") >= 0);
        String upgrade = "http://localhost:" + webPort + "/storade/revision/RAUpgrade";
        page = get(reports + "Rack", "Rack.PageMenu=rack.option.revAnalysis.upgrade&Rack.PageMenuHref=Go&jato.pageSession=" + pageSession(rack));
        assertTrue(page, page.indexOf("<span id=\"RAUpgrade.NoReportText\">No revision analysis has been made.</span>") >= 0);
        get(upgrade, "RAUpgrade.generateRevAnalysisUpgradeReportButton=Make+Analysis");
        page = get(upgrade, null);
        assertTrue(page, page.indexOf("<span id=\"RAUpgrade.ReportText\">Upgrade analysis of ") >= 0);
        assertTrue(page, page.indexOf("No device has a patch to apply.") >= 0);

        page = get(reports + "PowerDownRack?isPowerDown=true", null);
        assertTrue(page, page.indexOf("<option value=\"rack0\">") >= 0);
        page = get(reports + "PowerDownRack", "PowerDownRack.PageTitle.PageButtonPower=Power+Down"
            + "&PowerDownRack.rackNumberValue=rack0&jato.pageSession=" + pageSession(page));
        // The page shows the failure to start the host command as an error alert, with the quotes
        // escaped as &quot;.
        assertTrue(page, page.indexOf("<div class=\"alert-error\"><b>Cannot run program &quot;/opt/SUNWstade/bin/ras_admin&quot;") >= 0);
    }

    protected void tearDown() {
        if (web != null) {
            web.destroy();
        }
    }

    private static int freePort() throws IOException {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /**
     * A missing field fails the test, with the whole page as the message.
     */
    private static String pageSession(String page) {
        Matcher m = Pattern.compile("name=\"jato.pageSession\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /** The page (GET, or a form posted with the data); "" while the server starts. */
    private String get(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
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
            // Any status other than 200 gives "", which is what the polling loop waits on.
            // Redirects are followed, since HttpURLConnection does that by default.
            if (c.getResponseCode() != 200) {
                return "";
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            // ISO-8859-1 maps each byte to one char, so decoding never fails, and the markers the
            // test searches for are ASCII.
            return body.toString("ISO-8859-1");
        } catch (IOException e) {
            // A refused or reset connection while the server starts also gives "".
            return "";
        }
    }
}
