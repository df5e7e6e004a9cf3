package com.sun.netstorage.mgmt.agent.scanner.discovery.snmp;

import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugIn;
import com.sun.netstorage.mgmt.util.IPv4AddressRange;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.net.UnknownHostException;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpSession;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Discovery plugin that reads its SNMP scan configuration from the CIMOM,
 * sends an asynchronous probe to every address in the configured range and
 * adds the discovered instances to the report.
 */
public class SnmpDiscoveryPlugin extends AIBasePlugIn {
    /**
     * Random number generator seeded with the current time.
     */
    private static final Random RAND = new Random(new Date().getTime());

    /**
     * SLEEP_INTERVAL, we are sleeping for 6 seconds (paired with
     * default 10 second timeout)
     */
    private static final int SLEEP_INTERVAL = 6000;

    /**
     * Marker string for bad attributes.
     */
    private static final String BAD_ATTR = "BadAttribute";

    /**
     * The class name of the CIM discovery config.
     */
    private static final String CLASS_SNMP_CONFIG =
        "StorEdge_RM_DiscoverySnmpParameter";

    /**
     * The property of the config class containing the begin address.
     */
    private static final String PROP_BEGINADDR = "BeginAddress";

    /**
     * The property of the config class containing the end address.
     */
    private static final String PROP_ENDADDR = "EndAddress";

    /**
     * The property of the config class containing the address format.
     */
    private static final String PROP_ADDRFORMAT = "AddressFormat";

    /**
     * The property of the config class containing the community name.
     */
    private static final String PROP_COMMNAME = "CommunityName";

    /**
     * The property of the config class containing the port number.
     */
    private static final String PROP_PORTNUM = "PortNumber";

    /**
     * This contains the list of addresses to be scanned, and is generated
     * from mBeginAddress and mEndAddress.
     */
    private IPv4AddressRange mAddressRange;

    /**
     * Address to begin scan with, read in from CIM.
     */
    private String mBeginAddress;

    /**
     * Address to end scan with, read in from CIM.
     */
    private String mEndAddress;

    /**
     * Address format, IPv4 (1) or CIDR (2)
     */
    private short mAddressFormat;

    /**
     * Community name read in from CIM, default is "public".
     */
    private String mCommunityName = "public";

    /**
     * The port number to connect to, default 161.
     */
    private int mPortNumber = 161;

    /**
     * The length of time (in milliseconds) to wait per probe
     * before timing out, default 10 seconds.
     */
    private int mSnmpGetTimeout = 10000;

    /**
     * The number of times to retry a failed probe before
     * giving up.
     */
    private int mSnmpGetRetries =      3;

    /**
     * Flag for the asynchronous querier having finished processing
     * responses.
     */
    private boolean mResponsesDone = false;

    /**
     * This is a pointer to the temporary vector which the imported
     * results will be placed into. Will (shortly after completion)
     * point to null again.
     */
    private Vector mReportVector = null;

    /**
     * The object path of the CIM Config.
     */
    private CIMObjectPath mCSOP = null;

