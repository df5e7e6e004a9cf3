package com.sun.netstorage.fm.storade.resource.diags;

import com.sun.netstorage.fm.util.LocalizedString;

import java.util.Date;

/**
 * Data passed back from runTest() to handler.
 *
 * The ID of any diagnostic result is generated at construction 
 * time and is computed by taking the object's hashcode and
 * converting it to a hex string.
 */
public class DiagnosticResult {
	public DiagnosticResult() {
		// The id is the identity hash in hex, for example 1b6d3586; it can repeat between results
		// and is not a stable key.
		id = Integer.toHexString(hashCode());
	}

	/**
	 * The start time of the test
	 */
	// Starting time of the test
	private Date start;
	public Date getStart() {
		return start;
	}
	public void setStart(Date start) {
		this.start = start;
	}

	/**
	 * The last time the test was updated.  Should be set to
	 * the current time whenever the percentComplete field is
	 * updated, plus when the test stops for any reason
	 */
	// Last time test was updated -- normally the finish time
	private Date last;
	public Date getLast() {
		return last;
	}
	public void setLast(Date last) {
		this.last = last;
	}

	/**
	 * Status of the test.  More detailed information can be
	 * associated with the output.
	 */
	public static final int PASSED	= 0;
	/**
	 * The value 2 is unused. DiagnosticRunner.main exits with the state, so PASSED gives exit
	 * status 0 and any other state a nonzero one.
	 */
	public static final int RUNNING	= 1;
	public static final int ABORTED	= 3;
	public static final int FAILED	= 4;
	public static final int ERRORS	= 5;

    public static final LocalizedString PASSED_MESSAGE =
      new LocalizedString("com.sun.netstorage.fm.storade.util.Message","resource.diags.result.passed");
    public static final LocalizedString ABORTED_MESSAGE =
      new LocalizedString("com.sun.netstorage.fm.storade.util.Message","resource.diags.result.aborted");
    public static final LocalizedString FAILED_MESSAGE =
      new LocalizedString("com.sun.netstorage.fm.storade.util.Message","resource.diags.result.failed");
    public static final LocalizedString ERRORS_MESSAGE =
      new LocalizedString("com.sun.netstorage.fm.storade.util.Message","resource.diags.result.errors");

	// Current status of the test, one of PASSED, RUNNING, ABORTED, FAILED, ERRORS
	private int state = ERRORS;
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Synopsis of the test results, should be a short string.
	 * The output from the test should go into 
	 * getOutput(), it can contain HTML or other text and 
	 * contain multiple lines.
	 */
	private LocalizedString synopsis;
	public LocalizedString getSynopsis() {
		return synopsis;
	}
	public void setSynopsis(LocalizedString synopsis) {
		this.synopsis = synopsis;
	}

	/**
	 * The output of the test.  In general, it's okay to append
	 * HTML to the StringBuffer returned by this method as long
	 * as the description node returned in the TestProperties is
	 * set correct!  Note that missing HTML tags may cause the
	 * formatting in the GUI to look bad.
	 */
	private StringBuffer output = new StringBuffer();
	/**
	 * Returns the live buffer rather than a copy; callers append test output to it directly.
	 */
	public StringBuffer getOutput() {
		return(output);
	}

	/**
	 * Replacing the buffer discards anything already appended; null is allowed here, which is why
	 * main checks for it.
	 */
	public void setOutput(StringBuffer output) {
		this.output = output;
	}

	/**
	 * The device ID on which the test was run
	 */
	private String deviceId;
	public String getDeviceId() {
		return(deviceId);
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * The component on which the test was run, may be null.
	 */
	private String component;
	public String getComponent() {
		return component;
	}
	public void setComponent(String component) {
		this.component = component;
	}

	/**
	 * The settings with which the test was run.  May eventually be
	 * replaced with a more fancier class.
	 */
	private String settings;
	
	/**
	 * The settings with which the test was run.
	 *
 	 * @return a String which describes the DiagnosticSettings on which this
	 *	test ran. May eventually be replaced with a more fancier class.
	 */
	public String getSettings() {
		return settings;
	}
	
	/**
	 *
 	 * Sets the settings with which the test was run.
	 *
	 * @param settings The settings with which the test was run.
	 */
	public void setSettings(String settings) {
		this.settings = settings;
	}

	/**
	 * Gets the test ID
	 *
	 * @return The test ID
	 */
	private String id;
	public String getId() {
		return id;
	}

	/**
	 * The estimated completion of the test, expressed as an
	 * integer between 0 and 100.  When set, the GUI will automatically
	 * formatted the returned value with a "%" suffix.
	 */
	private int percentComplete;
	public int getPercentComplete() {
		return percentComplete;
	}
	/**
	 * No range check here; the 0 to 100 range is up to the caller.
	 */
	public void setPercentComplete(int percentComplete) {
		this.percentComplete = percentComplete;
	}

	/**
	 * Unlike the other classes this is an instance field, not static.
	 */
	public final String _SOURCE_REVISION = "$Revision: 1.3 $";
}
