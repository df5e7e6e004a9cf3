/*
 * Manages one connection to an array controller over HTTP: logging in with a challenge nonce,
 * keeping the session alive, reconnecting after failures, and keeping a cache of device data
 * fresh. Objects are shared per host, user and password through a static map. login() is the hub:
 * it fetches a nonce, posts an MD5-based credential, then starts or restarts the change listener
 * that receives asynchronous events and a KeepAlive thread that polls the controller every minute.
 * Failures in the heartbeat, the change listener or a login attempt lead back into login() or
 * reconnect(), which use test-and-set flags so that one recovery runs at a time. A separate daemon
 * thread invalidates the cache every five minutes unless a refresh notice restarts its countdown.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.MD5;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMException;

/**
 * Holds the per-array session state. Objects come only from getInstance, so two calls with the
 * same host, user and password share one object and its threads.
 */
public class ArrayObject {
    private static final String CLASSNAME = "ArrayObject";
    /**
     * Module name looked up through ModifyBroker after a re-login so outstanding jobs can be
     * checked.
     */
    private static final String JOB_MODIFY_MODULE =
        "ModifySunStorEdge_DSPConcreteJob";

    /**
     * Event names under which startChangeListener registers handlers with the DspChangeListener;
     * each handler receives the asynchronous notices posted under its name.
     */
    public static final String FLUSH_CACHE_RM =
        "asynchFlushCache";
    
    public static final String MODIFIED_CHASSIS_RM =
        "asynchModifiedChassis";
    public static final String MODIFIED_PORT_RM =
        "asynchModifiedPort";
    public static final String NEW_BOARD_RM =
        "asynchNewBoard";
    public static final String NEW_DISK_RM =
        "asynchNewDisk";
    public static final String NEW_DOMAIN_RM =
        "asynchNewDomain";
    public static final String NEW_PORT_RM =
        "asynchNewPort";
    public static final String NEW_SERVER_RM =
        "asynchNewServer";
    public static final String NEW_VOLUME_RM =
        "asynchNewVolume";
    public static final String NEW_CONSISTENCY_GROUP_RM =
        "asynchNewVolInGroup";
    
    public static final String MODIFIED_VOLUME_RM =
        "asynchModifiedVolume";
    public static final String VOLUME_STATE_CHANGE_RM =
        "asynchVolumeStateChange";
    public static final String VOLUME_PIT_ROLLBACK_RM =
        "asynchVolumePitRollback";
    public static final String VOLUME_MIRROR_RESILVER_RM =
        "asynchVolumeResilver";
    public static final String VOLUME_REPL_RESYNC_RM =
        "asynchVolumeResync";
        
    public static final String REMOVED_BOARD_RM =
        "asynchRemovedBoard";
    public static final String REMOVED_DISK_RM =
        "asynchRemovedDisk";
    public static final String REMOVED_DOMAIN_RM =
        "asynchRemovedDomain";
    public static final String REMOVED_PORT_RM =
        "asynchRemovedPort";
    public static final String REMOVED_SERVER_RM =
        "asynchRemovedServer";
    public static final String REMOVED_VOLUME_RM =
        "asynchRemovedVolume";
    /**
     * Posted as a single name-value pair to RNID_PAGE by getMissedNotifications.
     */
    public static final String UN_INITED_DISK_REQUEST =
        "samDisk_genAsynchsForUninitDisks=blah";

    /**
     * Parameter names for the post built by sendRnid; each is followed by "=" and a value, and the
     * write parameter is always sent as 1.
     */
    private static final String PLATFORM_HOST_ID =
        "samUtil_PlatformNameFromStr";
    private static final String PLATFORM_IP =
        "samUtil_PlatformIp";
    private static final String PLATFORM_WRITE =
        "samUtil_PlatformWrite";
    /**
     * Page that receives both the RNID post and the missed-notification resync request.
     */
    private static final String RNID_PAGE =
        "response.xml";

    /**
     * Sole basis of equals and hashCode, so two objects with the same host compare equal whatever
     * their user or password.
     */
    private String host;
    /**
     * Only the four-argument getInstance replaces this default, and it does so on every call, even
     * for an existing shared object.
     */
    private int port = 80;
    private int listenerPort = 3002;
    private String user;
    private String password;
    /**
     * Filled by getNonceFromDsp before each login attempt and mixed into the credential hash by
     * sendLogin; logout resets it to an empty string.
     */
    private String nonce;
    /**
     * Serves as both the flag and the monitor for isLoggingIn and setLoggingIn; setLoggingIn
     * stores a new Boolean on each change, and its own lock on this serialises the writers.
     */
    private Boolean loggingIn = Boolean.FALSE;
    /**
     * Read and written only through the synchronized isLoggedIn and setLoggedIn.
     */
    private boolean loggedIn = false;

    /**
     * Returned by getCRAMFlag; nothing in this class changes it.
     */
    private boolean useCRAM = true;
    private boolean isAlive = true;
    /**
     * Created once by startRefreshThread; endRefreshThread and cacheRefreshed interrupt it to cut
     * its sleep short.
     */
    private Thread refreshThread = null;
    private boolean keepRunning = true;
    private boolean cacheInitialized = false;
    /**
     * Test-and-set guard so only one cache update runs at a time. It is set through the
     * synchronized startCacheUpdate but cleared by plain writes, so volatile makes each clear
     * visible to threads spinning on it.
     */
    private volatile boolean cacheBeingUpdated = false;
    
    /**
     * Incremented for each new KeepAlive so every heartbeat thread gets a distinct number in its
     * name.
     */
    private int keepAliveCounter = 0;
    private KeepAlive keepAlive = null;
    /**
     * Keeps login retrying every minute while true; logout clears it so a waiting retry loop gives
     * up after its current sleep.
     */
    private boolean keepLoggedIn = false;
    private ArrayObject myself = null;
    /**
     * Suffix for reconnect thread names, bumped on each reconnect.
     */
    private int reconnectCounter = 0;
    /**
     * Set while a full reconnect (logout plus fresh login) is underway; login clears it on
     * success. Each flag has its own lock object made with new String, so the monitor is private
     * to this object rather than the interned literal shared by every instance.
     */
    private boolean dspReconnectInProgress = false;
    private String  dspReconnectInProgressLock = new String("lock");

