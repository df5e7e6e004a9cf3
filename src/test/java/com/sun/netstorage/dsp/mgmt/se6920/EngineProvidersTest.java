package com.sun.netstorage.dsp.mgmt.se6920;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.ui.ConsoleProcess;
import com.sun.wbem.cimom.CIMOMServer;
import com.sun.wbem.cimom.CimomProcess;

import junit.framework.TestCase;

/**
 * The 049 providers in the object manager started from bin/cimom, managing the engine stand-in
 * started from bin/dspengine (both given one settings file on free ports): the DSP classes
 * enumerate the engine's disks and pools; through 029's ent1 managers, called as the console and
 * the sscs command server call them (configuration ENT1), an empty volume name is refused, two
 * volumes are created and listed, one is deleted, a mirror is made of the other (its components
 * synchronized) and its resync priority changed (a priority other than 64, 128 or 192 is
 * refused), a component split, rejoined (also reversed), added from the pool and broken off,
 * the pool's profile read; the console in ENT1 shows them (pools, initiators, mirror and component
 * details; the user storage splits a component selected on the mirror's page, deletes a ticked
 * initiator and volume, filters by domain, opens the pools by the mirror's page view menu, finds
 * a volume by quick search; its lists draw no back link, the replication set and SRC port lists open), and its
 * Struts volumes page, on a 6120 array registered beside the engine from the Registration page, the
 * engine's volumes on that array's volumes (the engine's disks), the arrays report the array; the
 * Registration page lists a registration or removal at once and words an empty address and a
 * removal with nothing ticked.
 */
public class EngineProvidersTest extends TestCase {

