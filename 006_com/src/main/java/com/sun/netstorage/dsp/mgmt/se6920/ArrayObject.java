package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.MD5;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

public class ArrayObject {
    private static final String CLASSNAME = "ArrayObject";
    public static final String MODIFIED_CHASSIS_RM = "asynchModifiedChassis";
    public static final String MODIFIED_PORT_RM = "asynchModifiedPort";
    public static final String NEW_BOARD_RM = "asynchNewBoard";
    public static final String NEW_DISK_RM = "asynchNewDisk";
    public static final String NEW_DOMAIN_RM = "asynchNewDomain";
    public static final String NEW_PORT_RM = "asynchNewPort";
    public static final String NEW_SERVER_RM = "asynchNewServer";
    public static final String NEW_VOLUME_RM = "asynchNewVolume";
    public static final String REMOVED_BOARD_RM = "asynchRemovedBoard";
    public static final String REMOVED_DISK_RM = "asynchRemovedDisk";
    public static final String REMOVED_DOMAIN_RM = "asynchRemovedDomain";
    public static final String REMOVED_PORT_RM = "asynchRemovedPort";
    public static final String REMOVED_SERVER_RM = "asynchRemovedServer";
    public static final String REMOVED_VOLUME_RM = "asynchRemovedVolume";
    public static final String UN_INITED_DISK_REQUEST =
            "samDisk_genAsynchsForUninitDisks=blah";
    private static final String PLATFORM_HOST_ID = "samUtil_PlatformNameFromStr";
    private static final String PLATFORM_IP = "samUtil_PlatformIp";
    private static final String PLATFORM_WRITE = "samUtil_PlatformWrite";
    private static final String RNID_PAGE = "response.xml";

    // Array specific information
    private String host;
    private int port = 80;
    private int listenerPort = 3002;
    private String user;
    private String password;
    private String nonce;
    private boolean loggingIn = false;
    private boolean useCRAM = true;
    private boolean isAlive = true; // Whether or not the array is accessible.
    private Thread refreshThread = null; // Keeps track of the refresh Thread
    private boolean keepRunning = true; // Whether the refresh Thread should end
    private boolean cacheInitialized = false;

    // Lets us know if a thread is currently trying to fill the cache
    private volatile boolean cacheBeingUpdated = false;
    private Thread keepAliveThread = null;
    private boolean keepLoggedIn = false;
    private ArrayObject myself = null;
    private boolean dspReconnectInProgress = false;
    private String dspReconnectInProgressLock = new String("lock");
    private boolean rlReconnectInProgress = false;
    private String rlReconnectInProgressLock = new String("lock");
    private int rlFailureCount = 0;
    private boolean firstLogin = true;
    private String rnidHostId;
    private String rnidIpAddr;

    /**
     * The time to sleep in each step of the refresh and keepalive loops.
     */
    private static final int SLEEP_INTERVAL = 60000;

    /**
     * One minute, in milliseconds.
     */
    private static final int SLEEP_A_MINUTE = 60000;

    /**
     * The time to wait before checking the communications status after a
     * change listener failure.
     */
    private static final int SLEEP_A_BIT = 5000;

    /**
     * The number of SLEEP_INTERVAL sleeps between cache refreshes.
     */
    private int numberOfSleeps = 5;

    /*
     * Cache of instances, keyed by host, user and password.
     */
    private static HashMap instances = new HashMap();

    private DspChangeListener dspChangeListener;

    /**
     * SCCS identification string.
     */
    private static final String sccs_id = "@(#)ArrayObject.java    1.25    04/06/02   SMI";

    /**
     * Should never use the default constructor.
     */
    private ArrayObject() {
    }

    /**
     * Gets an instance using the default port for an HTTP connection. If an
     * instance with the same parameters already exists in the cache, it is
     * returned.
     */
    public static synchronized ArrayObject getInstance(String host, String user, String pass) {
        final String METHOD = "getInstance";
        String key = new String(host + "+" + user + "+" + pass);
        ArrayObject ao = (ArrayObject)instances.get(key); // Retrieve from cache
        if (null == ao) {
            ao = new ArrayObject();
            ao.host = host;
            ao.nonce = new String();
            ao.dspChangeListener = null;
            ao.rnidHostId = null;
            ao.rnidIpAddr = null;
        }
        ao.user = user;
        if (null == pass) {
            ao.password = "";
        } else {
            ao.password = pass;
        }
        ao.myself = ao;
        instances.put(key, ao); // Store to the cache.
        return ao;
    }

