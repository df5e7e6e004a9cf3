/*
 * Discovers storage systems behind one CIM server. It connects with the ip, login and password
 * search properties and walks every namespace the server reports except /interop. Each system of
 * type storage becomes a DeviceProperties entry in one ProbeResult. The cim properties stored on
 * each device use the same keys SMISReport reads to reconnect.
 */
package com.sun.netstorage.fm.storade.device.storage.smis;

import com.sun.netstorage.fm.storade.resource.discovery.AbstractProbe;
import com.sun.netstorage.fm.storade.resource.discovery.ProbeResult;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;
import com.sun.netstorage.fm.util.LocalizedString;
import com.sun.netstorage.fm.wbem.client.Discover;
import com.sun.netstorage.fm.wbem.client.SystemProperties;

import java.util.Properties;

public class 
SMISProbe extends AbstractProbe {

    /**
     * Check the various arguments and query the
     * management system.
     */

    public ProbeResult 
    probe(Properties search) {

        String cimIP = search.getProperty("ip");
        String cimUser = search.getProperty("login");
        String cimPass = search.getProperty("password");
        String ns[];
        int i, j;

        // Only ip is required; a missing login or password is passed on as null.
        if (cimIP == null) {
            return new ProbeResult ("#ARG_ERROR",
                                    new LocalizedString 
                                    ("ip address missing"));
        }

        // Set up the discovery client for the CIM server.
        Discover disco = new Discover();
        disco.setHost(cimIP);
        disco.setAuthentication(cimUser, cimPass);

        // Get the list of name spaces that we want to search.
        try {
            // A failure listing namespaces returns an #ERROR result carrying the exception;
            // findSystems below is outside this try, so its exceptions leave probe.
            ns = disco.getNameSpaces();
        } catch (Exception e) {
            return new ProbeResult ("#ERROR", new LocalizedString(e));
        }

        // Create a new result that we can fill out.
        ProbeResult result = new ProbeResult();

        // Check every namespace except interop
        for (i = 0; i < ns.length; i++) {
            if ("/interop".equals(ns[i])) {
                continue;
            }
            SystemProperties[] systems = disco.findSystems(ns[i]);
            for (j = 0 ; j < systems.length; j++) {
                SystemProperties sys = systems[j];
                DeviceProperties p = new DeviceProperties();
                // Systems of any other type add nothing to the result.
                if ("storage".equals(sys.getType())) {
                    p.setType("smis");
                    // Joins class and system name with a dot, so class CIM_X and name sys1 give
                    // the key CIM_X.sys1, and equal names under different classes stay distinct.
                    p.setKey(sys.getClassName() + "." + sys.getName());
                    p.setWWN(sys.getWwn());
                    p.setIP(sys.getIp());
                    p.setLabel(sys.getUserLabel());
                    p.setClass("storage.smis");
                    p.setName(sys.getName());
                    // Connection details go on each device, so a later report can reach the same
                    // CIM server and namespace without rediscovery.
                    p.setProperty("cimHost", cimIP);
                    p.setProperty("cimUser", cimUser);
                    p.setProperty("cimPass", cimPass);
                    p.setProperty("cimClass", sys.getClassName()); 
                    p.setProperty("cimNameSpace", ns[i]);
                    result.addDevice(p);
                }
            }
        }

        return result;
    }
}
