package com.sun.netstorage.array.mgmt.cfg.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.wbem.cimom.CIMOMServer;
import com.sun.wbem.cimom.CimomProcess;

import junit.framework.TestCase;

/**
 * The console's wizards in the configuration ENT1, over the engine stand-in (bin/dspengine) and
 * the object manager (bin/cimom), as a user goes through their steps in the wizard window of the
 * pages that open them (each step posts the page's form, as the browser does): the volume wizard
 * of the volumes list makes a volume (Previous keeps the name; a volume larger than the pool is
 * refused; Cancel makes none); the new-initiator wizard makes an initiator; the volume
 * details' map wizard maps the volume to it, shown in the volume's mapped initiators (the volume
 * reads Free, then Mapped); the
 * volume wizard makes a mirrored volume of two components of the pool; the snapshot wizard
 * makes a snapshot, listed with the volume's snapshots and drawn on its details
 * page; the mirror wizard makes a mirror of two components; the Struts volume page, on a 6120
 * array registered beside the engine, deletes an engine volume; the new domain wizard adds the
 * ticked initiator to the domain (listed on its page, named on the initiator's); the Replicate
 * wizard's settings step and review label each choice, a set in an existing group takes its priority; the group of a replicated volume is made asynchronous by its wizard (its page shows its queue, which is no
 * volume of the volumes page); volumes are made in a pool of the new
 * pool wizard (its first step reads its instruction; its name step checks the name on Next; the size step words each choice), which keeps its disk over the next new pools; a volume asked in a pool of a disk
 * taken from Default is made there (one larger than the pool refused in words); the snapshot
 * wizard makes a snapshot in a volume's reserve and of a mirror, which then is not deleted, from
 * the volumes list nor from the Struts volume page, each saying why.
 */
public class ConsoleWizardsTest extends TestCase {

    private Process engine;
    private Process array;
    private CimomProcess cimom;
    private ConsoleProcess console;
    private ConsoleProcess.Session browser;

    protected void setUp() throws Exception {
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
        engine = new ProcessBuilder("sh", "bin/dspengine", file.getPath()).redirectErrorStream(true).start();
        new BufferedReader(new InputStreamReader(engine.getInputStream())).readLine();
        String arraySettings = "-Dse6120.http.port=" + freePort() + " -Dse6120.telnet.port=" + freePort();
        ProcessBuilder t4 = new ProcessBuilder("sh", "bin/t4array", "-p", "secret").redirectErrorStream(true);
        t4.environment().put("T4ARRAY_JAVA_OPTS", arraySettings);
        array = t4.start();
        new BufferedReader(new InputStreamReader(array.getInputStream())).readLine();
        cimom = new CimomProcess("-DDSP_PROPERTIES_FILE=" + file.getPath() + " " + arraySettings, "storage", "secret");
        console = new ConsoleProcess("-Dconfiguration=ENT1 -Darray-type=ENT1 -D" + CIMOMServer.PORT_SETTING + "=" + cimom.port);
        browser = console.new Session();
        browser.post("login.do", "username=storage&password=secret");
    }

    protected void tearDown() throws Exception {
        console.stop();
        cimom.stop();
        engine.destroy();
        engine.waitFor();
        array.destroy();
        array.waitFor();
    }

