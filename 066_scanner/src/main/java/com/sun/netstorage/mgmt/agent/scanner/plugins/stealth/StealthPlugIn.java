package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.CIMXMLTools.CIMInstanceProcessor;
import com.sun.netstorage.mgmt.agent.facility.CIMXMLTools.InstanceExtractor;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugIn;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * This scanner collects information from a remote host through a collector
 * and reports the resulting CIM instances.
 */
public class StealthPlugIn extends AIBasePlugIn implements CIMInstanceProcessor {

    //this is the name of the scanconfiguration we are looking for.
    public static final String CLASS_STEALTH_CONFIG
                    = "StorEdge_RM_StealthParameter";

    /**
     * <code>PROP_NAME</code> is the property name for the configuration name
     */
    public static final String PROP_NAME = "Name";


    /**
     * <code>PROP_HOST</code> the property indicating the target host.
     */
    public static final String PROP_HOST = "TargetHost";


    /**
     * <code>PROP_OS</code> is the property name for the operating system
     * type of the target host.
     */
    public static final String PROP_OS = "OSType";


    /**
     * <code>PROP_USERNAME</code> is the property name for the account
     * which is used for the scan.
     */
    public static final String PROP_USERNAME = "UserName";


    /**
     * <code>PROP_PASSWORD</code> is the property name for the password used when
     * scanning this configuration.
     */
    public static final String PROP_PASSWORD = "Password";


    /**
     * <code>PROP_PROTOCOL</code> is the property name for the network
     * protocol used for the scan.
     */
    public static final String PROP_PROTOCOL = "Protocol";


    /**
     * <code>PROP_PRIVUSERNAME</code> is the property name for the privileged
     * account which is used for the scan.
     */
     public static final String PROP_PRIVUSERNAME = "PrivUserName";

    /**
     * <code>PROP_PRIVPASSWORD</code> is the property name for the password of
     * the privileged account.
     */
    public static final String PROP_PRIVPASSWORD = "PrivPassword";

    /**
     * Compared ignoring case with the configured OS type; this is the only OS for which a
     * collector is built.
     */
    private static final String SUN = "SunOS";


    //Objects used to retrieve AT configuration data
    protected String hostName = null;
    protected Vector reportVector = null;
    protected String userName = null;
    protected String password = null;
    protected String netProtocol = null;
    protected String privUserName = null;
    protected String privPassword = null;
    protected String targetOS = null;
    private CIMObjectPath mCSOP = null;

    //Assorted overriding behaviors
    private boolean isConfigured = false;
    /**
     * True only when built with explicit arguments; then the database is serialized and the report
     * is not parsed into CIM instances.
     */
    private boolean serializeRdb = false;

    //necy objects for gathering info.
    private Collector h_collector = null;
    protected SrmResDb rdb = null;

    private static final String ERROR = "ERROR";

    /**
     * The report is checked for these prefixes after the plain "ERROR" prefix matches, so the
     * numbered forms must all begin with ERROR.
     */
    private static final String ERROR_INS_LIST = "ERROR 1";

    private static final String ERROR_CIM_REP = "ERROR 2";

    private static final String ERROR_MAR_LIST = "ERROR 3";
    protected static StealthUtility su;
    static {
        try {
            System.loadLibrary("resdb");
        } catch (Error ule) {
            System.out.println(ule.getMessage());
        }
        su = new StealthUtility();
    }

    /**
     *  Creates a new unconfigured instance.
     */
    public StealthPlugIn() {
    }

    /**
     * Arguments are used as given and getConfiguration is skipped; this path also turns on
     * serialization of the resource database.
     */
    public StealthPlugIn(String host, String os, String user, String pass,
                    String protocol, String root, String rootPass) {
         hostName = host;
         targetOS = os;
         userName = user;
         password = pass;
         netProtocol = protocol;
         privUserName = root;
         privPassword = rootPass;
         isConfigured = true;
         serializeRdb = true;
    }

    /**
     * implementation of base method.
     *
     * @return the result of the collection and the report handling
     */
    protected ESMResult gatherRawData() throws ESMException {
        mTracer.entering(this);

        ESMResult e_retval = ESMResult.SUCCESS;

        try {
            // A fresh native database is made per run and always destroyed in the finally block,
            // even on an early return.
            rdb = new SrmResDb(super.getTargetName(), super.getJobID());

            if (!isConfigured) {
                getConfiguration();
            }

            // A non-SUCCESS result here means no collector exists for the target OS; it is
            // returned as is.
            ESMResult c_result = createCollector();

            //no collector for this operating system
            if (ESMResult.SUCCESS != c_result) {
                return c_result;
            }

            ESMResult t_result = h_collector.collectRemoteInfo();

            //if the collector reported an error
            if ('S' != t_result.getSeverity()) {
                return t_result;
            }

            e_retval = handleFinalReport();

            if (serializeRdb) {
                // Serializing happens only after the report was handled, and before the finally
                // block destroys the peer.
                rdb.serialize();
            }

        } finally {
            if (null != rdb) {
                rdb.destroy();
            }

            mTracer.exiting(this);
        }

        return e_retval;

    }

