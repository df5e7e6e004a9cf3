/*
 * Scans one 6320 array over CIM. getConfiguration reads the array IP (required) and a user and
 * password (optional, with built-in defaults) into fields. gatherRawData then uses those fields to
 * open a CIMClient to the array's namespace. It sets a connection timeout when the client supports
 * one, and hands the client and a CommonArrayTranslation to an FCArray, which performs the scan. A
 * CIM failure whose parameters include a ConnectException is reported as CONNECTION_TIMOUT,
 * whether thrown directly or wrapped in an ESMException. The client is closed in a finally block
 * once it has been created.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.agent.facility.https.OverridesConnectionDefaults;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugInExt;
import com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayTranslation;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.net.ConnectException;
import java.util.logging.Level;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.ExpiringConnection;
import javax.wbem.client.ManagesExpiringConnections;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * Plug-in whose gatherRawData hook runs one array scan. It takes its settings from the named scan
 * configuration through the inherited ext helpers and mESMOMUtil.
 */
public class PlugIn6320 extends AIBasePlugInExt {
    /**
     * Common tracer object for the plugin.
     */
    protected static ESMTracer mTracer = new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320");

    /**
     * This is the boilerplate connection protocol
     */
    private static final String PROTOCOL = "esm";

    /**
     * Default timeout period for this plugin
     */
    private static final int TIME_OUT_PERIOD = 300000;

    /**
     * Timout message
     */
    private static String TIMOUT_MESSAGE =
            "Caught Exception contains ConnectionException, indicating that" +
                    " the connecting socket timed out.";

    /**
     * WWN of this array.
     */
    protected String mWwn;    // NOTUSED

    /**
     * IP address of this array.
     */
    protected String mArrayIp;

    /**
     * CIMOM username.
     */
    protected String mCIMOMUserName;

    /**
     * CIMOM password.
     */
    protected String mCIMOMPassword;

    /**
     * Replaced by a new FCArray on every gatherRawData call, after the client and translation
     * object have been built.
     */
    protected FCArray the6320;


    /**
     * do the 6320 scan.
     * @return the scan result
     * @throws ESMException if there is an error with the plugin.
     */
    protected ESMResult gatherRawData()
            throws ESMException {
        // Never reassigned, so the method returns SUCCESS whenever it returns at all; every
        // failure leaves by an exception instead.
        ESMResult mResult = ESMResult.SUCCESS;
        CIMNameSpace mNS = null;
        UserPrincipal mUser = null;
        PasswordCredential mCredentials = null;
        CIMClient sysConn = null;
        CommonArrayTranslation mCat = null;
        String protocl = PROTOCOL;


        // Must run first: it fills mArrayIp and the credential fields that the namespace,
        // principal and password below are built from. A missing array IP aborts here, before any
        // connection is attempted.
        getConfiguration();

        try {
            // The host comes from configuration; the namespace path is fixed for this array type.
            mNS = new CIMNameSpace(this.mArrayIp,
                    "\\root\\se6x20");

            mUser = new UserPrincipal(this.mCIMOMUserName);

            mCredentials = new PasswordCredential(this.mCIMOMPassword);

            sysConn = new CIMClient(mNS, mUser, mCredentials, protocl);
            // Timeout setup is best effort. A client that does not implement
            // ManagesExpiringConnections, or one that returns no ExpiringConnection, is still used
            // for the scan, just without the 300000 ms (five minute) limit.
            if (sysConn instanceof ManagesExpiringConnections) {
                ManagesExpiringConnections mMEC =
                        (ManagesExpiringConnections) sysConn;
                ExpiringConnection mConnection = mMEC.getExpiringConnection();
                if (null != mConnection) {
                    mConnection.setTimeout(TIME_OUT_PERIOD);
                    if (mTracer.isFine()) {
                        mTracer.fineESM(this,
                                "Set timout on connection to " +
                                        TIME_OUT_PERIOD +
                                        " miliseconds");
                    }
                    // OverridePing(TRUE) is applied only when the connection also implements
                    // OverridesConnectionDefaults; other connections keep their own defaults.
                    if (mConnection instanceof OverridesConnectionDefaults) {
                        OverridesConnectionDefaults ocd =
                                (OverridesConnectionDefaults) mConnection;
                        ocd.OverridePing(Boolean.TRUE);
                    }
                } else {
                    mTracer.warningESM(this,
                            "CIMClient supports Timouts but returned no " +
                                    "interface, no time out value set");
                }
            } else {
                mTracer.fineESM(this,
                        "CIMClient does not support timeouts, no " +
                                "value set");
            }
        
            // The same translation object is passed to FCArray together with the client and the
            // array IP.
            mCat = new CommonArrayTranslation("6320", "", this.mESMOMUtil, this, "");

            the6320 = new FCArray(sysConn, mCat, this.mArrayIp);

            // A CIMException or ESMException raised here, or during the setup above, is handled by
            // the catch blocks below.
            the6320.scan();

        } catch (CIMException cE) {
            // A timeout becomes CONNECTION_TIMOUT; any other CIM failure is wrapped as an
            // unhandled exception.
            if (checkForTimeout(cE)) {
                // On a timeout, the TIMOUT_MESSAGE debug text is attached only when severe tracing
                // is enabled.
                ESMException fault = new ESMException(
                        ATResult.CONNECTION_TIMOUT, cE);
                if (mTracer.isSevere()) {
                    fault.addDebugMessage(TIMOUT_MESSAGE);
                }
                throw fault;
            }
            // rethrow
            throw new UnhandledException(cE);
        } catch (ESMException e) {
            // FCArray may wrap a CIM failure in an ESMException. If the wrapped cause is a
            // timeout, it is reported as CONNECTION_TIMOUT with the debug text always attached;
            // any other ESMException is rethrown unchanged.
            Throwable cause = e.getCause();
            if (null != cause &&
                    cause instanceof CIMException &&
                    checkForTimeout((CIMException)cause)) {
                ESMException except = new ESMException(
                        ATResult.CONNECTION_TIMOUT, e);
                except.addDebugMessage(TIMOUT_MESSAGE);
                throw except;
            }
            throw e;
        } finally {
            // Runs on every exit once a client exists. A failed close is only traced at fine level
            // and swallowed, so it cannot replace the scan's own result or exception.
            if (null != sysConn) {
                try {
                    sysConn.close();
                } catch (CIMException closeE) {
                    mTracer.fineESM(this, "Failed to close CIM client connection");
                }
            }
        }
        return mResult;
    }