    /**
     * Set while the change listener is being reconnected or while a full reconnect runs;
     * handleChangeListenerException uses it to drop duplicate failure reports.
     */
    private boolean rlReconnectInProgress = false;
    private String  rlReconnectInProgressLock = new String("lock");
    /**
     * Numbers each handleChangeListenerException call in its trace output; the first call is
     * number 0 because of the post-increment.
     */
    private int rlFailureCount = 0;
    
    /**
     * True until the first successful login; later logins also resend RNID, invalidate the cache,
     * resync missed notices, check jobs and heal volumes.
     */
    private boolean firstLogin = true;
    
    /**
     * Host id and IP address given by setRnid; sendRnid posts nothing until both are non-null.
     */
    private String rnidHostId;
    private String rnidIpAddr;

    /**
     * Length of one sleep step in the refresh and heartbeat loops; the refresh loop takes
     * numberOfSleeps steps, so 5 × 60,000 ms gives a five-minute cache lifetime.
     */
    private static final int SLEEP_INTERVAL = 60 * 1000;
    private static final int SLEEP_A_MINUTE = 60 * 1000;
    private static final int SLEEP_FIVE_SECONDS = 5 * 1000;
    /**
     * The five-second pause handleChangeListenerException takes before checking whether a full
     * reconnect has started.
     */
    private static final int SLEEP_A_BIT = SLEEP_FIVE_SECONDS;
    private int numberOfSleeps = 5;

    /**
     * Maps the key host + "+" + user + "+" + password to its shared object; it is reached only
     * through the static synchronized getInstance and removeArray, so the class lock guards it.
     */
    private static HashMap instances = new HashMap();
    /**
     * Null until the first successful login starts it, and set back to null when startup fails or
     * logout removes it.
     */
    private DspChangeListener dspChangeListener;
    
    private static final String sccs_id =
        "@(#)ArrayObject.java    1.49    05/08/31   SMI";
    
    private ArrayObject() {}
    
    /**
     * Looks up or creates the shared object for this host, user and password. For host "a", user
     * "b" and a null password the key is "a+b+null", while the stored password becomes an empty
     * string. A new object gets an empty nonce and no listener or RNID data; an existing one keeps
     * its session state. On every call the user and password are rewritten and the entry stored
     * again.
     */
    public static synchronized ArrayObject getInstance(String host, String user,
     String pass) {
        final String METHOD = "getInstance";

        //check if an instance exists for this array
        String key = new String(host + "+" + user + "+" + pass);
        
        // get current instance
        ArrayObject ao = (ArrayObject)instances.get(key);

        // if no instance then create a new object
        if (null == ao) {
            ao = new ArrayObject();
            ao.host = host;
            ao.nonce = new String();
            ao.dspChangeListener = null;
            ao.rnidHostId = null;
            ao.rnidIpAddr = null;
        }

        ao.user = user;
        
        // A null password is stored as an empty string, which is what getPassword later hands to
        // the MD5 hash in sendLogin.
        if (null == pass) {
            ao.password = new String();
        } else {
            ao.password = pass;
        }
        
        ao.myself = ao;
        instances.put(key, ao);
        return ao;
    }
    
    /**
     * Same lookup as the three-argument form, then sets the HTTP port on the shared object, which
     * changes it for every other holder of that object too.
     */
    public static ArrayObject getInstance(String host, int port, String user,
     String pass){
        final String METHOD = "getInstance";
        ArrayObject ao = getInstance(host, user, pass);
        ao.port = port;
        
        return ao;
    }

    /**
     * Removal goes through values(), so it matches by equals, which compares hosts only: every
     * entry whose object has the same host is dropped, including entries made with another user or
     * password.
     */
    public static synchronized void removeArray(ArrayObject ao) {
        final String METHOD = "removeArray";
        if (Trace.isTraceEnabled(ArrayObject.class)) {
            Trace.methodBegin(ArrayObject.class, METHOD);
        }
        // instances are keyed by host, user and password, so remove by value
        instances.values().removeAll(Collections.singleton(ao));
    }
    
    public String getHost() {
        final String METHOD = "getHost";
        return host;
    }

    public int getPort() {
        final String METHOD = "getPort";
        return port;
    }
    
    public int getListenerPort() {
        return listenerPort;
    }
    
    public void setListenerPort(int newPort) {
        listenerPort = newPort;
    }

    public String getUser() {
        final String METHOD = "getUser";
        return user;
    }
    
    public String getPassword() {
        final String METHOD = "getPassword";
        return password;
    }
    
    private void setNonce(String newNonce) {
        final String METHOD = "setNonce";
        nonce = newNonce;
    }
    
    public String getNonce() {
        final String METHOD = "getNonce";
        return nonce;
    }
    
    private KeepAlive getKeepAlive() {
        return keepAlive;
    }
    
    private void setKeepAlive(KeepAlive newKeepAlive) {
        keepAlive = newKeepAlive;
    }
    
    public boolean isCacheInitialized() {
        return cacheInitialized;
    }

    /**
     * Atomic test-and-set on this object's monitor: it returns true and claims the flag only if no
     * update is running. Callers clear cacheBeingUpdated themselves when they finish.
     */
    private synchronized boolean startCacheUpdate() {
        if (cacheBeingUpdated) {
            return false;
        }
        cacheBeingUpdated = true;
        return true;
    }
    
    /**
     * Reads the flag under its lock so a value set by another thread is seen.
     */
    private boolean getDspReconnectInProgress() {
        boolean dspReconnectInProgress;
        
        synchronized (dspReconnectInProgressLock) {
            dspReconnectInProgress = this.dspReconnectInProgress;
        }
        
        return dspReconnectInProgress;
    }
    
    /**
     * Setting true when the flag is already true returns false and changes nothing; reconnect
     * backs off on that false. Clearing an already clear flag also returns false, which login
     * ignores.
     */
    private boolean setDspReconnectInProgress(boolean flag) {
        synchronized (dspReconnectInProgressLock) {
            // the update fails if the flag already has the requested value,
            // so only one thread can start a reconnect
            boolean currentFlag = dspReconnectInProgress;
            
            if (currentFlag == flag) {
                return false;
            }
            
            dspReconnectInProgress = flag;
        }
        
        return true;
    }
    
