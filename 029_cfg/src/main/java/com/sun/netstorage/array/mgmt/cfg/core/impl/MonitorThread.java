package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.Connection;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.DACStoreManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.VolumeCandidateFetcher;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ObjectPool;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.ChangeQueryDescriptor;
import zaltevo.versioned.symbol.ChangeState;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Background thread that keeps one array's object graph current: it connects through the pooled
 * Connection, polls for config changes, reloads the bundle when the generation moves, and stops
 * itself after too many failed retries or too long without a caller.
 */
public class MonitorThread extends Thread {

    //  constants
    // how often to run a status PING on the system (to know when reconnect is needed, and to make sure we have up-to-date info
    private static final int POLL_DELAY_SEC = 2 * 60;
    // when PING call hangs, this is a maximum wait time
    private static final int SYSTEM_TIMEOUT_SEC = (POLL_DELAY_SEC + 40);
    // default amount of time to wait between an inactive session and the disconnecting from the array
    public static final int DEFAULT_MAX_IDLE_TIME_SEC = 30 * 60;        // 30 mins
    // sleep time (ms) between retries and max retries before giving up
    private static final int SLEEP_RETRY = 300;
    /**
     * With 300 ms per sleep, giving up after the sixth failed retry takes roughly 1.8 seconds of
     * sleeping in all; retryCount is never reset, so the budget covers the thread's whole life.
     */
    private static final int MAX_RETRY = 5;

    // attributes
    private long lastRequest = -1;
    /**
     * -1 means no generation seen yet, or the bundle was dropped with the connection; the next poll
     * therefore always differs from any reported generation and forces a load.
     */
    private long latestConfigGen = -1;
    private long latestCriticalMel = -1;
    private String[] arrayIPs;
    private String arrayIP;
    private String arrayWWN;
    private ObjectBundle objectBundle = null;
    /**
     * Waiters block here until the first bundle is loaded; the thread notifies it on first load,
     * on giving up and on exit.
     */
    byte[] lock; // will be used to notify in case bundle needs to be loaded synchronously
    /**
     * Notified once when the idle limit is exceeded and again when the thread ends.
     */
    byte[] noUseLock; // will be used to notify in case time to stop caching
    /**
     * Stays false until the first bundle is loaded; until then getDataFromController skips the
     * change query and loads the object graph straight away.
     */
    boolean notified = false;
    boolean stopMonitoring = false;
    int controller = 0;
    boolean connected = false;
    int retryCount = 0;
    Object poolData = null;
    Object profileData = null;
    // map of volume candidates by raid id
    Map volumeCandidatesByRaid;
    //manager for the dac store
    DACStoreManager dacStoreMgr = null;
    int maxIdleTimeSec;
    private ConfigMgmtException lastException;
    Connection conn;
    /**
     * All three start true so the first getter call loads its data; each bundle reload sets them
     * back to true.
     */
    boolean volumeCandidatesNeedReload = true;
    boolean poolsNeedReload = true;
    boolean profilesNeedReload = true;

    // Constructor
    public MonitorThread(String[] ips, String wwn, byte[] lock, byte[] noUseLock, boolean stopMonitoring)
            throws SEItemNotFoundException, RPCError, IOException {
        arrayIPs = ips;
        arrayWWN = wwn;
        this.lock = lock;
        this.noUseLock = noUseLock;
        this.stopMonitoring = stopMonitoring;
        objectBundle = new ObjectBundle();
        lastRequest = System.currentTimeMillis();
        maxIdleTimeSec = DEFAULT_MAX_IDLE_TIME_SEC;

        // create dac store manager that this thread will use
        dacStoreMgr = new DACStoreManager(arrayWWN);

        // create a map of volume candidates
        volumeCandidatesByRaid = new HashMap();
    }

