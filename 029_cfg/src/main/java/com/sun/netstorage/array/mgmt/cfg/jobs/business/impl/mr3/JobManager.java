package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 * This class defines the operations needed for managing jobs.
 *
 */

public class JobManager implements JobManagerInterface {

	/**
	 * The context
	 */
	private ConfigContext context;

	/**
	 * list of jobs
	 */
	private List itemList;

	/**
	 * list of pending jobs
	 */
	private List pendingList;

	/**
	 * show all jobs or only pending?
	 */
	private boolean showAllJobs;

	/**
	 * The search filter used to filter this manager
	 */
	private SearchFilter searchFilter;

	/**
	 * The name of the Job class that this manager manages.
	 */
	private String jobClassName = "SunStorEdge_6120ConcreteJob";

	/**
	 * getShowAllJobs
	 *
	 */
	public boolean getShowAllJobs() {
		return showAllJobs;
	}

	/**
	 * setShowAllJobs
	 *
	 * @param showAll boolean
	 */
	public void setShowAllJobs(boolean showAll) {
		showAllJobs = showAll;
	}

	/**
	 * Changes the set of jobs that this job manager
	 * is responsible for tracking.
	 *
	 * @param name String the classname
	 */
	public void setJobTypeName(String name) {
		jobClassName = name;
	}

	/**
	 * getItemList
	 *
	 * @return itemList List
	 * @throws ConfigMgmtException containing typical errors
	 */
	public List getItemList() throws ConfigMgmtException {
		Trace.methodBegin(this, "getItemList");

		// Both lists are built only on first use after init or reload; a later call reuses them
		// until init clears itemList again.
		if (null == itemList) {
			Trace.verbose(this, "getItemList", "itemList is null, reinitializing");
			createItemList();
			populatePendingList();
		}

		// The returned list is the cached one itself, so callers that change it change what later
		// calls see.
		if (showAllJobs) {
			return itemList;
		} else {
			return pendingList;
		}
	}

	/**
	 * Get the list of completed jobs.
	 *
	 * @return List the list of completed jobs
	 * @throws ConfigMgmtException containing typical errors
	 */
	public List getCompletedList() throws ConfigMgmtException {
		// Unlike getItemList, this always goes back to the CIMOM and replaces itemList, but leaves
		// pendingList as it was.
		createItemList();
		List completedList = new ArrayList();
		Iterator iterator = itemList.iterator();
		while (iterator.hasNext()) {
			Job job = (Job) iterator.next();
			if (!job.isActive()) {
				completedList.add(job);
			}
		}
		return completedList;
	}

	/**
	 * get list of jobs
	 *
	 * @exception throws ConfigMgmtException
	 */
	private void createItemList() throws ConfigMgmtException {

		Trace.methodBegin(this, "createItemList");

		HashMap hm = new HashMap();

		List newList = new ArrayList();
		try {
			ManageT4sInterface t4Man = ManageT4sFactory.getManager();
			t4Man.init(context, null);
			List t4List = t4Man.getItemList();
			Iterator clusterIterator = t4List.iterator();

			while (clusterIterator.hasNext()) {
				T4Interface t4Instance = (T4Interface) clusterIterator.next();
				Trace.verbose(this, "createItemList", "got t4 instance");
				// Only arrays whose health status is exactly 2 are kept; their jobs are then
				// dropped below because their cluster name is never put in the map.
				if (t4Instance.getHealthStatus() != 2) {
					Trace.verbose(this, "createItemList", "skipping unhealthy array: " + t4Instance.getName());
					continue;
				}

				t4Instance.getInstance();
				String arrayName = t4Instance.getName();
				String ipAddr = t4Instance.getClusterName();
				// Maps cluster name to array name; if two arrays share a cluster name, the later
				// one wins.
				hm.put(ipAddr, arrayName);

				Trace.verbose(this, "createItemList", "have healthy array = " + arrayName + " with ipaddr: " + ipAddr);
			}

			CIMObjectPath jobOP = new CIMObjectPath(jobClassName);

			Enumeration jobEnum =
			context.getClient().enumerateInstances(
				jobOP, false, false, true, false, null);

			while (jobEnum.hasMoreElements()) {

				CIMInstance jobInstance = (CIMInstance) jobEnum.nextElement();
				CIMProperty instId = jobInstance.getProperty("InstanceID");
				// The filter runs before the InstanceID check, so a job failing the filter is
				// skipped even when it has no id.
				if (searchFilter != null) {
					if (!searchFilter.passesFilter(jobInstance)) {
						continue;
					}
				}

				// Jobs without an InstanceID value cannot be tied to an array and are skipped.
				if (null == instId || null == instId.getValue()) {
					continue;
				}

				//
				// FLAGRANT HACK to filter non StorEdge jobs.
				//
				String val = (String) instId.getValue().getValue();
				// A job is kept only when its InstanceID splits into exactly four colon parts and
				// the first part names a kept array; for example "a:b:c:d" is matched on "a".
				String[] chunks = val.split(":");
				if (chunks.length == 4) {
					String jobIp = chunks[0];
					if (hm.containsKey(jobIp)) {
						Trace.verbose(this, "createItemList", "adding Job");
						newList.add(new Job(jobInstance, context, (String)hm.get(jobIp)));
					}
				} else {
					Trace.verbose(this, "createItemList", "skipping job we shouldnt see.");
				}
			}
			Trace.verbose(this, "createItemList", "Sort the job list");
			// Sorting uses the context locale's collator on each job's sort key, so the order
			// follows that locale, not plain string order.
			Collections.sort(newList, new JobComparator(context.getLocale()));
			itemList = newList;
		} catch (ConfigMgmtException cme) {
			Trace.error(this, "createItemList", "Failed: " + cme.getMessage());
			throw cme;
		}
	}

