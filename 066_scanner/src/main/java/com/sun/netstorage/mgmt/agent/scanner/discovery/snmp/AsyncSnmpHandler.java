package com.sun.netstorage.mgmt.agent.scanner.discovery.snmp;

import com.sun.jdmk.snmp.SnmpOidDatabaseSupport;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpRequestHandler;

/**
 * Counts outcomes of one batch of asynchronous SNMP requests and collects the CIM instances built
 * from the valid replies; the counters are guarded by synchronized accessors because the callbacks
 * may come from other threads.
 */
public class AsyncSnmpHandler implements SnmpRequestHandler {

    //
    // Instance Variables.
    //
    private int mNumRequests = 0;
    /**
     * Empty responses are also counted in mNumResponses, so this is a subset of it and not a
     * separate outcome.
     */
    private int mNumResponses = 0;
    private int mNumEmptyResponses = 0;
    private int mNumTimeouts = 0;
    private int mNumErrors = 0;
    /**
     * Once true, isDone never resets it, even if setNumRequests is called again later.
     */
    private boolean mIsDone = false;
    /**
     * A Vector is used so that concurrent callbacks can append to it.
     */
    private Vector mCimInstances = new Vector();

    private ESMOMUtility mESMOMUtil = null;

    // Trace for tracer to display the name of this instance. Also needed for
    // static initialization.
    private static String thisClassName = "com.sun.netstorage.mgmt.agent" +
            ".scanner.discovery.snmp.AsyncSnmpHandler";

    // ESM OID Database. Created here since this is the only class that uses
    // it. It will be initialized in a static block. mInitState is 0 until
    // successful initialization.
    private static SnmpOidDatabaseSupport mOidDbSupport = null;
    /**
     * Stays 0 unless the static block reaches the end with an OID database; nothing in this class
     * reads it.
     */
    private static int mInitState = 0;

    //
    // Primary SNMP VarBindList, used in initial loop.
    //
    private static SnmpVarBindList mPrimaryList = null;

    //
    // Used for trace statements.
    //
    protected static ESMTracer mTracer = new ESMTracer(thisClassName);

    /**
     * Note: The SnmpToXXXX handlers listed here are processed in order. The
     * first
     * one supporting the request is used to process the data.
     */
    protected static String[] mToInstanceHandlers = {
            "com.sun.netstorage.mgmt.agent.scanner.discovery.snmp" +
                    ".SnmpToCluster",
            "com.sun.netstorage.mgmt.agent.scanner.discovery.snmp" +
                    ".SnmpToArray",
            "com.sun.netstorage.mgmt.agent.scanner.discovery.snmp" +
                    ".SnmpToSwitch",
            "com.sun.netstorage.mgmt.agent.scanner.discovery.snmp" +
                    ".SnmpToHost"
    };


    //
    // Used to verify IP address
    //
    private static final String OidStrSysIpAddr =
            "1.3.6.1.4.1.42.2.28.2.2.1.21.0";
    /**
     * Split across two literals, but it forms a single dotted OID string.
     */
    private static final String OidStrIpno =
            "1.3.6.1.4." + "1.42.2.28.13.2.3.16";
    private static final String OidSystemURL =
            "1.3.6.1.3.94.1.2.0";
    public static final String OidStrIpAdEntAddrPrefix =
            "1.3.6.1.2.1.4.20.1.1.";
    /**
     * isBroadcastAddress builds its own copies of these OIDs, so editing this array does not
     * change the broadcast check.
     */
    private String[] mIpOidArray = {
            // Broadcast addr (cluster)
            OidStrSysIpAddr,

            // Broadcast addr (controller)
            OidStrIpno,
            // System URL in format {xx://<ip-address>/url-extra}
            OidSystemURL
    };

    //
    // End of private data.
    //

