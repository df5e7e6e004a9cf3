/*
 * Runs one fabric search on a pool thread and records its outcome in the SearchResultImpl it was
 * given. run builds a FabricProbe, then asks the topology service for every fabric and the devices
 * in each. Each switch's IPv4 identity is probed. Each returned device that has a type is filled
 * in, passed to the FacadeFactory and added to the result. abort only sets a flag that the fabric,
 * device and probe-result loops test. The identity resolver is held in a static field, so all runs
 * share one lookup.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.util.OID;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.FabricSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolver;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 * Run of the fabric search.
 *
 */
class FabricSearchRun implements Runnable {
    private TopologyService topologyService;
    /**
     * Static and set by the first getIDResolver call, then reused by every later FabricSearchRun.
     */
    protected static IdentityResolver idResolver;

    private SearchResultImpl sr;
    private FabricSearchConfig config;
    private FabricProbe fabricProbe;

    /**
     * Volatile so that a call to abort from another thread is seen by the loops running in run.
     */
    private volatile boolean stop;

    public static final String sccs_id = "@(#)FabricSearchRun.java\t1.1 06/11/03 SMI";


    /**
     * The result's config must be a FabricSearchConfig, or this cast throws ClassCastException.
     */
    FabricSearchRun(SearchResultImpl sr)  {
        this.sr = sr;
        this.config = (FabricSearchConfig) sr.getSearchConfig();
    }

    public void run()	{
        // init must come first: probeFabric calls fabricProbe, which stays null until init sets
        // it.
        init();
        doDiscovery();
    }

    public void abort()	{
        // The discovery loops below read this flag and end early when it is set.
        stop = true;
    }

    private void init()  {
        fabricProbe = new FabricProbe();
    }

    private void doDiscovery() {
        ArrayList fabrics = new ArrayList();

        try {
            // A failed registry lookup or remote call here goes to the outer catch, which ends the
            // search without completing it.
            FabricSummary[] tmp = getTopologyService().getFabrics();

            PACKAGE.DEBUG("Fabric Search." +
            " # of fabrics = " + tmp.length);

            // After abort the loops stop early, but control still reaches setComplete, so a
            // stopped search is marked complete.
            for (int i=0; i < tmp.length && !stop; i++) {
                PACKAGE.DEBUG("Fabric Search." +
                " Fabric info:\n" +
                "\n    Display Name = " + tmp[i].getDisplayName() +
                "\n    IP Name = " + tmp[i].getIPName() +
                "\n    Identity = " + tmp[i].getIdentity()
                );

                Identity [] fabricdevlist = 
                    getTopologyService().getDevicesInFabric(
                        tmp[i].getIdentity()
                    );

                PACKAGE.DEBUG("Fabric Search." +
                    " # of devices found = " + fabricdevlist.length);
                
                for (int j = 0; j < fabricdevlist.length && !stop; j++) {
                    try {
                        ElementType type = 
                            TypeResolver.getType(fabricdevlist[j]);

                        // Only switches are probed; devices of any other flavor are passed over.
                        if (type.getFlavor().equals(DeviceFlavor.SWITCH)) {
                            Identity sw = 
                                getIDResolver().
                                    getAlternateIdentifier(
                                        fabricdevlist[j],     // device ID
                                        IdentityType.IPV4
                                    );

                            PACKAGE.DEBUG("Fabric Search." +
                                " Found a switch:" +
                                "\n\n    Vendor = " + type.getVendor() +
                                "\n    Model = " + type.getModel() +
                                "\n    ID = " + sw
                            );

                            probeFabric(sw);
                        }

                    } catch (TypeResolutionException tre) {
                        // problem occurred resolving the
                        // device type; this device is skipped.
                        PACKAGE.ERROR("Fabric Search Problem", tre);
                        // Records the error but keeps going with the next device in the fabric.
                        sr.setErrorMsg(tre.toString());
                    }
                }
            }
        }  catch (Exception e)   {
            PACKAGE.ERROR("Fabric Search Failed", e);
            sr.setErrorMsg(e.toString());
            // Returning here skips setComplete, so a failed search keeps the status that
            // FabricSearch set before starting it.
            return;
        }
        sr.setComplete();
    }