    /**
     * This is the actual meaty part ...<p>
     *
     * <b>Pre-Condition:</b>
     * <ul>
     *  <li> config instance exists in CIMOM
     *  <li> config instance is complete and correct
     * </ul>
     *
     * <b>Post-Condition:</b>
     * <ul>
     *  <li> discovered instances are added to the report
     * </ul>
     *
     * @return the result of the scan
     */
    protected ESMResult gatherRawData() throws ESMException {
        SnmpSession session = null;
        AsyncSnmpHandler asyncHandler;
        SnmpVarBindList initialReq = null;
        SnmpPeer acePeer = null;
        SnmpParameters defParams = null;
        ESMResult rc = ESMResult.SUCCESS;
        Iterator iter = null;
        int sleepCycle = 0;
        String previousAddress = null;
        mTracer.entering (this);

        // The vector is created before the configuration is read so that the stop path and the
        // final cleanup always have a non-null field to blot.
        mReportVector = new Vector();

        // getConfiguration logs and rethrows ESMExceptions and the values missing before the
        // address range is set, so the scan does not start without a usable address range.
        getConfiguration();

        try {
            // The community name is used both as the read and the write community.
            defParams = new SnmpParameters (mCommunityName, mCommunityName);
            // Protocol version 0 selects SNMPv1 for every probe.
            defParams.setProtocolVersion (0);

            /*
             * This results in a single session for ALL of the receivers,
             * the responses arrive asynchronously.
             */
            session = new SnmpSession ("ESM SnmpScanner session");
            // The handler is sized by the number of addresses in the range; the long size is cast
            // to int, so a range above Integer.MAX_VALUE addresses would wrap.
            asyncHandler = new AsyncSnmpHandler(mESMOMUtil, (int)
                    mAddressRange.getSize());

            initialReq = asyncHandler.getPrimaryList();

            // Checked once before any probe is sent, so a stop request issued before the scan
            // sends nothing.
            rc = checkContinueScan();
            if (rc == ATResult.SUCCESS) {
                // Add the initial OIDs to the request list
                initialReq.addVarBind(asyncHandler.getIpOidArray());

                iter = mAddressRange.iterator();
                String nextAddr = null;

                long count = 0;
                traceStatement ("Got address range, calling all CreateProbe()'s",
                        Level.FINE);
                while (iter.hasNext()) {
                    //
                    // Periodically examine our status, every 100 addresses
                    //
                    count++;
                    // Status is polled only every 100 addresses; for example, a stop arriving at
                    // address 101 still lets addresses 101 to 199 be probed.
                    if ((count % 100) == 0) {
                        rc = checkContinueScan();
                        if (rc != ATResult.SUCCESS) {
                            break;
                        }
                    }

                    /*
                     * Here we remove the previous address from the list
                     * (using the saved previousaddress), and add the new desired
                     * address. It saves us from rebuilding the request list over
                     * and over.
                     */
                    if (previousAddress != null) {
                        // The same list object is reused for every probe, so the previous address
                        // OID must be removed first or each request would grow by one varbind per
                        // address.
                        initialReq.removeVarBind("1.3.6.1.2.1.4.20.1.1." +
                                previousAddress);
                    }

                    nextAddr = iter.next().toString();
                    initialReq.addVarBind("1.3.6.1.2.1.4.20.1.1." +
                            nextAddr);

                    // Every probe shares one session, one parameter set and one handler, and
                    // replies come back asynchronously to the handler.
                    CreateProbe(nextAddr, mPortNumber, defParams,
                            initialReq, asyncHandler, session);

                    previousAddress = nextAddr;

                    // Removing each address after its probe keeps the range from holding the
                    // addresses already scanned.
                    iter.remove();
                }

            }

        } catch (SnmpStatusException e) {
            String mesgTmp = "SnmpStatusException setting up SNMP. "
                + e.toString();
            ESMException excp = new ESMException(mesgTmp);
            super.traceESMException(excp, Level.SEVERE, mesgTmp);
            // The session is torn down before rethrowing so a failed setup does not leave it
            // active.
            if (session != null && session.isSessionActive()) {
                session.destroySession();
            } // End if
            acePeer = null;
            throw excp;
        } catch (UnknownHostException e) {
            String mesgTmp = "UnknownHostException setting up SNMP. "
                + e.toString();
            ESMException excp = new ESMException(mesgTmp);
            super.traceESMException(excp, Level.SEVERE, mesgTmp);
            if (session != null && session.isSessionActive()) {
                session.destroySession();
            } // End if
            acePeer = null;
            throw excp;
        } catch (RuntimeException e) {
            if (session != null && session.isSessionActive()) {
                session.destroySession();
            } // End if
            throw e;
        } // End try/catch

        /*
         * Intermezzo, syncup point.
         *
         * Ok, after all the sending, let's sit tight.
         */
        /*
         * Wait at most this many sleep cycles before timing out
         */
        final int secondsLimit = 50;
        /*
         * Sleep in SLEEP_INTERVAL increments
         */
        Thread tmpThread = null;
        sleepCycle = 0;
        // The wait is bounded at 50 cycles of SLEEP_INTERVAL, that is 50 x 6 s = 300 s, whether or
        // not the handler finishes.
        while(sleepCycle < secondsLimit) {
            traceStatement ("Calling asyncHandler.isDone()", Level.FINE);
            if ((asyncHandler.isDone())) {
                break;
            } // End if
            rc = checkContinueScan();
            if (rc != ATResult.SUCCESS) {
                break;
            } // End if
            // Logged on the last cycle only; after the loop a timeout is not treated as an error
            // and the partial results are still reported.
            if (sleepCycle == secondsLimit - 1) {
                traceStatement("SNMP Plugin: gatherRawData: Timing out!",
                        Level.INFO);
            } // End if
            traceStatement("SNMP Plugin: gatherRawData: sleep cycle " + sleepCycle,
                    Level.FINE);
            try {
                // sleep is static, so calling it through the null thread reference does not throw
                // and simply sleeps the current thread.
                tmpThread.sleep(SLEEP_INTERVAL);
            } catch (InterruptedException e) { /* ignore */ }
            sleepCycle++;
        } // End while

        // rc still holds the last checkContinueScan result here, so a stop during sending or
        // waiting skips the report entirely.
        if (rc != ATResult.SUCCESS) {
            traceStatement("Stop scan requested by caller", Level.WARNING);
            mReportVector = null;
            mTracer.exiting (this);
            if (session != null && session.isSessionActive()) {
                session.destroySession();
            } // End if
            acePeer = null;
            return rc;
        } // End if

        if (mTracer.isFine()) {
            StringBuffer format = new StringBuffer("Building Report for SNMP Discovery");
            mTracer.fineESM (this, format.toString ());
        } // End if

        /*
         * Now we need to generate a report.
         */
        mReportVector = asyncHandler.returnCimInstances();
        // Having no instances is reported as a warning result, not an exception.
        if ((mReportVector == null) || mReportVector.isEmpty()) {
            traceStatement ("No discovered instances being returned!", Level.WARNING);
            rc = ATResult.WARNING_NO_REPORT;
        } else {
            int reportCount = mReportVector.size();
            Iterator tmpIter = mReportVector.iterator();
            while (tmpIter.hasNext()) {
                super.addReportInstance((CIMInstance) tmpIter.next());
                // Each instance is removed after it is handed to the report so this vector keeps
                // no reference to it.
                tmpIter.remove();
            } // End while
            if (mTracer.isFine()) {
                mTracer.fineESM (
                        this,
                        "Generated " + reportCount +
                            " CIM Raw Report entries.");
            } // End if
        } // End if

        if (session != null && session.isSessionActive()) {
            session.destroySession();
        } // End if
        acePeer = null;
        /*
         * Blot the CIMInstances, we have already removed and transferred
         * their reference
         */
        mReportVector = null;
        mTracer.exiting (this);
        return rc;
    } // End gatherRawData

