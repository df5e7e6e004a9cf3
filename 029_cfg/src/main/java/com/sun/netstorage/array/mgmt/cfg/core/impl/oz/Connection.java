package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayReg;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayRegManager;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.Poolable;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.AccessibleController;
import zaltevo.versioned.symbol.ChangeQueryDescriptor;
import zaltevo.versioned.symbol.ChangeState;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.DiscoveryResponse;
import zaltevo.versioned.symbol.NetInterfaceTypeData;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.SYMbolAuthGenerator;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Low level connection to the Oz stuff
 *
 */
public class Connection implements Poolable {
    public static String ARRAY_RESPONSE_WAIT_PARAM = "array-response-wait";

    /**
     * World wide name of the array
     */
    String arrayId;

    /**
     * ArryReg
     */
    ArrayReg arrayReg = null;

    /**
     * SYMbol Array password
     */
    String password = "";

   // Controller the connection resides on
    String connectedToController;
    String connectedToIp;

     /**
     * Handle to the sunEngine stuff.
     */
    SYMbolAPIClientV1 sym;

    /**
     * Last Config number
     */
    long lastConfigGenNumber = -1;

    /**
     * last mel number
     */
    private long latestCriticalMel = -1;

    /**
     * Poolable - index into pool list
     */
    int listId;

    /**
     * Time in milliseconds to wait for a response from the array
     */
    int arrayMaxWait = 5000;

    /**
     * Connect.  Get a connection base on the given arrayId.
     *
     * @param arrayWwn  WWN of the array
     */
    public Connection(String arrayWwn) {
        String methodName = "Connection";
        // Initialize object
        arrayId  = arrayWwn;
        // When no registration exists the password stays empty, and getClient later fails on the
        // null registration.
        arrayReg = ArrayRegManager.getInstance().getArrayRegistration(
            arrayId);
        if (arrayReg != null) {
            password = arrayReg.getPassword();
        }
        // A value that is not an integer is ignored, and the 5000 ms default stays.
        if (Repository.getRepository().getProperty(ARRAY_RESPONSE_WAIT_PARAM)
            != null) {
            try {
                arrayMaxWait = Integer.parseInt((String)
                    Repository.getRepository().getProperty(
                        ARRAY_RESPONSE_WAIT_PARAM));
            } catch (Throwable t) {
                // Do nothing
            }
        }

        // Connection failures are only logged, so sym can stay null; getHandle tries to connect
        // again on next use.
        try {
            sym = getClient(arrayReg);
            lastConfigGenNumber = -1;
        } catch (SEItemNotFoundException e) {
            Trace.error(this, methodName, e);
        } catch (RPCError e) {
            Trace.error(this, methodName, e);
        } catch (IOException e) {
            Trace.error(this, methodName, e);
        }
    }

    /**
     * Get low level resource.  Check that it still is valid.
     *
     * @return SunEngine stuff, or null on error
     */
    public Object getHandle() {
        String methodName = "getHandle";

        // The cached session is checked with a round trip to the array before reuse; a failed
        // check causes a full reconnect.
        if ((sym != null) && isConnectionStale(sym)) {
            try {
                sym.close();
            } catch (Exception e) {
                // Do nothing
            }
            sym = null;
        }

        if (sym == null) {
            try {
                sym = getClient(arrayReg);
            } catch (SEItemNotFoundException e) {
                Trace.error(this, methodName, e);
                sym = null;
            } catch (RPCError e) {
                Trace.error(this, methodName, e);
                sym = null;
            } catch (IOException e) {
                Trace.error(this, methodName, e);
                sym = null;
            }
        }

        return sym;
    }

    /**
     * Are we still connected to the array?
     * @return true - stale, false - good
     */
    private boolean isConnectionStale(
        SYMbolAPIClientV1 sym) {
        String methodName = "isConnectionStale";
        Trace.methodBegin(this, methodName);

        boolean isStale = false;

        try {
            SAData sadata = sym.getSAData();
            // A reply with no storage array id counts as stale just like a communication error.
            if ((sadata == null) || (sadata.getSaId() == null)) {
                isStale = true;
            }
        } catch (RPCError e) {
            Trace.verbose(this,
                methodName,
                "RPCError validating connection:" +
                    e.getMessage());
            isStale = true;
        } catch (IOException e) {
            Trace.verbose(this,
                methodName,
                "IOException validating connection:" +
                    e.getMessage());
            isStale = true;
        } catch (Exception e) {
            Trace.verbose(this,
                methodName,
                "Exception validating connection:" +
                    e.getMessage());
            isStale = true;
        }
        Trace.verbose(this, methodName, "returning isStale info...");
        return isStale;
    }