    //
    // Initialization of private static
    //
    static {
        // NOTE: mInitState set to zero initially in declaration above

        // Create and initialize PollData object for ESM OIDs
        mPrimaryList =
                new SnmpVarBindList("AsyncSnmpHandler Primary OIDs");

        // Add MibDefs and OIDs for ESM devices.
        SnmpToInstance lSnmpToInstance = null;
        // Keyed by OID string, so a primary OID that several handlers declare is polled only once,
        // using the first handler's var bind.
        Hashtable primaryOidsHashtable = new Hashtable();

        // Initialize the ESM OidDatabase
        mOidDbSupport = new SnmpOidDatabaseSupport();
        // Installed as the global SnmpOid table, so the MIB definitions added below affect OID
        // name resolution across the whole process.
        SnmpOid.setSnmpOidTable(mOidDbSupport);
        mTracer.log(Level.INFO, thisClassName, "static init",
                "Initialized OID Database");
        SnmpVarBind curVarBind;

        // One bad handler is logged and skipped, so the primary list may lack that handler's OIDs
        // and class loading never fails here.
        for (int onHandler = 0;
             onHandler < mToInstanceHandlers.length; onHandler++) {
            try {
                lSnmpToInstance =
                        (SnmpToInstance)
                        Class.forName(mToInstanceHandlers[onHandler]).
                                newInstance();
                //
                // Add the Vendor-specific OID Database.
                //
                mOidDbSupport.add(lSnmpToInstance.getMibDefs());

                mTracer.log(Level.INFO, thisClassName, "static init",
                        "Loaded MibDefs for " +
                                mToInstanceHandlers[onHandler]);

                // Verify initialization
                if (null == mOidDbSupport) {
                    // Problem with init
                    mTracer.log(Level.SEVERE, thisClassName, "static init",
                            "Error initializing OID Database");

                    // No point in continuing if it didn't load.
                    break;
                } // End Database verification

                // Add the initial Primary OIDs to PollData.
                // Store them in a Hashtable so that there are no duplicates.
                Enumeration enum_varBinds = lSnmpToInstance.
                        getPrimaryOIDs().getVarBindList();
                while (enum_varBinds.hasMoreElements()) {
                    curVarBind = (SnmpVarBind) enum_varBinds.nextElement();
                    String curOidStr = curVarBind.getOid().toString();
                    if (!primaryOidsHashtable.containsKey(curOidStr)) {
                        primaryOidsHashtable.put(curOidStr, curVarBind);
                    }
                } // End of placing initial primary OIDs into hashtable
            }
            catch (ClassNotFoundException cnfe) {
                mTracer.log(Level.SEVERE, thisClassName, "static init",
                        mToInstanceHandlers[onHandler] + ", " +
                                cnfe.toString());
            }
            catch (InstantiationException ie) {
                mTracer.log(Level.SEVERE, thisClassName, "static init",
                        mToInstanceHandlers[onHandler] + ", " +
                                ie.toString());
            }
            catch (IllegalAccessException iae) {
                mTracer.log(Level.SEVERE, thisClassName, "static init",
                        mToInstanceHandlers[onHandler] + ", " +
                                iae.toString());
            }
            catch (SnmpStatusException sse) {
                mTracer.log(Level.SEVERE, thisClassName, "static init",
                        mToInstanceHandlers[onHandler] + ", " +
                                sse.toString());
            }
            catch (Exception skipothers) {
                mTracer.log(Level.SEVERE, thisClassName, "static init",
                        mToInstanceHandlers[onHandler] + ", " +
                                skipothers.toString());
            }
        } // End of primary MibDef processing loop


        // Create the Primary OID PollData list, if the database was initialized

        if (mOidDbSupport != null) {
            // Put the stored OID SnmpVarBinds into a list
            List pollOids = new ArrayList(primaryOidsHashtable.keySet());

            // Add the initial Primary OIDs to PollData.
            ListIterator li = pollOids.listIterator();
            while (li.hasNext()) {
                // Order follows the hashtable key set, so the poll order is not the handler order.
                SnmpVarBind mySnmpVb = (SnmpVarBind)
                        primaryOidsHashtable.get((String) li.next());
                mPrimaryList.addVarBind(mySnmpVb);
            }

            // This runs even if every handler failed to load, leaving an empty primary list.
            mInitState = 1;
        }
    }

    //
    // Constructors/Methods
    //

    /**
     * Minimal constructor to use if not instantiating through OMUtils.
     *
     * @param nRequests Number of requests that will be processed through this
     *                  handler.
     */
    public AsyncSnmpHandler(int nRequests) {
        super();
        mNumRequests = nRequests;
    }


    /**
     * Only this constructor sets mESMOMUtil; traceStatement dereferences it, so with the other
     * constructor tracing throws once its level is loggable.
     */
    public AsyncSnmpHandler(ESMOMUtility theUtil, int nRequests) {
        super();
        mNumRequests = nRequests;
        mESMOMUtil = theUtil;
    }