    /**
     * Indicate that we support scanning.
     */
    protected ESMResult supportScanForImpl() throws ESMException {
        return ATResult.SUPPORTS;
    } // End supportScanForImpl

    private void getConfiguration() throws CIMInstanceFailureException, ESMException {

        CIMInstance[] cimInstance = null;
        mAddressRange = null;

        try {
            // The second argument is passed as true; only the first returned instance is used
            // below.
            cimInstance = super.getNamedScanConfiguration(CLASS_SNMP_CONFIG, true);

            if (0 == cimInstance.length) {
                throw new ESMException("No scan configuration data for " +
                        CLASS_SNMP_CONFIG);
            }

            /*
             * Pull the begin and end IPAddressing from the
             * CIM entry.
             */

            mBeginAddress = mESMOMUtil.getValueFromInstance (cimInstance[0],
                    PROP_BEGINADDR, true, true).getValue().toString();

            mEndAddress = mESMOMUtil.getValueFromInstance (cimInstance[0],
                    PROP_ENDADDR, true, true).getValue().toString();

            // AddressFormat, are we IPv4 range (1) or CIDR (2)
            try {
                // The format value is expected as an Integer; any other type throws
                // ClassCastException, which neither catch below handles.
                mAddressFormat = (short) ( (Integer) mESMOMUtil.getValueFromInstance(
                    cimInstance[0], PROP_ADDRFORMAT, true, true).getValue()
                ).intValue();
            } catch (CIMValueMissingException cvme) {
                // Default to IPv4
                mAddressFormat = 1;
            }

            // With IPv4 format a bad begin or end address is logged and ends the
            // configuration with an ESMException.
            if (mAddressFormat == 1) {
                try {
                    mAddressRange = new IPv4AddressRange(mBeginAddress, mEndAddress);
                    traceStatement("BeginAddr: " + mBeginAddress
                            + "\tEndAddr: " + mEndAddress, Level.FINE);
                } catch (UnknownHostException uhe) {
                    String debugTxt =
                    "UnknownHostException caught during getConfiguration()!";

                    super.traceESMException(new ESMException(debugTxt), Level.WARNING,
                            debugTxt);
                    throw new ESMException(debugTxt);
                } // End try/catch
            } else if (mAddressFormat == 2 &&
                    mEndAddress.compareTo("") == 0) {
                mAddressRange = new IPv4AddressRange(mBeginAddress);
                traceStatement("CIDRAddr: " + mBeginAddress, Level.FINE);
            } else {
                String runningDebug = "Bad address format in SnmpParameter";
                traceStatement(runningDebug, Level.SEVERE);
                throw new ESMException(runningDebug);
            } // End if

            // Community and port are read after the range, so a missing range property skips them
            // and they keep their defaults.
            mCommunityName = mESMOMUtil.getValueFromInstance (cimInstance[0],
                    PROP_COMMNAME, true, true).getValue().toString();
            // if empty then set to default
            if (mCommunityName.compareTo("") == 0) {
                // An empty community name falls back to "public".
                mCommunityName = "public";
            } // End if
            traceStatement("CommunityName: " + mCommunityName, Level.FINE);


            // A non-numeric port throws NumberFormatException, which the catches below do not
            // handle.
            mPortNumber = Integer.parseInt(mESMOMUtil.getValueFromInstance(cimInstance[0],
                            PROP_PORTNUM, true, true).getValue().toString());
            traceStatement("Port: " + mPortNumber, Level.FINE);
        } catch (CIMValueMissingException cvme) {
            String mesgTmp = "CIMValueMissingException caught during configuration!";
            super.traceESMException(cvme, Level.WARNING, mesgTmp);
            if (mAddressRange == null) {
                throw new ESMException(mesgTmp);
            } // End if
        } catch (ESMException excp) {
            String mesgTmp = "ESMException caught during configuration!";
            super.traceESMException(excp, Level.WARNING, mesgTmp);
            throw excp;
        } // End try/catch
    } // End getConfiguration

