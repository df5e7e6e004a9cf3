/*
 * Runs a command-line check of a discovery service found in the local RMI registry: it starts an
 * IP search for the one address given, then asks for the running searches.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.client;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;

import java.rmi.RMISecurityManager;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class TEST_DiscoveryService {
    public static final String sccs_id = "@(#)TEST_DiscoveryService.java\t1.3 04/08/03 SMI";

    public static void main(String[] args) {
        try {
            // Exactly one argument is required; otherwise it prints usage and exits with status 1.
            if (args.length != 1) {
                System.out.println("usage TEST_DiscoveryService <ip>");
                System.exit(1);
            }
            System.setSecurityManager(new RMISecurityManager());
            Registry reg = LocateRegistry.getRegistry("localhost");
            DiscoveryService discoveryService =
                (DiscoveryService)
                reg.lookup("com.sun.netstorage.mgmt.esm.logic.service.discovery");

            IPSearchConfig config = new IPSearchConfig();
            // Only the start address is set; the end address is left unset.
            config.setIpStart(args[0]);
            config.setTimeout(10);
            discoveryService.runSearch(config);

            // The returned array is discarded, so this only exercises the remote call.
            discoveryService.getRunningSearches();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
