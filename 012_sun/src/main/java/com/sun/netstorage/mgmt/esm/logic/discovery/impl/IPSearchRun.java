package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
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
 * This class implements IP Discovery
 * For a starting IP address and an ending IP,
 * this class will go through each individual IP in the range.
 * A probe will be sent to each IP and the results will be sent
 * back.
 *
 * This class uses Threads and waits for all threads to finish.
 *
 */
class IPSearchRun implements Runnable {
    /**
     * version banner encoded via SCCS
     */
    public static final String sccs_id = "@(#)IPSearchRun.java	1.20 08/15/03 SMI";
    
    // =============================================================
    // member variables
    // =============================================================
    
    /**
     * The IP Search Config Object
     */
    private IPSearchConfig config;
    
    /**
     * The IP Probe object
     */
    private IPProbe ipProbe;
    
    /**
     * The start address expressed as an integer
     */
    private BigInteger startInt;
    
    /**
     * The end address expressed as an integer
     */
    private BigInteger endInt;
    
    /**
     * The length in bytes of the addresses being searched
     */
    private int addrLen = 4;
    
    /**
     * The number of addresses to be searched
     */
    private int numSearch;
    
    /**  
     * The number of IP Addresses successfully searched
     */
    private int numProbed;
    
    /**  
     * The number of devices found.
     */
    private int numFound;
    
    /**
     * Time out.
     */
    private int timeout;
    
    /**
     * The number of threads active
     */
    private int numThreads;
    
    /**
     * The maximum number of threads active
     */
    private static final int MAX_THREADS = 10;
    
    /**
     * Indicate whether discovery is to be aborted.
     */
    private boolean stop;
    
    /**
     * Cached FacadeFactory class
     */
    static Class facadeFactoryClass;
    
    /**
     * The results
     */
    private SearchResultImpl sr;
    
    /**
     * Properties
     */
    private Properties properties;
    
    
    // CONSTRUCTOR
    
    IPSearchRun(SearchResultImpl sr) {
        this.sr = sr;
        config = (IPSearchConfig) sr.getSearchConfig();
    }

    public void run() {
        // validate
        if (!parseInput()) {
            return;
        }
        
        // do discovery
        init();
        doDiscovery();
    }

    /*
     * Abort the discovery; probes already started still finish.
     */
    public void abort() {
        stop = true;
    }
    
    private boolean parseInput() {
        try {
            String ipStart = config.getIpStart();
            String ipEnd = config.getIpEnd();
            // An empty end address makes the range a single address.
            if (ipEnd == null || "".equals(ipEnd)) {
                ipEnd = ipStart;
            }
            
            InetAddress startAddr = InetAddress.getByName(ipStart);
            InetAddress endAddr = InetAddress.getByName(ipEnd);
            
            byte[] ipStartBytes = startAddr.getAddress();
            byte[] ipEndBytes = endAddr.getAddress();
            addrLen = Math.max(ipStartBytes.length, ipEndBytes.length);
            startInt = new BigInteger(1, ipStartBytes);
            endInt = new BigInteger(1, ipEndBytes);
            
            // if (startInt > endInt) { swap (startInt, endInt) }
            if (startInt.compareTo(endInt) > 0) {
                BigInteger bigInt = startInt;
                startInt = endInt;
                endInt = bigInt;
            }
            
            numSearch = endInt.subtract(startInt).intValue() + 1;

            // get timeout
            timeout = config.getTimeout();
            if (timeout <= 0) {
                // A non-positive timeout falls back to 10; SNMPProbe reads it as seconds.
                timeout = 10;
            }
            return true;
        } catch (Exception ex) {
            Report.error.log("Error validating input.", ex);
            // Any parse or lookup failure posts a failed status and stops the run before probes
            // are loaded.
            DiscoveryStatusEvent.postFailedStatus("OOB",
                getSubject(),
                new LocalizedString(ex));
            sr.setErrorMsg("invalid_input");
            return false;
        }
    }
    
    private String getSubject() {
        if (config == null) {
            return "?";
        }
        StringBuffer buf = new StringBuffer();
        buf.append(config.getIpStart()).append("/").append(config.getIpEnd());
        return buf.toString();
    }
    