    /**
     * Gets an instance using the specified port. If an instance with the same
     * parameters already exists in the cache, it is returned.
     */
    public static ArrayObject
            getInstance(String host, int port, String user, String pass) {
        final String METHOD = "getInstance";
        ArrayObject ao = getInstance(host, user, pass);
        ao.port = port;
        return ao;
    }

    /**
     * This method removes an array from the cache. This method can be called
     * while communications is up or down.
     * 
     * @param ao ArrayObject
     */
    public static synchronized void removeArray(ArrayObject ao) {
        final String METHOD = "removeArray";
        WBEMDebug.trace3("ArrayObject.removeArray entered... " + "\n");
        // The cache is keyed by host, user and password, so remove by value.
        instances.values().remove(ao);
    }

    /**
     * Gets the host for this array.
     * 
     * @return the host.
     */
    public String getHost() {
        final String METHOD = "getHost";
        return host;
    }

    /**
     * Gets the port for a connection.
     * 
     * @return the port.
     */
    public int getPort() {
        final String METHOD = "getPort";
        return port;
    }

    /**
     * Gets the port to listen on for change notifications.
     * 
     * @return the listenerPort.
     */
    public int getListenerPort() {
        return listenerPort;
    }

    /**
     * Sets the listener port for this array. (i.e., sets the port where this
     * library will listen for notifications from the DSP.)
     * 
     * @param newPort The new port for Listening.
     */
    public void setListenerPort(int newPort) {
        this.listenerPort = newPort;
    }

    /**
     * Gets the user for this array.
     * 
     * @return the user.
     */
    public String getUser() {
        final String METHOD = "getUser";
        return user;
    }

    /**
     * Gets the password for this array.
     * 
     * @return the password.
     */
    public String getPassword() {
        final String METHOD = "getPassword";
        return password;
    }

    /**
     * Sets the nonce for this array.
     */
    private void setNonce(String newNonce) {
        final String METHOD = "setNonce";
        nonce = newNonce;
    }

    /**
     * Gets the nonce for this array.
     * 
     * @return the nonce.
     */
    public String getNonce() {
        final String METHOD = "getNonce";
        return nonce;
    }

    /**
     * Returns a boolean indicating if the cache is initialized or not.
     */
    public boolean isCacheInitialized() {
        return cacheInitialized;
    }

    private boolean getDspReconnectInProgress() {
        boolean dspReconnectInProgress;
        synchronized (this.dspReconnectInProgressLock) {
            dspReconnectInProgress = this.dspReconnectInProgress;
        }
        return dspReconnectInProgress;
    }

    private boolean setDspReconnectInProgress(boolean flag) {
        synchronized (this.dspReconnectInProgressLock) {
            boolean currentFlag = this.dspReconnectInProgress;
            if (currentFlag == flag) {
                return false;
            }
            this.dspReconnectInProgress = flag;
            return true;
        }
    }

    private boolean getRlReconnectInProgress() {
        boolean rlReconnectInProgress;
        synchronized (this.rlReconnectInProgressLock) {
            rlReconnectInProgress = this.rlReconnectInProgress;
        }
        return rlReconnectInProgress;
    }

    private boolean setRlReconnectInProgress(boolean flag) {
        synchronized (this.rlReconnectInProgressLock) {
            boolean currentFlag = this.rlReconnectInProgress;
            if (currentFlag == flag) {
                return false;
            }
            this.rlReconnectInProgress = flag;
            return true;
        }
    }

    public DspChangeListener getDspChangeListener() {
        return dspChangeListener;
    }

    /**
     * Gets the CRAM flag for this array.
     * 
     * @return the CRAM flag.
     */
    public boolean getCRAMFlag() {
        final String METHOD = "getCRAMFlag";
        return useCRAM;
    }