    /**
     * Create and fire an initial probe. The response is then handled
     * by AsyncSnmpHandler. The <code>SnmpPeer</code> that results is
     * used for the <code>SnmpRequest</code> that causes the operation.
     * @param aIPAddr IP address to connect to, in dotted-string format.
     * @param aPort Port number to connect to.
     * @param aDefParams This is the default set of parameters to use.
     * @param aInitialReq This is the initial request to Fire.
     * @param aAsyncHandler This is a reference to handler for this anonymous
     * request.
     * @param aSession The session used to send the request.
     * @throws UnknownHostException
     * @throws SnmpStatusException
     */
    private void CreateProbe (
            String aIPAddr,
            int aPort,
            SnmpParameters aDefParams,
            SnmpVarBindList aInitialReq,
            AsyncSnmpHandler aAsyncHandler,
            SnmpSession aSession)
        throws UnknownHostException, SnmpStatusException {

        SnmpPeer acePeer = new SnmpPeer(aIPAddr, aPort);
        // The peer is created for a single address and is not kept, but it takes the shared
        // timeout and retry settings.
        acePeer.setParams(aDefParams);
        acePeer.setTimeout(mSnmpGetTimeout);
        acePeer.setMaxTries(mSnmpGetRetries);
        /*
         * Set the session's default peer.
         */
        aSession.setDefaultPeer(acePeer);

        traceStatement ("CreateProbe of: " + aIPAddr, Level.FINE);

        aSession.snmpGetRequest(acePeer, aAsyncHandler, aInitialReq);

    } // End CreateProbe

} // End class SnmpDiscoveryPlugin
