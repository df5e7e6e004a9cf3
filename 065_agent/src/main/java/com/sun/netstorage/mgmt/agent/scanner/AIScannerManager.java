package com.sun.netstorage.mgmt.agent.scanner;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor.AIPreProcessor;
import com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor.IReportPreProcessor;
import com.sun.netstorage.mgmt.agent.result.CreatePlugInFailureException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.ProviderCIMOMHandle;

/**
 * Runs a configured scan: builds the plug-in that the scanner instance names (its
 * PlugInIdentifier), initializes it with the configured scan, its target and the job, runs its
 * scan and hands the data it gathered to the report preprocessor, which delivers the report.
 */
public class AIScannerManager {

    protected static ESMTracer mTracer =
        new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.AIScannerManager");

    private final ProviderCIMOMHandle mCimomHandle;
    private final ESMOMUtility mESMOMUtil;

    public AIScannerManager(ProviderCIMOMHandle cimomHandle) {
        mCimomHandle = cimomHandle;
        mESMOMUtil = new ESMOMUtility(cimomHandle);
    }

    /**
     * @param scannerPath the scanner instance whose plug-in runs
     * @param configuredScanPath the configured scan being run (keys Scanner and Target)
     * @param jobID the job of this run
     * @param parentJobID the parent job, or empty
     * @return the plug-in's scan result
     */
    public ESMResult scan(CIMObjectPath scannerPath, CIMObjectPath configuredScanPath,
            String jobID, String parentJobID) throws ESMException {
        CIMInstance scanner = mESMOMUtil.getCheckedInstance(
            ESMOMUtility.returnNormalizeNameSpace(scannerPath), false, true, true, null, true);
        String plugInName = (String) ESMOMUtility.getValueFromInstance(scanner,
            "PlugInIdentifier", true, true).getValue();
        IScanner plugIn;
        try {
            plugIn = (IScanner) Class.forName(plugInName).newInstance();
        } catch (Exception e) {
            throw new CreatePlugInFailureException(IScanner.class.getName(), plugInName, e);
        }
        if (plugIn instanceof IScannerInternal) {
            ((IScannerInternal) plugIn).setInternalProvider(mCimomHandle);
        }

        CIMObjectPath configPath = ESMOMUtility.returnNormalizeNameSpace(configuredScanPath);
        CIMObjectPath targetPath = (CIMObjectPath) ESMOMUtility.getPropertyFromVector(
            "Target", configPath.getKeys(), true).getValue().getValue();
        CIMInstance target = mESMOMUtil.getCheckedInstance(
            ESMOMUtility.returnNormalizeNameSpace(targetPath), false, true, true, null, true);
        CIMValue targetName = ESMOMUtility.getValueFromInstance(target, "ElementName", false,
            false);
        CIMObjectPath jobPath = ESMOMUtility.generateObjectPath("StorEdge_RM_Job", null);
        jobPath.addKey("JobID", new CIMValue(jobID));

        plugIn.initialize(mCimomHandle, configPath, target, jobPath,
            targetName == null || targetName.isNullValue() ? null : (String) targetName.getValue());
        CIMDateTime start = new CIMDateTime();
        ESMResult result = plugIn.scan();
        CIMDateTime stop = new CIMDateTime();
        if (mTracer.isFine()) {
            mTracer.fineESM(this, plugInName + " scanned " + plugIn.getTargetName() + ": "
                + result.getStatusString() + ", " + plugIn.getRawDataCount() + " instances");
        }
        if ('F' != result.getSeverity()) {
            IReportPreProcessor report = new AIPreProcessor();
            report.initialize(mCimomHandle, configPath);
            report.processReport(plugIn.transferRawData(), plugIn.getRawDataCount(), jobID,
                parentJobID, start, stop);
            report.postProcessUpdates();
        }
        return result;
    }
}
