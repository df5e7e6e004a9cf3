package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.Search;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;

import java.util.Iterator;
import java.util.Properties;

/**
 * Search implementation for IP based discovery.
 *
 */
public class IPSearch implements Search {

    /*
     * The IPSearch job which is executed when runSearch method is called.
     */
    private IPSearchRun job;
    
    /**
     * The results returned by getSearchResult() method.
     */
    private SearchResult result;

    /**
     * The discovery configuration passed in by our creator.
     *
     * @see #getSearchConfig
     */
    private IPSearchConfig searchConfig;

    /**
     * <p>Creates a new discovery search job.</p>
     *
     * @param config The search configuration for this job
     *
     */
    public IPSearch(IPSearchConfig config) {
        // The configuration is kept as given and read only when runSearch builds its result.
        this.searchConfig = config;
    }

    /**
     * <p>Returns the search configuration associated with this search
     * job. The search configuration defines the parameters of the search
     * job.</p>
     *
     * @return The search configuration for this search job.
     *
     */
    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    /**
     * <p>
     * Method to execute the discovery job. Discovery process is executed
     * asynchronously and therefore this method will return immediately.
     * </p>
     *
     * @return The discovery result interface
     *
     */
    public SearchResult runSearch() {
        // Each call starts a new result and job; the previous ones are replaced, so stopSearch
        // reaches only the latest job.
        SearchResultImpl ret = new SearchResultImpl(searchConfig);
        // in progress
        ret.setStatus(1);
        // Stored before the job is submitted, so getSearchResult sees the in-progress result at
        // once.
        result = ret;

        // create new search run job
        job = new IPSearchRun(ret);

        // submit job
        ThreadPool.getThreadPool().runJob(job);
        return ret;
    }

    /**
     * Method to stop an in progress discovery. It is more like a graceful stop
     * and will not be able to stop instantly.
     *
     */
    public void stopSearch() {
        // Throws NullPointerException if runSearch has not been called yet, because job is still
        // null.
        job.abort();
    }

    /**
     * This will return null if runSearch hasn't been called.
     *
     * @return Returns the last search result associated with a search
     * configuration. May return null if the discovery has not initiated.
     *
     */
    public SearchResult getSearchResult() {
        return result;
    }

    /**
     * Unit test harness.
     * This main by itself provides an interactive example of IPDiscovery.
     *
     */
    public static class Test extends UnitTest {

        /**
         * Unit test harness.
         *
         */
        public void test() throws Exception {

        }

        /**
         * IPSearch from command line.  Good for manual testing and timing.
         * First parameter is starting ip.
         * Second is ending ip address.
         * Third is time out.
         *
         */
        public static void main(String[] argz) {
            try {
                // Exactly three arguments are needed: start address, end address and timeout in
                // seconds.
                if (argz.length != 3) {
                    System.err.println("usage IPSearch <start ip> " +
                        "<end ip> <timeout>");
                    System.exit(1);
                }

                IPSearchConfig p = new IPSearchConfig();
                p.setIpStart(argz[0]);
                p.setIpEnd(argz[1]);
                // A non-numeric timeout throws NumberFormatException, which is printed by the
                // catch below.
                p.setTimeout(Integer.parseInt(argz[2]));

                IPSearch s = new IPSearch(p);

                // The cast gives access to waitForComplete and getErrorMsg, which the SearchResult
                // type does not offer.
                SearchResultImpl r = (SearchResultImpl) s.runSearch();
                // wait for complete
                r.waitForComplete();

                // A null message means the search ran; otherwise it holds a key such as
                // "invalid_input".
                String err = r.getErrorMsg();
                
                if (err == null) {
                    System.out.println("Search done");
                    for (Iterator i = r.getResults();
                        i.hasNext();) {
                        ((Properties) i.next()).list(System.out);
                    }
                } else {
                    System.out.println(err);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Exits explicitly so that pooled worker threads cannot keep the JVM alive.
            System.exit(0);
        }

    }

    public static final String sccs_id =
            "@(#)IPSearch.java\t1.4 04/21/03 SMI";

}