    private boolean getRlReconnectInProgress() {
        boolean rlReconnectInProgress;
        
        synchronized (rlReconnectInProgressLock) {
            rlReconnectInProgress = this.rlReconnectInProgress;
        }
        
        return rlReconnectInProgress;
    }
    
    /**
     * Follows the same rule as the dsp flag. handleChangeListenerException gets false when a
     * reconnect or another failure handler already holds the flag, while reconnect ignores the
     * result because it only needs the flag set.
     */
    private boolean setRlReconnectInProgress(boolean flag) {
        synchronized (rlReconnectInProgressLock) {
            // the update fails if the flag already has the requested value,
            // so only one thread can start a reconnect
            boolean currentFlag = rlReconnectInProgress;
            
            if (currentFlag == flag) {
                return false;
            }
            
            rlReconnectInProgress = flag;
        }
        
        return true;
    }
    
    public DspChangeListener getDspChangeListener() {
        return dspChangeListener;
    }

    public boolean getCRAMFlag() {
        final String METHOD = "getCRAMFlag";
        return useCRAM;
    }
    
    /**
     * Clearing keepRunning ends the refresh loop at its next check, and the interrupt wakes the
     * thread from its sleep so that check comes at once rather than after up to five minutes.
     */
    public void endRefreshThread() {
        final String METHOD = "endRefreshThread";
        if (Trace.isTraceEnabled(this)) {
            Trace.methodBegin(this, METHOD);
        }
        keepRunning = false;
	if (null != refreshThread) {
            refreshThread.interrupt();
	}
    }

    /**
     * Restarts the refresh countdown. The interrupt lands in the sleep loop, whose catch sets
     * cacheBeingUpdated; the next pass then fails startCacheUpdate, skips the invalidation, clears
     * the flag and sleeps a full five minutes again. No interrupt is sent while an update is
     * running.
     */
    public void cacheRefreshed() {
        final String METHOD = "cacheRefreshed";
        if (Trace.isTraceEnabled(this)) {
            Trace.methodBegin(this, METHOD);
        }

	if ( (null != refreshThread) && (!cacheBeingUpdated) ) {
	   refreshThread.interrupt();
	}
    }

    /**
     * Equality and hash use the host alone, which matches removeArray's host-wide removal; user,
     * password and port play no part.
     */
    public boolean equals(Object obj) {
        final String METHOD = "equals";
        
        boolean ret = false;
        
        if (null != obj && obj instanceof ArrayObject) {
            ret = host.equals(((ArrayObject)obj).getHost());
        }

        return ret;
    }
    
    public int hashCode() {
        final String METHOD = "hashCode";
        return host.hashCode();
    }

    /**
     * Starts the daemon refresh thread once. Since refreshThread is never cleared, any later call
     * returns early, even after endRefreshThread.
     */
    void startRefreshThread() {
        final String METHOD = "startRefreshThread";
        if (Trace.isTraceEnabled(this)) {
            Trace.methodBegin(this, METHOD);
        }
	if ( null != refreshThread ) {
	    return;
	}

        // Each pass invalidates the cache if no other update holds the flag, then sleeps
        // numberOfSleeps one-minute steps. The first pass runs at once, so the cache is
        // invalidated right after the thread starts. For five steps the logged countdown reads
        // 300000, 240000, 180000, 120000 and 60000 ms.
        refreshThread = new Thread(new Runnable() {
            public void run() {
                while (keepRunning) {
                    try {
                        if (startCacheUpdate()) {
                            Trace.warn(ArrayObject.class,
                                    METHOD, " Cache expiring... ");

                            cacheBeingUpdated = true;

                            // update cache
                            RequestBroker.getInstance().invalidateCache(
                                ArrayObject.this);
                        }

                        cacheBeingUpdated = false;

                        // sleep for numberOfSleeps minutes
                        try {
                            for (int i = 0; i < numberOfSleeps; i++) {
                                Trace.warn(ArrayObject.class, METHOD,
                                        " Refreshing in ... " +
                                         ((numberOfSleeps -i) *
                                          SLEEP_INTERVAL) + " ms");
                                Thread.sleep(SLEEP_INTERVAL);
                            }
                        } catch(InterruptedException iex) {
                            Trace.warn(ArrayObject.class,
                                    METHOD, " Interrupted... ");
			    // Setting the flag makes the next pass fail startCacheUpdate and skip
			    // invalidation, so an interrupt only restarts the wait.
			    cacheBeingUpdated = true;
                        }

		    } catch (Exception ex) {
                        // Any other failure, such as one from invalidateCache, is logged and the
                        // loop goes on, so the thread survives it.
                        Trace.error(ArrayObject.class, "Exception", ex);
                    }
                }
            }
        });
        refreshThread.setName(this + " Refresh");
        // As a daemon, this thread does not keep the JVM alive.
        refreshThread.setDaemon(true);
        refreshThread.start();
    }
    
    /**
     * Fills the cache by asking RequestBroker for every device instance, then marks it
     * initialised. The loop spins on startCacheUpdate without sleeping until no other update holds
     * the flag, and runs the enumeration while holding it.
     */
    void initializeCache() {
        final String METHOD = "initializeCache";
        if (Trace.isTraceEnabled(this)) {
            Trace.methodBegin(this, METHOD);
        }

        // wait until no other caller is updating the cache, so only one
        // update runs at a time
        boolean cacheNotUpdated = true;

        while (cacheNotUpdated) {
            if (startCacheUpdate()) {
                cacheNotUpdated = false;
                RequestBroker.getAllDeviceInstances(this);
            }
        }
        cacheBeingUpdated = false;

        cacheInitialized = true;
    }