    /*
     * Determine If able to scan for this device.  Always reports support.
     */
    protected ESMResult supportScanForImpl() throws ESMException {
        return ATResult.SUPPORTS;
    }

    /**
     * Get the access/security information.
     */
    private void getConfiguration() throws ESMException {

        // The second argument is true; with no matching instance the fields stay as they are and
        // isConfigured stays false.
        CIMInstance[] configInstances =
                        super.getNamedScanConfiguration(CLASS_STEALTH_CONFIG,
                                                        true);

        if (0 != configInstances.length) {

            CIMValue RAS = null;

            try {

                hostName = (String) ESMOMUtility.getValueFromInstance(
                                configInstances[0],
                                PROP_HOST, true, true).getValue();

                targetOS = (String) ESMOMUtility.getValueFromInstance(
                                configInstances[0],
                                PROP_OS, true, true).getValue();

                userName =
                                (String) ESMOMUtility.getValueFromInstance(
                                                configInstances[0],
                                                PROP_USERNAME, true,
                                                true).getValue();

                password
                                = (String) ESMOMUtility.getValueFromInstance(
                                                configInstances[0],
                                                                PROP_PASSWORD,
                                                                true,
                                                                true).getValue();

                netProtocol = (String) ESMOMUtility.getValueFromInstance(
                                configInstances[0],
                                PROP_PROTOCOL, true, true).getValue();

                // The privileged account is optional: it may be absent or hold a CIM null, and
                // both cases become a Java null.
                RAS
                                = ESMOMUtility.getValueFromInstance(
                                                configInstances[0],
                                                PROP_PRIVUSERNAME, false,
                                                false);
                if (null != RAS) {
                    privUserName =
                                    (RAS.isNullValue()) ? null : (String)
                                    RAS.getValue();
                } else {
                    privUserName = null;
                }

                RAS  = ESMOMUtility.getValueFromInstance(configInstances[0],
                                                         PROP_PRIVPASSWORD,
                                                         false, false);

                if (null != RAS) {
                    privPassword = (RAS.isNullValue()) ? null : (String)
                                    RAS.getValue();
                } else {
                    privPassword = null;
                }

                isConfigured = true;


            } catch (CIMValueMissingException missDataException) {
                super.traceESMException(missDataException, Level.WARNING,
                                "Exception caught during configuration no configuration!");
                // Rethrown after tracing so the whole scan fails when a required property is
                // missing.
                throw missDataException;
            }
        }
    }

    /**
     * Create the collector which will actually toss the commands and parse the results.
     */
    private ESMResult createCollector() throws ESMException {
        // With no configuration instance targetOS is still null here and is not supported.
        if (SUN.equalsIgnoreCase(targetOS)) {
            h_collector = new SolarisCollector(hostName,
                                               userName,
                                               password,
                                               netProtocol,
                                               privUserName,
                                               privPassword,
                                               rdb);
        } else {
            return ATResult.NOSUPPORTS;
        }

        //now it's ready to call collect
        return ESMResult.SUCCESS;
    }

    private ESMResult handleFinalReport() throws ESMException {
        ESMResult reportResut = ESMResult.SUCCESS;
        mTracer.infoESM(this, "Starging RDB print");
        String report = rdb.print();

        // A null report (destroyed peer) and an empty one are both reported as a warning, not a
        // failure.
        if ((null == report) || (0 == report.length())) {
            traceStatement("Missing or Empty report", Level.WARNING);
            reportResut = ATResult.WARNING_NO_REPORT;
        } else if (report.startsWith(ERROR)) {
            if (report.startsWith(ERROR_INS_LIST)) {
                reportResut = RSResult.FAILURE_C_LIST;
            } else if (report.startsWith(ERROR_CIM_REP)) {
                reportResut = RSResult.FAILURE_C_REPORT;
            } else if (report.startsWith(ERROR_MAR_LIST)) {
                reportResut = RSResult.FAILURE_C_MARSHALL;
            } else {
                // Any other text beginning with "ERROR" becomes the unexpected-failure result.
                reportResut = RSResult.FAILURE_C_UNEXPECTED;
            }
        } else {
            // Parsing sends every instance through newCIMInstance to addReportInstance.
            if (!serializeRdb) {
                mTracer.warningESM(this, "Starting Extractor");
                InstanceExtractor extor = new InstanceExtractor(report, this);
                extor.parseXML();
            } else {
                reportResut = ESMResult.SUCCESS;
            }
        }

        return reportResut;
    }

    /**
     *  Callback of the CIMInstanceProcessor interface for each parsed
     * instance.
     * @param inst the CIMInstance to process
     * @throws ESMException
     */
    public void newCIMInstance(CIMInstance inst) throws ESMException {
        //send it up the chain
        addReportInstance(inst);
    }

    /**
     *  This is the callback from the InstanceExtractor if it catches
     * an exception in the XML conversion.
     * @param instString the xml string
     * @param t the root cause of the failure.
     */
    public void conversionError(String instString, Exception t)
                    throws ESMException {
        // Wraps the conversion cause and adds the failing XML as a debug message.
        ESMException e
                        = new ESMException(ATResult.XML_ERROR, t);
        e.addDebugMessage("Converting Instance \n" + instString);
        throw e;
    }
}
