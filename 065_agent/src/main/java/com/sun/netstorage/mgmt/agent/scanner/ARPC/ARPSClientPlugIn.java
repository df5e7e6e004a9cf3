package com.sun.netstorage.mgmt.agent.scanner.ARPC;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugIn;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/**
 * The ARPS Integration. This is the Automatic model of ARPS,
 * the object model acts essentially as a normal scanner
 * looking to ARPS to create resolve and report
 */
public class ARPSClientPlugIn extends AIBasePlugIn
{
    // The name of the instance that contains ARPS Connection Information
    private static final String ARPS_CONFIG = "StorEdge_RM_AgentConnection";

    private static final String ARG_SCANOP = "ScanIdOP";
    private static final String ARG_SCANID = "ScanId";
    private static final String ARG_POLLING = "Polling";
    private static final String ARG_SEND_TARGET = "SendTargetAttributes";
    private static final String ARG_SEND_SCANNER = "SendScannerAttributes";
    private static final String ARG_CONFIG_LIST = "NamedConfigurationList";
    private static final String ARG_POLLING_RATE = "PollingRate";

    private ARPSAutoClient mConnection = null;

    /**
     * basic single, in band scan
     *
     * @return ESMResult for the overall scan, more details can be
     *         retrieved via the standard scanner housekeeping methods.
     *
     * @throws ESMException on serious error, is translated to ESMResult
     *         by caller
     */
    protected ESMResult gatherRawData() throws ESMException
    {
        // Steps run in a fixed order: the client must exist before configuration is sent, and
        // configuration goes out before the scan starts.
        mTracer.entering(this);

        ESMResult result;

        // Initialize the client object that will be used to communicate with
        // ARPS
        initializeARPSClient();

        // Grab a list of the "named configurations" from the "scanner" instance and
        // parse them. Send any of these in association with the scanner instance
        // that are to be sent
        sendConfiguration();

        // execute the scan
        result = executeScan();

        // Handle the result if there are any
        processInternalReportResults();

        // Update the plugin report container
        if ('F' != result.getSeverity())
        {
            // The report is gathered only when the scan result is not a failure; a failed scan
            // still has its internal results logged above.
            setReport();
        }

        mTracer.exiting(this);
        return result;

    }

    /**
     *
     * @return ATResult.UNDETERMINED given this scanner handles gathering it's own data.
     * @throws ESMException on serious error, is translated to ESMResult
     *         by caller
     */
    protected ESMResult supportScanForImpl()
            throws ESMException
    {
        // This scanner gathers its own data, so it reports no support decision of its own.
        return ATResult.UNDETERMINED;
    }


    /**
     * Creates the client connection to ARPS from the scanner instance and
     * the connection configuration.
     */
    private void initializeARPSClient() throws ESMException
    {

        // Grab the operation ID for this ARPS request
        String opID = (String)mESMOMUtil.getValueFromInstance(mScannerInstance,
            ARG_SCANOP, true, true).getValue();

        // Grab the request ID for this ARPS request
        String requestID = (String)mESMOMUtil.getValueFromInstance(mScannerInstance,
            ARG_SCANID, true, true).getValue();

        // Generate the object path of the plugin on ARPS for this type
        CIMObjectPath pluginID = mESMOMUtil.generateObjectPath(opID, null);

        // Get the instance of the connection information from the scanner
        // instance, used to request information about connection AKA, the CCN
        CIMInstance[] connectionInstance =
            super.getNamedScanConfiguration(ARPS_CONFIG, true);

        // Only the first connection instance is used; an empty array means there is no way to
        // reach ARPS, so the scan stops with an exception.
        if (0 != connectionInstance.length)
        {
            // The job ID, plugin path and request ID all come from this scanner, so every later
            // call is tied to this one request.
            mConnection = new ARPSAutoClient(super.getJobID(), pluginID,
                requestID, connectionInstance[0]);
        }
        else
        {
            throw new CIMInstanceMissingException(ARPS_CONFIG);
        }

    }

    /**
     * Sends the requested target and scanner attributes and the named
     * configuration instances to ARPS.
     */
    private void sendConfiguration() throws ESMException
    {
        CIMInstance[] nestedPlugins;
        CIMObjectPath nsInstancePath;
        CIMValue cimVal;

        nsInstancePath = null;

        // Send the target attributes if requested
        cimVal = mESMOMUtil.getValueFromInstance(mScannerInstance, ARG_SEND_TARGET, true, true);
        // These flags are read as required values; a missing property makes the lookup fail rather
        // than default to false.
        if (true == ((Boolean)cimVal.getValue()).booleanValue())
        {
            mConnection.setTargetParameters(mTargetInstance);
        }

        cimVal = mESMOMUtil.getValueFromInstance(mScannerInstance, ARG_SEND_SCANNER, true, true);
        if (true == ((Boolean)cimVal.getValue()).booleanValue())
        {
            mConnection.setScannerParameters(mScannerInstance);
        }

        // The configuration list is optional, unlike the flags above, so a missing property or a
        // null value just means nothing more is sent.
        cimVal = mESMOMUtil.getValueFromInstance(mScannerInstance, ARG_CONFIG_LIST, true, false);
        if ((null == cimVal) || (null == cimVal.getValue()))
        {
            // No named configurations to send
            return;
        }

        // Parse the nested plugin list and push the configuration instance of each to ARPS
        Vector configList = (Vector)cimVal.getValue();

        // Crack each of the entries in the list out
        for (int i = 0; i < configList.size(); i++)
        {

            // Grab the instances for this configuration name
            nestedPlugins = getNamedScanConfiguration((String)configList.elementAt(i), true);

            // look through the returned values
            for (int j = 0; j < nestedPlugins.length; j++)
            {
                // Send it to ARPS
                nsInstancePath = mESMOMUtil.returnNormalizeNameSpace(nestedPlugins[j].getObjectPath());

                // Each instance is created under its normalized namespace path; the result of the
                // create is not checked here, so a failure reported as a result instance does not
                // stop the loop.
                mConnection.sendConfigurationInstance(nsInstancePath, nestedPlugins[j]);
            } // ends for for all the instances matching this named configuraiton
        } // ends for all the configuration names
    }

