package com.sun.netstorage.array.mgmt.cfg.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.wbem.cimom.CIMOMServer;
import com.sun.wbem.cimom.CimomProcess;

import junit.framework.TestCase;

/**
 * The console in the configuration ENT1 over the engine stand-in (bin/dspengine, through bin/cimom's
 * 049 providers), as a browser posts its pages' forms: the profiles', domains', pools by array, SRC
 * ports' and external storage's lists show the engine's items, their rows opening their details;
 * the wizards run to their Finish and what they made is listed: a profile (a name with a character
 * not allowed refused), a domain (one by the name of another refused; Cancel makes none), a pool
 * (Previous keeping its name) to which the add storage wizard moves a disk of the Default pool,
 * an external disk made a legacy volume of the Legacy pool, replication enabled on the Ethernet
 * port, a volume's replication set and the set made asynchronous; the Struts pools page gives a
 * 6120 pool's total in bytes, as its free space.
 */
public class ConsoleStoragePagesTest extends TestCase {

    private ConsoleProcess.Session browser;

    public void testListsAndWizardsOverTheEngine() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("HOST", "localhost");
        settings.setProperty("PORT", String.valueOf(freePort()));
        settings.setProperty("LISTENER_PORT", String.valueOf(freePort()));
        settings.setProperty("USERNAME", "root");
        settings.setProperty("PASSWORD", "secret");
        File file = File.createTempFile("dsp", ".properties");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        settings.store(out, null);
        out.close();
        Process engine = new ProcessBuilder("sh", "bin/dspengine", file.getPath())
            .redirectErrorStream(true).start();
        String arraySettings = "-Dse6120.http.port=" + freePort() + " -Dse6120.telnet.port="
            + freePort();
        ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret")
            .redirectErrorStream(true);
        pb.environment().put("T4ARRAY_JAVA_OPTS", arraySettings);
        Process array = pb.start();
        CimomProcess cimom = null;
        ConsoleProcess console = null;
        Repository rep = Repository.getRepository();
        String configuration = rep.getConfigValue();
        Object arrayType = rep.getProperty("array-type");
        try {
            new BufferedReader(new InputStreamReader(engine.getInputStream())).readLine();
            new BufferedReader(new InputStreamReader(array.getInputStream())).readLine();
            CimomProcess.clearRegistrations();
            cimom = new CimomProcess("-DDSP_PROPERTIES_FILE=" + file.getPath() + " "
                + arraySettings, "storage", "secret");
            console = new ConsoleProcess("-Dconfiguration=ENT1 -Darray-type=ENT1 -D"
                + CIMOMServer.PORT_SETTING + "=" + cimom.port);
            browser = console.new Session();
            browser.post("login.do", "username=storage&password=secret");

            // the lists, each row opening its details
            String page = browser.get("reports/ProfilesSummary");
            assertTrue(page, page.indexOf("ProfilesSummaryTable[0].Name\">Default<") >= 0);
            assertTrue(follow("ProfilesSummary", page, "Default").indexOf("<title>ProfileDetails</title>") >= 0);
            page = browser.get("reports/SVSDSummary");
            assertTrue(page, page.indexOf("SVSDSummaryTable[0].Name\">DEFAULT<") >= 0);
            assertTrue(follow("SVSDSummary", page, "DEFAULT").indexOf("<title>SVSDDetails</title>") >= 0);
            page = browser.get("reports/StoragePoolsByArraySummary");
            assertTrue(page, page.indexOf("StoragePoolsByArraySummaryTable[0].Name\">Default<") >= 0);
            page = browser.get("reports/SRCPortsSummary");
            assertTrue(page, page.indexOf("SRCPortsSummaryTable[0].Name\">port1<") >= 0);
            String port = follow("SRCPortsSummary", page, "eth0");
            assertTrue(port, port.indexOf("<title>GBPortDetails</title>") >= 0);
            // the replication links' page opened by itself, not from a port: drawn with no rows
            page = browser.get("reports/RepLinksSummary");
            assertTrue(page, page.indexOf("<title>RepLinksSummary</title>") >= 0);
            page = browser.get("reports/ExternalStorageSummary");
            assertTrue(page, page.indexOf("ExternalStorageSummaryTable[0].Name\">disk5<") >= 0
                && page.indexOf("Table[0].Vendor\">GENERIC<") >= 0);

            // a profile: a name with a character not allowed is refused, then one is made
            String wizard = "ProfilesSummary.ProfilesSummaryView.ButtonNew";
            String[] names = {"bad name!", "tin"};
            for (int i = 0; i < names.length; i++) {
                page = open("ProfilesSummary", browser.get("reports/ProfilesSummary"), wizard);
                page = step("ProfilesSummary", page, wizard, "next", "ProfileNameField=" + names[i]);
                page = step("ProfilesSummary", page, wizard, "next", "");
                page = finish("ProfilesSummary", step("ProfilesSummary", page, wizard, "next", ""), wizard);
            }
            assertTrue(page, page.indexOf("Name\">tin<") >= 0 && page.indexOf("bad name") < 0);

            // a domain: Cancel makes none, the name of another is refused, a new one is listed
            wizard = "SVSDSummary.SVSDSummaryView.NewDomainWizard";
            page = open("SVSDSummary", browser.get("reports/SVSDSummary"), wizard);
            page = step("SVSDSummary", page, wizard, "cancel", "SVSDNameField=gone");
            page = open("SVSDSummary", page, wizard);
            page = step("SVSDSummary", page, wizard, "next", "SVSDNameField=DEFAULT");
            page = finish("SVSDSummary", step("SVSDSummary", page, wizard, "next", ""), wizard);
            assertTrue(page, page.indexOf("<div class=\"alert-error\">") >= 0
                && page.indexOf("Table[1].Name\">DEFAULT<") < 0);
            page = open("SVSDSummary", page, wizard);
            page = step("SVSDSummary", page, wizard, "next", "SVSDNameField=sales");
            page = finish("SVSDSummary", step("SVSDSummary", page, wizard, "next", ""), wizard);
            assertTrue(page, page.indexOf("Name\">sales<") >= 0 && page.indexOf(">gone<") < 0);

            // a pool without storage, its name kept by Previous
            wizard = "StoragePoolsSummary.StoragePoolsSummaryView.NewPoolWizard";
            page = open("StoragePoolsSummary", browser.get("reports/StoragePoolsSummary"), wizard);
            page = step("StoragePoolsSummary", page, wizard, "next", "");
            page = step("StoragePoolsSummary", page, wizard, "next", "SelectionRadiobutton=0");
            page = step("StoragePoolsSummary", page, wizard, "next", "PoolNameField=p1");
            page = step("StoragePoolsSummary", page, wizard, "previous", "");
            assertTrue(page, page.indexOf("PoolNameField\" value=\"p1\"") >= 0);
            page = step("StoragePoolsSummary", page, wizard, "next", "");
            page = step("StoragePoolsSummary", page, wizard, "next", "SelectionRadiobutton="
                + ConsoleProcess.row(page, "ProfilesSummaryTable", "Name", "Default"));
            page = step("StoragePoolsSummary", page, wizard, "next", "AddStorageRadio=No");
            page = finish("StoragePoolsSummary", page, wizard);
            assertEquals("0.000", cell(page, "p1", "TotalCapacity"));

            // the add storage wizard of its page moves a disk of the Default pool to it
            page = follow("StoragePoolsSummary", page, "p1");
            wizard = "StoragePoolDetails.AddStorageWizard";
            page = step("StoragePoolDetails", open("StoragePoolDetails", page, wizard), wizard, "next", "");
            page = step("StoragePoolDetails", page, wizard, "next", "ConfigRadioButtonManualMove=2");
            page = step("StoragePoolDetails", page, wizard, "next", "SelectionCheckbox"
                + ConsoleProcess.row(page, "VDisksForStealingTable", "nameValue", "disk4") + "=true");
            assertTrue(page, page.indexOf("disk4") >= 0);
            finish("StoragePoolDetails", page, wizard);
            page = browser.get("reports/StoragePoolsSummary");
            assertEquals("300.000", cell(page, "Default", "TotalCapacity"));
            assertEquals("100.000", cell(page, "p1", "TotalCapacity"));

            // the external disk ticked, kept as a legacy volume of the Legacy pool
            wizard = "ExternalStorageSummary.ExternalStorageSummaryView.AddExtStorageWizard";
            page = open("ExternalStorageSummary", browser.get("reports/ExternalStorageSummary"),
                wizard, "SelectionCheckbox0=true");
            page = step("ExternalStorageSummary", page, wizard, "next", "ConfigRadioButton=1");
            page = step("ExternalStorageSummary", page, wizard, "next", "Name=lv5");
            assertTrue(page, page.indexOf("Table[0].Name\">Legacy<") >= 0);
            page = step("ExternalStorageSummary", page, wizard, "next", "SelectionRadiobutton=0");
            page = finish("ExternalStorageSummary", page, wizard);
            assertTrue(page, page.indexOf("Table[0].Pool\">Legacy<") >= 0
                && page.indexOf("Table[0].Legacy\">lv5<") >= 0);

            // replication enabled on the Ethernet port, with a link
            wizard = "GBPortDetails.EnableReplicationWizard";
            page = step("GBPortDetails", open("GBPortDetails", port, wizard), wizard, "next",
                "LocalAddressField=10.0.0.5&NetworkMaskField=255.255.255.0&GatewayField=10.0.0.1");
            page = step("GBPortDetails", page, wizard, "next",
                "RemoteAddress1_IPField=10.0.1.5&RemoteAddress1_DescField=site");
            page = finish("GBPortDetails", page, wizard);
            page = browser.get("reports/SRCPortsSummary");
            assertEquals("Enabled", cell(page, "eth0", "Replication"));

            // a volume's replication set to a peer's volume, then made asynchronous
            rep.setConfigValue("ENT1");
            rep.setProperty("array-type", "ENT1");
            System.setProperty(CIMOMServer.PORT_SETTING, String.valueOf(cimom.port));
            ManageStorageVolumes volumes = (ManageStorageVolumes) ManageStorageVolumesFactory.getManager();
            volumes.init(ConnectionFactory.getConfigContext("storage", "secret", Locale.US), null);
            volumes.createStorageVolume("vol1", "", BigInteger.valueOf(1L << 30), "Default", "DEFAULT", false);
            page = follow("VolumesSummary", browser.get("reports/VolumesSummary"), "vol1");
            wizard = "VolumeDetails.ReplicateVolumeWizard";
            page = step("VolumeDetails", open("VolumeDetails", page, wizard), wizard, "next",
                "RepPeerWWNField=600015D0000B0000&RemoteVolumeWWNField=600015D0000B00000000000000000101");
            page = step("VolumeDetails", page, wizard, "next", "");
            page = step("VolumeDetails", page, wizard, "next", "");
            page = step("VolumeDetails", page, wizard, "next", "SelectionRadiobutton=0");
            finish("VolumeDetails", page, wizard);
            page = browser.get("reports/RepSetsSummary");
            assertTrue(page, page.indexOf("RepSetsSummaryTable[0].Name\">vol1<") >= 0
                && page.indexOf("Table[0].Mode\">Synchronous<") >= 0);
            page = follow("RepSetsSummary", page, "vol1");
            // its page: one Group row (none), no asynchronous queue
            assertTrue(page, page.indexOf("consistencyGroupNoneText\">Not in a group<") >= 0
                && page.indexOf("ConsistencyGroupHref") < 0 && page.indexOf("asyncQueueStoragePoolValue") < 0);
            wizard = "RepSetDetails.RepSetModeAsyncWizard";
            page = step("RepSetDetails", open("RepSetDetails", page, wizard), wizard, "next", "AsyncQSizeField=1"
                + "&BlocksPendingField=100&WritesWaitingField=10");
            finish("RepSetDetails", step("RepSetDetails", page, wizard, "next", "SelectionRadiobutton=0"), wizard);
            page = browser.get("reports/RepSetsSummary");
            assertTrue(page, page.indexOf("Table[0].Mode\">Asynchronous<") >= 0);
            // its page now: the queue section, its delete button labelled
            page = follow("RepSetsSummary", page, "vol1");
            assertTrue(page, page.indexOf("asyncQueueStoragePoolValue\">Default<") >= 0
                && page.indexOf("AsyncQDeleteButton\" value=\"Delete Queue\"") >= 0);

            // the Struts pools page, the 6120 registered: its pool's total in bytes, as its free space
            page = browser.post("root.menu.item0arrayreg.do", "action=create&IPAddress=127.0.0.1&rootPassword=secret");
            for (int i = 0; i < 60 && page.indexOf("Please wait") >= 0; i++) {
                Thread.sleep(1000);
                page = browser.get("stall.do");
            }
            page = browser.get("root.menu.item0.item2pools.do");
            assertTrue(page, page.indexOf("<td>470298918912</td><td>459561500672</td>") >= 0);
        } finally {
            rep.setConfigValue(configuration);
            rep.setProperty("array-type", arrayType);
            if (console != null) {
                console.stop();
            }
            if (cimom != null) {
                cimom.stop();
            }
            engine.destroy();
            engine.waitFor();
            array.destroy();
            array.waitFor();
        }
    }

    /** Presses a page's wizard button (with more fields, a row ticked): its first page. */
    private String open(String page, String html, String wizard, String fields) throws Exception {
        return post(page, form(html, fields) + "&" + wizard + "=open");
    }

    private String open(String page, String html, String wizard) throws Exception {
        return open(page, html, wizard, "");
    }

    /** A step of the wizard drawn on the page, the fields named by their ends set. */
    private String step(String page, String html, String wizard, String step, String fields)
            throws Exception {
        return post(page, form(html, fields) + "&" + wizard + ".step=" + step);
    }

    /** The wizard's Finish, and the page's refresh that the window then submits. */
    private String finish(String page, String html, String wizard) throws Exception {
        html = step(page, html, wizard, "finish", "");
        Matcher refresh = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\" /><script>")
            .matcher(html);
        assertTrue(html, refresh.find());
        return post(page, form(html, ""));
    }

    /** The value of a column of the table's row of that name, less its unit. */
    private static String cell(String html, String name, String column) {
        Matcher value = Pattern.compile("Table\\[" + ConsoleProcess.row(html, name) + "\\]\\." + column
            + "\">([^< ]*)").matcher(html);
        assertTrue(html, value.find());
        return value.group(1);
    }

    /** Posts a page's form with the link of its table's row of that name, as the page submits it. */
    private String follow(String page, String html, String name) throws Exception {
        Matcher href = Pattern.compile("href=\"/se6920ui/reports/" + page + "\\?([^\"]*Table%5B" + ConsoleProcess.row(html, name)
            + "%5D\\.Href=[^&\"]*)").matcher(html);
        assertTrue(html, href.find());
        return post(page, form(html, "") + "&" + href.group(1));
    }

    /**
     * The values that a browser posts of the page's form: its hidden and text fields, the chosen
     * option of each menu, the ticked boxes; each of the fields given (NAME=VALUE, NAME the end of
     * a field's name) set.
     */
    private static String form(String html, String fields) throws Exception {
        Map values = new LinkedHashMap();
        Matcher input = Pattern.compile("<input type=\"(hidden|text|checkbox|radio)\" name=\"([^\"]*)\""
            + " value=\"([^\"]*)\"( checked)?").matcher(html);
        while (input.find()) {
            boolean box = input.group(1).equals("checkbox") || input.group(1).equals("radio");
            if (!box || input.group(4) != null) {
                values.put(input.group(2), unescape(input.group(3)));
            } else if (!values.containsKey(input.group(2))) {
                values.put(input.group(2), null);
            }
        }
        Matcher select = Pattern.compile("<select[^>]* name=\"([^\"]*)\">(.*?)</select>", Pattern.DOTALL)
            .matcher(html);
        while (select.find()) {
            Matcher option = Pattern.compile("<option value=\"([^\"]*)\"( selected)?").matcher(select.group(2));
            String chosen = null;
            while (option.find()) {
                if (chosen == null || option.group(2) != null) {
                    chosen = unescape(option.group(1));
                }
            }
            values.put(select.group(1), chosen);
        }
        String[] set = fields.length() == 0 ? new String[0] : fields.split("&");
        for (int i = 0; i < set.length; i++) {
            String end = "." + set[i].substring(0, set[i].indexOf('='));
            String name = null;
            for (Iterator n = values.keySet().iterator(); n.hasNext() && name == null;) {
                String candidate = (String) n.next();
                name = candidate.endsWith(end) ? candidate : null;
            }
            assertNotNull(end + " in " + html, name);
            values.put(name, set[i].substring(set[i].indexOf('=') + 1));
        }
        StringBuffer form = new StringBuffer();
        for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (e.getValue() != null) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode((String) e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode((String) e.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }

    private static String unescape(String s) {
        return s.replaceAll("&quot;", "\"").replaceAll("&lt;", "<").replaceAll("&gt;", ">")
            .replaceAll("&amp;", "&");
    }

    private String post(String page, String form) throws Exception {
        return browser.post("reports/" + page, form);
    }

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }
}