    // the thread's main line
    public void run() {

        // Outer loop reconnects after the inner loop ends; the inner loop runs until the
        // connection drops or monitoring is stopped.
        Trace.methodBegin(this, "run");

        SYMbolAPIClientV1 sym = null;
        InetAddress inet = null;
       
        connected = false;

        try {
            // outer loop
	while (!stopMonitoring) {
        ChangeQueryDescriptor chgQuery = new ChangeQueryDescriptor();
             sym = establishConnection();

            while (connected  && !stopMonitoring) {
		try {
	            // And we get off endlessly polling for config change messages on parent array
                        getDataFromController(sym, chgQuery);
		}
		catch (RPCError rpce) {
	            // An RPC failure drops the connection, then retries until reconnected, stopped, or
	            // processRetry gives up after MAX_RETRY.
	            if (connected) {
                    	closeConnection(sym);
		    }

		    while (!stopMonitoring && !connected) {
	                processRetry();
                    	if (!stopMonitoring)
                    		sym = establishConnection();
            	    }
	        }
		catch (NullPointerException npe) {
		    // A null handle from the pool surfaces here as a NullPointerException and is handled
		    // like a lost connection, without closing first.
		    while (!stopMonitoring && !connected) {
	                processRetry();
                    	if (!stopMonitoring)
                    		sym = establishConnection();
            	    }
		} 
		catch (Exception ex) {
		    // Any other failure ends monitoring for good; the error is logged only if nothing else
		    // had already asked the thread to stop.
		    if (!stopMonitoring) {
			Trace.error(this, "run", ex);
                    	stopMonitoring = true;
		    }
	            
		    if (connected) {
                    	closeConnection(sym);
		    }
		}
            } // end of main hub loop
	    closeConnection(sym);
	} // end of outer loop
        }
	catch (Throwable t) {
			connected = false;
			Trace.error(this, "run", t);
	}


        // Wake every waiter on exit so none stays blocked on a thread that will never load a
        // bundle.
        if (lock != null) {
            synchronized(lock) {
                lock.notifyAll();
            }
        }

        if (noUseLock != null) {
            synchronized(noUseLock) {
                noUseLock.notify();
            }
        }

        Trace.verbose(this, "run", "Thread is DONE!");
    }

    /**
     * Sets connected only when a handle exists and its timeout was applied; otherwise one retry is
     * consumed and a null or closed handle is returned.
     */
    private SYMbolAPIClientV1 establishConnection() {
        // get a connection from the connection pool.
        conn = (Connection)
            ObjectPool.getInstance().checkOut(arrayWWN, "6130");
        SYMbolAPIClientV1 sym = (SYMbolAPIClientV1)conn.getHandle();
        if (sym != null) {
            // Establish a timeout
            try {
                sym.setTimeout(SYSTEM_TIMEOUT_SEC);
                connected = true;
            } catch (Exception e) {
                Trace.error(this, "run", e);
                closeConnection(sym);
                processRetry();
            }
        } else {
            processRetry();
        } 
        return sym;
    }

    /**
     * Clears connected, sleeps, and counts one retry; an interrupt or exceeding MAX_RETRY sets
     * stopMonitoring so every loop in run exits.
     */
    private void processRetry() {
        String methodName = "processRetry";
        Trace.methodBegin(this, methodName);

        connected = false;  // disconnected.

        try {
            this.sleep(SLEEP_RETRY);
        } catch (InterruptedException ie) {
            stopMonitoring = true;  // die
            return;
        }

        retryCount++;

        // Uses lock without a null check, unlike run and getDataFromController.
        if (retryCount > MAX_RETRY) {
            Trace.verbose(this, methodName, "Enough! Array is not accessible");
            //set object bundle to null
            objectBundle = null;

            //tell core manager to clean up
            stopMonitoring = true;

            //notify that the thread should die
            synchronized(lock) {
                lock.notify();
            }
        } else {
            Trace.verbose(this, methodName,
                          "Retry count:" + retryCount);
        }
    }