    /**
     * Chooses between polling and a single quick scan, based on the Polling flag of the scanner
     * instance.
     */
    private ESMResult executeScan()
            throws ESMException
    {
        // return now always overwritten
        ESMResult result = ESMResult.SUCCESS;

        // grab polling status
        CIMValue polling = mESMOMUtil.getValueFromInstance(mScannerInstance, ARG_POLLING, true, true);

        // cast to a boolean
        boolean enabled = ((Boolean)polling.getValue()).booleanValue();

        // start scan and/or handle polling
        if (true == enabled)
        {
            CIMValue pollingRate = mESMOMUtil.getValueFromInstance(
                mScannerInstance,
                ARG_POLLING_RATE,
                true,
                true);

            // PollingRate is read as an unsigned 32-bit value and narrowed to int; values above
            // Integer.MAX_VALUE would turn negative.
            result = this.handlePollingScan(((UnsignedInt32)pollingRate.getValue()).intValue());

        }
        else
        {
            // With polling off, the scan outcome comes from a single call.
            result = mConnection.quickScanResult();
        }

        return result;
    }

    /**
     * Logs every result ARPS reported internally, all at the level set by the severity of the
     * first result; a null or empty enumeration logs nothing.
     */
    private void processInternalReportResults()
    {
        // Grab the Internal Report Table
        Enumeration reportTable = mConnection.getInternalReportResults();

        // Do we have any results
        if ((null != reportTable) && (reportTable.hasMoreElements()))
        {
            // Yes, log them
            ESMResult result = (ESMResult)reportTable.nextElement();

            // convert to Java Logging level
            Level logLevel;
            // Severity letters map to log levels: 'F' to SEVERE, 'W' to WARNING, and anything else
            // to INFO.
            if (result.getSeverity() == 'F')
            {
                logLevel = Level.SEVERE;
            }
            else if ((result.getSeverity() == 'W') ||
                    (result.getSeverity() == 'W'))
            {
                logLevel = Level.WARNING;
            }
            else
            {
                logLevel = Level.INFO;
            }

            // At this point, log the results

            do
            {
                // The loop stops at the end of the enumeration or at the first null element,
                // whichever comes first.
                LogUtil.lognTrace(logLevel, result, mTracer, this.getClass().getName(),
                        "procesInternalReportResults", "RESULT TRANSLATED FROM ARPS");
                // Grab the next one
            } while (reportTable.hasMoreElements() &&
                    (null != (result = (ESMResult)reportTable.nextElement())));
        }
    }

    /**
     * handles gather the report and post-processing it from
     * default location
     *
     */
    private void setReport() throws ESMException
    {
        // Report entries come from the connection and are added to the plugin report container.
        super.addReportEnumeration(mConnection.getReport());
    }

    /**
     * Polls ARPS at the given rate until the scan is done, the scan fails,
     * or the container asks the scan to stop.
     *
     * @param pollingRate the polling rate passed to ARPS
     *
     * @return the failing result, the result of the container check when the
     *         scan is stopped, or the final poll result when the scan is done
     *
     * @throws ESMException on serious error, is translated to ESMResult
     *         by caller
     */
    private ESMResult handlePollingScan(int pollingRate) throws ESMException
    {
        // Stays FALSE until the first poll, so a scan that is not yet done and one that never
        // polled look the same.
        ESMResult result = ESMResult.FALSE;
        boolean continueScan = true;

        while (continueScan)
        {
            // go ahead and inspect return
            result = mConnection.pollScanResult(pollingRate, 0);

            // Did the scan fail, if so we are done
            if ('F' == result.getSeverity())
            {
                // A failing poll ends the loop at once and is returned without checking the
                // container.
                return result;
            }

            // Did the scan finish, if not wait
            if (ESMResult.FALSE.equals(result))
            {
                // scan not done check status of this container
                result = super.checkContinueScan();

                // The container check decides whether to keep going; any severity other than 'S'
                // stops polling and returns that check's result.
                if ('S' != result.getSeverity())
                {
                    // abort scan operation
                    return result;
                }
            }
            else
            {
                // the scan is done
                continueScan = false;
            }
        }
        return result;
    }

}
