package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 *
 * This class implements the UI job. It is a more specific sub-class of the
 * DspJob class.
 * 
 */
public class DspUIJob extends DspJob {

    private static String CLASSNAME = "DspUIJob";
    private 	static final String UI_JOB_DESCRIPTION = "UI Job";
    private	static final String UI_JOB_NAME = "UI";
    private static final int    SLEEP_INTERVAL = 60000;
    private	static final String ENCOUNTERED = "Encountered ";
    private	static final String JOB_CLASS = "SunStorEdge_DSPUIJob";

    // Note: this variable is not updated within this class.
    String nameSpace = null;

    /**
     * Stores the namespace.
     */
    private void setNameSpace(final String name) {
	nameSpace = name;
    }

    /**
     * Returns the namespace this object is registered with.
     */
    private String getNameSpace() {
	return nameSpace;
    }

    /**
     * The constructor. Needs the DSP we will use
     */
    DspUIJob(final ArrayObject dsp) {

	super(dsp);
	final String METHOD = "Constructor";
	Trace.methodBegin (this, METHOD);


	// Sets the concrete job class name used for this job.
	setCimConcreteJobSubclass(JOB_CLASS);

	setCimDescription(UI_JOB_DESCRIPTION);
	setCimJobName(UI_JOB_NAME);
	Trace.methodEnd (this, METHOD);
    } // end Constructor

    /**
     * This is an override of the method in DspJob.
     */
    public void checkForJobCompletion () {
	// Left empty, so this job becomes complete only through setPercentComplete reaching 100.
	final String METHOD = "checkForJobCompletion";
	Trace.methodBegin (this, METHOD);
	// Completion is not checked for UI jobs
    }

    /**
     * Overrides the method in DspJob.  If the supplied percent complete is
     * <code>100</code>, the job is marked as complete.
     */
    protected synchronized void setPercentComplete (final int percent) {
	super.setPercentComplete (percent);
	// Exactly 100 ends the job; values above 100 only update the percentage.
	if (percent == 100) {
	    setCompletion(3, "OK", true);
	}
    }
}