    /**
     * Get the static Primary OID list
     *
     * @return SnmpVarBindList
     */
    public SnmpVarBindList getPrimaryList() {
        // The list is shared across all instances, so changes made through it affect every
        // handler.
        return mPrimaryList;
    }

    /**
     * Set the number of requests for this pass
     *
     * @param nRequests Number of requests that will be processed through this
     *                  handler.
     */
    public synchronized void setNumRequests(int nRequests) {
        mNumRequests = nRequests;
    }

    public synchronized int getNumRequests() {
        return mNumRequests;
    }

    public synchronized int getNumResponses() {
        return mNumResponses;
    }

    private synchronized void incrementNumResponses() {
        mNumResponses++;
    }

    public synchronized int getNumEmptyResponses() {
        return mNumEmptyResponses;
    }

    private synchronized void incrementNumEmptyResponses() {
        mNumEmptyResponses++;
    }

    public synchronized int getNumTimeouts() {
        return mNumTimeouts;
    }

    private synchronized void incrementNumTimeouts() {
        mNumTimeouts++;
    }

    public synchronized int getNumErrors() {
        return mNumErrors;
    }

    private synchronized void incrementNumErrors() {
        mNumErrors++;
    }


    /**
     * Use this to determine when all SNMP responses have arrived
     * i.e. when all requests have been responded to, counting
     * both timeouts and failures.
     *
     * @return True when all responses have been received
     */
    public boolean isDone() {
        // Counts are read one at a time, not under one lock, so the sum can briefly mix values
        // from before and after a callback. For example, with 5 requests, 3 responses, 1 timeout
        // and 1 error, the sum is 5 and the handler is done.
        if (!mIsDone) {
            if (getNumRequests() ==
                    (getNumResponses() + getNumTimeouts() + getNumErrors()))
                mIsDone = true;
        }
        traceStatement("isDone: " + mIsDone
                + "\tResponses: " + mNumResponses
                + "\tTimeouts: " + mNumTimeouts
                + "\tErrors: " + mNumErrors,
                Level.FINE);
        traceStatement("Number of current instances: " +
                        mCimInstances.size(),
                Level.FINE);

        return mIsDone;
    }

