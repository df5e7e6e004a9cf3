package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.util.LocalizedString;

import java.util.Date;

/**
 * The <code>DiagnosticResult</code> class collects the data obtained from 
 * the running of a diagnostic test.
 */
public class DiagnosticResult {
    private Date start;
    /**
     * <code>getStart</code> retrieves the time when the test began.
     *
     * @return a <code>Date</code> value
     */
    public Date getStart() {
        return start;
    }
    /**
     * <code>setStart</code> sets the start time.
     *
     * @param start a <code>Date</code> value
     */
    public void setStart(Date start) {
        this.start = start;
    }
    private Date last;
    /**
     * <code>getLast</code> retrieves the time when the test was last updated.
     *
     * @return a <code>Date</code> value containing the time stamp of the last
     * update.
     */
    public Date getLast() {
        return last;
    }
    /**
     * <code>setLast</code> sets the timestamp of the last update.
     *
     * @param last a <code>Date</code> value
     */
    public void setLast(Date last) {
        this.last = last;
    }
    /**
     * A new result starts as ERRORS, so a result no test ever touches does not read as passed.
     */
    private int state = DiagnosticResult.ERRORS;
    /**
     * <code>getState</code> retrieves the current state of the test.
     *
     * @return an <code>int</code> value containing one of:<br>
     * <table>
     * <tr><td>DiagnosticResult.PASSED</td><td>Test has passed</td></tr>
     * <tr><td>DiagnosticResult.RUNNING</td><td>Test is currently running</td></tr>
     * <tr><td>DiagnosticResult.ABORTED</td><td>Test was aborted</td></tr>
     * <tr><td>DiagnosticResult.FAILED</td><td>Test failed</td></tr>
     * <tr><td>DiagnosticResult.ERRORS</td><td>Error in test</td></tr>
     * </table>
     */
    public int getState() {
        return state;
    }
    /**
     * <code>setState</code> sets the state of the test.
     *
     * @param state an <code>int</code> value chosen from:<br>
     * <table>
     * <tr><td>DiagnosticResult.PASSED</td><td>Success</td></tr>
     * <tr><td>DiagnosticResult.FAILED</td><td>Test ran and failed</td></tr>
     * <tr><td>DiagnosticResult.ABORTED</td><td>Aborted</td></tr>
     * <tr><td>DiagnosticResult.ERRORS</td><td>Diagnostic had an error</td></tr>
     * <tr><td>DiagnosticResult.RUNNING</td><td>Still being run (not final)</td></tr>
     * </table>
     */
    public void setState(int state) {
        this.state = state;
    }
    private LocalizedString synopsis;
    /**
     * <code>getSynopsis</code> retrieves a final status.  It will only
     * be present once the test has run to completion or stopped due to a 
     * failure or abort.  Diagnostics should not use their own descriptions,
     * as the meaning of these tests shall be determined from the Diagnostic's
     * <code>TestProperties</code> information
     *
     * @return a <code>LocalizedString</code> value containing an indication of
     * the final success, abort or failure of the test.
     */
    public LocalizedString getSynopsis() {
        return synopsis;
    }
    /**
     * <code>setSynopsis</code> sets the synopsis for the test results.  By
     * convention, this should only convey:<ul>
     * <li>Pass, Fail,  error or aborted</li><li>a very basic message to explain
     * why the test did not pass</li>
     * </ul>
     * The exact meaning of the test should be determined by the Diagnostic's
     * test names and descriptions.
     *
     * @param synopsis a <code>LocalizedString</code> value
     */
    public void setSynopsis(LocalizedString synopsis) {
        this.synopsis = synopsis;
    }
    /**
     * The buffer is created here, so getOutput never returns null unless setOutput is handed null.
     */
    private StringBuffer output = new StringBuffer();
    /**
     * <code>getOutput</code> retrieves a buffer containing textual output 
     * from the Diagnostic.  The Diagnostic is free to add and update this data,
     * consumer of the <code>DiagnosticResult</code> should repeatedly call this
     * method to retrieve the newest information, rather than store the returned
     * reference.
     *
     * @return a <code>StringBuffer</code> value
     */
    public StringBuffer getOutput() {
        return output;
    }
    /**
     * <code>setOutput</code> sets the results output buffer.  There is no need
     * to set this, it is initialized internally and can be retrieved via 
     * <code>getOutput()</code>
     *
     * @param output a <code>StringBuffer</code> value
     */
    public void setOutput(StringBuffer output) {
        this.output = output;
    }
    private String deviceId;
    /**
     * <code>getDeviceId</code> gets the key for the device this test is 
     * related to.
     *
     * @return a <code>String</code> value
     */
    public String getDeviceId() {
        return deviceId;
    }
    /**
     * <code>setDeviceId</code> sets the id of the device tested.
     *
     * @param deviceId a <code>String</code> value
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    private String component;
    /**
     * <code>getComponent</code> returns the particular component this test is
     * associated with (may be none if, e.g., a chassis).
     *
     * @return a <code>String</code> value or null
     */
    public String getComponent() {
        return component;
    }
    /**
     * <code>setComponent</code> sets the component (relative to the related
     * devices own ID) that is the subject of this diagnostic test.
     *
     * @param component a <code>String</code> value
     */
    public void setComponent(String component) {
        this.component = component;
    }
    private String settings;
    /**
     * <code>getSettings</code> retrieves the settings used for the diagnostic
     * in their string form.
     *
     * @return a <code>String</code> value describing the settings used for
     * the diagnostic.
     */
    public String getSettings() {
        return settings;
    }
    /**
     * <code>setSettings</code> sets the settings to a <code>String</code>.
     *
     * @param settings a <code>String</code> value
     */
    public void setSettings(String settings) {
        this.settings = settings;
    }
    private String id;

