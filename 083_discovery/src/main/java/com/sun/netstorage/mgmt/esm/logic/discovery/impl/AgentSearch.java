package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.Search;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;

import java.util.Iterator;
import java.util.Properties;

/**
 * Discovery support.
 *
 */
public class AgentSearch implements Search {
    private SearchResultImpl result;
    private AgentSearchConfig searchConfig;
    private AgentSearchRun job;

    /**
     * Constructor provides all necessary inputs to run the search.
     *
     * @param config configured search parameters.
     */
    public AgentSearch(AgentSearchConfig config) {
        searchConfig = config;
    }

    /**
     * Returns the current configuration for the search.
     *
     * @return configured search
     */
    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    /**
     * Start the search according to the provided parameters. The search runs
     * in the thread pool; this method returns without waiting for it.
     *
     * @return results from the search
     */
    public SearchResult runSearch() {
        // Each call replaces the previous result and job, so getSearchResult and stopSearch then
        // refer only to the newest search.
        result = new SearchResultImpl(searchConfig);
        // Status 1 is set before the job is queued, so a caller polling the returned result never
        // sees a status from before the run started.
        result.setStatus(1);
        job = new AgentSearchRun(result);
        ThreadPool.getThreadPool().runJob(job);

        return result;
    }

    /**
     * Stop the search currently in progress.
     */
    public void stopSearch() {
        // Throws NullPointerException if runSearch has not been called, because job is only
        // assigned there.
        job.abort();
    }

    /**
     * Access the results from the current search, or the last search run if no
     * search has started since. If no search has ever been run then this method
     * returns null.
     *
     * @return results from the search
     */
    public SearchResult getSearchResult() {
        return result;
    }

    /**
     * Exercise basic AgentSearch functions.
     */
    public static class Test extends UnitTest {
        public void test() throws Exception {
            // Only constructs the search; no search is run.
            AgentSearch as = new AgentSearch(new AgentSearchConfig());
        }

        /**
         * Runs an agent discovery against the host given as the single
         * command line argument.
         *
         */
        public static void main(String[] args) {
            try {
                AgentSearchConfig config;
                SearchResultImpl sr;
                String error;

                if (args.length != 1) {
                    System.err.println("usage AgentSearch <agent>");
                    // Stops here without a host, because the next step reads args[0].
                    System.exit(1);
                }

                config = new AgentSearchConfig();
                config.setHost(args[0]);

                // The cast relies on runSearch always returning a SearchResultImpl, which it does
                // in this class.
                sr = (SearchResultImpl) new AgentSearch(config).runSearch();
                // runSearch returns before the pool job finishes, so the wait is needed before the
                // results are read.
                sr.waitForComplete();

                error = sr.getErrorMsg();
                if (error == null) {
                    Properties p;
                    System.out.println("Search done");
                    for (Iterator i = sr.getResults(); i.hasNext(); ) {
                        p = (Properties) i.next();
                        p.list(System.out);
                    }
                } else {
                    System.out.println(error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The exit runs even after an exception, so the status is 0 whenever the usage check
            // passed.
            System.exit(0);
        }
    }

    public static final String sccs_id =
            "@(#)AgentSearch.java\t1.3 05/02/03 SMI";
}