    /**
     * Stops the refresh thread.
     */
    public void endRefreshThread() {
        final String METHOD = "endRefreshThread";
        WBEMDebug.trace3("ArrayObject.endRefreshThread entered... " + "\n");
        keepRunning = false;
        if (null != refreshThread) {
            refreshThread.interrupt();
        }
    }

    /**
     * Wakes up the refresh thread so the cache gets refreshed. This is to be
     * used at the end of any operation which changes the array.
     */
    public void cacheRefreshed() {
        final String METHOD = "cacheRefreshed";
        WBEMDebug.trace3("ArrayObject.cacheRefreshed entered... " + "\n");
        // If we're not currently updating the cache, interrupt the
        // refreshThread and get things going again.
        if (null != refreshThread) {
            if (!cacheBeingUpdated) {
                refreshThread.interrupt();
            }
        }
    }

    private synchronized boolean startCacheUpdate() {
        if (cacheBeingUpdated) {
            return false;
        }
        cacheBeingUpdated = true;
        return true;
    }

    /**
     * Two ArrayObjects are considered equal if they have the same host name.
     */
    public boolean equals(Object obj) {
        final String METHOD = "equals";
        boolean ret = false;
        if ((null != obj) && (obj instanceof ArrayObject)) {
            ret = host.equals(((ArrayObject)obj).getHost());
        }
        return ret;
    }

    /**
     * Returns a hash of the host name.
     */
    public int hashCode() {
        final String METHOD = "hashCode";
        return host.hashCode();
    }

    /**
     * The refresh thread runs at intervals, per array, and causes the cache
     * for that array to be refreshed.
     */
    void startRefreshThread() {
        final String METHOD = "startRefreshThread";
        WBEMDebug.trace3("ArrayObject.startRefreshThread entered... " + "\n");
        if (null != refreshThread) { // There is already a refresh thread running
            return;
        }
        // Create the Runnable to do the work for allocating a new Thread.
        refreshThread = new Thread(new Runnable() {
            public void run() {
                while (keepRunning) {
                    try {
                        if (startCacheUpdate()) {
                            WBEMDebug.trace2(ArrayObject.this + " Cache expiring... ");
                            cacheBeingUpdated = true;
                            RequestBroker.getInstance().invalidateCache(ArrayObject.this);
                        }
                        cacheBeingUpdated = false;
                        try {
                            for (int i = 0; i < numberOfSleeps;) {
                                WBEMDebug.trace2(ArrayObject.this + " Refreshing in ... " +
                                        ((numberOfSleeps - i) * SLEEP_INTERVAL) +
                                        " ms");
                                Thread.sleep(SLEEP_INTERVAL);
                                i++;
                            }
                        } catch (InterruptedException iex) {
                            // Just continue.
                            WBEMDebug.trace2(ArrayObject.this + " Interrupted... ");
                            // Mark the cache as being updated so the next
                            // pass does not invalidate it again.
                            cacheBeingUpdated = true;
                        }
                    } catch (Exception ex) {
                        WBEMDebug.trace1("", ex);
                    }
                }
            }
        });
        refreshThread.setName(this + " Refresh");
        refreshThread.setDaemon(true);
        refreshThread.start();
    }

    /**
     * Fills up the cache for the current array.
     */
    void initializeCache() {
        final String METHOD = "initializeCache";
        WBEMDebug.trace3("ArrayObject.initializeCache entered... " + "\n");

        // Spin until the cache is not being updated.
        boolean cacheNotUpdated = true;
        while (cacheNotUpdated) {
            if (startCacheUpdate()) {
                RequestBroker.getAllDeviceInstances(this);
                cacheNotUpdated = false;
            }
        }
        cacheBeingUpdated = false;
        cacheInitialized = true;
    }

