package com.sun.netstorage.array.mgmt.cfg.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.util.Collection;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StoragePool;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.wbem.cimom.CIMOMServer;
import com.sun.wbem.cimom.CimomProcess;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * The console's physical, job and alarm pages in the configuration ENT1, as bin/console starts it
 * beside bin/dspengine, bin/t4array and bin/cimom (one settings file, free ports), with the 6120
 * array registered from the Registration page: each list's row (arrays, trays, disks, virtual
 * disks, jobs) opens its details page, drawn with what the stand-ins hold (a disk's size in
 * bytes, a virtual disk's array found by the 6120 volume behind it), an array's details page
 * saves its settings and opens its trays' list by its sub-report's row, a searched array's row
 * opens its details; a disk, its tray and the engine's disk on the 6120 volume that it holds name
 * each other (the disk's page menu opens its tray's virtual disks); the historical alarms open
 * from the alarms' page view menu; quick search reads in words, a searched disk's row opening its
 * own page; the initiators' list, after an initiator's mapped volumes, draws its own domain menu
 * and Map Volumes; the masthead's signed-in users link opens their list and its Log Out logs off.
 */
public class ConsolePhysicalPagesTest extends TestCase {

    private static Process engine;
    private static Process array;
    private static CimomProcess cimom;
    private static ConsoleProcess console;
    private static ConsoleProcess.Session storage;
    private static Properties settings = new Properties();

    public static Test suite() {
        return new TestSetup(new TestSuite(ConsolePhysicalPagesTest.class)) {
            protected void setUp() throws Exception {
                start();
            }

            protected void tearDown() throws Exception {
                stop();
            }
        };
    }

    public void testPhysicalPagesOpenFromTheirListsAndTheSearch() throws Exception {
        String page = storage.get("reports/ArraysSummary");
        page = click(page, "ArraysSummaryTable[0].Href");
        assertTrue(page, page.indexOf("ArrayDetails.nameValue\">localhost<") >= 0
            && page.indexOf("SubReportsTable[0].Text1\">2<") >= 0
            && page.indexOf("SubReportsTable[1].Text1\">28<") >= 0);
        // its settings saved to the array (the form as the page posts it, its cache mode changed)
        String saved = post("ArrayDetails", page, "ArrayDetails.hotspareValue=0&ArrayDetails.reconrateValue=Medium"
            + "&ArrayDetails.cachemodeValue=writeThrough&ArrayDetails.ondgmodeValue=passive"
            + "&ArrayDetails.diskScrubbingValue=true&ArrayDetails.ArraySaveButton=Save");
        assertTrue(saved, saved.indexOf("The changes were saved.") >= 0
            && saved.indexOf("<option value=\"writeThrough\" selected=\"selected\">") >= 0);
        // the trays' row of its sub-report lists the array's trays; a tray's row opens its details
        page = click(page, "SubReportsTable[0].Href");
        assertTrue(page, page.indexOf("<title>TraysSummary</title>") >= 0
            && page.indexOf("TraysSummaryTable[1].Name\">0<") >= 0);
        page = click(page, "TraysSummaryTable[1].Href");
        assertTrue(page, page.indexOf("TrayDetails.roleValue\">Master<") >= 0
            && page.indexOf("SubReportsTable[1].Text1\">14<") >= 0);

        // a disk's size: its blocks of 512 bytes
        page = storage.get("reports/DisksSummary");
        assertTrue(page, page.indexOf("DisksSummaryTable[0].Capacity\">73.000 ") >= 0);
        page = click(page, "DisksSummaryTable[0].Href");
        assertTrue(page, page.indexOf("DiskDetails.capacityValue\">73.000 ") >= 0);

        // the engine's disks, each on the 6120 array whose volume it is
        page = storage.get("reports/VDisksSummary");
        assertTrue(page, page.indexOf("VDisksSummaryTable[0].nameValue\">disk1<") >= 0
            && page.indexOf("VDisksSummaryTable[3].arrayValue\">localhost<") >= 0);
        page = click(page, "VDisksSummaryTable[0].Href");
        assertTrue(page, page.indexOf("VDiskDetails.arrayValue\">localhost<") >= 0
            && page.indexOf("VDiskDetails.vendorValue") < 0);

        storage.post("quicksearch/Query", "Query.TextField=local&Query.DropDownMenu="
            + "se6920ui.bui.quicksearch.ArraysLabel&Query.PrimaryButton=Search");
        page = click(storage.get("quicksearch/Results"), "ActionTable[0].Href");
        assertTrue(page, page.indexOf("ArrayDetails.nameValue\">localhost<") >= 0);
        // a searched disk's row opens that disk's page, not another of its tray
        storage.post("quicksearch/Query", "Query.TextField=t0d1&Query.DropDownMenu="
            + "se6920ui.bui.quicksearch.DisksLabel&Query.PrimaryButton=Search");
        page = storage.get("quicksearch/Results");
        page = click(page, "ActionTable[" + ConsoleProcess.row(page, "ActionTable", "Text1", "t0d1") + "].Href");
        assertTrue(page, page.indexOf("DiskDetails.nameValue\">t0d1<") >= 0);
    }

    public void testInitiatorsSummaryAfterAnInitiatorsVolumesDrawsItsOwnMenu() throws Exception {
        // a domain chosen in the summary's menu; an initiator's mapped volumes page, whose
        // breadcrumb opens the summary with its menu and Map Volumes, which opens with a row ticked
        ConsoleProcess.Session user = console.new Session();
        user.post("login.do", "username=storage&password=secret");
        String view = "InitiatorsSummary.InitiatorsSummaryView.";
        String page = user.post("reports/InitiatorsSummary", user.get("reports/InitiatorsSummary"),
            view + "FilterMenu=DEFAULT&" + view + "FilterMenuHref=Go");
        page = click(click(page, "InitiatorsSummaryTable[0].Href", user), "SubReportsTable[0].Href", user);
        page = click(page, "MappedVolumesOfInitiatorSummary.BackToSummaryHref", user);
        assertTrue(page, page.indexOf("name=\"" + view + "FilterMenu\"") >= 0
            && page.indexOf("name=\"" + view + "LUNMappingWizard\" value=\"Map Volumes\"") >= 0);
        page = user.post("reports/InitiatorsSummary", page, view + "InitiatorsSummaryTable.SelectionCheckbox0=true&"
            + view + "LUNMappingWizard=open");
        assertTrue(page, page.indexOf("<div class=\"wizard\">") >= 0);
    }

    public void testDiskTrayAndVirtualDiskNameEachOther() throws Exception {
        // tray 0's first disk holds the 6120 volume behind the engine's disk1
        String page = storage.get("reports/DisksSummary");
        Matcher row = Pattern.compile("DisksSummaryTable%5B(\\d+)%5D\\.Href=1%7C0%7C").matcher(page);
        assertTrue(page, row.find());
        String disk = click(page, "DisksSummaryTable[" + row.group(1) + "].Href");
        assertTrue(disk, disk.indexOf("DiskDetails.trayValue\">0<") >= 0
            && disk.indexOf("DiskDetails.vdiskNameValue\">disk1<") >= 0);
        // its page's menu opens its tray's virtual disks; the tray counts disk1, whose page names it
        page = post("DiskDetails", disk, "DiskDetails.PageViewMenu=se6920ui.reports.pageTitle.pageViewVDisksSummary"
            + "&DiskDetails.PageViewMenuHref=1");
        assertTrue(page, page.indexOf("VDisksSummaryTable[0].nameValue\">disk1<") >= 0);
        page = storage.get("reports/TraysSummary");
        assertTrue(page, page.indexOf("TraysSummaryTable[1].Name\">0<") >= 0
            && page.indexOf("TraysSummaryTable[1].NumVdisks\">1<") >= 0);
        page = click(storage.get("reports/VDisksSummary"), "VDisksSummaryTable[0].Href");
        assertTrue(page, page.indexOf("VDiskDetails.trayValue\">0<") >= 0);
    }

    public void testJobAndAlarmPages() throws Exception {
        // a mirror made and a component split and rejoined: the engine's jobs
        Repository rep = Repository.getRepository();
        String configuration = rep.getConfigValue();
        Object arrayType = rep.getProperty("array-type");
        rep.setConfigValue("ENT1");
        rep.setProperty("array-type", "ENT1");
        System.setProperty(CIMOMServer.PORT_SETTING, String.valueOf(cimom.port));
        try {
            ConfigContext context = ConnectionFactory.getConfigContext("storage", "secret", Locale.US);
            ManageStorageVolumes volumes = (ManageStorageVolumes) ManageStorageVolumesFactory.getManager();
            volumes.init(context, null);
            volumes.createStorageVolume("jobs", "", BigInteger.valueOf(1L << 30), "Default", "DEFAULT", false);
            ManageStorageDomainsInterface domains = ManageStorageDomainsFactory.getManager();
            domains.init(context, null);
            ManageStoragePoolsInterface pools = ManageStoragePoolsFactory.getManager();
            pools.init(context, null);
            Vector sources = new Vector();
            sources.add(volumes.getItemByName("jobs"));
            sources.add(pools.getItemByName("Default", "DEFAULT"));
            Properties mirror = new Properties();
            mirror.put("domain", domains.getItemByName("DEFAULT"));
            mirror.put("sources", sources);
            mirror.put("resilverPriority", new Integer(128));
            ManageMirrorServicesEnt1Interface mirrors = (ManageMirrorServicesEnt1Interface)
                ManageDataServicesFactory.getMirrorServicesManager(context);
            mirrors.init(context, null, null);
            mirrors.create(mirror);
            Collection key = ((StorageVolume) mirrors.getMirrorComponentByName("jobs-2", "DEFAULT")).getKey();
            mirrors.splitComponent(key);
            mirrors.rejoinComponent(key);
        } finally {
            rep.setConfigValue(configuration);
            rep.setProperty("array-type", arrayType);
        }
        String page = click(storage.get("jobs/JobsCurrentSummary"), "JobsSummaryTable[0].Href");
        assertTrue(page, page.indexOf("JobsCurrentDetails.descriptionData\">Resilvering a mirror<") >= 0);
        page = click(storage.get("jobs/JobsHistoricalSummary"), "JobsHistoricalSummaryTable[0].Href");
        assertTrue(page, page.indexOf("JobsHistoricalDetails.descriptionData\">Resilvering a mirror component<") >= 0
            && page.indexOf("JobsHistoricalDetails.statusData\">OK<") >= 0);

        page = storage.post("alarms/AlarmsCurrentSummary", "AlarmsCurrentSummary.PageViewMenu="
            + "se6920ui.pageTitle.viewSelection.volumes&AlarmsCurrentSummary.PageViewMenuHref=1");
        assertTrue(page, page.indexOf("AlarmsHistoricalSummaryTable[1].Text3\">Fibre Channel<") >= 0);
    }

    public void testQuickSearchReadsInWords() throws Exception {
        String query = storage.get("quicksearch/Query");
        assertTrue(query, query.indexOf("<option value=\"se6920ui.bui.quicksearch.AllLabel\">All</option>") >= 0
            && query.indexOf(">se6920ui.") < 0);
        storage.post("quicksearch/Query", "Query.TextField=local&Query.DropDownMenu="
            + "se6920ui.bui.quicksearch.AllLabel&Query.PrimaryButton=Search");
        String results = storage.get("quicksearch/Results");
        assertTrue(results, results.indexOf("<th>Name</th><th>Type</th><th>Description</th>") >= 0
            && results.indexOf("<label>Searched All for: local</label>") >= 0
            && results.indexOf("name=\"Results.BackButton\" value=\"Back\"") >= 0);
    }

    public void testMastheadOpensTheSignedInUsersAndLogsOff() throws Exception {
        ConsoleProcess.Session user = console.new Session();
        String page = user.post("login.do", "username=storage&password=secret");
        page = user.get("reports/VolumesSummary");
        // the signed-in users' link in the masthead's status area opens the active users page
        Matcher users = Pattern.compile("<div class=\"MstStatDiv\">.*window.open\\('/se6920ui/([^']*)'.*"
            + ">Signed-in users:&nbsp;\\d+</a></div>").matcher(page);
        assertTrue(page, users.find());
        String list = user.get(users.group(1));
        // a window of its own: no Log Out and no tabs
        assertTrue(list, list.indexOf("ActiveUsersSummary[0].username\">storage<") >= 0
            && list.indexOf("Masthead.Logout") < 0 && list.indexOf("Tabs.TabHref") < 0);
        // Log Out ends the session on the log-off page: the pages then need a new sign-in
        page = click(page, "Masthead.Logout", user);
        assertTrue(page, page.indexOf("<title>Logoff</title>") >= 0);
        page = user.get("reports/VolumesSummary");
        assertTrue(page, page.indexOf("<title>Logoff</title>") >= 0 && page.indexOf("VolumesSummaryTable") < 0);
    }

    public void testDetailsPagesWordTheirLabelsAndLinks() throws Exception {
        // a volume and a mirror of another: the engine's
        Repository rep = Repository.getRepository();
        String configuration = rep.getConfigValue();
        Object arrayType = rep.getProperty("array-type");
        rep.setConfigValue("ENT1");
        rep.setProperty("array-type", "ENT1");
        System.setProperty(CIMOMServer.PORT_SETTING, String.valueOf(cimom.port));
        try {
            ConfigContext context = ConnectionFactory.getConfigContext("storage", "secret", Locale.US);
            ManageStorageVolumes volumes = (ManageStorageVolumes) ManageStorageVolumesFactory.getManager();
            volumes.init(context, null);
            volumes.createStorageVolume("plain", "", BigInteger.valueOf(1L << 30), "Default", "DEFAULT", false);
            volumes.createStorageVolume("twin", "", BigInteger.valueOf(1L << 30), "Default", "DEFAULT", false);
            ManageStorageDomainsInterface domains = ManageStorageDomainsFactory.getManager();
            domains.init(context, null);
            ManageStoragePoolsInterface pools = ManageStoragePoolsFactory.getManager();
            pools.init(context, null);
            Vector sources = new Vector();
            sources.add(volumes.getItemByName("twin"));
            sources.add(pools.getItemByName("Default", "DEFAULT"));
            Properties mirror = new Properties();
            mirror.put("domain", domains.getItemByName("DEFAULT"));
            mirror.put("sources", sources);
            mirror.put("resilverPriority", new Integer(128));
            ManageMirrorServicesEnt1Interface mirrors = (ManageMirrorServicesEnt1Interface)
                ManageDataServicesFactory.getMirrorServicesManager(context);
            mirrors.init(context, null, null);
            mirrors.create(mirror);
        } finally {
            rep.setConfigValue(configuration);
            rep.setProperty("array-type", arrayType);
        }
        String list = storage.get("reports/VolumesSummary");
        String page = click(list, "VolumesSummaryTable[" + ConsoleProcess.row(list, "plain") + "].Href");
        assertTrue(page, page.indexOf("<th>Snapshot pool size</th>") >= 0 && page.indexOf("<th>Related items</th>") >= 0);
        assertWorded(page);
        page = click(list, "VolumesSummaryTable[" + ConsoleProcess.row(list, "twin") + "].Href");
        assertTrue(page, page.indexOf("<title>MirroredVolumeDetails</title>") >= 0
            && page.indexOf("value=\"Force Break\"") >= 0);
        assertWorded(page);
        // a pool's page lists its virtual disks and volumes
        page = click(storage.get("reports/StoragePoolsSummary"), "StoragePoolsSummaryTable[0].Href");
        assertTrue(page, page.indexOf("SubReportsTable[0].Text0\">Virtual disks<") >= 0
            && page.indexOf("SubReportsTable[1].Text0\">Volumes<") >= 0);
        assertWorded(page);
        assertWorded(click(storage.get("reports/SVSDSummary"), "SVSDSummaryTable[0].Href"));
        assertTrue(storage.get("alarms/AlarmsCurrentSummary").indexOf("<h1>Current alarms</h1>") >= 0);
    }

    public void testPoolKeepsItsDomainAndProfileAfterReload() throws Exception {
        Repository rep = Repository.getRepository();
        String configuration = rep.getConfigValue();
        Object arrayType = rep.getProperty("array-type");
        rep.setConfigValue("ENT1");
        rep.setProperty("array-type", "ENT1");
        System.setProperty(CIMOMServer.PORT_SETTING, String.valueOf(cimom.port));
        try {
            ConfigContext context = ConnectionFactory.getConfigContext("storage", "secret", Locale.US);
            ManageStoragePoolsInterface pools = ManageStoragePoolsFactory.getManager();
            pools.init(context, null);
            StoragePool pool = (StoragePool) pools.getItemByName("Default", "DEFAULT");
            String profile = pool.getProfileName();
            assertEquals("DEFAULT", pool.getStorageDomain().getName());
            pool.reload();
            assertEquals(profile, pool.getProfileName());
            assertNotNull("domain after reload", pool.getStorageDomain());
            assertEquals("DEFAULT", pool.getStorageDomain().getName());
        } finally {
            rep.setConfigValue(configuration);
            rep.setProperty("array-type", arrayType);
        }
    }

    /** Fails where a page draws a child's name or a bundle key as a property's label or a link's text. */
    private static void assertWorded(String html) {
        Matcher text = Pattern.compile("<(th|a)\\b[^>]*>([^<]*)</\\1>").matcher(html);
        while (text.find()) {
            assertFalse(text.group(2) + " in " + html, text.group(2)
                .matches("\\w+(Value|Static|Table|Button|Href|Handle|InlineHelp)|\\w+(\\.\\w+)+"));
        }
    }

    /** A click on a page's link: its script posts the page's form (its hidden fields) to the link. */
    private static String click(String html, String link) throws Exception {
        return click(html, link, storage);
    }

    private static String click(String html, String link, ConsoleProcess.Session user) throws Exception {
        Matcher href = Pattern.compile("href=\"/se6920ui/([^\"]*" + Pattern.quote(link.replace("[", "%5B")
            .replace("]", "%5D")) + "=[^\"]*)\"").matcher(html);
        assertTrue(html, href.find());
        return user.post(href.group(1).replace("&amp;", "&"), html, "");
    }

    /** Posts a page's form: the given fields and the page's hidden ones. */
    private static String post(String path, String html, String fields) throws Exception {
        return storage.post(path.indexOf('/') < 0 ? "reports/" + path : path, html, fields);
    }

    private static void start() throws Exception {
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
        engine = new ProcessBuilder("sh", "bin/dspengine", file.getPath()).redirectErrorStream(true).start();
        String arraySettings = "-Dse6120.http.port=" + freePort() + " -Dse6120.telnet.port=" + freePort();
        ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret").redirectErrorStream(true);
        pb.environment().put("T4ARRAY_JAVA_OPTS", arraySettings);
        array = pb.start();
        new BufferedReader(new InputStreamReader(engine.getInputStream())).readLine();
        new BufferedReader(new InputStreamReader(array.getInputStream())).readLine();
        cimom = new CimomProcess("-DDSP_PROPERTIES_FILE=" + file.getPath() + " " + arraySettings,
            "storage", "secret");
        console = new ConsoleProcess("-Dconfiguration=ENT1 -Darray-type=ENT1 -D" + CIMOMServer.PORT_SETTING
            + "=" + cimom.port);
        storage = console.new Session();
        storage.post("login.do", "username=storage&password=secret");
        String page = storage.post("root.menu.item0arrayreg.do", "action=create&IPAddress=127.0.0.1&rootPassword=secret");
        for (int i = 0; i < 60 && page.indexOf("Please wait") >= 0; i++) {
            Thread.sleep(1000);
            page = storage.get("stall.do");
        }
        assertTrue(page, page.indexOf("info: The array was registered.") >= 0);
    }

    private static void stop() throws Exception {
        if (console != null) {
            console.stop();
        }
        if (cimom != null) {
            cimom.stop();
        }
        for (Process p : new Process[] {engine, array}) {
            if (p != null) {
                p.destroy();
                p.waitFor();
            }
        }
    }

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }
}