    /**
     * Process Snmp response
     * <P><B>This method should not throw an exception because that would
     * prevent processing of the rest of the responses from the asynchronous
     * SNMP invocation.
     *
     * @param snmpReq    SnmpRequest (request/response packet) from asynchronous
     *                   request.
     * @param nErrStatus Error status from the response VarBindList
     * @param nErrIndex  Error index from the request VarBindList
     * @param vblist     Response varBind list
     */
    public void processSnmpPollData(SnmpRequest snmpReq,
                                    int nErrStatus,
                                    int nErrIndex,
                                    SnmpVarBindList vblist)
    {
        SnmpVarBindList responseList = null;
        // The peer address is read before the status check, so a request without a peer fails
        // here, before any counter is updated.
        String ipAddr = snmpReq.getPeer().ipAddressInUse();
        traceStatement("ProcessSnmpPollData: processing " + ipAddr,
                Level.FINE);

        // Only process data from valid responses (request status 128)
        if (snmpReq.getRequestStatus() == 128) {

            responseList = snmpReq.getResponseVarBindList();


            /**
             * <li>If we get a response from broadcast address, stop
             * processing it into objects.
             * <li>A response is accepted when one of these matches the
             * requested IP address:
             * (1) the IP address of the system;
             * (2) the IP address of the controller;
             * (3) the system URL containing this IP address;
             * (4) the ipAdEntAddr entry for this IP address.
             */
            boolean isBroadcast = isBroadcastAddress(snmpReq, responseList);
            // Only replies that pass the IP check are turned into instances, but broadcast replies
            // are still counted as responses below.
            if (!isBroadcast) {

                //
                // Try each of the SnmpToInstance Handlers until we find
                // a match
                //
                for (int onHandler = 0;
                     onHandler < mToInstanceHandlers.length; onHandler++) {
                    try {
                        // A fresh handler is created for each reply because CimomInit binds it to
                        // this request's data.
                        SnmpToInstance clsSnmpToInstance =
                                (SnmpToInstance)
                                Class.forName(mToInstanceHandlers[onHandler]).
                                        newInstance();

                        //
                        // Complete initialization of this handler with the
                        // response data.
                        // Could already throw an exception if the data is not
                        // complete or not valid.
                        // If it does, it will be caught in the catch block
                        // near the end.
                        //
                        clsSnmpToInstance.
                                CimomInit(mESMOMUtil, snmpReq, responseList);

                        //
                        // See if the device is of this handler's type.
                        //
                        traceStatement(ipAddr + ", calling isThisType() " +
                                mToInstanceHandlers[onHandler],
                                Level.FINE);

                        // The order of mToInstanceHandlers matters: the first handler that accepts
                        // the reply wins, so a more general handler placed earlier would hide the
                        // later ones.
                        if (clsSnmpToInstance.isThisType()) {
                            //
                            // Got it.  Don't look any further for handlers.
                            //
                            traceStatement("" + ipAddr + " is of type " +
                                    mToInstanceHandlers[onHandler],
                                    Level.FINE);

                            //
                            // Retrieve the new CIM instances.
                            // No duplicate checking takes place here.
                            //
                            Vector lclCimInstances =
                                    clsSnmpToInstance.returnCIMInstances();

                            //
                            // Add all new instances to our existing vector.
                            //
                            if (null != lclCimInstances) {
                                // Instances from different replies are appended without removing
                                // duplicates.
                                mCimInstances.addAll(lclCimInstances);
                            } else if (null != mESMOMUtil) {
                                //
                                // This is only OK if the object utility is
                                // not being used.
                                // If it is instantiated then a null return
                                // value is not expected
                                // and is worth tracing.
                                //
                                traceStatement("No CIM instances returned " +
                                        "when expected for " +
                                        mToInstanceHandlers[onHandler] + ", " +
                                        ipAddr, Level.WARNING);
                            }

                            //
                            // Stop trying further handlers.
                            //
                            break;
                        }
                    }
                    catch (NullPointerException npe) {
                        // Each exception only ends the current handler; the loop goes on to the
                        // next one, so one faulty handler cannot stop later handlers from
                        // matching.
                        traceStatement(ipAddr + ": NullPointerException for " +
                                "class " + mToInstanceHandlers[onHandler] +
                                ", " + npe.toString(), Level.WARNING);
                    }
                    catch (ClassNotFoundException cnfe) {
                        traceStatement(ipAddr + ": ClassNotFoundException " +
                                "for class " + mToInstanceHandlers[onHandler] +
                                ", " + cnfe.toString(), Level.WARNING);
                    }
                    catch (InstantiationException ie) {
                        traceStatement(ipAddr + ": InstantiationException " +
                                "for class " + mToInstanceHandlers[onHandler] +
                                ", " + ie.toString(), Level.WARNING);
                    }
                    catch (IllegalAccessException iae) {
                        traceStatement(ipAddr + ": IllegalAccessException " +
                                "for class " + mToInstanceHandlers[onHandler] +
                                ", " + iae.toString(), Level.WARNING);
                    }
                    catch (CIMInstanceFailureException cife) {
                        traceStatement(ipAddr + ": " +
                                        "CIMInstanceFailureException " +
                                        "for class " +
                                        mToInstanceHandlers[onHandler] + ", " +
                                        cife.toString(),
                                Level.WARNING);
                    }
                    catch (Exception caughtOthers) {
                        traceStatement("**** UNEXPECTED EXCEPTION: " +
                                        ipAddr + ": " + caughtOthers.toString(),
                                Level.WARNING);
                        // This bypasses the tracer, so unexpected exceptions always reach standard
                        // error.
                        caughtOthers.printStackTrace();
                    }
                    finally {
                        traceStatement("FINALLY: " + ipAddr, Level.FINE);
                    }
                } // End of MibDef processing loop
            } // End of if broadcast address check
        } else
            // Count the occurrence of an empty packet
            incrementNumEmptyResponses();
        //
        // Update the number of responses
        //
        incrementNumResponses();
        traceStatement("ProcessSnmpPollData: Processed " +
                snmpReq.getPeer().ipAddressInUse(), Level.FINE);
    }

    /**
     * Process Snmp timeout
     * <P><B>This method should not throw an exception because that would
     * prevent processing of the rest of the responses from the asynchronous
     * SNMP invocation.
     *
     * @param req SnmpRequest (request/response packet) from asynchronous
     *            request.
     */
    public void processSnmpPollTimeout(SnmpRequest req) {
        traceStatement("ProcessSnmpPollTimeout: Processed " +
                req.getPeer().ipAddressInUse(), Level.FINE);
        //
        // Update statistics on the number of timeouts that occurred
        //
        incrementNumTimeouts();

    }