    /**
     * Loads selected persisted data into the cache
     * 
     */
    void loadPersistedDataToCache() {
        final String METHOD = "loadPersistedDataToCache";
        WBEMDebug.trace3("ArrayObject.loadPersistedDataToCache entered... " + "\n");

        // Spin until the cache is not being updated.
        boolean cacheNotUpdated = true;
        while (cacheNotUpdated) {
            if (startCacheUpdate()) {

                // Load the array information out of the persisted store,
                // then update the storage pool sizes.
                SunStorEdge_DSPPersistenceManager.getInstance().processPersistedData();
                WBEMDebug.trace2(ArrayObject.this + " Updating pool sizes");
                ModifySunStorEdge_DSPStoragePool.updatePoolSizes();
                WBEMDebug.trace2(ArrayObject.this + " Pool sizes updated.");

                cacheNotUpdated = false;
            }
        }
        cacheBeingUpdated = false;
    }

    /**
     * Determines whether the array will allow an upload.
     * 
     * @return true if permitted; false otherwise.
     */
    public boolean permitUpload() {
        final String METHOD = "permitUpload";
        WBEMDebug.trace3("ArrayObject.permitUpload entered... " + "\n");
        return true;
    }

    /**
     * Determines whether the array is logged in, i.e. whether a keepalive
     * thread is active.
     * 
     * @return true if logged in, false otherwise
     */
    public synchronized boolean isLoggedIn() {
        if (null != keepAliveThread) {
            return true;
        }
        return false;
    }

    public synchronized boolean isLoggingIn() {
        if (loggingIn) {
            return true;
        }
        return false;
    }

    /**
     * Logs in to the device. This will get a "nonce" from the login page, then
     * send that back to get the Login response page.
     */
    public synchronized void login() {
        login(false);
    }

    /**
     * Logs in to the device. This will get a "nonce" from the login page, then
     * send that back to get the Login response page.
     * 
     * @param debugLogin if true, turn on debug output
     */
    public synchronized void login(boolean debugLogin) {
        final String METHOD = "login";
        WBEMDebug.trace3("ArrayObject.login Begin ");
        DevComm.getInstance();

        if (isLoggedIn()) {
            WBEMDebug.trace3("ArrayObject.login Already logged in ");
            return;
        }

        loggingIn = true;
        boolean loggedIn = false;
        keepLoggedIn = true;

        // Keep trying until we're logged in or a logout happens.
        while (loggedIn == false && keepLoggedIn) {
            try {
                WBEMDebug.trace3("ArrayObject.login Attempting login ");
                getNonceFromDsp();
                loggedIn = sendLogin(debugLogin);
            } catch (Exception e) {
                // Assume that a failure meant we did not succeed in logging
                // back in.
                WBEMDebug.trace3("ArrayObject.login Login failed ");
            }
            if (loggedIn == false) {
                // Sleep for a minute before attempting login again.
                WBEMDebug.trace3("ArrayObject.login Sleeping for 60 seconds");
                try {
                    Thread.sleep(SLEEP_INTERVAL);
                } catch (Exception e) {
                    // Just continue.
                }
            }
        }

        loggingIn = false;

        if (loggedIn) {
            try {
                String[] logArgs = {getHost()};
                LogAPI.staticLog("DEVCOMM_CONNECTED", logArgs, null);
            } catch (Exception logEx) {}

            WBEMDebug.trace3("ArrayObject.login Login succeeded ");
            // begin listening for events from the server
            if (dspChangeListener == null) {
                startChangeListener();
            } else {
                try {
                    dspChangeListener.restartCommunications();
                } catch (Exception e) {
                    startChangeListener();
                }
            }

            // begin our heartbeat
            startKeepAlive();

            // if we're reconnecting, send Rnid and sync w/DSP
            if (firstLogin) {
                firstLogin = false;
            } else {
                sendRnid();
                getMissedNotifications();
            }
            setDspReconnectInProgress(false);
            setRlReconnectInProgress(false);
        }
    }

