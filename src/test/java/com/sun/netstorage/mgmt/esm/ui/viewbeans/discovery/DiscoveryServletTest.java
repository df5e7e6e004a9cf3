package com.sun.netstorage.mgmt.esm.ui.viewbeans.discovery;

import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import junit.framework.TestCase;

/**
 * The discovery module servlet in the web apps' server (bin/web, the shipped web.xml): a request
 * for a page the module does not have goes, through NavMapper, to the target that the
 * "defaultpage" nav of the web app's applications.xml names, the jobs page.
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
}
