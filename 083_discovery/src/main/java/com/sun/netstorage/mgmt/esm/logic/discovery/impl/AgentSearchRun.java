package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.util.OID;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory;
import com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient.AdapterSticher;
import com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient.AgentStore;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

/**
 * An AgentSearchRun instance is used to manage an agent discovery.
 *
 */
class AgentSearchRun implements Runnable {
    private AgentSearchConfig config;
    private SearchResultImpl sr;
    /**
     * Set by abort; the discovery loops read it and stop before the next element.
     */
    private volatile boolean stop;
    private FCPProbe fcpProbe;
    private IEProbe ieProbe;
    private String host;
    private int numTargets;
    private int numIES;
    private int numFound;

    /**
     * Construct the search job information.
     *
     * @param sr SearchResultImpl
     */
    AgentSearchRun(SearchResultImpl sr) {
        this.sr = sr;
        this.config = (AgentSearchConfig) sr.getSearchConfig();
    }

    /**
     * Search for and store information about instrumented elements
     * found on the specified host.
     *
     */
    public void run() {
        // Without a host the run ends with only an error message set and never calls setComplete.
        if (!parseInput()) {
            return;
        }

        init();
        doDiscovery();
    }

    /**
     * Attempt to stop the running discovery job.
     */
    public void abort() {
        // Only sets the flag; the running loops check it before each element.
        stop = true;
    }

    private boolean parseInput() {
        host = config.getHost();
        if (host == null) {
            sr.setErrorMsg("Host undefined.");
            return false;
        }

        return true;
    }

    private void init() {
        fcpProbe = new FCPProbe();
        ieProbe = new IEProbe();
        // The counters are reset here, so the same instance can be run again without carrying over
        // totals.
        numFound = 0;
	    numTargets = 0;
	    numIES = 0;
    }


    /**
     * Probe an agent for its connected elements, represented as DeviceClass
     * objects. Compile the agent search results with information about the
     * remote targets and the fabric.
     */
    private void doDiscovery() {
        try {

            AdapterSticher as = new AdapterSticher(host);
            as.instrumentAgent();

            AgentStore as2 = new AgentStore();
            as2.storeHostData(as);

            Collection targets = as.getTargets();
            // A null collection leaves the count at 0, which keeps the later loop from iterating
            // over null.
            if (targets != null)
               numTargets = targets.size();

            Collection ies = as.getInterconnectElements();
            if (ies != null)
               numIES = ies.size();

            // Create agent properties and connected fcp target properties.
            // Ensure that each property collection contains sufficient data
            // and add to the search result.
            int count = 0;
	    if (numTargets > 0) {

               for (Iterator it = targets.iterator(); it.hasNext() && !stop;) {
                  probeFCPTarget((DeviceClass)it.next());
                  count++;
	          // Reports progress with zero elements done, for example 2 of 4 targets and 6
	          // elements gives 2*100/10 = 20 percent.
	          updateResult(count, 0);
               }

	    }

            // Create agent properties and connected ie properties.
            // Ensure that each property collection contains sufficient data
            // and add to the search result.
            if (numIES > 0) {

               // Targets are all done at this point, so progress counts all numTargets plus the
               // elements probed so far.
               count = 0;

               for (Iterator it = ies.iterator(); it.hasNext() && !stop;) {
                  probeIE((DeviceClass)it.next());
                  count++;
	          updateResult(numTargets, count);
               }
            }

        } catch (Exception e) {
            // Any failure ends the run without setComplete, and elements already added to the
            // result stay there.
            PACKAGE.ERROR("Agent Search Failed", e);
            DiscoveryStatusEvent.postFailedStatus("Agent", host,
                new LocalizedString(e));
            sr.setErrorMsg(e.toString());
            return;
        }

        DiscoveryStatusEvent.postStatus("Agent",
	    host, numFound);

        // Only reached when discovery finished without an exception.
        sr.setComplete();
    }

