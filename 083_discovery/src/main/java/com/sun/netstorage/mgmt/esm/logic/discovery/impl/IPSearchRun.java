package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.util.OID;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

/**
 * IP search job.
 *
 */

class IPSearchRun implements Runnable {

    // used to abort the search
    private boolean stop;

    // max number of ip's to discover at once
    // just shoot for up to # of available threads.
    private static final int MAX_THREADS = 10;

    // # running probe jobs
    private int numThreads;

    // toatl # to search
    private int numSearch;

    // total searched
    private int numProbed;

    // timeout, in sec
    private int timeout;

    // starting IP
    private BigInteger startInt;

    // ending IP
    private BigInteger endInt;

    // length in bytes of the addresses searched
    private int addrLen = 4;

    private IPProbe ipProbe;

    private Properties properties;

    // seach config
    private IPSearchConfig config;

    // result
    private SearchResultImpl sr;

    // # devices found
    private int numFound;
    
    /**
     * The result's configuration must be an IPSearchConfig, or this cast throws
     * ClassCastException.
     */
    IPSearchRun(SearchResultImpl sr) {
        this.sr = sr;
        this.config = (IPSearchConfig) sr.getSearchConfig();
    }
    
    // Task
    public void run() {
        // Convert start and end addresses to BigIntegers
        // Compute number to go through.
        if (parseInput() == false)
            return;

        // setup discovery
        init();

        // cycle through discover
        doDiscovery();

    }

    /**
     * Cause the discovery to quit.
     */
    public void abort() {
        // Only stops new addresses from being submitted; probes already running are still waited
        // for.
        stop = true;
    }

    // parse input and setup discovery
    private boolean parseInput() {
        try {

            String ip1 = config.getIpStart();
            String ip2 = config.getIpEnd();
            // With no end address the range is a single address.
            if (ip2 == null || "".equals(ip2)) {
                ip2 = ip1;
            }

            // convert to InetAddress
            InetAddress ia1 = InetAddress.getByName(ip1);
            InetAddress ia2 = InetAddress.getByName(ip2);

            // get bytes of each InetAddress
            byte[] bTmp1 = ia1.getAddress();
            byte[] bTmp2 = ia2.getAddress();
            addrLen = Math.max(bTmp1.length, bTmp2.length);

            // convert binary to BigInteger
            startInt = new BigInteger(1, bTmp1);
            endInt = new BigInteger(1, bTmp2);

            // swap if wrong address order
            if (startInt.compareTo(endInt) > 0) {
                BigInteger tmp = startInt;
                startInt = endInt;
                endInt = tmp;
            }

            // compute total number to search
            numSearch = (endInt.subtract(startInt)).intValue() + 1;

            timeout = config.getTimeout();
            // Zero or a negative timeout falls back to 10 seconds.
            if (timeout <= 0) {
                // fall back to a default of 10
                timeout = 10;
            }
            return true;
        } catch (Exception e) {
            Report.error.log("Error validating input.", e);
            DiscoveryStatusEvent.postFailedStatus(
                    "OOB", getSubject(),
                    new LocalizedString(e));
            // The error key is what callers see in the result; the status event and log carry the
            // exception.
            sr.setErrorMsg("invalid_input");
            return false;

        }
    }

    // get object spec for log msgs
    private String getSubject() {
        if (config == null)
            return "?";
        else
            return config.getIpStart() + "/" + config.getIpEnd();
    }

    // do discovery
    private void doDiscovery() {
        byte[] b = new byte[addrLen];
        BigInteger bi = null;

        ThreadPool tp = ThreadPool.getThreadPool();

        // go thru all IP's
        for (bi = startInt; bi.compareTo(endInt) < 1 && !stop;
                bi = bi.add(BigInteger.ONE)) {
            // toByteArray may add a leading sign byte or drop leading zero bytes, so only the low
            // addrLen bytes are copied.
            byte[] b2 = bi.toByteArray();
            int start1 = b2.length - 1;
            // Copies from the right; bytes not reached keep values from the previous address,
            // which is safe because the address only grows.
            for (int i = addrLen - 1; start1 >= 0 && i >= 0; start1--, i--) {
                b[i] = b2[start1];
            }

            try {

                // get the real address
                InetAddress ia = InetAddress.getByAddress(b);

                // only discover non-discovered devices
                if (!isDiscovered(ia.getHostAddress())) {

                    Properties p = new Properties();
                    p.setProperty("ip", ia.getHostAddress());
                    p.setProperty(IPProbe.IP_TIMEOUT, "" + timeout);

                    // run discovery via a thread
                    tp.runJob(new SingleIPJob(p));
                    // counters are also updated by the probe jobs
                    synchronized (this) {
                        // Counted after submission; completeSingleProbe decrements it under the
                        // same lock, so the count can briefly read low.
                        numThreads++;
                    }

                    // wait until a few more threads are available
                    waitForThreads();
                } else {
                    // indicate that we've probed this IP already
                    synchronized (this) {
                        numProbed ++;
                    }
                    // Skipped addresses still count toward progress so the percentage can reach
                    // 100.
                    sr.setPercentComplete(
                            (numProbed * 100) / numSearch);
                }
            } catch (UnknownHostException e) {
                // An unusable address is logged and left out of the probed count, so the
                // percentage then stays below 100.
                Report.error.log("Unknown host", e);

            }
        }

        // wait until all threads are done
        waitForFinish();


        // Posted only after every running probe has reported back.
        DiscoveryStatusEvent.postStatus(
                "OOB", getSubject(), numFound);
    }

