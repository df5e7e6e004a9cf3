package com.sun.netstorage.mgmt.services.topology;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;
import com.sun.netstorage.mgmt.nsmui.cli.NSMUtility;
import com.sun.netstorage.mgmt.ui.cli.impl.client.CLIMainImpl;

import fcswitch.SwitchAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * The topology of bin/container's topology service after an IP search has installed the switch
 * stand-in (127.0.0.2) and a generic device (127.0.0.3), as the topology service of 120 pulls it
 * over RMI where the settings name the services' registry (TR_REGISTRY_HOST, as bin/web's do):
 * the devices' facades come with the graph. No device reports a connection, so each stands alone
 * and none is attached directly (DAS). The web UI's asset list opens each device's details page
 * from its row.
 */
public class DiscoveredTopologyTest extends TestCase {

    /**
     * Static so TestSetup builds them once for every test of the suite; tearDown stops them in the
     * reverse of their start order.
     */
    private static PrivatePostgres db;
    private static RunningContainer container;
    private static SwitchAgent fabricSwitch;
    private static WebAppsStart web;

    public static Test suite() {
        return new TestSetup(new TestSuite(DiscoveredTopologyTest.class)) {
            protected void setUp() throws Exception {
                db = new PrivatePostgres(new String[] {"identity.sql", "event.sql", "alarmservice.sql", "cimbean.sql"});
                container = new RunningContainer(db.dir);
                container.waitUntilBuilt();
                // Waits for this registry binding before discovery is asked to search.
                DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device");
                int snmpPort = RunningContainer.freePort();
                File snmp = new File(container.root, "esm/SNMP.properties");
                // Replaces snmp.port=1161 with the free port so discovery polls the agent there;
                // if that exact text is absent, the file is written back unchanged. ISO-8859-1,
                // the encoding of properties files, keeps every other byte as it was.
                Files.write(snmp.toPath(), new String(Files.readAllBytes(snmp.toPath()), "ISO-8859-1")
                    .replace("snmp.port=1161", "snmp.port=" + snmpPort).getBytes("ISO-8859-1"));
                fabricSwitch = SwitchAgent.example();
                fabricSwitch.start("127.0.0.2", snmpPort);
                DiscoveryService discovery = (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
                IPSearchConfig search = new IPSearchConfig();
                search.setIpStart("127.0.0.2");
                search.setIpEnd("127.0.0.3");
                search.setTimeout(2);
                // waitForEnd must report that the search ended; otherwise the container's output
                // becomes the failure message.
                assertTrue(container.output(),
                    DiscoveryServiceTest.waitForEnd(discovery, discovery.runSearch(search).getId()));
                // The web process gets the registry host and port as JVM options; the test JVM
                // sets the same properties afterwards for the clients the tests run in process.
                String registry = "-DTR_REGISTRY_HOST=127.0.0.1 -DTR_RMI_REGISTRY_PORT=" + container.registryPort;
                web = new WebAppsStart("discovered-topology", "ops", "secret1", container.registryPort,
                    "-Desm.config=" + new File(container.root, "esm").getAbsolutePath() + " " + registry);
                System.setProperty("TR_REGISTRY_HOST", "127.0.0.1");
                System.setProperty("TR_RMI_REGISTRY_PORT", String.valueOf(container.registryPort));
            }
            protected void tearDown() throws Exception {
                // Null when setUp stopped before the web applications started.
                if (web != null) {
                    web.stop();
                }
                fabricSwitch.stop();
                container.stop();
                db.stop();
            }
        };
    }

    /** bin/nsmutil reads the registry of the installation's settings, as bin/web does. */
    public void testNsmutilReadsTheDiscoveredSwitch() throws Exception {
        // Runs the script from the working directory; only the registry port is passed in, and the
        // host comes from the installation's settings.
        ProcessBuilder start = new ProcessBuilder(new String[] {"bin/nsmutil", "fabrics"});
        start.environment().put("NSM_JAVA_OPTS", "-DTR_RMI_REGISTRY_PORT=" + container.registryPort);
        File output = new File(container.root, "nsmutil.out");
        start.redirectErrorStream(true);
        // stderr is merged into the same file, so a failing assertion shows everything the script
        // printed.
        start.redirectOutput(output);
        int exit = start.start().waitFor();
        String fabrics = new String(Files.readAllBytes(output.toPath()), "UTF-8");
        assertEquals(fabrics, 0, exit);
        // Passes only if the default fabric row appears and neither "null" nor the configuration
        // error was printed.
        assertTrue(fabrics, fabrics.indexOf("DEFAULT_FABRIC |") >= 0 && fabrics.indexOf("null") < 0
            && fabrics.indexOf("Configuration could not be loaded") < 0);
        StringWriter out = new StringWriter();
        StringWriter err = new StringWriter();
        NSMUtility nsmutil = new NSMUtility();
        // The same tool in process with das; whatever it wrote to err becomes the failure message
        // if it does not return 0.
        assertEquals(err.toString(), 0, nsmutil.execute(new String[] {"das"}, new PrintWriter(out), new PrintWriter(err)));
        assertTrue(out.toString(), out.toString().indexOf("No direct attached storage was found.") >= 0);
    }

    public void testTheSanPageListsTheDiscoveredDevices() throws Exception {
        // the page tells what its last look-up found on the next display
        web.get("/esm/topology/Topology?view=tabular", "ops", "secret1");
        String page = web.get("/esm/topology/Topology?view=tabular", "ops", "secret1");
        // Each address must appear as element text, and "Not connected" must be shown because no
        // device reports a connection.
        assertTrue(page, page.indexOf(">127.0.0.2<") >= 0 && page.indexOf(">127.0.0.3<") >= 0
            && page.indexOf(">Not connected<") >= 0);
    }

    public void testTheAssetListsRowsOpenTheDevicesDetailsPages() throws Exception {
        String list = web.get("/esm/reports/ListAllAssets", "ops", "secret1");
        // Each row gives the asset type in the link, the expected page title and the address the
        // details page must show.
        String[][] rows = {{"switch", "SwitchDetails", "127.0.0.2"}, {"host", "DetailHost", "127.0.0.3"}};
        for (int i = 0; i < rows.length; i++) {
            // Finds the first href whose query holds useRuntime.ListAssets=details.<type>.
            // followed by more text; for the switch row it needs details.switch.
            Matcher link = Pattern.compile("href=\"([^\"]*useRuntime\\.ListAssets=details\\." + rows[i][0]
                + "\\.[^\"]*)\"").matcher(list);
            assertTrue(list, link.find());
            // The href is HTML-escaped in the page, so &amp; is turned back into & before the
            // request.
            String page = web.get(link.group(1).replace("&amp;", "&"), "ops", "secret1");
            // The page must carry the expected title, show the address in a detailsValue cell and
            // contain no "invalid".
            assertTrue(page, page.indexOf("<title>" + rows[i][1] + "</title>") >= 0
                && page.indexOf("detailsValue\">" + rows[i][2] + "<") >= 0 && page.indexOf("invalid") < 0);
        }
    }

    public void testTheDefaultFabricsDetailsOpen() throws Exception {
        String page = web.get("/esm/reports/DetailFabric?esm.fabricName=DEFAULT_FABRIC", "ops", "secret1");
        // The table alone is not enough: a page that also shows an alert-error banner fails.
        assertTrue(page, page.indexOf("<table id=\"DetailFabric.DetailsTable\">") >= 0
            && page.indexOf("alert-error") < 0);
    }

    public void testViewTopologyListsTheDiscoveredDevices() throws Exception {
        String base = web.open("/", null, null).getURL().toString();
        String port = base.substring(base.lastIndexOf(':') + 1, base.lastIndexOf('/'));
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The command prints its table to standard output, so output is captured here and restored
        // in finally even if execute throws.
        System.setOut(new PrintStream(output));
        try {
            // Plain HTTP with certificate checks off, as the same user the web tests use.
            new CLIMainImpl().execute(new String[] {"~app", "esm", "~server", "localhost", "~port", port,
                "~servlet_path", "/cli/execute", "~secure", "false", "~strict-certificate", "false", "~username", "ops", "~password",
                "secret1", "view-topology"});
        } finally {
            System.setOut(console);
        }
        String table = output.toString();
        // Each address must appear as a table cell that begins with "| ".
        assertTrue(table, table.indexOf("| 127.0.0.2 ") >= 0 && table.indexOf("| 127.0.0.3 ") >= 0);
    }

    /** A switch cascaded to two switches through two of its ports keeps both in its paths graph. */
    public void testEachCascadedSwitchIsInThePathsGraph() throws Exception {
        new RootRealm();
        String switchType = "com.sun.netstorage.mgmt.component.model.domain.Switch";
        String portType = "com.sun.netstorage.mgmt.component.model.domain.SwitchPort";
        FabricTopologyImpl fabric = new FabricTopologyImpl(new FabricId("cascade", "Default Root SAN"));
        TSTopologyNode[] ports = new TSTopologyNode[4];
        for (int i = 0; i < ports.length; i++) {
            // Four ports, none yet owned by a switch or joined by an edge.
            ports[i] = fabric.addNode("port" + i, "port" + i, portType, null, null, null);
        }
        // switch0 owns ports 0 and 1; switch1 owns port 2 and switch2 owns port 3.
        TSTopologyNode first = fabric.addNode("switch0", "switch0", switchType, null, new TSTopologyNode[] {ports[0], ports[1]}, null);
        TSTopologyNode second = fabric.addNode("switch1", "switch1", switchType, null, new TSTopologyNode[] {ports[2]}, null);
        TSTopologyNode third = fabric.addNode("switch2", "switch2", switchType, null, new TSTopologyNode[] {ports[3]}, null);
        // The links join port0 to port2 and port1 to port3, so switch0 reaches switch1 and switch2
        // through different ports.
        fabric.addEdge(ports[0], ports[2], "isl1", null);
        fabric.addEdge(ports[1], ports[3], "isl2", null);
        // Paths graph taken from switch0; both cascaded switches, reached through separate ports,
        // must be in it.
        Set graph = ((TopologyGraphAdapter) fabric.getPhysicalTopology()).getPathsGraph(first, null, true);
        assertTrue(graph.toString(), graph.contains(second) && graph.contains(third));
    }
}