    /**
     * Sends a request to the Device for its nonce
     */
    private void getNonceFromDsp() throws ArrayException {
        final String METHOD = "getNonceFromDsp";
        WBEMDebug.trace3("ArrayObject.getNonceFromDsp Begin ");

        DevComm devComm = DevComm.getInstance();
        BufferedReader loginPage = null;
        String inputLine = null;
        String foundNonce = null;

        try {
            // Read from /
            loginPage =
                    new BufferedReader(new InputStreamReader(devComm.get(this, "/", false, false, true)));

            // parse out nonce from the hidden input field of the login page
            String matchStr = "<input type=\"hidden\" name=\"nonce\" value=";
            while ((inputLine = loginPage.readLine()) != null) {
                if (-1 < inputLine.indexOf(matchStr)) {
                    int temp = inputLine.indexOf(matchStr) + 41;
                    // nonce is 16 characters
                    foundNonce = inputLine.substring(temp, temp + 16);
                    WBEMDebug.trace3("ArrayObject.getNonceFromDsp Nonce =  " + foundNonce);
                }
            }
            loginPage.close();
        } catch (IOException e) {
            WBEMDebug.trace1("ArrayObject.getNonceFromDsp " + "Unable to get nonce - " +
                    "Exception", e);
            throw new ArrayException("Unable to log in");
        } finally {
            if (loginPage != null) {
                try {
                    loginPage.close();
                } catch (IOException closeEx) {
                }
            }
        }
        if (foundNonce == null) {
            // IOException didn't occur, but for some reason
            // we still don't have a nonce
            WBEMDebug.trace1("ArrayObject.getNonceFromDsp " + "Unable to get nonce ");
            throw new ArrayException("Unable to log in");
        }
        nonce = foundNonce;

        WBEMDebug.trace3("ArrayObject.getNonceFromDsp End ");
    }

    /**
     * Sends the login request with the MD5-encoded credentials and the nonce.
     * 
     * @return boolean true if successful, false if not
     */
    private boolean sendLogin(boolean debugEnabled) {
        final String METHOD = "sendLogin";
        WBEMDebug.trace3("ArrayObject.sendLogin Begin ");

        MD5 md5 = new MD5();
        Vector nvPairs = new Vector();
        DspResults loginReply;
        String encryptedPass, encryptedParm;
        DevComm devComm = DevComm.getInstance();
        BufferedReader loginPage = null;
        String inputLine = null;

        // encode password using MD5
        md5.Init();
        md5.Update(getPassword());
        encryptedPass = md5.asHex();
        // We only want the first half of this string.
        encryptedPass = encryptedPass.substring(0, 16);

        md5.Init();
        md5.Update(getUser() + ":" + encryptedPass + ":" + getNonce());
        encryptedParm = md5.asHex();
        nvPairs.add("encoded=" + getUser() + ":" + encryptedParm);
        nvPairs.add("nonce=" + getNonce());

        nvPairs.add("URL=/");

        if (debugEnabled) {
            try {
                loginPage = devComm.postWithResults(this, "/", nvPairs, true);
                WBEMDebug.trace3("ArrayObject.sendLoginLogin results:");
                System.out.println("Login results:");
                while ((inputLine = loginPage.readLine()) != null) {
                    WBEMDebug.trace3("ArrayObject.sendLogin" + inputLine);
                    System.out.println(inputLine);
                }
                loginPage.close();

            } catch (Exception e) {
                System.out.println("Took exception posting login page");
            }
            return true;
        }

        try {
            loginReply = devComm.postWithDspResults(this, "/", nvPairs, true);
            WBEMDebug.trace2("Login request returned " + loginReply);
            WBEMDebug.trace3("ArrayObject.sendLogin End ");
        } catch (Exception loginEx) {
            return false;
        }
        if (loginReply.requestSucceeded()) {
            return true;
        } else {
            return false;
        }
    }