    // wait for all threads to finish and make final adjustments
    private synchronized void waitForFinish() {

        // Loops until each submitted probe has reported back; interrupts are ignored.
        while (numThreads > 0) {
            try {
                wait();
            } catch (InterruptedException e) {
                // no op
            }
        }
        
        // put done
        sr.setComplete();
    }

    // wait until number threads falls beneath MAX_THREADS
    private synchronized void waitForThreads() {
        // Caps running probes at MAX_THREADS; each probe job wakes this wait as it ends.
        while (numThreads >= MAX_THREADS) {
            try {
                wait();
            } catch (InterruptedException e) {
                // no op
            }
        }
    }

    /**
     * Update the search result event with the info about a completed
     * single probe.
     */
    private synchronized void completeSingleProbe(ProbeResult pr) {
        // Get Properties from results - could be multiple.  Handle each.
        Collection props = pr.getDevices();
        Iterator i = props.iterator();
        while (i.hasNext()) {

            Properties p = (Properties) i.next();

            // Result should not contain already discovered devices, but just
            // in case.
            if (checkProperties(p)) {
                installDevice(p);

                // add to search result
                sr.addElement(p);
            }
        }

        // update totals
        numProbed++;
        // Must stay under the same lock as the waits, or waitForThreads and waitForFinish would
        // miss the notify.
        numThreads--;

        // to complete
        sr.setPercentComplete((numProbed * 100) / numSearch);

        // notify wakes one thread, which is enough because only the discovery thread ever waits on
        // this object.
        this.notify();
    }

    // check if a device with this ip is already discovered
    private boolean isDiscovered(String ip) {
        DeviceConfig sys = DeviceConfig.getSystemConfig();

        if (sys == null || ip == null)
            return false;

        // An address counts as discovered when the system config has a device whose "ipno"
        // matches.
        return sys.findDevice("ipno", ip) != null;
    }

    // Ensure properties from discovery are valid.
    private boolean checkProperties(Properties p) {
        // make sure all properties are specified correctly
        String type = p.getProperty("type");
        if (type == null || "".equals(type)) {
            // Devices without a type are dropped and neither installed nor added to the result.
            return false; //critical error
        }

        //if the object id is missing use UID
        if (null == p.getProperty("OID")) {
            // A device with no "OID" gets a newly generated key.
            p.setProperty("OID", OID.getKey());
        }

        // make sure last discovered time set
        String val = p.getProperty("search.oob");
        if (val == null || "".equals(val)) {
            p.setProperty("search.oob",
                    "" + System.currentTimeMillis());
        }

        // set logical name to have something descriptive from discovery
        val = p.getProperty("logicalName");
        if (val == null || "".equals(val)) {
            // Defaults the logical name to the address so the device has a readable label.
            p.setProperty("logicalName",
                    p.getProperty("ip"));
        }

        // set active
        p.setProperty("active", "Y");

        return true;
    }

    // update system config with device properties
    private void installDevice(Properties p) {
        try {
            // The FacadeFactory class is looked up once and cached in facadeFactoryClass.
            FacadeFactory f = (FacadeFactory) InstallerServiceFinder
                    .findLocalService(facadeFactoryClass == null ? (facadeFactoryClass = loadClass("com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory"))
                            : facadeFactoryClass);
            if (f == null) {
                Report.error.log("Error finding MF factory.");
                return;
            }
            f.discoverDevice(p);
        } catch (Exception e) {
            Report.error.log("error loading device.", e);
        }

        // done
        this.numFound++;
    }

    /**
     * SNMPProbe is added before the configured probes, so it runs first among the IP probe's
     * children.
     */
    private void init() {
        // setup probing stuff
        ipProbe = new IPProbe();

        // add SNMP children
        ipProbe.addSubProbe(new SNMPProbe(),
                ipProbe.getName(),
                "ANY");

        // load default probes
        new ProbeLoader(ipProbe).loadProbes(); // load defaults

    }

    // simple probe job
    private class SingleIPJob implements Runnable {

        private Properties p;

        SingleIPJob(Properties p) {
            this.p = p;
        }

        public void run() {
            // Runs on a pool thread; every probe shares the one ipProbe tree, and each job has its
            // own Properties.
            ProbeResult pr;
            try {
                pr = ipProbe.probe(p);
            } catch (RuntimeException e) {
                Report.error.log("Error probing address.", e);
                synchronized (IPSearchRun.this) {
                    numProbed++;
                    numThreads--;
                    IPSearchRun.this.notify();
                }
                return;
            }

            completeSingleProbe(pr);
        }
    }
    static Class facadeFactoryClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            // A missing class is turned into an Error so callers need not catch a checked
            // exception.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    public static final String sccs_id =
            "@(#)IPSearchRun.java\t1.21 03/22/04 SMI";

}