	/**
	 * go through joblist and populate pendingList
	 *
	 */
	private void populatePendingList() {
		Trace.methodBegin(this, "populatePendingList");

		pendingList = new ArrayList();
		Iterator iterator = itemList.iterator();
		while (iterator.hasNext()) {
			Job job = (Job) iterator.next();
			if (job.isActive()) {
				pendingList.add(job);
			}
		}
	}

	/**
	 * initialize Manager
	 *
	 * @param context ConfigContext
	 * @param filter SearchFilter
	 * @throws ConfigMgmtException
	 */
	public void init(
		ConfigContext context, SearchFilter filter) throws ConfigMgmtException {
		this.context = context;
		this.searchFilter = filter;
		itemList = null;
	}

	/**
	 * Clear cached data in preparation for going to the cimom and refreshing it.
	 *
	 */
	public void reload() throws ConfigMgmtException {
		Trace.methodBegin(this, "reset");
		// The search filter is dropped here, so after a reload all jobs are listed even if init
		// was given a filter.
		init(context, null /* search filter */);
	}

	/**
	 * Get an item by its instance.
	 *
	 * @param instance the job instance.
	 * @param arrayName to which array does this job belong.
	 * @return JobInterface the job that has that instance.
	 * @throws ConfigMgmtException
	 */
	public JobInterface get (CIMInstance instance, String arrayName)
							throws ConfigMgmtException {
		return new Job(instance, context, arrayName);
	}

	/**
	 * Get an item by its path.
	 *
	 * @param path the path of the job.
	 * @param arrayName to which array does this job belong.
	 * @return JobInterface the job that has that instance.
	 * @throws ConfigMgmtException
	 */
	public JobInterface get (CIMObjectPath path, String arrayName)
							throws ConfigMgmtException
	{
		return new Job(path, context, arrayName);
	}

	/**
	 * Comparator for JobInterface objects so I can use Collections to sort.
	 */
	private class JobComparator implements Comparator {

		/**
		 * this instance's collator
		 */
		Collator collator = null;

		/**
		 * the constructor
		 *
		 * @param loc
		 */
		JobComparator(Locale loc) {
			if (loc != null) {
				collator = Collator.getInstance(loc);
			} else {
				// With no locale the default locale's collator is used.
				collator = Collator.getInstance();
			}
		}

		/**
		 * compare
		 *
		 * @param element1 the Job or toString of object
		 * @param element2 the Job or toString of object
		 * @return int @see java.Util.Comparator docs
		 */
		public int compare(Object element1, Object element2) {
			CollationKey key1 = null;
			CollationKey key2 = null;
				// Mixed or non-Job elements fall back to toString, so a null element throws here.
				if (element1 instanceof Job && element2 instanceof Job) {
					key1 = collator.getCollationKey(
						((Job) element1).getSortKey());
					key2 = collator.getCollationKey(
						((Job) element2).getSortKey());
				} else {
					key1 = collator.getCollationKey(element1.toString());
					key2 = collator.getCollationKey(element2.toString());
				}
			return key1.compareTo(key2);
		}
	}

	/**
	 * This is needed to implement JobManagerInterface.
	 * Just returns null.
	 */
	public JobInterface getItemByUniqueID(String uniqueID) throws ConfigMgmtException {
		return null;
	}

	/**
	 * This is needed to implement JobManagerInterface.
	 * Just returns null.
	 *
	 */
	public MethodCallStatus createUIJob(String name, String uniqueID, String step,
									Vector tasks) throws ConfigMgmtException {
		return null;
	}

}
