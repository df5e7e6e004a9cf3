package com.sun.netstorage.mgmt.esm.ui.viewbeans.discovery;

import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import junit.framework.TestCase;

/**
 * The discovery module servlet in the web apps' server (bin/web, the shipped web.xml): a request
 * for a page the module does not have goes, through NavMapper, to the target that the
 * "defaultpage" nav of the web app's applications.xml names, the jobs page. With the container
 * that bin/container starts, the setup page starts a search of the discovery service and shows
 * the started range; a form without its first address shows the page's own message, in the
 * text of the pages' bundle.
 */
public class DiscoveryServletTest extends TestCase {

    public void testUnknownPageGoesToTheDefaultPageOfTheNavigationMap() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int registryPort = socket.getLocalPort();
        socket.close();
        Registry registry = LocateRegistry.createRegistry(registryPort);
        WebAppsStart web = new WebAppsStart("discovery", "ops", "secret1", registryPort);
        try {
            String page = web.get("/esm/discovery/NoSuchPage", "ops", "secret1");
            assertTrue(page, page.indexOf("<title>JobSummary</title>") >= 0);
        } finally {
            web.stop();
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }

    public void testSetupPageStartsASearchOfTheContainersDiscoveryService() throws Exception {
        RunningContainer container = new RunningContainer(null);
        WebAppsStart web = null;
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("discovery-run", "ops", "secret1", container.registryPort);
            String form = "DiscoverySetup.OkButton=OK&DiscoverySetup.ToIP=127.0.0.2&DiscoverySetup.TimeOut=2";
            String page = web.post("/esm/discovery/DiscoverySetup", "ops", "secret1", form + "&DiscoverySetup.FromIP=");
            assertTrue(page, page.indexOf("<b>Invalid input</b> <span>The first IP address is required.</span>") >= 0);
            assertTrue(page, page.indexOf("name=\"DiscoverySetup.OkButton\" value=\"OK\"") >= 0
                && page.indexOf("name=\"DiscoverySetup.CancelButton\" onClick=\"javascript:window.close(); return false;\" value=\"Cancel\"") >= 0);
            String next = web.post("/esm/discovery/DiscoverySetup", "ops", "secret1", form + "&DiscoverySetup.FromIP=127.0.0.1");
            assertTrue(next, next.endsWith("/esm/jsp/discovery/PostDiscovery.jsp"));
            page = web.get("/esm/jsp/discovery/PostDiscovery.jsp", "ops", "secret1");
            assertTrue(page + container.output(), page.indexOf("<li>127.0.0.1 - 127.0.0.2</li>") >= 0);
        } finally {
            if (web != null) {
                web.stop();
            }
            container.stop();
        }
    }

    public void testSetupPageSearchesAnAddressTypedWithSurroundingSpaces() throws Exception {
        RunningContainer container = new RunningContainer(null);
        WebAppsStart web = null;
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("discovery-spaces", "ops", "secret1", container.registryPort);
            String next = web.post("/esm/discovery/DiscoverySetup", "ops", "secret1",
                "DiscoverySetup.OkButton=OK&DiscoverySetup.FromIP=+127.0.0.1+&DiscoverySetup.ToIP=&DiscoverySetup.TimeOut=2");
            assertTrue(next, next.endsWith("/esm/jsp/discovery/PostDiscovery.jsp"));
        } finally {
            if (web != null) {
                web.stop();
            }
            container.stop();
        }
    }
}