    /**
     * Private helper that checks if the cimException was caused by a
     * connection error indicating the connection attempt timed out.
     * @param e the CIMException to check
     * @return true if the cimException contains is timeout
     * @throws ESMException if there is a problem.
     */
    private boolean checkForTimeout(CIMException e)
            throws ESMException {
        // Returns true as soon as any element of the exception's parameter array is a
        // ConnectException. A null or empty array gives false; nothing in the body throws.
        boolean result = false;
        Object[] ps = e.getParams();
        if (null != ps) {
            for (int i = 0; i < ps.length; i++) {
                if (ps[i] instanceof ConnectException) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Get the arrays to be scanned configuration.
     *
     *
     * @throws ESMException if there is an error with the plugin.
     */
    private void getConfiguration() throws ESMException {
        mTracer.entering(this);

        // Only the first returned instance is read. When none is returned, the IP and credential
        // fields keep whatever values they already had.
        CIMInstance[] cimInsts = super.extGetNamedScanConfiguration(
                "StorEdge_RM_6320Parameter", true);

        if (cimInsts.length != 0)  // should be 1 instance
        {
            CIMValue mLocalRef = null;

            mLocalRef = this.mESMOMUtil.getValueFromInstance(cimInsts[0],
                    "ArrayIpAddr", true, true);
            // The IP is mandatory. A null, null-valued or empty value raises
            // CIMValueMissingException with INFO_NULL_VALUE, traced at SEVERE before it is thrown.
            if (null == mLocalRef ||
                    null == mLocalRef.getValue() ||
                    mLocalRef.isNullValue() ||
                    mLocalRef.isEmpty()) {
                CIMValueMissingException cvme1 =
                        new CIMValueMissingException(cimInsts[0].getName(),
                                "ArrayIpAddr",
                                ATResult.INFO_NULL_VALUE);
                this.extTraceESMException(cvme1,
                        Level.SEVERE,
                        "Required Array IP address property value is null");
                throw cvme1;
            } else {
                this.mArrayIp = (String) mLocalRef.getValue();
            }

            mLocalRef = this.mESMOMUtil.getValueFromInstance(cimInsts[0],
                    "ArrayUser", true, false);
            // The user and password are optional: a null, null-valued or empty value falls back to
            // a built-in default instead of failing.
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                this.mCIMOMUserName = (String) mLocalRef.getValue();
            } else {
                this.mCIMOMUserName = "storage";
            }

            mLocalRef = this.mESMOMUtil.getValueFromInstance(cimInsts[0],
                    "ArrayPw", true, false);
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                this.mCIMOMPassword = (String) mLocalRef.getValue();
            } else {
                this.mCIMOMPassword = "!storage";
            }
        }
        mTracer.exiting(this);
    }

}
