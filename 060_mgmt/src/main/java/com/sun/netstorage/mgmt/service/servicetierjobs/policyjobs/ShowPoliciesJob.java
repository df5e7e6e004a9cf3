/*
 * Looks up policies by the display names passed in the job's map and writes their policies,
 * queries or both to the trace log. The constructor reads three optional vectors of display names
 * under the keys "policy", "query" and "both". execute opens one database connection, runs each
 * vector that is present through processArgs, and closes the connection in its finally block.
 * processArgs hands each non-null name to process, which finds the matching behavior
 * configurations, walks the policy sets linked to each, and has the policy view display each rule
 * by its name. When a name matches nothing, the display names of all behavior configurations are
 * listed instead.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyRule;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.tools.RM_PolicyView;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class ShowPoliciesJob extends Esm20ServiceJob {

    private static ESMTracer tracer = new ESMTracer (
	"com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs.ShowPoliciesJob");

    /**
     * These are the map keys for the three vectors; process also compares its type argument
     * against them to choose what to display.
     */
    static final String POLICY = "policy";
    static final String QUERY = "query";
    static final String BOTH = "both";

    /**
     * Each vector is null when its key is absent from the map; processArgs casts every element to
     * String.
     */
    Vector displayPolicies;
    Vector displayQueries;
    Vector displayBoth;
    /**
     * Shared by process and getAllPoliciesNames; it is only usable between connectToDatabase and
     * disconnectFromDatabase in execute.
     */
    Delphi delphi;

    public ShowPoliciesJob (
        String parmStaticName,
        String parmName,
	int parmPriority,
        MiddleTierJobService parmJSI,
        String parmTypes[],
	String parmUserID,
	String parmContext,
	Map parmMap)
        throws ESMException {
        super(parmStaticName, parmName, parmPriority, parmJSI, parmTypes, parmUserID,
	      parmContext, parmMap);

	displayPolicies = (Vector)parmMap.get (POLICY);
	displayQueries = (Vector)parmMap.get (QUERY);
	displayBoth = (Vector)parmMap.get (BOTH);
	delphi = new Delphi ();
	tracer.infoESM (this, "Initialized ShowPolicy Jobs");
    }

    protected ESMResult execute () throws ESMException {
	tracer.entering (getClass ().getName(), "Within execute() method ");
	try {
	    tracer.infoESM (this, "Connecting to database ... ");
	    delphi.connectToDatabase ();
	    if (displayPolicies != null)
		processArgs (displayPolicies, POLICY);
	    if (displayQueries != null)
		processArgs (displayQueries, QUERY);
	    if (displayBoth != null)
		processArgs (displayBoth, BOTH);
	    // When no vector is supplied, nothing is queried and only the usage text is logged.
	    if ((displayPolicies == null) &&
		(displayQueries == null) && (displayBoth == null))
		tracer.infoESM (this, usage ());

	    tracer.exiting (this);
	    return (ESMResult.SUCCESS);
	} finally {
	    tracer.info ("***** Disconnecting from database *****");
	    // Runs on success and on failure, so the connection opened above is released; any
	    // exception thrown here leaves execute.
	    delphi.disconnectFromDatabase ();
	    tracer.exiting (this);
	}
    }

    void processArgs (Vector displayNames, String type) {
	for (Enumeration e = displayNames.elements(); e.hasMoreElements(); ) {
	    String displayPolicyName = (String) e.nextElement ();
	    if (displayPolicyName == null) {
		tracer.infoESM (this, "Could not display " + type +
				"as display policy name found to be null");
		continue;
	    }

	    // A database failure on one name is logged and the loop moves on, so one bad entry does
	    // not stop the remaining names.
	    try {
		process (displayPolicyName, type);
	    } catch (DelphiException ex) {
		tracer.exceptionESM (this, Level.SEVERE, ex.getMessage (), ex);
	    }
	}

    }

    void process (String displayPolicyName, String type) throws DelphiException {
	String policyName;

	RM_BehaviorConfig bConfig = new RM_BehaviorConfig (delphi);
	bConfig.setDisplayName(displayPolicyName);
	RM_PolicyView pView = new RM_PolicyView ();
	try {
	    DataBean [] results = bConfig.getMultipleInstances ();
	    // On an empty result the full list of names is logged, and the loop below then runs zero
	    // times.
	    if (results.length == 0) {
		tracer.info ("Behavior Config alias Policy Display Name"	+
			     " entered not found. Check entries and try again ");
		tracer.info ("Below is complete listing of policy names found" +
			     " in database. \n\n\t-----List of Display Policy Names"
			     + ":\n\t-----" + getAllPoliciesNames ());
	    }

	    tracer.info ("***** Preparing to display information for policy \""
			 + displayPolicyName + "\". *****");
	    for (int b = 0; b < results.length; b++) {
		bConfig = (RM_BehaviorConfig) results [b];
		policyName = bConfig.getName ();
		if (policyName == null) {
		    tracer.infoESM(
				   this, "Could not fetch the policy name" +
				   "corresponding to Display Policy Name: " +
				   displayPolicyName);
		    // Returning here skips any configurations still left in results for this display name,
		    // not only the current one.
		    return;
		}
		tracer.info ("\n\n\t******Started with policy: " + policyName +
			     "******");

		PolicySet[] result = bConfig.getInstancesByRM_PolicyInBehaviorConfig (null);
		for (int i = 0; i < result.length; i++) {
		    PolicySet dBean = result [i];
		    // Each linked PolicySet is cast to PolicyRule to read its rule name; for "both",
		    // policies are displayed before queries, and a type matching none of the keys displays
		    // nothing.
		    String policyRuleName = ((PolicyRule)dBean).getPolicyRuleName();
		    if (type.equals (POLICY))
			pView.displayPolicies (policyRuleName,delphi, false);
		    else if (type.equals (QUERY))
			pView.displayQueries (policyRuleName, delphi, false);
		    else if (type.equals (BOTH)) {
			pView.displayPolicies (policyRuleName, delphi, false);
			pView.displayQueries (policyRuleName, delphi, false);
		    }
		}

		tracer.info ("\n\n\t******Done: " + policyName + "******");
	    }
	} finally {
	    // Placed in finally so the closing message appears even when a lookup throws.
	    tracer.info ("***** Completed displaying information for policy: \"" +
			 displayPolicyName + " \". *****");
	}

    }

    private String usage () {
	String uge =
	    "This job takes in three vectors as input. Each vector is associated with keys policy, query, both\n. " +
	    "And input to these vectors are display policy names that one sees on UI.";
	return (uge);
    }

    private String getAllPoliciesNames () {
	String allPolicies = "";
	RM_BehaviorConfig bConfig = new RM_BehaviorConfig (delphi);
	try {
	    DataBean [] results = bConfig.getMultipleInstances ();
	    for (int b = 0; b < results.length; b++) {
		bConfig = (RM_BehaviorConfig) results [b];
		// Each name is followed by a newline and a tab so it lines up under the list header.
		allPolicies += bConfig.getDisplayName() + "\n\t";
	    }
	    return (allPolicies);
	} catch (DelphiException e) {}
	return (allPolicies);
    }

}