    /**
     * Always clears connected, swaps in an empty bundle, forgets its generation so that the next
     * poll reloads it, and drops the pooled Connection, even if close throws.
     */
    private void closeConnection(SYMbolAPIClientV1 sym) {
        String methodName = "closeConnection";
        Trace.methodBegin(this, methodName);
        try {
            //get off it.
	    if (sym != null)
            	sym.close();
            Trace.verbose(this, methodName, "Connection closed");
        } catch (Exception e) {
        } finally {
            connected = false;
            objectBundle = new ObjectBundle();
            latestConfigGen = -1;

            // reset handle ref.
	    if (conn != null) {
            	ObjectPool.getInstance().remove(arrayWWN, conn);
	    }

            // for GC to happen
            sym = null;
        }
    }

    /**
     * Both RPC steps can throw; RPCError and IOException reach run, which treats RPCError as a
     * lost connection.
     */
    private void getDataFromController(SYMbolAPIClientV1 sym, ChangeQueryDescriptor chgQuery)
    throws RPCError,IOException {
        String methodName = "getDataFromController";
        ChangeState chgState = null;

        if (notified) {
            // Stage I: Send the change query request
            Trace.verbose(this, methodName, "Poll for change on array:" + arrayWWN);
            Trace.verbose(this, methodName, "Last config generation number is:" + latestConfigGen);
            chgQuery.getLastKnown().setConfigGeneration(latestConfigGen);
            chgQuery.getLastKnown().setLastCriticalMelSeqNumber(latestCriticalMel);
            // Set 2 minutes a max wait time
            chgQuery.setMaxWait(POLL_DELAY_SEC);
            // Stage II:  Block and wait for the status change
            chgState = sym.getChangeState(chgQuery);

            // Stage III: process the status change response ...
            latestCriticalMel = chgState.getLastCriticalMelSeqNumber();

            // ** for now, we will make the assumption that any change to parent array
            // is an indication to pull down a new configuration.
        }

        // chgState is null before the first load, so that pass always fetches the graph.
        if ((chgState == null) || (chgState.getConfigGeneration() !=  latestConfigGen)) {
            Trace.verbose(this, methodName,
                          "PROFILE: GOT to request reload for array:" + arrayWWN);

            // Getters synchronize on the bundle object too; this holds the old bundle's monitor
            // while the field is replaced, so callers already locked on the new one are not
            // excluded.
            synchronized (objectBundle) {
                // Stage IV: Request a configuration
                objectBundle = sym.getObjectGraph();

                //flag the need for a reload
                volumeCandidatesNeedReload = true;
                poolsNeedReload = true;
                profilesNeedReload = true;
            }
            Trace.verbose(this, methodName, "PROFILE: GOT bundle back");

            // Stage V: Retain latest archive generation number to compare with new archive generation
            latestConfigGen = ((chgState == null) ? -1 :  chgState.getConfigGeneration());
            Trace.verbose(this, methodName,
                          "Last config generation number is:" + latestConfigGen);

            // First time when we finish loading the configuration and have a new stuff
            // we should notify those who are waiting for this object.
            if (lock != null) {
                Trace.verbose(this, methodName, "Notify if someone is waiting...");
                synchronized(lock) {
                    // The WWN is replaced with the one the array reports, so later pool lookups
                    // and isMonitoring use that value.
                    this.arrayWWN = Convert.bytesToString(sym.getSAData().getSaId().getWorldWideName());
                    lock.notifyAll();
                    notified = true;
                }
            }
        }


        //calculate elapse time since last request
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division: with the 1800 s default, monitoring stops once more than 1800 whole
        // seconds have passed since a getter was last called.
        if (((currentTimeMillis - this.lastRequest) / 1000) > this.maxIdleTimeSec) {
            Trace.verbose(this, methodName, "Stop monitoring this array");
            stopMonitoring = true;

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, methodName,
                              "Free memory BEFORE object is invalidated:"+
                              Runtime.getRuntime().freeMemory());
            }

            //replace the object bundle so the old one
            //can be garbage collected soon.
            this.objectBundle = new ObjectBundle();
            synchronized(noUseLock) {
                noUseLock.notify();
            }

            if (Trace.isTraceEnabled(this)) {
                System.gc();
                Trace.verbose(this, methodName,
                              "Free memory AFTER object is invalidated:"+
                              Runtime.getRuntime().freeMemory());
            }