    /**
     * Process Internal error from asynchronous SNMP request.
     * <P><B>This method should not throw an exception because that would
     * prevent processing of the rest of the responses from the asynchronous
     * SNMP invocation.
     *
     * @param snmpReq SnmpRequest (request/response packet) from asynchronous
     *                request.
     * @param    msg        Message telling the nature of the failure
     */
    public void processSnmpInternalError(SnmpRequest snmpReq, String msg) {
        traceStatement("ProcessSnmpInternalError: Processed " +
                snmpReq.getPeer().ipAddressInUse(), Level.FINE);
        //
        // Update the number of errors that occurred
        //
        incrementNumErrors();
    }

    /**
     * Returns IP-OID array
     */
    String[] getIpOidArray() {
        return mIpOidArray;
    }

    /**
     * Used to determine whether a given address is a broadcast address.
     *
     * @param req     SnmpRequest
     * @param varbind ResponseVarBindList
     * @return true or false
     */
    boolean isBroadcastAddress(SnmpRequest req, SnmpVarBindList varbind) {

        // Starts as true, so a reply that matches nothing, or an SnmpStatusException, is treated
        // as a broadcast and discarded.
        boolean isBroadcast = true;
        String curReqIp = req.getPeer().ipAddressInUse();

        try {
            SnmpVarBind sysVarBInd = new SnmpVarBind(OidStrSysIpAddr);
            SnmpVarBind ipnoVarBInd = new SnmpVarBind(OidStrIpno);
            SnmpVarBind urlVarBInd = new SnmpVarBind(OidSystemURL);
            SnmpVarBind vbext = new
                    SnmpVarBind(OidStrIpAdEntAddrPrefix +
                    curReqIp);
            for (int index = varbind.getVarBindCount() - 1; index >= 0; index--)
            {
                SnmpVarBind vb = varbind.getVarBindAt(index);
                // Var binds that carry an SNMP exception value are skipped, not treated as
                // matches.
                if (!vb.hasVarBindException()) {
                    SnmpOid sysoid = vb.getOid();
                    if (sysoid.equals(vbext.getOid())
                            && (vb.getStringValue().trim()
                            .compareTo(curReqIp) == 0)) {
                        isBroadcast = false;
                        break;
                    } else if (sysoid.equals(sysVarBInd.getOid())
                            && (vb.getStringValue().trim()
                            .compareTo(curReqIp) == 0)) {
                        isBroadcast = false;
                        break;
                    } else if (sysoid.equals(ipnoVarBInd.getOid())) {
                        // check for ip to nvsram address, so ignore this packet
                        // ip to nvsram address always starts with 10.0.0.x
                        // so the one reported from 10.0.0.x is to be ignored
                        String addr = vb.getStringValue().trim();
                        // An address beginning with 10.0.0. is accepted even when it differs from
                        // the requested IP.
                        if ((addr.compareTo(curReqIp) == 0)
                                || addr.startsWith("10.0.0.")) {
                            isBroadcast = false;
                            break;
                        }
                    } else if (sysoid.equals(urlVarBInd.getOid())
                            && (vb.getStringValue().trim().indexOf(curReqIp)
                            != -1)) {
                        isBroadcast = false;
                        break;
                    }
                }
            }
        }
        catch (SnmpStatusException sse) {
            traceStatement("isBroadcastAddress: SnmpStatusException for " +
                    curReqIp, Level.WARNING);
        }

        return isBroadcast;
    }

    public Vector returnCimInstances() {
        return mCimInstances;
    }

    private static final void println (String textLine) {
        System.out.println (textLine);
    } // End of println

    private static final void print (String textLine) {
        System.out.print (textLine);
    } // End of print

    /**
     * Trace esemExceptions.
     */
    protected void traceESMException(ESMException esme, Level level,
                                     String comment) {
        if ((null != esme) && mTracer.isLoggable(level)) {
            // This dereferences mESMOMUtil without a null check.
            mESMOMUtil.traceESMException(this, mTracer, esme, level, comment);
        }
    }

    /**
     * Trace string statement.
     */
    protected void traceStatement(String comment, Level level) {

        if (null != comment && mTracer.isLoggable(level)) {
            mESMOMUtil.traceStatement(this, mTracer, comment, level);
        }
    }
}