    public void testVolumeInitiatorAndMappingWizards() throws Exception {
        String list = newVolume("alpha", "2", true);
        assertTrue(list, list.indexOf("VolumesSummaryTable[0].Name\">alpha<") >= 0 && list.indexOf("Table[0].State\">Free<") >= 0
            && list.indexOf("Capacity\">2.000 ") >= 0 && list.indexOf("The volume was created.") >= 0);
        // more than the pool holds: refused, no volume made
        list = newVolume("huge", "900", false);
        assertTrue(list, list.indexOf("The volume could not be created.") >= 0 && list.indexOf(">huge<") < 0);
        // Cancel closes the window and makes nothing
        String page = step("VolumesSummary", browser.get("reports/VolumesSummary"), "VolumesSummary.VolumesSummaryView.NewVolumeWizard", "open", "");
        page = step("VolumesSummary", page, "VolumesSummary.VolumesSummaryView.NewVolumeWizard", "cancel", "");
        assertTrue(page, page.indexOf("class=\"wizard\"") < 0);

        // a new initiator: its domain, name and WWN
        String wizard = "InitiatorsSummary.InitiatorsSummaryView.NewInitiatorWizard";
        String view = "InitiatorsSummary.InitiatorsSummaryView.";
        page = step("InitiatorsSummary", browser.get("reports/InitiatorsSummary"), wizard, "open", "");
        page = step("InitiatorsSummary", page, wizard, "next",
            view + "CreateInitiatorPage1View.SVSDSummaryView.SVSDSummaryTable.SelectionRadiobutton=0");
        page = step("InitiatorsSummary", page, wizard, "next", view + "CreateInitiatorPage2View.InitiatorNameField=host1&"
            + view + "CreateInitiatorPage2View.InitiatorWWNField=210000E08B0000AA");
        page = step("InitiatorsSummary", page, wizard, "next", "");
        page = handBack("InitiatorsSummary", step("InitiatorsSummary", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The initiator was created.") >= 0 && page.indexOf("Name\">host1<") >= 0
            && page.indexOf(">Offline<") >= 0);

        // alpha mapped to host1 at LUN 4 from its details page, shown in its mapped initiators
        page = follow("VolumesSummary", browser.get("reports/VolumesSummary"), "alpha");
        page = step("VolumeDetails", page, "VolumeDetails.VolumeMapWizard", "open", "");
        int row = ConsoleProcess.row(page, "host1");
        String table = "VolumeDetails.MapInitiatorPage1View.MapInitiatorsView.MapInitiatorsTable";
        page = step("VolumeDetails", page, "VolumeDetails.VolumeMapWizard", "next", table + ".SelectionCheckbox" + row
            + "=true&" + table + "[" + row + "].LUN=4");
        page = handBack("VolumeDetails", step("VolumeDetails", page, "VolumeDetails.VolumeMapWizard", "finish", ""));
        assertTrue(page, page.indexOf("The mappings were made.") >= 0);
        list = browser.get("reports/VolumesSummary");
        assertTrue(list, list.indexOf("Table[0].State\">Mapped<") >= 0);
        page = follow("VolumeDetails", page, "se6920ui.bui.volume.details.subreport.row.initiators");
        assertTrue(page, page.indexOf("Name\">host1<") >= 0 && page.indexOf("LUN\">4<") >= 0);
        // and unmapped there: host1's box ticked, Unmap; alpha reads Free again
        table = "MappedInitiatorsOfVolumeSummary.MappedInitiatorsOfVolumeSummaryView.MappedInitiatorsOfVolumeSummaryTable";
        String box = table + ".SelectionCheckbox" + ConsoleProcess.row(page, "host1");
        assertTrue(page, page.indexOf("name=\"" + box + "\"") >= 0);
        page = post("MappedInitiatorsOfVolumeSummary", page, box + "=true&" + table + ".DeleteButton=Unmap");
        assertTrue(page, page.indexOf("The initiators were unmapped.") >= 0);
        list = browser.get("reports/VolumesSummary");
        assertTrue(list, list.indexOf("Table[0].State\">Free<") >= 0);

        // a mirrored volume of two components of the pool, from the volumes list's wizard
        wizard = "VolumesSummary.VolumesSummaryView.NewVolumeWizard";
        view = "VolumesSummary.VolumesSummaryView.";
        page = step("VolumesSummary", browser.get("reports/VolumesSummary"), wizard, "open", "");
        page = step("VolumesSummary", page, wizard, "next", view + "NewVolumeNameDescPageView.VolNameField=delta&"
            + view + "NewVolumeNameDescPageView.VolumeTypeRadioButton=M&" + view + "NewVolumeNameDescPageView.MirrorPoolsFilterMenu=1");
        assertTrue(page, page.indexOf("<h3>Pools of the components</h3>") >= 0);
        table = view + "NewVolumeSelectPoolMirrorPageView.StoragePoolsSummaryView.StoragePoolsSummaryTable";
        page = step("VolumesSummary", page, wizard, "next", table + ".SelectionCheckbox0=true&" + table
            + "%5B0%5D.MirrorComponents=2&" + view + "NewVolumeSelectPoolMirrorPageView.IsolationRadioButton=0");
        assertTrue(page, page.indexOf("<h3>Capacity</h3>") >= 0);
        page = step("VolumesSummary", page, wizard, "next", view + "NewVolumeCapacityMirrorPageView.CapacityField=1");
        page = step("VolumesSummary", page, wizard, "next", "");
        page = step("VolumesSummary", page, wizard, "next", "");
        assertTrue(page, page.indexOf("<h3>Review</h3>") >= 0);
        page = handBack("VolumesSummary", step("VolumesSummary", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The volume could not be created.") < 0 && page.indexOf("Name\">delta<") >= 0);
        page = follow("VolumesSummary", page, "delta");
        assertTrue(page, page.indexOf("ComponentName\">delta-1<") >= 0 && page.indexOf("ComponentName\">delta-2<") >= 0);
    }

