/*
 * Loads job instances of one CIM class through the context's client and keeps them as a full list
 * plus a pending and a completed list, split by each job's isActive. init stores the context and
 * filter and clears the cache; getItemList and getCompletedList then rebuild all three lists
 * together whenever itemList is null, so init must run first to supply the client.
 * getItemByUniqueID clears the cache to force a fresh query, and createUIJob asks a configuration
 * service located through ServiceFinder to create a job.
 */
package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ServiceFinder;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class JobManager
    implements JobManagerInterface {

    private ConfigContext context;
    /**
     * Null means the cached lists are stale; the next getItemList or getCompletedList re-queries
     * and rebuilds itemList, then completedList and pendingList from it.
     */
    private List itemList;
    private List pendingList;
    private List completedList;
    /**
     * Picks what getItemList returns: true gives every job, false only the pending ones;
     * getCompletedList ignores it.
     */
    private boolean showAllJobs;
    private SearchFilter searchFilter;
    private String jobClassName = "SunStorEdge_DSPConcreteJob"; // default

    public boolean getShowAllJobs() {
	return showAllJobs;
    }
    public void setShowAllJobs(boolean showAll) {
	showAllJobs = showAll;
    }

    /**
     * Changes the CIM class enumerated by later queries; it takes effect only when itemList is
     * next rebuilt, so calling reload after it makes the new class be used.
     */
    public void setJobTypeName(String name) {
        jobClassName = name;
    }

    public List getItemList()
	throws ConfigMgmtException {
	Trace.methodBegin(this, "getItemList");

	// Completed is built before pending, but both only read itemList and split on the same
	// isActive test, so each job lands in exactly one of them.
	if (null == itemList) {
	    Trace.verbose(this, "getItemList", "itemList is null, reinitializing");
	    createItemList();
	    populateCompletedList();
	    populatePendingList();
	}

	if (showAllJobs) {
	    return itemList;
	} else {
	    return pendingList;
	}
    }

    private void createItemList()
		throws ConfigMgmtException {

	Trace.methodBegin(this, "createItemList");
	itemList = new ArrayList();

		try {
	    Trace.verbose(this, "createItemList",
		"Querying the CIM for ConcreteJob Instances");
	    // The class name passed here is the one set through setJobTypeName, or the default.
	    Enumeration enumeration =
		context. getClient().enumerateInstances(
		    new CIMObjectPath(jobClassName), false, false, true, false, null);
	    Trace.verbose(this, "createItemList",
		"Returned from querying the CIM for ConcreteJob Instances");

	    // A null or empty enumeration leaves itemList as an empty list rather than null, so an
	    // empty result is cached and not re-queried on the next call.
	    if (enumeration != null && enumeration.hasMoreElements()) {
		Trace.verbose(this, "createItemList", "ConcreteJob Instances Found");
		CIMInstance ci = null;
		while (enumeration.hasMoreElements()) {
		    Trace.verbose(this, "createItemList", "Creating ConcreteJob Java Object");
		    ci = (CIMInstance) enumeration.nextElement();
		    itemList.add(new Job(ci, context, null));
		}
	    }
	    Trace.verbose(this, "createItemList", "Sort the job list");

		}
	catch (ConfigMgmtException cme) {
		Trace.error(this, "createItemList",
				"Failed: " + cme.getMessage());
		// Dropping the partial list keeps the cache marked stale, so the next call retries the
		// query instead of returning half-built data.
		itemList = null;
			throw cme;
	    }
    }


    public List getCompletedList()
	throws ConfigMgmtException {

	try {

	    if (null == itemList) {
		Trace.verbose(this, "getCompletedList", "itemList is null, reinitializing");
		createItemList();
		populateCompletedList();
		populatePendingList();
	    }
		// Returned whatever showAllJobs is set to.
		return completedList;
	    }
		catch (ConfigMgmtException cme) {
		    Trace.error(this, "getCompletedList",
				    "Failed: " + cme.getMessage());
			    throw cme;
		}
    }


    private void populatePendingList() {
	Trace.methodBegin(this, "populatePendingList");
	pendingList = new ArrayList();
	Iterator iterator = itemList.iterator();
	Job job = null;
	while (iterator.hasNext()) {
	    job = (Job) iterator.next();
	    if (job.isActive())
		pendingList.add(job);
	}
    }

    private void populateCompletedList() {
	Trace.methodBegin(this, "populateCompletedList");
	completedList = new ArrayList();
	Iterator iterator = itemList.iterator();
	Job job = null;
	while (iterator.hasNext()) {
	    job = (Job) iterator.next();
	    if (!job.isActive())
		completedList.add(job);
	}
    }


    	/**
    	 * The context stored here supplies the client for every later query and for each Job built
    	 * from the results.
    	 */
    	public void init(ConfigContext context,
		     SearchFilter filter)
		 throws ConfigMgmtException {

			this.context = context;
			this.searchFilter = filter;
			this.itemList = null;
	}

	public void reload()
		throws ConfigMgmtException {
		Trace.methodBegin(this, "reset");
		// Passing null clears the stored search filter as well as the cache.
		init(context, null);
	}

    public JobInterface get(CIMInstance instance,
		    String arrayName)
	    throws ConfigMgmtException {
		// Wraps the given instance directly without touching the cache; arrayName is not passed
		// on.
		return new Job(instance, context, null);
	}


    public JobInterface get(CIMObjectPath path,
		    String arrayName)
	    throws ConfigMgmtException {
		return new Job(path, context, null);
	}


    /**
     * A internal job comparator
     *
     */
    private class JobComparator
    	implements Comparator {

    	Collator collator = null;

    	/**
    	 * A null locale falls back to the collator for the default locale.
    	 */
    	JobComparator(Locale loc) {
    	    if (loc != null) {
    		collator = Collator.getInstance(loc);
    	    }
    	    else {
    	    	collator = Collator.getInstance();
    	    }
    	}

    	/**
    	 * Two Jobs are ordered by their sort keys, anything else by toString, each through the
    	 * locale's collation rules rather than raw character order.
    	 */
    	public int compare(Object element1, Object element2) {
    	    CollationKey key1 = null;
    	    CollationKey key2 = null;

    	    if (element1 instanceof Job && element2 instanceof Job) {
    		key1 = collator.getCollationKey(((Job) element1).getSortKey());
    		key2 = collator.getCollationKey(((Job) element2).getSortKey());
    	    } 
	    else {
    		key1 = collator.getCollationKey(element1.toString());
    		key2 = collator.getCollationKey(element2.toString());
    	    }

    	    return key1.compareTo(key2);
    	}
    }


  public JobInterface getItemByUniqueID(
		  String uniqueID ) throws ConfigMgmtException {

	// This re-queries every time it is called.
	boolean showAll = showAllJobs;
	// Forcing the flag to true makes getItemList return the full list rather than only pending
	// jobs, and the finally block restores the caller's setting even when the query throws.
	setShowAllJobs(true);
	itemList = null;
	List jobList;
	try {
	    jobList = getItemList();
	} finally {
	    setShowAllJobs(showAll);
	}
	Job job = null;

	// Linear search; the first job whose unique ID equals the argument wins, and null is returned
	// when none match.
	for(int i=0; i < jobList.size(); i++)  {
	    job = (Job)jobList.get(i);
	    if ( (job.getUniqueID()).equals(uniqueID ) ) {
		    return job;
	    }
	}
	return null;
}

public MethodCallStatus createUIJob(String jobName, String uniqueID,
				    String step, Vector methodTasks) throws ConfigMgmtException {
	Trace.methodBegin(this, "createUIJob");

	// The status carries only the server's return code; nothing is read back from outArgs.
	MethodCallStatus methodCallStatus = new MethodCallStatus();

	// Set Up the input arguments
	CIMArgument[] inArgs = {new CIMArgument("Name", new CIMValue(jobName)),
				new CIMArgument("ElementName", new CIMValue(uniqueID)),
				new CIMArgument("Description", new CIMValue(step)),
				new CIMArgument("Tasks", 
						new CIMValue(methodTasks, new CIMDataType(22)))
	    };

	// Set Up the output arguments
	CIMArgument[] outArgs = new CIMArgument[0];

	CIMObjectPath confServiceObjectPath =
		ServiceFinder.getService(context.getClient(),
					 "DEFAULT",
					 0);

	// Invoke the method
	Trace.verbose(this, "createUIJob", "Calling CreateUIJob");    
	// The reply is unboxed through an Integer cast, so the method's return value must be an
	// integer.
	CIMValue returnCodeValue = context.getClient().invokeMethod(confServiceObjectPath, 
								    "CreateUIJob", inArgs, outArgs);
	// Obtain the return value
	int retVal = ((Integer)returnCodeValue.getValue()).intValue();
	Trace.verbose(this, "createUIJob", "CreateUIJob return with code: "+ retVal);
	methodCallStatus.setReturnCode(retVal);

	return methodCallStatus;
}

}