    /**
     * Replays persisted data into the cache and then heals volume-pool associations, under the
     * same spin-until-claimed guard as initializeCache. A CIMException from healing is logged, and
     * the flag is still cleared afterwards.
     */
    void loadPersistedDataToCache() {
        final String METHOD = "loadPersistedDataToCache";

        if (Trace.isTraceEnabled(this)) {
            Trace.methodBegin(this, METHOD);
        }

        boolean cacheNotUpdated = true;

        while (cacheNotUpdated) {
            if (startCacheUpdate()) {
                cacheNotUpdated = false;

                SunStorEdge_DSPPersistenceManager.getInstance().
                 processPersistedData();

                //do healing
                try {
                    ModifySunStorEdge_DSPStorageVolume.healVolumePoolAssocs();
                } catch (CIMException ce) {
                    Trace.error(this, METHOD,
                        "Exception occured when trying to heal volumes.");
                    Trace.error(this, METHOD, ce);
                }
            }
        }
        cacheBeingUpdated = false;
    }

    /**
     * Always permits upload; no state is checked.
     */
    public boolean permitUpload() {
        final String METHOD = "permitUpload";
        if (Trace.isTraceEnabled(this)) {
            Trace.methodBegin(this, METHOD);
        }
	return true;
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }
    
    public synchronized void setLoggedIn(boolean flag) {
        loggedIn = flag;
    }
    
    /**
     * Locks the current Boolean before reading it; the value seen is the one setLoggingIn last
     * stored.
     */
    public boolean isLoggingIn() {
        synchronized (loggingIn) {
            return loggingIn.booleanValue();
        }
    }
    
    public synchronized boolean setLoggingIn(boolean flag) {
        synchronized (loggingIn) {
            // the update fails if the flag already has the requested value,
            // so only one thread enters the logging in state
            boolean currentValue = loggingIn.booleanValue();
            
            if (currentValue == flag) {
                return false;
            }
            
            loggingIn = Boolean.valueOf(flag);
        }
        
        return true;
    }
    
    public void login() {
        login(false);
    }

    /**
     * Blocks the caller, retrying every 60 seconds until sendLogin succeeds or logout clears
     * keepLoggedIn. Each attempt first fetches a fresh nonce, since sendLogin hashes it into the
     * credential. On success it marks the session logged in, starts or restarts the change
     * listener and replaces the KeepAlive; after the first login it also resyncs with the
     * controller. It ends by clearing both reconnect flags, which lets reconnect and
     * handleChangeListenerException act on the next failure.
     */
    public void login(boolean debugLogin) {
        final String METHOD = "login";
        
        Trace.methodBegin(this, METHOD);
         
        // Fetches the DevComm singleton before any request; the returned object is not kept.
        DevComm.getInstance();
        
        // Returns at once while the session is marked logged in, so a caller must log out first to
        // force a new login.
        if (isLoggedIn()) {
            Trace.info(this, METHOD, " Already logged in ");
            
            return;
        }

        // if we could not set the "logging in" flag then another thread is
        // already logging in to the array controller.  log a message but do
        // NOT return
        if (!setLoggingIn(true)) {
            Trace.info(this, METHOD,
                " Log in already in progress ");
        }
        
        // Local result of the retry loop. It shadows the loggedIn field, which is set through
        // setLoggedIn only after the loop succeeds.
        boolean loggedIn = false;
        
        // attempt to log in every minute until the log in succeeds
        // or until the user logs out while waiting to reconnect
        keepLoggedIn = true;
        
        // Any exception from the nonce fetch or the post counts as a failed attempt, as does a
        // false result from sendLogin.
        while (!loggedIn && keepLoggedIn) {
            try {
                Trace.error(this, METHOD, " Attempting login ");
                
                getNonceFromDsp();
                loggedIn = sendLogin(debugLogin);
            } catch (Exception e) {
                Trace.error(this, METHOD, " Login failed ");
            }
            
            if (!loggedIn) {
                Trace.error(this, METHOD, " Sleeping for 60 seconds");
                
                // An interrupted sleep is ignored, so the loop retries at once.
                try {
                    Thread.sleep(60000);
                } catch (Exception e2) {
                }
            }
        }
        
        // mark as ending the login attempt
        setLoggingIn(false);
        
        if (loggedIn) {
            // log connected message
            try {
                String[] logArgs = new String[] {getHost()};
                LogAPI.staticLog("DEVCOMM_CONNECTED", logArgs, null);
            } catch (Exception logEx) {
                // ignore logging errors
            }
            
            Trace.error(this, METHOD, " Login succeeded");
            
            setLoggedIn(true);
            
            // With no listener a new one is built. An existing one, disabled by logout(true,
            // false) during reconnect, is restarted instead, and if restarting throws, a fresh
            // listener replaces it.
            if (dspChangeListener == null) {
                startChangeListener();
            } else {
                try {
                    dspChangeListener.restartCommunications();
                } catch (Exception e) {
                    startChangeListener();
                }
            }
            
            // A new KeepAlive is started on every successful login, and startKeepAlive shuts down
            // any previous one.
            startKeepAlive();
            
            // Resync steps run only on re-logins: RNID is resent, cached data is invalidated,
            // missed notifications are requested, outstanding jobs are checked, volume-pool
            // associations are healed and the persistence manager's VDisk thread is interrupted.
            if (firstLogin) {
                firstLogin = false;
            } else {
                // send rnid
                sendRnid();

                // invalidate cached data
                RequestBroker.getInstance().invalidateCache(this);

                getMissedNotifications();
                
                ModifySunStorEdge_DSPConcreteJob jobMod =
                 (ModifySunStorEdge_DSPConcreteJob)ModifyBroker.getInstance().
                 getModule(getHost(),JOB_MODIFY_MODULE);

                // check for outstanding jobs
                jobMod.checkOutstandingJobs();

                //do healing
                try {
                    ModifySunStorEdge_DSPStorageVolume.healVolumePoolAssocs();
                } catch (CIMException ce) {
                    Trace.error(this, METHOD,
                        "Exception occured when trying to heal volumes.");
                    Trace.error(this, METHOD, ce);
                }

                Thread thread =
                 SunStorEdge_DSPPersistenceManager.getProcessVDiskThread();
                
                // The interrupt is sent only if the persistence manager has such a thread.
                if (thread != null) {
                    thread.interrupt();
                }
            }
            
            // Clearing both flags ends the reconnect that set them. If the loop ended because of
            // logout, this point is never reached and the flags stay set.
            setDspReconnectInProgress(false);
            setRlReconnectInProgress(false);
        }
        
        Trace.methodEnd(this, METHOD);
    }
    