    public void testEngineManagedThroughTheProvidersAndTheEnt1Managers() throws Exception {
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
        // a 6120 array beside the engine, for the console's Struts pages
        String arraySettings = "-Dse6120.http.port=" + freePort() + " -Dse6120.telnet.port="
            + freePort();
        ProcessBuilder pb = new ProcessBuilder("sh", "bin/t4array", "-p", "secret")
            .redirectErrorStream(true);
        pb.environment().put("T4ARRAY_JAVA_OPTS", arraySettings);
        Process array = pb.start();
        CimomProcess cimom = null;
        Repository rep = Repository.getRepository();
        String configuration = rep.getConfigValue();
        Object arrayType = rep.getProperty("array-type");
        try {
            String started =
                new BufferedReader(new InputStreamReader(engine.getInputStream())).readLine();
            assertTrue(started, started.startsWith("engine listening on localhost:"
                + settings.getProperty("PORT")));
            new BufferedReader(new InputStreamReader(array.getInputStream())).readLine();
            cimom = new CimomProcess("-DDSP_PROPERTIES_FILE=" + file.getPath() + " "
                + arraySettings, "storage", "secret");
            CIMClient c = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/se6x20"),
                new UserPrincipal("storage"), new PasswordCredential("secret"));
            // its four disks of the 6120 and one external; its pools Default and Legacy
            assertEquals(5, count(c, "SunStorEdge_DSPStorageExtent"));
            assertEquals(2, count(c, "SunStorEdge_DSPStoragePool"));

            rep.setConfigValue("ENT1");
            rep.setProperty("array-type", "ENT1");
            System.setProperty(CIMOMServer.PORT_SETTING, String.valueOf(cimom.port));
            ConfigContext context = ConnectionFactory.getConfigContext("storage", "secret",
                Locale.US);
            ManageStorageVolumesInterface volumes = ManageStorageVolumesFactory.getManager();
            volumes.init(context, null);
            try {
                volumes.validateName("");
                fail("empty volume name accepted");
            } catch (BadParameterException e) {
                assertEquals("error.bizobj.invalidCharacter", e.getMessage());
            }
            BigInteger gb = BigInteger.valueOf(1L << 30);
            assertEquals(0, ((ManageStorageVolumes) volumes).createStorageVolume("alpha", "", gb,
                "Default", "DEFAULT", false).getReturnCode());
            assertEquals(0, ((ManageStorageVolumes) volumes).createStorageVolume("beta", "", gb,
                "Default", "DEFAULT", false).getReturnCode());
            assertEquals("[alpha, beta]", names(volumes));
            assertEquals(0, volumes.delete(volumes.getItemByName("beta").getKey())
                .getReturnCode());
            assertEquals("[alpha]", names(volumes));
            // listed once in its pool (the engine's volume-pool pair not copied by the providers)
            assertEquals(1, volumes.getItemsByStoragePool("Default", "DEFAULT").size());

            ManageStorageDomainsInterface domains = ManageStorageDomainsFactory.getManager();
            domains.init(context, null);
            ManageStoragePoolsInterface pools = ManageStoragePoolsFactory.getManager();
            pools.init(context, null);
            Vector sources = new Vector();
            sources.add(volumes.getItemByName("alpha"));
            sources.add(pools.getItemByName("Default", "DEFAULT"));
            Properties mirror = new Properties();
            mirror.put("domain", domains.getItemByName("DEFAULT"));
            mirror.put("sources", sources);
            mirror.put("resilverPriority", new Integer(192));
            ManageMirrorServicesEnt1Interface mirrors = (ManageMirrorServicesEnt1Interface)
                ManageDataServicesFactory.getMirrorServicesManager(context);
            mirrors.init(context, null, null);
            mirrors.create(mirror);
            // at once: the mirror with the priority asked, its two components, each synchronized
            // with it
            MirroredVolumeEnt1Interface alpha = (MirroredVolumeEnt1Interface)
                mirrors.getMirroredVolumeByName("alpha", "DEFAULT");
            assertEquals(192, alpha.getResilverPriority());
            assertEquals("[alpha]", names(volumes));
            List components = new ArrayList();
            for (Iterator i = alpha.getAssociatedComponents().iterator(); i.hasNext();) {
                MirrorComponentEnt1Interface component = (MirrorComponentEnt1Interface) i.next();
                assertEquals("alpha", component.getParentMirror().getName());
                components.add(component.getName());
            }
            Collections.sort(components);
            assertEquals("[alpha-1, alpha-2]", components.toString());
            // each component synchronized in full; the first holds the mirror's snapshots
            for (Iterator i = alpha.getAssociatedComponents().iterator(); i.hasNext();) {
                MirrorComponentEnt1Interface component = (MirrorComponentEnt1Interface) i.next();
                assertFalse(component.isSplit());
                assertEquals(100, component.getResilverProgress());
                assertEquals("alpha-1".equals(component.getName()), component.isSnapComponent());
            }
            try {
                alpha.setResilverPriority(100);
                fail("resync priority 100 accepted");
            } catch (ConfigMgmtException e) {
                assertSame(ErrorCode.INVALID_RESILVER_PRIORITY,
                    e.getErrorDescriptor().getErrCode());
            }
            alpha.setResilverPriority(64);
            alpha = (MirroredVolumeEnt1Interface) mirrors.getMirroredVolumeByName("alpha",
                "DEFAULT");
            assertEquals(64, alpha.getResilverPriority());

            // a component split off is fractured (the mirror's last one in step is not split);
            // rejoined, plainly or reversed, it is in step again, each rejoin a job
            mirrors.splitComponent(key(mirrors, "alpha-2"));
            assertTrue(component(mirrors, "alpha-2").isSplit());
            try {
                mirrors.splitComponent(key(mirrors, "alpha-1"));
                fail("last component in step split");
            } catch (ConfigMgmtException e) {
                assertFalse(component(mirrors, "alpha-1").isSplit());
            }
            assertEquals(4096, mirrors.rejoinComponent(key(mirrors, "alpha-2")).getReturnCode());
            assertFalse(component(mirrors, "alpha-2").isSplit());
            mirrors.splitComponent(key(mirrors, "alpha-2"));
            assertEquals(4096, mirrors.reverseRejoinComponent(key(mirrors, "alpha-2"))
                .getReturnCode());
            assertFalse(component(mirrors, "alpha-2").isSplit());
            // a component added from the pool; broken off, it is a volume of its own
            Properties add = new Properties();
            add.put("sources", new Vector(sources.subList(1, 2)));
            add.put("snamNum", new Integer(0));
            mirrors.addComponent(((StorageVolume) alpha).getKey(), add);
            assertEquals(3, mirrors.getMirroredVolumeByName("alpha", "DEFAULT")
                .getNumberOfComponents());
            mirrors.breakComponent(key(mirrors, "alpha-3"));
            assertEquals(2, mirrors.getMirroredVolumeByName("alpha", "DEFAULT")
                .getNumberOfComponents());
            assertEquals("[alpha, alpha-3]", names(volumes));
            // the next one added takes a name no volume holds, and breaks off by it
            mirrors.addComponent(((StorageVolume) alpha).getKey(), add);
            mirrors.breakComponent(key(mirrors, "alpha-4"));
            assertEquals("[alpha, alpha-3, alpha-4]", names(volumes));
            assertEquals(0, volumes.delete(volumes.getItemByName("alpha-4").getKey())
                .getReturnCode());
            assertEquals(0, volumes.delete(volumes.getItemByName("alpha-3").getKey())
                .getReturnCode());
            // the pool's profile, read with its settings
            ManageStorageProfilesInterface profiles = ManageStorageProfilesFactory.getManager();
            profiles.init(context, null);
            assertEquals(0, profiles.getItemByName("Default").getSegmentSize());

            // the console in the configuration ENT1: a wrong password is told as such; the pools
            // report shows the engine's size, what its volumes use and what is left, the
            // initiators report lists the host port logged in, and the mirror's row opens its
            // details page: its priority and components, and a component's row its details
            ConsoleProcess console = new ConsoleProcess("-Dconfiguration=ENT1 -Darray-type=ENT1 -D"
                + CIMOMServer.PORT_SETTING + "=" + cimom.port);
            try {
                ConsoleProcess.Session storage = console.new Session();
                String page = storage.post("login.do", "username=storage&password=wrong");
                assertTrue(page, page.indexOf("the user name or password is not valid.") >= 0);
                storage.post("login.do", "username=storage&password=secret");
                page = storage.get("reports/StoragePoolsSummary");
                assertTrue(page, page.indexOf("StoragePoolsSummaryTable[0].Name\">Default<") >= 0
                    && page.indexOf("TotalCapacity\">400.000 ") >= 0
                    && page.indexOf("ConfiguredCapacity\">2.000 ") >= 0
                    && page.indexOf("AvailableCapacity\">398.000 ") >= 0);
                page = storage.get("reports/InitiatorsSummary");
                assertTrue(page, page.indexOf("InitiatorsSummaryTable[0].Name\">210000E08B000001<") >= 0
                    && page.indexOf("InitiatorsSummaryTable[0].Status\">Online<") >= 0
                    && page.indexOf("InitiatorsSummaryTable.SelectionCheckbox0\"") >= 0);
                // the user ticks a volume or an initiator and deletes it with the table's Delete
                page = post(storage, "InitiatorsSummary", page, "InitiatorsSummary.InitiatorsSummaryView."
                    + "InitiatorsSummaryTable.SelectionCheckbox0=true&InitiatorsSummary.InitiatorsSummaryView."
                    + "InitiatorsSummaryTable.ButtonDelete=Delete");
                assertTrue(page, page.indexOf("<b>The initiators were deleted.</b>") >= 0
                    && page.indexOf("210000E08B000001<") < 0);
                ((ManageStorageVolumes) volumes).createStorageVolume("gamma", "", gb, "Default", "DEFAULT", false);
                page = storage.get("reports/VolumesSummary");
                String table = "VolumesSummary.VolumesSummaryView.VolumesSummaryTable.";
                assertTrue(page, page.indexOf("VolumesSummaryTable[0].Name\">gamma<") >= 0
                    && page.indexOf("name=\"" + table + "SelectionCheckbox0\"") >= 0
                    && page.indexOf("name=\"" + table + "ButtonDelete\" value=\"Delete\"") >= 0);
                // a plain volume's name opens its page
                assertTrue(follow(storage, "VolumesSummary", page, "Href").indexOf("name=\"VolumeDetails.nameValue\" value=\"gamma\"") >= 0);
                page = post(storage, "VolumesSummary", page, table + "SelectionCheckbox0=true&" + table + "ButtonDelete=Delete");
                assertTrue(page, page.indexOf("VolumesSummaryTable[0].Name\">alpha<") >= 0 && page.indexOf(">gamma<") < 0);
                // the domain filter (the view's menu, drawn once, in the table) lists the domain's volumes by its choice
                assertTrue(page, page.indexOf("name=\"VolumesSummary.VolumesSummaryView.FilterMenuHref\" value=\"Go\"") >= 0
                    && page.indexOf(table + "FilterMenu") < 0);
                page = post(storage, "VolumesSummary", page, "VolumesSummary.VolumesSummaryView.FilterMenu=DEFAULT"
                    + "&VolumesSummary.VolumesSummaryView.FilterMenuHref=1");
                assertTrue(page, page.indexOf("<option value=\"DEFAULT\" selected=\"selected\">") >= 0
                    && page.indexOf("VolumesSummaryTable[0].Name\">alpha<") >= 0);
                // quick search, for a volume's name and for all: the results page lists them
                page = storage.post("quicksearch/Query", "Query.TextField=alph&Query.DropDownMenu="
                    + "se6920ui.bui.quicksearch.AllLabel&Query.PrimaryButton=Search");
                assertTrue(page, page.indexOf("location.href = '/se6920ui/quicksearch/Results'") >= 0);
                page = storage.get("quicksearch/Results");
                assertTrue(page, page.indexOf("ActionTable[0].Text1\">alpha<") >= 0 && page.indexOf("ActionTable[1]") < 0);
                storage.post("quicksearch/Query", "Query.TextField=*&Query.DropDownMenu="
                    + "se6920ui.bui.quicksearch.AllLabel&Query.PrimaryButton=Search");
                page = storage.get("quicksearch/Results");
                assertTrue(page, page.indexOf("Text1\">alpha<") >= 0 && page.indexOf("Text1\">Default<") >= 0);
                String[] tabs = {"ExternalStorageSummary", "TraysSummary", "StoragePoolsByArraySummary"};
                for (int i = 0; i < tabs.length; i++) {
                    assertTrue(tabs[i], storage.get("reports/" + tabs[i]).indexOf(tabs[i] + "Form") >= 0);
                }
                page = storage.get("reports/VolumesSummary");
                page = follow(storage, "VolumesSummary", page, "Href");
                assertTrue(page, page.indexOf("<option value=\"64\" selected=\"selected\">") >= 0
                    && page.indexOf("ComponentName\">alpha-1<") >= 0
                    && page.indexOf("Table[0].ComponentPctResilvered\">100%<") >= 0
                    && page.indexOf("Table[0].ComponentSplit\">No<") >= 0);
                String details = page;
                page = follow(storage, "MirroredVolumeDetails", page, "ComponentHref");
                assertTrue(page, page.indexOf("MirrorComponentDetails.pctResilveredValue\">100%<") >= 0);
                // its Split and Rejoin, enabled by its state, split and rejoin it
                String button = "name=\"MirrorComponentDetails.Button";
                assertTrue(page, page.indexOf(button + "Split\" value") >= 0 && page.indexOf(button + "Rejoin\" disabled") >= 0);
                page = post(storage, "MirrorComponentDetails", page, "MirrorComponentDetails.ButtonSplit=Split");
                assertTrue(page, component(mirrors, "alpha-2").isSplit() && page.indexOf(button + "Rejoin\" value") >= 0);
                page = post(storage, "MirrorComponentDetails", page, "MirrorComponentDetails.ButtonRejoin=Rejoin");
                assertTrue(page, page.indexOf("The rejoin runs as job") >= 0 && !component(mirrors, "alpha-2").isSplit());
                // the page view menu (drawn once) opens the pools by its choice
                assertEquals(details.indexOf("name=\"MirroredVolumeDetails.PageViewMenu\""),
                    details.lastIndexOf("name=\"MirroredVolumeDetails.PageViewMenu\""));
                assertTrue(post(storage, "MirroredVolumeDetails", details, "MirroredVolumeDetails.PageViewMenu="
                    + "se6920ui.reports.pageTitle.pageViewStoragePoolsSummary&MirroredVolumeDetails.PageViewMenuHref=1")
                    .indexOf("StoragePoolsSummaryTable[0].Name\">Default<") >= 0);
                // the user storage selects a component by its box, drawn under the page's table,
                // and Split splits it
                String box = "MirroredVolumeDetails.MirrorComponentsTable.SelectionCheckbox0";
                assertTrue(details, details.indexOf("name=\"" + box + "\"") >= 0);
                // with each row's flags, which the page's script reads to enable the buttons for
                // the ticked rows: the snapshot component may not be split
                assertTrue(details, details.indexOf("Table[0].HiddenCanSplit\" value=\"T\"") >= 0
                    && details.indexOf("Table[1].HiddenCanSplit\" value=\"F\"") >= 0);
                page = post(storage, "MirroredVolumeDetails", details, box
                    + "=true&MirroredVolumeDetails.ButtonSplit=Split");
                assertTrue(component(mirrors, "alpha-2").isSplit());
                // a split of the split one and of the last one in step is refused, in its text
                page = post(storage, "MirroredVolumeDetails", page, box + "=true&" + box.replace('0', '1')
                    + "=true&MirroredVolumeDetails.ButtonSplit=Split");
                assertTrue(page, page.indexOf("The engine refused it: the component is split") >= 0);
                // the Struts pages: the array registered from the Registration page (an address
                // with no array and a duplicate refused in words; the registration is kept
                // across runs), then the volumes page: the engine's volumes on the array's
                // volumes, its disks
                page = register(storage, "127.0.0.3", "secret");
                assertTrue(page, page.indexOf("error: The array could not be registered: no array at that address accepted") >= 0);
                page = register(storage, "", "secret");
                assertTrue(page, page.indexOf("error: An IP address is required.") >= 0);
                // the page lists the registration at once, by its address and host name
                page = register(storage, "127.0.0.1", "secret");
                assertTrue(page, (page.indexOf("info: The array was registered.") >= 0
                    || page.indexOf("error: The array is registered already.") >= 0)
                    && page.indexOf("<tr><td>127.0.0.1</td><td>localhost</td></tr>") >= 0);
                page = register(storage, "127.0.0.1", "secret");
                assertTrue(page, page.indexOf("error: The array is registered already.") >= 0);
                // a list opened from the menu draws no back link (no details page to go back to)
                page = storage.get("reports/VolumesSummary");
                assertTrue(page, page.indexOf("BackTo") < 0);
                // the replication sets and SRC ports lists open
                assertTrue(storage.get("reports/RepSetsSummary").indexOf("A system error") < 0);
                assertTrue(storage.get("reports/SRCPortsSummary").indexOf("A system error") < 0);
                page = storage.get("root.menu.item0.do");
                assertTrue(page, page.indexOf(">localhost</a></td><td>2</td><td>3.1.2</td>") >= 0);
                // the module servlets' arrays list reads the array's firmware features too
                page = storage.get("reports/ArraysSummary");
                assertTrue(page, page.indexOf("ArraysSummaryTable[0].Name\">localhost<") >= 0
                    && page.indexOf("A system error") < 0);
                page = storage.get("root.menu.item0.item1express.do?subReportFilter=1");
                assertTrue(page, page.indexOf("<h1>Volumes") >= 0
                    && page.indexOf(">alpha</a></td><td>1073741824</td>") >= 0);
                // the registration ticked on the Registration page is removed
                page = storage.post("root.menu.item0.item3rmvregconfirm.do", "");
                assertTrue(page, page.indexOf("error: Nothing is selected.") >= 0);
                storage.post("root.menu.item0.item3rmvregconfirm.do", "selectedIndices=0");
                page = storage.post("root.menu.item0arrayreg.do", "action=remove");
                assertTrue(page, page.indexOf("info: The array registrations were removed.") >= 0
                    && page.indexOf("<tr><td>127.0.0.1</td>") < 0);
            } finally {
                console.stop();
            }
        } finally {
            rep.setConfigValue(configuration);
            rep.setProperty("array-type", arrayType);
            if (cimom != null) {
                cimom.stop();
            }
            engine.destroy();
            engine.waitFor();
            array.destroy();
            array.waitFor();
        }
    }

    /** The engine's answer is read whole, an error text with an entity in it too. */
    public void testEngineAnswerKeepsItsWholeErrorText() {
        DspResults results = new DspResultsParser().parseResults(new BufferedReader(
            new StringReader("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Result><Status>FAILURE"
                + "</Status><ErrorCode>-2</ErrorCode><ErrorString>Volume name invalid or in use: "
                + "R&amp;D</ErrorString></Result>\n")));
        assertEquals(-2, results.getReturnCode());
        assertEquals("Volume name invalid or in use: R&D", results.getErrorString());
    }

    /** A named instance of an answer, its instance name ahead of it, is read as an instance. */
    public void testNamedInstanceOfAnAnswerIsRead() throws Exception {
        List instances = InstanceFormer.parseXml(new StringReader("<CIM><VALUE.NAMEDINSTANCE>"
            + "<INSTANCENAME CLASSNAME=\"SunStorEdge_DSPStorageVolume\"><KEYBINDING NAME=\"DeviceID\">"
            + "<KEYVALUE>600015D0</KEYVALUE></KEYBINDING></INSTANCENAME>"
            + "<INSTANCE CLASSNAME=\"SunStorEdge_DSPStorageVolume\"><PROPERTY NAME=\"ElementName\" "
            + "TYPE=\"string\"><VALUE>vol1</VALUE></PROPERTY></INSTANCE></VALUE.NAMEDINSTANCE></CIM>"));
        assertEquals(1, instances.size());
        assertEquals("vol1", ((CIMInstance) instances.get(0))
            .getProperty("ElementName").getValue().getValue());
    }

    /** After a broken packet the engine's change reports resume at the next header, flag and all. */
    public void testResynchLeavesTheNextHeaderWhole() throws Exception {
        final java.io.DataInputStream in = new java.io.DataInputStream(new java.io.BufferedInputStream(
            new java.io.ByteArrayInputStream("xhbhbjcREST".getBytes("ISO-8859-1"))));
        new rl.clbroker.SCommLayer() {
            { scanForHeader(in); }
            protected void openConnection() {}
            protected void logout(byte[] packet) {}
            protected void login(byte[] packet) {}
            protected void close() {}
            protected void send(rl.clbroker.OCP.Header h, rl.clbroker.PacketComponents c, byte[] v) {}
        };
        assertEquals(rl.clbroker.OCP.kHeaderFlagInt, in.readInt());
    }

    /** Registers an array on the Registration page, waiting while the page asks to. */
    private static String register(ConsoleProcess.Session session, String ip, String password)
            throws Exception {
        String page = session.post("root.menu.item0arrayreg.do", "action=create&IPAddress=" + ip
            + "&rootPassword=" + password);
        for (int i = 0; i < 60 && page.indexOf("Please wait") >= 0; i++) {
            Thread.sleep(1000);
            page = session.get("stall.do");
        }
        return page;
    }

    /** Posts a page's form with the link of its table's first row, as the page submits it. */
    private static String follow(ConsoleProcess.Session session, String page, String html,
            String link) throws Exception {
        Matcher href = Pattern.compile("href=\"/se6920ui/reports/" + page + "\\?([^\"]*Table%5B0%5D\\."
            + link + "=[^&\"]*)").matcher(html);
        assertTrue(html, href.find());
        return post(session, page, html, href.group(1));
    }

    /** Posts a page's form: the given fields and the page's hidden ones. */
    private static String post(ConsoleProcess.Session session, String page, String html,
            String fields) throws Exception {
        StringBuffer form = new StringBuffer(fields);
        Matcher m = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"")
            .matcher(html);
        while (m.find()) {
            form.append('&').append(URLEncoder.encode(m.group(1), "UTF-8")).append('=').append(
                URLEncoder.encode(m.group(2).replaceAll("&quot;", "\"").replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">").replaceAll("&amp;", "&"), "UTF-8"));
        }
        return session.post("reports/" + page, form.toString());
    }

    private static MirrorComponentEnt1Interface component(ManageMirrorServicesEnt1Interface
            mirrors, String name) throws Exception {
        return (MirrorComponentEnt1Interface) mirrors.getMirrorComponentByName(name, "DEFAULT");
    }

    private static Collection key(ManageMirrorServicesEnt1Interface mirrors, String name)
            throws Exception {
        return ((StorageVolume) component(mirrors, name)).getKey();
    }

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    private static String names(ManageStorageVolumesInterface volumes) throws Exception {
        List names = new ArrayList();
        for (Iterator i = volumes.getItemsBySystem().iterator(); i.hasNext();) {
            names.add(((StorageVolumeInterface) i.next()).getName());
        }
        Collections.sort(names);
        return names.toString();
    }

    private static int count(CIMClient c, String className) throws Exception {
        int n = 0;
        for (Enumeration e = c.enumerateInstances(new CIMObjectPath(className), true, false,
                false, false, null); e.hasMoreElements(); e.nextElement()) {
            n++;
        }
        return n;
    }

    /**
     * A snapshot of a volume with no reserve, asked in a pool with a goal whose policy blocks,
     * makes the volume's reserve in that pool with that policy.
     */
    public void testSnapshotInAPoolTakesTheGoalsPolicy() throws Exception {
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
        CimomProcess cimom = null;
        try {
            new BufferedReader(new InputStreamReader(engine.getInputStream())).readLine();
            cimom = new CimomProcess("-DDSP_PROPERTIES_FILE=" + file.getPath(), "storage", "secret");
            CIMClient c = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/se6x20"),
                new UserPrincipal("storage"), new PasswordCredential("secret"));
            CIMObjectPath service = (CIMObjectPath) c.enumerateInstanceNames(
                new CIMObjectPath("SunStorEdge_DSPStorageConfigurationService")).nextElement();
            CIMObjectPath pool = named(c, "SunStorEdge_DSPStoragePool", "Default").getObjectPath();
            CIMArgument[] made = new CIMArgument[1];
            c.invokeMethod((CIMObjectPath) c.associatorNames(pool, "SunStorEdge_DSPElementCapabilities",
                null, null, null).nextElement(), "CreateSetting", new CIMArgument[] {new CIMArgument(
                "SettingType", new CIMValue(new UnsignedInt16(2)))}, made);
            CIMObjectPath goal = (CIMObjectPath) made[0].getValue().getValue();
            CIMInstance setting = c.getInstance(goal, false, true, true, null);
            setting.setProperty("SnapshotPoolPercent", new CIMValue(new UnsignedInt16(10)));
            setting.setProperty("SnapshotPolicy", new CIMValue(new UnsignedInt16(1)));
            c.setInstance(goal, setting);
            c.invokeMethod(service, "CreateOrModifyElementFromStoragePool", new CIMArgument[] {
                new CIMArgument("ElementName", new CIMValue("delta")), new CIMArgument("ElementType",
                new CIMValue(new UnsignedInt16(2))), new CIMArgument("Size", new CIMValue(
                new UnsignedInt64(1L << 30))), new CIMArgument("InPool", new CIMValue(pool))},
                new CIMArgument[3]);
            assertEquals(new Integer(0), c.invokeMethod(service, "CreateReplica", new CIMArgument[] {
                new CIMArgument("ElementName", new CIMValue("delta-snap")), new CIMArgument(
                "SourceElement", new CIMValue(named(c, "SunStorEdge_DSPStorageVolume", "delta")
                .getObjectPath())), new CIMArgument("TargetSettingGoal", new CIMValue(goal)),
                new CIMArgument("TargetPool", new CIMValue(pool)), new CIMArgument("CopyType",
                new CIMValue(new UnsignedInt16(4)))}, new CIMArgument[2]).getValue());
            assertEquals("1", named(c, "SunStorEdge_DSPStorageSettingWithHints", "delta")
                .getProperty("SnapshotPolicy").getValue().getValue().toString());
        } finally {
            if (cimom != null) {
                cimom.stop();
            }
            engine.destroy();
            engine.waitFor();
        }
    }

    private static CIMInstance named(CIMClient c, String className, String name) throws Exception {
        for (Enumeration e = c.enumerateInstances(new CIMObjectPath(className), true, false,
                false, false, null); e.hasMoreElements();) {
            CIMInstance ci = (CIMInstance) e.nextElement();
            if (name.equals(ci.getProperty("ElementName").getValue().getValue())) {
                return ci;
            }
        }
        return null;
    }
}