    /**
     * Current controller ref
     * @return The currect controller ref the connection is connected to
     */
    public String getCurrentControllerRef() {
        return connectedToController;
    }

    /**
     * Disconnect from the current controller and connect to the other one.
     *
     * @return SYMbol API Client Handle or null if couldn't reach the array.
     */
    public SYMbolAPIClientV1 getHandleToOtherController()
        throws ConfigMgmtException {

        String methodName = "getHandleToOtherController";

        try {

            // Get the current controller connection.
            // If it is stale, reconnect to the array first.
            if ((sym == null) || (isConnectionStale(sym))) {
                // The current ref is saved before reconnecting because getClient overwrites
                // connectedToController.
                String currCtrl = getCurrentControllerRef();
                sym = getClient(arrayReg);
                if (sym == null) {
                    throw new ConfigMgmtException(
                        ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                        "Cannot connect to any controller on the array");
                }
                // If already connected to the other controller, return the
                // new connection.
                if ((currCtrl != null) &&
                    (!currCtrl.equals(getCurrentControllerRef()))) {
                    return sym;
                }
            }

            Trace.verbose(this,
                methodName,
                "Currently Connected to controller ip:" +
                    sym.getDestinationIP().getHostAddress());
            ObjectBundle bundle = sym.getObjectGraph();
            // This also sets connectedToController to the alternate ref, ahead of the connection
            // below.
            String ctIP =
                getAlternateControllerIP(connectedToController,
                bundle);

            // Make sure the current sym is closed.
            if (sym != null) {
                // The old session is closed before opening one to the other controller, so two
                // sessions to the array are never held at once.
                try {
                    sym.close();
                    sym = null;
                } catch (Exception e) {
                    // Do nothing -
                }
            }

            Trace.verbose(this,
                methodName,
                "Connect to new controller:" +
                    ctIP);
            // A null ctIP, meaning no alternate controller was found, skips the direct connect
            // and falls back to the registered IPs.
            sym = getClient(arrayReg.getIps(), ctIP);
            if (sym == null) {
                Trace.verbose(this,
                    methodName,
                    "Could not connect to other controller - " +
                        "throw exception");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    "Cannot connect to alternate controller");
            }
            Trace.verbose(this,
                methodName,
                "Now Connected to controller ip:" +
                    sym.getDestinationIP().getHostAddress());
        }catch (SEItemNotFoundException e) {
            Trace.error(this, methodName, e);
        } catch (RPCError e) {
            Trace.error(this, methodName, e);
            // retry
            Trace.error(this, methodName, "retrying connection");
            // One retry on an RPC error runs the same reconnect and switch steps; any failure
            // inside it becomes a ConfigMgmtException.
            if (sym != null) {
                try {
                    sym.close();
                } catch (Exception ce) {
                    // Do nothing
                }
            }
            sym = null;
            try {
                String currCtrl = getCurrentControllerRef();
                sym = getClient(arrayReg);
                if (sym == null) {
                    throw new ConfigMgmtException(
                        ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                        "Cannot connect to any controller on the array");
                }
                // If already connected to the other controller, return the
                // new connection.
                if ((currCtrl != null) &&
                    (!currCtrl.equals(getCurrentControllerRef()))) {
                    return sym;
                }
                ObjectBundle bundle = sym.getObjectGraph();
                String ctIP =
                    getAlternateControllerIP(connectedToController,
                    bundle);

                // Make sure the current sym is closed.
                if (sym != null) {
                    try {
                        sym.close();
                        sym = null;
                    } catch (Exception E) {
                        // Do nothing -
                    }
                }

                sym = getClient(arrayReg.getIps(), ctIP);
            } catch (Exception ex) {
                sym = null;
                Trace.error(this, methodName, ex);
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    "Cannot connect to alternate controller during retry " +
                        "- RPCError");
            }
        } catch (IOException e) {
            Trace.error(this, methodName, e);
        }

        return sym;
    }


    /**
     * Make connection. This checks to find one of the controllers for the
     * array, then checks the connection to make sure it in fact is to
     * the correct array.
     *
     * @param  arrayReg - RegBean
     *
     * @return SunEngine session to talk with the array
     *
     * @throws RPCError - connection error
     * @throws IOException - connection error
     * @throws SEItemNotFoundException - when arrayId not found
     */
    private SYMbolAPIClientV1 getClient(ArrayReg arrayReg)
        throws RPCError, IOException, SEItemNotFoundException {

        String methodName = "getClient";
        Trace.methodBegin(this, methodName);

        boolean connected = false; // Start pessimistic
        SYMbolAPIClientV1 sym = null;
        String[] ips = (arrayReg == null) ? new String[0] : arrayReg.getIps();

        // Loop through all the ips to identify a controller that is
        // in the correct raid set.  Loop until we find a controller that
        // works or we run out of options.
        for (int i = 0; (i < ips.length) && (!connected); i++) {
            sym = connectFromThread(ips[i]);

            if (sym == null) {
                Trace.verbose(this,
                    methodName,
                    "Could not connect to ip:" +
                        ips[i]);
                // Try next ip !!!!!
            } else {
                DiscoveryResponse dr = sym.discoverControllers();
                // With no agent in between, the IP answers as a controller directly, so the first
                // controller in the response is the one this session talks to.
                if (!dr.getResponseFromAgent()) {
                    connected = true;

                    // Records which controller and IP this session is on, so later failover can
                    // tell the current controller from the alternate one.
                    connectedToController = Convert.bytesToString(
                        dr.getControllers()[0].getThisController().
                        getRefToken());
                    connectedToIp = ips[i];
                } else {
                    // Bind the array
                    connected = processAgentResponse(
                        null,
                        connected,
                        sym,
                        dr);
                }

                // If we are not connected to the right array, close
                // the connection so we don't leave it open!
                if (!connected) {
                    Trace.verbose(this,
                        methodName,
                        "Not connected to right array/controller - " +
                            "close current connection");
                    try {
                        sym.close();
                        sym = null;
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
        }

        Trace.verbose(this, methodName, "Done");

        // All registered IPs failed or belonged to other arrays; an empty IP list also ends here.
        if (!connected) {
            throw new SEItemNotFoundException(arrayId);
        }

        return sym;
    }

    /**
     * Connect from thread
     * @param ip - array ip address
     * @return sym if connected, null otherwise
     */
    private SYMbolAPIClientV1 connectFromThread(String ip)
        throws UnknownHostException {

        String methodName = "connectFromThread";
        Trace.methodBegin(this, methodName);

        InetAddress inet = InetAddress.getByName(ip);
        SimpleThreadConnect stc = new SimpleThreadConnect(this, inet);
        try {
            stc.start();
            // Waits at most arrayMaxWait milliseconds (5000 by default, or the repository value);
            // join returns early as soon as the thread ends.
            stc.join(arrayMaxWait);
        } catch (InterruptedException e) {
            Trace.error(this,
                methodName,
                "Interupted connecting to ip:" +
                    ip);
            return null;
        }
        if (!stc.isDone()) {
            Trace.verbose(this,
                methodName,
                "thread not done, kill");
            // Interrupting only signals the thread; it may keep running, but a session it opens
            // after this point is closed by the thread, and isConnected decides the result.
            synchronized (stc) {
                stc.abandoned = true;
            }
            stc.interrupt();
        }
        // This reads fields written by another thread without synchronization, so a late-finishing
        // thread can be missed and the IP counted as unreachable.
        if (stc.isConnected()) {
            // This assigns the field rather than a local, so the connection's own handle is
            // replaced as a side effect of every connect attempt.
            sym = stc.getSym();
            if (sym == null) {
                // The connect thread may still finish after the timeout, so getSym() can return
                // null here even though isConnected was set first; the caller then moves on to the
                // next IP.
                Trace.verbose(this,
                    methodName,
                    "SYM is null? - should not happen");
                // Try the next ip.
                return null;
            }
        } else {
            Trace.verbose(this,
                methodName,
                "Could not connect within 5 seconds - not a valid IP");
            // Try the next IP.
            return null;
        }
        return sym;
    }

    /*
     * Get the alternate controller ip from the other controller.  The
     * coontroller ref and ipAddress of the list of controllers from
     * the objectBundle
     *
     * @param notThisController - the controller ref to exclude from
     *  the list of controllers in the bundle.
     * @param bundle - ObjectBundle
     *
     * @return  the ip for the alternate controller
     */
    public String getAlternateControllerIP(
        String notThisController,
        ObjectBundle bundle) {
        String methodName = "getAlternateController";

        String contrRef = notThisController;
        String contrIP = null;

        Controller[] c = bundle.getController();
        if (c != null) {
            for (int i = 0; i < c.length; i++) {
                contrRef = Convert.bytesToString(
                    c[i].getControllerRef().getRefToken());
                // The first controller whose ref differs from the excluded one is chosen, and it
                // becomes connectedToController before any connection to it exists.
                if (!contrRef.equals(notThisController)) {
                    // Ok, this is not the one we are connected to...
                    contrIP = getIPFromController(c[i]);
                    connectedToController = contrRef;
                    return contrIP;
                }
            }
        }
        // Null when the bundle lists no other controller, or when that controller has no ethernet
        // interface set up.
        return contrIP;
    }

    /**
     * Get Client.  This will connect to the array on the IP specified,
     * making certain that connection active is still
     * to the right array.
     *
     * @param allIPs - all registered IPs of the array
     * @param ip - the current IP address that was used to connect.
     *
     * @return SunEngine session to talk with the array
     *
     * @throws RPCError - connection error
     * @throws IOException - connection error
     */
    public SYMbolAPIClientV1 getClient(
        String[] allIPs,
        String ip) throws RPCError, IOException, ConfigMgmtException {

        String methodName = "getClient";
        Trace.methodBegin(this, methodName);
        boolean connected = false;
        SYMbolAPIClientV1 sym = null;
        boolean controllerAccessible = false;

        // First - attempt direct connection to the ip address.
        Trace.verbose(this,
            methodName,
            "Attempt direct connection to this IP");
        // A direct hit on the given IP is taken as connected at once, with no check that it
        // belongs to this array.
        sym = (ip == null) ? null : connectFromThread(ip);
        if (sym == null) {
            Trace.verbose(this,
                methodName,
                "Failed connecting to specified IP, check if it is " +
                    "registered.");

            // Check if we are attempting to connect to a registered ip
            for (int i = 0; i < allIPs.length; i++) {
                Trace.verbose(this,
                    methodName,
                    "Registered IP:" +
                        allIPs[i]);
                if ((ip != null) && ip.equals(allIPs[i])) {
                    Trace.verbose(this,
                        methodName,
                        "Found ip in list of registrations");
                    controllerAccessible = true;
                    break;
                }
            }
            // The IP is registered but did not answer, so falling back to other IPs could land on
            // the wrong controller; this fails at once.
            if (controllerAccessible) {
                Trace.error(this,
                    methodName,
                    "Could not connect to ip although it is " +
                    "registered (return null):" +
                        ip);
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                    "Could not connect to ip:" +
                    ip);
            }
            // The IP is neither reachable nor registered; the loop below falls back to the
            // registered IPs.
            Trace.warn(this,
                methodName,
                "Could not connect to the controller IP address " +
                "and could not find that IP address in the registration " +
                "list:" +
                ip);
            Trace.warn(this,
                methodName,
                "If force connection to IP is set, connection may be " +
                "invalid. ");
        } else {
            connected = true; // Great - we don't have to
            // worry about connection to a different array!
        }

        // Loop through all the ips to identify a controller that is
        // in the correct raid set.  Loop until we find a controller that
        // works or we run out of options.
        for (int i = 0; (i < allIPs.length) && (!connected); i++) {
            sym = connectFromThread(allIPs[i]);

            if (sym == null) {
                Trace.verbose(this,
                    methodName,
                    "Could not connect to ip:" +
                        allIPs[i]);
                // Try next ip !!!!!
            } else {
                DiscoveryResponse dr = sym.discoverControllers();
                if (dr.getResponseFromAgent()) {
                    // The controller ref found earlier is passed, so through an agent only that
                    // same controller is bound.
                    connected = processAgentResponse(
                        connectedToController,
                        connected,
                        sym,
                        dr);
                } else {
                    // Leave as controller handle as direct controller
                    // does not have any other controllers.
                    connected = true;
                    connectedToController = Convert.bytesToString(
                        dr.getControllers()[0].getThisController().
                        getRefToken());
                    connectedToIp = allIPs[i];
                }

                // If we are not connected to the right array, close
                // the connection so we don't leave it open!
                if ((!connected) && (sym != null)) {
                    try {
                        sym.close();
                        sym = null;
                    } catch (Exception e) {
                        // Do nothing
                    }
                }
            }
        }

        // Thrown with an empty message when no registered IP gave a usable session.
        if (!connected) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                "");
        }

        Trace.verbose(this,
            methodName,
            "Done connected to IP:" +
                sym.getDestinationIP().getHostAddress());

        return sym;
    }

    /**
     * Bind the session to the given controller of the array
     * @param sym - session to bind
     * @param cons - controllers of the array
     * @param x - index of the controller to bind to
     *
     * @throws IOException
     * @throws RPCError
     */
    private void bindToController(
        SYMbolAPIClientV1 sym, Controller[] cons, int x)
        throws RPCError, IOException {

        ControllerDescriptor cd = new ControllerDescriptor();
        cd.setControllerRef(cons[x].getControllerRef());
        SAIdentifier said = sym.getSAData().getSaId();
        cd.setSaId(said);
        sym.bindToController(cd);
    }

    /**
     * Process agent Response
     * @param controllerRef - controller reference
     * @param connected - if true, we are connected
     * @param sym - contains sunengine to talk to the agent
     * @param dr - DiscoveryResponse with controller descriptor info
     *
     * @throws IOException
     * @throws RPCError
     */
    private boolean processAgentResponse(
        String controllerRef,
        boolean connected,
        SYMbolAPIClientV1 sym,
        DiscoveryResponse dr)
        throws RPCError, IOException {
        // This is the key for using the Agent.  Find the controller
        // that we are talking to in the raid set, and BIND TO IT using
        // the controller Descriptor.
        AccessibleController[] acs = dr.getControllers();
        int sz = ((acs == null) ? 0 : acs.length);
        // Stops at the first matching controller; if connected is already true on entry, nothing
        // is bound.
        for (int x = 0; (x < sz) && (!connected); x++) {
            // Get the handle, and check to see if the workwidename
            // of the array is the same as ours!
            ControllerRef cr = acs[x].getThisController();
            SAIdentifier said = acs[x].getSaId();
            // The WWN is compared without regard to case against the array id this connection was
            // made for.
            if ((said.getWorldWideName() != null) &&
                (Convert.bytesToString( said.getWorldWideName()).
                equalsIgnoreCase(arrayId))) {
                // If controllerRef != null, see if we are
                // talking to that controller reference
                if ((controllerRef == null) ||
                    (Convert.bytesToString(cr.getRefToken()).equals(
                    controllerRef))) {
                    ControllerDescriptor cd = new ControllerDescriptor();
                    cd.setControllerRef(cr);
                    cd.setSaId(said);
                    sym.bindToController(cd);
                    connected = true;
                }
            }
        }
        return connected;
    }

    /*
     * Get IP address from controller.  This will grab the first ip address
     * of an ethernet interface. If null is returned, the ip is
     * not set up yet.
     *
     * @param controller - Controller to get the ip from
     *
     * @return the ip
     */
    private String getIPFromController(Controller controller) {
        String ip = null;
        NetInterfaceTypeData[] netData =
            controller.getNetInterfaces();
        for (int i = 0; (i < netData.length) && (ip == null); i++) {
            // Interface type 1 is ethernet
            if (netData[i].getInterfaceType().getValue() == 1) {
                // Now, get the data
                int value =
                    netData[i].getEthernet().getIp();
                ip = Convert.getIpStrFromInt(value);
            }
        }
        return ip;
    }

    /**
     * Authorize the connection with the appropriate credentials
     *
     * @return SYMbolAPIClientV1 with updated authorization info.
     *
     * @throws IOException - connection error
     * @throws RPCError - connection error
     */
    public SYMbolAPIClientV1 authorize() throws IOException, RPCError {
        String methodName = "authorize";

        // The config generation is read first because the auth generator below is built with it
        // along with the password.
        lastConfigGenNumber = getCurrentConfigNumber();
        Trace.verbose(this, methodName, "got config number");
        //Reset the SunEngine Connection Idle Timeout
        sym.setTimeout(0);
        SYMbolAuthGenerator symbolAuthGenerator = new SYMbolAuthGenerator(
            sym.getLocalAddress(), sym.getSAData().getSaId());
        Trace.verbose(this, methodName, "got generator");
        symbolAuthGenerator.setConfigGeneration(lastConfigGenNumber);
        symbolAuthGenerator.setPassword(password);
        Trace.verbose(this, methodName, "set auth gen");

        sym.setAuthGenerator(symbolAuthGenerator);

        Trace.verbose(this, methodName, "Done");

        return sym;
    }

    /**
     * Returns the current config number
     *
     * @return - config number
     *
     * @throws IOException - connection error
     * @throws RPCError - connection error
     */
    private long getCurrentConfigNumber() throws IOException, RPCError {
        String methodName = "getCurrentConfigNumber";

        ChangeQueryDescriptor chgQuery = new ChangeQueryDescriptor();
        // The last known generation and critical event number start at -1 until the first query,
        // and each query then stores the array's latest event number.
        chgQuery.getLastKnown().setConfigGeneration(lastConfigGenNumber);
        chgQuery.getLastKnown().setLastCriticalMelSeqNumber(
            latestCriticalMel);

        // A max wait of 0 asks for the current state without waiting for a change.
        chgQuery.setMaxWait(0);
        sym.setTimeout(10); // Communication timeout.
        Trace.verbose(this, methodName, "GetChangeState");

        ChangeState chgState = sym.getChangeState(chgQuery);
        Trace.verbose(this, methodName, "got state");
        latestCriticalMel = chgState.getLastCriticalMelSeqNumber();

        return chgState.getConfigGeneration();
    }

    /**
     * Thread to connect to the IP address.  This is used as the
     * connection generally hangs if the ip is invalid, or if there
     * is some network issue.  Thus run it on a thread that we can
     * monitor to ensure it doesn't hang forever.
     *
     */
    static class SimpleThreadConnect extends Thread {
        boolean isDone;
        boolean isConnected;
        boolean abandoned;
        InetAddress arrayIP;
        SYMbolAPIClientV1 sym;
        private final Connection connection;

        public SimpleThreadConnect(
            Connection connection,
            InetAddress ip) {
            this.connection = connection;
            isConnected = false;
            sym = null;
            arrayIP = ip;
        }

        public void run() {

            try {
                Trace.verbose(this,
                    "run",
                    "Attempt connection to ip:" +
                        arrayIP.getHostAddress());

                // Port 2463 is where the SYMbol API client connects on the array.
                SYMbolAPIClientV1 client =
                    new SYMbolAPIClientV1(arrayIP, 2463, true);
                synchronized (this) {
                    if (abandoned) {
                        client.close();
                    } else {
                        sym = client;
                        Trace.verbose(this, "run", "Connected!");
                        isConnected = true;
                    }
                }
            } catch (Exception e) {
                Trace.error(this, e);
            }
            // isDone is set whether or not the connect worked, so it marks an ended attempt, not
            // success.
            isDone = true;
        }

        /**
         * Test if connected
         * @return true if connected to the Array
         */
        public boolean isConnected() {
            return isConnected;
        }

        /**
         * Test if the thread is done (return was attempted)
         * @return true if done the connection attempt
         */
        public boolean isDone() {
            return isDone;
        }

        /**
         * Return Sym.  if not connected, it will be null
         * @return handle to sunengine
         */
        public SYMbolAPIClientV1 getSym() {
            return sym;
        }
    }

    /**
     * Get the list id
     * @return listId
     */
    public int getListId() {
        return listId;
    }

    /**
     * Set the index for the list.
     * @param ind  new list id
     */
    public void setListId(int ind) {
        listId = ind;
    }
}