    public void testSnapshotMirrorWizardsAndStrutsDelete() throws Exception {
        newVolume("beta", "1", true);
        String list = newVolume("gamma", "1", true);
        // beta's snapshot, with a reserve of the volume's pool
        String page = follow("VolumesSummary", list, "beta");
        String wizard = "VolumeDetails.VolumeSnapWizard";
        page = step("VolumeDetails", page, wizard, "open", "");
        page = step("VolumeDetails", page, wizard, "next", "VolumeDetails.CreateSnapshotPage1View.SnapshotNameField=snap1");
        page = step("VolumeDetails", page, wizard, "next", "");
        page = step("VolumeDetails", page, wizard, "next", "");
        page = handBack("VolumeDetails", step("VolumeDetails", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The snapshot was created.") >= 0);
        page = follow("VolumeDetails", page, "se6920ui.bui.volume.details.subreport.row.snapshots");
        assertTrue(page, page.indexOf("SnapshotsOfVolumeSummaryTable[0].Name\">snap1<") >= 0);
        page = follow("SnapshotsOfVolumeSummary", page, "snap1");
        assertTrue(page, page.indexOf("name=\"SnapshotDetails.nameValue\" value=\"snap1\"") >= 0);

        // gamma mirrored: a second component from the pool (its striped pools), isolation optional
        page = follow("VolumesSummary", browser.get("reports/VolumesSummary"), "gamma");
        wizard = "VolumeDetails.MirrorWizard";
        String step = "VolumeDetails.MirrorPropertiesPageView.";
        page = step("VolumeDetails", page, wizard, "open", "");
        page = step("VolumeDetails", page, wizard, "next", step + "MirrorPoolsFilterMenu=1&" + step
            + "Strategy2Menu=se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.Pool");
        Matcher pool = Pattern.compile("<option value=\"(Default\\|[^\"]*)\"").matcher(page);
        assertTrue(page, pool.find());
        step = "VolumeDetails.MirrorSelectComponentsPageView.";
        page = step("VolumeDetails", page, wizard, "next", step + "ComponentMenu_2="
            + URLEncoder.encode(pool.group(1), "UTF-8") + "&" + step + "IsolationRadioButton=0");
        page = handBack("VolumeDetails", step("VolumeDetails", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("ComponentName\">gamma-1<") >= 0 && page.indexOf("ComponentName\">gamma-2<") >= 0);

        // the Struts volume page of a 6120 registered beside the engine deletes beta
        page = strutsDelete("beta");
        assertTrue(page, page.indexOf("<h1>Volumes") >= 0 && page.indexOf(">beta</a>") < 0
            && page.indexOf(">gamma</a>") >= 0);
    }

    public void testDomainWizardAddsTheTickedInitiator() throws Exception {
        // a new domain with the engine's logged-in initiator ticked: it joins the domain
        String wizard = "SVSDSummary.SVSDSummaryView.NewDomainWizard";
        String view = "SVSDSummary.SVSDSummaryView.";
        String page = step("SVSDSummary", browser.get("reports/SVSDSummary"), wizard, "open", "");
        page = step("SVSDSummary", page, wizard, "next", view + "CreateSVSDPage1View.SVSDNameField=dom8");
        page = step("SVSDSummary", page, wizard, "next", view
            + "CreateSVSDPage2View.InitiatorsSummaryView.InitiatorsSummaryTable.SelectionCheckbox0=true");
        page = handBack("SVSDSummary", step("SVSDSummary", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The storage domain was created.") >= 0);
        // the domain's page lists it, and its page names the domain
        page = follow("SVSDDetails", follow("SVSDSummary", page, "dom8"), "se6920ui.bui.svsd.details.subreport.row.initiators");
        assertTrue(page, page.indexOf("Name\">210000E08B000001<") >= 0 && page.indexOf("Domain\">dom8<") >= 0);
        page = follow("InitiatorsSummary", page, "210000E08B000001");
        assertTrue(page, page.indexOf("<option value=\"dom8\" selected") >= 0);
    }

    public void testGroupMadeAsynchronous() throws Exception {
        // a volume replicated in a new group
        String page = follow("VolumesSummary", newVolume("rv1", "1", false), "rv1");
        String wizard = "VolumeDetails.ReplicateVolumeWizard";
        String view = "VolumeDetails.CreateRepSetPage";
        page = step("VolumeDetails", page, wizard, "open", "");
        page = step("VolumeDetails", page, wizard, "next", view + "1View.RepPeerWWNField=600015D0000B0000&"
            + view + "1View.RemoteVolumeWWNField=600015D0000B00000000000000000101");
        page = step("VolumeDetails", page, wizard, "next", view + "2View.CreateRepGroup=3&" + view + "2View.GroupNameField=grp1");
        assertTrue(page, text(page).indexOf("Snapshot before synchronizing Snapshot with primary Synchronize automatically") >= 0);
        page = step("VolumeDetails", page, wizard, "next", "");
        page = step("VolumeDetails", page, wizard, "next", view
            + "8View.StoragePoolsSummaryView.StoragePoolsSummaryTable.SelectionRadiobutton=0");
        // the review reads each choice after its label, as the settings step labels it
        assertTrue(page, text(page).indexOf("Role Primary Mode Synchronous Priority Medium Snapshot before synchronizing Yes"
            + " Snapshot with primary No Synchronize automatically No") >= 0);
        page = handBack("VolumeDetails", step("VolumeDetails", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The replication set was created.") >= 0);
        // the group, from its set's page, made asynchronous with a queue in the pool
        page = follow("RepSetsSummary", browser.get("reports/RepSetsSummary"), "rv1");
        page = post("RepSetDetails", page, "RepSetDetails.ConsistencyGroupHref=");
        wizard = "RepGrpDetails.RepGrpModeAsyncWizard";
        view = "RepGrpDetails.CreateRepSetPage";
        page = step("RepGrpDetails", page, wizard, "open", "");
        assertTrue(page, page.indexOf("<h3>Asynchronous queue</h3>") >= 0 && page.indexOf("Queue full policy") >= 0);
        page = step("RepGrpDetails", page, wizard, "next", view + "4View.AsyncQSizeField=1&" + view
            + "4View.BlocksPendingField=100&" + view + "4View.WritesWaitingField=10");
        page = step("RepGrpDetails", page, wizard, "next", view
            + "5View.StoragePoolsSummaryView.StoragePoolsSummaryTable.SelectionRadiobutton=0");
        page = handBack("RepGrpDetails", step("RepGrpDetails", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The replication is now asynchronous.") >= 0);
        page = browser.get("reports/RepSetsSummary");
        assertTrue(page, page.indexOf("Table[0].Mode\">Asynchronous<") >= 0);
        // the group's page shows its queue (its pool, size and counts) and the queue's delete button
        page = post("RepSetDetails", follow("RepSetsSummary", page, "rv1"), "RepSetDetails.ConsistencyGroupHref=");
        assertTrue(page, page.indexOf("asyncQueueStoragePoolValue\">Default<") >= 0
            && page.indexOf("asyncQueueSizeEdit\" value=\"1.0000\"") >= 0
            && page.indexOf("asyncQBlocksPendingField\" value=\"100\"") >= 0
            && page.indexOf("asyncQWritesWaitingField\" value=\"10\"") >= 0
            && page.indexOf("AsyncQDeleteButton\" value=\"Delete Queue\"") >= 0);
        // the queue is no volume of the volumes page (whose manager the map wizards ask too)
        page = browser.get("reports/VolumesSummary");
        assertTrue(page, page.indexOf("Table[0].Name\">rv1<") >= 0 && page.indexOf("VolumesSummaryTable[1]") < 0);
    }

    public void testSetInAnExistingGroupTakesItsPriority() throws Exception {
        // rv1 replicated in a new group of high priority
        String wizard = "VolumeDetails.ReplicateVolumeWizard";
        String view = "VolumeDetails.CreateRepSetPage";
        String pool = view + "8View.StoragePoolsSummaryView.StoragePoolsSummaryTable.SelectionRadiobutton=0";
        newVolume("rv1", "1", false);
        String page = step("VolumeDetails", follow("VolumesSummary", newVolume("rv2", "1", false), "rv1"), wizard, "open", "");
        page = step("VolumeDetails", page, wizard, "next", view + "1View.RepPeerWWNField=600015D0000B0000&"
            + view + "1View.RemoteVolumeWWNField=600015D0000B00000000000000000101");
        page = step("VolumeDetails", page, wizard, "next", view + "2View.CreateRepGroup=3&" + view + "2View.GroupNameField=grp1");
        page = step("VolumeDetails", step("VolumeDetails", page, wizard, "next", view + "3View.PriorityValue=64"), wizard, "next", pool);
        handBack("VolumeDetails", step("VolumeDetails", page, wizard, "finish", ""));
        // rv2 in that group: no settings step, the review reads the group's settings and priority
        page = step("VolumeDetails", follow("VolumesSummary", browser.get("reports/VolumesSummary"), "rv2"), wizard, "open", "");
        page = step("VolumeDetails", page, wizard, "next", view + "1View.RepPeerWWNField=600015D0000B0000&"
            + view + "1View.RemoteVolumeWWNField=600015D0000B00000000000000000102");
        page = step("VolumeDetails", step("VolumeDetails", page, wizard, "next", view + "2View.SelectRepGroup=2"), wizard, "next", pool);
        assertTrue(page, text(page).indexOf("Group Group grp1 Role Primary Mode Synchronous Priority High Snapshot") >= 0);
        page = handBack("VolumeDetails", step("VolumeDetails", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The replication set was created.") >= 0);
        // made with it: with rv1 out of the group, the group's page (rv2's settings) reads High
        post("RepSetDetails", follow("RepSetsSummary", browser.get("reports/RepSetsSummary"), "rv1"),
            "RepSetDetails.RepSetRemoveFromGroupButton=");
        page = post("RepSetDetails", follow("RepSetsSummary", browser.get("reports/RepSetsSummary"), "rv2"), "RepSetDetails.ConsistencyGroupHref=");
        assertTrue(page, page.indexOf("<option value=\"64\" selected") >= 0
            && page.indexOf("repSetName\">rv2<") >= 0 && page.indexOf("repSetName\">rv1<") < 0);
    }

    public void testVolumesInAPoolOfTheNewPoolWizard() throws Exception {
        // a pool of the unassigned external disk, made with the new pool wizard
        String page = newPool("poolA8", "disk5");
        assertTrue(page, page.indexOf("The pool was created.") >= 0);

        // from its page: 10 GB, then the rest of the pool, each in its pool
        page = follow("StoragePoolsSummary", page, "poolA8");
        String wizard = "StoragePoolDetails.NewVolumeWizard";
        for (int i = 0; i < 2; i++) {
            page = step("StoragePoolDetails", page, wizard, "open", "");
            page = step("StoragePoolDetails", page, wizard, "next",
                "StoragePoolDetails.NewVolumeNameDescPageView.VolNameField=echo" + (8 + i));
            // the size step words each choice beside its button: the pool's whole space, or the size with its unit
            assertTrue(page, page.matches("(?s).*CapacityRadioButton\" value=\"0\"[^<]*</label> <span[^>]*>All the space of the pool<"
                + ".*CapacityRadioButton\" value=\"1\"[^<]*</label> <label>Size</label> <input[^>]*CapacityField.*"));
            page = step("StoragePoolDetails", page, wizard, "next", i == 0 ? "StoragePoolDetails.NewVolumeCapacityPageView."
                + "CapacityRadioButton=1&StoragePoolDetails.NewVolumeCapacityPageView.CapacityField=10" : "");
            page = step("StoragePoolDetails", page, wizard, "next", "");
            page = step("StoragePoolDetails", page, wizard, "next", "");
            page = handBack("StoragePoolDetails", step("StoragePoolDetails", page, wizard, "finish", ""));
            assertTrue(page, page.indexOf("The volume was created.") >= 0);
        }
        String list = browser.get("reports/VolumesSummary");
        assertTrue(list, list.matches("(?s).*Name\">echo8<.*Capacity\">10\\.000 .*")
            && list.matches("(?s).*Name\">echo9<.*Capacity\">40\\.000 .*"));
        page = follow("VolumesSummary", list, "echo8");
        assertTrue(page, page.indexOf("storagePoolValue\">poolA8<") >= 0);

        // a second new pool, of a disk taken from Default, and one without storage: poolA8 keeps its disk
        newPool("poolC8", "disk4");
        page = newPool("poolB8", null);
        assertTrue(page, page.indexOf("Table[" + ConsoleProcess.row(page, "poolA8") + "].TotalCapacity\">50.000 GB<") >= 0);
    }

    public void testVolumeInAPoolOfADiskMovedFromDefault() throws Exception {
        // poolC8 of disk4 (100 GB), taken from Default: 50 GB made there, 150 GB refused in words
        String page = follow("StoragePoolsSummary", newPool("poolC8", "disk4"), "poolC8");
        String wizard = "StoragePoolDetails.NewVolumeWizard";
        for (int size = 50; size <= 150; size += 100) {
            page = step("StoragePoolDetails", page, wizard, "open", "");
            page = step("StoragePoolDetails", page, wizard, "next", "StoragePoolDetails.NewVolumeNameDescPageView.VolNameField=c" + size);
            page = step("StoragePoolDetails", page, wizard, "next", "StoragePoolDetails.NewVolumeCapacityPageView."
                + "CapacityRadioButton=1&StoragePoolDetails.NewVolumeCapacityPageView.CapacityField=" + size);
            page = step("StoragePoolDetails", page, wizard, "next", "");
            page = step("StoragePoolDetails", page, wizard, "next", "");
            page = handBack("StoragePoolDetails", step("StoragePoolDetails", page, wizard, "finish", ""));
        }
        assertTrue(page, page.indexOf("the pool has not enough free space.") >= 0);
        page = browser.get("reports/StoragePoolsSummary");
        int c8 = ConsoleProcess.row(page, "poolC8");
        int main = ConsoleProcess.row(page, "Default");
        assertTrue(page, page.indexOf("Table[" + c8 + "].ConfiguredCapacity\">50.000 GB<") >= 0
            && page.indexOf("Table[" + main + "].ConfiguredCapacity\">0.000 Bytes<") >= 0);
    }

    public void testSnapshotOfAVolumeWithAReserve() throws Exception {
        // a volume with a reserve for 2 snapshots, from the volumes list's wizard
        String wizard = "VolumesSummary.VolumesSummaryView.NewVolumeWizard";
        String view = "VolumesSummary.VolumesSummaryView.";
        String page = step("VolumesSummary", browser.get("reports/VolumesSummary"), wizard, "open", "");
        page = step("VolumesSummary", page, wizard, "next", view + "NewVolumeNameDescPageView.VolNameField=res8");
        page = step("VolumesSummary", page, wizard, "next", "");
        page = step("VolumesSummary", page, wizard, "next", view + "NewVolumeCapacityPageView.CapacityRadioButton=1&"
            + view + "NewVolumeCapacityPageView.CapacityField=2");
        page = step("VolumesSummary", page, wizard, "next", view + "NewVolumeSnapshotPageView.SnapshotMenu=2");
        page = step("VolumesSummary", page, wizard, "next", "");
        assertTrue(page, page.indexOf("for 2 snapshots") >= 0);
        page = handBack("VolumesSummary", step("VolumesSummary", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The volume was created.") >= 0);

        // its snapshot, made in that reserve
        page = follow("VolumesSummary", page, "res8");
        // the reserve's pool drawn once: its name, not the menu of pools for a new reserve
        assertTrue(page, page.indexOf("snapshotpoolsizeValue\">20% ") >= 0
            && page.indexOf("snapshotpoolstoragepoolStatic\">Default<") >= 0 && page.indexOf("snapshotpoolstoragepoolValue") < 0);
        wizard = "VolumeDetails.VolumeSnapWizard";
        page = step("VolumeDetails", page, wizard, "open", "");
        page = step("VolumeDetails", page, wizard, "next", "VolumeDetails.CreateSnapshotPage1View.SnapshotNameField=snapR8");
        page = step("VolumeDetails", page, wizard, "next", "");
        page = step("VolumeDetails", page, wizard, "next", "");
        page = handBack("VolumeDetails", step("VolumeDetails", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The snapshot was created.") >= 0);
        page = follow("VolumeDetails", page, "se6920ui.bui.volume.details.subreport.row.snapshots");
        assertTrue(page, page.indexOf("SnapshotsOfVolumeSummaryTable[0].Name\">snapR8<") >= 0);
    }

    public void testSnapshotOfAMirror() throws Exception {
        // a mirror of m8 and a new striped component of the pool, from m8's mirror wizard
        String page = follow("VolumesSummary", newVolume("m8", "1", false), "m8");
        String wizard = "VolumeDetails.MirrorWizard";
        String step = "VolumeDetails.MirrorPropertiesPageView.";
        page = step("VolumeDetails", page, wizard, "open", "");
        page = step("VolumeDetails", page, wizard, "next", step + "MirrorPoolsFilterMenu=1&" + step
            + "Strategy2Menu=se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.Pool");
        Matcher pool = Pattern.compile("<option value=\"(Default\\|[^\"]*)\"").matcher(page);
        assertTrue(page, pool.find());
        step = "VolumeDetails.MirrorSelectComponentsPageView.";
        page = step("VolumeDetails", page, wizard, "next", step + "ComponentMenu_2="
            + URLEncoder.encode(pool.group(1), "UTF-8") + "&" + step + "IsolationRadioButton=0");
        handBack("VolumeDetails", step("VolumeDetails", page, wizard, "finish", ""));

        // its snapshot, with a new reserve on its second component (its page: the menu of pools for
        // the reserve, not the reserve's pool)
        page = follow("VolumesSummary", browser.get("reports/VolumesSummary"), "m8");
        assertTrue(page, page.indexOf("MirroredVolumeDetails.snapshotpoolstoragepoolValue") >= 0
            && page.indexOf("snapshotpoolstoragepoolStatic") < 0);
        wizard = "MirroredVolumeDetails.VolumeSnapWizard";
        page = step("MirroredVolumeDetails", page, wizard, "open", "");
        page = step("MirroredVolumeDetails", page, wizard, "next",
            "MirroredVolumeDetails.CreateSnapshotPage1View.SnapshotNameField=snapM8");
        page = step("MirroredVolumeDetails", page, wizard, "next",
            "MirroredVolumeDetails.CreateSnapshotPage2View.SnapshotMirrorComponentMenu=m8-2");
        page = step("MirroredVolumeDetails", page, wizard, "next", "");
        page = handBack("MirroredVolumeDetails", step("MirroredVolumeDetails", page, wizard, "finish", ""));
        assertTrue(page, page.indexOf("The snapshot was created.") >= 0);
        page = browser.get("reports/SnapshotsSummary");
        assertTrue(page, page.indexOf("SnapshotsSummaryTable[0].Name\">snapM8<") >= 0
            && page.indexOf("SnapshotsSummaryTable[0].ParentVolume\">m8<") >= 0);

        // m8, holding snapM8, is kept: the volumes list's Delete and the Struts volume page's say why
        String table = "VolumesSummary.VolumesSummaryView.VolumesSummaryTable.";
        page = browser.get("reports/VolumesSummary");
        page = post("VolumesSummary", page, table + "SelectionCheckbox" + ConsoleProcess.row(page, "m8") + "=true&" + table + "ButtonDelete=");
        assertTrue(page, page.indexOf("m8 - A mirror that holds a snapshot cannot be deleted") >= 0);
        page = strutsDelete("m8");
        assertTrue(page, page.indexOf("error: The operation failed (A mirror that holds a snapshot cannot be deleted") >= 0
            && page.indexOf(">m8</a>") >= 0);
    }

    /** The volume deleted from its Struts page, on a 6120 registered beside the engine; the page it goes to. */
    private String strutsDelete(String name) throws Exception {
        String page = browser.post("root.menu.item0arrayreg.do", "action=create&IPAddress=127.0.0.1&rootPassword=secret");
        for (int i = 0; i < 60 && page.indexOf("Please wait") >= 0; i++) {
            Thread.sleep(1000);
            page = browser.get("stall.do");
        }
        assertTrue(page, page.indexOf("info: The array was registered.") >= 0);
        // the arrays page lists it, then the volumes page the engine's volumes on it
        assertTrue(browser.get("root.menu.item0.do").indexOf(">localhost</a>") >= 0);
        page = browser.get("root.menu.item0.item1express.do?subReportFilter=1");
        int end = page.indexOf("\">" + name + "</a>");
        assertTrue(page, end >= 0);
        browser.get(page.substring(page.lastIndexOf("href=\"/se6920ui/", end) + 16, end));
        return browser.post("root.menu.item0.item4edit.do", "action=delete&name=" + name);
    }

    /** A volume of the pool made with the volumes list's wizard; the list it hands back to. */
    private String newVolume(String name, String gigabytes, boolean previous) throws Exception {
        String wizard = "VolumesSummary.VolumesSummaryView.NewVolumeWizard";
        String view = "VolumesSummary.VolumesSummaryView.";
        String page = step("VolumesSummary", browser.get("reports/VolumesSummary"), wizard, "open", "");
        page = step("VolumesSummary", page, wizard, "next", view + "NewVolumeNameDescPageView.VolNameField=" + name);
        if (previous) {
            page = step("VolumesSummary", page, wizard, "previous", "");
            assertTrue(page, page.indexOf("VolNameField\" value=\"" + name + "\"") >= 0);
            page = step("VolumesSummary", page, wizard, "next", "");
        }
        page = step("VolumesSummary", page, wizard, "next", "");
        page = step("VolumesSummary", page, wizard, "next", view + "NewVolumeCapacityPageView.CapacityRadioButton=1&"
            + view + "NewVolumeCapacityPageView.CapacityField=" + gigabytes);
        page = step("VolumesSummary", page, wizard, "next", "");
        page = step("VolumesSummary", page, wizard, "next", "");
        assertTrue(page, page.indexOf("<h3>Review</h3>") >= 0 && page.indexOf("value=\"finish\"") >= 0);
        return handBack("VolumesSummary", step("VolumesSummary", page, wizard, "finish", ""));
    }

    /** A pool made with the new pool wizard, of the disk (null: no storage); the list it hands back to. */
    private String newPool(String name, String disk) throws Exception {
        String wizard = "StoragePoolsSummary.StoragePoolsSummaryView.NewPoolWizard";
        String view = "StoragePoolsSummary.StoragePoolsSummaryView.";
        String page = step("StoragePoolsSummary", browser.get("reports/StoragePoolsSummary"), wizard, "open", "");
        // the first step reads its instruction under its title
        assertTrue(page, text(page).indexOf("Before you begin Creating a pool and adding its storage can take a long time; it runs as a job.") >= 0);
        page = step("StoragePoolsSummary", page, wizard, "next", "");
        page = step("StoragePoolsSummary", page, wizard, "next",
            view + "CreatePoolPage1View.SVSDSummaryView.SVSDSummaryTable.SelectionRadiobutton=0");
        // the name step's Next refuses an empty name, or one its pattern refuses, in words (js/wizard.js)
        assertTrue(page, page.indexOf("NoNamePrompt\" value=\"Give the pool a name.\"") >= 0
            && page.indexOf("wizardCheck(function () { return wizardMatches('PoolNameField', 'NameValidation'); }, 'NameCheckPrompt')") >= 0);
        page = step("StoragePoolsSummary", page, wizard, "next", view + "CreatePoolPage2View.PoolNameField=" + name);
        page = step("StoragePoolsSummary", page, wizard, "next",
            view + "CreatePoolPage3View.ProfilesSummaryView.ProfilesSummaryTable.SelectionRadiobutton=0");
        if (disk == null) {
            page = step("StoragePoolsSummary", page, wizard, "next", view + "CreatePoolPage4View.AddStorageRadio=No");
        } else {
            page = step("StoragePoolsSummary", page, wizard, "next", "");
            page = step("StoragePoolsSummary", page, wizard, "next", view + "AddStoragePage1View.ConfigRadioButtonManualMove=2");
            page = step("StoragePoolsSummary", page, wizard, "next", view + "AddStoragePage4View.VDisksForStealingView."
                + "VDisksForStealingTable.SelectionCheckbox" + ConsoleProcess.row(page, "VDisksForStealingTable", "nameValue", disk) + "=true");
        }
        return handBack("StoragePoolsSummary", step("StoragePoolsSummary", page, wizard, "finish", ""));
    }

    /** A step of the page's wizard window (open: its button pressed), with the fields given. */
    private String step(String page, String html, String wizard, String step, String fields) throws Exception {
        // the button opens the window; its buttons post their step under BUTTON.step
        return post(page, html, fields + (fields.length() > 0 ? "&" : "") + wizard + ("open".equals(step) ? "=" : ".step=") + step);
    }

    /** The page after a finished wizard, which posts the page's form with its refresh child. */
    private String handBack(String page, String html) throws Exception {
        assertTrue(html, html.indexOf("form.submit()") >= 0);
        return post(page, html, "");
    }

    /**
     * Posts the page's form with the link of a table's row, as the page submits it: the row of the
     * name, or the link of that value.
     */
    private String follow(String page, String html, String name) throws Exception {
        Matcher row = Pattern.compile("Table\\[(\\d+)\\]\\.Name\">" + Pattern.quote(name) + "<").matcher(html);
        String link = row.find() ? "Table%5B" + row.group(1) + "%5D.Href=" : "Href=" + URLEncoder.encode(name, "UTF-8");
        Matcher href = Pattern.compile("href=\"/se6920ui/reports/" + page + "\\?([^\"]*" + Pattern.quote(link)
            + "[^&\"]*)").matcher(html);
        assertTrue(html, href.find());
        return post(page, html, href.group(1).replaceAll("&amp;", "&"));
    }

    /**
     * Posts the page's form as the browser does: its hidden and text fields, the chosen radio
     * buttons and boxes and each menu's choice, the fields given in their place.
     */
    private String post(String page, String html, String fields) throws Exception {
        Map form = new LinkedHashMap();
        Matcher input = Pattern.compile("<input ([^>]*)>").matcher(html);
        while (input.find()) {
            String tag = input.group(1);
            String type = attribute(tag, "type");
            if (attribute(tag, "name") != null && !"submit".equals(type)
                    && (!"radio".equals(type) && !"checkbox".equals(type) || tag.indexOf("checked") >= 0)) {
                form.put(attribute(tag, "name"), attribute(tag, "value") == null ? "" : attribute(tag, "value"));
            }
        }
        Matcher select = Pattern.compile("<select[^>]* name=\"([^\"]*)\"[^>]*>(.*?)</select>", Pattern.DOTALL).matcher(html);
        while (select.find()) {
            Matcher chosen = Pattern.compile("<option value=\"([^\"]*)\" selected").matcher(select.group(2));
            Matcher first = Pattern.compile("<option value=\"([^\"]*)\"").matcher(select.group(2));
            if (chosen.find()) {
                form.put(select.group(1), chosen.group(1));
            } else if (first.find()) {
                form.put(select.group(1), first.group(1));
            }
        }
        String[] given = fields.split("&");
        for (int i = 0; i < given.length && fields.length() > 0; i++) {
            int at = given[i].indexOf('=');
            form.put(URLDecoder.decode(given[i].substring(0, at), "UTF-8"), URLDecoder.decode(given[i].substring(at + 1), "UTF-8"));
        }
        StringBuffer body = new StringBuffer();
        for (Iterator i = form.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode((String) e.getKey(), "UTF-8")).append('=')
                .append(URLEncoder.encode(((String) e.getValue()).replaceAll("&quot;", "\"").replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">").replaceAll("&amp;", "&"), "UTF-8"));
        }
        return browser.post("reports/" + page, body.toString());
    }

    /** A page's text as the browser shows it: its tags dropped, each run of blanks one space. */
    private static String text(String html) {
        return html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    private static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("(?:^|\\s)" + name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }
}