    private void startChangeListener() {
        final String METHOD = "startChangeListener";
        WBEMDebug.trace3("ArrayObject.startChangeListener Begin ");
        if (dspChangeListener != null) {
            WBEMDebug.trace3("ArrayObject.startChangeListener " + "Cleaning up existing change listener ");
            try {
                dspChangeListener.kill();
            } catch (Exception killEx) {
                WBEMDebug.trace3("ArrayObject.startChangeListener " + "Took exception cleaning up existing change listener ", killEx);
            }
            dspChangeListener = null;
        }
        try {
            dspChangeListener = new DspChangeListener(this, false);
            DspPropertyChangeListener pcl = new DspPropertyModifiedChassis(this);
            dspChangeListener.addPropertyChangeListener(pcl, MODIFIED_CHASSIS_RM);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_BOARD_RM);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_BOARD_RM);
            pcl = new DspPropertyModifiedPort(this);
            dspChangeListener.addPropertyChangeListener(pcl, MODIFIED_PORT_RM);
            pcl = new DspPropertyNewDisk(this);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_DISK_RM);
            pcl = new DspPropertyNewDomain(this);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_DOMAIN_RM);
            pcl = new DspPropertyNewServer(this);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_SERVER_RM);
            pcl = new DspPropertyNewVolume(this);
            dspChangeListener.addPropertyChangeListener(pcl, NEW_VOLUME_RM);
            pcl = new DspPropertyRemovedElement(this);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_DISK_RM);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_DOMAIN_RM);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_PORT_RM);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_SERVER_RM);
            dspChangeListener.addPropertyChangeListener(pcl, REMOVED_VOLUME_RM);
        } catch (Exception e) {
            WBEMDebug.trace1("ArrayObject.startChangeListener " + "Unable to start change listener ", e);
            if (dspChangeListener != null) {
                try {
                    dspChangeListener.kill();
                } catch (Exception killEx) {
                    WBEMDebug.trace3("ArrayObject.startChangeListener " + "Took exception cleaning up change listener ", killEx);
                }
            }
            dspChangeListener = null;
        }
    }

    private void startKeepAlive() {
        final String METHOD = "startKeepAlive";
        WBEMDebug.trace3("ArrayObject.startKeepAlive Begin ");

        // for our thread we need a Runnable
        keepAliveThread = new Thread(new Runnable() {
            public void run() {
                final String METHOD = "keepAliveThread.run";
                WBEMDebug.trace3("ArrayObject.keepAliveThread.run" + ArrayObject.this + " Begin ");
                DevComm devComm = DevComm.getInstance();
                while (keepLoggedIn && isLoggedIn()) {
                    try {
                        BufferedReader junkPage =
                                new BufferedReader(
                                        new InputStreamReader(devComm.get(myself, "system.xml")));
                        // don't care what data comes back.
                        junkPage.close();
                        try {
                            WBEMDebug.trace2("ArrayObject.keepAliveThread.run" +
                                    ArrayObject.this + " Refreshing in ... " +
                                    SLEEP_INTERVAL + " ms");
                            Thread.sleep(SLEEP_INTERVAL);
                        } catch (InterruptedException iex) {
                            // Just continue.
                            WBEMDebug.trace2("ArrayObject.keepAliveThread.run" +
                                    ArrayObject.this + " Interrupted... ");
                        }
                    } catch (Exception ex) {
                        WBEMDebug.trace1("ArrayObject.keepAliveThread.run" + ArrayObject.this + " Took exception on keepalive heartbeat ");
                        WBEMDebug.trace1("", ex);
                        // Lost communications. Go dead.
                        keepAliveThread = null;
                    }
                }
                if (keepLoggedIn) {
                    WBEMDebug.trace1("ArrayObject.keepAliveThread.run" + ArrayObject.this + " attempting to log back in");
                    // No logout was requested, so attempt to perform the login again.
                    login();
                } else {
                    WBEMDebug.trace1("ArrayObject.keepAliveThread.run" + ArrayObject.this + " not attempting to log back in");
                }
            }
        });
        keepAliveThread.setName(this + " KeepAlive");
        keepAliveThread.setDaemon(true);
        WBEMDebug.trace3("ArrayObject.startKeepAlive " + "starting new keepalive thread ");
        keepAliveThread.start();
    }

    /**
     * logout
     * 
     * Marks the array as logged out by clearing the nonce and dropping the
     * keepalive thread, and removes the change listener.
     * 
     * @param stopRightNow Stop the keep alive thread right now.
     */
    public synchronized void logout(boolean stopRightNow) {
        logout(stopRightNow, true);
    }

    /**
     * logout
     * 
     * Marks the array as logged out by clearing the nonce and dropping the
     * keepalive thread.
     * 
     * @param stopRightNow Stop the keep alive thread right now.
     * @param removeChangeListener Indicates whether the change listener should
     *            be removed (i.e., for removal of array) or only disabled
     *            (i.e., for reconnection).
     */
    public synchronized void logout(boolean stopRightNow, boolean removeChangeListener) {
        final String METHOD = "logout";
        WBEMDebug.trace3("ArrayObject.logout entered...");
        // Don't keep logged in anymore.
        keepLoggedIn = false;
        nonce = new String();

        if (isLoggedIn()) {
            if (null != keepAliveThread) {
                if (stopRightNow) {
                    keepAliveThread.interrupt();
                    WBEMDebug.trace3("ArrayObject.logout interrupted keepalive");
                }
                keepAliveThread = null;
                WBEMDebug.trace3("ArrayObject.logout set keepalive to null");
            }
        }

        if (dspChangeListener != null) {
            if (removeChangeListener == true) {
                WBEMDebug.trace3("ArrayObject.logout removing change listener");
                dspChangeListener.removeAllPropertyChangeListeners();
                dspChangeListener = null;
            } else {
                WBEMDebug.trace3("ArrayObject.logout disabling change listener");
                dspChangeListener.disableCommunications();
            }
        }

        try {
            String[] logArgs = {getHost()};
            LogAPI.staticLog("DEVCOMM_DISCONNECTED", logArgs, null);
        } catch (Exception logEx) {}
        WBEMDebug.trace3("ArrayObject.logout complete");
    }

    /**
     * Performs the initial login to the DSP and fills the cache.
     */
    public void initialLogin() {
        final String METHOD = "initialLogin";
        WBEMDebug.trace3("ArrayObject.initialLogin entered...");
        try {
            String[] logArgs = {getHost()};
            LogAPI.staticLog("DEVCOMM_INITIAL_CONNECT", logArgs, null);
        } catch (Exception logEx) {}
        ModifyBroker.clearCacheInitialized();
        login();
        initializeCache();
        ModifyBroker.setCacheInitialized();
    }

    /**
     * This method is used to reconnect to the DSP if communication is lost.
     */
    public synchronized void reconnect() {
        final String METHOD = "reconnect";
        WBEMDebug.trace3("ArrayObject.reconnect Begin ");

        // return if there is already a reconnect in progress
        if (!setDspReconnectInProgress(true)) {
            // another thread has already started the reconnect, return
            WBEMDebug.trace3("ArrayObject.reconnect Reconnect already in progress. ");
            return;
        } else {
            setRlReconnectInProgress(true);
            // clean up the current connection before logging in again
            logout(true, false);
            Thread loginThread = new Thread(new Runnable() {
                public void run() {
                    login();
                }
            });
            try {
                String[] logArgs = {getHost()};
                LogAPI.staticLog("DEVCOMM_RECONNECT", logArgs, null);
            } catch (Exception logEx) {}
            WBEMDebug.trace3("ArrayObject.reconnect Forking off reconnect thread ");
            loginThread.setName(this + " reconnect");
            loginThread.setDaemon(true);
            loginThread.start();
        }
    }

    /**
     * This method sets Rnid information. This information is used during
     * reconnection.
     * 
     * @param hostId
     * @param ipAddr
     */
    public void setRnid(String hostId, String ipAddr) {
        rnidHostId = hostId;
        rnidIpAddr = ipAddr;
        sendRnid();
    }

    /**
     * This method sends the Rnid values to the DSP. It only sends them after
     * the Rnid info has been set via the setRnid method.
     */
    public void sendRnid() {
        final String METHOD = "sendRnid";
        WBEMDebug.trace3("ArrayObject.sendRnid Begin ");
        WBEMDebug.trace3("ArrayObject.sendRnid rnidHostId = " + rnidHostId +
                " rnidIpAddr = " + rnidIpAddr);
        if ((rnidHostId != null) && (rnidIpAddr != null)) {
            String page = new String(RNID_PAGE);
            Vector nvPairs = new Vector();
            DspResults rnidReply;
            nvPairs.add(new String(PLATFORM_HOST_ID + "=" + rnidHostId));
            nvPairs.add(new String(PLATFORM_IP + "=" + rnidIpAddr));
            nvPairs.add(new String(PLATFORM_WRITE + "=" + 1));
            try {
                rnidReply =
                        DevComm.getInstance().postWithDspResults(this, page, nvPairs);
                WBEMDebug.trace3("ArrayObject.sendRnid Rnid request sent");
                WBEMDebug.trace3("ArrayObject.sendRnid Rnid request returned " +
                        rnidReply);
                WBEMDebug.trace3("ArrayObject.sendRnid End ");
            } catch (Exception ex) {
                WBEMDebug.trace1("ArrayObject.sendRnid " + "Rnid request took an exception ", ex);
            }
        } else {
            WBEMDebug.trace3("ArrayObject.sendRnid " +
                    "Cannot send:  rnidHostId or rnidIpAddr not set ");
        }
    }

    public void handleChangeListenerException() {
        final int failureCount = rlFailureCount++;
        final String METHOD = "handleChangeListenerException";
        WBEMDebug.trace3("ArrayObject.handleChangeListenerException" +
                " Failure " + failureCount + " " + " Begin ");

        if (!setRlReconnectInProgress(true)) {
            // another thread has already started the reconnect, return
            WBEMDebug.trace3("ArrayObject.handleChangeListenerException" +
                    " Failure " + failureCount + " " +
                    " ChangeListener reconnect already in progress ");
            return;
        }
        try {
            WBEMDebug.trace3("ArrayObject.handleChangeListenerException" +
                    " Failure " + failureCount + " " +
                    " Sleeping before checking comms status");
            Thread.sleep(SLEEP_A_BIT);
        } catch (Exception sleepE) {
            WBEMDebug.trace3("ArrayObject.handleChangeListenerException" +
                    " Failure " + failureCount + " " +
                    " Sleep failed.  Continuing with reconnect ", sleepE);
        }
        if (getDspReconnectInProgress()) {
            WBEMDebug.trace3("ArrayObject.handleChangeListenerException" +
                    " Failure " + failureCount + " " +
                    " All Dsp communications are lost.  ChangeListener "
                    + "will be restored as part of reconnect that is already "
                    + "in progress ");
            return;
        } else {
            WBEMDebug.trace3("ArrayObject.handleChangeListenerException" +
                    " Failure " + failureCount + " " +
                    " Reconnecting ChangeListener ");
            try {
                dspChangeListener.disableCommunications();
                dspChangeListener.restartCommunications();
                WBEMDebug.trace3("ArrayObject.handleChangeListenerException" +
                        " Failure " + failureCount + " " +
                        " Reconnected to ChangeListener.  Resynching. ");
                getMissedNotifications();
            } catch (Exception e) {
                WBEMDebug.trace3("ArrayObject.handleChangeListenerException" +
                        " Failure " + failureCount + " " +
                        " Failed to reconnect ChangeListener.  "
                        + "Restarting all comms ");
                reconnect();
            }
        }
        setRlReconnectInProgress(false);
        WBEMDebug.trace3("ArrayObject.handleChangeListenerException" +
                " Failure " + failureCount + " " + " End ");
    }

    /**
     * When the DSP connection is lost, some change notifications are lost. This
     * method makes a request to the DSP to re-issue the notifications about
     * uninitialized disks.
     */
    private void getMissedNotifications() {
        final String METHOD = "getMissedNotifications";
        WBEMDebug.trace3("ArrayObject.getMissedNotifications Begin ");
        try {
            DevComm devComm = DevComm.getInstance();
            String page = new String(RNID_PAGE);
            Vector nvPairs = new Vector();
            DspResults resynchReply;
            nvPairs.add(UN_INITED_DISK_REQUEST);
            resynchReply =
                    devComm.postWithDspResults(this, page, nvPairs);
            WBEMDebug.trace3("ArrayObject.getMissedNotifications Resynch " +
                    "request sent");
            WBEMDebug.trace3("ArrayObject.getMissedNotifications Resynch " +
                    "request returned " + resynchReply);
        } catch (Exception e) {
            WBEMDebug.trace3("ArrayObject.getMissedNotifications " +
                    "Took exception trying to get missed notifications ");
        }
    }

    /**
     * Returns the String representation for this object.
     */
    public String toString() {
        final String METHOD = "toString";
        return "ArrayObject:" + this.getHost();
    }
}
