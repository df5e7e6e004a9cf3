package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import hostagent.HostAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * The topology pages of the web apps' server (bin/web): on the topology service's simulated model
 * (stub=zones) the SAN page lists the connections; the DAS, paths, connectivity, snapshot and
 * scope tree pages open; a choice in its actions menu opens the item's page. With the container
 * that bin/container starts, the SAN page's topology is pulled from the container's topology
 * service (empty there: no device is installed), not the registry error; after an agent search, the
 * connectivity page of the switch it installed (its asset id, a WWN) finds the switch's node, and the
 * SAN page's default (graphical) view names the devices that its table lists, its group nodes opened
 * and closed by their links.
 */
public class TopologyPagesTest extends TestCase {

    public void testTopologyPages() throws Exception {
        WebAppsStart web = new WebAppsStart("topology", "ops", "secret1", 1);
        try {
            String page = web.get("/esm/topology/Topology?stub=zones&view=tabular", "ops", "secret1");
            assertTrue(page, page.indexOf("id=\"Topology.TopologyTable[0].ToPort\"") >= 0
                && page.indexOf(">Sun Microsystems<") >= 0);
            String[] pages = {"topology/DAS", "topology/Paths", "topology/Connectivity",
                "topology/ListSnapshots", "topology/TakeSnapshot", "reports/ScopeTree"};
            for (int i = 0; i < pages.length; i++) {
                page = web.get("/esm/" + pages[i], "ops", "secret1");
                String name = pages[i].substring(pages[i].indexOf('/') + 1);
                assertTrue(page, page.indexOf("<form name=\"" + name + "\"") >= 0);
            }
            // the actions menu: a choice fires its link (ActionsMenuHref), which opens the item's page
            page = web.get("/esm/topology/Topology?stub=zones", "ops", "secret1");
            assertTrue(page, page.indexOf("i.name=&#39;Topology.ActionsMenuHref&#39;") > 0);
            page = web.post("/esm/topology/Topology", "ops", "secret1",
                "Topology.ActionsMenuHref=1&Topology.ActionsMenu=topology.actionsMenu.viewSnapshots");
            assertTrue(page, page.indexOf("<form name=\"ListSnapshots\"") >= 0);
        } finally {
            web.stop();
        }

        PrivatePostgres db = new PrivatePostgres(new String[] {"identity.sql", "event.sql", "alarmservice.sql", "cimbean.sql"});
        RunningContainer container = new RunningContainer(db.dir);
        HostAgent agent = HostAgent.example();
        web = null;
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("topology-run", "ops", "secret1", container.registryPort,
                "-DTR_REGISTRY_HOST=127.0.0.1 -DTR_RMI_REGISTRY_PORT=" + container.registryPort);
            assertTrue(container.output(), DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.apps.topology").contains("com.sun.jade.apps.topology"));
            // the page tells what its last look-up found on the next display
            web.get("/esm/topology/Topology?view=tabular", "ops", "secret1");
            String page = web.get("/esm/topology/Topology?view=tabular", "ops", "secret1");
            assertTrue(page, page.indexOf("No topology") >= 0);
            assertTrue(page, page.indexOf("The topology could not be read.") < 0);
            // the page asks for the guid that the identity resolver gives for the switch's WWN
            DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device");
            DiscoveryService discovery = (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
            AgentSearchConfig search = new AgentSearchConfig();
            search.setHost("127.0.0.1:" + agent.start(0));
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery, discovery.runSearch(search).getId()));
            page = web.get("/esm/topology/Connectivity?id=wwn:1000006069510e8b", "ops", "secret1");
            assertTrue(page, page.indexOf("<form name=\"Connectivity\"") >= 0 && page.indexOf("is known.") < 0);
            // the default (graphical) view names each device that the tabular view lists
            String table = web.get("/esm/topology/Topology?view=tabular", "ops", "secret1");
            page = web.get("/esm/topology/Topology?view=graphical", "ops", "secret1");
            Matcher name = Pattern.compile("Name\">([^<]+)<").matcher(table);
            assertTrue(table, name.find());
            do {
                assertTrue(page, page.indexOf("<li>" + name.group(1) + "</li>") > 0);
            } while (name.find());
            // grouped (the simulated model, two nodes a group), a group node's link opens it, showing
            // its nodes, and closes it
            page = web.get("/esm/topology/Topology?stub=zones&grouping=on&maxNodesPerGroup=2", "ops", "secret1");
            Matcher open = Pattern.compile("<li>([^<]+) <a href=\"([^\"]*cctrno[^\"]*)\">Open</a></li>").matcher(page);
            assertTrue(page, open.find());
            page = web.get(open.group(2).replace("&amp;", "&"), "ops", "secret1");
            Matcher close = Pattern.compile("<li>" + Pattern.quote(open.group(1))
                + " <a href=\"([^\"]*cctrnc[^\"]*)\">Close</a><ul><li>[^<]+</li><li>").matcher(page);
            assertTrue(page, close.find());
            page = web.get(close.group(1).replace("&amp;", "&"), "ops", "secret1");
            assertTrue(page, page.indexOf(open.group(0)) > 0);
        } finally {
            if (web != null) {
                web.stop();
            }
            agent.stop();
            container.stop();
            db.stop();
        }
    }
}