    /**
     * <code>getId</code> gets the id for this test result, derived from its
     * hash code.  This value should be treated as an opaque identifier and
     * used verbatim only, no additional information should be inferred from
     * its format or value.
     *
     * @return a <code>String</code> value
     */
    public String getId() {
        return id;
    }
    private int percentComplete;
    /**
     * <code>getPercentComplete</code> retrieves the completeness of the test.
     *
     * @return a value from 0 to 100
     */
    public int getPercentComplete() {
        return percentComplete;
    }
    /**
     * <code>setPercentComplete</code> sets the completeness of the diagnostic
     * as a percentage.
     *
     * @param percentComplete a value from 0 to 100
     */
    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }
    /**
     * <code>DiagnosticResult</code> constructor; the id is the hex form of
     * the hash code.
     */
    public DiagnosticResult()
    {
        // The id is fixed at construction from the identity-based hash code, so two results can
        // share an id; e.g. a hash of 255 gives "ff".
        id = Integer.toHexString(hashCode());
    }

    /**
     * Result passed
     */
    public static final int PASSED = 0;
    /**
     * result indicates test currently running
     */
    public static final int RUNNING = 1;
    /**
     * result indicates test was aborted
     */
    public static final int ABORTED = 3;
    /**
     * result indicates a test failure
     */
    public static final int FAILED = 4;
    /**
     * result indicates a test error
     */
    public static final int ERRORS = 5;

    /**
     * Synopsis of a test that passed
     */
    public static final LocalizedString PASSED_MESSAGE;
    /**
     * Synopsis of an aborted test
     */
    public static final LocalizedString ABORTED_MESSAGE;
    /**
     * Synopsis of a test that failed
     */
    public static final LocalizedString FAILED_MESSAGE;
    /**
     * Synopsis of a test that had errors
     */
    public static final LocalizedString ERRORS_MESSAGE;
    /**
     * Version Control Info:
     * $Revision: 1.3 $
     */
    public final String _SOURCE_REVISION
        = "$Revision: 1.3 $";
    static {
        // All four synopses use one message bundle; only the key differs.
        PASSED_MESSAGE = new LocalizedString(
            "com.sun.netstorage.fm.storade.util.Message",
            "resource.diags.result.passed");
        ABORTED_MESSAGE = new LocalizedString(
            "com.sun.netstorage.fm.storade.util.Message",
            "resource.diags.result.aborted");
        FAILED_MESSAGE = new LocalizedString(
            "com.sun.netstorage.fm.storade.util.Message",
            "resource.diags.result.failed");
        ERRORS_MESSAGE = new LocalizedString(
            "com.sun.netstorage.fm.storade.util.Message",
            "resource.diags.result.errors");
    }
}