    /**
     * Reads the login page line by line and takes the nonce from the hidden form input. If several
     * lines match, the last one wins. An I/O failure or no match at all throws ArrayException, and
     * the nonce field changes only on success.
     */
    private void getNonceFromDsp() throws ArrayException {
        final String METHOD = "getNonceFromDsp";
        
        Trace.info(this, METHOD, " Begin ");
        
        // capture DevComm singleton
        DevComm devComm = DevComm.getInstance();
        
        BufferedReader loginPage = null;
        String inputLine = null;
        
        String foundNonce = null;
        // get the login form and parse out the hidden 'nonce' value
        try
        {
            loginPage =
              new BufferedReader(new InputStreamReader(devComm.
              get(this,"/",false,false,true)));
            
            final String matchStr = "<input type=\"hidden\" "
                + "name=\"nonce\" value=";
            
            while((inputLine = loginPage.readLine()) != null)
            {
                if (-1 < inputLine.indexOf(matchStr)) {
                    // The offset is the 40 characters of matchStr plus one, so the 16 nonce
                    // characters start one character past "value=".
                    int temp = inputLine.indexOf(matchStr) + 41;
                    // On a line that ends too soon, substring throws
                    // StringIndexOutOfBoundsException, which the IOException catch does not take;
                    // login's catch of Exception counts it as a failed attempt.
                    foundNonce = inputLine.substring(temp, temp + 16);
                    
                    Trace.info(this, METHOD, " Nonce =  " + foundNonce);
                }
            }
            
            loginPage.close();
        }
        catch (IOException e)
        {
            Trace.error(this, " Unable to get nonce - Exception", e);
            
            throw new ArrayException("Unable to log in");
        }
        
        finally
        {
            // On the normal path the reader is already closed; closing it here as well releases
            // the stream when readLine throws.
            if (loginPage != null) {
                try {
                    loginPage.close();
                } catch (IOException closeEx) {
                }
            }
        }

        if (foundNonce == null) {
            Trace.error(this, METHOD, " Unable to get nonce ");
            
            throw new ArrayException("Unable to log in");
        } else {
            nonce = foundNonce;
            Trace.info(this, METHOD, " End ");
        }
    }
    
    /**
     * Builds the credential and posts it. The password is MD5-hashed and cut to the first 16
     * characters of its asHex text, then user + ":" + that + ":" + nonce is hashed again. The form
     * carries "encoded=user:hash", the nonce and URL=/. In debug mode the reply is echoed to trace
     * and standard output; otherwise any exception gives false and the reply's requestSucceeded
     * decides.
     */
    private boolean sendLogin(boolean debugEnabled) {
        final String METHOD = "sendLogin";
        
        Trace.info(this, METHOD, " Begin ");
        
        // create new MD5 instance
        MD5 md5 = new MD5();
        
        // hash the password and append the nonce - store in string object
        Vector nvPairs = new Vector();
        DevComm devComm = DevComm.getInstance();
        BufferedReader loginPage = null;
        String inputLine = null;
        
        md5.Init();
        md5.Update(getPassword());
        String encryptedPass = md5.asHex();
        encryptedPass = encryptedPass.substring(0, 16);
        md5.Init();
        md5.Update(getUser() + ":" + encryptedPass + ":" + getNonce());
        String encryptedParm = md5.asHex();
        
        nvPairs.add("encoded=" + getUser() + ":" + encryptedParm);
        nvPairs.add("nonce=" + getNonce());
        nvPairs.add("URL=/");
        
        // if debug is enabled then we will display the result of the login
        if (debugEnabled) {
            try {
                loginPage = devComm.postWithResults(this, "/", nvPairs,
                 true);
                
                Trace.info(this, METHOD, "Login results:");
                
                System.out.println("Login results:");
                
                while((inputLine = loginPage.readLine()) != null) {
                    Trace.info(this, METHOD, inputLine);
                    
                    System.out.println(inputLine);
                }
                
                loginPage.close();
            } catch (Exception e) {
                System.out.println("Took exception posting login page");
            }
            
            // Debug logins always report success, so login's loop ends after one debug attempt
            // even if the post threw.
            return true;
        } else {
            DspResults loginReply = null;
            
            try {
                loginReply = devComm.postWithDspResults(this, "/", nvPairs,
                 true);
                
                Trace.warn(this, METHOD, "Login request returned " +
                 loginReply);
                Trace.info(this, METHOD, " End ");
            } catch (Exception loginEx) {
                return false;
            }
            
            return loginReply.requestSucceeded();
        }
    }
    
    /**
     * Replaces any existing listener with a new DspChangeListener and registers handlers by event
     * group. Some handlers serve several names: the chassis handler takes modified-chassis,
     * new-board and removed-board events, and one removed-element handler takes removed disk,
     * domain, port and server. The resilver and replication-sync handlers come from
     * getInstance(this) rather than new. If any step throws, the partly built listener is killed
     * and the field left null, so the next login builds one again.
     */
    private void startChangeListener() {
        final String METHOD = "startChangeListener";
        
        Trace.info(this, METHOD, " Begin ");
        
        if (dspChangeListener != null) {
            Trace.info(this, METHOD, " Cleaning up existing change " +
                "listener ");
            
            try {
                dspChangeListener.kill();
            } catch (Exception killEx) {
                Trace.info(this, " Took exception cleaning up existing " +
                    "change listener ", killEx);
            }

            dspChangeListener = null;
        }
        
        try {
            dspChangeListener = new DspChangeListener(this, false);
            // A separate removed-element handler, labelled "CacheFlushListener", handles the
            // flush-cache event.
            DspPropertyChangeListener pcl = new
                DspPropertyRemovedElement(this, "CacheFlushListener", false);
            dspChangeListener.addPropertyChangeListener(pcl, FLUSH_CACHE_RM);
            
            // add board state change listener
            pcl = new DspPropertyModifiedChassis(this);
            dspChangeListener.addPropertyChangeListener(pcl,
                MODIFIED_CHASSIS_RM);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_BOARD_RM);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_BOARD_RM);
            
