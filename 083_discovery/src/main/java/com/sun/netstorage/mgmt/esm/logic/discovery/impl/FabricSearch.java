package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.FabricSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.Search;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;

/**
 *
 * @see com.sun.netstorage.mgmt.esm.logic.discovery.api.Search
 *
 */
public class FabricSearch implements Search	{

	/**
	 * SearchResult properties
	 */
	private SearchResultImpl result;

	/**
	 * Related search config
	 */
	private FabricSearchConfig searchConfig;

	/**
	 * Runnable job for this class.  Used to stop the run.
	 */
	private FabricSearchRun job;

	/**
	 * The property to be used for storing in Version Control Systems CVS, SCCS,
	 * etc.
	 */
	public static final String sccs_id = "@(#)FabricSearch.java\t1.1 06/11/03 SMI";

	/**
	 * Constructor per Search Contract
	 * @param searchConfig <code>SearchConfig</code> to use for running the search.
	 */
	public FabricSearch(FabricSearchConfig searchConfig) {
		this.searchConfig = searchConfig;
	}

	public SearchConfig getSearchConfig()	{
		return searchConfig;
	}

    /**
     * Status is set to 1 before the job is queued, so the result counts as running as soon as it
     * is returned.
     */
    public SearchResult runSearch()	{
		SearchResultImpl sr = new SearchResultImpl(searchConfig);
		sr.setStatus(1);
		result = sr;
		job = new FabricSearchRun(sr);
		ThreadPool.getThreadPool().runJob(job);
		return sr;
	}

    /**
     * Calling this before runSearch leaves job null and throws NullPointerException; otherwise it
     * only sets a flag on the job.
     */
    public void stopSearch()	{
		job.abort();
	}

 	/**
 	 * Null until runSearch has been called.
 	 */
 	public SearchResult getSearchResult()	{
		return result;
	}
	
}