            //flush pooled object for this array
            ObjectPool.getInstance().flush(arrayWWN);
        }
    }

    public long getLatestConfigGen() {
        return latestConfigGen;
    }

    /**
     * Each call counts as use and postpones the idle shutdown.
     */
    public ObjectBundle getBundle() {
        lastRequest = System.currentTimeMillis();
        synchronized (objectBundle) {
            return objectBundle;
        }
    }

    /**
     * False whenever disconnected, even for a matching IP or WWN.
     */
    public boolean isMonitoring(String ipOrWwn) {
        boolean mon = false;
        Trace.verbose(this, "isMonitoring", ipOrWwn);
        if (connected == false) {
            return false;
        }
        if (arrayIPs != null && ipOrWwn != null) {
            for (int i = 0; i < arrayIPs.length && mon == false; i++) {
                mon = (ipOrWwn.equals(arrayIPs[i])) ? true : false;
            }
        }
        if (mon == false && ipOrWwn != null && ipOrWwn.equals(arrayWWN)) {
            mon = true;
        }
        return mon;
    }

    public String[] getArrayIPs() {
        return arrayIPs;
    }

    public String getArrayWWN() {
        return arrayWWN;
    }

    public byte[] getLock() {
        return lock;
    }

    /**
     * Reloads only when flagged; on failure the previous pool data is returned and the flag stays
     * set, so the next call tries again.
     */
    public Object getPoolData() {
        lastRequest = System.currentTimeMillis();

        if (poolsNeedReload) {
            synchronized (this.objectBundle) {
                try {
                    this.poolData = this.dacStoreMgr.getPools();
                    poolsNeedReload = false;
                } catch (ConfigMgmtException cme) {
                    if (!stopMonitoring) {
                        Trace.error(this, cme);
                        this.lastException = cme;
                    }
                } catch (RPCError rpce) {
                    if (!stopMonitoring) {
                        Trace.error(this, rpce);
                    }
                } catch (IOException ioe) {
                    if (!stopMonitoring) {
                        Trace.error(this, ioe);
                    }
                }
            }
        }

        return this.poolData;
    }

    public Object getProfileData() {
        lastRequest = System.currentTimeMillis();

        if (profilesNeedReload) {

            synchronized (this.objectBundle) {
                try {
                    this.profileData = this.dacStoreMgr.getProfiles();
                    this.profilesNeedReload = false;
                } catch (ConfigMgmtException cme) {
                    if (!stopMonitoring) {
                        Trace.error(this, cme);
                        this.lastException = cme;
                    }
                } catch (RPCError rpce) {
                    if (!stopMonitoring) {
                        Trace.error(this, rpce);
                    }
                } catch (IOException ioe) {
                    if (!stopMonitoring) {
                        Trace.error(this, ioe);
                    }
                }
            }
        }

        return this.profileData;
    }

    public int getMaxIdleTimeSec() {
        return maxIdleTimeSec;
    }

    public void setMaxIdleTimeSec(int maxIdleTimeSec) {
        this.maxIdleTimeSec = maxIdleTimeSec;
    }

    public ConfigMgmtException getLastException() {
        return this.lastException;
    }

    /**
     * Keeps the previous map if fetching fails; the lock is on the old map, so a concurrent caller
     * may lock the replacement.
     */
    public Map getVolumeCandidatesByRaid() {
        String methodName = "getVolumeCandidatesByRaid";

        synchronized (volumeCandidatesByRaid) {
            if (volumeCandidatesNeedReload) {

                Trace.verbose(this, methodName, "Get all volume candidates");

                //attempt to fetch volume candidates. the previous candidates
                //are kept if an exception occurs.
                try {
                    this.volumeCandidatesByRaid = VolumeCandidateFetcher.loadAllVolumeCandidates(arrayWWN);
                    volumeCandidatesNeedReload = false;
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, methodName, "Cannot get volume candidates for this array...");
                } 
            }
        }

        return this.volumeCandidatesByRaid;
    }
}