    private void probeFabric(Identity ip) {
        ProbeResult pres;
        Properties args = new Properties();
        // setProperty drops null values, so a switch identity with a null value is probed without
        // an address key.
        setProperty(args, FabricProbe.IP_NAME, ip.getValue());
        setProperty(args, FabricProbe.DEEP, "true");
        setProperty(args, FabricProbe.TIMEOUT, "1000");
        // Deep discovery and a timeout of "1000" are fixed for every switch probed.
        pres = fabricProbe.probe(args);
        PACKAGE.DEBUG(
            "Probe Fabric. result:\n\n" +
            pres
        );
        Properties prop;
        for (Iterator deviter = pres.getDevices().iterator(); 
                deviter.hasNext() && !stop;)   {
            prop = (Properties)deviter.next();
            // Devices with no type are dropped and neither installed nor recorded.
            if (checkProperties(prop))  {
                PACKAGE.DEBUG(
                    "Probe Fabric. Installing:\n    " + prop
                );
                // A failed install is only logged, so the device is still added to the result on
                // the next line.
                installDevice(prop);
                sr.addElement(prop);
            }
        }
    }

    private void setProperty(Properties fullArgs, String key, String value)  {
        if (value != null)  {
            fullArgs.setProperty(key, value);
        }
    }

    /**
     * Edits props in place before returning true. For {type=switch}, it adds a new OID, sets
     * search.ib to the current time in milliseconds and sets active to "Y". An OID or search.ib
     * that is already there is kept. A null or empty type returns false with props untouched.
     */
    private boolean checkProperties(Properties props) {
        String type;

        type = props.getProperty("type");
        if (type == null || type.equals(""))  {
            return false;
        }

        // Alter properties for properties for DeviceConfig
        if (null == props.getProperty("OID")) {
            props.setProperty("OID", OID.getKey());
        }
        String tmp = props.getProperty("search.ib");
        if (tmp == null || tmp.equals(""))  {
            props.setProperty(
                "search.ib",
                "" + System.currentTimeMillis()
            );
        }
        // Always overwrites active, so every installed device is marked as monitored.
        props.setProperty("active", "Y");
        return true;
    }

    private void installDevice(Properties props) {
        FacadeFactory dff;
        try {
            dff = (FacadeFactory) InstallerServiceFinder.findLocalService(
                            FacadeFactory.class
            );
            if (dff == null)    {
                PACKAGE.ERROR("Error finding MF factory.");
                return;
            }
            // Any exception from the lookup or from discoverDevice is logged and not rethrown, so
            // the search continues.
            dff.discoverDevice(props);
        } catch (Exception e) {
            PACKAGE.ERROR("error loading device.", e);
            return;
        }
    }

    /**
     * Lookup the topology service.
     */
    private TopologyService getTopologyService()
        throws NotBoundException, RemoteException {
        // The looked-up service is kept per run, so later calls skip the registry.
        if (topologyService == null) {
            topologyService = (TopologyService)
                RMIRegistryFacility
                .Singleton
                .get()
                .lookup("com.sun.jade.apps.topology");
        }

        return (topologyService);
    }

    /**
     * Lookup the identity resolver.
     */
    protected static IdentityResolver getIDResolver()
        throws
            java.rmi.RemoteException,
            java.rmi.NotBoundException {

        // Only the first caller in the JVM does the registry lookup, under the resolver's package
        // name.
        if (idResolver == null) {

            // resolve the name and obtain reference to the
            // IdentityResolver
            idResolver = (IdentityResolver)
                RMIRegistryFacility.Singleton.get().lookup(
                    IdentityResolver.class.getPackage().getName()
                );

        }
        return idResolver;
    }

	/**
	 * Unit test suite for the Fabric Search.
	 *
	 */
	public static final class Test extends UnitTest	{

		public void test() throws Exception	{
			SearchResultImpl iSr = new SearchResultImpl(new FabricSearchConfig());

	    	// run is called directly rather than through the thread pool, so it finishes before
	    	// the status is checked.
	    	new FabricSearchRun(iSr).run();
			assertCondition(iSr.getStatus() == 3);
		}

	}
	
}