            // add port state change listener
            pcl = new DspPropertyModifiedPort(this);
            dspChangeListener.addPropertyChangeListener(pcl, MODIFIED_PORT_RM);
            
            // add disk state change listener
            pcl = new DspPropertyNewDisk(this);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_DISK_RM);
            
            // add domain state change listener
            pcl = new DspPropertyNewDomain(this);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_DOMAIN_RM);
            
            // add server state change listener
            pcl = new DspPropertyNewServer(this);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_SERVER_RM);
            
            // add create volume state change listener
            pcl = new DspPropertyNewVolume(this);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_VOLUME_RM);
            
            // add create group state change listener
            pcl = new DspPropertyNewConsistencyGroup(this);
            dspChangeListener.addPropertyChangeListener(pcl,
                NEW_CONSISTENCY_GROUP_RM);
            
            // add removed element asynch
            pcl = new DspPropertyRemovedElement(this);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_DISK_RM);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_DOMAIN_RM);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_PORT_RM);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_SERVER_RM);
            
            // add delete volume
            pcl = new DspPropertyDeletedVolume(this);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_VOLUME_RM);
            
            // add volume mirror resilver
            pcl = DspPropertyVolumeMirrorResilver.getInstance(this);
            dspChangeListener.addPropertyChangeListener(pcl,
                VOLUME_MIRROR_RESILVER_RM);
            
            // add volume replication sync completion
            pcl = DspPropertyVolumeReplicationSync.getInstance(this);
            dspChangeListener.addPropertyChangeListener(pcl,
                VOLUME_REPL_RESYNC_RM);
            
            // register for generic volume state change asynchronous events
            pcl = new DspPropertyVolumeStateChange(this);
            dspChangeListener.addPropertyChangeListener(pcl,
                    VOLUME_STATE_CHANGE_RM);
        } catch(Exception e) {
            Trace.error(this, " Unable to start change listener ", e);

            if (dspChangeListener != null) {
                try {
                    dspChangeListener.kill();
                } catch (Exception killEx) {
                    Trace.info(this, " Took exception cleaning up " +
                        "change listener ", killEx);
                }
            }

            dspChangeListener = null;
        }
    }
    
    /**
     * Replaces the heartbeat. The old KeepAlive has reconnectOnError cleared before connected, so
     * when its loop ends after its current sleep it does not call login. The new one takes the
     * next counter value and starts its thread before being stored.
     */
    private void startKeepAlive() {
        final String METHOD = "startKeepAlive";
        
        Trace.methodBegin(this, METHOD);
        
        KeepAlive keepAlive = getKeepAlive();
        
        if (keepAlive != null) {
            Trace.info(this, METHOD, " Shutting down existing " +
                "keepAlive");

            keepAlive.setReconnectOnError(false);
            keepAlive.setConnected(false);
        }
        
        setKeepAlive(null);
        
        Trace.info(this, METHOD, " Starting new keepAlive");
        
        keepAlive = new KeepAlive(this, keepAliveCounter++);
        keepAlive.startHeartbeat();
        setKeepAlive(keepAlive);
        Trace.methodEnd(this, METHOD);
    }
    
    /**
     * Logs out and removes the change listener entirely.
     */
    public synchronized void logout(boolean stopRightNow) {
        logout(stopRightNow, true);
    }
    
    /**
     * Ends the session under this object's lock. Clearing keepLoggedIn stops a pending login retry
     * loop, and the nonce is reset. The heartbeat is stopped only if the session was marked logged
     * in; stopRightNow also interrupts its sleep so the thread exits at once instead of after up
     * to a minute. With removeChangeListener false the listener is only disabled, so login can
     * restart it later, which reconnect depends on.
     */
    public synchronized void logout(boolean stopRightNow,
     boolean removeChangeListener) {
        final String METHOD = "logout";

        if (Trace.isTraceEnabled(this)) {
            Trace.methodBegin(this, METHOD);
        }

        // disable reconnection behavior that may still exist during logout
        keepLoggedIn = false;
        
        // reset nonce
        nonce = new String();
        
        // mark array controller as logged out
        if (isLoggedIn()) {
            setLoggedIn(false);
            
            // turn heartbeat off if it exists
            KeepAlive keepAlive = getKeepAlive();
            
            if (keepAlive != null) {
                Trace.info(this, METHOD, " Shutting down keepalive");
                
                setKeepAlive(null);
                keepAlive.setReconnectOnError(false);
                keepAlive.setConnected(false);
                
                if (stopRightNow) {
                    Trace.info(this, METHOD, " interrupting keepalive");
                    
                    keepAlive.interruptHeartbeat();
                }
            } else {
                Trace.info(this, METHOD, " no Keepalive to shut down");
            }
        }

        // shut down the change listener
        if (dspChangeListener != null) {
            if (removeChangeListener) {
                Trace.info(this, METHOD, " removing change listener");
                
                dspChangeListener.removeAllPropertyChangeListeners();
                dspChangeListener = null;
            } else {
                Trace.info(this, METHOD, " disabling change listener");
                
                // The disabled listener stays attached, and login's restartCommunications brings
                // it back.
                dspChangeListener.disableCommunications();
            }
        }
        
        // log disconnected message
        try {
            String[] logArgs = new String[] {getHost()};
            LogAPI.staticLog("DEVCOMM_DISCONNECTED", logArgs, null);
        } catch (Exception logEx) {
            // ignore logging errors
        }
        
        Trace.info(this, METHOD, " complete");
    }
    
    /**
     * First connection: blocks in login until it succeeds or logout stops it, then fills the
     * cache. ModifyBroker's cache-initialized state is cleared before login and set only after
     * initializeCache returns.
     */
    public void initialLogin() {
        final String METHOD = "initialLogin";
        if (Trace.isTraceEnabled(this)) {
            Trace.methodBegin(this, METHOD);
        }
        
        // log begin message
        try {
            String[] logArgs = new String[] {getHost()};
            LogAPI.staticLog("DEVCOMM_INITIAL_CONNECT", logArgs, null);
        } catch (Exception logEx) {
            // ignore logging errors
        }
        
        // clear the ModifyBroker's cache-initialized state
        ModifyBroker.clearCacheInitialized();

        login();
        
        // jumpstart CIM object cache creation by kicking off a series of
        // enumerations
        initializeCache();
        
        ModifyBroker.setCacheInitialized();
    }
    
    /**
     * Starts a full reconnect unless one is already running. It claims the dsp flag, sets the rl
     * flag so change-listener failures back off, logs out with an immediate heartbeat interrupt
     * while keeping the listener for restart, clears ModifyBroker's cache-update owner, and runs
     * login on a new daemon thread, so the caller returns at once. Both flags stay set until that
     * login succeeds.
     */
    public synchronized void reconnect() {
        final String METHOD = "reconnect";
        
        Trace.info(this, METHOD, " Begin ");

        // test and set dsp reconnect in progress
        if (!setDspReconnectInProgress(true)) {
            Trace.info(this, METHOD, " Reconnect already in progress. ");
            
            return;
        }

        // test and set rl reconnect in progress
        setRlReconnectInProgress(true);   
	            
        logout(true, false);

        // mark the objects in the ModifyBroker as dead
        ModifyBroker.clearCacheUpdateOwner(true, true);
        
        Thread loginThread = new Thread(new Runnable() {
            public void run() {
                login();
            }
        });
        
        // log reconnect message
        try {
            String[] logArgs = new String[] {getHost()};
            LogAPI.staticLog("DEVCOMM_RECONNECT", logArgs, null);
        } catch (Exception logEx) {
            // ignore logging errors
        }
        
        Trace.info(this, METHOD, " Forking off reconnect thread ");
        
        // Gives names such as "ArrayObject:host reconnect 0", numbered by reconnectCounter.
        loginThread.setName(this + " reconnect " + reconnectCounter++);
        loginThread.setDaemon(true);
        loginThread.start();
    }
    
    /**
     * Stores the RNID data and sends it at once; login resends it after every re-login.
     */
    public void setRnid(String hostId, String ipAddr) {
        rnidHostId = hostId;
        rnidIpAddr = ipAddr;
        
        sendRnid();
    }
    
    /**
     * Posts the platform host id, IP address and write flag to RNID_PAGE when both values are set.
     * A failure is logged and not rethrown, so the re-login that calls this goes on.
     */
    public void sendRnid() {
        final String METHOD = "sendRnid";
        
        Trace.info(this, METHOD, " Begin ");
        
        Trace.info(this, METHOD, " rnidHostId = " + rnidHostId +
                            " rnidIpAddr = " + rnidIpAddr);
        
        if (rnidHostId != null && rnidIpAddr != null) {
            String page = new String(RNID_PAGE);
            Vector nvPairs = new Vector();
            nvPairs.add(new String(PLATFORM_HOST_ID + "=" + rnidHostId));
            nvPairs.add(new String(PLATFORM_IP + "=" + rnidIpAddr));
            nvPairs.add(new String(PLATFORM_WRITE + "=1"));
            
            try {
                DspResults rnidReply = DevComm.getInstance().
                    postWithDspResults(this, page, nvPairs);
                
                Trace.info(this, METHOD, " Rnid request sent");
                Trace.info(this, METHOD, " Rnid request returned " +
                    rnidReply);
                Trace.info(this, METHOD, " End ");
            } catch (Exception ex) {
                Trace.error(this, " Rnid request took an exception ", ex);
            }
        } else {
            Trace.info(this, METHOD, " Cannot send:  rnidHostId or " +
                "rnidIpAddr not set ");
        }
    }
    
    /**
     * Handles a change-listener failure. While the rl flag is held, duplicate calls return at
     * once. Otherwise it waits five seconds, and if a full reconnect has started meanwhile it
     * returns, keeping the rl flag for login to clear. If not, it disables and restarts the
     * listener and requests missed notifications; if that throws, it falls back to reconnect().
     * Either way the rl flag is cleared at the end.
     */
    public void handleChangeListenerException() {
        // increment failure count
        int failureCount = rlFailureCount++;
        
        final String METHOD = "handleChangeListenerException";
        
        Trace.info(this, METHOD, " Failure " + failureCount + " " +
            " Begin ");

        // test and set rl reconnect in progress
        if (!setRlReconnectInProgress(true)) {
            Trace.info(this, METHOD, " Failure " + failureCount + " " +
                " ChangeListener reconnect already in progress ");
            
            return;
        }

        // sleep for a little while
        try {
            Trace.info(this, METHOD, " Failure " + failureCount + " " +
                " Sleeping before checking comms status");
            
            Thread.sleep(SLEEP_A_BIT);
        } catch (Exception sleepE) {
            Trace.error(this, " Failure " + failureCount + " " +
                " Sleep failed.  Continuing with reconnect ", sleepE);
        }
        
        // if all Dsp communications are lost then the ChangeListener will be
        // restored automatically as part of the restart
        if (getDspReconnectInProgress()) {
            Trace.info(this, METHOD, " Failure " + failureCount + " " +
                " All Dsp communications are lost.  " +
                "ChangeListener will be restored as part " +
                "of reconnect that is already in progress ");
            
            return;
        }

        Trace.info(this, METHOD, " Failure " + failureCount + " " +
            " Reconnecting ChangeListener ");
        
        // reconnect ChangeListener
        try {
            // A null listener throws NullPointerException here, which the catch below treats as a
            // failed listener reconnect.
            dspChangeListener.disableCommunications();
            dspChangeListener.restartCommunications();
            
            Trace.info(this, METHOD, " Failure " + failureCount + " " +
                " Reconnected to ChangeListener.  Resynching. ");

            // since the socket reconnected successfully, resync all missed
            // notifications
            getMissedNotifications();
        } catch (Exception e) {
            Trace.info(this, METHOD, " Failure " + failureCount + " " +
                " Failed to reconnect ChangeListener.  Restarting all " +
                "comms ");
            
            // reconnect finds the rl flag already set, ignores that, and forks a login; the flag
            // is still cleared below, so a later failure is handled while that login runs.
            reconnect();
        }
        
        setRlReconnectInProgress(false);
        
        Trace.info(this, METHOD, " Failure " + failureCount + " " +
                   " End ");
    }
    
    /**
     * Exceptions are traced at info level and swallowed, so neither login nor
     * handleChangeListenerException stops on a failed resync.
     */
    private void getMissedNotifications() {
        final String METHOD = "getMissedNotifications";
        
        Trace.info(this, METHOD, " Begin ");
        
        // make http request to get all uninitialized disks which will cause
        // missed notifications to be sent.  any additional requests sent
        // should start here.
        try {
            DevComm devComm = DevComm.getInstance();
            String page = null;
            Vector nvPairs = null;
                
            // resynch uninit disk request
            page = new String(RNID_PAGE);
            nvPairs = new Vector();
            nvPairs.add(UN_INITED_DISK_REQUEST);
            
            DspResults resynchReply = devComm.postWithDspResults(this, page,
                nvPairs);
                
            Trace.info(this, METHOD, " Resynch request sent");
            Trace.info(this, METHOD, " Resynch request returned " +
                resynchReply);
        } catch (Exception e) {
            Trace.info(this, METHOD, " Took exception trying to get " +
                "missed notifications ");
        }
    }
    
    /**
     * Used in thread names, such as "ArrayObject:host Refresh".
     */
    public String toString() {
        final String METHOD = "toString";
        return new String("ArrayObject:" + getHost());
    }
    
    /**
     * Heartbeat for one login session. startHeartbeat sets connected and reconnectOnError and runs
     * run() on a new thread. run fetches KEEPALIVE_FILE every SLEEP_INTERVAL and stops when
     * connected is cleared, either by a failed fetch or by the owner. Only when reconnectOnError
     * is still set does it call login on its ArrayObject, so an owner that clears that flag first
     * shuts it down quietly.
     */
    private class KeepAlive implements Runnable {
        private static final String CLASSNAME = "ArrayObject.KeepAlive";
        private static final String KEEPALIVE_FILE = "system.xml";
        
        ArrayObject dsp;
        
        /**
         * Taken from keepAliveCounter and used only in the thread name.
         */
        int keepAliveId = 0;
        boolean connected = false;
        boolean reconnectOnError = false;
        private Thread heartbeatThread = null;
        
        private ArrayObject getDsp() {
            return dsp;
        }
        
        private void setDsp(ArrayObject newDsp) {
            dsp = newDsp;
        }
        
        private int getKeepAliveId() {
            return keepAliveId;
        }
        
        private void setKeepAliveId(int newId) {
            keepAliveId = newId;
        }
        
        private boolean isConnected() {
            return connected;
        }
        
        private void setConnected(boolean newFlag) {
            connected = newFlag;
        }
        
        private boolean shouldReconnectOnError() {
            return reconnectOnError;
        }
        
        private void setReconnectOnError(boolean newFlag) {
            reconnectOnError = newFlag;
        }
        
        private Thread getHeartbeatThread() {
            return heartbeatThread;
        }
        
        private void setHeartbeatThread(Thread newThread) {
            heartbeatThread = newThread;
        }
        
        KeepAlive(ArrayObject dsp, int keepAliveId) {
            final String METHOD = "Constructor";
            Trace.methodBegin(this, METHOD);
            setDsp(dsp);
            setKeepAliveId(keepAliveId);
            Trace.methodEnd(this, METHOD);
        }
        
        void startHeartbeat() {
            final String METHOD = "startHeartbeat";
            Trace.methodBegin(this, METHOD);
            setConnected(true);
            setReconnectOnError(true);
            heartbeatThread = new Thread(this, getDsp() + " KeepAlive " +
                getKeepAliveId());
            heartbeatThread.start();
            Trace.methodEnd(this, METHOD);
        }
        
        /**
         * Wakes the heartbeat from its sleep and drops the thread reference; when connected has
         * already been cleared, as logout does first, run then exits.
         */
        void interruptHeartbeat() {
            final String METHOD = "interruptHeartbeat";
            Trace.methodBegin(this, METHOD);
            Thread heartbeatThread = getHeartbeatThread();
            
            if (heartbeatThread != null) {
                Trace.info(this, METHOD, " Interrupting heartbeat thread ");
                
                heartbeatThread.interrupt();
                setHeartbeatThread(null);
               }
            else {
                Trace.info(this, METHOD, " No heartbeat to interrupt ");
            }
            
            Trace.methodEnd(this, METHOD);
        }
        
        /**
         * Loops while connected. Each pass fetches the page and closes it unread, so only whether
         * the request throws matters. A failed fetch clears connected and skips the sleep; an
         * interrupted sleep is logged and the loop re-checks connected.
         */
        public void run() {
            final String METHOD = "run";
            Trace.methodBegin(this, METHOD);
            DevComm devComm = DevComm.getInstance();
            
            while (isConnected()) {
                Trace.warn(this, METHOD, " " + getDsp() + " Sending " +
                    "keepalive heartbeat");
                
                try {
                    BufferedReader junkPage = new BufferedReader(
                        new InputStreamReader(devComm.get(getDsp(),
                        KEEPALIVE_FILE)));
                    junkPage.close();
                } catch (Exception ex) {
                    Trace.error(this, METHOD, " " + getDsp() +
                        " Took exception on keepalive heartbeat ");
                    Trace.error(this, "Exception", ex);
                    
                    setConnected(false);
                }
                
                if (isConnected()) {
                    try {
                        Trace.warn(this, METHOD, " " + getDsp() +
                            " Refreshing in ... " + SLEEP_INTERVAL +
                            " ms");
                         
                        Thread.sleep(SLEEP_INTERVAL);
                    } catch (InterruptedException iex) {
                        Trace.warn(this, METHOD, " " + getDsp() +
                            " Keepalive sleep interrupted... ");
                    }
                }
            }
            
            // login is called on this thread only if reconnect-on-error is still set. In this
            // class that happens when a failed fetch ended the loop, since every owner that clears
            // connected clears this flag first.
            if (shouldReconnectOnError()) {
                Trace.error(this, METHOD, " " + getDsp() +
                    " attempting to log back in");
                
                getDsp().login();
            } else {
                Trace.error(this, METHOD, " " + getDsp() +
                    " not attempting to log back in");
            }
            
            Trace.methodEnd(this, METHOD);
        }
    }

}
