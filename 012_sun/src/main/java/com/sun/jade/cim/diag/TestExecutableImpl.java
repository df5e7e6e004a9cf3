package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.util.log.Report;

/**
 * @see DiagnosticTest
 *
 * @filesource
 * @version  1.6
 */
public abstract class TestExecutableImpl implements TestExecutable {

    protected DiagnosticSetting		setting;
    protected ReferenceForMSE			mse;

    protected int	warnLevel;
    protected boolean	reportStatus;
    protected boolean	reportErrors;
    protected boolean 	haltOnError;

    protected boolean isQuick;
    protected int percentCover;

    private static final String	sccs_id =
        "@(#)TestExecutableImpl.java\t1.6 05/01/03 SMI";

    /**
     * TestExecutableImpl
     *
     * @param mse
     * @param setting
     */
    protected TestExecutableImpl(ReferenceForMSE mse,
        DiagnosticSetting setting) {
        this.mse = mse;
        this.setting = setting;
    }

    /**
     * Method parseSettings
     */
    protected void parseSettings() {
        Report.trace.log("parseSettings");
        if(setting != null) {
            warnLevel = setting.getTestWarningLevelValue();
            reportStatus = setting.getReportStatusMessagesValue();
            reportErrors = setting.getReportSoftErrorsValue();
            haltOnError = setting.getHaltOnErrorValue();
        }
    }

    /**
     * Unlike parseSettings, this needs a non-null setting.
     */
    protected void parsePercentCoverageSettings() {
        isQuick = setting.getQuickModeValue();
        percentCover = setting.getPercentOfTestCoverageValue();
    }

    /**
     * Method getDiagnosticSetting
     *
     * @return		the diagnostic setting
     */
    public DiagnosticSetting getDiagnosticSetting() {
        Report.trace.log("getDiagnosticSetting");
        return setting;
    }

    /**
     * Method getMSE
     *
     * @return		the reference for the MSE
     */
    public ReferenceForMSE getMSE() {
        Report.trace.log("getMSE");
        return mse;
    }

    /**
     * Method getExclusiveMSE
     *
     * @return		the reference for the MSE
     */
    public ReferenceForMSE getExclusiveMSE() {
        Report.trace.log("getExclusiveMSE");
        return mse;
    }

    /**
     * Method pauseTest
     *
     * @return		true on success
     * @exception	DiagnosticException
     */
    public boolean pauseTest()
	throws DiagnosticException
    {
        Report.trace.log("pauseTest");
        return false;
    }

    /**
     * Method continueTest
     *
     * @return		true on success
     * @exception	DiagnosticException
     */
    public boolean continueTest()
	throws DiagnosticException
    {
        Report.trace.log("continueTest");
        return false;
    }

    /**
     * Method abortTest
     *
     * @return		true on success
     * @exception	DiagnosticException
     */
    public synchronized boolean abortTest()
	throws DiagnosticException
    {
        // Returns false, so tests based on this class cannot be aborted unless a subclass
        // overrides this.
        Report.trace.log("abortTest");
        return false;
    }

    /**
     * Method failure
     *
     * @param s
     * @param result
     * @exception DiagnosticException
     */
    protected void failure(String s, DiagnosticResult result)
	throws DiagnosticException
    {
        if (haltOnError)
            throw new DiagnosticException(s);
        else
            result.addTestResults(s);
    }
    /**
     * Soft errors are also recorded when only status reporting is on.
     */
    protected void softError(String s, DiagnosticResult result) {
        if(reportErrors || reportStatus)
            result.addTestResults(s);
    }
    protected void status(String s, DiagnosticResult result) {
        if(reportStatus)
            result.addTestResults(s);
    }
}
