package com.sun.netstorage.mgmt.agent.scanner;

import com.sun.netstorage.mgmt.agent.facility.ESMOMDPF;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UninitializedObjectException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.ProviderCIMOMHandle;

/**
 * Base of the scanner plug-ins. It keeps what initialize is handed (the configured scan, its
 * scanner and target instances, the job), runs the plug-in's support check and collection on
 * scan, and holds the report instances the plug-in adds until they are transferred.
 */
public abstract class AIBasePlugIn implements IScanner {

    /** Association from a configured scan to the parameter instances of its scan. */
    private static final String CLASS_PLUGIN_ASSOCIATOR = "StorEdge_RM_ConfiguredScanParameter";

    protected static ESMTracer mTracer =
        new ESMTracer("com.sun.netstorage.mgmt.agent.scanner");

    /** Calls into the object manager, bound to the handle given to initialize. */
    protected ESMOMUtility mESMOMUtil = null;

    /** The scanner instance named by the configured scan's Scanner key. */
    protected CIMInstance mScannerInstance = null;

    /** The instance being scanned. */
    protected CIMInstance mTargetInstance = null;

    private ProviderCIMOMHandle mCimomHandle = null;
    private CIMObjectPath mConfiguredScanPath = null;
    private CIMObjectPath mJobInstPath = null;
    private String mTargetName = null;
    private boolean mInitialized = false;
    private boolean mCollectorWarnings = false;
    private Vector mReport = new Vector();

    /**
     * @param cimomHandle handle for the calls of this plug-in
     * @param jobPath path of the configured scan being run
     * @param paramsInst the instance to scan
     * @param jobInstPath path of the job instance (key JobID) of this run
     * @param jobTarget the name or address of the target
     */
    public void initialize(ProviderCIMOMHandle cimomHandle,
            CIMObjectPath jobPath, CIMInstance paramsInst, CIMObjectPath jobInstPath, String jobTarget)
            throws ESMException {
        mInitialized = false;
        mCimomHandle = cimomHandle;
        mESMOMUtil = new ESMOMUtility(cimomHandle);
        mConfiguredScanPath = ESMOMUtility.returnNormalizeNameSpace(jobPath);
        mTargetInstance = paramsInst;
        mJobInstPath = jobInstPath;
        mTargetName = jobTarget;
        CIMObjectPath scannerPath = (CIMObjectPath) ESMOMUtility.getPropertyFromVector(
            "Scanner", mConfiguredScanPath.getKeys(), true).getValue().getValue();
        mScannerInstance = mESMOMUtil.getCheckedInstance(
            ESMOMUtility.returnNormalizeNameSpace(scannerPath), false, true, true, null, true);
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Collects the target's data when the plug-in supports the target.
     * @return the support result when it is not SUPPORTS, else the collection result
     */
    public ESMResult scan() throws ESMException {
        if (!mInitialized) {
            throw new UninitializedObjectException(getClass().getName(), "scan");
        }
        ESMResult support = supportScanForImpl();
        if (ATResult.SUPPORTS != support) {
            return support;
        }
        ESMResult result = gatherRawData();
        mCollectorWarnings = (null != result) && ('W' == result.getSeverity());
        return result;
    }

    public Enumeration transferRawData() {
        Vector data = mReport;
        mReport = new Vector();
        return data.elements();
    }

    public int getRawDataCount() {
        return mReport.size();
    }

    public String getTargetName() {
        return mTargetName;
    }

    public CIMInstance getTargetInstance() {
        return mTargetInstance;
    }

    public boolean getCollectorWarnings() {
        return mCollectorWarnings;
    }

    /** Collects the target's data through addReportInstance or addReportEnumeration. */
    protected abstract ESMResult gatherRawData() throws ESMException;

    /** @return ATResult.SUPPORTS when this plug-in can scan the target; a plug-in that can't say so overrides it */
    protected ESMResult supportScanForImpl() throws ESMException {
        return ATResult.SUPPORTS;
    }

    protected void addReportInstance(CIMInstance report) throws ESMException {
        mReport.addElement(report);
    }

    protected void addReportEnumeration(Enumeration reports) throws ESMException {
        while (reports.hasMoreElements()) {
            mReport.addElement(reports.nextElement());
        }
    }

    /** @return the path of the configured scan being run */
    protected CIMObjectPath getConfiguredScanOP() {
        return mConfiguredScanPath;
    }

    /** @return the JobID key of the job instance path */
    protected String getJobID() {
        if (null == mJobInstPath) {
            return null;
        }
        try {
            return (String) ESMOMUtility.getPropertyFromVector(
                "JobID", mJobInstPath.getKeys(), true).getValue().getValue();
        } catch (ESMException e) {
            return null;
        }
    }

    /**
     * @return SharedResult.JOB_CANCELED once the job's CancelRequested is set, else SUCCESS
     */
    protected ESMResult checkContinueScan() throws ESMException {
        if (null != mJobInstPath) {
            CIMValue cv = mESMOMUtil.getCheckedValue(mJobInstPath, "CancelRequested", false, false);
            if (null != cv && !cv.isNullValue() && Boolean.TRUE.equals(cv.getValue())) {
                return SharedResult.JOB_CANCELED;
            }
        }
        return ATResult.SUCCESS;
    }

    /**
     * The parameter instances of class configName associated with the configured scan, their
     * properties qualified StorEdge_RM_Encrypted (stored encrypted) decrypted with the agent's key.
     * @param includeInactive taken by the callers; every associated instance is returned
     */
    protected CIMInstance[] getNamedScanConfiguration(String configName, boolean includeInactive)
            throws ESMException {
        try {
            Enumeration e = mCimomHandle.associators(mConfiguredScanPath, CLASS_PLUGIN_ASSOCIATOR,
                configName, null, null, true, false, null);
            Vector found = new Vector();
            while (e.hasMoreElements()) {
                CIMInstance ci = (CIMInstance) e.nextElement();
                for (int i = 0; i < ci.getProperties().size(); i++) {
                    CIMProperty p = (CIMProperty) ci.getProperties().elementAt(i);
                    if (null != p.getQualifier(ESMOMDPF.QUAL_ENC) && null != p.getValue()
                            && p.getValue().getValue() instanceof String) {
                        p.setValue(new CIMValue(ESMOMDPF.getInstance().decryptString(
                            (String) p.getValue().getValue())));
                    }
                }
                found.addElement(ci);
            }
            return (CIMInstance[]) found.toArray(new CIMInstance[found.size()]);
        } catch (CIMException ex) {
            throw new CIMInstanceFailureException(ATResult.INFO_GET, mConfiguredScanPath.toString(), ex);
        }
    }

    protected void traceStatement(String message, Level level) {
        ESMOMUtility.traceStatement(this, mTracer, message, level);
    }

    protected void traceESMResult(ESMResult result, Level level, String message) {
        ESMOMUtility.traceESMResult(this, mTracer, result, level, message);
    }

    protected void traceESMException(ESMException e, Level level, String message) {
        ESMOMUtility.traceESMException(this, mTracer, e, level, message);
    }
}