    private void doDiscovery() {
        // get the pool of threads
        ThreadPool pool = ThreadPool.getThreadPool();
        
        // Reused across iterations; each address is copied in before the job is built, and the job
        // receives only a string form of it.
        byte[] nextIP = new byte[addrLen];
        
        // loop through IP range
        for (BigInteger bi = startInt; bi.compareTo(endInt) < 1 && !stop;
             bi = bi.add(BigInteger.ONE)) {
            // get next IP
            byte[] curIPBytes = bi.toByteArray();
            
            // copy the bytes over
            for (int i = curIPBytes.length-1, j = addrLen - 1;
                 i >= 0 && j >= 0; --i, --j) {
                nextIP[j] = curIPBytes[i];
            }
            
            try {

                InetAddress ipAddr = InetAddress.getByAddress(nextIP);
                
                Properties p = new Properties();
                p.setProperty("ip", ipAddr.getHostAddress());
                p.setProperty("timeout", timeout + "");
                
                // run
                pool.runJob(new SingleIPJob(p));
                
                // increment numthreads
                synchronized (this) {
                    // Counted after submission, so a fast job may decrement before this increment;
                    // both run under this object's lock and the total still balances.
                    numThreads += 1;
                }
                
                // wait until we have enough available threads
                waitForThreads();
            } catch (UnknownHostException ex) {
                Report.error.log("Unknown host", ex);
            }
        }
        
        // Runs even after abort, so probes already started are waited for before completion is
        // reported.
        waitForFinish();
        
        // finished
        DiscoveryStatusEvent.postStatus("OOB",
            getSubject(),
            numFound);
    }
    
    /**
     * Each completed probe calls notify, which wakes this loop to recheck the count.
     */
    private synchronized void waitForFinish() {
        while (numThreads > 0) {
            try {
                wait();
            } catch (InterruptedException ex) {
                // don't care
            }
        }

        // update result
        sr.setComplete();        
    }

    private synchronized void waitForThreads() {
        while (numThreads >= MAX_THREADS) {
            try {
                wait();
            } catch (InterruptedException ex) {
                // don't care
            }
        }        
    }

    /**
     * Runs on a pool thread; synchronized so counters and results are updated under the same lock
     * the wait loops use.
     */
    private synchronized void completeSingleProbe(ProbeResult r) {
        // go through all inetrences of this probe
        Collection inst = r.getDevices();
        Iterator iter = inst.iterator();
        while (iter.hasNext()) {
            Properties p = (Properties) iter.next();
            if (checkProperties(p)) {
                // Found a device.
                installDevice(p);            
                sr.addElement(p);
            }
        }
        
        // update numprobed
        numProbed += 1;
        numThreads -= 1;

        // check status
        sr.setPercentComplete((numProbed * 100) / numSearch);
    
        // notify
        notify();
    }

    private boolean checkProperties(Properties props) {
        // Check Disco properties.
        String type = props.getProperty("type");
        // Results without a type are dropped and not counted as found.
        if (type == null || type.equals("")) {
            // there is an issue, the probes results
            // should have returned a "type"
            return false;
        }
        String oid = props.getProperty("OID");
        if (null == oid) {
            // Missing OID gets a fresh key; an existing one is kept.
            props.setProperty("OID", OID.getKey());
        }
        String stamp = props.getProperty("search.oob");
        if (stamp == null || stamp.equals("")) {
            stamp = "" + System.currentTimeMillis();
            props.setProperty("search.oob", stamp);
        }
        String lname = props.getProperty("logicalName");
        if (lname == null || lname.equals("")) {
            // Set to the IP address
            String ip = props.getProperty("ip");
            props.setProperty("logicalName", ip);
        }
        // setup for a active device
        props.setProperty("active", "Y");
        return true;
    }
    
    private void installDevice(Properties props) {
        try {
            FacadeFactory mfFactory = (FacadeFactory) InstallerServiceFinder.findLocalService(
                (facadeFactoryClass == null) ?
                    (facadeFactoryClass = classForName("com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory")) :
                    facadeFactoryClass);
            if (mfFactory == null) {
                Report.error.log("Error finding MF factory.");
                return;
            }
            
            mfFactory.discoverDevice(props);

        } catch (Exception e) {
            Report.error.log("error loading device.", e);
        }
        // Incremented even when the factory lookup or install fails, so the total counts devices
        // reported, not devices installed.
        numFound++;
    }
    
    private void init() {
        ipProbe = new IPProbe();
        // SNMP runs as the first sub-probe under the IP probe so later probes can see the snmp.
        // properties.
        ipProbe.addSubProbe(new SNMPProbe(), ipProbe.getName(), "ANY");
        new ProbeLoader(ipProbe).loadProbes();
    }
    
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an Error, which the catch of Exception in
            // installDevice does not catch.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /* Helper class to represent a "job"*/
    private class SingleIPJob implements Runnable {

        private Properties p;

        SingleIPJob(Properties p) {
            this.p = p;
        }

        public void run() {
            ProbeResult r;
            try {
                r = ipProbe.probe(p);
            } catch (RuntimeException e) {
                Report.error.log("Error probing address.", e);
                synchronized (IPSearchRun.this) {
                    numProbed += 1;
                    numThreads -= 1;
                    IPSearchRun.this.notify();
                }
                return;
            }

            // store the result
            completeSingleProbe(r);
        }
    }
}