    /**
     * Creates a Properties object representing a fcp target connected
     * to the host agent.  The information from DeviceClass is transferred into
     * Jade-ish properties keys.
     *
     * @param dc fcp target Discovered element as a DeviceClass.
     */
    private void probeFCPTarget(DeviceClass dc) {
        Properties devProps = new Properties();
        // Create connected fcptarget properties.
        setProperty(devProps, "RHBA.Host", host);
        setProperty(devProps, "RHBA.FCPTARGET.DeviceType",
            dc.getProperty("DeviceType"));
        setProperty(devProps, "RHBA.FCPTARGET.FabricName",
            dc.getProperty("FabricName"));
        setProperty(devProps, "RHBA.FCPTARGET.IpAddress",
            dc.getProperty("IpAddress"));
        setProperty(devProps, "RHBA.FCPTARGET.NodeWWN",
            dc.getProperty("NodeWWN"));
        setProperty(devProps, "RHBA.FCPTARGET.OSDeviceName",
            dc.getProperty("OSDeviceName"));
        setProperty(devProps, "RHBA.FCPTARGET.PortFcID",
            dc.getProperty("PortFcID"));
        setProperty(devProps, "RHBA.FCPTARGET.PortMaxFrameSize",
            dc.getProperty("PortMaxFrameSize"));
        setProperty(devProps, "RHBA.FCPTARGET.PortSpeed",
            dc.getProperty("PortSpeed"));
        setProperty(devProps, "RHBA.FCPTARGET.PortState",
            dc.getProperty("PortState"));
        setProperty(devProps, "RHBA.FCPTARGET.PortSupportedSpeed",
            dc.getProperty("PortSupportedSpeed"));
        setProperty(devProps, "RHBA.FCPTARGET.PortType",
            dc.getProperty("PortType"));
        setProperty(devProps, "RHBA.FCPTARGET.PortWWN",
            dc.getProperty("PortWWN"));
        setProperty(devProps, "RHBA.FCPTARGET.ProductId",
            dc.getProperty("ProductId"));
        setProperty(devProps, "RHBA.FCPTARGET.ProductRevision",
            dc.getProperty("ProductRevision"));
        setProperty(devProps, "RHBA.FCPTARGET.VendorId",
            dc.getProperty("VendorId"));
        setProperty(devProps, "RHBA.FCPTARGET.SystemId",
            dc.getProperty("SystemId"));

        // Probe the target and record each device it reports
        Collection devices = fcpProbe.probe(devProps).getDevices();
        for (Iterator it = devices.iterator(); it.hasNext();) {
            devProps = (Properties) it.next();

            // Devices with no "type" are dropped and neither installed nor added to the result.
            if (checkProperties(devProps)) {
                installDevice(devProps);
                sr.addElement(devProps);
            }
        }
    }
    /**
     * Creates a Properties object representing an interconnect element
     * connected to the host agent.  The information from DeviceClass is
     * transferred into Jade-ish properties keys.
     *
     * @param dc interconnect element Discovered element as a DeviceClass.
     */
    private void probeIE(DeviceClass dc) {
        Properties devProps = new Properties();
        StringBuffer sb = new StringBuffer();

        // The child addresses are joined with commas, for example "a,b,c"; children without an
        // Address are skipped.
        Iterator it = dc.getChildren();
        while(it.hasNext()) {
            String address = ((DeviceClass)it.next()).
                getProperty("Address");
            if (address != null) {
                sb.append(address).append(",");
            }
        }

        // Removes the trailing comma; an empty buffer gives an empty Address value.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        // Create connected ie properties.
        setProperty(devProps, "RHBA.Host", host);
        setProperty(devProps, "RHBA.IE.Address", sb.toString());
        setProperty(devProps, "RHBA.IE.DomainId",
            dc.getProperty("DomainId"));
        setProperty(devProps, "RHBA.IE.FabricName",
            dc.getProperty("FabricName"));
        setProperty(devProps, "RHBA.IE.LogicalName",
            dc.getProperty("LogicalName"));
        setProperty(devProps, "RHBA.IE.MgmtId",
            dc.getProperty("MgmtId"));
        setProperty(devProps, "RHBA.IE.ModelName",
            dc.getProperty("ModelName"));
        setProperty(devProps, "RHBA.IE.ReleaseCode",
            dc.getProperty("ReleaseCode"));
        setProperty(devProps, "RHBA.IE.Type",
            dc.getProperty("Type"));
        setProperty(devProps, "RHBA.IE.VendorName",
            dc.getProperty("VendorName"));
        setProperty(devProps, "RHBA.IE.VendorSpecificInfo",
            dc.getProperty("VendorSpecificInfo"));
        setProperty(devProps, "RHBA.IE.WWN",
            dc.getProperty("WWN"));

        // Probe the interconnect element and record each device it reports
        Collection devices = ieProbe.probe(devProps).getDevices();
        for (it = devices.iterator(); it.hasNext();) {
            devProps = (Properties) it.next();

            if (checkProperties(devProps)) {
                installDevice(devProps);
                sr.addElement(devProps);
            }
        }
    }

    private void setProperty(Properties props, String key, String value) {
        // Null values are skipped, because Properties rejects null.
        if (value != null) {
            props.setProperty(key, value);
        }
    }

    /**
     * Complete any missing mandatory properties of the specified Properties
     * object.
     *
     * @param props Properties to finish
     *
     * @return true if given properties describe a search result, false
     *    if not.
     */
    private boolean checkProperties(Properties props) {
        String device = props.getProperty("type");

        // A missing or empty type means the device is not a search result, and props stays
        // unchanged.
        if (device == null || device.equals("")) {
            return false;
        }

        // Generate an OID when none is given.
        if (null == props.getProperty("OID")) {
            props.setProperty("OID",
                OID.getKey());
        }

        // Record the inband search time when it is not already set
        String lastSearchTime =
                    props.getProperty("search.ib");
        // An existing time is kept, so an earlier inband time is not overwritten.
        if (lastSearchTime == null || lastSearchTime.equals("")) {
            // Stored as epoch milliseconds in text, which DeviceDetailImpl reads back with
            // Long.parseLong.
            lastSearchTime = "" +
                    System.currentTimeMillis();
            props.setProperty("search.ib",
                    lastSearchTime);
        }

        // Mark the device as active
        props.setProperty("active", "Y");

        return true;
    }

    private void installDevice(Properties devProps) {

        try {
            FacadeFactory fac;

            fac = (FacadeFactory) InstallerServiceFinder
                    .findLocalService(FacadeFactory.class);

            // Without the factory the device is not counted, but the caller still adds it to the
            // result.
            if (fac == null) {
                Report.error.log("Error finding MF factory.");
                return;
            }

            fac.discoverDevice(devProps);
            // Counts only devices the factory accepted without throwing; this is the number posted
            // in the final status.
            numFound++;
        } catch (Exception e) {
            Report.error.log(e, "error loading device.");
        }
    }


    private void updateResult(int numT, int numI) {
        // A total of 0 skips the update, which avoids dividing by zero.
        int progressOfTotal = numTargets + numIES;
        int totalComplete = numT  + numI ;
        if (progressOfTotal > 0) {
           sr.setPercentComplete((totalComplete*100) / progressOfTotal);
        }
    }

    /**
     * Test AgentSearchRun functions.
     */
    public static final class Test extends UnitTest {
        public void test() throws Exception {
            SearchResultImpl result;

            result = new SearchResultImpl(new AgentSearchConfig());

            new AgentSearchRun(result).run();
            // An empty config has no host, so the run ends in parseInput before any probing.
            assertCondition(result.getStatus() == 3);
        }
    }

    public static final String sccs_id =
            "@(#)AgentSearchRun.java\t1.8 08/15/03 SMI";
}
